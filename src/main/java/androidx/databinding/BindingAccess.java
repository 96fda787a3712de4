package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The app's mapper (com.lorsaria.amped.DataBinderMapperImpl) builds each binding itself, as R8 left
 * it after inlining the generated constructors; these ViewDataBinding members are protected, so it
 * reaches them from this package.
 */
public final class BindingAccess {
    private BindingAccess() {
    }

    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    public static void setRootTag(ViewDataBinding binding, View view) {
        binding.setRootTag(view);
    }

    /** Links an included layout's binding to the binding that contains it. */
    public static void setContainedBinding(ViewDataBinding container, ViewDataBinding included) {
        container.setContainedBinding(included);
    }
}
