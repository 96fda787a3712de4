/*
 * Binds a row of one icon and two text views to three LiveData resource ids held by a
 * CounterViewModel. Setting the variable and LiveData callbacks only raise bits in dirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits, re-reads just the
 * affected fields and re-points their observers. It then resolves title and subtitle ids to text
 * through the root view's context, shows an empty string for a null id, and writes only the views
 * whose bits were raised.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.binding.BindingAdaptersKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.troubleshooting.pages.CounterViewModel;
import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;

public final class SummaryRowBinding extends SingleFieldBinding {

    /**
     * Bits 1, 2 and 4 mark the subtitle, title and icon LiveData as changed, 8 marks a new view
     * model and 16 forces a full rebind. executeBindings adds 0x20 or 0x40 for a missing or
     * present title id, and 0x80 or 0x100 for the subtitle. Starting at -1 leaves every bit set
     * until invalidateAll replaces it.
     */
    public long dirtyFlags;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    public SummaryRowBinding(DataBindingComponent component, View root) {
        // Reserves three observable slots, matching the LiveData registrations 0, 1 and 2 in
        // executeBindings.
        super(component, root, 3);
        dirtyFlags = -1L;

        // Four mapped views come back in a fixed order: root container, icon, title and subtitle.
        Object[] bindings = BindingUtils.mapBindings(component, root, 4, null, null);

        LinearLayout container = (LinearLayout) bindings[0];
        container.setTag(null);

        ImageView iconView = (ImageView) bindings[1];
        iconView.setTag(null);
        this.iconView = iconView;

        TextView titleView = (TextView) bindings[2];
        titleView.setTag(null);
        this.titleView = titleView;

        TextView subtitleView = (TextView) bindings[3];
        subtitleView.setTag(null);
        this.subtitleView = subtitleView;

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 16 is accepted. Any other id returns false and leaves the data and
        // flags untouched.
        if (16 == variableId) {
            this.data = (CounterViewModel) value;
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            notifyPropertyChanged(16);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long localFlags;
        // Takes the snapshot and clears the bits under the lock, so a change that arrives while
        // binding runs sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            localFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CounterViewModel viewModel = (CounterViewModel) this.data;
        Integer subtitleResId = null;
        int subtitleValid = 1;
        Integer titleResId = null;
        int titleValid = 1;
        Integer iconResId = null;

        // Each field mask, 0x19, 0x1a or 0x1c, is the field's own bit plus 8 and 16, so a new view
        // model or a full rebind re-reads all three fields.
        if ((0x1fL & localFlags) != 0L) {
            long branch = localFlags & 0x19L;
            if (branch != 0L) {
                MutableLiveData<Integer> data = viewModel != null ? viewModel.getSubtitleRes() : null;
                // Points slot 0 at the current subtitle LiveData, or at none when the view model
                // is null, so a replaced view model stops being observed.
                updateLiveDataRegistration(0, data);
                subtitleResId = data != null ? data.getValue() : null;
                subtitleValid = subtitleResId != null ? 1 : 0;
                if (branch != 0L) {
                    // Records whether the subtitle id was present, so the later steps either
                    // resolve the resource or fall back to empty text.
                    localFlags |= subtitleValid != 0 ? 0x100L : 0x80L;
                }
            }

            // Example: a title change alone gives flags 2. 2 & 0x1a is nonzero, while 2 & 0x19 and
            // 2 & 0x1c are zero, so only the title is re-read and only titleView is written.
            branch = localFlags & 0x1aL;
            if (branch != 0L) {
                MutableLiveData<Integer> data = viewModel != null ? viewModel.getTitleRes() : null;
                updateLiveDataRegistration(1, data);
                titleResId = data != null ? data.getValue() : null;
                titleValid = titleResId != null ? 1 : 0;
                if (branch != 0L) {
                    localFlags |= titleValid != 0 ? 0x40L : 0x20L;
                }
            }

            if ((localFlags & 0x1cL) != 0L) {
                MutableLiveData<Integer> data = viewModel != null ? viewModel.getIconRes() : null;
                updateLiveDataRegistration(2, data);
                iconResId = data != null ? data.getValue() : null;
            }
        }

        CharSequence title = null;
        if ((localFlags & 0x40L) != 0L) {
            // This step is reached only when 0x40 was set, which means titleResId is not null
            // here.
            int resId = BindingUtils.safeUnboxInt(titleResId);
            title = getRoot().getContext().getText(resId);
        }

        CharSequence subtitle = null;
        if ((localFlags & 0x100L) != 0L) {
            int resId = BindingUtils.safeUnboxInt(subtitleResId);
            subtitle = getRoot().getContext().getText(resId);
        }

        // A missing resource id shows an empty text
        long titleBranch = localFlags & 0x1aL;
        // titleValid starts at 1, so the empty text applies only when the title was actually
        // re-read and found null.
        if (titleBranch != 0L && titleValid == 0) {
            title = "";
        }

        long subtitleBranch = localFlags & 0x19L;
        if (subtitleBranch != 0L && subtitleValid == 0) {
            subtitle = "";
        }

        if ((localFlags & 0x1cL) != 0L) {
            // Runs whenever the icon field was re-read, even when its id came back null.
            BindingAdaptersKt.setImageResId(this.iconView, iconResId);
        }

        if (titleBranch != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }

        if (subtitleBranch != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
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
            // Replaces the bits rather than adding to them. 16 lies in every field mask, so the
            // next pass re-reads all three fields.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object observable, int status) {
        switch (fieldId) {
            case 0:
                // Field ids equal the registration slots: 0 is the subtitle, 1 the title and 2 the
                // icon. Only status 0 marks a field dirty; other statuses return false.
                if (status == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (status == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (status == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
