/*
 * Abstract base for a binding around one RecyclerView that is driven by a ChordDetectorViewModel
 * and a lifecycle owner. Subclasses implement both setters, and the constructor passes 1 to the
 * superclass and keeps the list view.
 */
package app.ui.binding;

import android.view.View;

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
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final RecyclerView recyclerView;
    
    //~: methods :~//
    
    public abstract void setLifecycleOwner(androidx.lifecycle.LifecycleOwner value);
    public abstract void setItemViewModel(ChordDetectorViewModel value);
    
    //~: constructor :~//

    public ListBinding2(androidx.databinding.DataBindingComponent binding, View rootView, RecyclerView recyclerView) {
        super(binding, rootView, 1);
        this.recyclerView = recyclerView;
    }

}
