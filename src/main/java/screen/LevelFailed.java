/*
 * Draws the level-failed dialog, which slides in from the left, shows how far the player got on
 * each goal, and offers home and retry. It reuses LevelComplete's dialog width and leftGap but
 * keeps its own startx, touch point and move flag. onTouchDown stores a press on either button and
 * sets move. Later onlevelFailed calls slide the dialog off to the right and only then act on the
 * stored point, either returning to the home page or clearing the failed state with resetGameLevel
 * set for a retry.
 */
package screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import controller.Assets;

public class LevelFailed {
	public static float startx = 0;
	static int x_up,y_up;
	static	boolean	move;


	public void onlevelFailed(SpriteBatch batch) {

		// Same slide-in as the level-complete dialog: startx is the right edge and settles at
		// screenW/2 + dialogwidth/2, but no isScreenSet flag is set here.
		if(startx <= (GameScreen.screenW/2)+LevelComplete.dialogwidth/2){
			if((GameScreen.screenW/2)+LevelComplete.dialogwidth/2 - (startx) > GameScreen.xspeed){
				startx += GameScreen.xspeed;

				LevelComplete.leftGap+=GameScreen.xspeed;
				GameScreen.isTouchEnable = true;
			}
			else{
				startx = (GameScreen.screenW/2)+LevelComplete.dialogwidth/2;
				LevelComplete.leftGap = 0;
				GameScreen.isTouchEnable = true;				
			}
		}

		// Slide-out runs until the dialog is more than 479 px past screenW; the stored touch is
		// handled only after that.
		if(move){
			if(GameScreen.screenW + 479 - startx > GameScreen.xspeed){
				startx += GameScreen.xspeed;
			}else{
				if(GameScreen.isMenuBtnPressed){
					GameScreen.isMenuBtnPressed = false;
				}
				else if(GameScreen.isRetryBtnPressed){
					GameScreen.isRetryBtnPressed = false;
				}

				// The home and retry hit boxes are fixed screen rectangles at y 210 and do not
				// move with startx.
				if(new Rectangle(45,210,80,80).contains(x_up, y_up) )
				{
					move=false;

					startx = 0;
					// Home clears both end-of-level flags, sets resetGameLevel and switches to the
					// home page; no progress is saved.
					GameScreen.islevelCompleted = false;
					GameScreen.isLevelFailed = false;
					GameScreen.resetGameLevel = true;
					GameScreen.isPlayingMode = false;
					GameScreen.ishomepage = true;
					GameScreen.canDetectTouch = true;
					x_up=0;	y_up=0;	
					if(Menu_Screen.Music)
						GameScreen.gsbgm.stop();
				}else if(new Rectangle(330,210,80,80).contains(x_up,y_up))
				{				
					// Retry clears only the failed flag and sets resetGameLevel, leaving
					// isPlayingMode and the page as they are.
					startx = 0;
					move=false;

					GameScreen.isLevelFailed = false;
					GameScreen.resetGameLevel = true;
					GameScreen.canDetectTouch = true;
					x_up=0;y_up=0;
				}

			}				
		}

		batch.draw(Assets.transparent, -57, 0, GameScreen.screenW + 57 + 57, GameScreen.screenH+64);
		batch.draw(Assets.alert0,(startx - (LevelComplete.dialogwidth)), 180,LevelComplete.dialogwidth,489);

		batch.draw(Assets.homes, 45+(startx - (LevelComplete.dialogwidth)), 210,80,80);
		batch.draw(Assets.retry, 330+(startx - (LevelComplete.dialogwidth)), 210,80,80);
		// The shared font is scaled down for each block of text and reset to 1.0 after it.
		Assets.font.getData().setScale(0.3f);
		Assets.font.draw(batch,"1. Target : "+ GameScreen.targetScore +"Points", (startx - (LevelComplete.dialogwidth))+100,540);

		// Goal 1 gets a yes or no mark depending on whether levelScore reached targetScore.
		if(GameScreen.levelScore >= GameScreen.targetScore){
			batch.draw(Assets.yes,(startx - (LevelComplete.dialogwidth))+350,515,20,20);
		}else{
			batch.draw(Assets.no,(startx - (LevelComplete.dialogwidth))+350,515,20,20);
		}
		Assets.font.getData().setScale(1.0f);

		// Goal 2 depends on the mode: BackStones shows cleared over total back stones, Treasures
		// shows two collected-over-needed counters, and any other mode shows no second goal.
		if(GameScreen.myGameMode == GameScreen.BackStones){

			Assets.font.getData().setScale(0.3f);
			Assets.font.draw(batch, "2.Eliminate All BackPlanes", (startx - (LevelComplete.dialogwidth))+100,510);
			batch.draw(Assets.blank, (int)((startx - (LevelComplete.dialogwidth))+(GameScreen.screenW/3.84f)), (int)((GameScreen.screenH*0.48))+25,200,73);
			batch.draw(Assets.backStone, (int)((startx - (LevelComplete.dialogwidth))+(GameScreen.screenW*0.35)), (int)((GameScreen.screenH*0.5))+30,35,35);

			Assets.font.draw(batch, GameScreen.levelBackStone + "/" + GameScreen.numberOfBackStones, (startx - (LevelComplete.dialogwidth))+210,461);
			if(GameScreen.levelBackStone>=GameScreen.numberOfBackStones){
				batch.draw(Assets.yes,(startx - (LevelComplete.dialogwidth))+282,438,20,20);
			}else{
				batch.draw(Assets.no,(startx - (LevelComplete.dialogwidth))+282,438,20,20);
			}
			Assets.font.getData().setScale(1.0f);
		}else if(GameScreen.myGameMode == GameScreen.Treasures){ 
			Assets.font.getData().setScale(0.3f);
			Assets.font.draw(batch, "2.Collect All Treasures", (startx - (LevelComplete.dialogwidth))+110,513);
			// The treasure icons come from textTreasures through treasureIndex[0] and
			// treasureIndex[1]; their sizes are fractions of the screen, while the counters and
			// marks use fixed offsets.
			batch.draw(Assets.blank, (int)((startx - (LevelComplete.dialogwidth))+(GameScreen.screenW/4.0f)), (int)((GameScreen.screenH*0.5)),(int)(GameScreen.screenW/2.13f),(int)(GameScreen.screenH/8.56f));
			batch.draw(GameScreen.textTreasures[GameScreen.treasureIndex[0]],(int)((startx - (LevelComplete.dialogwidth))+(GameScreen.screenW/3.29f)), (int)((GameScreen.screenH*0.52)),(int)(GameScreen.screenW/10.105f),(int)(GameScreen.screenH/17.263f));
			Assets.font.draw(batch, GameScreen.levelTreasure1 + "/" + GameScreen.noOfTreasure1, (startx - (LevelComplete.dialogwidth))+150,480);

			if(GameScreen.levelTreasure1 >= GameScreen.noOfTreasure1){
				batch.draw(Assets.yes,(startx - (LevelComplete.dialogwidth))+200,436,20,20);
			}else{
				batch.draw(Assets.no,(startx - (LevelComplete.dialogwidth))+200,436,20,20);
			}

			batch.draw(GameScreen.textTreasures[GameScreen.treasureIndex[1]],(int)((startx - (LevelComplete.dialogwidth))+(GameScreen.screenW*0.5f)),(int)((GameScreen.screenH*0.52)),(int)(GameScreen.screenW/10.105f),(int)(GameScreen.screenH/17.263f));

			Assets.font.draw(batch, GameScreen.levelTreasure2 + "/" + GameScreen.noOfTreasure2, (startx - (LevelComplete.dialogwidth))+250,480);

			if(GameScreen.levelTreasure2 >= GameScreen.noOfTreasure2){
				batch.draw(Assets.yes,(startx - (LevelComplete.dialogwidth))+292,436,20,20);
			}else{
				batch.draw(Assets.no,(startx - (LevelComplete.dialogwidth))+292,436,20,20);
			}

			Assets.font.getData().setScale(1.0f);
		}
		Assets.font.getData().setScale(0.2f);
		// GameScreen.drawgemstocollected draws the gem goals at 0.2 scale, using the dialog's left
		// edge as its offset.
		GameScreen.drawgemstocollected(batch, (int)(startx - (LevelComplete.dialogwidth)), true,true);
		Assets.font.getData().setScale(1.0f);
		
	}
	public void onTouchDown(int x_dn, int y_dn) {
		// A press is ignored once move is set, so only the first button press counts.
		if(!move){
			x_up=x_dn;y_up=y_dn;

			if(new Rectangle(45,210,80,80).contains(x_dn, y_dn) )
			{
				GameScreen.isMenuBtnPressed = true;
				if(!(Menu_Screen.SoundOff)){
					Assets.button_click.stop();
					Assets.button_click.play();
				}
			}else if(new Rectangle(330,210,80,80).contains(x_dn,y_dn))
			{
				GameScreen.isRetryBtnPressed = true;
				if(!(Menu_Screen.SoundOff)){
					Assets.button_click.stop();
					Assets.button_click.play();
				}
			}
			// Either flag starts the slide-out; a press elsewhere stores the point but leaves move
			// false.
			if(GameScreen.isMenuBtnPressed){
				move=true;
			}
			else if(GameScreen.isRetryBtnPressed){
				move=true;
			}
		}
		
	}

}
