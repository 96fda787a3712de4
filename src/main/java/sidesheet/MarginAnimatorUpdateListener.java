/*
 * Animates a margin: on each animator frame it interpolates between targetMargin and 0 by the
 * animated fraction. It writes the result through the behavior's offset calculator, then requests
 * a layout of the view so the new margin is applied.
 */
package sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.motion.Interpolators;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class MarginAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final ViewGroup.MarginLayoutParams margin;
  public final View view;

  public final SideSheetBehavior sheet;

  public final int targetMargin;

  public MarginAnimatorUpdateListener(SideSheetBehavior sheet, ViewGroup.MarginLayoutParams margin, int targetMargin, View view) {
    this.sheet = sheet;
    this.margin = margin;
    this.targetMargin = targetMargin;
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // sheet.a is read on every frame, so the calculator in place at that moment chooses which
    // margin is written.
    SheetOffsetCalculator sheetEdge = sheet.a;
    int animatedValue = Interpolators.lerpInt(targetMargin, 0, animation.getAnimatedFraction());
    sheetEdge.setMarginFromLeft(margin, animatedValue);
    view.requestLayout();
  }
}
