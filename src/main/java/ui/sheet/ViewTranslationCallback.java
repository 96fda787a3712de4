/*
 * Keeps a view visually in place while the IME inset animation moves its layout, then slides it to
 * its new place along with that animation. onPrepare records the screen top before layout changes.
 * onStart measures the top after layout and offsets the view by the difference. onProgress eases
 * that offset toward zero, and onEnd clears it.
 */
package ui.sheet;

import android.view.View;

import java.util.Iterator;
import java.util.List;

import app.motion.Interpolators;

import viewcompat.WindowInsetsAnimation;

import viewcompat.WindowInsetsCompat;

public final class ViewTranslationCallback extends WindowInsetsAnimation.Callback {
   public final View view;
   public final int[] location;
   public int initialTop;
   public int translationOffset;

   public ViewTranslationCallback(View view) {
      super(0);
      this.view = view;
      this.location = new int[2];
   }

   @Override
   public final void onPrepare() {
      this.view.getLocationOnScreen(this.location);
      this.initialTop = this.location[1];
   }

   @Override
   public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation.Bounds animation) {
      this.view.getLocationOnScreen(this.location);
      int finalTop = this.location[1];
      // Example: a top of 1500 before and 900 after gives an offset of 600, so the view is still
      // drawn where it started.
      this.view.setTranslationY((float)(this.translationOffset = this.initialTop - finalTop));
      return animation;
   }

   @Override
   public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimation> runningAnimations) {
      Iterator<WindowInsetsAnimation> iterator = runningAnimations.iterator();

      WindowInsetsAnimation anim;
      // Follow only the animation that includes the IME insets type (8).
      do {
         if (!iterator.hasNext()) {
            // With no IME animation running, the insets pass through and the translation is left
            // as it was.
            return insets;
         }

         anim = iterator.next();
      } while((anim.impl.getTypeMask() & 8) == 0);

      float newY = Interpolators.lerpInt(this.translationOffset, 0, anim.impl.getInterpolatedFraction());
      this.view.setTranslationY(newY);
      return insets;
   }

   @Override
   public final void onEnd(WindowInsetsAnimation animation) {
      // Resetting to zero leaves the view exactly at its laid-out position, even if the last
      // progress frame stopped short of zero.
      this.view.setTranslationY(0.0F);
   }
}
