/*
 * Abstract holder for a panel's views: separate sfx and music SeekBars, a MultiSlider equalizer,
 * several LinearLayout panels and sections, spacer views and header, description and value texts.
 * The constructor only stores the views it is given. The LessonPlaybackViewModel is attached
 * through the abstract setPanelModel, which each concrete subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorsaria.amped.gameview.widget.MultiSlider;

import viewmodels.LessonPlaybackViewModel;

public abstract class SliderPanelBinding extends androidx.databinding.ViewDataBinding {
  public static final int STATE_IDLE = 0;

  /**
   * Public and not final; this class never assigns it, so it stays null until a subclass or
   * another caller sets it.
   */
  public LessonPlaybackViewModel mPanelModel;

  public final LinearLayout buttonOptions;

  public final LinearLayout musicPanel;

  public final LinearLayout buttonVolume;

  public final ConstraintLayout contentLayout;

  public final LinearLayout sfxPanel;

  public final LinearLayout layoutPanel;

  public final LinearLayout layoutRecord;

  public final LinearLayout layoutStop;

  public final LinearLayout layoutVolume;

  public final View point11;

  public final View point10;

  public final View point111;

  public final View point2;

  public final View point3;

  public final View point7;

  public final SeekBar sfxSeekBar;

  public final SeekBar musicSeekBar;

  public final LinearLayout volumePadCard;

  public final MultiSlider equalizer;

  public final ConstraintLayout rootView;

  public final LinearLayout sfxPaneLayout;

  public final TextView textViewDesc;

  public final TextView textViewHeader;

  public final TextView valueText;

  /**
   * Forwards bindingComponent, root and 7 to the superclass, then stores each view exactly as
   * given, with no null checks; rootView is its own ConstraintLayout field, separate from the root
   * View handed to the superclass.
   */
  public SliderPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      LinearLayout buttonOptions, LinearLayout musicPanel, LinearLayout buttonVolume, ConstraintLayout contentLayout,
      LinearLayout sfxPanel, LinearLayout layoutPanel, LinearLayout layoutRecord, LinearLayout layoutStop,
      LinearLayout layoutVolume, View point11, View point10, View point111, View point2, View point3, View point7,
      SeekBar sfxSeekBar, SeekBar musicSeekBar, LinearLayout volumePadCard, MultiSlider equalizer,
      ConstraintLayout rootView, LinearLayout sfxPaneLayout, TextView textViewDesc, TextView textViewHeader,
      TextView valueText) {
    super(bindingComponent, root, 7);
    this.buttonOptions = buttonOptions;
    this.musicPanel = musicPanel;
    this.buttonVolume = buttonVolume;
    this.contentLayout = contentLayout;
    this.sfxPanel = sfxPanel;
    this.layoutPanel = layoutPanel;
    this.layoutRecord = layoutRecord;
    this.layoutStop = layoutStop;
    this.layoutVolume = layoutVolume;
    this.point11 = point11;
    this.point10 = point10;
    this.point111 = point111;
    this.point2 = point2;
    this.point3 = point3;
    this.point7 = point7;
    this.sfxSeekBar = sfxSeekBar;
    this.musicSeekBar = musicSeekBar;
    this.volumePadCard = volumePadCard;
    this.equalizer = equalizer;
    this.rootView = rootView;
    this.sfxPaneLayout = sfxPaneLayout;
    this.textViewDesc = textViewDesc;
    this.textViewHeader = textViewHeader;
    this.valueText = valueText;
  }

  /**
   * Declared without a body, so every concrete subclass decides how the model reaches mPanelModel
   * and the views.
   */
  public abstract void setPanelModel(LessonPlaybackViewModel panelModel);
}
