package com.pribera.android.alienspresident4.lib;

import android.app.Dialog;
import android.graphics.Paint;
import android.widget.EditText;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.ParticleEffect;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.elements.SpriteTextureManager;
import com.pribera.android.games.lib.inputs.JoypadController;
import com.pribera.android.games.lib.misc.DatabaseSystem;
import com.pribera.android.games.lib.misc.RendererGLSV;
import com.pribera.android.games.lib.misc.TextBoard;
import java.util.Random;

/**
 * Holds the game's shared ids, tuning values and per-instance state, and implements
 * AnimatedMenuGL.MenuListenerGL so that menu events reach this class.
 */
public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL
{
	// bounding box, skin and animation hashes without a literal value are assigned in the static initializer
	public static final int HASH_BB_TORSO;
	/**
	 * Each hash is a final int used as an identifier, so no two of these names should share a
	 * value, or a lookup by value can't tell them apart.
	 */
	public static final int HASH_BB_FEET = -322422195;
	public static final int HASH_BB_AIM = -1395878714;
	public static final int HASH_BB_KNEES;
	public static final int HASH_BB_POSE;
	public static final int HASH_BB_CLUB;

	public static final int HASH_BB_ATTACK;
	public static final int HASH_BB_DOOR;
	public static final int HASH_BB_HAND_FAR;

	public static final int HASH_BB_WAIST = -1389568831;
	public static final int HASH_BB_BLOCKER;
	public static final int HASH_BB_HEAD;
	public static final int HASH_BB_HAND_NEAR;

	public static final int HASH_SKIN_FDR;
	public static final int HASH_SKIN_JFK;
	public static final int HASH_SKIN_LINCOLN;
	public static final int HASH_SKIN_WHITE;
	public static final int HASH_SKIN_BIDEN;

	public static final int HASH_ANIM_IDLE;
	public static final int HASH_ANIM_RUN;
	public static final int HASH_ANIM_JUMPOVER;
	public static final int HASH_ANIM_JUMPSHELTER;
	public static final int HASH_ANIM_HIT1;
	public static final int HASH_ANIM_HIT_BODY;
	public static final int HASH_ANIM_HIT_HEAD;
	public static final int HASH_ANIM_HITDOWN;
	public static final int HASH_ANIM_HITDOWN_DIE;
	public static final int HASH_ANIM_DEAD_DOWN_IDLE;
	public static final int HASH_ANIM_HIT_BODY_DIE;
	public static final int HASH_ANIM_HIT_HEAD_DIE;
	public static final int HASH_ANIM_HIT_RPG_DIE;

	public static final int HASH_ANIM_ATTACK1;
	public static final int HASH_ANIM_ATTACK2;
	public static final int HASH_ANIM_ATTACK3;
	public static final int HASH_ANIM_DEAD_BODY_IDLE;
	public static final int HASH_ANIM_DEAD_HEAD_IDLE;
	public static final int HASH_ANIM_DEAD_NUKED_IDLE;
	public static final int HASH_ANIM_DEAD_NUKED2_IDLE;
	public static final int HASH_ANIM_WALK;
	public static final int HASH_ANIM_WALK_CLOAK;
	public static final int HASH_ANIM_WEAPON_SGUNIDLE;
	public static final int HASH_ANIM_WEAPON_SGUNSHOOT;
	public static final int HASH_ANIM_WEAPON_MGUNIDLE;
	public static final int HASH_ANIM_WEAPON_MGUNSHOOT;
	public static final int HASH_ANIM_WEAPON_MINIIDLE;
	public static final int HASH_ANIM_WEAPON_MINISHOOT;
	public static final int HASH_ANIM_WEAPON_GLIDLE;
	public static final int HASH_ANIM_WEAPON_GLSHOOT;

	public static final int HASH_ANIM_WEAPON_HGUNIDLE;
	public static final int HASH_ANIM_WEAPON_HGUNSHOOT;
	public static final int HASH_ANIM_WEAPON_HGUNJSHOOT;

	public static final int HASH_ANIM_WEAPON_CLUBIDLE;
	public static final int HASH_ANIM_WEAPON_CLUBSHOOT;

	public static final int HASH_SKIN_PUDIN = 107019364;
	public static final int HASH_SKIN_TRUMP;
	public static final int HASH_SKIN_GWBUSH;
	public static final int HASH_SKIN_OBAMA;
	public static final int HASH_SKIN_HCLINTON = 1724509661;
	public static final int HASH_SKIN_BERNIE = -1392529637;
	public static final int HASH_SKIN_BCLINTON;

	/**
	 * The signed values can act as a direction multiplier: WALK_LEFT * WALK_SPEED_PRES gives -2.0,
	 * and WALK_STOP gives 0.
	 */
	public static final int WALK_LEFT = -1;
	public static final int WALK_STOP = 0;
	public static final int WALK_RIGHT = 1;
	public static final int ALIEN_SHIP_SPEED = 1;
	public static final int SCENE_LAYER_PRES = 25;
	public static final int BOARD_MESSAGE_TEXT_SIZE = 18;
	public static final int DEFAULT_FONT_SIZE = 64;

	/**
	 * intDifficulty starts at GAMETYPE_DC, so a new instance plays that type until it is changed.
	 */
	public static final int GAMETYPE_DC = 0;
	public static final int GAMETYPE_SELF = 1;

	public static final int ALIENS_PER_LEVEL_DEFAULT = 5;
	public static final int BLOCKS_PER_LEVEL_DEFAULT = 19;
	public static final int MESSAGE_NONE = 0;
	public static final int MESSAGE_READY = 1;
	public static final int MESSAGE_LEVEL_COMPLETE = 2;
	public static final int MESSAGE_GAMEOVER = 3;
	public static final int MESSAGE_AMMO = 4;
	public static final int MESSAGE_MONEY = 5;
	public static final int MESSAGE_OTHER_HEALTH = 5;
	public static final int MESSAGE_OTHER_NUKE = 6;
	public static final int MESSAGE_GO = 7;
	public static final int MESSAGE_BLINK_DELTA = 600;

	public static final int ALIEN_YPOS_MIN = 0;
	public static final int PLACE_ALIENS_DELTA = 4000;
	public static final int NUKEFB_ANIMATION_DELTA = 700;

	public static final int TOTAL_PRES_SKINS = 10;

	//world styles [0, 2]
	public static final int WORLD_STREET = 0;
	/**
	 * Values 3 to 7 are not taken by any style declared here, so the numbers are not contiguous
	 * and should not be treated as a dense 0-based range.
	 */
	public static final int WORLD_SUBWAY = 1;
	public static final int WORLD_SKYBEAM = 2;

	//world styles [8, 9]
	public static final int WORLD_STREET_NUKED = 8;
	public static final int WORLD_GUNSHOW = 9;

	public static final float JUMP_SPEED_FACT_PRES = 0.07f;

	/**
	 * Despite the upper-case names these are mutable instance fields with no initializer, so they
	 * read as 0 until assigned.
	 */
	public int WALKWAY_TOP;
	public int PRES_TOP;
	public int SHELTER_TOP;

	public static final int DIALOG_SAVE_SCORE = 10;

	//Score: Awards
	public static final int AWARD_lOW_VALUE = 6;
	public static final int AWARD_HIGH_VALUE = 22;


	//SkyBeam Jump World:
	public static final int JUMP_FIRING_MAX = 6;
	/**
	 * The football states are spaced 0, 1, 2, 5, 10; compare them by equality, because no order
	 * between them is enforced.
	 */
	public static final int FOOTBALL_GROUND = 0,
		FOOTBALL_PICKUPED = 1,
		FOOTBALL_ANTENNA = 2,
		FOOTBALL_EXPLODED = 5,
		FOOTBALL_LEVEL_COMPLETE = 10;

	//some start game levels
	public static final int STARTLEVEL_STORY_SUBWAY_LEVEL = 4,
							STARTLEVEL_SHELTER_HP = 7,
							STARTLEVEL_SHELTER_NUKE = 5,
							STARTLEVEL_MARKSMAN_NORMAL = 2,
							STARTLEVEL_MARKSMAN_EXPERT = 5,
							STARTLEVEL_ALIEN_EGGS = 3,
							STARTLEVEL_STORY_EGGS_HATCHING = 6,
							STARTLEVEL_CLOAKED = 7,
							STARTLEVEL_SHIP = 11,
							STARTLEVEL_STORY_SKYBEAM_LEVEL = 9,
							STARTLEVEL_STORY_SHIP_SWEEP = 16,
							STARTLEVEL_STORY_NUKE_FOOTBALL = 21;
	//end-some-start-game-levels

	//Weapon Menu
	public static final int WEAPON_HANDGUN = 0,
		WEAPON_SHOTGUN = 1,
		WEAPON_M16 = 2,
		WEAPON_MINIGUN = 3,
		WEAPON_GL = 4,
		WEAPON_GOLFCLUB = 5,
		WEAPON_CYCLE_MAX = 5;

	//Weapon Damage/Impact to Alien
	public static final int DAMAGE_HANDGUN = 1,
		DAMAGE_SHOTGUN = 3,
		DAMAGE_M16 = 3,
		DAMAGE_MINIEGUN = 2,
		DAMAGE_RPG = 15,
		DAMAGE_GOLFCLUB = 1,
		DAMAGE_ALIEN = 2;
	/**
	 * Impact values are kept apart from the damage values above, so a weapon can push hard while
	 * doing little harm; SCORE_KILL sits in the same declaration but is a score amount.
	 */
	public static final int IMPACT_HANDGUN = 4,
		IMPACT_SHOTGUN = 10,
		IMPACT_M16 = 6,
		IMPACT_MINIGUN = 7,
		IMPACT_RPG = 8,
		IMPACT_GOLFCLUB = 4,
		SCORE_KILL = 8;

	//shop prices
	public static final int COST_AMMO_HANDGUN = 50,
		COST_AMMO_SHOTGUN = 100,
		COST_AMMO_M16 = 150,
		COST_AMMO_MINIGUN = 400,
		COST_AMMO_RPG = 200,

		COST_SHOTGUN = 350,
		COST_M16 = 900,
		COST_MINIGUN = 2200,
		COST_RPG = 1600,
	// firstaid-kit
		COST_FIRSTAID = 25;

	//Ammunition
	public static final int AMMUNITION_HANDGUN = 100,
		AMMUNITION_SHOTGUN = 75,
		AMMUNITION_M16 = 100,
		AMMUNITION_MINIGUN = 800,
		AMMUNITION_RPG = 20;

	/**
	 * Unlike WALK_LEFT and WALK_RIGHT, these are 0 and 1, not signed, so they can't be used
	 * directly as a direction multiplier.
	 */
	public static final int PRES_FACING_RIGHT = 0;
	public static final int PRES_FACING_LEFT = 1;

	/**
	 * The menu, handler and dialog ids in this class are currently all distinct (MENU_PLAYGAME at
	 * 1002 lies far outside the rest); keep new ids distinct so that events can't be confused.
	 */
	public static final int MENU_BACK = 8;
	public static final int MENU_FINISH = 5;
	public static final int MENU_QUICK = 2;
	public static final int MENU_START = 3;
	public static final int MENU_RESUME = 4;
	public static final int MENU_PAUSE = 7;
	public static final int MENU_PLAY = 12;
	public static final int MENU_INSTRUCTIONS = 14;
	public static final int MENU_OPTIONS = 15;
	public static final int MENU_IAB_STORE = 32;
	public static final int MENU_CYCLE_WEAPON = 33;
	public static final int MENU_NEXTLEVEL = 34;
	public static final int MENU_PRES_BUY = 37;
	public static final int MENU_PRES_NEXT = 38;
	public static final int MENU_PRES_PREV = 39;

	public static final int HANDLER_SHOW_SAVE_DIAGLOG = 40;
	public static final int HANDLER_SHOW_LEVEL_DIAGLOG = 41;

	public static final int MENU_GPLAY_CONTROL = 42;
	public static final int MENU_GPLAY_LEADERS = 43;
	public static final int MENU_GPLAY_ACHIEVE = 44;

	public static final int MENU_PLAYGAME = 1002;

	public static final int HANDLER_SHOW_CHEAT_DIAGLOG = 48;

	public static final int MENU_CONTROL_SAVE = 52;
	public static final int MENU_CONTROL_CANCEL = 53;
	public static final int MENU_CONTROL_RESET = 54;

	public static final int MENU_OPTIONS_PRES = 22;
	public static final int MENU_OPTIONS_BUTTONS_1 = 24;
	public static final int MENU_OPTIONS_BUTTONS_2 = 25;
	public static final int MENU_OPTIONS_MUSIC = 26;
	public static final int MENU_OPTIONS_EFFECT = 27;
	public static final int MENU_OPTIONS_BUTTONS_C = 28;
	public static final int MENU_OPTIONS_GPLUS_SIGNOUT = 16;

	/**
	 * Activity results are matched on the request code, so these three values must stay different
	 * from one another.
	 */
	protected static final int SUB_ACTIVITY_REQUEST_CODE = 1337;
	//request store and saved game entry
	protected static final int SUB_ACTIVITY_REQUEST_SAVEDGAME = 1301;
	protected static final int SUB_ACTIVITY_REQUEST_STOREPRES = 1302;

	//Shop Presidents **** KEY FOR MENU
	public static final String KEY_PRESHASH = ".preshash";
	public static final String KEY_PRESIDENT = ".presname";
	public static final String KEY_PRICE = ".price";
	public static final String KEY_IABSKU = ".iabsku";
	public static final String KEY_IMAGE = ".image";
	public static final String KEY_ATLASID = ".atlasid";
	public static final String KEY_JSONID = ".jsonid";
	public static final String KEY_IMGID_COMMON = ".imgidcommon";
	public static final String KEY_IMGID_SKIN = ".imgidskin";
	public static final String KEY_MENUKEY = ".menukey";

	//Shop - IAP
	public static final String IAB_SKU_LINCOLN = "sku_pres_lincoln";
	public static final String IAB_SKU_BERNIE = "sku_pres_bernie";
	public static final String IAB_SKU_JFK = "sku_pres_jfk";
	public static final String IAB_SKU_HCLINTON = "sku_pres_hclinton";
	public static final String IAB_SKU_PUTIN = "sku_pres_putin";
	public static final String IAB_SKU_BCLINTON = "sku_pres_bclinton";
	public static final String IAB_SKU_GWBUSH = "sku_pres_gwbush";
	public static final String IAB_SKU_OBAMA = "sku_pres_obama";
	public static final String IAB_SKU_FDR = "sku_pres_fdr";

	public static final String IAB_SKU_2K = "sku_cash_2k";
	public static final String IAB_SKU_6K = "sku_cash_6k";
	public static final String IAB_SKU_12K = "sku_cash_12k";

	public static final int PRES_FALL_SPEED_RATE_SHIP = 4;
	public static final int PRES_FALL_SPEED_RATE_BEAMS = 2;
	public static final int MISC_ITEMS_MAX = 60;

	//GamePlay
	public static final int DEFAULT_ALIEN_HIT_COUNT = 3;

	public static final int SOUND_VOLUME = 70;
	public static final int NUMBER_OF_LEVELS_BETWEEN_INTERSTITIAL_AD = 2;
	//bundle constants for restoring player and level
	public static final String BUNDLE_KEY_PRESLIST = ".arpreslist";
	public static final String ACTIVITY_EXTRAS_PLAYER = ".player";

	public static final String ACTIVITY_EXTRAS_LEVEL = ".level";
	public static final String ACTIVITY_EXTRAS_DIFF = ".diff";

	//Declared and Initialized
	public int BOARD_MESSAGE_WINDOW_LEFT = 40;
	public int BOARD_MESSAGE_WINDOW_TOP = 20;
	public float ALIEN_SHIP_FIRE_SPEED_X = 2.0f;
	public float ALIEN_SHIP_FIRE_SPEED_Y = 2.0f;
	public int ALIEN_YRANGE_MAX = 110;
	public int ALIEN_YPOS_STEP = 10;
	public float WALK_SPEED_PRES = 2.0f;
	public float WALK_SPEED_PRES_ADJ = 1.0f;
	public float WALK_SPEED_ALIEN_DEFAULT = 1.0f;
	private float PRES_SCALE = 1.0f;
	/**
	 * The scale fractions start at 1.0 so that multiplying by them changes nothing until they are
	 * computed.
	 */
	float _fScaleGameObjectFraction = 1.0f;
	float _fScaleControlsHD = 1;
	/**
	 * This has no initializer and reads 0.0f until it is assigned, so multiplying by it beforehand
	 * yields 0.
	 */
	float _fScaleGameObjectFractionHD;
	float _fScaleWorldFraction = 1.0f;
	/**
	 * Static, so every instance shares one generator; it is null until something assigns it.
	 */
	public static Random random;
	TextBoard tbRadioComm;

	AnimatedMenuGL amOptions, amPause;
	boolean adjScoreboard = false;
	SpriteTextureManager texturesMenu;
	SpriteTextureManager texturesMenuGplus;
	SpriteTextureManager texturesCommon;
	SpriteTextureManager texturesWorldMisc;
	SpriteTextureManager texturesWalkway;
	SpriteTextureManager messageTextures;

	//Game Variations
	int intDifficulty = GAMETYPE_DC;

	// **Map to level
	boolean bStartSavedGame = false;
	boolean bChangeWorldTextures = false;
	/**
	 * This is an int rather than a flag, so it can carry more than on or off.
	 */
	int intChangePresTextures = 0;

	//-----must have-----
	SpriteTextureManager texturesWorld;
	SpriteAnimatedSkeletal spriteShelters;

	SpriteTextureManager texturesStore;

	//Game Status / Game Play -----------------------------------------
	SpriteAnimatedPhysics objNukeExplosion;
	float _fWorldFade = 0.0f;
	RendererGLSV.DrawCall _drawCallFade;
	RendererGLSV.DrawCall _drawCallMessage;
	/**
	 * Holds one of the WORLD_* values.
	 */
	int intCurrentWorld = WORLD_STREET;
	/**
	 * Holds a skin hash, not an index, so TOTAL_PRES_SKINS is no bound for it.
	 */
	int intCurrentPresident = HASH_SKIN_BIDEN;
	/**
	 * Field initializers run in the order they are written, so this copies the value already
	 * stored in intCurrentPresident; moving this line above it would leave 0 here.
	 */
	int intMenuPresident = intCurrentPresident;
	//------end-must have-----

	//controls-related
	int buttonStyle = 1;
	boolean buttonEditing = false;

	int intWalkwayStart, intWalkwayEnds;
	int intCurrentShelterItem = 0;

	boolean bFireNuke;
	/*
	 * Indicate sound-music-mute status
	 */
	boolean bPlaySounds = true;
	boolean bPlayMusic = true;
	boolean bPlayingShipSound = false;
	boolean bDisplayingSplash = true;
	boolean bInitialized = false;
	boolean bInitializing = false;
	boolean bOutOfMemory = false;
	boolean bShootThruShelters = false;
	//Cheat Code
	boolean bCodeUsed = false;
	String CheatCode = "";

	int intShelterAwardValue = 0;
	int intShelterOtherValue = 0;
	int intCurrentShelterXpos = 0;
	boolean bPaused = false;
	boolean bGameSarted = false;
	boolean bMainMenu = false;
	int intStartLevel = 1;
	int intScoreMoney = 0;
	int intScoreKills = 0;
	int intScoreEggsKills = 0;
	int intScoreHatchlingsKills = 0;
	int intScoreKillsMoneyAdj = 0;
	int intScoreGame = 0;

	int intScoreGameInRnd = 0;
	String strPlayer;
	int intShotsFiredInRnd;
	int intMoneyInRnd;
	int intAliensKilledInRnd;
	int intAliensHitsInRnd;
	int intAlienEggsKilledInRnd;
	int intAlienEggsSpawned;
	int intAlienHatchlingsKilledInRnd;
	int intAliensCloakedIncrement;
	int intAliensCloakedIncrementCnt;
	/**
	 * This array is null until allocated; if it is indexed by the WEAPON_* ids 0 through 5, it
	 * needs WEAPON_CYCLE_MAX + 1 = 6 slots.
	 */
	int intAmmunitionRemainingByWeapon[];

	/*
	 * joystick thresholds
	 */
	public static final float AXIS_ZERO_BELOW = .1f; // joystick accelerometer ZERO state
	/**
	 * A reading below 0.1 counts as zero and one above 0.25 counts as running; 0.18 falls between
	 * them and is neither.
	 */
	public static final float AXIS_RUN_ABOVE = .25f; // joystick accelerometer RUN state

	/**
	 * This flag is set when the joypad sends a shake event.
	 */
	boolean getShakeCall; //set when joypad shake event is sent
	float soundLevel;
	int touchCount = 0;
	String id0 = "";
	String id1 = "";
	boolean bGplayAutoSignIn;
	boolean bShowingInterstitialAd;
	DatabaseMgr dbMgr;
	DatabaseSystem dbSystem;
	Paint paintHeading;
	Paint paintBody;
	TextBoard tbPlayTips, tbPlayTipsYbtn, tbPlayTipsBbtn;
	String strSavedPlayer, strSavedAccomplishments;
	AnimatedMenuGL amStart, amMain, amGplayAchieve, amGplayLeaders, amGplayControl, amNextLevel, amPresidents, amCustomControls;
	JoypadController joypadMove;
	/**
	 * This stays null until the save dialog is created.
	 */
	Dialog dialogSavePlayer = null;
	TextBoard tbPresMenu;
	EditText editSave;
	float fPresShadowJumpIncrement;
	int screenCenterX, screenCenterY;
	SpriteStatic objButtonMove;
	SpriteStatic objButtonStop;
	SpriteStatic objButtonMelee;
	SpriteAnimatedPhysics objButtonNuke;
	SpriteStatic objButtonAction;
	SpriteStatic objButtonShoot;
	SpriteStatic objButtonCycle;

	//**** SPRITES: Used for viewing objects (enemy, terrain and weapons) ****
	SpriteStatic objScoreHealth;
	SpriteStatic objWalkway;
	SpriteStatic objSubwayEntranceBack;
	SpriteStatic objSubwayEntranceFront;
	SpriteStatic objSkyAtennaMast;
	SpriteStatic objMoon;
	SpriteStatic objCatLadder;
	SpriteStatic objSkybeamJump;
	SpriteStatic objFence;
	SpriteStatic objBuyAmmoHandGun;
	SpriteStatic objBuyAmmoShotGun;
	SpriteStatic objBuyAmmoM16;
	SpriteStatic objBuyAmmoMiniGun;
	SpriteStatic objBuyAmmoRpg;
	SpriteStatic objBuyShotGun;
	SpriteStatic objBuyM16;
	SpriteStatic objBuyMiniGun;
	SpriteStatic objBuyRpg;
	SpriteStatic objBuyFirstAid;
	SpriteStatic objPresCheck;
	SpriteStatic objAlienShip;
	SpriteStatic objAlienShipEnergyBall; //alien-ship's ball weapon
	SpriteAnimatedSkeletal objAlien;
	SpriteAnimatedSkeletal objAlienEggs;
	SpriteAnimatedSkeletal objAlienHatch;
	SpriteAnimatedSkeletal objRollGate;
	SpriteStatic objRollGateFrontLeftPillars;
	SpriteStatic objRollGateFrontRightPillars;
	SpriteStatic objGateKeypad;
	SpriteStatic objGateKeypadPillar;
	SpriteStatic objGateKeysCheck;
	SpriteStatic objCodePaper;
	SpriteStatic objMiscNukeFootball;
	SpriteAnimatedSkeletal objMiscAwards;
	SpriteAnimatedSkeletal objMiscBoxes;
	SpriteAnimatedSkeletal objMiscMailbox;
	SpriteAnimatedSkeletal objMiscBarrels;
	SpriteAnimatedSkeletal objMiscSacks;
	SpriteAnimatedSkeletal objPresident;
	SpriteAnimatedSkeletal objExplosion;
	SpriteStatic objGunShowTable;
	SpriteAnimatedSkeletal objArrows;

	//-------------------------------------STANDARD/FIXED/UPDATABLE OBJECTS-------------------------------------------///
	SpriteStatic objScoreAmmo;
	SpriteStatic objScoreKills;
	SpriteStatic objScoreMoney;
	SpriteStatic objScoreLevel;
	SpriteStatic objBG;
	SpriteStatic spriteIabWindow;
	SpriteStatic spriteIabClose;
	SpriteStatic spriteIab2K;
	SpriteStatic spriteIab6K;
	SpriteStatic spriteIab12K;
	TextBoard textScores;
	TextBoard textCodePaper;
	SpriteAnimatedPhysics spriteMessages;
	SpriteAnimatedPhysics spriteSplash;
	ParticleEffect objParticles;
	ParticleEffect.EmitBuffer ebBullet, ebGusher, ebPresBlood;
	/*
	 * Sprite Objects - GET/SET
	 */
	int intPresXpos; //Pos | Hit Test
	int intPresYpos; //Pos | Hit Test
	int intPresJumpSteps;
	int intPresFacing;

	/*
	 * gameplay - Aliens parameters
	 */
	int intAliensSpawned;
	int intAliensOnGroundMax;
	int intGateSecurityCode;
	int intAlienShipFirePos;
	int intGameStartedCount;

}
