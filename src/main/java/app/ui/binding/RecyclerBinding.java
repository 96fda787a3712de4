/*
 * Abstract base for a binding around one RecyclerView that is driven by a SkillsViewModel and a
 * lifecycle owner. Subclasses implement the two setters, and the constructor passes 1 to the
 * superclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import skills.SkillsViewModel;

public abstract class RecyclerBinding extends androidx.databinding.ViewDataBinding {
    
    //~: constants :~//
    
    public static final int defaultState;
    
    static {
        defaultState = 0;
    }
    
    //~: variables :~//
    
    public SkillsViewModel listViewModel;
    /**
     * Assigned by a subclass's setListLifecycleOwner and passed along when the list is rebound.
     */
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final RecyclerView recyclerView;
    
    //~: methods :~//
    
    public abstract void setListLifecycleOwner(androidx.lifecycle.LifecycleOwner value);
    public abstract void setListViewModel(SkillsViewModel value);
    
    //~: constructor :~//

    public RecyclerBinding(androidx.databinding.DataBindingComponent binding, View rootView, RecyclerView recyclerView) {
        super(binding, rootView, 1);
        this.recyclerView = recyclerView;
    }

    /** Inflates fragment_skills_parent through data binding, as the compiler generates it. */
    public static RecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<RecyclerBinding>inflateInternal(inflater,
                com.lorsaria.amped.R.layout.fragment_skills_parent, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
