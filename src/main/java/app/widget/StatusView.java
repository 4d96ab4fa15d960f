/*
 * Draws one line of text centred in a RelativeLayout. The condition is read from preferences at
 * construction and on each clearState, and the colour and typeface arrive through the Fontable
 * setters. Each setter only stores its value and invalidates; onDraw rebuilds the paint colour
 * from the hex digits every time.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lw.modishlauncher.R;

import ui.Fontable;
import util.ColorUtils;
import util.PreferenceStore;

/** The stored weather condition, written in the theme colour across the view. */
public final class StatusView extends RelativeLayout implements Fontable {
    public String color, condition;
    public final int width, height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StatusView(Context context, int width, int height, String color) {
        super(context);
        this.width = width;
        this.height = height;
        this.color = color;
        paint.setTextAlign(Paint.Align.CENTER);
        // A fifth of the given height, for example 60 px for a height of 300.
        paint.setTextSize(height / 5f);
        // A RelativeLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        clearState();
    }

    @Override
    public void setColor(String hexColor) {
        color = hexColor;
        invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    /** Re-reads the stored condition. */
    @Override
    public void clearState() {
        condition = PreferenceStore.instance.getString(R.string.pref_key__temp_condition, "Clear");
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A fresh builder is needed on each draw, since parseColor appends into it.
        ColorUtils.applyColor(new StringBuilder("#"), color, paint);
        // With CENTER alignment, x is the text's middle and y is its baseline, so the text sits
        // just above the vertical middle. The width and height are the ones given to the
        // constructor, not the measured size.
        canvas.drawText(condition, width / 2f, height / 2f, paint);
    }
}
