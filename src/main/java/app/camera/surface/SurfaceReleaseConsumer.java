/*
 * Callback that ignores its argument, closes a camera SurfaceOutput, and detaches from the
 * renderer the Surface the owner had mapped to that output.
 */
package app.camera.surface;

import android.view.Surface;
import androidx.camera.core.SurfaceOutput;
import callback.ResultConsumer;

public final class SurfaceReleaseConsumer implements ResultConsumer {
    public final CameraPreviewHolder owner;
    public final SurfaceOutput surfaceOutput;

    public SurfaceReleaseConsumer(CameraPreviewHolder camerapreviewholder, SurfaceOutput surfaceOutput) {
        this.owner = camerapreviewholder;
        this.surfaceOutput = surfaceOutput;
    }

    @Override
    public final void accept(Object obj) {
        this.surfaceOutput.close();
        Surface surface = (Surface) this.owner.outputSurfaces.remove(this.surfaceOutput);
        // The renderer step runs only while the owner still holds a mapping, so a repeated call
        // skips it.
        if (surface != null) {
            this.owner.renderer.checkInitialized(true);
            this.owner.renderer.checkThread();
            this.owner.renderer.removeOutputSurface(surface, true);
        }
    }
}
