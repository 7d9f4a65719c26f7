/*
 * Draws the exit dialog over a full-screen "trans" region and handles taps on it. Yes closes the
 * app, rate opens the rating address, and no dismisses the dialog. A tap on the banner opens a
 * store page. The rectangles in buttonclick repeat the drawing coordinates, so both must change
 * together.
 */
package screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import controller.Assets;
import controller.Defaultdata;

public class Dialogexit {
	int px, py;

	public void dialog_Canvas(SpriteBatch batch) {
		// draw transparent bitmap
		batch.draw(Assets.menuAtlas.findRegion("trans"), 0, 0, 480, 800);
		batch.draw(Assets.menuAtlas.findRegion("exit"), 10, 145, 459, 437);
		// The font scale is shared, so it is set back to 1 after the title is drawn.
		Assets.font.getData().setScale(0.4f);
		Assets.font.draw(batch, "Do You Want to Exit?", 70, 550);
		Assets.font.getData().setScale(1f);
		batch.draw(Assets.menuAtlas.findRegion("gamebanner"), 65, 230, 350, 260);

		batch.draw(Assets.menuAtlas.findRegion("yes"), 65, 170, 110, 51);
		batch.draw(Assets.menuAtlas.findRegion("rate"), 182, 170, 110, 51);
		batch.draw(Assets.menuAtlas.findRegion("no"), 301, 170, 115, 51);
	}

	public void onTouchEvent(int mx, int my) {
		buttonclick(mx, my);
	}

	private void buttonclick(float x, float y) {

		if (new Rectangle(65, 170, 110, 51).contains(x, y)) {
			if (!Menu_Screen.SoundOff) {

				Assets.button_click.stop();
				Assets.button_click.play();
			}

			Menu_Screen.exitscreen = false;
			// Gdx.app.exit asks the app to shut down, and System.exit ends the process at once.
			Gdx.app.exit();
			System.exit(0);
		} else if (new Rectangle(182, 170, 110, 51).contains(x, y)) {
			if (!Menu_Screen.SoundOff) {

				Assets.button_click.stop();
				Assets.button_click.play();
			}
			Menu_Screen.exitscreen = false;
			Gdx.net.openURI(Defaultdata.RateUrl);
			
		} else if (new Rectangle(301, 170, 115, 51).contains(x, y)) {
			if (!Menu_Screen.SoundOff) {

				Assets.button_click.stop();
				Assets.button_click.play();
			}
			Menu_Screen.exitscreen = false;
			
		}else if(new Rectangle(65, 230, 350, 260).contains(x, y))
		{
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.game");
		}
	}
}
