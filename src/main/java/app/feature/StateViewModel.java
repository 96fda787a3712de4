/*
 * View-model contract that combines state ownership with graph sourcing and exposes its current
 * state.
 */
package app.feature;

import state.StateOwner;
import state.TypeProjection;

import app.camera.graph.GraphSource;

public interface StateViewModel extends StateOwner, GraphSource {
    TypeProjection getState();
}
