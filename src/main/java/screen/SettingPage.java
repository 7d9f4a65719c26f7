/*
 * Settings overlay shown over the menu: a dimmed backdrop, a panel, and buttons to reset progress,
 * switch music and switch sound. Menu_Screen calls settingpageDraw each frame and passes taps
 * already converted to 480x800 coordinates to settingtouch. Settings live in Menu_Screen's statics
 * and progress in Match3petMania's statics, so changes take effect everywhere at once.
 */
package screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.zenvorio.petpuzzlematch.Match3petMania;

import controller.Assets;

public class SettingPage
{
	/**
	 * Set by a reset tap; the next draw uses it up to turn the reset icon 90 degrees.
	 */
	private boolean click;
    /**
     * Cycles 0, 90, 180, 270 and back to 0.
     */
    private int rotation;
    
	public SettingPage() {
	
	}
    
	int px =0, py =0;
	boolean isResetGameBtnPressed = false;
	boolean isSoundBtnPressed = false;
	
	/* draw setting page */
	public void settingpageDraw(SpriteBatch can)
	{
		
		can.draw(Assets.menuAtlas.findRegion("trans"), 0, 0, 480, 800);
		can.draw(Assets.menuAtlas.findRegion("rd"), 10, 310,460,202);
	 	
		/* for reset game button rotation */
		if(!isResetGameBtnPressed)
		{
				if(click){
					click=false;
					rotation+=90;
					if(rotation == 360){
						rotation=0;
					}
				}
		      // The origin at 25,25 of the 50x50 icon makes it turn about its centre.
		      can.draw(Assets.menuAtlas.findRegion("resetgame"), 350, 444,  25,25,50, 50, 1, 1, rotation);
		} else {
			can.draw(Assets.menuAtlas.findRegion("resetgame"), 350, 444,  50,50);

			 }
		
		/* Sound setting button */
		if(Menu_Screen.SoundOff){
			// Region index 1 shows the off state and 0 the on state; the music icon below follows
			// the same rule.
			can.draw(Assets.menuAtlas.findRegion("sound" , 1), 350, 323,50, 50);
		}
		else{
			can.draw(Assets.menuAtlas.findRegion("sound" , 0), 350, 323,50, 50);
		}
		
		/* Music  setting button */
		if(!Menu_Screen.Music){
			can.draw(Assets.menuAtlas.findRegion("music" , 1), 350, 382,50, 50);
		}
		else
			can.draw(Assets.menuAtlas.findRegion("music" , 0), 350, 382,50, 50);

		Assets.font.getData().setScale(0.4f);
		Assets.font.draw(can, "Reset Level ?", 90, 480);
		Assets.font.draw(can, "Music", 90, 420);
		Assets.font.draw(can, "Sound", 90, 360);
		
		Assets.font.getData().setScale(1f);
	
	}
	

	
	/* event handle */
	public void settingtouch(int x_dn, int y_dn){
		
		px  = x_dn;
	    py = y_dn;
		
		if(isResetGameBtnPressed) {
			isResetGameBtnPressed = false;
		} else {
			if(isSoundBtnPressed) {
				isSoundBtnPressed = false; 
			}	
	  	}
		
	 /* for reset game */
	  if(new Rectangle(350, 444, 50,50).contains(px,py)){
	    	Match3petMania.gameLevel =0;
			GameScreen.levelcoin=0;

			for(int i=0;i< Match3petMania.TotalLevel;i++)
			{		
				Match3petMania.starArray[i]=0;
				Match3petMania.highscoreArray[i]=0;
			}
			
			GameScreen.levelno=0;
			Gdx.app.getPreferences("My_state").clear();
			Match3petMania.saveState();
			Match3petMania.getState();
		    click=true;
		   
		    
	    	if(!Menu_Screen.SoundOff){
	    		Assets.button_click.stop();
				Assets.button_click.play();
	    	}
	  }
	  /* Sound enable and disable */
	  else if(new Rectangle(350, 323,50,50).contains(px,py)){
	    
       if(!Menu_Screen.SoundOff){
			Assets.button_click.stop();
			Assets.button_click.play();
		}
	  // Switched after the click sound, so a click is heard when sound is turned off but not when
	  // it is turned on.
	  Menu_Screen.SoundOff=Menu_Screen.SoundOff?false:true;
	 	    	    	
	  }
	  
	  /* music enable and disable */
	  else if(new Rectangle(350, 382,50,50).contains(px,py)){
	    	if(!Menu_Screen.SoundOff){
					Assets.button_click.stop();
					Assets.button_click.play();
				}
	    // Starts or stops the shared bgm at once.
	    Menu_Screen.Music=Menu_Screen.Music?false:true;   
	    if(Menu_Screen.Music){
	    	Menu_Screen.bgm.play();
	    }else{
	    	
	    	Menu_Screen.bgm.stop();
	    }
	   
	    	    	
	  } 
	}
}
