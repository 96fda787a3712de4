/*
 * View binding of the prescreen page, which PreScreenFragment assembles by hand from its layout:
 * the page's texts, images and controls, the header, hint and action sub-bindings, the player and
 * the footer binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Has no inflate or bind of its own. The caller finds every view and builds every sub-binding,
 * then hands them all to the constructor.
 */
public final class HomeScreenBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The page's root ConstraintLayout. getRoot returns it typed as View.
     */
    public final ConstraintLayout rootView;
    public final TextView timeText;
    public final ImageView iconImage;
    public final ImageView thumbnailImage;
    public final ImageView playImage;
    public final ImageView closeImage;
    public final TextView sevenText;
    public final ImageView pauseImage;
    public final ImageView muteImage;
    public final ImageView fullscreenImage;
    public final TextView badgeText;
    public final LinearLayout controlsLayout;
    public final TextView titleText;
    public final TextView captionText;
    public final ImageView overlayImage;
    /**
     * The header part of the page, bound through its own binding class.
     */
    public final ImageGridBinding headerBinding;
    public final StatsBinding bodyBinding;
    public final LottieAnimationView loadingAnimation;
    /**
     * The action row's own binding.
     */
    public final ActionRowBinding actionBinding;
    public final TextView errorText;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final PlayerView playerView;
    /**
     * The footer's binding, which the caller builds before this one.
     */
    public final MainBinding footerBinding;
    public final TextView badgeText2;

    /**
     * Stores all 25 arguments as given, with no lookup or check here.
     */
    public HomeScreenBinding(ConstraintLayout rootView, TextView timeText, ImageView iconImage,
            ImageView thumbnailImage, ImageView playImage, ImageView closeImage, TextView sevenText,
            ImageView pauseImage, ImageView muteImage, ImageView fullscreenImage, TextView badgeText,
            LinearLayout controlsLayout, TextView titleText, TextView captionText,
            ImageView overlayImage, ImageGridBinding headerBinding, StatsBinding bodyBinding,
            LottieAnimationView loadingAnimation, ActionRowBinding actionBinding, TextView errorText,
            ConstraintLayout contentLayout, View divider, PlayerView playerView,
            MainBinding footerBinding, TextView badgeText2) {
        this.rootView = rootView;
        this.timeText = timeText;
        this.iconImage = iconImage;
        this.thumbnailImage = thumbnailImage;
        this.playImage = playImage;
        this.closeImage = closeImage;
        this.sevenText = sevenText;
        this.pauseImage = pauseImage;
        this.muteImage = muteImage;
        this.fullscreenImage = fullscreenImage;
        this.badgeText = badgeText;
        this.controlsLayout = controlsLayout;
        this.titleText = titleText;
        this.captionText = captionText;
        this.overlayImage = overlayImage;
        this.headerBinding = headerBinding;
        this.bodyBinding = bodyBinding;
        this.loadingAnimation = loadingAnimation;
        this.actionBinding = actionBinding;
        this.errorText = errorText;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.playerView = playerView;
        this.footerBinding = footerBinding;
        this.badgeText2 = badgeText2;
    }

    @Override
    public View getRoot() {
        // Returns the stored root. Callers that need ConstraintLayout methods use rootView
        // directly.
        return this.rootView;
    }
}
