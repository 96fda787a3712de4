/*
 * Drives a four-entry settings menu: each of four text views is styled from one Boolean LiveData
 * in SettingsViewState and, when tapped, sends its index to onIndexClicked. Indices 1 and 4 call
 * showAccountSettings and showAudioSettings on the view model, while 2 and 3 set the four
 * selection flags themselves so that only support or only troubleshooting is true. Those LiveData
 * changes reach onFieldChange, which sets a dirty bit, and executeBindings then recolors only the
 * view whose flag changed; click listeners are attached only after a full invalidate.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LiveData;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;
import app.click.IndexClickListener;
import app.settings.SettingsViewModel;
import app.settings.SettingsViewState;

    public final class MainBinding2 extends TabsBinding implements IndexClickListener.IndexCallback {
       
        /**
         * Maps five view ids to array slots 5 to 9, which the constructor then reads by index.
         */
        public static final SparseIntArray VIEW_IDS;
        
        /**
         * Bits 0x1, 0x2, 0x4 and 0x8 mean the audio, account, support and troubleshooting LiveData
         * changed (slots 0 to 3); 0x10 means a new view model and 0x20 a full invalidate. Each
         * view's mask is its own bit plus 0x10 and 0x20, for example 0x34 for counterView; 0x3F
         * matches any of them.
         */
        public long pendingFlags;
        
        /**
         * One IndexClickListener per view, each carrying the index that onIndexClicked switches
         * on; all are final and built once in the constructor.
         */
        public final IndexClickListener secondListener;
        public final IndexClickListener thirdListener;
        public final IndexClickListener fourthListener;
        public final IndexClickListener firstListener;
        
        public MainBinding2(final DataBindingComponent bindingComponent, final View view) {
            // mapBindings fills a ten-slot array: slots 0 to 4 hold the root and the four text
            // views, and slots 5 to 9 hold the views in VIEW_IDS.
            this(bindingComponent, view, BindingUtils.mapBindings(bindingComponent, view, 10, null, VIEW_IDS));
        }
        
        private MainBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
            // The count 4 matches the four registration slots used in executeBindings. tabLayout
            // and pager are passed as null, so those inherited fields stay null here.
            super(bindingComponent, view, 4, (ConstraintLayout)array[0], (ImageButton)array[9], (ConstraintLayout)array[8], null, (AppCompatTextView)array[1], (AppCompatTextView)array[4], (AppCompatTextView)array[2], (AppCompatTextView)array[3], null);
            this.pendingFlags = -1L;
            final ConstraintLayout constraintLayout = (ConstraintLayout)array[5];
            final Guideline guideline = (Guideline)array[7];
            final AppCompatTextView textView = (AppCompatTextView)array[6];
            this.root.setTag(null);
            this.titleView.setTag(null);
            this.subtitleView.setTag(null);
            this.counterView.setTag(null);
            this.actionView.setTag(null);
            // Listeners are created after the views are tagged and before invalidateAll, so all
            // four fields are assigned before the first rebind that attaches them is requested.
            this.setRootTag(view);
            this.secondListener = new IndexClickListener(this, 2);
            this.thirdListener = new IndexClickListener(this, 3);
            this.fourthListener = new IndexClickListener(this, 4);
            this.firstListener = new IndexClickListener(this, 1);
            this.invalidateAll();
        }
        
        @Override
        public final boolean setVariable(final int n, final Object viewModel) {
            boolean b;
            // Id 16 is routed through setViewModel so that both entry points mark the same bit;
            // other ids return false.
            if (16 == n) {
                this.setViewModel((SettingsViewModel)viewModel);
                b = true;
            }
            else {
                b = false;
            }
            return b;
        }
        
        @Override
        public final void setViewModel(final SettingsViewModel viewModel) {
            this.viewModel = viewModel;
            synchronized (this) {
                // Bit 0x10 matches all four view masks, so a new view model recolors every entry
                // and re-registers all four observers, but it does not reattach the click
                // listeners.
                this.pendingFlags |= 0x10L;
            }
            this.notifyPropertyChanged(16);
            this.requestRebind();
        }
        
        @Override
        public final void onIndexClicked(final int n) {
            // The indices follow the listeners as they are set in executeBindings: 1 from
            // titleView, 2 from counterView, 3 from actionView, 4 from subtitleView. Every case
            // does nothing while viewModel is null.
            switch (n) {
                case 1: {
                    final SettingsViewModel viewModel3 = this.viewModel;
                    if (viewModel3 != null) {
                        // Indices 1 and 4 delegate to the view model and change no flag here.
                        viewModel3.showAccountSettings();
                    }
                    break;
                }
                case 2: {
                    final SettingsViewModel viewModel4 = this.viewModel;
                    if (viewModel4 != null) {
                        // Sets all four flags so that afterwards support is the only true one.
                        // Each setValue on a registered flag reaches onFieldChange as a dirty bit,
                        // and the views are recolored on the next executeBindings.
                        final SettingsViewState state2 = viewModel4.getState();
                        Boolean value = false;
                        state2.isAccountSelected().setValue(value);
                        value = true;
                        state2.isSupportSelected().setValue(value);
                        state2.isTroubleShootingSelected().setValue(false);
                        state2.isAudioSettingsSelected().setValue(false);
                    }
                    break;
                }
                case 3: {
                    final SettingsViewModel viewModel2 = this.viewModel;
                    if (viewModel2 != null) {
                        // Same pattern as index 2, with troubleshooting left as the only true
                        // flag.
                        final SettingsViewState state = viewModel2.getState();
                        Boolean value = false;
                        state.isAccountSelected().setValue(value);
                        state.isSupportSelected().setValue(value);
                        value = true;
                        state.isTroubleShootingSelected().setValue(value);
                        state.isAudioSettingsSelected().setValue(false);
                    }
                    break;
                }
                case 4: {
                    final SettingsViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.showAudioSettings();
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
        
        @Override
        public final void executeBindings() {
            long pendingFlags;
            synchronized (this) {
                pendingFlags = this.pendingFlags;
                this.pendingFlags = 0L;
            }
            final SettingsViewModel viewModel = this.viewModel;
            int n;
            // Text color, then background color, for each view: n and n2 for subtitleView, n6 and
            // n5 for titleView, n3 and n12 for counterView, n13 and n15 for actionView.
            int n2;
            int n3;
            int n5;
            int n6;
            int n12;
            int n13;
            int n15;
            // 0x3F means at least one view needs work. Otherwise every color stays 0 and, because
            // each view mask is a subset of 0x3F, none of the setters below run.
            if ((0x3FL & pendingFlags) != 0x0L) {
                // The state is read once and shared by all four flags; with no view model it is
                // null, and every LiveData below is null too.
                SettingsViewState mainFrag;
                if (viewModel != null) {
                    mainFrag = viewModel.getState();
                }
                else {
                    mainFrag = null;
                }
                // Audio flag, drawn on subtitleView: the background comes from one pair of color
                // resources and the text from another, with the flag choosing within each pair.
                if ((pendingFlags & 0x31L) != 0x0L) {
                    LiveData<Boolean> liveData2;
                    if (mainFrag != null) {
                        liveData2 = mainFrag.isAudioSettingsSelected();
                    }
                    else {
                        liveData2 = null;
                    }
                    // Registering in slot 0 ties later changes of this LiveData to bit 0x1 in
                    // onFieldChange.
                    this.updateLiveDataRegistration(0, liveData2);
                    final boolean b2 = unboxBoolean(liveData2 != null ? liveData2.getValue() : null);
                    if ((pendingFlags & 0x31L) != 0x0L) {
                        long n7;
                        if (b2) {
                            n7 = 32896L;
                        }
                        else {
                            n7 = 16448L;
                        }
                        pendingFlags |= n7;
                    }
                    int color;
                    if (b2) {
                        // All four views use the same two resource pairs, so whichever entry is
                        // selected looks the same.
                        color = BindingUtils.getColor(this.subtitleView, 2131099826);
                    }
                    else {
                        color = BindingUtils.getColor(this.subtitleView, 2131100567);
                    }
                    int n4;
                    if (b2) {
                        n4 = BindingUtils.getColor(this.subtitleView, 2131099798);
                    }
                    else {
                        n4 = BindingUtils.getColor(this.subtitleView, 2131099827);
                    }
                    n = n4;
                    n2 = color;
                }
                else {
                    n = 0;
                    n2 = 0;
                }
                // Account flag, registered in slot 1 and drawn on titleView with the same selected
                // and unselected colors.
                if ((pendingFlags & 0x32L) != 0x0L) {
                    LiveData<Boolean> liveData3;
                    if (mainFrag != null) {
                        liveData3 = mainFrag.isAccountSelected();
                    }
                    else {
                        liveData3 = null;
                    }
                    this.updateLiveDataRegistration(1, liveData3);
                    final boolean b3 = unboxBoolean(liveData3 != null ? liveData3.getValue() : null);
                    if ((pendingFlags & 0x32L) != 0x0L) {
                        long n8;
                        if (b3) {
                            n8 = 2097664L;
                        }
                        else {
                            n8 = 1048832L;
                        }
                        pendingFlags |= n8;
                    }
                    int color2;
                    if (b3) {
                        color2 = BindingUtils.getColor(this.titleView, 2131099798);
                    }
                    else {
                        color2 = BindingUtils.getColor(this.titleView, 2131099827);
                    }
                    int color3;
                    if (b3) {
                        color3 = BindingUtils.getColor(this.titleView, 2131099826);
                    }
                    else {
                        color3 = BindingUtils.getColor(this.titleView, 2131100567);
                    }
                    n5 = color3;
                    n6 = color2;
                }
                else {
                    n5 = 0;
                    n6 = 0;
                }
                // Support flag, registered in slot 2 and drawn on counterView.
                if ((pendingFlags & 0x34L) != 0x0L) {
                    LiveData<Boolean> liveData4;
                    if (mainFrag != null) {
                        liveData4 = mainFrag.isSupportSelected();
                    }
                    else {
                        liveData4 = null;
                    }
                    this.updateLiveDataRegistration(2, liveData4);
                    final boolean b5 = unboxBoolean(liveData4 != null ? liveData4.getValue() : null);
                    if ((pendingFlags & 0x34L) != 0x0L) {
                        long n11;
                        if (b5) {
                            n11 = 532480L;
                        }
                        else {
                            n11 = 266240L;
                        }
                        pendingFlags |= n11;
                    }
                    int color4;
                    int color5;
                    if (b5) {
                        color4 = BindingUtils.getColor(this.counterView, 2131099826);
                        color5 = BindingUtils.getColor(this.counterView, 2131099798);
                    }
                    else {
                        color4 = BindingUtils.getColor(this.counterView, 2131100567);
                        color5 = BindingUtils.getColor(this.counterView, 2131099827);
                    }
                    n12 = color4;
                    n3 = color5;
                }
                else {
                    n12 = 0;
                    n3 = 0;
                }
                // Troubleshooting flag, registered in slot 3 and drawn on actionView.
                if ((pendingFlags & 0x38L) != 0x0L) {
                    LiveData<Boolean> liveData5;
                    if (mainFrag != null) {
                        liveData5 = mainFrag.isTroubleShootingSelected();
                    }
                    else {
                        liveData5 = null;
                    }
                    this.updateLiveDataRegistration(3, liveData5);
                    final boolean b7 = unboxBoolean(liveData5 != null ? liveData5.getValue() : null);
                    if ((pendingFlags & 0x38L) != 0x0L) {
                        long n14;
                        if (b7) {
                            n14 = 133120L;
                        }
                        else {
                            n14 = 66560L;
                        }
                        pendingFlags |= n14;
                    }
                    int color6;
                    int color7;
                    if (b7) {
                        color6 = BindingUtils.getColor(this.actionView, 2131099798);
                        color7 = BindingUtils.getColor(this.actionView, 2131099826);
                    }
                    else {
                        color6 = BindingUtils.getColor(this.actionView, 2131099827);
                        color7 = BindingUtils.getColor(this.actionView, 2131100567);
                    }
                    n13 = color6;
                    n15 = color7;
                }
                else {
                    n15 = 0;
                    n13 = 0;
                }
            }
            else {
                // No bit of 0x3F is set, so every color is zeroed only to give the variables a
                // value; none of them is used on this path.
                n15 = (n = 0);
                n12 = (n2 = (n3 = 0));
                n13 = 0;
                n5 = (n6 = 0);
            }
            // Each view is written only when its own mask matched, so one flag changing repaints
            // just one view, and a new ColorDrawable is made for each background set.
            if ((pendingFlags & 0x32L) != 0x0L) {
                this.titleView.setBackground(new ColorDrawable(n5));
                this.titleView.setTextColor(n6);
            }
            // Click listeners are set only on bit 0x20, and only invalidateAll sets that bit, so
            // the listeners are attached once and kept across view model changes.
            if ((pendingFlags & 0x20L) != 0x0L) {
                this.titleView.setOnClickListener(this.firstListener);
                this.subtitleView.setOnClickListener(this.fourthListener);
                this.counterView.setOnClickListener(this.secondListener);
                this.actionView.setOnClickListener(this.thirdListener);
            }
            if ((pendingFlags & 0x31L) != 0x0L) {
                this.subtitleView.setBackground(new ColorDrawable(n2));
                this.subtitleView.setTextColor(n);
            }
            if ((pendingFlags & 0x34L) != 0x0L) {
                this.counterView.setBackground(new ColorDrawable(n12));
                this.counterView.setTextColor(n3);
            }
            if ((pendingFlags & 0x38L) != 0x0L) {
                this.actionView.setBackground(new ColorDrawable(n15));
                this.actionView.setTextColor(n13);
            }
        }
        
        @Override
        public final boolean hasPendingBindings() {
            // True while any bit is set, so it stays true after a view model change or an observer
            // callback until the next executeBindings.
            synchronized (this) {
                if (this.pendingFlags == 0L) {
                    return false;
                }
            }
            return true;
        }
        
        @Override
        public final void invalidateAll() {
            synchronized (this) {
                // Replaces any bits, including the -1 from the constructor, with 0x20, which
                // matches every view mask and also attaches the click listeners.
                this.pendingFlags = 32L;
            }
            this.requestRebind();
        }
        
        @Override
        public final boolean onFieldChange(final int n, final Object o, final int n2) {
            boolean b = false;
            // Slots 0 to 3 map to bits 0x1, 0x2, 0x4 and 0x8, matching the audio, account, support
            // and troubleshooting registrations. Only field id 0 counts, and anything else returns
            // false.
            switch (n) {
                default: {
                    return false;
                }
                case 3: {
                    if (n2 == 0) {
                        synchronized (this) {
                            this.pendingFlags |= 0x8L;
                            b = true;
                        }
                    }
                    return b;
                }
                case 2: {
                    if (n2 == 0) {
                        synchronized (this) {
                            this.pendingFlags |= 0x4L;
                            b = true;
                        }
                    }
                    return b;
                }
                case 1: {
                    if (n2 == 0) {
                        synchronized (this) {
                            this.pendingFlags |= 0x2L;
                            b = true;
                        }
                    }
                    return b;
                }
                case 0: {
                    if (n2 == 0) {
                        synchronized (this) {
                            this.pendingFlags |= 0x1L;
                            b = true;
                        }
                    }
                    return b;
                }
            }
        }
        
        
        static {
            (VIEW_IDS = new SparseIntArray()).put(2131362080, 5);
            MainBinding2.VIEW_IDS.put(2131362994, 6);
            MainBinding2.VIEW_IDS.put(2131362324, 7);
            MainBinding2.VIEW_IDS.put(2131362807, 8);
            MainBinding2.VIEW_IDS.put(2131362356, 9);
        }
    }
