/*
 * Binding of activity_playground (ListPairBinding): stores the PlaygroundViewModel and the activity.
 * The layout binds no expressions; its ComposeView is looked up by the activity itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.playground2.PlaygroundViewModel;
import com.lorsaria.amped.audioplayground.PlaygroundActivity;

/**
 * Keeps both variables without any dirty bit of its own, because no binding expression reads them.
 */
public final class DetailBinding3 extends ListPairBinding {

    public long mDirtyFlags = -1L;

    public DetailBinding3(DataBindingComponent bindingComponent, View root) {
        // A count of 1 makes mapBindings collect only index 0, the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private DetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing observable is ever registered.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Tags the root so the framework can find this binding again from the view.
        setRootTag(root);
        // Schedules the first binding pass. Here that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void setViewModel(PlaygroundViewModel viewModel) {
        // Stores the value without setting a flag or requesting a rebind, since nothing on screen
        // depends on it.
        this.mViewModel = viewModel;
    }

    @Override
    public void setActivity(PlaygroundActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Chooses the setter by the value's type and ignores variableId.
        if (value instanceof PlaygroundViewModel) {
            setViewModel((PlaygroundViewModel) value);
        } else if (value instanceof PlaygroundActivity) {
            setActivity((PlaygroundActivity) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is bound, so a pass only marks the binding clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
