/*
 * Abstract binding holding four ImageView fields and a label TextView in constructor order; it
 * passes 0 to the h_2 constructor and declares no variables, leaving dirty tracking to subclasses
 * such as ThumbnailGridBinding.
 */
package app.ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.lorsaria.amped.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding extends ViewDataBinding {
    public final ImageView thumbStart;
    public final ImageView thumbEnd;
    public final ImageView thumbCenter;
    public final ImageView thumbBadge;
    public final TextView labelText;
    public static final int sDefaultState = 0;

    /**
     * Views are matched by position, so the four same-typed ImageView arguments must arrive in the
     * field order shown.
     */
    public ImageRowBinding(DataBindingComponent bindingComponent, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView) {
        super(bindingComponent, view, 0);
        this.thumbStart = imageView;
        this.thumbEnd = imageView2;
        this.thumbCenter = imageView3;
        this.thumbBadge = imageView4;
        this.labelText = textView;
    }

    /** Inflates fragment_trouble_shooting through data binding, as the compiler generates it. */
    public static ImageRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<ImageRowBinding>inflateInternal(inflater,
                R.layout.fragment_trouble_shooting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
