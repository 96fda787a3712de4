/*
 * Groups a series' points with a LabelFormatter and two Bounds records.
 */
package app.graph;

import app.dao.LabelFormatter;

import java.util.ArrayList;

public final class SeriesData {
    public LabelFormatter scale;
    public Bounds min;
    public Bounds max;
    public ArrayList points;
}
