/*
 * A screen page whose background taps go to the screen's click handler, so they do not fall
 * through to the views beneath.
 */
package app.container;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/** A screen page that takes its background taps with the screen's handler. */
public final class PageContainer extends RelativeLayout {

    public PageContainer(Context context, View.OnClickListener touchHandler, int mode) {
        super(context);
        setOnClickListener(touchHandler);
    }
}
