/*
 * Holds a range as minimum and maximum x and y values.
 */
package app.graph;

public final class Bounds {
    public double minX;
    public double maxX;
    public double minY;
    public double maxY;
}
