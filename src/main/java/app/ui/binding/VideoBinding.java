/*
 * Wraps an already-inflated ConstraintLayout and its VideoView without any data-binding state;
 * getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorsaria.amped.R;

public final class VideoBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;

    public final VideoView videoView;

    public VideoBinding(ConstraintLayout constraintLayout, VideoView videoView2) {
        this.root = constraintLayout;
        this.videoView = videoView2;
        this.playerView = null;
        this.loadingAnimation = null;
        this.replayButton = null;
        this.accountButton = null;
        this.metronomeButton = null;
        this.overlay = null;
        this.topStatusBar = null;
    }

    /* The streaming player views VideoFragment uses, in the same layout. */
    public final PlayerView playerView;

    public final LottieAnimationView loadingAnimation;

    public final View replayButton;

    public final View accountButton;

    public final View metronomeButton;

    /* The view DeferredAction's first kind hides once the player is ready. */
    public final View overlay;

    /* The bar VideoFragment.showTopStatusBar reveals. */
    public final View topStatusBar;

    public VideoBinding(ConstraintLayout constraintLayout, VideoView videoView2, PlayerView playerView,
            LottieAnimationView loadingAnimation, View replayButton, View accountButton, View metronomeButton,
            View overlay, View topStatusBar) {
        this.root = constraintLayout;
        this.videoView = videoView2;
        this.playerView = playerView;
        this.loadingAnimation = loadingAnimation;
        this.replayButton = replayButton;
        this.accountButton = accountButton;
        this.metronomeButton = metronomeButton;
        this.overlay = overlay;
        this.topStatusBar = topStatusBar;
    }

    public static VideoBinding bind(View view) {
        return new VideoBinding((ConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.video_view),
                ViewBindings.findChildViewById(view, R.id.player_view),
                ViewBindings.findChildViewById(view, R.id.loading_animation),
                ViewBindings.findChildViewById(view, R.id.replay_button),
                ViewBindings.findChildViewById(view, R.id.account_button),
                ViewBindings.findChildViewById(view, R.id.metronome_button),
                ViewBindings.findChildViewById(view, R.id.overlay),
                ViewBindings.findChildViewById(view, R.id.top_status_bar));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
