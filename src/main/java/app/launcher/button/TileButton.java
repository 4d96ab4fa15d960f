/*
 * Draws a rounded square outline inside the view in a hex colour that can be changed. As a
 * Fontable it takes theme colour changes, while the typeface and clearState calls do nothing. The
 * colour is read on every draw, so setColor only needs to invalidate.
 */
package app.launcher.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import ui.Fontable;
import util.ColorUtils;

/** The square frame behind a home button's icon, stroked in the theme colour. */
public final class TileButton extends RelativeLayout implements Fontable {
    public String color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds;
    public final int unit;

    public TileButton(int width, int height, Context context, String color) {
        super(context);
        this.color = color;
        // The width is split into twentieths: a 200 pixel wide tile gives unit 10, a rectangle
        // inset by 10 and a stroke 10 wide. The stroke then reaches 5 pixels from the edge, and
        // the corner radius is 20.
        unit = width / 20;
        bounds = new RectF(unit, unit, width - unit, height - unit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit);
        // ViewGroups skip onDraw unless this is cleared, so the outline would not draw.
        setWillNotDraw(false);
    }

    @Override
    public void setColor(String hexColor) {
        color = hexColor;
        invalidate();
    }

    /**
     * The tile has no text or state, so these two calls do nothing.
     */
    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void clearState() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ColorUtils.applyColor(new StringBuilder("#"), color, paint);
        canvas.drawRoundRect(bounds, unit * 2, unit * 2, paint);
    }
}
