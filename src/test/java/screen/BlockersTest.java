/*
 * Drives the game's cell-clearing code directly on a level-1 board. A test either writes one cell
 * code, queues a Gems for it and runs its deletion, or writes four neighbours and runs
 * CheckForIceAndStone, and then checks the codes that result. The last test runs the falling steps
 * by hand around steel and a hole.
 */
package screen;

import static org.junit.Assert.assertEquals;
import static screen.GameHarness.*;

import org.junit.Test;

/** How each cell code peels when it is cleared or a match lands next to it, and what never moves. */
public class BlockersTest {

	@Test
	public void aClearedCellPeelsOneLayerAndBackStonesCountOnce() {
		play(1, 31);
		colours(NO_MOVE);
		// cell code before, code after, back stones counted
		int[][] cases = {{13, 98, 1}, {3, 98, 0}, {23, 10, 0}, {33, 10, 0}, {43, 30, 0}, {53, 10, 0}, {63, 50, 0},
				{10, 98, 1}, {20, 10, 0}, {30, 10, 0}, {40, 30, 0}, {9, 98, 0}, {19, 10, 0}, {29, 19, 0}, {66, 66, 0}};
		for (int[] c : cases) {
			// Reset for each case, so that the third column counts only this deletion.
			GameScreen.levelBackStone = 0;
			GameScreen.virtualMatrix[13][3] = c[0];
			Gems gem = new Gems(new Vector2(cellX(3), cellY(13)), 13, 3, c[0], GameScreen.SimpleGem, true, false, false, 0, false, false);
			GameScreen.gemsToBeDeleted.add(gem);
			gem.Deletion();
			assertEquals("code " + c[0], c[1], GameScreen.virtualMatrix[13][3]);
			assertEquals("code " + c[0], c[2], GameScreen.levelBackStone);
		}
	}

	@Test
	public void aMatchNextToIceOrStoneBreaksOneLayerOfEachNeighbour() {
		play(1, 32);
		colours(NO_MOVE);
		// Pairs of code before and after; codes 13 and 66 are expected not to change.
		int[][] cases = {{43, 33}, {33, 13}, {30, 30}, {29, 19}, {19, 10}, {9, 98}, {13, 13}, {66, 66}};
		for (int[] c : cases) {
			GameScreen.virtualMatrix[12][3] = c[0];
			GameScreen.virtualMatrix[14][3] = c[0];
			GameScreen.virtualMatrix[13][2] = c[0];
			GameScreen.virtualMatrix[13][4] = c[0];
			Gems.CheckForIceAndStone(13, 3);
			for (int[] n : new int[][] {{12, 3}, {14, 3}, {13, 2}, {13, 4}})
				assertEquals("code " + c[0], c[1], GameScreen.virtualMatrix[n[0]][n[1]]);
		}
	}

	@Test
	public void steelHoldsWhatIsAboveItAndGemsFallThroughHoles() {
		GameScreen screen = play(1, 33);
		colours(NO_MOVE);
		GameScreen.virtualMatrix[12][2] = 66;
		GameScreen.virtualMatrix[13][2] = GameScreen.Blank;
		GameScreen.virtualMatrix[12][6] = GameScreen.Nothing;
		GameScreen.virtualMatrix[13][6] = GameScreen.Blank;
		// Only colour digits are compared for the gem above the hole, which is expected to fall
		// past it to row 13.
		int aboveSteel = GameScreen.virtualMatrix[11][2], aboveHole = GameScreen.virtualMatrix[11][6] % 10;
		screen.SetMoveIndexMatrix();
		screen.SetMoveIndexMatrixForDiagonal();
		// Falling is run by hand: move indices are worked out, straight then diagonal, and
		// ReArrangeMatrix then shifts the cells.
		screen.ReArrangeMatrix();
		assertEquals(66, GameScreen.virtualMatrix[12][2]);
		assertEquals(aboveSteel, GameScreen.virtualMatrix[11][2]);
		assertEquals(GameScreen.Nothing, GameScreen.virtualMatrix[12][6]);
		assertEquals(aboveHole, GameScreen.virtualMatrix[13][6] % 10);
	}
}
