/*
 * Fills GameScreen's static board and level goals from the level number alone. levelMatrix writes
 * every cell: isBackStone chooses the back-stone layout, blocker then runs once for each blocker
 * kind, and back stones are counted along the way. It then sets the clock or the moves, the score
 * target, the treasure border, the gem pictures and the pets. All of this must be in place before
 * the level is read.
 */
package screen;

/**
 * Lays out each of the 106 levels from its number alone, so a level always gets the same board and
 * goals. Rows above lowerRow stay Blank for NewGemsCreation; the board below them is written in
 * GameScreen's cell codes with colour 1, and CreateRandomMatrix then rolls the colours.
 */
public class GameMatrix {
	// Blockers: levels 1 to 9 bring in one kind each, later levels pair two.
	static final int NONE = 0, BLUE = 1, STONE = 2, HALF_ICE = 3, FULL_ICE = 4, CHAIN = 5,
			BOTH_CHAIN = 6, STEEL = 7, HOLE = 8;

	public void levelMatrix(short level) {
		// Every fourth level runs on the clock; levels 3, 9, 15 ... collect treasures with moves.
		boolean timeLevel = level % 4 == 0;
		// Treasure levels are odd and time levels are even, so no level is both; level 3 counts
		// moves.
		boolean treasureLevel = level % 6 == 3;
		int pattern = (level - 1) % 4;
		int kind1 = (level - 1) % 9;
		// For level 12, pattern 3 covers every cell, kind1 is 2 (stone) and kind2 is (2 + 4) % 9 =
		// 6 (double chain). kind2 can also come out as NONE, as on level 15, where kind1 is 5.
		int kind2 = level > 9 ? (kind1 + 4) % 9 : NONE;

		GameScreen.numberOfBackStones = 0;
		for (int i = 0; i < GameScreen.rows; i++) {
			for (int j = 0; j < GameScreen.cols; j++) {
				int cell = GameScreen.Blank;
				if (i >= GameScreen.lowerRow) {
					int r = i - GameScreen.lowerRow;
					boolean back = !treasureLevel && isBackStone(pattern, r, j);
					cell = back ? GameScreen.BackStoneGem1 : GameScreen.Gems1;
					// kind2 is applied last, so where both kinds hit one cell its code wins.
					cell = blocker(kind1, r, j, back, cell);
					cell = blocker(kind2, r, j, back, cell);
					// Counts cells whose code falls in the back-stone range, overlays included,
					// after both blocker kinds have been applied.
					if (cell >= GameScreen.BackStone && cell <= GameScreen.BackStoneGem5BothChain)
						GameScreen.numberOfBackStones++;
				}
				GameScreen.mainGameMatrix[i][j] = cell;
			}
		}

		GameScreen.myGameType = timeLevel ? GameScreen.Time : GameScreen.Moves;
		// Level 1 gets 22 + 1 * 3 = 25 moves and level 3 gets 22 + 0 + 8 = 30; level 4 runs for 60
		// + 1 * 20 = 80 seconds.
		GameScreen.moves = timeLevel ? 0 : 22 + level % 3 * 3 + (treasureLevel ? 8 : 0);
		GameScreen.myGameTime = timeLevel ? 60 + level % 3 * 20 : 0;
		Drawtext.targettime = GameScreen.myGameTime;
		GameScreen.targetScore = 500 + 15 * level;

		GameScreen.myGameMode = treasureLevel ? 1 : 0;
		GameScreen.noOfTreasure1 = treasureLevel ? 1 + level / 60 : 0;
		GameScreen.noOfTreasure2 = treasureLevel ? 1 : 0;
		GameScreen.treasureAvailable = false;
		GameScreen.treasureBorder.clear();
		if (treasureLevel) {
			// The lowest cell of each column that a treasure can stand on, as (row, col).
			for (int j = 0; j < GameScreen.cols; j++) {
				int i = GameScreen.rows - 1;
				// Walks up from the bottom row past holes and steel (66); the stored vector holds
				// the row in x and the column in y.
				while (GameScreen.mainGameMatrix[i][j] == GameScreen.Nothing || GameScreen.mainGameMatrix[i][j] == 66)
					i--;
				GameScreen.treasureBorder.add(new Vector2(i, j));
			}
		}

		for (int k = 0; k < 5; k++)
			GameScreen.gemsIndex[k] = (level + k) % 8;
		GameScreen.treasureIndex[0] = level % 4;
		GameScreen.treasureIndex[1] = (level + 1) % 4;

		// Two to four pets, each to be collected a few more times as the levels go on.
		GameScreen.gemsToBeCollected.clear();
		for (int k = 0; k < 4; k++) {
			GameScreen.levelFruite[k] = 0;
			GameScreen.tickSprite[k] = false;
			GameScreen.noOfFruite[k] = 0;
			if (k < 2 + level % 3) {
				// Level 1 asks for three pets, 2, 3 and 4, five of each; level 3 asks for two, 4
				// and 5.
				GameScreen.gemsToBeCollected.add((level + k) % 5 + 1);
				GameScreen.noOfFruite[k] = 5 + level / 8;
			}
		}
	}

	/**
	 * r and c count from the top-left playable cell. Pattern 0 is the two middle rows, 1 a centred
	 * four-by-four block, 2 the outer frame, and 3 every cell.
	 */
	private static boolean isBackStone(int pattern, int r, int c) {
		switch (pattern) {
		case 0:
			return r == 3 || r == 4;
		case 1:
			return r >= 2 && r <= 5 && c >= 2 && c <= 5;
		case 2:
			return r == 0 || r == 7 || c == 0 || c == 7;
		default:
			return true;
		}
	}

	/**
	 * Overlays sit on one row each, on columns 1, 2, 5 and 6, and always carry a back stone. Stones,
	 * double chains and steel share the bottom row; holes cut the four corners.
	 */
	private static int blocker(int kind, int r, int c, boolean back, int cell) {
		boolean overlayColumn = c == 1 || c == 2 || c == 5 || c == 6;
		switch (kind) {
		case BLUE:
			return r == 6 && overlayColumn ? GameScreen.BackStoneBlueStoneGem1 : cell;
		case HALF_ICE:
			return r == 2 && overlayColumn ? GameScreen.BackStoneGem1HalfIce : cell;
		case FULL_ICE:
			return r == 5 && overlayColumn ? GameScreen.BackStoneGem1FullIce : cell;
		case CHAIN:
			return r == 1 && overlayColumn ? GameScreen.BackStoneGem1Chain1 : cell;
		case STONE:
			if (r == 7 && (c == 0 || c == 3 || c == 4 || c == 7))
				return !back ? GameScreen.Stone : c % 2 == 0 ? GameScreen.BackStoneFullStone : GameScreen.BackStoneHalfStone;
			return cell;
		case BOTH_CHAIN:
			return r == 7 && (c == 1 || c == 6) ? GameScreen.BackStoneGem1BothChain : cell;
		case STEEL:
			return r == 7 && (c == 2 || c == 5) ? 66 : cell;
		case HOLE:
			return (r == 0 || r == 7) && (c == 0 || c == 7) ? GameScreen.Nothing : cell;
		default:
			return cell;
		}
	}
}
