/*
 * Ties a MultiSlider to a MixerFragment's controls: moving the slider logs a message and reapplies
 * the fragment's current controlsVisible value, while releasing it always hides the controls.
 */
package app.lesson2;

import com.lorsaria.amped.gameview.widget.MultiSlider;

import logging.Logger;
import app.tasks.LogHelper;

public final class SliderChangeListener3 implements MultiSlider.OnSliderChangeListener {
  public final MixerFragment owner;

  public SliderChangeListener3(MixerFragment fragment) {

    this.owner = fragment;
  }

  @Override
  public final void onProgressChanged() {
    LogHelper.logMessage(Logger.tree, "changed progress bar", new Object[0], "changed progress bar");
    owner.setControlsVisible(owner.controlsVisible);
  }

  @Override
  public final void onSliderReleased() {
    owner.setControlsVisible(false);
  }
}
