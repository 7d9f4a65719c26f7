/*
 * Draws the level-complete dialog and runs its slide animation, star reveal and button handling
 * from static state shared with GameScreen and Match3petMania. Each onlevelcompleted call moves
 * the dialog right by GameScreen.xspeed until it is centred, then sets isScreenSet so startotal
 * begins revealing stars one at a time. onTouchDown records a press on the home or next button and
 * sets move. Later draw calls slide the dialog off to the right, and only once it is off screen is
 * the stored touch point tested, saving stars, high score and coins before going home or to the
 * next level.
 */
package screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.zenvorio.petpuzzlematch.Match3petMania;

import controller.Assets;

public class LevelComplete {
	static final int dialogwidth = 459;
	public static int leftGap;
	public static float startx = 0;
	public static int  starNumber = 1;
	public static boolean[] StarShowTime = new boolean[3];
	static int StarCounter,x_up,y_up;
	private int reward;
	static boolean	move;
	public static boolean up;
	/**
	 * counter1 is the countdown between star reveals, set from screenW when the class loads and
	 * reset to the same value after each reveal. counterplay is the current glow size offset and
	 * counterplay2 counts glow calls.
	 */
	static float counterplay, counterplay2,counter1 = GameScreen.screenW/7f+GameScreen.screenW/7f/2;
	public static boolean isScreenSet = false;
	static float counter2 = 0f;
	static float counter3 = 0f;
	/**
	 * Number of stars already revealed; shared across draws and reset to 0 when the dialog closes.
	 */
	public static int j = 0;
	public void onlevelcompleted(SpriteBatch batch) {

		// Setting Dialog Movement
		if(startx <= (GameScreen.screenW/2)+dialogwidth/2){
			if((GameScreen.screenW/2)+dialogwidth/2 - (startx) > GameScreen.xspeed){
				startx += GameScreen.xspeed;

				leftGap+=GameScreen.xspeed;
				GameScreen.isTouchEnable = true;
			}
			else{
				// Snaps to the target rather than overshooting when the remaining distance is
				// within one step; setting isScreenSet here is what starts the star reveal.
				startx = (GameScreen.screenW/2)+dialogwidth/2;
				leftGap = 0;
				GameScreen.isTouchEnable = true;	
				isScreenSet=true;	
			}
		}

		// Slide-out after a button press: startx keeps growing until the dialog is more than 479
		// px past screenW, and only then is the saved touch point acted on.
		if(move){
			if(GameScreen.screenW + 479 - startx > GameScreen.xspeed){
				startx += GameScreen.xspeed;
			}else{
				if(GameScreen.isMenuBtnPressed){
					GameScreen.isMenuBtnPressed = false;
				}
				else if(GameScreen.isNextBtnPressed){
					GameScreen.isNextBtnPressed = false;
				}

				// The stored touch point decides the action, tested against fixed rectangles that
				// do not follow startx.
				if(new Rectangle(45,220,80,80).contains(x_up, y_up) )
				{
					move=false;

					startx = 0;

					// gameLevel counts the levels passed, so the newest unlocked one is gameLevel + 1.
					// Progress advances only from it; replaying an earlier level leaves gameLevel
					// unchanged.
					if(GameScreen.levelno == Match3petMania.gameLevel + 1)
						Match3petMania.gameLevel++;

					// Star and high-score records only ever rise. reward still holds the value
					// computed on the previous draw, before these arrays were raised; once they
					// are, the calculation below yields 0.
					if (Match3petMania.starArray[GameScreen.levelno - 1] < GameScreen.countStar) {
						Match3petMania.starArray[GameScreen.levelno - 1] = GameScreen.countStar;
					}

					if (Match3petMania.highscoreArray[GameScreen.levelno - 1] < GameScreen.levelScore) {
						Match3petMania.highscoreArray[GameScreen.levelno - 1] = GameScreen.levelScore;
					}
					GameScreen.levelcoin+=reward;
					Match3petMania.saveState();
					Match3petMania.getState();
					
					GameScreen.isPlayingMode = false;
					GameScreen.resetGameLevel = true;
					GameScreen.ishomepage = true;
					GameScreen.islevelCompleted = false;
					GameScreen.isLevelCompleteScreen = false;
					GameScreen.canDetectTouch = true;
					x_up=0;	y_up=0;
					// Clearing j and isScreenSet lets the star reveal start over the next time the
					// dialog opens.
					j=0;
					isScreenSet=false;
					if(Menu_Screen.Music)
						GameScreen.gsbgm.stop();
				}else if(new Rectangle(330,220,80,80).contains(x_up,y_up))
				{				
					// Same record update as the home branch, but it calls nextLevel instead of
					// switching to the home page.
					startx = 0;
					move=false;

					if(GameScreen.levelno == Match3petMania.gameLevel + 1)
						Match3petMania.gameLevel++;

					if (Match3petMania.starArray[GameScreen.levelno - 1] < GameScreen.countStar) {
						Match3petMania.starArray[GameScreen.levelno - 1] = GameScreen.countStar;
					}

					if (Match3petMania.highscoreArray[GameScreen.levelno - 1] < GameScreen.levelScore) {
						Match3petMania.highscoreArray[GameScreen.levelno - 1] = GameScreen.levelScore;
					}

					GameScreen.levelcoin+=reward;
					Match3petMania.saveState();
					Match3petMania.getState();
					GameScreen.isLevelCompleteScreen = false;
					GameScreen.islevelCompleted = false;
					GameScreen.nextLevel();
					GameScreen.resetGameLevel = true;
					x_up=0;y_up=0;j=0;
					isScreenSet=false;
				}

			}				
		}

		batch.draw(Assets.transparent, -57, 0, GameScreen.screenW + 57 + 57, GameScreen.screenH+64);
		// Every element below is placed relative to startx - dialogwidth, so all of them move with
		// the dialog.
		batch.draw(Assets.alert1,(startx - (dialogwidth)+0), 200,dialogwidth,459);



		batch.draw(Assets.homes, 45+(startx - (dialogwidth)), 220,80,80);


		batch.draw(Assets.next, 320+(startx - (dialogwidth)), 220,80,80);

		// The font is shared, so its scale is set for these labels and put back to 1.0 at the end.
		Assets.font.getData().setScale(0.4f);
		Assets.font.draw(batch,"Score:", (startx - (dialogwidth))+50,390);
		// Example: 3 stars that beat both the stored star count and the high score give 50*3+20 =
		// 170 coins, and beating only the stars gives 150. When neither holds, there is no
		// reward.
		if(Match3petMania.starArray[GameScreen.levelno-1]<GameScreen.countStar&&Match3petMania.highscoreArray[GameScreen.levelno-1]<GameScreen.levelScore){
			reward = 50*GameScreen.countStar+20;
		}
		else if(Match3petMania.starArray[GameScreen.levelno-1]<GameScreen.countStar){
			reward = 50*GameScreen.countStar;
		}
		else
			reward = 0;
		if(reward>0){
			Assets.font.draw(batch, reward+"", (startx - (dialogwidth))+205, 390);
			batch.draw(Assets.coin,(startx - (dialogwidth))+170, 360,25,25);
		}
		Assets.font.draw(batch,GameScreen.levelScore+"",(startx - (dialogwidth))+50,360);
		Assets.font.draw(batch,"High Score:", (startx - (dialogwidth))+275,390);
		Assets.font.draw(batch,Match3petMania.highscoreArray[GameScreen.levelno-1]+"", (startx - (dialogwidth))+320,360);
		Assets.font.getData().setScale(1.0f);

		startotal(batch);

	}
	private void startotal(SpriteBatch batch) {

		// Nothing is drawn until the slide-in has finished. The three empty slots sit at x offsets
		// 80, 180 and 280, with the middle one 20 px higher.
		if(isScreenSet){
			for(int i=0;i<=2;i++){
				if(i==1)
					batch.draw(GameScreen.starBitmap[1],(startx - (dialogwidth))+80+i*100,450);
				else
					batch.draw(GameScreen.starBitmap[1],(startx - (dialogwidth))+80+i*100,430);
			}
			// Star j is the one being revealed, and star() counts it down and advances j. Stars 0
			// to j-1 are then drawn filled.
			if(j<GameScreen.countStar){
				glow(batch,j);
				star(batch,j);
			}

			for(int i=0;i<j;i++){
				glow(batch,i);
				if(i==1)
					batch.draw(GameScreen.starBitmap[0],(startx - (dialogwidth))+80+i*100,450);
				else
					batch.draw(GameScreen.starBitmap[0],(startx - (dialogwidth))+80+i*100,430);

			}
		}

	}
	private void star(SpriteBatch batch, int index) {
		if(isScreenSet){
			// Example with screenW 480: counter1 starts near 102.86, 21 steps of 5 take it to
			// about -2.14, and the 22nd call increments j, so one star appears every 22 calls.
			if(counter1>0)
				counter1-=5;
			else{
				j++;
				counter1 = GameScreen.screenW/7f+GameScreen.screenW/7f/2;
			}
			// Rechecked because the increment above can bring j up to countStar.
			if(j<GameScreen.countStar){
				if(j==1){
					batch.draw(GameScreen.glowBitmap[0],(startx - (dialogwidth))+80+j*100-25,(425));
					batch.draw(GameScreen.starBitmap[0],(startx - (dialogwidth))+80+j*100,(450));
				}else{
					batch.draw(GameScreen.glowBitmap[0],(startx - (dialogwidth))+80+j*100-25,(405));
					batch.draw(GameScreen.starBitmap[0],(startx - (dialogwidth))+80+j*100,(430));
				}
			}

		}
	}
	private void glow(SpriteBatch batch, int index) {
		// counterplay2 rises on every call, and glow runs once per revealed or revealing star in
		// each startotal call, so how often the size changes depends on how many stars are
		// showing.
		counterplay2+=1;
		if(up){
			// counterplay bounces between 0.2604 and 0.2917 of screenW, stepping 0.002083 of
			// screenW on even counts; with screenW 480 that is about 125 to 140 in steps of 1. It
			// starts at 0 with up false, so the first call flips up to true and it then climbs.
			if(counterplay<=GameScreen.screenW*0.2916666666666667){
				if(counterplay2%2==0)
					counterplay=(float) (counterplay+(GameScreen.screenW*0.002083));
			}else{
				up=false;
			} 
		} 
		if(!up){
			if(counterplay>=GameScreen.screenW*0.2604166666666667){
				if(counterplay2%2==0)
					counterplay=(float) (counterplay-(GameScreen.screenW*0.002083));
			}else{
				up=true;
			}
		}
		// Only the middle star gets a halo. Its size is 150 + counterplay, offset by half of
		// counterplay so it grows around a fixed centre.
		if(index==1){
			batch.draw(GameScreen.glowBitmap[1], (startx - (dialogwidth))+80+index*100-25-counterplay/2, 405-counterplay/2,150+counterplay,150+counterplay);
		}
	}
	public void onTouchDown(int x_dn, int y_dn) {
		// Presses are ignored while the dialog slides out, so the first button press wins.
		if(!move){
			x_up=x_dn;y_up=y_dn;

			if(new Rectangle(45,220,80,80).contains(x_dn, y_dn) )
			{
				GameScreen.isMenuBtnPressed = true;
				if(!(Menu_Screen.SoundOff)){
					// Stopping first restarts the click if it is still playing.
					Assets.button_click.stop();
					Assets.button_click.play();
				}
			}else if(new Rectangle(330,220,80,80).contains(x_dn,y_dn))
			{
				GameScreen.isNextBtnPressed = true;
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
			else if(GameScreen.isNextBtnPressed){
				move=true;
			}
		}							
	}


}
