/*
 * Strokes a fixed five-segment pointer line across the view from one corner to the opposite
 * corner, in a colour given as hex digits. setup builds the Path and Paint once from the size and
 * mode. Mode 0 starts at the top left, and any other mode gives the mirror image from the top
 * right. onDraw only sets the colour and strokes the stored path.
 */
package app.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import ui.Fontable;

public final class PointerView extends RelativeLayout implements Fontable {

    /**
     * mode picks the starting corner in setup. The other switches here have only a default branch,
     * so they act the same for every mode.
     */
    public final int mode;
    public String text;
    public int strokeWidth;

    public Paint paint;

    public Path path;

    public boolean attached = false;


    public PointerView(int width, int height, int mode, Context context, String text) {
        super(context);
        this.mode = mode;
        switch (mode) {
            default:
                this.attached = false;
        }
        setup(width,height,text);
    }

    @Override
    public void clearState() {}

    @Override
    public void setTypeface(Typeface typeface){}

    @Override
    public void setColor(String text) {
        switch (mode) {
            default:
                this.text = text;
                if (attached) {
                    invalidate();
                }
        }
    }

    /**
     * Called from the constructor. If both width and height are zero, paint and path stay null and
     * onDraw fails on them.
     */
    public void setup(int width, int height, String text){
        switch (mode){
            // mirrored pointer, drawn from the top right corner
            default: if (width != 0 || height != 0) {
                strokeWidth = width/35;
                this.text = text;

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // Integer division: a width below 175 rounds this to 0, which Paint treats as a
                // hairline.
                paint.setStrokeWidth(strokeWidth/5);
                paint.setStyle(Paint.Style.STROKE);


                path = new Path();
                path.moveTo( width ,0 );
                path.lineTo(width-2*strokeWidth,2*strokeWidth);
                path.lineTo(width-2*strokeWidth,height*2/5);
                path.lineTo(width/2 - 2*strokeWidth,height - strokeWidth*6);
                path.lineTo(strokeWidth*5 ,height - strokeWidth*6);
                path.lineTo(0 , height);
            }
                break;
            // pointer drawn from the top left corner
            case 0: if (width != 0 || height != 0) {
                strokeWidth = width/35;
                this.text = text;

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStrokeWidth(strokeWidth/5);
                paint.setStyle(Paint.Style.STROKE);


                path = new Path();
                path.moveTo( 0 ,0);
                path.lineTo(strokeWidth*2,strokeWidth*2);
                path.lineTo(strokeWidth*2,height*2/5);
                path.lineTo(width/2 + 2*strokeWidth,height - strokeWidth*6);
                path.lineTo(width-strokeWidth*5, height - strokeWidth*6);
                path.lineTo(width , height);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        switch (mode) {
            default:
                super.onAttachedToWindow();
                attached = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        switch (mode) {
            default:
                attached = false;
                super.onDetachedFromWindow();
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        switch (mode) {
            default:
                super.onDraw(canvas);
                paint.setColor(Color.parseColor("#" + text));
                canvas.drawPath(path, paint);

        }
    }
}
