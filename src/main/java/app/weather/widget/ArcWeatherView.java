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
 * A compact view that draws an arc with two connector lines and, depending on the mode,
 * a day label with its temperature range along text paths.
 * The view supports customizing the color of the lines and the typeface of text elements.
 * It also includes touch interaction using a custom click handler.
 */
public final class ArcWeatherView extends RelativeLayout implements ThemeListener {

    public Paint paint;
    public Path path;
    public TextPaint textPaint;
    public RectF arcBounds;
    public Typeface typeface;

    /**
     * width holds twice the constructor width, while halfWidth and offset come from the
     * constructor width itself.
     */
    public int width, height;
    public int centerX, centerY;
    public int quarterHeight, halfHeight;
    public int padding, spacing, unit, halfWidth, offset;
    public int tickRadius;

    public float arcAngle;
    public float tickX1, tickY1;
    public float tickX2, tickY2;
    public float tickX3;

    public String hexColor;

    public String unitSymbol ="";
    public String dayLabel ="";
    public String nightLabel ="";
    public String dayRange ="";
    public String nightRange ="";

    public final PreferenceStore data;
    public int todayHigh;
    /**
     * 0 draws the day texts, 1 the night texts, and any other value draws only the arc and ticks.
     */
    public final int mode;

    public static final int DEFAULT_MODE = 0;

    public int todayLow, tomorrowHigh, tomorrowLow;

    /**
     * Constructs the view with the specified parameters.
     * Initializes the view components and sets up touch interaction using the provided click handler.
     */
    public ArcWeatherView(Context context, String hexColor, int width, int height, Typeface typeface, int alignmentMode, PreferenceStore data) {
        super(context);

        this.data = data;
        // Only a 0x0 size is skipped, leaving paint, path, textPaint and arcBounds unset.
        if(width !=0 || height != 0){
            // Dynamic layout positioning based on width
            this.height = height;
            this.halfHeight = height / 2;
            this.quarterHeight = height / 4;

            this.hexColor = hexColor;
            this.typeface = typeface;

            // For w = 500, h = 200 this gives width 1000, centre (500, 100), unit 20, padding 10,
            // spacing 60, halfWidth 250, offset 50 and text size 50.
            this.width = 2*width;
            this.centerX = this.width/2;
            this.centerY = 2*height/4;

            this.unit = this.width/50;
            this.padding = this.unit/2;
            this.spacing = this.unit*3;
            this.halfWidth = width/2;

            this.offset = width/10;

            arcBounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            path = new Path();

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setTextSize(unit*5/2);
        }

        // mode is final, so it is assigned outside the size check. The click handler gets the
        // constructor width, not the doubled field.
        this.mode = alignmentMode; setOnTouchListener(new LauncherClickHandler(this, context, width,0));
    }

    /** Updates the hex color for drawing arcs and invalidates the view if attached. */
    @Override
    public final void setHexColor(String hex) {
        hexColor = hex;
        if (attached) invalidate();
    }

    /** Updates the typeface used for the textPaint and invalidates the view if attached. */
    @Override
    public final void setTypeface(Typeface tf) {
        typeface = tf;
        if (attached) invalidate();
    }

    /** Called when weather data changes, updates text fields and invalidates the view if attached. */
    @Override
    public final void onWeatherChanged() {
        updateText();
        if (attached) invalidate();
    }

    /** Called when weather data is refreshed, updates text fields and invalidates the view if attached. */
    @Override
    public final void onWeatherRefreshed() {
        updateText();
        if (attached) invalidate();
    }

    /** Updates unit symbol, labels, and temperature ranges from the PreferenceStore data. */
    public final void updateText() {
        final PreferenceStore w = data;
        // Labels and values come from forecast days 2 and 5. Only "C", in any letter case, skips
        // convertTemperature.
        unitSymbol = w.getTemperatureUnit();
        w.loadForecast();
        dayLabel = IconListUtil.getDayLabel(2);
        nightLabel = IconListUtil.getDayLabel(5);
        todayHigh = w.getDay2High();
        todayLow = w.getDay2Low();
        tomorrowHigh = w.getDay5High();
        tomorrowLow = w.getDay5Low();

        if ("C".equalsIgnoreCase(unitSymbol)) {
            dayRange = todayHigh + " - " + todayLow + "°" + unitSymbol;
            nightRange = tomorrowHigh + " - " + tomorrowLow + "°" + unitSymbol;
        } else {
            dayRange = IconListUtil.convertTemperature(todayHigh) + " - " + IconListUtil.convertTemperature(todayLow) + "°" + unitSymbol;
            nightRange = IconListUtil.convertTemperature(tomorrowHigh) + " - " + IconListUtil.convertTemperature(tomorrowLow) + "°" + unitSymbol;
        }
    }

    public boolean attached = false;

    /** Called when the view is attached to the window. Sets attached to true and schedules a delayed invalidate. */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // onAttachedToWindow runs on the UI thread, so this Handler posts there. The redraw 350 ms
        // later picks up any colour, typeface or text set while detached.
        new Handler().postDelayed(() -> invalidate(), 350);
    }

    /** Called when the view is detached from the window. Sets attached to false. */
    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    /** Draws the weather arc and text labels on the canvas. */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ColorUtils.applyColor(new StringBuilder("#"), hexColor, paint);
        // tickRadius = width / 2 - padding, which is 490 for constructor width 500, so the arc
        // hugs the left edge around 180°.
        tickRadius = (width/2)-padding;
        paint.setStrokeWidth(unit/5);
        paint.setStyle(Paint.Style.STROKE);
        arcBounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);

        // Arc from 168° to 192° (canvas degrees, not compass)
        canvas.drawArc(arcBounds, 168f, 24f, false, paint);

        // Day high tick
        path.reset();
        // Canvas y grows downward, so 192° lies above the centre's left and 168° below it. The
        // inner points sit at 192° and 165° on radius width / 6 (166).
        arcAngle = 192f;
       tickRadius = (width/2)-padding;
        tickX1 = centerX + tickRadius * (float) Math.cos(Math.toRadians(arcAngle));
        tickY1 = centerY + tickRadius * (float) Math.sin(Math.toRadians(arcAngle));
        path.moveTo(tickX1, tickY1);
        // The tick runs right by width / 4 + padding (260), goes in to the inner point, then runs
        // unit * 5 / 2 (50) to the right.
        path.lineTo(tickX1 + ( (width/4)+padding), tickY1);
        arcAngle = 192f;
        tickRadius = width/6;
        tickX2 = centerX + tickRadius * (float) Math.cos(Math.toRadians(arcAngle));
        tickY2 = centerY + tickRadius * (float) Math.sin(Math.toRadians(arcAngle));
        path.lineTo(tickX2, tickY2);
        path.lineTo(tickX2 + unit*5/2, tickY2);
        canvas.drawPath(path, paint);

        // Day low tick
        path.reset();
        arcAngle = 168f;
       tickRadius = (width/2)-padding;
        tickX1 = centerX + tickRadius * (float) Math.cos(Math.toRadians(arcAngle));
        tickY1 = centerY + tickRadius * (float) Math.sin(Math.toRadians(arcAngle));
        path.moveTo(tickX1, tickY1);
        path.lineTo(tickX1 + ( (width/4)+padding), tickY1);
        arcAngle = 165f;
        tickRadius = width/6;
        tickX2 = centerX + tickRadius * (float) Math.cos(Math.toRadians(arcAngle));
        tickY2 = centerY + tickRadius * (float) Math.sin(Math.toRadians(arcAngle));
        path.lineTo(tickX2, tickY2);
        path.lineTo(tickX2 + unit*5/2, tickY2);
        canvas.drawPath(path, paint);


        // --- Draw texts along the paths above/below respectively ---
        textPaint.setTypeface(typeface);


        if (mode == 0) {
            path.reset();
            // height / 3 is 66 for h = 200, and vOffset height * 12 / 100 = 24 places the label
            // below that line.
            path.moveTo(offset, height / 3);
            path.lineTo(halfWidth + spacing, height / 3);
            canvas.drawTextOnPath(dayLabel, path, 0, (height * 12 / 100), textPaint);

            path.reset();
            path.moveTo( offset, ((height * 2) / 3));
            path.lineTo(halfWidth + (unit * 4), ((height * 2) / 3));
            canvas.drawTextOnPath(dayRange, path, 0, 0, textPaint);

        } else if (mode == 1) {

            path.reset();
            // The night paths run right to left, so their text is laid along the reversed
            // direction, turned 180°.
            path.moveTo(halfWidth + spacing, height - quarterHeight);
            path.lineTo(offset, height - quarterHeight);
            canvas.drawTextOnPath(nightLabel, path, 0, (height * 20 / 100), textPaint);

            path.reset();
            path.moveTo(halfWidth + (unit * 4), quarterHeight);
            path.lineTo(offset, quarterHeight);
            // The negative vOffset, (-20 * 3) / 2 = -30 for unit 20, shifts this label to the
            // opposite side of its path from the positive offsets.
            canvas.drawTextOnPath(nightRange, path, 0, (-unit*3)/2, textPaint); // Adjust text vertical offset
        }
    }
}
