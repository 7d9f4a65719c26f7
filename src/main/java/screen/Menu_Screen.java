/*
 * Runs the main menu: a background, a play button and four icon buttons, with settings and exit
 * dialogs drawn over the menu and help and about pages that replace it. Boolean flags choose the
 * view, and the back key or Backspace closes them in the order about, help, settings, else opening
 * the exit dialog. Touches are scaled into 480x800 coordinates and sent to SettingPage, Dialogexit
 * or the menu buttons depending on those flags. Music, SoundOff, bgm, exitscreen and isBackKeyHeld
 * are static so SettingPage and other screens share them. A fresh input processor is installed on
 * every render.
 */
package screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.zenvorio.petpuzzlematch.Match3petMania;

import controller.Assets;
import controller.Defaultdata;

public class Menu_Screen implements Screen{
	
	private OrthographicCamera camera;
	private SettingPage setPage;
	private Match3petMania match3petmania ;
	/**
	 * Music switch; SettingPage toggles it and show() starts bgm only when it is true.
	 */
	public static Boolean Music = true;
	/**
	 * When set and no other view is open, the exit dialog is drawn over the menu and receives the
	 * touches.
	 */
	public static boolean exitscreen;
	/**
	 * Debounce for the back key: set when back is handled and cleared after 20 menu frames or on
	 * any touch release.
	 */
	public static boolean isBackKeyHeld=false;
	private boolean aboutscreen; 
	private boolean helpscreen;
	private boolean settingscreen;
	/**
	 * counter counts groups of ten internalcounter frames for the back-key debounce.
	 */
	private int counter;
	private int internalcounter;
	private boolean isBackButtonActive= false; 	
	private Dialogexit dexit;
	/**
	 * Static so SettingPage can play and stop the same music object.
	 */
	static Music bgm;
	/**
	 * downy and movey are virtual y positions of the touch and drag on the help page; InitialGap
	 * is how far its content is scrolled up.
	 */
	private int downy;
	private int movey;	
	private int InitialGap;
	public static boolean isAdVisible=false;

	
	public Menu_Screen(Match3petMania match3petmania) {
		this.match3petmania = match3petmania;
		// Created here and released in dispose().
		bgm= Gdx.audio.newMusic(Gdx.files.internal("data/sounds/bgm.ogg"));
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
		setPage=new SettingPage();
		dexit=new Dialogexit();
		isAdVisible=true;
	}

    /**
     * Every click and award sound checks this first.
     */
    public static Boolean SoundOff = false;
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		match3petmania.batch.setProjectionMatrix(camera.combined);
		match3petmania.batch.begin();
		
			
		
		// About and help fill the whole screen, so the menu and its back-key debounce only run in
		// the else branch.
		if(aboutscreen){
			drawabout(match3petmania.batch);
		}
		else if(helpscreen){
			drawhelp(match3petmania.batch);
		}
		else{
			menudraw(match3petmania.batch);
			

			
			// internalcounter rises once per menu frame and counter every tenth frame, so the flag
			// clears 20 frames after it was set.
			if(isBackKeyHeld==true)
			{
					internalcounter++;
					if(internalcounter%10==0) {
						counter++;
					}
					if(counter>=2) {
						counter=0;
						internalcounter=0;
						isBackKeyHeld=false;
					}
			}
		}
		
		match3petmania.batch.end();
		
		// Back is acted on only after show() activates it and while no debounce is running; each
		// press closes just the topmost view.
		if(isBackButtonActive && !isBackKeyHeld && Gdx.input.isKeyPressed(Keys.BACK)){
			isBackKeyHeld=true;
			
			if(aboutscreen)
				aboutscreen=false;
			else if(helpscreen)
				helpscreen=false;
			else if(settingscreen)
				settingscreen=false;
			else if(!(aboutscreen || helpscreen ||settingscreen ||exitscreen))
				exitscreen=true;
			
		}
		

		// The adapter is rebuilt every frame and reads this screen's fields directly, so it always
		// sees the current flags.
		Gdx.input.setInputProcessor(new InputAdapter(){
			public boolean touchDown (int x, int y, int pointer, int button) {
				
				if(helpscreen){
				// Converts a top-origin screen y into bottom-origin virtual units; on a
				// 1600-pixel-tall screen, y=400 becomes 200 and then 600.
				y=((y*800)/Gdx.graphics.getHeight());
				y=800-y;
				downy=y;
				
				}
					
				return super.touchDown(x, y, pointer, button);
			}
			
			
			public boolean touchDragged(int x, int y, int pointer) {
				if(helpscreen){
				y=((y*800)/Gdx.graphics.getHeight());
				y=800-y;
				
				movey = y;
				// Compares against the touch-down point, not the previous drag point; dragging up
				// adds 10 per event (up to 360) and dragging down subtracts 5 (down to -5).
				byte diff = (movey - downy) > 0? (byte)0: (byte)1;
				switch(diff){
			case 0:if(InitialGap<=350) InitialGap+=10;
					   break;
		    	
			case 1:if(InitialGap>=0) InitialGap-=5;
					break;
					
		    }
				
			}
				return super.touchDragged(x, y, pointer);
			}
			public boolean touchUp (int x, int y, int pointer, int button) {
				 
				// Any touch release ends the back-key debounce early.
				isBackKeyHeld=false;
				
				 
				
				x=((x*480)/Gdx.graphics.getWidth());
				y=800-((y*800)/Gdx.graphics.getHeight());
				 
				 
				// Taps do nothing on the about and help pages; only back or Backspace leaves them.
				if((aboutscreen || helpscreen))
				{
					
				}
				else{
					if(settingscreen)
					{  
					setPage.settingtouch(x, y);
					}
					else if(exitscreen)
					dexit.onTouchEvent(x, y);
					else if(!(aboutscreen || helpscreen ||settingscreen ||exitscreen))
					{

						// Same rectangle as the play button drawn in menudraw; leaving for
						// LevelScreen stops bgm when music is on.
						if(new Rectangle(190, 480, 100, 100).contains(x,y))
							{
								match3petmania.setScreen(new LevelScreen(match3petmania));
								
								if(Music)
									bgm.stop();
						        
						         if(!SoundOff){
										Assets.button_click.stop();
										Assets.button_click.play();
									}
							}
						
						
							else if(new Rectangle(24, 60, 80, 80).contains(x,y))
							{
								Gdx.net.openURI(Defaultdata.defaultUrl);	
								
								if(!SoundOff){
	                                  Assets.button_click.stop();
	                                  Assets.button_click.play();
	                             }
								 
							}
							else if(new Rectangle(138, 60, 80, 80).contains(x,y))
							{
								settingscreen= true;
								if(!SoundOff){
									Assets.button_click.stop();
									Assets.button_click.play();
								}
							}
							else if(new Rectangle(252, 60, 80, 80).contains(x,y))
							{
								helpscreen= true;
								if(!SoundOff){
									Assets.button_click.stop();
									Assets.button_click.play();
								}
							}
							else if(new Rectangle(366, 60, 80, 80).contains(x,y))
							{
								aboutscreen= true;
							    
								if(!SoundOff){
									Assets.button_click.stop();
									Assets.button_click.play();
								}
							}
					}
				}
				return super.touchUp(x, y, pointer, button);
		    }
			
			public boolean keyDown (int keycode) {
						 
						// BACKSPACE follows the same cascade as back, but without the isBackKeyHeld
						// debounce.
						if(keycode==Keys.BACKSPACE){
							if(aboutscreen){aboutscreen=false;}
							else if(helpscreen){helpscreen=false;}
							else if(settingscreen)
							{
								settingscreen=false;

							}
							else{
                              exitscreen=true;
                             }
						  		}
				return super.keyDown(keycode); 
			}
		});
		
	}		
		

	private void drawsetting(SpriteBatch batch) {
		setPage.settingpageDraw(batch);
		
	}
	
	private void drawexit(SpriteBatch batch) {
		dexit.dialog_Canvas(batch);
		
	}
	
	/**
	 * Overlays are drawn after the buttons so they appear on top of them.
	 */
	private void menudraw(SpriteBatch batch) {
		
		batch.draw(Assets.homebg, 0, 0);
		batch.draw(Assets.play, 190, 480,100,100); 
		
		for(int i=0;i<4;i++){
			batch.draw(Assets.home[i], 24+i*114, 60,80,80);
		
		}
			

		if(settingscreen == true){
			drawsetting(match3petmania.batch);
		}else if(exitscreen==true){
			drawexit(match3petmania.batch);
		}
	}

	
	/**
	 * Entries are 100 units apart from y=600 down to -300, all shifted by InitialGap, so the lower
	 * ones come into view only after scrolling.
	 */
	private void drawhelp(SpriteBatch batch) {
		batch.draw(Assets.aboutbg, 0, 0);
		Assets.font.getData().setScale(0.5f);
		Assets.font.draw(batch, "Help", 180,  InitialGap+740);
		// The font is shared, so its scale is put back to 1 after each use.
		Assets.font.getData().setScale(1f);
		
		
	
		
		drawone(batch," Match or more gems on 9 backplanes to clear backplanes.", "backStone", 600);
		drawone(batch," Treasures are collected when9 they touch this border.", "d", 500);
		drawone(batch," Match 4 gems horizontally to9 create column blaster gem.", "ver", 400);
		drawone(batch," Match 4 gems vertically to create9 row blaster gem.", "hor", 300);
		drawone(batch," Match 5 gems in T or L shape to9 create bomb gem.", "bomb", 200);
		drawone(batch," Match 5 gems horizontal or9 vertical to create magic gem.", "magiccircle", 100);
		drawone(batch," Ice can be broken by bursting9 gems around it.", "ice", 0);
		drawone(batch," Chain can be broken by bursting9 gem inside it.", "chain", -100);
		drawone(batch," This block can't be broken.", "steel", -200);
		drawone(batch," Stone can be broken by bursting9 gems around it.", "stone", -300);
		
		
	}
	
	/**
	 * Draws a 58-unit icon at x=10 with its text lines at x=78, from height+58 downward in 30-unit
	 * steps; with height 600 and no scroll the icon covers 600 to 658.
	 */
	private void drawone(SpriteBatch batch,String stringtodraw,String imagetodraw,int height){
		        // '9' marks a line break in the help text
		        String[] lines = stringtodraw.split("9");
		        int size=58;
		        float yOffset=height+size;
		        Assets.font.getData().setScale(0.3f);
		 	    // Line height is measured at the 0.3 scale just set, so it matches the text being
		 	    // drawn.
		 	    float h = Assets.font.getDescent() - Assets.font.getAscent();
		           batch.draw(Assets.gameatlas.findRegion(imagetodraw), 10,InitialGap+height,size,size);
		           for (int i = 0; i < lines.length; i++) {
		        	 Assets.font.draw(batch,lines[i],78, (float)(InitialGap+yOffset+h*0.15-i*30));                                            		             	            
		             }
		           Assets.font.getData().setScale(1f);
		          }
	
	/**
	 * Unlike help, the about page ignores InitialGap and does not scroll.
	 */
	private void drawabout(SpriteBatch batch) {
		match3petmania.batch.draw(Assets.aboutbg, 0, 0);
		Assets.font.getData().setScale(0.5f);
		Assets.font.draw(batch, "About", 180,  740);
		Assets.font.getData().setScale(1f);
		Assets.font.getData().setScale(0.3f);
		Assets.font.draw(batch, "Pet Puzzle Match 3 Game", 130, 650);
		Assets.font.draw(batch, "Licence Version 1.0", 140, 600);
		Assets.font.getData().setScale(1f);
		
	
		
	}
	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Catching the back key sends it to render's handler instead of letting the system handle
		// it.
		setBackButtonActive(true);
		if (Music) {
			bgm.setLooping(true);
			bgm.play();
		}
	}
	private void setBackButtonActive(boolean b) {		
		Gdx.input.setCatchBackKey(true);
		isBackButtonActive = b;
	}
	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Releases the music created in the constructor.
		bgm.dispose();
		
	}

}
