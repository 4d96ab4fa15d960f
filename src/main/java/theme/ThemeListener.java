/*
 * Two setters pass theme values in, and two no-argument calls signal a weather change and a
 * refresh; DelayedRefresh runs WeatherTextView's onWeatherChanged.
 */
package theme;

import android.graphics.Typeface;

/** A weather view: it takes the theme colour and typeface, and reloads the stored weather. */
public interface ThemeListener {
    void setHexColor(String hexColor);

    void setTypeface(Typeface typeface);

    void onWeatherChanged();

    void onWeatherRefreshed();
}
