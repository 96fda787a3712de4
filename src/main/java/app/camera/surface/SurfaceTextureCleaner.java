/*
 * Callback that tears down an input SurfaceTexture and its Surface, then lowers the owner's input
 * count and gives it a chance to release.
 */
package app.camera.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import callback.ResultConsumer;

public final class SurfaceTextureCleaner implements ResultConsumer {
    public final CameraPreviewHolder owner;
    public final SurfaceTexture surfaceTexture;

    public SurfaceTextureCleaner(CameraPreviewHolder camerapreviewholder, SurfaceTexture surfaceTexture, Surface surface) {

        this.owner = camerapreviewholder;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    public final Surface surface;

    @Override
    public final void accept(Object obj) {
        // The frame listener is cleared before the texture is released.
        this.surfaceTexture.setOnFrameAvailableListener(null);
        this.surfaceTexture.release();
        this.surface.release();
        // The count drops before releaseIfIdle runs, so that check no longer counts this input.
        this.owner.inputSurfaceCount--;
        this.owner.releaseIfIdle();
    }
}
