/*
 * Abstract binding for a layout with one exposed FrameLayout, with no variables and no observable
 * slots passed to the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import com.lorsaria.amped.R;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;

public abstract class FrameBinding extends BindingUtils 
{
    public static final int NO_FLAGS = 0;
    public final FrameLayout frameLayout;
    
    public FrameBinding(final DataBindingComponent bindingComponent, final View view, final FrameLayout frameLayout) {
        super(bindingComponent, view, 0);
        this.frameLayout = frameLayout;
    }

    /** Inflates activity_tuner, the layout this binding is generated for. */
    public static FrameBinding inflate(final LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_tuner, null, false);
    }
}
