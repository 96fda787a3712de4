/*
 * View binding of the share-video sheet: the camera preview and the recorded video, the caption
 * and subtitle texts, the action, tertiary and start buttons, a progress bar, the top and bottom panels
 * and the included campaign toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lorsaria.amped.R;

/**
 * Every view is looked up once in bind, and the binding only keeps the references.
 */
public final class FullscreenPlayerBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootView;
    public final Button actionButton;
    public final ConstraintLayout bottomPanel;
    public final TextView captionText;
    public final PreviewView previewView;
    public final ProgressBar progressBar;
    public final TextView subtitleText;
    public final Button tertiaryButton;
    public final Button startButton;
    public final Button shareButton;
    /**
     * The included toolbar, bound through its own binding class from the view with id
     * toolbar_binding.
     */
    public final ShareToolbarBinding toolbarBinding;
    public final ConstraintLayout topLayout;
    public final VideoView videoView;

    /**
     * Private, so bind is the only way to create an instance. The parameters put startButton and
     * shareButton last, after videoView, unlike the field order.
     */
    private FullscreenPlayerBinding(ConstraintLayout rootView, Button actionButton,
            ConstraintLayout bottomPanel, TextView captionText, PreviewView previewView,
            ProgressBar progressBar, TextView subtitleText, Button tertiaryButton,
            ShareToolbarBinding toolbarBinding, ConstraintLayout topLayout, VideoView videoView,
            Button startButton, Button shareButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.bottomPanel = bottomPanel;
        this.captionText = captionText;
        this.previewView = previewView;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.tertiaryButton = tertiaryButton;
        this.toolbarBinding = toolbarBinding;
        this.topLayout = topLayout;
        this.videoView = videoView;
        this.startButton = startButton;
        this.shareButton = shareButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FullscreenPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the layout's own root is returned and not the parent.
        // Passing parent still gives the root its layout params.
        View root = inflater.inflate(R.layout.fragment_share_video, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FullscreenPlayerBinding bind(View rootView) {
        // The root must be a ConstraintLayout. Each require's type comes from the matching
        // parameter, so a view of another class throws ClassCastException. The lookups run in
        // argument order, so the first missing id, e.g. caption_text, is the one reported.
        return new FullscreenPlayerBinding((ConstraintLayout) rootView,
                require(rootView, R.id.action_button),
                require(rootView, R.id.bottom_panel),
                require(rootView, R.id.caption_text),
                require(rootView, R.id.preview_view),
                require(rootView, R.id.progress_bar),
                require(rootView, R.id.subtitle_text),
                require(rootView, R.id.tertiary_button),
                ShareToolbarBinding.bind(require(rootView, R.id.toolbar_binding)),
                require(rootView, R.id.top_layout),
                require(rootView, R.id.video_view),
                require(rootView, R.id.start_button),
                require(rootView, R.id.share_button));
    }

    /** The view with this id under rootView; a missing one throws naming its id. */
    static <T extends View> T require(View rootView, int id) {
        // findChildViewById searches the root's children and not the root itself.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message carries the full resource name, e.g. "Missing required view with ID:
            // <package>:id/caption_text".
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
