/*
 * Draws a small forecast graphic: a stroked arc segment with two connector polylines, plus one
 * forecast day's label and temperature range laid along straight text paths. The integer variant,
 * fixed at construction, picks one of two geometries and which pair of forecast days is read;
 * every public method switches on it. initViews computes layout fields once, updateText fills the
 * label and range strings from the PreferenceStore, and onDraw reads both to paint. Theme and
 * weather callbacks store new values or refresh text, then request a redraw only while the
 * attached flag is set.
 */
package app.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import util.ColorUtils;
import theme.ThemeListener;
import util.IconListUtil;
import util.PreferenceStore;

/**
 * A weather forecast view that draws an arc with connector lines and, depending on the layout mode,
 * a day label with its temperature range along text paths. Two drawing variants are supported.
 */
public final class DualArcWeatherView extends RelativeLayout implements ThemeListener {

    /**
     * Case 0 of each switch handles variant 0; any other value falls through to the case 1/default
     * branch.
     */
    public final int variant;

    public Paint paint;
    public TextPaint textPaint;
    public RectF arcBounds;
    public Path path;
    public float arcAngle;
    /**
     * In variant 0, height holds the layout unit (2*w/50) rather than the height passed to the
     * constructor; variant 1 keeps the passed height.
     */
    public int width, height;
    public String hexColor;
    public Typeface typeface;

    // Layout references
    public int centerX, centerY;
    /**
     * Text baselines at h/4 and h/2, assigned twice in initViews with the same values.
     */
    public int topLineY, bottomLineY;
    /**
     * Three layout units; with w = 400 this is 48 px.
     */
    public int iconOffset;
    public int padding, spacing, halfWidth;

    /**
     * Roles differ per variant: in variant 0, diameter is 2*w and radius is a per-draw scratch
     * radius; in variant 1, sizeRef is 2*w, radius stays 0 and serves as the arc's vertical
     * center, and diameter is the scratch radius.
     */
    public int radius, diameter, sizeRef;
    /**
     * Scratch coordinates overwritten on every draw; they carry no state between frames.
     */
    public float startX, startY, endX, endY, midX, midY, tickX1, tickY1;

    // Weather data
    public String unitSymbol = "";
    public String dayLabel = "";
    public String nightLabel = "";
    public String dayRange = "";
    public String nightRange = "";

    /**
     * Raw integers from the store; for non-Celsius units they pass through
     * IconListUtil.convertTemperature only when the range strings are built.
     */
    public int todayHigh, todayLow, tomorrowHigh, tomorrowLow;
    /**
     * 0 draws the day label and range, 1 draws the night label and range, and any other value
     * draws no text.
     */
    public final int layoutMode;
    public final PreferenceStore data;

    /**
     * Constructor initializes the view with color and position settings
     */
    public DualArcWeatherView(Context context, String hexColor, int width, int height, Typeface typeface, int alignmentMode, PreferenceStore data, int variant) {
        super(context);
        this.variant = variant;
        // Both branches must assign the final fields data and layoutMode, since Java requires each
        // final field to be set exactly once on every path; initViews does not read layoutMode, so
        // assigning it afterwards is harmless.
        if (variant == 1) {
            this.data = data;
            initViews(width, height, hexColor, typeface);
            this.layoutMode = alignmentMode;
            // Both branches hand the view to LauncherClickHandler in mode 1, the mode that expects a
            // DualArcWeatherView host.
            setOnTouchListener(new LauncherClickHandler(this, context, width, 1));
        } else {
            this.data = data;
            initViews(width, height, hexColor, typeface);
            this.layoutMode = alignmentMode;
            setOnTouchListener(new LauncherClickHandler(this, context, width, 1));
        }
    }

    @Override
    public final void setHexColor(String hex) {
        // Both cases store the value and redraw only while attached; a detached view picks up the
        // new color on its next draw.
        switch (variant) {
            case 0:
                hexColor = hex;
                if (attached) invalidate();
                break;
            case 1:
            default:
                hexColor = hex;
                if (attached) invalidate();
                break;
        }
    }

    @Override
    public final void setTypeface(Typeface tf) {
        switch (variant) {
            case 0:
                typeface = tf;
                if (attached) invalidate();
                break;
            case 1:
            default:
                typeface = tf;
                if (attached) invalidate();
                break;
        }
    }

    /**
     * Updates the view when weather data changes
     */
    @Override
    public final void onWeatherChanged() {
        // Text is rebuilt even when detached so the strings are current on the next draw; only the
        // invalidate is skipped.
        switch (variant) {
            case 0:
                updateText();
                if (attached) invalidate();
                break;

            case 1:
            default:
                updateText();
                if (attached) invalidate();
                break;
        }
    }

    @Override
    public final void onWeatherRefreshed() {
        switch (variant) {
            case 0:
                updateText();
                if (attached) invalidate();
                break;

            case 1:
            default:
                updateText();
                if (attached) invalidate();
                break;
        }
    }

    /**
     * Initializes all view components and calculates layout positions
     */
    public final void initViews(int w, int h, String hexColor, Typeface tf) {
        switch (variant) {
            case 0:
                // With both dimensions zero, initViews returns before paint, path, arcBounds and
                // textPaint are created, so they stay null; a single zero dimension still
                // proceeds.
                if (w == 0 && h == 0) return;

                width = w;
                this.hexColor = hexColor;
                this.typeface = tf;

                topLineY = h / 4;
                bottomLineY = h / 2;

                // Layout references
                int d = 2 * w;
                // Example with w = 400, h = 200: diameter = 800, centerX = 400, sizeRef = 400,
                // centerY = 200.
                diameter = d;
                centerX = d / 2;
                int sref = h * 2;
                sizeRef = sref;
                centerY = sref / 2;

                // Icon size & padding
                int iconSize = d / 50;
                // iconSize = 800 / 50 = 16 for the example, so height, padding (8), iconOffset
                // (48) and spacing (80) all scale from this one unit.
                height = iconSize;
                padding = iconSize / 2;
                iconOffset = iconSize * 3;

                // Dynamic spacing between icon and text
                spacing = iconSize * 5;

                // Horizontal center for text alignment
                halfWidth = w / 2;

                // Vertical baseline positions for text and icons
                bottomLineY = h / 2;
                topLineY = h / 4;

                arcBounds = new RectF();

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                path = new Path();

                textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(Color.WHITE);
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                // 16 * 5 / 2 = 40 px text for the example; integer division floors before
                // setTextSize.
                textPaint.setTextSize(height * 5 / 2);
                break;
            case 1:
            default:
                if (w == 0 && h == 0) return;

                this.width = w;
                this.height = h;
                this.hexColor = hexColor;
                this.typeface = tf;

                topLineY = h / 4;
                bottomLineY = h / 2;

                // For w = 400, sizeRef = 800 and centerY = 400; onDraw uses centerY as the arc's
                // horizontal center in this variant.
                sizeRef = w * 2;
                centerY = sizeRef / 2;
                // Kept at 0, making the circle's center sit on the top edge (y = 0) in this
                // variant's onDraw.
                radius = 0;


                // Dynamic layout positioning based on width
                centerX = (w * 2) / 50;
                // centerX here is the layout unit 2*w/50 (16 for w = 400), so padding is 8,
                // iconOffset 48 and spacing 80, matching variant 0.
                padding = centerX / 2;

                iconOffset = (centerX) * 3;

                // Dynamic spacing between icon and text
                spacing = (centerX) * 5;

                // Horizontal center for text alignment
                halfWidth = w / 2;

                // Vertical baseline positions for text and icons
                bottomLineY = h / 2;
                topLineY = h / 4;

                arcBounds = new RectF();

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                path = new Path();

                textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(Color.WHITE);
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Same 40 px example size as variant 0, derived from the unit stored in centerX.
                textPaint.setTextSize(centerX * 5 / 2);
                break;
        }
    }

    /**
     * Updates weather text data with current preferences
     */
    public final void updateText() {
        switch (variant) {
            case 0: {
                // getTemperatureUnit is read before loadForecast, then the day getters run after
                // the load; for high 21 and low 14 in "C" the range reads "21 - 14°C".
                final PreferenceStore w = data;
                unitSymbol = w.getTemperatureUnit();
                w.loadForecast();
                // Variant 0 shows forecast days 1 and 6; variant 1 below shows days 3 and 4.
                dayLabel = IconListUtil.getDayLabel(1);
                nightLabel = IconListUtil.getDayLabel(6);
                todayHigh = w.getDay1High();
                todayLow = w.getDay1Low();
                tomorrowHigh = w.getDay6High();
                tomorrowLow = w.getDay6Low();

                // The unit check ignores case, so "c" also keeps the raw values; every other unit
                // formats through convertTemperature.
                if ("C".equalsIgnoreCase(unitSymbol)) {
                    dayRange = todayHigh + " - " + todayLow + "°" + unitSymbol;
                    nightRange = tomorrowHigh + " - " + tomorrowLow + "°" + unitSymbol;
                } else {
                    dayRange = IconListUtil.convertTemperature(todayHigh) + " - " + IconListUtil.convertTemperature(todayLow) + "°" + unitSymbol;
                    nightRange = IconListUtil.convertTemperature(tomorrowHigh) + " - " + IconListUtil.convertTemperature(tomorrowLow) + "°" + unitSymbol;
                }
                break;
            }
            case 1:
            default: {
                final PreferenceStore w = data;
                unitSymbol = w.getTemperatureUnit();
                w.loadForecast();
                dayLabel = IconListUtil.getDayLabel(3);
                nightLabel = IconListUtil.getDayLabel(4);
                todayHigh = w.getDay3High();
                todayLow = w.getDay3Low();
                tomorrowHigh = w.getDay4High();
                tomorrowLow = w.getDay4Low();

                if ("C".equalsIgnoreCase(unitSymbol)) {
                    dayRange = todayHigh + " - " + todayLow + "°" + unitSymbol;
                    nightRange = tomorrowHigh + " - " + tomorrowLow + "°" + unitSymbol;
                } else {
                    dayRange = IconListUtil.convertTemperature(todayHigh) + " - " + IconListUtil.convertTemperature(todayLow) + "°" + unitSymbol;
                    nightRange = IconListUtil.convertTemperature(tomorrowHigh) + " - " + IconListUtil.convertTemperature(tomorrowLow) + "°" + unitSymbol;
                }
            }
                break;
        }
    }

    /**
     * Schedules a delayed invalidation while the view is attached
     */
    public final void scheduleInvalidate() {
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // with one, such as the UI thread during attach; the posted invalidate is not cancelled if
        // the view detaches within the 350 ms.
        switch (variant) {
            case 0:
                if (attached)
                    new Handler().postDelayed(() -> invalidate(), 350);
                break;
            case 1:
            default:
                if (attached)
                    new Handler().postDelayed(() -> invalidate(), 350);
                break;
        }
    }

    /**
     * Tracks whether the view is currently attached to the window.
     * Invalidation is skipped while the view is detached.
     */
    public boolean attached = false;

    /**
     * Called when the view is attached to a window.
     * Sets `attached` to true and schedules an invalidate call to redraw the view
     * after a delay of 350 milliseconds.
     */
    @Override
    public final void onAttachedToWindow() {
        switch (variant) {
            case 0:
                super.onAttachedToWindow();
                // attached must be true before scheduleInvalidate, which posts nothing while the
                // flag is false.
                attached = true;
                scheduleInvalidate();
                break;
            case 1:
            default:
                super.onAttachedToWindow();
                attached = true;
                scheduleInvalidate();
                break;
        }
    }

    /**
     * Called when the view is detached from a window.
     * Sets `attached` to false to indicate that the view is no longer available for drawing.
     */
    @Override
    public final void onDetachedFromWindow() {
        switch (variant) {
            case 0:
                // Cleared before super so callbacks arriving during teardown skip invalidate.
                attached = false;
                super.onDetachedFromWindow();
                break;
            case 1:
            default:
                attached = false;
                super.onDetachedFromWindow();
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (variant) {
            case 0: {
                super.onDraw(canvas);
                int h = height;
                ColorUtils.applyColor(new StringBuilder("#"), this.hexColor, paint);
                // Stroke width is unit / 5 in integer math; 16 / 5 gives 3 px.
                paint.setStrokeWidth(h / 5);
                paint.setStyle(Paint.Style.STROKE);

                // With the example, radius = 800 / 2 - 8 = 392, so the bounds span x 8..792 and y
                // -192..592 around (400, 200).
                radius = diameter / 2 - padding;
                arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

                // Day arc from 194° to 218° (canvas degrees, not compass)
                canvas.drawArc(arcBounds, 194f, 24f, false, paint);

                // Day high tick
                path.reset();
                // Canvas angles run clockwise from the positive x-axis, so 194° lies left of
                // center and slightly above: cos ≈ -0.970, sin ≈ -0.242 gives a start near (20,
                // 105).
                arcAngle = 194f;
                radius = diameter / 2 - padding;
                startX = centerX + radius * (float) Math.cos(Math.toRadians(arcAngle));
                startY = centerY + radius * (float) Math.sin(Math.toRadians(arcAngle));
                path.moveTo(startX, startY);
                // Horizontal run of diameter / 4 + padding = 208 px, ending near x = 228.
                path.lineTo(startX + (diameter / 4 + padding), startY);
                arcAngle = 198f;
                // Inner point on a circle of radius 800 / 6 = 133 at 198°, about (273, 159), then
                // a 40 px stub to the right.
                radius = diameter / 6;
                tickX1 = centerX + radius * (float) Math.cos(Math.toRadians(arcAngle));
                tickY1 = centerY + radius * (float) Math.sin(Math.toRadians(arcAngle));
                path.lineTo(tickX1, tickY1);
                path.lineTo(tickX1 + spacing / 2, tickY1);
                canvas.drawPath(path, paint);

                // Day low tick
                path.reset();
                arcAngle = 218f;
                radius = diameter / 2 - padding;
                startX = centerX + radius * (float) Math.cos(Math.toRadians(arcAngle));
                startY = centerY + radius * (float) Math.sin(Math.toRadians(arcAngle));
                path.moveTo(startX, startY);
                // The lower connector starts at the arc's 218° end and runs right by diameter / 5
                // = 160 px.
                path.lineTo(startX + diameter / 5, startY);
                arcAngle = 240f;
                radius = diameter / 4;
                // At 240° with radius 200: cos = -0.5, sin ≈ -0.866, giving (300, 27) for the
                // example.
                endX = centerX + radius * (float) Math.cos(Math.toRadians(arcAngle));
                endY = centerY + radius * (float) Math.sin(Math.toRadians(arcAngle));
                path.lineTo(endX, endY);
                arcAngle = 255f;
                // mid = 800 / 14 = 57, so the final radius is 57 + 40 = 97; at 255° the last point
                // is about (375, 106), reached after a 48 px step right to (348, 27).
                int mid = diameter / 14;
                radius = mid + (spacing / 2);
                path.lineTo(endX + iconOffset, endY);
                midX = centerX + radius * (float) Math.cos(Math.toRadians(arcAngle));
                midY = centerY + radius * (float) Math.sin(Math.toRadians(arcAngle));
                path.lineTo(midX, midY);
                canvas.drawPath(path, paint);

                // --- Draw texts along the paths above/below respectively ---
                textPaint.setTypeface(typeface);

                // drawTextOnPath with center alignment places each string at its path's midpoint:
                // the day label path runs 100..248 at y = 50, centered near x = 174, and the
                // positive vOffset of h (16) moves it 16 px below the line.
                if (layoutMode == 0) {
                    path.reset();
                    path.moveTo(width / 4, topLineY);
                    path.lineTo(halfWidth + iconOffset, topLineY);
                    canvas.drawTextOnPath(dayLabel, path, 0, h, textPaint);

                    path.reset();
                    // Range path runs 80..280 at y = 100 with no vertical offset, so its baseline
                    // lies on the line.
                    path.moveTo(width / 5, bottomLineY);
                    path.lineTo(halfWidth + spacing, bottomLineY);
                    canvas.drawTextOnPath(dayRange, path, 0, 0, textPaint);

                } else if (layoutMode == 1) {

                    path.reset();
                    // Night paths run right to left; text follows the path direction, and a
                    // positive vOffset moves it to the path's right-hand side, which here is
                    // upward on screen.
                    path.moveTo(halfWidth + iconOffset, bottomLineY);
                    path.lineTo(width / 4, bottomLineY);
                    canvas.drawTextOnPath(nightLabel, path, 0, iconOffset / 2, textPaint);

                    path.reset();
                    path.moveTo(halfWidth + spacing, topLineY);
                    path.lineTo(width / 5, topLineY);
                    canvas.drawTextOnPath(nightRange, path, 0, h, textPaint);
                }
                break;
            }

            case 1:
            default: {
                super.onDraw(canvas);
                ColorUtils.applyColor(new StringBuilder("#"), this.hexColor, paint);
                paint.setStyle(Paint.Style.STROKE);
                // centerX holds the layout unit in this variant, so the stroke is 16 / 5 = 3 px
                // for w = 400.
                paint.setStrokeWidth(centerX / 5);

                // --- Day Arc ---
                diameter = sizeRef / 2 - padding;
                // Bounds center on (centerY, radius), i.e. (400, 0) for the example, with radius
                // 392: x 8..792, y -392..392.
                arcBounds.set(centerY - diameter, radius - diameter, centerY + diameter, radius + diameter);

                // Day arc from 142° to 166° (canvas degrees, not compass)
                canvas.drawArc(arcBounds, 142f, 24f, false, paint);

                // Day high tick
                path.reset();
                // 166° is left of center and below it (sin ≈ +0.242), giving a start near (20,
                // 95); this branch mirrors variant 0's shape about a horizontal line.
                arcAngle = 166f;
                diameter = sizeRef / 2 - padding;
                startX = centerY + diameter * (float) Math.cos(Math.toRadians(arcAngle));
                startY = radius + diameter * (float) Math.sin(Math.toRadians(arcAngle));
                path.moveTo(startX, startY);
                // sizeRef / 4 + padding = 208 px, the same run length as variant 0.
                path.lineTo(startX + (sizeRef / 4 + padding), startY);
                arcAngle = 160f;
                diameter = sizeRef / 6;
                tickX1 = centerY + diameter * (float) Math.cos(Math.toRadians(arcAngle));
                tickY1 = radius + diameter * (float) Math.sin(Math.toRadians(arcAngle));
                path.lineTo(tickX1, tickY1);
                path.lineTo(tickX1 + spacing / 2, tickY1);
                canvas.drawPath(path, paint);

                // Day low tick
                arcAngle = 142f;
                diameter = sizeRef / 2 - padding;
                path.reset();
                startX = centerY + diameter * (float) Math.cos(Math.toRadians(arcAngle));
                startY = radius + diameter * (float) Math.sin(Math.toRadians(arcAngle));
                path.moveTo(startX, startY);
                // sizeRef / 5 = 160 px right from the arc's 142° end.
                path.lineTo(startX + sizeRef / 5, startY);
                arcAngle = 120f;
                diameter = sizeRef / 4;
                endX = centerY + diameter * (float) Math.cos(Math.toRadians(arcAngle));
                endY = radius + diameter * (float) Math.sin(Math.toRadians(arcAngle));
                path.lineTo(endX, endY);
                arcAngle = 105f;
                // mid = 800 / 14 = 57 and the radius becomes 97; the final point at 105° lies just
                // left of and below the circle's center.
                int mid = sizeRef / 14;
                diameter = mid + (spacing / 2);
                path.lineTo(endX + iconOffset, endY);
                midX = centerY + diameter * (float) Math.cos(Math.toRadians(arcAngle));
                midY = radius + diameter * (float) Math.sin(Math.toRadians(arcAngle));
                path.lineTo(midX, midY);
                canvas.drawPath(path, paint);

                // --- Draw texts along the paths above/below respectively ---
                textPaint.setTypeface(typeface);

                if (layoutMode == 0) {
                    path.reset();
                    path.moveTo(width / 4, bottomLineY);
                    path.lineTo(halfWidth + iconOffset, bottomLineY);
                    // Offsets here scale with the real view height: 10% of 200 is 20 px below the
                    // y = 100 line.
                    canvas.drawTextOnPath(dayLabel, path, 0, (height * 10 / 100), textPaint);

                    path.reset();
                    // height - topLineY is three quarters down the view, 150 for h = 200.
                    path.moveTo(width / 5, height - topLineY);
                    path.lineTo(halfWidth + spacing, height - topLineY);
                    canvas.drawTextOnPath(dayRange, path, 0, (height * 6 / 100), textPaint);

                } else if (layoutMode == 1) {

                    path.reset();
                    path.moveTo(halfWidth + iconOffset, height - topLineY);
                    path.lineTo(width / 4, height - topLineY);
                    // The label reuses the 150 px line but runs right to left, so its 12 px offset
                    // lifts it on screen.
                    canvas.drawTextOnPath(nightLabel, path, 0, (height * 6 / 100), textPaint);

                    path.reset();
                    path.moveTo(halfWidth + spacing, bottomLineY);
                    path.lineTo(width / 5, bottomLineY);
                    // Drawn right to left on the y = 100 line, with an 8 px offset for h = 200.
                    canvas.drawTextOnPath(nightRange, path, 0, (height * 4 / 100), textPaint);
                }
                break;
            }
        }
    }
}
