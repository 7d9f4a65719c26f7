package screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;

import controller.Assets;
import java.util.ArrayList;

public class GameScreen implements Screen{

	public static int leftGap1; 
	public static float advHeight;
	public static float borderH;
	static int rows;
	static int lowerRow;
	public static float matblockheight;
	static int cols;
	//Matrices
	public static int[][] virtualMatrix;
	public static int[][] gemsTypeMatrix;
	public static int[][] moveIndexMatrix;

	public static ArrayList<Gems> gemsToBeDeleted;

	public static int levelTreasure1, levelTreasure2; //treasures count to load 
	public static int noOfTreasure1, noOfTreasure2;
	Bullet tempBullet;
	private ColorGem tempColorGem;
	public static ArrayList<Bullet> colorGemsPosition;
	public static ArrayList<ColorGem> colorGemSphere;
	public static ArrayList<ParticleEffect> bombpaticleEffectList;
	public static boolean timerAvailable;
	public static boolean canShootTimer;
	public static Bullet timerBullet;		
	public static boolean canFinalTry;
	public static boolean canGoFurther;
	public static int countForColorGem = 0;
	public static boolean canDetectTouch;
	public static int[] gemsIndex;
	public static boolean canTypeChange = false;
	/**
	 * This constant shares its name with the ColorGem class. In comparisons it is the int; after
	 * new, it is the class.
	 */
	public static final int ColorGem = 500;
	public static boolean isEarthQuake;

	///Moving bullets and colorGem
	public static boolean canShoot=false; //shooting of color gem
	public static ArrayList<VerticalBullet> VerticalBulletobject;
	public static ArrayList<VerticalBullet> HorizontalBullet;
	public static boolean VerticalShoot = false;
	public static boolean HorizontalShoot = false;

	//Points Treasure moving
	public static ArrayList<TreasureMove> listOfPointsMove;

	public static boolean isMoveIndexMatrixSet = false;

	//triggers the first special gem found and stops there
	void FinalTryAnimation(boolean tap){		
		// firedCount is never incremented, so this always returns after the first special gem it
		// fires. Cells are scanned row by row from lowerRow, left to right within each row.
		int firedCount = 0;
		for(int i = lowerRow; i < rows; i++){
			for(int j = 0; j < cols; j++){
				// Type codes tested here: 500 (ColorGem), 300 (row blast), 400 (column blast), 200
				// (bomb).
				if(gemsTypeMatrix[i][j] == ColorGem){					
					canGoFurther = false;
					ColorGemCode(i, j, virtualMatrix[i][j] % 10, false);
					canShoot = true;
					canTypeChange = false;
					if(firedCount == 0){
						return;
					}
				}
				else if(gemsTypeMatrix[i][j] == 300){
					canGoFurther = false;
					HorizontalGemRowBlast(i,j);
					if(firedCount == 0){
						return;
					}
				}

				else if(gemsTypeMatrix[i][j] == 400){
					canGoFurther = false;
					VerticalGemColumnBlast(i,j);
					if(firedCount == 0){
						return;
					}
				}

				else if(gemsTypeMatrix[i][j] == 200){
					canGoFurther = false;
					BombGemDeletion(i,j);
					if(firedCount == 0){
						return;
					}
				}
			}
		}
	}

	/**
	 * Returns the first entry at (i, j), or -1 when no entry matches.
	 */
	private int ReturnIndexOfGem(int i ,int j){
		for(int k = 0 ;k<gemsToBeDeleted.size();k++)
			if(i == gemsToBeDeleted.get(k).rowIndex && j == gemsToBeDeleted.get(k).colIndex)
				return k;
		return -1;
	}

	public void BombGemDeletion(int row,int col){

		if(!Menu_Screen.Sound){
			// Calling stop before play restarts the sound, so quick successive blasts each replay
			// it from the start.
			Assets.expodetype.stop();
			Assets.expodetype.play();
		}

		ParticleEffect pe = new ParticleEffect();
		pe.load(Gdx.files.internal("data/par/salut12.p"), Gdx.files.internal("data/par/images"));
		// Screen y grows upward while row 0 is the top row, so y uses rows - 1 - row. With rows =
		// 10, row 0 lands at 9 * matblockheight + advHeight + 126.
		pe.setPosition( leftGap1 + col * matblockheight + borderH + 20,(rows - 1 - row)* matblockheight  + advHeight + 126 + 20);
		pe.start();				
		bombpaticleEffectList.add(pe);

		//for points
		listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1 + col * matblockheight + borderH,(rows - 1 - row) * matblockheight + advHeight + 126),new Vector2(leftGap1 + (col - 1) * matblockheight + borderH,(rows - 1 - row - 1) * matblockheight + advHeight + 126),new Vector2(leftGap1 + (col - 2) * matblockheight + borderH,(rows - 1 - row - 2) * matblockheight + advHeight + 126), new Vector2(20,750),59,0,row,col));

			// The bomb puts itself in the deletion list before it checks its neighbours. A
			// neighbouring bomb then sees this one as already listed, so a chain of bombs recurses
			// only into cells not yet listed and stops.
			if(!CheckGemInDeletionList(row, col)){
				gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + col * matblockheight + borderH,(rows - 1 - row) * matblockheight + advHeight + 126), row,col,virtualMatrix[row][col], gemsTypeMatrix [row][col],true, false, false, 0, false,false));
			}
			else{
				gemsToBeDeleted.get(ReturnIndexOfGem(row,col)).canDelete = true;	
			}

			// This covers the 3x3 block around the bomb, clipped to rows lowerRow..rows-1 and
			// columns 0..cols-1.
			for(int i = row - 1; i <= row + 1; i++){
				for(int j = col - 1; j <= col + 1 ; j++){
					if(i >= lowerRow && i< rows && j >= 0 && j < cols){
						if(virtualMatrix[i][j] != 99 && virtualMatrix[i][j] != 98 && NotTreasure(gemsTypeMatrix[i][j]) && !CheckGemInDeletionList(i , j)){
							if(gemsTypeMatrix[i][j] == 300){
								HorizontalGemRowBlast(i,j);
							}
							else if(gemsTypeMatrix[i][j] == 400){
								VerticalGemColumnBlast(i,j);
							}	
							else if(gemsTypeMatrix[i][j] == ColorGem){
								ColorGemCode(i , j, virtualMatrix[i][j] % 10,false);
								canShoot = true;
								canTypeChange = false;
							}

							else if(gemsTypeMatrix[i][j] == 600 && !canFinalTry){
								// A timer gem is used only when canFinalTry is false. Its cell
								// becomes 98, and a placeholder entry at (-100, -100) with value
								// 98 is queued.
								TimerGemCode(i,j);	
								virtualMatrix[i][j] = 98;
								gemsToBeDeleted.add(new Gems(new Vector2(-100, -100), 0,0, 98, 0, true, false, false, 1, false,false));
							}
							else if(gemsTypeMatrix[i][j] == 200){
								BombGemDeletion(i,j);
							}				

							else if(gemsTypeMatrix[i][j] == 100){
								gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + j * matblockheight + borderH,(rows - 1 - i) * matblockheight + advHeight + 126), i,j,virtualMatrix[i][j], gemsTypeMatrix [i][j],true, false, false, 0, false,false));		
							}
						}
					}
				}
			}

			isEarthQuake = true;
	}

	public void  TimerGemCode(int rowIndex,int colIndex){
		// Only one timer bullet is in flight at a time. A second timer gem is ignored while
		// canShootTimer is set.
		if(!canShootTimer){
			timerBullet = new Bullet(new Vector2(leftGap1 + colIndex * matblockheight+ borderH,(rows - 1 - rowIndex)* matblockheight + advHeight + 126), new Vector2(400,720), virtualMatrix[rowIndex][colIndex] % 10,colIndex,15,virtualMatrix[rowIndex][colIndex]%10, 10,true);
			canShootTimer = true;
			timerAvailable = false;
		}
	}

	void VerticalGemColumnDeletion(int colIndex){
		for(int i = lowerRow; i < rows ;i++){
			if(virtualMatrix[i][colIndex] != 99 && virtualMatrix[i][colIndex] != 98 && NotTreasure(gemsTypeMatrix[i][colIndex]) && !CheckGemInDeletionList(i , colIndex)){
				// Cells swept by the line are queued with canDelete false. Only the blast cell
				// itself is queued with true.
				gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + colIndex * matblockheight+ borderH,(rows - 1 - i) * matblockheight  + advHeight + 126),i, colIndex,virtualMatrix[i][colIndex], gemsTypeMatrix[i][colIndex], false, false, false, 0, false,false));
			}
		}
	}

	public void VerticalGemColumnBlast(int row,int colIndex){
		if(!Menu_Screen.Sound){
			Assets.match.stop();
			Assets.match.play();
		}
		ParticleEffect pe = new ParticleEffect();
		pe.load(Gdx.files.internal("data/par/horizontal.p"), Gdx.files.internal("data/par/images"));
		pe.setPosition(leftGap1 +  colIndex * matblockheight  + borderH+ 30,(rows - 1 - row)* matblockheight  + advHeight + 126 + 20);
		pe.start();		
		bombpaticleEffectList.add(pe);

		//Treasure points
		listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row - lowerRow + 8) * matblockheight + advHeight + 126),new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row - lowerRow + 8 - 1) * matblockheight + advHeight + 126),new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row - lowerRow + 8 - 2) * matblockheight + advHeight + 126), new Vector2(20,750),59,0,colIndex,row));

		if(CheckGem(row , colIndex)){
			if(!CheckGemInDeletionList(row, colIndex)){
				gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row) * matblockheight + advHeight + 126), row,colIndex,virtualMatrix[row][colIndex], gemsTypeMatrix [row][colIndex],true, false, false, 0, false,false));
			}
			else{
				gemsToBeDeleted.get(ReturnIndexOfGem(row , colIndex)).canDelete = true;	
			}
			
			
			// gemsIndex is indexed by colour digit minus one, so the blast cell must hold a colour
			// from 1 to 5. A digit of 0 would index -1.
			VerticalBulletobject.add(new VerticalBullet(new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - row - 1) * matblockheight + advHeight + 126),new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row + lowerRow) * matblockheight + advHeight + 126),row, colIndex, 15,1, gemsIndex[virtualMatrix[row][colIndex]%10 -1]));
			VerticalBulletobject.add(new VerticalBullet(new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - row) * matblockheight + advHeight + 126),new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - row - lowerRow) * matblockheight + advHeight + 126),row, colIndex, 15,0, gemsIndex[virtualMatrix[row][colIndex]%10 -1]));		

			VerticalGemColumnDeletion(colIndex);
			VerticalShoot = true;
		}
	}

	public void HorizontalGemRowBlast(int row,int colIndex){
		if(!Menu_Screen.Sound){
			Assets.match.stop();
			Assets.match.play();
		}
		ParticleEffect pe = new ParticleEffect();
		pe.load(Gdx.files.internal("data/par/vertical.p"), Gdx.files.internal("data/par/images"));
		pe.setPosition(leftGap1 + colIndex * matblockheight  + borderH+ 30,(rows - 1 - row)* matblockheight + advHeight + 126 + 30);
		pe.start();				
		bombpaticleEffectList.add(pe);

		//treasure points
		listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row) *matblockheight + advHeight + 126),new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row - 1) *matblockheight + advHeight + 126),new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row - 2) * matblockheight + advHeight + 126), new Vector2(20,750),59,0,row,colIndex));

		if(CheckGem(row , colIndex)){
			if(!CheckGemInDeletionList(row, colIndex)){
				gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row) *matblockheight + advHeight + 126), row,colIndex,virtualMatrix[row][colIndex], gemsTypeMatrix [row][colIndex],true, false, false, 0, false,false));		
			}
			else{
				gemsToBeDeleted.get(ReturnIndexOfGem(row , colIndex)).canDelete = true;
			}

			// The left bullet aims one block past the left edge, and the right bullet aims beyond
			// the board width.
			HorizontalBullet.add(new VerticalBullet(new Vector2(leftGap1  + colIndex * matblockheight + borderH,(rows - 1 - row)* matblockheight + advHeight + 126),new Vector2(-1 * matblockheight + leftGap1,(rows - 1 - row) * matblockheight + advHeight + 126),row, colIndex, 15,3, gemsIndex[virtualMatrix[row][colIndex]%10 -1]));
			HorizontalBullet.add(new VerticalBullet(new Vector2(leftGap1  + colIndex * matblockheight + borderH,(rows - 1 - row)* matblockheight + advHeight + 126),new Vector2(leftGap1 + (cols + 1) * matblockheight + colIndex * matblockheight + borderH,(rows - 1 - row) * matblockheight + advHeight + 126),row, colIndex, 15,2, gemsIndex[virtualMatrix[row][colIndex]%10 -1]));		

			HorizontalGemRowDeletion(row);
			HorizontalShoot = true;
		}

	}

	void HorizontalGemRowDeletion(int row){
		for(int j = 0; j < cols;j++){		
			if(virtualMatrix[row][j] != 99 && virtualMatrix[row][j] != 98 && NotTreasure(gemsTypeMatrix[row][j]) && !CheckGemInDeletionList(row , j)){
				gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + j * matblockheight + borderH,(rows - 1 - row)* matblockheight + advHeight + 126), row,j,virtualMatrix[row][j], gemsTypeMatrix[row][j],false, false, false, 0, false,false));
			}
		}
	}

	/**
	 * Rows are walked from the bottom up, so a lower gem vacates its cell before the gem above it
	 * is placed.
	 */
	void ReArrangeMatrix(){
		for(int i = rows - 1; i >= 0; i--){
			for(int j = 0; j < cols; j++){
				// Move codes: 0 and -2 mean the cell stays put. 31 moves the gem diagonally to
				// (i+1, j+1), and 21 moves it to (i+1, j-1). Any other code moves it down by code
				// % 10 rows; for example, 3 sends row 2 to row 5.
				if(!(moveIndexMatrix[i][j] == 0 || moveIndexMatrix[i][j] == -2)){
					if(virtualMatrix[i][j] % 10 == 1 || virtualMatrix[i][j] % 10 == 2 || virtualMatrix[i][j] % 10 == 3 || virtualMatrix[i][j] % 10 == 4|| virtualMatrix[i][j] % 10 == 5){
						if(moveIndexMatrix[i][j] == 31){
							if(virtualMatrix[i+1][j+1] == 98){
								// A destination of 98 is an empty cell, so it takes only the
								// colour digit.
								virtualMatrix[i+1][j+1] = virtualMatrix[i][j] % 10;
								gemsTypeMatrix[i+1][j+1] = gemsTypeMatrix[i][j];
							}
							else if(virtualMatrix[i+1][j+1] == 10 || virtualMatrix[i+1][j+1] == 20 || virtualMatrix[i+1][j+1] == 50 || virtualMatrix[i+1][j+1] == 40 || virtualMatrix[i+1][j+1] == 30){
								// A destination holding a bare layer value (10..50) keeps the
								// layer and gains the colour. For example, 30 plus colour 4 gives
								// 34.
								virtualMatrix[i+1][j+1] = virtualMatrix[i][j] % 10 + virtualMatrix[i+1][j+1];
								gemsTypeMatrix[i+1][j+1] = gemsTypeMatrix[i][j];
							}
						}
						else if(moveIndexMatrix[i][j] == 21){
							if(virtualMatrix[i+1][j-1] == 98){
								virtualMatrix[i+1][j-1] = virtualMatrix[i][j] % 10;
								gemsTypeMatrix[i+1][j-1] = gemsTypeMatrix[i][j];
							}

							else if(virtualMatrix[i+1][j-1] == 10 || virtualMatrix[i+1][j-1] == 20 || virtualMatrix[i+1][j-1] == 50 || virtualMatrix[i+1][j-1] == 40 || virtualMatrix[i+1][j-1] == 30){
								virtualMatrix[i+1][j-1] = virtualMatrix[i][j] % 10 + virtualMatrix[i+1][j-1];
								gemsTypeMatrix[i+1][j-1] = gemsTypeMatrix[i][j];
							}
						}
						else if(moveIndexMatrix[i][j] == 20){
							if(virtualMatrix[i+10][j] == 98){
								virtualMatrix[i+10][j] = virtualMatrix[i][j] % 10;
								gemsTypeMatrix[i+10][j] = gemsTypeMatrix[i][j];
							}
							else if(virtualMatrix[i+10][j] == 10 || virtualMatrix[i+10][j] == 20 || virtualMatrix[i+10][j] == 50 || virtualMatrix[i+10][j] == 40 || virtualMatrix[i+10][j] == 30){
								virtualMatrix[i+10][j] = virtualMatrix[i][j] % 10 + virtualMatrix[i+10][j];
								gemsTypeMatrix[i+10][j] = gemsTypeMatrix[i][j];
							}
						}

						else if(virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 98){
							virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] = virtualMatrix[i][j] % 10;
							gemsTypeMatrix[moveIndexMatrix[i][j] % 10 + i][j] = gemsTypeMatrix[i][j];					
						}
						else if(!(virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 1 || virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 2 || virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 3 || virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 4|| virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 5)) {
							if(virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 10  || virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 20 || virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 50 || virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 40 || virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 30 ){
								virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] = virtualMatrix[i][j] % 10 + virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j];
								gemsTypeMatrix[moveIndexMatrix[i][j] % 10 + i][j] = gemsTypeMatrix[i][j];
							}							
						}

						gemsTypeMatrix[i][j] = 100;
						// The source is left either empty (98) or with its layer only. For
						// example, 23 becomes 20.
						if(virtualMatrix[i][j] < 10){
							virtualMatrix[i][j] = 98;
						}
						else{							
							virtualMatrix[i][j] = virtualMatrix[i][j] - virtualMatrix[i][j] % 10; 
						}
					}
				}
				// The move code is cleared for every cell, including cells that did not move.
				moveIndexMatrix[i][j] = 0;
			}
		}
		NewGemsCreation();	
		CheckMatchForAllGems();
		// Three or more gems queued by the refill match means another deletion pass comes first.
		// Moves are recomputed only when the board has settled.
		if(gemsToBeDeleted.size() >= 3){
			isMoveIndexMatrixSet = false;
		}
		else{
			SetMoveIndexMatrix();
			SetMoveIndexMatrixForDiagonal();
			isMoveIndexMatrixSet = true;
		}
	}

	//check if some element has changed in the moveIndexMatrix
	boolean isChangeInMoveIndexMatrix(){		
		// This scans from row 0, not from lowerRow.
		for(int i = 0; i < rows; i++){
			for(int j = 0; j < cols; j++){
				if(!( moveIndexMatrix[i][j] == 0 ||  moveIndexMatrix[i][j] == -2)){
					return true;
				}
			}
		}		
		return false;
	}

	boolean AllTreasureFound(){
		// True only when both counts equal their level targets exactly.
		if(noOfTreasure1 == levelTreasure1 && noOfTreasure2 == levelTreasure2){
			return true;
		}
		return false;
	}

	public void ColorGemCode(int row ,int col ,int colorCode, boolean canTypeChange){
		canDetectTouch = false;
		// The ColorGem is given grid indices, not pixels. Its number is row*10 + col, so row 3,
		// col 4 gives 34. Numbers stay distinct per cell only while cols is at most 10.
		tempColorGem = new ColorGem(new Vector2(row, col), colorCode, row*10 + col);
		colorGemSphere.add(tempColorGem);
		if(!CheckGemInDeletionList(row, col)){
			gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + col*matblockheight + borderH,(rows - 1 - row) * matblockheight + advHeight + 126), row, col,virtualMatrix[row][col], gemsTypeMatrix[row][col], true, false, false, 0, false,false));
		}
		for(int i = lowerRow; i < rows; i++){
			for(int j = 0; j < cols; j++){
				// Here canTypeChange is the parameter, which shadows the static field of the same
				// name.
				if(i != row || j != col){
					if(canTypeChange){
						// A value from 1 to 25 whose last digit matches colorCode is a
						// same-coloured gem, with or without a layer.
						if(virtualMatrix[i][j] % 10 == colorCode && virtualMatrix[i][j] >= 1 && virtualMatrix[i][j] < 26 && gemsTypeMatrix[i][j] == 100 && !CheckGemInDeletionList(i, j) && !AlreadyInColorGem(i,j)){
							// countForColorGem is static and is not reset here. Once it reaches 5,
							// the method returns and stops the whole scan.
							if(countForColorGem < 5){
								// The bullet runs from the centre of the colour gem's cell to the
								// centre of the target cell, hence the added matblockheight/2.
								tempBullet = new Bullet(new Vector2(leftGap1 + col*matblockheight + borderH + matblockheight/2,(rows - 1 - row)* matblockheight + matblockheight/2 + advHeight + 126), new Vector2(leftGap1 + j*matblockheight + borderH + matblockheight/2,(rows - 1 - i)* matblockheight + matblockheight/2 + advHeight + 126), i, j, 15, gemsIndex[colorCode -1],tempColorGem.colorGemNumber ,false);
								colorGemsPosition.add(tempBullet);
								countForColorGem ++;
							}
							else{
								return;
							}
						}
					}
					else{
						if(virtualMatrix[i][j] % 10 == colorCode && virtualMatrix[i][j] >= 1 && virtualMatrix[i][j] < 26 && NotTreasure(gemsTypeMatrix[i][j]) && gemsTypeMatrix[i][j] != ColorGem && !CheckGemInDeletionList(i, j) && !AlreadyInColorGem(i,j)){
							tempBullet = new Bullet(new Vector2(leftGap1 + col*matblockheight + borderH + matblockheight/2,(rows - 1 - row)* matblockheight + matblockheight/2 + advHeight + 126), new Vector2(leftGap1 + j*matblockheight + borderH + matblockheight/2,(rows - 1 - i)* matblockheight + matblockheight/2 + advHeight + 126), i, j, 15, gemsIndex[colorCode -1],tempColorGem.colorGemNumber ,false);
							colorGemsPosition.add(tempBullet);						
						}		
					}	
				}				
			}
		}
	}
}
