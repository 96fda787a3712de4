/*
 * Turns an inflated layout and its layout id into a binding object for that layout. getDataBinder
 * first translates the layout id through the static layoutIdMap into a dense internal id from 1 to
 * 73, which the static block fills once at class load. It then requires a tag on the root view
 * naming the exact layout variant, and sends ids 1 to 50 to createLayoutBinding while building ids
 * 51 to 73 in its own switch. Each branch either calls a constructor that takes only the component
 * and view, or runs mapBindings to gather the layout's views into an indexed array, casts the
 * slots, constructs the binding, sets its flag field to all ones, clears child tags, attaches the
 * binding to the root and calls u(). collectDependencies names two further mappers, and the View[]
 * overload checks its input but builds no binding.
 */
package com.lorsaria.amped;

import androidx.databinding.BindingAccess;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.ui.binding.ThreeViewBinding;
import app.ui.binding.LessonItemBinding;
import app.ui.binding.GraphBindingImpl;
import app.ui.binding.ImageListBindingImpl;
import app.ui.binding.CardBindingImpl;
import app.ui.binding.FrameBindingImpl;
import app.ui.binding.ImageGridBindingImpl;
import app.ui.binding.ToggleRowBinding;
import app.ui.binding.FourViewBinding;
import app.ui.binding.IconToggleBinding;
import app.ui.binding.ConstraintBindingImpl;
import app.ui.binding.ScoreScreenBinding;
import app.ui.binding.SingleLayoutBinding;
import app.ui.binding.PlayerControlsBinding;
import app.ui.binding.TrackItemBinding;
// import app.ui.binding.CardItemBinding;  (PENDING case)
import app.ui.binding.ListItemBinding;
import app.ui.binding.SelectionPanelBinding;
import app.ui.binding.ClickableFrameBinding;
// import app.ui.binding.InfoRowBinding;  (PENDING case)
import app.ui.binding.BaseTitleBinding;
// import app.ui.binding.SparseViewBinding;  (PENDING case)
import app.ui.binding.CounterTitleBinding;
import app.ui.binding.SeekBarBinding;
import app.ui.binding.ImageBindingImpl;
import app.ui.binding.DetailBinding;
import app.ui.binding.DetailBindingImpl;
import app.ui.binding.ListBindingImpl;
import app.ui.binding.ToggleButtonBinding;
import app.ui.binding.HeaderBindingImpl;
import app.ui.binding.ThumbnailItemBinding;
import app.ui.binding.PlaceholderBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.PlayerControlsBinding2;
import app.ui.binding.DetailBinding3;
// import app.ui.binding.HeaderBinding;  (PENDING case)
import app.ui.binding.ListBinding;
import app.ui.binding.SongItemBinding;
import app.ui.binding.CheckBoxBinding;
import app.ui.binding.MainBinding2;
import app.ui.binding.TitleBinding;
import app.ui.binding.ScaleProgressBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.TitleTextBinding;
import app.ui.binding.LabelBinding;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.CarouselBinding;
import app.ui.binding.EditTextBinding;
import app.ui.binding.SummaryRowBinding;
import app.ui.binding.FragmentShareResultBinding;
import app.ui.binding.SwitchSeekBarBinding;
import app.ui.binding.ImageGridBinding2;
import app.ui.binding.ClickableItemBinding;
import app.ui.binding.ListViewBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.PlaylistDetailBinding;
import app.ui.binding.ColorBlockBinding;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.AccountSettingsBinding;
import app.ui.binding.ProfileFragmentBinding;
import app.ui.binding.ThumbnailGridBinding;
import app.ui.binding.ItemListBinding;
import app.ui.binding.MediaControlsBinding;
import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.FrameContainerBinding;
import app.ui.binding.PlayerSeekBarBinding;
import app.ui.binding.ConstraintContainerBinding;
import app.ui.binding.HeaderBinding2;
import app.ui.binding.SingleGraphBinding;
// import app.ui.binding.ImageBinding;  (PENDING case)
import app.ui.binding.GraphPairBinding;
import app.ui.binding.DiplomaShareBinding;
// import app.ui.binding.TextGridBinding;  (PENDING case)
import app.ui.binding.ChapterItemBinding;
import app.ui.binding.ChapterItemBindingImpl;
import app.ui.binding.EmptyConstraintBinding;
import app.ui.binding.ConstraintBinding3;
import app.ui.binding.ConstraintCardBinding;
import app.ui.binding.RecyclerPanelBinding;
import app.ui.binding.PlaceholderBindingImpl;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state of its own; every lookup goes through the static layoutIdMap, so any two
 * instances answer every call the same way and can be created freely, as collectDependencies does
 * for the mappers it lists.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id key to an internal id used as the switch case below. The initial capacity of
   * 73 equals the number of entries the static block puts. SparseIntArray.get returns 0 for a key
   * that was never put, and no value stored here is 0, so a result of 0 is how getDataBinder
   * recognises a layout this mapper doesn't handle.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(73);

  static {
    // Keys are put in ascending order and the values run from 1 to 73 with no gaps, so the
    // internal ids stay dense even where the keys skip. For example 2131558430 maps to 3 and
    // 2131558432 to 4, so a lookup of 2131558431, which falls in that gap, returns 0 and
    // getDataBinder returns null for it. Adding a layout means adding a put here and a case with
    // the same value in the matching switch; which switch holds the case is decided by the split
    // at 50 in getDataBinder.
    layoutIdMap.put(2131558428, 1);
    layoutIdMap.put(2131558429, 2);
    layoutIdMap.put(2131558430, 3);
    layoutIdMap.put(2131558432, 4);
    layoutIdMap.put(2131558433, 5);
    layoutIdMap.put(2131558435, 6);
    layoutIdMap.put(2131558436, 7);
    layoutIdMap.put(2131558437, 8);
    layoutIdMap.put(2131558439, 9);
    layoutIdMap.put(2131558440, 10);
    layoutIdMap.put(2131558442, 11);
    layoutIdMap.put(2131558443, 12);
    layoutIdMap.put(2131558444, 13);
    layoutIdMap.put(2131558445, 14);
    layoutIdMap.put(2131558446, 15);
    layoutIdMap.put(2131558447, 16);
    layoutIdMap.put(2131558448, 17);
    layoutIdMap.put(2131558449, 18);
    layoutIdMap.put(2131558457, 19);
    layoutIdMap.put(2131558458, 20);
    layoutIdMap.put(2131558459, 21);
    layoutIdMap.put(2131558460, 22);
    layoutIdMap.put(2131558468, 23);
    layoutIdMap.put(2131558487, 24);
    layoutIdMap.put(2131558488, 25);
    layoutIdMap.put(2131558500, 26);
    layoutIdMap.put(2131558501, 27);
    layoutIdMap.put(2131558502, 28);
    layoutIdMap.put(2131558511, 29);
    layoutIdMap.put(2131558512, 30);
    layoutIdMap.put(2131558513, 31);
    layoutIdMap.put(2131558514, 32);
    layoutIdMap.put(2131558517, 33);
    layoutIdMap.put(2131558519, 34);
    layoutIdMap.put(2131558520, 35);
    layoutIdMap.put(2131558521, 36);
    layoutIdMap.put(2131558524, 37);
    layoutIdMap.put(2131558528, 38);
    layoutIdMap.put(2131558531, 39);
    layoutIdMap.put(2131558533, 40);
    layoutIdMap.put(2131558534, 41);
    layoutIdMap.put(2131558535, 42);
    layoutIdMap.put(2131558536, 43);
    layoutIdMap.put(2131558537, 44);
    layoutIdMap.put(2131558538, 45);
    layoutIdMap.put(2131558539, 46);
    layoutIdMap.put(2131558540, 47);
    layoutIdMap.put(2131558541, 48);
    layoutIdMap.put(2131558544, 49);
    layoutIdMap.put(2131558545, 50);
    layoutIdMap.put(2131558548, 51);
    layoutIdMap.put(2131558555, 52);
    layoutIdMap.put(2131558562, 53);
    layoutIdMap.put(2131558564, 54);
    layoutIdMap.put(2131558591, 55);
    layoutIdMap.put(2131558592, 56);
    layoutIdMap.put(2131558646, 57);
    layoutIdMap.put(2131558670, 58);
    layoutIdMap.put(2131558672, 59);
    layoutIdMap.put(2131558674, 60);
    layoutIdMap.put(2131558678, 61);
    layoutIdMap.put(2131558679, 62);
    layoutIdMap.put(2131558680, 63);
    layoutIdMap.put(2131558681, 64);
    layoutIdMap.put(2131558682, 65);
    layoutIdMap.put(2131558683, 66);
    layoutIdMap.put(2131558692, 67);
    layoutIdMap.put(2131558693, 68);
    layoutIdMap.put(2131558694, 69);
    layoutIdMap.put(2131558695, 70);
    layoutIdMap.put(2131558696, 71);
    layoutIdMap.put(2131558697, 72);
    // The highest value, 73, is also the highest case handled. Values must stay at or below 100: a
    // value of 101 would give (101 - 1) / 50 = 2 in getDataBinder, which neither the methodIndex 0
    // nor the methodIndex 1 branch handles, so such a layout would always come back as null.
    layoutIdMap.put(2131558702, 73);
    // The first items of the song and guide sagas' lesson carousels (written bindings; their
    // layouts' ids are not pinned, so they are named).
    layoutIdMap.put(com.lorsaria.amped.R.layout.velde_via_header, 74);
    layoutIdMap.put(com.lorsaria.amped.R.layout.guide_title_view, 75);
  }

  /**
   * Builds the binding for internal ids 1 to 50 and returns null for any other id, because the
   * switch has no default case. Every case compares the tag against one or two fixed strings and
   * throws IllegalArgumentException when none match. The method is public and static, so it can be
   * reached without going through getDataBinder; if it is then given a null tag, every equals test
   * is false and it throws IllegalArgumentException, where getDataBinder would have thrown a
   * RuntimeException before getting here.
   */
  public static ViewDataBinding createLayoutBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  1: {
        // The tag must match the whole string exactly, including the folder prefix and the
        // trailing _0. A tag from another layout, or another variant of this same layout, fails
        // here and reaches the throw at the end of the case.
        if ("layout/activity_calibration_0".equals(tag)) {
          // Asks mapBindings for a one-slot array and passes no include table and no id table.
          // Only slot 0 is read, and throughout this document slot 0 is always cast to the
          // layout's root container type, here a ConstraintLayout; the cast throws
          // ClassCastException if the root has another class.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 1, null, null);
          ConstraintLayout castedBinding = (ConstraintLayout) multiCastingresult[0];
          EmptyConstraintBinding _binding = new EmptyConstraintBinding(component, view, castedBinding);
          // Sets all 64 bits of the flag field, which is the long value -1. The write comes after
          // the constructor has returned, so it replaces whatever the constructor left in the
          // field, and it comes before u(), so u() always runs with every bit set.
          _binding.dirtyFlags = 0xffffffffffffffffL;
          // Clears the tag of the view held in rootLayout once the tag comparison and mapBindings
          // have finished with it. setRootTag on the next line then attaches the binding to view.
          _binding.rootLayout.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          // u() is the last call before the binding is returned, made only after every field, flag
          // and tag above is already in place; the same order holds in every case that calls it.
          _binding.invalidateAll();
          return _binding;
        }
        // Reached for a null tag or for any tag naming a different layout or variant. The
        // exception message is produced by TextFormatter.format from the received tag and this
        // fixed text, so the thrown message carries the tag that failed to match.
        throw new IllegalArgumentException("The tag for activity_calibration is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_chord_test_0".equals(tag)) {
          // For this layout the binding's constructor receives only the component and the view. No
          // mapBindings call, flag write, tag clearing, setRootTag or u() call happens in this
          // method for it.
          return new RecyclerPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chord_test is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_famous_song_saga_0".equals(tag)) {
          // Same single-slot pattern as case 1: the ConstraintLayout in slot 0 is the only view
          // passed to the constructor, and the remaining steps follow the same order.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 1, null, null);
          ConstraintLayout castedBinding = (ConstraintLayout) multiCastingresult[0];
          ConstraintBinding3 _binding = new ConstraintBinding3(component, view, castedBinding);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          _binding.container.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for activity_famous_song_saga is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_gibson_tv_video_0".equals(tag)) {
          // Again the single-slot ConstraintLayout pattern; only the binding class differs from
          // cases 1 and 3.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 1, null, null);
          ConstraintLayout castedBinding = (ConstraintLayout) multiCastingresult[0];
          ConstraintCardBinding _binding = new ConstraintCardBinding(component, view, castedBinding);
          _binding.mDirtyFlags = 0xffffffffffffffffL;
          _binding.container.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for activity_gibson_tv_video is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_guide_saga_0".equals(tag)) {
          // Requests eight slots, indices 0 to 7, and passes ItemListBinding.viewIndexes as the id
          // table. The slot indices come from mapBindings and bear no relation to the numbering of
          // the local variables, so each cast reads its view from a specific slot.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 8, null, ItemListBinding.viewIndexes);
          TextView castedBinding0 = (TextView) multiCastingresult[4];
          ImageView castedBinding1 = (ImageView) multiCastingresult[5];
          ConstraintLayout castedBinding2 = (ConstraintLayout) multiCastingresult[0];
          ImageView castedBinding3 = (ImageView) multiCastingresult[6];
          // Slot 7 is cast to Guideline, so its type is still checked at runtime, but the
          // constructor call below doesn't receive it.
          Guideline castedBinding4 = (Guideline) multiCastingresult[7];
          RecyclerView castedBinding5 = (RecyclerView) multiCastingresult[1];
          TextView castedBinding6 = (TextView) multiCastingresult[3];
          TextView castedBinding7 = (TextView) multiCastingresult[2];
          // The constructor takes its views by position. Traced from the casts, it receives slots
          // 4, 5, 0, 6, 1, 3 and 2 in that order, so swapping two TextView arguments would still
          // compile yet bind the wrong views.
          ItemListBinding _binding = new ItemListBinding(component, view, castedBinding0, castedBinding1, castedBinding2, castedBinding3, castedBinding5, castedBinding6, castedBinding7);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          // Only the views reached through these five fields have their tags cleared here, and all
          // five are cleared before setRootTag and u().
          _binding.titleText.setTag(null);
          _binding.itemsList.setTag(null);
          _binding.primaryText.setTag(null);
          _binding.secondaryText.setTag(null);
          _binding.rootLayout.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for activity_guide_saga is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_metronome_0".equals(tag)) {
          // Constructor-only case like case 2: nothing from mapBindings, no flag write and no tag
          // handling in this method.
          return new FrameContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_metronome is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_onboard_0".equals(tag)) {
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 1, null, null);
          ConstraintLayout castedBinding = (ConstraintLayout) multiCastingresult[0];
          ConstraintContainerBinding _binding = new ConstraintContainerBinding(component, view, castedBinding);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          _binding.rootLayout.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for activity_onboard is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_onset_test_0".equals(tag)) {
          // Constructor-only case; the binding gets just the component and view.
          return new SingleGraphBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onset_test is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_pitch_test_0".equals(tag)) {
          // Constructor-only case; the same applies for this layout's binding.
          return new GraphPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pitch_test is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_playground_0".equals(tag)) {
          // Constructor-only case for this layout.
          return new DetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_playground is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_settings_0".equals(tag)) {
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 1, null, null);
          ConstraintLayout castedBinding = (ConstraintLayout) multiCastingresult[0];
          // Single-slot ConstraintLayout pattern again, but this binding's flag field is named
          // mDirtyFlags rather than dirtyFlags, so the field name to set depends on the binding
          // class.
          PlaceholderBindingImpl _binding = new PlaceholderBindingImpl(component, view, castedBinding);
          _binding.mDirtyFlags = 0xffffffffffffffffL;
          _binding.container.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_spectrum_viewer_0".equals(tag)) {
          // Constructor-only case; the binding receives the component and view and nothing else.
          return new GraphBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_spectrum_viewer is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_tuner_0".equals(tag)) {
          // Requests two slots with FrameBindingImpl.sViewsWithIds as the id table. Slot 0 is the
          // root FrameLayout and slot 1 a second FrameLayout.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 2, null, FrameBindingImpl.sViewsWithIds);
          FrameLayout castedBinding0 = (FrameLayout) multiCastingresult[0];
          FrameLayout castedBinding1 = (FrameLayout) multiCastingresult[1];
          // Only the root FrameLayout from slot 0 is passed; the FrameLayout from slot 1 is cast,
          // and so type-checked, but not handed to the constructor.
          FrameBindingImpl _binding = new FrameBindingImpl(component, view, castedBinding0);
          _binding.mDirtyFlags = 0xffffffffffffffffL;
          _binding.frameLayout.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for activity_tuner is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_video_lesson_0".equals(tag)) {
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 1, null, null);
          ConstraintLayout castedBinding = (ConstraintLayout) multiCastingresult[0];
          // Single-slot ConstraintLayout case, same steps as case 11, with mDirtyFlags as the flag
          // field.
          ConstraintBindingImpl _binding = new ConstraintBindingImpl(component, view, castedBinding);
          _binding.mDirtyFlags = 0xffffffffffffffffL;
          _binding.constraintLayout.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for activity_video_lesson is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_visual_calibration_0".equals(tag)) {
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 1, null, null);
          ConstraintLayout castedBinding = (ConstraintLayout) multiCastingresult[0];
          // Single-slot ConstraintLayout case once more, using mDirtyFlags.
          SingleLayoutBinding _binding = new SingleLayoutBinding(component, view, castedBinding);
          _binding.mDirtyFlags = 0xffffffffffffffffL;
          _binding.constraintLayout.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for activity_visual_calibration is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/after_chapter_extra_0".equals(tag)) {
          // Constructor-only case for this layout.
          return new TrackItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for after_chapter_extra is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/amped_dialog_fragment_0".equals(tag)) {
          // Constructor-only case for this layout.
          return new ListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for amped_dialog_fragment is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/arrow_saga_finished_list_item_0".equals(tag)) {
          // Constructor-only case for this layout.
          return new ClickableFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for arrow_saga_finished_list_item is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/button_list_item_0".equals(tag)) {
          // Constructor-only case for this layout.
          return new ToggleButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for button_list_item is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/chapter_scores_item_0".equals(tag)) {
          // Requests fifteen slots, indices 0 to 14, with PlayerControlsBinding2.idToIndex as the
          // id table; slot 0 is the root ConstraintLayout and the other fourteen are image and
          // text views.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 15, null, PlayerControlsBinding2.sViewsWithIds);
          ConstraintLayout castedBinding0 = (ConstraintLayout) multiCastingresult[0];
          ImageView castedBinding1 = (ImageView) multiCastingresult[1];
          ImageView castedBinding2 = (ImageView) multiCastingresult[6];
          ImageView castedBinding3 = (ImageView) multiCastingresult[3];
          ImageView castedBinding4 = (ImageView) multiCastingresult[9];
          TextView castedBinding5 = (TextView) multiCastingresult[11];
          TextView castedBinding6 = (TextView) multiCastingresult[10];
          TextView castedBinding7 = (TextView) multiCastingresult[2];
          TextView castedBinding8 = (TextView) multiCastingresult[13];
          TextView castedBinding9 = (TextView) multiCastingresult[7];
          TextView castedBinding10 = (TextView) multiCastingresult[8];
          TextView castedBinding11 = (TextView) multiCastingresult[12];
          TextView castedBinding12 = (TextView) multiCastingresult[4];
          TextView castedBinding13 = (TextView) multiCastingresult[5];
          TextView castedBinding14 = (TextView) multiCastingresult[14];
          // The constructor takes eleven views, which traced through the casts are slots 0, 1, 6,
          // 3, 9, 10, 2, 7, 8, 4 and 5. Slots 11, 12, 13 and 14 are cast, so their types are
          // checked, but none of them is passed.
          PlayerControlsBinding2 _binding = new PlayerControlsBinding2(component, view, castedBinding0, castedBinding1, castedBinding2, castedBinding3, castedBinding4, castedBinding6, castedBinding7, castedBinding9, castedBinding10, castedBinding12, castedBinding13);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          // Eleven fields have their tags cleared here, all before setRootTag and u().
          _binding.titleView.setTag(null);
          _binding.subtitleView.setTag(null);
          _binding.iconLeft.setTag(null);
          _binding.iconTop.setTag(null);
          _binding.valueView.setTag(null);
          _binding.labelView.setTag(null);
          _binding.iconRight.setTag(null);
          _binding.iconBottom.setTag(null);
          _binding.captionView.setTag(null);
          _binding.container.setTag(null);
          _binding.footerView.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for chapter_scores_item is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/checkbox_setting_list_item_0".equals(tag)) {
          // Constructor-only case for this layout.
          return new CheckBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkbox_setting_list_item is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/chord_list_item_0".equals(tag)) {
          // Four slots with no id table. Slot 1 is a FrameLayout, slots 2 and 3 are TextViews and
          // slot 0 is the root ConstraintLayout.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 4, null, null);
          FrameLayout castedBinding0 = (FrameLayout) multiCastingresult[1];
          TextView castedBinding1 = (TextView) multiCastingresult[3];
          TextView castedBinding2 = (TextView) multiCastingresult[2];
          // The constructor receives slots 1, 3 and 2 in that order; the root in slot 0 isn't
          // among its arguments.
          ScaleProgressBinding _binding = new ScaleProgressBinding(component, view, castedBinding0, castedBinding1, castedBinding2);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          _binding.bodyView.setTag(null);
          // Because the root ConstraintLayout isn't stored in the binding, its tag is cleared
          // through this local cast instead of through a binding field.
          ConstraintLayout castedBinding3 = (ConstraintLayout) multiCastingresult[0];
          castedBinding3.setTag(null);
          _binding.titleView.setTag(null);
          _binding.subtitleView.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for chord_list_item is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/data_bound_text_0".equals(tag)) {
          // Constructor-only case for this layout.
          return new LabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for data_bound_text is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/edit_text_list_item_0".equals(tag)) {
          // Constructor-only case for this layout.
          return new EditTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_text_list_item is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/effect_list_item_0".equals(tag)) {
          // Constructor-only case for this layout.
          return new SwitchSeekBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for effect_list_item is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/faq_item_0".equals(tag)) {
          // Constructor-only case for this layout.
          return new ClickableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for faq_item is invalid. Received: " + tag);
      }
      case  27: {
        // Two variants of one layout share internal id 27, and the folder prefix of the tag
        // decides which binding class is built: the layout-port variant gives
        // ProfileFragmentBinding and the layout variant gives AccountSettingsBinding. Since each
        // test is an exact equals, the order of the two checks doesn't change which one wins.
        if ("layout-port/fragment_account_0".equals(tag)) {
          return new ProfileFragmentBinding(component, view);
        }
        if ("layout/fragment_account_0".equals(tag)) {
          return new AccountSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/fragment_audio_0".equals(tag)) {
          // Ten slots with DialogButtonsBinding.viewIndexes as the id table; the root in slot 0 is
          // a ScrollView.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 10, null, DialogButtonsBinding.viewIndexes);
          AppCompatButton castedBinding0 = (AppCompatButton) multiCastingresult[8];
          AppCompatButton castedBinding1 = (AppCompatButton) multiCastingresult[5];
          View castedBinding2 = (View) multiCastingresult[3];
          View castedBinding3 = (View) multiCastingresult[6];
          View castedBinding4 = (View) multiCastingresult[9];
          View castedBinding5 = (View) multiCastingresult[1];
          View castedBinding6 = (View) multiCastingresult[2];
          TextView castedBinding7 = (TextView) multiCastingresult[7];
          TextView castedBinding8 = (TextView) multiCastingresult[4];
          ScrollView castedBinding9 = (ScrollView) multiCastingresult[0];
          // The constructor takes seven views, which are slots 8, 5, 3, 6, 9, 1 and 2. The
          // TextViews in slots 7 and 4 are only cast, which still checks their types.
          DialogButtonsBinding _binding = new DialogButtonsBinding(component, view, castedBinding0, castedBinding1, castedBinding2, castedBinding3, castedBinding4, castedBinding5, castedBinding6);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          // The root ScrollView isn't stored in the binding, so its tag is cleared through the
          // local cast.
          castedBinding9.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_audio is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/fragment_course_levels_0".equals(tag)) {
          // Passes DiplomaShareBinding.includes as well as an id table, so a slot can hold a
          // nested binding instead of a view: slot 2 is cast to ChapterItemBinding.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 4, DiplomaShareBinding.includes, DiplomaShareBinding.viewIds);
          ImageView castedBinding0 = (ImageView) multiCastingresult[3];
          RecyclerView castedBinding1 = (RecyclerView) multiCastingresult[1];
          ChapterItemBinding castedBinding2 = (ChapterItemBinding) multiCastingresult[2];
          ConstraintLayout castedBinding3 = (ConstraintLayout) multiCastingresult[0];
          // The constructor gets the ImageView from slot 3, the RecyclerView from slot 1 and the
          // nested binding from slot 2; the root from slot 0 has its tag cleared separately below.
          DiplomaShareBinding _binding = new DiplomaShareBinding(component, view, castedBinding0, castedBinding1, castedBinding2);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          castedBinding3.setTag(null);
          _binding.titleView.setTag(null);
          // Links the nested binding back to this binding through mContainingBinding. The null
          // check skips the link when chapterBinding is null, so nothing is dereferenced in that
          // case.
          ViewDataBinding containedBinding = _binding.chapterBinding;
          if (containedBinding != null) {
            BindingAccess.setContainedBinding(_binding, containedBinding);
          }
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_course_levels is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/fragment_diploma_share_0".equals(tag)) {
          // Fourteen slots with ChapterItemBindingImpl.viewsWithIds as the id table; slot 0 is
          // the root ConstraintLayout.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 14, null, ChapterItemBindingImpl.viewsWithIds);
          ConstraintLayout castedBinding0 = (ConstraintLayout) multiCastingresult[0];
          View castedBinding1 = (View) multiCastingresult[8];
          ImageView castedBinding2 = (ImageView) multiCastingresult[13];
          ImageView castedBinding3 = (ImageView) multiCastingresult[11];
          ImageView castedBinding4 = (ImageView) multiCastingresult[4];
          TextView castedBinding5 = (TextView) multiCastingresult[1];
          TextView castedBinding6 = (TextView) multiCastingresult[5];
          TextView castedBinding7 = (TextView) multiCastingresult[7];
          TextView castedBinding8 = (TextView) multiCastingresult[6];
          TextView castedBinding9 = (TextView) multiCastingresult[2];
          TextView castedBinding10 = (TextView) multiCastingresult[3];
          TextView castedBinding11 = (TextView) multiCastingresult[12];
          View castedBinding12 = (View) multiCastingresult[10];
          ImageView castedBinding13 = (ImageView) multiCastingresult[9];
          // The constructor receives ten views, slots 0, 8, 13, 4, 1, 5, 6, 2, 3 and 10. Slots 11,
          // 7, 12 and 9 are only cast, which still checks their types.
          ChapterItemBindingImpl _binding = new ChapterItemBindingImpl(component, view, castedBinding0, castedBinding1, castedBinding2, castedBinding4, castedBinding5, castedBinding6, castedBinding8, castedBinding9, castedBinding10, castedBinding12);
          _binding.mDirtyFlags = 0xffffffffffffffffL;
          // Seven fields have their tags cleared here, all of them before setRootTag and u().
          _binding.layout.setTag(null);
          _binding.statusIcon.setTag(null);
          _binding.titleText.setTag(null);
          _binding.subtitleText.setTag(null);
          _binding.pathText.setTag(null);
          _binding.durationText.setTag(null);
          _binding.countText.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_diploma_share is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/fragment_explore_onboarding_0".equals(tag)) {
          // Four slots with ThreeViewBinding.sViewsWithIds; slot 0 is a LinearLayout root.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 4, null, ThreeViewBinding.sViewsWithIds);
          ImageView castedBinding0 = (ImageView) multiCastingresult[1];
          TextView castedBinding1 = (TextView) multiCastingresult[2];
          TextView castedBinding2 = (TextView) multiCastingresult[3];
          LinearLayout castedBinding3 = (LinearLayout) multiCastingresult[0];
          // The constructor takes the integer 0 in place of any views, so none of the casts above
          // feed it. The casts still run before construction, so a slot holding a view of another
          // class throws ClassCastException here and no binding is built.
          ThreeViewBinding _binding = new ThreeViewBinding(component, view, 0);
          _binding.mDirtyFlags = 0xffffffffffffffffL;
          castedBinding3.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_explore_onboarding is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_famous_song_saga_0".equals(tag)) {
          // Six slots with ImageListBindingImpl.sViewsWithIds; slot 1 is a RecyclerView and slot 0
          // the root ConstraintLayout.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 6, null, ImageListBindingImpl.sViewsWithIds);
          ImageView castedBinding0 = (ImageView) multiCastingresult[4];
          ImageView castedBinding1 = (ImageView) multiCastingresult[5];
          ImageView castedBinding2 = (ImageView) multiCastingresult[2];
          TextView castedBinding3 = (TextView) multiCastingresult[3];
          RecyclerView castedBinding4 = (RecyclerView) multiCastingresult[1];
          ConstraintLayout castedBinding5 = (ConstraintLayout) multiCastingresult[0];
          // The constructor receives slots 4, 5, 2 and 1; the TextView in slot 3 is only cast.
          ImageListBindingImpl _binding = new ImageListBindingImpl(component, view, castedBinding0, castedBinding1, castedBinding2, castedBinding4);
          _binding.mDirtyFlags = 0xffffffffffffffffL;
          castedBinding5.setTag(null);
          _binding.recyclerView.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_famous_song_saga is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fragment_hint_prescreen_0".equals(tag)) {
          // Nine slots with ImageGridBindingImpl.sViewsWithIds: six ImageViews in slots 3 to 8,
          // TextViews in slots 1 and 2, and the root in slot 0.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 9, null, ImageGridBindingImpl.sViewsWithIds);
          ImageView castedBinding0 = (ImageView) multiCastingresult[5];
          ImageView castedBinding1 = (ImageView) multiCastingresult[7];
          ImageView castedBinding2 = (ImageView) multiCastingresult[6];
          ImageView castedBinding3 = (ImageView) multiCastingresult[3];
          ImageView castedBinding4 = (ImageView) multiCastingresult[8];
          ImageView castedBinding5 = (ImageView) multiCastingresult[4];
          TextView castedBinding6 = (TextView) multiCastingresult[1];
          TextView castedBinding7 = (TextView) multiCastingresult[2];
          ConstraintLayout castedBinding8 = (ConstraintLayout) multiCastingresult[0];
          // The constructor receives slots 5, 7, 6, 3, 8, 4 and 2; the TextView in slot 1 is only
          // cast.
          ImageGridBindingImpl _binding = new ImageGridBindingImpl(component, view, castedBinding0, castedBinding1, castedBinding2, castedBinding3, castedBinding4, castedBinding5, castedBinding7);
          _binding.mDirtyFlags = 0xffffffffffffffffL;
          castedBinding8.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_hint_prescreen is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/fragment_jam_onboarding_0".equals(tag)) {
          // Five slots with FourViewBinding.sViewsWithIds; the root is a LinearLayout in slot 0.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 5, null, FourViewBinding.sViewsWithIds);
          Button castedBinding0 = (Button) multiCastingresult[4];
          ImageView castedBinding1 = (ImageView) multiCastingresult[1];
          TextView castedBinding2 = (TextView) multiCastingresult[2];
          TextView castedBinding3 = (TextView) multiCastingresult[3];
          LinearLayout castedBinding4 = (LinearLayout) multiCastingresult[0];
          // As in case 31, the constructor takes 0 instead of views, and the casts above serve
          // only as runtime type checks made before construction.
          FourViewBinding _binding = new FourViewBinding(component, view, 0);
          _binding.mDirtyFlags = 0xffffffffffffffffL;
          castedBinding4.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_jam_onboarding is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/fragment_lesson_0".equals(tag)) {
          // Forty-one slots, indices 0 to 40, with both an include table and an id table. Slot 7
          // is a nested BaseTitleBinding and slot 12 a ViewStub; the rest are views, with the root
          // ConstraintLayout in slot 0.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 41, ScoreScreenBinding.includes, ScoreScreenBinding.sViewsWithIds);
          TextView castedBinding0 = (TextView) multiCastingresult[31];
          FrameLayout castedBinding1 = (FrameLayout) multiCastingresult[30];
          ImageView castedBinding2 = (ImageView) multiCastingresult[20];
          ImageView castedBinding3 = (ImageView) multiCastingresult[18];
          TextView castedBinding4 = (TextView) multiCastingresult[25];
          FrameLayout castedBinding5 = (FrameLayout) multiCastingresult[24];
          ImageView castedBinding6 = (ImageView) multiCastingresult[39];
          LottieAnimationView castedBinding7 = (LottieAnimationView) multiCastingresult[36];
          ImageView castedBinding8 = (ImageView) multiCastingresult[19];
          TextView castedBinding9 = (TextView) multiCastingresult[29];
          FrameLayout castedBinding10 = (FrameLayout) multiCastingresult[28];
          TextView castedBinding11 = (TextView) multiCastingresult[33];
          FrameLayout castedBinding12 = (FrameLayout) multiCastingresult[32];
          ImageView castedBinding13 = (ImageView) multiCastingresult[21];
          TextView castedBinding14 = (TextView) multiCastingresult[23];
          FrameLayout castedBinding15 = (FrameLayout) multiCastingresult[22];
          ImageView castedBinding16 = (ImageView) multiCastingresult[16];
          ImageView castedBinding17 = (ImageView) multiCastingresult[40];
          ImageView castedBinding18 = (ImageView) multiCastingresult[17];
          TextView castedBinding19 = (TextView) multiCastingresult[27];
          FrameLayout castedBinding20 = (FrameLayout) multiCastingresult[26];
          ConstraintLayout castedBinding21 = (ConstraintLayout) multiCastingresult[0];
          LottieAnimationView castedBinding22 = (LottieAnimationView) multiCastingresult[14];
          // A ViewStub replaces itself when it is inflated, so it is wrapped in a ViewStubProxy
          // rather than bound directly. The proxy is created first, the stub is stored in it, and
          // an m_2$a instance built from the proxy is registered with setOnInflateListener, so
          // inflating the stub calls that instance.
          ViewStub castedBinding23 = (ViewStub) multiCastingresult[12];
          ViewStubProxy castedBinding23Holder = new ViewStubProxy(castedBinding23);
          ImageView castedBinding24 = (ImageView) multiCastingresult[15];
          LottieAnimationView castedBinding25 = (LottieAnimationView) multiCastingresult[38];
          ImageView castedBinding26 = (ImageView) multiCastingresult[6];
          TextView castedBinding27 = (TextView) multiCastingresult[4];
          ProgressBar castedBinding28 = (ProgressBar) multiCastingresult[13];
          TextView castedBinding29 = (TextView) multiCastingresult[11];
          ConstraintLayout castedBinding30 = (ConstraintLayout) multiCastingresult[37];
          TextView castedBinding31 = (TextView) multiCastingresult[8];
          BaseTitleBinding castedBinding32 = (BaseTitleBinding) multiCastingresult[7];
          ImageView castedBinding33 = (ImageView) multiCastingresult[1];
          ImageView castedBinding34 = (ImageView) multiCastingresult[2];
          ImageView castedBinding35 = (ImageView) multiCastingresult[3];
          ProgressBar castedBinding36 = (ProgressBar) multiCastingresult[5];
          LottieAnimationView castedBinding37 = (LottieAnimationView) multiCastingresult[35];
          ImageView castedBinding38 = (ImageView) multiCastingresult[34];
          MaterialCardView castedBinding39 = (MaterialCardView) multiCastingresult[9];
          PreviewView castedBinding40 = (PreviewView) multiCastingresult[10];
          // The constructor receives the proxy, not the raw ViewStub, in the stub's position.
          // Slot 39 is the result-loading overlay (the last argument); slot 40 is cast, so its
          // type is checked, but it is not among the arguments.
          ScoreScreenBinding _binding = new ScoreScreenBinding(component, view, castedBinding0, castedBinding1, castedBinding2, castedBinding3, castedBinding4, castedBinding5, castedBinding7, castedBinding8, castedBinding9, castedBinding10, castedBinding11, castedBinding12, castedBinding13, castedBinding14, castedBinding15, castedBinding16, castedBinding18, castedBinding19, castedBinding20, castedBinding21, castedBinding22, castedBinding23Holder, castedBinding24, castedBinding25, castedBinding26, castedBinding27, castedBinding28, castedBinding29, castedBinding30, castedBinding31, castedBinding32, castedBinding33, castedBinding34, castedBinding35, castedBinding36, castedBinding37, castedBinding38, castedBinding39, castedBinding40, castedBinding6);
          _binding.mDirtyFlags = 0xffffffffffffffffL;
          _binding.rootLayout.setTag(null);
          // The proxy's mContainingBinding can only be set now, because the binding didn't exist
          // yet when the proxy had to be created to pass into the constructor.
          _binding.stubHolder.setContainingBinding(_binding);
          _binding.headerView.setTag(null);
          _binding.footerView.setTag(null);
          // Links the nested title binding from slot 7 to this binding, and skips the link when
          // titleBinding is null.
          ViewDataBinding containedBinding = _binding.titleBinding;
          if (containedBinding != null) {
            BindingAccess.setContainedBinding(_binding, containedBinding);
          }
          _binding.tipView.setTag(null);
          _binding.hintView.setTag(null);
          _binding.captionView.setTag(null);
          _binding.progressView.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_lesson is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/fragment_lesson_setting_0".equals(tag)) {
          // Constructor-only case for this layout.
          return new PlayerControlsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lesson_setting is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/fragment_metronome_0".equals(tag)) {
          // Constructor-only case for this layout.
          return new SelectionPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_metronome is invalid. Received: " + tag);
      }
      case  38: {
        // PENDING: this layout's binding is not in the build yet (SparseViewBinding not in the build); the
        // case is kept below as it stands and returns null until then.
        // if ("layout/fragment_pedals_onboarding_0".equals(tag)) {
        //   // Four slots with SparseViewBinding.ID_VIEW_MAP; slot 0 is a LinearLayout root.
        //   Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 4, null, SparseViewBinding.ID_VIEW_MAP);
        //   ImageView castedBinding0 = (ImageView) multiCastingresult[1];
        //   TextView castedBinding1 = (TextView) multiCastingresult[2];
        //   TextView castedBinding2 = (TextView) multiCastingresult[3];
        //   LinearLayout castedBinding3 = (LinearLayout) multiCastingresult[0];
        //   // The constructor takes 0 instead of the views cast above, and this binding's flag field
        //   // is dirtyFlags.
        //   SparseViewBinding _binding = new SparseViewBinding(component, view, 0);
        //   _binding.dirtyFlags = 0xffffffffffffffffL;
        //   castedBinding3.setTag(null);
        //   BindingAccess.setRootTag(_binding, view);
        //   _binding.invalidateAll();
        //   return _binding;
        // }
        // throw new IllegalArgumentException("The tag for fragment_pedals_onboarding is invalid. Received: " + tag);
        return null;
      }
      case  39: {
        if ("layout/fragment_prescreen_hint_0".equals(tag)) {
          // Three slots with ImageBindingImpl.sViewsWithIds; the constructor receives slots 2 and
          // 1, and the root ConstraintLayout from slot 0 is cleared through its local.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 3, null, ImageBindingImpl.sViewsWithIds);
          ImageView castedBinding0 = (ImageView) multiCastingresult[2];
          ImageView castedBinding1 = (ImageView) multiCastingresult[1];
          ConstraintLayout castedBinding2 = (ConstraintLayout) multiCastingresult[0];
          ImageBindingImpl _binding = new ImageBindingImpl(component, view, castedBinding0, castedBinding1);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          castedBinding2.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_prescreen_hint is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/fragment_preset_onboarding_0".equals(tag)) {
          // Four slots with HeaderBindingImpl.sViewsWithIds and a LinearLayout root; the
          // constructor again takes 0 instead of views.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 4, null, HeaderBindingImpl.sViewsWithIds);
          ImageView castedBinding0 = (ImageView) multiCastingresult[1];
          TextView castedBinding1 = (TextView) multiCastingresult[2];
          TextView castedBinding2 = (TextView) multiCastingresult[3];
          LinearLayout castedBinding3 = (LinearLayout) multiCastingresult[0];
          HeaderBindingImpl _binding = new HeaderBindingImpl(component, view, 0);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          castedBinding3.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_preset_onboarding is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/fragment_recording_result_0".equals(tag)) {
          // One slot and no tables. This binding's flag field is pendingFlags, so the all-ones
          // value goes into that field rather than dirtyFlags.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 1, null, null);
          ConstraintLayout castedBinding0 = (ConstraintLayout) multiCastingresult[0];
          PlaceholderBinding _binding = new PlaceholderBinding(component, view, 0);
          _binding.pendingFlags = 0xffffffffffffffffL;
          castedBinding0.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_recording_result is invalid. Received: " + tag);
      }
      case  42: {
        // PENDING: this layout's binding is not in the build yet (HeaderBinding not in the build); the
        // case is kept below as it stands and returns null until then.
        // if ("layout/fragment_session_empty_0".equals(tag)) {
        //   // Two slots with HeaderBinding.VIEW_IDS: the TextView in slot 1 is only cast, and the
        //   // constructor takes 0. The flag field is pendingFlags, as in case 41.
        //   Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 2, null, HeaderBinding.VIEW_IDS);
        //   TextView castedBinding0 = (TextView) multiCastingresult[1];
        //   ConstraintLayout castedBinding1 = (ConstraintLayout) multiCastingresult[0];
        //   HeaderBinding _binding = new HeaderBinding(component, view, 0);
        //   _binding.pendingFlags = 0xffffffffffffffffL;
        //   castedBinding1.setTag(null);
        //   BindingAccess.setRootTag(_binding, view);
        //   _binding.invalidateAll();
        //   return _binding;
        // }
        // throw new IllegalArgumentException("The tag for fragment_session_empty is invalid. Received: " + tag);
        return null;
      }
      case  43: {
        // The default layout variant of this id gets a constructor-only binding, while the
        // layout-port variant below is built by hand with mapBindings.
        if ("layout/fragment_settings_0".equals(tag)) {
          return new MainBinding2(component, view);
        }
        if ("layout-port/fragment_settings_0".equals(tag)) {
          // Six slots with TabPagerBinding.idMap; slot 0 is the root ConstraintLayout and slot 5 a
          // ViewPager2.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 6, null, TabPagerBinding.idMap);
          ConstraintLayout castedBinding0 = (ConstraintLayout) multiCastingresult[0];
          ImageButton castedBinding1 = (ImageButton) multiCastingresult[2];
          TabLayout castedBinding2 = (TabLayout) multiCastingresult[4];
          ConstraintLayout castedBinding3 = (ConstraintLayout) multiCastingresult[1];
          AppCompatTextView castedBinding4 = (AppCompatTextView) multiCastingresult[3];
          ViewPager2 castedBinding5 = (ViewPager2) multiCastingresult[5];
          // Arguments are positional: the constructor gets 0, then slots 0, 2, null, slot 4, four
          // nulls and slot 5. The ConstraintLayout in slot 1 and the AppCompatTextView in slot 3
          // are only cast.
          TabPagerBinding _binding = new TabPagerBinding(component, view, 0, castedBinding0, castedBinding1, null, castedBinding2, null, null, null, null, castedBinding5);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          _binding.root.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/fragment_skills_parent_0".equals(tag)) {
          // Two slots with no id table: the RecyclerView in slot 1 goes to the constructor and the
          // root in slot 0 has its tag cleared through the local.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 2, null, null);
          RecyclerView castedBinding0 = (RecyclerView) multiCastingresult[1];
          ConstraintLayout castedBinding1 = (ConstraintLayout) multiCastingresult[0];
          RecyclerListBinding _binding = new RecyclerListBinding(component, view, castedBinding0);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          _binding.recyclerView.setTag(null);
          castedBinding1.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_skills_parent is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/fragment_song_result_0".equals(tag)) {
          // Twenty-eight slots with an include table and an id table; slot 13 is a nested
          // DetailBinding and slot 0 the root ConstraintLayout.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 28, FragmentShareResultBinding.includes, FragmentShareResultBinding.viewIds);
          TextView castedBinding0 = (TextView) multiCastingresult[10];
          ImageView castedBinding1 = (ImageView) multiCastingresult[21];
          ImageView castedBinding2 = (ImageView) multiCastingresult[27];
          TextView castedBinding3 = (TextView) multiCastingresult[11];
          ImageView castedBinding4 = (ImageView) multiCastingresult[23];
          ImageView castedBinding5 = (ImageView) multiCastingresult[19];
          TextView castedBinding6 = (TextView) multiCastingresult[9];
          TextView castedBinding7 = (TextView) multiCastingresult[2];
          ImageView castedBinding8 = (ImageView) multiCastingresult[15];
          ImageView castedBinding9 = (ImageView) multiCastingresult[14];
          DetailBinding castedBinding10 = (DetailBinding) multiCastingresult[13];
          LinearLayout castedBinding11 = (LinearLayout) multiCastingresult[16];
          ImageView castedBinding12 = (ImageView) multiCastingresult[5];
          ImageView castedBinding13 = (ImageView) multiCastingresult[6];
          ImageView castedBinding14 = (ImageView) multiCastingresult[7];
          ProgressBar castedBinding15 = (ProgressBar) multiCastingresult[25];
          TextView castedBinding16 = (TextView) multiCastingresult[12];
          TextView castedBinding17 = (TextView) multiCastingresult[4];
          TextView castedBinding18 = (TextView) multiCastingresult[22];
          TextView castedBinding19 = (TextView) multiCastingresult[1];
          TextView castedBinding20 = (TextView) multiCastingresult[24];
          TextView castedBinding21 = (TextView) multiCastingresult[20];
          TextView castedBinding22 = (TextView) multiCastingresult[3];
          TextView castedBinding23 = (TextView) multiCastingresult[26];
          TextView castedBinding24 = (TextView) multiCastingresult[8];
          TextView castedBinding25 = (TextView) multiCastingresult[18];
          ImageView castedBinding26 = (ImageView) multiCastingresult[17];
          ConstraintLayout castedBinding27 = (ConstraintLayout) multiCastingresult[0];
          // Sixteen items go to the constructor, the nested binding from slot 13 among them. Slots
          // 21, 23, 19, 16, 22, 20, 18, 17 and 0 are not passed; all but slot 0 are cast only, and
          // slot 0's tag is cleared through its local.
          FragmentShareResultBinding _binding = new FragmentShareResultBinding(component, view, castedBinding0, castedBinding2, castedBinding3, castedBinding6, castedBinding7, castedBinding8, castedBinding10, castedBinding12, castedBinding13, castedBinding14, castedBinding15, castedBinding16, castedBinding17, castedBinding19, castedBinding22, castedBinding24);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          _binding.titleView.setTag(null);
          castedBinding27.setTag(null);
          _binding.subtitleView.setTag(null);
          _binding.iconView.setTag(null);
          _binding.badgeView.setTag(null);
          // Links the nested detail binding to this binding, and skips the link when detailBinding
          // is null.
          ViewDataBinding containedBinding = _binding.ratingView;
          if (containedBinding != null) {
            BindingAccess.setContainedBinding(_binding, containedBinding);
          }
          _binding.priceView.setTag(null);
          _binding.oldPriceView.setTag(null);
          _binding.descriptionView.setTag(null);
          _binding.addressView.setTag(null);
          _binding.phoneView.setTag(null);
          _binding.websiteView.setTag(null);
          _binding.hoursView.setTag(null);
          _binding.favoriteIcon.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_song_result is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout-port/fragment_support_0".equals(tag)) {
          // The portrait variant uses nineteen slots and ListViewBinding.viewIdMap, while the
          // default variant below uses twenty-one slots and a different table, so the same kind of
          // view sits at different indices in the two; only the RecyclerView at slot 1 and the
          // root NestedScrollView at slot 0 line up.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 19, null, ListViewBinding.viewIdMap);
          AppCompatImageButton castedBinding0 = (AppCompatImageButton) multiCastingresult[7];
          AppCompatButton castedBinding1 = (AppCompatButton) multiCastingresult[4];
          AppCompatImageButton castedBinding2 = (AppCompatImageButton) multiCastingresult[9];
          AppCompatImageButton castedBinding3 = (AppCompatImageButton) multiCastingresult[10];
          AppCompatButton castedBinding4 = (AppCompatButton) multiCastingresult[13];
          AppCompatButton castedBinding5 = (AppCompatButton) multiCastingresult[16];
          AppCompatImageButton castedBinding6 = (AppCompatImageButton) multiCastingresult[8];
          ConstraintLayout castedBinding7 = (ConstraintLayout) multiCastingresult[2];
          View castedBinding8 = (View) multiCastingresult[5];
          View castedBinding9 = (View) multiCastingresult[11];
          View castedBinding10 = (View) multiCastingresult[14];
          View castedBinding11 = (View) multiCastingresult[17];
          RecyclerView castedBinding12 = (RecyclerView) multiCastingresult[1];
          TextView castedBinding13 = (TextView) multiCastingresult[6];
          TextView castedBinding14 = (TextView) multiCastingresult[3];
          TextView castedBinding15 = (TextView) multiCastingresult[18];
          TextView castedBinding16 = (TextView) multiCastingresult[15];
          TextView castedBinding17 = (TextView) multiCastingresult[12];
          NestedScrollView castedBinding18 = (NestedScrollView) multiCastingresult[0];
          // Positional arguments again: null is passed in the eighth and fourteenth positions. The
          // ConstraintLayout in slot 2 and the five TextViews are only cast.
          ListViewBinding _binding = new ListViewBinding(component, view, castedBinding0, castedBinding1, castedBinding2, castedBinding3, castedBinding4, castedBinding5, castedBinding6, null, castedBinding8, castedBinding9, castedBinding10, castedBinding11, null, castedBinding12);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          castedBinding18.setTag(null);
          _binding.recyclerView.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        if ("layout/fragment_support_0".equals(tag)) {
          // The default variant's slot layout: the same kinds of widgets, shifted by the two extra
          // slots.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 21, null, ListScreenBinding.viewIdMap);
          AppCompatImageButton castedBinding0 = (AppCompatImageButton) multiCastingresult[9];
          AppCompatButton castedBinding1 = (AppCompatButton) multiCastingresult[6];
          AppCompatImageButton castedBinding2 = (AppCompatImageButton) multiCastingresult[11];
          AppCompatImageButton castedBinding3 = (AppCompatImageButton) multiCastingresult[12];
          AppCompatButton castedBinding4 = (AppCompatButton) multiCastingresult[15];
          AppCompatButton castedBinding5 = (AppCompatButton) multiCastingresult[18];
          AppCompatImageButton castedBinding6 = (AppCompatImageButton) multiCastingresult[10];
          ConstraintLayout castedBinding7 = (ConstraintLayout) multiCastingresult[2];
          View castedBinding8 = (View) multiCastingresult[4];
          View castedBinding9 = (View) multiCastingresult[7];
          View castedBinding10 = (View) multiCastingresult[13];
          View castedBinding11 = (View) multiCastingresult[16];
          View castedBinding12 = (View) multiCastingresult[19];
          View castedBinding13 = (View) multiCastingresult[3];
          RecyclerView castedBinding14 = (RecyclerView) multiCastingresult[1];
          TextView castedBinding15 = (TextView) multiCastingresult[8];
          TextView castedBinding16 = (TextView) multiCastingresult[5];
          TextView castedBinding17 = (TextView) multiCastingresult[20];
          TextView castedBinding18 = (TextView) multiCastingresult[17];
          TextView castedBinding19 = (TextView) multiCastingresult[14];
          NestedScrollView castedBinding20 = (NestedScrollView) multiCastingresult[0];
          // This variant's constructor receives views in every position, one more View than the
          // portrait variant; the ConstraintLayout in slot 2 and the five TextViews are only cast.
          ListScreenBinding _binding = new ListScreenBinding(component, view, castedBinding0, castedBinding1, castedBinding2, castedBinding3, castedBinding4, castedBinding5, castedBinding6, castedBinding8, castedBinding9, castedBinding10, castedBinding11, castedBinding12, castedBinding13, castedBinding14);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          castedBinding20.setTag(null);
          _binding.recyclerView.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/fragment_track_onboarding_0".equals(tag)) {
          // Four slots with EmptyStateBinding.sViewIds and a LinearLayout root; the constructor
          // takes 0 instead of views.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 4, null, EmptyStateBinding.sViewIds);
          ImageView castedBinding0 = (ImageView) multiCastingresult[1];
          TextView castedBinding1 = (TextView) multiCastingresult[2];
          TextView castedBinding2 = (TextView) multiCastingresult[3];
          LinearLayout castedBinding3 = (LinearLayout) multiCastingresult[0];
          EmptyStateBinding _binding = new EmptyStateBinding(component, view, 0);
          _binding.mDirtyFlags = 0xffffffffffffffffL;
          castedBinding3.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_track_onboarding is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout-port/fragment_trouble_shooting_0".equals(tag)) {
          // The portrait variant uses ten slots with MediaControlsBinding.viewIndexes; the
          // constructor takes slots 9, 7, 8, 4 and 3, and the Guideline in slot 6 is only cast.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 10, null, MediaControlsBinding.viewIndexes);
          ImageView castedBinding0 = (ImageView) multiCastingresult[9];
          ImageView castedBinding1 = (ImageView) multiCastingresult[7];
          ImageView castedBinding2 = (ImageView) multiCastingresult[8];
          ImageView castedBinding3 = (ImageView) multiCastingresult[4];
          Guideline castedBinding4 = (Guideline) multiCastingresult[6];
          TextView castedBinding5 = (TextView) multiCastingresult[5];
          ImageView castedBinding6 = (ImageView) multiCastingresult[1];
          TextView castedBinding7 = (TextView) multiCastingresult[3];
          TextView castedBinding8 = (TextView) multiCastingresult[2];
          ConstraintLayout castedBinding9 = (ConstraintLayout) multiCastingresult[0];
          MediaControlsBinding _binding = new MediaControlsBinding(component, view, castedBinding0, castedBinding1, castedBinding2, castedBinding3, castedBinding7);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          castedBinding9.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        if ("layout/fragment_trouble_shooting_0".equals(tag)) {
          // The default variant uses eight slots with ThumbnailGridBinding.sViewIds; the
          // constructor takes slots 7, 5, 6, 4 and 3, and slots 1 and 2 are only cast.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 8, null, ThumbnailGridBinding.sViewIds);
          ImageView castedBinding0 = (ImageView) multiCastingresult[7];
          ImageView castedBinding1 = (ImageView) multiCastingresult[5];
          ImageView castedBinding2 = (ImageView) multiCastingresult[6];
          ImageView castedBinding3 = (ImageView) multiCastingresult[4];
          ImageView castedBinding4 = (ImageView) multiCastingresult[1];
          TextView castedBinding5 = (TextView) multiCastingresult[3];
          TextView castedBinding6 = (TextView) multiCastingresult[2];
          ConstraintLayout castedBinding7 = (ConstraintLayout) multiCastingresult[0];
          ThumbnailGridBinding _binding = new ThumbnailGridBinding(component, view, castedBinding0, castedBinding1, castedBinding2, castedBinding3, castedBinding5);
          _binding.mDirtyFlags = 0xffffffffffffffffL;
          castedBinding7.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_trouble_shooting is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/fragment_visual_calibration_0".equals(tag)) {
          // Constructor-only case for this layout.
          return new PlayerSeekBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visual_calibration is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/fragment_welcome_onboarding_0".equals(tag)) {
          // Four slots with HeaderBinding2.viewIndexes and a LinearLayout root; the constructor
          // takes 0 instead of views.
          Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 4, null, HeaderBinding2.viewIndexes);
          ImageView castedBinding0 = (ImageView) multiCastingresult[1];
          TextView castedBinding1 = (TextView) multiCastingresult[2];
          TextView castedBinding2 = (TextView) multiCastingresult[3];
          LinearLayout castedBinding3 = (LinearLayout) multiCastingresult[0];
          HeaderBinding2 _binding = new HeaderBinding2(component, view, 0);
          _binding.dirtyFlags = 0xffffffffffffffffL;
          castedBinding3.setTag(null);
          BindingAccess.setRootTag(_binding, view);
          _binding.invalidateAll();
          return _binding;
        }
        throw new IllegalArgumentException("The tag for fragment_welcome_onboarding is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case, which is any value outside 1 to 50; a caller
    // gets null rather than an exception.
    return null;
  }

  /**
   * Returns a new list on every call, holding new instances of two other mappers: the library's
   * base-adapters mapper first, then the com.dev.utils mapper. The capacity of 2 equals the number
   * of entries.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second mapper, com.dev.utils.DataBinderMapperImpl, belongs to a module that is not part
    // of this tree, so only the library's mapper is listed.
    return result;
  }

  /** The app keeps no table from layout tags back to layout ids; 0 means not found. */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /** The app keeps no table of binding variable names; null means not found. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Finds the binding for a single root view. It returns null when the layout id isn't in
   * layoutIdMap, throws RuntimeException when the view has no tag, and otherwise dispatches on the
   * internal id, with tag mismatches surfacing as IllegalArgumentException from the switch.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id reads back as 0 from the SparseIntArray, fails the > 0 test and returns
    // null at the end without ever reading the view's tag.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be handled, and a null tag is rejected
      // here before either switch sees it.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids 1-50 are handled by createLayoutBinding, 51-73 here
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked through the division above: internal id 50 gives 49 / 50 = 0 and goes to
      // createLayoutBinding; 51 gives 50 / 50 = 1; 73 gives 72 / 50 = 1 and stays in the switch
      // below.
      if (methodIndex == 0) {
        return createLayoutBinding(component, view, localizedLayoutId, tag);
      }
      if (methodIndex == 1) {
        // Nothing in the switch assigns this variable; each case either returns or throws, so it
        // holds null when it is returned.
        ViewDataBinding dataBinding = null;
        switch(localizedLayoutId) {
          case  51: {
            // PENDING: this layout's binding is not in the build yet (ImageBinding not in the build); the
            // case is kept below as it stands and returns null until then.
            // if ("layout/guide_saga_description_item_0".equals(tag)) {
            //   // Two slots and no tables. Slot 1 is an ImageView; the root ConstraintLayout sits in
            //   // slot 0.
            //   Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 2, null, null);
            //   ImageView castedBinding0 = (ImageView) multiCastingresult[1];
            //   // The constructor takes the integer 1 and no views, so the ImageView is stored into
            //   // the field right afterwards. That assignment must come before the setTag(null) call
            //   // on imageView, which would otherwise operate on a field that no view was stored in.
            //   ImageBinding _binding = new ImageBinding(component, view, 1);
            //   _binding.imageView = castedBinding0;
            //   _binding.dirtyFlags = 0xffffffffffffffffL;
            //   ConstraintLayout castedBinding1 = (ConstraintLayout) multiCastingresult[0];
            //   castedBinding1.setTag(null);
            //   _binding.imageView.setTag(null);
            //   BindingAccess.setRootTag(_binding, view);
            //   _binding.invalidateAll();
            //   return _binding;
            // }
            // throw new IllegalArgumentException("The tag for guide_saga_description_item is invalid. Received: " + tag);
            return null;
          }
          case  52: {
            // PENDING: this layout's binding is not in the build yet (TextGridBinding not in the build); the
            // case is kept below as it stands and returns null until then.
            // if ("layout/include_open_chord_hint_prescreen_0".equals(tag)) {
            //   // Nine slots with TextGridBinding.viewIds; slots 1 to 8 are all TextViews and slot 0
            //   // the root ConstraintLayout.
            //   Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 9, null, TextGridBinding.viewIds);
            //   TextView castedBinding0 = (TextView) multiCastingresult[2];
            //   TextView castedBinding1 = (TextView) multiCastingresult[3];
            //   TextView castedBinding2 = (TextView) multiCastingresult[4];
            //   TextView castedBinding3 = (TextView) multiCastingresult[5];
            //   TextView castedBinding4 = (TextView) multiCastingresult[6];
            //   TextView castedBinding5 = (TextView) multiCastingresult[7];
            //   TextView castedBinding6 = (TextView) multiCastingresult[1];
            //   TextView castedBinding7 = (TextView) multiCastingresult[8];
            //   // The constructor takes slots 2 to 7 in order; the TextViews in slots 1 and 8 are
            //   // only cast.
            //   TextGridBinding _binding = new TextGridBinding(component, view, castedBinding0, castedBinding1, castedBinding2, castedBinding3, castedBinding4, castedBinding5);
            //   _binding.dirtyFlags = 0xffffffffffffffffL;
            //   ConstraintLayout castedBinding8 = (ConstraintLayout) multiCastingresult[0];
            //   castedBinding8.setTag(null);
            //   BindingAccess.setRootTag(_binding, view);
            //   _binding.invalidateAll();
            //   return _binding;
            // }
            // throw new IllegalArgumentException("The tag for include_open_chord_hint_prescreen is invalid. Received: " + tag);
            return null;
          }
          case  53: {
            if ("layout/lesson_list_item_0".equals(tag)) {
              // Constructor-only case for this layout.
              return new LessonItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for lesson_list_item is invalid. Received: " + tag);
          }
          case  54: {
            if ("layout/level_start_list_item_0".equals(tag)) {
              // Constructor-only case for this layout.
              return new CardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for level_start_list_item is invalid. Received: " + tag);
          }
          case  55: {
            if ("layout/metronome_light_0".equals(tag)) {
              // Constructor-only case for this layout.
              return new ToggleRowBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for metronome_light is invalid. Received: " + tag);
          }
          case  56: {
            if ("layout/metronome_subbeats_0".equals(tag)) {
              // Constructor-only case for this layout.
              return new IconToggleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for metronome_subbeats is invalid. Received: " + tag);
          }
          case  57: {
            // PENDING: this layout's binding is not in the build yet (CardItemBinding not in the build); the
            // case is kept below as it stands and returns null until then.
            // if ("layout/next_course_item_0".equals(tag)) {
            //   // Constructor-only case for this layout.
            //   return new CardItemBinding(component, view);
            // }
            // throw new IllegalArgumentException("The tag for next_course_item is invalid. Received: " + tag);
            return null;
          }
          case  58: {
            // PENDING: this layout's binding is not in the build yet (InfoRowBinding not in the build); the
            // case is kept below as it stands and returns null until then.
            // if ("layout/rank_description_list_item_0".equals(tag)) {
            //   // Four slots and no tables; the constructor gets the TextViews from slots 3, 2 and 1
            //   // in that order, and the LinearLayout root in slot 0 is cleared through its local.
            //   Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 4, null, null);
            //   TextView castedBinding0 = (TextView) multiCastingresult[3];
            //   TextView castedBinding1 = (TextView) multiCastingresult[2];
            //   TextView castedBinding2 = (TextView) multiCastingresult[1];
            //   InfoRowBinding _binding = new InfoRowBinding(component, view, castedBinding0, castedBinding1, castedBinding2);
            //   _binding.dirtyFlags = 0xffffffffffffffffL;
            //   LinearLayout castedBinding3 = (LinearLayout) multiCastingresult[0];
            //   castedBinding3.setTag(null);
            //   _binding.labelView.setTag(null);
            //   _binding.valueView.setTag(null);
            //   _binding.unitView.setTag(null);
            //   BindingAccess.setRootTag(_binding, view);
            //   _binding.invalidateAll();
            //   return _binding;
            // }
            // throw new IllegalArgumentException("The tag for rank_description_list_item is invalid. Received: " + tag);
            return null;
          }
          case  59: {
            if ("layout/score_view_0".equals(tag)) {
              // Two slots and no tables; the TextView in slot 1 goes to the constructor and the
              // LinearLayout root in slot 0 is cleared through its local.
              Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 2, null, null);
              TextView castedBinding0 = (TextView) multiCastingresult[1];
              CounterTitleBinding _binding = new CounterTitleBinding(component, view, castedBinding0);
              _binding.dirtyFlags = 0xffffffffffffffffL;
              LinearLayout castedBinding1 = (LinearLayout) multiCastingresult[0];
              castedBinding1.setTag(null);
              _binding.titleView.setTag(null);
              BindingAccess.setRootTag(_binding, view);
              _binding.invalidateAll();
              return _binding;
            }
            throw new IllegalArgumentException("The tag for score_view is invalid. Received: " + tag);
          }
          case  60: {
            if ("layout/seekbar_item_0".equals(tag)) {
              // Four slots and no tables: the SeekBar in slot 2 and the TextViews in slots 1 and 3
              // go to the constructor.
              Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 4, null, null);
              SeekBar castedBinding0 = (SeekBar) multiCastingresult[2];
              TextView castedBinding1 = (TextView) multiCastingresult[1];
              TextView castedBinding2 = (TextView) multiCastingresult[3];
              SeekBarBinding _binding = new SeekBarBinding(component, view, castedBinding0, castedBinding1, castedBinding2);
              // The listener is built from the finished binding, so it can only be created after
              // the constructor returns; it is stored before u() runs.
              _binding.progressListener = new SeekBarBinding.SeekBarListener(_binding);
              _binding.dirtyFlags = 0xffffffffffffffffL;
              ConstraintLayout castedBinding3 = (ConstraintLayout) multiCastingresult[0];
              castedBinding3.setTag(null);
              _binding.bodyView.setTag(null);
              _binding.titleView.setTag(null);
              _binding.subtitleView.setTag(null);
              BindingAccess.setRootTag(_binding, view);
              _binding.invalidateAll();
              return _binding;
            }
            throw new IllegalArgumentException("The tag for seekbar_item is invalid. Received: " + tag);
          }
          case  61: {
            if ("layout/share_result_view_0".equals(tag)) {
              // Twenty-eight slots with DetailBindingImpl.sViewsWithIds; slot 0 is a
              // ConstraintLayout that is passed to the constructor rather than cleared through a
              // local.
              Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 28, null, DetailBindingImpl.sViewsWithIds);
              TextView castedBinding0 = (TextView) multiCastingresult[10];
              ImageView castedBinding1 = (ImageView) multiCastingresult[23];
              ConstraintLayout castedBinding2 = (ConstraintLayout) multiCastingresult[0];
              ImageView castedBinding3 = (ImageView) multiCastingresult[18];
              ImageView castedBinding4 = (ImageView) multiCastingresult[17];
              TextView castedBinding5 = (TextView) multiCastingresult[11];
              ImageView castedBinding6 = (ImageView) multiCastingresult[25];
              ImageView castedBinding7 = (ImageView) multiCastingresult[21];
              TextView castedBinding8 = (TextView) multiCastingresult[9];
              ImageView castedBinding9 = (ImageView) multiCastingresult[14];
              LinearLayout castedBinding10 = (LinearLayout) multiCastingresult[15];
              ImageView castedBinding11 = (ImageView) multiCastingresult[5];
              ImageView castedBinding12 = (ImageView) multiCastingresult[6];
              ImageView castedBinding13 = (ImageView) multiCastingresult[7];
              ProgressBar castedBinding14 = (ProgressBar) multiCastingresult[12];
              TextView castedBinding15 = (TextView) multiCastingresult[13];
              TextView castedBinding16 = (TextView) multiCastingresult[3];
              TextView castedBinding17 = (TextView) multiCastingresult[24];
              TextView castedBinding18 = (TextView) multiCastingresult[1];
              TextView castedBinding19 = (TextView) multiCastingresult[26];
              TextView castedBinding20 = (TextView) multiCastingresult[22];
              TextView castedBinding21 = (TextView) multiCastingresult[2];
              TextView castedBinding22 = (TextView) multiCastingresult[27];
              TextView castedBinding23 = (TextView) multiCastingresult[8];
              TextView castedBinding24 = (TextView) multiCastingresult[4];
              TextView castedBinding25 = (TextView) multiCastingresult[20];
              FrameLayout castedBinding26 = (FrameLayout) multiCastingresult[16];
              ImageView castedBinding27 = (ImageView) multiCastingresult[19];
              // The constructor receives fifteen items, slots 10, 0, 11, 9, 14, 5, 6, 7, 12, 13,
              // 3, 1, 2, 8 and 4; the remaining twelve slots are only cast.
              DetailBindingImpl _binding = new DetailBindingImpl(component, view, castedBinding0, castedBinding2, castedBinding5, castedBinding8, castedBinding9, castedBinding11, castedBinding12, castedBinding13, castedBinding14, castedBinding15, castedBinding16, castedBinding18, castedBinding21, castedBinding23, castedBinding24);
              _binding.dirtyFlags = 0xffffffffffffffffL;
              _binding.nameView.setTag(null);
              _binding.artistView.setTag(null);
              _binding.iconTwo.setTag(null);
              _binding.iconThree.setTag(null);
              _binding.labelView.setTag(null);
              _binding.valueView.setTag(null);
              _binding.statusView.setTag(null);
              _binding.detailView.setTag(null);
              _binding.footerView.setTag(null);
              _binding.iconFour.setTag(null);
              _binding.progressBar.setTag(null);
              _binding.captionView.setTag(null);
              _binding.priceView.setTag(null);
              _binding.container.setTag(null);
              // Here the binding is attached with View.setTag(int, Object) under a fixed integer
              // key instead of setRootTag(view); cases 69, 71 and 73 do the same.
              BindingAccess.setRootTag(_binding, view);
              _binding.invalidateAll();
              return _binding;
            }
            throw new IllegalArgumentException("The tag for share_result_view is invalid. Received: " + tag);
          }
          case  62: {
            if ("layout/skills_grid_row_0".equals(tag)) {
              // Four slots with ListBindingImpl.sViewsWithIds; the constructor takes the View in
              // slot 3, the RecyclerView in slot 2 and the TextView in slot 1.
              Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 4, null, ListBindingImpl.sViewsWithIds);
              View castedBinding0 = (View) multiCastingresult[3];
              RecyclerView castedBinding1 = (RecyclerView) multiCastingresult[2];
              TextView castedBinding2 = (TextView) multiCastingresult[1];
              ListBindingImpl _binding = new ListBindingImpl(component, view, castedBinding0, castedBinding1, castedBinding2);
              _binding.dirtyFlags = 0xffffffffffffffffL;
              ConstraintLayout castedBinding3 = (ConstraintLayout) multiCastingresult[0];
              castedBinding3.setTag(null);
              _binding.secondaryView.setTag(null);
              _binding.tertiaryView.setTag(null);
              BindingAccess.setRootTag(_binding, view);
              _binding.invalidateAll();
              return _binding;
            }
            throw new IllegalArgumentException("The tag for skills_grid_row is invalid. Received: " + tag);
          }
          case  63: {
            if ("layout/skills_item_0".equals(tag)) {
              // Three slots and no tables; the two ImageViews in slots 1 and 2 go to the
              // constructor and the root is a RelativeLayout.
              Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 3, null, null);
              ImageView castedBinding0 = (ImageView) multiCastingresult[1];
              ImageView castedBinding1 = (ImageView) multiCastingresult[2];
              ThumbnailItemBinding _binding = new ThumbnailItemBinding(component, view, castedBinding0, castedBinding1);
              // This binding's flag field is pendingFlags, so the all-ones value is written there.
              _binding.pendingFlags = 0xffffffffffffffffL;
              RelativeLayout castedBinding2 = (RelativeLayout) multiCastingresult[0];
              castedBinding2.setTag(null);
              _binding.inputView.setTag(null);
              _binding.counterView.setTag(null);
              BindingAccess.setRootTag(_binding, view);
              _binding.invalidateAll();
              return _binding;
            }
            throw new IllegalArgumentException("The tag for skills_item is invalid. Received: " + tag);
          }
          case  64: {
            if ("layout/song_selection_list_item_0".equals(tag)) {
              // Nine slots with ImageItemBinding.sIncludedViews; the constructor takes slots 1, 2,
              // 4, 5, 3 and 6, and the CardView in slot 7 and the ImageView in slot 8 are only
              // cast.
              Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 9, null, ImageItemBinding.sViewsWithIds);
              CardView castedBinding0 = (CardView) multiCastingresult[7];
              ImageView castedBinding1 = (ImageView) multiCastingresult[1];
              ImageView castedBinding2 = (ImageView) multiCastingresult[2];
              ImageView castedBinding3 = (ImageView) multiCastingresult[8];
              TextView castedBinding4 = (TextView) multiCastingresult[4];
              TextView castedBinding5 = (TextView) multiCastingresult[5];
              TextView castedBinding6 = (TextView) multiCastingresult[3];
              TextView castedBinding7 = (TextView) multiCastingresult[6];
              ImageItemBinding _binding = new ImageItemBinding(component, view, castedBinding1, castedBinding2, castedBinding4, castedBinding5, castedBinding6, castedBinding7);
              _binding.setMDirtyFlags(0xffffffffffffffffL);
              _binding.imageStart.setTag(null);
              _binding.imageEnd.setTag(null);
              ConstraintLayout castedBinding8 = (ConstraintLayout) multiCastingresult[0];
              castedBinding8.setTag(null);
              _binding.iconView.setTag(null);
              _binding.titleView.setTag(null);
              _binding.titleText.setTag(null);
              _binding.subtitleText.setTag(null);
              BindingAccess.setRootTag(_binding, view);
              _binding.invalidateAll();
              return _binding;
            }
            throw new IllegalArgumentException("The tag for song_selection_list_item is invalid. Received: " + tag);
          }
          case  65: {
            if ("layout/song_selector_fragment_dialog_fragment_0".equals(tag)) {
              // Constructor-only case for this layout.
              return new ListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for song_selector_fragment_dialog_fragment is invalid. Received: " + tag);
          }
          case  66: {
            if ("layout/song_selector_list_item_0".equals(tag)) {
              // Constructor-only case for this layout.
              return new SongItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for song_selector_list_item is invalid. Received: " + tag);
          }
          case  67: {
            if ("layout/text_list_item_0".equals(tag)) {
              // Constructor-only case for this layout.
              return new TitleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for text_list_item is invalid. Received: " + tag);
          }
          case  68: {
            if ("layout/title_list_item_0".equals(tag)) {
              // Constructor-only case for this layout.
              return new TitleTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for title_list_item is invalid. Received: " + tag);
          }
          case  69: {
            if ("layout/troubleshoot_dialog_fragment_0".equals(tag)) {
              // Seven slots with CarouselBinding.sViewsWithIds; the root here is the FrameLayout in
              // slot 0, and every slot is passed to the constructor.
              Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 7, null, CarouselBinding.sViewsWithIds);
              ImageView castedBinding0 = (ImageView) multiCastingresult[4];
              TextView castedBinding1 = (TextView) multiCastingresult[5];
              TextView castedBinding2 = (TextView) multiCastingresult[6];
              CardView castedBinding3 = (CardView) multiCastingresult[3];
              FrameLayout castedBinding4 = (FrameLayout) multiCastingresult[2];
              FrameLayout castedBinding5 = (FrameLayout) multiCastingresult[0];
              ViewPager2 castedBinding6 = (ViewPager2) multiCastingresult[1];
              // Traced from the casts, the constructor receives slots 4, 5, 6, 3, 2, 0 and 1 in
              // that order.
              CarouselBinding _binding = new CarouselBinding(component, view, castedBinding0, castedBinding1, castedBinding2, castedBinding3, castedBinding4, castedBinding5, castedBinding6);
              _binding.dirtyFlags = 0xffffffffffffffffL;
              _binding.endContainer.setTag(null);
              _binding.pager.setTag(null);
              BindingAccess.setRootTag(_binding, view);
              _binding.invalidateAll();
              return _binding;
            }
            throw new IllegalArgumentException("The tag for troubleshoot_dialog_fragment is invalid. Received: " + tag);
          }
          case  70: {
            if ("layout/troubleshoot_dialog_item_0".equals(tag)) {
              // Constructor-only case for this layout.
              return new SummaryRowBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for troubleshoot_dialog_item is invalid. Received: " + tag);
          }
          case  71: {
            if ("layout/troubleshooting_fragment_0".equals(tag)) {
              // Eight slots with ImageGridBinding2.viewIdMap; the root ConstraintLayout in slot 0
              // is passed to the constructor.
              Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 8, null, ImageGridBinding2.viewIdMap);
              ImageView castedBinding0 = (ImageView) multiCastingresult[6];
              ImageView castedBinding1 = (ImageView) multiCastingresult[1];
              ImageView castedBinding2 = (ImageView) multiCastingresult[7];
              ImageView castedBinding3 = (ImageView) multiCastingresult[5];
              ConstraintLayout castedBinding4 = (ConstraintLayout) multiCastingresult[0];
              ImageView castedBinding5 = (ImageView) multiCastingresult[2];
              TextView castedBinding6 = (TextView) multiCastingresult[4];
              TextView castedBinding7 = (TextView) multiCastingresult[3];
              // The constructor takes slots 6, 1, 7, 5, 0 and 4; the ImageView in slot 2 and the
              // TextView in slot 3 are only cast.
              ImageGridBinding2 _binding = new ImageGridBinding2(component, view, castedBinding0, castedBinding1, castedBinding2, castedBinding3, castedBinding4, castedBinding6);
              _binding.dirtyFlags = 0xffffffffffffffffL;
              _binding.container.setTag(null);
              BindingAccess.setRootTag(_binding, view);
              _binding.invalidateAll();
              return _binding;
            }
            throw new IllegalArgumentException("The tag for troubleshooting_fragment is invalid. Received: " + tag);
          }
          case  72: {
            if ("layout/tuner_bar_0".equals(tag)) {
              // Constructor-only case for this layout.
              return new PlaylistDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for tuner_bar is invalid. Received: " + tag);
          }
          case  73: {
            if ("layout/tuner_list_item_0".equals(tag)) {
              // One slot and no tables; the only view is the root FrameLayout in slot 0.
              Object[] multiCastingresult = BindingAccess.mapBindings(component, view, 1, null, null);
              FrameLayout castedBinding0 = (FrameLayout) multiCastingresult[0];
              // The constructor takes 2 and no view, so rootLayout is assigned right after; that
              // must happen before the setTag(null) call on rootLayout two lines down.
              ColorBlockBinding _binding = new ColorBlockBinding(component, view, 2);
              _binding.rootLayout = castedBinding0;
              _binding.mDirtyFlags = 0xffffffffffffffffL;
              _binding.rootLayout.setTag(null);
              BindingAccess.setRootTag(_binding, view);
              _binding.invalidateAll();
              return _binding;
            }
            throw new IllegalArgumentException("The tag for tuner_list_item is invalid. Received: " + tag);
          }
          case  74: {
            if ("layout/velde_via_header_0".equals(tag)) {
              return new app.ui.binding.VeldeViaHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for velde_via_header is invalid. Received: " + tag);
          }
          case  75: {
            if ("layout/guide_title_view_0".equals(tag)) {
              return new app.ui.binding.GuideTitleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for guide_title_view is invalid. Received: " + tag);
          }
        }
        return dataBinding;
      }
    }
    // Reached when the layout id isn't in layoutIdMap; with the current values every id that is
    // found returns or throws before this point.
    return null;
  }

  /**
   * Array overload for layouts with several root views. It returns null for an empty array or an
   * unknown layout, and throws RuntimeException when the first view has no tag; it builds no
   * binding in any path.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before anything else, so views[0] is never read from an empty array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the checks above ends here and returns null.
    return null;
  }
}
