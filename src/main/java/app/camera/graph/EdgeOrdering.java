/*
 * Single query deciding whether the vertices lesson1 and lesson2 are ordered.
 */
package app.camera.graph;

public interface EdgeOrdering {
    boolean isOrdered(GraphVertex lesson1, GraphVertex lesson2);
}
