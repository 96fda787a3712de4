/*
 * Binds a lesson playback control panel to a LessonPlaybackViewModel through view data binding.
 * Seven LiveData values each own one bit in dirtyFlags: hint, controls and guide visibility,
 * selected section, section index, speed and the guitar flag. A view-model swap sets bit 128 and
 * invalidateAll sets bit 256, and either bit refreshes every value. executeBindings takes a
 * snapshot of the flags, reads only the LiveData whose bits are set and then pushes the results
 * into the views. Clicks pass through IndexClickListener instances into onIndexClicked, which
 * writes back into the view model's LiveData or calls its methods, so the state flows in a loop.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorsaria.amped.gameview.widget.MultiSlider;

import app.binding.BindingAdaptersKt;
import app.click.IndexClickListener;
import viewmodels.LessonPlaybackViewModel;
import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;
import androidx.appcompat.content.res.AppCompatResources;

public final class PlayerControlsBinding extends SliderPanelBinding implements IndexClickListener.IndexCallback {
    /**
     * Maps view ids that carry no binding expression to their slots in the array that mapBindings
     * fills, and is built once in the static block.
     */
    public static final SparseIntArray indexByViewId;
    /**
     * Bits 0–6 mark changed LiveData fields with the same numbers, bit 7 (128) marks a new view
     * model and bit 8 (256) marks a full rebind. Every change is made under synchronized(this)
     * because field callbacks and executeBindings can touch it from different paths.
     */
    public long dirtyFlags;
    public final TextView speed075Label;
    public final TextView speed050Label;
    public final TextView speed100Label;
    public final ImageView playIcon;
    public final TextView playLabel;
    public final AppCompatButton resetButton;
    public final IndexClickListener onPanelClick;
    public final IndexClickListener onRootClick;
    public final IndexClickListener onNextClick;
    public final IndexClickListener onPrevClick;
    public final IndexClickListener onSpeed075Click;
    public final IndexClickListener onResetClick;
    public final IndexClickListener onPlayClick;
    public final IndexClickListener onLoopClick;
    public final IndexClickListener onSpeed100Click;
    public final IndexClickListener onStopClick;
    public final IndexClickListener onSpeed050Click;
    public final IndexClickListener onSeekClick;
    public final IndexClickListener onPauseClick;
    // The layout's bound views under the names this class uses; each is the superclass field
    // passed in the same position of the super call.
    public final LinearLayout playButton;
    public final LinearLayout pauseButton;
    public final LinearLayout stopButton;
    public final ConstraintLayout hintPanel;
    public final LinearLayout prevButton;
    public final LinearLayout loopButton;
    public final LinearLayout playLayout;
    public final LinearLayout panelButton;
    public final LinearLayout nextButton;
    public final ProgressBar sectionIndexBar;
    public final ProgressBar selectedSectionBar;
    public final LinearLayout seekLayout;
    public final ConstraintLayout rootLayout;
    public final LinearLayout controlsPanel;
    public LessonPlaybackViewModel viewModel;

    public PlayerControlsBinding(DataBindingComponent bindingComponent, View rootView) {
        // Fills a 34-entry array with the layout's views by slot index, using indexByViewId for
        // views that have no expression. Each index used in the super call below must match the
        // slot that view occupies.
        this(bindingComponent, rootView, BindingUtils.mapBindings(bindingComponent, rootView, 34, null, indexByViewId));
    }

    private PlayerControlsBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (LinearLayout) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[5], (ConstraintLayout) bindings[6], (LinearLayout) bindings[18], (LinearLayout) bindings[19], (LinearLayout) bindings[10], (LinearLayout) bindings[17], (LinearLayout) bindings[2], (View) bindings[31], (View) bindings[30], (View) bindings[29], (View) bindings[28], (View) bindings[27], (View) bindings[26], (SeekBar) bindings[7], (SeekBar) bindings[8], (LinearLayout) bindings[13], (MultiSlider) bindings[33], (ConstraintLayout) bindings[0], (LinearLayout) bindings[4], (TextView) bindings[21], (TextView) bindings[32], (TextView) bindings[20]);
        this.playButton = buttonOptions;
        this.pauseButton = musicPanel;
        this.stopButton = buttonVolume;
        this.hintPanel = contentLayout;
        this.prevButton = sfxPanel;
        this.loopButton = layoutPanel;
        this.playLayout = layoutRecord;
        this.panelButton = layoutStop;
        this.nextButton = layoutVolume;
        this.sectionIndexBar = sfxSeekBar;
        this.selectedSectionBar = musicSeekBar;
        this.seekLayout = volumePadCard;
        this.rootLayout = super.rootView;
        this.controlsPanel = sfxPaneLayout;
        // Sets every bit so nothing counts as clean before the constructor ends, and invalidateAll
        // at the end then replaces this with just 256.
        this.dirtyFlags = -1L;
        // Clears the tag on each bound view once the views have been mapped into their slots.
        this.playButton.setTag(null);
        this.pauseButton.setTag(null);
        this.stopButton.setTag(null);
        this.hintPanel.setTag(null);
        this.prevButton.setTag(null);
        this.loopButton.setTag(null);
        this.playLayout.setTag(null);
        this.panelButton.setTag(null);
        this.nextButton.setTag(null);
        this.sectionIndexBar.setTag(null);
        // These six views are held only by this class, not by the superclass, so they are pulled
        // out of the array here.
        this.playIcon = (ImageView) bindings[11];
        this.playIcon.setTag(null);
        this.playLabel = (TextView) bindings[12];
        this.playLabel.setTag(null);
        this.speed100Label = (TextView) bindings[14];
        this.speed100Label.setTag(null);
        this.speed075Label = (TextView) bindings[15];
        this.speed075Label.setTag(null);
        this.speed050Label = (TextView) bindings[16];
        this.speed050Label.setTag(null);
        this.resetButton = (AppCompatButton) bindings[9];
        this.resetButton.setTag(null);
        this.selectedSectionBar.setTag(null);
        this.seekLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.controlsPanel.setTag(null);
        this.setRootTag(rootView);
        // Each listener carries a fixed index that onIndexClicked switches on, so changing a
        // number here without changing the matching case reroutes that click.
        this.onPanelClick = new IndexClickListener(this, 11);
        this.onRootClick = new IndexClickListener(this, 6);
        this.onNextClick = new IndexClickListener(this, 2);
        this.onPrevClick = new IndexClickListener(this, 12);
        this.onSpeed075Click = new IndexClickListener(this, 9);
        this.onResetClick = new IndexClickListener(this, 5);
        this.onPlayClick = new IndexClickListener(this, 1);
        this.onLoopClick = new IndexClickListener(this, 13);
        this.onSpeed100Click = new IndexClickListener(this, 8);
        this.onStopClick = new IndexClickListener(this, 4);
        this.onSpeed050Click = new IndexClickListener(this, 10);
        this.onSeekClick = new IndexClickListener(this, 7);
        this.onPauseClick = new IndexClickListener(this, 3);
        // Sets dirtyFlags to 256 and requests a rebind, which makes the first executeBindings
        // attach listeners and read every LiveData.
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int flags) {
        switch (fieldId) {
            case 0:
                if (flags == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                if (flags == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            case 2:
                if (flags == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            case 3:
                if (flags == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            case 4:
                if (flags == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            case 5:
                if (flags == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                    return true;
                }
                return false;
            case 6:
                if (flags == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (16 == variableId) {
            this.setViewModel((LessonPlaybackViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setPanelModel(LessonPlaybackViewModel panelModel) {
        this.mPanelModel = panelModel;
        setViewModel(panelModel);
    }

    public final void setViewModel(LessonPlaybackViewModel viewModel) {
        // The field is assigned before the flag is set, so the rebind that follows reads the new
        // model and re-registers all seven LiveData fields against it.
        this.viewModel = viewModel;
        synchronized (this) {
            // Because every mask in executeBindings includes 128, this one bit forces all seven
            // values to be read again from the new model.
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(16);
        this.requestRebind();
    }

    @Override
    public final void onIndexClicked(int index) {
        LessonPlaybackViewModel viewModel;
        switch (index) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.isPlaybackActive().setValue(Boolean.TRUE);
                }
                break;
            case 2:
                viewModel = this.viewModel;
                // The next button only fires startedEvent while debugEnabled is true, and
                // otherwise the click is ignored.
                if (viewModel != null && viewModel.isDebug()) {
                    viewModel.isStarted().setValue(Boolean.TRUE);
                }
                break;
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // The pause click hides the hint (8 is View.GONE) and posts navigateEvent
                    // before it toggles the controls panel.
                    viewModel.getHintVisibility().setValue(8);
                    viewModel.getNavigateEvent().setValue(Boolean.TRUE);
                    // Toggle the controls panel between visible and gone.
                    androidx.lifecycle.MutableLiveData visibility = viewModel.getControlsVisibility();
                    Integer control_vis = (Integer) visibility.getValue();
                    // Only 8 and 0 flip: 8 becomes 0 and 0 becomes 8, while null or any other
                    // number such as 4 (View.INVISIBLE) leaves the value as it is.
                    if (control_vis == null || control_vis != 8) {
                        if (control_vis != null) {
                            if (control_vis == 0) {
                                visibility.setValue(8);
                            }
                        }
                    } else {
                        visibility.setValue(0);
                    }
                }
                break;
            case 4:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // The stop click always hides the guide and the controls, then toggles the
                    // hint under the same rule as the pause case: 8 becomes 0, 0 becomes 8, and
                    // anything else stays.
                    viewModel.getGuideVisibility().setValue(8);
                    viewModel.getControlsVisibility().setValue(8);
                    // Toggle the hint panel between visible and gone.
                    androidx.lifecycle.MutableLiveData visibility = viewModel.getHintVisibility();
                    Integer hint_vis = (Integer) visibility.getValue();
                    if (hint_vis == null || hint_vis != 8) {
                        if (hint_vis != null) {
                            if (hint_vis == 0) {
                                visibility.setValue(8);
                            }
                        }
                    } else {
                        visibility.setValue(0);
                    }
                }
                break;
            case 5:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // Reset writes 50 to both the selected section and the section index, so both
                    // progress bars move to 50 on the next rebind.
                    viewModel.getSelectedSection().setValue(50);
                    viewModel.getSectionIndex().setValue(50);
                }
                break;
            case 6:
            // A click on the play layout (index 6) and one on the seek layout (index 7) both
            // toggle the guide.
            case 7:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleGuideVisibility();
                }
                break;
            case 8:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // The three speed labels pass exactly 1.0, 0.75 and 0.5, which are the only
                    // values the speed block in executeBindings compares against to mark a label
                    // as selected.
                    viewModel.recordSpeedChange(1.0F);
                }
                break;
            case 9:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.recordSpeedChange(0.75F);
                }
                break;
            case 10:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.recordSpeedChange(0.5F);
                }
                break;
            case 11:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.getDismissEvent().setValue(Boolean.TRUE);
                }
                break;
            case 12:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // The prev button posts TRUE to isLessonReady and the loop button posts TRUE
                    // to isLoading, and no other state changes.
                    viewModel.isLessonReady().setValue(Boolean.TRUE);
                }
                break;
            case 13:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.isLoading().setValue(Boolean.TRUE);
                }
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        // Copies and clears the flags in one locked step, so a change that arrives while the views
        // update sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LessonPlaybackViewModel localViewModel = this.viewModel;
        int localViewModelHintVisibilityJ = 0;
        int localViewModelSelectedSectionJ = 0;
        int localViewModelGuideVisibilityJ = 0;
        Drawable localViewModelIsGuitarEnabledD1 = null;
        int localViewModelIsGuitarEnabledD = 0;
        boolean localViewModelIsGuitarEnabledB = false;
        int innerLinearLayoutClickableRowsColor = 0;
        boolean localViewModelSpeedB = false;
        boolean localViewModelSpeedB0 = false;
        int localViewModelSectionIndexD = 0;
        boolean localViewModelSpeedB1 = false;
        int localViewModelControlsVisibilityJ = 0;
        // 511 covers all nine bits, and each inner mask is 256 | 128 plus one field bit. For
        // example 385 = 256 + 128 + 1 runs the hint block on a full rebind, on a new model or on a
        // hint change.
        if ((localDirtyFlags & 511L) != 0L) {
            if ((localDirtyFlags & 385L) != 0L) {
                androidx.lifecycle.MutableLiveData localViewModelHintVisibility = null;
                if (localViewModel != null) {
                    localViewModelHintVisibility = localViewModel.getHintVisibility();
                }
                // Registers the current hint LiveData in slot 0, which is the same number
                // onFieldChange later reports as fieldId 0. This keeps observation aligned with
                // the model that is set now.
                this.updateLiveDataRegistration(0, localViewModelHintVisibility);
                Integer localViewModelHintVisibilityD = localViewModelHintVisibility != null ? (Integer) localViewModelHintVisibility.getValue() : null;
                localViewModelHintVisibilityJ = BindingUtils.unboxInt(localViewModelHintVisibilityD);
            }
            if ((localDirtyFlags & 386L) != 0L) {
                androidx.lifecycle.MutableLiveData localViewModelSelectedSection = null;
                if (localViewModel != null) {
                    localViewModelSelectedSection = localViewModel.getSelectedSection();
                }
                this.updateLiveDataRegistration(1, localViewModelSelectedSection);
                Integer localViewModelSelectedSectionD1 = localViewModelSelectedSection != null ? (Integer) localViewModelSelectedSection.getValue() : null;
                localViewModelSelectedSectionJ = BindingUtils.unboxInt(localViewModelSelectedSectionD1);
            }
            if ((localDirtyFlags & 388L) != 0L) {
                androidx.lifecycle.MutableLiveData localViewModelIsGuitarEnabled = null;
                if (localViewModel != null) {
                    localViewModelIsGuitarEnabled = localViewModel.isGuitarEnabled();
                }
                this.updateLiveDataRegistration(2, localViewModelIsGuitarEnabled);
                Boolean localViewModelIsGuitarEnabledD2 = localViewModelIsGuitarEnabled != null ? (Boolean) localViewModelIsGuitarEnabled.getValue() : null;
                boolean localViewModelIsGuitarEnabledD3 = BindingUtils.unboxBoolean(localViewModelIsGuitarEnabledD2);
                // These extra bits lie above 511 and only change the local copy, never dirtyFlags.
                if ((localDirtyFlags & 388L) != 0L) {
                    if (localViewModelIsGuitarEnabledD3) {
                        localDirtyFlags |= 0x15400L;
                    } else {
                        localDirtyFlags |= 0xaa00L;
                    }
                }
                // The guitar flag picks one of two play icons, one of two label colours and one of
                // two background colours, and it also makes the play layout clickable only when
                // the flag is false.
                if (localViewModelIsGuitarEnabledD3) {
                    localViewModelIsGuitarEnabledD1 = AppCompatResources.getDrawable(this.playIcon.getContext(), 2131231808);
                } else {
                    localViewModelIsGuitarEnabledD1 = AppCompatResources.getDrawable(this.playIcon.getContext(), 2131231809);
                }
                if (localViewModelIsGuitarEnabledD3) {
                    localViewModelIsGuitarEnabledD = BindingUtils.getColorFromResource(this.playLabel, 2131100526);
                } else {
                    localViewModelIsGuitarEnabledD = BindingUtils.getColorFromResource(this.playLabel, 2131100574);
                }
                localViewModelIsGuitarEnabledB = !localViewModelIsGuitarEnabledD3;
                if (localViewModelIsGuitarEnabledD3) {
                    innerLinearLayoutClickableRowsColor = BindingUtils.getColorFromResource(this.playLayout, 2131099687);
                } else {
                    innerLinearLayoutClickableRowsColor = BindingUtils.getColorFromResource(this.playLayout, 2131100526);
                }
            }
            if ((localDirtyFlags & 392L) != 0L) {
                androidx.lifecycle.MutableLiveData localViewModelGuideVisibility = null;
                if (localViewModel != null) {
                    localViewModelGuideVisibility = localViewModel.getGuideVisibility();
                }
                this.updateLiveDataRegistration(3, localViewModelGuideVisibility);
                Integer localViewModelGuideVisibilityD = localViewModelGuideVisibility != null ? (Integer) localViewModelGuideVisibility.getValue() : null;
                localViewModelGuideVisibilityJ = BindingUtils.unboxInt(localViewModelGuideVisibilityD);
            }
            if ((localDirtyFlags & 400L) != 0L) {
                androidx.lifecycle.MutableLiveData localViewModelSpeed = null;
                if (localViewModel != null) {
                    localViewModelSpeed = localViewModel.getSpeed();
                }
                this.updateLiveDataRegistration(4, localViewModelSpeed);
                Float localViewModelSpeedD = localViewModelSpeed != null ? (Float) localViewModelSpeed.getValue() : null;
                // A null speed becomes 0, which equals none of 0.5, 1.0 or 0.75, so no speed label
                // is marked as selected.
                float localViewModelSpeedD0 = localViewModelSpeedD == null ? 0f : localViewModelSpeedD;
                localViewModelSpeedB = localViewModelSpeedD0 == 0.5f;
                localViewModelSpeedB0 = localViewModelSpeedD0 == 1.0f;
                localViewModelSpeedB1 = localViewModelSpeedD0 == 0.75f;
            }
            if ((localDirtyFlags & 416L) != 0L) {
                androidx.lifecycle.MutableLiveData localViewModelSectionIndex = null;
                if (localViewModel != null) {
                    localViewModelSectionIndex = localViewModel.getSectionIndex();
                }
                this.updateLiveDataRegistration(5, localViewModelSectionIndex);
                Integer localViewModelSectionIndexD1 = localViewModelSectionIndex != null ? (Integer) localViewModelSectionIndex.getValue() : null;
                localViewModelSectionIndexD = BindingUtils.unboxInt(localViewModelSectionIndexD1);
            }
            if ((localDirtyFlags & 448L) != 0L) {
                androidx.lifecycle.MutableLiveData localViewModelControlsVisibility = null;
                if (localViewModel != null) {
                    localViewModelControlsVisibility = localViewModel.getControlsVisibility();
                }
                this.updateLiveDataRegistration(6, localViewModelControlsVisibility);
                Integer localViewModelControlsVisibilityD = localViewModelControlsVisibility != null ? (Integer) localViewModelControlsVisibility.getValue() : null;
                localViewModelControlsVisibilityJ = BindingUtils.unboxInt(localViewModelControlsVisibilityD);
            }
        }
        // Listeners depend on no LiveData, so they are attached only on a full rebind (bit 256)
        // and not on every field change.
        if ((localDirtyFlags & 256L) != 0L) {
            this.playButton.setOnClickListener(this.onPlayClick);
            this.pauseButton.setOnClickListener(this.onPauseClick);
            this.stopButton.setOnClickListener(this.onStopClick);
            this.prevButton.setOnClickListener(this.onPrevClick);
            this.loopButton.setOnClickListener(this.onLoopClick);
            this.panelButton.setOnClickListener(this.onPanelClick);
            this.nextButton.setOnClickListener(this.onNextClick);
            this.speed100Label.setOnClickListener(this.onSpeed100Click);
            this.speed075Label.setOnClickListener(this.onSpeed075Click);
            this.speed050Label.setOnClickListener(this.onSpeed050Click);
            this.resetButton.setOnClickListener(this.onResetClick);
            this.seekLayout.setOnClickListener(this.onSeekClick);
        }
        if ((localDirtyFlags & 385L) != 0L) {
            this.hintPanel.setVisibility(localViewModelHintVisibilityJ);
        }
        if ((localDirtyFlags & 388L) != 0L) {
            this.playLayout.setBackground(new ColorDrawable(innerLinearLayoutClickableRowsColor));
            // The play layout's listener is reattached whenever the guitar flag is read, and the
            // setClickable call below then decides whether a tap goes through.
            this.playLayout.setOnClickListener(this.onRootClick);
            this.playLayout.setClickable(localViewModelIsGuitarEnabledB);
            this.playIcon.setImageDrawable(localViewModelIsGuitarEnabledD1);
            this.playLabel.setTextColor(localViewModelIsGuitarEnabledD);
        }
        if ((localDirtyFlags & 416L) != 0L) {
            ProgressBar progressBar = this.sectionIndexBar;
            // Progress is written only when it differs from what the bar already shows, which
            // avoids redundant updates when the value has not moved.
            if (localViewModelSectionIndexD != progressBar.getProgress()) {
                progressBar.setProgress(localViewModelSectionIndexD);
            }
        }
        if ((localDirtyFlags & 400L) != 0L) {
            BindingAdaptersKt.setSelectedState(this.speed100Label, localViewModelSpeedB0);
            BindingAdaptersKt.setSelectedState(this.speed075Label, localViewModelSpeedB1);
            BindingAdaptersKt.setSelectedState(this.speed050Label, localViewModelSpeedB);
        }
        if ((localDirtyFlags & 386L) != 0L) {
            ProgressBar progressBar = this.selectedSectionBar;
            if (localViewModelSelectedSectionJ != progressBar.getProgress()) {
                progressBar.setProgress(localViewModelSelectedSectionJ);
            }
        }
        if ((localDirtyFlags & 392L) != 0L) {
            this.seekLayout.setVisibility(localViewModelGuideVisibilityJ);
        }
        if ((localDirtyFlags & 448L) != 0L) {
            this.controlsPanel.setVisibility(localViewModelControlsVisibilityJ);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 256 full-rebind bit, counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing into them, since 256 already passes every mask
            // that executeBindings checks.
            this.dirtyFlags = 256L;
        }
        this.requestRebind();
    }

    // View ids without a binding expression, mapped to their slot in the bindings array.
    static {
        // Slots 20 to 33 fill the upper part of the 34-entry array, and the constructor passes 20,
        // 21 and 26 to 33 on to the superclass.
        indexByViewId = new SparseIntArray();
        indexByViewId.put(2131363102, 20);
        indexByViewId.put(2131362957, 21);
        indexByViewId.put(2131362124, 22);
        indexByViewId.put(2131362335, 23);
        indexByViewId.put(2131362591, 24);
        indexByViewId.put(2131362367, 25);
        indexByViewId.put(2131362140, 26);
        indexByViewId.put(2131362139, 27);
        indexByViewId.put(2131362138, 28);
        indexByViewId.put(2131362137, 29);
        indexByViewId.put(2131362136, 30);
        indexByViewId.put(2131362135, 31);
        indexByViewId.put(2131363022, 32);
        indexByViewId.put(2131362733, 33);
    }
}
