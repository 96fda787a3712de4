/*
 * Immutable value holding an EGL output surface together with its width and height, with equality
 * and hashing over all three fields.
 */
package app.camera.surface;

import android.opengl.EGLSurface;
import app.tasks.ObjectStringFormatter;

public final class OutputSurface extends TextureController.OutputTarget {
    public final EGLSurface eglSurface;
    public final int height;
    public final int width;

    public OutputSurface(EGLSurface eglSurface, int width, int height) {
        // Rejecting null here lets equals and hashCode dereference the surface without checks.
        if (eglSurface == null) {
            throw new NullPointerException("Null eglSurface");
        }
        this.eglSurface = eglSurface;
        this.width = width;
        this.height = height;
    }

    @Override
    public final EGLSurface getEglSurface() {
        return this.eglSurface;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any OutputTarget with an equal surface and the same size counts as equal, because it is
        // compared through its getters rather than only as another OutputSurface.
        if (obj instanceof TextureController.OutputTarget) {
            TextureController.OutputTarget other = (TextureController.OutputTarget) obj;
            if (this.eglSurface.equals(other.getEglSurface()) && this.width == other.getWidth() && this.height == other.getHeight()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in with XOR and multiplication by 1000003, wrapping on int
        // overflow: ((h(surface) ^ 1000003) * 1000003 ^ width) * 1000003 ^ height.
        return ((((this.eglSurface.hashCode() ^ 1000003) * 1000003) ^ this.width) * 1000003) ^ this.height;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OutputSurface{eglSurface=");
        sb.append(this.eglSurface);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        return ObjectStringFormatter.appendAndBuild(sb, this.height, "}");
    }
}
