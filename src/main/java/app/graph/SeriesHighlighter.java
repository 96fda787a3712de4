/*
 * Tracks a touch position on a GraphView and finds, for each point series, the data point closest
 * to it horizontally. The matches go into seriesPoints, and the y of the last match goes into
 * highlightedValue. The constructor sizes the highlight style from the graph's label text size and
 * reads a text colour from the current theme. touchX must be set before updateHighlight runs.
 * formatLabel renders a point's x through the grid label renderer.
 */
package app.graph;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.TypedValue;

import com.jjoe64.graphview.GraphView;

import series.DataPoint;
import series.PointSeries;
import series.Series;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SeriesHighlighter {
    public final GraphView graphView;
    public double highlightedValue;
    /**
     * Maps each PointSeries to its matched DataPoint, and is rebuilt by every updateHighlight
     * call.
     */
    public final HashMap seriesPoints;
    public final Paint pointPaint;
    public int seriesIndex;
    public final Paint textPaint;
    public final Paint linePaint;
    public final SeriesHighlighter.HighlightStyle style = new SeriesHighlighter.HighlightStyle();

    public float touchX;
    public float touchY;

    public boolean highlighted;

    public SeriesHighlighter(GraphView graphView) {
        this.graphView = graphView;
        this.linePaint = new Paint();
        this.linePaint.setColor(Color.argb(128, 180, 180, 180));
        this.linePaint.setStrokeWidth(10.0f);
        this.seriesPoints = new HashMap();
        this.textPaint = new Paint();
        this.pointPaint = new Paint();
        float textSize = graphView.getGridLabelRenderer().a.a;
        // Sizes derive from the label text size and are truncated to int. For example, a size of
        // 30 gives padding 6, margin 15 and stroke width 30.
        this.style.textSize = textSize;
        this.style.padding = (int) (this.style.textSize / 5.0f);
        this.style.margin = (int) (this.style.textSize / 2.0f);
        this.style.highlightColor = Color.argb(180, 100, 100, 100);
        this.style.strokeWidth = (int) this.style.textSize;
        TypedValue typedValue = new TypedValue();
        // The resolved attribute's data is used below as a style to read one colour from.
        graphView.getContext().getTheme().resolveAttribute(16842818, typedValue, true);
        int textColor = Color.BLACK;

        // If the style lookup throws, the text colour silently stays black.
        try {
            TypedArray array = graphView.getContext().obtainStyledAttributes(typedValue.data, new int[]{16842806});
            int color = array.getColor(0, Color.BLACK);
            array.recycle();
            textColor = color;
        } catch (Exception ignored) {
        }

        this.style.textColor = textColor;
        this.seriesIndex = 0;
    }

    public final String formatLabel(Series series, DataPoint point) {
        StringBuffer sb = new StringBuffer();
        sb.append(graphView.getGridLabelRenderer().p.c(point.getX(), false));
        return sb.toString();
    }

    // Picks, for each point series, the point nearest to the touch position (closer than 200).
    public final void updateHighlight() {
        HashMap series = seriesPoints;
        // Cleared on each pass, so a series with no nearby point drops out of the highlight.
        series.clear();
        // Each match overwrites this value, so only the y of the last matching series survives.
        double yValue = 0.0;

        for (Series s : graphView.getSeries()) {
            if (s instanceof PointSeries) {
                PointSeries pointSeries = (PointSeries) s;
                float touchX = this.touchX;
                // Holds NaN until the first entry, but the null check on closest, not this value,
                // lets the first entry win.
                float closestDistance = Float.NaN;
                DataPoint found = null;
                DataPoint closest = null;
                for (Map.Entry entry : (Set<Map.Entry>) pointSeries.points.entrySet()) {
                    // Only each PointF key's x is compared with touchX; touchY plays no part.
                    float distance = Math.abs(((PointF) entry.getKey()).x - touchX);
                    // Ties keep the earlier entry, since only a strictly smaller distance replaces
                    // it.
                    if (closest != null && !(distance < closestDistance)) {
                        continue;
                    }
                    closest = (DataPoint) entry.getValue();
                    closestDistance = distance;
                }
                // A nearest point 200 or more away is dropped. For example, a distance of 150
                // matches and 250 does not.
                if (closest != null && closestDistance < 200.0f) {
                    found = closest;
                }
                if (found != null) {
                    yValue = found.getY();
                    series.put(pointSeries, found);
                }
            }
        }

        // With no match in any series, highlightedValue keeps its previous value.
        if (!series.isEmpty()) {
            highlightedValue = yValue;
        }
    }

    /**
     * Sizes and colours filled in by the constructor, in the same units as the label text size.
     */
    public static final class HighlightStyle {
        public float textSize;
        public int padding;
        public int margin;
        public int highlightColor;
        public int textColor;
        public int strokeWidth;
    }
}
