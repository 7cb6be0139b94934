/*
 * Runs the game's Android activity on AndEngine. It builds the engine with a portrait camera
 * scaled to fill the screen and shows a splash scene. It then loads every texture, font, music
 * track and sound into static fields that the scene classes read. The engine calls onLoadEngine,
 * onLoadResources, onLoadScene and onLoadComplete in that order. The splash scene hands
 * loadElements to an AsyncTaskLoader and switches to the menu scene only after the load has
 * completed and a 1.5 second timer has fired. Static state such as accX, sceneName, soundOn and
 * context is shared with the scenes, which also reach the interstitial ad and share helpers
 * through static methods.
 */
package com.ralviren.spaceslalom;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import com.ralviren.spaceslalom.customs.MySprite;
import com.ralviren.spaceslalom.customs.MyTextureRegionFactory;
import com.ralviren.spaceslalom.scenes.GameScene;
import com.ralviren.spaceslalom.scenes.MenuScene;
import com.ralviren.spaceslalom.scenes.SceneManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Registers itself as the accelerometer listener so tilt readings land in accX, where scene code
 * can read them statically.
 */
public class Main extends LayoutGameActivity implements
		IAccelerometerListener {

	/**
	 * Menu.FIRST + 1 is the item id that onOptionsItemSelected matches to close the activity.
	 */
	private final static int MENU_QUIT = Menu.FIRST + 1;

	/**
	 * Created in onLoadEngine and kept static so scenes can place entities against the same
	 * camera.
	 */
	public static BoundCamera camera;

	/**
	 * Set to this activity in onLoadResources; loadElements and shareIt both use it, so neither
	 * works before that step has run.
	 */
	public static LayoutGameActivity context;
	/**
	 * onBackPressed and onResumeGame compare it with "Game" and "Menu" to choose the back action
	 * and decide whether music resumes; while it is null, back presses are ignored.
	 */
	public static String sceneName;

	/**
	 * Looping engine music created in loadElements; it stays null if its asset fails to load,
	 * which is why onPauseGame and onResumeGame check for null.
	 */
	public static Music sLoop;
	public static Music sLoopHigh;
	public static Sound sTap;
	public static Sound sBlast;
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	/**
	 * Starts as true; onResumeGame restarts music only while it is set.
	 */
	public static boolean soundOn = true;

	/**
	 * onLoadScene posts the start of the asynchronous load through this handler instead of
	 * starting it inline.
	 */
	public static Handler handler = new Handler();

	/**
	 * False until the splash timer fires; together with the loader's onComplete it gates the
	 * switch to the menu.
	 */
	private boolean loaded;

	/**
	 * Latest accelerometer X reading, overwritten on every sensor event.
	 */
	public static float accX;

	/**
	 * Stays null when the ad unit id resource is empty, which is why displayInterstitial checks
	 * it.
	 */
	public static InterstitialAd interstitial;
	public static AdRequest adRequest;
	public static int ad_counter = 0;

	public static Handler HandlerInterstDelay = new Handler();

	@Override
	public Engine onLoadEngine() {
		// The camera spans 0..CAMERA_WIDTH by 0..CAMERA_HEIGHT in scene units, and
		// FillResolutionPolicy stretches that area over the whole surface.
		camera = new BoundCamera(0, 0, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		final EngineOptions eOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT,
				new FillResolutionPolicy(), camera);
		eOptions.setNeedsMusic(true);
		eOptions.setNeedsSound(true);
		// Touch events are delivered on the update thread, so scene touch handlers run in step
		// with entity updates rather than on the UI thread.
		eOptions.getTouchOptions().setRunOnUpdateThread(true);
		// With vertex buffer objects disabled, the renderer uses client-side vertex arrays.
		eOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		return new Engine(eOptions);
	}

	// Textures
	private TextureRegion splashRegion;

	public static TextureRegion bgRegion, playerRegion, enemy1Region,
			enemy2Region, enemy3Region, enemy4Region, enemy5Region,
			enemy6Region, enemy7Region, enemy8Region, enemy9Region,
			enemy10Region, enemy11Region, enemy12Region, enemy13Region,
			enemy14Region, enemy15Region, enemy16Region, enemy17Region,
			enemy18Region,
			btnPlayRegion, btnHowToRegion, btnQuitRegion, btnSoundOnRegion,
			btnSoundOffRegion, btnOkRegion, btnShareRegion, btnPauseRegion,
			btnResumeRegion, btnRestartRegion, btnMenuRegion, howToRegion,
			titleBarRegion, titleMenuRegion, titleBestRegion, titleScoreRegion,
			titleShareRegion,
			bangRegion;

	// Fonts
	public static StrokeFont textFont;

	@Override
	public void onLoadResources() {

		// The base paths must be set before any factory call below, because every asset name is
		// given relative to sounds/ or gfx/.
		MusicFactory.setAssetBasePath("sounds/");
		SoundFactory.setAssetBasePath("sounds/");
		MyTextureRegionFactory.setAssetBasePath("gfx/");

		// Only the splash image is loaded here so it can be shown at once; its 512 by 1024 atlas
		// holds it at offset 0,0.
		BitmapTextureAtlas splashTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		splashRegion = MyTextureRegionFactory.createFromAsset(splashTexture,
				this, "splash.png", 0, 0);

		this.getEngine().getTextureManager().loadTextures(splashTexture);

		// Readings arrive in onAccelerometerChanged.
		enableAccelerometerSensor(this);
		SceneManager.init(this);

		// Set before the scene preloads, which receive it as their context.
		context = this;

		// Scenes Preload
		MenuScene.load(context);
		// Both scenes are preloaded here, before the larger asset load in loadElements runs.
		GameScene.load(context);

	}

	/**
	 * Creates one atlas per image, each with power-of-two sides, and places every image at 0,0. It
	 * then hands all atlases, the font atlas included, to the texture manager in a single call.
	 * Afterwards it creates two looping music tracks and two sound effects; a failed asset is
	 * logged and leaves its field null.
	 */
	private void loadElements() {
		// Font
		final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.NEAREST_PREMULTIPLYALPHA);
		// Stroke font at size 36 with antialiasing, white fill, stroke width 0 and a white stroke
		// colour.
		textFont = FontFactory.createStrokeFromAsset(fontTexture, context,
				"fonts/futboldobl.ttf", 36, true, Color.WHITE,
				0, Color.WHITE);
		SceneManager.loadFont(textFont);

		BitmapTextureAtlas bgTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas playerTexture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy1Texture = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy2Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy3Texture = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy4Texture = new BitmapTextureAtlas(32, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy5Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy6Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy7Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy8Texture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy9Texture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy10Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy11Texture = new BitmapTextureAtlas(32, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy12Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy13Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy14Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy15Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy16Texture = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy17Texture = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy18Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnPlayTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnHowToTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnQuitTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnSoundOnTexture = new BitmapTextureAtlas(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnSoundOffTexture = new BitmapTextureAtlas(256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnOkTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnPauseTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnResumeTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnRestartTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnMenuTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnShareTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas howToTexture = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bangTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas titleMenuTexture = new BitmapTextureAtlas(256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas titleBestTexture = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas titleScoreTexture = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas titleShareTexture = new BitmapTextureAtlas(256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas titleBarTexture = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// All regions are created first and the atlases are loaded together afterwards; any atlas
		// left out of the loadTextures call below is not loaded by this method.
		bgRegion = MyTextureRegionFactory.createFromAsset(bgTexture,
				this.getApplicationContext(), "bg.jpg", 0, 0);
		playerRegion = MyTextureRegionFactory.createFromAsset(playerTexture,
				this.getApplicationContext(), "my-shuttle2.png", 0, 0);
		enemy1Region = MyTextureRegionFactory.createFromAsset(enemy1Texture,
				this.getApplicationContext(), "enemy1.png", 0, 0);
		enemy2Region = MyTextureRegionFactory.createFromAsset(enemy2Texture,
				this.getApplicationContext(), "enemy2.png", 0, 0);
		enemy3Region = MyTextureRegionFactory.createFromAsset(enemy3Texture,
				this.getApplicationContext(), "enemy3.png", 0, 0);
		enemy4Region = MyTextureRegionFactory.createFromAsset(enemy4Texture,
				this.getApplicationContext(), "enemy4.png", 0, 0);
		enemy5Region = MyTextureRegionFactory.createFromAsset(enemy5Texture,
				this.getApplicationContext(), "enemy5.png", 0, 0);
		enemy6Region = MyTextureRegionFactory.createFromAsset(enemy6Texture,
				this.getApplicationContext(), "enemy6.png", 0, 0);
		enemy7Region = MyTextureRegionFactory.createFromAsset(enemy7Texture,
				this.getApplicationContext(), "enemy7.png", 0, 0);
		enemy8Region = MyTextureRegionFactory.createFromAsset(enemy8Texture,
				this.getApplicationContext(), "enemy8.png", 0, 0);
		enemy9Region = MyTextureRegionFactory.createFromAsset(enemy9Texture,
				this.getApplicationContext(), "enemy9.png", 0, 0);
		enemy10Region = MyTextureRegionFactory.createFromAsset(enemy10Texture,
				this.getApplicationContext(), "enemy10.png", 0, 0);
		enemy11Region = MyTextureRegionFactory.createFromAsset(enemy11Texture,
				this.getApplicationContext(), "enemy11.png", 0, 0);
		enemy12Region = MyTextureRegionFactory.createFromAsset(enemy12Texture,
				this.getApplicationContext(), "enemy12.png", 0, 0);
		enemy13Region = MyTextureRegionFactory.createFromAsset(enemy13Texture,
				this.getApplicationContext(), "enemy13.png", 0, 0);
		enemy14Region = MyTextureRegionFactory.createFromAsset(enemy14Texture,
				this.getApplicationContext(), "enemy14.png", 0, 0);
		enemy15Region = MyTextureRegionFactory.createFromAsset(enemy15Texture,
				this.getApplicationContext(), "enemy15.png", 0, 0);
		enemy16Region = MyTextureRegionFactory.createFromAsset(enemy16Texture,
				this.getApplicationContext(), "enemy16.png", 0, 0);
		enemy17Region = MyTextureRegionFactory.createFromAsset(enemy17Texture,
				this.getApplicationContext(), "enemy17.png", 0, 0);
		enemy18Region = MyTextureRegionFactory.createFromAsset(enemy18Texture,
				this.getApplicationContext(), "enemy18.png", 0, 0);
		btnPlayRegion = MyTextureRegionFactory.createFromAsset(btnPlayTexture,
				this.getApplicationContext(), "btn-play.png", 0, 0);
		btnHowToRegion = MyTextureRegionFactory.createFromAsset(btnHowToTexture,
				this.getApplicationContext(), "btn-howto.png", 0, 0);
		btnQuitRegion = MyTextureRegionFactory.createFromAsset(btnQuitTexture,
				this.getApplicationContext(), "btn-quit.png", 0, 0);
		btnSoundOnRegion = MyTextureRegionFactory.createFromAsset(
				btnSoundOnTexture, this.getApplicationContext(),
				"btn-sOn.png", 0, 0);
		btnSoundOffRegion = MyTextureRegionFactory.createFromAsset(
				btnSoundOffTexture, this.getApplicationContext(),
				"btn-sOff.png", 0, 0);
		btnOkRegion = MyTextureRegionFactory.createFromAsset(btnOkTexture,
				this.getApplicationContext(), "btn-ok.png", 0, 0);
		btnPauseRegion = MyTextureRegionFactory.createFromAsset(btnPauseTexture,
				this.getApplicationContext(), "btn-pause.png", 0, 0);
		btnResumeRegion = MyTextureRegionFactory.createFromAsset(
				btnResumeTexture, this.getApplicationContext(),
				"btn-resume.png", 0, 0);
		btnRestartRegion = MyTextureRegionFactory.createFromAsset(
				btnRestartTexture, this.getApplicationContext(),
				"btn-restart.png", 0, 0);
		btnMenuRegion = MyTextureRegionFactory.createFromAsset(btnMenuTexture,
				this.getApplicationContext(), "btn-menu.png", 0, 0);
		btnShareRegion = MyTextureRegionFactory.createFromAsset(btnShareTexture,
				this.getApplicationContext(), "btn-share.png", 0, 0);
		howToRegion = MyTextureRegionFactory.createFromAsset(howToTexture,
				this.getApplicationContext(), "howto.png", 0, 0);
		bangRegion = MyTextureRegionFactory.createFromAsset(bangTexture,
				this.getApplicationContext(), "bang2.png", 0, 0);
		titleMenuRegion = MyTextureRegionFactory.createFromAsset(titleMenuTexture,
				this.getApplicationContext(), "title-menu.png", 0, 0);
		titleBestRegion = MyTextureRegionFactory.createFromAsset(titleBestTexture,
				this.getApplicationContext(), "title-best.png", 0, 0);
		titleScoreRegion = MyTextureRegionFactory.createFromAsset(titleScoreTexture,
				this.getApplicationContext(), "title-score-over.png", 0, 0);
		titleShareRegion = MyTextureRegionFactory.createFromAsset(titleShareTexture,
				this.getApplicationContext(), "title-share.png", 0, 0);
		titleBarRegion = MyTextureRegionFactory.createFromAsset(titleBarTexture,
				this.getApplicationContext(), "title-bar62.png", 0, 0);
		
		// Every atlas created above must appear in this list, since it is the only load call for
		// them in this method.
		getEngine().getTextureManager().loadTextures(bgTexture, playerTexture,
				enemy1Texture, enemy2Texture, enemy3Texture, enemy4Texture,
				enemy5Texture, enemy6Texture, enemy7Texture, enemy8Texture,
				enemy9Texture, enemy10Texture, enemy11Texture, enemy12Texture,
				enemy13Texture, enemy14Texture, enemy15Texture, enemy16Texture,
				enemy17Texture, enemy18Texture,
				btnPlayTexture, btnHowToTexture, btnQuitTexture,
				btnSoundOnTexture, btnSoundOffTexture, btnOkTexture,
				btnPauseTexture, btnResumeTexture, btnRestartTexture, btnMenuTexture,
				fontTexture, btnShareTexture, howToTexture,
				bangTexture, titleMenuTexture, titleBestTexture, titleScoreTexture,
				titleShareTexture, titleBarTexture);

		// Sounds
		try {
			// Both engine tracks loop. They share one try block, so if the first fails the second
			// is not created either.
			sLoop = MusicFactory.createMusicFromAsset(getEngine().getMusicManager(), this, "aeroplane-loop1.wav");
			sLoop.setLooping(true);
			sLoopHigh = MusicFactory.createMusicFromAsset(getEngine().getMusicManager(), this, "aeroplane-loop2.wav");
			sLoopHigh.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		// A separate try block means a music failure does not stop the sound effects from loading.
		try {
			sTap = SoundFactory.createSoundFromAsset(getEngine().getSoundManager(), this, "PowerUpBeep.wav");
			sBlast = SoundFactory.createSoundFromAsset(getEngine().getSoundManager(), this, "expl013.mp3");
			sBlast.setVolume(sBlast.getVolume() / 1);
		} catch (final IOException e) {
			Debug.e(e);
		}

	}

	@Override
	public Scene onLoadScene() {
		// Splash scene returned to the engine while the real assets are still loading.
		final Scene scene = new Scene();
		final MySprite mSplash = new MySprite(0, 0, this.splashRegion);
		scene.setBackground(new SpriteBackground(mSplash));

		// Reset before the timer is registered, so the menu waits the full 1.5 seconds even if
		// onLoadScene runs again.
		loaded = false;
		// One-shot timer (autoReset false) that unregisters itself after its single firing.
		scene.registerUpdateHandler(new TimerHandler(1.5f, false,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						scene.unregisterUpdateHandler(pTimerHandler);
						loaded = true;
					}
				}));

		// workToDo runs the heavy asset load. onComplete does not switch scenes itself; it
		// registers a per-frame check, so the splash stays up until loaded is also true. Example:
		// if loading finishes after 0.4 s, the check waits until the timer fires at 1.5 s. If
		// loading takes 3 s, the menu appears on the first frame after onComplete.
		final IAsyncCallback callback = new IAsyncCallback() {
			public void workToDo() {
				loadElements();
			}
			public void onComplete() {

				scene.registerUpdateHandler(new IUpdateHandler() {
					public void onUpdate(final float pSecondsElapsed) {
						if (loaded) {
							SceneManager
									.setScene(MenuScene.run());
						}
					}
					public void reset() {
					}
				});
			}
		};

		// The load is started through a posted Runnable instead of here, so onLoadScene first
		// returns the splash scene to the engine.
		final Runnable async = new Runnable() {
			public void run() {
				new AsyncTaskLoader().execute(callback);
			}
		};

		handler.post(async);

		return scene;
	}

	@Override
	public void onLoadComplete() {

		// Ads are set up only when the configured unit id is non-empty; otherwise interstitial
		// stays null.
		if (getResources().getString(R.string.InterstitialAd_unit_id).length() > 0) {

			// Create the interstitial
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getResources().getString(R.string.InterstitialAd_unit_id));

			// Load the next interstitial once the current one is closed
			interstitial.setAdListener(new AdListener() {

				public void onAdClosed() {
					requestNewInterstitial();
				}
			});

			// Request Interstitial ad from google play services
			requestNewInterstitial();
		}

	}

	/**
	 * Called once at startup and again after each closed ad, so a freshly loaded ad is ready for
	 * the next displayInterstitial call. Each call builds a new request.
	 */
	private void requestNewInterstitial() {

		// Test ads on the emulator and the listed devices
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("7F1E4672E9E7C33366B6BC8C3AFFAE3C")
				.addTestDevice("3225568A5A232F20228F56EEEC520F30")
				.build();

		interstitial.loadAd(adRequest);
	}

	/**
	 * Static so scenes can call it. It does nothing when ads are off or the current ad has not
	 * finished loading, and the request is not queued for later.
	 */
	public static void displayInterstitial() {
		// Show only an ad that has finished loading
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
		}
	}


	/**
	 * Back presses go to the current scene instead of the default handler, so the activity is not
	 * closed here; an unset or unknown scene name makes the press do nothing.
	 */
	@Override
	public void onBackPressed() {
		
		if (sceneName != null){
			// back for Scene Game
			if (sceneName == "Game"){
				GameScene.back();
			// back for Scene Menu
			}else if (sceneName == "Menu"){
				MenuScene.back();
			}
		}

	}


	/**
	 * Only the X axis is stored; the Y and Z readings are dropped.
	 */
	public void onAccelerometerChanged(AccelerometerData data) {
		accX = data.getX();
	}
	
	/**
	 * Opens the system chooser with a plain-text message made of msg followed directly by
	 * EMAIL_MESSAGE, with no separator added. It relies on context, which onLoadResources sets.
	 */
	public static void shareIt(String msg){
		
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, GameConstants.EMAIL_SUBJECT);
		
		sharingIntent.putExtra(Intent.EXTRA_TEXT, msg + GameConstants.EMAIL_MESSAGE);

		context.startActivity(Intent.createChooser(sharingIntent, "Share via"));

	}


	/**
	 * This layout must contain the render surface view whose id getRenderSurfaceViewID returns.
	 */
	@Override
	protected int getLayoutID() {
		return R.layout.activity_main;
	}


	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}


	/**
	 * Only sLoop is paused here; sLoopHigh is not touched.
	 */
	@Override
	public void onPauseGame() {
		if (sLoop != null && sLoop.isPlaying())
			sLoop.pause();
	}


	@Override
	public void onResumeGame() {
		// Music resumes only in the game scene, with sound on and the track not already playing,
		// so the menu stays silent after a resume.
		if (sLoop != null && soundOn && sceneName == "Game" && !sLoop.isPlaying()){
			sLoop.play();
		}
	}


	// init menu for options
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single item that uses MENU_QUIT as its id.
		menu.add(0, MENU_QUIT, 0, "Exit");

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays false for any id other than MENU_QUIT, so the method reports that item as
		// unhandled.
		boolean flag = false;

		switch (item.getItemId()) {
		case MENU_QUIT:
			// finish closes this activity.
			finish();
			flag = true;
			break;
		}
		return flag;
	}

}
