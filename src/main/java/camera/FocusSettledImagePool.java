/*
 * An ImagePool that closes unsettled frames at once instead of pooling them; settled frames go
 * through the normal insert with its eviction.
 */
package camera;

import B.W_2;
import B.v_2;
import androidx.camera.core.i_2;
import D.m_2;
import D.o_2;
import D.p_2;
import H.c_2;
import v.d_2;

public final class FocusSettledImagePool extends ImagePool<i_2> {
   public FocusSettledImagePool(int capacity, v_2 closer) {
      super(capacity, closer);
   }

   // Only frames with settled focus, exposure and white balance are kept.
   @Override
   public final void insert(i_2 image) throws Exception {
      W_2 info = image.Z();
      d_2 captureResult;
      // The capture result is read only from c_2 metadata; other kinds leave it null.
      if (info instanceof c_2) {
         captureResult = ((c_2)info).a;
      } else {
         captureResult = null;
      }

      if (captureResult.g() != o_2.LOCKED_FOCUSED && captureResult.g() != o_2.PASSIVE_FOCUSED || captureResult.e() != m_2.CONVERGED || captureResult.h() != p_2.CONVERGED) {
         // getClass() on closer throws NullPointerException when none was given, before the
         // rejected image is closed.
         this.closer.getClass();
         image.close();
      } else {
         super.insert(image);
      }

   }
}
