/*
 * Exposes a Particle's position to the tween engine as one tween type made of two values.
 */
package screen;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Lets the tween engine move a Particle. Tween type 3 is its x and y together.
 */
public class ParticleAccessor implements TweenAccessor<Particle> {
	public static final int POSITION_XY = 3;

	@Override
	public int getValues(Particle target, int tweenType, float[] returnValues) {
		// Returns how many values were written, 2 for the position, and -1 for any other type,
		// which this accessor does not handle.
		if (tweenType == POSITION_XY) {
			returnValues[0] = target.x;
			returnValues[1] = target.y;
			return 2;
		}
		return -1;
	}

	@Override
	public void setValues(Particle target, int tweenType, float[] newValues) {
		// Other tween types leave the particle unchanged.
		if (tweenType == POSITION_XY) {
			target.x = newValues[0];
			target.y = newValues[1];
		}
	}
}
