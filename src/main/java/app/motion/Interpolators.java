/*
 * Static interpolation helpers, plus shared interpolator instances that MotionSpec substitutes for
 * platform interpolators read from animators.
 */
package app.motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class Interpolators {
	
	public static float lerp(float minValue, float maxValue, float proportion) {
		return B3.c_2.a(maxValue, minValue, proportion, minValue);
	}
	
	/**
	 * Only maxT < t < minT reaches the division, so equal bounds never divide by zero; e.g. maxT
	 * 0, minT 2, t 0.5 gives proportion 0.25.
	 */
	public static float interpolateClamped(final float min, final float max, final float maxT, final float minT, final float t) {
		if(t <= maxT) {
			return min;
		}
		if(t >= minT) {
			return max;
		}
		var proportion = (t - maxT) / (minT - maxT);
		
		return lerp(min, max, proportion);
	}
	
	/**
	 * t is not clamped; e.g. 10, 20, 0.25 gives 10 + round(2.5) = 13.
	 */
	public static int lerpInt(final int min, final int max, final float t) {
		return min + Math.round((max - min) * t);
	}
	
	public static final O2.b_2 accelerateDecelerateInterpolator = new O2.b_2();
	public static final O2.a_2 accelerateInterpolator = new O2.a_2();
	public static final O2.c_2 decelerateInterpolatorWrapper = new O2.c_2();
	public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
	public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
}
