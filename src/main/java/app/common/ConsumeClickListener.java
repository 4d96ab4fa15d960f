/*
 * Does nothing on purpose: a view with a click listener consumes the tap, so the tap stops there.
 */
package app.common;

import android.view.View;

/** Takes taps on a screen's background, so they do not reach the launcher beneath it. */
public final class ConsumeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
