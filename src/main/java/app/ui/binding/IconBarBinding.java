/*
 * Holds four icons, a container and a caption for a layout with no binding expressions. It
 * reserves no observable slots and keeps no dirty state, so subclasses only expose the located
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;

public abstract class IconBarBinding extends BindingUtils {

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final ImageView fourthIcon;

    public final ConstraintLayout container;

    public final TextView caption;

    /**
     * Records the same zero slot count that the constructor passes to the base class.
     */
    public static final int numBindings = 0;

    public IconBarBinding(DataBindingComponent component, View root, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, ConstraintLayout container, TextView caption) {
        super(component, root, 0);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.container = container;
        this.caption = caption;
    }
}
