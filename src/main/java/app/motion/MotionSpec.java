/*
 * Turns an animator resource into per-property motion data: each ObjectAnimator contributes its
 * PropertyValuesHolder array to propertyValues and a Timing (delay, duration, interpolator, repeat
 * settings) to timings, both keyed by its property name. loadFromResource inflates the resource
 * and hands its animators to fromAnimators, which does the conversion. Equality and hashing look
 * only at timings, so two specs with identical timings but different values compare equal.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import b0.T_2;

import java.util.ArrayList;

public final class MotionSpec {
	public final T_2<String, Timing> timings = new T_2<>();
	public final T_2<String, PropertyValuesHolder[]> propertyValues = new T_2<>();
	
	/**
	 * Returns null when inflation fails or yields null. It also returns null when a child is not
	 * an ObjectAnimator, because the IllegalArgumentException from fromAnimators is caught and
	 * logged here.
	 */
	public static MotionSpec loadFromResource(final Context context, final int resourceId) {
		try {
			final var animator = AnimatorInflater.loadAnimator(context, resourceId);
			// Only the direct children of a set are used; a nested AnimatorSet child is rejected
			// by fromAnimators.
			if(animator instanceof AnimatorSet) {
				return fromAnimators(((AnimatorSet) animator).getChildAnimations());
			}
			if(animator != null) {
				final var animators = new ArrayList<Animator>();
				animators.add(animator);
				return fromAnimators(animators);
			}
		} catch(final Exception exception) {
			Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(resourceId), exception);
		}
		return null;
	}
	
	/**
	 * Throws IllegalArgumentException on the first animator that is not an ObjectAnimator; an
	 * empty list yields a spec with no entries.
	 */
	public static MotionSpec fromAnimators(final ArrayList<Animator> animatorList){
		var result = new MotionSpec();
		int length = animatorList.size();
		for (int index = 0; index < length; index++) {
			var animator = animatorList.get(index);
			if (!(animator instanceof ObjectAnimator)) {
				throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
			}
			var outerAnimator = (ObjectAnimator) animator;
			var name = outerAnimator.getPropertyName();
			var values = outerAnimator.getValues();
			result.propertyValues.put(name, values);
			var timingName = outerAnimator.getPropertyName();
			var delay = outerAnimator.getStartDelay();
			var duration = outerAnimator.getDuration();
			TimeInterpolator interpolator = outerAnimator.getInterpolator();
			// Null and AccelerateDecelerateInterpolator both map to
			// Interpolators.accelerateDecelerateInterpolator; Accelerate and Decelerate map to
			// their shared counterparts; any other interpolator is stored unchanged.
			if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
				if (interpolator instanceof AccelerateInterpolator) {
					interpolator = Interpolators.accelerateInterpolator;
				} else if (interpolator instanceof DecelerateInterpolator) {
					interpolator = Interpolators.decelerateInterpolatorWrapper;
				}
			} else {
				interpolator = Interpolators.accelerateDecelerateInterpolator;
			}
			var timing = new Timing();
			timing.repeatCount = 0;
			timing.repeatMode = 1;
			timing.delay = delay;
			timing.duration = duration;
			timing.interpolator = interpolator;
			timing.repeatCount = outerAnimator.getRepeatCount();
			timing.repeatMode = outerAnimator.getRepeatMode();
			result.timings.put(timingName, timing);
		}
		return result;
	}
	
	public boolean equals(final Object object) {
		if(this == object) {
			return true;
		}
		if(!(object instanceof MotionSpec)) {
			return false;
		}
		final MotionSpec other = (MotionSpec) object;
		return timings.equals(other.timings);
	}
	
	public int hashCode() {
		return timings.hashCode();
	}
	
	public String toString() {
		return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + timings + "}\n";
	}
}
