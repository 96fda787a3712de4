/*
 * Fills a result layout from a ResultViewModel. Nine observable fields feed text views and three
 * icon tints, while the plain accuracy and lessonTitle fields feed the progress bar and detail
 * view. Observable k (slots 0 to 8) owns bit 1<<k of dirtyFlags, which x sets on change 0; setItem
 * raises 0x200 and u raises 0x400. n takes and clears the bits, recomputes only the values whose
 * mask they touch, then writes only those views. Every mask includes 0x600, so a new item or a
 * full rebind refreshes everything.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.result.ResultViewModel;

public final class DetailBindingImpl extends DetailBinding {
  /**
   * Bits are 0x1 streak, 0x2 userName, 0x4 bonusPoints, 0x8 completionText, 0x10 phrase, 0x20
   * songTitle, 0x40 scoreText, 0x80 artistName, 0x100 points, 0x200 new item and 0x400 full
   * rebind.
   */
  public long dirtyFlags;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Further layout ids mapped to indices 14 to 27. None of these views is written by n.
    sViewsWithIds.put(R.id.container, 14);
    sViewsWithIds.put(R.id.label, 15);
    sViewsWithIds.put(R.id.guideline2, 16);
    sViewsWithIds.put(R.id.header_barrier, 17);
    sViewsWithIds.put(R.id.image_view_container, 18);
    sViewsWithIds.put(R.id.guideline4, 19);
    sViewsWithIds.put(R.id.middle_barrier, 20);
    sViewsWithIds.put(R.id.detail, 21);
    sViewsWithIds.put(R.id.subtitle_barrier, 22);
    sViewsWithIds.put(R.id.artist, 23);
    sViewsWithIds.put(R.id.iconsContainer, 24);
    sViewsWithIds.put(R.id.guideline, 25);
    sViewsWithIds.put(R.id.footer_barrier, 26);
    sViewsWithIds.put(R.id.woops_button, 27);
  }

  public DetailBindingImpl(DataBindingComponent component, final View root, TextView label, ConstraintLayout container,
      TextView valueView, TextView captionView, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      ImageView iconFour, ProgressBar progressBar, TextView nameView, TextView artistView, TextView detailView,
      TextView statusView, TextView priceView, TextView footerView) {
    super(component, root, label, container, valueView, captionView, iconOne, iconTwo, iconThree, iconFour,
        progressBar, nameView, artistView, detailView, statusView, priceView, footerView);
  }

  @Override
  public final boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    if (16 == variableId) {
      // The cast throws for any other type. A null item is stored as is, and the texts then fall
      // back to null and accuracy to 0.
      this.setItem((app.result.ResultViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;

  }

  @Override
  public final void setItem(final app.result.ResultViewModel item) {
    this.item = item;
    synchronized (this) {
      // 0x200 is in every mask, so the next pass re-reads all nine observables and both plain
      // fields of the new item.
      this.dirtyFlags |= 0x200L;
    }
    this.notifyPropertyChanged(16);
    this.requestRebind();

  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the flags under the lock the handlers use means a change arriving
      // mid-pass sets a bit for the following pass rather than being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ResultViewModel item = this.item;
    int itemAccuracy;
    String itemStreakText;
    String itemUserNameValue;
    String itemBonusPointsValue;
    String itemCompletionTextValue;
    String itemPhraseValue;
    int iconThreeTint;
    String itemArtistNameValue;
    String itemPointsText;
    String itemLessonTitle;
    String itemSongTitleValue;
    int iconFourTint;
    int iconTwoTint;

    // When no bit below 0x800 is set, the else branch only gives the locals definite values. No
    // view is written, since every write mask lies inside 0x7ff.
    if ((dirtyFlags & 0x7ffL) != 0) {

      // accuracy and lessonTitle are plain fields with no observable, so they refresh only on a
      // new item or a full rebind (0x600).
      if ((dirtyFlags & 0x600L) != 0 && item != null) {
        // read item.accuracy and item.lessonTitle
        itemAccuracy = item.accuracy;
        itemLessonTitle = item.lessonTitle;
      } else {
        itemAccuracy = 0;
        itemLessonTitle = null;
      }
      if ((dirtyFlags & 0x601L) != 0) {
        MutableLiveData<Integer> itemStreak = null;
        if (item != null) {
          itemStreak = item.streak;
        }
        // Slot 0 here is the fieldId that x routes back to bit 0x1. Slots 1 to 8 below pair with
        // 0x2 up to 0x100 in the same order.
        this.updateLiveDataRegistration(0, itemStreak);
        Integer itemStreakValue = null;
        if (itemStreak != null) {
          itemStreakValue = itemStreak.getValue();
        }
        // Example: a streak of 7 becomes the text "7". A null value or a null observable leaves
        // the caption text null.
        if (itemStreakValue != null) {
          itemStreakText = itemStreakValue.toString();
        } else {
          itemStreakText = null;
        }
      } else {
        itemStreakText = null;
      }
      if ((dirtyFlags & 0x602L) != 0) {
        MutableLiveData<String> itemUserName = null;
        if (item != null) {
          itemUserName = item.userName;
        }
        this.updateLiveDataRegistration(1, itemUserName);
        if (itemUserName != null) {
          itemUserNameValue = itemUserName.getValue();
        } else {
          itemUserNameValue = null;
        }
      } else {
        itemUserNameValue = null;
      }
      if ((dirtyFlags & 0x604L) != 0) {
        MutableLiveData<String> itemBonusPoints = null;
        if (item != null) {
          itemBonusPoints = item.scoreText;
        }
        this.updateLiveDataRegistration(2, itemBonusPoints);
        if (itemBonusPoints != null) {
          itemBonusPointsValue = itemBonusPoints.getValue();
        } else {
          itemBonusPointsValue = null;
        }
      } else {
        itemBonusPointsValue = null;
      }
      if ((dirtyFlags & 0x608L) != 0) {
        MutableLiveData<String> itemCompletionText = null;
        if (item != null) {
          itemCompletionText = item.completionText;
        }
        this.updateLiveDataRegistration(3, itemCompletionText);
        if (itemCompletionText != null) {
          itemCompletionTextValue = itemCompletionText.getValue();
        } else {
          itemCompletionTextValue = null;
        }
      } else {
        itemCompletionTextValue = null;
      }
      if ((dirtyFlags & 0x610L) != 0) {
        MutableLiveData<String> itemPhrase = null;
        if (item != null) {
          itemPhrase = item.achievementImage;
        }
        this.updateLiveDataRegistration(4, itemPhrase);
        if (itemPhrase != null) {
          itemPhraseValue = itemPhrase.getValue();
        } else {
          itemPhraseValue = null;
        }
      } else {
        itemPhraseValue = null;
      }
      if ((dirtyFlags & 0x620L) != 0) {
        MutableLiveData<String> itemSongTitle = null;
        if (item != null) {
          itemSongTitle = item.songTitle;
        }
        this.updateLiveDataRegistration(5, itemSongTitle);
        if (itemSongTitle != null) {
          itemSongTitleValue = itemSongTitle.getValue();
        } else {
          itemSongTitleValue = null;
        }
      } else {
        itemSongTitleValue = null;
      }
      // iconFlags combines the score bit with 0x600, so the tints are recomputed on a score
      // change, a new item or a full rebind.
      long iconFlags = dirtyFlags & 0x640L;
      if (iconFlags != 0) {
        MutableLiveData<Integer> itemScoreText = null;
        if (item != null) {
          itemScoreText = item.bonusPoints;
        }
        this.updateLiveDataRegistration(6, itemScoreText);
        int scoreValue = safeUnbox(itemScoreText != null ? itemScoreText.getValue() : null);
        // Example: a score of 2 makes aboveZero and aboveOne true and aboveTwo false, so iconTwo
        // and iconThree get green_500 and iconFour gets white. A score of 0 leaves all three
        // white, and iconOne is never tinted.
        boolean aboveOne = scoreValue > 1;
        boolean aboveZero = scoreValue > 0;
        boolean aboveTwo = scoreValue > 2;
        if (iconFlags != 0) {
          dirtyFlags |= aboveOne ? 0x4000L : 0x2000L;
        }
        if ((dirtyFlags & 0x640L) != 0) {
          dirtyFlags |= aboveZero ? 0x10000L : 0x8000L;
        }
        if ((dirtyFlags & 0x640L) != 0) {
          dirtyFlags |= aboveTwo ? 0x1000L : 0x800L;
        }

        // each icon turns green once the count passes its position
        iconThreeTint = aboveOne ? getColorFromResource(iconThree, R.color.green_500) : getColorFromResource(iconThree, R.color.white);
        iconTwoTint = aboveZero ? getColorFromResource(iconTwo, R.color.green_500) : getColorFromResource(iconTwo, R.color.white);
        iconFourTint = aboveTwo ? getColorFromResource(iconFour, R.color.green_500) : getColorFromResource(iconFour, R.color.white);
      } else {
        // These zeros only satisfy definite assignment. The tint writes below run only under
        // 0x640, where real values were computed.
        iconFourTint = 0;
        iconThreeTint = 0;
        iconTwoTint = 0;
      }
      if ((dirtyFlags & 0x680L) != 0) {
        MutableLiveData<String> itemArtistName = null;
        if (item != null) {
          itemArtistName = item.artistName;
        }
        this.updateLiveDataRegistration(7, itemArtistName);
        if (itemArtistName != null) {
          itemArtistNameValue = itemArtistName.getValue();
        } else {
          itemArtistNameValue = null;
        }
      } else {
        itemArtistNameValue = null;
      }
      if ((dirtyFlags & 0x700L) != 0) {
        MutableLiveData<Integer> itemPoints = null;
        if (item != null) {
          itemPoints = item.points;
        }
        this.updateLiveDataRegistration(8, itemPoints);
        Integer itemPointsValue = null;
        if (itemPoints != null) {
          itemPointsValue = itemPoints.getValue();
        }
        if (itemPointsValue != null) {
          itemPointsText = itemPointsValue.toString();
        } else {
          itemPointsText = null;
        }
      } else {
        itemPointsText = null;
      }
    } else {
      itemLessonTitle = null;
      itemArtistNameValue = null;
      itemPointsText = null;
      itemAccuracy = 0;
      iconTwoTint = 0;
      itemSongTitleValue = null;
      itemStreakText = null;
      itemUserNameValue = null;
      itemBonusPointsValue = null;
      itemCompletionTextValue = null;
      itemPhraseValue = null;
      iconThreeTint = 0;
      iconFourTint = 0;
    }
    if ((dirtyFlags & 0x620L) != 0) {
      // labelView receives songTitle and valueView receives completionText. The view names do not
      // match the fields they display, so this block is where to check which text goes where.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, itemSongTitleValue);
    }
    if ((dirtyFlags & 0x608L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, itemCompletionTextValue);
    }
    if ((dirtyFlags & 0x601L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, itemStreakText);
    }
    if ((dirtyFlags & 0x640L) != 0) {
      // ImageView.setImageTintList exists from API level 21, so below that the icons keep their
      // drawn colours. ColorStateList.valueOf wraps one colour for every state, so the tint does
      // not change on press or focus.
      if (android.os.Build.VERSION.SDK_INT >= 21) {
        // api target 21
        this.iconTwo.setImageTintList(ColorStateList.valueOf(iconTwoTint));
        this.iconThree.setImageTintList(ColorStateList.valueOf(iconThreeTint));
        this.iconFour.setImageTintList(ColorStateList.valueOf(iconFourTint));
      }
    }
    if ((dirtyFlags & 0x600L) != 0) {
      // Shares the 0x600 mask with lessonTitle because both come from plain fields. A null item
      // sets the progress to 0.
      this.progressBar.setProgress(itemAccuracy);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, itemLessonTitle);
    }
    if ((dirtyFlags & 0x602L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemUserNameValue);
    }
    if ((dirtyFlags & 0x680L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistView, itemArtistNameValue);
    }
    if ((dirtyFlags & 0x610L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, itemPhraseValue);
    }
    // priceView receives the points as text, so 120 becomes "120".
    if ((dirtyFlags & 0x700L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, itemPointsText);
    }
    if ((dirtyFlags & 0x604L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, itemBonusPointsValue);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit set by x, setItem or u is still waiting for n.
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x400 alone is enough, because every write mask in n contains it.
      this.dirtyFlags = 0x400L;
    }
    this.requestRebind();
  }

  // The casts check the type of the observable before its dirty flag is raised.
  @Override
  public final boolean onFieldChange(int fieldId, Object object, int changeId) {
    // fieldId is the slot number given to F in n. Ids above 8 are not tracked and return false.
    switch(fieldId) {
      case 0 :
        return this.onFieldChangeInt0Object((MutableLiveData) object, changeId);
      case 1 :
        return this.onFieldChangeInt1Object((MutableLiveData) object, changeId);
      case 2 :
        return this.onFieldChangeInt2Object((MutableLiveData) object, changeId);
      case 3 :
        return this.onFieldChangeInt3Object((MutableLiveData) object, changeId);
      case 4 :
        return this.onFieldChangeInt4Object((MutableLiveData) object, changeId);
      case 5 :
        return this.onFieldChangeInt5Object((MutableLiveData) object, changeId);
      case 6 :
        return this.onFieldChangeInt6Object((MutableLiveData) object, changeId);
      case 7 :
        return this.onFieldChangeInt7Object((MutableLiveData) object, changeId);
      case 8 :
        return this.onFieldChangeInt8Object((MutableLiveData) object, changeId);
    }
  return false;
  }
  private boolean onFieldChangeInt8Object(MutableLiveData itemPoints, int changeId) {
    // Only change id 0 marks points dirty; other ids return false and leave the flags as they are.
    // The other handlers below follow the same rule with their own bits.
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt7Object(MutableLiveData itemArtistName, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt6Object(MutableLiveData itemScoreText, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt5Object(MutableLiveData itemSongTitle, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt4Object(MutableLiveData itemPhrase, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt3Object(MutableLiveData itemCompletionText, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt2Object(MutableLiveData itemBonusPoints, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt1Object(MutableLiveData itemUserName, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt0Object(MutableLiveData itemStreak, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

}
