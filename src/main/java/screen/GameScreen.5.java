package screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import controller.Assets;
import java.util.ArrayList;
import java.util.Random;

/**
 * Game screen whose board state lives in static fields shared with other classes. Board rows count
 * from the top, while screen y grows upward, so each cell's y is (rows - 1 - row) * matblockheight
 * + advHeight + 126.
 */
public class GameScreen implements Screen
{
	public static boolean canFinalTry;
	private float rotation;
	static TextureRegion[] gemarray;
	public static boolean isTargetFound = false;
	TextureRegion[] colorbomb = new TextureRegion[8];

	static TextureRegion[] textTreasures;
	public static Gems showGem1, showGem2;
	public static boolean canShowTwoGems = false;
	public static int previousRow = 0, previousCol = 0, currentRow = 0,
			currentCol = 0;
	public static ArrayList<Gems> gemsToBeDeleted;
	public static int[][] moveIndexMatrix;
	public static int moveX,moveY,moveYNew,scaleBorder;
	public static Gems clickedGem;
	public static Gems replaceGem;
	public static boolean isReplaced = false,noMoreMatch;

	public static ArrayList<Vector2> treasureBorder;
	public static ArrayList<TreasureMove> listOfPointsMove;
	public static ArrayList<ProjectileMotion> listOfProjectileStone;
	public static ArrayList<Bullet> colorGemsPosition;
	public static float matblockheight;
	public static float advHeight;
	public static float borderH;
	public static int leftGap1;
	static int rows;
	
	static int lowerRow;
	static int cols;
	public static int colorPattern, colorPattern1;
	public static int[][] virtualMatrix;
	public static int levelBackStone = 0;
	public static int[][] gemsTypeMatrix;
	public static int[] treasureIndex,gemsIndex;
	static Random ran;

	TextureRegion[]	textTimer		= new TextureRegion[8];
	private boolean					isBackButtonActive	= false;

	/**
	 * Linear search for a colorGemsPosition entry with both the same row and the same column.
	 * Returns false when the list is empty.
	 */
	private boolean AlreadyInColorGem(int rowIndex, int colIndex) 
	{
		boolean ret_value = false;
		for (int i = 0; i < colorGemsPosition.size(); i++) 
		{

			if (rowIndex == colorGemsPosition.get(i).rowIndex
					&& colIndex == colorGemsPosition.get(i).colIndex) 
			{
				ret_value = true;
				break;
			}

		}
		return ret_value;

	}

	/**
	 * Types 700 and 800 are the two treasure types. Every other type, including 0, counts as not a
	 * treasure.
	 */
	boolean NotTreasure(int gemTypeIndex) 
	{
		boolean re = false;
		if (gemTypeIndex != 700 && gemTypeIndex != 800) {
			re = true;
		}
		return re;
	}
	
	

	/**
	 * Fires the effect of a special gem found in a matched line. Any other type does nothing.
	 */
	void SpecialGemsInMatchPattern(int row, int col) 
	{

		if (gemsTypeMatrix[row][col] == 400) {
			VerticalGemColumnBlast(row, col);
		} else if (gemsTypeMatrix[row][col] == 300) {
			HorizontalGemRowBlast(row, col);
		} else if (gemsTypeMatrix[row][col] == 200) {
			BombGemDeletion(row, col);
		}

		
		else if (gemsTypeMatrix[row][col] == 600)
		{
			// A timer gem fires only when canFinalTry is false and its cell is not already queued
			// for deletion. This keeps it from firing twice when two runs share the cell.
			if (!canFinalTry && !CheckGemInDeletionList(row, col))
			TimerGemCode(row, col);
		}
				

	}

	/**
	 * Finds the vertical and horizontal runs through the selected gem and queues them for
	 * deletion. When a run has four or five gems, or two runs of three cross, the selected cell
	 * becomes a special type. A cell matches if its value % 10 equals the gem's Color and its type
	 * is not 500 or a treasure. Vertical scans stop at lowerRow, horizontal ones at column 0.
	 * colorPattern and colorPattern1 count the run including the selected gem, so they must be 1
	 * on entry; the method leaves them at 1. Returns the number of cells in runs of three or more,
	 * or 0 if there are none.
	 */
	int GemsMatching(Gems selected) 
	{

		int count = 0;
		int rowIndex = selected.rowIndex;
		int colIndex = selected.colIndex;
		int row1 = rowIndex;
		int row2 = rowIndex;
		// vertical check below
		while (rowIndex - 1 >= lowerRow && CheckIndex(rowIndex - 1, colIndex)
				&& selected.Color == virtualMatrix[rowIndex - 1][colIndex] % 10
				&& gemsTypeMatrix[rowIndex - 1][colIndex]!=500 && NotTreasure(gemsTypeMatrix[rowIndex - 1][colIndex])) 
		{

			rowIndex--;
			colorPattern++;

		}
		// vertical check above
		rowIndex = selected.rowIndex;
		if (colorPattern >= 3) 
		{
			// Example: selected row 5 with two matches below gives colorPattern 3 and row1 = 3, so
			// the run covers rows 3..5.
			row1 = rowIndex - colorPattern + 1;
		}
		while (rowIndex + 1 < rows && CheckIndex(rowIndex + 1, colIndex)
				&& selected.Color == virtualMatrix[rowIndex + 1][colIndex] % 10
				&& gemsTypeMatrix[rowIndex + 1][colIndex]!=500 && NotTreasure(gemsTypeMatrix[rowIndex + 1][colIndex])) 
		{

			rowIndex++;
			colorPattern1++;

		}
		// checking pattern (vertical like || or |||)
		rowIndex = selected.rowIndex;
		if (colorPattern1 >= 3)
		{
			row2 = colorPattern1 + rowIndex - 1;
		}
		// A side count of 2 alone is too short to set row1 or row2. When the other side also
		// counts, the single neighbour is added: one match below and one above gives rows
		// row-1..row+1. With counts 2 and 1, row1 == row2, so no run is taken.
		if (colorPattern == 2 && colorPattern1 == 2)
		{

			if (row2 == rowIndex)
			row2 = rowIndex + 1;
			if (row1 == rowIndex)
				row1 = rowIndex - 1;
		} 
		else if (colorPattern >= 3 && colorPattern1 == 2)
		{

			if (row2 == rowIndex)
				row2 = colorPattern1 + rowIndex - 1;
		}
		else if (colorPattern == 2 && colorPattern1 >= 3)
		{

			if (row1 == rowIndex)
				row1 = rowIndex - colorPattern + 1;
		}
		// Reused for the horizontal scan, so reset before it.
		colorPattern = 1;
		colorPattern1 = 1;
		colIndex = selected.colIndex;
		rowIndex = selected.rowIndex;
		int col1 = colIndex;
		int col2 = colIndex;
		// horizontal check left
		while (colIndex - 1 >= 0 && CheckIndex(rowIndex, colIndex - 1)
				&& selected.Color == virtualMatrix[rowIndex][colIndex - 1] % 10
				&& gemsTypeMatrix[rowIndex][colIndex - 1]!=500 && NotTreasure(gemsTypeMatrix[rowIndex][colIndex - 1])) 
		{

			colIndex--;
			colorPattern++;

		}
		// horizontal check right
		colIndex = selected.colIndex;
		if (colorPattern >= 3) 
		{
			col1 = colIndex - colorPattern + 1;
		}
		while (colIndex + 1 < cols && CheckIndex(rowIndex, colIndex + 1)
				&& selected.Color == virtualMatrix[rowIndex][colIndex + 1] % 10
				&& gemsTypeMatrix[rowIndex][colIndex + 1]!=500 && NotTreasure(gemsTypeMatrix[rowIndex][colIndex + 1])) {

			colIndex++;
			colorPattern1++;

		}
		colIndex = selected.colIndex;
		if (colorPattern1 >= 3) 
		{

			col2 = colorPattern1 + colIndex - 1;
		}
		// checking pattern (horizontal like == or ===)
		if (colorPattern == 2 && colorPattern1 == 2) {

			if (col1 == colIndex)
				col1 = colIndex - 1;
			if (col2 == colIndex)
				col2 = colIndex + 1;
		} else if (colorPattern >= 3 && colorPattern1 == 2) {

			if (col2 == colIndex)
				col2 = colorPattern1 + colIndex - 1;
		} else if (colorPattern == 2 && colorPattern1 >= 3) {

			if (col1 == colIndex)
				col1 = colIndex - colorPattern + 1;
		}
		// trigger the special gems lying in the matched lines
		

		if (col2 - col1 + 1 >= 3) {

			// Runs before the selected cell's type is changed below. Otherwise the newly made
			// special would fire at once, since the selected cell lies inside its own run.
			for (int i = col1; i <= col2; i++) {

				SpecialGemsInMatchPattern(rowIndex, i);

			}
		}
		if (row2 - row1 + 1 >= 3) {

			for (int i = row1; i <= row2; i++) {

				SpecialGemsInMatchPattern(i, colIndex);

			}
		}
		// 5 match pattern_start
		if (col2 - col1 + 1 == 5 || row2 - row1 + 1 == 5) {

			// The checks below are not chained to this one. If a later one also holds, its type
			// replaces this one.
			gemsTypeMatrix[selected.rowIndex][selected.colIndex] = 500;

			if (isInGemToBeCollected(virtualMatrix[selected.rowIndex][selected.colIndex] % 10)) {

				// The three points step down one block each from the selected cell. The tag is a
				// base number plus the gem's colour digit.
				listOfPointsMove.add(new TreasureMove(new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex)) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 1) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 2) * matblockheight
								+ advHeight + 126), new Vector2(20, 750),
						70 + virtualMatrix[selected.rowIndex][selected.colIndex] % 10,
						0, selected.rowIndex, selected.colIndex));

			}
			CodeForSpecialGem(selected);
			if (!Menu_Screen.Sound)
			{
				Assets.special.stop();
				Assets.special.play();
			}
		}
		// 5 match pattern_end
		// 4 match pattern_start
		if (col2 - col1 + 1 == 4) {

			// A horizontal run of four makes type 400, which SpecialGemsInMatchPattern handles as
			// a column blast. A vertical run of four makes type 300, handled as a row blast.
			gemsTypeMatrix[selected.rowIndex][selected.colIndex] = 400;

			if (isInGemToBeCollected(virtualMatrix[selected.rowIndex][selected.colIndex] % 10)) {

				listOfPointsMove.add(new TreasureMove(new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex)) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 1) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 2) * matblockheight
								+ advHeight + 126), new Vector2(20, 750),
						20 + virtualMatrix[selected.rowIndex][selected.colIndex] % 10,
						0, selected.rowIndex, selected.colIndex));

			}
			if (!Menu_Screen.Sound)
			{
				Assets.special.stop();
				Assets.special.play();
			}
			CodeForSpecialGem(selected);

		} else if (row2 - row1 + 1 == 4) {

			gemsTypeMatrix[selected.rowIndex][selected.colIndex] = 300;

			if (isInGemToBeCollected(virtualMatrix[selected.rowIndex][selected.colIndex] % 10)) {

				listOfPointsMove.add(new TreasureMove(new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex)) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 1) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 2) * matblockheight
								+ advHeight + 126), new Vector2(20, 750),
						virtualMatrix[selected.rowIndex][selected.colIndex] % 10 + 20,
						0, selected.rowIndex, selected.colIndex));

			}
			if (!Menu_Screen.Sound)
			{
				Assets.special.stop();
				Assets.special.play();
			}
			CodeForSpecialGem(selected);

		}
	
		// 4 match pattern_end
		
		// 3 by 3 crossing match makes a bomb gem
		if (col2 - col1 + 1 == 3 && row2 - row1 + 1 == 3) {

			// Needs both runs to be exactly three, crossing at the selected gem.
			gemsTypeMatrix[selected.rowIndex][selected.colIndex] = 200;

			if (isInGemToBeCollected(virtualMatrix[selected.rowIndex][selected.colIndex] % 10)) {

				listOfPointsMove.add(new TreasureMove(new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex)) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 1) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 2) * matblockheight
								+ advHeight + 126), new Vector2(20, 750),
						50 + virtualMatrix[selected.rowIndex][selected.colIndex] % 10,
						0, selected.rowIndex, selected.colIndex));

			}
			if (!Menu_Screen.Sound)
			{
				Assets.special.stop();
				Assets.special.play();
			}
			CodeForSpecialGem(selected);

		}
		
		

		if (col2 - col1 + 1 >= 3) {

			for (int i = col1; i <= col2; i++) 
			{

				// The selected cell sits in both runs but is queued only once. count still rises
				// for every cell of both runs, so a 3 by 3 cross returns 6.
				if (!(CheckGemInDeletionList(rowIndex, i))) {

					if (gemsTypeMatrix[rowIndex][i] == 300
							|| gemsTypeMatrix[rowIndex][i] == 400 || gemsTypeMatrix[rowIndex][i] == 200 || gemsTypeMatrix[rowIndex][i] == 500) {

						// Special types get a different flag pattern from plain gems. This
						// includes the selected cell if it was converted above.
						gemsToBeDeleted.add(new Gems(new Vector2(
								(leftGap1 + i * matblockheight + borderH),
								((rows- 1 - rowIndex)) * matblockheight
										+ advHeight + 126),
								rowIndex, i, virtualMatrix[rowIndex][i],
								gemsTypeMatrix[rowIndex][i], false, false,false, 0,
								false, true));
					} 
					else
					{

						
						gemsToBeDeleted
								.add(new Gems(
										new Vector2(
												(leftGap1 + i * matblockheight + borderH),
												((rows- 1 - rowIndex))
														* matblockheight
														+ advHeight + 126),
										rowIndex,
										i,
										virtualMatrix[rowIndex][i],
										gemsTypeMatrix[rowIndex][i],
										true,
										false,
										false,
										0,
										false,
										false));
					}

				}

				count++;

			}

		}

		if (row2 - row1 + 1 >= 3) {

			for (int i = row1; i <= row2; i++) 
			{

				if (!(CheckGemInDeletionList(i, colIndex))) 
				{

					if (gemsTypeMatrix[i][colIndex] == 400
							|| gemsTypeMatrix[i][colIndex] == 300 || gemsTypeMatrix[i][colIndex] == 200 || gemsTypeMatrix[i][colIndex] == 500) {

						gemsToBeDeleted.add(new Gems(new Vector2(
								(leftGap1 + colIndex * matblockheight + borderH),
								((rows- 1 - i)) * matblockheight + advHeight
										+ 126), i, colIndex,
								virtualMatrix[i][colIndex],
								 gemsTypeMatrix[i][colIndex],
								false, false, false,0, false,true));
					} 
					else 
					{

						

						gemsToBeDeleted
								.add(new Gems(
										new Vector2(
												(leftGap1 + colIndex * matblockheight + borderH),
												((rows- 1 - i))
														* matblockheight
														+ advHeight + 126),
										i,
										colIndex,
										virtualMatrix[i][colIndex],
										gemsTypeMatrix[i][colIndex],
										true,
										false,
										false, 0, false,false));
					}
				}
				count++;
			}

		}

		colorPattern = 1;
		colorPattern1 = 1;

		// Sound plays only while Menu_Screen.Sound is false. stop() before play() restarts the
		// effect instead of layering copies. Counts of five or more share one effect.
		if (count >= 3) {
			if (!Menu_Screen.Sound)
			{
				if (count == 3) {
					Assets.connect_1.stop();
					Assets.connect_1.play();
				} else if (count == 4) {
					Assets.connect_2.stop();
					Assets.connect_2.play();
				} else {
					Assets.connect_9_6.stop();
					Assets.connect_9_6.play();
				}

			}
		}

		return count;
	}

	void CodeForSpecialGem(Gems selected) {

		// Values 11..15 and 21..25 carry a layer in the tens digit over a colour in the ones
		// digit.
		if (virtualMatrix[selected.rowIndex][selected.colIndex] >= 21
				&& virtualMatrix[selected.rowIndex][selected.colIndex] <= 25) {

			

			listOfPointsMove
					.add(new TreasureMove(
							new Vector2(
									(leftGap1 + selected.colIndex * matblockheight + borderH),
									((rows- 1 - selected.rowIndex) - lowerRow + 8)
											* matblockheight + advHeight + 126),
							new Vector2(
									(leftGap1 + selected.colIndex * matblockheight + borderH),
									((rows- 1 - selected.rowIndex) - lowerRow
											+ 8 - 1)
											* matblockheight
											+ advHeight + 126),
							new Vector2(
									(leftGap1 + selected.colIndex * matblockheight + borderH),
									((rows- 1 - selected.rowIndex) - lowerRow
											+ 8 - 2)
											* matblockheight
											+ advHeight + 126), new Vector2(20,
											750), 21, 0, selected.rowIndex,
											selected.colIndex));
			listOfProjectileStone.add(new ProjectileMotion(
					Assets.blue,
					(leftGap1 + selected.colIndex * matblockheight + borderH),
					(((rows- 1 - selected.rowIndex) - lowerRow + 8))
							* matblockheight + advHeight + 126, (30 + ran.nextInt(21)), (float) -0.3));

			// Removing 10 peels one layer and keeps the colour, for example 23 becomes 13 and 13
			// becomes 3.
			virtualMatrix[selected.rowIndex][selected.colIndex] = virtualMatrix[selected.rowIndex][selected.colIndex] - 10;

		} else if (virtualMatrix[selected.rowIndex][selected.colIndex] >= 11
				&& virtualMatrix[selected.rowIndex][selected.colIndex] <= 15) {
			
		

			listOfPointsMove
					.add(new TreasureMove(
							new Vector2(
									(leftGap1 + selected.colIndex * matblockheight + borderH),
									((rows- 1 - selected.rowIndex) - lowerRow + 8)
											* matblockheight + advHeight + 126),
							new Vector2(
									(leftGap1 + selected.colIndex * matblockheight + borderH),
									((rows- 1 - selected.rowIndex) - lowerRow
											+ 8 - 1)
											* matblockheight
											+ advHeight + 126),
							new Vector2(
									(leftGap1 + selected.colIndex * matblockheight + borderH),
									((rows- 1 - selected.rowIndex) - lowerRow
											+ 8 - 2)
											* matblockheight
											+ advHeight + 126), new Vector2(20,
											750), 27, 0, selected.rowIndex,
											selected.colIndex));
			// Counts only layers taken off the 11..15 range.
			levelBackStone++;

			listOfProjectileStone.add(new ProjectileMotion(
					Assets.backStone,
					(leftGap1 + selected.colIndex * matblockheight + borderH),
					(((rows- 1 - selected.rowIndex) - lowerRow + 8))
							* matblockheight + advHeight + 126, (30 + ran.nextInt(21)),0.1f));

			virtualMatrix[selected.rowIndex][selected.colIndex] = virtualMatrix[selected.rowIndex][selected.colIndex] - 10;

		}

		// Runs for every gem passed in, with or without a layer.
		Gems.CheckForIceAndStone(selected.rowIndex, selected.colIndex);

	}

	/**
	 * Matches on both row and column. Returns false for an empty list.
	 */
	boolean CheckGemInDeletionList(int row, int col) 
	{
		boolean ret_value = false;
		for (int i = 0; i < gemsToBeDeleted.size(); i++) 
		{

			if (col == gemsToBeDeleted.get(i).colIndex
					&& row == gemsToBeDeleted.get(i).rowIndex) {

				ret_value = true;
				break;
			}

		}

		return ret_value;
	}
	
	

	boolean NotInTreasureBorder(int row, int col) 
	{
		boolean ret = true;
		for (int i = 0; i < treasureBorder.size(); i++) 
		{

			// Border entries store the row plus 10 in x and the column in y, so x = 13 matches row
			// 3.
			if (row == treasureBorder.get(i).x - 10
					&& col == treasureBorder.get(i).y) {
				ret = false;
				break;
			}

		}
		return ret;

	}

	private void setBackButtonActive(boolean isactive) 
	{

		// Back-key catching is switched on whatever the argument is.
		Gdx.input.setCatchBackKey(true);
		isBackButtonActive = isactive;
		

	}

	void DrawGems(SpriteBatch batch, final int rowIndex, final int colIndex)
	{		
		// With noMoreMatch set, every cell is drawn in place with scaleBorder and no motion
		// offsets.
		if(!noMoreMatch)
		{
			// Cells taking part in a swap are drawn from their Gems positions, not from the grid
			// offsets. The pair in showGem1 and showGem2 wins over clickedGem and replaceGem.
			if ((isTargetFound && ((previousRow == rowIndex && previousCol == colIndex) || (currentRow == rowIndex && currentCol == colIndex))) || (canShowTwoGems &&showGem1!=null&& showGem2!=null &&((showGem1.rowIndex == rowIndex && showGem1.colIndex == colIndex) || (showGem2.rowIndex == rowIndex && showGem2.colIndex == colIndex))))
			{
				if (!canShowTwoGems)
				{
					// Before the swap completes, both gems are drawn at their moving positions.
					// After it completes, they are drawn at their final positions.
					if (!isReplaced)
					{
						TypeDisplay(batch, clickedGem,clickedGem.currentPosition);
						TypeDisplay(batch, replaceGem,replaceGem.currentPosition);

					} else
					{
						TypeDisplay(batch, replaceGem, replaceGem.finalPosition);
						TypeDisplay(batch, clickedGem, clickedGem.finalPosition);
					}
					
				} else {

					TypeDisplay(batch, showGem1, showGem1.currentPosition);
					TypeDisplay(batch, showGem2, showGem2.currentPosition);

				}
			} else {
				// This check is not chained to the ones below. A value of 20 is drawn here and
				// then again by the tens-digit 2 branch.
				if (moveIndexMatrix[rowIndex][colIndex] == 20) 
				{
					GemsTypeDraw(batch, rowIndex, colIndex, 0, moveY,
							-10,0);
				}
				 // The tens digit picks the motion: 0 or 1 moves vertically by moveY + moveYNew, 2
				 // shifts by -moveX and 3 by +moveX. The ones digit is passed through, negated for
				 // vertical motion.
				 if (moveIndexMatrix[rowIndex][colIndex] / 10 == 1
						|| moveIndexMatrix[rowIndex][colIndex] == 0) 
				{
					GemsTypeDraw(batch, rowIndex, colIndex, 0, moveY
							+ moveYNew, -moveIndexMatrix[rowIndex][colIndex]
							% 10,0);
				} else if (moveIndexMatrix[rowIndex][colIndex] / 10 == 2) {
					GemsTypeDraw(batch, rowIndex, colIndex, -(moveX),
							-moveY, moveIndexMatrix[rowIndex][colIndex] % 10,0);
				} else if (moveIndexMatrix[rowIndex][colIndex] / 10 == 3)
				{
					GemsTypeDraw(batch, rowIndex, colIndex, moveX,
							-moveY, moveIndexMatrix[rowIndex][colIndex] % 10,0);
				}

			}
	
		}
		else
		{
			GemsTypeDraw(batch, rowIndex, colIndex, 0, 0,
					0,scaleBorder);
		}
		}

	void TypeDisplay(SpriteBatch batch, Gems gem, Vector2 selectedPosition)
	{

		// Color is 1-based, so Color - 1 indexes gemsIndex. Each draw uses the cell's centre as
		// origin and turns the gem by scaling * 30 degrees. Types not listed here draw nothing.
		if (gem.gemType == 100) 
		{
			batch.draw(
					gettextureregion(gemarray[gemsIndex[gem.Color-1]],
							0),
					selectedPosition.x, selectedPosition.y,
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					(float) 1, (float) 1, gem.scaling * 30);
		} else 
		{
		if (gem.gemType == 200) 
		{
			batch.draw(
					colorbomb[gemsIndex[gem.Color-1]],
					selectedPosition.x, selectedPosition.y,
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					(float) 1, (float) 1, gem.scaling * 30);

		}

		else if (gem.gemType == 400)
		{
			// The overlay is drawn first so the gem lies over it.
			batch.draw(Assets.ver,
					selectedPosition.x, selectedPosition.y,
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					(float) 1, (float) 1, gem.scaling * 30);
			batch.draw(
					gettextureregion(gemarray[gemsIndex[gem.Color-1]],
							0),
					selectedPosition.x, selectedPosition.y,
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					(float) 1, (float) 1, gem.scaling * 30);

		}

		else if (gem.gemType == 300) 
		{
			batch.draw(Assets.hor,
					selectedPosition.x, selectedPosition.y,
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					(float) 1, (float) 1, gem.scaling * 30);
			batch.draw(
					gettextureregion(gemarray[gemsIndex[gem.Color-1]],
							0),
					selectedPosition.x, selectedPosition.y,
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					(float) 1, (float) 1, gem.scaling * 30);

		} 
		else if (gem.gemType == 500) 
		{
			batch.draw(Assets.magiccircle,
					selectedPosition.x, selectedPosition.y,
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					(float) 1, (float) 1, gem.scaling * 30);

		} 
		else if (gem.gemType == 600)
		{
			batch.draw(
					textTimer[gemsIndex[gem.Color-1]],
					selectedPosition.x, selectedPosition.y, 
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					(float) 1, (float) 1, gem.scaling * 30);
			// The tick turns by the shared rotation field rather than the gem's scaling.
			batch.draw(Assets.tick,
					selectedPosition.x, selectedPosition.y, 
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					(float) 1, (float) 1, rotation);
		}
		
				  else if(gem.gemType==700)
					{
						// Type 700 uses treasureIndex[0] and type 800 uses treasureIndex[1].
						batch.draw(textTreasures[treasureIndex[0]], selectedPosition.x,
								selectedPosition.y, (matblockheight / 2),
								(matblockheight / 2), matblockheight, matblockheight,
								(float) 1, (float) 1, gem.scaling * 30);
					}
				else 
					if(gem.gemType==800)
				{
					batch.draw(textTreasures[treasureIndex[1]], selectedPosition.x,
							selectedPosition.y, (matblockheight / 2),
							(matblockheight / 2), matblockheight, matblockheight,
							(float) 1, (float) 1, gem.scaling * 30);
				}
		
		}
		

	}
}
