/*
 * Lays out and paints a grid of drawables, recomputing each icon's bounds on every draw from its
 * index. At width 1080 the cell is 270 and the inset 33, so icon 5 lands in column 1, row 1, at
 * (303, 370), and is 204 px square.
 */
package app.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

/** The icons four to a row, each in a quarter of the width, below a quarter-cell margin. */
public final class IconPreviewView extends View {
    public final int cell;
    public final ArrayList<Drawable> icons;

    public IconPreviewView(Context context, int width, int height, ArrayList<Drawable> icons) {
        super(context);
        this.cell = width / 4;
        this.icons = icons;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int inset = cell / 8;
        for (int i = 0; i < icons.size(); i++) {
            int left = (i % 4) * cell + inset;
            int top = cell / 4 + (i / 4) * cell + inset;
            icons.get(i).setBounds(left, top, left + cell - 2 * inset, top + cell - 2 * inset);
            icons.get(i).draw(canvas);
        }
    }
}
