/*
 * Checks which match shapes turn a cell into a vertical, horizontal, colour or bomb gem, that
 * swapping a timer gem onto a colour gem fires colour targets, that a bullet stops at its target,
 * and which cells each blast queues for deletion. The helpers read and reset the static matrices
 * and queues on GameScreen, so each step clears what the previous one left behind.
 */
package screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static screen.GameHarness.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Which line makes which special gem, and what each special clears. */
public class SpecialGemsTest {

	/**
	 * Colour is the last digit of virtualMatrix at the cell and type comes from gemsTypeMatrix;
	 * every other constructor argument is fixed.
	 */
	static Gems gem(int row, int col) {
		return new Gems(new Vector2(cellX(col), cellY(row)), row, col, GameScreen.virtualMatrix[row][col] % 10,
				GameScreen.gemsTypeMatrix[row][col], false, false, false, 0, false, false);
	}

	static Set<Integer> queued() {
		Set<Integer> cells = new HashSet<Integer>();
		for (Gems g : GameScreen.gemsToBeDeleted)
			cells.add(g.rowIndex * 10 + g.colIndex);
		return cells;
	}

	/**
	 * Sets every cell back to SimpleGem so a special gem made in one step cannot change the next
	 * step's match.
	 */
	static void plain() {
		GameScreen.gemsToBeDeleted.clear();
		for (int[] types : GameScreen.gemsTypeMatrix)
			java.util.Arrays.fill(types, GameScreen.SimpleGem);
	}

	@Test
	public void fourFiveAndAnLMakeTheirSpecialGems() {
		GameScreen screen = play(1, 21);
		colours("33331122", "22112211", "11221122", "22112211", "11221122", "22112211", "11221122", "22112211");
		// A return of 4 means a four-gem line, which must leave a VerticalGem at the matched cell.
		assertEquals(4, screen.GemsMatching(gem(8, 1)));
		assertEquals(GameScreen.VerticalGem, GameScreen.gemsTypeMatrix[8][1]);

		plain();
		colours("41221122", "42112211", "41221122", "42112211", "11221122");
		assertEquals(4, screen.GemsMatching(gem(9, 0)));
		assertEquals(GameScreen.HorizontalGem, GameScreen.gemsTypeMatrix[9][0]);

		plain();
		colours("44444122");
		assertEquals(5, screen.GemsMatching(gem(8, 2)));
		assertEquals(GameScreen.ColorGem, GameScreen.gemsTypeMatrix[8][2]);

		plain();
		colours("55512211", "51221122", "52112211", "11221122");
		screen.GemsMatching(gem(8, 0));
		assertEquals(GameScreen.BombGem, GameScreen.gemsTypeMatrix[8][0]);
	}

	@Test
	public void aTimerGemSwappedOntoAMagicGemFiresItsColour() {
		play(1, 31);
		colours(NO_MOVE);
		GameScreen.gemsTypeMatrix[8][2] = GameScreen.TimerGems;
		GameScreen.gemsTypeMatrix[9][2] = GameScreen.ColorGem;
		click(cellX(2), cellY(8));
		click(cellX(2), cellY(9));
		// Passes as soon as the colour gem has queued at least one bullet, trying at most 60
		// times.
		assertTrue(until(() -> !GameScreen.colorGemsPosition.isEmpty(), 60));
	}

	@Test
	public void aBulletStopsOnATargetBelowIt() {
		Bullet bullet = new Bullet(new Vector2(100, 500), new Vector2(100, 293), 0, 0, 15, 0, 0, true);
		// Stops after 50 moves at most; at every step the bullet may reach y 293 but must never
		// pass below it.
		for (int i = 0; i < 50 && !bullet.canDelete; i++) {
			bullet.Movement();
			assertTrue(bullet.current.y >= 293);
		}
		assertTrue(bullet.canDelete);
	}

	@Test
	public void blastersClearARowTheBombAnAreaAndTheMagicGemAColour() {
		GameScreen screen = play(1, 22);
		colours(NO_MOVE);
		screen.HorizontalGemRowBlast(13, 4);
		for (int j = 0; j < GameScreen.cols; j++)
			assertTrue(queued().contains(130 + j));
		// Equal sizes mean only row 13 was queued, codes 130 to 130+cols-1.
		assertEquals(GameScreen.cols, queued().size());

		GameScreen.gemsToBeDeleted.clear();
		screen.BombGemDeletion(13, 4);
		Set<Integer> area = new HashSet<Integer>();
		for (int i = 12; i <= 14; i++)
			for (int j = 3; j <= 5; j++)
				area.add(i * 10 + j);
		assertEquals(area, queued());

		GameScreen.gemsToBeDeleted.clear();
		GameScreen.colorGemsPosition.clear();
		// The count leaves out the colour gem's own cell (10,2), because only the other gems of
		// that colour get a bullet.
		int colour = GameScreen.virtualMatrix[10][2] % 10, count = 0;
		for (int i = GameScreen.lowerRow; i < GameScreen.rows; i++)
			for (int j = 0; j < GameScreen.cols; j++)
				if (GameScreen.virtualMatrix[i][j] % 10 == colour && (i != 10 || j != 2))
					count++;
		screen.ColorGemCode(10, 2, colour, false);
		assertEquals(count, GameScreen.colorGemsPosition.size());
		for (Bullet b : GameScreen.colorGemsPosition)
			assertEquals(colour, GameScreen.virtualMatrix[b.rowIndex][b.colIndex] % 10);
	}
}
