/*
 * Abstract binding for a layout with one ConstraintLayout container and no observed LiveData, as
 * the local field count of 0 shows; DEFAULT_VALUE is a public constant 0.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lorsaria.amped.R;
import app.databinding.BindingUtils;

public abstract class ChapterRootBinding extends BindingUtils {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout container;

    static {
        DEFAULT_VALUE = 0;
    }

    public ChapterRootBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }

    /** Inflates activity_settings through data binding, as the compiler generates it. */
    public static ChapterRootBinding inflate(LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.<ChapterRootBinding>inflateInternal(inflater,
                R.layout.activity_settings, null, false, DataBindingUtil.getDefaultComponent());
    }


}
