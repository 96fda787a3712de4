/*
 * Binds a TitleState's observed name to a single TextView. E stores the state, x routes changes of
 * observed field 0 to a bit, and n copies the current name into nameView whenever any bit is
 * pending. The constructor looks up the views, and u then seeds a full pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.playground2.HeaderItem;

public final class TitleTextBinding extends SingleFieldBinding {
    
    //~: variables :~//
    
    public final TextView nameView;

    /**
     * Starts at -1 (all bits set), but u() in the constructor overwrites it with 4. Bits: 1 name
     * changed, 2 state replaced, 4 full refresh.
     */
    public long dirtyFlags = -1L;
    
    //~: methods :~//
    
    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (16 == variableId) {
            this.data = (HeaderItem) value;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(16);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        HeaderItem data = (HeaderItem) this.data;
        androidx.lifecycle.MutableLiveData<String> dataNullableName = null;
        String dataOutputName = null;

        // Mask 7 covers all three bits, so any pending change re-reads the name. With a null state
        // or a null name source, null is passed on to the view.
        if ((dirtyFlags & 7L) != 0L) {
            // The bound item (HeaderItem, the playground's title row) holds its title as plain
            // text, so slot 0 observes nothing.
            updateLiveDataRegistration(0, dataNullableName);
            if (data != null) {
                dataOutputName = data.getTitle();
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, dataOutputName);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int fieldId, Object mutatedObject, int flag) {
        switch (fieldId) {
            case 0:
                return onChangeMutatedData((androidx.lifecycle.MutableLiveData<String>) mutatedObject, flag);
            default:
                return false;
        }
    }
    
    private boolean onChangeMutatedData(androidx.lifecycle.MutableLiveData<String> mutatedLiveValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1l;
            }
            return true;
        }
        return false;
    }
    
    //~: constructor :~//

    public TitleTextBinding(androidx.databinding.DataBindingComponent binding, View rootView) {
        super(binding, rootView, 1);
        // Element 0 of the array is the root ConstraintLayout and element 1 is the name TextView;
        // the tags of both are cleared after lookup.
        final Object[] bindings = mapBindings(binding, rootView, 2, null, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        nameView = (TextView) bindings[1];
        nameView.setTag(null);

        setRootTag(rootView);
        // u replaces the initial -1 with 4, so s() reports pending work as soon as construction
        // finishes.
        invalidateAll();
    }

}
