/*
 * Fixed Size constants and an area helper that multiplies width by height.
 */
package camera;

import android.util.Size;

public final class ImageSizes {
   public static final Size EMPTY_SIZE;
   public static final Size FULL_HD_SIZE;
   public static final Size HD_720_SIZE;
   public static final Size VGA_SIZE;

   static {
      EMPTY_SIZE = new Size(0, 0);
      VGA_SIZE = new Size(640, 480);
      HD_720_SIZE = new Size(720, 480);
      FULL_HD_SIZE = new Size(1920, 1080);
   }

   /**
    * For example VGA_SIZE gives 640 × 480 = 307200 and EMPTY_SIZE gives 0.
    */
   public static int area(Size size) {
      return size.getWidth() * size.getHeight();
   }
}
