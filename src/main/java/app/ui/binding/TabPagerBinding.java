/*
 * Concrete TabsBinding that holds a SettingsViewModel but has no per-field change handlers.
 * Setting the model stores it without marking anything dirty, and n only clears the pending flags,
 * so no view is written from this class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.settings.SettingsViewModel;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding extends TabsBinding {
    
    //~: variables :~//
    
    public static final SparseIntArray idMap = new SparseIntArray();
    
    static {
        // Maps five integer keys to the values 1 through 5; the table is static and shared by
        // every instance.
        idMap.put(2131362952, 1);
        idMap.put(2131362356, 2);
        idMap.put(2131362994, 3);
        idMap.put(2131362903, 4);
        idMap.put(2131363090, 5);
    }
    
    public long dirtyFlags;
    
    //~: methods :~//
    
    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (16 == variableId) {
            setViewModel((SettingsViewModel) value);
            return true;
        }
        return false;
    }
    
    @Override
    public final void setViewModel(SettingsViewModel value) {
        // Stores the model only; no dirty bit is set and neither j nor z is called.
        this.viewModel = value;
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            // Bit 2 is the only bit used, and s() reports true from here until n clears it.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int fieldId, Object mutatedObject, int flag) {
        // Always false, because this binding has no per-field change handlers.
        return false;
    }
    
    //~: constructor :~//

    public TabPagerBinding(androidx.databinding.DataBindingComponent binding, View rootView, int fieldCount, ConstraintLayout modeLayout, ImageButton closeView, ConstraintLayout headerLayout, TabLayout tabsView, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView countView, AppCompatTextView pageView, ViewPager2 pagerView) {
        super(binding, rootView, fieldCount, modeLayout, closeView, headerLayout, tabsView, titleView, subtitleView, countView, pageView, pagerView);
    }

}
