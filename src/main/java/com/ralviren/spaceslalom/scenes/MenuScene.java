/*
 * Builds the main menu as a scene with a logo, Play, How To and Quit buttons and a sound toggle;
 * each button dims on press and acts on release. load must be called first, because back finishes
 * the stored activity. Static fields keep the current scenes and flags that back checks in turn to
 * close an overlay before quitting. Delayed interstitial checks go through a shared handler:
 * touches cancel pending ones, some post new ones, and an ad shows on every second check that
 * fires.
 */
package com.ralviren.spaceslalom.scenes;

import com.ralviren.spaceslalom.GameConstants;
import com.ralviren.spaceslalom.Main;
import com.ralviren.spaceslalom.customs.MySprite;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class MenuScene extends Main {

	static Scene scene;
	static Scene howScene;
	private static Scene adScene;
	private static Rectangle cameraPos;
	/**
	 * Set by createHowScene and cleared by back and run; back uses it to close the how-to overlay
	 * before doing anything else.
	 */
	private static boolean isHowOn = false;
	private static boolean isAdOn = false;
	
	private static LayoutGameActivity context;

	
	/**
	 * Must run before back can reach the finish call.
	 */
	public static void load(LayoutGameActivity pContext){
		
		context = pContext;
	}
	
	
	public static Scene run(){
		
		scene = new Scene();
		scene.setBackground(new SpriteBackground(new MySprite(0,0,bgRegion)));
		sceneName = "Menu";
		
		/** Pause game music */
		if(sLoop.isPlaying()) sLoop.pause();
		
		isHowOn = false;
		
		// Each firing adds one to ad_counter, and every second firing shows the ad and resets it,
		// e.g. 1 → 2 → shown → 0.
		HandlerInterstDelay.postDelayed(new Runnable(){
			@Override
			public void run() {
				ad_counter++;
				if(ad_counter >= 2){
					displayInterstitial();
					ad_counter = 0;
				}
			}
		}, 7000);
		
		
		
		final HUD hud = new HUD();
		camera.setHUD(hud);
	
		
		/** Object logo **/
		MySprite title = new MySprite(0,0,titleMenuRegion);
		// Centers on x = 240; a 200-wide logo lands at x = 140.
		title.setPosition(240 - (title.getWidth()/2),120);
		title.setScale(1.3f);
		scene.attachChild(title);
	
		/** Btn PLAY **/
		MySprite btnPlay = new MySprite(0,0,btnPlayRegion){

			private boolean down;
			
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				
				// The down flag makes a release count only if the press also began on this button.
				if(event.isActionDown()){
					this.setColor(.7f,.7f,.7f);
					down = true;
				}
				else if(down)
					if(event.isActionUp()){
						this.setColor(1,1,1);
						down = false;
						if(soundOn) sTap.play();
						SceneManager.setScene(GameScene.run());
					
					}
		
				// Runs on every event, the press included, so touching Play drops any pending ad
				// check; no new one is posted because the menu is left.
				HandlerInterstDelay.removeCallbacksAndMessages(null);
				return true;
			}
			
		};
		
		btnPlay.setPosition(240 - (btnPlay.getWidth()/2),280);
		scene.attachChild(btnPlay);  
		scene.registerTouchArea(btnPlay);
		
	
		/** Btn HOW TO **/
		MySprite btnHowTo = new MySprite(0,0,btnHowToRegion){
			
			private boolean down;
			
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				
				if(event.isActionDown()){
					this.setColor(.7f,.7f,.7f);
					down = true;
				}
				else if(down)
					if(event.isActionUp()){
						this.setColor(1,1,1);
						down = false;
						if(soundOn) sTap.play();
						
						
						// A fresh overlay on each release; createHowScene also sets isHowOn so
						// back closes it.
						howScene = createHowScene();
						
						
						// The menu stays drawn beneath the overlay, but updates and touches go
						// only to the overlay.
						scene.setChildScene(howScene,false,true,true);
					

						
					}

				HandlerInterstDelay.removeCallbacksAndMessages(null);
				// Reposted on every event, so the 9000 ms check fires only after nine seconds with
				// no further touch on this button.
				HandlerInterstDelay.postDelayed(new Runnable(){
					@Override
					public void run() {
						ad_counter++;
						if(ad_counter >= 2){
							displayInterstitial();
							ad_counter = 0;
						}
					}
				}, 9000);
				
				return true;

			}
		};
		
		btnHowTo.setPosition(240 - (btnHowTo.getWidth()/2),btnPlay.getY()+btnPlay.getHeight()-22);
		scene.attachChild(btnHowTo);  
		scene.registerTouchArea(btnHowTo);
		
		
		/** Btn QUIT **/
		MySprite btnQuit = new MySprite(0,0,btnQuitRegion){
			
			private boolean down;
			
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				
				if(event.isActionDown()){
					this.setColor(.7f,.7f,.7f);
					down = true;
				}
				else if(down)
					if(event.isActionUp()){
						this.setColor(1,1,1);
						down = false;
						if(soundOn) sTap.play();
						// With no overlay open this finishes the activity.
						back();
						
					}
				
				HandlerInterstDelay.removeCallbacksAndMessages(null);
				// A 50 ms check, so the ad can show just as the menu is quit.
				HandlerInterstDelay.postDelayed(new Runnable(){
					@Override
					public void run() {
						ad_counter++;
						if(ad_counter >= 2){
							displayInterstitial();
							ad_counter = 0;
						}
					}
				}, 50);
				
				return true;

			}
		};
		
		btnQuit.setPosition(240 - (btnQuit.getWidth()/2),btnHowTo.getY()+btnHowTo.getHeight());
		scene.attachChild(btnQuit);  
		scene.registerTouchArea(btnQuit);
		
		

		/** Btn SOUND ON AND OFF **/
		
		/* Sound OFF, to attach off first because of btn On*/
	 	final MySprite btnSoundOff = new MySprite(0,0,btnSoundOffRegion);
	 	// Centered on x = 240 and placed 50 above the bottom edge.
	 	btnSoundOff.setPosition(240 - (btnSoundOff.getWidth()/2),GameConstants.CAMERA_HEIGHT - btnSoundOff.getHeight() - 50);
		btnSoundOff.setScale(.6f);
	 	
		 /* Sound ON */
		 MySprite btnSoundOn = new MySprite(0,0,btnSoundOnRegion){
			 
			 boolean down = false;

			 @Override
			 public boolean onAreaTouched(TouchEvent p, float touchX, float touchY) {
			
				 if(p.isActionDown()){
					 down = true;
					 this.setColor(.7f,.7f,.7f);
				 }else if(p.isActionUp()){
					 // Only btnSoundOn is a touch area, so it handles taps in both states and
					 // swaps which of the two sprites is visible.
					 if(down){
						 down = false;
						 this.setColor(1,1,1);
						 if(soundOn){
							 soundOn = false;
							 this.setVisible(false);
							 btnSoundOff.setVisible(true);
						 }
						 else{
							 soundOn = true;
							 this.setVisible(true);
							 btnSoundOff.setVisible(false);
						 }
						
						 // The tap sound plays only when sound was just switched on.
						 if(soundOn) sTap.play();
					 }
				 }

				 return true;
			 }

		 };

		 // align with the sound off button
		 btnSoundOn.setPosition(btnSoundOff.getX()+btnSoundOff.getWidth()-btnSoundOn.getWidth(),
				 btnSoundOff.getY() + btnSoundOff.getHeight()-btnSoundOn.getHeight());
		 btnSoundOn.setScale(.6f);

		 // Sound ON and OFF visibility
		 if(soundOn){
			 btnSoundOn.setVisible(true);
			 btnSoundOff.setVisible(false);
		 }
		 else{
			 btnSoundOn.setVisible(false);
			 btnSoundOff.setVisible(true);
		 }

		 scene.attachChild(btnSoundOff);
		 scene.attachChild(btnSoundOn);
		 scene.registerTouchArea(btnSoundOn);
		
		
		
		// The 2x2 box centered at (240, 400) gives the camera a fixed point to chase, the same
		// point the how-to panel is centered on.
		cameraPos = new Rectangle(239, 399,2,2);
		cameraPos.setVisible(false);
		scene.attachChild(cameraPos);
		camera.setChaseEntity(cameraPos);


		scene.setTouchAreaBindingEnabled(true);

		return scene;
	}
	

	public static void back(){
		
		// Order matters: the how-to overlay closes first, then the ad scene, and only otherwise
		// does the activity end.
		if(isHowOn){
			howScene.back();
			isHowOn = false;
		}
		else if(isAdOn){
			adScene.back();
			isAdOn = false;
		}
		else
			context.finish();
		
	}
	
	
	 static Scene createHowScene() {
		
		 final Scene hScene = new Scene();
		 // With the background off, the full-camera opaque black rectangle is what hides the menu.
		 hScene.setBackgroundEnabled(false);

		 Rectangle blurr = new Rectangle(0, 0,GameConstants.CAMERA_WIDTH,GameConstants.CAMERA_HEIGHT);

		 blurr.setColor(0, 0, 0, 1);

		 hScene.attachChild(blurr);
		 
		 final MySprite bg = new MySprite(0, 0, howToRegion);
		 // Centers the panel on (240, 400), the camera's chase point.
		 bg.setPosition(240-bg.getWidth()/2, 400-bg.getHeight()/2);
		 hScene.attachChild(bg);

		
		// OK BTN
		MySprite btnOk = new MySprite(0,0,btnOkRegion){
			
			private boolean down;
			
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				
				if(event.isActionDown()){
					this.setColor(.7f,.7f,.7f);
					down = true;
				}
				else if(down)
					if(event.isActionUp()){
						this.setColor(1,1,1);
						down = false;
						if(soundOn) sTap.play();
						back();			
					}

				// Touches on OK cancel pending ad checks without posting a new one.
				HandlerInterstDelay.removeCallbacksAndMessages(null);
				
				return true;

			}
		};
		
		btnOk.setPosition(240-(btnOk.getWidth()/2), bg.getY()+bg.getHeight()+20);
		hScene.attachChild(btnOk);  
		hScene.registerTouchArea(btnOk);
		
		
		// Set here, so the caller has to attach the returned scene as a child for back to close
		// it.
		isHowOn = true;
		
		hScene.setTouchAreaBindingEnabled(true);
				 
		return hScene;
	 }
	 
	 
	
}
