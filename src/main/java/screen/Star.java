/*
 * Animates an award star shrinking by 10 per Movement call. At 0 it is marked canBeNull, and then
 * either advances LevelComplete's star count and reveal flag on the summary page or clears
 * GameScreen.movingStar. It plays the award sound unless sound is off or a summary page other than
 * level complete is shown.
 */
package screen;

import controller.Assets;

public class Star {
	public Vector2 current;
	public float scaling;
	public boolean canBeNull;
	
	public Star(Vector2 inInitial, float scale) {
		current = inInitial;
		scaling = scale;
	}
	
	public void Movement() {
		if(scaling > 0) {
			scaling = scaling-10;
		}else {
			scaling = 0;
			canBeNull = true;
			if(GameScreen.isGameSummaryPage){
				LevelComplete.starNumber++;
				// Indexed after the increment, so starNumber 2 reveals slot 0; every later call at
				// scale 0 repeats this step.
				LevelComplete.StarShowTime[LevelComplete.starNumber - 2] =true;
			}
			else
			  GameScreen.movingStar = null;
			
			if (!GameScreen.isGameSummaryPage || GameScreen.isLevelCompleteScreen) {
				if(!Menu_Screen.SoundOff){
					Assets.star_award.stop();
					Assets.star_award.play();
				}
			}
		}
	}
}
