/*
 * Plays each feature end to end from the test thread: menu, settings, map, swaps, blasters,
 * blockers, kinds of level, powers, the end of a level, and pause. Each test opens a screen or a
 * level through GameHarness and sets colours or statics to force a situation. It then clicks at
 * fixed points in 480 by 800 game coordinates and renders until the expected state appears.
 */
package screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static screen.GameHarness.*;

import org.junit.Test;


import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.zenvorio.petpuzzlematch.Match3petMania;

import controller.Assets;
import controller.Defaultdata;

/** One test for each job in jobs.md, played through the game's own screens. */
public class JobsTest {

	@Test
	public void startLoadsAssetsAndSavedProgressThenShowsTheMenu() {
		boot();
		Preferences prefs = Gdx.app.getPreferences("My_state");
		// Progress is stored before start so that loading reads it: key sa1 holds the stars of
		// level 2 and lc the coins.
		prefs.clear();
		prefs.putInteger("GameLevel", 3);
		prefs.putString("sa1", "2");
		prefs.putString("lc", "250");
		prefs.flush();

		start();

		assertTrue(game.getScreen() instanceof Menu_Screen);
		assertNotNull(Assets.font);
		assertNotNull(Assets.gameatlas.findRegion("gems", 7));
		assertEquals(3, Match3petMania.gameLevel);
		assertEquals(2, Match3petMania.starArray[1]);
		assertEquals(250, GameScreen.levelcoin);
	}

	@Test
	public void mainMenuOpensTheMapTheSiteThePagesAndTheExitDialog() {
		Menu_Screen menu = open(Menu_Screen::new);
		// Button positions are in game coordinates; the drag on the help page is expected to move
		// its scroll gap.
		click(64, 100);
		verify(Gdx.net).openURI(Defaultdata.defaultUrl);
		click(292, 100);
		assertEquals(true, field(menu, "helpscreen"));
		drag(240, 300, 240, 500);
		assertTrue((Integer) field(menu, "InitialGap") > 0);
		key(Keys.BACKSPACE);
		assertEquals(false, field(menu, "helpscreen"));
		click(406, 100);
		assertEquals(true, field(menu, "aboutscreen"));
		key(Keys.BACKSPACE);
		assertEquals(false, field(menu, "aboutscreen"));

		// Backspace on the bare menu opens the exit dialog, whose buttons close it, rate the game
		// or open another page.
		key(Keys.BACKSPACE);
		assertTrue(Menu_Screen.exitscreen);
		click(358, 195);
		assertFalse(Menu_Screen.exitscreen);
		key(Keys.BACKSPACE);
		click(237, 195);
		verify(Gdx.net).openURI(Defaultdata.RateUrl);
		key(Keys.BACKSPACE);
		click(240, 360);
		verify(Gdx.net).openURI(contains("details?id="));
		click(358, 195);

		click(240, 530);
		assertTrue(game.getScreen() instanceof LevelScreen);
	}

	@Test
	public void settingsSwitchMusicAndSoundAndResetProgress() {
		open(Menu_Screen::new);
		click(178, 100);
		// The mocks are swapped in after settings open, so the calls made by the toggles can be
		// verified.
		Menu_Screen.bgm = mock(Music.class);
		Assets.button_click = mock(Sound.class);
		click(375, 407);
		assertFalse(Menu_Screen.Music);
		verify(Menu_Screen.bgm).stop();
		click(375, 407);
		verify(Menu_Screen.bgm).play();
		click(375, 348);
		assertTrue(Menu_Screen.SoundOff);
		clearInvocations(Assets.button_click);
		// With sound off, even the music button plays no click.
		click(375, 407);
		verify(Assets.button_click, never()).play();

		Match3petMania.gameLevel = 5;
		GameScreen.levelno = 3;
		GameScreen.levelcoin = 300;
		Match3petMania.starArray[2] = 3;
		Match3petMania.highscoreArray[2] = 900;
		// Progress is saved first, so the reset at (375, 469) has stored values to wipe; getState
		// then reads them back as zeros.
		Match3petMania.saveState();
		click(375, 469);
		Match3petMania.getState();
		assertEquals(0, Match3petMania.gameLevel);
		assertEquals(0, GameScreen.levelcoin);
		assertEquals(0, Match3petMania.starArray[2]);
		assertEquals(0, Match3petMania.highscoreArray[2]);
		assertFalse(Gdx.app.getPreferences("My_state").contains("sa2"));
	}

	@Test
	public void levelMapScrollsOpensReachedLevelsOnlyAndGoesBack() {
		Match3petMania.gameLevel = 2;
		open(LevelScreen::new);
		LevelScreen.y = 0;
		// With progress at 2, index 3 (level 4) is out of reach, so the click leaves the map open.
		Vector2 locked = LevelScreen.position.get(3);
		click((int) locked.x + 25, (int) locked.y + 25);
		assertTrue(game.getScreen() instanceof LevelScreen);
		drag(240, 600, 240, 150);
		frames(30);
		assertTrue(LevelScreen.y < 0);
		key(Keys.BACKSPACE);
		assertTrue(game.getScreen() instanceof Menu_Screen);

		open(LevelScreen::new);
		Vector2 open = LevelScreen.position.get(2);
		// The map's scroll is static and kept from the drag above, so the click adds LevelScreen.y
		// to reach the button for level 3.
		click((int) open.x + 25, (int) (open.y + 25 + LevelScreen.y));
		assertTrue(game.getScreen() instanceof GameScreen);
		assertEquals(3, GameScreen.levelno);
	}

	@Test
	public void aSwapThatMakesALineClearsItScoresSpendsAMoveAndRefills() {
		play(1, 1);
		assertFalse(GameScreen.isGoalScreen);
		colours(TWO_COLOURS);
		// Matches three 1s in row 8 and three 2s in row 9, spends one of the 25 moves, and leaves
		// no Blank after the refill.
		swap(8, 2, 9, 2);
		assertEquals(24, GameScreen.moves);
		assertTrue(GameScreen.levelScore > 0);
		for (int i = GameScreen.lowerRow; i < GameScreen.rows; i++)
			for (int j = 0; j < GameScreen.cols; j++)
				assertNotEquals(GameScreen.Blank, GameScreen.virtualMatrix[i][j]);
	}

	@Test
	public void fourInALineMakesABlasterThatClearsItsColumnWhenMatched() {
		play(1, 2);
		colours("33131122", "22312211", "11221122", "22112211", "11221122", "22112211", "11221122", "22112211");
		// Row 8 becomes 3, 3, 3, 3 in columns 0 to 3, a line of four that leaves a vertical
		// blaster at (8, 2).
		swap(8, 2, 9, 2);
		assertEquals(GameScreen.VerticalGem, GameScreen.gemsTypeMatrix[8][2]);

		colour(8, 2, 3);
		colour(9, 2, 1);
		colour(9, 3, 3);
		colour(10, 2, 3);
		// Column 2 now holds a 3 at rows 8 and 10, and the swap brings a third 3 into row 9,
		// matching the blaster.
		click(cellX(2), cellY(9));
		click(cellX(3), cellY(9));
		until(() -> GameScreen.VerticalShoot, 100);
		for (int i = GameScreen.lowerRow; i < GameScreen.rows; i++) {
			final int row = i;
			// The blaster queues every playable cell of column 2 for deletion.
			assertTrue("row " + i, GameScreen.gemsToBeDeleted.stream().anyMatch(g -> g.rowIndex == row && g.colIndex == 2));
		}
	}

	@Test
	public void aMatchOnBlueStonesPeelsThemToBackStones() {
		play(2, 3);
		colours("11221122", "22112211", "11221122", "22112211", "11221122", "22312211", "33421122", "22112211");
		// On level 2, blue stones sit on row 14 in columns 1, 2, 5 and 6.
		assertEquals(GameScreen.BackStoneBlueStone, GameScreen.virtualMatrix[14][1] / 10 * 10);
		// Three 3s line up in row 14, columns 0 to 2. This peels the blue stones at columns 1 and
		// 2 and leaves the back-stone count at zero.
		swap(13, 2, 14, 2);
		assertEquals(GameScreen.BackStone, GameScreen.virtualMatrix[14][1] / 10 * 10);
		assertEquals(GameScreen.BackStone, GameScreen.virtualMatrix[14][2] / 10 * 10);
		assertEquals(0, GameScreen.levelBackStone);
	}

	@Test
	public void levelsCountMovesOrSecondsCollectTreasuresAndPets() {
		play(3, 4);
		assertEquals(GameScreen.Moves, GameScreen.myGameType);
		assertEquals(1, GameScreen.myGameMode);
		colours("44554455", "55445544", "44554455", "55445544", "44554455", "55445544", "44554455", "55445544");
		// Clears three 4s and three 5s, so pet 4 has collected 3.
		swap(8, 2, 9, 2);
		assertEquals(3, GameScreen.levelFruite[GameScreen.getindexofgemforlevelfruite(4)]);
		assertTrue(GameScreen.treasureAvailable);
		// A treasure placed on the bottom row is expected to be collected within 300 frames.
		GameScreen.gemsTypeMatrix[15][1] = GameScreen.TreasureType1;
		assertTrue(until(() -> GameScreen.levelTreasure1 == 1, 300));

		play(4, 4);
		assertEquals(GameScreen.Time, GameScreen.myGameType);
		int start = GameScreen.myGameTime;
		// The clock follows real time, so the test sleeps for more than a second before rendering.
		sleep(1100);
		frames(2);
		assertTrue(GameScreen.myGameTime < start);
		colours(TWO_COLOURS);
		GameScreen.gemsTypeMatrix[8][0] = GameScreen.TimerGems;
		int before = GameScreen.myGameTime;
		// The match in row 8 takes the timer gem at column 0, whose bullet adds at least 14
		// seconds once it lands.
		swap(8, 2, 9, 2);
		assertTrue(until(() -> GameScreen.timerBullet == null, 300));
		assertTrue(GameScreen.myGameTime >= before + 14);
	}

	@Test
	public void powersFireWhenDroppedOnTheBoardCostCoinsAndFlyBackElsewhere() {
		GameScreen.levelcoin = 600;
		GameScreen screen = play(1, 5);
		// A power dropped on a board cell fires and costs 100 coins.
		drag(60, 104, cellX(4), cellY(15));
		assertTrue(until(() -> GameScreen.levelcoin == 500, 100));
		settle();

		// Dropped off the board, the power icon flies back to its slot and no coins are spent.
		drag(148, 104, 240, 700);
		assertEquals(true, field(screen, "canMovePowerImage"));
		assertTrue(until(() -> !(Boolean) field(screen, "canMovePowerImage"), 200));
		assertTrue(GameScreen.canDetectTouch);
		assertEquals(500, GameScreen.levelcoin);

		// This power, dropped anywhere, adds 10 moves to the 25 of level 1 for 100 coins.
		drag(419, 104, 400, 700);
		assertTrue(until(() -> GameScreen.moves == 35, 100));
		assertEquals(400, GameScreen.levelcoin);
	}

	@Test
	public void aLevelEndsCompleteAndSavesOrFailedAndRetries() {
		Match3petMania.gameLevel = 0;
		GameScreen.levelcoin = 0;
		Match3petMania.starArray[0] = 0;
		Match3petMania.highscoreArray[0] = 0;
		play(1, 6);
		colours(TWO_COLOURS);
		meetGoal();
		GameScreen.levelScore = 2 * GameScreen.targetScore;
		GameScreen.moves = 1;
		swap(8, 2, 9, 2);
		assertTrue(until(() -> GameScreen.islevelCompleted, 2000));
		frames(30);
		// The dialog's next button opens level 2, and the win is saved: progress 1, at least two
		// stars, and at least twice the target of 515.
		click(370, 260);
		assertTrue(until(() -> GameScreen.levelno == 2, 200));
		assertEquals(1, Match3petMania.gameLevel);
		assertTrue(Match3petMania.starArray[0] >= 2);
		assertTrue(Match3petMania.highscoreArray[0] >= 2 * 515);
		assertTrue(GameScreen.levelcoin > 0);
		assertEquals(1, Gdx.app.getPreferences("My_state").getInteger("GameLevel"));

		play(1, 6);
		colours(TWO_COLOURS);
		GameScreen.moves = 1;
		swap(8, 2, 9, 2);
		assertTrue(until(() -> GameScreen.isLevelFailed, 2000));
		frames(30);
		// Retry reopens level 1 at its goal panel with 25 moves and leaves progress at 1.
		click(370, 250);
		assertTrue(until(() -> !GameScreen.isLevelFailed && GameScreen.isGoalScreen, 200));
		assertEquals(1, GameScreen.levelno);
		assertEquals(25, GameScreen.moves);
		assertEquals(1, Match3petMania.gameLevel);
	}

	@Test
	public void pauseStopsTheClockAndResumesOrGoesHome() {
		play(4, 7);
		// Backspace pauses a timed level; frames and real time then pass while the clock stays
		// put.
		key(Keys.BACKSPACE);
		assertTrue(GameScreen.backbuttonpress);
		int paused = GameScreen.myGameTime;
		frames(20);
		sleep(1200);
		frames(2);
		assertEquals(paused, GameScreen.myGameTime);
		// Resumes at (370, 310); the clock may then lose at most one second.
		click(370, 310);
		assertTrue(until(() -> !GameScreen.backbuttonpress && GameScreen.isUpdate, 100));
		frames(2);
		assertTrue(GameScreen.myGameTime >= paused - 1);

		// The pause button at the top right pauses again, and (85, 310) goes home to the menu.
		click(440, 765);
		assertTrue(GameScreen.backbuttonpress);
		frames(20);
		click(85, 310);
		assertTrue(until(() -> game.getScreen() instanceof Menu_Screen, 100));
	}
}
