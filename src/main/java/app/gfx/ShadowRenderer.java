/*
 * Holds the paints, path and colour tables used to draw a shadow that fades through three shades.
 * setBaseColor derives all three shades from one colour. The constructor calls it, so strokePaint
 * is coloured before first use. The static stop and colour arrays are shared by every instance.
 */
package app.gfx;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import colors.ColorUtils;

public final class ShadowRenderer {
	/**
	 * Alpha levels out of 255: 0x44 is 68, 0x14 is 20, and 0x00 is fully transparent.
	 */
	private static final int COLOR_START_SHADOW = 0x44;
	private static final int COLOR_MID_SHADOW   = 0x14;
	private static final int COLOR_END_SHADOW   = 0x00;
	public static final float[] shadowStops = { 0.0f, 0.0f, 0.5f, 1.0f };
	public static final int[] shadowColors = new int[4];
	public static final float[] ringStops = { 0.0f, 0.5f, 1.0f };
	public static final int[] ringColors = new int[3];

	public int startAlpha;
	public int midAlpha;
	public int endAlpha;

	public final Paint clearPaint;
	public final Paint strokePaint;
	public final Paint blurPaint;
	public final Paint outerPaint;
	public final Path path;

	public ShadowRenderer() {
		path = new Path();
		clearPaint = new Paint();
		strokePaint = new Paint();
		// Must come after strokePaint is created, since setBaseColor sets its colour.
		setBaseColor(Color.BLACK);

		clearPaint.setColor(0x00000000);

		blurPaint = new Paint(4);
		blurPaint.setStyle(Paint.Style.FILL);

		// Copies blurPaint's settings, fill style included, as they are now. Later changes to
		// either paint do not carry over.
		outerPaint = new Paint(blurPaint);
	}

	public final void setBaseColor(int color) {
		// These fields get full ARGB colours, not bare alpha values. For example, black gives
		// 0x44000000, 0x14000000 and 0x00000000.
		startAlpha = ColorUtils.setAlphaComponent(color, COLOR_START_SHADOW);
		midAlpha   = ColorUtils.setAlphaComponent(color, COLOR_MID_SHADOW);
		endAlpha   = ColorUtils.setAlphaComponent(color, COLOR_END_SHADOW);

		strokePaint.setColor(startAlpha);
	}
}
