/*
 * Binds three view models to the score screen. A ScoreViewModel feeds the included title
 * subcomponent and the extra progress bar, a LoopingLessonViewModel supplies the overlay icon
 * image, and a LessonPlaybackViewModel's lastAdjustment decides which overlay views are shown.
 * Setters and the LiveData change handlers only set bits in mDirtyFlags. n() later takes and
 * clears those bits and refreshes only the views whose inputs changed. u() marks everything dirty,
 * s() reports pending work including the subcomponent's, and E() routes a variable by numeric id
 * to its setter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import app.binding.BindingAdaptersKt;
import viewmodels.AdjustmentKind;
import viewmodels.LessonPlaybackViewModel;
import viewmodels.LoopingLessonViewModel;
import viewmodels.ScoreViewModel;

public final class ScoreScreenBinding extends ScreenBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
    public static final SparseIntArray sViewsWithIds;
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = sIncludes;
    // The views this class and the mapper use, under their names here; each is the superclass field
    // passed in the same position of the super call.
    public final BaseTitleBinding ssListSubcomponent;
    public final BaseTitleBinding titleBinding;
    public final androidx.databinding.ViewStubProxy boundToRoot;
    public final androidx.databinding.ViewStubProxy stubHolder;
    public final ImageView playerOverlayActionBar;
    public final ImageView rootFeatureIcon;
    public final ImageView startAction;
    public final ImageView headerView;
    public final TextView footerView;
    public final ImageView tipView;
    public final ImageView hintView;
    public final ImageView captionView;
    public final ProgressBar progressView;
    static {
        // Registers one include, tagged score_view, at index 7 with its layout resource; the views
        // in sViewsWithIds then take indices 8 to 40, one per id, with no gaps or repeats.
        sIncludes.setIncludes(0,
            new String[] {"score_view"},
            new int[] {7},
            new int[] {com.lorsaria.amped.R.layout.score_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorsaria.amped.R.id.loading_status_header, 8);
        sViewsWithIds.put(com.lorsaria.amped.R.id.video_loading_animation, 9);
        sViewsWithIds.put(com.lorsaria.amped.R.id.video_loading_indicator, 10);
        sViewsWithIds.put(com.lorsaria.amped.R.id.item_overlay_view, 11);
        sViewsWithIds.put(com.lorsaria.amped.R.id.image_error_indicator, 12);
        sViewsWithIds.put(com.lorsaria.amped.R.id.content_alert_overlay, 13);
        sViewsWithIds.put(com.lorsaria.amped.R.id.connection_error_overlay, 14);
        sViewsWithIds.put(com.lorsaria.amped.R.id.connection_error_alert, 15);
        sViewsWithIds.put(com.lorsaria.amped.R.id.simple_dialog_overlay, 16);
        sViewsWithIds.put(com.lorsaria.amped.R.id.session_end_alert_overlay, 17);
        sViewsWithIds.put(com.lorsaria.amped.R.id.global_network_notice_alert, 18);
        sViewsWithIds.put(com.lorsaria.amped.R.id.rich_dialog_overlay, 19);
        sViewsWithIds.put(com.lorsaria.amped.R.id.purchase_alert_overlay, 20);
        sViewsWithIds.put(com.lorsaria.amped.R.id.button_purchase_dialog, 21);
        sViewsWithIds.put(com.lorsaria.amped.R.id.button_purchase_product_icon, 22);
        sViewsWithIds.put(com.lorsaria.amped.R.id.button_purchase_product_price, 23);
        sViewsWithIds.put(com.lorsaria.amped.R.id.global_language_notice_alert, 24);
        sViewsWithIds.put(com.lorsaria.amped.R.id.global_contributor_notice_alert, 25);
        sViewsWithIds.put(com.lorsaria.amped.R.id.overlay_video_view_surface_alert, 26);
        sViewsWithIds.put(com.lorsaria.amped.R.id.overlay_video_view, 27);
        sViewsWithIds.put(com.lorsaria.amped.R.id.player_error_overlay, 28);
        sViewsWithIds.put(com.lorsaria.amped.R.id.error_animation_view, 29);
        sViewsWithIds.put(com.lorsaria.amped.R.id.player_subtitle_view, 30);
        sViewsWithIds.put(com.lorsaria.amped.R.id.player_view_overlay, 31);
        sViewsWithIds.put(com.lorsaria.amped.R.id.player_overlay_extra_progress, 32);
        sViewsWithIds.put(com.lorsaria.amped.R.id.player_overlay_extra_icon, 33);
        sViewsWithIds.put(com.lorsaria.amped.R.id.private_mode_view, 34);
        sViewsWithIds.put(com.lorsaria.amped.R.id.paused_mode_view, 35);
        sViewsWithIds.put(com.lorsaria.amped.R.id.recording_info_overlay, 36);
        sViewsWithIds.put(com.lorsaria.amped.R.id.transparent_view, 37);
        sViewsWithIds.put(com.lorsaria.amped.R.id.game_view, 38);
        sViewsWithIds.put(com.lorsaria.amped.R.id.audio_test_overlay, 39);
        sViewsWithIds.put(com.lorsaria.amped.R.id.player_countdown_overlay, 40);
    }

    /**
     * Forwards every argument unchanged and in the same order to the superclass, which holds the
     * view fields such as overlayIcon and extraProgress that n() later writes to.
     */
    public ScoreScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView textView1, FrameLayout frameLayout1,
            ImageView imageView1, ImageView imageView2, TextView textView2, FrameLayout frameLayout2,
            LottieAnimationView animationView1, ImageView imageView3, TextView textView3, FrameLayout frameLayout3,
            TextView textView4, FrameLayout frameLayout4, ImageView imageView4, TextView textView5,
            FrameLayout frameLayout5, ImageView imageView5, ImageView imageView6, TextView textView6,
            FrameLayout frameLayout6, ConstraintLayout constraintLayout1, LottieAnimationView animationView2,
            androidx.databinding.ViewStubProxy boundToRoot, ImageView imageView7, LottieAnimationView animationView3, ImageView overlayIcon,
            TextView overlayText, ProgressBar progressBar, TextView textView7, ConstraintLayout constraintLayout2,
            TextView textView8, BaseTitleBinding ssListSubcomponent, ImageView playerOverlayActionBar,
            ImageView rootFeatureIcon, ImageView startAction, ProgressBar extraProgress,
            LottieAnimationView animationView4, ImageView imageView8, MaterialCardView cardView,
            PreviewView previewView, View resultLoadingView) {
        super(bindingComponent, root, textView1, frameLayout1, imageView1, imageView2, textView2, frameLayout2,
                animationView1, imageView3, textView3, frameLayout3, textView4, frameLayout4, imageView4, textView5,
                frameLayout5, imageView5, imageView6, textView6, frameLayout6, constraintLayout1, animationView2,
                boundToRoot, imageView7, animationView3, overlayIcon, overlayText, progressBar, textView7,
                constraintLayout2, textView8, ssListSubcomponent, playerOverlayActionBar, rootFeatureIcon,
                startAction, extraProgress, animationView4, imageView8, cardView, previewView, resultLoadingView);
        this.ssListSubcomponent = ssListSubcomponent;
        this.titleBinding = ssListSubcomponent;
        this.boundToRoot = boundToRoot;
        this.stubHolder = boundToRoot;
        this.playerOverlayActionBar = playerOverlayActionBar;
        this.rootFeatureIcon = rootFeatureIcon;
        this.startAction = startAction;
        this.headerView = overlayIcon;
        this.footerView = overlayText;
        this.tipView = playerOverlayActionBar;
        this.hintView = rootFeatureIcon;
        this.captionView = startAction;
        this.progressView = extraProgress;
    }

    /**
     * Overwrites any pending bits with only 0x80, the all flag, which is part of every mask tested
     * in n(), so the next pass rewrites every bound view; the subcomponent is reset the same way
     * before z is called.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        ssListSubcomponent.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any own bit is set or if the included subcomponent reports its own;
     * the subcomponent is asked outside the lock, and false means both are clean.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ssListSubcomponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Handles only ids 13, 9 and 14, casting the value to the model type of the matching setter,
     * so a value of another type throws ClassCastException; any other id changes nothing and
     * returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setListModel((viewmodels.ScoreViewModel) variable);
        }
        else if (9 == variableId) {
            setHeaderModel((viewmodels.LoopingLessonViewModel) variable);
        }
        else if (14 == variableId) {
            setFooterModel((viewmodels.LessonPlaybackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x10, then calls j with the same id 13 that E uses, and then z;
     * 0x10 lies in both masks 0x98 and 0x90, so the next n() re-reads the threshold and pushes the
     * model into the subcomponent.
     */
    @Override
    public final void setListModel(viewmodels.ScoreViewModel ListModel) {
        this.listModel = ListModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
    /**
     * Same pattern with bit 0x20 and id 9; 0x20 lies in mask 0xa1, so the next n() re-reads
     * speedImage from the new header model.
     */
    @Override
    public final void setHeaderModel(viewmodels.LoopingLessonViewModel HeaderModel) {
        this.headerModel = HeaderModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
    /**
     * Same pattern with bit 0x40 and id 14; 0x40 lies in mask 0xc2, so the next n() recomputes all
     * five visibility values from the new footer model.
     */
    @Override
    public final void setFooterModel(viewmodels.LessonPlaybackViewModel FooterModel) {
        this.footerModel = FooterModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    /**
     * Hands the same lifecycle owner to the superclass and to the included subcomponent, so both
     * receive one owner.
     */
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ssListSubcomponent.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slots 0, 1 and 3 are the same numbers that n() passes to F together with speedImage,
     * lastAdjustment and thresholdLiveData, so the slot tells which LiveData changed; unknown
     * slots mark nothing and return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderModelSpeedImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFooterModelLastAdjustment((androidx.lifecycle.MutableLiveData<viewmodels.AdjustmentKind>) object, fieldId);
            case 2 :
                return onChangeHeaderSsListSubcomponent((BaseTitleBinding) object, fieldId);
            case 3 :
                return onChangeListModelThresholdLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole object
    private boolean onChangeHeaderModelSpeedImage(androidx.lifecycle.MutableLiveData<java.lang.String> HeaderModelSpeedImage, int fieldId) {
        // Only field id 0 counts; 0x1 alone makes mask 0xa1 true in n(), which re-reads the image
        // URL.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterModelLastAdjustment(androidx.lifecycle.MutableLiveData<viewmodels.AdjustmentKind> FooterModelLastAdjustment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderSsListSubcomponent(BaseTitleBinding HeaderSsListSubcomponent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListModelThresholdLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> ListModelThresholdLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block runs when its mask meets the snapshot. After setHeaderModel alone the snapshot is
     * 0x20: 0x20 & 0xa1 is nonzero, while 0x98, 0xc2 and 0x90 give zero, so only the overlay icon
     * is refreshed.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen in one locked step, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerModelSpeedImage = null;
        int footerModelLastAdjustmentNullViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<viewmodels.AdjustmentKind> footerModelLastAdjustment2 = null;
        viewmodels.ScoreViewModel listModel = this.listModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> listModelThresholdLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> headerModelSpeedImage2 = null;
        int listModelThresholdLiveDataInt0 = 0;
        viewmodels.AdjustmentKind footerModelLastAdjustment = null;
        viewmodels.LoopingLessonViewModel headerModel = this.headerModel;
        int footerModelLastAdjustmentNullViewINVISIBLEViewVISIBLE = 0;
        viewmodels.LessonPlaybackViewModel footerModel = this.footerModel;

        if ((dirtyFlags & 0x98L) != 0) {
                // With no list model the LiveData stays null, so F gets null for slot 3 and
                // androidx.databinding.ViewDataBinding.A is given null instead of a value.
                if (listModel != null) {
                    // read ListModel.thresholdLiveData
                    listModelThresholdLiveData = listModel.getThresholdData();
                }
                updateLiveDataRegistration(3, listModelThresholdLiveData);

                // read ListModel.thresholdLiveData.getValue(), unboxed safely
                listModelThresholdLiveDataInt0 = safeUnbox(listModelThresholdLiveData != null ? listModelThresholdLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
                if (headerModel != null) {
                    // read HeaderModel.speedImage
                    headerModelSpeedImage2 = headerModel.getSpeedImage();
                }
                updateLiveDataRegistration(0, headerModelSpeedImage2);

                if (headerModelSpeedImage2 != null) {
                    // read HeaderModel.speedImage.getValue()
                    headerModelSpeedImage = headerModelSpeedImage2.getValue();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                if (footerModel != null) {
                    // read FooterModel.lastAdjustment
                    footerModelLastAdjustment2 = footerModel.getLastAdjustment();
                }
                updateLiveDataRegistration(1, footerModelLastAdjustment2);

                // A missing footer model, a missing LiveData and an unset value are all treated as
                // null here, so all three give the same visibilities.
                if (footerModelLastAdjustment2 != null) {
                    // read FooterModel.lastAdjustment.getValue()
                    footerModelLastAdjustment = (viewmodels.AdjustmentKind) footerModelLastAdjustment2.getValue();
                }

                // read FooterModel.lastAdjustment.getValue() == null
                boolean footerModelLastAdjustmentNull = ((footerModelLastAdjustment) == (null));
            // Records the branch taken only in the local snapshot, using bits 8 to 11 from the
            // mapping; mDirtyFlags itself is not touched.
            if((dirtyFlags & 0xc2L) != 0) {
                if(!footerModelLastAdjustmentNull) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }

                // read FooterModel.lastAdjustment.getValue() == null ? View.INVISIBLE : View.VISIBLE
                footerModelLastAdjustmentNullViewINVISIBLEViewVISIBLE = ((footerModelLastAdjustmentNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // read FooterModel.lastAdjustment.getValue() == null ? View.VISIBLE : View.INVISIBLE
            footerModelLastAdjustmentNullViewVISIBLEViewINVISIBLE = ((footerModelLastAdjustmentNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            app.binding.BindingAdaptersKt.setImageUrl(this.overlayIcon, null, null, headerModelSpeedImage, false, false);
        }
        // The two values are opposites. When lastAdjustment holds a value, overlayText becomes
        // VISIBLE and the subcomponent's d view, action bar, feature icon and start action become
        // INVISIBLE; when it is null the roles swap. INVISIBLE keeps each view's space, so the
        // layout does not shift.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.overlayText.setVisibility(footerModelLastAdjustmentNullViewINVISIBLEViewVISIBLE);
            this.ssListSubcomponent.titleView.setVisibility(footerModelLastAdjustmentNullViewVISIBLEViewINVISIBLE);
            this.playerOverlayActionBar.setVisibility(footerModelLastAdjustmentNullViewVISIBLEViewINVISIBLE);
            this.rootFeatureIcon.setVisibility(footerModelLastAdjustmentNullViewVISIBLEViewINVISIBLE);
            this.startAction.setVisibility(footerModelLastAdjustmentNullViewVISIBLEViewINVISIBLE);
        }
        // Only a new list model or a full reset, mask 0x90, pushes the model into the
        // subcomponent; a threshold change alone (0x8) skips this.
        if ((dirtyFlags & 0x90L) != 0) {
            this.ssListSubcomponent.setData(listModel);
        }
        // Uses the same mask as the threshold read above, so the progress is set only in passes
        // where that value was just computed.
        if ((dirtyFlags & 0x98L) != 0) {
            this.extraProgress.setProgress(listModelThresholdLiveDataInt0);
        }
        // After this binding's own views are set, o is called on the subcomponent and also on
        // boundToRoot.b; the null check skips the second call when that field is absent.
        executeBindingsOn(ssListSubcomponent);
        if (boundToRoot.getBinding() != null) {
            executeBindingsOn(boundToRoot.getBinding());
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): headerModel.speedImage
        flag 1 (0x2L): footerModel.lastAdjustment
        flag 2 (0x4L): ssListSubcomponent
        flag 3 (0x8L): listModel.thresholdLiveData
        flag 4 (0x10L): listModel
        flag 5 (0x20L): headerModel
        flag 6 (0x40L): footerModel
        flag 7 (0x80L): all
        flags 8 to 11 (0x100L to 0x800L): branches of footerModel.lastAdjustment.getValue() == null
    flag mapping end*/
}
