// Stand-in for WilliamChart 2.x (com.db.chart.renderer.AxisRenderer), not served by any registry: only where an
// axis's labels go, as LineChartView's setXLabels/setYLabels take it.
package com.db.chart.renderer;

public abstract class AxisRenderer {

    public enum LabelPosition {
        NONE, OUTSIDE, INSIDE
    }
}
