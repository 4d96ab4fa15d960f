/*
 * Draws a weather panel: an outline with a slanted notch, the min and max temperature texts on
 * either side, and the weather label in the notch. onWeatherChanged loads the three labels from
 * resources and then rebuilds the temperature texts through reloadTemperatures, while
 * onWeatherRefreshed only rebuilds the texts. Both, like the colour and typeface setters, redraw
 * only while attached. context, prefs, paint, textPaint and path are never assigned here, so the
 * creator must set them.
 */
package app.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.modishlauncher.R;
import theme.ThemeListener;
import util.IconListUtil;
import util.PreferenceStore;

public final class WeatherWidget extends RelativeLayout implements ThemeListener {

	public static final int DEFAULT = 0;

	public float scale;

	public String minLabel, maxLabel, weatherLabel, colorHex, unitSymbol, minText, maxText;

	public int unit, width, height, baseline, rightX, leftX, slant, minTemp, maxTemp;

	public Paint paint;

	public TextPaint textPaint;

	public PreferenceStore prefs;

	public Context context;

	public Path path;

	public Typeface typeface;

	public boolean attached;

	public WeatherWidget(Context context) {
		super(context);
	}

	@Override
	public final void setHexColor(String colorHex) {
		this.colorHex = colorHex;
		if (attached) this.invalidate();
	}

	@Override
	public final void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		if (attached) this.invalidate();
	}

	@Override
	public final void onWeatherChanged() {
		weatherLabel = context.getResources().getString(R.string.weather);
		minLabel = context.getResources().getString(R.string.min);
		maxLabel = context.getResources().getString(R.string.max);
        // The labels must load first because reloadTemperatures concatenates minLabel and maxLabel
        // into the texts; a null label would appear as "null: ...".
        reloadTemperatures();
		if (attached) this.invalidate();
	}

	@Override
	public final void onWeatherRefreshed() {
        reloadTemperatures();
		if (attached) this.invalidate();
	}

    /**
     * Stored temperatures are treated as Celsius, defaulting to 5 and 10. Any unit other than "C"
     * (case ignored), including null, goes through IconListUtil.convertTemperature. With "C" and min 5,
     * the text is minLabel followed by ": 5°C".
     */
    public final void reloadTemperatures() {
        PreferenceStore prefs = this.prefs;
        unitSymbol = prefs.getTemperatureUnit();
        minTemp = prefs.getInt(R.string.pref_key__temp_min, 5);
        maxTemp = prefs.getInt(R.string.pref_key__temp_max, 10);

        if ("C".equalsIgnoreCase(unitSymbol)) {
            minText = minLabel + ": " + minTemp + "°" + unitSymbol;
            maxText = maxLabel + ": " + maxTemp + "°" + unitSymbol;
        } else {
            minText = minLabel + ": " + IconListUtil.convertTemperature(minTemp) + "°" + unitSymbol;
            maxText = maxLabel + ": " + IconListUtil.convertTemperature(maxTemp) + "°" + unitSymbol;
        }
    }

	/**
	 * The Handler binds to the UI thread's looper, and its callback still runs if the view is
	 * detached before the 350 ms pass.
	 */
	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
        // Reload the strings shortly after attaching
		new Handler().postDelayed(this::onWeatherChanged, 350);
	}

	@Override
	public final void onDetachedFromWindow() {
		attached = false;
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        // reuse
        Path path = this.path;
        Paint p = paint;

		p.setStrokeWidth(unit / 4);
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.parseColor("#" + colorHex));
		path.reset();
		path.moveTo(0, 0);
		path.lineTo(unit, unit); // বাঁকা
		// The notch runs from rightX on its left to leftX on its right, each edge slanting in by
		// slant at the top.
		path.lineTo(rightX - slant, unit);
		path.lineTo(rightX , height - unit / 2);
		path.lineTo(leftX, height - unit / 2);
		path.lineTo(leftX + slant, unit);
		path.lineTo(width - unit, unit); // বাঁকা
		path.lineTo(width, 0);
		canvas.drawPath(path, p);

		textPaint.setTypeface(typeface);
		textPaint.setColor(Color.WHITE);
		// 5 * unit / 2 is integer arithmetic, so unit 9 gives size 22, not 22.5.
		textPaint.setTextSize(5 * unit / 2);
		path.reset();
		path.moveTo(unit, baseline);
		path.lineTo(rightX, baseline);
		// minText runs from one unit in to rightX, and maxText runs from leftX to one unit before
		// the right edge. Both sit 4% of the height below the baseline, for example 8 px when
		// height is 200.
		canvas.drawTextOnPath(minText, path, 0, height * 4 / 100, textPaint);
		path.reset();
		path.moveTo(leftX, baseline);
		path.lineTo(width - unit, baseline);
		canvas.drawTextOnPath(maxText, path, 0, height * 4 / 100, textPaint);
		textPaint.setColor(Color.parseColor("#" + colorHex));
		textPaint.setTextSize(4 * unit);
		path.reset();
		// The weather label fills the notch between rightX and leftX, in the theme colour at a
		// size of four units.
		path.moveTo(rightX, baseline);
		path.lineTo(leftX, baseline);
		canvas.drawTextOnPath(weatherLabel, path, 0, 0, textPaint);
	}
}
