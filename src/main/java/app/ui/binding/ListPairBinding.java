/*
 * Binding base of the audio playground screen: it holds the PlaygroundViewModel and the activity
 * as bindable variables, which the subclass stores through the setters. The layout's ComposeView
 * (compose_view0) is looked up by the activity itself after setContentView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.playground2.PlaygroundViewModel;
import com.lorsaria.amped.R;
import com.lorsaria.amped.audioplayground.PlaygroundActivity;

public abstract class ListPairBinding extends ViewDataBinding {

    protected PlaygroundViewModel mViewModel;

    protected PlaygroundActivity mActivity;

    public ListPairBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(PlaygroundViewModel viewModel);

    public abstract void setActivity(PlaygroundActivity activity);

    public PlaygroundViewModel getViewModel() {
        return mViewModel;
    }

    public PlaygroundActivity getActivity() {
        return mActivity;
    }

    public static ListPairBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<ListPairBinding>inflateInternal(inflater, R.layout.activity_playground,
                null, false, DataBindingUtil.getDefaultComponent());
    }
}
