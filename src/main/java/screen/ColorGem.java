/*
 * Holds a color gem's position, its color value and its gem number, the same number a Bullet
 * carries.
 */
package screen;

public class ColorGem {
	public Vector2 position;
	public int color;
	public int colorGemNumber;
	

	public ColorGem(Vector2 position, int color, int colorGemNumber) {
		this.position = position;
		this.color = color;
		this.colorGemNumber = colorGemNumber;
	}
	
}
