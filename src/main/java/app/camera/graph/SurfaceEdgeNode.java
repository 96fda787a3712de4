/*
 * Memberless GraphElement subtype, the argument type that edgeParameterOf accepts.
 */
package app.camera.graph;

public interface SurfaceEdgeNode extends GraphElement {
}
