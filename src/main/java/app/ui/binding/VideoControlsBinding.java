/*
 * View binding of a video player's controls: its root and the volume button whose icon the click
 * listener flips between on and off.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

public final class VideoControlsBinding implements androidx.viewbinding.ViewBinding {

    public final View root;

    public final ImageView volumeButton;

    public VideoControlsBinding(View root, ImageView volumeButton) {
        this.root = root;
        this.volumeButton = volumeButton;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
