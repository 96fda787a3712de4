/*
 * Binding of score_view (included by fragment_lesson): shows the ScoreViewModel's current score
 * in its one TextView. Bit 0x1 marks a scoreData change, 0x2 a new model and 0x4 a full rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import viewmodels.ScoreViewModel;

/**
 * Registers one local field, slot 0, which executeBindings points at the current model's scoreData
 * LiveData.
 */
public final class CounterTitleBinding extends BaseTitleBinding {

    /**
     * Starts at -1 with every bit set, so the first executeBindings fills the text even before
     * setData or invalidateAll is called.
     */
    public long dirtyFlags = -1L;

    public ScoreViewModel data;

    public CounterTitleBinding(DataBindingComponent bindingComponent, View root, TextView titleView) {
        super(bindingComponent, root, 1, titleView);
    }

    @Override
    public void setData(ScoreViewModel data) {
        this.data = data;
        synchronized (this) {
            // Every read and write of the flags happens under this lock, so a bit set here during
            // executeBindings's read-and-clear causes another pass instead of being lost.
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any ScoreViewModel is taken whatever variableId is. Other values return false, telling
        // the caller the variable is not part of this layout.
        if (value instanceof ScoreViewModel) {
            setData((ScoreViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with fieldId 0, a new LiveData value, marks the binding dirty. Returning
        // true makes the framework schedule the rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 0x7 covers all three bits, so a score change, a new model or invalidateAll each refresh
        // the text.
        if ((flags & 0x7L) != 0L) {
            ScoreViewModel model = data;
            MutableLiveData<Integer> score = model != null ? model.getScoreData() : null;
            // Re-registering on every pass moves the observer from an earlier model's LiveData to
            // the current one. A null model leaves slot 0 unobserved.
            updateLiveDataRegistration(0, score);
            Integer value = score != null ? score.getValue() : null;
            // A score of 42 shows "42". A null model or an unset score gives null text.
            TextViewBindingAdapter.setText(titleView, value != null ? String.valueOf(value) : null);
        }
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
            // Assigns 0x4 rather than OR-ing it in. That bit alone passes the 0x7 test in
            // executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
