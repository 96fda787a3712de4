/*
 * A second empty final Marker implementation, also without fields or methods.
 */
package app.shared;

import app.data.Marker;

public final class EmptyMarkerC implements Marker {}
