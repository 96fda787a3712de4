/*
 * Binds the first item of a guide's lesson carousel (GuideTitleState, layout guide_title_view):
 * the guide's image, whose address the item holds. Written for the guide saga's list, whose
 * adapter binds each item through the data binding of its layout (variable 16, the item).
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdaptersKt;
import app.guide.GuideTitleState;
import com.lorsaria.amped.R;

public final class GuideTitleBinding extends ViewDataBinding {

    public final ImageView imageView;
    public GuideTitleState item;
    private long dirtyFlags = -1L;

    public GuideTitleBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        final Object[] bindings = mapBindings(component, root, 2, null, null);
        ((View) bindings[0]).setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 16) return false;
        item = (GuideTitleState) value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        BindingAdaptersKt.setImageUrl(imageView, R.drawable.ic_default_banner, null, item != null ? item.title.getValue() : null, true, false);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
