/*
 * Holds a mutable x and y that ParticleAccessor writes directly, through package access.
 */
package screen;

/**
 * Position of a power icon flying back to its slot. ParticleAccessor moves it while a tween runs.
 */
public class Particle {
	float x, y;

	public Particle(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
