/*
 * Binds a result screen to a ResultViewModel. Nine observed LiveData fields and a plain lesson
 * title fill text views, switch icon visibility and tint three icons by bonus points. The screen
 * also owns an included binding, ratingView. It forwards the lifecycle owner, invalidation,
 * pending checks and execution to ratingView, so both update in one pass. As with the other
 * bindings, setters and LiveData callbacks only raise dirtyFlags bits. executeBindings takes a
 * snapshot of them, re-reads the affected fields, then writes only the views whose masks match.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.result.ResultViewModel;

public final class FragmentShareResultBinding extends DetailBinding2 {

    /**
     * Twenty-eight binding slots in total; slot 13 holds the included share_result_view layout.
     */
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    /**
     * Bits 0x1 through 0x200 mark changes in LiveData slots 0 through 9, 0x400 a new view model
     * and 0x800 a full rebind. Each field mask is its own bit ORed with 0xC00. Bits from 0x1000
     * upward are set only inside executeBindings, to record which way a boolean went.
     */
    public long dirtyFlags;

    static {
        includes = new IncludedLayouts(28);
        includes.setIncludes(0, new String[] {"share_result_view"}, new int[] {13}, new int[] {R.layout.share_result_view});
        // Views without expressions are found by id and given slots 14 through 27.
        viewIds = new SparseIntArray();

        viewIds.put(R.id.info_rating_count_text, 14);
        viewIds.put(R.id.info_rating_bar, 15);
        viewIds.put(R.id.buttons_container, 16);
        viewIds.put(R.id.share_cancel_button, 17);
        viewIds.put(R.id.share_next_button, 18);
        viewIds.put(R.id.share_button, 19);
        viewIds.put(R.id.share_next_progress, 20);
        viewIds.put(R.id.photo_title_text, 21);
        viewIds.put(R.id.share_back_button, 22);
        viewIds.put(R.id.debug_text, 23);
        viewIds.put(R.id.share_next_progress2, 24);
        viewIds.put(R.id.result_container, 25);
        viewIds.put(R.id.bottom_bar, 26);
        viewIds.put(R.id.loader_progress, 27);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included binding, so its LiveData observers follow this
        // screen's lifecycle as well.
        super.setLifecycleOwner(lifecycleOwner);
        ratingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable id 16 is the only one accepted; any other id returns false.
        if (16 == variableId) {
            setDetailViewModel((ResultViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setDetailViewModel(ResultViewModel viewModel) {
        this.detailViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1024L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long localFlags;
        synchronized (this) {
            localFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ResultViewModel viewModel = this.detailViewModel;

        CharSequence lessonTitle = null;
        CharSequence accuracyText = null;
        CharSequence streakText = null;
        CharSequence pointsText = null;
        CharSequence artistName = null;
        CharSequence songTitle = null;
        CharSequence completionText = null;
        CharSequence scoreText = null;

        int bonusShareColor = 0;
        int bonusFavoriteColor = 0;
        int bonusMoreColor = 0;
        int titleVisibility = 0;
        int subtitleVisibility = 0;

        // 0xFF7 is the union of every field mask tested below, so the block is skipped when no
        // input bit is set.
        if ((localFlags & 0xFF7L) != 0L) {
            long branch;

            branch = localFlags & 0xC01L;
            if (branch != 0L) {
                MutableLiveData<Boolean> data = viewModel != null ? viewModel.isFirstTime : null;
                updateLiveDataRegistration(0, data);
                // A null LiveData or null value unboxes to false, so the non-first-time layout is
                // the default.
                boolean isFirstTime = safeUnboxBoolean(data != null ? data.getValue() : null);
                if (branch != 0L) {
                    localFlags |= isFirstTime ? 0xA000L : 0x5000L;
                }
                // On a first time the three icons become invisible and oldPriceView visible;
                // otherwise the reverse. INVISIBLE keeps the views' space in the layout.
                titleVisibility = isFirstTime ? View.INVISIBLE : View.VISIBLE;
                subtitleVisibility = isFirstTime ? View.VISIBLE : View.INVISIBLE;
            }

            if ((localFlags & 0xC02L) != 0L) {
                MutableLiveData<Integer> data = viewModel != null ? viewModel.streak : null;
                updateLiveDataRegistration(1, data);
                // A null streak leaves streakText null, so priceView receives null text.
                Integer streak = data != null ? data.getValue() : null;
                if (streak != null) {
                    streakText = streak.toString();
                }
            }

            if ((localFlags & 0xC04L) != 0L) {
                MutableLiveData<String> data = viewModel != null ? viewModel.accuracyText : null;
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    accuracyText = data.getValue();
                }
            }

            if ((localFlags & 0xC00L) != 0L && viewModel != null) {
                // lessonTitle is a plain field, not LiveData, so it is re-read only when the view
                // model changes or everything is invalidated.
                lessonTitle = viewModel.lessonTitle;
            }

            if ((localFlags & 0xC10L) != 0L) {
                MutableLiveData<String> data = viewModel != null ? viewModel.completionText : null;
                updateLiveDataRegistration(4, data);
                if (data != null) {
                    completionText = data.getValue();
                }
            }

            if ((localFlags & 0xC20L) != 0L) {
                MutableLiveData<String> data = viewModel != null ? viewModel.songTitle : null;
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    songTitle = data.getValue();
                }
            }

            if ((localFlags & 0xC40L) != 0L) {
                MutableLiveData<String> data = viewModel != null ? viewModel.scoreText : null;
                updateLiveDataRegistration(6, data);
                if (data != null) {
                    scoreText = data.getValue();
                }
            }

            branch = localFlags & 0xC80L;
            if (branch != 0L) {
                MutableLiveData<Integer> data = viewModel != null ? viewModel.bonusPoints : null;
                updateLiveDataRegistration(7, data);
                // A null value counts as 0.
                int bonusPoints = safeUnboxInt(data != null ? data.getValue() : null);

                // The thresholds are: favorite above 0, share above 1, close above 2. For example,
                // bonusPoints 2 gives favorite and share the first color and close the second, and
                // 0 gives all three the second.
                boolean isPointsPositive = bonusPoints > 1;
                boolean isFavoritePositive = bonusPoints > 0;
                boolean isMorePositive = bonusPoints > 2;

                if (branch != 0L) {
                    localFlags |= isPointsPositive ? 0x80000L : 0x40000L;
                }

                if ((localFlags & 0xC80L) != 0L) {
                    localFlags |= isFavoritePositive ? 0x200000L : 0x100000L;
                }

                if ((localFlags & 0xC80L) != 0L) {
                    localFlags |= isMorePositive ? 0x20000L : 0x10000L;
                }

                // Icons are tinted by how many bonus points were reached
                bonusShareColor = isPointsPositive
                    ? resolveColor(this.shareIcon, 2131099798)
                    : resolveColor(this.shareIcon, 2131099827);

                bonusFavoriteColor = isFavoritePositive
                    ? resolveColor(this.favoriteIcon, 2131099798)
                    : resolveColor(this.favoriteIcon, 2131099827);

                bonusMoreColor = isMorePositive
                    ? resolveColor(this.closeIcon, 2131099798)
                    : resolveColor(this.closeIcon, 2131099827);
            }

            if ((localFlags & 0xD00L) != 0L) {
                MutableLiveData<String> data = viewModel != null ? viewModel.artistName : null;
                updateLiveDataRegistration(8, data);
                if (data != null) {
                    artistName = data.getValue();
                }
            }

            if ((localFlags & 0xE00L) != 0L) {
                MutableLiveData<Integer> data = viewModel != null ? viewModel.points : null;
                updateLiveDataRegistration(9, data);
                Integer points = data != null ? data.getValue() : null;
                if (points != null) {
                    pointsText = points.toString();
                }
            }
        }

        // Texts go to views by field, whatever their names. Score goes to titleView, completion to
        // subtitleView, streak to priceView, accuracy to descriptionView, artist to addressView,
        // song to websiteView, points to hoursView and lesson title to phoneView.
        if ((localFlags & 0xC40L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, scoreText);
        }

        if ((localFlags & 0xC10L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, completionText);
        }

        if ((localFlags & 0xC02L) != 0L) {
            TextViewBindingAdapter.setText(this.priceView, streakText);
        }

        if ((localFlags & 0xC01L) != 0L) {
            this.oldPriceView.setVisibility(subtitleVisibility);
            this.favoriteIcon.setVisibility(titleVisibility);
            this.shareIcon.setVisibility(titleVisibility);
            this.closeIcon.setVisibility(titleVisibility);
        }

        if ((localFlags & 0xC00L) != 0L) {
            // The included binding receives the whole view model whenever it is replaced or
            // everything is invalidated.
            this.ratingView.setItem(viewModel);
            TextViewBindingAdapter.setText(this.phoneView, lessonTitle);
        }

        // setImageTintList needs API level 21, so on older versions the tint step is skipped and
        // the icons keep their existing tint.
        if ((localFlags & 0xC80L) != 0L && sdkVersion >= 21) {
            this.favoriteIcon.setImageTintList(ColorStateList.valueOf(bonusFavoriteColor));
            this.shareIcon.setImageTintList(ColorStateList.valueOf(bonusShareColor));
            this.closeIcon.setImageTintList(ColorStateList.valueOf(bonusMoreColor));
        }

        if ((localFlags & 0xC04L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, accuracyText);
        }

        if ((localFlags & 0xD00L) != 0L) {
            TextViewBindingAdapter.setText(this.addressView, artistName);
        }

        if ((localFlags & 0xC20L) != 0L) {
            TextViewBindingAdapter.setText(this.websiteView, songTitle);
        }

        if ((localFlags & 0xE00L) != 0L) {
            TextViewBindingAdapter.setText(this.hoursView, pointsText);
        }

        // Runs the included binding's pending work in the same pass, after this layout's own views
        // are written.
        executeBindingsOn(this.ratingView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the included one counts.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.ratingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 lies in every field mask, so the next pass re-reads all fields. The included
            // binding is invalidated too, so it refreshes with this one.
            this.dirtyFlags = 0x800L;
        }
        this.ratingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object observable, int status) {
        switch (fieldId) {
            case 0:
                // Field ids equal the registration slots 0 to 9, and each sets bit 1 << fieldId.
                // Only status 0 marks a field dirty.
                if (status == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (status == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (status == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (status == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (status == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (status == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6:
                if (status == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7:
                if (status == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 8:
                if (status == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            case 9:
                if (status == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Takes views already located by the caller and passes them unchanged to the base class. No
     * flags are set here.
     */
    public FragmentShareResultBinding(DataBindingComponent component, View root, TextView titleView, ImageView headerIcon,
            TextView subtitleView, TextView priceView, TextView oldPriceView, ImageView coverImage,
            DetailBinding ratingView, ImageView favoriteIcon, ImageView shareIcon, ImageView closeIcon,
            ProgressBar progressBar, TextView descriptionView, TextView addressView, TextView phoneView,
            TextView websiteView, TextView hoursView) {
        super(component, root, titleView, headerIcon, subtitleView, priceView, oldPriceView, coverImage, ratingView,
                favoriteIcon, shareIcon, closeIcon, progressBar, descriptionView, addressView, phoneView, websiteView,
                hoursView);
    }

    private static final int sdkVersion = android.os.Build.VERSION.SDK_INT;

    private static boolean safeUnboxBoolean(Boolean value) {
        return safeUnbox(value);
    }

    private static int safeUnboxInt(Integer value) {
        return safeUnbox(value);
    }

    private static int resolveColor(View view, int colorId) {
        return getColorFromResource(view, colorId);
    }
}
