package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's layout bindings, as the data binding compiler's ViewDataBinding helpers appear
 * under this name: the subclasses read colours and unbox bound values through it, and fragments
 * inflate a binding with an explicit component.
 */
public abstract class BindingUtils extends ViewDataBinding {

    protected BindingUtils(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected BindingUtils(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** The colour of a resource, read through the view's context. */
    public static int getColor(View view, int resourceId) {
        return getColorFromResource(view, resourceId);
    }

    /** A bound Integer, or 0 when it is null. */
    public static int toInt(Integer boxed) {
        return safeUnbox(boxed);
    }

    /** A bound Integer, or 0 when it is null. */
    public static int safeUnboxInt(Integer boxed) {
        return safeUnbox(boxed);
    }

    /** A bound Boolean, or false when it is null. */
    public static boolean toBoolean(Boolean boxed) {
        return safeUnbox(boxed);
    }

    /** Inflates a data binding layout with the given component. */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent);
    }
}
