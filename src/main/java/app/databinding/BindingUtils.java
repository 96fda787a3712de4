package app.databinding;

import android.util.SparseIntArray;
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

    /** The SDK the binding runs on, as the generated code checks it before newer setters. */
    public static final int SDK_INT = getBuildSdkInt();

    /** Gathers the layout's bound views (tags binding_N, ids in viewsWithIds) into an indexed array. */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    /** The colour of a resource, read through the view's context. */
    public static int colorOf(View view, int resourceId) {
        return getColorFromResource(view, resourceId);
    }

    /** The colour of a resource, read through the view's context. */
    public static int getColorFromResource(View view, int resourceId) {
        return ViewDataBinding.getColorFromResource(view, resourceId);
    }

    /** A bound Boolean, or false when it is null. */
    public static boolean unboxBoolean(Boolean boxed) {
        return safeUnbox(boxed);
    }

    /** A bound Integer, or 0 when it is null. */
    public static int unboxInt(Integer boxed) {
        return safeUnbox(boxed);
    }

    /** A bound Boolean, or false when it is null. */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /** A bound Integer, or 0 when it is null. */
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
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
