/*
 * Loads every level through GameScreen.gameLevel and checks each board against its goals. Blanks
 * must lie only above lowerRow, the back-stone count must match the cells coded 10 to 65, and the
 * five gem pictures must differ. Each level needs either back stones to clear or a treasure border
 * across every column. The first 20 levels must also show every blocker code and three type/mode
 * combinations.
 */
package screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static screen.GameHarness.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.zenvorio.petpuzzlematch.Match3petMania;

/** Every level loads into the board with goals the game can count. */
public class LevelsTest {

	@Test
	public void everyLevelLoadsWithGoalsThatMatchItsBoard() {
		open(GameScreen::new);
		Set<Integer> early = new HashSet<Integer>();
		Set<String> kinds = new HashSet<String>();
		for (int level = 1; level <= Match3petMania.TotalLevel; level++) {
			GameScreen.levelno = level;
			GameScreen.gameLevel();
			String at = "level " + level;
			int backStones = 0;
			for (int i = 0; i < GameScreen.rows; i++)
				for (int j = 0; j < GameScreen.cols; j++) {
					int cell = GameScreen.virtualMatrix[i][j];
					// Cells above lowerRow must be Blank, and cells below it never are.
					assertEquals(at, i < GameScreen.lowerRow, cell == GameScreen.Blank);
					if (cell >= 10 && cell <= 65)
						backStones++;
					if (level <= 20 && i >= GameScreen.lowerRow)
						early.add(cell == 99 || cell == 66 || cell % 10 == 9 ? cell : cell / 10 * 10);
				}
			assertEquals(at, backStones, GameScreen.numberOfBackStones);
			assertTrue(at, GameScreen.targetScore >= 100);
			assertTrue(at, GameScreen.myGameType == GameScreen.Moves ? GameScreen.moves > 0 : GameScreen.myGameTime > 0);
			assertTrue(at, GameScreen.gemsToBeCollected.size() >= 1 && GameScreen.gemsToBeCollected.size() <= 4);
			Set<Integer> pictures = new HashSet<Integer>();
			for (int p : GameScreen.gemsIndex)
				pictures.add(p);
			assertEquals(at, 5, pictures.size());
			if (GameScreen.myGameMode == 0) {
				assertTrue(at, GameScreen.numberOfBackStones > 0);
				assertEquals(at, 0, GameScreen.treasureBorder.size());
			} else {
				assertEquals(at, GameScreen.Moves, GameScreen.myGameType);
				assertTrue(at, GameScreen.noOfTreasure1 + GameScreen.noOfTreasure2 > 0);
				assertEquals(at, GameScreen.cols, GameScreen.treasureBorder.size());
				for (Vector2 b : GameScreen.treasureBorder)
					for (int i = (int) b.x + 1; i < GameScreen.rows; i++)
						assertTrue(at, GameScreen.virtualMatrix[i][(int) b.y] == 99 || GameScreen.virtualMatrix[i][(int) b.y] == 66);
			}
			if (level <= 20)
				kinds.add(GameScreen.myGameType + "/" + GameScreen.myGameMode);
		}
		for (int code : new int[] {0, 10, 20, 30, 40, 50, 60, 9, 19, 29, 66, 99})
			assertTrue("code " + code + " in the first 20 levels", early.contains(code));
		// Each entry is the type and the mode joined by a slash; treasure levels are never timed,
		// so only three of the four pairs can occur.
		assertTrue(kinds.contains("0/0") && kinds.contains("1/0") && kinds.contains("1/1"));
	}

	@Test
	public void aLevelAlwaysGetsTheSameBoardAndLevel107WrapsTo1() {
		open(GameScreen::new);
		GameScreen.levelno = 1;
		GameScreen.gameLevel();
		int[][] first = new int[GameScreen.rows][];
		for (int i = 0; i < GameScreen.rows; i++)
			first[i] = GameScreen.mainGameMatrix[i].clone();
		GameScreen.levelno = 107;
		// Level 107 is expected to wrap to 1 and rebuild the board of level 1 exactly.
		GameScreen.gameLevel();
		assertEquals(1, GameScreen.levelno);
		for (int i = 0; i < GameScreen.rows; i++)
			assertArrayEquals(first[i], GameScreen.mainGameMatrix[i]);
	}
}
