/*
 * Draws the style's colours as squares in a grid of seven columns and reports a tap on a square to
 * the ColorSelectListener. Drawing and hit testing use the same spacing and cell values, so taps
 * line up with the squares.
 */
package app.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.customize.IconStyle;
import app.listener.ColorSelectListener;
import util.ColorUtils;

/** The style's colours as squares, seven to a row with 2% gaps; a tap picks one. */
public final class ColorGridView extends View {
    public final IconStyle style;
    public final float spacing, cell;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ColorSelectListener listener;

    public ColorGridView(Context context, IconStyle style, int gridWidth) {
        super(context);
        this.style = style;
        // With a 972 pixel grid the spacing is 19.44 and the cell is (972 - 155.52) / 7 = 116.64.
        // The eight gaps are the two outer edges and the six between the columns.
        spacing = 0.02F * gridWidth;
        cell = (gridWidth - 8 * spacing) / 7;
    }

    public void setOnColorSelectListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < style.colors.size(); i++) {
            // Colour 9 lands in column 2, row 1, at left 19.44 + 2 × 136.08 = 291.6.
            float left = spacing + (i % 7) * (cell + spacing);
            float top = spacing + (i / 7) * (cell + spacing);
            ColorUtils.applyColor(new StringBuilder("#"), style.colors.get(i), paint);
            canvas.drawRect(left, top, left + cell, top + cell, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Truncating gives each cell the gap after it: x 300 gives (300 - 19.44) / 136.08 ≈
            // 2.06, which is column 2.
            int column = (int) ((event.getX() - spacing) / (cell + spacing));
            int index = (int) ((event.getY() - spacing) / (cell + spacing)) * 7 + column;
            // Taps in the right margin or past the last colour are ignored.
            if (column < 7 && index < style.colors.size()) {
                listener.onColorSelected(style.colors.get(index));
            }
        }
        // Always returning true keeps the gesture coming to this view after ACTION_DOWN, so
        // ACTION_UP arrives.
        return true;
    }
}
