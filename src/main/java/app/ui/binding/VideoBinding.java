/*
 * Wraps an already-inflated ConstraintLayout and its VideoView without any data-binding state;
 * getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class VideoBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;

    public final VideoView videoView;

    public VideoBinding(ConstraintLayout constraintLayout, VideoView videoView2) {
        this.root = constraintLayout;
        this.videoView = videoView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
