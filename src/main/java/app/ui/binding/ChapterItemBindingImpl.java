/*
 * Copies a LearnViewModel's LiveData texts and chapter data into the views of ChapterItemBinding.
 * Changes are recorded as bits in mDirtyFlags: setChapter, markAllDirty and the four LiveData
 * handlers reached through onFieldChange set bits and ask for a rebind, and refreshBindings later
 * takes and clears the bits, re-reads only the values whose bits are set, re-registers the
 * LiveData it read and pushes the results to the views. Every access to mDirtyFlags is
 * synchronized on the binding, so a bit set during a refresh waits for the next pass.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;
import app.home.lessons.LearnViewModel;
import app.tasks.MessageBuilder;

import com.lorsaria.amped.plist_models.models.ChapterUI;

public final class ChapterItemBindingImpl extends ChapterItemBinding   {

    /**
     * Static table from seven layout view ids to indexes 7 to 13, filled once when the class
     * loads.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.divider,7);
        viewsWithIds.put(R.id.duration_text,8);
        viewsWithIds.put(R.id.path_text,9);
        viewsWithIds.put(R.id.subtitle_text,10);
        viewsWithIds.put(R.id.initial_text,11);
        viewsWithIds.put(R.id.title_text,12);
        viewsWithIds.put(R.id.count_text,13);
    }


    /**
     * Pending work as bits: 0x1 progressText, 0x2 subtitleText, 0x4 headerTitle, 0x8 footerText,
     * 0x10 the chapter variable, 0x20 everything.
     */
    public long mDirtyFlags;

    public ChapterItemBindingImpl(DataBindingComponent _bindingComponent, View root, ConstraintLayout layout, View firstView,
            ImageView iconImage, ImageView statusIcon, TextView titleText, TextView subtitleText, TextView pathText,
            TextView durationText, TextView countText, View lastView
    ) {
        super(_bindingComponent, root, layout, firstView, iconImage, statusIcon, titleText, subtitleText, pathText,
                durationText, countText, lastView
        );
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x20 is in every mask tested in refreshBindings (0x31, 0x32, 0x30, 0x34, 0x38), so
            // plain assignment is enough and the next refresh rebinds every view.
            mDirtyFlags = 32L;
        }
        
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
          boolean variableSet = true;
            // Only variable id 16, the chapter, is accepted, and the cast fails if the value is
            // not a LearnViewModel; any other id returns false and changes nothing.
            if (16 == variableId) {
                setChapter((LearnViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setChapter(LearnViewModel Chapter) {
        // The field is written before bit 0x10 is set and the rebind requested, so the refresh
        // that follows reads the new chapter; 0x10 is in every view mask, so all of this row's
        // views are refilled.
        this.chapter = Chapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in refreshBindings: 0
        // progressText, 1 subtitleText, 2 headerTitle, 3 footerText; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeChapterProgressText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeChapterSubtitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeChapterHeaderTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeChapterFooterText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the slot's bit and returns true; other field ids leave the flags alone.
     * The three handlers below do the same with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeChapterProgressText(androidx.lifecycle.MutableLiveData<java.lang.String> ChapterProgressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChapterSubtitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ChapterSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChapterHeaderTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ChapterHeaderTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChapterFooterText(androidx.lifecycle.MutableLiveData<java.lang.String> ChapterFooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        boolean chapterUICompleted = false;
        String chapterProgressTextDisplay = null;
        String chapterUITitle = null;
        String chapterHeaderTitleDisplay = null;
        String chapterFooterTextDisplay = null;
        int chapterStatusIconAndroidTintResourceOrColor = 0;
        String chapterSubtitleTextDisplay = null;
        androidx.lifecycle.MutableLiveData<String> chapterProgressText = null;
        androidx.lifecycle.MutableLiveData<String> chapterSubtitleText = null;
        androidx.lifecycle.MutableLiveData<String> chapterHeaderTitle = null;
        androidx.lifecycle.MutableLiveData<String> chapterFooterText = null;
        ChapterUI chapterUI = null;

        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that lands while the views
        // are being filled sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LearnViewModel chapter = this.chapter;

        // 0x3f covers all six request bits; when none is set nothing is read, and none of the view
        // blocks below match either.
        if ((dirtyFlags & 0x3fL) != 0) {



                    // Mask 0x31 is progressText, chapter or all. Example: only the progressText
                    // LiveData changes, so dirtyFlags is 0x1; 0x1 & 0x31 is nonzero and this block
                    // runs, while 0x1 & 0x32 is zero and pathText keeps its text.
                    if ((dirtyFlags & 0x31L) != 0) {

                            if (chapter != null) {
                                // read chapter.progressText
                                chapterProgressText = chapter.getProgressText();
                            }
                        // Slot 0 is refreshed every time this block runs, with null when there is
                        // no chapter, and lines up with case 0 of onFieldChange.
                        updateLiveDataRegistration(0, chapterProgressText);


                        if (chapterProgressText != null) {
                            // read the value of chapter.progressText
                            chapterProgressTextDisplay = chapterProgressText.getValue();
                        }
                    }
                    // The joined string, not the raw value, is what pathText receives, and the
                    // join runs even when the value is null.
                    if ((dirtyFlags & 0x32L) != 0) {

                            if (chapter != null) {
                                // read chapter.subtitleText
                                chapterSubtitleText = chapter.getSubtitleText();
                            }
                        updateLiveDataRegistration(1, chapterSubtitleText);


                        if (chapterSubtitleText != null) {
                            // read the value of chapter.subtitleText
                            chapterSubtitleTextDisplay = chapterSubtitleText.getValue();
                        }


                        // read MessageBuilder.join("/", value of chapter.subtitleText)
                        chapterSubtitleTextDisplay = MessageBuilder.join("/", chapterSubtitleTextDisplay);
                    }
                if ((dirtyFlags & 0x30L) != 0) {

                        if (chapter != null) {
                            // read chapter.chapterUI
                            chapterUI = chapter.getChapterUI();
                        }


                        // With no chapter or no chapterUI, the title stays null and completion
                        // stays false, so titleText is cleared and the status icon gets the
                        // primary colour.
                        if (chapterUI != null) {
                            // read chapter.chapterUI.title
                            chapterUITitle = chapterUI.getTitle();
                            // read chapter.chapterUI.isCourseCompleted
                            chapterUICompleted = chapterUI.isCourseCompleted();
                        }
                    if((dirtyFlags & 0x30L) != 0) {
                        if(chapterUICompleted) {
                                // Branch marker in the local copy only: 0x80 for a completed
                                // course, 0x40 otherwise.
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                        // read chapter.chapterUI.isCourseCompleted ? @color/secondaryLiteColor : @color/primaryLiteColor
                        chapterStatusIconAndroidTintResourceOrColor = chapterUICompleted ? getColorFromResource(statusIcon, R.color.secondaryLiteColor) : getColorFromResource(statusIcon, R.color.primaryLiteColor);
                }
                // The header title feeds countText, not titleText.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (chapter != null) {
                            // read chapter.headerTitle
                            chapterHeaderTitle = chapter.getHeaderTitle();
                        }
                        updateLiveDataRegistration(2, chapterHeaderTitle);


                        if (chapterHeaderTitle != null) {
                            // read the value of chapter.headerTitle
                            chapterHeaderTitleDisplay = chapterHeaderTitle.getValue();
                        }
                }
                // The footer text feeds durationText.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (chapter != null) {
                            // read chapter.footerText
                            chapterFooterText = chapter.getFooterText();
                        }
                        updateLiveDataRegistration(3, chapterFooterText);


                        if (chapterFooterText != null) {
                            // read the value of chapter.footerText
                            chapterFooterTextDisplay = chapterFooterText.getValue();
                        }
                }
        }
        // The tint is only applied on API 21 or later, where setImageTintList exists; the title is
        // set on every version.
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 21
            if (BindingUtils.SDK_INT >= 21) {

                this.statusIcon.setImageTintList(ColorStateList.valueOf(chapterStatusIconAndroidTintResourceOrColor));
            }
            TextViewBindingAdapter.setText(this.titleText, chapterUITitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Cross mapping: chapter.progressText fills the subtitleText view, and
            // chapter.subtitleText fills pathText.
            TextViewBindingAdapter.setText(this.subtitleText, chapterProgressTextDisplay);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.pathText, chapterSubtitleTextDisplay);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.durationText, chapterFooterTextDisplay);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.countText, chapterHeaderTitleDisplay);
        }
    }
}
