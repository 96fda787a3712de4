/*
 * Marker subtype of GraphElement that declares no members of its own.
 */
package app.camera.graph;

public interface SurfaceGraphNode extends GraphElement {
}
