/*
 * Runs the pause panel. Each frame, drawbutton slides the panel in from the left until its right
 * edge is 229 pixels past the screen centre. backtouch records a tap on the home or resume button
 * and sets move. Once move is set, drawbutton slides the panel off to the right and only then acts
 * on the stored tap. All state is static, so every instance shares one panel.
 */
package screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import controller.Assets;

public class BackPress {
	static final int dwidth = 459;
	static boolean move = false;
	static boolean isHomeBtnPressed = false;
	static boolean isResumeBtnPressed= false;
	static int px = 0,py=0;
	public static float startx  = 0;

	public void drawbutton(SpriteBatch batch) {
		
		//slide the pause panel in
		if(startx <= (GameScreen.screenW / 2 + 229 ))
		{
			// Steps by xspeed but clamps to the target so the panel never overshoots; for example,
			// being 5 pixels short with a speed of 20 lands exactly on the target.
			if(((GameScreen.screenW / 2 + 229 ) - startx)> GameScreen.xspeed)
				startx += GameScreen.xspeed;
			else
				startx = (GameScreen.screenW / 2 + 229 );
		}
		// While move is set, the panel keeps sliding right until it is within xspeed of screenW
		// plus its width, which is fully off screen; the tap is handled only after that.
		if (move) {
			if(((GameScreen.screenW + dwidth) - startx) > GameScreen.xspeed)
				startx += GameScreen.xspeed;
			else {
				if (isHomeBtnPressed) {
					isHomeBtnPressed = false;

				} else if (isResumeBtnPressed) {
					isResumeBtnPressed = false;
				}

				// The stored tap from backtouch is tested against the fixed button boxes. Home
				// resets the level, returns to the home page and stops the game music when music
				// is on.
				if (new Rectangle(45, 270, 80, 80).contains(px, py)) {
					startx = 0;
					move = false;
					GameScreen.islevelCompleted = false;
					GameScreen.resetGameLevel = true;
					GameScreen.backbuttonpress = false;
					GameScreen.isPlayingMode = false;
					GameScreen.ishomepage = true;
					GameScreen.canDetectTouch = true;
					GameScreen.isUpdate = true;
					
					if(Menu_Screen.Music)
				   GameScreen.gsbgm.stop();
				} else if (new Rectangle(330, 270, 80, 80).contains(px, py)) {
					move = false;
					startx = 0;
					GameScreen.backbuttonpress = false;
					GameScreen.isTimeGap = true;
					GameScreen.isUpdate = true;
					GameScreen.canDetectTouch = true;
					// Seconds lost while the activity was paused are added to the game time and
					// target time and subtracted from the elapsed seconds.
					if (GameScreen.isPausedByActivity) {
						GameScreen.myGameTime = (int) (GameScreen.myGameTime + Drawtext.activitygap);
						Drawtext.targettime = (int) (Drawtext.targettime + Drawtext.activitygap);
						Drawtext.second -= Drawtext.activitygap;
						GameScreen.isPausedByActivity = false;
					}
				}
			}
		}
		
		batch.draw(Assets.paused,0 + (startx-dwidth), 230, 460, 268);
		batch.draw(Assets.homes, 45 + (startx-dwidth), 270, 75, 75);
		batch.draw(Assets.retry, 330 + (startx-dwidth), 270, 75, 75);

	}

	public boolean backtouch(int x_dn, int y_dn) {
	
		// Taps are ignored while the panel is sliding out, and a tap outside both boxes leaves
		// move false. The touch is always reported as handled.
		if (!move) {
			px = x_dn;
			py = y_dn;

			if (new Rectangle(45, 270, 80, 80).contains(px, py)) {
				if (!Menu_Screen.SoundOff) {

					Assets.button_click.stop();
					Assets.button_click.play();
				}
				isHomeBtnPressed = true;
			} else if (new Rectangle(330, 270, 80, 80).contains(px, py)) {
				if (!Menu_Screen.SoundOff) {

					Assets.button_click.stop();
					Assets.button_click.play();
				}
				isResumeBtnPressed = true;
			}
			if (isHomeBtnPressed) {
				move = true;
			} else if (isResumeBtnPressed) {
				move = true;
			}
		}
		return true;
	}
}
