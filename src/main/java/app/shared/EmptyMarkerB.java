/*
 * Empty final implementation of Marker with no fields or methods.
 */
package app.shared;

import app.data.Marker;

public final class EmptyMarkerB implements Marker {}
