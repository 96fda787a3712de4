/*
 * Binding of fragment_course_levels, the chapter's learn path (LearnFragment): the header button
 * (slot 3, found by id), the lesson list (slot 1) fed with the view model's items through
 * BindingAdaptersKt.bindRecyclerView, and the included off-screen diploma share layout (slot 2,
 * ChapterItemBinding) bound to the same view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.BindingAdaptersKt;
import app.carousel.CarouselItem;
import app.home.lessons.LearnViewModel;
import com.lorsaria.amped.R;

/**
 * One local field, slot 0, observes the view model's items LiveData. The included binding receives
 * the lifecycle owner, invalidation and pending-state checks from this one.
 */
public final class DiplomaShareBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;

    static {
        // Sized 4 for the layout's bound views. The root at index 0 includes
        // fragment_diploma_share, whose binding is placed at index 2.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[] {"fragment_diploma_share"}, new int[] {2}, new int[] {R.layout.fragment_diploma_share});
        viewIds = new SparseIntArray();
        // header_button has no binding tag, so it is matched by id and stored at index 3.
        viewIds.put(R.id.header_button, 3);
    }

    /** Bits: 0x1 items changed, 0x2 owner, 0x4 view model, 0x8 everything. */
    public long dirtyFlags;

    public final ImageView headerButton;
    public final RecyclerView titleView;
    /**
     * Binding of the included share layout; executeBindings runs it in the same pass as this one.
     */
    public final ChapterItemBinding chapterBinding;

    public LearnViewModel viewModel;
    public LifecycleOwner owner;

    public DiplomaShareBinding(DataBindingComponent component, View root, ImageView headerButton, RecyclerView titleView,
            ChapterItemBinding chapterBinding) {
        // One local field: slot 0, the items LiveData.
        super(component, root, 1);
        this.headerButton = headerButton;
        this.titleView = titleView;
        this.chapterBinding = chapterBinding;
    }

    public static DiplomaShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil chooses the binding class registered for fragment_course_levels, and the
        // generic return type casts it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_course_levels, root, attachToRoot);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout's LiveData observers follow the same lifecycle as this
        // layout's.
        chapterBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // 8 is the owner and 16 the view model. A value of the wrong type throws
        // ClassCastException at the cast.
        if (8 == variableId) {
            setOwner((LifecycleOwner) value);
            return true;
        }
        if (16 == variableId) {
            setViewModel((LearnViewModel) value);
            return true;
        }
        return false;
    }

    public void setOwner(LifecycleOwner value) {
        this.owner = value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Lets anything observing this binding's properties react to the new owner.
        notifyPropertyChanged(8);
        requestRebind();
    }

    public void setViewModel(LearnViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        LearnViewModel model = viewModel;
        MutableLiveData<List<CarouselItem>> itemsLive = null;
        List<CarouselItem> items = null;
        // 15 covers all four bits. An owner change alone also rebinds the list, because
        // bindRecyclerView takes the owner.
        if ((flags & 15L) != 0L) {
            if (model != null) {
                itemsLive = model.getItems();
            }
            // Called even when the model is null, so slot 0 stops observing a previous model's
            // items.
            updateLiveDataRegistration(0, itemsLive);
            if (itemsLive != null) {
                items = itemsLive.getValue();
            }
            // Passes a null list while there is no model or no value yet.
            BindingAdaptersKt.bindRecyclerView(titleView, items, owner, null, null, 1, null, null, false);
        }
        // 12 is the view-model bit (4) plus the full-rebind bit (8). An items or owner change
        // alone leaves the included layout as it was.
        if ((flags & 12L) != 0L) {
            chapterBinding.setChapter(model);
        }
        // Runs the included binding's pending work in this pass, whatever the flags were.
        executeBindingsOn(chapterBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Work is pending if either this binding or the included one has something to do.
        return chapterBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8 rather than OR-ing it in. That bit passes both the 15 and the 12 masks.
            dirtyFlags = 8L;
        }
        chapterBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int flag) {
        // Slot 0 with fieldId 0 means the items list was replaced.
        if (fieldId == 0 && flag == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
