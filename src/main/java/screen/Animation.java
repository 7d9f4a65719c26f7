/*
 * Plays a one-shot sprite-sheet animation: Update moves to the next frame on every sixth call and
 * removes the animation from the shared GameScreen list after its last frame.
 */
package screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Animation{
	public int Index ,delay;
	public String s;
	public int numberOfIndex,x,y;
	
	public Animation(int inIndexes,int X,int Y,String s){
		this.s = s;
		numberOfIndex = inIndexes;
		x = X;y=Y;
		
	}
	
	public void Draw(SpriteBatch spriteBatch){
		// The "ib" sheet is drawn at size 80 instead of 57 and shifted 11 pixels left and down.
		if(s.equals("ib"))
			GameScreen.drawImageFromLinearSheet(spriteBatch,s,Index, x-11,y-11,80);
		else
			GameScreen.drawImageFromLinearSheet(spriteBatch,s,Index, x,y,57);
	}
	
	public void Update(){
		
		if (delay<5) {
			delay++;
		}else {delay = 0;
			if (Index<numberOfIndex-1) {
				++Index;
			}
			else {
				Index =0;GameScreen.listOfAnimations.remove(this);
			}
		}
	}

}
