/*
 * Abstract binding of the metronome panel (fragment_metronome): the beat and sub-beat lists, the
 * bpm and beat-count labels, the tempo buttons, the add/remove beat icons, the play/stop toggle and
 * the close icon. Variables: 5 the beat list's layout manager, 8 the lifecycle owner, 16 the
 * MetronomeViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.amped.R;

import app.metronome.MetronomeViewModel;

public abstract class BaseListBinding extends ViewDataBinding {
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final FrameLayout firstContainer;
    public final FrameLayout secondContainer;
    public final TextView headerText;
    public final ImageView fourthIcon;
    public final ImageView fifthIcon;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final TextView thirdLabel;
    public final TextView secondLabel;
    protected RecyclerView.LayoutManager mAdapter;
    protected LifecycleOwner mViewLifecycleOwner;
    protected MetronomeViewModel mFilter;

    protected BaseListBinding(DataBindingComponent bindingComponent, View root, ImageView firstIcon,
            ImageView secondIcon, ImageView thirdIcon, FrameLayout firstContainer, FrameLayout secondContainer,
            TextView headerText, ImageView fourthIcon, ImageView fifthIcon, RecyclerView firstList,
            RecyclerView secondList, TextView thirdLabel, TextView secondLabel) {
        // Five observed LiveData slots: subBeatsState, bpm, beatsState, isPlaying, beatsPerBar.
        super(bindingComponent, root, 5);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.headerText = headerText;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdLabel = thirdLabel;
        this.secondLabel = secondLabel;
    }

    public abstract void setAdapter(RecyclerView.LayoutManager layoutManager);

    public abstract void setViewLifecycleOwner(LifecycleOwner lifecycleOwner);

    public abstract void setFilter(MetronomeViewModel filter);

    /** Inflates fragment_metronome through data binding, as the compiler generates it. */
    public static BaseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BaseListBinding>inflateInternal(inflater, R.layout.fragment_metronome, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
