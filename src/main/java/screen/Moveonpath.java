/*
 * Moves an image along a chain of cubic Bezier curves. Each Draw advances progress by 0.01 while
 * GameScreen.isUpdate is set and draws at that point, so one curve takes 100 updates. When a curve
 * ends, the next is built from LevelScreen.position, starting where the previous one ended.
 */
package screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Moveonpath {
	Vector2 start; //start
	Vector2 control1; //first control point
	Vector2 control2; //second control point
	Vector2 end; //end
	/**
	 * Curve parameter from 0 to 1 for the current segment.
	 */
	float progress = 0f;
	/**
	 * Index in LevelScreen.position where the next segment starts; it advances by 2 per segment.
	 */
	int count=2;
	public Moveonpath ( Vector2 start, Vector2 control1, Vector2 control2, Vector2 end) {
		this.start = start;
		this.control1 = control1;
		this.control2 = control2;
		this.end = end;
	}
	public void Draw(SpriteBatch batch, TextureRegion img){
		if(progress<1){			
			if(GameScreen.isUpdate)
				progress += 0.01f;
			Vector2 p1 = GetPoint(progress, start, control1, control2, end);
			batch.draw(img, (int)p1.x,(int) p1.y);
		}
		else if(progress < 30){
			// A new segment uses points count, count+1 (as both controls) and count+2, so the last
			// one, at count 18, uses points 18 to 20. Nothing is drawn on the frame a segment is
			// replaced.
			if(count<=18){
			start=new Vector2(LevelScreen.position.get(count).x,LevelScreen.position.get(count).y);
			control1=new Vector2(LevelScreen.position.get(count+1).x,LevelScreen.position.get(count+1).y);
			control2=new Vector2(LevelScreen.position.get(count+1).x,LevelScreen.position.get(count+1).y);
			end=new Vector2(LevelScreen.position.get(count+2).x,LevelScreen.position.get(count+2).y);
			progress = 0f;
			count+=2;
			}
		}
	}
	
	/**
	 * Cubic Bezier in polynomial form; at t=0 it returns a, and at t=1 the coefficients add up to
	 * d.
	 */
	private Vector2 GetPoint (float progress, Vector2 a, Vector2 b, Vector2 c, Vector2 d) {
		float cX = 3 * (b.x - a.x);
		float cY = 3 * (b.y - a.y);
		float bX = 3 * (c.x - b.x) - cX;
		float bY = 3 * (c.y - b.y) - cY;
		float aX = d.x - a.x - cX - bX;
		float aY = d.y - a.y - cY - bY;
		float t = progress;
		float x = (aX * (t * t * t)) + (bX * (t * t)) + (cX * t) + a.x;
		float y = (aY * (t * t * t)) + (bY * (t * t)) + (cY * t) + a.y;
		return new Vector2(x, y);	
	}

}
