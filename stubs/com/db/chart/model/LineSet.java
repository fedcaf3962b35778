// Stand-in for WilliamChart 2.x (com.db.chart.model.LineSet), not served by any registry: one line's labelled points,
// colour, thickness and smoothing, with its values replaceable in place.
package com.db.chart.model;

import java.util.ArrayList;
import java.util.List;

public class LineSet {

    private final List<String> labels = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();
    private int color = 0xFF000000;
    private float thickness = 4f;
    private boolean smooth = false;

    public void addPoint(String label, float value) {
        labels.add(label);
        values.add(value);
    }

    /** New values for the existing points, in order; their number must match. */
    public void updateValues(float[] newValues) {
        if (newValues.length != values.size()) {
            throw new IllegalArgumentException("New values size must match the number of points");
        }
        for (int i = 0; i < newValues.length; i++) {
            values.set(i, newValues[i]);
        }
    }

    public LineSet setColor(int color) {
        this.color = color;
        return this;
    }

    public LineSet setThickness(float thickness) {
        if (thickness < 0) {
            throw new IllegalArgumentException("Line thickness can't be negative");
        }
        this.thickness = thickness;
        return this;
    }

    public LineSet setSmooth(boolean smooth) {
        this.smooth = smooth;
        return this;
    }

    public int size() {
        return values.size();
    }

    public String getLabel(int index) {
        return labels.get(index);
    }

    public float getValue(int index) {
        return values.get(index);
    }

    public int getColor() {
        return color;
    }

    public float getThickness() {
        return thickness;
    }

    public boolean isSmooth() {
        return smooth;
    }
}
