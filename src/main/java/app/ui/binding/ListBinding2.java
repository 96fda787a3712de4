/*
 * Abstract base for a binding around one RecyclerView that is driven by a ChordDetectorViewModel
 * and a lifecycle owner. Subclasses implement both setters, and the constructor passes 1 to the
 * superclass and keeps the list view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import com.lorsaria.amped.R;

import androidx.recyclerview.widget.RecyclerView;

import app.chord.ChordDetectorViewModel;

public abstract class ListBinding2 extends androidx.databinding.ViewDataBinding {
    
    //~: constants :~//
    
    public static final int defaultState;
    
    static {
        defaultState = 0;
    }
    
    //~: variables :~//
    
    public ChordDetectorViewModel itemViewModel;
    public androidx.lifecycle.LifecycleOwner listLifecycleOwner;
    public final RecyclerView recyclerView;
    
    //~: methods :~//
    
    public abstract void setListLifecycleOwner(androidx.lifecycle.LifecycleOwner value);
    public abstract void setItemViewModel(ChordDetectorViewModel value);

    /** Inflates activity_chord_test through data binding, as the compiler generates it. */
    public static ListBinding2 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_chord_test, null, false, DataBindingUtil.getDefaultComponent());
    }
    
    //~: constructor :~//

    public ListBinding2(androidx.databinding.DataBindingComponent binding, View rootView, RecyclerView recyclerView) {
        super(binding, rootView, 1);
        this.recyclerView = recyclerView;
    }

}
