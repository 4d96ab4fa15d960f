/*
 * Draws two lines of weather text, the location along the top and the condition along the bottom,
 * each laid on a horizontal path inset by the padding fields. Weather callbacks reload both
 * strings from the preference store, and they and typeface changes redraw only while attached. The
 * paint, path, store and sizes are public fields that the constructor leaves unset.
 */
package app.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.modishlauncher.R;

import util.PreferenceStore;

//Just the Location & Condition Text
public final class WeatherTextView extends RelativeLayout implements theme.ThemeListener {

    public static final int DEFAULT_VALUE = 0;
	/**
	 * Kept true between the attach and detach hooks, so updates that arrive off-window only store
	 * their values.
	 */
	public boolean attached;
	public Path path;
	public PreferenceStore prefs;
	public String location, condition;
	public TextPaint textPaint;
	public int paddingX, paddingY, viewWidth, viewHeight;
	public float textSize;
	public Typeface typeface;

	public WeatherTextView(Context context) {
		super(context);
	}

    @Override
    public final void setHexColor(String hexColor) {
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public final void onWeatherChanged() {
        PreferenceStore p = prefs;
        location = p.getLocation();
        // Falls back to "Clear" when no condition is stored.
        condition = p.getString(R.string.pref_key__temp_condition, "Clear");
        if (attached) invalidate();
    }

    @Override
    public final void onWeatherRefreshed() {
        PreferenceStore p = prefs;
        location = p.getLocation();
        condition = p.getString(R.string.pref_key__temp_condition, "Clear");
        if (attached) invalidate();
    }

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		// Posts a DelayedRefresh 350 ms later on a Handler bound to the calling thread's looper.
		new Handler().postDelayed(new DelayedRefresh(this, 22), 350L);
	}

	@Override
	public final void onDetachedFromWindow() {
		attached = false;
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		textPaint.setTypeface(typeface);

		path.reset();
		path.moveTo(paddingX, paddingY);
		path.lineTo(viewWidth - paddingX, paddingY);
		canvas.drawTextOnPath(location, path, 0, 0, textPaint);

		path.reset();
		path.moveTo(paddingX, viewHeight - paddingY);
		path.lineTo(viewWidth - paddingX, viewHeight - paddingY);
		// Baseline sits paddingY above the bottom edge, and the vertical offset of paddingX pushes
		// the text a further paddingX pixels down.
		canvas.drawTextOnPath(condition, path, 0, paddingX, textPaint);
	}
}
