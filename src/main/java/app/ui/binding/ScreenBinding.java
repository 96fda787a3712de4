/*
 * Abstract binding for a large screen layout, holding thirty-nine view and sub-binding fields
 * (texts, frames, icons, Lottie animations, progress bars, a camera PreviewView, a card and a
 * nested title binding) plus three view models set through abstract setters. The constructor only
 * stores what the subclass hands in and reserves four observable slots. The view models are not
 * constructor arguments and stay null until the subclass's setters store them. Reading or binding
 * them is left to the concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import viewmodels.LessonPlaybackViewModel;
import viewmodels.LoopingLessonViewModel;
import viewmodels.ScoreViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ScreenBinding extends ViewDataBinding 
{
    public static final int NO_FLAGS = 0;
    public final TextView actionText;
    public final FrameLayout actionContainer;
    public final FrameLayout actionFrame;
    public final ImageView actionIconOne;
    public final ImageView actionIconTwo;
    public final FrameLayout animationFrame;
    public final TextView badgeLabel;
    public final FrameLayout badgeFrame;
    public final ImageView badgeOne;
    public final TextView badgeText;
    public final FrameLayout contentFrame;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final LottieAnimationView loadingAnimation;
    public final TextView subtitleView;
    public final TextView titleView;
    public final FrameLayout captionFrame;
    public final TextView captionText;
    public final ConstraintLayout rootLayout;
    public final LottieAnimationView rootAnimation;
    public final ViewStubProxy boundState;
    public final ImageView thumbnailView;
    public final LottieAnimationView thumbnailAnimation;
    public final ImageView overlayIcon;
    public final TextView overlayText;
    public final ProgressBar overlayProgress;
    public final TextView footerText;
    public final ConstraintLayout footerLayout;
    public final TextView footerLabel;
    public final BaseTitleBinding boundViewModel;
    public final ImageView extraIconOne;
    public final ImageView extraIconTwo;
    public final ImageView extraIconThree;
    public final ProgressBar extraProgress;
    public final LottieAnimationView extraAnimation;
    public final ImageView extraImage;
    public final MaterialCardView cardView;
    /**
     * A CameraX preview surface, the only camera-related view among these bindings.
     */
    public final PreviewView previewView;
    public final ImageView captionIcon;
    /** The overlay shown while the lesson's result loads; taps on the lesson do not pause under it. */
    public final View resultLoadingView;
    /**
     * The views under the names the lesson's game code uses: the track the notes move on, the
     * countdown, the camera preview of a recording and the three stars over the progress bar.
     */
    public final ConstraintLayout gameViewParent;
    public final LottieAnimationView counterAnimationView;
    public final PreviewView viewFinder;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    /**
     * These three fields are not final and the constructor never sets them, so they are null until
     * setFooterModel, setHeaderModel and setListModel run.
     */
    public LessonPlaybackViewModel footerModel;
    public LoopingLessonViewModel headerModel;
    public ScoreViewModel listModel;

    /**
     * Parameters follow a different order from the field declarations, and many share a type
     * (twelve ImageViews, nine TextViews, six FrameLayouts and four Lottie views), so swapping two
     * arguments of the same type still compiles and binds the wrong view.
     */
    public ScreenBinding(final DataBindingComponent bindingComponent, final View view, final TextView titleView, final FrameLayout contentFrame, final ImageView iconOne, final ImageView iconTwo, final TextView subtitleView, final FrameLayout animationFrame, final LottieAnimationView loadingAnimation, final ImageView badgeOne, final TextView badgeText, final FrameLayout badgeFrame, final TextView badgeLabel, final FrameLayout captionFrame, final ImageView captionIcon, final TextView captionText, final FrameLayout actionFrame, final ImageView actionIconOne, final ImageView actionIconTwo, final TextView actionText, final FrameLayout actionContainer, final ConstraintLayout rootLayout, final LottieAnimationView rootAnimation, final ViewStubProxy boundState, final ImageView thumbnailView, final LottieAnimationView thumbnailAnimation, final ImageView overlayIcon, final TextView overlayText, final ProgressBar overlayProgress, final TextView footerText, final ConstraintLayout footerLayout, final TextView footerLabel, final BaseTitleBinding boundViewModel, final ImageView extraIconOne, final ImageView extraIconTwo, final ImageView extraIconThree, final ProgressBar extraProgress, final LottieAnimationView extraAnimation, final ImageView extraImage, final MaterialCardView cardView, final PreviewView previewView, final View resultLoadingView) {
        // Four observable slots are reserved for the subclass's source registrations.
        super(bindingComponent, view, 4);
        this.titleView = titleView;
        this.resultLoadingView = resultLoadingView;
        this.contentFrame = contentFrame;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.subtitleView = subtitleView;
        this.animationFrame = animationFrame;
        this.loadingAnimation = loadingAnimation;
        this.badgeOne = badgeOne;
        this.badgeText = badgeText;
        this.badgeFrame = badgeFrame;
        this.badgeLabel = badgeLabel;
        this.captionFrame = captionFrame;
        this.captionIcon = captionIcon;
        this.captionText = captionText;
        this.actionFrame = actionFrame;
        this.actionIconOne = actionIconOne;
        this.actionIconTwo = actionIconTwo;
        this.actionText = actionText;
        this.actionContainer = actionContainer;
        this.rootLayout = rootLayout;
        this.rootAnimation = rootAnimation;
        this.boundState = boundState;
        this.thumbnailView = thumbnailView;
        this.thumbnailAnimation = thumbnailAnimation;
        this.overlayIcon = overlayIcon;
        this.overlayText = overlayText;
        this.overlayProgress = overlayProgress;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.footerLabel = footerLabel;
        this.boundViewModel = boundViewModel;
        this.extraIconOne = extraIconOne;
        this.extraIconTwo = extraIconTwo;
        this.extraIconThree = extraIconThree;
        this.extraProgress = extraProgress;
        this.extraAnimation = extraAnimation;
        this.extraImage = extraImage;
        this.cardView = cardView;
        this.previewView = previewView;
        this.gameViewParent = rootLayout;
        this.counterAnimationView = loadingAnimation;
        this.viewFinder = previewView;
        this.star1 = extraIconOne;
        this.star2 = extraIconTwo;
        this.star3 = extraIconThree;
    }

    /**
     * Each model setter is abstract, so the subclass decides how the model is stored and which
     * dirty bit it marks.
     */
    public abstract void setFooterModel(LessonPlaybackViewModel p0);

    public abstract void setHeaderModel(LoopingLessonViewModel p0);

    public abstract void setListModel(ScoreViewModel p0);
}
