/*
 * Plays a level to its end through clicks and frames. It also drives the LevelComplete dialog by
 * hand through complete, which sets the result statics, draws the dialog, presses Menu and reloads
 * the saved state, so that the assertions read what was written.
 */
package screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static screen.GameHarness.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.zenvorio.petpuzzlematch.Match3petMania;

/** The bonus for moves left, and what the level complete dialog counts and saves. */
public class EndOfLevelTest {

	@Test
	public void movesLeftWhenTheGoalIsMetBecomeBonusScore() {
		play(1, 41);
		colours(TWO_COLOURS);
		meetGoal();
		GameScreen.moves = 5;
		int scored = GameScreen.levelScore;
		// The swap uses one of the five moves, so four remain, each to become a bonus shot worth
		// at least 100 points.
		click(cellX(2), cellY(8));
		click(cellX(2), cellY(9));
		Set<Bullet> shots = new HashSet<Bullet>();
		// Shots are gathered on every frame so that none between the first and the last is missed.
		assertTrue(until(() -> {
			shots.addAll(GameScreen.colorGemsPosition);
			return GameScreen.islevelCompleted;
		}, 3000));
		assertEquals(0, GameScreen.moves);
		assertTrue(GameScreen.levelScore >= scored + 4 * 100);
		assertTrue(shots.size() >= 4);
		for (Bullet shot : shots) {
			// Each shot ends on its cell's centre, within one pixel.
			assertEquals(cellX(shot.colIndex), shot.finals.x, 1);
			assertEquals(cellY(shot.rowIndex), shot.finals.y, 1);
		}
	}

	@Test
	public void theLevelEndSetupRunsWithTheSoundOff() {
		play(1, 42);
		Menu_Screen.SoundOff = true;
		colours(TWO_COLOURS);
		GameScreen.moves = 1;
		click(cellX(2), cellY(8));
		click(cellX(2), cellY(9));
		// With one move left and the goal unmet, the swap ends the level as failed.
		assertTrue(until(() -> GameScreen.isLevelFailedScreen, 2000));
		assertFalse(GameScreen.isTouchEnable);

		play(1, 42);
		Menu_Screen.SoundOff = true;
		colours(TWO_COLOURS);
		meetGoal();
		GameScreen.levelScore = 2 * GameScreen.targetScore;
		GameScreen.moves = 1;
		click(cellX(2), cellY(8));
		click(cellX(2), cellY(9));
		assertTrue(until(() -> GameScreen.isLevelCompleteScreen, 2000));
		assertFalse(GameScreen.isTouchEnable);
	}

	/** Plays the level complete dialog's Menu button for levelno won with these stars and score. */
	static void complete(LevelComplete dialog, int levelno, int stars, int score) {
		GameScreen.levelno = levelno;
		GameScreen.countStar = stars;
		GameScreen.levelScore = score;
		game.batch.begin();
		dialog.onlevelcompleted(game.batch);
		dialog.onTouchDown(85, 260);
		// Rendering goes on, for up to 100 frames, while LevelComplete.move is set, so the dialog
		// finishes before the state is read back.
		for (int i = 0; i < 100 && LevelComplete.move; i++)
			dialog.onlevelcompleted(game.batch);
		game.batch.end();
		GameScreen.ishomepage = false;
		// Reloads the saved preferences into the statics, so each check reads what the dialog
		// stored.
		Match3petMania.getState();
	}

	@Test
	public void theNewestLevelUnlocksTheNextAndReplaysKeepTheBestStarsAndScore() {
		LevelComplete dialog = (LevelComplete) field(open(GameScreen::new), "lco");
		Gdx.app.getPreferences("My_state").clear();
		Arrays.fill(Match3petMania.starArray, 0);
		Arrays.fill(Match3petMania.highscoreArray, 0);
		Match3petMania.gameLevel = 4;
		GameScreen.levelcoin = 0;

		complete(dialog, 5, 2, 800);
		assertEquals(5, Match3petMania.gameLevel);
		assertEquals(2, Match3petMania.starArray[4]);
		assertEquals(800, Match3petMania.highscoreArray[4]);
		// A first win of level 5 with two stars pays 120 coins.
		assertEquals(120, GameScreen.levelcoin);

		complete(dialog, 5, 1, 300);
		// A worse replay changes neither the coins nor the saved stars and score.
		assertEquals(120, GameScreen.levelcoin);
		assertEquals(5, Match3petMania.gameLevel);
		assertEquals(2, Match3petMania.starArray[4]);
		assertEquals(800, Match3petMania.highscoreArray[4]);

		complete(dialog, 2, 3, 900);
		assertEquals(5, Match3petMania.gameLevel);
		assertEquals(3, Match3petMania.starArray[1]);
		assertEquals(900, Match3petMania.highscoreArray[1]);
		assertEquals(2, Match3petMania.starArray[4]);
	}
}
