/*
 * Abstract binding holding an artwork item's image and text views for subclasses to fill. Its two
 * constructors fit different layouts: one with a FrameLayout root and eight observed fields, one
 * with TextViews in the progress slots and none observed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;

public abstract class ArtworkItemBinding extends BindingUtils {
    public final ImageView artwork;
    public final TextView label;

    public ArtworkItemBinding(DataBindingComponent _bindingComponent, View _root, ImageView artwork, ImageView thumbnail, FrameLayout root, ImageView backgroundImage, ImageView progressViewBackground, ImageView progressView, TextView timeLabel) {
        super(_bindingComponent, _root, 8);
        // The timeLabel argument is stored in label, not in the timeLabel field.
        this.thumbnail = thumbnail;
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.progressViewBackground = progressViewBackground;
        this.progressView = progressView;
        this.artwork = artwork;
        this.label = timeLabel;
    }

    public ArtworkItemBinding(DataBindingComponent _bindingComponent, View _root, ImageView artwork, TextView label, ImageView thumbnail, ImageView backgroundImage, TextView progressViewBackground, TextView progressView) {
        // root stays null here, and the two TextViews go into the View-typed progress fields.
        super(_bindingComponent, _root, 0);
        this.artwork = artwork;
        this.label = label;
        this.thumbnail = thumbnail;
        this.backgroundImage = backgroundImage;
        this.progressViewBackground = progressViewBackground;
        this.progressView = progressView;
    }

    public final ImageView thumbnail;

    public Object root;

    public final ImageView backgroundImage;

    public final View progressViewBackground;

    public final View progressView;

    public Object timeLabel;
}
