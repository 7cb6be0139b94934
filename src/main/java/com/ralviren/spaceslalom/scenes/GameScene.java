/*
 * Runs one round of a vertical slalom using only static state. run() resets that state, places a
 * player and 22 enemies stacked upward with random gaps, and registers a one-second score timer
 * and a per-frame handler that shrinks the gap range and raises velY as score thresholds pass.
 * Touching the scene sets tapped, which doubles the score gain and swaps between two sound loops.
 * back() toggles a pause child scene, and showOver() attaches a game-over child scene that stores
 * a new best score in shared preferences. run() must come first, because the other methods use the
 * scene it creates.
 */
package com.ralviren.spaceslalom.scenes;

import android.content.Context;
import android.opengl.GLES20;

import com.ralviren.spaceslalom.GameConstants;
import com.ralviren.spaceslalom.Main;
import com.ralviren.spaceslalom.customs.Enemy;
import com.ralviren.spaceslalom.customs.MySprite;
import com.ralviren.spaceslalom.customs.Player;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.MathUtils;

public class GameScene extends Main{
	/**
	 * Replaced on every run() and read by the timer callbacks and the pause and game-over methods.
	 */
	static Scene scene;
	/**
	 * The enemy made at index 21, the last of the 22, which is placed at the smallest y.
	 */
	public static Enemy lastEnemy;
	private static LayoutGameActivity context;
	public static boolean tapped;
	/**
	 * Set true when a pause scene is built and false when back() resumes, so back() knows which
	 * way to toggle.
	 */
	private static boolean isPaused;
	/**
	 * Each level flag is set once, when scoreNum reaches its threshold, and also unlocks the
	 * matching speed step.
	 */
	private static boolean level1;
	private static boolean level2;
	public static boolean level3;
	public static boolean level4;
	public static boolean level5;
	public static long distanceGone;
	private static int scoreNum;
	private static int bestNum;
	/**
	 * The y of the next enemy to place. It starts at -400 and only decreases, so each new enemy
	 * sits above the one before it.
	 */
	public static float enemyY;
	/**
	 * Moves only through -180, -250, -320, -380, -440 and -500, because each step checks for the
	 * exact previous value.
	 */
	public static float velY;
	/**
	 * The range for the random extra gap between stacked enemies, narrowed at each level.
	 */
	public static int min, max;
	public static boolean isGameOver;
	private static Scene pausedScene;
	
	public static void load(LayoutGameActivity con){
		context = con;
	}
	
	/**
	 * Resets every static field before building the scene, because restarting from the game-over
	 * screen calls run() again and the old values would otherwise remain.
	 */
	public static Scene run() {
		scene = new Scene();

		scene.setBackground(new SpriteBackground(new MySprite (0,0, bgRegion)));
		
		sceneName = "Game";

		//cancel pending interstitial
		HandlerInterstDelay.removeCallbacksAndMessages(null);
		
		if(soundOn)	sLoop.play();		

		tapped = false;
		enemyY = -400;
		velY = -180;
		distanceGone = 0;
		scoreNum = 0;
		min = 80;
		max = 160;
		level1 = level2 = level3 = level4 = level5 = false;
		isGameOver = false;
		isPaused = false;

		//score record
		Main.settings = Main.context.getSharedPreferences(GameConstants.PREFS_NAME, Context.MODE_PRIVATE);
		// Defaults to 0 when no best score has been saved yet.
		bestNum = Main.settings.getInt("best", 0); 

		//add player
		Player p = new Player();
		p.addToScene(scene);

		//add enemies
		for(int i = 0; i < 22; i++){
			// Enemies placed here use the starting range of 80 to 160, since the level handler can
			// change min and max only after the scene is running.
			Enemy e = new Enemy(enemyY, false, p);
			e.addToScene(scene);
			if(i == 21) lastEnemy = e; 

			// Gap equals enemy height plus a random value between min and max; for example, height
			// 40 and random 100 move enemyY from -400 to -540.
			enemyY -= e.getEnemy().getHeight() + MathUtils.random(min,max);
		}

		//score looper
		scene.registerUpdateHandler(new TimerHandler(1.0f, true, new ITimerCallback() {
			// Fires every second and adds 1 point, or 2 while the screen is held. After game over
			// it unregisters itself, so the score stops changing.
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if(!isGameOver){
					if(!tapped) scoreNum++;
					else scoreNum += 2;
				}else{
					scene.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));


		//touch area
		scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {
				// Pressing switches to the high sound loop and releasing switches back. Returning
				// false leaves the event unhandled by this listener.
				if(event.isActionDown()){
					tapped = true;
					if(soundOn)	Main.sLoopHigh.play();
					sLoop.pause();
				} else if(event.isActionUp()){
					tapped = false;
					if(soundOn)	sLoop.play();
					sLoopHigh.pause();
				}

				return false;
			}
		});

		final HUD hud = new HUD();

		scene.registerUpdateHandler(new IUpdateHandler() {
			public void reset() {
			}
			// The else-if chain sets at most one level per frame. The speed chain then runs in the
			// same frame, so reaching 40 sets level2 and changes velY from -250 to -320 at once.
			// Score grows by at most 2 per second, so each threshold is crossed in turn.
			public void onUpdate(float pSecondsElapsed) {
				if(scoreNum >= 20 && !level1){
					level1 = true;
					max = 140;
				}else if(scoreNum >= 40 && !level2){
					level2 = true;
					max = 120;
				}else if(scoreNum >= 60 && !level3){
					level3 = true;
					max = 100;
					min = 60;
				}else if(scoreNum >= 100 && !level4){
					level4 = true;
					max = 95;
					min = 50;
				}else if(scoreNum >= 150 && !level5){
					level5 = true;
					min = 40;
					max = 90;
				}
				
				if(level1 && velY == -180){
					velY = -250;
					showLevelUp(hud);
				}else if(level2 && velY == -250){
					velY = -320;
					showLevelUp(hud);
				}else if(level3 && velY == -320){
					velY = -380;
					showLevelUp(hud);
				}else if(level4 && velY == -380){
					velY = -440;
					showLevelUp(hud);
				}else if(level5 && velY == -440){
					velY = -500;
					showLevelUp(hud);
				}
			}
		});
		
		////////////  H U D ////////////
		final MySprite bg = new MySprite(0,0,titleBarRegion);
		hud.attachChild(bg);

		//pause button
		MySprite btnPause = new MySprite(0,0, btnPauseRegion){
			// Records that the press began on this button, so a release counts only after a
			// matching press.
			private boolean down = false;
			@Override
			public boolean onAreaTouched(final TouchEvent event, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				// Pressing tints the button grey. The release plays the tap sound, cancels any
				// pending interstitial and toggles pause through back(). Returning true consumes
				// every touch.
				if(event.isActionDown()){
					this.setColor(0.7f,0.7f,0.7f);
					down = true;
				}
				else if(down){
					if(event.isActionUp()){
						this.setColor(1,1,1);
						down = false;
						if(soundOn)	sTap.play();
						HandlerInterstDelay.removeCallbacksAndMessages(null);
						back();
					}
				}
				return true;
			}
		};
		// Centres the button vertically in the title bar, shifted 2 pixels down.
		btnPause.setPosition(16, bg.getHeight()/2 - btnPause.getHeight()/2 + 2);
		hud.attachChild(btnPause);
		hud.registerTouchArea(btnPause);

		//score
		final ChangeableText scoreText = new ChangeableText(0, 0, textFont, "Score: ", "Score: 0123456789".length()){
			// Holds the last score drawn, so the text is reset and right-aligned only when the
			// score changes.
			private int tmpScore = scoreNum;
			@Override
			protected void onManagedUpdate(float pSecondsElapsed){
				if(tmpScore != scoreNum) {
					tmpScore = scoreNum;
					setText("Score: " + scoreNum);
					setPosition(GameConstants.CAMERA_WIDTH-this.getWidth()-10, (bg.getHeight()/2 - this.getHeight()/2) + 2);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		scoreText.setText("Score: 0123456789");
		scoreText.setText("Score: " + scoreNum);
		scoreText.setPosition(GameConstants.CAMERA_WIDTH-scoreText.getWidth()-15, (bg.getHeight()/2 - scoreText.getHeight()/2) + 2);
		hud.attachChild(scoreText);

		camera.setHUD(hud);
		scene.setTouchAreaBindingEnabled(true);

		return scene;
	}

	/**
	 * Does nothing after game over. When paused, it closes the child scene and restarts the normal
	 * loop; otherwise it builds a pause scene. Through the modal flags of setChildScene, the game
	 * scene stops updating and receiving touch while the pause scene is shown.
	 */
	public static void back(){
		if(!isGameOver){
			if(isPaused){
				pausedScene.back();
				isPaused = false;
				if(soundOn)	sLoop.play();
			}else{
				pausedScene = createPausedScene();
				scene.setChildScene(pausedScene, false, true, true);
			}
		}
	}
	/**
	 * Unlike back(), this ignores isGameOver and isPaused and always shows a fresh pause scene.
	 */
	public static void justPause(){
		pausedScene = createPausedScene();
		scene.setChildScene(pausedScene, false, true, true);
	}

	/**
	 * Shows "Level Up!" with additive blending, scaling it from 0.5 to 2 while fading it out over
	 * 0.8 seconds. At 1.3 seconds it posts the detach to the update thread so the entity tree is
	 * not changed during an update.
	 */
	private static void showLevelUp(final HUD hud) {
		final Text level = new Text(0, 0, textFont, "Level Up!");
		level.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		level.setPosition(240-level.getWidth()/2, 400 - level.getHeight()/2 - 210);
		level.setScale(0.5f);
		level.registerEntityModifier(new ScaleModifier(0.8f, 0.5f, 2.0f));
		level.registerEntityModifier(new AlphaModifier(0.8f, 1.0f, 0.0f));
		hud.attachChild(level);
		scene.registerUpdateHandler(new TimerHandler(1.3f, false, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				scene.unregisterUpdateHandler(pTimerHandler);
				Main.context.runOnUpdateThread(new Runnable() {
					public void run() {
						level.detachSelf();
					}
				});
			}
		}));
	}
	/**
	 * Pauses whichever sound loop is playing, marks the game paused and starts the interstitial
	 * countdown.
	 */
	private static Scene createPausedScene() {
		Scene pauseScene = new Scene();
		pauseScene.setBackgroundEnabled(false);

		if(sLoop.isPlaying())	sLoop.pause();
		else if (sLoopHigh.isPlaying()) sLoopHigh.pause();

		//gui
		final Rectangle blurr = new Rectangle(0, camera.getCenterY()-400, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		blurr.setColor(0, 0, 0, 0.6f);
		pauseScene.attachChild(blurr);

		// After 11 seconds it increments ad_counter and shows an interstitial every second time,
		// then resets the count. Any touch on a button here, or the next run(), cancels it.
		HandlerInterstDelay.postDelayed(new Runnable() {
			public void run() {
				//for interstitial ads
				ad_counter++;
				if(ad_counter >= 2){
					displayInterstitial();
					ad_counter = 0;
				}
			}
		}, 11000);
		
		MySprite btnResume = new MySprite(0, 0, btnResumeRegion){
			private boolean down = false;
			@Override
			public boolean onAreaTouched(final TouchEvent event, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if(event.isActionDown()){
					this.setColor(0.7f,0.7f,0.7f);
					down = true;
				}else if(down){
					if(event.isActionUp()){
						this.setColor(1,1,1);
						down = false;
						if(soundOn)	sTap.play();
						back();
					}
				}
				// Cancels on every touch event, not only on release.
				HandlerInterstDelay.removeCallbacksAndMessages(null);

				return true;
			}
		};
		btnResume.setPosition(240-btnResume.getWidth()/2, camera.getCenterY()-btnResume.getHeight());
		pauseScene.attachChild(btnResume);
		pauseScene.registerTouchArea(btnResume);

		MySprite btnMenu = new MySprite(0, 0, btnMenuRegion){
			private boolean down = false;
			@Override
			public boolean onAreaTouched(final TouchEvent event, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if(event.isActionDown()){
					this.setColor(0.7f,0.7f,0.7f);
					down = true;
				}
				else if(down){
					if(event.isActionUp()){
						this.setColor(1,1,1);
						down = false;
						if(soundOn)	sTap.play();
						// Leaves the game through SceneManager for a newly built menu scene.
						SceneManager.setScene(MenuScene.run());
					}
				}

				HandlerInterstDelay.removeCallbacksAndMessages(null);
				
				return true;
			}
		};
		btnMenu.setPosition(240-btnMenu.getWidth()/2, btnResume.getY()+btnResume.getHeight() + 10);
		pauseScene.attachChild(btnMenu);
		pauseScene.registerTouchArea(btnMenu);

		isPaused = true;

		pauseScene.setTouchAreaBindingEnabled(true);
		return pauseScene;
	}

	public static void showOver() {
		scene.setChildScene(createOverScene(), false, true, true);
	}
	
	/**
	 * Builds the game-over overlay: it stops the sound, shows the score and best score, updates
	 * the stored best, schedules the ad check after 8 seconds and adds restart, menu and share
	 * buttons.
	 */
	private static Scene createOverScene() {
		Scene oScene = new Scene();
		oScene.setBackgroundEnabled(false);

		if(sLoop.isPlaying())	sLoop.pause();
		else if (sLoopHigh.isPlaying()) sLoopHigh.pause();

		//gui
		Rectangle blurr = new Rectangle(0, camera.getCenterY()-400, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		blurr.setColor(0, 0, 0, 0.8f);
		oScene.attachChild(blurr);
		
		MySprite scoreTitle = new MySprite(0, 0, titleScoreRegion);
		MySprite bestTitle = new MySprite(0, 0, titleBestRegion);
		// Centres both titles as one group around x 240, with a 60-pixel gap: left x = 240 -
		// (scoreWidth + bestWidth + 60) / 2.
		scoreTitle.setPosition(240 - ((scoreTitle.getWidth() + bestTitle.getWidth() + 60)/2), Main.camera.getCenterY() - 200);
		bestTitle.setPosition(scoreTitle.getX()+scoreTitle.getWidth() + 60, scoreTitle.getY());
		oScene.attachChild(scoreTitle);
		oScene.attachChild(bestTitle);

		Text score = new Text(0, 0, textFont, ""+scoreNum);
		score.setPosition( (scoreTitle.getX()+scoreTitle.getWidth()/2) - score.getWidth()/2, scoreTitle.getY()+scoreTitle.getHeight() + 15);
		oScene.attachChild(score);
		// Writes only on a new record and updates bestNum first, so the best text shows the new
		// value; commit() writes synchronously.
		if(scoreNum > bestNum){
			bestNum = scoreNum;
			Main.settings = Main.context.getSharedPreferences(GameConstants.PREFS_NAME, Context.MODE_PRIVATE);
			Main.editor = Main.settings.edit();
			Main.editor.putInt("best", scoreNum);
			Main.editor.commit();
		}
		Text best = new Text(0, 0, textFont, ""+bestNum);
		best.setPosition( (bestTitle.getX()+bestTitle.getWidth()/2) - best.getWidth()/2, bestTitle.getY()+bestTitle.getHeight() + 15);
		oScene.attachChild(best);
		
		HandlerInterstDelay.postDelayed(new Runnable() {
			public void run() {
				//for interstitial ads
				ad_counter++;
				if(ad_counter >= 2){
					displayInterstitial();
					ad_counter = 0;
				}
			}
		}, 8000);

		MySprite btnRestart = new MySprite(0, 0, btnRestartRegion){
			private boolean down = false;
			@Override
			public boolean onAreaTouched(final TouchEvent event, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if(event.isActionDown()){
					this.setColor(0.7f,0.7f,0.7f);
					down = true;
				}else if(down){
					if(event.isActionUp()){
						this.setColor(1,1,1);
						down = false;
						if(soundOn)	sTap.play();
						// Restarts by calling run(), which resets all static game state.
						SceneManager.setScene(GameScene.run());
					}
				}
				HandlerInterstDelay.removeCallbacksAndMessages(null);

				return true;
			}
		};
		btnRestart.setPosition(240-btnRestart.getWidth()/2, score.getY()+score.getHeight() + 20);
		oScene.attachChild(btnRestart);
		oScene.registerTouchArea(btnRestart);

		MySprite btnMenu = new MySprite(0, 0, btnMenuRegion){
			private boolean down = false;
			@Override
			public boolean onAreaTouched(final TouchEvent event, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if(event.isActionDown()){
					this.setColor(0.7f,0.7f,0.7f);
					down = true;
				}
				else if(down){
					if(event.isActionUp()){
						this.setColor(1,1,1);
						down = false;
						if(soundOn)	sTap.play();
						SceneManager.setScene(MenuScene.run());
					}
				}
				HandlerInterstDelay.removeCallbacksAndMessages(null);
				
				return true;
			}
		};
		btnMenu.setPosition(240-btnMenu.getWidth()/2, btnRestart.getY()+btnRestart.getHeight() - 10);
		oScene.attachChild(btnMenu);
		oScene.registerTouchArea(btnMenu);
		
		MySprite titleShare = new MySprite(0, 0, titleShareRegion);
		MySprite btnShare = new MySprite(0, 0, btnShareRegion){
			private boolean down = false;
			@Override
			public boolean onAreaTouched(final TouchEvent event, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if(event.isActionDown()){
					this.setColor(0.7f,0.7f,0.7f);
					down = true;
				}
				else if(down){
					if(event.isActionUp()){
						this.setColor(1,1,1);
						down = false;
						if(soundOn)	sTap.play();
						// Passes the final score in the share message.
						shareIt("I just got a score of "+scoreNum);
					}
				}
				HandlerInterstDelay.removeCallbacksAndMessages(null);
				
				return true;
			}
		};
		// Centres the share title and button as one group with a 15-pixel gap, with the button
		// raised 2 pixels.
		titleShare.setPosition(240 - ((titleShare.getWidth() + btnShare.getWidth() + 15)/2), btnMenu.getY()+btnMenu.getHeight() + 25);
		btnShare.setPosition(titleShare.getX() + titleShare.getWidth() + 15, titleShare.getY() - 2);
		oScene.attachChild(titleShare);
		oScene.attachChild(btnShare);
		oScene.registerTouchArea(btnShare);

		oScene.setTouchAreaBindingEnabled(true);
		return oScene;
	}
}
