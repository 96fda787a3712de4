/*
 * Abstract binding that exposes six image views and a title text view of a grid layout and has no
 * variables of its own; ImageGridBindingImpl supplies the binding methods.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsaria.amped.R;

public abstract class ImageGridBinding extends ViewDataBinding
{
    public static final int NO_FLAGS = 0;
    public final ImageView imageFive;
    public final ImageView imageFour;
    public final ImageView imageOne;
    public final ImageView imageSix;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final TextView titleView;
    
    public ImageGridBinding(final DataBindingComponent bindingComponent, final View view, final ImageView imageOne, final ImageView imageTwo, final ImageView imageThree, final ImageView imageFour, final ImageView imageFive, final ImageView imageSix, final TextView titleView) {
        // Reserves zero slots, so no data source is observed here, and the subclass's
        // onFieldChange always returns false.
        super(bindingComponent, view, 0);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.titleView = titleView;
    }

    /** Binds an inflated fragment_hint_prescreen layout, as data binding generates it. */
    public static ImageGridBinding bind(final View view) {
        return (ImageGridBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_hint_prescreen);
    }
}
