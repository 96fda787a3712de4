/*
 * Abstract base holding an input view, a counter view and an untyped view model. Its three
 * constructors accept an EditText with a TextView, two ImageViews, or two TextViews, and pass 3, 0
 * and 3 to the superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class InputBinding extends androidx.databinding.ViewDataBinding {
    
    //~: variables :~//
    
    public final View inputView;
    public final View counterView;
    
    public Object viewModel;
    
    //~: constructor :~//

    public InputBinding(androidx.databinding.DataBindingComponent binding, View rootView, EditText inputView, TextView counterView) {
        super(binding, rootView, 3);
        this.inputView = inputView;
        this.counterView = counterView;
    }

    public InputBinding(androidx.databinding.DataBindingComponent binding, View rootView, ImageView inputView, ImageView counterView) {
        super(binding, rootView, 0);
        this.inputView = inputView;
        this.counterView = counterView;
    }

    /**
     * The parameters come counter first and input second, the reverse of the other two
     * constructors.
     */
    public InputBinding(androidx.databinding.DataBindingComponent binding, View rootView, TextView counterView, TextView inputView) {
        super(binding, rootView, 3);
        this.counterView = counterView;
        this.inputView = inputView;
    }

}
