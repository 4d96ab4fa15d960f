/*
 * Draws a text label inside an outline that runs along the top edge and dips into a slanted notch
 * between left and right. setColor, setTypeface and clearState, which resets the label to the home
 * string, each store their value and request a redraw only while attached; a detached view picks
 * up the values on its next draw.
 */
package app.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.modishlauncher.R;
import ui.Fontable;

public final class HomeLabelWidget extends RelativeLayout implements Fontable {

	public String label, colorHex;

	public int slant, unit, width, height, left, right, baseline;

	public Paint paint;

	public TextPaint textPaint;

	public Path path;

	public Context context;

    public Typeface typeface;

	public boolean attached;

	public HomeLabelWidget(Context context){
		super(context);
	}

	@Override
	public final void setColor(String colorHex) {
		this.colorHex = colorHex;
		if (attached) this.invalidate();
	}

	@Override
	public final void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		if (attached) this.invalidate();
	}

	@Override
	public final void clearState() {
		label = context.getResources().getString(R.string.home);
		if (attached) this.invalidate();
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
	}

	@Override
	public final void onDetachedFromWindow() {
		attached = false;
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        // Reuse objects
        Paint p = paint;
        Path path = this.path;

		// Draw border lines with Path
		p.setStrokeWidth(unit / 4);
		// unit / 4 is integer division, so unit 10 gives a 2 px stroke. colorHex must be a hex
		// colour that parseColor accepts, or it throws IllegalArgumentException.
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.parseColor("#" + colorHex));
		path.reset();
		path.moveTo(0, 0);                        // top left 
		path.lineTo(unit, unit);   // বাঁকা
		path.lineTo(left - slant, unit);  // top left inner
		// The notch bottom sits half a unit above the bottom edge, so height 80 with unit 10 gives
		// y 75.
		path.lineTo(left, height - unit / 2);   // slanted bottom left
		path.lineTo(right, height - unit / 2);  // slanted bottom right
		path.lineTo(right + slant, unit);       // top right inner
		path.lineTo(width - unit, unit); // বাঁকা
		path.lineTo(width, 0);                    // top right
		canvas.drawPath(path, p);

		//textpaint
		textPaint.setTypeface(typeface);
		textPaint.setColor(Color.parseColor("#" + colorHex));
		textPaint.setTextSize(unit * 4);
		path.reset();
		// The shared path is cleared before reuse, so the label is drawn from left along the
		// baseline with no offset, apart from the outline.
		path.moveTo(left, baseline);
		path.lineTo(right, baseline);
		canvas.drawTextOnPath(label, path, 0, 0, textPaint);
	}
}
