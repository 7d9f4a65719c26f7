package screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.zenvorio.petpuzzlematch.Match3petMania;

import controller.Assets;
import java.util.ArrayList;
import java.util.Random;

public class GameScreen implements Screen {

	public static boolean isGoalScreen = false;

	public static int[][] virtualMatrix;
	public static int[][] gemsTypeMatrix;
	static int rows, cols;
	static int lowerRow;
	public static int moves;
	public static float matblockheight;
	public static ArrayList<Bullet> colorGemsPosition;
	public static ArrayList<Gems> gemsToBeDeleted;
	public static float screenW;
	public static float screenH;
	public static float advHeight;
	public static float borderH;
	public static int leftGap1;
	static Rectangle board_rect;
	static Rectangle pauserect;
	static Music gsbgm;
	public static int[] gemsIndex;
	public static ArrayList<ProjectileMotion> listOfProjectileStone;
	public static int levelcoin;
	public static boolean isChangeMatrix;
	public static boolean noMoreMatch;
	public static boolean noMoreMatchText;
	public static int myGameType;
	public static int myGameTime;
	public static boolean canShoot = false;
	public static boolean isLevelCompleteScreen;
	public static boolean isLevelFailedScreen;
	public static boolean canTypeChange = false;
	public static boolean showMovesBonusText;
	public static int timerOffset;
	public static ArrayList<Vector2> bonusGemsList;
	public static boolean canFinalTry;
	public static boolean showFinalTryText;
	public static boolean canDetectTouch;

	// Backbutton Pressed
	public static boolean backbuttonpress = false;
	static boolean inbb;
	public static ArrayList<TreasureMove> listOfMovingTreasure;


	public void getRequiredRectangle() {
		// The board is a square with side lowerRow*matblockheight - 16. The symbol regions must
		// already be set, because their sizes are read here.
		board_rect = new Rectangle((float) (leftGap1 + borderH),
				advHeight + 126, (lowerRow * matblockheight) - 16,
				(lowerRow * matblockheight) - 16);
		pauserect = new Rectangle(420, 745, 40, 40);

		shovel_rect=new Rectangle(20, (int)advHeight+4, symbol[0].getRegionWidth(), symbol[0].getRegionHeight());
		truck_rect=new Rectangle(108, advHeight+4, symbol[1].getRegionWidth(), symbol[1].getRegionHeight());
		plus_rect=new Rectangle(198, advHeight+4, symbol[2].getRegionWidth(), symbol[2].getRegionHeight());
		dog_rect=new Rectangle(292, advHeight+4, symbol[3].getRegionWidth(), symbol[3].getRegionHeight());
		egg_rect=new Rectangle(379, advHeight+3, symbol[4].getRegionWidth(), symbol[4].getRegionHeight());

	}

	static Random ran;
	public static int levelno;

	private Rectangle dog_rect;
	private Rectangle egg_rect;
	private Rectangle shovel_rect;
	private Rectangle truck_rect;
	private Rectangle plus_rect;
	private boolean isshovelRealeased = false;
	private boolean istruckRealeased = false;
	private boolean isplusRealeased = false;
	private boolean isdogRealeased = false;
	private boolean iseggRealeased = false;
	private boolean isPowerActive[] = new boolean[5];
	TextureRegion symbol[] = new TextureRegion[5];
	private int powerAniFrame;
	private int intruckmurow, intruckmucol;
	private int indogmurow, indogmucol;
	private int inshovelmucol, inshovelmurow;
	private int inplusmurow, inplusmucol;
	Bullet tempBullet;
	Match3petMania game;
	private int alpha;
	private boolean canGrow;
	private int powerAniFramecounter;

	// Backbutton
	static boolean islevelCompleted = false;
	static boolean isLevelFailed = false;

	private float getleftposition(int powerind){
		float powerspeedleft = 0;
		switch(powerind){
		case 0:
			powerspeedleft = 20;
			break;
		case 1:
			powerspeedleft = 108;
			break;
		case 2:
			powerspeedleft = 198;
			break;
		case 3:
			powerspeedleft = 292;
			break;
		case 4:
			powerspeedleft = 379;
			break;
		}
		return powerspeedleft;
	}

	private float getbottomposition(int powerind){
		float powerspeedbottom = 0;
		switch(powerind){
		case 0:
			// The (int) cast drops the fraction of advHeight. Index 4 sits one pixel lower,
			// matching egg_rect.
			powerspeedbottom = (int)advHeight+4;
			break;
		case 1:
			powerspeedbottom = (int)advHeight+4;
			break;
		case 2:
			powerspeedbottom = (int)advHeight+4;
			break;
		case 3:
			powerspeedbottom = (int)advHeight+4;
			break;
		case 4:
			powerspeedbottom = (int)advHeight+3;
			break;
		}
		return powerspeedbottom;
	}

	/**
	 * Rerolls only the colour digit (value % 10, 1 to 5) and keeps the tens part, so 23 becomes 20
	 * plus 1 to 5. Only rows lowerRow to rows - 1 change, and then ChangeMatrix clears any runs of
	 * three this creates.
	 */
	public static void CreateRandomMatrix() {
		for (int i = lowerRow; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				if (virtualMatrix[i][j] % 10 == 1
						|| virtualMatrix[i][j] % 10 == 2
						|| virtualMatrix[i][j] % 10 == 3
						|| virtualMatrix[i][j] % 10 == 4
						|| virtualMatrix[i][j] % 10 == 5) {
					virtualMatrix[i][j] = (virtualMatrix[i][j] - (virtualMatrix[i][j]%10)) + (ran.nextInt(5) + 1);
				}
			}
		}
		ChangeMatrix();
	}

	// Changes the colour of any gem that starts a run of three, repeating until no run is left
	public static void ChangeMatrix() {
		for (int i = lowerRow; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				if (virtualMatrix[i][j] % 10 == 1
						|| virtualMatrix[i][j] % 10 == 2
						|| virtualMatrix[i][j] % 10 == 3
						|| virtualMatrix[i][j] % 10 == 4
						|| virtualMatrix[i][j] % 10 == 5) {
					if (j + 2 < cols
							&& virtualMatrix[i][j] % 10 == virtualMatrix[i][j + 1] % 10
							&& virtualMatrix[i][j + 1] % 10 == virtualMatrix[i][j + 2] % 10) {
						// Moves the colour to the next one, wrapping 5 to 1 with %5 + 1. So 35
						// becomes 31 and 12 becomes 13. Only rightward and downward runs are
						// checked, so the cell that starts a run is the one recoloured.
						virtualMatrix[i][j] = (virtualMatrix[i][j] - (virtualMatrix[i][j]%10)) + ((virtualMatrix[i][j]%10)%5 + 1);
						isChangeMatrix = true;
					}
					else {
						if (i + 2 < rows
								&& virtualMatrix[i][j] % 10 == virtualMatrix[i + 1][j] % 10
								&& virtualMatrix[i + 1][j] % 10 == virtualMatrix[i + 2][j] % 10) {							
							isChangeMatrix = true;
							virtualMatrix[i][j] = (virtualMatrix[i][j] - (virtualMatrix[i][j]%10)) + ((virtualMatrix[i][j]%10)%5 + 1);
						}
					}
				}
			}
		}

		// The flag is cleared before recursing, so recursion stops after the first full pass that
		// changes nothing.
		if (isChangeMatrix) {
			isChangeMatrix = false;
			ChangeMatrix();
		}
	}

	/**
	 * 98 marks a cleared cell. Only the rows above lowerRow are refilled, with a plain colour of 1
	 * to 5 and no tens part.
	 */
	public static void NewGemsCreation() {

		for (int i = 0; i < lowerRow; i++) {
			for (int j = 0; j < cols; j++) {
				if (virtualMatrix[i][j] == 98) {
					virtualMatrix[i][j] = (ran.nextInt(5) + 1);
				}
			}
		}
	}



	/**
	 * Each call lowers alpha by 3. After a reset to 201 it takes 67 calls to reach 0, and the next
	 * call moves on to the following state. Final try is checked before no-more-match, and
	 * no-more-match before the bonus.
	 */
	void ShowScreen(){
		if(alpha > 0){
			alpha-=3;
		}else{


			alpha = 201;
			if(showFinalTryText){
				showFinalTryText = false;
				canFinalTry = true;
			}else if(noMoreMatchText){
				noMoreMatchText = false;
				noMoreMatch = true;
				canGrow = false;
			}else if(showMovesBonusText){
				showMovesBonusText = false;
				MovesOrTimeBonusCode();
				canShoot = true;
				canTypeChange = true;
			}

		}


	}

	void MovesOrTimeBonusCode(){
		if(myGameType == 1){
			CreateList(moves);
		}else{
			// The bonus count is myGameTime / timerOffset. For example, 120 gives 120/8 = 15 gems,
			// and 40 gives 40/3 = 13.
			if(myGameTime > 100){
				timerOffset = 8;
			}else if(myGameTime > 50){
				timerOffset = 5;
			}else if(myGameTime > 30){
				timerOffset = 3;
			}else if(myGameTime > 15){
				timerOffset = 2;
			}else{
				timerOffset = 1;
			}
			CreateList((myGameTime/timerOffset));
		}
		for(int i=0;i<bonusGemsList.size();i++){
			// Each bonus shot starts near the top centre of the screen and ends at the centre of
			// its target cell.
			Vector2 initialgem = new Vector2(screenW*0.49f, screenH*0.94f);
			Vector2 coord = new Vector2((leftGap1 + (bonusGemsList.get(i).y) * matblockheight + borderH + matblockheight/2), ((advHeight + 126)  + (rows - 1 -(bonusGemsList.get(i).x - 10)) * matblockheight + matblockheight/2));
			tempBullet = new Bullet(initialgem,coord, 
					(int)bonusGemsList.get(i).x,(int)bonusGemsList.get(i).y,
					15,gemsIndex[(virtualMatrix[(int)bonusGemsList.get(i).x][(int)bonusGemsList.get(i).y])%10-1],
					10*((int)(bonusGemsList.get(i).x))+((int)bonusGemsList.get(i).y),false);
			colorGemsPosition.add(tempBullet);

		}
		// The list is cleared so that the next bonus round starts empty.
		bonusGemsList.clear();
	}

	// Picks the given number of distinct random gems in the lower half of the board
	void CreateList(int moves){
		if(moves>0){
			int rowNo = lowerRow+ran.nextInt(lowerRow);
			int colNo = ran.nextInt(8);
			if(CheckGem(rowNo, colNo) && !AlreadyInBonusList(rowNo, colNo)){
				bonusGemsList.add(new Vector2(rowNo, colNo));
				CreateList(moves-1);
			}else{
				CreateList(moves);
			}

		}
	}

	boolean AlreadyInBonusList(int row, int col){
		boolean checked=false;
		for(int i=0; i<bonusGemsList.size();i++){
			// These float coordinates were stored from ints, so the exact comparison matches.
			if(row == bonusGemsList.get(i).x &&  col == bonusGemsList.get(i).y){
				checked = true;
				break;
			}
		}
		return checked;
	}
	
	void DrawTextDialogue(SpriteBatch batch){
		if(showFinalTryText){
			game.batch.draw(Assets.finaltry, 20, 340);
			ShowScreen();
		}else if(showMovesBonusText){
			if(myGameType == 1){
				game.batch.draw(Assets.movesbonus, 20, 340);
			}else{			
				game.batch.draw(Assets.timebonus, 20, 340);
			}
			ShowScreen();
		}else if(noMoreMatchText){
			game.batch.draw(Assets.nomore, 20, 340);
			ShowScreen();
		}
	}

	/**
	 * The gemsTypeMatrix codes 200, 300, 400, 500 and 600 pick a special effect. Otherwise the
	 * colour value decides between treasure, ice (digit 9), a layered gem and a plain gem.
	 */
	private void PowerUseTypeCheck(int previousRow,int previousCol) {
		if (gemsTypeMatrix[previousRow][previousCol] == 200) {

			BombGemDeletion(previousRow, previousCol);

		} else if (gemsTypeMatrix[previousRow][previousCol] == 300) {

			HorizontalGemRowBlast(previousRow, previousCol);
		} else if (gemsTypeMatrix[previousRow][previousCol] == 400) {

			VerticalGemColumnBlast(previousRow, previousCol);
		} else if (gemsTypeMatrix[previousRow][previousCol] == 500) {
			ColorGemCode(previousRow,previousCol,(virtualMatrix[previousRow][previousCol])%10,false);
			canShoot =true;
		}
		else if (gemsTypeMatrix[previousRow][previousCol] == 600) {

			TimerGemCode(previousRow,previousCol);
			virtualMatrix[previousRow][previousCol] = 98;
			// This is an off-screen placeholder entry with value 98 for a cell that was already
			// cleared above.
			gemsToBeDeleted.add(new Gems(new Vector2(
					-100, -100),
					0, 0, 98, 0, true,false,false,1,false, false));
		}

		else if(FruitesToCollect(virtualMatrix[previousRow][previousCol])){
			// Sound is only played when Menu_Screen.Sound is false. Calling stop() before play()
			// restarts an effect that is still playing.
			if (Menu_Screen.Sound) {

			} else {
				Assets.effect.stop();
				Assets.effect.play();
			}
			
			// The treasure moves from the cell, then one column left and two rows lower, then one
			// column right and four rows lower, and finally to its counter at y 765.
			listOfMovingTreasure.add(new TreasureMove(new Vector2(leftGap1 + (previousCol) * matblockheight + borderH, ((advHeight + 126) + (rows - 1-
					previousRow) * matblockheight)), 
					new Vector2(leftGap1 + (previousCol-1) * matblockheight + borderH, ((advHeight + 126) + (rows - 3-
							previousRow) * matblockheight)),
					new Vector2(leftGap1 + (previousCol+1) * matblockheight + borderH, ((advHeight + 126) + (rows - 5-
							previousRow) * matblockheight)),
					new Vector2(getLeftFinalPosition(virtualMatrix[previousRow][previousCol]%10)+15, 765),virtualMatrix[previousRow][previousCol],
					1, previousRow, previousCol));
			virtualMatrix[previousRow][previousCol] = 98;
			gemsToBeDeleted.add(new Gems(new Vector2(
					-100, -100),
					0, 0, 98, 0, true,false,false,1,false, false));
		}
		else if(virtualMatrix[previousRow][previousCol] % 10 == 9){
			Gems.BurstIceStone(previousRow,previousCol);
			gemsToBeDeleted.add(new Gems(new Vector2(
					-100, -100),
					0, 0, 98, 0, true,false,false,1,false, false));

		}
		else {
			// A tens digit of 3 marks a covered gem. Subtracting 20 removes the cover, so 31
			// becomes 11, and the gem itself stays on the board. The early return skips deletion
			// and turns touch detection back on.
			if(virtualMatrix[previousRow][previousCol]/10 == 3){
				if (Menu_Screen.Sound) {

				} else {
					Assets.breaka.stop();
					Assets.breaka.play();
				}
				virtualMatrix[previousRow][previousCol]-=20;
				for(int i=0;i<5;i++){
					listOfProjectileStone.add(new ProjectileMotion(Assets.ice0, leftGap1 + (previousCol) * matblockheight + borderH, ((advHeight + 126) + (rows - 1-
							previousRow) * matblockheight), ran.nextInt(21)+30,-0.3f));
				}

				canDetectTouch = true;
				return;
			}
			if (Menu_Screen.Sound) {

			} else {
				Assets.connect_1.stop();
				Assets.connect_1.play();

			}
			gemsToBeDeleted.add(
					new Gems(new Vector2(leftGap1 +(previousCol) * matblockheight + borderH, ((advHeight + 126) + (rows - 1-
							previousRow) * matblockheight)),
							previousRow, previousCol, virtualMatrix[previousRow][previousCol], 1, true,false,false,0,false, false));
		}
	}

	private void drawDog(SpriteBatch batch) {
		float xpixeldif = leftGap1 + ((indogmucol) * matblockheight) + borderH-29+
				matblockheight / 2;
		// Overall the 634-tall strip is centred vertically on the cell (centre - 317). The -29
		// here is undone by the +29 in the draw call.
		float ypixeldif = ((advHeight + 126) + (rows - 1 - (indogmurow)) * matblockheight)-29+ matblockheight / 2;

		drawImageFromLinearSheetwh(batch, "vss", powerAniFrame, (int)xpixeldif, ((int) ypixeldif-317+29),57,634);

		powerAniFramecounter++;
		// Any value % 1 is 0, so the frame advances on every call. This power runs for 6 frames.
		if( powerAniFramecounter%1 ==0){
			powerAniFrame++;
			if(powerAniFrame>=6){
				isdogRealeased = false;
				isPowerActive[3] = false;

				VerticalGemColumnBlast(indogmurow, indogmucol);

				powerAniFrame = 0;
				// The cost is taken before ActivatePower, so the power states are recomputed
				// against the new coin total.
				levelcoin -= 400;
				ActivatePower();

				// -100 puts the stored target cell off the board once the power has fired.
				indogmurow = -100;
				indogmucol = -100;
			}
		}
	}

	private void drawPlus(SpriteBatch batch) {
		float xpixeldif = leftGap1 + ((inplusmucol) * matblockheight) + borderH-32+
				matblockheight / 2;
		float ypixeldif =((advHeight + 126) + (rows - 1 - (inplusmurow)) * matblockheight)-32+ matblockheight / 2;

		// The strip is drawn rotated 90 degrees counterclockwise about its lower-left corner, so
		// it extends left of x. The +317 is half of the 634 strip length.
		drawImageFromLinearSheetwhr90(batch, "vss", powerAniFrame,(int) xpixeldif+317+29, (int) (ypixeldif),57,634);

		powerAniFramecounter++;
		if( powerAniFramecounter%1 ==0){
			powerAniFrame++;
			if(powerAniFrame>=7){
				isplusRealeased = false;
				isPowerActive[2] = false;
				HorizontalGemRowBlast(inplusmurow, inplusmucol);

				powerAniFrame = 0;
				levelcoin -= 300;
				ActivatePower();

				inplusmurow = -100;
				inplusmucol = -100;
			}
		}

	}

	private void drawTruck(SpriteBatch batch) {
		float xpixeldif = leftGap1 + ((intruckmucol) * matblockheight) + borderH+matblockheight;
		float ypixeldif = ((advHeight + 126) + (rows -1 - (intruckmurow)) * matblockheight)+matblockheight/2;

		drawImageFromLinearSheetindex(batch, "blast", 1, powerAniFrame, (int) xpixeldif-104, (int) ypixeldif-104,165);

		powerAniFramecounter++;
		// The frame advances on every 5th call, so 5 frames take 25 calls. This power costs 200
		// coins.
		if( powerAniFramecounter%5 ==0){
			powerAniFrame++;
			if(powerAniFrame>=5){
				istruckRealeased = false;
				isPowerActive[1] = false;

				BombGemDeletion(intruckmurow, intruckmucol);

				powerAniFrame = 0;
				levelcoin -= 200;
				ActivatePower();

				intruckmurow = -100;
				intruckmucol = -100;
			}
		}
	}

	private void drawShovel(SpriteBatch batch) {
		float xpixeldif = leftGap1 + ((inshovelmucol) * matblockheight) + borderH;
		float ypixeldif = ((advHeight + 126) + (rows -1 - (inshovelmurow)) * matblockheight);

		drawImageFromLinearSheetindex(batch, "chamak", 1, 0, (int) xpixeldif, (int) (ypixeldif),64);

		drawImageFromLinearSheet(batch, "hs", powerAniFrame, (int) xpixeldif, (int) ypixeldif,100);

		powerAniFramecounter++;
		// The frame advances every 5th call, for 3 frames. The shovel then applies the normal
		// per-cell clearing of PowerUseTypeCheck to its target.
		if( powerAniFramecounter%5 ==0){
			powerAniFrame++;
			if(powerAniFrame>=3){
				isshovelRealeased = false;

				PowerUseTypeCheck(inshovelmurow, inshovelmucol);

				powerAniFrame = 0;
				isPowerActive[0] = false;
				levelcoin -= 100;
				ActivatePower();

				inshovelmurow = -100;
				inshovelmucol = -100;
			}
		}
	}

	// Power j needs at least 100 * (j + 1) coins
	private void ActivatePower(){
		for (int j = 0; j <5; j++) {
			if(levelcoin >= 100 * j + 100){
				if(!isPowerActive[j] ){
					isPowerActive[j] = true;
				}
				if (Menu_Screen.Sound) {

				}
				else{
					Assets.special.stop();
					Assets.special.play();
				}

			}else{
				isPowerActive[j] = false;
			}

		}
	}


	private void drawEgg(SpriteBatch batch) {
		drawImageFromLinearSheet(batch, "icebreak", powerAniFrame, 380, 660,82);

		powerAniFramecounter++;
		// The frame advances every 10th call. After 5 frames the player gets 10 extra moves, at a
		// cost of 100 coins.
		if( powerAniFramecounter%10 ==0){
			powerAniFrame++;
			if(powerAniFrame>=5){
				iseggRealeased = false;
				moves += 10;
				powerAniFrame = 0;
				isPowerActive[0] = false;
				levelcoin -= 100;
				ActivatePower();

				canDetectTouch = true;

			}
		}
	}


	private void drawImageFromLinearSheetwhr90(SpriteBatch batch, String string, int powerAniFrame, int xpixeldif,
			int ypixeldif,int w,int h) {

		batch.draw(Assets.gameatlas.findRegion(string)
				.getTexture(), xpixeldif, ypixeldif, 0, 0,
				w, h, 1, 1, 90, w
				* powerAniFrame
				+ Assets.gameatlas.findRegion(string)
						.getRegionX(),
						Assets.gameatlas.findRegion(string)
						.getRegionY(), w, h, false, false);
	}

	private void drawImageFromLinearSheetwh(SpriteBatch batch, String string, int powerAniFrame, int xpixeldif,
			int ypixeldif,int w,int h) {


		batch.draw(Assets.gameatlas.findRegion(string)
				.getTexture(), xpixeldif, ypixeldif, w * powerAniFrame
				+ Assets.gameatlas.findRegion(string)
						.getRegionX(),
						Assets.gameatlas.findRegion(string)
						.getRegionY(), w, h);
	}
	/**
	 * Frames sit side by side in one atlas region, so frame n starts n*size pixels right of the
	 * region's x. For example, size 100 and index 2 give regionX + 200.
	 */
	public static void drawImageFromLinearSheet(SpriteBatch batch, String regionname, int index,
			int xpixeldif, int ypixeldif,int matblockheight) {
		batch.draw(Assets.gameatlas.findRegion(regionname)
				.getTexture(), xpixeldif, ypixeldif, matblockheight * index
				+ Assets.gameatlas.findRegion(regionname)
						.getRegionX(),
						Assets.gameatlas.findRegion(regionname)
						.getRegionY(), matblockheight, matblockheight );
	}

	private void drawImageFromLinearSheetindex(SpriteBatch batch, String regionname, int linearSheetIndex,
			int index, int xpixeldif, int ypixeldif,int matblockheight) {
		batch.draw(Assets.gameatlas.findRegion(regionname,linearSheetIndex)
				.getTexture(), xpixeldif, ypixeldif, matblockheight * index
				+ Assets.gameatlas.findRegion(regionname,linearSheetIndex)
						.getRegionX(),
						Assets.gameatlas.findRegion(regionname,linearSheetIndex)
						.getRegionY(), matblockheight, matblockheight );

	}
	/**
	 * This cuts square tile index out of a horizontal strip, where each tile's side is
	 * matblockheight.
	 */
	static TextureRegion gettextureregion(TextureRegion blocks, int index) {
		TextureRegion blockStrip = new TextureRegion(blocks, (int)(matblockheight	* index), 0,(int) matblockheight, (int) matblockheight);

		return blockStrip;
	}


	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		Drawtext.activitypause=true;

		// The pause start is only recorded while play is running and no goal, complete or failed
		// overlay is shown. Touch is disabled on every pause.
		if (!backbuttonpress
				&& !islevelCompleted
				&& !isLevelFailed
				&& !isGoalScreen && !isLevelCompleteScreen && !isLevelFailedScreen) {
			inbb = true;
			backbuttonpress = true;

			Drawtext.apausetime = System.currentTimeMillis() / 1000;
			
			
		}
		canDetectTouch = false;
	}

	@Override
	public void resume() {
		// The gap is whole seconds between the last recorded pause start and now.
		Drawtext.apauseendtime = System.currentTimeMillis() / 1000;
		Drawtext.activitygap=Drawtext.apauseendtime-Drawtext.apausetime;
		Drawtext.activitypause=false;
	}

	@Override
	public void dispose() {
		gsbgm.dispose();

	}

	public static void nextLevel() {
		levelno++;
		gameLevel();

	}
	
}
