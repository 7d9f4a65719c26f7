/*
 * Draws the in-game text: level, coins, the goal counter in back-stone or treasure mode, the
 * score, and either the remaining moves or the game clock. drawTime also keeps an elapsed wall
 * clock in whole seconds and leaves out time spent paused. BackPress adjusts this clock through
 * activitygap, second and targettime. All timing state is static and shared.
 */
package screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import controller.Assets;

public class Drawtext {
	public static boolean activitypause = false;
	/**
	 * Timestamps are whole seconds from System.currentTimeMillis()/1000; total_gap adds up the
	 * paused seconds.
	 */
	public static long start_main = 0, start_paused_time = 0, second = 0, minute = 0, hour = 0, total_gap = 0,
			activitygap = 0, apausetime = 0, apauseendtime = 0;
	public static boolean ispaused = false;
	static int targettime;

	public void drawlevelandmovetext(SpriteBatch batch, TextureRegion backStoneRegion, TextureRegion timerRegion) {
		// The 0.3 scale applies to every label here and is set back to 1 at the end, because the
		// font is shared.
		Assets.font.getData().setScale(0.3f);
		Assets.font.draw(batch, "Level:", 5, 790f);
		Assets.font.draw(batch, "" + GameScreen.levelno, 25, 770f);
		Assets.font.draw(batch, "" + GameScreen.levelcoin, 230f, 170);
		if (GameScreen.myGameMode == GameScreen.BackStones) {

			batch.draw(backStoneRegion, 190f, 695f, 20, 20);
			Assets.font.draw(batch, GameScreen.levelBackStone + "/" + GameScreen.numberOfBackStones, 215f, 720f);
		} else if (GameScreen.myGameMode == GameScreen.Treasures) {

			batch.draw(GameScreen.textTreasures[GameScreen.treasureIndex[0]], 145f, 695f, 25, 25);
			Assets.font.draw(batch, GameScreen.levelTreasure1 + "/" + GameScreen.noOfTreasure1, 170f, 720f);
			batch.draw(GameScreen.textTreasures[GameScreen.treasureIndex[1]], 225f, 695f, 25, 25);
			Assets.font.draw(batch, GameScreen.levelTreasure2 + "/" + GameScreen.noOfTreasure2, 250f, 720f);
		}
		Assets.font.draw(batch, "Score:", 10f, 740f);
		Assets.font.draw(batch, "" + GameScreen.levelScore, 10f, 720f);
		batch.draw(timerRegion, 420f, 745f, 40, 40);
		if (GameScreen.myGameType == GameScreen.Moves) {

			Assets.font.draw(batch, "Moves: ", 400f, 740f);
			Assets.font.draw(batch, "" + GameScreen.moves, 400f, 720f);
		} else
			drawTime(batch);

		Assets.font.getData().setScale(1f);
	}

	public void drawTime(SpriteBatch batch) {
		long end;

		// isTimeStart is a one-time request to restart the elapsed clock from now.
		if (GameScreen.isTimeStart) {

			start_main = System.currentTimeMillis() / 1000;
			GameScreen.isTimeStart = false;
		}

		if (GameScreen.canShowTimer) {

			if (!GameScreen.islevelCompleted && !GameScreen.isLevelFailed && !GameScreen.backbuttonpress
					&& !activitypause && GameScreen.isUpdate) {
				end = System.currentTimeMillis() / 1000;

				// On the first update after a pause, the paused span is added to total_gap once.
				if (ispaused) {
					total_gap += end - start_paused_time;

					ispaused = false;
				}

				// Splits the elapsed seconds; for example, 3725 elapsed seconds gives hour 1,
				// minute 2, second 5.
				second = (end - start_main) - total_gap;
				minute = second / 60;
				second = second - (60 * minute);
				hour = minute / 60;
				minute = minute - (60 * hour);

			} else if (GameScreen.isTimeGap && !activitypause) {
				// When updates stop and isTimeGap is raised, the pause start time is recorded and
				// isTimeGap is cleared, so this runs once per pause.
				start_paused_time = System.currentTimeMillis() / 1000;

				GameScreen.isTimeGap = false;
				ispaused = true;

			}

		}

		// The displayed value comes from myGameTime, not from the elapsed fields computed above.
		DisplayString(batch);
	}

	void DisplayString(SpriteBatch batch) {
		// Formats myGameTime as mm:ss with zero padding; 65 shows as 01:05 and 605 as 10:05.
		int min = GameScreen.myGameTime / 60;
		int sec = GameScreen.myGameTime - (min * 60);
		String time = null;
		if (min < 10) {
			if (sec > 9) {
				time = "0" + min + ":" + sec;
			} else
				time = "0" + min + ":0" + sec;
		} else {
			if (sec > 9) {
				time = min + ":" + sec;
			} else
				time = min + ":0" + sec;
		}

		Assets.font.draw(batch, "Time:", 405f, 740f);
		Assets.font.draw(batch, time, 400f, 720f);

	}
}
