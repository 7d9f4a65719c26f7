/*
 * Animates a spinning piece thrown from a point: a random launch angle from 0 to 179 degrees, a
 * fixed speed of 20 and a pull of 1.5 per update. The owner calls Update then Draw each frame.
 * After 200 updates the piece removes itself from GameScreen.listOfProjectileStone.
 */
package screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ProjectileMotion {

	 /**
	  * Negative, so angle 0 moves left, angles near 180 move right, and every launch starts
	  * upward, since y is reduced by a negative velocity_y.
	  */
	 private int power = -20;
	 private float Scale_x;
	 private float Scale_y;
	 private float velocity_x;
	 private float velocity_y; 
	 public float currX;
	 public float currY;
	 float y, x, rotation;
	 float rotationSpeed;
	 float angle, time;
     int counter=0, vel;
     private float theta1; 
	 Vector2 position;
	 TextureRegion tex;
         
	 
	public ProjectileMotion(TextureRegion inTexture, float initialX,float initialY, int velocity, float inRotationSpeed) {
		tex = inTexture;
		       vel = velocity;
		       x = initialX;
		       y = initialY;
		
		valuesformation((int)initialX,(int)initialY);
		
		rotationSpeed = inRotationSpeed;
		position = new Vector2(initialX, initialY);
	}
	
	public void Update() {
		rotation += rotationSpeed;
		projectile_loop();
	}
	
	public void valuesformation(int x, int y){
		 currX=x;
		 currY=y;
		
		// Whole degrees from 0 to 179, so sin is never negative and the piece never starts
		// downward.
		angle=GameScreen.ran.nextInt(180);
		theta1=(float) (Math.PI * (angle)/ 180);
		 Scale_x=(float) Math.cos(theta1);
		 Scale_y=(float) Math.sin(theta1);
		 velocity_x=Scale_x*power;
		 velocity_y=Scale_y*power;
	 }
	
	public void projectile_loop() {
		 counter++;
		 // Positions are cut to whole units each step, so fractional movement is dropped. At angle
		 // 90 the piece rises 20, then 18.5, and so on, and starts falling after about 14 updates.
		 position.x =(int) (currX + velocity_x);
		 position.y = (int) (currY - velocity_y);
		 currX=position.x;
		 currY=position.y;
		 velocity_y = (float) (velocity_y+1.5);
		 
		 // Lifetime is counted in updates, not seconds.
		 if (counter >= 200){
			 GameScreen.listOfProjectileStone.remove(this);
		
	     }

	}

	public void Draw(SpriteBatch c){
		// Drawn as a square block-height sprite, rotated about its centre.
		c.draw(tex, position.x,  position.y, GameScreen.matblockheight/2f, GameScreen.matblockheight/2f, GameScreen.matblockheight, GameScreen.matblockheight, 1, 1, rotation);
	}
}
