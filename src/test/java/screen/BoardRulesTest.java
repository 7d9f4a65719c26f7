/*
 * Checks board rules on level 1 after GameHarness overwrites the colours with a fixed layout: a
 * swap that matches nothing, recolouring that removes runs, the hint, the reshuffle and the
 * refill. board snapshots virtualMatrix so a test can compare before and after, and hasRunOfThree
 * scans the playable rows by colour digit.
 */
package screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static screen.GameHarness.*;

import org.junit.Test;

/** Matching, the hint, the reshuffle and falling, on a level's real board. */
public class BoardRulesTest {

	static int[][] board() {
		int[][] copy = new int[GameScreen.rows][];
		// Each row is cloned, because cloning only the outer array would leave both copies sharing
		// the same rows.
		for (int i = 0; i < GameScreen.rows; i++)
			copy[i] = GameScreen.virtualMatrix[i].clone();
		return copy;
	}

	static boolean hasRunOfThree() {
		for (int i = GameScreen.lowerRow; i < GameScreen.rows; i++)
			for (int j = 0; j < GameScreen.cols; j++) {
				int k = GameScreen.virtualMatrix[i][j] % 10;
				if (j + 2 < GameScreen.cols && k == GameScreen.virtualMatrix[i][j + 1] % 10 && k == GameScreen.virtualMatrix[i][j + 2] % 10)
					return true;
				if (i + 2 < GameScreen.rows && k == GameScreen.virtualMatrix[i + 1][j] % 10 && k == GameScreen.virtualMatrix[i + 2][j] % 10)
					return true;
			}
		return false;
	}

	@Test
	public void aSwapThatMatchesNothingSwapsBackAndSpendsNoMove() {
		play(1, 11);
		colours(TWO_COLOURS);
		int[][] before = board();
		// In TWO_COLOURS, row 8 has a 2 at both columns 3 and 4, so the swap changes nothing and
		// level 1 keeps its 25 moves.
		swap(8, 3, 8, 4);
		assertEquals(25, GameScreen.moves);
		assertTrue(GameScreen.gemsToBeDeleted.isEmpty());
		for (int i = 0; i < GameScreen.rows; i++)
			assertArrayEquals(before[i], GameScreen.virtualMatrix[i]);
	}

	@Test
	public void changeMatrixRecoloursUntilNoRunOfThreeIsLeftAndKeepsTheTens() {
		play(1, 12);
		colours("11111111", "11111111", "11111111", "11111111", "11111111", "11111111", "11111111", "11111111");
		GameScreen.ChangeMatrix();
		assertFalse(hasRunOfThree());
		// Recolouring changes only the colour digit; the back stone on row 11 keeps its tens.
		assertEquals(GameScreen.BackStone, GameScreen.virtualMatrix[11][0] / 10 * 10);
	}

	@Test
	public void theHintIsAPairWhoseSwapMatchesAndABoardWithoutOneIsReshuffled() {
		GameScreen screen = play(1, 13);
		colours(TWO_COLOURS);
		GameScreen.canShowTwoGems = false;
		GameScreen.timer = 0;
		// Clearing the timer lets the hint appear within a few frames.
		assertTrue(until(() -> GameScreen.canShowTwoGems, 20));
		Gems a = GameScreen.showGem1, b = GameScreen.showGem2;
		// The hinted cells are orthogonal neighbours, so their row and column distances add up to
		// 1.
		assertEquals(1, Math.abs(a.rowIndex - b.rowIndex) + Math.abs(a.colIndex - b.colIndex));
		int ca = GameScreen.virtualMatrix[a.rowIndex][a.colIndex];
		colour(a.rowIndex, a.colIndex, GameScreen.virtualMatrix[b.rowIndex][b.colIndex] % 10);
		colour(b.rowIndex, b.colIndex, ca % 10);
		assertTrue(hasRunOfThree());

		colours(NO_MOVE);
		GameScreen.canShowTwoGems = false;
		GameScreen.showGem1 = GameScreen.showGem2 = null;
		// On NO_MOVE no swap can match, so the game shows its no-more-match text and keeps touch
		// off until it has reshuffled.
		screen.isMatchAvailable();
		assertTrue(GameScreen.noMoreMatchText);
		assertFalse(GameScreen.canDetectTouch);
		int[][] before = board();
		assertTrue(until(() -> GameScreen.canDetectTouch && !GameScreen.noMoreMatch, 300));
		assertFalse(java.util.Arrays.deepEquals(before, board()));
		assertTrue(until(() -> GameScreen.canShowTwoGems, 20));
		assertNotNull(GameScreen.showGem1);
	}

	@Test
	public void aClearedCellIsFilledFromAboveAndTheTopGetsANewGem() {
		GameScreen screen = play(1, 14);
		colours(NO_MOVE);
		int[][] before = board();
		GameScreen.virtualMatrix[15][0] = GameScreen.Blank;
		screen.SetMoveIndexMatrix();
		screen.ReArrangeMatrix();
		// Blanking the bottom cell shifts every colour in column 0 down one row, and row 0 gets a
		// new colour from 1 to 5.
		for (int i = 1; i < GameScreen.rows; i++)
			assertEquals("row " + i, before[i - 1][0] % 10, GameScreen.virtualMatrix[i][0] % 10);
		assertTrue(GameScreen.virtualMatrix[0][0] >= 1 && GameScreen.virtualMatrix[0][0] <= 5);
		assertEquals(GameScreen.BackStone, GameScreen.virtualMatrix[11][0] / 10 * 10);
	}
}
