package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorsaria.amped.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintBaseBinding extends ViewDataBinding {

    public static final int BASE_INDEX = 0;

    public final ConstraintLayout rootLayout;

    public ConstraintBaseBinding(androidx.databinding.DataBindingComponent appComponent, View root, ConstraintLayout rootLayout) {
        super(appComponent, root, BASE_INDEX);
        this.rootLayout = rootLayout;
    }

    /** Inflates activity_onboard through data binding, as the compiler generates it. */
    public static ConstraintBaseBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<ConstraintBaseBinding>inflateInternal(inflater,
                R.layout.activity_onboard, null, false, DataBindingUtil.getDefaultComponent());
    }

}
