/*
 * Fills a result layout from a ResultViewModel. Nine observable fields feed text views and three
 * icon tints, while the plain accuracy and lessonTitle fields feed the progress bar and detail
 * view. Observable k (slots 0 to 8) owns bit 1<<k of dirtyFlags, which x sets on change 0; setItem
 * raises 0x200 and u raises 0x400. n takes and clears the bits, recomputes only the values whose
 * mask they touch, then writes only those views. Every mask includes 0x600, so a new item or a
 * full rebind refreshes everything.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.J_2;

import C2.d_2;
import C2.h_2;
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

  public DetailBindingImpl(d_2 component, final View root, TextView label, ConstraintLayout container,
      TextView valueView, TextView captionView, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      ImageView iconFour, ProgressBar progressBar, TextView nameView, TextView artistView, TextView detailView,
      TextView statusView, TextView priceView, TextView footerView) {
    super(component, root, label, container, valueView, captionView, iconOne, iconTwo, iconThree, iconFour,
        progressBar, nameView, artistView, detailView, statusView, priceView, footerView);
  }

  @Override
  public final boolean E(final int variableId, final Object variable) {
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
    this.j(16);
    this.z();

  }

  @Override
  public final void n() {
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
        J_2<Integer> itemStreak = null;
        if (item != null) {
          itemStreak = item.streak;
        }
        // Slot 0 here is the fieldId that x routes back to bit 0x1. Slots 1 to 8 below pair with
        // 0x2 up to 0x100 in the same order.
        this.F(0, itemStreak);
        Integer itemStreakValue = null;
        if (itemStreak != null) {
          itemStreakValue = itemStreak.d();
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
        J_2<String> itemUserName = null;
        if (item != null) {
          itemUserName = item.userName;
        }
        this.F(1, itemUserName);
        if (itemUserName != null) {
          itemUserNameValue = itemUserName.d();
        } else {
          itemUserNameValue = null;
        }
      } else {
        itemUserNameValue = null;
      }
      if ((dirtyFlags & 0x604L) != 0) {
        J_2<String> itemBonusPoints = null;
        if (item != null) {
          itemBonusPoints = item.bonusPoints;
        }
        this.F(2, itemBonusPoints);
        if (itemBonusPoints != null) {
          itemBonusPointsValue = itemBonusPoints.d();
        } else {
          itemBonusPointsValue = null;
        }
      } else {
        itemBonusPointsValue = null;
      }
      if ((dirtyFlags & 0x608L) != 0) {
        J_2<String> itemCompletionText = null;
        if (item != null) {
          itemCompletionText = item.completionText;
        }
        this.F(3, itemCompletionText);
        if (itemCompletionText != null) {
          itemCompletionTextValue = itemCompletionText.d();
        } else {
          itemCompletionTextValue = null;
        }
      } else {
        itemCompletionTextValue = null;
      }
      if ((dirtyFlags & 0x610L) != 0) {
        J_2<String> itemPhrase = null;
        if (item != null) {
          itemPhrase = item.phrase;
        }
        this.F(4, itemPhrase);
        if (itemPhrase != null) {
          itemPhraseValue = itemPhrase.d();
        } else {
          itemPhraseValue = null;
        }
      } else {
        itemPhraseValue = null;
      }
      if ((dirtyFlags & 0x620L) != 0) {
        J_2<String> itemSongTitle = null;
        if (item != null) {
          itemSongTitle = item.songTitle;
        }
        this.F(5, itemSongTitle);
        if (itemSongTitle != null) {
          itemSongTitleValue = itemSongTitle.d();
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
        J_2<Integer> itemScoreText = null;
        if (item != null) {
          itemScoreText = item.scoreText;
        }
        this.F(6, itemScoreText);
        int scoreValue = h_2.A(itemScoreText != null ? itemScoreText.d() : null);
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
        iconThreeTint = aboveOne ? h_2.q(iconThree, R.color.green_500) : h_2.q(iconThree, R.color.white);
        iconTwoTint = aboveZero ? h_2.q(iconTwo, R.color.green_500) : h_2.q(iconTwo, R.color.white);
        iconFourTint = aboveTwo ? h_2.q(iconFour, R.color.green_500) : h_2.q(iconFour, R.color.white);
      } else {
        // These zeros only satisfy definite assignment. The tint writes below run only under
        // 0x640, where real values were computed.
        iconFourTint = 0;
        iconThreeTint = 0;
        iconTwoTint = 0;
      }
      if ((dirtyFlags & 0x680L) != 0) {
        J_2<String> itemArtistName = null;
        if (item != null) {
          itemArtistName = item.artistName;
        }
        this.F(7, itemArtistName);
        if (itemArtistName != null) {
          itemArtistNameValue = itemArtistName.d();
        } else {
          itemArtistNameValue = null;
        }
      } else {
        itemArtistNameValue = null;
      }
      if ((dirtyFlags & 0x700L) != 0) {
        J_2<Integer> itemPoints = null;
        if (item != null) {
          itemPoints = item.points;
        }
        this.F(8, itemPoints);
        Integer itemPointsValue = null;
        if (itemPoints != null) {
          itemPointsValue = itemPoints.d();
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
      D2.f_2.a(this.labelView, itemSongTitleValue);
    }
    if ((dirtyFlags & 0x608L) != 0) {
      D2.f_2.a(this.valueView, itemCompletionTextValue);
    }
    if ((dirtyFlags & 0x601L) != 0) {
      D2.f_2.a(this.captionView, itemStreakText);
    }
    if ((dirtyFlags & 0x640L) != 0) {
      // ImageView.setImageTintList exists from API level 21, so below that the icons keep their
      // drawn colours. ColorStateList.valueOf wraps one colour for every state, so the tint does
      // not change on press or focus.
      if (h_2.C >= 21) {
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
      D2.f_2.a(this.detailView, itemLessonTitle);
    }
    if ((dirtyFlags & 0x602L) != 0) {
      D2.f_2.a(this.nameView, itemUserNameValue);
    }
    if ((dirtyFlags & 0x680L) != 0) {
      D2.f_2.a(this.artistView, itemArtistNameValue);
    }
    if ((dirtyFlags & 0x610L) != 0) {
      D2.f_2.a(this.statusView, itemPhraseValue);
    }
    // priceView receives the points as text, so 120 becomes "120".
    if ((dirtyFlags & 0x700L) != 0) {
      D2.f_2.a(this.priceView, itemPointsText);
    }
    if ((dirtyFlags & 0x604L) != 0) {
      D2.f_2.a(this.footerView, itemBonusPointsValue);
    }
  }

  @Override
  public final boolean s() {
    synchronized (this) {
      // True while any bit set by x, setItem or u is still waiting for n.
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void u() {
    synchronized (this) {
      // 0x400 alone is enough, because every write mask in n contains it.
      this.dirtyFlags = 0x400L;
    }
    this.z();
  }

  // The casts check the type of the observable before its dirty flag is raised.
  @Override
  public final boolean x(Object object, int fieldId, int changeId) {
    // fieldId is the slot number given to F in n. Ids above 8 are not tracked and return false.
    switch(fieldId) {
      case 0 :
        return this.onFieldChangeInt0Object((J_2) object, changeId);
      case 1 :
        return this.onFieldChangeInt1Object((J_2) object, changeId);
      case 2 :
        return this.onFieldChangeInt2Object((J_2) object, changeId);
      case 3 :
        return this.onFieldChangeInt3Object((J_2) object, changeId);
      case 4 :
        return this.onFieldChangeInt4Object((J_2) object, changeId);
      case 5 :
        return this.onFieldChangeInt5Object((J_2) object, changeId);
      case 6 :
        return this.onFieldChangeInt6Object((J_2) object, changeId);
      case 7 :
        return this.onFieldChangeInt7Object((J_2) object, changeId);
      case 8 :
        return this.onFieldChangeInt8Object((J_2) object, changeId);
    }
  return false;
  }
  private boolean onFieldChangeInt8Object(J_2 itemPoints, int changeId) {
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
  private boolean onFieldChangeInt7Object(J_2 itemArtistName, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt6Object(J_2 itemScoreText, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt5Object(J_2 itemSongTitle, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt4Object(J_2 itemPhrase, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt3Object(J_2 itemCompletionText, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt2Object(J_2 itemBonusPoints, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt1Object(J_2 itemUserName, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt0Object(J_2 itemStreak, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

}
