/*
 * On each animator frame, forwards the animated value to the bottom sheet's shape drawable as its
 * interpolation, so the sheet's shape follows the animation.
 */
package ui.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.SheetCallback;

public final class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final BottomSheetBehavior sheet;

   public SheetAnimationListener(BottomSheetBehavior sheet) {
      this.sheet = sheet;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // The animator must produce Float values; any other type fails the cast, and a null value
      // fails unboxing.
      float slideOffset = (float)(animator.getAnimatedValue());
      SheetCallback sheetCallback = this.sheet.materialShapeDrawable;
      // The sheet may have no shape drawable; frames are then ignored.
      if (sheetCallback != null) {
         sheetCallback.setInterpolation(slideOffset);
      }

   }
}
