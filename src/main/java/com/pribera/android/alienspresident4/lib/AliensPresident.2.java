package com.pribera.android.alienspresident4.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;

import com.pribera.android.games.lib.abstracts.ActivityAbstract;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.inputs.JoypadController;
import com.pribera.android.games.lib.misc.DatabaseSystem;
import com.pribera.android.games.lib.misc.RendererGLSV;
import com.pribera.android.games.lib.misc.SoundPlayer;
import com.pribera.android.games.lib.misc.TextBoard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Game logic plus menu listener; the state lives in the fields below and changes through
 * lifecycle, key, ad and activity-result callbacks.
 */
public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL{
	
	
	/**
	 * Computed at class load from the lowercased name, unlike the literal values that follow, so
	 * this one tracks the string.
	 */
	public static final int HASH_ANIM_IDLE 	 = 	"idle".toLowerCase().hashCode();
	public static final int HASH_ANIM_JUMPOVER = 685010501;
	public static final int HASH_ANIM_JUMPSHELTER = 612387284;
	
	public static final int HASH_ANIM_HIT1 = 3202814;
	public static final int HASH_ANIM_HIT_BODY = 1843410117;
	public static final int HASH_ANIM_HIT_HEAD = -1711190073;
	
	public static final int HASH_ANIM_HITDOWN 	 	= -1320907314;
	public static final int HASH_ANIM_HITDOWN_DIE   = 1035577999;
	
	public static final int HASH_ANIM_DEAD_DOWN_IDLE = 1556034358;
	
	public static final int HASH_ANIM_HIT_BODY_DIE = 1705704966;
	public static final int HASH_ANIM_HIT_HEAD_DIE = 367183880;
	public static final int HASH_ANIM_HIT_RPG_DIE = 	-1105770370;
	
	public static final int HASH_ANIM_ATTACK1 = -675357975;
	public static final int HASH_ANIM_ATTACK2 = -675357974;
	public static final int HASH_ANIM_ATTACK3 = -675357973;
	public static final int HASH_ANIM_RUN = 113291;
	public static final int HASH_ANIM_WALK = 3641801;
	public static final int HASH_ANIM_WALK_CLOAK = 1393399258;
	
	public static final int HASH_ANIM_DEAD_BODY_IDLE = 1084500445;
	public static final int HASH_ANIM_DEAD_HEAD_IDLE = -1754947557;
    public static final int HASH_ANIM_DEAD_NUKED_IDLE = -1929936341;
	public static final int HASH_ANIM_DEAD_NUKED2_IDLE = -995889847;

	public static final int HASH_ANIM_WEAPON_SGUNIDLE       = 378024212;
	public static final int HASH_ANIM_WEAPON_SGUNSHOOT      = -1156793633;
	public static final int HASH_ANIM_WEAPON_MGUNIDLE       = -74064147;
	public static final int HASH_ANIM_WEAPON_MGUNSHOOT      = 2008336422;
	public static final int HASH_ANIM_WEAPON_MINIIDLE       = -20263715;
	public static final int HASH_ANIM_WEAPON_MINISHOOT      = -618817482;
	public static final int HASH_ANIM_WEAPON_GLIDLE       = -911407166;
	public static final int HASH_ANIM_WEAPON_GLSHOOT      = 1820506609;
	public static final int HASH_ANIM_WEAPON_HGUNIDLE       = 931102323;
	public static final int HASH_ANIM_WEAPON_HGUNSHOOT      = -1191241376;
	public static final int HASH_ANIM_WEAPON_HGUNJSHOOT      = 791021938;
	public static final int HASH_ANIM_WEAPON_CLUBIDLE       = -1980197024;
	public static final int HASH_ANIM_WEAPON_CLUBSHOOT      = 4932991;
	
	
	public static final int HASH_BB_HAND_NEAR = 	-1678891847;
	public static final int HASH_BB_HAND_FAR = 		-1993828250;
	public static final int HASH_BB_TORSO = 		-1391913676;
	public static final int HASH_BB_KNEES = 		-1400268079;
	public static final int HASH_BB_HEAD = 			-322362753;
	
	public static final int HASH_BB_POSE = 			-322114256;
	public static final int HASH_BB_ATTACK = 		-738945241;
	public static final int HASH_BB_BLOCKER = 		-778545925;
	public static final int HASH_BB_CLUB = 			-322504363;
	public static final int HASH_BB_DOOR = 			-322471859;
	
	
	public static final int HASH_SKIN_OBAMA = 	105527042;
	public static final int HASH_SKIN_LINCOLN = 	176857343;
	public static final int HASH_SKIN_FDR = 		101236;
	public static final int HASH_SKIN_JFK = 		105135;

	public static final int HASH_SKIN_BCLINTON =	-142417757;
	public static final int HASH_SKIN_WHITE = 		113101865;
	public static final int HASH_SKIN_GWBUSH = 		-1233230120;
	public static final int HASH_SKIN_BIDEN =     	93732454;
	
	public static final int HASH_SKIN_TRUMP = 		110640538;

	
	
	ActivityAbstract _mainActivity;
	String androidVersionCode;
	float androidVersion;
	
	
	/**
	 * Static and replaced by each new instance through initRandom, so every instance shares the
	 * most recently created generator.
	 */
	public static Random random;
	public static void initRandom() {
		random = new Random() ;
	}
	
	
	public float WALK_SPEED_ALIEN_DEFAULT = 1.0f;
	
	
	// Touch Controller objs
	JoypadController joypadMove;
	RendererGLSV.DrawCall _dcJoy = new RendererGLSV.DrawCall();

	
	// Fixed Position Objects
	SpriteStatic objButtonMove;
	SpriteStatic objButtonShoot;
	SpriteStatic objButtonMelee;
	SpriteStatic objButtonStop;

	SpriteStatic spriteIab12K;
	SpriteStatic spriteIab2K;
	SpriteStatic spriteIab6K;
	SpriteStatic spriteIabClose;
	SpriteStatic spriteIabWindow;

	AnimatedMenuGL amCustomControls;
	AnimatedMenuGL amGplayAchieve;
	AnimatedMenuGL amGplayControl;
	AnimatedMenuGL amGplayLeaders;
	AnimatedMenuGL amMain;
	AnimatedMenuGL amNextLevel;
	AnimatedMenuGL amOptions;
	AnimatedMenuGL amPresidents;
	AnimatedMenuGL amStart;

	TextBoard tbPresMenu;
	TextBoard tbRadioComm;

	DatabaseMgr dbMgr;
	DatabaseSystem dbSystem;

	String strPlayer;
	String strSavedPlayer;

	boolean bShowingInterstitialAd;

	
	// Dynamic Objects
	boolean adjScoreboard = false;
	int intDifficulty = 0;
	boolean bStartSavedGame = false;
	int intChangePresTextures = 0;
 	/**
 	 * Holds the value passed in the ".preshash" extra, not an index.
 	 */
 	int intCurrentPresident;
	int buttonStyle = 1;

	int intNextMiscAward = 1;
	
	
	boolean bPlaySounds = true;
	boolean bPlayMusic = true;
	
	boolean bDisplayingSplash = true;
	
	boolean bInitialized = false;
	boolean bPaused = false;
	boolean bGameSarted = false;
	boolean bMainMenu = false;
	int intStartLevel = 1;

	ArrayList<SpriteAnimatedSkeletal> arObjPres = new ArrayList<SpriteAnimatedSkeletal>();
	int intWorldTop = 0;
	int intCurrentWeapon = 0;
	int intCurrentGunWeapon = 0;
	int intTeleportCycle = 0;
	int intAlienSoundDeadCycle = 0;
	int intAlienSoundPlaceCycle = 0;
	boolean bCheatAlienNoAttack = false;
	boolean bPresJumping = false;
	boolean bPresInShelter = false;
	boolean bProcessingPresJump = false;
	int intProcessingPresJumpCnt = 0;
	boolean bWorldAnimation = false;
	boolean bAlienAnimation = false;
	boolean bPresExploded = false;
	int intJumpFiringCount = 0;
	boolean bJumpFiring = false;
	boolean bMinigunFiring = false;
	int nMinigunPlayId = 0;
	int intPresHealth = 100;
	/**
	 * Copied from WALK_SPEED_ALIEN_DEFAULT at construction; that field must stay declared above
	 * this one or the copy reads 0.
	 */
	float intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT;
	int intAlienYposPlacementAdj = 1;
	int intCurrentFlashStep = 0;
	boolean bInStore = false;
	boolean bSecCodeEntered = false;
	boolean bFlash = false;
	int intCurrentBloodShot = -1;
	boolean bIsPlayingMusic = false;
	long longPlaceAliensDelta = 0L;
	long longNukeFbAnimationDelta = 0L;
	boolean exitProcessed = false;
	int gameType = 0;

	/**
	 * Codes 40, 48 and 41 come from outside this class; 48 acts only during a game and 41 only
	 * while bInStore is set.
	 */
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			if (msg.what == 40){
				ShowSaveDialog();
			}else if (msg.what == 48){
				if (bGameSarted){
					ShowCheatDialog();
				}
			}else if (msg.what == 41 && bInStore){
				ShowLevelDialog();
			}
		}
	};
	
	MainView _mainView;
	Context _context;
	boolean isDebuggable; 
	
	Vibrator vibrator;
	
	
	ArrayList<HashMap<String, String>> arPresidents;

	
	public SoundPlayer soundPlayer;
	public SoundPlayer soundPlayerMiniGun;
	public SoundPlayer playerAlienFighter;

	int screenWidth;
	int screenHeight;

	RendererGLSV.CallShake _shake;
	RendererGLSV.DrawCall _drawShake;
	ArrayList<HashMap<String, Long>> listCanvasDrawOrder;
	ArrayList<RendererGLSV.DrawCall> drawCalls;
	public LoopTask loopTask;

	
	public AliensPresident(MainView view) {
		super(view);

		
		_mainView = view;
		_context = view._viewSurfaceParams.getContext();

		// The view's context must be an ActivityAbstract, or this cast throws.
		_mainActivity = (ActivityAbstract) _context;

		
		isDebuggable = false;
		
		
		_mainView.disableGestures(true);
		
		vibrator = (Vibrator) _context.getSystemService(Context.VIBRATOR_SERVICE);

		initRandom();
		

		arPresidents = createPresArrayList(_context);

		
		
		soundPlayer = new SoundPlayer(_context);
		soundPlayerMiniGun = new SoundPlayer(_context);
		
		playerAlienFighter = new SoundPlayer(_context);

		screenWidth = 0;
		screenHeight = 0;

		// major version taken from the first character of the release string
		androidVersionCode = Build.VERSION.RELEASE;
		try{
			// A non-digit or empty release string throws here, and the catch leaves androidVersion
			// at 0.0f.
			androidVersion = Float.valueOf(androidVersionCode.substring(0, 1));
		}catch(Exception e){}
		
		//Shake 
		_shake = new RendererGLSV.CallShake();
		
		_drawShake = new RendererGLSV.DrawCall(_shake);
		
   	 	listCanvasDrawOrder = new ArrayList<HashMap<String, Long>>();
   	 
   	 	drawCalls = new ArrayList<RendererGLSV.DrawCall>();
   	 	
   	 	loopTask = new LoopTask();
	  	  
	}
	

    /**
     * Sound players are released first and saveSettings runs before both databases are closed and
     * nulled; no other field is touched after that.
     */
    public void onDestroy(){

        soundPlayer.onDestroy();
		soundPlayerMiniGun.onDestroy();
		
		playerAlienFighter.onDestroy();
		
		
		saveSettings();

		
		dbMgr.close();
		dbSystem.close();
		
		dbMgr = null;
		dbSystem = null;

		soundPlayer = null;
		soundPlayerMiniGun = null;

    }

    public void onStop(){
		stopMusic();

    }

    /**
     * While an interstitial ad is up the game is not paused, but music stops either way.
     */
    public void onPause(){
    	if (!bShowingInterstitialAd){
			pauseGame();
		}

		Log.d("AlienPres", "Dups; onPause, Time: " + String.valueOf(System.currentTimeMillis()));


		stopMusic();

		
    }

    public void onResume(){

    	
    	// Music restarts here only outside a game; during a game it stays stopped after onPause.
    	if (bGameSarted == false){
			playMusic();
    	}

		// StartMain is skipped while an interstitial ad is showing, matching onPause.
		if (!bShowingInterstitialAd){
			StartMain();
		}

		Log.d("AlienPres", "Dups; onResume, Time: " + String.valueOf(System.currentTimeMillis()));

    }
    
    
	
	public void setDisplayingSplash(boolean bDisp){
		bDisplayingSplash = bDisp;
	}
	
	int touchCount = 0;
	public void setTouchCount(int touchCount) {
		this.touchCount = touchCount;
	}

	public int getTouchCount() {
		return this.touchCount;
	}
	
	 /**
	  * Back closes the topmost layer first: radio board, president menu, store window, running
	  * game, then the menus. Before initialization the key is passed on.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	
		if (bInitialized == false){
			return false;	
		}
	    	
	    	if (keyCode == KeyEvent.KEYCODE_BACK) {
		        
	    		if (tbRadioComm.getCurrentItemsCount()>0){	    			
	    			
	    			playSound(R.raw.sound_menu);
	    			
	    			processDisplayBoard();	    			
	    			return true;
	    		}
	    		
	    		
	    		if (tbPresMenu.getCurrentItemsCount()>0){	    			
	    			
	    			playSound(R.raw.sound_menu_sel);
	    			
	    			tbPresMenu.removePlacementAll();	    			
	    			
	    			return true;
	    		}
	    		
			    
   			
	    		 if (this.spriteIabWindow.getVisible(0)){
		    			
		    			showIabStore(false);
		    						    		
		    			playSound(R.raw.sound_shotgun);
		    			return true;
		    		}	    		
	    		
	    		
	    		if (this.bGameSarted){
	    			pauseGame();
	    			return true;
	    		}

	    		if (this.amMain.getVisible()){

	    			playSound(R.raw.sound_shotgun);
	    			amMain.setVisible(false);	        	

	    			bMainMenu = true;
	    
	    			return true;
	    		}

	    		
	    		if (this.amOptions.getVisible()){
	    			
	    			playSound(R.raw.sound_shotgun);
	    			
	    			amOptions.setVisible(false);	        
	    			amMain.setVisible(true);
	 	    			
	    			bMainMenu = false;
	    			
	    			return true;
	    		}
	    		// Returns to options without touching amCustomControls.
	    		if (this.amCustomControls.getVisible()){
	    	    			
	    			amOptions.setVisible(true);	        
	    			amMain.setVisible(false);
	    			
	    			bMainMenu = false;
	    			return true;
	    		}

	    		return false;
	    	}

	    	return false;
	    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
		// Request 1301 with result 1 carries ".player", ".diff" and ".level" extras.
		if (requestCode == 1301){
		    if (resultCode == 1){
			    	
		    		strSavedPlayer = data.getExtras().getString(".player");
			    	// The default save name is never adopted as the player name.
			    	if (strSavedPlayer.compareTo("My Saved Game") != 0){
			    		strPlayer = strSavedPlayer;
			    	}
			    	
			        if (data.getAction().compareTo("playgame")==0) {
			        		       	
			        		// Anything but "easy" (any case) or a missing value leaves difficulty
			        		// 0.
			        		intDifficulty = 0;
			        		String strDiff = data.getExtras().getString(".diff");			        		
			        		String strLevel = data.getExtras().getString(".level");			        		

			        		if (strDiff != null && strDiff.compareToIgnoreCase("easy") == 0){
			        			intDifficulty = 1;
			        		}

			        		// A null or empty level keeps the previous start level; a non-numeric
			        		// one makes Integer.valueOf throw.
			        		if (strLevel != null && strLevel.length()>0){
			        			intStartLevel = Integer.valueOf(strLevel);
			        		}
			        		
			        		bStartSavedGame = true;
			        		
			        		System.gc();
			        	}			    
		    	}
			    
		} else if (requestCode == 1302){
			if (resultCode == 1){
				
			    if (data.getAction().compareTo("pressel")==0) {
			    	
			    	intCurrentPresident = data.getExtras().getInt(".preshash");
			    	
			    	// Signals that president textures must be swapped for the new choice.
			    	intChangePresTextures = 2;
			    	
			    }else if (data.getAction().compareTo("presbuy") == 0){
			    	// The purchase SKU travels to the activity as a handler message code.
			    	_mainActivity.sendHandlerEmptyMessage(data.getExtras().getInt(".iabsku"));
			    }
			    
			}	
		}
	}	 

	@Override
	public void onAdEvent(int message){
		
		// Ad messages pass through only outside active play (not started, in store or paused);
		// otherwise the ad is hidden.
		if (bGameSarted ==false || bInStore == true || bPaused == true){			
			_mainActivity.sendHandlerEmptyMessage(message);
		}else{			
			_mainActivity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_HIDE_AD);
		}

		if (bInStore){
			
			///  adjust the next level button placement along the Y axis
	    	float adAdj = _mainActivity.getAdHeight() + (objButtonStop.getHeight()*.2f);
	    	
	    	// With no ad height the offset stays tiny, so ad builds reserve 70 extra. Button
	    	// height 100, ad 0: 20 <= 22 becomes 90, and with screenHeight 720, newLevelY = 720 -
	    	// 90 - 100 = 530. Ad 50: adAdj 70, newLevelY 550.
	    	if (adAdj <=objButtonStop.getHeight()*.22f && _mainActivity.isAdVersion()){
	    		adAdj = (objButtonStop.getHeight()*.2f) + 70f;
	    	}
	    	
	    	float newLevelY = (this.screenHeight - adAdj - objButtonStop.getHeight());
	    	
	    	amNextLevel.setYposMenu(newLevelY);
	    	objButtonStop.setYpos(0, newLevelY);
	    	objButtonMove.setYpos(0, newLevelY);
	    	objButtonMove.setYpos(1, newLevelY);
		}

    	
    }

	public void OpenMenu(){
		MenuMainSub();
	}
	
	private void MenuMainSub(){
		amMain.setVisible(true);
		bMainMenu = false;
	}
	
	private void MenuOptions(){
		amOptions.setVisible(true);
		
		bMainMenu = false;
		
		// Clears stale ticks before rechecking; ids 24, 25 and 28 map to buttonStyle 0, 1 and 2,
		// 26 to music, 27 to sounds.
		amOptions.resetItemChecks();
		
		amOptions.setCommandIsChecked(24, (buttonStyle == 0));
		amOptions.setCommandIsChecked(25, (buttonStyle == 1));
		amOptions.setCommandIsChecked(28, (buttonStyle == 2));
		
		amOptions.setCommandIsChecked(26, bPlayMusic);
		amOptions.setCommandIsChecked(27, bPlaySounds);

	}
	
	
	
	private void showIabStore(boolean bShow){
    	
    	
    	// The ad is hidden while the store is open and shown again when it closes; only instance 0
    	// of each store sprite changes.
    	if (bShow){
    		_mainActivity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_HIDE_AD);
    	}else{
    		_mainActivity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_SHOW_AD);
    	}
		

    	
    	spriteIabWindow.setVisible(0, bShow);
		
    	spriteIabClose.setVisible(0, bShow);

    	spriteIab2K.setVisible(0, bShow);
    	spriteIab6K.setVisible(0, bShow);
    	spriteIab12K.setVisible(0, bShow);
		
    	
    }
	

	public void ShowMainMenu(){	
		
		// Guard against re-entry; HideMainMenu clears the flag, so it must be set again after that
		// call.
		if (bMainMenu){ return;}
			
		
		HideMainMenu();		
				
		bMainMenu = true;

		if (_mainActivity.isAdVersion()){
			this.drawPauseControls(true);
		}
		
		if (_mainActivity.isAdVersion() && bGameSarted == false){
			_mainActivity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_SHOW_AD);
		}
		
		playMusic();

	}
	
	public void HideMainMenu(){
		
		bMainMenu = false;
		
		amStart.setVisible(false);
    	amGplayControl.setVisible(false);
    	amGplayLeaders.setVisible(false);    	
    	amGplayAchieve.setVisible(false);
		amPresidents.setVisible(false);		
		
		if (_mainActivity.isAdVersion()){
			this.drawPauseControls(false);
		}

		// The ad is left alone while in the store, where onAdEvent places the buttons around it.
		if (_mainActivity.isAdVersion() && bInStore == false){
			adjScoreboard = false;
			_mainActivity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_HIDE_AD);
		}
		
	}
	
	
	private void drawPauseControls(Boolean bDrawPause){
		objButtonMelee.setDrawPause(bDrawPause);
		objButtonShoot.setDrawPause(bDrawPause);
		
		// Style 2 keeps the joypad where it is. Otherwise, with outer height 100 and screen 720,
		// pause puts it at 557 and play at 585.
		if (buttonStyle != 2){ 
			if (bDrawPause){
				joypadMove.setPositionY(screenHeight - joypadMove.getOutterHeight()*1.63f);
			}else{
				joypadMove.setPositionY(screenHeight - joypadMove.getOutterHeight()*1.35f);
			}
		}
	}
			

    private Bitmap LoadBitmapScaled(int resImg, float scaleVal, int scaleWidth, int scaleHeight){
    	// Resource id 0 yields null instead of a decode attempt.
    	if (resImg == 0){ return null;}
    	
		Bitmap bm1 = null;
		
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at the file's pixel size, ignoring screen density, so scaling below works from
		// true dimensions.
		options.inScaled = false;
		
		if (scaleVal == 1){
			return BitmapFactory.decodeResource(_context.getResources(), resImg, options);
			
		}else if (scaleWidth>0&&scaleHeight>0){
    		bm1 = BitmapFactory.decodeResource(_context.getResources(), resImg, options);
			
    		return Bitmap.createScaledBitmap(bm1, scaleWidth, scaleHeight, true);			
			
		}else{
			bm1 = BitmapFactory.decodeResource(_context.getResources(), resImg, options);
			// Each size is truncated: 200x100 at 0.5 gives 100x50. A result of 0 in either
			// dimension makes createScaledBitmap throw.
			Bitmap bm2 = Bitmap.createScaledBitmap(bm1, (int)(bm1.getWidth()*scaleVal), (int)(bm1.getHeight()*scaleVal), true);
			
			// The source is recycled since only the scaled copy is returned.
			bm1.recycle();
			return bm2;
		}
		
    }

    /**
     * The passed bitmap is never recycled here; the caller keeps it.
     */
    private Bitmap LoadBitmapScaled(Bitmap bitmapLoaded, float scaleVal, int scaleWidth, int scaleHeight){
    	
    	if (bitmapLoaded == null){ return null;}
    	
		Bitmap bm2 = null;
		
		if (scaleWidth>0&&scaleHeight>0){
			
    		return Bitmap.createScaledBitmap(bitmapLoaded, scaleWidth, scaleHeight, true);			
			
		}else{
			bm2 = Bitmap.createScaledBitmap(bitmapLoaded, (int)(bitmapLoaded.getWidth()*scaleVal), (int)(bitmapLoaded.getHeight()*scaleVal), true);
			
			return bm2;
		}
		
    }
   
    
    
    
    // Convert Dimension values to scaled 'HD' equivalent for a value that is 'up-scaled'
    private int ConvertToScaleGameObjUpToHD(float value){
    	
    	int nCalc = Math.round(value*_fScaleGameObjectFraction);
    	// Rounding small values can give 0; the minimum of 1 keeps a dimension from vanishing,
    	// e.g. 0.4 at factor 1.0 gives 1.
    	if (nCalc == 0){
    		nCalc = 1;
    	}	    	
    	return nCalc;
    }
    
    // Convert Dimension values to scaled 'HD' equivalent
    private int ConvertToScaleGameObjHD(float value){
    	
    	int nCalc = Math.round(value*_fScaleGameObjectFractionHD);
    	if (nCalc == 0){
    		nCalc = 1;
    	}	    	
    	return nCalc;
    }
    
    private void loadWorld(int newWorld, boolean bResetWalkway){

    	intCurrentWorld = newWorld;
    	
    	// Flags the world textures for a swap.
    	bChangeWorldTextures = true;
    	
    	if (bResetWalkway){
    		this.objWalkway.setXpos(0, 0.0f);
    	}
    	
    	// All alien placements are dropped so none carry into the new world.
    	objAlien.removePlacementAll();
    	
    }
    
    
}
