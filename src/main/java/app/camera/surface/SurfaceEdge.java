/*
 * Immutable holder of a non-null list of surface entries, equal to any AbstractSurfaceEdge whose
 * getSurfaces list is equal.
 */
package app.camera.surface;

import java.util.List;

public final class SurfaceEdge extends AbstractSurfaceEdge {
    public final List<SurfaceEntry> surfaces;

    public SurfaceEdge(List<SurfaceEntry> list) {
        if (list == null) {
            throw new NullPointerException("Null surfaces");
        }
        // The list is stored as passed, not copied, so later changes by the caller show up through
        // getSurfaces, equals and hashCode.
        this.surfaces = list;
    }

    @Override
    public final List<SurfaceEntry> getSurfaces() {
        return this.surfaces;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractSurfaceEdge) {
            return this.surfaces.equals(((AbstractSurfaceEdge) obj).getSurfaces());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.surfaces.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "SurfaceEdge{surfaces=" + this.surfaces + "}";
    }
}
