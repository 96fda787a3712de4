/*
 * Abstract binding for a layout with three image views and a recycler view, holding a lifecycle
 * owner and a VeldeViaSagaViewModel that the subclass uses to fill the list.
 */
package app.ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.lorsaria.amped.R;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.solberix.VeldeViaSagaViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageListBinding extends ViewDataBinding
{
    public static final int NO_FLAGS = 0;
    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final RecyclerView recyclerView;
    public VeldeViaSagaViewModel viewModel;
    
    public ImageListBinding(final DataBindingComponent bindingComponent, final View view, final ImageView imageOne, final ImageView imageTwo, final ImageView imageThree, final RecyclerView recyclerView) {
        // Reserves one observable slot; ImageListBindingImpl uses slot 0 for the view model's
        // lessonItems source.
        super(bindingComponent, view, 1);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.recyclerView = recyclerView;
    }
    
    public abstract void bindLifecycle(androidx.lifecycle.LifecycleOwner p0);
    
    public abstract void setViewModel(VeldeViaSagaViewModel p0);

    /** Inflates fragment_famous_song_saga through data binding, as the compiler generates it. */
    public static ImageListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<ImageListBinding>inflateInternal(inflater,
                R.layout.fragment_famous_song_saga, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
