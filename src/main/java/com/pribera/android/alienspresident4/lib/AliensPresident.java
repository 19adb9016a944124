package com.pribera.android.alienspresident4.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribera.android.games.lib.abstracts.ActivityAbstract;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.abstracts.ViewAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.Elements;
import com.pribera.android.games.lib.elements.ParticleEffect.EmitBuffer;
import com.pribera.android.games.lib.elements.ParticleEffect;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.elements.SpriteTextureManager;
import com.pribera.android.games.lib.inputs.JoypadController;
import com.pribera.android.games.lib.misc.DatabaseSystem;
import com.pribera.android.games.lib.misc.RendererGLSV.CallShake;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall.RGBA;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;
import com.pribera.android.games.lib.misc.RendererGLSV;
import com.pribera.android.games.lib.misc.SoundPlayer;
import com.pribera.android.games.lib.misc.TextBoard;
import com.pribera.android.games.lib.misc.TextFormat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the game's shared ids, tuning values and per-instance state, and implements
 * AnimatedMenuGL.MenuListenerGL so that menu events reach this class.
 *
 * <p>Game logic plus menu listener; the state lives in the fields below and changes through
 * lifecycle, key, ad and activity-result callbacks.
 */
public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL
{

	// vars needed for collisions
	public static final int HASH_BB_TORSO = -1391913676;
	/**
	 * Each hash is a final int used as an identifier, so no two of these names should share a
	 * value, or a lookup by value can't tell them apart.
	 */
	public static final int HASH_BB_FEET = -322422195;
	public static final int HASH_BB_AIM = -1395878714;
	public static final int HASH_BB_KNEES = -1400268079;
	public static final int HASH_BB_POSE = -322114256;
	public static final int HASH_BB_CLUB = -322504363;

	public static final int HASH_BB_ATTACK = -738945241;
	public static final int HASH_BB_DOOR = -322471859;
	public static final int HASH_BB_HAND_FAR = -1993828250;

	public static final int HASH_BB_WAIST = -1389568831;
	public static final int HASH_BB_BLOCKER = -778545925;
	//Hashes
	public static final int HASH_BB_HEAD = -322362753;
	public static final int HASH_BB_HAND_NEAR = -1678891847;

	public static final int HASH_SKIN_FDR = 101236;
	public static final int HASH_SKIN_JFK = 105135;
	public static final int HASH_SKIN_LINCOLN = 176857343;
	public static final int HASH_SKIN_WHITE = 113101865;
	public static final int HASH_SKIN_BIDEN = 93732454;

	/**
	 * Computed at class load from the lowercased name, unlike the literal values that follow, so
	 * this one tracks the string.
	 */
	/*
	 * Hash (key) codes of the president's animations
	 */
	public static final int HASH_ANIM_IDLE = "idle".toLowerCase().hashCode();
	public static final int HASH_ANIM_RUN = 113291;
	public static final int HASH_ANIM_JUMPOVER = 685010501;
	public static final int HASH_ANIM_JUMPSHELTER = 612387284;
	public static final int HASH_ANIM_HIT1 = 3202814;
	public static final int HASH_ANIM_HIT_BODY = 1843410117;
	public static final int HASH_ANIM_HIT_HEAD = -1711190073;
	public static final int HASH_ANIM_HITDOWN = -1320907314;
	public static final int HASH_ANIM_HITDOWN_DIE = 1035577999;
	public static final int HASH_ANIM_DEAD_DOWN_IDLE = 1556034358;
	public static final int HASH_ANIM_HIT_BODY_DIE = 1705704966;
	public static final int HASH_ANIM_HIT_HEAD_DIE = 367183880;
	public static final int HASH_ANIM_HIT_RPG_DIE = -1105770370;

	public static final int HASH_ANIM_ATTACK1 = -675357975;
	public static final int HASH_ANIM_ATTACK2 = -675357974;
	public static final int HASH_ANIM_ATTACK3 = -675357973;
	public static final int HASH_ANIM_DEAD_BODY_IDLE = 1084500445;
	public static final int HASH_ANIM_DEAD_HEAD_IDLE = -1754947557;
	public static final int HASH_ANIM_DEAD_NUKED_IDLE = -1929936341;
	public static final int HASH_ANIM_DEAD_NUKED2_IDLE = -995889847;
	public static final int HASH_ANIM_WALK = 3641801;
	public static final int HASH_ANIM_WALK_CLOAK = 1393399258;
	public static final int HASH_ANIM_WEAPON_SGUNIDLE = 378024212;
	public static final int HASH_ANIM_WEAPON_SGUNSHOOT = -1156793633;
	public static final int HASH_ANIM_WEAPON_MGUNIDLE = -74064147;
	public static final int HASH_ANIM_WEAPON_MGUNSHOOT = 2008336422;
	public static final int HASH_ANIM_WEAPON_MINIIDLE = -20263715;
	public static final int HASH_ANIM_WEAPON_MINISHOOT = -618817482;
	public static final int HASH_ANIM_WEAPON_GLIDLE = -911407166;
	public static final int HASH_ANIM_WEAPON_GLSHOOT = 1820506609;

	public static final int HASH_ANIM_WEAPON_HGUNIDLE = 931102323;
	public static final int HASH_ANIM_WEAPON_HGUNSHOOT = -1191241376;
	public static final int HASH_ANIM_WEAPON_HGUNJSHOOT = 791021938;

	public static final int HASH_ANIM_WEAPON_CLUBIDLE = -1980197024;
	public static final int HASH_ANIM_WEAPON_CLUBSHOOT = 4932991;

	public static final int HASH_SKIN_PUDIN = 107019364;
	public static final int HASH_SKIN_TRUMP = 110640538;
	public static final int HASH_SKIN_GWBUSH = -1233230120;
	public static final int HASH_SKIN_OBAMA = 105527042;
	public static final int HASH_SKIN_HCLINTON = 1724509661;
	public static final int HASH_SKIN_BERNIE = -1392529637;
	public static final int HASH_SKIN_BCLINTON = -142417757;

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
	//position of the highest walkway object
	public int WALKWAY_TOP;
	public int PRES_TOP;
	/**
	 * Used as the base for the sign-in button's y in initMenus, so any change must come before
	 * that call.
	 */
	//offset top/bottom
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
	//games mechanics
	public int BOARD_MESSAGE_WINDOW_LEFT = 40;
	public int BOARD_MESSAGE_WINDOW_TOP = 20;
	public float ALIEN_SHIP_FIRE_SPEED_X = 2.0f;
	public float ALIEN_SHIP_FIRE_SPEED_Y = 2.0f;
	/**
	 * Every world except nuked street and gun show overwrites this and ALIEN_YPOS_STEP, so those
	 * two keep the previous world's values.
	 */
	//size of Y pits for alien hatching
	/**
	 * Aliens are placed in a band of ALIEN_YRANGE_MAX below the walkway, in steps of about
	 * ALIEN_YPOS_STEP.
	 */
	//vertical spread for placements
	public int ALIEN_YRANGE_MAX = 110;
	public int ALIEN_YPOS_STEP = 10;
	// walking speed of the president
	/*
	 * base walking speed of the president
	 */
	//Movement speeds here
	public float WALK_SPEED_PRES = 2.0f;
	public float WALK_SPEED_PRES_ADJ = 1.0f;
	//default alien walk speed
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
	/**
	 * The street world draws the moon at this scale, and skybeam draws it at 1.5 times this.
	 */
	float _fScaleWorldFraction = 1.0f;
	/**
	 * Static, so every instance shares one generator; it is null until something assigns it.
	 */
	/**
	 * Static and replaced by each new instance through initRandom, so every instance shares the
	 * most recently created generator.
	 */
	/**
	 * Shared by all instances and reseeded from the clock in several places, so layouts are not
	 * repeatable.
	 */
	public static Random random;
	//shows messages
	TextBoard tbRadioComm;

	//animated menu from the pause menu, used to position the code paper
	AnimatedMenuGL amOptions, amPause;
	// Dynamic Objects
	boolean adjScoreboard = false;
	SpriteTextureManager texturesMenu;
	// - textures for gplus menu
	SpriteTextureManager texturesMenuGplus;
	//gl
	SpriteTextureManager texturesCommon;
	SpriteTextureManager texturesWorldMisc;
	SpriteTextureManager texturesWalkway;
	SpriteTextureManager messageTextures;

	//Game Variations
	// levels variables
	/**
	 * Difficulty 1 makes the gate code two digits; any other value makes it four.
	 */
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
	//{ Global Vars Type 1:Sprites 2:Managers 3:Text
	//holds the shelter models
	SpriteAnimatedSkeletal spriteShelters;

	SpriteTextureManager texturesStore;

	//Game Status / Game Play -----------------------------------------
	// Only used when needed
	SpriteAnimatedPhysics objNukeExplosion;
	float _fWorldFade = 0.0f;
	//DrawCall - Drawing objects
	RendererGLSV.DrawCall _drawCallFade;
	RendererGLSV.DrawCall _drawCallMessage;
	/**
	 * Holds one of the WORLD_* values.
	 */
	//WorldInfo Variables//
	int intCurrentWorld = WORLD_STREET;
	/**
	 * Holds a skin hash, not an index, so TOTAL_PRES_SKINS is no bound for it.
	 */
	/**
	 * Holds the value passed in the ".preshash" extra, not an index.
	 */
	int intCurrentPresident = HASH_SKIN_BIDEN;
	/**
	 * Field initializers run in the order they are written, so this copies the value already
	 * stored in intCurrentPresident; moving this line above it would leave 0 here.
	 */
	int intMenuPresident = intCurrentPresident;
	//------end-must have-----

	//controls-related
	// 0-standard 2-Custom
	int buttonStyle = 1;
	boolean buttonEditing = false;

	//walkway
	int intWalkwayStart, intWalkwayEnds;
	//shelter item the player is near
	//Shelter Variables//
	int intCurrentShelterItem = 0;

	boolean bFireNuke;
	/*
	 * Indicate sound-music-mute status
	 */
	// Game controls
	boolean bPlaySounds = true;
	boolean bPlayMusic = true;
	boolean bPlayingShipSound = false;
	boolean bDisplayingSplash = true;
	// Initialization values
	boolean bInitialized = false;
	boolean bInitializing = false;
	boolean bOutOfMemory = false;
	boolean bShootThruShelters = false;
	//Cheat Code
	//Nuke Variables//
	boolean bCodeUsed = false;
	String CheatCode = "";

	//amount awarded by the shelter item
	int intShelterAwardValue = 0;
	//other value discovered in the shelter ie-bonus or special power
	int intShelterOtherValue = 0;
	//x position of the current shelter item
	//current shelter x pos
	int intCurrentShelterXpos = 0;
	boolean bPaused = false;
	boolean bGameSarted = false;
	boolean bMainMenu = false;
	/**
	 * On level 1, breaking a box or barrel removes the matching play tip.
	 */
	//level to start game at
	//first level
	//level the game starts at
	int intStartLevel = 1;
	//the amount of money being scored by the player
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
	//interval at which we add a cloaked alien
	int intAliensCloakedIncrement;
	int intAliensCloakedIncrementCnt;
	/**
	 * This array is null until allocated; if it is indexed by the WEAPON_* ids 0 through 5, it
	 * needs WEAPON_CYCLE_MAX + 1 = 6 slots.
	 */
	// 1 shotgun, 2 m16, 3 minigun, 4 rpg
	/**
	 * Rounds left per weapon, indexed 0 handgun, 1 shotgun, 2 m16, 3 minigun, 4 rpg, the same
	 * index stored as the owned marker on each gun's buy button.
	 */
	/**
	 * Indexed by weapon 0 to 4. The ammo codes write all five, so the array needs at least that
	 * length.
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
	/**
	 * 0 means no finger is down; release handling stops firing and movement on it.
	 */
	int touchCount = 0;
	String id0 = "";
	String id1 = "";
	boolean bGplayAutoSignIn;
	boolean bShowingInterstitialAd;
	DatabaseMgr dbMgr;
	// - settings database
	DatabaseSystem dbSystem;
	//SceneCanvas
	Paint paintHeading;
	Paint paintBody;
	TextBoard tbPlayTips, tbPlayTipsYbtn, tbPlayTipsBbtn;
	String strSavedPlayer, strSavedAccomplishments;
	//{ Menu Global pointers
	///BUILDS AND SETS MENU//////////
	// - menu item for in game;
	// Menu Objects
	AnimatedMenuGL amStart, amMain, amGplayAchieve, amGplayLeaders, amGplayControl, amNextLevel, amPresidents, amCustomControls;
	// Touch Controller objs
	//core objects here
	JoypadController joypadMove;
	/**
	 * This stays null until the save dialog is created.
	 */
	// Window pointers
	Dialog dialogSavePlayer = null;
	TextBoard tbPresMenu;
	EditText editSave;
	float fPresShadowJumpIncrement;
	// world vars
	//screen values
	int screenCenterX, screenCenterY;
	// Fixed Position Objects
	SpriteStatic objButtonMove;
	SpriteStatic objButtonStop;
	SpriteStatic objButtonMelee;
	SpriteAnimatedPhysics objButtonNuke;
	SpriteStatic objButtonAction;
	//Buttons Sprites and Animated //
	SpriteStatic objButtonShoot;
	SpriteStatic objButtonCycle;

	//**** SPRITES: Used for viewing objects (enemy, terrain and weapons) ****
	SpriteStatic objScoreHealth;
	SpriteStatic objWalkway;
	SpriteStatic objSubwayEntranceBack;
	// scene variables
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
	//collision check object for the president
	SpriteStatic objPresCheck;
	SpriteStatic objAlienShip;
	SpriteStatic objAlienShipEnergyBall; //alien-ship's ball weapon
	//class objects
	SpriteAnimatedSkeletal objAlien;
	SpriteAnimatedSkeletal objAlienEggs;
	SpriteAnimatedSkeletal objAlienHatch;
	SpriteAnimatedSkeletal objRollGate;
	SpriteStatic objRollGateFrontLeftPillars;
	SpriteStatic objRollGateFrontRightPillars;
	// Object dealing with Buttons/Controls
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
	//Object here
	// Skeletal Sprite
	//the president model
	SpriteAnimatedSkeletal objPresident;
	SpriteAnimatedSkeletal objExplosion;
	SpriteStatic objGunShowTable;
	SpriteAnimatedSkeletal objArrows;

	//-------------------------------------STANDARD/FIXED/UPDATABLE OBJECTS-------------------------------------------///
	SpriteStatic objScoreAmmo;
	SpriteStatic objScoreKills;
	SpriteStatic objScoreMoney;
	SpriteStatic objScoreLevel;
	// Paint Objects
	SpriteStatic objBG;
	//IAP store here
	// Misc Sprites
	SpriteStatic spriteIabWindow;
	SpriteStatic spriteIabClose;
	SpriteStatic spriteIab2K;
	SpriteStatic spriteIab6K;
	SpriteStatic spriteIab12K;
	TextBoard textScores;
	TextBoard textCodePaper;
	//Obj containers and animation vars
	//all messages to render
	SpriteAnimatedPhysics spriteMessages;
	// Sprite splash objects
	SpriteAnimatedPhysics spriteSplash;
	//Particles here
	ParticleEffect objParticles;
	ParticleEffect.EmitBuffer ebBullet, ebGusher, ebPresBlood;
	/*
	 * Sprite Objects - GET/SET
	 */
	//cache President x position
	int intPresXpos; //Pos | Hit Test
	//cache President y position
	int intPresYpos; //Pos | Hit Test
	//President Variables//
	int intPresJumpSteps;
	/**
	 * Set from the direction in loopTask when the joystick stops: direction 1 gives 0 and
	 * direction -1 gives 1.
	 */
	int intPresFacing;

	/*
	 * gameplay - Aliens parameters
	 */
	int intAliensSpawned;
	//max number of aliens on the ground at once
	/**
	 * Cheats set this to -1 to stop ground aliens.
	 */
	int intAliensOnGroundMax;
	//for gate
	//code required to open the gate
	int intGateSecurityCode;
	int intAlienShipFirePos;
	int intGameStartedCount;


	//Activity Context objects and screen vars
	ActivityAbstract _mainActivity;
	String androidVersionCode;
	float androidVersion;
	RendererGLSV.DrawCall _dcJoy = new RendererGLSV.DrawCall();

	int intNextMiscAward = 1;

	ArrayList<SpriteAnimatedSkeletal> arObjPres = new ArrayList<SpriteAnimatedSkeletal>();
	int intWorldTop = 0;
	//currently selected weapon equipped
	//Weapons Variables//
	// - 0:pistol, 1:shotgun, 2:m16, 3:minigun, 4:rpg
	int intCurrentWeapon = 0;
	//the current gun weapon of the president
	/**
	 * Last weapon other than 5, so that leaving weapon 5 (club) or jumping can go back to it.
	 */
	int intCurrentGunWeapon = 0;
	int intTeleportCycle = 0;
	int intAlienSoundDeadCycle = 0;
	int intAlienSoundPlaceCycle = 0;
	boolean bCheatAlienNoAttack = false;
	//Options Variables//
	boolean bPresJumping = false;
	//president in shelter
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
	//health for the president
	/**
	 * 100 in normal play. The health codes raise it to 10000.
	 */
	int intPresHealth = 100;
	/**
	 * Copied from WALK_SPEED_ALIEN_DEFAULT at construction; that field must stay declared above
	 * this one or the copy reads 0.
	 */
	/**
	 * Base alien walk speed for the level, set by setAlienLevel and reset by setLevel.
	 */
	float intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT;
	int intAlienYposPlacementAdj = 1;
	int intCurrentFlashStep = 0;
	// store data
	//is the player in the store
	//are we in the store? if so, do certain things
	boolean bInStore = false;
	boolean bSecCodeEntered = false;
	boolean bFlash = false;
	//-1 = no blood showing
	/**
	 * -1 means no hit yet this sequence, so the first increment yields 0.
	 */
	int intCurrentBloodShot = -1;
	boolean bIsPlayingMusic = false;
	long longPlaceAliensDelta = 0L;
	long longNukeFbAnimationDelta = 0L;
	boolean exitProcessed = false;
	//game data
	int gameType = 0;

	/**
	 * Codes 40, 48 and 41 come from outside this class; 48 acts only during a game and 41 only
	 * while bInStore is set.
	 */
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			if (msg.what == HANDLER_SHOW_SAVE_DIAGLOG){
				ShowSaveDialog();
			}else if (msg.what == HANDLER_SHOW_CHEAT_DIAGLOG){
				if (bGameSarted){
					ShowCheatDialog();
				}
			}else if (msg.what == HANDLER_SHOW_LEVEL_DIAGLOG && bInStore){
				ShowLevelDialog();
			}
		}
	};
	
	// Main object pointers
	MainView _mainView;
	//{ Main class/Handlers pointers
	Context _context;
	boolean isDebuggable; 
	
	Vibrator vibrator;
	
	
	// holds available presidents
	// Objects for Presidents For Purchase
	ArrayList<HashMap<String, String>> arPresidents;

	
	// - sound player
	public SoundPlayer soundPlayer;
	public SoundPlayer soundPlayerMiniGun;
	public SoundPlayer playerAlienFighter;

	//vars for screen
	//{ MAIN SCREEN PROPERTIES
	//run-time vars
	int screenWidth;
	int screenHeight;

	//DrawCall vars for ShakeCall scene shake
	RendererGLSV.CallShake _shake;
	RendererGLSV.DrawCall _drawShake;
	ArrayList<HashMap<String, Long>> listCanvasDrawOrder;
	ArrayList<RendererGLSV.DrawCall> drawCalls;
	// Secondary object pointers
	public LoopTask loopTask;


	public static void initRandom() {
		random = new Random() ;
	}

	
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
	    		// Leaves button editing and returns to options.
	    		if (this.amCustomControls.getVisible()){
	    	    			
	    			amCustomControls.setVisible(false);
	    			buttonEditing = false;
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
		if (requestCode == SUB_ACTIVITY_REQUEST_SAVEDGAME){
		    if (resultCode == 1){
			    	
		    		strSavedPlayer = data.getExtras().getString(ACTIVITY_EXTRAS_PLAYER);
			    	// The default save name is never adopted as the player name.
			    	if (strSavedPlayer.compareTo("My Saved Game") != 0){
			    		strPlayer = strSavedPlayer;
			    	}
			    	
			        if (data.getAction().compareTo("playgame")==0) {
			        		       	
			        		// Anything but "easy" (any case) or a missing value leaves difficulty
			        		// 0.
			        		intDifficulty = 0;
			        		String strDiff = data.getExtras().getString(ACTIVITY_EXTRAS_DIFF);			        		
			        		String strLevel = data.getExtras().getString(ACTIVITY_EXTRAS_LEVEL);			        		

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
			    
		} else if (requestCode == SUB_ACTIVITY_REQUEST_STOREPRES){
			if (resultCode == 1){
				
			    if (data.getAction().compareTo("pressel")==0) {
			    	
			    	intCurrentPresident = data.getExtras().getInt(KEY_PRESHASH);
			    	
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
		
		amOptions.setCommandIsChecked(MENU_OPTIONS_BUTTONS_1, (buttonStyle == 0));
		amOptions.setCommandIsChecked(MENU_OPTIONS_BUTTONS_2, (buttonStyle == 1));
		amOptions.setCommandIsChecked(MENU_OPTIONS_BUTTONS_C, (buttonStyle == 2));
		
		amOptions.setCommandIsChecked(MENU_OPTIONS_MUSIC, bPlayMusic);
		amOptions.setCommandIsChecked(MENU_OPTIONS_EFFECT, bPlaySounds);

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
    	
		if (scaleWidth>0&&scaleHeight>0){
			
    		return Bitmap.createScaledBitmap(bitmapLoaded, scaleWidth, scaleHeight, true);			
			
		}else{
			return Bitmap.createScaledBitmap(bitmapLoaded, (int)(bitmapLoaded.getWidth()*scaleVal), (int)(bitmapLoaded.getHeight()*scaleVal), true);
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

	/**
	 * Rebuilds the scene for intCurrentWorld. It clears the texture-change flag, starts the fade
	 * at 250 and hides every menu before any world-specific step runs.
	 */
	private void loadWorld(GL10 gl) {

		//unset the texture change flag
		bChangeWorldTextures = false;

		//draw the fade screen
		_fWorldFade = 250.0f;

		//reset president jump values
		this.ResetPresJumpValues();

		objAlien.removePlacementAll();
		objAlienHatch.removePlacementAll();

		objSkybeamJump.removePlacementAll();
		objSkyAtennaMast.removePlacementAll();

		amStart.setVisible(false);
		amPresidents.setVisible(false);
		amGplayControl.setVisible(false);
		amGplayLeaders.setVisible(false);
		amGplayAchieve.setVisible(false);


		//reset shelter
		spriteShelters.setScaleDrawAll(1.0f);


		//award nuke
		if ((intStartLevel % 5 != 0) || (objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0) == 1) || intStartLevel > 20) {

			// The nuke award appears only on levels 5, 10, 15 and 20, and only while the nuke
			// button's OTHER value is not 1. Otherwise every award placement is dropped.
			objMiscAwards.removePlacementAll();

		} else {

			// On award levels, the type-4 awards are only hidden here. Street and subway show them
			// again further down, while skybeam and gun show leave them hidden.
			for (int i = 0; i < objMiscAwards.getMaxItems(); i++) {
				if (objMiscAwards.getVisible(i) && objMiscAwards.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, i) == 4) {
					objMiscAwards.setVisible(i, false);
				}
			}
		}

		objArrows.setVisible(0, true);

		//levels 4 and 9 unlock the alien's direction
		if (intStartLevel == 4 || intStartLevel == 9) {

			// This only unlocks the alien's direction. Nothing in this method locks it again.
			objAlien.setLockDirection(false);
		}


		//current walkway X offset, applied to the new placements
		int intXPosOffset = (int) objWalkway.getXpos(0);

		//placement count grows every three levels
		int intHatchScale = 21 + (intStartLevel / 3);


		// This only asks the VM to collect garbage before the texture atlases are swapped. It does
		// not force a collection.
		System.gc();


		// The default branch covers world 0 and any world number not listed below, so all of them
		// build the street.
		switch (intCurrentWorld) {
			default: //street

				objCatLadder.setVisible(0, true);
				objCatLadder.setVisible(1, false);

				objRollGate.setVisible(0, true);

				objRollGateFrontLeftPillars.removePlacement(1);
				objRollGateFrontRightPillars.removePlacement(1);

				objRollGateFrontLeftPillars.setVisible(0, true);
				objRollGateFrontRightPillars.setVisible(0, true);

				objGateKeypadPillar.setVisible(0, true);


				objMoon.setVisible(0, true);
				objMoon.setVisible(1, false);
				objMoon.setScaleDrawAll(_fScaleWorldFraction);

				//set backgrounds
				objBG.removePlacementAll();
				// intXPosOffset was read before this clear. Reading objWalkway.getXpos(0) after it
				// would lose the current pan.
				objWalkway.removePlacementAll();


				texturesWorld.changeTextureXmlAtlas(gl, R.drawable.avp3_bg_street_gl, R.raw.avp3_bg_street_gl, 1.0f);

				//bg_capitol_hd
				objBG.assignTexture(texturesWorld.getTextureDetails("bg_capitol_hd"), null);


				//walkway_street_hd
				texturesWalkway.changeTextureXmlAtlas(gl, R.drawable.avp3_walkway_street_gl, R.raw.avp3_walkway_street_gl, 1.0f);

				objWalkway.assignTexture(texturesWalkway.getTextureDetails("walkway_street_hd"), null);


				// The half-width is divided as an int before the cast. With screenWidth 1280 and a
				// background 1024 wide, the first copy sits at -192 and the mirrored second copy
				// at 832.
				objBG.spawnPlacement(((float) (screenWidth / 2) - objBG.getWidth()) / 2.0f, 0.0f, 0.92f);

				objBG.spawnPlacement(((float) (screenWidth / 2) - objBG.getWidth()) / 2.0f + objBG.getWidth(), 0.0f, 0.92f);
				objBG.setdrawMirrorSprite(1, true);

				this.setWorldPlacements(objWalkway, intHatchScale, 0.0f, screenHeight - objWalkway.getHeight(), 0.9f, false);

				//set walkway PAN offsets (so it doesn't jump)
				for (int i = 0; i < objWalkway.getCurrentItemsCount(); i++) {

					objWalkway.setXpos(i, objWalkway.getXpos(i) + intXPosOffset);
				}


				//calc the Y range max of egg droppage by WALKWAY
				ALIEN_YRANGE_MAX = screenHeight - WALKWAY_TOP;

				// With screenHeight 720 and WALKWAY_TOP 500, the range is 220 and the step is 22.
				ALIEN_YPOS_STEP = ALIEN_YRANGE_MAX / 10;


				// The shelters sit 14.5% of the walkway height below the first walkway's top. For
				// a walkway 200 high, that is y + 29.
				float fNukeWallHeight = objWalkway.getYpos(0) + objWalkway.getHeight() * 0.145f;

				objCodePaper.setVisible(0, true);
				textCodePaper.setVisible(0, true);
				textCodePaper.setVisible(1, true);


				for (int i = 0; i < spriteShelters.getCurrentItemsCount(); i++) {
					spriteShelters.setYpos(i, fNukeWallHeight);
					spriteShelters.setVisible(i, true);
					spriteShelters.setBoneColor(i, -634331090, 0);
				}

				//reset objAlienEggs hatch blocks
				for (int i = 0; i < MISC_ITEMS_MAX; i++) {
					objAlienEggs.setVisible(i, true);

					objMiscBarrels.setVisible(i, true);
					objMiscBoxes.setVisible(i, true);
					objMiscMailbox.setVisible(i, true);
					objMiscSacks.setVisible(i, true);
				}


				//award nukes
				if ((this.intStartLevel % 5 == 0) && (this.objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0) != 1) && this.intStartLevel <= 20) {

					for (int i = 0; i < objMiscAwards.getMaxItems(); i++) {

						if (objMiscAwards.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, i) == 4) {
							objMiscAwards.setVisible(i, true);
						}
					}

				}


				for (int i = 0; i < objFence.getCurrentItemsCount(); i++) {
					objFence.setVisible(i, true);
				}

				objSubwayEntranceBack.setVisible(0, true);
				objSubwayEntranceFront.setVisible(0, true);

				// On the street, the football stays hidden once its MISC value is above 1. Skybeam
				// shows it only for values 1 and 2.
				if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) > 1) {
					objMiscNukeFootball.setVisible(0, false);
				}

				objAlien.removePlacementAll();

				break;


			case WORLD_SKYBEAM:

				ResetPresident();

				if (this.intStartLevel == STARTLEVEL_STORY_SKYBEAM_LEVEL) {
					// Only level 9 resets the alien level on entering skybeam.
					this.setAlienLevel(this.intStartLevel);
				}

				objArrows.setVisible(0, false);

				objCatLadder.setVisible(0, false);
				objCatLadder.setVisible(1, true);

				objSubwayEntranceBack.setVisible(0, false);
				objSubwayEntranceFront.setVisible(0, false);

				objRollGate.removePlacement(1);

				objRollGateFrontLeftPillars.removePlacement(1);
				objRollGateFrontRightPillars.removePlacement(1);

				objRollGate.setVisible(0, false);

				objRollGateFrontLeftPillars.setVisible(0, false);
				objRollGateFrontRightPillars.setVisible(0, false);

				objGateKeypadPillar.setVisible(0, false);


				objMoon.setVisible(0, false);
				objMoon.setVisible(1, true);
				objMoon.setScaleDrawAll(_fScaleWorldFraction * 1.5f);


				//set backgrounds
				objBG.removePlacementAll();
				objWalkway.removePlacementAll();


				texturesWorld.changeTextureXmlAtlas(gl, R.drawable.avp3_bg_skybeam_gl, R.raw.avp3_bg_skybeam_gl, 1f);

				//bg_skybeam
				objBG.assignTexture(texturesWorld.getTextureDetails("bg_skybeam_hd"), null);


				//walkway_skybeam_hd
				texturesWalkway.changeTextureXmlAtlas(gl, R.drawable.avp3_walkway_skybeam_gl, R.raw.avp3_walkway_skybeam_gl, 1f);

				objWalkway.assignTexture(texturesWalkway.getTextureDetails("walkway_skybeam_hd"), null);


				objBG.spawnPlacement((screenWidth - objBG.getWidth()) / 2, 0.0f, 0.92f);

				this.setWorldPlacements(objWalkway, intHatchScale * 2, 0.0f, screenHeight - objWalkway.getHeight(), 0.9f, true);

				//set walkway PAN offsets (so it doesn't jump)
				for (int i = 0; i < objWalkway.getCurrentItemsCount(); i++) {

					objWalkway.setXpos(i, objWalkway.getXpos(i) + intXPosOffset);
				}


				//SKYBEAM JUMP DOORS
				setWorldPlacements(objSkybeamJump, intHatchScale * 6, 0, objWalkway.getYpos(0) + objWalkway.getHeight() * 0.04f,
						objWalkway.getZpos(0) - 0.01f, true);

				//calculate jump door popups
				Elements.Collider presJumpInner = objPresident.getColliderBB(0, HASH_BB_TORSO, 0, false);

				// Every seventh door from index 14 becomes a jump door, and the last 10 doors
				// never do. With 130 doors, that gives 14, 21 and so on up to 119.
				for (int i = 14; i < objSkybeamJump.getCurrentItemsCount() - 10; i = i + 7) {


					objSkybeamJump.setdrawAltSprite(i, true);
				}


				for (int i = 0; i < objSkybeamJump.getCurrentItemsCount(); i++) {

					objSkybeamJump.setXpos(i, objSkybeamJump.getXpos(i) + intXPosOffset);


					// The collider box is shifted left by 35% of a door width before the X-overlap
					// test.
					Elements.Collider skyBeamHit = objSkybeamJump.getColliderBox(i, (float) -objSkybeamJump.getWidth() * 0.35f, 0.0f);

					//move a door that sits under the president two placements back
					if (Elements.Collider.collisionCheckAxisX(presJumpInner, skyBeamHit) && objSkybeamJump.getdrawAltSprite(i)) {

						// A jump door under the president moves two doors back. Jump doors start
						// at index 14, so i - 2 is at least 12. That index was already shifted and
						// checked earlier in this loop.
						objSkybeamJump.setdrawAltSprite(i, false);
						objSkybeamJump.setdrawAltSprite(i - 2, true);
					}


					// This clears each door's OTHER value so that no door carries state over from
					// a previous visit.
					objSkybeamJump.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, i, 0);
					objSkybeamJump.setVisible(i, true);
				}


				// The antenna mast goes one door width left of the middle door. With 130 doors,
				// that is door 65.
				int xpos = objSkybeamJump.getCurrentItemsCount() / 2;

				xpos = (int) (objSkybeamJump.getXpos(xpos) - objSkybeamJump.getWidth());


				this.spawnSpriteItem(objSkyAtennaMast, xpos, (int) (objWalkway.getYpos(0) - objSkyAtennaMast.getHeight() * 0.8428f), 0.61f, 6);


				this.objSkyAtennaMast.setVisible(0, true);


				//propelling NUKE
				objMiscNukeFootball.setVisible(0, false);

				if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == 2) {
					objMiscNukeFootball.setVisible(0, true);
				}

				if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == 1) {
					objMiscNukeFootball.setVisible(0, true);
				}


				//calc the Y range max of egg droppage by WALKWAY
				ALIEN_YRANGE_MAX = (int) (objWalkway.getHeight() * 0.22f);

				// For a walkway 300 high, the range is 66 and the step is 22.
				ALIEN_YPOS_STEP = ALIEN_YRANGE_MAX / 3;


				objCodePaper.setVisible(0, false);
				textCodePaper.setVisible(0, false);
				textCodePaper.setVisible(1, false);

				for (int i = 0; i < spriteShelters.getCurrentItemsCount(); i++) {
					spriteShelters.setVisible(i, false);
				}


				//reset objAlienEggs hatch blocks
				for (int i = 0; i < MISC_ITEMS_MAX; i++) {
					objAlienEggs.setVisible(i, false);
					objMiscBarrels.setVisible(i, false);
					objMiscBoxes.setVisible(i, false);
					objMiscMailbox.setVisible(i, false);
					objMiscSacks.setVisible(i, false);
				}


				for (int i = 0; i < objFence.getCurrentItemsCount(); i++) {
					objFence.setVisible(i, false);
				}


				objExplosion.removePlacementAll();
				objAlien.removePlacementAll();

				break;

			case WORLD_STREET_NUKED:

				int intXOffset = (int) (objWalkway.getXpos(0));

				objBG.removePlacementAll();
				objWalkway.removePlacementAll();


				texturesWorld.changeTextureXmlAtlas(gl, R.drawable.avp3_bg_street_nuked_gl, R.raw.avp3_bg_street_nuked_gl, 1.0f);

				//bg_capitol_nuked
				objBG.assignTexture(texturesWorld.getTextureDetails("bg_capitol_nuked_hd"), null);


				//walkway_street_nuked
				texturesWalkway.changeTextureXmlAtlas(gl, R.drawable.avp3_walkway_street_nuked_gl, R.raw.avp3_walkway_street_nuked_gl, 1.0f);

				objWalkway.assignTexture(texturesWalkway.getTextureDetails("walkway_street_nuked_hd"), null);


				objBG.spawnPlacement(((float) (screenWidth / 2) - objBG.getWidth()) / 2.0f, 0.0f, 0.92f);
				objBG.spawnPlacement(((float) (screenWidth / 2) - objBG.getWidth()) / 2.0f + objBG.getWidth(), 0.0f, 0.92f);
				objBG.setdrawMirrorSprite(1, true);

				// The walkway is lowered by 12.75% of its height, and setYposAdj below cancels the
				// same amount. For a height of 200, that is 25.5 each way.
				this.setWorldPlacements(objWalkway, intHatchScale * 2, 0.0f, screenHeight - objWalkway.getHeight() + objWalkway.getHeight() * 0.1275f, 0.9f, false);

				//set walkway PAN offsets
				for (int i = 0; i < objWalkway.getCurrentItemsCount(); i++) {

					objWalkway.setYposAdj(i, -(float) objWalkway.getHeight() * 0.1275f);
					objWalkway.setXpos(i, objWalkway.getXpos(i) + intXOffset);
				}


				objAlienEggs.removePlacementAll();

				objMiscBarrels.removePlacementAll();
				objMiscBoxes.removePlacementAll();
				objMiscMailbox.removePlacementAll();
				objMiscSacks.removePlacementAll();
				objMiscAwards.removePlacementAll();
				objAlienHatch.removePlacementAll();

				objAlienShip.setVisible(0, false);
				objAlienShipEnergyBall.removePlacementAll();
				objMiscNukeFootball.setVisible(0, false);
				// Eggs, misc items and hatches are all removed before the nuked aliens are placed.
				this.PlaceNukedAliensOnGround();

				break;

			case WORLD_GUNSHOW:

				ResetPresident();

				objArrows.setVisible(0, false);

				objMoon.setVisible(0, false);
				objMoon.setVisible(1, false);

				//set backgrounds
				objBG.removePlacementAll();
				objWalkway.removePlacementAll();


				texturesWorld.changeTextureXmlAtlas(gl, R.drawable.avp3_bg_gunshow_gl, R.raw.avp3_bg_gunshow_gl, 1.0f);

				//bg_gunshow
				objBG.assignTexture(texturesWorld.getTextureDetails("bg_gunshow_hd"), null);


				//walkway_gunshow
				texturesWalkway.changeTextureXmlAtlas(gl, R.drawable.avp3_walkway_gunshow_gl, R.raw.avp3_walkway_gunshow_gl, 1.0f);

				objWalkway.assignTexture(texturesWalkway.getTextureDetails("walkway_gunshow_hd50"), null);


				// Gun show always uses six walkway placements, whatever the level. No pan offset
				// is applied to them.
				this.setWorldPlacements(objWalkway, 6, 0.0f, screenHeight - objWalkway.getHeight(), 0.9f, true);

				objBG.spawnPlacement(((float) (screenWidth / 2) - objBG.getWidth()) / 2.0f, 0.0f, 0.92f);
				objBG.spawnPlacement(((float) (screenWidth / 2) - objBG.getWidth()) / 2.0f + objBG.getWidth(), 0.0f, 0.92f);
				objBG.setdrawMirrorSprite(1, true);


				for (int i = 0; i < objFence.getCurrentItemsCount(); i++) {
					objFence.setVisible(i, false);
				}

				objAlien.removePlacementAll();

				break;

			case WORLD_SUBWAY:

				objCatLadder.setVisible(0, false);
				objCatLadder.setVisible(1, false);

				objSubwayEntranceBack.setVisible(0, false);
				objSubwayEntranceFront.setVisible(0, false);

				objRollGate.removePlacement(1);

				objRollGateFrontLeftPillars.removePlacement(1);
				objRollGateFrontRightPillars.removePlacement(1);

				objRollGate.setVisible(0, true);

				objRollGateFrontLeftPillars.setVisible(0, true);
				objRollGateFrontRightPillars.setVisible(0, true);

				objGateKeypadPillar.setVisible(0, true);


				objMoon.setVisible(0, false);
				objMoon.setVisible(1, false);


				//set backgrounds
				objBG.removePlacementAll();
				objWalkway.removePlacementAll();


				texturesWorld.changeTextureXmlAtlas(gl, R.drawable.avp3_bg_subway_gl, R.raw.avp3_bg_subway_gl, 1.0f);

				//bg_subway
				objBG.assignTexture(texturesWorld.getTextureDetails("bg_subway_hd"), null);


				//walkway_subway_hd
				texturesWalkway.changeTextureXmlAtlas(gl, R.drawable.avp3_walkway_subway_gl, R.raw.avp3_walkway_subway_gl, 1.0f);

				objWalkway.assignTexture(texturesWalkway.getTextureDetails("walkway_subway_hd"), null);


				// The background and walkway must get the same count. The loop below copies each
				// walkway X into the background at the same index. At level 1 both counts are 46.
				this.setWorldPlacements(objBG, (intHatchScale * 2) + 4, 0.0f, 0.0f, 0.92f, true);

				this.setWorldPlacements(objWalkway, (intHatchScale * 2) + 4, 0.0f, screenHeight - objWalkway.getHeight(), 0.9f, true);

				//set walkway PAN offsets
				for (int i = 0; i < objWalkway.getCurrentItemsCount(); i++) {

					objWalkway.setXpos(i, objWalkway.getXpos(i) + intXPosOffset);
					objBG.setXpos(i, objWalkway.getXpos(i));
				}


				//calc the Y range max of egg droppage by WALKWAY
				ALIEN_YRANGE_MAX = (int) (screenHeight * 0.88f) - WALKWAY_TOP;

				ALIEN_YPOS_STEP = ALIEN_YRANGE_MAX / 10;


				// Only subway shrinks the shelters. The shared reset near the top sets them back
				// to 1.0 for every other world.
				spriteShelters.setScaleDrawAll(0.9f);


				float fShelterHeight = objWalkway.getYpos(0) - spriteShelters.getHeight() * 0.055f;

				objCodePaper.setVisible(0, true);
				textCodePaper.setVisible(0, true);
				textCodePaper.setVisible(1, true);


				//alternate the shelter animations
				for (int i = 0; i < spriteShelters.getCurrentItemsCount(); i++) {

					spriteShelters.setYpos(i, fShelterHeight);

					spriteShelters.setVisible(i, true);

					// Odd and even shelters get different animations, so neighbouring shelters
					// alternate.
					if (i % 2 != 0) {
						spriteShelters.setAnimationTo(i, 41353972, 0);
					} else {
						spriteShelters.setAnimationTo(i, 1281503831, 0);
					}

				}


				// Dead placements are removed first, and then indexes 0 to 59 are shown again.
				objMiscBarrels.removeDeadPlacements();
				objMiscBoxes.removeDeadPlacements();
				objMiscMailbox.removeDeadPlacements();
				objMiscSacks.removeDeadPlacements();

				//reset objAlienEggs hatch blocks
				for (int i = 0; i < MISC_ITEMS_MAX; i++) {
					objAlienEggs.setVisible(i, true);

					objMiscBarrels.setVisible(i, true);
					objMiscBoxes.setVisible(i, true);
					objMiscMailbox.setVisible(i, true);
					objMiscSacks.setVisible(i, true);
				}


				//award nukes
				if ((this.intStartLevel % 5 == 0) && (this.objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0) != 1) && this.intStartLevel <= 20) {

					for (int i = 0; i < objMiscAwards.getMaxItems(); i++) {

						if (objMiscAwards.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, i) == 4) {
							objMiscAwards.setVisible(i, true);
						}
					}

				}


				for (int i = 0; i < objFence.getCurrentItemsCount(); i++) {
					objFence.setVisible(i, false);
				}


				objAlienShip.setVisible(0, false);
				objAlienShipEnergyBall.removePlacementAll();

				objAlien.removePlacementAll();

				break;
		}


	}


	/**
	 * Places iCount copies of obj in a row, starting at fX and spaced one obj width apart. t is
	 * used as the placement index, which matches only when obj has no earlier placements. With
	 * bAlternateMirror set, every odd copy is mirrored.
	 */
	private void setWorldPlacements(SpriteStatic obj, int iCount, float fX, float fY, float fScale, boolean bAlternateMirror)
	{
		int iWalkLoopCount = 0;
		
		for (int t=0; t < iCount; t++)
		{
			// Same result as the else branch with t = 0.
			if (t==0)
			{
				obj.spawnPlacement((int)fX, (int)fY, fScale);
			}
			else
			{
				obj.spawnPlacement(((int)fX + (obj.getWidth()*t)), (int)fY, fScale);
			}
			
			obj.setYposAdj(t, 0);
			
			if (bAlternateMirror && iWalkLoopCount==1)
			{
				obj.setdrawMirrorSprite(t, true);
			}
			
			iWalkLoopCount++;
			
			if (iWalkLoopCount > 1)
			{
				iWalkLoopCount = 0;
			}
		}
	}
	
	private void initWorldObjects(Context context)
	{
		System.gc();

		objWalkway = new SpriteStatic(70, texturesWalkway.getTextureDetails("walkway_street_hd"), null, this);
		// World scale makes the walkway texture fill 49.5% of the screen height. Example: a 1080
		// px screen and a 270 px texture give 0.495*1080/270 = 1.98.
		_fScaleWorldFraction = ((float)screenHeight * (float)0.495)/(float)objWalkway.getHeight();
		objWalkway.setScaleDrawAll(_fScaleWorldFraction);
		objWalkway.setGlTexParameterMag(GLES20.GL_NEAREST);
		objWalkway.setFilterBitmap(true);

		// 21 walkway segments are bottom-aligned to the screen with no mirroring.
		setWorldPlacements(objWalkway, 21, 0,  (screenHeight - (objWalkway.getHeight())), (float)0.9, false);

		objBG = new SpriteStatic(70, texturesWorld.getTextureDetails("bg_capitol_hd"), null, this);
		
		float fResAdjWidth = 1;
		// Two background copies sit side by side, so together they must span the screen. Example:
		// screenWidth 2400, bg width 500 and world scale 2 give a 2000 px span, so fResAdjWidth
		// becomes 2400/2000 = 1.2.
		if (screenWidth > (objBG.getWidth() * 2) * _fScaleWorldFraction)
		{
			fResAdjWidth = (float)screenWidth / ((float)objBG.getWidth() * 2 * _fScaleWorldFraction);
		}
		
		objBG.setScaleDrawAll(_fScaleWorldFraction * fResAdjWidth);
		objBG.setGlTexParameterMag(GLES20.GL_NEAREST);

		objBG.spawnPlacement(((screenWidth/2) - objBG.getWidth())/2, 0, (float)0.92);
		// The second copy starts one bg width to the right of the first.
		objBG.spawnPlacement((((screenWidth/2) - objBG.getWidth())/2) + objBG.getWidth(), 0, (float)0.92);  //spawn 2 bg's, the second one mirrored

		objBG.setdrawMirrorSprite(1, true);
		
		objMoon = new SpriteStatic(2, texturesWorldMisc.getTextureDetails("world_moon"), null, this);
		objMoon.setScaleDrawAll(_fScaleWorldFraction);

		// Two moon placements are made, and only the first starts visible.
		objMoon.spawnPlacement((int)((float)objBG.getWidth() * (float)1.14), -(int)((float)objBG.getHeight() * (float)0.07), (float)0.9);
		objMoon.spawnPlacement((int)((float)objBG.getWidth() * (float)1.06), 0, (float)0.91);

		objMoon.setVisible(0, true);
		objMoon.setVisible(1, false);

		objSkybeamJump = new SpriteStatic(186, texturesWorldMisc.getTextureDetails("walkway_skybeam_walk_hd"), texturesWorldMisc.getTextureDetails("walkway_skybeam_jump_hd"), this);
		objSkybeamJump.setScaleDrawAll(_fScaleWorldFraction);
		objSkybeamJump.setAutoZorder(true);
		objSkybeamJump.setGlTexParameterMag(GLES20.GL_NEAREST);
		objSkybeamJump.setFilterBitmap(true);

		objSkyAtennaMast = new SpriteStatic(1, texturesWorldMisc.getTextureDetails("world_atenna_mast"), null, this);
		objSkyAtennaMast.setScaleDrawAll(_fScaleWorldFraction);
		objSkyAtennaMast.setAutoZorder(true);

		objFence = new SpriteStatic(60, texturesWorldMisc.getTextureDetails("fence_segment"), null, this);
		objFence.setScaleDrawAll(_fScaleWorldFraction);
		objFence.setAutoZorder(true);

		// Integer division drops the remainder, and +2 adds segments past the right edge. Example:
		// 1920/500 = 3, so 5 segments cover 2500 px.
		int iCountFenceSels = (screenWidth / objFence.getWidth()) + 2;

		for (int j=0; j < iCountFenceSels; j++)
		{
			int iWalkwayWidth = objFence.getWidth() * j;
			// Each fence segment is lifted by 98% of its height above the walkway top, so its
			// bottom overlaps the walkway by 2%.
			objFence.spawnPlacement(iWalkwayWidth, (int)(objWalkway.getYpos(0) - ((float)objFence.getHeight() * (float)0.98)), (float)0.89);
		}

		objCodePaper = new SpriteStatic(1, texturesCommon.getTextureDetails("code_paper"), null, this);
		objCodePaper.setAutoZorder(true);

		// Reads the HD scale that initScaling sets, so initScaling must run first.
		float fAdjWidescreenSupport = _fScaleGameObjectFractionHD;

		float fRatioWH = (float)screenWidth/(float)screenHeight;

		// Only ratios wider than 1.65 get the larger text. For example, 16:9 (1.78) qualifies but
		// 16:10 (1.6) does not.
		if (fRatioWH > 1.65)
		{
			fAdjWidescreenSupport = fAdjWidescreenSupport * 1.2f;
		}

		textCodePaper = new TextBoard(_context, null, 2, screenWidth, screenHeight, fAdjWidescreenSupport);
		textCodePaper.setBoardWidth(objCodePaper.getWidth());

		textCodePaper.setDefaultTextSize(ConvertToScaleGameObjHD(48));
		
		textCodePaper.setDefaultTextColor(0xFFB60404);
		textCodePaper.setDefaultTextAlign(Paint.Align.CENTER);
		
		textCodePaper.setDrawRectType(0);
		textCodePaper.setBoardMargins(0);
		textCodePaper.setTapContinue(false);

		// objRollGate, objPresident, objAlien, objNukeExplosion and the texture managers are used
		// here without being created, so they must exist before this method runs.
		objRollGate.setScaleDrawAll(_fScaleWorldFraction);

		objRollGateFrontLeftPillars = new SpriteStatic(2, texturesWorldMisc.getTextureDetails("rolling_gate_front_left_pillar"), null, this);
		objRollGateFrontLeftPillars.setScaleDrawAll(_fScaleWorldFraction);
		objRollGateFrontLeftPillars.setAutoZorder(true);

		objRollGateFrontRightPillars = new SpriteStatic(2, texturesWorldMisc.getTextureDetails("rolling_gate_front_right_pillar"), null, this);
		objRollGateFrontRightPillars.setScaleDrawAll(_fScaleWorldFraction);
		objRollGateFrontRightPillars.setAutoZorder(true);
		
		//end gate 01

		objGateKeypadPillar = new SpriteStatic(1, texturesCommon.getTextureDetails("roll_gate_01_keypad_post"), null, this);
		objGateKeypadPillar.setAutoZorder(true);

		objGateKeypad = new SpriteStatic(1, texturesCommon.getTextureDetails("roll_gate_01_keypad_h50"), null, this);
		objGateKeypad.setScaleDrawAll((float)3.2);
		objGateKeypad.setDeadCounterMax(18);

		objGateKeypad.spawnPlacement((int)((float)objGateKeypad.getWidth() * (float)0.6), (int)((float)objGateKeypad.getHeight() * (float)0.03), (float)-0.02);
		objGateKeypad.setVisible(0, false);

		objGateKeysCheck = new SpriteStatic(12, texturesCommon.getTextureDetails("keypad_digit_check_h50"), null, this);
		objGateKeysCheck.setScaleDrawAll((float)3.2);

		int iWidthKey = objGateKeysCheck.getWidth();
		int iHeightKey = objGateKeysCheck.getHeight();

		// The keypad must be spawned before this point, because the check grid is offset from
		// placement 0: 15.78% of the keypad width right and 19% of its height down.
		int iKeyYOffset = (int)((float)objGateKeypad.getYpos(0) + ((float)objGateKeypad.getHeight() * (float)0.19));
		int iKeyXOffset = (int)((float)objGateKeypad.getXpos(0) + ((float)objGateKeypad.getWidth() * (float)0.1578));

		int iLoopI = 0;
		
		//4 rows of 3 key checks laid over the keypad
		for (int i=0; i < 4; i++)
		{
			for (int iKeyNums=0; iKeyNums < 3; iKeyNums++)
			{
				iLoopI = objGateKeysCheck.spawnPlacement((iKeyXOffset + (iWidthKey * iKeyNums)), iKeyYOffset + (iHeightKey * i), (float)-0.02);
				objGateKeysCheck.setVisible(iLoopI, false);
			}
		}

		objSubwayEntranceBack = new SpriteStatic(1, texturesWorldMisc.getTextureDetails("world_subway_entrance_back"), null, this);
		objSubwayEntranceBack.setScaleDrawAll(_fScaleWorldFraction);
		objSubwayEntranceBack.setAutoZorder(true);

		objSubwayEntranceFront = new SpriteStatic(1, texturesWorldMisc.getTextureDetails("world_subway_entrance_front"), null, this);
		objSubwayEntranceFront.setScaleDrawAll(_fScaleWorldFraction);
		objSubwayEntranceFront.setAutoZorder(true);

		objCatLadder = new SpriteStatic(2, texturesWorldMisc.getTextureDetails("world_catladder"), null, this);
		objCatLadder.setScaleDrawAll(_fScaleWorldFraction);
		objCatLadder.setAutoZorder(true);
		
		//Particles
		
		RendererGLSV.DrawCall callParticle = new RendererGLSV.DrawCall();
		callParticle.drawType = 4;
		callParticle.textureId = 0;
		callParticle.width = ConvertToScaleGameObjUpToHD((float)3);
		callParticle.height = ConvertToScaleGameObjUpToHD((float)3);

		RendererGLSV.DrawCall callParticleBlood = texturesCommon.getTextureDetails("alien_blood_splash_w", 0);

		ebPresBlood = new ParticleEffect.EmitBuffer(0, 0, 0, 1, (float)objPresident.getHeight() * 0.9f, "DA0F0F");
		ebBullet = new ParticleEffect.EmitBuffer(0, 0, 0, 1, (float)objAlien.getHeight() * 0.84f, "27A10C");
		ebGusher = new ParticleEffect.EmitBuffer(0, 0, 0, 2, (float)objAlien.getHeight() * 0.24f, "27A10C");
		
		objParticles = new ParticleEffect(1200, callParticleBlood, null, this);
		objParticles.configureDefaults((float)0.5);

		objParticles.setDefaultScaleDraw((float)1.95);
		
		objParticles.setParticleSpiky((float)0.01);
		objParticles.setParticleIrreg((float)0.01);
		
		objParticles.setParticleVerts(4);

		objParticles.setAutoZorder(true);

		objAlienShip = new SpriteStatic(2, texturesWorldMisc.getTextureDetails("alien_ship_rebel"), null, this);
		objAlienShip.setScaleDrawAll(2.f);

		objAlienShipEnergyBall = new SpriteStatic(3, texturesCommon.getTextureDetails("energy_ball"), null, this);
		objAlienShipEnergyBall.setAutoZorder(true);

		float fAdjNukeScaleWidth = fResAdjWidth;
		// The explosion is first scaled so its height fills the screen. The width factor starts at
		// the background's width factor, so that stretch still applies when the explosion already
		// covers the screen width.
		float fAdjNukeScaleHeight = (float)screenHeight/(float)objNukeExplosion.getHeight();

		if (screenWidth > (objNukeExplosion.getWidth()) * fAdjNukeScaleHeight)
		{
			fAdjNukeScaleWidth = (float)screenWidth / ((float)objNukeExplosion.getWidth() * fAdjNukeScaleHeight);
		}

		objNukeExplosion.setScaleDrawAll(fAdjNukeScaleHeight * fAdjNukeScaleWidth);
		objNukeExplosion.setCurrentAnimationFrameAlive(0, 0);
	}
	
	private void initScaling()
	{
		float fDpi = _context.getResources().getDisplayMetrics().ydpi;
		// Physical screen height in inches. Example: 1920 px at 480 dpi gives 4.0.
		float fInches = (float)_context.getResources().getDisplayMetrics().heightPixels/fDpi;

		float fResAdj = 1.0f;

		Log.d("AliensPres", "initScaling: dpiY: " + String.valueOf(fDpi) + " - inches Y: " + String.valueOf(fInches) + " - resAdj: " + String.valueOf(fResAdj));

		//compute targeted max memory heap in MB
		Double doubleMaxHeap = (double)Runtime.getRuntime().maxMemory() / (double)1048576;
		
		float fScaleTargetYGameObjectFractionHD = (float)screenHeight * 0.34482756f;

		// Larger screens give objects a smaller share of the height. A heap below 75 MB on screens
		// taller than 1080 px shifts the device into the next smaller tier.
		if (fInches > 5 && (doubleMaxHeap < 75) && (screenHeight > 1080))
		{
			fScaleTargetYGameObjectFractionHD = (float)screenHeight * 0.25862068f;
		}
		else if (fInches > 5 || (fInches > 4 && (doubleMaxHeap < 75) && (screenHeight > 1080)))
		{
			fScaleTargetYGameObjectFractionHD = (float)screenHeight * 0.27586207f;
		}
		else if (fInches > 4)
		{
			fScaleTargetYGameObjectFractionHD = (float)screenHeight * 0.29310346f;
		}
		else if (fInches > 3)
		{
			fScaleTargetYGameObjectFractionHD = (float)screenHeight * 0.31034482f;
		}

		_fScaleControlsHD = 1;
		
		if (fInches > 3.3)
		{
			// Above 3.3 inches, controls shrink as the screen grows. Example: 5 inches gives
			// 2.9/10 = 0.29.
			_fScaleControlsHD = ((float)2.9/((float)2 * fInches));
		}
		
		// Example: 1080 px at 4.5 inches gives 1080*0.29310346/460 ≈ 0.688.
		_fScaleGameObjectFractionHD = fScaleTargetYGameObjectFractionHD/(float)460 * fResAdj;			
		
		float fScaleTargetYGameObjectFraction = (float)screenHeight * 0.35555556f;

		if (fInches > 4)
		{
			fScaleTargetYGameObjectFraction = (float)screenHeight * 0.24444444f;
		}
		else if (fInches > 2.6)
		{
			fScaleTargetYGameObjectFraction = (float)screenHeight * 0.26666668f;
		}

		//scale factor calculation
		_fScaleGameObjectFraction = (fScaleTargetYGameObjectFraction / (float)112);
	}
	
	private void initScalingOrig()
	{
		float fDpi = _context.getResources().getDisplayMetrics().ydpi;
		float fInches = (float)screenHeight/fDpi;

		float fScaleTargetYGameObjectFractionHD = (float)screenHeight * 0.39999998f;
		
		if (fInches > 5)
		{
			fScaleTargetYGameObjectFractionHD = (float)screenHeight * 0.24444444f;
		}
		else if (fInches > 4)
		{
			fScaleTargetYGameObjectFractionHD = (float)screenHeight * 0.2777778f;
		}
		else if (fInches > 3)
		{
			fScaleTargetYGameObjectFractionHD = (float)screenHeight * 0.33333334f;
		}

		_fScaleGameObjectFractionHD = fScaleTargetYGameObjectFractionHD/(float)420;

		float fScaleTargetYGameObjectFraction = (float)screenHeight * 0.35555556f;

		if (fInches > 4)
		{
			fScaleTargetYGameObjectFraction = (float)screenHeight * 0.24444444f;
		}
		else if (fInches > 2.6)
		{
			fScaleTargetYGameObjectFraction = (float)screenHeight * 0.26666668f;
		}

		_fScaleGameObjectFraction = (fScaleTargetYGameObjectFraction / (float)112);
	}
	
	public void initSplashObjects()
	{
		if (bInitialized)
		{
			return;
		}

		// Scaling must be computed first, because the text sizes and the splash atlas scale below
		// read the scale fields.
		initScaling();

		paintBody = new Paint();
		paintBody.setColor(Color.BLUE);

		paintBody.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		paintBody.setTextAlign(Paint.Align.CENTER);  //we will draw our strings centered left/right based on middle of x screen
		paintBody.setTextSize(ConvertToScaleGameObjUpToHD((float)16));

		paintBody.setAntiAlias(true);


		paintHeading = new Paint();
		paintHeading.setColor(Color.BLUE);
		paintHeading.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

		paintHeading.setTextAlign(Paint.Align.CENTER);  //we will draw our strings centered left/right based on middle of x screen
		paintHeading.setTextSize(ConvertToScaleGameObjUpToHD((float)24));
		paintHeading.setAntiAlias(true);
		
		spriteSplash = new SpriteAnimatedPhysics(2, this);
		spriteSplash.addAnimationSpriteAliveXmlAtlas(R.drawable.avp3_splash_gl, R.raw.avp3_splash_gl, null, _fScaleGameObjectFractionHD);
		spriteSplash.setAnimationAliveLoop(true);

		RendererGLSV.DrawCall call = spriteSplash.getTextureAliveInfoBySetName("aliens_logo");

		// spawnPlacement returns the new placement's index, which then selects which placement
		// gets the set name.
		int iLoopNum = spriteSplash.spawnPlacement(screenCenterX - (call.width/2), screenCenterY - (call.height/2), (float)0.2);
		spriteSplash.setCurrentSetnameToDrawAlive(iLoopNum, "aliens_logo", false);

		RendererGLSV.DrawCall callWare = spriteSplash.getTextureAliveInfoBySetName("smudgeware");
		// This sprite is bottom-aligned above the ad banner height, so the banner does not cover
		// it.
		iLoopNum = spriteSplash.spawnPlacement(screenCenterX - (callWare.width/2), (screenHeight - callWare.height - _mainView._activity.getAdHeight()), (float)0.2);
		spriteSplash.setCurrentSetnameToDrawAlive(iLoopNum, "smudgeware", false);
	}

	/**
	 * Indexes 0 to 7 return a president map, and any other index returns null. Callers iterate
	 * upward until they get null. Entries 0 and 1 have an empty SKU and the included text instead
	 * of a price. Entry 5 uses its own skeleton resource.
	 */
	public static HashMap<String, String> addPresMap(Context context, int iItem)
	{
		String strTextIncluded = context.getResources().getString(R.string.TEXT_INCLUDED);

		switch (iItem)
		{
		case 0:
			return addPresMap("Joe Biden", R.drawable.menu_biden, HASH_SKIN_BIDEN, "", strTextIncluded, R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_3, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_full);
		
		case 1:
			return addPresMap("Donald Trump", R.drawable.menu_trump, HASH_SKIN_TRUMP, "", strTextIncluded, R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_9, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_full);
			
		case 2:
			return addPresMap("Barack Obama", R.drawable.menu_obama, HASH_SKIN_OBAMA, "sku_pres_obama", "$0.99", R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_8, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_full);
		case 3: 
			return addPresMap("George W Bush", R.drawable.menu_gwbush, HASH_SKIN_GWBUSH, "sku_pres_gwbush", "$0.99", R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_5, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_full);
		case 4:
			return addPresMap("Bill Clinton", R.drawable.menu_bclinton, HASH_SKIN_BCLINTON, "sku_pres_bclinton", "$0.99", R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_2, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_full);
		case 5:
			return addPresMap("FDR in Wheelchair", R.drawable.menu_fdr, HASH_SKIN_FDR, "sku_pres_fdr", "$0.99", R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_4, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_fdr);
			
		case 6:
			return addPresMap("John F. Kennedy", R.drawable.menu_jfk, HASH_SKIN_JFK, "sku_pres_jfk", "$0.99", R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_6, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_full);
			
		case 7:
			return addPresMap("Abraham Lincoln", R.drawable.menu_lincoln, HASH_SKIN_LINCOLN, "sku_pres_lincoln", "$0.99", R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_7, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_full);
			
		default:
		break;
		}

		return null;
	}

	/**
	 * Every value is stored as a String, so resource ids and the hash must be parsed back to int
	 * by readers.
	 */
	private static HashMap<String, String> addPresMap(String strPresName, int iPicID, int iHashId, String strSKU, String strPrice, int iFullCommon, int iFullSkin, int iFullAtlas, int iFullXml)
	{
		HashMap<String, String> item = new HashMap<String, String>();

		item.put(KEY_PRESIDENT, strPresName);   
		item.put(".price", strPrice);
		item.put(KEY_IMAGE, Integer.toString(iPicID));
		item.put(KEY_PRESHASH, Integer.toString(iHashId));

		item.put(".iabsku", strSKU);

		item.put(KEY_IMGID_COMMON, Integer.toString(iFullCommon));
		item.put(KEY_IMGID_SKIN, Integer.toString(iFullSkin));
		item.put(KEY_ATLASID, Integer.toString(iFullAtlas));
		item.put(KEY_JSONID, Integer.toString(iFullXml));
		
		return item;  //return our finally created map
	}

	public static ArrayList createPresIabArrayList(Context context)
	{
		HashMap<String, String> temp;
		ArrayList<String> list = new ArrayList<String>();

		String strLevelIabSku;
		
		for (int i=0; i < 99; i++)
		{
			// list.size() is used as the index, so each pass asks addPresMap for the next entry.
			// The loop stops at the first null or after 99 entries. Included entries add an empty
			// SKU, which keeps list positions equal to addPresMap indexes.
			temp = addPresMap(context, list.size());

			if (temp == null)
			{
				break;  //no more presidents in the table
			}

			strLevelIabSku = temp.get(".iabsku").toString();

			if (strLevelIabSku == null)
			{
				//no Iab key, this is not a full valid president map, so we stop here
				break;
			}
			
			list.add(strLevelIabSku);
		}

		return list;
	}

	//collects president maps until addPresMap returns null (at most 99)
	public static ArrayList<HashMap<String, String>> createPresArrayList(Context context) {
		ArrayList<HashMap<String, String>> list = new ArrayList<>();
		// Each index is asked for twice and the second result is the one stored, so addPresMap
		// must return the same answer for the same index. Indexes run 0, 1, 2 and so on, because
		// list.size() grows by one per add.
		for (int count = 0; count < 99; count++) {
			// The first null ends the list. Maps after a gap are never reached, and an empty
			// result is possible when index 0 already gives null.
			if (addPresMap(context, list.size()) == null) {
				return list;
			}
			list.add(addPresMap(context, list.size()));
		}
		return list;
	}
	
	//index of the president map with the given hash, 0 if none matches
	private int findPresMapIdx(int presHash) {
		for (int index = 0; index < arPresidents.size(); index++) {
			// Every map needs a numeric ".preshash" string. A missing or non-numeric value makes
			// Integer.valueOf throw NumberFormatException.
			if (Integer.valueOf(arPresidents.get(index).get(KEY_PRESHASH)).intValue() == presHash) {
				return index;
			}
		}
		// A miss returns 0, the same as a match at index 0. On an empty arPresidents, callers that
		// then get(0) throw IndexOutOfBoundsException.
		return 0;
	}
	
	/**
	 * Returns the map's ".price" or defaultText, or "Error" when no map carries presHash. The hash
	 * is tested again because findPresMapIdx falls back to index 0 on a miss.
	 */
	private String findPresMenuText(int presHash, String defaultText) {
		int presIdx = findPresMapIdx(presHash);
		if (Integer.valueOf(arPresidents.get(presIdx).get(".preshash")).intValue() == presHash
				&& Integer.valueOf(arPresidents.get(presIdx).get(".preshash")).intValue() == presHash) {
			//show the price only while it is still a purchase, otherwise the given text
			if (!arPresidents.get(presIdx).get(".price").contains("$") && !defaultText.isEmpty()) {
				return defaultText;
			}
			return arPresidents.get(presIdx).get(".price");
		}
		return "Error";
	}
	
	/**
	 * Loads group poses for seven skins only while bInitialized is false. This method never sets
	 * the flag, so repeated calls load again.
	 */
	private void initializePresGroupPose() {
		if (!bInitialized) {
			loadPresidentBitmapsGroupPose(HASH_SKIN_TRUMP, true, 2);
			loadPresidentBitmapsGroupPose(HASH_SKIN_OBAMA, true, 1);
			loadPresidentBitmapsGroupPose(HASH_SKIN_GWBUSH, true, 2);
			loadPresidentBitmapsGroupPose(HASH_SKIN_BCLINTON, true, 1);
			loadPresidentBitmapsGroupPose(HASH_SKIN_JFK, true, 2);
			loadPresidentBitmapsGroupPose(HASH_SKIN_LINCOLN, true, 1);
			loadPresidentBitmapsGroupPose(HASH_SKIN_FDR, true, 2);
		}
	}
	
	/**
	 * Always returns true. Each call builds a new single-slot sprite and replaces the previous
	 * objPresident.
	 */
	public boolean initializePresidentsObjects(int president) {
		objPresident = new SpriteAnimatedSkeletal(1, this);
		objPresident.setAnimationLoop(true);
		objPresident.setanimateOnlyIfChangedMix(true);
		objPresident.setAutoZorder(true);
		loadPresidentBitmaps(president, true);
		return true;
	}
	
	/**
	 * The speed and range fields are scaled in place, so calling this twice would scale them
	 * twice. The alien default speed stays a fixed 0.15 and is not scaled.
	 */
	public boolean initializeObjects() {
		WALK_SPEED_PRES = ConvertToScaleGameObjUpToHD(WALK_SPEED_PRES);
		WALK_SPEED_PRES_ADJ = ConvertToScaleGameObjUpToHD(WALK_SPEED_PRES_ADJ);
		WALK_SPEED_ALIEN_DEFAULT = 0.15F;
		ALIEN_SHIP_FIRE_SPEED_X = ConvertToScaleGameObjUpToHD(ALIEN_SHIP_FIRE_SPEED_X);
		// Derived from screen height rather than the HD scale. For example, (int)(1080 * 0.025) =
		// 27, so screenHeight must be set before this runs.
		ALIEN_SHIP_FIRE_SPEED_Y = (int) (screenHeight * 0.025F);
		ALIEN_YRANGE_MAX = ConvertToScaleGameObjUpToHD(ALIEN_YRANGE_MAX);
		ALIEN_YPOS_STEP = ConvertToScaleGameObjUpToHD(ALIEN_YPOS_STEP);
		
		dbMgr = new DatabaseMgr(_context);
		dbMgr.open();
		dbSystem = new DatabaseSystem(_context);
		
		// Set before loadSettings, so this value stands only if loadSettings leaves it unchanged.
		intGameStartedCount = 2;
		loadSettings();
		// Uses intCurrentPresident as it stands after loadSettings.
		if (!initializePresidentsObjects(intCurrentPresident)) {
			return false;
		}
		
		soundPlayer.preloadEffect(R.raw.sound_board_instructions);
		soundPlayer.preloadEffect(R.raw.sound_alien_egg_dead_angry);
		
		// Needs screenWidth and screenHeight set. The aspect test divides by screenHeight.
		initTextureObjects();
		
		objAlien = new SpriteAnimatedSkeletal(100, this);
		objAlien.setAnimationLoop(true);
		objAlien.setAutoZorder(true);
		objAlien.addSpritePartsSpineExport(R.drawable.avp3_alien_mesh, R.raw.avp3_alien_mesh_tex, R.raw.avp3_alien_mesh,
				_fScaleGameObjectFractionHD + 0.11F);
		objAlien.setDeadCounterMax(181.0F);
		objAlien.setbRandomSpeed(true);
		objAlien.setMirrorOnDirectionLeft(true);
		objAlien.setDefaultAnimation(HASH_ANIM_WALK);
		objAlien.setDefaultSpriteSkin(3143222);
		objAlien.setDynamicDefaultValue(2, 3);
		// Takes the already scaled president speed, so it must follow the scaling at the top.
		// loopTask must be non-null here.
		loopTask.setSpeed(WALK_SPEED_PRES);
		
		spriteShelters = new SpriteAnimatedSkeletal(38, this);
		spriteShelters.setAnimationLoop(true);
		spriteShelters.setAutoZorder(true);
		spriteShelters.addSpritePartsSpineExport(R.drawable.avp3_shelters_tex, R.raw.avp3_shelters_tex,
				R.raw.avp3_shelters, _fScaleGameObjectFractionHD);
		spriteShelters.setDefaultAnimation(-1915746836);
		
		objAlienEggs = new SpriteAnimatedSkeletal(60, this);
		objAlienEggs.setAnimationLoop(true);
		objAlienEggs.setAutoZorder(true);
		objAlienEggs.setHitCounterMax(0.0F);
		objAlienEggs.setDeadCounterMax(90.0F);
		objAlienEggs.addSpritePartsSpineExport(R.drawable.avp3_alien_egg_tex, R.raw.avp3_alien_egg_tex,
				R.raw.avp3_alien_egg, _fScaleGameObjectFractionHD * 0.9F);
		objAlienEggs.setDefaultAnimation(HASH_ANIM_IDLE);
		
		objAlienHatch = new SpriteAnimatedSkeletal(60, this);
		objAlienHatch.setAnimationLoop(true);
		objAlienHatch.setAutoZorder(true);
		objAlienHatch.setHitCounterMax(0.0F);
		objAlienHatch.setDeadCounterMax(151.0F);
		objAlienHatch.addSpritePartsSpineExport(R.drawable.avp3_alien_bug_tex, R.raw.avp3_alien_bug_tex,
				R.raw.avp3_alien_bug, _fScaleGameObjectFractionHD * 0.85F);
		objAlienHatch.setDefaultAnimation(HASH_ANIM_IDLE);
		objAlienHatch.setDynamicDefaultValue(2, 2);
		
		objArrows = new SpriteAnimatedSkeletal(4, this);
		objArrows.setAnimationLoop(true);
		objArrows.addSpritePartsSpineExport(R.drawable.avp3_arrows_tex, R.raw.avp3_arrows_tex, R.raw.avp3_arrows,
				_fScaleGameObjectFractionHD);
		
		//worldmisc
		objMiscBoxes = new SpriteAnimatedSkeletal(MISC_ITEMS_MAX, this);
		objMiscBoxes.setAnimationLoop(true);
		objMiscBoxes.setAutoZorder(true);
		objMiscBoxes.setHitCounterMax(1.0F);
		objMiscBoxes.setDefaultAnimation(HASH_ANIM_IDLE);
		objMiscBoxes.setDeadCounterMax(-1.0F);
		objMiscBoxes.addSpritePartsSpineExport(R.drawable.avp3_crate_tex, R.raw.avp3_crate_tex, R.raw.avp3_crate,
				_fScaleGameObjectFractionHD);
		
		objMiscSacks = new SpriteAnimatedSkeletal(MISC_ITEMS_MAX, this);
		objMiscSacks.setAnimationLoop(true);
		objMiscSacks.setAutoZorder(true);
		objMiscSacks.setHitCounterMax(1.0F);
		objMiscSacks.setDefaultAnimation(HASH_ANIM_IDLE);
		objMiscSacks.setDeadCounterMax(-1.0F);
		objMiscSacks.addSpritePartsSpineExport(R.drawable.avp3_sack_tex, R.raw.avp3_sack_tex, R.raw.avp3_sack,
				_fScaleGameObjectFractionHD);
		
		objMiscBarrels = new SpriteAnimatedSkeletal(MISC_ITEMS_MAX, this);
		objMiscBarrels.setAnimationLoop(true);
		objMiscBarrels.setAutoZorder(true);
		objMiscBarrels.setHitCounterMax(1.0F);
		objMiscBarrels.setDefaultAnimation(HASH_ANIM_IDLE);
		objMiscBarrels.setDeadCounterMax(-1.0F);
		objMiscBarrels.addSpritePartsSpineExport(R.drawable.avp3_barrel_tex, R.raw.avp3_barrel_tex, R.raw.avp3_barrel,
				_fScaleGameObjectFractionHD);
		
		objMiscMailbox = new SpriteAnimatedSkeletal(MISC_ITEMS_MAX, this);
		objMiscMailbox.setAnimationLoop(true);
		objMiscMailbox.setAutoZorder(true);
		objMiscMailbox.setHitCounterMax(1.0F);
		objMiscMailbox.setDefaultAnimation(HASH_ANIM_IDLE);
		objMiscMailbox.setDeadCounterMax(-1.0F);
		objMiscMailbox.addSpritePartsSpineExport(R.drawable.avp3_mailbox_tex, R.raw.avp3_mailbox_tex,
				R.raw.avp3_mailbox, _fScaleGameObjectFractionHD);
		
		objMiscAwards = new SpriteAnimatedSkeletal(MISC_ITEMS_MAX, this);
		objMiscAwards.setAnimationLoop(true);
		objMiscAwards.setAutoZorder(true);
		objMiscAwards.addSpritePartsSpineExport(R.drawable.avp3_awards_tex, R.raw.avp3_awards_tex, R.raw.avp3_awards,
				_fScaleGameObjectFractionHD);
		
		objRollGate = new SpriteAnimatedSkeletal(2, this);
		objRollGate.setAnimationLoop(true);
		objRollGate.setAutoZorder(true);
		objRollGate.setDeadCounterMax(-1.0F);
		objRollGate.setDefaultAnimation(1730634404);
		objRollGate.addSpritePartsSpineExport(R.drawable.avp3_rolling_gate_tex, R.raw.avp3_rolling_gate_tex,
				R.raw.avp3_rolling_gate, 1.0F);
		if (isDebuggable) {
			// Bone positions are drawn for this sprite only in debuggable builds.
			objRollGate.setDrawBonePositions(true);
		}
		
		objExplosion = new SpriteAnimatedSkeletal(3, this);
		objExplosion.setDeadCounterMax(0.0F);
		objExplosion.setAnimationLoop(false);
		objExplosion.setAutoZorder(true);
		// Explosions are set to draw even when off screen.
		objExplosion.setDrawOffScreen(true);
		objExplosion.addSpritePartsSpineExport(R.drawable.avp3_energy_teleport, R.raw.avp3_energy_teleport_tex,
				R.raw.avp3_energy_teleport, _fScaleGameObjectFractionHD);
		
		objPresCheck = new SpriteStatic(1, 0, 0, this, _fScaleGameObjectFraction);
		objPresCheck.setSize(ConvertToScaleGameObjUpToHD(4.0F), ConvertToScaleGameObjUpToHD(4.0F), 0);
		// Placed at intPresXpos and intPresYpos as they stand now. These are set to screenCenterX
		// and PRES_TOP only at the end of this method.
		objPresCheck.spawnPlacement(intPresXpos, intPresYpos, 0.0F);
		
		spriteMessages = new SpriteAnimatedPhysics(12, this);
		spriteMessages.addAnimationSpriteAliveXmlAtlas(R.drawable.avp3_messages_gl, R.raw.avp3_messages_gl, null,
				_fScaleGameObjectFractionHD);
		spriteMessages.setAnimationAliveLoop(true);
		
		objButtonNuke = new SpriteAnimatedPhysics(1, this);
		objButtonNuke.setAnimationAliveLoop(true);
		objButtonNuke.addAnimationSpriteAliveXmlAtlas(R.drawable.avp3_btn_nuke_gl, R.raw.avp3_btn_nuke_gl, null,
				_fScaleGameObjectFractionHD);
		
		objNukeExplosion = new SpriteAnimatedPhysics(1, this);
		objNukeExplosion.setAnimationAliveLoop(false);
		objNukeExplosion.setDeadCounterMax(0.0F);
		objNukeExplosion.setAnimationDeltaDefault(150);
		// Images are loaded on demand for this sprite. Twenty-seven frames follow: nine for each
		// of the three sec groups.
		objNukeExplosion.setJitImageLoading(true);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_1_03, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_1_05, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_1_07, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_1_12, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_1_13, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_1_14, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_1_18, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_1_19, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_1_20, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_2_03, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_2_05, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_2_07, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_2_12, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_2_13, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_2_14, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_2_18, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_2_19, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_2_20, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_3_03, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_3_05, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_3_07, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_3_12, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_3_13, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_3_14, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_3_18, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_3_19, 0.0F, 0.0F, 1.0F);
		objNukeExplosion.addAnimationSpriteAlive(R.drawable.nuke_sec_3_20, 0.0F, 0.0F, 1.0F);
		
		//no ammunition for the first five weapons, one for the last
		intAmmunitionRemainingByWeapon = new int[6];
		for (int weapon = 0; weapon < 5; weapon++) {
			intAmmunitionRemainingByWeapon[weapon] = 0;
		}
		intAmmunitionRemainingByWeapon[5] = 1;
		
		intWalkwayStart = 0;
		// The walkway spans the full screen width, from 0 to screenWidth.
		intWalkwayEnds = screenWidth;
		// paintBody must be non-null before this method runs.
		paintBody.setTextSize(ConvertToScaleGameObjUpToHD(20.0F));
		intPresFacing = 0;
		intPresYpos = PRES_TOP;
		// The president starts centred horizontally at PRES_TOP, facing 0.
		intPresXpos = screenCenterX;
		return true;
	}
	
	/**
	 * Builds one texture manager per atlas. World, walkway and world-misc atlases use scale 1.0.
	 * The others follow the HD fraction, with the gplus menu at 0.8 of it.
	 */
	private void initTextureObjects() {
		texturesWorld = new SpriteTextureManager(_context, this);
		texturesWorld.addTextureXmlAtlas(R.drawable.avp3_bg_street_gl, R.raw.avp3_bg_street_gl, 1.0F);
		
		texturesWalkway = new SpriteTextureManager(_context, this);
		texturesWalkway.addTextureXmlAtlas(R.drawable.avp3_walkway_street_gl, R.raw.avp3_walkway_street_gl, 1.0F);
		
		texturesCommon = new SpriteTextureManager(_context, this);
		//wider screens get slightly larger common textures
		if ((float) screenWidth / screenHeight > 1.65F) {
			texturesCommon.addTextureXmlAtlas(R.drawable.avp3_common_gl, R.raw.avp3_common_gl,
					_fScaleGameObjectFractionHD * 1.2F);
		} else {
			texturesCommon.addTextureXmlAtlas(R.drawable.avp3_common_gl, R.raw.avp3_common_gl, _fScaleGameObjectFractionHD);
		}
		
		texturesMenu = new SpriteTextureManager(_context, this);
		texturesMenu.addTextureXmlAtlas(R.drawable.avp3_menus_gl, R.raw.avp3_menus_gl, _fScaleGameObjectFractionHD);
		
		texturesMenuGplus = new SpriteTextureManager(_context, this);
		texturesMenuGplus.addTextureXmlAtlas(R.drawable.atlas_menus_gplus_gl, R.raw.atlas_menus_gplus_gl,
				_fScaleGameObjectFractionHD * 0.8F);
		
		texturesWorldMisc = new SpriteTextureManager(_context, this);
		texturesWorldMisc.addTextureXmlAtlas(R.drawable.avp3_world_misc_gl, R.raw.avp3_world_misc_gl, 1.0F);
		
		texturesStore = new SpriteTextureManager(_context, this);
		texturesStore.addTextureXmlAtlas(R.drawable.avp3_store_items_gl, R.raw.avp3_store_items_gl,
				_fScaleGameObjectFractionHD);
	}


	//}
  
	private void initObjectsUsingTextureManager()
	{ 
		//{ Init our spritesheet of shelters
		initWorldObjects(_context);
		// SHELTER_TOP is 10% of the walkway height below the walkway's y, so initWorldObjects must
		// run first to create objWalkway.
		SHELTER_TOP = (int)(objWalkway.getYpos(0) + objWalkway.getHeight() * 0.10f);
		
		// top of the shelters, the signs are placed above it
		int shelterSignTop = SHELTER_TOP - spriteShelters.getHeight();
		//}
      
		initMenus();
		initInterfaces();
		
		//{ MESSAGES
    RendererGLSV.DrawCall dc = null;
    
		//{ GAME MESSAGES
			//{ msg_level
		    dc = spriteMessages.getTextureAliveInfoBySetName("msg_level");
	    // This centers the message horizontally and places it at half of screenCenterY. A
	    // 720-pixel-high screen gives y 180.
	    spriteMessages.setCurrentSetnameToDrawAlive(
	    		spriteMessages.spawnPlacement(
	    				screenCenterX - (dc.width / 2),
	    				screenCenterY - (screenCenterY / 2), 0.20f),
	    		"msg_level", false);
			//}
			//{ msg_level_complete
		    dc = spriteMessages.getTextureAliveInfoBySetName("msg_level_complete");
	    spriteMessages.setCurrentSetnameToDrawAlive(
	    		spriteMessages.spawnPlacement(
	    				screenCenterX - (dc.width / 2),
	    				screenCenterY - (screenCenterY / 2), 0.20f),
	    		"msg_level_complete", false);
			//}
			//{ msg_game_over 
		    dc = spriteMessages.getTextureAliveInfoBySetName("msg_game_over");
	    spriteMessages.setCurrentSetnameToDrawAlive(
	    		spriteMessages.spawnPlacement(
	    				screenCenterX - (dc.width / 2),
	    				screenCenterY - (screenCenterY / 2), 0.20f),
	    		"msg_game_over", false);
			//}
		//}
		//{ MESSAGES signs
			//{ sign ammo
		    dc = spriteMessages.getTextureAliveInfoBySetName("sign_ammo");
	    // All four signs are placed at the same x and at one and a half sign heights above
	    // shelterSignTop.
	    spriteMessages.setCurrentSetnameToDrawAlive(
	    		spriteMessages.spawnPlacement(
	    				intCurrentShelterXpos,
	    				shelterSignTop - dc.height * 1.5f, 0.20f),
	    		"sign_ammo", false);
			//}
			//{ sign money
		    dc = spriteMessages.getTextureAliveInfoBySetName("sign_money");
	    spriteMessages.setCurrentSetnameToDrawAlive(
	    		spriteMessages.spawnPlacement(
	    				intCurrentShelterXpos,
	    				shelterSignTop - dc.height * 1.5f, 0.20f),
	    		"sign_money", false);
			//}
			//{ sign aid
		    dc = spriteMessages.getTextureAliveInfoBySetName("sign_aid");
	    spriteMessages.setCurrentSetnameToDrawAlive(
	    		spriteMessages.spawnPlacement(
	    				intCurrentShelterXpos,
	    				shelterSignTop - dc.height * 1.5f, 0.20f),
	    		"sign_aid", false);
			//}
	    //{ sign nuke
		    dc = spriteMessages.getTextureAliveInfoBySetName("sign_nuke");
	    spriteMessages.setCurrentSetnameToDrawAlive(
	    		spriteMessages.spawnPlacement(
	    				intCurrentShelterXpos,
	    				shelterSignTop - dc.height * 1.5f, 0.20f),
	    		"sign_nuke", false);
			//}
		//}

      //{ sign msg_go
		    dc = spriteMessages.getTextureAliveInfoBySetName("msg_go");
	    spriteMessages.setCurrentSetnameToDrawAlive(
	    		spriteMessages.spawnPlacement(
	    				screenCenterX - (dc.width / 3),
	    				(screenCenterY) + dc.height, 0.20f),
	    		"msg_go", false);
			//}

	    for (int i = 0; i < spriteMessages.getCurrentItemsCount(); i++)
	    {
	    	spriteMessages.setVisible(i, false);
	    }
		//}
		
		initClassDC();
		
		//{ SCORE STYLE / CA INIT INSTANCES
		//{ Score Health, Ammo, Kills, Money, Level
    objScoreHealth = new SpriteStatic(1, texturesCommon.getTextureDetails("score_health"), null, this);
    objScoreHealth.spawnPlacement(2.0f, 1.0f, 0.3f);
    
    objScoreAmmo = new SpriteStatic(1, texturesCommon.getTextureDetails("score_ammo"), null, this);
    // Ammo is placed directly below health by using the health badge's height as its y.
    objScoreAmmo.spawnPlacement(2.0f, objScoreHealth.getHeight(), 0.3f);
    
    objScoreKills = new SpriteStatic(1, texturesCommon.getTextureDetails("score_kills"), null, this);
    objScoreKills.spawnPlacement(screenWidth - objScoreAmmo.getWidth() - 2, 1.0f, 0.3f);
    
    objScoreMoney = new SpriteStatic(1, texturesCommon.getTextureDetails("score_money"), null, this);
    objScoreMoney.spawnPlacement(screenWidth - objScoreAmmo.getWidth() - 2, objScoreKills.getHeight(), 0.3f);
    
    objScoreLevel = new SpriteStatic(1, texturesCommon.getTextureDetails("score_level"), null, this);
    objScoreLevel.spawnPlacement(screenCenterX - objScoreLevel.getWidth() / 2, 5.0f, 0.3f);
    	//}
    
    //{ TextBoard
    //LEFT: INT HEALTH, AMMO
    //RIGHT: INT KILLS, MONEY
    //TOP: INT LEVEL LEFT, RIGHT
    textScores = new TextBoard(_context, null, 6, screenWidth,  screenHeight, _fScaleGameObjectFraction);
    textScores.setBoardWidth(objScoreLevel.getWidth());
    textScores.setDefaultTextSize(ConvertToScaleGameObjHD(83.2f));
    textScores.setDefaultTextColor(Color.CYAN);
    textScores.setShadowLayer(10.0f, 0.0f, 0.0f, 0xfff83a1b);
    textScores.setDefaultTextAlign(Paint.Align.CENTER);
    textScores.setDefaultTextTypefaceStyle(Typeface.BOLD);
    textScores.setDrawRectType(0);
    textScores.setBoardMargins(0);
    textScores.setTapContinue(false);
    
    int itemSpawnX0 = ConvertToScaleGameObjUpToHD(10.0f);
    // Each score text starts 20% of the health badge height below its badge's top. The six
    // placements run in the order health, ammo, kills, money, level left and level right, matching
    // the 6 passed to the constructor.
    textScores.spawnPlacement(objScoreHealth.getWidth() + itemSpawnX0, objScoreHealth.getYpos(0) + (objScoreHealth.getHeight() * 0.20f), 0.15f);
    textScores.spawnPlacement(objScoreAmmo.getWidth() + itemSpawnX0, objScoreAmmo.getYpos(0) + (objScoreHealth.getHeight() * 0.20f), 0.15f);
    textScores.spawnPlacement(screenWidth - objScoreKills.getWidth() - itemSpawnX0, objScoreKills.getYpos(0) + (objScoreHealth.getHeight() * 0.20f), 0.15f);
    textScores.spawnPlacement(screenWidth - objScoreMoney.getWidth() - itemSpawnX0, objScoreMoney.getYpos(0) + (objScoreHealth.getHeight() * 0.20f), 0.15f);
    
    textScores.spawnPlacement(objScoreLevel.getXpos(0) + (objScoreLevel.getWidth() * 0.08f), objScoreLevel.getYpos(0) + (objScoreLevel.getHeight(0) * 0.27f), 0.15f);
    textScores.spawnPlacement(objScoreLevel.getXpos(0) + (objScoreLevel.getWidth() * 0.165f), objScoreLevel.getYpos(0) + (objScoreLevel.getHeight(0) * 0.27f), 0.15f);
    //}
		//}
    
		//{ Instant Gun Store
    objGunShowTable = new SpriteStatic(2, texturesStore.getTextureDetails("avp3_gunshow_table"), null, this);
    objGunShowTable.setScaleDrawAll(2.0f);
    // The table's bottom rests 15% of its own height above the line PRES_TOP uses. With a height
    // of 720, a walkway of 100 and a table of 80, the table's y is 578.
    float tableYpos = screenHeight - objWalkway.getHeight() / 2 - objGunShowTable.getHeight() * 1.15f;
    objGunShowTable.spawnPlacement(ConvertToScaleGameObjUpToHD(6.0f), tableYpos, 0.52f);
    
    // items stand on the table, the ammo lies below them
    int buyItemTop = (int) objGunShowTable.getYpos(0) - (int) (objGunShowTable.getHeight() * 0.32f);
    int buyAmmoTop = (int) (objGunShowTable.getHeight() * 0.94f) + buyItemTop;
    
    objBuyFirstAid = new SpriteStatic(1, texturesStore.getTextureDetails("buy_first_aid"), null, this);
    objBuyFirstAid.spawnPlacement(objGunShowTable.getXpos(0) + objGunShowTable.getWidth() * 0.16f, buyItemTop, 0.52f);
    objBuyFirstAid.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 25);
    objBuyFirstAid.setPointValue(0, 25);
    
    objBuyShotGun = new SpriteStatic(1, texturesStore.getTextureDetails("buy_shotgun"), null, this);
    // Each gun is placed from the previous item's x plus its width and a 7-pixel gap, so creation
    // order sets the row layout.
    objBuyShotGun.spawnPlacement((int) objBuyFirstAid.getXpos(0) + objBuyFirstAid.getWidth() + 7, buyItemTop, 0.52f);
    objBuyShotGun.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 350);
    
    objBuyAmmoShotGun = new SpriteStatic(1, texturesStore.getTextureDetails("buy_ammo_shotgun"), null, this);
    objBuyAmmoShotGun.spawnPlacement((int) objBuyShotGun.getXpos(0) + ConvertToScaleGameObjUpToHD(12.0f), buyAmmoTop, 0.22f);
    objBuyAmmoShotGun.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 100);
    objBuyAmmoShotGun.setPointValue(0, 50);
    
    objBuyAmmoHandGun = new SpriteStatic(1, texturesStore.getTextureDetails("buy_ammo_handgun"), null, this);
    // Ammo boxes sit 12 pixels right of the item above them.
    objBuyAmmoHandGun.spawnPlacement((int) objBuyFirstAid.getXpos(0) + 12, buyAmmoTop, 0.22f);
    objBuyAmmoHandGun.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 50);
    objBuyAmmoHandGun.setPointValue(0, 100);
    
    objBuyM16 = new SpriteStatic(1, texturesStore.getTextureDetails("buy_m16"), null, this);
    objBuyM16.spawnPlacement((int) objBuyShotGun.getXpos(0) + objBuyShotGun.getWidth() + 7, buyItemTop, 0.52f);
    objBuyM16.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 900);
    
    objBuyAmmoM16 = new SpriteStatic(1, texturesStore.getTextureDetails("buy_ammo_m16"), null, this);
    objBuyAmmoM16.spawnPlacement((int) objBuyM16.getXpos(0) + 12, buyAmmoTop, 0.22f);
    objBuyAmmoM16.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 150);
    objBuyAmmoM16.setPointValue(0, 50);
    
    objBuyMiniGun = new SpriteStatic(1, texturesStore.getTextureDetails("buy_minigun"), null, this);
    objBuyMiniGun.spawnPlacement((int) objBuyM16.getXpos(0) + objBuyM16.getWidth() + 7, buyItemTop, 0.52f);
    objBuyMiniGun.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 2200);
    
    objBuyAmmoMiniGun = new SpriteStatic(1, texturesStore.getTextureDetails("buy_ammo_minigun"), null, this);
    objBuyAmmoMiniGun.spawnPlacement((int) objBuyMiniGun.getXpos(0) + 12, buyAmmoTop, 0.22f);
    objBuyAmmoMiniGun.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 400);
    objBuyAmmoMiniGun.setPointValue(0, 100);
    
    objBuyRpg = new SpriteStatic(1, texturesStore.getTextureDetails("buy_gl"), null, this);
    objBuyRpg.spawnPlacement((int) objBuyMiniGun.getXpos(0) + objBuyMiniGun.getWidth() + 7, buyItemTop, 0.52f);
    objBuyRpg.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 1600);
    
    objBuyAmmoRpg = new SpriteStatic(1, texturesStore.getTextureDetails("buy_ammo_gl"), null, this);
    objBuyAmmoRpg.spawnPlacement((int) objBuyRpg.getXpos(0) + 12, buyAmmoTop, 0.22f);
    objBuyAmmoRpg.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 200);
    objBuyAmmoRpg.setPointValue(0, 10);
		//}
    
		//{ In-app billing store
    spriteIabWindow = new SpriteStatic(1, texturesCommon.getTextureDetails("in-app-billing-window"), null, this);
    spriteIabWindow.setScaleDrawAll(2.2f);
    // The store window takes z -0.1, and each child uses the window's z minus 0.01, so the
    // children keep a fixed depth offset from the window.
    spriteIabWindow.spawnPlacement(screenCenterX - spriteIabWindow.getWidth() / 2, screenHeight * 0.05f, -0.1f);
    
    spriteIabClose = new SpriteStatic(1, texturesCommon.getTextureDetails("in-app-billing-close"), null, this);
    spriteIabClose.setScaleDrawAll(2.0f);
    spriteIabClose.spawnPlacement(spriteIabWindow.getXpos(0) + spriteIabWindow.getWidth() * 0.91f,
    		spriteIabWindow.getYpos(0) + spriteIabClose.getHeight() * 0.4f,
    		spriteIabWindow.getZpos(0) - 0.01f);
    
    spriteIab6K = new SpriteStatic(1, texturesCommon.getTextureDetails("avp3_6000_game_cash"), null, this);
    spriteIab6K.setScaleDrawAll(1.3f);
    spriteIab6K.spawnPlacement(screenCenterX - spriteIab6K.getWidth() * 0.5f,
    		spriteIabWindow.getYpos(0) + spriteIabWindow.getHeight() * 0.35f,
    		spriteIabWindow.getZpos(0) - 0.01f);
    
    spriteIab2K = new SpriteStatic(1, texturesCommon.getTextureDetails("avp3_1000_game_cash"), null, this);
    spriteIab2K.setScaleDrawAll(1.3f);
    // The 1K and 12K packs sit 1.15 of their own width to the left and right of the centered 6K
    // pack.
    spriteIab2K.spawnPlacement(spriteIab6K.getXpos(0) - spriteIab2K.getWidth() * 1.15f,
    		spriteIab6K.getYpos(0), spriteIabWindow.getZpos(0) - 0.01f);
    
    spriteIab12K = new SpriteStatic(1, texturesCommon.getTextureDetails("avp3_12000_game_cash"), null, this);
    spriteIab12K.setScaleDrawAll(1.3f);
    spriteIab12K.spawnPlacement(spriteIab6K.getXpos(0) + spriteIab12K.getWidth() * 1.15f,
    		spriteIab6K.getYpos(0), spriteIabWindow.getZpos(0) - 0.01f);
    
    // The store is laid out fully and then hidden, so it starts closed.
    showIabStore(false);
		//}
    
		//{ Speeds and ranges scaled to the screen
    float presStep = objPresident.getWidth() * 2.5f / 30.0f;
    WALK_SPEED_PRES = presStep;
    WALK_SPEED_PRES_ADJ = 1.4f * presStep;
    // This reads WALK_SPEED_PRES_ADJ, so it must stay after that assignment. The result always
    // works out to 1.18 times presStep.
    WALK_SPEED_ALIEN_DEFAULT = presStep * 0.9f + WALK_SPEED_PRES_ADJ * 0.2f;
    // Alien fire speed scales with the screen. A 1280x720 screen gives 7.68 horizontally and 18.0
    // vertically.
    ALIEN_SHIP_FIRE_SPEED_X = screenWidth * 0.006f;
    ALIEN_SHIP_FIRE_SPEED_Y = screenHeight * 0.025f;
    ALIEN_YRANGE_MAX = ConvertToScaleGameObjUpToHD(ALIEN_YRANGE_MAX);
    ALIEN_YPOS_STEP = ConvertToScaleGameObjUpToHD(ALIEN_YPOS_STEP);
    // The president's baseline is half the walkway height above the screen bottom. A height of 720
    // and a walkway of 100 give 670.
    PRES_TOP = screenHeight - objWalkway.getHeight() / 2;
    WALKWAY_TOP = (int)(objWalkway.getYpos(0) + objWalkway.getHeight() * 0.12f);
    // The aliens' vertical range is the band between the walkway top and the screen bottom.
    ALIEN_YRANGE_MAX = screenHeight - WALKWAY_TOP;
    // Integer division truncates the step. With a walkway top of 632 on a 720-pixel screen, the
    // range is 88 and the step is 8, so ten steps cover 80 of the 88 pixels.
    ALIEN_YPOS_STEP = ALIEN_YRANGE_MAX / 10;
		//}
    
		//{ President start position
    intPresFacing = 0;
    intPresYpos = PRES_TOP;
    intPresXpos = screenCenterX;
    objPresident.setXpos(0, intPresXpos);
    objPresident.setYpos(0, intPresYpos);
		//}
	}
  
  /**
   * Lays out the three menus in a row below the ammo badge, so objScoreAmmo must already be
   * placed.
   */
  private void adjustGplayMenus()
  {
	  _mainActivity.isGplay();
	  
		amGplayControl.setXYposMenu(
				amGplayControl.getWidth() * 0.04f,
				objScoreAmmo.getYpos(0) + objScoreAmmo.getHeight() * 1.24f,
				-0.02f);
		
		// Each menu starts 4% of the previous menu's width past its right edge, and all three
		// share the control menu's y.
		amGplayLeaders.setXYposMenu(amGplayControl.getXposMenu() + (amGplayControl.getWidth() * 1.04f),
				amGplayControl.getYposMenu(),
				-0.02f);
		
		amGplayAchieve.setXYposMenu(amGplayLeaders.getXposMenu() + (amGplayLeaders.getWidth() * 1.04f),
				amGplayControl.getYposMenu(),
				-0.02f);
  }


	private void initMenus()
    {

        Resources res=_context.getResources();

        // Vertical offset factor of the leaderboard/achievement buttons, relative to the control button height
        float btnGplayM=0;

        if(!_mainActivity.isGplay())
        {
            amGplayControl=new AnimatedMenuGL(_context,0,0,-0.02f,1,1,texturesMenuGplus.getTextureDetails("menu_gplay_leader"),texturesMenuGplus.getTextureDetails("menu_gplay_leader_sel"));
        }
        else
        {
            amGplayControl=new AnimatedMenuGL(_context,0,0,-0.02f,1,1,texturesMenuGplus.getTextureDetails("menu_gplay_signin"),texturesMenuGplus.getTextureDetails("menu_gplay_signin_sel"));
            // Only in this branch are the leaderboard and achievement buttons pushed down, by
            // about 9.6% of the control button height. Otherwise the factor stays 0 and they share
            // its top.
            btnGplayM=0.096300006f;
        }


        amGplayControl.setMenuListener(this);
        amGplayControl.setMarginBtnGap(1);
        amGplayControl.setAutoHideMenu(false);

        amGplayControl.addItem("",MENU_GPLAY_CONTROL);

        // Centred horizontally and placed one shelter height above SHELTER_TOP, so spriteShelters
        // must exist and SHELTER_TOP be set before this runs.
        amGplayControl.setXYposMenu(screenCenterX-(int)((float)amGplayControl.getWidth()/2),SHELTER_TOP-spriteShelters.getHeight(),-0.02f);

        if(!_mainActivity.isGplay())
        {
            amGplayControl.setVisible(false);
            amGplayControl.setItemVisible(0,false);

        }
        // Offsets are taken from the control button's width. With centre 640 and width 200, this
        // button sits at x=340 and the achievement button at x=755.
        amGplayLeaders=new AnimatedMenuGL(_context,screenCenterX-(int)((float)amGplayControl.getWidth()*1.5f),amGplayControl.getYposMenu()+(int)(amGplayControl.getHeight()*btnGplayM),-0.02f,1,1,texturesMenuGplus.getTextureDetails("menu_gplay_leader"),texturesMenuGplus.getTextureDetails("menu_gplay_leader_sel"));
        amGplayLeaders.setMenuListener(this);
        amGplayLeaders.setMarginBtnGap(1);
        amGplayLeaders.setAutoHideMenu(false);

        amGplayLeaders.addItem("",MENU_GPLAY_LEADERS);
        amGplayLeaders.setVisible(false);

        amGplayAchieve=new AnimatedMenuGL(_context,screenCenterX+(int)((float)amGplayControl.getWidth()*0.575f),amGplayControl.getYposMenu()+(int)(amGplayControl.getHeight()*btnGplayM),-0.02f,1,1,texturesMenuGplus.getTextureDetails("menu_gplay_achieve"),texturesMenuGplus.getTextureDetails("menu_gplay_achieve_sel"));
        amGplayAchieve.setMenuListener(this);
        amGplayAchieve.setMarginBtnGap(1);
        amGplayAchieve.setAutoHideMenu(false);


        amGplayAchieve.addItem("",MENU_GPLAY_ACHIEVE);
        amGplayAchieve.setVisible(false);


        amGplayControl.setScaleDrawItem(0, 0.85f);
        amGplayLeaders.setScaleDrawItem(0, 0.85f);
        amGplayAchieve.setScaleDrawItem(0, 0.85f);

        float btnX=screenWidth-texturesMenu.getTextureDetails("menu").width-ConvertToScaleGameObjUpToHD(4);

        // Truncated to int before being stored as float. A 60 px texture gives 126.
        float btnY=(int)(texturesMenu.getTextureDetails("menu").height*2.1f);

        int fontQtrSize=ConvertToScaleGameObjHD(64);

        amStart=new AnimatedMenuGL(_context,btnX,btnY,-0.03f,1,5,texturesMenu.getTextureDetails("menu"),texturesMenu.getTextureDetails("menu_select"));

        amStart.setMenuListener(this);
        amStart.setTextSize(fontQtrSize,true);
        amStart.setTextAlign(Paint.Align.CENTER,true);
        amStart.setMarginBtnGap(1);

        amStart.setColorEnabled(0xFFE7E7E7);

        amStart.addItem(res.getString(R.string.MENU_TEXT_QUICK),MENU_QUICK);
        amStart.addItem(res.getString(R.string.MENU_TEXT_START),MENU_START);
        amStart.addItem(res.getString(R.string.MENU_TEXT_PRESIDENTS),MENU_OPTIONS_PRES);
        amStart.addItem(res.getString(R.string.MENU_TEXT_RESUME),MENU_RESUME);
        amStart.addItem(res.getString(R.string.MENU_TEXT_FINISH),MENU_FINISH);


        amMain=new AnimatedMenuGL(_context,btnX,btnY,-0.03f,1,5,texturesMenu.getTextureDetails("menu"),texturesMenu.getTextureDetails("menu_select"));

        amMain.setMenuListener(this);
        amMain.setTextSize(fontQtrSize,true);
        amMain.setMarginBtnGap(0);

        amMain.setColorEnabled(0xFFE7E7E7);


        amMain.addItem(res.getString(R.string.MENU_TEXT_PLAY),MENU_PLAY);

        amMain.addItem(res.getString(R.string.MENU_TEXT_INSTRUCTIONS),MENU_INSTRUCTIONS);

        amMain.addItem(res.getString(R.string.MENU_TEXT_OPTIONS),MENU_OPTIONS);
        // Item code 8 is also the Back item in the options menu, so both reach the same listener
        // case.
        amMain.addItem(res.getString(R.string.TEXT_BACK),MENU_BACK);


        //////////NUKES , CYCLE WEAPONS, EXIT BUTTONS
        float nukeX=btnX; //Follows Start Menu

        // Lift off the bottom equals the ad height plus 20% of a button height. An ad version that
        // reports no ad height gets 70 extra pixels. For example, a 60 px button with 0 ad height
        // gives 12, which is raised to 82.
        float adjustTop=_mainActivity.getAdHeight()+((float)texturesMenu.getTextureDetails("menu").height*0.2f);

        if (adjustTop<=((float)texturesMenu.getTextureDetails("menu").height*0.2f) && _mainActivity.isAdVersion())
        {
            adjustTop=((float)texturesMenu.getTextureDetails("menu").height*0.2f)+70;	//If too low on screen than force to show
        }


        float nukeY=screenHeight-texturesMenu.getTextureDetails("menu").height-(adjustTop);
        // Starting two widths left of the start menu's x with three columns and no gap, the row's
        // right edge lines up with the start menu's right edge.
        amNextLevel=new AnimatedMenuGL(_context,nukeX-(texturesMenu.getTextureDetails("menu").width*2),nukeY,-0.03f,1,3,texturesMenu.getTextureDetails("menu"),texturesMenu.getTextureDetails("menu_select"));
        amNextLevel.setMenuListener(this);

        amNextLevel.setColumns(3);
        amNextLevel.setAutoHideMenu(false);

        amNextLevel.setTextSize(fontQtrSize-2,true);
        amNextLevel.setMarginBtnGap(0);

        amNextLevel.setColorEnabled(0xFFE7E7E7);

        amNextLevel.addItem(res.getString(R.string.MENU_TEXT_IAB_STORE),MENU_IAB_STORE);

        amNextLevel.addItem(res.getString(R.string.MENU_TEXT_CYCLE_WEAPON),MENU_CYCLE_WEAPON);
        amNextLevel.addItem(res.getString(R.string.MENU_TEXT_NEXTLEVEL),MENU_NEXTLEVEL);


        amCustomControls=new AnimatedMenuGL(_context,texturesMenu.getTextureDetails("menu").width*1,screenCenterY,-0.03f,1,3,texturesMenu.getTextureDetails("menu"),texturesMenu.getTextureDetails("menu_select"));
        amCustomControls.setMenuListener(this);

        amCustomControls.setColumns(3);

        amCustomControls.setAutoHideMenu(true);

        amCustomControls.setTextSize(fontQtrSize-2,true);
        amCustomControls.setMarginBtnGap(0);

        amCustomControls.setColorEnabled(0xFFE7E7E7);

        amCustomControls.addItem(res.getString(R.string.TEXT_SAVE),MENU_CONTROL_SAVE);
        amCustomControls.addItem(res.getString(R.string.TEXT_CANCEL),MENU_CONTROL_CANCEL);

        amCustomControls.addItem(res.getString(R.string.TEXT_RESET),MENU_CONTROL_RESET);

        float presDownPos=screenHeight-(int)(objWalkway.getHeight()*.56f);

        RendererGLSV.DrawCall presButton=texturesMenu.getTextureDetails("menu");
        RendererGLSV.DrawCall presButtonSel=texturesMenu.getTextureDetails("menu_select");

        // The president row uses buttons narrowed to 70%, e.g. 200 becomes 140, and the menu below
        // is built from these narrowed details.
        presButton.width=(int)(presButton.width*.7f);
        presButtonSel.width=(int)(presButtonSel.width*.7f);


        // Starting 1.5 button widths left of centre centres the three-column row on screen.
        amPresidents=new AnimatedMenuGL(_context,(screenCenterX-((float)presButton.width*1.5f)),presDownPos,-0.03f,1,3,presButton,presButtonSel);
        amPresidents.setMenuListener(this);

        amPresidents.setColumns(3);


        amPresidents.addItem("<",MENU_PRES_PREV);

        amPresidents.addItem("Buy",MENU_PRES_BUY);
        amPresidents.addItem(">",MENU_PRES_NEXT);


        amPresidents.setAutoTextMargin(true);
        amPresidents.setScaleDrawHItem(0,0.35f);
        amPresidents.setScaleDrawHItem(2,0.35f);


        // Moves the left arrow so it ends just left of the middle button, with a 9% gap. If the
        // middle x is 570 and the arrow width 140, x becomes 417.4.
        amPresidents.setXposButton(0,amPresidents.getXposButton(1)-(amPresidents.getWidth(0)*1.09f));

        amPresidents.setAutoHideMenu(false);

        amPresidents.setTextSize(fontQtrSize-2,false);
        amPresidents.setMarginBtnGap(0);

        amPresidents.setColorEnabled(0xFFE7E7E7);
        // Index 1 is the middle "Buy" item. Its text is replaced with the selected president's
        // label.
        int presMenuNumLoc=1;

        amPresidents.changeItemText(presMenuNumLoc, findPresMenuText(intMenuPresident, "Selected"));


        ///////////OPTIONS MENU///////////////////
        float oBtnX=screenWidth-texturesMenu.getTextureDetails("menu_chkbox").width-ConvertToScaleGameObjUpToHD(4);

        // Same formula as the start menu's y, so the options column starts at the same height.
        float oBtnY=(int)(texturesMenu.getTextureDetails("menu").height*2.1f);


        amOptions=new AnimatedMenuGL(_context,oBtnX,oBtnY,-0.03f,1,7,texturesMenu.getTextureDetails("menu_chkbox"),texturesMenu.getTextureDetails("menu_chkbox_select"));

        amOptions.setButtonCheckImageTexture(texturesMenu.getTextureDetails("menu_check"));

        amOptions.setAutoHideMenu(false);
        amOptions.setCheckSingleItemOnly(false);

        amOptions.setMenuListener(this);
        amOptions.setMarginBtnGap(1);

        amOptions.setColorEnabled(0xFFE7E7E7);

        amOptions.setTextSize(fontQtrSize-1,true);
        amOptions.setTextAlign(Paint.Align.LEFT,true);

        amOptions.setMarginTextLeft(ConvertToScaleGameObjUpToHD(16));
        // The check mark sits at 86% of the option button's width, taken from the checkbox
        // texture.
        amOptions.setMarginCheckLeft((int)(((float)amOptions.getWidth()*0.86f)));

        amOptions.addItem(res.getString(R.string.MENU_TEXT_OPTIONS_B1),MENU_OPTIONS_BUTTONS_1);
        amOptions.addItem(res.getString(R.string.MENU_TEXT_OPTIONS_B2),MENU_OPTIONS_BUTTONS_2);

        amOptions.addItem(res.getString(R.string.MENU_TEXT_OPTIONS_BC),MENU_OPTIONS_BUTTONS_C);
        amOptions.addItem(res.getString(R.string.MENU_TEXT_OPTIONS_MUSIC),MENU_OPTIONS_MUSIC);
        amOptions.addItem(res.getString(R.string.MENU_TEXT_OPTIONS_EFFECT),MENU_OPTIONS_EFFECT);
        amOptions.addItem(res.getString(R.string.TEXT_BACK),MENU_BACK);


        float btnPX=screenWidth-ConvertToScaleGameObjHD(118)-ConvertToScaleGameObjUpToHD(2);
        float btnPY=(int)(texturesMenu.getTextureDetails("menu").height*2.3f);


        amPause=new AnimatedMenuGL(_context,btnPX,btnPY,-0.03f,1,1,texturesMenu.getTextureDetails("menu_pause"),texturesMenu.getTextureDetails("menu_pause_select"));
        amPause.setMenuListener(this);

        amPause.setTextSize(fontQtrSize,true);
        amPause.setMarginBtnGap(1);

        amPause.setColorEnabled(0xFFE7E7E7);

        amPause.addItem("II",MENU_PAUSE);
    }

    ///////////////////////////////////////////////////////////////////

    private void initInterfaces()
    {

        joypadMove=new JoypadController(texturesCommon.getTextureDetails("joy_outter_hd"),texturesCommon.getTextureDetails("joy_inner_hd"),this);

        // objButtonNuke must already exist here. It is placed 2.4 of its heights above the
        // joypad's outer edge, e.g. height 50 puts it 120 px higher.
        objButtonNuke.spawnPlacement(ConvertToScaleGameObjUpToHD(8.0f),joypadMove.getOutterYpos()-(int)(objButtonNuke.getHeight()*2*1.2),-0.02f);
        objButtonNuke.setVisible(0,false);


        objMiscNukeFootball=new SpriteStatic(1,texturesCommon.getTextureDetails("nuke_football"),null,this);

        objButtonShoot=new SpriteStatic(1,texturesCommon.getTextureDetails("btn_green"),null,this);
        objButtonCycle=new SpriteStatic(1,texturesCommon.getTextureDetails("btn_blue"),null,this);
        objButtonMelee=new SpriteStatic(1,texturesCommon.getTextureDetails("btn_red"),null,this);
        objButtonAction=new SpriteStatic(1,texturesCommon.getTextureDetails("btn_yellow"),null,this);
        setButtonType(buttonStyle);

        // Two instances: the first and second spawnPlacement calls below give the left and right
        // move buttons.
        objButtonMove=new SpriteStatic(2,texturesCommon.getTextureDetails("btn_move_left"),null,this);
        objButtonStop=new SpriteStatic(1,texturesCommon.getTextureDetails("btn_move_stop"),null,this);


        // Scale is set before the heights and widths below are read for placement.
        objButtonMove.setScaleDrawAll(1.2f);
        objButtonStop.setScaleDrawAll(1.2f);

        float adjustTop=_mainActivity.getAdHeight()+(objButtonStop.getHeight()*0.2f);

        // The test threshold is 22% while the base is 20%, so ad heights under 2% of the button
        // height also take the 70 px lift.
        if (adjustTop<=(objButtonStop.getHeight()*0.22f) && _mainActivity.isAdVersion())
        {
            adjustTop=(objButtonStop.getHeight()*0.2f)+70;	//If too low on screen than force to show
        }


        objButtonStop.spawnPlacement((int)joypadMove.getJoyCenterX()-objButtonStop.getWidth()/2,screenHeight-adjustTop-objButtonStop.getHeight(),-0.02f);
        // The stop button is centred on the joystick x. The move buttons sit 1.3 stop widths left
        // and 0.65 right of it. With centre 150 and width 80: stop 110, left 46, right 202.
        objButtonMove.spawnPlacement((int)joypadMove.getJoyCenterX()-(int)(objButtonStop.getWidth()*1.3f),screenHeight-adjustTop-objButtonStop.getHeight(),-0.02f);
        objButtonMove.spawnPlacement((int)joypadMove.getJoyCenterX()+(int)(objButtonStop.getWidth()*0.65f),screenHeight-adjustTop-objButtonStop.getHeight(),-0.02f);

        // The second move button is mirrored so one left-arrow texture serves both directions.
        objButtonMove.setdrawMirrorSprite(1,true);


        tbRadioComm=new TextBoard(_context,texturesCommon.getTextureDetails("board_sec_defense"),1,screenWidth,screenHeight,1.00f);
        tbRadioComm.setBoardWidth((int)((float)screenWidth*0.88f));
        tbRadioComm.setDefaultTextSize(ConvertToScaleGameObjUpToHD(18.0f));
        tbRadioComm.setBoardMargins(ConvertToScaleGameObjUpToHD(3.0f));
        tbRadioComm.setTextMargin(ConvertToScaleGameObjUpToHD(5.0f));
        // The message window is centred and 88% of the screen wide. On 1280x720 that gives left 77
        // and top 43.
        BOARD_MESSAGE_WINDOW_LEFT=screenCenterX-tbRadioComm.getBoardWidth()/2;
        BOARD_MESSAGE_WINDOW_TOP=(int) ((float) screenHeight * 0.06f);


        tbPlayTipsYbtn=new TextBoard(_context,texturesCommon.getTextureDetails("btn_yellow"),6,screenWidth,screenHeight,1);
        tbPlayTipsYbtn.setBoardWidth(spriteShelters.getWidth());//Width of Shelters
        tbPlayTipsYbtn.setDefaultTextSize(ConvertToScaleGameObjUpToHD(12.0f));
        tbPlayTipsYbtn.setBoardMargins(ConvertToScaleGameObjUpToHD(2.0f));
        tbPlayTipsYbtn.setTapContinue(false);

        tbPlayTipsBbtn=new TextBoard(_context,texturesCommon.getTextureDetails("btn_red"),4,screenWidth,screenHeight,1);
        tbPlayTipsBbtn.setBoardWidth(spriteShelters.getWidth());//Width of Shelters
        tbPlayTipsBbtn.setDefaultTextSize(ConvertToScaleGameObjUpToHD(12.0f));
        tbPlayTipsBbtn.setBoardMargins(ConvertToScaleGameObjUpToHD(2.0f));
        tbPlayTipsBbtn.setTapContinue(false);


        tbPlayTips=new TextBoard(_context,null,4,screenWidth,screenHeight,1);
        tbPlayTips.setBoardWidth(spriteShelters.getWidth());//Width of Shelters
        tbPlayTips.setDefaultTextSize(ConvertToScaleGameObjUpToHD(12.0f));
        tbPlayTips.setBoardMargins(ConvertToScaleGameObjUpToHD(2.0f));
        tbPlayTips.setTapContinue(false);


        tbPresMenu=new TextBoard(_context,texturesCommon.getTextureDetails("board_biden"),4,screenWidth,screenHeight,1);
        // The president board is four times the width of its texture.
        tbPresMenu.setBoardWidth((int) ((float) texturesCommon.getTextureDetails("board_biden").width * 4.0f));
        tbPresMenu.setDefaultTextSize(ConvertToScaleGameObjUpToHD(18.0f));
        tbPresMenu.setBoardMargins(ConvertToScaleGameObjUpToHD(2.0f));
        tbPresMenu.setDefaultTextAlign(Paint.Align.CENTER);
        tbPresMenu.setTapContinue(false);
        tbPresMenu.setBoardColorAlpha(0.88f);
        // Fills the static message map once the boards exist.
        BoardMessages.initStaticMap(_context);

    }


	@Override
    public void setCanvasObjectsToPaintLayer() {
        // Several objects are registered under two layer numbers, one below 40 and one at 40 or
        // above. These include objBG, objWalkway, the score icons, textScores, objArrows, amStart,
        // amMain, amOptions, amPause and tbRadioComm. Changing one registration leaves the other
        // in place.
        addCanvasObject(objBG, 2);
        addCanvasObject(objWalkway, 2);
        addCanvasObject(objMoon, 3);
        addCanvasObject(objSubwayEntranceBack, 10);
        addCanvasObject(objSubwayEntranceFront, 11);
        addCanvasObject(objCatLadder, 6);
        addCanvasObject(objSkybeamJump, 5);
        addCanvasObject(objRollGate, 10);
        addCanvasObject(objScoreAmmo, 7);
        addCanvasObject(objScoreHealth, 7);
        addCanvasObject(objScoreKills, 7);
        addCanvasObject(objScoreLevel, 7);
        addCanvasObject(objScoreMoney, 7);
        addCanvasObject(textScores, 8);
        addCanvasObject(objFence, 3);
        addCanvasObject(objAlienShip, 5);
        addCanvasObject(spriteShelters, 5);
        addCanvasObject(objCodePaper, 6);
        addCanvasObject(textCodePaper, 7);
        addCanvasObject(amStart, 37);
        addCanvasObject(amMain, 38);
        addCanvasObject(amOptions, 38);
        addCanvasObject(amPresidents, 38);
        addCanvasObject(amCustomControls, 38);
        addCanvasObject(amPause, 38);
        addCanvasObject(amGplayControl, 38);
        addCanvasObject(amGplayLeaders, 38);
        addCanvasObject(amGplayAchieve, 38);
        addCanvasObject(objGateKeypad, 31);
        addCanvasObject(objGateKeysCheck, 32);
        addCanvasObject(objGateKeypadPillar, 30);
        addCanvasObject(objRollGateFrontLeftPillars, 31);
        addCanvasObject(objRollGateFrontRightPillars, 30);
        addCanvasObject(tbPresMenu, 21);
        addCanvasObject(tbPlayTips, 38);
        addCanvasObject(tbPlayTipsYbtn, 38);
        addCanvasObject(tbPlayTipsBbtn, 38);
        addCanvasObject(tbRadioComm, 38);
        addCanvasObject(objArrows, 39);
        addCanvasObject(objNukeExplosion, 39);
        addCanvasObject(objParticles, 5);
        addCanvasObject(objMiscAwards, 25);
        addCanvasObject(objAlienShipEnergyBall, 27);
        addCanvasObject(objExplosion, 28);
        addCanvasObject(spriteMessages, 35);
        addCanvasObject(joypadMove, 37);
        addCanvasObject(objButtonCycle, 37);
        addCanvasObject(objButtonAction, 37);
        addCanvasObject(objButtonMelee, 37);
        addCanvasObject(objButtonNuke, 37);
        addCanvasObject(objButtonShoot, 37);
        addCanvasObject(objBG, 40);
        addCanvasObject(objWalkway, 40);
        addCanvasObject(objScoreAmmo, 47);
        addCanvasObject(objScoreHealth, 47);
        addCanvasObject(objScoreKills, 47);
        addCanvasObject(objScoreLevel, 47);
        addCanvasObject(objScoreMoney, 47);
        addCanvasObject(textScores, 48);
        addCanvasObject(objButtonMove, 47);
        addCanvasObject(objButtonStop, 47);
        addCanvasObject(objPresident, 44);
        addCanvasObject(objGunShowTable, 41);
        addCanvasObject(objBuyAmmoHandGun, 46);
        addCanvasObject(objBuyAmmoM16, 46);
        addCanvasObject(objBuyAmmoMiniGun, 46);
        addCanvasObject(objBuyAmmoShotGun, 46);
        addCanvasObject(objBuyAmmoRpg, 46);
        addCanvasObject(objBuyFirstAid, 42);
        addCanvasObject(objBuyM16, 42);
        addCanvasObject(objBuyMiniGun, 42);
        addCanvasObject(objBuyShotGun, 42);
        addCanvasObject(objBuyRpg, 42);
        addCanvasObject(objArrows, 47);
        addCanvasObject(spriteIabWindow, 47);
        addCanvasObject(spriteIabClose, 48);
        addCanvasObject(spriteIab2K, 48);
        addCanvasObject(spriteIab6K, 48);
        addCanvasObject(spriteIab12K, 48);
        addCanvasObject(amStart, 48);
        addCanvasObject(amMain, 49);
        addCanvasObject(amOptions, 49);
        addCanvasObject(amPause, 49);
        addCanvasObject(amNextLevel, 47);
        addCanvasObject(tbRadioComm, 48);
    }


    private void setButtonType(int intType){
        joypadMove.setPosition(joypadMove.getOutterWidth()*.5f, screenHeight-(joypadMove.getOutterHeight()*1.35f), -0.02f, joypadMove.getOutterWidth()*.5f);
        // The nuke button is raised 2.4 of its own heights above the joypad's outer top, truncated
        // to an int.
        objButtonNuke.setYpos(0, joypadMove.getOutterYpos() - (int)((objButtonNuke.getHeight()*2)*1.2));
        // Each button is cleared to a single placement before it is respawned. saveControls and
        // loadControls rely on that placement being index 0.
        objButtonShoot.removePlacementAll();
        objButtonCycle.removePlacementAll();
        objButtonMelee.removePlacementAll();
        objButtonAction.removePlacementAll();
        if(intType > 0){
            objButtonShoot.setFilterBitmap(true);
            objButtonCycle.setFilterBitmap(true);
            objButtonMelee.setFilterBitmap(true);
            objButtonAction.setFilterBitmap(true);
            objButtonShoot.setScaleDrawAll(1.55f);
            objButtonCycle.setScaleDrawAll(1.15f);
            objButtonMelee.setScaleDrawAll(1.25f);
            objButtonAction.setScaleDrawAll(1.4f);
            // Example with screenWidth 1280, shoot width 100, action width 80 and
            // _fScaleControlsHD 1: 1280 - (145 + 80) - 100 = 955.
            float fXPosWithButton = screenWidth-((objButtonShoot.getWidth()*1.45f)+objButtonAction.getWidth());
            float fYPosWithButton = screenHeight-((objButtonShoot.getHeight()*1f)+objButtonAction.getHeight());
            fXPosWithButton -= (objButtonShoot.getWidth()*_fScaleControlsHD);
            // The vertical offset is taken from the shoot button's width, not its height. With
            // height 720, shoot height 100, action height 80 and shoot width 100, Y = 720 - 180 -
            // 33.3 = 506.7.
            fYPosWithButton -= (objButtonShoot.getWidth()/3f)*_fScaleControlsHD;
            objButtonShoot.spawnPlacement(fXPosWithButton, fYPosWithButton+objButtonAction.getHeight(), -0.02f);
            objButtonCycle.spawnPlacement(fXPosWithButton+(objButtonAction.getHeight()*.7f), fYPosWithButton+(objButtonAction.getHeight()*0.25f), -0.02f);
            objButtonMelee.spawnPlacement(fXPosWithButton+(objButtonAction.getHeight()*1.6f), fYPosWithButton+(objButtonAction.getHeight()*1.1f), -0.02f);
            objButtonAction.spawnPlacement(fXPosWithButton +(objButtonAction.getHeight()*1.65f), fYPosWithButton +(objButtonAction.getHeight()*0), -0.02f);
            // Saved positions are applied only after the default placements exist, so they
            // overwrite index 0. Style 1 keeps this scaled layout as it is.
            if(intType == 2)loadControls();
        }else{
            objButtonShoot.setScaleDrawAll(1.0f);
            objButtonCycle.setScaleDrawAll(1.0f);
            objButtonMelee.setScaleDrawAll(1.0f);
            objButtonAction.setScaleDrawAll(1.0f);

            objButtonShoot.spawnPlacement(screenWidth-(int)(objButtonShoot.getWidth()*2.4), screenHeight-(int)(objButtonShoot.getHeight()*1.25) - ((objButtonShoot.getHeightNoScaling() * (0.5f))), -0.02f);
            objButtonCycle.spawnPlacement(screenWidth-(int)(objButtonCycle.getWidth()*3.4), screenHeight-(int)(objButtonCycle.getHeight()*2.05) - ((objButtonShoot.getHeightNoScaling() * (0.5f))), -0.02f);
            objButtonMelee.spawnPlacement(screenWidth-(int)(objButtonMelee.getWidth()*1.4), screenHeight-(int)(objButtonMelee.getHeight()*2.05) - ((objButtonShoot.getHeightNoScaling() * (0.5f))), -0.02f);
            objButtonAction.spawnPlacement(screenWidth-(int)(objButtonAction.getWidth()*2.4), screenHeight-(int)(objButtonAction.getHeight()*2.9) - ((objButtonShoot.getHeightNoScaling() * (0.5f))), -0.02f);
        }
    }

    public void ButtonSave(){
        SaveHighScore();
    }

    public void ButtonCheat(){
        String strCheat = editSave.getText().toString();
        CheckForCheatCode(strCheat);
    }

    public void ButtonLevel(){
        String strLevel = editSave.getText().toString();
        if(strLevel.length() > 0){
            strLevel = strLevel.trim();
            // Text that is not numeric is ignored. Only 1 to 99 is passed on, for example "7"
            // becomes "level7".
            int intLevel = 0;
            try{
                intLevel = Integer.valueOf(strLevel);
            }catch(NumberFormatException e){ }
            if(intLevel > 0 && intLevel < 100){
                CheckForCheatCode("level"+strLevel);
            }
        }
    }


    public void StartMain(){
        // Once a game has started, later calls do nothing.
        if(bGameSarted == true){
            return;
        }
        if(bStartSavedGame == true){
            // The flag is cleared before the action runs, so a second call goes to the main menu
            // path instead of starting the saved game again.
            bStartSavedGame = false;
            menuAction(MENU_PLAYGAME);
        }else{
            // The main menu is shown only after the splash has finished and initialization is
            // done.
            if(bDisplayingSplash == false && bInitialized == true){
                ShowMainMenu();
            }
        }
    }
    public void ExitMain(){
        // The flag ensures settings are written once, even if ExitMain is called more than once.
        if(exitProcessed == false){
            saveSettings();
            exitProcessed = true;
        }
    }
    private void loadPresidentBitmaps(int intPresHash, boolean bAddSkin){
        int i;
        if(bAddSkin){
            // falls back to the default skin when the president is not found or has no image
            boolean bLoaded = false;
            for(i = 0; i < arPresidents.size(); i++){
                // Integer.valueOf(...) == int unboxes, so this compares values rather than object
                // identity. A missing or non-numeric ".preshash" entry throws
                // NumberFormatException before any fallback is reached.
                if(Integer.valueOf(arPresidents.get(i).get(KEY_PRESHASH)) == intPresHash){
                    int intResIdPart1 = Integer.parseInt(arPresidents.get(i).get(KEY_IMGID_COMMON));
                    int intResIdPart2 = Integer.parseInt(arPresidents.get(i).get(KEY_IMGID_SKIN));
                    int intResIdAtlas = Integer.valueOf(arPresidents.get(i).get(KEY_ATLASID));
                    int intResIdJson = Integer.valueOf(arPresidents.get(i).get(KEY_JSONID));
                    objPresident.addSpritePartsSpineExport(intResIdPart1, intResIdPart2, intResIdAtlas, intResIdJson, _fScaleGameObjectFractionHD*1.1f);
                    // A match whose ".imgidcommon" is 0 still counts as not loaded, so the default
                    // skin parts are added as well.
                    bLoaded = intResIdPart1 != 0;
                    break;
                }
            }
            if(!bLoaded){
                objPresident.addSpritePartsSpineExport(R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_3, R.raw.avp4_pres_full_tex, R.raw.avp4_pres_full, _fScaleGameObjectFractionHD);
                // The hash is reset so that setDefaultSpriteSkin below names a skin that exists in
                // the default parts.
                intPresHash = AliensPresident.HASH_SKIN_BIDEN;
            }
        }

        // When bAddSkin is false, no parts are added here and only the skin of the parts already
        // loaded is switched.
        objPresident.setDefaultSpriteSkin(intPresHash);
        objPresident.setScaleDrawAll(PRES_SCALE);
        spawnSpriteItem(objPresident, screenCenterX, PRES_TOP, 0.6f, 25);

        objPresident.setAnimationTo(0, HASH_ANIM_IDLE, 0);
        setCurrentWeapon();

        objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, -1);

        // The height cancels out, so this is 1/0.07 = 14.28, truncated to 14, for any nonzero
        // height; a zero height gives 0/0 = NaN, which the int cast turns into 0.
        intPresJumpSteps = (int)(objPresident.getHeight()/(objPresident.getHeight()*0.07f));

        setPresidentDirectionX(objPresident.getDirectionX(0));
        objPresident.setPauseAnimation(false, false);
    }
    private void loadPresidentBitmapsGroupPose(int intPresHash, boolean bAddSkin, int direction){
        arObjPres.add(new SpriteAnimatedSkeletal(1, AliensPresident.this));
        int i;
        // The size is read after the add, so itemPos-1 always indexes the sprite just created.
        // arObjPres is never cleared here, so every call adds one more pose.
        int itemPos = arObjPres.size();
        if(bAddSkin){
            // falls back to the default skin when the president is not found or has no image
            boolean bLoaded = false;
            for(i = 0; i < arPresidents.size(); i++){
                if(Integer.valueOf(arPresidents.get(i).get(KEY_PRESHASH)) == intPresHash){
                    int intResIdPart1 = Integer.parseInt(arPresidents.get(i).get(KEY_IMGID_COMMON));
                    int intResIdPart2 = Integer.parseInt(arPresidents.get(i).get(KEY_IMGID_SKIN));
                    int intResIdAtlas = Integer.valueOf(arPresidents.get(i).get(KEY_ATLASID));
                    int intResIdJson = Integer.valueOf(arPresidents.get(i).get(KEY_JSONID));
                    arObjPres.get(itemPos-1).addSpritePartsSpineExport(intResIdPart1, intResIdPart2, intResIdAtlas, intResIdJson, _fScaleGameObjectFractionHD*1.1f);
                    bLoaded = intResIdPart1 != 0;
                    break;
                }
            }
            if(!bLoaded){
                arObjPres.get(itemPos-1).addSpritePartsSpineExport(R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_3, R.raw.avp4_pres_full_tex, R.raw.avp4_pres_full, _fScaleGameObjectFractionHD);
                intPresHash = AliensPresident.HASH_SKIN_BIDEN;
            }
        }

        arObjPres.get(itemPos-1).setDefaultSpriteSkin(intPresHash);
        arObjPres.get(itemPos-1).setScaleDrawAll(PRES_SCALE);
        // X works out to screenCenterX + width*(4 - itemPos). With width 100 and center 640 the
        // first pose sits at 940, the second at 840, and the fourth at the center; each later pose
        // moves one width further left.
        spawnSpriteItem(arObjPres.get(itemPos-1), (screenCenterX-(arObjPres.get(itemPos-1).getWidth()*itemPos))+(arObjPres.get(itemPos-1).getWidth()*4), screenHeight*0.7f, 0.3f, 25);

        arObjPres.get(itemPos-1).setVisible(0, true);
        arObjPres.get(itemPos-1).setAnimationTo(0, HASH_ANIM_IDLE, 0);

        arObjPres.get(itemPos-1).setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, -1);
        arObjPres.get(itemPos-1).setAnimationLoop(true);
        arObjPres.get(itemPos-1).setanimateOnlyIfChangedMix(true);
        arObjPres.get(itemPos-1).setAutoZorder(true);

        setPresidentDirectionX(direction);
    }

    // 2 turns the president to the right and 1 to the left, the sprite direction codes
    private void setPresidentDirectionX(int intDirection){
        objPresident.setDirectionX(0, intDirection, true);
    }


    private void saveSettings(){
        int intMusic = bPlayMusic == true ? 1 : 0;
        int intFxSound = bPlaySounds == true ? 1 : 0;
        dbMgr.saveSettings(intMusic, intFxSound, buttonStyle, intCurrentPresident, 0);

    }

    private void loadSettings(){
        bPlayMusic = true;
        bPlaySounds = true;
        intCurrentPresident = HASH_SKIN_BIDEN;
        int intMusic;
        int intFxSound;

        // On first run the key is created as false, and bGplayAutoSignIn keeps its field default
        // of false.
        if(dbSystem.settingFind("gplay_auto_signin").found == false){
            dbSystem.settingNew("gplay_auto_signin", false);
        }else{
            bGplayAutoSignIn = dbSystem.settingFindBoolean("gplay_auto_signin");
        }
        Cursor cursor = dbMgr.getSettings();
        if(cursor != null){
            intMusic = cursor.getInt(cursor.getColumnIndex("music"));
            intFxSound = cursor.getInt(cursor.getColumnIndex("fxsound"));
            // The button style is stored in the "accel" column, which is the third value passed by
            // saveSettings.
            buttonStyle = cursor.getInt(cursor.getColumnIndex("accel"));
            intCurrentPresident = cursor.getInt(cursor.getColumnIndex("president"));
            cursor.getInt(cursor.getColumnIndex("volume"));
            cursor.close();
        }else{
            // set default settings
            intMusic = 1;
            intFxSound = 1;
        }
        // Any stored value other than 1 or 2 falls back to the standard style 0.
        if(buttonStyle != 2 && buttonStyle != 1)buttonStyle = 0;
        bPlayMusic = SetBool(intMusic == 1);
        bPlaySounds = SetBool(intFxSound == 1);
        // The menu selection starts on the stored president, so the menu opens on the current
        // choice.
        intMenuPresident = intCurrentPresident;
    }

    private void saveControls(){
        // Each key must match the one read in loadControls. "jump" holds objButtonAction and
        // "club" holds objButtonMelee.
        dbSystem.settingNew("movex", joypadMove.getOutterXpos());
        dbSystem.settingNew("movey", joypadMove.getOutterYpos());
        dbSystem.settingNew("jumpx", objButtonAction.getXpos(0));
        dbSystem.settingNew("jumpy", objButtonAction.getYpos(0));
        dbSystem.settingNew("shootx", objButtonShoot.getXpos(0));
        dbSystem.settingNew("shooty", objButtonShoot.getYpos(0));
        dbSystem.settingNew("clubx", objButtonMelee.getXpos(0));
        dbSystem.settingNew("cluby", objButtonMelee.getYpos(0));
        dbSystem.settingNew("cyclex", objButtonCycle.getXpos(0));
        dbSystem.settingNew("cycley", objButtonCycle.getYpos(0));
    }

    private void loadControls(){
        // loadControls reads nothing unless the custom style is selected.
        if(buttonStyle != 2)return;
        float fSavedMoveY = dbSystem.settingFindFloat("movey");
        // A stored movey of 0 is taken to mean no layout was saved, so the defaults from
        // setButtonType stay in place.
        if(fSavedMoveY == 0.0f)return;
        joypadMove.setPositionX(dbSystem.settingFindFloat("movex"));
        joypadMove.setPositionY(dbSystem.settingFindFloat("movey"));
        objButtonAction.setXpos(0, dbSystem.settingFindFloat("jumpx"));
        objButtonAction.setYpos(0, dbSystem.settingFindFloat("jumpy"));
        objButtonShoot.setXpos(0, dbSystem.settingFindFloat("shootx"));
        objButtonShoot.setYpos(0, dbSystem.settingFindFloat("shooty"));
        objButtonMelee.setXpos(0, dbSystem.settingFindFloat("clubx"));
        objButtonMelee.setYpos(0, dbSystem.settingFindFloat("cluby"));
        objButtonCycle.setXpos(0, dbSystem.settingFindFloat("cyclex"));
        objButtonCycle.setYpos(0, dbSystem.settingFindFloat("cycley"));
    }


	private void SaveAccomplishment( int intResString){
		if( strSavedAccomplishments == null){
			// The list is colon-separated; the first entry has no leading colon, and an entry
			// already contained in the list is not added again.
			strSavedAccomplishments = _mainActivity.getString( intResString );
		}else if( strSavedAccomplishments.contains(_mainActivity.getString( intResString )) !=true ){
			strSavedAccomplishments = strSavedAccomplishments + ":" + _mainActivity.getString( intResString );
		}
	}
	
	private void setLevelAchievement( int intStartLevel){
		// Check for newly unlocked achievements
		if( intStartLevel >= STARTLEVEL_CLOAKED ){
			// Checks are independent and not in ascending order, so level 11 queues all three
			// achievements.
			_mainActivity.queueAchievement(R.string.achievement_invisible_aliens,"Invisible Aliens");
		}
		if( intStartLevel >= STARTLEVEL_SHIP ){
			_mainActivity.queueAchievement(R.string.achievement_alien_space_ship,"Alien Space Ship");
		}
		if( intStartLevel >= STARTLEVEL_STORY_EGGS_HATCHING ){
			_mainActivity.queueAchievement(R.string.achievement_alien_hatchlings,"Aliens Hatchlings");
		}
		
	}
	
	private void postAccomplishmentNuke( boolean boolPush ){

        //Accomplishments: Nuke Triggers
        if( objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC,0) > 3 ){
            //nuke button complete
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_1st_part, "Nuke Trigger 1st Part");
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_2nd_part, "Nuke Trigger 2nd Part");
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_3rd_part, "Nuke Trigger 3rd Part");
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_final_part, "Nuke Trigger Final Part");
            SaveAccomplishment( R.string.achievement_nuke_trigger_final_part );
        }else if( objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC,0) > 2){
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_1st_part, "Nuke Trigger 1st Part");
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_2nd_part, "Nuke Trigger 2nd Part");
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_3rd_part, "Nuke Trigger 3rd Part");
            SaveAccomplishment(R.string.achievement_nuke_trigger_3rd_part);
        }else if( objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC,0) > 1){
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_1st_part, "Nuke Trigger 1st Part");
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_2nd_part, "Nuke Trigger 2nd Part");
            SaveAccomplishment(R.string.achievement_nuke_trigger_2nd_part);
        }else if( objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC,0) > 0){
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_1st_part, "Nuke Trigger 1st Part");
            SaveAccomplishment(R.string.achievement_nuke_trigger_1st_part);
        }
        
        if( boolPush ==true ){
            _mainActivity.pushAccomplishments();
        }
	}
	
	private void postAccomplishmentKills( boolean boolPush ){
        if( intScoreEggsKills > 99 ){
            _mainActivity.queueAchievement(R.string.achievement_100_eggs_destroyed, "100 Eggs Destroyed");
            SaveAccomplishment(R.string.achievement_100_eggs_destroyed);
        }
        if( intScoreHatchlingsKills >99 ){
            _mainActivity.queueAchievement(R.string.achievement_100_hatchlings_destroyed, "100 Hatchlings Destroyed");
            SaveAccomplishment( R.string.achievement_100_hatchlings_destroyed );
        }
        if( intScoreKills > 999 ){
            _mainActivity.queueAchievement( R.string.achievement_1000_alien_kills, "1000 Aliens Kills" );
            SaveAccomplishment(R.string.achievement_1000_alien_kills);
        }

        if( boolPush ==true && (intScoreEggsKills > 99 || intScoreKills > 999) ){
            _mainActivity.pushAccomplishments();
        }
	}

	private void postAccomplishmentNukeCase( boolean boolPush ){
		int intNukeFootball = objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
		boolean boolQueued = false;
		if( intNukeFootball == 1 ){
			_mainActivity.queueAchievement(R.string.achievement_nuclear_football, "Nuclear Football");
			SaveAccomplishment(R.string.achievement_nuclear_football);
			boolQueued = true;
		}
		if( objMiscNukeFootball.getPointValue(0) == 1 ){
			_mainActivity.queueAchievement(R.string.achievement_nuke_detonated, "Nuke Detonated");
			SaveAccomplishment(R.string.achievement_nuke_detonated);
			boolQueued = true;
		}
		// Pushes only when asked and at least one achievement was queued here.
		if( boolPush ==true && boolQueued ){
			_mainActivity.pushAccomplishments();
		}
	}

	public void SaveLastLevelData(){
            // Only game type 0 saves progress; any other type returns before the score is
            // accumulated.
            if( gameType != 0 ){
                return;
            }
		//Save level data
		if( strSavedPlayer == null ){
			// Without a saved player nothing is saved and the round's score is not added to the
			// game score.
			return;
		}else{
			//compute score for the most current level and add it to the game score
			int intScoreRnd = calcScore();
			intScoreGame = intScoreGame + intScoreRnd;
            intScoreGameInRnd = intScoreRnd;

			//rejoin score back to main
			intScoreEggsKills = intScoreEggsKills + intAlienEggsKilledInRnd;
			intScoreHatchlingsKills = intScoreHatchlingsKills + intAlienHatchlingsKilledInRnd;

			//check how many guns are unlocked
			int intSaveRemainingBullets = intAmmunitionRemainingByWeapon[0];
			int intSaveRemainingShotgun = intAmmunitionRemainingByWeapon[1];
			int intSaveRemainingM16 = intAmmunitionRemainingByWeapon[2];
			int intSaveRemainingMiniGun = intAmmunitionRemainingByWeapon[3];
			int intSaveRemainingRocket = intAmmunitionRemainingByWeapon[4];

            //a bought weapon with no ammo left still counts as owned
            if( objBuyShotGun.getPointValue(0) == 1 && intSaveRemainingShotgun == 0 ){ intSaveRemainingShotgun = 1; }
            if( objBuyM16.getPointValue(0) == 2 && intSaveRemainingM16 == 0 ){ intSaveRemainingM16 = 1; }
            if( objBuyMiniGun.getPointValue(0) == 3 && intSaveRemainingMiniGun == 0 ){ intSaveRemainingMiniGun = 1; }
            if( objBuyRpg.getPointValue(0) == 4 && intSaveRemainingRocket == 0 ){ intSaveRemainingRocket = 1; }

			//determine if all of the guns are unlocked
			boolean boolPostAllGunsAchievement = false;
			if( intSaveRemainingShotgun!= 0 &&  intSaveRemainingM16 != 0 && intSaveRemainingMiniGun != 0 && intSaveRemainingRocket != 0 ){
				boolPostAllGunsAchievement = true; 
			}
			
			//post accomplishments
			processAccomplishments( calcFiringAccuracy()  , boolPostAllGunsAchievement );

			int intSavePresHealth = intPresHealth;
			int intSaveScoreKills = intScoreKills;
			int intSaveScoreMoney = intScoreMoney;
			int intSaveLevel = intStartLevel;
            int copyNukeBombValue = objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC,0);

			//do the update
			dbMgr.updateSavedGame(strSavedPlayer, intSaveScoreKills, intSaveScoreMoney, intSaveLevel, intSavePresHealth, intSaveRemainingBullets,
					intSaveRemainingShotgun, intSaveRemainingM16, intSaveRemainingMiniGun, intSaveRemainingRocket, copyNukeBombValue, intScoreGame,
					intScoreEggsKills, intScoreHatchlingsKills, strSavedAccomplishments);

			Log.d("AVP4", "StartGameNow - SaveLastLevelData() : " +  String.valueOf( intStartLevel )  );

            //try to sync notifications
            _mainActivity.pushAccomplishments();
		}
	}	

	private void processAccomplishments( float floatAccuracy , boolean boolAllGuns ){
        setLevelAchievement(intStartLevel);
		
		//Accomplishments: Kills
		postAccomplishmentKills(false);

		//Accomplishments: Accuracy
		if (floatAccuracy >= 0.90f) {
            if( intStartLevel >= STARTLEVEL_MARKSMAN_NORMAL){
                _mainActivity.queueAchievement(R.string.achievement_marksman_badge, "Marksman Badge");
            }
            if( intStartLevel >= STARTLEVEL_MARKSMAN_EXPERT ){
                _mainActivity.queueAchievement(R.string.achievement_expert_marksman, "Expert Marksman");
            }

            SaveAccomplishment(R.string.achievement_marksman_badge);
            SaveAccomplishment(R.string.achievement_expert_marksman);
		}else if( floatAccuracy >= 0.75f ){
            _mainActivity.queueAchievement(R.string.achievement_marksman_badge,"Marksman Badge");
            SaveAccomplishment(R.string.achievement_marksman_badge);
        }

        if( boolAllGuns == true ){
            _mainActivity.queueAchievement(R.string.achievement_all_the_guns, "All the Guns");
            SaveAccomplishment(R.string.achievement_all_the_guns);
        }
		
		//Accomplishments: Nuke Triggers
		postAccomplishmentNuke(false);
		
		//setting Leader boards
		if( intScoreGame > 0 ){

            //based on the game difficulty, post the score leader board
            if( intDifficulty == 1 ){
                _mainActivity.submitLeaderboardScore( R.string.leaderboard_high_scores__easy_difficulty ,  intScoreGame );
            }else{
                _mainActivity.submitLeaderboardScore(R.string.leaderboard_high_scores__normal_difficulty,  intScoreGame);
            }

			_mainActivity.submitLeaderboardScore( R.string.leaderboard_most_kills ,  intScoreKills );
		}
			
		//ending accomplishments
		if( strSavedAccomplishments == null ){
			// After any save the accomplishments column holds at least ":" and is never null.
			strSavedAccomplishments = ":";
		}
	}
	
	private float calcFiringAccuracy(){
		// Ratio of hits to shots for the current round only, e.g. 9 hits from 10 shots gives 0.9.
		return (float) intAliensHitsInRnd / (float) intShotsFiredInRnd ;
	}
	
	private int calcScore(){
		float floatAccuracy = calcFiringAccuracy();
		// Worked example: 20 kills at 0.5 accuracy, 3 eggs, 2 hatchlings and 52 money gives
		// (int)(20*0.5)=10, plus 20+3+2, plus 52/5=10 (integer division), for 45.
		return (int) ( (float) intAliensKilledInRnd * floatAccuracy ) + intAliensKilledInRnd + intAlienEggsKilledInRnd + intAlienHatchlingsKilledInRnd + intMoneyInRnd/5;
	}
	
	private int getSavedIntValue( Cursor cSave , String strColumnName ){
		// A column missing from the cursor reads as 0 instead of failing.
		if( cSave.getColumnIndex( strColumnName ) < 0){
			return 0;
		}else{
			return cSave.getInt( cSave.getColumnIndex( strColumnName  ) );
		}
	}
	
	private void PlayLastLevel( HashMap< Integer , String > hmapSave ){
		//start a game with the selected item
		intScoreKills = Integer.valueOf( hmapSave.get( 1 ) ).intValue();
		intScoreMoney = Integer.valueOf( hmapSave.get( 2 ) ).intValue();
		intStartLevel = Integer.valueOf( hmapSave.get( 3 ) ).intValue();
		intDifficulty = Integer.valueOf( hmapSave.get( 11 ) ).intValue();
		intPresHealth= Integer.valueOf( hmapSave.get( 4 ) ).intValue();
		intScoreGame = Integer.valueOf( hmapSave.get( 12 ) ).intValue();
		intScoreEggsKills  = Integer.valueOf( hmapSave.get( 13 ) ).intValue();
		intScoreHatchlingsKills  = Integer.valueOf( hmapSave.get( 15 ) ).intValue();
        strSavedAccomplishments = hmapSave.get( 14 );

		// Slot 5 is not stored in the save and always starts a loaded game with 1.
		intAmmunitionRemainingByWeapon[5] = 1;
		intAmmunitionRemainingByWeapon[0] = Integer.valueOf( hmapSave.get( 5 ) ).intValue(); //Bullets
			
		intAmmunitionRemainingByWeapon[1] = Integer.valueOf( hmapSave.get( 6 ) ).intValue();
			
		intAmmunitionRemainingByWeapon[2] = Integer.valueOf( hmapSave.get( 7 ) ).intValue();
			
		intAmmunitionRemainingByWeapon[3] = Integer.valueOf( hmapSave.get( 8 ) ).intValue();

		intAmmunitionRemainingByWeapon[4] = Integer.valueOf( hmapSave.get( 9 ) ).intValue();

		//update action buttons
		objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, Integer.valueOf( hmapSave.get( 10 ) ).intValue() );

        // The nuke counter also selects the button's animation set; with 0 the button is hidden.
        if( objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) > 0 ) {
            objButtonNuke.setVisible(0, true);
            objButtonNuke.setCurrentAnimationSetAlive(0, objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0), -1, -1, -1, false);
        }else{
            objButtonNuke.setVisible(0, false);
        }

		// Reset all buy markers first so ownership from a previous game does not carry over; each
		// marker's value matches its weapon slot, 1 to 4.
		objBuyShotGun.setPointValue(0, 0);
		objBuyM16.setPointValue(0, 0);
		objBuyMiniGun.setPointValue(0, 0);
		objBuyRpg.setPointValue(0, 0);
		if( intAmmunitionRemainingByWeapon[1] > 0 ){
			objBuyShotGun.setPointValue( 0, 1);
    	}
		if( intAmmunitionRemainingByWeapon[2] > 0 ){
			objBuyM16.setPointValue( 0, 2);
    	}
		if( intAmmunitionRemainingByWeapon[3] > 0 ){
			objBuyMiniGun.setPointValue( 0, 3);
    	}
		if( intAmmunitionRemainingByWeapon[4] > 0 ){
			objBuyRpg.setPointValue( 0, 4);
    	}
		
		gameStartPlaying();
	}
	
	/**
	 * Where a new and a saved campaign meet: the handgun in hand at walking pace, no code used, the
	 * ground aliens back if a cheat stopped them, then the menu leaves and the level is built.
	 */
	private void gameStartPlaying() {
		//need to okay weapon
		intCurrentWeapon = WEAPON_HANDGUN;
		setShotDelay();
		
		//pres speed
		loopTask.setSpeed( WALK_SPEED_PRES );
		bGameSarted = true;
		bCodeUsed = false;

		//set the alien mutation
		if( intAliensOnGroundMax == -1 ){ intAliensOnGroundMax = 5; }

        //hide menu
        stopMusic();
        HideMainMenu();
        gameStartResumeLevel();
	}

	
	public void SetScreenSize(int intWidth, int intHeight){
		// A zero dimension is ignored and the previous size and center are kept.
		if( intWidth == 0 || intHeight == 0 ){
			return;
		}
		screenWidth = intWidth;
		screenHeight = intHeight;
		// Integer halves, e.g. a width of 1281 gives a center of 640.
		screenCenterX = intWidth / 2;
		screenCenterY = intHeight / 2;
		
	}
	
	private void DisplayBoardPlayerStats(){
		tbRadioComm.setTextSizeForItem( 0 , ConvertToScaleGameObjUpToHD(20) );
		int intScore = calcScore();
		float floatAccuracy = calcFiringAccuracy();
		StringBuilder sBoardText = new StringBuilder();
		sBoardText.append("\nLevel Completed: %level% ");
		sBoardText.append("\n%line:.75 ");
		sBoardText.append("\nScore%tab:.75%score% ");
		// "%accu%%" leaves a literal % after the number. The %tab and %line markers are not
		// replaced here and go to the board as they are.
		sBoardText.append("\nAccuracy%tab:.75%accu%% ");
		sBoardText.append("\nAliens Killed%tab:.75%akills% ");
		sBoardText.append("\nEggs Destroyed%tab:.75%ekills% ");
		sBoardText.append("\nHatchlings Destroyed%tab:.75%hkills% ");
		sBoardText.append("\nMoney Earned%tab:.75$%money% ");
		sBoardText.append("\n \n%line:.75 ");

        String strBoardText = sBoardText.toString();
        strBoardText = strBoardText.replace("%level%", String.valueOf( intStartLevel ) );
        strBoardText = strBoardText.replace("%akills%", String.valueOf( intAliensKilledInRnd ) );
        strBoardText = strBoardText.replace("%ekills%", String.valueOf( intAlienEggsKilledInRnd ) );
        strBoardText = strBoardText.replace("%hkills%", String.valueOf( intAlienHatchlingsKilledInRnd ) );

        // Shown as a rounded percentage, e.g. 0.876 shows as 88.
        strBoardText = strBoardText.replace("%accu%", String.valueOf( Math.round(floatAccuracy * 100) ) );
        strBoardText = strBoardText.replace("%money%", String.valueOf( intMoneyInRnd ) );
        strBoardText = strBoardText.replace("%score%", String.valueOf( intScore ) );

        // Board 25 is not 12, 13 or 14, so it gets the default security-defense texture.
        DisplayBoard( 25 , strBoardText , false);

	}
	
	private void DisplayBoard( int intMessageId , int soundId , boolean bMisc ){
		// The sound plays only when the message exists; an empty message shows nothing and plays
		// nothing.
		if( BoardMessages.getMessage( intMessageId ).length() == 0 ){
			return;
		}else{
			DisplayBoard( intMessageId , bMisc );
            playSound(soundId);
		}
	}

	private void DisplayBoard( int intMessageId , boolean bMisc ){
		DisplayBoard( intMessageId, bMisc,0);
	}

	private void DisplayBoard( int intMessageId , boolean bMisc , float intOffSetHeight ){

        String strMessage = BoardMessages.getMessage( intMessageId );

        // An empty message leaves the current board as it is.
        if( strMessage.length() == 0 ){
            //oops, nothing
        }else {
            DisplayBoard(intMessageId, strMessage, bMisc, intOffSetHeight);
        }
	}
	
	private void DisplayBoard( int intBoardTitleImage , String strMessage, boolean bMisc ){
		DisplayBoard( intBoardTitleImage , strMessage,  bMisc ,0);
	}

	private void DisplayBoard( int intBoardTitleImage , String strMessage , boolean bMisc , float intOffSetHeight ){
		String strFooter = "";
		// Title ids 12, 13 and 14 pick their own textures; every other id uses the
		// security-defense board.
		if( intBoardTitleImage == 12 ){
			tbRadioComm.setTextureDC( texturesCommon.getTextureDetails("board_alien_eggs"), 1.0f);
		}else if(intBoardTitleImage ==  13){
			tbRadioComm.setTextureDC( texturesCommon.getTextureDetails("board_invisble_alien"), 1.0f);
		}else if(intBoardTitleImage ==  14){
			tbRadioComm.setTextureDC( texturesCommon.getTextureDetails("board_alien_ship"), 1.0f);
		}else{
			tbRadioComm.setTextureDC( texturesCommon.getTextureDetails("board_sec_defense"), 1.0f);
		}

		// Clear earlier placements so only one board is shown at a time.
		tbRadioComm.removePlacementAll();
		tbRadioComm.spawnPlacement( BOARD_MESSAGE_WINDOW_LEFT, BOARD_MESSAGE_WINDOW_TOP + intOffSetHeight , -.08f);

		strFooter = _context.getResources().getString( R.string.BOARD_FOOTER );
		tbRadioComm.setBoardText(0,strMessage,strFooter);
		tbRadioComm.setTextMessage( 0 ,   intBoardTitleImage );

		// The misc flag is only ever set here, never cleared.
		if(bMisc == true){
			tbRadioComm.setMisc( 0 , 1 );
		}
	}

	// The instructions are the first board of the tutorial chain; each tap shows the next.
	private void DisplayInstructions() {
		DisplayBoard(1, R.raw.sound_board_instructions, true);
	}

	//moves the radio message board on from the message it currently shows
	private void processDisplayBoard() {
		// Slot 0 holds the message currently shown. Each case picks the message that follows it.
		if (tbRadioComm.getCurrentItemsCount() == 0) {
			return;
		}
		switch (tbRadioComm.getTextMessage(0)) {
			case 1:
				DisplayBoard(2, true);
				objArrows.removePlacementAll();
				objArrows.spawnPlacement((int) (joypadMove.getInnerXpos() + joypadMove.getInnerWidth() / 2),
						(int) (joypadMove.getInnerYpos() - objArrows.getHeight() * 2), 0.2F);
				objArrows.setAnimationTo(0, -1730050280, 0);
				break;
			case 2:
				DisplayBoard(3, true);
				objArrows.removePlacementAll();
				objArrows.spawnPlacement((int) (objButtonAction.getXpos(0) + objButtonAction.getWidth() / 2),
						(int) (objButtonAction.getYpos(0) - objArrows.getHeight() * 2), 0.2F);
				objArrows.setAnimationTo(0, -1730050280, 0);
				break;
			case 3:
				objArrows.removePlacementAll();
				DisplayBoard(4, true);
				break;
			// Messages 4 and 5 both lead on to message 6.
			case 4:
				DisplayBoard(6, true);
				break;
			case 5:
				DisplayBoard(6, true);
				break;
			case 6:
				//point at the ammo/health and the money/kills score items
				objArrows.removePlacementAll();
				// removePlacementAll runs first, so these two arrows take indices 0 and 1, which
				// the setAnimationTo calls below rely on.
				objArrows.spawnPlacement((int) (objScoreAmmo.getXpos(0) + objScoreAmmo.getWidth()
						+ objArrows.getWidth() * 1.5),
						(int) (objScoreHealth.getYpos(0) + objScoreHealth.getHeight() * 1.6F), -0.09F);
				objArrows.setAnimationTo(0, -1729822083, 0);
				objArrows.spawnPlacement((int) (objScoreMoney.getXpos(0) - objArrows.getWidth() * 2.5),
						(int) (objScoreKills.getYpos(0) + objScoreKills.getHeight() * 1.6F), -0.09F);
				objArrows.setAnimationTo(1, -2079216026, 0);
				// This lowers the board below the score items. Case 34 moves it back to
				// BOARD_MESSAGE_WINDOW_TOP.
				DisplayBoard(7, true, objScoreAmmo.getHeight() * 1.3F);
				break;
			case 7:
				objArrows.removePlacementAll();
				DisplayBoard(34, R.raw.sound_board_tip_weapon_power, true);
				break;
			case 8:
				DisplayBoard(31, true);
				objArrows.removePlacementAll();
				objArrows.spawnPlacement(objGunShowTable.getXpos(0) + objGunShowTable.getWidth() * 0.86F,
						objGunShowTable.getYpos(0) + objGunShowTable.getHeight() * 0.08F, 0.2F);
				objArrows.setAnimationTo(0, -1729822083, 0);
				objArrows.spawnPlacement(objGunShowTable.getXpos(0) + objGunShowTable.getWidth() * 0.86F,
						objGunShowTable.getYpos(0) + objGunShowTable.getHeight() * 1.08F, 0.2F);
				objArrows.setAnimationTo(1, -1729822083, 0);
				break;
			case 15:
				tbRadioComm.setMisc(0, 0);
				tbRadioComm.removePlacementAll();
				break;
			case 25:
				tbRadioComm.setTextSizeForItem(0, ConvertToScaleGameObjUpToHD(18.0F));
				// What follows message 25 depends on the start level: the buy tip on level 1,
				// message 27 on level 21, and otherwise the board closes.
				if (intStartLevel == 1) {
					DisplayBoard(8, R.raw.sound_board_buy, true);
				} else if (intStartLevel == 21) {
					DisplayBoard(27, false);
				} else {
					tbRadioComm.removePlacementAll();
				}
				break;
			case 26:
				processPresidentLevelExit();
				tbRadioComm.removePlacementAll();
				break;
			case 27:
				DisplayBoard(28, false);
				break;
			case 31:
				DisplayBoard(32, true);
				objArrows.removePlacementAll();
				objArrows.spawnPlacement(amNextLevel.getXposMenu() + amNextLevel.getWidth() / 2,
						amNextLevel.getYposMenu(), 0.2F);
				objArrows.setAnimationTo(0, -1730050280, 0);
				break;
			case 34:
				tbRadioComm.setYpos(0, BOARD_MESSAGE_WINDOW_TOP);
				tbRadioComm.removePlacementAll();
				objArrows.removePlacementAll();
				if (objGateKeypadPillar.getCurrentItemsCount() > 0) {
					//point at the gate keypad and both shelters
					int arrowKeypad = objArrows.spawnPlacement((int) (objGateKeypadPillar.getXpos(0)
							+ objGateKeypadPillar.getWidth() / 2),
							(int) (objGateKeypadPillar.getYpos(0) - objGateKeypadPillar.getHeight() * 0.02F), 0.2F);
					objArrows.setAnimationTo(arrowKeypad, -1730050280, 0);
					// Shelter placements 0 and 1 must exist whenever the keypad pillar is shown.
					int arrowShelterFirst = objArrows.spawnPlacement(spriteShelters.getXpos(0)
							+ spriteShelters.getWidth() * 0.15F, SHELTER_TOP, spriteShelters.getZpos(0) - 0.01F);
					objArrows.setAnimationTo(arrowShelterFirst, -1730050280, 0);
					int arrowShelterSecond = objArrows.spawnPlacement(spriteShelters.getXpos(1)
							+ spriteShelters.getWidth() * 0.15F, SHELTER_TOP, spriteShelters.getZpos(1) - 0.01F);
					objArrows.setAnimationTo(arrowShelterSecond, -1730050280, 0);
				}
				break;
			default:
				tbRadioComm.removePlacementAll();
				break;
		}
	}

	private int AmmunitionRemaining() {
		// This reads the slot of intCurrentGunWeapon, while AmmunitionFired decrements the slot of
		// intCurrentWeapon.
		return intAmmunitionRemainingByWeapon[intCurrentGunWeapon];
	}

	private void AmmunitionFired() {
		// Weapon 5 never uses ammunition.
		if (intCurrentWeapon == 5) {
			return;
		}
		// Pre-decrement then clamp: the count never stays below 0, and firing on an empty weapon
		// leaves it at 0. On weapon 3 every empty shot also stops the minigun.
		if (--intAmmunitionRemainingByWeapon[intCurrentWeapon] < 0) {
			intAmmunitionRemainingByWeapon[intCurrentWeapon] = 0;
			if (intCurrentWeapon == 3) {
				StopMinigun();
			}
		}
	}

	public void StopJumpFiring() {
		if (bJumpFiring) {
			bJumpFiring = false;
			intJumpFiringCount = 0;
		}
	}

	public void StopMinigun() {
		// This also runs when the flag is already off but the sound is still playing, so the loop
		// sound and the animation mix are always reset together.
		if (bMinigunFiring || soundPlayerMiniGun.isMusicPlaying()) {
			bMinigunFiring = false;
			soundPlayerMiniGun.stopEffectSound(R.raw.sound_minigun);
			objPresident.setAnimationMixTo(0, HASH_ANIM_WEAPON_MINIIDLE, 0);
		}
	}

	//clears every alien on screen and pays out the nuke reward
	private void fireNuke() {
		// Set first, so RPG shots fired during the explosion return false without hitting.
		bFireNuke = true;
		objMiscNukeFootball.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, FOOTBALL_EXPLODED);
		objNukeExplosion.removePlacementAll();
		// Centred horizontally at the top of the screen.
		objNukeExplosion.spawnPlacement((screenWidth - objNukeExplosion.getWidth()) / 2, 0.0F, -0.25F);
		objNukeExplosion.setCurrentAnimationSetAlive(0, 1, -1, 0, 24, false);
		// Sets the ground limit to 0 and removes every alien.
		intAliensOnGroundMax = 0;
		objAlien.removePlacementAll();
		playSoundAlienShip(false);
		loopTask.setCurrentDirection(0);
		// The reward is (intScoreKillsMoneyAdj + 8) * 50, e.g. an adjustment of 2 pays 500. The
		// same amount goes to the round total.
		intScoreMoney += (intScoreKillsMoneyAdj + 8) * 50;
		intMoneyInRnd += (intScoreKillsMoneyAdj + 8) * 50;
		intScoreKills += 50;
		playSound(R.raw.sound_nuke);
		vibrator.vibrate(60L);
		screenShake(0, 9);
		objMiscNukeFootball.setPointValue(0, 1);
		objMiscNukeFootball.setVisible(0, false);
		postAccomplishmentNukeCase(true);
	}

	private boolean fireWeaponRpg() {
		// Ammunition and the handgun sound are spent before the nuke check, so a shot fired while
		// the nuke is active still costs a round but is not counted and hits nothing.
		AmmunitionFired();
		playSound(R.raw.sound_handgun);
		if (bFireNuke) {
			return false;
		}
		intShotsFiredInRnd++;
		//one shot can hit up to 3 aliens in the facing direction, pushing each one back
		for (int shot = 0; shot < 3; shot++) {
			int target;
			if (intPresFacing == 0) {
				target = objAlien.getClosesRightSide(intPresXpos, intPresYpos,
						(int) (objPresident.getHeight() * 1.5), true);
				if (target > -1) {
					// An alien whose centre is already past the screen edge counts as a miss, so
					// it is not pushed further off screen.
					if (objAlien.getXpos(target) + objAlien.getWidth() / 2 > screenWidth) {
						target = -1;
					} else {
						objAlien.setXpos(target,
								objAlien.getXpos(target) + WALK_SPEED_ALIEN_DEFAULT * ConvertToScaleGameObjUpToHD(8.0F));
					}
				}
			} else {
				target = objAlien.getClosesLeftSide(intPresXpos, intPresYpos,
						(int) (objPresident.getHeight() * 1.5), true);
				if (target > -1) {
					if (objAlien.getXpos(target) + objAlien.getWidth() / 2 < 0.0F) {
						target = -1;
					} else {
						objAlien.setXpos(target,
								objAlien.getXpos(target) - WALK_SPEED_ALIEN_DEFAULT * ConvertToScaleGameObjUpToHD(8.0F));
					}
				}
			}
			// On a miss the handgun sound plays a second time unless the minigun is already
			// running. Weapon 3 switches minigun firing on here.
			if (target == -1) {
				intCurrentBloodShot = -1;
				if (!bMinigunFiring) {
					playSound(R.raw.sound_handgun);
				}
				if (intCurrentWeapon == 3) {
					bMinigunFiring = true;
				}
				return true;
			}
			objAlien.setXposAttract(intPresXpos);
			objAlien.tickHitCounter(target, 15.0F);
			intAliensHitsInRnd++;
			if (objAlien.getIsDead(target)) {
				screenShake(0, 1);
				objAlien.setAnimationTo(target, HASH_ANIM_HIT_RPG_DIE, HASH_ANIM_DEAD_NUKED2_IDLE);
				int kills = ++intScoreKills;
				intAliensKilledInRnd++;
				// The accomplishment is posted only when the kill count equals exactly 1000.
				if (kills == 1000) {
					postAccomplishmentKills(true);
				}
			}
		}
		return true;
	}

	//places an award above the given item; awardType > 0 forces that award, otherwise awards rotate
	private void PlaceMiscAward(Elements source, int sourceIndex, SpriteAnimatedSkeletal award, int awardType) {
		int[] awardAnimations = {588880999, 588929228, -1782119293, -1765546625};
		int awardIndex = award.spawnPlacement(source.getXpos(sourceIndex) + source.getWidth() / 2
				- award.getWidth() / 2, source.getYpos(sourceIndex) - ConvertToScaleGameObjUpToHD(2.0F),
				source.getZpos(sourceIndex) - 0.01F);
		// spawnPlacement returns -1 when nothing was placed; then no award is set up.
		if (awardIndex != -1) {
			award.setHitCounter(awardIndex, award.getHitCounterMax());
			// awardType runs 1 to 4 and picks from awardAnimations. A forced award copies the
			// source item's point value.
			if (awardType > 0) {
				award.setPointValue(awardIndex, source.getPointValue(sourceIndex));
				award.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, awardIndex, awardType);
				award.setAnimationTo(awardIndex, awardAnimations[awardType - 1], 0);
				return;
			}
			random.setSeed(System.currentTimeMillis());
			int roll = random.nextInt(100);
			//a weakened president has a chance of getting award 3 instead
			if (intPresHealth < 140) {
				int chanceDivisor;
				if (intStartLevel >= 11) {
					chanceDivisor = 16;
				} else if (intStartLevel > 3) {
					chanceDivisor = 20;
				} else {
					chanceDivisor = 0;
				}
				if (intPresHealth < 35) {
					chanceDivisor = 7;
				}
				if (chanceDivisor > 0 && roll % chanceDivisor == 0) {
					intNextMiscAward = 3;
				}
			}
			if (intNextMiscAward == 1) {
				award.setPointValue(awardIndex, AwardValue(4));
			} else if (intNextMiscAward == 2) {
				award.setPointValue(awardIndex, AwardValue(5));
			} else if (intNextMiscAward == 3) {
				// Award 3 is worth 10 to 49.
				award.setPointValue(awardIndex, random.nextInt(40) + 10);
			}
			award.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, awardIndex, intNextMiscAward);
			award.setAnimationTo(awardIndex, awardAnimations[intNextMiscAward - 1], 0);
			// Rotation alternates 1 and 2. After award 3 the counter passes 2, so the next award
			// is 1 again.
			if (++intNextMiscAward > 2) {
				intNextMiscAward = 1;
			}
		}
	}

	/**
	 * A random award amount from AWARD_lOW_VALUE to AWARD_HIGH_VALUE. Type 4 is ammunition and
	 * type 5 money; both draw from the same range.
	 */
	private int AwardValue(int awardType) {
		return AWARD_lOW_VALUE + random.nextInt(AWARD_HIGH_VALUE - AWARD_lOW_VALUE + 1);
	}

	private void ProcessAlienEggHit(int eggIndex) {
		if (eggIndex == -1) {
			return;
		}
		int hitAnimation = HASH_ANIM_HIT1;
		//ignore hits while the hit animation is still playing
		if (objAlienEggs.getCurrentAnimationMix(eggIndex) == hitAnimation) {
			return;
		}
		// Hits taken while the president is jumping count double.
		if (bPresJumping) {
			objAlienEggs.tickHitCounter(eggIndex, 2.0F);
		} else {
			objAlienEggs.tickHitCounter(eggIndex, 1.0F);
		}
		if (objAlienEggs.getIsDead(eggIndex)) {
			objAlienEggs.setAnimationTo(eggIndex, -1309148959, 3079268);
			// On level 6 only eggs in world 1 hatch. Above level 6 roughly half of them hatch.
			if (intStartLevel == 6) {
				if (intCurrentWorld == 1) {
					objAlienEggs.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, eggIndex, 2);
				}
			} else if (intStartLevel > 6) {
				random.setSeed(System.currentTimeMillis());
				if (random.nextInt(1431655764) % 2 == 0) {
					objAlienEggs.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, eggIndex, 2);
				}
			}
			// Misc value 2 releases a hatchling and 1 plays the angry death sound. Any other value
			// is a plain death.
			if (objAlienEggs.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, eggIndex) == 2) {
				//the egg releases a hatchling that attacks
				playSound(R.raw.sound_alien_hatch_jump);
				int hatchIndex = spawnSpriteItem(objAlienHatch, objAlienEggs.getXpos(eggIndex),
						(int) objAlienEggs.getYpos(eggIndex), 0.5F, 25);
				// The hatchling is mirrored according to the direction the president faces.
				if (intPresFacing == 1) {
					objAlienHatch.setDrawMirrorBitmap(hatchIndex, false);
				} else {
					objAlienHatch.setDrawMirrorBitmap(hatchIndex, true);
				}
				objAlienHatch.setAnimationTo(hatchIndex, HASH_ANIM_ATTACK1, 0);
			} else if (objAlienEggs.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, eggIndex) == 1) {
				playSound(R.raw.sound_alien_egg_dead_angry);
			} else {
				playSound(R.raw.sound_alien_egg_dead);
			}
			intAlienEggsKilledInRnd++;
			// Posted only when the total egg kills equal exactly 100.
			if (++intScoreEggsKills == 100) {
				postAccomplishmentKills(true);
			}
		} else {
			objAlienEggs.setAnimationMixTo(eggIndex, hitAnimation, -1);
			playSound(R.raw.sound_alien_egg_hit);
		}
	}

	private void processAlienHatchHit(int hatchIndex) {
		if (hatchIndex == -1) {
			return;
		}
		int hitAnimation = HASH_ANIM_HIT1;
		//ignore hits while the hit animation is still playing
		if (objAlienHatch.getCurrentAnimationMix(hatchIndex) == hitAnimation) {
			return;
		}
		if (bPresJumping) {
			objAlienHatch.tickHitCounter(hatchIndex, 2.0F);
		} else {
			objAlienHatch.tickHitCounter(hatchIndex, 1.0F);
		}
		if (objAlienHatch.getIsDead(hatchIndex)) {
			playSound(R.raw.sound_alien_hatch_dead);
			objAlienHatch.setAnimationTo(hatchIndex, 1726691823, 0);
			intAlienHatchlingsKilledInRnd++;
			intScoreHatchlingsKills++;
		} else {
			objAlienHatch.setAnimationMixTo(hatchIndex, hitAnimation, -1);
			playSound(R.raw.sound_alien_hatch_hit);
			// Every hit the hatchling survives raises its stored misc value by 6000.
			objAlienHatch.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, hatchIndex,
					objAlienHatch.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, hatchIndex) + 6000);
		}
	}


	/*
	 * Game process for the president: resolves golf-club swings and gun shots against aliens,
	 * hatchlings, eggs and breakable props, and updates the round's score counters.
	 */
    /**
     * Returns the struck item index, or -1 when the president's first animation mix does not match
     * or this swing already struck something.
     */
    private int CheckGolfClubStrike(boolean bUseDirtyRect) {
        if (objPresident.getCurrentAnimationMix(0) != HASH_ANIM_WEAPON_CLUBSHOOT) {
            return -1;
        }


        // only one strike per swing: the struck item is remembered on the president
        if (objPresident.getDynamicValueInt(-1977146392, 0) != -1) {
            return -1;
        }

        Elements.Collider presClub = objPresident.getColliderBB(0, HASH_BB_CLUB, 0, true);

        // Only the first matching group is processed, and torso is tested before head. A club
        // overlapping both therefore scores as a body hit (zone 1).
        if (objAlien.colliderCollisionAll(HASH_BB_TORSO, presClub, false)) {
            processAlienWeaponHit(presClub.collidedItem, true, 1, false);
        }
        else if (objAlien.colliderCollisionAll(HASH_BB_HEAD, presClub, false)) {
            processAlienWeaponHit(presClub.collidedItem, true, 2, false);
        }
        else if (objAlienEggs.colliderCollisionAll(HASH_BB_POSE, presClub, false)) {
            ProcessAlienEggHit(presClub.collidedItem);
        }
        else if (objAlienHatch.colliderCollisionAll(HASH_BB_POSE, presClub, false)) {
            processAlienHatchHit(presClub.collidedItem);
        }
        else if (objMiscBarrels.colliderCollisionAll(HASH_BB_POSE, presClub, false)) {
            processMiscHit(objMiscBarrels, presClub.collidedItem, R.raw.sound_barrel_hit, R.raw.sound_barrel_explode);
        }
        else if (objMiscBoxes.colliderCollisionAll(HASH_BB_POSE, presClub, false)) {
            processMiscHit(objMiscBoxes, presClub.collidedItem, R.raw.sound_box_hit, R.raw.sound_box_breaks);
        }
        else if (objMiscMailbox.colliderCollisionAll(HASH_BB_POSE, presClub, false)) {
            processMiscHit(objMiscMailbox, presClub.collidedItem, R.raw.sound_mailbox_hit, R.raw.sound_mailbox_breaks);
        }
        else if (objMiscSacks.colliderCollisionAll(HASH_BB_POSE, presClub, false)) {
            processMiscHit(objMiscSacks, presClub.collidedItem, R.raw.sound_sack_hit, R.raw.sound_sack_breaks);
        }

        // Clearing the counter here means the next gun hit starts the body-sound alternation again
        // at 0.
        if (bUseDirtyRect) {
            intCurrentBloodShot = -1;
        }

        // The result is stored even when nothing was struck. A stored item other than -1 makes
        // later calls return -1 until that value is set back to -1.
        objPresident.setDynamicValue(-1977146392, 0, presClub.collidedItem);

        return presClub.collidedItem;
    }


    /**
     * Applies one club hit to a prop. A jumping president ticks the hit counter twice as hard.
     */
    private void processMiscHit(SpriteAnimatedSkeletal obj, int intArrayItem, int intSoundHit, int intSoundDead) {
        if (intArrayItem == -1) {
            return;
        }


        if (bPresJumping) {
            obj.tickHitCounter(intArrayItem, 2.0f);
        }
        else {
            obj.tickHitCounter(intArrayItem, 1.0f);
        }

        if (obj.getIsDead(intArrayItem)) {
            if(intStartLevel == 1) {
                if (obj == objMiscBoxes) {
                    tbPlayTipsBbtn.removePlacement(0);
                }
                else if (obj == objMiscBarrels) {
                    tbPlayTipsBbtn.removePlacement(1);
                }
            }

            // Dead props play their break animation and drop an award. Props worth 5 points use
            // award 4, and all others use award 0.
            obj.setAnimationTo(intArrayItem, -1309148959, -1928911965);
            playSound(intSoundDead);

            if (obj.getPointValue(intArrayItem) == 5) {
                PlaceMiscAward(obj, intArrayItem, objMiscAwards, 4);
            }
            else {
                PlaceMiscAward(obj, intArrayItem, objMiscAwards, 0);
            }
        }
        else {
            obj.setAnimationTo(intArrayItem, 103315, HASH_ANIM_IDLE);
            playSound(intSoundHit);
        }
    }


    /**
     * Fires the current weapon and returns false only when the draw animation refuses or the
     * weapon is 5. Weapon 4 is handed off to the RPG before any bullet logic.
     */
    private boolean fireWeaponAction(boolean bAnimateDraw) {
        if (bAnimateDraw) {
            if (!fireWeaponAnimation()) {
                return false;
            }
        }

        if (intCurrentWeapon == 5) {
            return false;
        }
        else if (intCurrentWeapon == 4) {
            return fireWeaponRpg();
        }

        // Only bullet shots are counted as fired. RPG shots return before this line.
        intShotsFiredInRnd++;  /* advanced to bullet only */

        // --------------------------------------- BULLETS ---------------------------------- //
        Elements.Collider presGun = objPresident.getColliderBB(0, HASH_BB_TORSO, 0, false);

        // The gun box is doubled only while searching for a target. It is halved again before the
        // head test, so the head test uses the original height, and it is then raised to 1.6x for
        // the torso or hatchling test.
        presGun.height *= 2;


        boolean bHatching = false;

        int intAlienTarget = -1;

        // Facing 0 searches to the right of screen centre, and any other facing searches to the
        // left.
        if(intPresFacing == 0) {
            intAlienTarget = objAlien.getClosesRightSide(HASH_BB_TORSO, presGun, false, true, screenCenterX);

            if (intAlienTarget > -1) {
                float fltRange = 0.45f;

                if (intCurrentGunWeapon == 3) {
                    fltRange = 0.85f;
                }
                else if (intCurrentGunWeapon == 0) {
                    fltRange = 0.20f;
                }

                // Targets closer than half the president's width times fltRange, or past the
                // screen edge, are dropped. With a width of 200 the cut-off is 20 for gun 0, 45 by
                // default and 85 for gun 3.
                if (Math.abs(objPresident.getXposPlusAdjScaled(0) - objAlien.getXposPlusAdjScaled(intAlienTarget)) < (((objPresident.getWidth(0) / 2) * fltRange)) || objAlien.getXposPlusAdjScaled(intAlienTarget) > screenWidth) {
                    intAlienTarget = -1;
                }
            }
        }
        else {
            intAlienTarget = objAlien.getClosesLeftSide(HASH_BB_TORSO, presGun, false, true, screenCenterX);

            if (intAlienTarget > -1) {
                float fltRange = 0.45f;

                if (intCurrentGunWeapon == 3) {
                    fltRange = 0.85f;
                }
                else if (intCurrentGunWeapon == 0) {
                    fltRange = 0.20f;
                }

                if (Math.abs(objPresident.getXposPlusAdjScaled(0) - objAlien.getXposPlusAdjScaled(intAlienTarget)) < (((objPresident.getWidth(0) / 2) * fltRange)) || objAlien.getXposPlusAdjScaled(intAlienTarget) < 0) {
                    intAlienTarget = -1;
                }
            }
        }

        // Hatchlings are searched only when no alien qualified. bHatching becomes true even if
        // this search also finds nothing, which the miss checks below rely on.
        if (intAlienTarget == -1) {
            if (intPresFacing == 0) {
                intAlienTarget = objAlienHatch.getClosesRightSide(HASH_BB_POSE, presGun, false, true, screenCenterX);

                if (intAlienTarget > -1) {
                    float fltRange = 0.45f;

                    if (intCurrentGunWeapon == 3) {
                        fltRange = 0.85f;
                    }
                    else if (intCurrentGunWeapon == 0) {
                        fltRange = 0.20f;
                    }

                    if (Math.abs(objPresident.getXposPlusAdjScaled(0) - objAlienHatch.getXposPlusAdjScaled(intAlienTarget)) < (((objPresident.getWidth(0) / 2) * fltRange)) || objAlienHatch.getXposPlusAdjScaled(intAlienTarget) > screenWidth) {
                        intAlienTarget = -1;
                    }
                }
            }
            else {
                intAlienTarget = objAlienHatch.getClosesLeftSide(HASH_BB_POSE, presGun, false, true, screenCenterX);

                if (intAlienTarget > -1) {
                    float fltRange = 0.45f;

                    if (intCurrentGunWeapon == 3) {
                        fltRange = 0.85f;
                    }
                    else if (intCurrentGunWeapon == 0) {
                        fltRange = 0.20f;
                    }

                    if (Math.abs(objPresident.getXposPlusAdjScaled(0) - objAlienHatch.getXposPlusAdjScaled(intAlienTarget)) < (((objPresident.getWidth(0) / 2) * fltRange)) || objAlienHatch.getXposPlusAdjScaled(intAlienTarget) < 0) {
                        intAlienTarget = -1;
                    }
                }
            }

            bHatching = true;
        }


        // On a miss the shot still costs ammunition and returns true. The handgun sound plays
        // unless the minigun is already firing.
        if (intAlienTarget == -1 || (intAlienTarget >= objAlien.getCurrentItemsCount() && bHatching == false)) {  /* nobody home, must still play sound boss */
            intCurrentBloodShot = -1;

            if (bMinigunFiring == false) {
                playSound(R.raw.sound_handgun);
            }

            AmmunitionFired();

            return true;
        }
        else if (intAlienTarget == -1 || (intAlienTarget >= objAlienHatch.getCurrentItemsCount() && bHatching == true)) {
            intCurrentBloodShot = -1;

            if (bMinigunFiring == false) {
                playSound(R.raw.sound_handgun);
            }

            AmmunitionFired();

            return true;
        }


        // Any shot that reaches a target draws the aliens toward the president's x position.
        objAlien.setXposAttract(intPresXpos);

        Elements.Collider   enemyGun;
        boolean    bGun = false;
        int        intZone = 1;

        Elements.Collider   CollHead;

        CollHead = objAlien.getColliderBB(intAlienTarget, HASH_BB_HEAD, 0, false);

        presGun.height /= 2.0f;


        // A head overlap counts as zone 2, which doubles hit ticks on aliens and selects the head
        // animations.
        if (bHatching == false && Elements.Collider.collisionCheckAxisY(presGun, CollHead)) {
            bGun = true;
            intZone = 2;
        }
        else {
            if (bHatching == false) {
                enemyGun = objAlien.getColliderBB(intAlienTarget, HASH_BB_TORSO, 0, false);

                presGun.height *= 1.6f;

                bGun = Elements.Collider.collisionCheckAxisY(presGun, enemyGun);
            }
            else {
                enemyGun = objAlienHatch.getColliderBB(intAlienTarget, HASH_BB_POSE, 0, false);

                presGun.height *= 1.6f;

                bGun = Elements.Collider.collisionCheckAxisY(presGun, enemyGun);
            }
        }

        if (intCurrentWeapon == 5) {
            // --- check to make sure alien is in front of pres --- //

            if(intPresFacing == 0 && objAlien.getXpos(intAlienTarget) > objPresident.getXpos(0) + (objPresident.getWidth() / 2) + objAlien.getWidth()) {
                bGun = false;
            }
            else if(intPresFacing == 1 && objAlien.getXpos(intAlienTarget) + objAlien.getWidth() < objPresident.getXpos(0) - (objPresident.getWidth() / 2) - objAlien.getWidth()) {
                bGun = false;
            }
        }

        processAlienWeaponHit(intAlienTarget, bGun, intZone, bHatching);

        return true;
    }


    /**
     * Applies a shot or club hit to an alien or hatchling, then handles the kill or hit sound and
     * the scoring. intZone is 1 for body and 2 for head.
     */
    private void processAlienWeaponHit(int intArray, boolean bGun, int intZone, boolean bHatching) {
        if (intArray == -1) {
            return;
        }


        int intDamage = 4;
        int intDirection = 1;
        boolean bHit = false;

        if (bGun) {
            if (bHatching == false && objAlien.getCurrentAnimation(intArray) == HASH_ANIM_WALK_CLOAK) {
                // A cloaked alien takes no damage from a gun. It switches to running at double
                // speed with its hit counter set to -2.
                objAlien.setHitCounter(intArray, -2);

                objAlien.setSpeed(intArray, objAlien.getSpeed(intArray) * 2);

                objAlien.setAnimationTo(intArray, HASH_ANIM_RUN, 0);

                objAlien.setAnimationLoopDeltaOverride(intArray, 16);

                playSound(R.raw.sound_alien_angry_attack);
            }
            else {
                if (bHatching == false) {
                    // The hit counter is ticked by a per-weapon amount times the zone, and
                    // intDamage is set as the knockback distance. The default is 4.
                    switch (intCurrentWeapon) {
                        case 1:
                            objAlien.tickHitCounter(intArray, 3.0f * intZone);

                            intDamage = 10;

                            break;
                        case 2:
                            objAlien.tickHitCounter(intArray, 3.0f * intZone);

                            intDamage = 6;

                            break;
                        case 3:
                            objAlien.tickHitCounter(intArray, 2.0f * intZone);

                            intDamage = 7;

                            break;
                        case 4:
                            objAlien.tickHitCounter(intArray, 15.0f * intZone);

                            intDamage = 8;

                            break;
                        case 5:
                            if (bPresJumping) {
                                objAlien.tickHitCounter(intArray, 2.0f * intZone);
                            }
                            else {
                                objAlien.tickHitCounter(intArray, 1.0f * intZone);
                            }

                            break;
                        default:
                            objAlien.tickHitCounter(intArray, 1.0f * intZone);

                            break;
                    }

                    if (bPresJumping) {
                        // intDamage is an int, so the 1.5 jump bonus truncates. For example 10
                        // becomes 15, 7 becomes 10 and 6 becomes 9.
                        intDamage *= 1.5f;
                    }

                    // A white-skinned alien whose hit counter has run out speeds up by 1.3x and
                    // runs instead of being knocked back.
                    if (objAlien.getCurrentSpriteSkinNameHash(intArray) == HASH_SKIN_WHITE && objAlien.getHitCounter(intArray) <= 0) {
                        objAlien.setSpeed(intArray, objAlien.getSpeed(intArray) * 1.3f);

                        objAlien.setAnimationTo(intArray, HASH_ANIM_RUN, 0);

                        objAlien.setAnimationLoopDeltaOverride(intArray, 16);

                        playSound(R.raw.sound_alien_angry_attack);
                    }
                    else {
                        // intDamage acts as the knockback distance, scaled by walk speed and
                        // resolution. Facing 0 pushes the alien toward +x, and intDirection flips
                        // the blood spray to match.
                        if (intPresFacing == 0) {
                            objAlien.setXpos(intArray, objAlien.getXpos(intArray) + (WALK_SPEED_ALIEN_DEFAULT * ConvertToScaleGameObjUpToHD(intDamage)));

                            intDirection = -1;
                        }
                        else {
                            objAlien.setXpos(intArray, objAlien.getXpos(intArray) - (WALK_SPEED_ALIEN_DEFAULT * ConvertToScaleGameObjUpToHD(intDamage)));
                        }

                        Elements.Collider   CollTorso = objAlien.getColliderBB(intArray, HASH_BB_TORSO, 0, false);

                        if (intZone == 2) {
                            objAlien.setAnimationTo(intArray, HASH_ANIM_HIT_HEAD, HASH_ANIM_WALK);

                            spawnSpriteItems(objParticles, CollTorso.x, objAlien.getYpos(intArray) - (objAlien.getHeight(intArray) * 0.93f), objAlien.getZpos(intArray) - 0.01f, 25, ParticleEffect.EmitBuffer.emit(ebBullet, intDirection * 20.0f, intDirection * 60.0f));
                        }
                        else {
                            objAlien.setAnimationTo(intArray, HASH_ANIM_HIT_BODY, HASH_ANIM_WALK);

                            spawnSpriteItems(objParticles, CollTorso.x, objAlien.getYpos(intArray) - (objAlien.getHeight(intArray) * 0.8f), objAlien.getZpos(intArray) - 0.01f, 25, ParticleEffect.EmitBuffer.emit(ebBullet, intDirection * 20.0f, intDirection * 60.0f));
                        }
                    }
                }
                else {  /* HATCHLING -- Process Guns GUNS */
                    // Every gun hit on a hatchling is counted here as a kill in all four counters,
                    // whether or not its hit counter has run out.
                    objAlienHatch.tickHitCounter(intArray, intZone);

                    objAlienHatch.setAnimationMixTo(intArray, -829040746, 704342768);

                    switch (intCurrentWeapon) {
                        case 1:
                            intDamage = 10;

                            break;
                        case 2:
                            intDamage = 6;

                            break;
                        case 3:
                            intDamage = 7;

                            break;
                        case 4:
                            intDamage = 8;

                            break;
                        case 5:
                            // Weapon 5 gives hatchlings no knockback, and weapons not listed keep
                            // the default of 4.
                            intDamage = 0;

                            break;
                    }

                    if (intPresFacing == 0) {
                        objAlienHatch.setXpos(intArray, objAlienHatch.getXpos(intArray) + (WALK_SPEED_ALIEN_DEFAULT * ConvertToScaleGameObjUpToHD(intDamage)));
                    }
                    else {
                        objAlienHatch.setXpos(intArray, objAlienHatch.getXpos(intArray) - (WALK_SPEED_ALIEN_DEFAULT * ConvertToScaleGameObjUpToHD(intDamage)));
                    }


                    intScoreKills++;

                    intAliensKilledInRnd++;
                    intAlienHatchlingsKilledInRnd++;
                    intScoreHatchlingsKills++;

                    if (intCurrentWeapon != 5) {
                        intAliensHitsInRnd++;
                    }

                    // The counter rises by one per kill, so the equality test fires once when the
                    // 1000th kill is reached.
                    if (intScoreKills == 1000) {
                        postAccomplishmentKills(true);
                    }
                }

                // intCurrentBloodShot alternates 0 and 1 on body hits, and the sound switch below
                // picks a hit sound from it. A head hit forces 2 and a hatchling forces 5.
                intCurrentBloodShot++;

                if (intCurrentBloodShot > 1) {
                    intCurrentBloodShot = 0;
                }

                if (intZone > 1) {
                    intCurrentBloodShot = 2;
                }

                if (bHatching) {
                    intCurrentBloodShot = 5;
                }

                bHit = true;
            }
        }


        // Ammunition is consumed on every call that gets past the -1 check, including cloaked and
        // non-gun outcomes.
        AmmunitionFired();


        // Kill handling applies to aliens only. Hatchling kills were already counted above.
        if (bHatching == false && objAlien.getIsDead(intArray)) {
            Elements.Collider   CollTorso = objAlien.getColliderBB(intArray, HASH_BB_TORSO, 0, false);

            if (intZone > 1) {
                objAlien.setAnimationTo(intArray, HASH_ANIM_HIT_HEAD_DIE, HASH_ANIM_DEAD_HEAD_IDLE);

                spawnSpriteItems(objParticles, CollTorso.x, objAlien.getYpos(intArray) - (objAlien.getHeight(intArray) * 0.93f), objAlien.getZpos(intArray) - 0.01f, 25, ParticleEffect.EmitBuffer.emit(ebBullet, intDirection * 7.0f, intDirection * 21.0f));

                spawnSpriteItems(objParticles, CollTorso.x, objAlien.getYpos(intArray) - (objAlien.getHeight(intArray) * 0.93f), objAlien.getZpos(intArray) - 0.01f, 25, ParticleEffect.EmitBuffer.emit(ebBullet, intDirection * -3.0f, intDirection * -60.0f));
            }
            else {
                objAlien.setAnimationTo(intArray, HASH_ANIM_HIT_BODY_DIE, HASH_ANIM_DEAD_BODY_IDLE);

                spawnSpriteItems(objParticles, CollTorso.x, objAlien.getYpos(intArray) - (objAlien.getHeight(intArray) * 0.8f), objAlien.getZpos(intArray) - 0.01f, 25, ParticleEffect.EmitBuffer.emit(ebBullet, intDirection * 5.0f, intDirection * 60.0f));
            }

            if (bMinigunFiring == false) {
                playSound(R.raw.sound_handgun);
            }

            // The death sound alternates between two clips on successive kills.
            if (intAlienSoundDeadCycle == 0) {
                playSound(R.raw.sound_alien_dead_4);
            }
            else {
                playSound(R.raw.sound_alien_dead_5);
            }

            intAlienSoundDeadCycle++;

            if (intAlienSoundDeadCycle > 1) {
                intAlienSoundDeadCycle = 0;
            }

            intScoreKills++;

            intAliensKilledInRnd++;

            if (intCurrentWeapon != 5) {
                intAliensHitsInRnd++;
            }

            if (intScoreKills == 1000) {
                postAccomplishmentKills(true);
            }
        }
        else {
            // Only an actual gun hit plays a hit sound and counts as a hit; a hatchling's hit was
            // counted above. A cloaked alien or a missed gun check gets only the handgun sound.
            if (bHit) {
                if (bHatching == false) {
                    intAliensHitsInRnd++;
                }

                switch (intCurrentBloodShot) {
                    case 0:
                        playSound(R.raw.sound_alien_hit_body_1);

                        break;
                    case 1:
                        playSound(R.raw.sound_alien_hit_body_2);

                        break;
                    default:
                        if (intCurrentBloodShot == 5) {
                            playSound(R.raw.sound_alien_hatch_dead);
                        }
                        else {
                            playSound(R.raw.sound_alien_hit_head_4);
                        }

                        break;
                }
            }

            if (bMinigunFiring == false) {
                playSound(R.raw.sound_handgun);
            }
        }

        // Weapon 3 sets the minigun flag. Once set, it suppresses the handgun sound on later
        // shots, and it is only set here.
        if (intCurrentWeapon == 3) {
            bMinigunFiring = true;
        }

    }


	/*
	 * This is the main game process. It runs per-tick logic, paints and updates menu visibility, and
	 * serves as the menu listener.
	 */

	private void screenShake(int getMode, int intValue1)
    {

        // The first call that gets through sets getShakeCall. Every later call, in any overload,
        // does nothing until the flag is cleared. The flag is set even when getMode is neither 0
        // nor 1.
        if (getShakeCall) return;

        switch (getMode)
        {
            case 0:
                _shake.shakeOn(intValue1);
                break;
            case 1:
                _shake.shakeOff();
                break;
        }

        getShakeCall = true;

    }

    private void screenShake(int getMode, int intValue1, int intValue2)
    {

        if (getShakeCall) return;

        switch (getMode)
        {
            case 0:

                _shake.shakeOn(intValue1, intValue2);

                break;
            case 1:

                _shake.shakeOff();

                break;
        }

        getShakeCall = true;

    }

    private void screenShake(int getMode, int intValue1, float fValue1, float fValue2, int intValue2) {

        if (getShakeCall) return;
        switch (getMode) {
            case 0: {

                _shake.shakeOn(intValue1, intValue2);

                break;
            }
            case 1: {

                _shake.shakeOff();

                break;
            }
        }

        getShakeCall = true;

    }

    private void paintNuke(Canvas _canvas)
    {

        // When the explosion finishes, world 8 is loaded and normal painting resumes on the next
        // frame.
        if(objNukeExplosion.getIsDead(0))
        {
            loadWorld(8, false);
            bFireNuke = false;
        }
    }

    /**
     * screenWidth, screenHeight and spriteMessages must be set before this runs. The fade covers
     * the whole screen, and the message is anchored 1.3 widths right of and a third of a height
     * above sprite 0.
     */
    private void initClassDC() {
        _drawCallFade = new RendererGLSV.DrawCall();
        _drawCallFade.drawType = 2;
        _drawCallFade.Xpos = 0;
        _drawCallFade.Ypos = 0;
        _drawCallFade.Zpos = -0.15f;
        _drawCallFade.width = screenWidth;
        _drawCallFade.height = screenHeight;

        _drawCallMessage = new RendererGLSV.DrawCall();
        _drawCallMessage.Xpos = spriteMessages.getXpos(0) + (spriteMessages.getWidth(0) * 1.3f);
        _drawCallMessage.Ypos = spriteMessages.getYpos(0)-  (spriteMessages.getHeight(0) * 0.33f);
        _drawCallMessage.Zpos = spriteMessages.getZpos(0);
        _drawCallMessage.textAlign = Paint.Align.CENTER;
        _drawCallMessage.textSize = ConvertToScaleGameObjUpToHD(36f);
        _drawCallMessage.rbga = new RendererGLSV.DrawCall.RGBA(Color.parseColor("#FFFFFF00"));

    }

    private void PresKilled(int intSound) {
        intPresHealth = 0;

        StopMinigun();

        JoyStickStop(true, false, true);
        ResetPresJumpValues();
        // The second death sound selects a different fall animation. Both falls end in the dead
        // idle pose.
        if (intSound == R.raw.sound_pres_dead_2) {
            objPresident.setAnimationTo(0, -1228119352, HASH_ANIM_DEAD_DOWN_IDLE);
        } else {
            objPresident.setAnimationTo(0, HASH_ANIM_HITDOWN_DIE, HASH_ANIM_DEAD_DOWN_IDLE);
        }
        playSound(intSound);

        ShowHighScoreInput();

    }

    private void adjustScoreboardYpos(int adjVal) {

        objScoreHealth.setYpos(0, (float) adjVal + 1);
        // Health must be placed first, because ammo sits one pixel below its new position. Money
        // is placed below kills in the same way.
        objScoreAmmo.setYpos(0, objScoreHealth.getYpos(0) + objScoreHealth.getHeight() + 1);
        objScoreKills.setYpos(0, (float) adjVal + 1);
        objScoreMoney.setYpos(0, objScoreKills.getYpos(0) + objScoreKills.getHeight() + 1);
        objScoreLevel.setYpos(0, (float) adjVal + 5);

        amStart.setYposMenu(adjVal);
        amMain.setYposMenu(adjVal);
        amOptions.setYposMenu(adjVal);
        amPause.setYposMenu(adjVal);

    }

    private void paintObjectsPost(Canvas canvas, int opts) {

        textScores.setBoardText(2, String.valueOf(intScoreKills), Paint.Align.RIGHT); //kills
        textScores.setBoardText(3, TextFormat.FormatDollarSign(String.valueOf(intScoreMoney)).trim(), Paint.Align.RIGHT); //money
        textScores.setBoardText(0, String.valueOf(intPresHealth), Paint.Align.LEFT);
        textScores.setBoardText(1, String.valueOf(AmmunitionRemaining()), Paint.Align.LEFT);

        if (bInStore || amGplayControl.getVisible()) {

            objScoreLevel.setVisible(0, true);

            textScores.setVisible(4, true);

            // In the store, the level shown is the next one, intStartLevel + 1.
            if (bInStore)
                textScores.setBoardText(4, "L" + String.valueOf(intStartLevel + 1), Paint.Align.LEFT);
            else
                textScores.setBoardText(4, "L" + String.valueOf(intStartLevel), Paint.Align.LEFT);

            textScores.setVisible(5, true);

            textScores.setBoardText(5, String.valueOf(intScoreGame), Paint.Align.CENTER);

            textScores.setBoardFooter(_context.getResources().getString(R.string.BOARD_FOOTER));

        } else {

            objScoreLevel.setVisible(0, false);

            textScores.setVisible(4, false);
            textScores.setVisible(5, false);
        }

    }

    /**
     * With blnReset true, this always returns false, because the delta is zeroed before the 4000
     * check.
     */
    private boolean IsPlaceAliensDeltaReached(boolean blnReset) {

        if (blnReset) {
            longPlaceAliensDelta = 0;
        }

        if (longPlaceAliensDelta >= PLACE_ALIENS_DELTA) {
            return true;
        }

        return false;
    }

    /**
     * With blnReset true, this always returns false. It is true only while the delta is 700 or
     * more.
     */
    private boolean IsNukeFootbalAnimationDeltaReached(boolean blnReset) {

        if (blnReset) {
            longNukeFbAnimationDelta = 0;
        }

        if (longNukeFbAnimationDelta >= NUKEFB_ANIMATION_DELTA) {
            return true;
        }

        return false;
    }

    private void processLogic() {

        // Logic is frozen during world fades, texture swaps, a blocking radio message (misc 1) and
        // pause, in that order.
        if (_fWorldFade > 0 || bChangeWorldTextures || intChangePresTextures != 0) {
            return;
        }

        if (tbRadioComm.getCurrentItemsCount() > 0 && tbRadioComm.getMisc(0) == 1) {
            return;
        }

        if (bPaused) {
            return;
        }

        // Shelter and jump steps advance before the joypad stop check and before movement, so
        // position work sees the updated counter.
        processShelterEntry();

        if (joypadMove.isJoypadStopped() && loopTask.getCurrentDirection() != 0 && !bSecCodeEntered) {
            JoyStickStop(true, false, true);
        }

        processPresidentPos(false);
        processWorldAction();
        processAlienShip();
        processAlienActions();
        processFireWeapon();

        loopTask.run();

    }

    public void calculateLogic() {

        if (!bInitialized) {
            return;
        }

        processLogic();

        // The counter is reset before adding, so it runs 33, 66, ... 726 and then starts again.
        // processLogic on the next tick sees 726 (700 or more) once every 22 calls.
        if (longNukeFbAnimationDelta >= NUKEFB_ANIMATION_DELTA) {
            longNukeFbAnimationDelta = 0;
        }

        longNukeFbAnimationDelta += 33;

        if (bProcessingPresJump) {

            intProcessingPresJumpCnt++;

            // shelter sequence has run too long, push its step counter along
            if (intProcessingPresJumpCnt > 400) {

                intProcessingPresJumpCnt = 0;

                objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 10);

                if (!bFireNuke) {
                    objAlien.setLockDirection(false);
                }
            }

        } else {

            intProcessingPresJumpCnt = 0;

        }

    }

    private void processFireWeapon() {

        if (bAlienAnimation) {

            // Weapon 5 only checks for a club strike and skips the muzzle flash handling below.
            if (intCurrentWeapon == 5) {

                CheckGolfClubStrike(false);

                return;

            } else {

                if (bJumpFiring && bPresJumping) {

                    if (fireWeaponAction(true)) {

                        if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0) != 0) {
                            objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 0);
                        }

                        // While jump-firing, a counter inside the open window (intPresJumpSteps,
                        // 2*intPresJumpSteps-2) is rewound to intPresJumpSteps-2, which keeps the
                        // president airborne. For example, with 10 steps, values 11 to 17 rewind
                        // to 8.
                        if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) > intPresJumpSteps && objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) < intPresJumpSteps * 2 - 2) {
                            intJumpFiringCount++;
                            objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, intPresJumpSteps - 2);
                            objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 1);

                            // On the seventh rewind, jump-firing stops so the jump can finish.
                            if (intJumpFiringCount > JUMP_FIRING_MAX) {
                                StopJumpFiring();
                            }

                        }

                    }
                } else {

                    if (bMinigunFiring) {
                        fireWeaponAction(false);
                    }
                }
            }

            if (bFlash) {

                intCurrentFlashStep++;

                // The flash lasts 3 ticks. Weapon 3 keeps flashing in repeated 3-tick cycles until
                // its ammunition runs out.
                if (intCurrentFlashStep >= 3) {

                    intCurrentFlashStep = 0;

                    if (intCurrentWeapon != 3) {

                        bFlash = false;

                    } else {

                        if(AmmunitionRemaining() < 1) {

                            bFlash = false;
                        }
                    }
                }
            }
        }

    }

    public void paintObjects(Canvas _canvas, int opts) {

        // Nothing is drawn until the screen size is known and a president has been chosen (-1
        // means none).
        if (screenWidth == 0 || screenHeight == 0 || intCurrentPresident == -1) {

            return;

        }

        // While a nuke is active, only the explosion is handled and the menus and scoreboard are
        // left untouched.
        if(bFireNuke)
        {
            paintNuke(_canvas);

            return;
        }

        paintObjectsStore(_canvas);

        if (loopTask.getMessageCounter() > 0) {

            paintMessages(_canvas);

            if (bMainMenu == false) {

                amGplayControl.setVisible(false);
                amGplayLeaders.setVisible(false);
                amGplayAchieve.setVisible(false);

            }
        } else {

            if (bMainMenu == true) {

                amPause.setVisible(false);

                amStart.setVisible(true);

                if (bGameSarted == false)
                    amPresidents.setVisible(true);

                if (_mainActivity.isAdVersion()) {

                    adjScoreboard = false;
                    adjustGplayMenus();
                }

                if (bPaused) {

                    amStart.setItemVisible(0, false);

                    amStart.setItemVisible(3, true);
                    amStart.setItemVisible(4, true);

                } else {

                    amStart.setItemVisible(0, true);
                    amStart.setItemVisible(3, false);
                    amStart.setItemVisible(4, false);

                }

                if (_mainActivity.isGplay() == false) {

                    if (amGplayControl.getItemVisible(0)) {

                        amGplayControl.setVisible(true);
                        amGplayAchieve.setVisible(true);

                    }
                } else {

                    amGplayControl.setVisible(true);

                    if (_mainActivity.isSignedInToLeaderNetwork()) {

                        amGplayLeaders.setVisible(true);
                        amGplayAchieve.setVisible(true);

                    }
                }
            } else {

                if (_mainActivity.hasWindowFocus() && bGameSarted == false) {

                    if (amMain.getVisible() == false && amOptions.getVisible() == false && amCustomControls.getVisible() == false) {

                        bMainMenu = true;

                    }

                } else {

                    amPause.setVisible(true);

                    amStart.setVisible(false);

                    amGplayControl.setVisible(false);
                    amGplayLeaders.setVisible(false);
                    amGplayAchieve.setVisible(false);

                    if (_mainActivity.isAdVersion()) {

                        if(bInStore) {

                            adjScoreboard = false;

                            if(tbRadioComm.getVisible(0)) {

                                if(tbRadioComm.getYpos(0) != BOARD_MESSAGE_WINDOW_TOP)
                                {
                                    tbRadioComm.setYpos(0, BOARD_MESSAGE_WINDOW_TOP);
                                }

                            }

                            adjustGplayMenus();

                        }else{

                            adjScoreboard = false;

                        }
                    }
                }
            }
        }

        paintObjectsPost(_canvas, opts);

    }

    private void paintObjectsStore(Canvas _canvas) {

        if (bInStore) {

            // Store items are shifted only while the president walks between the walkway ends.
            if (IsAtWalkwayStart() || IsAtWalkwayEnd() || loopTask.getCurrentDirection() == 0) {
                return;
            }

            adjustObjCurrentPosX(objGunShowTable);

            adjustObjCurrentPosX(objBuyFirstAid);
            adjustObjCurrentPosX(objBuyShotGun);
            adjustObjCurrentPosX(objBuyM16);
            adjustObjCurrentPosX(objBuyMiniGun);
            adjustObjCurrentPosX(objBuyRpg);
            adjustObjCurrentPosX(objBuyAmmoHandGun);
            adjustObjCurrentPosX(objBuyAmmoShotGun);
            adjustObjCurrentPosX(objBuyAmmoM16);
            adjustObjCurrentPosX(objBuyAmmoMiniGun);
            adjustObjCurrentPosX(objBuyAmmoRpg);

        }

    }

    private void paintMessages(Canvas _canvas) {

        if(tbRadioComm.getVisible(0))
            return;

        // Only messages 1 to 6 are shown, and none are shown during the blink-off phase or in the
        // store. Message 1 shows no sprite.
        if (loopTask.getMessage() > 6 || loopTask.getMessage() < 1 || loopTask.bMessageBlinkState || bInStore) {

        } else {

            if(loopTask.getMessage() == 1) {


            }else {

                if (loopTask.getMessage() == 4 || loopTask.getMessage() == 5) {

                    // Messages 4 and 5 show swapped sprites, 5 and 4, only when
                    // intShelterOtherValue is positive.
                    if (intShelterOtherValue > 0) {

                        if (loopTask.getMessage() == 4) {

                            spriteMessages.setVisible(5, true);

                        } else {

                            spriteMessages.setVisible(4, true);

                        }
                    }

                    paintBody.setColor(Color.CYAN);
                    paintBody.setTextSize(ConvertToScaleGameObjUpToHD(22f));
                    paintBody.setTextAlign(Paint.Align.LEFT);

                } else {

                    // The other messages map to sprite index message-1. For example, message 3
                    // shows sprite 2.
                    spriteMessages.setVisible(loopTask.getMessage() - 1, true);

                }
            }
        }
    }

    private void ResetPresJumpValues() {

        if (bPresJumping || bProcessingPresJump) {

            bProcessingPresJump = false;

            bPresJumping = false;

            StopJumpFiring();

            objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, -1);
            objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 0);

        }

    }

    private void ProcessPresJump() {

        // A negative counter means no jump is in progress.
        if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) < 0) {
            return;
        }

        int jumpStep = 1;

        if (bJumpFiring) {

            jumpStep = 0;

        }

        // When jump-firing, jumpStep 0 lowers the upper limit by one. A jump is reset once the
        // counter is past the limit or at or below intPresJumpSteps, unless the jump-over
        // animation is still playing.
        if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) > intPresJumpSteps + jumpStep) {

            if (objPresident.getCurrentAnimation(0) != HASH_ANIM_JUMPOVER) {

                ResetPresJumpValues();

            }

        } else if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) <= intPresJumpSteps) {

            if (objPresident.getCurrentAnimation(0) != HASH_ANIM_JUMPOVER) {

                ResetPresJumpValues();

            }
        }

        objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) + 1);

    }

    private void processShelterEntry() {

        if (bPresJumping) {

            ProcessPresJump();

        } else if (bProcessingPresJump) {

            // The MISC counter drives the shelter sequence: -1 means idle, 0 to 32 is entering,
            // 121 is the in-shelter marker, 33 to 65 is leaving, and 122 is the left marker. The
            // 121 and 122 markers are handled once below and then put the counter back to -1.
            if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) != 121 && objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) != 122) {

                if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) >= 33) {

                    // leaving the shelter: grow back to full size and jump out
                    float scale = (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) - 33) / 66.0f + 0.5f;

                    objPresident.setScaleDrawAll(scale > PRES_SCALE ? PRES_SCALE : scale);

                    // The jump-out animation starts partway through leaving, at step 41, when the
                    // president is about 0.62 scale.
                    if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == 41) {

                        objPresident.setVisible(0, true);
                        objPresident.setAnimationTo(0, HASH_ANIM_JUMPOVER, HASH_ANIM_IDLE, 330.0f);

                    }

                    intPresYpos = (int) objPresident.getYpos(0);

                    objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) + 1);

                    // At step 66 the president is full size again. Horizontal adjustment is
                    // cleared and the 122 marker is set for the finishing branch.
                    if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == 66) {

                        if (!bFireNuke) {
                            objAlien.setLockDirection(false);
                        }

                        objPresident.setXposAdj(0, 0);

                        objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 122);

                        // resume walking if the joypad is still held
                        if (touchCount > 0 && objPresident.getDirectionX(0) != 0) {

                            setPresidentWeapon(false);

                            joypadMove.joypadPressed(joypadMove.getInnerDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0),
                                    (int) (joypadMove.getInnerXpos() + joypadMove.getJoyInnerRadius()) + 1,
                                    (int) (joypadMove.getInnerYpos() + joypadMove.getJoyInnerRadius()) + 1);

                        }
                    }

                } else if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) >= 0) {

                    // entering the shelter: shrink down to half size and hide
                    float scale = PRES_SCALE - objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) / 66.0f;

                    // The clamp keeps the scale at half or above even if the counter overshoots.
                    objPresident.setScaleDrawAll(scale < PRES_SCALE * 0.5f ? PRES_SCALE * 0.5f : scale);

                    // The president is hidden at step 28, a few steps before the 121 marker.
                    if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == 28) {

                        objPresident.setVisible(0, false);

                    }

                    intPresYpos = (int) objPresident.getYpos(0);

                    objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) + 1);

                    // Step 33 is never kept while entering. It jumps straight to 121, so the value
                    // 33 only starts the leaving half.
                    if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == 33) {

                        objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 121);

                    }
                }

            } else {

                if (intCurrentWorld == 1) {

                    playSound(R.raw.sound_rest_close);

                } else {

                    playSound(R.raw.sound_shelter_close);

                }

                // The marker is read before the counter is reset below, so 121 and 122 must be
                // checked first.
                if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == 121) {

                    bPresInShelter = true;

                    objPresident.setAnimationTo(0, 1544803905, 0);

                } else if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == 122) {

                    objPresident.setScaleDrawAll(PRES_SCALE);
                    objPresident.setVisible(0, true);

                    bPresInShelter = false;

                }

                objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, -1);
                objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 0);

                // This clears bProcessingPresJump, so the next tick returns to normal play. It
                // only has an effect while a jump or shelter flag is still set.
                ResetPresJumpValues();

            }
        }

    }

    /**
     * Scrolls every world object sideways by intSpeed so the scene moves while the president stays
     * put; a speed of 0 returns at once. Each sprite list is indexed by the same loop counter.
     */
    private void AdjustObjectsToWalkwaySpeed(float intSpeed) {
        if (intSpeed == 0) {
            return;
        }

        int intAlienCurrentMax, intFenceWidth;

        intAlienCurrentMax = objAlien.getCurrentItemsCount();
        // Walks at least 60 indices even when there are fewer aliens, so the other sprite lists
        // get shifted up to index 59.
        if (intAlienCurrentMax < 60) {
            intAlienCurrentMax = 60;
        } else {
            intAlienCurrentMax = objAlien.getCurrentItemsCount();
        }

        intFenceWidth = objFence.getWidth();

        for (int intLoop=0; intLoop < intAlienCurrentMax; intLoop++) {

            // Background and walkway are only shifted once they hold more than 2 items.
            if (objBG.getCurrentItemsCount() > 2) objBG.setXpos(intLoop, objBG.getXpos(intLoop) + intSpeed);
            if (objWalkway.getCurrentItemsCount() > 2) objWalkway.setXpos(intLoop, objWalkway.getXpos(intLoop) + intSpeed);

            objRollGate.setXpos(intLoop, objRollGate.getXpos(intLoop) + intSpeed);
            objRollGateFrontLeftPillars.setXpos(intLoop, objRollGateFrontLeftPillars.getXpos(intLoop) + intSpeed);
            objRollGateFrontRightPillars.setXpos(intLoop, objRollGateFrontRightPillars.getXpos(intLoop) + intSpeed);
            objGateKeypadPillar.setXpos(intLoop, objGateKeypadPillar.getXpos(intLoop) + intSpeed);

            objArrows.setXpos(intLoop, objArrows.getXpos(intLoop) + intSpeed);
            spriteShelters.setXpos(intLoop, spriteShelters.getXpos(intLoop) + intSpeed);

            tbPlayTips.setXpos(intLoop, tbPlayTips.getXpos(intLoop) + intSpeed);
            tbPlayTipsYbtn.setXpos(intLoop, tbPlayTipsYbtn.getXpos(intLoop) + intSpeed);
            tbPlayTipsBbtn.setXpos(intLoop, tbPlayTipsBbtn.getXpos(intLoop) + intSpeed);

            objSubwayEntranceBack.setXpos(intLoop, objSubwayEntranceBack.getXpos(intLoop) + intSpeed);
            objSubwayEntranceFront.setXpos(intLoop, objSubwayEntranceFront.getXpos(intLoop) + intSpeed);
            objCatLadder.setXpos(intLoop, objCatLadder.getXpos(intLoop) + intSpeed);

            objSkyAtennaMast.setXpos(intLoop, objSkyAtennaMast.getXpos(intLoop) + intSpeed);

            objAlienEggs.setXpos(intLoop, objAlienEggs.getXpos(intLoop) + intSpeed);
            objAlienHatch.setXpos(intLoop, objAlienHatch.getXpos(intLoop) + intSpeed);

            objMiscBoxes.setXpos(intLoop, objMiscBoxes.getXpos(intLoop) + intSpeed);
            objMiscSacks.setXpos(intLoop, objMiscSacks.getXpos(intLoop) + intSpeed);
            objMiscBarrels.setXpos(intLoop, objMiscBarrels.getXpos(intLoop) + intSpeed);
            objMiscMailbox.setXpos(intLoop, objMiscMailbox.getXpos(intLoop) + intSpeed);
            // While the football's misc value is 1 it keeps its screen position instead of
            // scrolling with the world.
            if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) != FOOTBALL_PICKUPED) {
                objMiscNukeFootball.setXpos(intLoop, objMiscNukeFootball.getXpos(intLoop) + intSpeed);
            }
            objMiscAwards.setXpos(intLoop, objMiscAwards.getXpos(intLoop) + intSpeed);

            if (intCurrentWorld == 0) {
                objAlienShip.setXpos(intLoop, objAlienShip.getXpos(intLoop) + intSpeed);
                objAlienShipEnergyBall.setXpos(intLoop, objAlienShipEnergyBall.getXpos(intLoop) + intSpeed);

                objExplosion.setXpos(intLoop, objExplosion.getXpos(intLoop) + intSpeed);
            }

            objAlien.setXpos(intLoop, objAlien.getXpos(intLoop) + intSpeed);

            objFence.setXpos(intLoop, objFence.getXpos(intLoop) + intSpeed);
            // Wraps the fence strip: once item 0 is fully off the left edge it moves right by one
            // width, and once its left edge passes 0 it moves back by one width.
            if ((objFence.getXpos(0) + objFence.getWidth()) < 0) {
                objFence.setXpos(intLoop, objFence.getXpos(intLoop) + intFenceWidth);
            } else if (objFence.getXpos(0) > 0) {
                objFence.setXpos(intLoop, objFence.getXpos(intLoop) - intFenceWidth);
            }

            // Re-chains the other fence items from item 0 so there are no gaps, e.g. width 100
            // with item 0 at -30 gives items at 70, 170, 270.
            for (int intLoopFence = 1; intLoopFence < objFence.getCurrentItemsCount(); intLoopFence++) {
                objFence.setXpos(intLoopFence, objFence.getXpos(intLoopFence - 1) + intFenceWidth);
            }
        }

        // need to adjust particles too
        for (int intLoopParticle=0; intLoopParticle < objParticles.getMaxItems(); intLoopParticle++) {
            objParticles.setXpos(intLoopParticle, objParticles.getXpos(intLoopParticle) + intSpeed);
        }

        for (int intLoop=0; intLoop < objSkybeamJump.getCurrentItemsCount(); intLoop++) {
            objSkybeamJump.setXpos(intLoop, objSkybeamJump.getXpos(intLoop) + intSpeed);
        }
    }

    /**
     * Runs once per frame. It decides whether the world scrolls (bWorldAnimation) and whether
     * aliens animate, and may reposition the president. The branches are checked in priority
     * order, and the first match wins.
     */
    private void processWorldAction() {
        Elements.Collider collisionBB = objPresident.getColliderBB(0, HASH_BB_TORSO, 0, false);
        Elements.Collider collisionBBknees = objPresident.getColliderBB(0, HASH_BB_KNEES, 0, false);

        collisionBB.adjustWidth(collisionBB.width );

        float intAdjustXpos = 0.0f;
        float intWalkSpeed = 0;

        // Direction -1 gives a positive speed and direction 1 a negative one, because the world
        // moves opposite to the walk.
        if (loopTask.getCurrentDirection() == -1) {
            intWalkSpeed = loopTask.getCurrentSpeed();
        } else if (loopTask.getCurrentDirection() == 1) {
            intWalkSpeed = - loopTask.getCurrentSpeed();
        }

        if (bInStore) {
            bWorldAnimation = true;
            bAlienAnimation = false;
        } else if (bPresInShelter) {
            bWorldAnimation = false;
            bAlienAnimation = true;
        } else if (bGameSarted && (loopTask.getMessage() != MESSAGE_LEVEL_COMPLETE) && (intPresHealth > 0) && (loopTask.getMessage() != MESSAGE_GAMEOVER)) {

            // check to see if in security code mode
            if (objGateKeypad.getVisible(0)) {
                bWorldAnimation = false;
                bAlienAnimation = false;

            // See if Pres hit Alien
            } else if (objAlien.colliderCollisionAll(HASH_BB_BLOCKER, collisionBB, false) ) {

                // hit alien so stop movement towards it
                if (objAlien.getXpos(collisionBB.collidedItem) > objPresident.getXpos(0))  {
                    if (intPresFacing == 0) {
                        intPresXpos = (int) objPresident.getXpos(0);
                        bWorldAnimation = false;
                    } else {
                        bWorldAnimation = true;
                        intAdjustXpos = intWalkSpeed;
                    }
                } else if (objAlien.getXpos(collisionBB.collidedItem) < objPresident.getXpos(0)) {
                    if (intPresFacing == 1) {
                        intPresXpos = (int) objPresident.getXpos(0);
                        bWorldAnimation = false;
                    } else {
                        bWorldAnimation = true;
                        intAdjustXpos = intWalkSpeed;
                    }
                } else {
                    intAdjustXpos = intWalkSpeed;
                }

                processPresidentPos(true);

                bAlienAnimation = true; // do do need alien movements
                // From here on the frame scrolls by the adjusted value, not the joystick speed.
                intWalkSpeed = intAdjustXpos;

            // See if Pres has reached security entrance keypad
            } else if (!bSecCodeEntered && objGateKeypadPillar.getVisible(0) && (objPresident.getXpos(0) >= ((objGateKeypadPillar.getXpos(0) + (intPresYpos - objGateKeypadPillar.getYpos(0)))  )) && (loopTask.getCurrentDirection() == 1)) {
                // adjust Presidents position
                intPresXpos = (int) (objPresident.getXpos(0) - (WALK_SPEED_PRES * 20) );
                processPresidentPos(true);

                intWalkSpeed = WALK_SPEED_PRES;
                bWorldAnimation = false;
                bAlienAnimation = false;
                playSound(R.raw.sound_pres_grunt_1);

            // See if we have reached the front fence gate
            } else if ((loopTask.getCurrentDirection() == 1) && objRollGate.getVisible(1) && (objPresident.getXpos(0) >= ( (objRollGate.getXpos(1) - (objRollGate.getWidth() * 0.30f)) + (intPresYpos - objGateKeypadPillar.getYpos(0))  )) && (objPresident.getXpos(0) <= (objRollGate.getXpos(1) + (intPresYpos - objGateKeypadPillar.getYpos(0))  ))) {
                // adjust Presidents position
                intPresXpos = (int) (objPresident.getXpos(0) - (WALK_SPEED_PRES * 20) );
                processPresidentPos(true);

                intWalkSpeed = WALK_SPEED_PRES;
                bWorldAnimation = true;
                bAlienAnimation = true;
                playSound(R.raw.sound_pres_grunt_1);

            } else if ((loopTask.getCurrentDirection() == -1) && objRollGate.getVisible(1) && (objPresident.getXpos(0) <= ( (objRollGate.getXpos(1) + (objRollGate.getWidth() * 0.25f)) + (intPresYpos - objGateKeypadPillar.getYpos(0))  )) && (objPresident.getXpos(0) >= (objRollGate.getXpos(1) + (intPresYpos - objGateKeypadPillar.getYpos(0))  ))) {
                // adjust Presidents position
                intPresXpos = (int) (objPresident.getXpos(0) + (WALK_SPEED_PRES * 20) );
                processPresidentPos(true);

                intWalkSpeed = WALK_SPEED_PRES;
                bWorldAnimation = true;
                bAlienAnimation = true;
                playSound(R.raw.sound_pres_grunt_1);

            // President is left of center while walking right
            } else if (objPresident.getXpos(0) < (screenCenterX - (objPresident.getWidth(0) / 2)) && ( loopTask.getCurrentDirection() == 1)) {
                processPresidentPos(true);

                if (bSecCodeEntered) {
                    bWorldAnimation = true;
                } else {
                    bWorldAnimation = false;
                }
                bAlienAnimation = false;

            } else if (objSubwayEntranceBack.colliderCollisionAll(collisionBBknees)) {
                if (intCurrentWorld == 0) {
                    // made it back to the entrance so move President into it
                    if ((objSubwayEntranceBack.getXpos(0) + (objSubwayEntranceBack.getWidth() * 0.10f)) <= objPresident.getXpos(0) ) {
                        if (!bPresJumping) {
                            // president must jump to get in
                            intPresXpos = (int) (objPresident.getXpos(0) + (WALK_SPEED_PRES * 8));
                            intPresYpos = (int) (objPresident.getYpos(0) + (WALK_SPEED_PRES * 8));

                            processPresidentPos(true);

                            intWalkSpeed = WALK_SPEED_PRES;
                            bWorldAnimation = false;
                            bAlienAnimation = false;
                            playSound(R.raw.sound_pres_grunt_1);
                        }
                    } else if ((objSubwayEntranceBack.getXpos(0) + (objSubwayEntranceBack.getWidth() * 0.05f)) <= objPresident.getXpos(0) ) {
                        playSound(R.raw.sound_world_change);

                        loadWorld(1, false);
                        // Sets the front entrance's misc value to 1 after entering world 1.
                        objSubwayEntranceFront.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 1);

                        processPresidentPos(true);
                    }
                }

            // See if we have reached the cat ladder
            } else if (objCatLadder.colliderCollisionAll(collisionBBknees)) {
                if (intCurrentWorld == 0) {

                    playSound(R.raw.sound_world_change);
                    loadWorld(2, false);

                    // Puts the president at 30% of the walkway height, corrected by the walkway's
                    // Y adjustment. Both sprites are kept in step: objPresCheck sits half a
                    // president height higher.
                    intPresYpos = (int) (objWalkway.getYpos(0) + (objWalkway.getHeight() * 0.30f) - objWalkway.getYposAdj(0));
                    objPresident.setYpos(0, intPresYpos);
                    objPresCheck.setYpos(0, (intPresYpos - (objPresident.getHeight(0)/2)));

                    objCatLadder.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 1);
                    JoyStickStop(true, true, true);

                    // show the beams gone board on these levels
                    if (intStartLevel <= 11 || intStartLevel == 21) {
                        playSound(R.raw.sound_board_beams_goner);
                        DisplayBoard(15, true);
                    }
                } else if (intCurrentWorld == 2) {

                    JoyStickStop(true, true, true);

                    playSound(R.raw.sound_world_change);
                    loadWorld(0, false);
                    processPresidentPos(true);
                }
            } else {
                bWorldAnimation = true;
                bAlienAnimation = true;
            }
        } else {
            if (bSecCodeEntered) {
                bWorldAnimation = true;
            } else {
                bWorldAnimation = false;
            }
            bAlienAnimation = false;
        }

        if (bWorldAnimation) {
            if (IsNukeFootbalAnimationDeltaReached(false)) {
                if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == FOOTBALL_PICKUPED) {
                    // The toggle depends on an exact float match with 0.65f. Any other scale is
                    // reset to 0.65f.
                    if (objMiscNukeFootball.getScaleDraw(0) == 0.65f) {
                        objMiscNukeFootball.setScaleDrawItem(0, 0.75f);
                    } else {
                        objMiscNukeFootball.setScaleDrawItem(0, 0.65f);
                    }
                }
            }

            // Scrolling stops at either walkway limit. A jump either reverses the speed (other
            // value 1) or multiplies it by 1.5 and truncates it, e.g. 2.5 becomes 3.
            if ((!IsAtWalkwayStart()) && (!IsAtWalkwayEnd())) {
                if (bPresJumping) {
                    if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0) == 1) {
                        intWalkSpeed = intWalkSpeed * -1;
                    } else{
                        intWalkSpeed = (int) (intWalkSpeed * 1.50f);
                    }
                }
                AdjustObjectsToWalkwaySpeed(intWalkSpeed);

                // The shelter and walkway limits move with the sprites, so limit checks keep
                // matching the scrolled scene. Each step is truncated to int, e.g. a speed of 2.5
                // adds 2.
                intCurrentShelterXpos = (int) (intCurrentShelterXpos + intWalkSpeed);
                intWalkwayStart = (int) (intWalkwayStart + intWalkSpeed);
                intWalkwayEnds = (int) (intWalkwayEnds + intWalkSpeed);
            }
        }
    }

    /**
     * Shifts one sprite list by the joystick speed using the same sign convention. Nothing moves
     * at the walkway limit being walked toward.
     */
    private void adjustObjCurrentPosX(SpriteStatic oAdj) {
        for (int intLoop = 0; intLoop < oAdj.getCurrentItemsCount(); intLoop++) {
            if ((loopTask.getCurrentDirection() == -1) && (!IsAtWalkwayStart())) {
                oAdj.setXpos(intLoop, oAdj.getXpos(intLoop) + loopTask.getCurrentSpeed());
            } else if ((loopTask.getCurrentDirection() == 1) && (! IsAtWalkwayEnd())) {
                oAdj.setXpos(intLoop, oAdj.getXpos(intLoop) - loopTask.getCurrentSpeed());
            }
        }
    }

    /**
     * Nothing is drawn while in the store. The football needs misc value 1, and the button needs a
     * misc value above 0.
     */
    private void paintNukeButton(Canvas canvas) {
        if (!bInStore) {
            if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == FOOTBALL_PICKUPED) {
                // draw nuke football
                objMiscNukeFootball.drawLayers(canvas);
            }

            if (objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) > 0) {
                objButtonNuke.drawLayers(canvas);
            }

        }
    }


	private void StoreEnable(boolean bStore){
	intPresYpos =(int)(PRES_TOP*.95f);
	objBuyFirstAid.setVisible(0, bStore);
	objBuyShotGun.setVisible(0, bStore);
	objBuyM16.setVisible(0, bStore);
	objBuyMiniGun.setVisible(0, bStore);
	objBuyRpg.setVisible(0, bStore);
	objBuyAmmoHandGun.setVisible(0, bStore);
	objBuyAmmoShotGun.setVisible(0, bStore);
	objBuyAmmoM16.setVisible(0, bStore);
	objBuyAmmoMiniGun.setVisible(0, bStore);
	objBuyAmmoRpg.setVisible(0, bStore);
	bInStore = bStore;
	amNextLevel.setVisible(bStore);

    // keep the bottom buttons above the ad banner
    float adYpos = _mainActivity.getAdHeight() + objButtonStop.getHeight() * .20f;
    // An ad height of 2% of a button height or less on the ad version reserves a fixed 70 px.
    if(adYpos <= objButtonStop.getHeight() * .22f && _mainActivity.isAdVersion())
        adYpos = objButtonStop.getHeight() * .20f + 70.0f;

    float pos = screenHeight - adYpos - objButtonStop.getHeight();
    amNextLevel.setYposMenu(pos);
    objButtonStop.setYpos(0, pos);
    objButtonMove.setYpos(0, pos);
    objButtonMove.setYpos(1, pos);

	if(!_mainActivity.isInAppBilling()) {
        amNextLevel.setItemVisible(0, false);
    }
	else
        amNextLevel.setItemVisible(0, true);

    if(bInStore) {
        setPaintLayerRange(40, 49);
        objButtonNuke.setVisible(0, false);
    }
    else {

        // Shown only while its MISC count is positive. It is not hidden here otherwise.
        if(objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) > 0)
            objButtonNuke.setVisible(0, true);

        setPaintLayerRange(2, 39);
    }

	if(bStore){

        // Level values are reset only on entering the store.
        ResetLevelValues();

        loopTask.hideMessage();
		objGunShowTable.setXpos(0,ConvertToScaleGameObjUpToHD(6));
		objBuyFirstAid.setXpos(0,objGunShowTable.getXpos(0)+(objGunShowTable.getWidth()*.10f));
		objBuyShotGun.setXpos(0,objBuyFirstAid.getXpos(0)+objBuyFirstAid.getWidth()+ConvertToScaleGameObjUpToHD(7));
		objBuyAmmoShotGun.setXpos(0, objBuyShotGun.getXpos(0)+ConvertToScaleGameObjUpToHD(12));
		objBuyAmmoHandGun.setXpos(0, objBuyFirstAid.getXpos(0)+ConvertToScaleGameObjUpToHD(12));
		objBuyM16.setXpos(0, objBuyShotGun.getXpos(0)+objBuyShotGun.getWidth()+ConvertToScaleGameObjUpToHD(7));
		objBuyAmmoM16.setXpos(0, objBuyM16.getXpos(0)+ConvertToScaleGameObjUpToHD(12));
		objBuyMiniGun.setXpos(0, objBuyM16.getXpos(0)+objBuyM16.getWidth()+ConvertToScaleGameObjUpToHD(7));
		objBuyAmmoMiniGun.setXpos(0, objBuyMiniGun.getXpos(0)+ConvertToScaleGameObjUpToHD(12));
		objBuyRpg.setXpos(0, objBuyMiniGun.getXpos(0)+objBuyMiniGun.getWidth()+ConvertToScaleGameObjUpToHD(7));
		objBuyAmmoRpg.setXpos(0, objBuyRpg.getXpos(0)+ConvertToScaleGameObjUpToHD(12));
		intWalkwayStart = 0;
        // The walkway extends two president widths past the screen.
        intWalkwayEnds = screenWidth + (objPresident.getWidth()*2);
	}
	_mainActivity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_SHOW_AD);
}

private void processAlienNukedActions(){

    // Shifts aliens against the current direction by the current speed. Nothing moves at either
    // walkway end, or when the direction is neither 1 nor -1.
    if(!IsAtWalkwayStart() && !IsAtWalkwayEnd()){
        for(int i = 0; i < objAlien.getCurrentItemsCount(); i++){
            if(loopTask.getCurrentDirection() == 1){
                objAlien.setXpos(i, objAlien.getXpos(i) - loopTask.getCurrentSpeed());

            }
            else if(loopTask.getCurrentDirection() == -1){
                objAlien.setXpos(i, objAlien.getXpos(i) + loopTask.getCurrentSpeed());

            }
        }
    }

}

private void processAlienHatchActions(){

    for(int i = 0; i < objAlienHatch.getCurrentItemsCount(); i++){
        if(!objAlienHatch.getIsDead(i)){
            // The counter grows by 33 each frame. Points drop to 0 after 61 frames, OTHER becomes
            // 1 after 91, and the hatch flips and resets after 182.
            objAlienHatch.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, i, objAlienHatch.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, i) + 33);

            if(objAlienHatch.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, i) >= 2000)
                objAlienHatch.setPointValue(i, 0);

            if(objAlienHatch.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, i) >= 3000){
                if(objAlienHatch.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, i) >= 6000){

                    if(objAlienHatch.IsDrawMirror(i))
                        objAlienHatch.setDrawMirrorBitmap(i, false);
                    else
                        objAlienHatch.setDrawMirrorBitmap(i, true );

                    objAlienHatch.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, i, 0);
                    objAlienHatch.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, i, 0);
                    // Leaving the loop here means later hatches are not advanced this frame.
                    break;
                }
                else{
                    if(objAlienHatch.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, i) == 0){
                        objAlienHatch.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, i, 1);
                    }
                }
            }
        }
    }

}

private void processAlienShip(){

    // The ship only appears from level 11.
    if(intStartLevel < 11)
        return;

    // Stops the continuous shake and ship sound once the ship is gone, so neither outlives it.
    if(objAlienShip.getCurrentItemsCount()  == 0 || !objAlienShip.getVisible(0)) {
        if(_shake.isContinuous() || bPlayingShipSound){
            screenShake(1, -1);
            playSoundAlienShip(false);
        }
        return;
    }

	if(!bFireNuke && !bInStore && !bPaused && !bSecCodeEntered && !objGateKeypad.getVisible(0)){

        int intMoveSpeedFactor = 3;
        if(intStartLevel == 16)
            intMoveSpeedFactor = 10;

        // Near the visible area the ship slows to factor 1 (2 on level 16). Off screen it covers
        // ground at 3x (10x).
        if(objAlienShip.getXpos(0) > 0 - screenWidth && objAlienShip.getXpos(0) < screenWidth + screenCenterX){
            intMoveSpeedFactor = 1;
            if(intStartLevel == 16)
                intMoveSpeedFactor = 2;
        }

		// The speed is truncated to int before scaling, so any ship speed below 1 does not move
		// it.
		int intMoveSpeed = ((int)(objAlienShip.getSpeed(0)) * intMoveSpeedFactor);
		if(!objAlienShip.drawMirrored(0)){
		    // Halved while the current direction points the same way the ship travels.
		    if(loopTask.getCurrentDirection() == 1)
                intMoveSpeed /= 2;
            objAlienShip.setXpos(0, objAlienShip.getXpos(0)+intMoveSpeed);
            // The ship turns around past intWalkwayEnds + screenWidth on the right and past two
            // ship widths left of 0.
            if(objAlienShip.getXpos(0) > intWalkwayEnds+screenWidth)
                objAlienShip.setdrawMirrorSprite(0, true);
        }
		else{
		    if(loopTask.getCurrentDirection() == -1)
                intMoveSpeed /= 2;

			objAlienShip.setXpos(0, objAlienShip.getXpos(0)-intMoveSpeed);
			if(objAlienShip.getXpos(0) < -objAlienShip.getWidth()*2)
                objAlienShip.setdrawMirrorSprite(0, false);
		}

		if(intPresHealth > 0 && objAlienShip.getXpos(0)+(objAlienShip.getWidth()/2) > -screenWidth*2 && objAlienShip.getXpos(0)+(objAlienShip.getWidth()/2) < screenWidth*3) {

            playSoundAlienShip(true);

            if (!_shake.isContinuous() && !getShakeCall) {
                // Each frame uses up half a pass before a new shake may start.
                if (_shake.passes > 0f)
                    _shake.passes -= .5f;
                else
                    screenShake(0, 11, -1);
            }

            random.setSeed(System.nanoTime());

			int intAlienShipEnergyBallCount = 1, intDidFire = 0;
            if(intStartLevel == 16)
                intAlienShipEnergyBallCount = 3;

            if(objAlienShipEnergyBall.getLiveItemsCount() < intAlienShipEnergyBallCount){
                // values from 10000 up count the delay after a shot; below that it is the x position to fire at
                if(intAlienShipFirePos >= 10000) {

                    if(intStartLevel == 16)
                        intAlienShipFirePos += 3;
                    else
                        intAlienShipFirePos += 1;

                    // The shot delay ends once the counter passes 10035 plus 0..19. Starting from
                    // 10000, that takes 36 to 55 frames at +1, or 12 to 19 frames at +3 on level
                    // 16.
                    if (intAlienShipFirePos > 10035 + random.nextInt(20)) {
						intAlienShipFirePos = 0;

                        if(intStartLevel == 16)
                            intDidFire = 3;
                        else
                            intDidFire = 1;
					}
                    
				}
				else{
				    // Picks a new firing x. With screenCenterX 640 this is 320..2239, or 160..799
				    // on level 16. nextInt needs a positive bound, so screenCenterX must be at
				    // least 1.
				    intAlienShipFirePos = (screenCenterX/2)+random.nextInt((int)(screenCenterX*3.0f));

				    if(intStartLevel == 16){
                        intAlienShipFirePos = (screenCenterX/4)+random.nextInt((int)(screenCenterX*1.0f));
                        intDidFire = 3;
                    }
				    else
                        intDidFire = 1;
                }
            }

            // Fires while the ship's center is between the target minus one ship width and the
            // target plus a third of a width. Level 16 skips this window.
            if(((objAlienShip.getXpos(0)+(objAlienShip.getWidth()/2)) < intAlienShipFirePos+(objAlienShip.getWidth()/3) && (objAlienShip.getXpos(0)+(objAlienShip.getWidth()/2)) > intAlienShipFirePos-(objAlienShip.getWidth())) || intStartLevel == 16) {

                // World 2 never fires.
                if(objAlienShipEnergyBall.getLiveItemsCount() < intDidFire && !bSecCodeEntered && intCurrentWorld != 2) {

                    // Restarts the delay counter. It starts at 10024 when the pool holds fewer
                    // than intDidFire balls, which cuts the wait at +1 to 12..31 frames.
                    intAlienShipFirePos = 10000;
                    if(objAlienShipEnergyBall.getCurrentItemsCount() < intDidFire)
                        intAlienShipFirePos += 24;

                    // nextInt needs screenWidth of at least 167. For width 1280 the speed is 3.84
                    // plus 0..6 pixels per frame.
                    ALIEN_SHIP_FIRE_SPEED_X = (screenWidth*.003f)+random.nextInt((int) (screenWidth*.006f));

                    int intAlienShipEnergyBall = objAlienShipEnergyBall.spawnPlacement(-20.0f, -20.0f, -0.2f);
                    // Direction 2 moves right and 1 moves left. The muzzle sits at 69% of the
                    // width, or 31% when mirrored.
                    if (!objAlienShip.drawMirrored(0)) {
                        objAlienShipEnergyBall.setDirectionX(intAlienShipEnergyBall, 2);
                        objAlienShipEnergyBall.setXpos(intAlienShipEnergyBall, objAlienShip.getXpos(0) + (objAlienShip.getWidth() * .69f));
                    } else {
                        objAlienShipEnergyBall.setDirectionX(intAlienShipEnergyBall, 1);
                        objAlienShipEnergyBall.setXpos(intAlienShipEnergyBall, objAlienShip.getXpos(0) + (objAlienShip.getWidth() * .31f));
                    }
                    objAlienShipEnergyBall.setYpos(intAlienShipEnergyBall, objAlienShip.getYpos(0) + (objAlienShip.getHeight() * .75f));
                    objAlienShipEnergyBall.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, intAlienShipEnergyBall, 1);
                    playSound(R.raw.sound_ship_fire);

                    random.setSeed(System.currentTimeMillis());
                }
            }

		}
		else{

		    if(_shake.isContinuous())
                screenShake(1, -1);

            playSoundAlienShip(false);
        }

		for(int i = 0; i < objAlienShipEnergyBall.getCurrentItemsCount(); i++){
			// MISC 1 marks a ball in flight. It is set to -1 just before the ball is removed.
			if(objAlienShipEnergyBall.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, i) == 1){
                float procentPass = .4f;
                if(bPresInShelter)
                    procentPass = 0.0f;

                // The ball bursts at a height trigger, 40% of the president's height above his y,
                // or at his y in the shelter. It bursts there whether or not it lines up with him
                // horizontally.
                if(intPresHealth > 0  && objAlienShipEnergyBall.getYpos(i) > objPresident.getYpos(0) - (objPresident.getHeight() * procentPass)){
					objAlienShipEnergyBall.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, i, -1);
                    int intExplosion = objExplosion.spawnPlacement(objAlienShipEnergyBall.getXpos(i), (int)(objAlienShipEnergyBall.getYpos(i))+(objExplosion.getHeight()/2),-0.01f);
                    objExplosion.setAnimationTo(intExplosion, -1159104714, -1);
                    objAlienShipEnergyBall.removePlacement(i);
                    playSound(R.raw.sound_energy_explode);
                    vibrator.vibrate(60);
				}
				else{
				    if(objAlienShipEnergyBall.getDirectionX(i) == 2){
                        objAlienShipEnergyBall.setXpos(i, objAlienShipEnergyBall.getXpos(i)+ALIEN_SHIP_FIRE_SPEED_X);
                        objAlienShipEnergyBall.setSpeed(i, ALIEN_SHIP_FIRE_SPEED_X);
                    }
                    else{
                        objAlienShipEnergyBall.setXpos(i, objAlienShipEnergyBall.getXpos(i)-ALIEN_SHIP_FIRE_SPEED_X);
                        objAlienShipEnergyBall.setSpeed(i, -ALIEN_SHIP_FIRE_SPEED_X);
                    }

                    if(intStartLevel == 16)
                        objAlienShipEnergyBall.setYpos(i, objAlienShipEnergyBall.getYpos(i)+(ALIEN_SHIP_FIRE_SPEED_Y*1.5f));
                    else
                        objAlienShipEnergyBall.setYpos(i, objAlienShipEnergyBall.getYpos(i)+ALIEN_SHIP_FIRE_SPEED_Y);
				}
			}
		}
	}
}


	private void processAlienActions()
    {
        if (bFireNuke)
        {
            processAlienNukedActions();
            return;
        }

        if (!bAlienAnimation)
            return;

        if (intCurrentWorld == 8)
            return;

        // The spawn timer adds 33 on each call and tries to place an alien once it reaches 4000,
        // which takes about 122 calls. A failed placement (-1) subtracts only 1000, so the next
        // try comes about 31 calls later instead of after a full cycle.
        if (longPlaceAliensDelta < PLACE_ALIENS_DELTA)
        {
            longPlaceAliensDelta += 33;
        }
        else
        {
            if (placeAlienOnGround() == -1)
                longPlaceAliensDelta -= 1000;
            else
                longPlaceAliensDelta = 0;
        }

        processAlienHatchActions();

        // Ranges scale with sprite widths. For an alien 100 wide, tolerance is 30 and
        // attackableRange is 70+30=100. With a president 80 wide, attackRange is 40+100=140.
        int tolerance = (int) (objAlien.getWidth() * 0.3f), alienXpos, distance, attackableRange = (int) (objAlien.getWidth() * 0.7f) + tolerance;
        int playerXpos = (int) objPresident.getXpos(0), playerWidth = objPresident.getWidth();
        int playerHeight = objPresident.getHeight(0), attackRange = (playerWidth / 2) + attackableRange;
        int playerTolerance = (int) (playerHeight * 0.05f);

        Elements.Collider colliderHead = objPresident.getColliderBB(0, HASH_BB_HEAD, 0, false);
        colliderHead.adjustHeight(colliderHead.height * 0.3f);

        Elements.Collider colliderBody = objPresident.getColliderBB(0, HASH_BB_POSE, 0, false);
        colliderBody.adjustWidth(colliderBody.width * 0.3f);

        Elements.Collider colliderTorso = objPresident.getColliderBB(0, HASH_BB_TORSO, 0, false);

        Elements.Collider colliderAlienHead;

        // turnOffsetX is an x offset used by the mirrored turn-around below. It is non-zero only on
        // level 4 in world 0 while the subway entrance misc value is not 1, or on level 9 in world
        // 0 under the cat ladder rule. Either case also sets the alien lock direction.
        int turnOffsetX = objSubwayEntranceFront.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);

        if (turnOffsetX == 1 || intStartLevel != 4)
        {
            turnOffsetX = 0;
        }
        else
        {
            if (intCurrentWorld != 0)
            {
                turnOffsetX = 0;
            }
            else
            {
                objAlien.setLockDirection(true);
                turnOffsetX = (int) objSubwayEntranceFront.getXpos(0) + (screenWidth * 2);
            }
        }

        // This runs after the level 4 rule, so the cat ladder offset wins whenever both conditions
        // hold.
        if (intStartLevel == 9 && objCatLadder.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) != 1 && intCurrentWorld == 0)
        {
            if (objCatLadder.getXpos(0) < -screenCenterX)
                objAlien.setLockDirection(false);
            else
                objAlien.setLockDirection(true);

            turnOffsetX = (int) objCatLadder.getXpos(0) + (screenWidth * 2);
        }

        objAlien.setXposAttract(intPresXpos);

        boolean advance; //Cleared when the alien is not lined up with the president

        for (int x = 0; x< objAlien.getCurrentItemsCount(); x++)
        {
            advance = true;

            if (objAlien.getIsDead(x) || !objAlien.getVisible(x))
                continue;

            // When advance is false, an alien never starts an attack from contact, and its scale
            // is not refreshed this frame.
            if (bPresInShelter || objAlien.IsLockDirection() || !objAlien.isObjectInView(x, false))
            {
                advance = false;
            }
            else
            {
                colliderAlienHead = objAlien.getColliderBB(x, HASH_BB_HEAD, 0, false);

                // If the alien is out of line with the head on Y, a walking alien drifts half its
                // default speed toward the president's y. It only drifts while the gap is more
                // than 5% of the president's height.
                if (!Elements.Collider.collisionCheckAxisY(colliderHead, colliderAlienHead))
                {
                    advance = false;

                    if (isAlienWalking(x))
                    {
                        if (Math.abs(objPresident.getYpos(0) - objAlien.getYpos(x)) > playerTolerance)
                        {
                            if (objAlien.getYpos(x) < objPresident.getYpos(0))
                                objAlien.setYpos(x, objAlien.getYpos(x) + (WALK_SPEED_ALIEN_DEFAULT * 0.5f));
                            else if (objAlien.getYpos(x) > objPresident.getYpos(0))
                                objAlien.setYpos(x, objAlien.getYpos(x) - (WALK_SPEED_ALIEN_DEFAULT * 0.5f));
                        }
                    }
                }

                setObjectScale(objAlien, 1, x);
            }

            // Dynamic value 2 holds the pending damage for the current attack. getAnAlienAttack
            // sets it, and processAlienAttack zeroes it once applied, so each attack can hit at
            // most once. An attacking alien always ends its turn here and does not move.
            if (isAlienAttacking(x))
            {
                //Perform attack calcs
                if (objAlien.getDynamicValueInt(2, x) == 0)
                    //If calc already done, dont repeat
                    continue;

                // The attack takes the head variant with argument 1, leaving colliderHead as the
                // later aliens' alignment test expects it. The head is tested before the torso. A
                // hit is skipped while the president is already playing HIT1.
                Elements.Collider colliderHeadAttack = objPresident.getColliderBB(0, HASH_BB_HEAD, 1, false);

                if (checkAlienAttackCollision(x, colliderHeadAttack))
                {
                    if (objPresident.getCurrentAnimation(0) != HASH_ANIM_HIT1)
                    {
                        processAlienAttack(x);
                    }
                }
                else
                {
                    if (checkAlienAttackCollision(x, colliderTorso))
                        if (objPresident.getCurrentAnimation(0) != HASH_ANIM_HIT1)
                            processAlienAttack(x);

                }

                continue;
            }

            // Locked aliens run right until x passes 2 screen widths, then flip. They run left
            // until x passes -0.7 screen widths plus turnOffsetX, then flip back. At each flip, y
            // shifts by a random amount of up to 10% of the alien height. nextInt needs a positive
            // bound, so the alien height must be at least 10.
            if (objAlien.IsLockDirection() && !objAlien.getIsDead(x)) // Alien run to right then off screen
            {
                if (!objAlien.IsDrawMirror(x))
                {
                    //If alien is off screen turn around else continue
                    if (objAlien.getXpos(x) > screenWidth * 2 && !IsAtWalkwayStart())
                    {
                        objAlien.setDrawMirrorBitmap(x, true);
                        objAlien.setYpos(x, objAlien.getYpos(x) + random.nextInt((int) (objAlien.getHeight() * 0.1f)));
                    }
                    else
                    {
                        objAlien.setXpos(x, objAlien.getXpos(x) + (objAlien.getSpeed(x)));
                    }
                }
                else
                {
                    if (objAlien.getXpos(x) < (-screenWidth * 0.7f + turnOffsetX) && !IsAtWalkwayStart() && !IsAtWalkwayEnd()) //if alien is offscreen
                    {
                        objAlien.setDrawMirrorBitmap(x, false);
                        objAlien.setYpos(x, objAlien.getYpos(x) - random.nextInt((int) (objAlien.getHeight() * 0.10f))); //Position walkable for alien
                    }
                    else
                    {
                        objAlien.setXpos(x, objAlien.getXpos(x) - (objAlien.getSpeed(x)));
                    }
                }

                if (!isAlienWalking(x))
                    objAlien.setAnimationTo(x, HASH_ANIM_WALK, 0);

                continue;
            }

            if (objAlien.IsDrawMirror(x) && !objAlien.getIsDead(x))
            {
                alienXpos = (int) objAlien.getXpos(x);
                boolean walking = false;

                if (!isAlienAttacking(x))
                {
                    distance = playerXpos - alienXpos;

                    // The approach threshold is a quarter tolerance shorter than the turn-around
                    // threshold. With attackRange 140 and tolerance 30, the alien keeps
                    // approaching beyond 132.5 but only turns when the president is more than 140
                    // behind it.
                    if (distance < 0 && Math.abs(distance) > attackRange - (tolerance * 0.25))
                    {
                        objAlien.setXpos(x, objAlien.getXpos(x) - objAlien.getSpeed(x));
                    }
                    else if (distance > 0 && Math.abs(distance) > attackRange)
                    {
                        objAlien.setDrawMirrorBitmap(x, false);
                    }
                    else
                    {
                        if (!isAlienAttacking(x))
                            walking = true;
                    }
                }

                if (advance && Elements.Collider.collisionCheckBox(objAlien.getColliderBB(x, HASH_BB_HAND_FAR, 0, false), colliderBody))
                {
                    objAlien.setAnimationTo(x, getAnAlienAttack(x), objAlien.getCurrentAnimation(x));
                    continue;
                }
                else if (!walking)
                    continue;

                if (!isAlienWalking(x))
                    objAlien.setAnimationTo(x, HASH_ANIM_WALK, 0);

                objAlien.setXpos(x, objAlien.getXpos(x) - objAlien.getSpeed(x));

            }
            else if (!objAlien.IsDrawMirror(x) && !objAlien.getIsDead(x))
            {
                alienXpos = (int) objAlien.getXpos(x);

                //Aliens hold still while the gate keypad is shown
                if (objGateKeypad.getVisible(0)) continue;

                boolean walking = false;

                // After the code is entered, an alien cannot pass the left edge of the gate. For a
                // gate at 500 that is 200 wide and an alien 100 wide, x is held at 350. walking
                // stays false, so the alien stops unless it attacks.
                if (bSecCodeEntered && alienXpos > objRollGate.getXpos(0) - (objRollGate.getWidth(0) / 2) - (objAlien.getWidth() / 2))
                {
                    // Stop alien at the left edge of the roll gate
                    objAlien.setXpos(x, objRollGate.getXpos(0) - (objRollGate.getWidth(0) / 2) - (objAlien.getWidth() / 2));
                }
                else if (!isAlienAttacking(x))
                {
                    // Aliens far off the left edge are dropped. So are those past 0.7 screen
                    // widths that are slower than the president by more than one scaled unit.
                    // Neither rule applies at the walkway end.
                    if (objAlien.getXpos(x) < -screenWidth * 2.1 && !IsAtWalkwayEnd())
                    {
                        objAlien.removePlacement(x);
                        continue;
                    }
                    else if (objAlien.getXpos(x) < -screenWidth * 0.7f && objAlien.getSpeed(x) < WALK_SPEED_PRES - ConvertToScaleGameObjUpToHD(1) && !IsAtWalkwayEnd())
                    {
                        objAlien.removePlacement(x);
                        continue;
                    }

                    distance = playerXpos - alienXpos;

                    if (distance > 0 && Math.abs(distance) > attackRange - (tolerance * 0.25))
                    {
                        objAlien.setXpos(x, objAlien.getXpos(x) + objAlien.getSpeed(x));
                    }
                    else if (distance < 0 && Math.abs(distance) > attackRange)
                    {
                        objAlien.setDrawMirrorBitmap(x, true);
                    }
                    else
                    {
                        if (!isAlienAttacking(x))
                            walking = true;
                    }
                }

                if (advance && Elements.Collider.collisionCheckBox(objAlien.getColliderBB(x, HASH_BB_HAND_FAR, 0, false), colliderBody))
                {
                    objAlien.setAnimationTo(x, getAnAlienAttack(x), objAlien.getCurrentAnimation(x));
                    continue;
                }
                else if (!walking)
                    continue;

                if (!isAlienWalking(x))
                    objAlien.setAnimationTo(x, HASH_ANIM_WALK, 0);

                objAlien.setXpos(x, objAlien.getXpos(x) + objAlien.getSpeed(x));

            }
        }


    }

    private boolean isAlienAttacking(int x)
    {
        if (objAlien.getCurrentAnimation(x) == HASH_ANIM_ATTACK1)
            return true;

        if (objAlien.getCurrentAnimation(x) == HASH_ANIM_ATTACK2)
            return true;

        return objAlien.getCurrentAnimation(x) == HASH_ANIM_ATTACK3;
    }

    private boolean isAlienWalking(int x)
    {
        if (objAlien.getCurrentAnimation(x) == HASH_ANIM_WALK)
            return true;

        if (objAlien.getCurrentAnimation(x) == HASH_ANIM_RUN)
            return true;

        return objAlien.getCurrentAnimation(x) == HASH_ANIM_WALK_CLOAK;
    }

    private void processAlienAttack(int alienIndex)
    {
        if (bPresInShelter)
            return;

        if (bCheatAlienNoAttack) return;

        if (alienIndex == -1)
            return;

        // Health can go below zero. Any value at or below zero kills the president.
        intPresHealth -= objAlien.getDynamicValueInt(2, alienIndex);

        objAlien.setDynamicValue(2, alienIndex, 0); //Reset Calc

        // The vibration length is in milliseconds.
        vibrator.vibrate(40);

        if (intPresHealth <= 0)
        {
            playSound(R.raw.sound_alien_attack);
            PresKilled(R.raw.sound_pres_dead_1);
        }
        else
        {
            //force president overwrite any existing animation
            objPresident.setAnimationTo(0, HASH_ANIM_HIT1, HASH_ANIM_IDLE);
            emitPresBlood();
        }
    }

    private void emitPresBlood()
    {
        float negator = 1;
        // When mirrored, blood starts at the head's right edge and both emit values are negated.
        if (objPresident.IsDrawMirror(0)) negator = -1;

        Elements.Collider cBlood = objPresident.getColliderBB(0, HASH_BB_HEAD, 0, false);

        if (negator == -1)
            cBlood.x += cBlood.width;

        spawnSpriteItems(objParticles, cBlood.x, cBlood.y,
                objPresident.getZpos(0) - 0.01f, 24, ParticleEffect.EmitBuffer.emit(ebPresBlood, 30 * negator, 70 * negator));

        playSound(R.raw.sound_alien_attack);
    }

    private int getAnAlienAttack(int alienIndex)
    {
        // The roll is cast to int. 1, 4 and 6 give ATTACK2 with damage 4. 3 and 5 give ATTACK3
        // with damage 7. Every other value gives ATTACK1 with damage 3.
        int attackId = (int) objAlien.uniform(1,9);

        switch (attackId)
        {
            case 1:
                objAlien.setDynamicValue(2, alienIndex, 4);
                return HASH_ANIM_ATTACK2;
            case 3:
                objAlien.setDynamicValue(2, alienIndex, 7);
                return HASH_ANIM_ATTACK3;
            case 4:
                objAlien.setDynamicValue(2, alienIndex, 4);
                return HASH_ANIM_ATTACK2;
            case 5:
                objAlien.setDynamicValue(2, alienIndex, 7);
                return HASH_ANIM_ATTACK3;
            case 6:
                objAlien.setDynamicValue(2, alienIndex, 4);
                return HASH_ANIM_ATTACK2;
            default:
                objAlien.setDynamicValue(2, alienIndex, 3);
                return HASH_ANIM_ATTACK1;
        }

    }

    private boolean checkAlienAttackCollision(int alienIndex, Elements.Collider objBB)
    {
        //Check alien attacks in bb for current attack
        if (objAlien.getCurrentAnimation(alienIndex) == HASH_ANIM_ATTACK2) //near
        {
            // ATTACK2 checks the near hand and ATTACK1 the far hand. ATTACK3 checks both hands.
            // Any other animation never hits.
            return objAlien.colliderCollisionItem(alienIndex, HASH_BB_HAND_NEAR, objBB, true, false);
        }
        else if (objAlien.getCurrentAnimation(alienIndex) == HASH_ANIM_ATTACK1) //far
        {
            return objAlien.colliderCollisionItem(alienIndex, HASH_BB_HAND_FAR, objBB, true, false);
        }
        else if (objAlien.getCurrentAnimation(alienIndex) == HASH_ANIM_ATTACK3)
        {
            if (objAlien.colliderCollisionItem(alienIndex, HASH_BB_HAND_FAR, objBB, true, false))
                return true;

            return objAlien.colliderCollisionItem(alienIndex, HASH_BB_HAND_NEAR, objBB, true, false);
        }

        return false;
    }

    private void setObjectScale(Elements obj, float masterScale, int itemIndex)
    {
        // Scale grows with depth. y=0 gives 0.75 and y=screenHeight gives 1.10, each times
        // masterScale.
        obj.setScaleDrawItem(itemIndex, ((obj.getYpos(itemIndex) / screenHeight) * (0.35f * masterScale)) + (masterScale * 0.75f));
    }

    public boolean IsAtWalkwayStart()
    {
        // This is true only if intWalkwayStart is at least 0, and only while the president is left
        // of center by half a width plus the scroll speed, or the scroll direction is not 1.
        if ((intPresXpos < (screenCenterX - objPresident.getWidth() / 2) - loopTask.getCurrentSpeed()) || loopTask.getCurrentDirection() != 1)
        {
            return intWalkwayStart >= 0;
        }

        return false;
    }

    public boolean IsAtWalkwayEnd()
    {
        // This mirrors IsAtWalkwayStart on the right side, using intWalkwayEnds below screenWidth
        // and direction -1.
        if ((intPresXpos > (screenCenterX + objPresident.getWidth() / 2) + loopTask.getCurrentSpeed()) || loopTask.getCurrentDirection() != -1)
        {
            return (intWalkwayEnds < screenWidth);
        }

        return false;
    }

    private void ProcessPresidentFalls(int multi, int soundId)
    {
        //Nothing to do unless a fall is in progress
        if (objPresident.getPointValue(0) == 0) return;

        intPresYpos = (int) (intPresYpos + WALK_SPEED_PRES * multi);

        //If falls in world 2
        if (intCurrentWorld == 2)
        {
            //Once past the screen the president is reset to world 0
            if (intPresYpos > (screenHeight + objPresident.getHeight()))
            {
                objAlien.removePlacementAll();
                loadWorld(0, false);

                objPresCheck.setDirectionY(0, 2);

                objPresident.setPointValue(0, 0);
                objPresident.setRotateCurrentValue(0, 0);
                objPresident.setDynamicValue(109399814, 0, true);

                intPresYpos = PRES_TOP;
            }
        }

        objPresident.setYpos(0, intPresYpos);
        objPresCheck.setYpos(0, intPresYpos - (objPresident.getHeight(0) / 2));

        // PresKilled is called on every fall step while health is still above zero.
        if (intPresHealth > 0)
        {
            PresKilled(soundId);
            objPresCheck.setDirectionY(0, 2);
        }

    }

    private void processPresidentPosY()
    {
        if (bInStore) return; //disable movement while in the store

        if (bPresInShelter) return;

        int controlDivisor = 1;

        //halve vertical speed in world 2
        if (intCurrentWorld == 2)
            controlDivisor = 2;

        //If PresCheck collider is moved up
        if (objPresCheck.getDirectionY(0) == 1)
        {
            // Screen y grows downward, so moving up decreases y. The highest allowed y is
            // screenHeight minus this fraction of the walkway height, minus the walkway
            // adjustment. With screenHeight 720 and a walkway 200 high, that is 560, or 530 in
            // world 1.
            float groundLowPoint = 0.80f;

            if (intCurrentWorld == 1)
                groundLowPoint = 0.95f;

            // A dead president with a fall in progress keeps falling at the stored rate.
            if (objPresident.getPointValue(0) > 0 && intPresHealth == 0)
            {
                ProcessPresidentFalls(objPresident.getPointValue(0), 0);
            }
            else if (intCurrentWorld == 2 && intPresYpos < (int) objSkybeamJump.getYpos(0)) //Top
            {
                objPresident.setPointValue(0, 2);
                ProcessPresidentFalls(2, R.raw.sound_pres_dead_2);
            }
            else if (intCurrentWorld != 2 && intPresYpos < (screenHeight - (objWalkway.getHeight() * groundLowPoint)) - objWalkway.getYposAdj(0)) //Clamp to walkway level outside world 2
            {
                intPresYpos = (int) ((screenHeight - (objWalkway.getHeight() * groundLowPoint)) - objWalkway.getYposAdj(0));
            }
            else
            {
                // The cast binds before the division, so the step is truncated. A speed of 5 in
                // world 2 moves 2.
                if (!bPresJumping)
                    intPresYpos -= (int) objPresCheck.getSpeed(0) / controlDivisor;

                if (intCurrentWorld != 2 && intPresYpos < (screenHeight - (objWalkway.getHeight() * groundLowPoint)) - objWalkway.getYposAdj(0))
                {
                    intPresYpos = (int) ((screenHeight - (objWalkway.getHeight() * groundLowPoint)) - objWalkway.getYposAdj(0));
                }
            }
        }
        else if (objPresCheck.getDirectionY(0) == 2)
        {
            //If PresCheck collider is moved down fall
            if (objPresident.getPointValue(0) > 0 && intPresHealth == 0)
            {
                ProcessPresidentFalls(objPresident.getPointValue(0), 0);
            }
            else if (intCurrentWorld == 2 && intPresYpos > (int) (objSkybeamJump.getYpos(0) + objSkybeamJump.getHeight()))
            {
                objPresident.setPointValue(0, 2);
                ProcessPresidentFalls(2, R.raw.sound_pres_dead_2);
            }
            else
            {
                // Downward motion is clamped to screenHeight. World 2 has no walkway clamp, but
                // going above the skybeam top or below its bottom starts a fall with point value
                // 2.
                if (intPresYpos + (objPresCheck.getSpeed(0) / controlDivisor) > screenHeight)
                {
                    intPresYpos = (screenHeight);
                }
                else if (!bPresJumping)
                {
                    intPresYpos += (int) objPresCheck.getSpeed(0) / controlDivisor;
                }
            }
        }
    }


	private void processPresidentPos(boolean bOverride) {
        // No movement happens during a world texture swap or fade. None happens either while a
        // jump is queued but not yet started.
        if (bChangeWorldTextures || _fWorldFade > 0.0f)
            return;

        if (bProcessingPresJump && !bPresJumping)
            return;

        // In world 2 with loop message 3, only vertical motion runs. Collisions are skipped.
        if (intCurrentWorld == 2 && loopTask.getMessage() == MESSAGE_GAMEOVER && !bPresExploded) {
            processPresidentPosY();

            objPresident.setYpos(0, intPresYpos);
            objPresCheck.setYpos(0, intPresYpos - objPresident.getHeight(0) / 2);
            return;
        }

        // Explosion is handled over two passes. The first loads world 2 and puts the president one
        // height above the top. The next pass clears the flag and starts the fall.
        if (bPresExploded) {
            loopTask.setCurrentDirection(0);
            if (intCurrentWorld != 2) {
                loadWorld(2, false);
                intPresYpos = -objPresident.getHeight();
                objPresident.setYpos(0, intPresYpos);
                objPresCheck.setYpos(0, intPresYpos - objPresident.getHeight(0) / 2);
            } else {
                bPresExploded = false;
                objExplosion.removePlacementAll();
                intPresYpos = -objPresident.getHeight();
                objPresident.setPointValue(0, 4);
                ProcessPresidentFalls(4, R.raw.sound_pres_dead_2);
            }
            return;
        }

        // Walking needs bOverride, a running alien animation, or the store.
        if (!bOverride && (!bAlienAnimation && !bInStore))
            return;

        boolean presAtEdge = false;

        if (loopTask.getCurrentDirection() == 1) {
            intPresFacing = 0;

            // Past the centre at the walkway end, the president's own x advances. Elsewhere it is
            // held at the centre.
            if (IsAtWalkwayEnd() && intPresXpos >= screenCenterX) {
                intPresXpos += loopTask.getCurrentSpeed();

                if (gameType == 1) {
                    if (intPresXpos > screenWidth - objPresident.getWidth(0) / 2)
                        intPresXpos = screenWidth - objPresident.getWidth(0) / 2;
                }
                else {

                    // Example: centre 640 ends the level past x 960. SaveLastLevelData runs on
                    // every frame beyond that point, but LevelComplete is skipped while an
                    // interstitial ad shows.
                    if (intPresXpos > screenCenterX * 1.5f && !bInStore) { // end of level
                        presAtEdge = true;
                        SaveLastLevelData();
                        if (!bShowingInterstitialAd)
                            LevelComplete(2000);
                    } else if (intPresXpos > screenWidth && bInStore) {
                        StoreEnable(false);
                        GameNextLevel();
                    }
                }
            } else {

                if (intPresXpos < screenCenterX - objPresident.getWidth(0) / 2) {

                    // Once the code is entered and the president is more than 10 scaled units
                    // above the pillar's y, y grows in place of x.
                    if (bSecCodeEntered && objPresident.getYpos(0) < (objGateKeypadPillar.getYpos(0) - ConvertToScaleGameObjUpToHD(10.0f))) {
                        intPresYpos += WALK_SPEED_PRES;
                    } else
                        intPresXpos += loopTask.getCurrentSpeed();

                    if (intPresXpos > screenCenterX - objPresident.getWidth(0) / 2)
                        intPresXpos = screenCenterX - objPresident.getWidth(0) / 2;
                } else {

                    if (bSecCodeEntered && objPresident.getYpos(0) < (objGateKeypadPillar.getYpos(0) - ConvertToScaleGameObjUpToHD(10.0f)))
                        intPresYpos += WALK_SPEED_PRES;

                    intPresXpos = screenCenterX;
                }
            }
        } else if (loopTask.getCurrentDirection() == -1) {
            intPresFacing = 1;

            if (IsAtWalkwayStart() && intPresXpos <= screenCenterX) {
                intPresXpos -= loopTask.getCurrentSpeed();

                if (intPresXpos < 0)
                    intPresXpos = 0;

            } else if (intPresXpos > screenCenterX) {
                intPresXpos -= loopTask.getCurrentSpeed();

                if (intPresXpos < screenCenterX)
                    intPresXpos = screenCenterX;
            } else {
                intPresXpos = screenCenterX;
            }
        }

        // During vertical motion, direction is restored from facing so a stop does not halt the
        // move. At the level edge, speed drops to a scaled 1.
        if (objPresCheck.getDirectionY(0) != 0) {
            if (loopTask.getCurrentDirection() == 0) {
                if (intPresFacing == 0) // right
                    loopTask.setCurrentDirection(1);
                else if (intPresFacing == 1) // left
                    loopTask.setCurrentDirection(-1);

                if (presAtEdge)
                    loopTask.setSpeed(ConvertToScaleGameObjUpToHD(1.0f));
            }

            processPresidentPosY();
        }

        // Positions are written before the collision checks, so collisions use this frame's place.
        setObjectScale(objPresident, PRES_SCALE, 0);
        objPresident.setXpos(0, intPresXpos);
        objPresCheck.setXpos(0, intPresXpos);

        objPresident.setYpos(0, intPresYpos);
        objPresCheck.setYpos(0, intPresYpos - objPresident.getHeight(0) / 2);

        processPresidentCollisions();
    }

    private void processPresidentLevelExit() {
        JoyStickStop(true, true, true);

        playSound(R.raw.sound_roll_gate);
        objRollGate.setAnimationTo(0, 3417674, 56187934);

        bSecCodeEntered = true;

        loopTask.setCurrentDirection(1);
        // The cast truncates. With WALK_SPEED_PRES 2.0 the speed is 3.
        loopTask.setSpeed((int) (WALK_SPEED_PRES * 1.5f));
        objPresident.setAnimationTo(0, HASH_ANIM_WALK, 0);
    }

    private void processPresidentCollisions() {
        Elements.Collider presPose = objPresident.getColliderBB(0, HASH_BB_POSE, 0, false), presBody;

        objSubwayEntranceBack.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 0);

        // Any award overlap ends collision work for this frame, even when collidedItem is -1.
        // Explosions, hatches and the gate are not checked until the next frame.
        if (objMiscAwards.colliderCollisionAll(HASH_BB_POSE, presPose, false)) { // get money ammo
            if (presPose.collidedItem != -1) {

                // The award kind is its HASH_CODE_MISC value: 1 ammo, 2 money, 3 health, 4 nuke
                // button. The item is removed afterwards whatever its kind.
                if (objMiscAwards.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, presPose.collidedItem) == 1) {
                    playSound(R.raw.sound_ammo);
                    // Slot 0 always gets ammo. Slots 1 to 4 only get it once that weapon's buy
                    // icon has a point value above 0, so the array needs at least five entries.
                    intAmmunitionRemainingByWeapon[0] += objMiscAwards.getPointValue(presPose.collidedItem);

                    if (objBuyShotGun.getPointValue(0) > 0)
                        intAmmunitionRemainingByWeapon[1] += objMiscAwards.getPointValue(presPose.collidedItem);
                    if (objBuyM16.getPointValue(0) > 0)
                        intAmmunitionRemainingByWeapon[2] += objMiscAwards.getPointValue(presPose.collidedItem);
                    if (objBuyMiniGun.getPointValue(0) > 0)
                        intAmmunitionRemainingByWeapon[3] += objMiscAwards.getPointValue(presPose.collidedItem) * 2; // points doubled for minigun
                    if (objBuyRpg.getPointValue(0) > 0)
                        intAmmunitionRemainingByWeapon[4] += objMiscAwards.getPointValue(presPose.collidedItem);
                } else if (objMiscAwards.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, presPose.collidedItem) == 2) {
                    playSound(R.raw.sound_money);
                    intScoreMoney += objMiscAwards.getPointValue(presPose.collidedItem);
                    intMoneyInRnd += objMiscAwards.getPointValue(presPose.collidedItem);
                } else if (objMiscAwards.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, presPose.collidedItem) == 3) {
                    playSound(R.raw.sound_money);

                    // Health is capped at 150. Example: 140 plus 25 stops at 150, and health
                    // already at 150 gains nothing.
                    if (intPresHealth < 150) {
                        intPresHealth += objMiscAwards.getPointValue(presPose.collidedItem);
                        if (intPresHealth > 150)
                            intPresHealth = 150;
                    }

                } else if (objMiscAwards.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, presPose.collidedItem) == 4) {
                    playSound(R.raw.sound_ammo);

                    objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) + 1);
                    // HASH_CODE_OTHER at 1 marks the nuke button as held. The gate check on every
                    // fifth level looks for this.
                    objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 1);
                    objButtonNuke.setCurrentAnimationSetAlive(0, objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0), -1, -1, -1, false);
                    objButtonNuke.setVisible(0, true);

                    postAccomplishmentNuke(true);
                }

                objMiscAwards.removePlacement(presPose.collidedItem);
            }

            return;
        }

        // Nuke case states seen here: 0 not taken, 1 carried, 2 placed on the antenna, 5 ready at
        // the final gate, 10 finished. While it is carried, every later collision check is
        // skipped.
        if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == FOOTBALL_PICKUPED) { // carrying the nuke case to the antenna
            if (objSkyAtennaMast.colliderCollisionAll(presPose)) {
                objMiscNukeFootball.setScaleDrawItem(0, 1.0f);
                objMiscNukeFootball.setZpos(0, 0.6f);
                objMiscNukeFootball.setAutoZorder(true);
                objMiscNukeFootball.setXpos(0, objSkyAtennaMast.getXpos(0) + objSkyAtennaMast.getWidth() / 2 - objMiscNukeFootball.getWidth() / 2);
                objMiscNukeFootball.setYpos(0, objSkyAtennaMast.getYpos(0) + objSkyAtennaMast.getHeight() - objMiscNukeFootball.getHeight());
                objMiscNukeFootball.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, FOOTBALL_ANTENNA);

                DisplayBoard(11, R.raw.sound_board_nuke_shelter_to_detonate, true);
            }
            return;
        }

        presBody = objPresident.getColliderBB(0, HASH_BB_TORSO, 0, false);

        // The pillar flag makes the gate logic run once per touch. It clears only after the torso
        // stops overlapping the pillar.
        if (objGateKeypadPillar.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0) == 1) { // pillar already touched

            if (!objGateKeypadPillar.colliderCollisionAll(presBody))
                objGateKeypadPillar.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 0);
            return;
        } else if (objGateKeypadPillar.colliderCollisionAll(presBody)) {
            objGateKeypadPillar.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 1);

            if (intStartLevel == 6 && intCurrentWorld == 0) { // egg hatching
                DisplayBoard(20, R.raw.sound_board_egg_hatching_gate_locked, true);

                return;
            } else if (intStartLevel == 21) { // final nuke
                if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == FOOTBALL_EXPLODED) {
                    JoyStickStop(true, true, true);

                    objMiscNukeFootball.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, FOOTBALL_LEVEL_COMPLETE);
                    DisplayBoard(26, R.raw.sound_board_pres_well_done_8b, true);
                } else if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) < FOOTBALL_ANTENNA) {
                    DisplayBoard(10, R.raw.sound_board_nuke_antenna_to_detonate, true);
                } else if (!bPresInShelter && objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == FOOTBALL_ANTENNA) {
                    DisplayBoard(11, R.raw.sound_board_nuke_shelter_to_detonate, true);
                }

                return;
            } else if (intStartLevel > 21) { // past the story levels
                if (!bSecCodeEntered) {
                    processPresidentLevelExit();

                    objGateKeypadPillar.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 1);
                }
                return;
            } else if (!bSecCodeEntered && !objGateKeypad.getVisible(0)) {
                boolean showKeyPad = true;

                // Levels 5, 10, 15 and 20 need the nuke button before the keypad can open.
                if (intStartLevel % 5 == 0 && objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0) != 1
                        && intStartLevel <= 20) { // nuke button needed first
                    if (!tbRadioComm.getVisible(0))
                        DisplayBoard(16, true);
                    showKeyPad = false;

                } else if (strSavedPlayer.compareTo(_context.getResources().getString(R.string.MENU_TEXT_QUICK)) == 0) { // if quick mode then do autoCode opening gate
                    playSound(R.raw.sound_menu_sel);
                    showKeyPad = false;

                    JoyStickStop(true, true, true);
                    processPresidentLevelExit();
                } else if (objCodePaper.getCurrentItemsCount() == 0) { // no code paper collected
                    DisplayBoard(33, R.raw.sound_board_tip_seccode, true);
                    showKeyPad = false;

                    JoyStickStop(true, true, true);
                    objPresident.setAnimationTo(0, HASH_ANIM_IDLE, 0);

                }

                if (showKeyPad) {
                    playSound(R.raw.sound_menu_sel);

                    JoyStickStop(true, true, true);
                    // The keypad spawns at 60% of its width and 3% of its height. Its OTHER value
                    // is reset to 0 before it is shown.
                    objGateKeypad.spawnPlacement((int) (objGateKeypad.getWidth() * 0.6f), (int) (objGateKeypad.getHeight() * 0.03f), -0.02f);
                    objGateKeypad.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 0);
                    objGateKeypad.setVisible(0, true);

                    objPresident.setAnimationTo(0, HASH_ANIM_IDLE, 0);
                }
            }

            return;
        }

        Elements.Collider presBodyCheck = objPresident.getColliderBB(0, HASH_BB_TORSO, 0, false);

        // Explosions hurt only while health is above 0 and the president is outside the shelter.
        if (intPresHealth > 0 && objExplosion.colliderCollisionAll(HASH_BB_POSE, presBodyCheck, true) && !bPresInShelter) {
            playSound(R.raw.sound_pres_gotme);

            if (bPresJumping)
                ResetPresJumpValues();

            bPresJumping = false;
            bPresExploded = true;
            bWorldAnimation = false;

            loopTask.setCurrentDirection(0);
            StopMinigun();

            return;
        }

        if (intCurrentWorld == 2 && !bPresJumping) {// process skybeam
            int i = getObjItemPresAligned(objSkybeamJump);

            if (objSkybeamJump.getdrawAltSprite(i)) {
                // The beam box is shifted left by 34% of the beam width before the x-only overlap
                // test.
                if (Elements.Collider.collisionCheckAxisX(presBodyCheck, objSkybeamJump.getColliderBox(i, -objSkybeamJump.getWidth() * 0.34f, 0))) {
                    objPresident.setPointValue(0, 2);

                    ProcessPresidentFalls(2, R.raw.sound_pres_dead_2);

                    return;
                }
            }
        }

        if (objAlienHatch.colliderCollisionAll(HASH_BB_ATTACK, presBody, true)) {
            playSound(R.raw.sound_pres_grunt_1);

            // Damage comes from the hatch item's dynamic value 2. It is applied on every frame the
            // overlap lasts, and health may drop below 0 before PresKilled runs.
            intPresHealth -= objAlienHatch.getDynamicValueInt(2, presBody.collidedItem);
            vibrator.vibrate(40);

            if (intPresHealth <= 0) {
                PresKilled(R.raw.sound_pres_dead_1);
            }

            return;
        }

        // Only world 0 lets the president pick up the case. It is shrunk to 0.65, pinned above the
        // nuke button and set to state 1.
        if (intCurrentWorld == 0 && objMiscNukeFootball.colliderCollisionAll(presPose)) {
            objMiscNukeFootball.setXpos(0, ConvertToScaleGameObjUpToHD(8));
            objMiscNukeFootball.setYpos(0, objButtonNuke.getYpos(0) - objMiscNukeFootball.getWidth());
            objMiscNukeFootball.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, FOOTBALL_PICKUPED);
            objMiscNukeFootball.setScaleDrawItem(0, 0.65f);
            objMiscNukeFootball.setAutoZorder(false);
            objMiscNukeFootball.setZpos(0, 0.21f);

            postAccomplishmentNukeCase(true);
            JoyStickStop(true, false, true);
            DisplayBoard(24, R.raw.sound_board_nuke_antenna_base, true);
        }
    }

    private int getObjItemPresAligned(Elements obj) {
        // Returns which repeated item of obj lines up with the president, counted in obj widths
        // from obj's first x and truncated toward zero. Example: obj x 0, width 100, president
        // centre 350 gives item 3. The sign is dropped, so a centre 350 units left of obj also
        // gives 3.
        return Math.abs((int) ((obj.getXpos(0) - objPresident.getCenterXpos(0)) / obj.getWidth()));
    }

    private int beamAlienToGround(int intTempX, int intTempY) {
        // make sure alien isnt going to be place right ontop of pres and telefrag it, adjust if need :)
        if (intTempX < intPresXpos && intTempX + objAlien.getWidth() > intPresXpos - objPresident.getWidth()) {
            intTempX = intPresXpos - objAlien.getWidth() * 2;
        } else {
            if (intTempX > intPresXpos && intTempX < intPresXpos + objPresident.getWidth())
                intTempX = intPresXpos + objAlien.getWidth() * 2;
        }

        playSound(R.raw.sound_teleport);

        // The result is the new alien index, or -1 when no item was spawned. In that case no skin,
        // speed or explosion is set.
        int i = spawnSpriteItem(objAlien, intTempX, intTempY, 0.6f, 25);
        if (i > -1) {
            objAlien.setCurrentSpriteSkin(i, HASH_SKIN_WHITE);

            objAlien.setSpeed(i, objAlien.getSpeed(i) * 1.3f);
            objAlien.setHitCounter(i, -6.0f);

            int explosionIndex = objExplosion.spawnPlacement(intTempX, intTempY, -0.01f);
            objExplosion.setAnimationTo(explosionIndex, -1159104714, -1);
        }

        return i;
    }


	/*
	 * Game process that spawns aliens along the walkway, scales them per level and clears the scene
	 * objects.
	 */

	private int placeAlienOnGround() {
        //place alien on the ground / ensure speed matches
        intAliensSpawned = 0;
        int pos = this.objAlien.getClosesRightSide(intPresXpos, (int) this.objPresident.getYpos(0) - this.objPresident.getHeight() / 2, objWalkway.getHeight(), true);
        if (pos > -1) {
            // This runs on every call, even when spawning is off. It keeps the nearest alien right
            // of the president at least as fast as the president, between 2.0 and 2.4 with the
            // defaults.
            if (this.objAlien.getSpeed(pos) < WALK_SPEED_PRES) {
                this.objAlien.setSpeed(pos, this.objAlien.uniform(WALK_SPEED_PRES, WALK_SPEED_PRES * 1.2f));
            }
        }
        //
        if (intAliensOnGroundMax == -1) {
            return intAliensSpawned;
        }
        //
        int placesLive = this.objAlien.getLiveItemsCount();
        // World index 2 caps the ground at 40%; e.g. intAliensOnGroundMax 10 allows only 4 live
        // aliens.
        float maxAliens = (this.intCurrentWorld == 2) ? intAliensOnGroundMax * 0.4f : intAliensOnGroundMax; //fewer aliens in world index 2
        if (placesLive >= maxAliens) {
            return intAliensSpawned;
        }
        //
        int numOfCloaked = (this.objAlien.getClosesLeftSide(screenCenterX / 2, -1, -1, false) == -1) ? (intStartLevel >= 7) ? 2 : 1 : 0;
        int aliensNeeded = (int) maxAliens - placesLive;
        // Outside world 2, and while the roll gate is within 1.5 screen widths, the need is taken
        // from 80% of the unreduced max; e.g. max 10 with 5 live gives 8 - 5 = 3.
        aliensNeeded = (this.intCurrentWorld == 2 || !(this.objRollGate.getXpos(0) < this.screenWidth * 1.5f)) ? aliensNeeded : (int) (intAliensOnGroundMax * 0.8f) - placesLive;
        //
        if (aliensNeeded < 1) {
            return intAliensSpawned;
        }

        //start place aliens
        if (intStartLevel > 3) {
            // Above start level 3 this adds 200 on each call reaching here. A beam-in needs it
            // above 5000, so at least 26 such calls (26 * 200 = 5200).
            intTeleportCycle += 200;
        }
        int extraSpawnOffset = 0;
        if (aliensNeeded > 0) {
            // On level 4 the spawns are pushed three screen widths past the subway entrance until
            // its misc value becomes 1, and only in world 0. Level 9 in world 0 does the same with
            // the cat ladder.
            if (objSubwayEntranceFront.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) != 1 && intStartLevel == 4) {
                extraSpawnOffset =  (this.intCurrentWorld == 0) ? (int) this.objSubwayEntranceFront.getXpos(0) + (this.screenWidth * 3) : extraSpawnOffset;
            } else if (this.objCatLadder.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) != 1 && intStartLevel == 9 && this.intCurrentWorld == 0) {
                extraSpawnOffset = (int) this.objCatLadder.getXpos(0) + (this.screenWidth * 3);
            }
            //
            intAliensCloakedIncrementCnt = (intStartLevel >= 7) ? intAliensCloakedIncrementCnt + 1 : intAliensCloakedIncrementCnt;
            //
            intAlienYposPlacementAdj = (int) (intAlienYposPlacementAdj + this.objAlien.uniform(ALIEN_YPOS_STEP * 0.95f, ALIEN_YPOS_STEP * 1.1f));
            intAlienYposPlacementAdj = (intAlienYposPlacementAdj > ALIEN_YRANGE_MAX) ? 0 : intAlienYposPlacementAdj;
            Log.d("AVP3", "placeAliensGround - placeAdj / Ystep: " + String.valueOf(intAlienYposPlacementAdj) + " / " + String.valueOf(ALIEN_YPOS_STEP) + " wayTop: " + String.valueOf(WALKWAY_TOP) + " Max: " + String.valueOf(ALIEN_YRANGE_MAX) + " screenH: " + String.valueOf(screenHeight));
            // Aliens stand just below the walkway top; e.g. WALKWAY_TOP 400 and offset 30 gives y
            // 470.
            int posYAliens = (int) (WALKWAY_TOP * 1.1f) + intAlienYposPlacementAdj;
            int curAlienPos = -1; //initialize
            if (numOfCloaked <= 0 && !(objRollGate.getXpos(0) < this.screenWidth * 1.5f)) {
                if (intTeleportCycle > 5000) {
                    intTeleportCycle = 0;
                    int posXAliens = (int) this.objAlien.uniform(-this.screenCenterX, (float) this.screenWidth + screenCenterX) + extraSpawnOffset;
                    posXAliens = (objRollGate.getXpos(0) > this.screenWidth) ? (int) this.objAlien.uniform(-this.screenCenterX, this.screenWidth) + extraSpawnOffset : posXAliens;
                    curAlienPos = beamAlienToGround(posXAliens, posYAliens);
                } else {
                    float blockSpawnRange = (this.intCurrentWorld == 2 || !(this.objRollGate.getXpos(0) < this.screenWidth * 1.5f)) ? 2.5f : 1.0f;
                    int posXAliens = (int) this.objAlien.uniform(this.screenCenterX * blockSpawnRange, Math.abs(this.screenWidth * blockSpawnRange + this.screenCenterX)) + extraSpawnOffset;
                    posXAliens = (objRollGate.getXpos(0) <= (int) (this.screenWidth * 1.2f)) ? (int) this.objAlien.uniform(this.screenWidth / 4, Math.abs(this.screenCenterX / 2)) + extraSpawnOffset : posXAliens;
                    curAlienPos = spawnSpriteItem(this.objAlien, posXAliens, posYAliens, 0.6f, 25);
                    // Even slot indexes get the alternate skin, so roughly every second alien
                    // looks different.
                    if (curAlienPos % 2 == 0 && curAlienPos > -1) {
                        this.objAlien.setCurrentSpriteSkin(curAlienPos, 112785);
                    }
                    //alien placed past the roll gate
                    if (curAlienPos > -1 && this.objAlien.getXpos(curAlienPos) > objRollGate.getXpos(0) + screenCenterX) {
                        this.objAlien.removePlacement(curAlienPos);
                        return -1;
                    }
                    if (this.intAliensCloakedIncrementCnt >= intAliensCloakedIncrement) {
                        this.intAliensCloakedIncrementCnt = 0;
                        if (curAlienPos > -1) {
                            this.objAlien.setAnimationTo(curAlienPos, HASH_ANIM_WALK_CLOAK, 0);
                            this.objAlien.setHitCounter(curAlienPos, -3.0f);
                        }
                    }
                }
            } else {
                for (int i = 0; i < numOfCloaked; i++) {
                    // Cloaked aliens spawn left of the screen, at negative x. At the walkway end
                    // they go further out and ignore extraSpawnOffset.
                    int posXAliens = (IsAtWalkwayEnd()) ? -(int) this.objAlien.uniform(this.screenWidth * 2.5f, this.screenWidth) : -(int) this.objAlien.uniform(this.screenWidth * 1.5f, this.screenCenterX) + extraSpawnOffset;
                    curAlienPos = spawnSpriteItem(this.objAlien, posXAliens, posYAliens, 0.6f, 25);
                    if (curAlienPos  > -1) {
                        if (curAlienPos % 2 == 0) {
                            this.objAlien.setCurrentSpriteSkin(curAlienPos, 112785);
                        }
                        // The counter counts cloaked placements: the 3rd plays angry2, the 5th
                        // plays angry, and past 7 it resets, giving a cycle of 8.
                        this.intAlienSoundPlaceCycle++;
                        //
                        if (intAlienSoundPlaceCycle > 2) {
                            if (intAlienSoundPlaceCycle == 3) {
                                playSound(R.raw.sound_alien_angry2);
                            } else if (intAlienSoundPlaceCycle == 5) {
                                playSound(R.raw.sound_alien_angry);
                            } else if (intAlienSoundPlaceCycle > 7) {
                                intAlienSoundPlaceCycle = 0;
                            }
                        }
                        //
                        if (this.objAlien.getSpeed(curAlienPos) < WALK_SPEED_PRES - ConvertToScaleGameObjUpToHD(1.0f)) {
                            this.objAlien.setSpeed(curAlienPos, this.objAlien.uniform(WALK_SPEED_PRES, WALK_SPEED_PRES * 1.2f));
                        }
                    }
                    //cloak the alien
                    if (this.intAliensCloakedIncrementCnt >= intAliensCloakedIncrement) {
                        this.intAliensCloakedIncrementCnt = 0;
                        if (curAlienPos > -1) {
                            this.objAlien.setAnimationTo(curAlienPos, HASH_ANIM_WALK_CLOAK, 0);
                            this.objAlien.setHitCounter(curAlienPos, -3.0f);
                        }
                    }
                    //done placing
                }
            }
            //remove the new alien if it overlaps another one
            if (curAlienPos > -1) {
                // The new alien is excluded from its own overlap test, and off-screen collisions
                // are allowed because spawns are usually off-screen.
                Elements.Collider objBBAlienCollider = this.objAlien.getColliderBB(curAlienPos, HASH_BB_POSE, 0, false);
                objBBAlienCollider.excludeItemNum = curAlienPos;
                objBBAlienCollider.allowOffScreenCollisions();
                objBBAlienCollider.adjustWidth(objBBAlienCollider.width);
                // On overlap the alien is removed and the row offset advances, so the next attempt
                // uses another y. The attempt still counts toward the return value.
                if (this.objAlien.colliderCollisionAll(HASH_BB_POSE, objBBAlienCollider, false)) {
                    this.objAlien.removePlacement(curAlienPos);
                    intAlienYposPlacementAdj = (int) (intAlienYposPlacementAdj + this.objAlien.uniform(ALIEN_YPOS_STEP * 0.95f, ALIEN_YPOS_STEP * 1.1f));
                    intAlienYposPlacementAdj = (intAlienYposPlacementAdj > ALIEN_YRANGE_MAX) ? 0 : intAlienYposPlacementAdj;
                }
            }
            // intAliensSpawned is reset at the top and raised at most once, so the method returns
            // 0 or 1 here.
            intAliensSpawned += 1;
        }
        return intAliensSpawned;
    }
    private void PlaceNukedAliensOnGround() {
        // Two nuked aliens per walkway width, by integer division; e.g. intWalkwayEnds 4000 with a
        // 1000-wide walkway gives 8. A zero walkway width throws ArithmeticException.
        int aliensPlacedNuked = intWalkwayEnds / objWalkway.getWidth();
        aliensPlacedNuked *= 2;
        int pos = 0;
        float posX = 0f;
        float posY = 0f;
        this.objAlien.setLockDirection(true);
        this.objAlien.setDeadCounterMax(-1f);
        boolean aliveFlip = false;
        for (int i = 0; i < aliensPlacedNuked; i++) {
            // The shared static Random is reseeded from System.nanoTime on every iteration.
            random.setSeed(System.nanoTime());
            posY = random.nextInt(ALIEN_YRANGE_MAX);
            // X accumulates, so each alien sits 1.5 alien widths plus up to screenCenterX to the
            // right of the previous one. Random.nextInt needs a positive bound, so screenCenterX
            // and ALIEN_YRANGE_MAX must be above 0.
            posX += this.objAlien.getWidth() * 1.5f + random.nextInt(screenCenterX);
            pos = spawnSpriteItem(this.objAlien, posX, this.WALKWAY_TOP + posY, 0.6f, 25);
            if (pos != -1) {
                // Nuked aliens stand still with a hit counter of 1000.
                this.objAlien.setSpeed(pos, 0f);
                this.objAlien.setHitCounter(pos, 1000);
                // Only even indexes toggle aliveFlip, so the mirror setting changes every second
                // alien and the two nuked poses alternate.
                if (i % 2 == 0) {
                    this.objAlien.setAnimationTo(pos, HASH_ANIM_DEAD_NUKED_IDLE, 0);
                    aliveFlip = (aliveFlip) ? false : true;
                } else {
                    this.objAlien.setAnimationTo(pos, HASH_ANIM_DEAD_NUKED2_IDLE, 0);
                }
                this.objAlien.setDrawMirrorBitmap(pos, aliveFlip);
            }
        }
    }

    private void setLevel(int lev) {
        intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT; //reset to default
        for (int index = 0; index < lev; index++) {
        }
    }

    private int setAlienLevel(int level) {
        // Float division then truncation; e.g. level 7 gives 19 + 2 = 21.
        int returnVal = 19 + (int) (level / 3.0f);
        if (intDifficulty == 1) {
            // On difficulty 1 the ground max is 5 + level/4 (level 8 gives 7). Levels up to 2 use
            // 4 + level/4, which is always 4.
            this.intAliensOnGroundMax = 5 + (int) (level / 4.0f);
            this.intAliensOnGroundMax = (level <= 2) ? (int) (level / 4.0f) + 4 : this.intAliensOnGroundMax;
            if (level < 10) {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 5.0f);
            } else if (level < 999) {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 7.0f);
                // Start level 9 takes 1.0 off the already scaled speed.
                if (intStartLevel == 9) {
                    intCurrentAlientWalkSpeed = intCurrentAlientWalkSpeed - 1.0f;
                }
            } else if (level < 34) {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 11.0f);
            } else if (level < 54) {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 12.0f);
            } else {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 13.0f);
            }
            // Hits grow with level in float; e.g. level 6 gives 4.0.
            this.objAlien.setHitCounterMax(3f + level / 6f);
        } else {
            // On other difficulties it is 5 + level/3 (level 9 gives 8). Levels up to 2 get 4.
            this.intAliensOnGroundMax = 5 + (int) (level / 3.0f);
            this.intAliensOnGroundMax = (level <= 2) ? (int) (level / 3.0f) + 4 : this.intAliensOnGroundMax;
            if (level < 10) {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 4.0f);
            } else if (level < 999) {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 6.0f);
                if (intStartLevel == 9) {
                    intCurrentAlientWalkSpeed = intCurrentAlientWalkSpeed - 1.0f;
                }
            } else if (level < 34) {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 7.0f);
            } else if (level < 54) {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 9.0f);
            } else {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 10.0f);
            }
            // Hits grow faster here; e.g. level 8 gives 5.0.
            this.objAlien.setHitCounterMax(3f + level / 4f);
        }
        return returnVal;
    }
    private int SetAlienLevelOld(int level) {
        // Integer division; e.g. level 7 gives 19 + 1 = 20.
        int returnVal = 19 + level / 4;
        if (intDifficulty == 1) {
            this.intAliensOnGroundMax = 5 + level / 4;
            this.intAliensOnGroundMax = (level <= 2) ? level / 4 + 4 : this.intAliensOnGroundMax;
            if (level < 10) {
                // Integer division means levels below 8 add nothing here; level 9 adds one scaled
                // unit.
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 8);
            } else if (level < 22) {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 10);
                if (intStartLevel == 9) {
                    intCurrentAlientWalkSpeed = intCurrentAlientWalkSpeed - 1.0f;
                }
            } else if (level < 34) {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 11);
            } else if (level < 54) {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 12);
            } else {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 13);
            }
            this.objAlien.setHitCounterMax(3 + level / 6);
        } else {
            this.intAliensOnGroundMax = 5 + level / 3;
            this.intAliensOnGroundMax = (level <= 2) ? level / 3 + 4 : this.intAliensOnGroundMax;
            if (level < 10) {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 5);
            } else if (level < 20) {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 6);
                if (intStartLevel == 9) {
                    intCurrentAlientWalkSpeed = intCurrentAlientWalkSpeed - 1.0f;
                }
            } else if (level < 34) {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 7);
            } else if (level < 54) {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 9);
            } else {
                intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT + ConvertToScaleGameObjUpToHD(level / 10);
            }
            this.objAlien.setHitCounterMax(3 + level / 4);
        }
        return returnVal;
    }

    /**
     * These overloads skip null objects, so teardown works before every object has been created.
     * Which overload runs follows the field's declared type.
     */
    private void removeGameObjects(ParticleEffect obj) {
        if (obj == null) {
            return;
        }
        obj.removePlacementAll();
    }
    private void removeGameObjects(SpriteStatic obj) {
        if (obj == null) {
            return;
        }
        obj.removePlacementAll();
    }
    private void removeGameObjects(SpriteAnimatedPhysics obj) {
        if (obj == null) {
            return;
        }
        obj.removePlacementAll();
    }
    private void removeGameObjects(SpriteAnimatedSkeletal obj) {
        if (obj == null) {
            return;
        }
        obj.removePlacementAll();
    }
    private void removeGameObjects(TextBoard obj) {
        if (obj == null) {
            return;
        }
        obj.removePlacementAll();
    }
    private void removeGameObjects() {
        // The ship sound is stopped before the objects are cleared.
        playSoundAlienShip(false);
        // Resets the nuke button's stored value to 0 along with the scene.
        this.objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 0);
        removeGameObjects(this.objMiscNukeFootball);
        removeGameObjects(this.objMiscAwards);
        removeGameObjects(this.objMiscMailbox);
        removeGameObjects(this.objMiscBarrels);
        removeGameObjects(this.objMiscSacks);
        removeGameObjects(this.objMiscBoxes);
        removeGameObjects(this.objAlienEggs);
        removeGameObjects(this.objAlienHatch);
        removeGameObjects(this.objSubwayEntranceBack);
        removeGameObjects(this.objSubwayEntranceFront);
        removeGameObjects(this.objCatLadder);
        removeGameObjects(this.objSkybeamJump);
        removeGameObjects(this.objSkyAtennaMast);
        //
        removeGameObjects(this.spriteShelters);
        removeGameObjects(this.objCodePaper);
        removeGameObjects(this.textCodePaper);
        removeGameObjects(this.objRollGate);
        removeGameObjects(this.objGateKeypadPillar);
        removeGameObjects(this.objArrows);
        removeGameObjects(this.objRollGateFrontLeftPillars);
        removeGameObjects(this.objRollGateFrontRightPillars);
        removeGameObjects(this.objGateKeypad);
        removeGameObjects(this.objParticles);
        //text needs to be removed here as well
        this.tbPresMenu.removePlacementAll();
        this.tbPlayTips.removePlacementAll();
        this.tbPlayTipsYbtn.removePlacementAll();
        this.tbPlayTipsBbtn.removePlacementAll();
        removeGameObjects(this.objAlienShip);
        removeGameObjects(this.objAlien);
    }

    /**
     * Builds the current level along a walkway AlienLevel screen widths long. It places the gate,
     * shelters, level items, eggs, boxes, sacks, barrels, awards and alien ship, then shows the
     * level board.
     */
    private void setScenePlacements(int totalLevelMultiplier) {
        // Reset on every call, so a speed from a previous level does not carry over.
        intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT;

        //check for MGL
        int AliensOnGroundMaxMGL = intAliensOnGroundMax;
        // GAMETYPE_SELF only clears shelters, code paper and aliens and resets the jump state. It
        // returns before any level layout, with the walkway fixed at 19 screen widths.
        if (gameType == GAMETYPE_SELF) {
            //set MGL values
            spriteShelters.removePlacementAll();
            objCodePaper.removePlacementAll();
            textCodePaper.removePlacementAll();

            //reset player jump
            ResetPresJumpValues();
            bProcessingPresJump = false;
            bPresInShelter = false;

            //set MGL aliens on ground max
            intAliensOnGroundMax = 5;

            //set MGL number of hits before kill
            objAlien.setHitCounterMax(3);

            intWalkwayStart = 0;
            intWalkwayEnds = screenWidth * 19;

            objAlien.removePlacementAll();
            objAlien.resetDeadCounter();
            objAlien.resetHitCounter();
            objAlien.resetCurrentAnimationCounters();
            return;
        }

        //set nuke button visibility
        if (intStartLevel > 21)
            objButtonNuke.setVisible(0, false);
        else if (objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) > 0)
            objButtonNuke.setVisible(0, true);


        //set numbers
        objAlien.setDeadCounterMax(20 * 9 + 1);
        intAliensOnGroundMax = 5;
        objAlien.setHitCounterMax(3);

        int AlienLevel = setAlienLevel(totalLevelMultiplier);
        //reduce max aliens on ground depending on eggs
        int AliensOnGroundMax2 = (int) (intAliensOnGroundMax * 0.2f);
        if (intStartLevel == 9)
            intAliensOnGroundMax = intAliensOnGroundMax * 3;
        else
            intAliensOnGroundMax = intAliensOnGroundMax - (intAlienEggsSpawned > 0 ? (((intAlienEggsKilledInRnd * intAliensOnGroundMax) / intAlienEggsSpawned) / 6) : AliensOnGroundMax2);//reduce

        //set abs dimensions for walkway
        intWalkwayStart = 0;
        // The walkway is AlienLevel screen widths long, e.g. 12 * 1280 = 15360. The loops below
        // derive their counts from the same AlienLevel.
        intWalkwayEnds = screenWidth * AlienLevel;

        //set alien walk speed
        objAlien.setLockDirection(false);
        objAlien.setDefaultSpeed(intCurrentAlientWalkSpeed);
        // Low and high bounds are equal: both 0.7 times the current speed, so 0.7 at the default
        // 1.0.
        objAlien.setRandomSpeedLow(intCurrentAlientWalkSpeed * 0.7f);
        objAlien.setRandomSpeedHigh(intCurrentAlientWalkSpeed * 0.7f);
        // Twice the ground max, e.g. 8 after the usual reduction to 4, or 30 on level 9.
        intAliensCloakedIncrement = intAliensOnGroundMax * 2;

        // Placements begin one screen width plus screenCenterX into the level, so none appear on
        // the first screen.
        int intCurrentOffsetSpawn = screenWidth + screenCenterX; //current X position in level to place new placements (gameobjects)

        //clear current objects
        removeGameObjects();

        int currentGameObjectIndex;

        //set gate and pillars
        objRollGate.spawnPlacement(intWalkwayEnds - (screenWidth * 1.5f), screenHeight * 1.12f, (float) 0.5);
        // The pillars, keypad pillar and arrows all take their positions from placement 0 of this
        // gate, so the gate must be spawned first.
        objRollGateFrontLeftPillars.spawnPlacement((int) (objRollGate.getXpos(0) + (objRollGate.getWidth(0) * 0.34f)), (int) (objRollGate.getYpos(0) - (objRollGateFrontLeftPillars.getHeight() * 1.05f)), (float) -0.04);
        objRollGateFrontRightPillars.spawnPlacement((int) (objRollGate.getXpos(0) + (objRollGate.getWidth(0) * 0.34f) + (objRollGateFrontLeftPillars.getWidth() * 0.5f)), (int) (objRollGate.getYpos(0) - (objRollGateFrontRightPillars.getHeight() * 1.14f) + ConvertToScaleGameObjHD(8)), (float) -0.03);
        objGateKeypadPillar.spawnPlacement((int) (objRollGate.getXpos(0) - (objRollGate.getWidth(0) * 0.5f)), (int) (screenHeight - (objGateKeypadPillar.getHeight() * 1.1f)), (float) -0.02);
        objGateKeypadPillar.onSetZorder(0);

        objArrows.spawnPlacement((int) (objGateKeypadPillar.getXpos(0) + objGateKeypadPillar.getWidth() / 2), (int) (objGateKeypadPillar.getYpos(0) - (objGateKeypadPillar.getHeight() * 0.02f)), objGateKeypadPillar.getZpos(0));
        objArrows.setAnimationTo(0, -1730050280, 0);

        //set gate, security code
        random.setSeed(System.currentTimeMillis());
        // The tens digit is 1 to 8 and the units 0 to 8, giving 10 to 88.
        if (intDifficulty == 1) //two digit code
            intGateSecurityCode = (random.nextInt(8) + 1) * 10 + random.nextInt(9);
        else
            intGateSecurityCode = ((random.nextInt(8) + 1) * 1000) + ((random.nextInt(9)) * 100) + ((random.nextInt(9)) * 10) + (random.nextInt(9));

        //shelter counters
        int i = intCurrentOffsetSpawn; //start offest for shelter
        // s cycles 0, 2, 1, 3, 0: shelter, level item, shelter, level item. Shelters land on even
        // j and items on odd j. s leaves 2 or 3 only in the item branch.
        int s = 0; //track shelter points toggle

        //create random number to place random shelter for picking up health
        int SheltIn = 1 + random.nextInt(AlienLevel * 6);
        random.nextInt(AlienLevel * 6); //advance random sequence
        // Health refill is 30 to 99.
        int healthRefill = 30 + random.nextInt(70);

        //loop aliens level
        for (int j = 0; j < AlienLevel - 7; j++) {
            // Reseeded from the clock on each pass.
            random.setSeed(System.nanoTime() / 2);
            int ShelterSpace = Math.abs(random.nextInt());

            // With screenWidth 1000, a gap of 0 to 749 comes before the shelter and 850 is
            // reserved for it. Consecutive placements are therefore 850 to 1599 apart.
            i = i + (ShelterSpace % (int) (screenWidth * 0.75f)); //Shelter space spacer
            int placeX = i; //position of this placement
            i = i + (int) (screenWidth * 0.85f); //Shelter space

            if (s == 0) { //place shelter
                currentGameObjectIndex = spriteShelters.spawnPlacement(placeX, SHELTER_TOP, 0.52f);
                if (intCurrentWorld == 1) {
                    spriteShelters.setAnimationTo(currentGameObjectIndex, 1281503831, 0);
                } else {
                    spriteShelters.setAnimationTo(currentGameObjectIndex, -1915746836, 0);
                }
                spriteShelters.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, currentGameObjectIndex, 0);
                // Only the first shelter (index 0) on level 1 gets the tip board and arrow. The s
                // == 1 branch does the same for index 1.
                if ((intStartLevel == 1) && (currentGameObjectIndex == 0)) { //story mode, show message
                    int tipIndex = tbPlayTipsYbtn.spawnPlacement(placeX, SHELTER_TOP - (spriteShelters.getHeight() * 1.45f), spriteShelters.getZpos(currentGameObjectIndex) - (float) 0.03);
                    tbPlayTipsYbtn.setBoardText(tipIndex, _context.getResources().getString(R.string.BOARD_MESSAGE_PLAY_NAV2));
                    tipIndex = objArrows.spawnPlacement(placeX, SHELTER_TOP, spriteShelters.getZpos(currentGameObjectIndex) - (float) 0.01);
                    objArrows.setAnimationTo(tipIndex, -1730050280, 0);
                }
                s = 2;
            } else if (s == 1) { //place shelter
                s = 3;
                currentGameObjectIndex = spriteShelters.spawnPlacement(placeX, SHELTER_TOP, 0.52f);
                if (intCurrentWorld == 1) {
                    spriteShelters.setAnimationTo(currentGameObjectIndex, 41353972, 0);
                } else {
                    spriteShelters.setAnimationTo(currentGameObjectIndex, 2016421860, 0);
                }
                spriteShelters.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, currentGameObjectIndex, 0);

                // Index -1 means no placement was made, so nothing is written.
                if ((currentGameObjectIndex != -1) && (j == SheltIn && intPresHealth < 125 && intStartLevel >= 7)) {
                    spriteShelters.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, currentGameObjectIndex, healthRefill); //shelter have health package
                }
                if ((intStartLevel == 1) && (currentGameObjectIndex == 1)) { //story mode, show message
                    int tipIndex = tbPlayTipsYbtn.spawnPlacement(placeX, SHELTER_TOP - (spriteShelters.getHeight() * 1.45f), spriteShelters.getZpos(currentGameObjectIndex) - (float) 0.03);
                    tbPlayTipsYbtn.setBoardText(tipIndex, _context.getResources().getString(R.string.BOARD_MESSAGE_PLAY_NAV2));
                    tipIndex = objArrows.spawnPlacement(placeX, SHELTER_TOP, spriteShelters.getZpos(currentGameObjectIndex) - (float) 0.01);
                    objArrows.setAnimationTo(tipIndex, -1730050280, 0);
                }
            } else { //place level item between shelters
                // Odd j only. At j == 1 the subway entrance appears from level 4 on, and cat
                // ladders appear on levels 9 and 21. Levels below 4 get nothing in that slot.
                // Level 16 moves the entrance to j == 3. Levels above 9, except 16 and 21, put
                // ladders at j == 3. Every other slot gets a mailbox.
                if (j == 1 && intStartLevel != 16) {
                    if (intStartLevel != 9 && intStartLevel != 21) {
                        if (intStartLevel >= 4) {
                            //place subway entrance
                            spawnSpriteItem(objSubwayEntranceBack, placeX - objSubwayEntranceBack.getWidth() / 2, (int) (objWalkway.getYpos(0) - (objSubwayEntranceBack.getHeight() * 0.595f)), 0.6f, 25);
                            // Aligned to placement 0 of the back entrance, so the back must be
                            // spawned first.
                            spawnSpriteItem(objSubwayEntranceFront, (int) objSubwayEntranceBack.getXpos(0), (int) (objSubwayEntranceBack.getYpos(0) + (objSubwayEntranceBack.getHeight() * 0.204f)), 0.6f, 25);
                            if (intStartLevel == 4) {
                                //second gate and pillars behind the subway entrance
                                objRollGate.spawnPlacement((int) (objSubwayEntranceFront.getXpos(0) + (objSubwayEntranceFront.getWidth() * 2) + (objRollGate.getWidth() / 2)), screenHeight * 1.12f, (float) 0.5);
                                // Uses placement 1, the second gate spawned just above; placement
                                // 0 is the end gate.
                                objRollGateFrontLeftPillars.spawnPlacement((int) (objRollGate.getXpos(1) + (objRollGate.getWidth(1) * 0.34f)), (int) (objRollGate.getYpos(1) - (objRollGateFrontLeftPillars.getHeight() * 1.05f)), (float) -0.04);
                                objRollGateFrontRightPillars.spawnPlacement((int) (objRollGate.getXpos(1) + (objRollGate.getWidth(1) * 0.34f) + (objRollGateFrontLeftPillars.getWidth() * 0.5f)), (int) (objRollGate.getYpos(1) - (objRollGateFrontRightPillars.getHeight() * 1.14f) + ConvertToScaleGameObjHD(8)), (float) -0.03);
                            }
                        }
                    } else {
                        //place cat ladders
                        objCatLadder.spawnPlacement(placeX - objCatLadder.getWidth() / 2, (int) (objWalkway.getYpos(0) - objCatLadder.getHeight() + (objWalkway.getHeight() * 0.108f) - objWalkway.getYposAdj(0)), 0.52f);
                        // The second ladder sits three screen widths before the walkway end. Both
                        // ladders start hidden. World 0 shows the first, world 2 the second, and
                        // any other world shows neither.
                        objCatLadder.spawnPlacement(intWalkwayEnds - screenWidth * 3, (int) objWalkway.getYpos(0), 0.52f);
                        objCatLadder.setVisible(0, false);
                        objCatLadder.setVisible(1, false);
                        if (intCurrentWorld == 0) {
                            objCatLadder.setVisible(0, true);
                        }
                        if (intCurrentWorld == 2) {
                            objCatLadder.setVisible(1, true);
                        }
                    }
                } else if (j == 3 && intStartLevel == 16) {
                    //place subway entrance
                    spawnSpriteItem(objSubwayEntranceBack, placeX - objSubwayEntranceBack.getWidth() / 2, (int) (objWalkway.getYpos(0) - (objSubwayEntranceBack.getHeight() * 0.595f)), 0.6f, 25);
                    spawnSpriteItem(objSubwayEntranceFront, (int) objSubwayEntranceBack.getXpos(0), (int) (objSubwayEntranceBack.getYpos(0) + (objSubwayEntranceBack.getHeight() * 0.204f)), 0.6f, 25);
                } else if (j == 3 && intStartLevel > 9 && intStartLevel != 21 && intStartLevel != 16) {
                    //place cat ladders
                    objCatLadder.spawnPlacement(placeX - objCatLadder.getWidth() / 2, (int) (objWalkway.getYpos(0) - objCatLadder.getHeight() + (objWalkway.getHeight() * 0.108f) - objWalkway.getYposAdj(0)), 0.52f);
                    objCatLadder.spawnPlacement(intWalkwayEnds - screenWidth * 3, (int) objWalkway.getYpos(0), 0.52f);
                    objCatLadder.setVisible(0, false);
                    objCatLadder.setVisible(1, false);
                    if (intCurrentWorld == 0) {
                        objCatLadder.setVisible(0, true);
                    }
                    if (intCurrentWorld == 2) {
                        objCatLadder.setVisible(1, true);
                    }
                } else {
                    //place mailbox
                    currentGameObjectIndex = spawnSpriteItem(objMiscMailbox, placeX, (int) (WALKWAY_TOP + (objMiscMailbox.getHeight() * 0.12f)), 0.6f, 25);
                    if (currentGameObjectIndex != -1)
                        objMiscMailbox.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, currentGameObjectIndex, 0);
                }
                if (s == 2) {
                    s = 1;
                } else if (s == 3) {
                    s = 0; //restart sequence
                }
            }

        }

        //add award to random shelter
        if (intStartLevel < 21 && strSavedPlayer.compareTo(_context.getResources().getString(R.string.MENU_TEXT_QUICK)) != 0) {
            // nextInt needs a positive bound, so at least two shelters must have been placed,
            // which takes AlienLevel above 8. The index ranges 0 to count - 2, so the last shelter
            // never gets this award.
            currentGameObjectIndex = random.nextInt(spriteShelters.getCurrentItemsCount() - 1);
            spriteShelters.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, currentGameObjectIndex, 5);
        }

        objAlienEggs.setDrawMirrorBitmapAll(false);

        //place alien eggs
        i = screenWidth * 2; //start offset for level
        if (intStartLevel >= 3) {
            for (int j = 0; j < AlienLevel - 4; j = j + 4) {

                //random gen drive
                random.setSeed(System.nanoTime() / 2);
                int ShelterSpace = Math.abs(random.nextInt());

                i = i + (ShelterSpace % (int) (screenWidth * 1.5f));
                int placeX = i; //position of this egg group
                i = i + (int) (screenWidth * 3f);

                //place egg one
                if ((j != 0) || (intStartLevel != 4)) {
                    // (int) (110 * 0.35f) is 38, so the vertical jitter is 0 to 37 below the base
                    // line.
                    currentGameObjectIndex = spawnSpriteItem(objAlienEggs, placeX, (WALKWAY_TOP + (objWalkway.getHeight() * 0.32f) - objWalkway.getYposAdj(0)) + (ShelterSpace % (int) (ALIEN_YRANGE_MAX * 0.35f)), 0.5f, 25);
                    random.setSeed(System.nanoTime() / 4);
                    objAlienEggs.setAnimationTo(currentGameObjectIndex, HASH_ANIM_IDLE, 0, Math.abs(random.nextInt(50)) * 1000);

                    if (currentGameObjectIndex % 2 == 0) {
                        objAlienEggs.setDrawMirrorBitmap(currentGameObjectIndex, true);
                    }

                    //create more eggs
                    int hatchling = Math.abs(random.nextInt(10));
                    if ((hatchling <= 5)) {
                        int eggX = (int) objAlienEggs.getXpos(currentGameObjectIndex) + (objAlienEggs.getWidth() / 3) + (ShelterSpace % (objAlienEggs.getWidth() / 2));
                        int eggIndex = spawnSpriteItem(objAlienEggs, eggX, (int) objAlienEggs.getYpos(currentGameObjectIndex) + (objAlienEggs.getHeight() / 4) + random.nextInt(objAlienEggs.getHeight() / 2), 0.5f, 25);
                        random.setSeed(System.nanoTime() / 3);
                        if (eggIndex % 2 == 0) {
                            objAlienEggs.setDrawMirrorBitmap(eggIndex, true);
                        }
                        objAlienEggs.setAnimationTo(eggIndex, HASH_ANIM_IDLE, 0, Math.abs(random.nextInt(50)) * 1000);
                        if (hatchling < 4)
                            objAlienEggs.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, eggIndex, 1);

                    }
                    if ((hatchling >= 5)) {
                        int eggX = (int) objAlienEggs.getXpos(currentGameObjectIndex) - (objAlienEggs.getWidth() / 3) - (ShelterSpace % (objAlienEggs.getWidth() / 2));
                        int eggIndex = spawnSpriteItem(objAlienEggs, eggX, (int) objAlienEggs.getYpos(currentGameObjectIndex) + (objAlienEggs.getHeight() / 4) + random.nextInt(objAlienEggs.getHeight() / 2), 0.5f, 25);
                        random.setSeed(System.nanoTime() / 6);
                        if (eggIndex % 2 == 0) {
                            objAlienEggs.setDrawMirrorBitmap(eggIndex, true);
                        }
                        objAlienEggs.setAnimationTo(eggIndex, HASH_ANIM_IDLE, 0, Math.abs(random.nextInt(50)) * 1000);
                        if (hatchling > 6)
                            objAlienEggs.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, eggIndex, 1);
                    }
                    if ((hatchling >= 2) && (hatchling <= 8)) {
                        int eggX = (int) objAlienEggs.getXpos(currentGameObjectIndex) - (objAlienEggs.getWidth() / 3) + (ShelterSpace % (objAlienEggs.getWidth() / 2));
                        int eggIndex = spawnSpriteItem(objAlienEggs, eggX, (int) objAlienEggs.getYpos(currentGameObjectIndex) + (objAlienEggs.getHeight() / 2) + random.nextInt(objAlienEggs.getHeight() / 2), 0.5f, 25);
                        random.setSeed(System.nanoTime() / 5);
                        if (eggIndex % 2 == 0) {
                            objAlienEggs.setDrawMirrorBitmap(eggIndex, true);
                        }
                        objAlienEggs.setAnimationTo(eggIndex, HASH_ANIM_IDLE, 0, Math.abs(random.nextInt(50)) * 1000);
                    }

                    //set dynamic value to the egg group index
                    objAlienEggs.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, currentGameObjectIndex, j / 4);
                }
            }
        }

        //place misc items
        intMoneyInRnd = 0;
        intShotsFiredInRnd = 0;
        intAlienEggsSpawned = 0;
        intAliensHitsInRnd = 0;
        intAliensKilledInRnd = 0;
        // Counted after all eggs are placed, which overwrites the zero set above. These resets
        // must come after the previous-round counts are read near the top.
        intAlienEggsSpawned = objAlienEggs.getCurrentItemsCount();
        intAlienEggsKilledInRnd = 0;
        intAlienHatchlingsKilledInRnd = 0;
        i = (int) (screenWidth * 2.4f); //start at distance
        //loop level
        for (int j = 0; j < AlienLevel - 3; j = j + 3) {
            //place items in level
            int ShelterSpace = Math.abs(random.nextInt());

            i = i + (ShelterSpace % (int) (screenWidth * 1.5f));
            int placeX = i; //position of this box
            i = i + screenWidth * 1;

            //place boxes
            if ((j != 0) || (intStartLevel != 4)) {
                spawnSpriteItem(objMiscBoxes, placeX, (WALKWAY_TOP + (objWalkway.getHeight() * 0.45f) - objWalkway.getYposAdj(0)) + (ShelterSpace % (int) (ALIEN_YRANGE_MAX * 0.35f)), 0.6f, 25);
                objMiscBoxes.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, j / 3, 0);
                if ((intStartLevel == 1) && (j == 0)) { //story mode, show message
                    int tipIndex = tbPlayTipsBbtn.spawnPlacement(placeX + (objMiscBoxes.getWidth() * 0.4f), objMiscBoxes.getYpos(0) - (objMiscBoxes.getHeight() * 0.9f), objMiscBoxes.getZpos(0) - (float) 0.03);
                    tbPlayTipsBbtn.setBoardText(tipIndex, _context.getResources().getString(R.string.BOARD_MESSAGE_HOW_TO_PLAY_TIP1));
                }

            }
        }

        //sacks
        if (intStartLevel > 4) {
            i = (int) (screenWidth * 2.9f); //start at shelters distance
            //loop level
            for (int j = 0; j < AlienLevel - 3; j = j + 3) {
                int ShelterSpace = Math.abs(random.nextInt());
                i = i + (ShelterSpace % (screenWidth * 2));
                int placeX = i; //position of this sack
                i = i + (screenWidth * 1);

                //place sacks
                if ((j != 0) || (intStartLevel != 4)) {
                    spawnSpriteItem(objMiscSacks, placeX, (WALKWAY_TOP + (objWalkway.getHeight() * 0.38f) - objWalkway.getYposAdj(0)) + (ShelterSpace % (int) (ALIEN_YRANGE_MAX * 0.3f)), 0.6f, 25);
                    objMiscSacks.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, j / 3, 0);
                }
            }
        }

        //barrels
        {
            i = (int) (screenWidth * 3.3f); //start at shelters distance
            //loop level
            for (int j = 0; j < AlienLevel - 3; j = j + 3) {
                //loop barrels and place in level
                int ShelterSpace = Math.abs(random.nextInt());
                i = i + (ShelterSpace % (int) (screenWidth * 1.8f));
                int placeX = i; //position of this barrel
                i = i + (screenWidth * 1);

                //place barrels
                if ((j != 0) || (intStartLevel != 4)) {
                    spawnSpriteItem(objMiscBarrels, placeX, WALKWAY_TOP + objMiscBarrels.getHeight() + (ShelterSpace % objMiscBarrels.getHeight()) / 3, 0.6f, 25);
                    objMiscBarrels.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, j / 3, 0);
                    if ((intStartLevel == 1) && (j == 0)) { //story mode, show message
                        int tipIndex = tbPlayTipsBbtn.spawnPlacement(placeX + (objMiscBarrels.getWidth() * 0.4f), objMiscBarrels.getYpos(0) - (objMiscBarrels.getHeight() * 0.7f), objMiscBarrels.getZpos(0) - (float) 0.03);
                        tbPlayTipsBbtn.setBoardText(tipIndex, _context.getResources().getString(R.string.BOARD_MESSAGE_HOW_TO_PLAY_TIP1));
                    }
                }
            }
        }

        //advance abs dimensions for cat ladder
        i = (int) objCatLadder.getXpos(0) + (int) (objWalkway.getWidth() * 1);

        //award items for shelters
        random.setSeed(System.currentTimeMillis());
        int maxIndexValues = spriteShelters.getCurrentItemsCount();
        // Steps by 2. Each even index gets a point value, and the index after it gets a MISC award
        // value.
        for (int j = 0; j < maxIndexValues; j = j + 2) { //loop shelter points

            //loop awards
            spriteShelters.setPointValue(j, AwardValue(5));
            spriteShelters.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, j + 1, AwardValue(4));

        }

        //alien ship
        if (intStartLevel >= 11) {
            objAlienShip.setDefaultSpeed(ConvertToScaleGameObjUpToHD(1));
            // x ranges from a quarter to three quarters of the walkway; with intWalkwayEnds 16000
            // that is 4000 to 11999. intWalkwayEnds must be at least 2 for the bound to be
            // positive.
            objAlienShip.spawnPlacement(random.nextInt(intWalkwayEnds / 2) + (intWalkwayEnds / 4), 0.0f - (objAlienShip.getHeight() * 0.55f), (float) 0.5);
            objAlienShip.setdrawMirrorSprite(0, true);
            random.setSeed(System.currentTimeMillis());
        }

        //reset alien sprite counters
        objAlien.resetDeadCounter();
        objAlien.resetHitCounter();
        objAlien.resetCurrentAnimationCounters();

        //keep the -1 marker for aliens on ground
        if (AliensOnGroundMaxMGL == -1) {
            intAliensOnGroundMax = -1;
        }

        //level events
        if (intStartLevel == 11) { //alien ship
            //display board and set sound if configured
            DisplayBoard(14, R.raw.sound_board_alien_ship, true);
        } else if (intStartLevel == 7) { //invisible aliens
            //display board and set sound if configured
            DisplayBoard(13, R.raw.sound_board_invisible_aliens, true);
        } else if (intStartLevel == 3) { //alien eggs
            //display board and set sound if configured
            DisplayBoard(12, R.raw.sound_board_alien_eggs, true);
        } else if (intStartLevel == 4) { //subway level
            objAlien.setLockDirection(true); //lock alien direction
            //display board and set sound if configured
            DisplayBoard(17, R.raw.sound_board_story_subway, true);
        } else if (intStartLevel == 9) { //sky beam
            objAlien.setLockDirection(true); //lock alien direction
            //display board and set sound if configured
            DisplayBoard(21, R.raw.sound_board_story_skybeam, true);
        } else if ((intStartLevel % 5 == 0) && (intStartLevel <= 20)) { //nuke activation code part
            //display board and set sound if configured
            DisplayBoard(22, R.raw.sound_board_nuke_trigger_part, true);

            // With n boxes the chosen index is 1 to n - 3, so at least four boxes must exist. The
            // first box and the last two are never chosen.
            //add item in random misc box
            int boxIndex = random.nextInt(objMiscBoxes.getCurrentItemsCount() - 3);
            boxIndex += 1;
            objMiscBoxes.setPointValue(boxIndex, 5); //put award in box
            // Called before removePlacement, while the box placement still exists.
            PlaceMiscAward(objMiscBoxes, boxIndex, objMiscAwards, 4); //put actual image
            objMiscBoxes.removePlacement(boxIndex); //remove the box
        } else if (intStartLevel == 21) { //nuke football level
            spawnSpriteItem(objMiscNukeFootball, intWalkwayEnds / 2, random.nextInt((int) (ALIEN_YRANGE_MAX * 0.3f)) + (WALKWAY_TOP + (objWalkway.getHeight() * 0.2f) - objWalkway.getYposAdj(0)), 0.59f, 25);
            objMiscNukeFootball.setScaleDrawItem(0, 1);
            objMiscNukeFootball.setAutoZorder(true);
            //display board and set sound if configured
            DisplayBoard(23, R.raw.sound_board_nuke_football_find, true);
        } else if (intStartLevel == 6) { //egg hatching, gate locked
            DisplayBoard(20, R.raw.sound_board_egg_hatching_gate_locked, true);
        } else if (intStartLevel == 16) {
            //display board and set sound if configured
            DisplayBoard(18, R.raw.sound_board_ship_sweep, true);
        } else if (intStartLevel == 1) {
            //display board and set sound if configured
            DisplayBoard(1, R.raw.sound_board_instructions, true);
        }

        // Done last, so the level starts with no aliens placed; their counters were reset above.
        objAlien.removePlacementAll();
    }


	/*
	 * Main game process: also handles the taps on the store buttons and what the president collects
	 * from shelters.
	 */
		/**
		 * Handles a tap while the store is open. It returns true only when a buy button (first
		 * aid, gun or ammo) was hit; score, move and stop taps return false, like a miss.
		 */
		private boolean ProcessStoreButtons(int intX, int intY){
			if (bInStore == false) return false;
			
			if (objScoreLevel.isTapPoint(0, intX, intY)){
				//after level 20 the score level button notifies the handler
				if (intStartLevel > 20){
					handler.sendEmptyMessage(HANDLER_SHOW_LEVEL_DIAGLOG);
				}
				return false;
			}else if (objButtonMove.isTapPoint(0, intX, intY)){
				//placement 0 of the move button walks left, placement 1 walks right
				loopTask.setCurrentDirection(-1);
				loopTask.setSpeed(WALK_SPEED_PRES);
				objPresident.setAnimationTo(0, HASH_ANIM_WALK, 0);
				return false;
			}else if (objButtonMove.isTapPoint(1, intX, intY)){
				loopTask.setCurrentDirection(1);
				// The int cast makes the right walk 3 (2.0 * 1.5) against 2.0 for the left walk.
				loopTask.setSpeed((int)(WALK_SPEED_PRES * 1.5f));
				objPresident.setAnimationTo(0, HASH_ANIM_WALK, 0);
				return false;
			}else if (objButtonStop.isTapPoint(0, intX, intY)){
				//remove any direction movement
				if (loopTask.getCurrentDirection() == 1){
					// Facing keeps the last direction walked: after walking right it is 0, after
					// walking left it is 1, and it is left as it was when already stopped.
					intPresFacing = 0;
				}else if (loopTask.getCurrentDirection() == -1){
					intPresFacing = 1;
				}
				objPresCheck.setDirectionY(0, 0);
				loopTask.setCurrentDirection(0, false, true, true);
				objPresident.setAnimationTo(0, HASH_ANIM_IDLE, 0);
				setCurrentWeapon();
				return false;
			}else if (objBuyFirstAid.isTapPoint(0, intX, intY)){
				//buy health, capped at 150
				if (intPresHealth < 150){
					// The price is the misc dynamic value at index 0 and the heal amount is the
					// point value. The full price is charged even when the cap cuts the heal, e.g.
					// health 140 plus 25 ends at 150.
					if (intScoreMoney >= objBuyFirstAid.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						intPresHealth += objBuyFirstAid.getPointValue(0);
						if (intPresHealth > 150) intPresHealth = 150;
						intScoreMoney -= objBuyFirstAid.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					//health is full, don't sell any more
					playSound(R.raw.sound_no_good);
				}
			}else if ( objBuyShotGun.isTapPoint(0, intX, intY)){
				//buy shotgun, at least 75 rounds of ammo on first purchase
				if ( objBuyShotGun.getPointValue(0) == 0 ){
					if (intScoreMoney >= objBuyShotGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						// The ammo is raised to a floor, not added: 30 rounds left becomes 75,
						// while 90 stays 90.
						if(intAmmunitionRemainingByWeapon[1] < AMMUNITION_SHOTGUN){intAmmunitionRemainingByWeapon[1] = AMMUNITION_SHOTGUN;}
						//mark the gun as owned
						objBuyShotGun.setPointValue(0, 1);
						intScoreMoney -= objBuyShotGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						intCurrentWeapon = 1;
						setShotDelay();
						setPresidentWeapon(false);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					// A tap on a gun already owned plays the refusal sound and only equips it; no
					// money is taken.
					playSound(R.raw.sound_no_good);
					//equip the already bought gun
					if ( objBuyShotGun.getPointValue(0) > 0 ){
						intCurrentWeapon = 1;
						setShotDelay();
						setPresidentWeapon(false);
					}
				}
			}else if ( objBuyM16.isTapPoint(0, intX, intY)){
			//buy the m16, at least 100 rounds of ammo on first purchase
				if ( objBuyM16.getPointValue(0) == 0 ){
					if (intScoreMoney >= objBuyM16.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						if(intAmmunitionRemainingByWeapon[2] < AMMUNITION_M16){intAmmunitionRemainingByWeapon[2] = AMMUNITION_M16;}
						//mark the gun as owned
						objBuyM16.setPointValue(0, 2);
						intScoreMoney -= objBuyM16.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						intCurrentWeapon = 2;
						setShotDelay();
						setPresidentWeapon(false);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					playSound(R.raw.sound_no_good);
					//equip the already bought gun
					if ( objBuyM16.getPointValue(0) > 0 ){
						intCurrentWeapon = 2;
						setShotDelay();
						setPresidentWeapon(false);
					}
				}
			}else if ( objBuyMiniGun.isTapPoint(0, intX, intY) ){
			//buy the minigun, at least 800 rounds of ammo on first purchase
				if ( objBuyMiniGun.getPointValue(0) == 0 ){
					if (intScoreMoney >= objBuyMiniGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						if (intAmmunitionRemainingByWeapon[3] < AMMUNITION_MINIGUN){intAmmunitionRemainingByWeapon[3] = AMMUNITION_MINIGUN;}
						//mark the gun as owned
						objBuyMiniGun.setPointValue(0, 3);
						intScoreMoney -= objBuyMiniGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						intCurrentWeapon = 3;
						setShotDelay();
						setPresidentWeapon(false);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					playSound(R.raw.sound_no_good);
					//equip the already bought gun
					if ( objBuyMiniGun.getPointValue(0) > 0){
						intCurrentWeapon = 3;
						setShotDelay();
						setPresidentWeapon(false);
					}
				}
			}else if ( objBuyRpg.isTapPoint(0, intX, intY)){
			//buy the rpg, at least 20 missiles on first purchase
				if ( objBuyRpg.getPointValue(0) == 0 ){
					if ( intScoreMoney >= objBuyRpg.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						if (intAmmunitionRemainingByWeapon[4] < AMMUNITION_RPG){intAmmunitionRemainingByWeapon[4] = AMMUNITION_RPG;}
						//mark the gun as owned
						objBuyRpg.setPointValue(0, 4);
						intScoreMoney -= objBuyRpg.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						intCurrentWeapon = 4;
						setShotDelay();
						setPresidentWeapon(false);
						playSound(R.raw.sound_sale);
					}else {
						playSound(R.raw.sound_no_good);
					}
				}else{
					playSound(R.raw.sound_no_good);
					//equip the already bought gun
					if ( objBuyRpg.getPointValue(0) > 0){
						intCurrentWeapon = 4;
						setShotDelay();
						setPresidentWeapon(false);
					}
				}
			}else if ( objBuyAmmoHandGun.isTapPoint(0, intX, intY)) {
				// Handgun ammo needs no ownership check, unlike the other ammo packs.
				if (intScoreMoney >= objBuyAmmoHandGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
					//add the rounds of the ammo pack
					intAmmunitionRemainingByWeapon[0] += objBuyAmmoHandGun.getPointValue(0);
					intScoreMoney -= objBuyAmmoHandGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
					playSound(R.raw.sound_sale);
				}else{
					playSound(R.raw.sound_no_good);
				}
			}else if ( objBuyAmmoShotGun.isTapPoint(0, intX, intY)) {
				// Ammo for a gun sells only once that gun's point value marks it as owned.
				if ( objBuyShotGun.getPointValue(0) > 0){
					if (intScoreMoney >= objBuyAmmoShotGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						//add the rounds of the ammo pack
						intAmmunitionRemainingByWeapon[1] += objBuyAmmoShotGun.getPointValue(0);
						intScoreMoney -= objBuyAmmoShotGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					playSound(R.raw.sound_no_good);
				}
			}else if ( objBuyAmmoM16.isTapPoint(0, intX, intY)) {
				if ( objBuyM16.getPointValue(0) > 0){
					if (intScoreMoney >= objBuyAmmoM16.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						//add the rounds of the ammo pack
						intAmmunitionRemainingByWeapon[2] += objBuyAmmoM16.getPointValue(0);
						intScoreMoney -= objBuyAmmoM16.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					playSound(R.raw.sound_no_good);
				}
			}else if ( objBuyAmmoMiniGun.isTapPoint(0, intX, intY)) {
				if ( objBuyMiniGun.getPointValue(0) > 0){
					if (intScoreMoney >= objBuyAmmoMiniGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						//add the rounds of the ammo pack
						intAmmunitionRemainingByWeapon[3] += objBuyAmmoMiniGun.getPointValue(0);
						intScoreMoney -= objBuyAmmoMiniGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					playSound(R.raw.sound_no_good);
				}
			}else if ( objBuyAmmoRpg.isTapPoint(0, intX, intY)) {
				if ( objBuyRpg.getPointValue(0) > 0){
					if (intScoreMoney >= objBuyAmmoRpg.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						//add the rounds of the ammo pack
						intAmmunitionRemainingByWeapon[4] += objBuyAmmoRpg.getPointValue(0);
						intScoreMoney -= objBuyAmmoRpg.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					playSound(R.raw.sound_no_good);
				}
			}else{
				return false;
			}
			return true;
		}
		
		//collects what the shelter item at the given index holds: the security code, ammo or money
		private void processInShelter(SpriteAnimatedSkeletal objCurrentSprite, int intDrawIndex){
			// Reject an out of range index before any placement or dynamic value is read with it.
			if ( intDrawIndex < 0) return;
			
			if ( intDrawIndex >= objCurrentSprite.getCurrentItemsCount() ) return;
			
			// On level 1 the tip and arrow for this shelter are removed; the arrow placement is
			// one above the shelter index.
			if ( intStartLevel == 1 ){
				tbPlayTipsYbtn.removePlacement(intDrawIndex);
				objArrows.removePlacement(intDrawIndex + 1);
			}
			
			intCurrentShelterItem = intDrawIndex;
			intCurrentShelterXpos = (int)objCurrentSprite.getXpos(intDrawIndex);
			intShelterOtherValue = 0;
			
			// An other value of 5 marks the code shelter. It is tested before the ammo and the
			// money, so such a shelter gives only the code.
			if ( objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, intDrawIndex) == 5){
				//special code storage inside the shelter
				playSound(R.raw.sound_board_seccode);
				DisplayBoard( 0, BoardMessages.getMessage(9).replace("_code_", String.valueOf(intGateSecurityCode)), false);
				// The paper sits left of the pause menu by 1.1 paper widths, and slightly nearer
				// on z.
				objCodePaper.spawnPlacement( amPause.getXposMenu() - (objCodePaper.getWidth()*1.1f), amPause.getYposMenu(), amPause.getZposMenu()+0.02f);
				
				float sizeText = 1.0f;
				// Wide screens (above 1.65, e.g. 1920/1080 = 1.78) scale the text offsets by 1.2.
				if ((float)screenWidth/screenHeight > 1.65f) sizeText = 1.2f;
					
				// Placement 0 holds the label and placement 1 the code, both just in front of the
				// paper on z.
				textCodePaper.spawnPlacement( (int)objCodePaper.getXpos(0), (int)(objCodePaper.getYpos(0) + (paintBody.getFontSpacing()*(0.09f * sizeText))), objCodePaper.getZpos(0)-0.01f);
				textCodePaper.spawnPlacement( (int)objCodePaper.getXpos(0), (int)(objCodePaper.getYpos(0) + (paintBody.getFontSpacing()*(0.62f * sizeText))), objCodePaper.getZpos(0)-0.01f);
				textCodePaper.setBoardText(0, _context.getResources().getString(R.string.BOARD_MESSAGE_PLAY_CODE));
				textCodePaper.setBoardText(1, String.valueOf(intGateSecurityCode), ConvertToScaleGameObjHD(62f), -4848636, Paint.Align.CENTER);
				
				
			}else if ( objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex) > 0){
				//ammo refill
				//ie- bullets for hand gun, but if shotgun, m16, gatling gun, missles, add some of that as well
				intAmmunitionRemainingByWeapon[0] += 2;
				// Every owned gun gets a small top up, whichever gun is equipped.
				if ( objBuyShotGun.getPointValue(0) > 0) intAmmunitionRemainingByWeapon[1] += 2;
				if ( objBuyM16.getPointValue(0) > 0) intAmmunitionRemainingByWeapon[2] += 2;
				if ( objBuyMiniGun.getPointValue(0) > 0) intAmmunitionRemainingByWeapon[3] += 6;
				if ( objBuyRpg.getPointValue(0) > 0) intAmmunitionRemainingByWeapon[4] += 1;
				
				// The shelter amount goes to the equipped gun, doubled for the minigun: 10 gives
				// 20 rounds. The award value keeps the amount shown to the player.
				if(intCurrentGunWeapon == 4){
					intAmmunitionRemainingByWeapon[intCurrentGunWeapon] += objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex);
					intShelterAwardValue = objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex);
				}else if(intCurrentGunWeapon == 3){
					intAmmunitionRemainingByWeapon[intCurrentGunWeapon] += objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex) * 2;
					intShelterAwardValue = objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex) * 2;
				}else if(intCurrentGunWeapon == 1){
					intAmmunitionRemainingByWeapon[intCurrentGunWeapon] += objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex);
					intShelterAwardValue = objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex);
				}else{
					intAmmunitionRemainingByWeapon[intCurrentGunWeapon] += objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex);
					intShelterAwardValue = objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex);
				}
				// Clearing the ammo makes it collectable once; a later visit falls through to the
				// money branch if the point value is still above 0.
				objCurrentSprite.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex, 0);
				
				loopTask.showMessageBlink(MESSAGE_AMMO, 4000);
				playSound(R.raw.sound_ammo);
				intShelterOtherValue = 0;
				
				// In the ammo branch a positive other value is a nuke, stored as the count in the
				// nuke button's misc value. With 4 nukes already the value is not cleared and the
				// other value stays 0.
				if ( objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, intDrawIndex) > 0 &&
						objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) < 4){
					//add one nuke, up to 4
					objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) + 1);
					// The animation set shown equals the nuke count.
					objButtonNuke.setCurrentAnimationSetAlive(0, objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0), -1, -1, -1, false);
					
					intShelterOtherValue = objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
					objCurrentSprite.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, intDrawIndex, 0);
					objButtonNuke.setVisible(0, true);
				}
			}else if (objCurrentSprite.getPointValue(intDrawIndex) > 0){
				//add the money found to the player
				intScoreMoney += objCurrentSprite.getPointValue(intDrawIndex);
				intMoneyInRnd += objCurrentSprite.getPointValue(intDrawIndex);
				intShelterAwardValue = objCurrentSprite.getPointValue(intDrawIndex);
				// Zeroing the point value makes the money collectable once.
				objCurrentSprite.setPointValue(intDrawIndex, 0);
				
				loopTask.showMessageBlink(MESSAGE_MONEY, 4000);
				playSound(R.raw.sound_money);
				intShelterOtherValue = 0;
				
				//add health to the player, capped at 150
				if ( objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, intDrawIndex) > 0){
					intPresHealth += objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, intDrawIndex);
					if (intPresHealth > 150) intPresHealth = 150;
					intShelterOtherValue = objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, intDrawIndex);
					objCurrentSprite.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, intDrawIndex, 0);
				}
			}
		}


	/*
	 * Screen controller for the president game: turns taps on buttons and shelters into weapon, jump,
	 * shelter and nuke actions, and keeps the weapon and jump state below in step.
	 */
	/**
	 * Returns true when the tap was used for a shelter, so the caller does nothing else with it. A
	 * tap during a jump or shelter move is used up without doing anything; world 2 has no shelter
	 * handling at all.
	 */
	private boolean processShelterTapped(int intX, int intY) {
		if (bInStore) {
			return false;
		}
		
		if (intPresHealth < 1) {
			return false;
		}
		
		if (bProcessingPresJump) {
			return true;
		} else if (intCurrentWorld == 2) {
			return false;
		} else if (bPresInShelter) {
			bProcessingPresJump = true;
									
			// Leaving the shelter: the misc value 33 here differs from the 0 used on entry below.
			objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 33);
			
			if (intCurrentWorld == 1) {
				playSound(R.raw.sound_rest_open);
			} else {
				playSound(R.raw.sound_shelter_open);
			}											
														
			// Odd and even shelter items use different animation pairs, and world 1 has its own
			// set.
			if (intCurrentShelterItem % 2 != 0) {
				if (intCurrentWorld == 1) {
					spriteShelters.setAnimationTo(intCurrentShelterItem, -1138023939, 41353972);
				} else {
					spriteShelters.setAnimationTo(intCurrentShelterItem, 1701282747, 2016421860);
				}
			} else {
				if (intCurrentWorld == 1) {
					spriteShelters.setAnimationTo(intCurrentShelterItem, -919473042, 1281503831);
				} else {
					spriteShelters.setAnimationTo(intCurrentShelterItem, 1199842549, -1915746836);
				}
			}		 
		
			spriteShelters.setBoneColor(intCurrentShelterItem, -634331090, Color.GRAY);	
			
			return true;
		} else {
			Elements.Collider cBB;
							
			cBB = objPresident.getColliderBB(0, HASH_BB_HEAD, 0, false);
	    		
			// Only a shelter whose door box overlaps the president's head box is entered;
			// collidedItem says which one.
			if (spriteShelters.colliderCollisionAll(HASH_BB_DOOR, cBB, false)) {
				if (bPresInShelter) {
					bProcessingPresJump = true;
										
					objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 33);
			
					if (intCurrentWorld == 1) {
						playSound(R.raw.sound_rest_open);
					} else {
						playSound(R.raw.sound_shelter_open);
					}											
															
					if (cBB.collidedItem % 2 != 0) {
						if (intCurrentWorld == 1) {
							spriteShelters.setAnimationTo(cBB.collidedItem, -1138023939, 41353972);
						} else {
							spriteShelters.setAnimationTo(cBB.collidedItem, 1701282747, 2016421860);
						}
					} else {
						if (intCurrentWorld == 1) {
							spriteShelters.setAnimationTo(cBB.collidedItem, -919473042, 1281503831);
						} else {
							spriteShelters.setAnimationTo(cBB.collidedItem, 1199842549, -1915746836);
						}
					}	
				} else {
					// The minigun sound loop must stop before the president hides, or it keeps
					// playing.
					StopMinigun();
					
					bProcessingPresJump = true;
										
					objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 0);
					
					if (intCurrentWorld == 1) {
						playSound(R.raw.sound_rest_open);
					} else {
						playSound(R.raw.sound_shelter_open);
					}											
					
					objPresident.setAnimationTo(0, HASH_ANIM_JUMPOVER, 1544803905);		
					
					if  (cBB.collidedItem % 2 != 0) {
						if (intCurrentWorld == 1) {
							spriteShelters.setAnimationTo(cBB.collidedItem, -1138023939, 41353972);
						} else {
							spriteShelters.setAnimationTo(cBB.collidedItem, 1701282747, 2016421860);
						}
					} else {
						if (intCurrentWorld == 1) {
							spriteShelters.setAnimationTo(cBB.collidedItem, -919473042, 1281503831);
						} else {
							spriteShelters.setAnimationTo(cBB.collidedItem, 1199842549, -1915746836);
						}
					}		 
					// Movement is frozen and forced to direction 0 before processInShelter, even
					// if a finger is still on the joystick.
					objAlien.setLockDirection(true);					
					JoyStickStop(true, false, true);
					loopTask.setCurrentDirection(0);
					processInShelter(spriteShelters, cBB.collidedItem);
				}
				
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Stores the current weapon as the gun to return to, unless it is weapon 5.
	 */
	private void setShotDelay() {
		if (intCurrentWeapon != 5) {
			intCurrentGunWeapon = intCurrentWeapon;
		}
	}
	
	/**
	 * The gun is stored before weapon 5 is set, so setPresidentWeapon can bring it back.
	 */
	private void setPresidentMeleeWeapon() {
		StopMinigun();
		
		if (intCurrentWeapon != 5) {
			intCurrentGunWeapon = intCurrentWeapon;
		}
		
		intCurrentWeapon = 5;
		
		setCurrentWeapon();
		
		setShotDelay();
	}
	
	/**
	 * Coming from weapon 5 always goes back to the stored gun. A button press moves to the next
	 * owned weapon, where owned means a point value above 0; weapon 0 needs no purchase.
	 */
	private void setPresidentWeapon(boolean bFromButton) {
		StopMinigun();
		
		if (intCurrentWeapon == 5) {
			intCurrentWeapon = intCurrentGunWeapon;
		} else if (bFromButton) {
			// Weapon 5 is never chosen here. If nothing owned follows, the loop ends on 5 and the
			// check below wraps to 0. Example: at 2 with only the shotgun bought, 3 and 4 fail, i
			// reaches 5, and the result is 0.
			for (int i = intCurrentWeapon + 1; i < 6; i++) {
			   	intCurrentWeapon = i;
			   	
			   	if (intCurrentWeapon == 1) {
			   		if (objBuyShotGun.getPointValue( 0) > 0) {
			   			break;
			   		}
			   	} else if (intCurrentWeapon == 2) {
			   		if (objBuyM16.getPointValue( 0) > 0) {
			   			break;
			   		}
			   	} else if (intCurrentWeapon == 3) {
			   		if (objBuyMiniGun.getPointValue( 0) > 0) {
			   			break;
			   		}
			   	} else if (intCurrentWeapon == 4) {
			   		if (objBuyRpg.getPointValue( 0) > 0) {
			   			break;
			   		}
			   	}
			} 
		   	
			playSound(R.raw.sound_switch);
		}

		if (intCurrentWeapon >= 5) {
			intCurrentWeapon = 0;				
		}
		
		setCurrentWeapon(); 
		
		setShotDelay();
	}
	
	private void setCurrentWeapon() {
		// Anything outside 1 to 5 gets the default weapon pose.
		switch (intCurrentWeapon) {
	        case 1:
	        	objPresident.setAnimationMixTo(0, 378024212, 0);
	        	break;
	        case 2:
	        	objPresident.setAnimationMixTo(0, -74064147, 0);
	        	break;
	        case 3:
	        	objPresident.setAnimationMixTo(0, -20263715, 0);
	        	break;
	        case 4:
	        	objPresident.setAnimationMixTo(0, -911407166, 0);
	        	break;
	        case 5: 
	        	objPresident.setAnimationMixTo(0, -1980197024, 0);
	        	break;
	        default:
	        	objPresident.setAnimationMixTo(0, 931102323, 0);
	        	break;
		}	
	}
	
	/**
	 * Returns false when nothing new started: no ammo (weapon 5 needs none), or that weapon's
	 * shoot animation is already playing, so repeated taps don't restart it.
	 */
	private boolean fireWeaponAnimation() {
		if (AmmunitionRemaining() < 1 && intCurrentWeapon != 5) {
			StopMinigun();
						
			this.playSound(R.raw.sound_noammo);
			return false;
		}
		
		switch(intCurrentWeapon) {
	        case 1:
	        	if (objPresident.getCurrentAnimationMix(0) != HASH_ANIM_WEAPON_SGUNSHOOT) {
	        		objPresident.setAnimationMixTo(0, HASH_ANIM_WEAPON_SGUNSHOOT, HASH_ANIM_WEAPON_SGUNIDLE);
	        	} else {
	        		return false;
	        	}
	        	break;
	        case 2:
	        	if (objPresident.getCurrentAnimationMix(0) != HASH_ANIM_WEAPON_MGUNSHOOT) {
	        		objPresident.setAnimationMixTo(0, HASH_ANIM_WEAPON_MGUNSHOOT, HASH_ANIM_WEAPON_MGUNIDLE);
	        	} else {
	        		return false;
	        	}
	        	break;
	        case 3:
	        	if (objPresident.getCurrentAnimationMix(0) != HASH_ANIM_WEAPON_MINISHOOT) {
	        		// Any earlier loop is stopped first so only one minigun loop plays, and
	        		// nMinigunPlayId refers to the new one.
	        		StopMinigun();

	        		objPresident.setAnimationMixTo(0, HASH_ANIM_WEAPON_MINISHOOT, 0);
	        		
	        		nMinigunPlayId = soundPlayerMiniGun.playEffectLoop(R.raw.sound_minigun);
	        			
	        		bMinigunFiring = true;
	        	} else {
	        		return false;
	        	}
	        	break;
	        case 4:
	        	if (objPresident.getCurrentAnimationMix(0) != HASH_ANIM_WEAPON_GLSHOOT) {	        		
	        		objPresident.setAnimationMixTo(0, HASH_ANIM_WEAPON_GLSHOOT, HASH_ANIM_WEAPON_GLIDLE);	        		
	        	} else {
	        		return false;
	        	}
	        	break;
	        case 5: 
	        	if (objPresident.getCurrentAnimationMix(0) != HASH_ANIM_WEAPON_CLUBSHOOT) {
	        		objPresident.setAnimationMixTo(0, HASH_ANIM_WEAPON_CLUBSHOOT, HASH_ANIM_WEAPON_CLUBIDLE);
	        		objPresident.setDynamicValue(-1977146392, 0, -1);
	        		
	        		playSound(R.raw.sound_handgun);
	        		
	        		CheckGolfClubStrike(true);
	        	} else {
	        		return false;
	        	}
        	break;
	        default:
	        	if (objPresident.getCurrentAnimationMix(0) != HASH_ANIM_WEAPON_HGUNSHOOT) {
	        		// Either handgun shot variant blocks a new shot until it finishes; the jump
	        		// variant is picked while airborne.
	        		if (objPresident.getCurrentAnimationMix(0) != HASH_ANIM_WEAPON_HGUNJSHOOT) {
	        			if (bPresJumping) {
	        				objPresident.setAnimationMixTo(0, HASH_ANIM_WEAPON_HGUNJSHOOT, HASH_ANIM_WEAPON_HGUNIDLE);
	        			} else {
	        				objPresident.setAnimationMixTo(0, HASH_ANIM_WEAPON_HGUNSHOOT, HASH_ANIM_WEAPON_HGUNIDLE);
	        			}
	        		} else {
	        			return false;
	        		}
	        	} else {
	        		return false;
	        	}
	        	break;
		}	    
		
		return true;
	}
	
	/**
	 * Only one control is handled per tap; the else-if order sets which one wins where buttons
	 * overlap.
	 */
	private void processControlsTapped(int intX, int intY) {
		if (bInStore) {
			return;
		}
		
		if (buttonEditing) {
			return;
		}
		
		if (objButtonShoot.isTapPoint(0, intX, intY)) {
			boolean bAnimSet = false;
			
			if (bPresInShelter) {
				if (!bShootThruShelters) {
					return;
				}
			}
			
			if (bInStore) {
				return;
			}
							
			// Shooting while holding the club switches back to the stored gun first.
			if (intCurrentWeapon == 5) {
				playSound(R.raw.sound_switch);
				setPresidentWeapon(false);
			}
		
			bAnimSet = fireWeaponAction(true);
		
			if (bAnimSet) {
				if (bPresJumping) {
					bJumpFiring = true;
				}
			}
		} else if (objMiscNukeFootball.isTapPoint(0, intX, intY)
				&& objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == FOOTBALL_PICKUPED) {
			Elements.Collider cBB;
			Elements.Collider cObjOther;
			boolean bFound = false;
		
			cBB = objPresident.getColliderBB(0, HASH_BB_POSE, 0, false);
			cObjOther = objSkyAtennaMast.getColliderBox(0, objSkyAtennaMast.getWidth(), 0);
		
			// Only the horizontal overlap with the antenna mast matters for placing the football.
			bFound = Elements.Collider.collisionCheckAxisX(cBB, cObjOther);
		
			if (bFound) {
				objMiscNukeFootball.setScaleDrawItem(0, 1);
				objMiscNukeFootball.setZpos(0, .6f);
				objMiscNukeFootball.setAutoZorder(true);
				// Centers the football on the mast. Example: mast x 100, width 40, football width
				// 10 gives 100 + 20 - 5 = 115.
				objMiscNukeFootball.setXpos(0, objSkyAtennaMast.getXpos(0) + (objSkyAtennaMast.getWidth() / 2) - (objMiscNukeFootball.getWidth() / 2));
				objMiscNukeFootball.setYpos(0, (objSkyAtennaMast.getYpos(0) + objSkyAtennaMast.getHeight()) - objMiscNukeFootball.getHeight());
						
				// The nuke button checks for the football on the antenna.
				objMiscNukeFootball.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, FOOTBALL_ANTENNA);
			} else {
				DisplayBoard(24, R.raw.sound_board_nuke_antenna_base, true);
			}
		} else if (objButtonNuke.isTapPoint(0, intX, intY)) {	
			if (bInStore) {
				return;
			}
				
			// The nuke button does nothing until its misc value reaches 4.
			if (objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) < 4) {
				return;
			}
			
			if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == FOOTBALL_ANTENNA) {				
				// The normal path needs the football on the mast and the president in a shelter.
				// bCodeUsed skips both requirements.
				if (bPresInShelter) {
					objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 0);
					objButtonNuke.setVisible(0, false);
					fireNuke();					
				} else {
					if (bCodeUsed) {
						fireNuke();
					} else {
						DisplayBoard(11, R.raw.sound_board_nuke_shelter_to_detonate, true);
					}						
				}
			} else {
				if (bCodeUsed) {
					fireNuke();
				} else {
					DisplayBoard(10, R.raw.sound_board_nuke_antenna_to_detonate, true);
				}
			}
		} else if (objButtonCycle.isTapPoint(0, intX, intY) && objButtonCycle.getVisible(0)) {
			setPresidentWeapon(true);
		} else if (objButtonAction.isTapPoint(0, intX, intY) && objButtonAction.getVisible(0)) {
			// No new jump starts while one is running or a shelter move is in progress.
			if (bPresJumping || bProcessingPresJump) {
				return;
			}
	
			// Shelter entry or exit takes priority over jumping, using the objPresCheck position
			// instead of the tap point.
			if (processShelterTapped((int)objPresCheck.getXpos( 0), (int)objPresCheck.getYpos(0))) {
				return;
			}
			
			if (bPresInShelter || bProcessingPresJump) {
				return;
			}
			
			// Weapons 3 and 4 block jumping.
			switch (intCurrentWeapon) {
				case 3:
				case 4:
					return;
				default:
					break;
			}
			
			if (intCurrentWeapon != intCurrentGunWeapon) {
				playSound(R.raw.sound_switch);
			}
									
			intCurrentWeapon = intCurrentGunWeapon;
		
			setPresidentWeapon(false);
			
			objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 0);	

			// The takeoff height is kept in point value 0.
			objPresident.setPointValue( 0, (int)objPresident.getYpos(0));
			objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 0);
	
			bPresJumping = true;
				
			StopJumpFiring();

			if (objPresident.getCurrentAnimation(0) != HASH_ANIM_ATTACK1) {
				// After the jump the current animation resumes, or idle when there is none or the
				// current one is HASH_ANIM_ATTACK1.
				if (objPresident.getCurrentAnimation(0) != 0) {
					objPresident.setAnimationTo(0, HASH_ANIM_JUMPOVER, objPresident.getCurrentAnimation(0));
				} else {
					objPresident.setAnimationTo(0, HASH_ANIM_JUMPOVER, HASH_ANIM_IDLE);					
				}
			} else {
				objPresident.setAnimationTo(0, HASH_ANIM_JUMPOVER, HASH_ANIM_IDLE);
			}
			
			playSound(R.raw.sound_pres_jump);
		} else if (objButtonMelee.isTapPoint(0, intX, intY)) {
			if (objButtonMelee.getVisible(0)) {
				if (bPresInShelter) {
					return;
				}
				
				if (bInStore) {
					return;
				}				
		
				if (intCurrentWeapon != 5) {
					setPresidentMeleeWeapon();
				}
		
				if (bPresJumping) {
					// Other value 5 marks that the club was already swung in this jump, so only
					// one jump swing is started.
					if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0) != 5) {
						playSound(R.raw.sound_pres_jump_club);
						
						objPresident.setAnimationLoopDeltaOverride( 0, 11);
						objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 5); 
						objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, intPresJumpSteps + 1);
					 }
				}
				
				fireWeaponAction(true);
			}
		}
	}
	
	/*
	 * Stops the president's joystick movement
	 */
	public void JoyStickStop(boolean bForce, boolean bStopJoypad, boolean bJoystickDirection) {
		// While a finger is still down (touchCount not 0) only a forced stop goes through.
		if (touchCount != 0) {
			if (!bForce) {
				return;
			}
		}
		
		if (bInStore) {
			return;
		}
		
		if (bStopJoypad) {
			joypadMove.joypadStop();			
		}
		
		// Facing is read before the direction is reset to 0, or the last heading would be lost.
		if (loopTask.getCurrentDirection() == 1) {
			intPresFacing = 0;
		} else if (loopTask.getCurrentDirection() == -1) {
			intPresFacing = 1;
		}

		if (bJoystickDirection || bStopJoypad) {
			loopTask.setCurrentDirection( 0, false, true, bStopJoypad);	
		}
	}
	
	public void JoyStickStopX(boolean bForce, boolean bStopJoypad) {
		if (bInStore) {
			return;
		}
		
		if (touchCount != 0) {
			if (!bForce) {
				return;
			}
		}
		
		if (bStopJoypad) {
			joypadMove.joypadStop();			
		}
		
		if (loopTask.getCurrentDirection() == 1) {
			intPresFacing = 0;
		} else if (loopTask.getCurrentDirection() == -1) {
			intPresFacing = 1;
		}
		
		// Unlike JoyStickStop, this also clears the vertical movement of objPresCheck.
		objPresCheck.setDirectionY( 0, 0);
									
    	if (bStopJoypad) {
    		loopTask.setCurrentDirection( 0, false, true, true);
    	} else {
    		// Without a joypad stop, the direction is reset only when it is not already 0.
    		if (loopTask.getCurrentDirection() != 0) {
    			loopTask.setCurrentDirection( 0, false, true, false);
    		}
    	}
	}


	public void pointerDragged(int currentIndex, int pointerX, int pointerY) {		
		if (buttonEditing) {
			buttonEditing(currentIndex, pointerX, pointerY);
			return;			
		}
		
		// Debug only: records the last coordinates of pointers 0 and 1. They are cleared when
		// fewer fingers are down.
		if (isDebuggable){
			if (this.touchCount == 0){
				id0 = "";
				id1 = "";
			}
			else if (this.touchCount == 1){
				id1 = "";
			}
			
			if (currentIndex == 0){
				id0 = String.valueOf(currentIndex) + ": " + String.valueOf(pointerX) + " / " + String.valueOf(pointerY);
			}
			if (currentIndex == 1){
				id1 = String.valueOf(currentIndex) + ": " + String.valueOf(pointerX) + " / " + String.valueOf(pointerY);
			}
		}
		
		if (!bGameSarted) {
			return;
		}
		
		if (this.tbRadioComm.getCurrentItemsCount() > 0) {
			return;
		}
		
		if (this.tbPresMenu.getCurrentItemsCount() > 0) {
			return;
		}

		if (objGateKeypad.getVisible(0)) {
			return;
		}
		
		if (bSecCodeEntered) {
			return;
		}
		
		// The level-complete and game-over signs block input; the ready sign is dismissed by any
		// touch.
		if (loopTask.getMessage() == MESSAGE_LEVEL_COMPLETE || loopTask.getMessage() == MESSAGE_GAMEOVER){
			return;
		}
		
		if (loopTask.getMessage() == MESSAGE_READY){
			loopTask.hideMessage();
		}
		
		// A jump in progress lets the drag through even when shelter, jump processing, zero health
		// or the store would otherwise block it.
		if (!bPresJumping
				&& (bPresInShelter || bProcessingPresJump || intPresHealth <= 0
				|| this.bInStore)) {
			return;
		}

		// With no current direction the joypad is pressed again at this point, so a drag can start
		// steering without a fresh press.
		if (loopTask.getCurrentDirection() == 0) {
			joypadMove.joypadPressed(currentIndex, pointerX, pointerY);
		}
		
		if (joypadMove.joypadDragged(currentIndex, pointerX, pointerY)) {
			joypadPlayerDirectionSpeed();
		}
	}	
	
	/**
	 * Presses reach the joypad only outside the store, shelter and jump processing. Control taps
	 * are still handled at the end.
	 */
	public void pointerPressed(int currentIndex, int pointerX, int pointerY) {
		if (buttonEditing) {
			buttonEditing(currentIndex, pointerX, pointerY);
			return;			
		}
		
		if (isDebuggable){
			if (!bGameSarted)
			{
				objParticles.getLiveItemsCount();
			}
		}

		// Unlike drags, an open board blocks presses even before the game has started.
		if (this.tbRadioComm.getCurrentItemsCount() > 0) {
			return;
		}
		
		if (this.tbPresMenu.getCurrentItemsCount() > 0) {
			return;
		}
		
		if (!bGameSarted) {
			return;
		}
		
		if (objGateKeypad.getVisible(0)) {
			return;
		}
		
		if (bSecCodeEntered) {
			return;
		}
		
		if (loopTask.getMessage() == MESSAGE_LEVEL_COMPLETE || loopTask.getMessage() == MESSAGE_GAMEOVER){
			return;
		}		
		
		if (loopTask.getMessage() == MESSAGE_READY && this.tbRadioComm.getCurrentItemsCount() == 0){
			loopTask.hideMessage();
		}
		
		if (!this.bInStore) {
			if (!bPresInShelter && !bProcessingPresJump) {
				joypadMove.joypadPressed(currentIndex, pointerX, pointerY);
			}
		}
		
		processControlsTapped(pointerX, pointerY);
	}
	
	/**
	 * Moves the first control under the pointer, centred on it. Example: width 100 at pointer x
	 * 300 gives x 250. Only one control moves per event.
	 */
	private void buttonEditing(int currentIndex, int pointerX, int pointerY){
		if (joypadMove.joypadDragged(currentIndex, pointerX, pointerY)) {
			joypadMove.setPositionX(pointerX - (joypadMove.getOutterWidth() / 2));
			joypadMove.setPositionY(pointerY - (joypadMove.getOutterHeight() / 2));
		}
		else if (objButtonAction.isTapPoint(0, pointerX, pointerY)) {
			objButtonAction.setXpos(0, pointerX - (objButtonAction.getWidth() / 2));
			objButtonAction.setYpos(0, pointerY - (objButtonAction.getHeight() / 2));
		}
		else if (objButtonShoot.isTapPoint(0, pointerX, pointerY)) {
			objButtonShoot.setXpos(0, pointerX - (objButtonShoot.getWidth() / 2));
			objButtonShoot.setYpos(0, pointerY - (objButtonShoot.getHeight() / 2));
		}
		else if (objButtonMelee.isTapPoint(0, pointerX, pointerY)) {
			objButtonMelee.setXpos(0, pointerX - (objButtonMelee.getWidth() / 2));
			objButtonMelee.setYpos(0, pointerY - (objButtonMelee.getHeight() / 2));
		}
		else if (objButtonCycle.isTapPoint(0, pointerX, pointerY)) {
			objButtonCycle.setXpos(0, pointerX - (objButtonCycle.getWidth() / 2));
			objButtonCycle.setYpos(0, pointerY - (objButtonCycle.getHeight() / 2));
		}	
	}
	
	/**
	 * Maps the on-screen joypad to direction and speed. With defaults, walking is 2 and running is
	 * 2 + 1 = 3. Vertical speed is 0.8 of that: 1.6 or 2.4.
	 */
	private void joypadPlayerDirectionSpeed() {
		boolean bStill = false;

		if (this.tbRadioComm.getCurrentItemsCount() > 0) {
			// A board flagged with misc 1 halts the president and takes no joypad input.
			if (tbRadioComm.getMisc(0) == 1) {
				if (loopTask.getCurrentDirection() != 0) {
					JoyStickStop(true, true, true);
				}
				return;
			}
		}
		
		if (objGateKeypad.getVisible(0)) {
			return;
		}
		
		float fAccelX = joypadMove.getJoypadAxisValueX(0.1f);
		if (fAccelX < 0) {
			loopTask.setCurrentDirection(-1);
		} else if (fAccelX > 0) {
			loopTask.setCurrentDirection(1);
		} else {
			bStill = true;
		}
		
		float fAccelY = 0f;
		if (!bPresJumping && !bProcessingPresJump && intPresHealth > 0) {
			fAccelY = joypadMove.getJoypadAxisValueY(0.1f);
		}
		if (bPresJumping || bProcessingPresJump || intPresHealth <= 0) {
			//do absolutely nothing
		} else if (fAccelY < 0) {
			objPresCheck.setDirectionY(0, 1);
		} else if (fAccelY > 0) {
			objPresCheck.setDirectionY(0, 2);
		} else {
			objPresCheck.setDirectionY(0, 0);
			// Both axes centred: return early, leaving the speed and animation as they were.
			if (bStill) {
				return;
			}
		}
		if (bPresJumping || bProcessingPresJump || intPresHealth <= 0) {
			//do absolutely nothing
		} else if (Math.abs(fAccelX) > 0.25f) {
			loopTask.setSpeed(WALK_SPEED_PRES + WALK_SPEED_PRES_ADJ);
			// While HIT1 plays, the target animation is passed as the third argument instead of
			// the second.
			if (objPresident.getCurrentAnimation(0) == HASH_ANIM_HIT1) {
				objPresident.setAnimationTo(0, 0, HASH_ANIM_RUN);
			} else {
				objPresident.setAnimationTo(0, HASH_ANIM_RUN, 0);
			}
			
			
		} else {
			if (bStill) {
				loopTask.setSpeed(WALK_SPEED_PRES);
				if (objPresident.getCurrentAnimation(0) == HASH_ANIM_HIT1) {
					objPresident.setAnimationTo(0, 0, HASH_ANIM_WALK);
				} else {
					objPresident.setAnimationTo(0, HASH_ANIM_WALK, 0);
				}
			} else {
				loopTask.setSpeed(WALK_SPEED_PRES);
				if (objPresident.getCurrentAnimation(0) == HASH_ANIM_HIT1) {
					objPresident.setAnimationTo(0, 0, HASH_ANIM_WALK);
				} else {
					objPresident.setAnimationTo(0, HASH_ANIM_WALK, 0);
				}
			}
		}
		
		if (bPresJumping || bProcessingPresJump || intPresHealth <= 0) {
			//do absolutely nothing
		} else if (Math.abs(fAccelY) > 0.25f) {
			objPresCheck.setSpeed(0, (WALK_SPEED_PRES  * 0.8f) + (WALK_SPEED_PRES_ADJ  * 0.8f));
		} else {
			objPresCheck.setSpeed(0, WALK_SPEED_PRES  * 0.8f);
		}
	}

	/**
	 * Releases go to the first open layer only: radio board, president menu, store window, menus,
	 * gate keypad, then gameplay. Each layer returns so taps never reach the layers under it.
	 */
	public void pointerReleased(int currentIndex, int pointerX, int pointerY) {
		// While the board shows, only a release on the board or on the shoot button advances it.
		// Any other release is ignored.
		if (this.tbRadioComm.getCurrentItemsCount() > 0) {
			if (!this.tbRadioComm.isTapPoint(0, pointerX, pointerY)) {
				if (!this.objButtonShoot.isTapPoint(0, pointerX, pointerY)) {
					return;
				}
			}
			
			joypadMove.joypadReleased(currentIndex, pointerX, pointerY, this.touchCount);
			
			playSound(R.raw.sound_menu_sel);
			processDisplayBoard();
			return;
		}
		
		if (this.tbPresMenu.getCurrentItemsCount() > 0) {
			// The menu is cleared before the command runs, so a command that fills the menu again
			// keeps its new items.
			int intMenuTapped = tbPresMenu.isTapped(pointerX, pointerY);
			if (intMenuTapped > -1) {
				playSound(R.raw.sound_menu_sel);
				int intCommand = tbPresMenu.getTextMessage(intMenuTapped);
				
				this.tbPresMenu.removePlacementAll();
				
				menuAction(intCommand);
			}			
			return;
		}
		
		if (spriteIabWindow.getVisible(0)) {
			if (spriteIabClose.Tapped(pointerX, pointerY)) {
				showIabStore(false);
			} else if (spriteIab2K.Tapped(pointerX, pointerY)) {
				playSound(R.raw.sound_menu_sel);
				_mainActivity.sendHandlerEmptyMessage(1851340259);
			} else if (spriteIab6K.Tapped(pointerX, pointerY)) {
				playSound(R.raw.sound_menu_sel);
				_mainActivity.sendHandlerEmptyMessage(1851340383);
			} else if (spriteIab12K.Tapped(pointerX, pointerY)) {
				playSound(R.raw.sound_menu_sel);
				_mainActivity.sendHandlerEmptyMessage(1556970560);
			}
			return;
		}
		
		if (spriteIabWindow.getVisible(0)) {
			return;
		}
		
		
		if (amStart.tappedIdx(pointerX, pointerY) != -1) {

		}
		else if (amMain.tappedIdx(pointerX, pointerY) != -1) {

		}
		else if (amOptions.tappedIdx(pointerX, pointerY) != -1) {

		}
		else if (amCustomControls.tappedIdx(pointerX, pointerY) != -1) {
			
		}
		else if (amPresidents.tappedIdx(pointerX, pointerY) != -1) {
			
		}
		else if (amNextLevel.tappedIdx(pointerX, pointerY) != -1) {
			return;
		}
		else if (amPause.tappedIdx(pointerX, pointerY) != -1) {
		
		}
		
		if (amGplayControl.tappedIdx(pointerX, pointerY) != -1) {
			
		}
		else if (amGplayLeaders.tappedIdx(pointerX, pointerY) != -1) {
			
		}
		else if (amGplayAchieve.tappedIdx(pointerX, pointerY) != -1) {
			
		}
		
		if (bMainMenu) {
			return;
		}
		
		if (!bGameSarted) {
			return;
		}
		
		if (bSecCodeEntered) {
			return;
		}
		
		if (objGateKeypad.getVisible(0)) {	
			// The joypad is released first so the player does not keep moving while the keypad is
			// open.
			joypadMove.joypadReleased(currentIndex, pointerX, pointerY, this.touchCount);

			int intCode = -1;
			
	        if (objGateKeysCheck.isTapPoint(0, pointerX, pointerY)) {
	            intCode = 1;
	        } else if (objGateKeysCheck.isTapPoint(1, pointerX, pointerY)) {
	            intCode = 2;
	        } else if (objGateKeysCheck.isTapPoint(2, pointerX, pointerY)) {
	            intCode = 3;
	        } else if (objGateKeysCheck.isTapPoint(3, pointerX, pointerY)) {
	            intCode = 4;
	        } else if (objGateKeysCheck.isTapPoint(4, pointerX, pointerY)) {
	            intCode = 5;
	        } else if (objGateKeysCheck.isTapPoint(5, pointerX, pointerY)) {
	            intCode = 6;
	        } else if (objGateKeysCheck.isTapPoint(6, pointerX, pointerY)) {
	            intCode = 7;
	        } else if (objGateKeysCheck.isTapPoint(7, pointerX, pointerY)) {
	            intCode = 8;
	        } else if (objGateKeysCheck.isTapPoint(8, pointerX, pointerY)) {
	            intCode = 9;
	        } else if (objGateKeysCheck.isTapPoint(10, pointerX, pointerY)) {
	            intCode = 0;
	        }
	        
	        if (intCode != -1) {
	        	playSound(R.raw.sound_menu_sel);
	        	
	        	String sCode = String.valueOf(objGateKeypad.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER,
	        			0));
	        	
	        	// Stored value 0 means nothing entered yet, so the first digit replaces it rather
	        	// than appending. Example: stored 4, key 7 gives "47", stored as 47.
	        	String sCodeSum = ((objGateKeypad.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0) == 0) ? "" : sCode) + String.valueOf(intCode);
	        	
	        	// At most four digits are kept, so Integer.valueOf never overflows.
	        	objGateKeypad.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, Integer.valueOf(sCodeSum));
	        	
	        	// two digits on difficulty 1, four otherwise
	        	int intKeyEntries = this.intDifficulty == 1 ? 2 : 4;
	        	
	        	// The attempt is only judged once the typed digits reach the needed count. Example
	        	// on difficulty 1: "3", then "35" is compared with intGateSecurityCode.
	        	if (sCodeSum.length() < intKeyEntries) {
	        		
	        	}
	        	else {
            		if (objGateKeypad.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0) == intGateSecurityCode) {
		        		processPresidentLevelExit();
	            	}
            		else {
		        		playSound(R.raw.sound_no_good);
		        		
		        		// A wrong code resets the entry to 0, so the next attempt starts from an
		        		// empty value.
		        		objGateKeypad.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 0);
		        	}

            		// Runs after both a right and a wrong full-length code.
            		objGateKeypad.setHitCounter(0, objGateKeypad.getHitCounterMax() + 1);	        			                				                		
	        	}	        	
	        }
	        
			return;
		}
		
		if (loopTask.getMessage() == MESSAGE_LEVEL_COMPLETE || loopTask.getMessage() == MESSAGE_GAMEOVER){
			return;
		}
		
		// Firing stops when the shoot button is released or the last finger lifts.
		if (objButtonShoot.isTapPoint(0, pointerX, pointerY)
				|| this.touchCount == 0) {
			this.StopMinigun();
			
			this.StopJumpFiring();
		}
		
		if (this.bInStore) {
			
		} else {
			// Movement stops only when no finger remains down or the president is dead. Another
			// finger may still be steering.
			if (joypadMove.joypadReleased(currentIndex, pointerX, pointerY, this.touchCount)) {
				if (this.touchCount == 0 || intPresHealth <= 0) {
					JoyStickStop(true, true, true);
				}
			} else {
				if (this.touchCount == 0 || intPresHealth <= 0) {
					if (loopTask.getCurrentDirection() != 0
							|| loopTask.getCurrentSpeed() != 0)
					{
						JoyStickStop(true, true, true);
					}
				}
			}

		}
		
		if (ProcessStoreButtons(pointerX, pointerY)) {
			return;
		}
	}
	
	/**
	 * Spawns particles at the alien's hit point when a death animation fires. Hidden elements
	 * spawn nothing.
	 */
	@Override
	public void onAnimationEventAnimation(Elements objElement, int index,
			int hashAnimPlaying) {
		if (!objElement.getVisible(index)) {
			return;
		}
		
		int intDirectionMultiplier = 1;
		// A mirrored sprite flips the emission range. Example: -10..10 becomes 10..-10.
		if (objElement.IsDrawMirror(index)) {
			intDirectionMultiplier = -1;
		}
		
		ParticleEffect.EmitBuffer ebToUse = ebGusher;
		int intParticlesAdd = 0;
		
		if (hashAnimPlaying == HASH_ANIM_HIT_HEAD_DIE) {
			if (ebToUse == null) {
				return;
			}
			
			Elements.Collider colCreepBB = objAlien.getColliderBB(index, -338315978, 0, false);
			
	        float fX = colCreepBB.centerX - (objParticles.getWidth() * 0.22f);
	        float fY = colCreepBB.y - (objParticles.getHeight() * 0.3f);
	        // Just off the alien's depth, so the two do not share a z value.
	        float fZ = objAlien.getZpos(index) - 0.01f;

	        intParticlesAdd = ParticleEffect.EmitBuffer.emit(ebToUse, intDirectionMultiplier * -10, (intDirectionMultiplier * 10));
	        
	        spawnSpriteItems(objParticles, fX, fY, fZ, 24, intParticlesAdd);			
		}
		else if (hashAnimPlaying == HASH_ANIM_HIT_BODY_DIE) {
			if (ebToUse == null) {
				return;
			}
			
			Elements.Collider colCreepBB = objAlien.getColliderBB(index, 1433740783, 0, false);
			
	        float fX = colCreepBB.x - ConvertToScaleGameObjUpToHD(9f);
	        float fY = colCreepBB.y - (objParticles.getHeight() * 0.2f);
	        float fZ = objAlien.getZpos(index) - 0.01f;

	        intParticlesAdd = ParticleEffect.EmitBuffer.emit(ebToUse, intDirectionMultiplier * -15, (intDirectionMultiplier * 15));
	        
	        spawnSpriteItems(objParticles, fX, fY, fZ, 24, intParticlesAdd);	
		}
	}
	
	/**
	 * The controller stick uses fixed thresholds: 0.3 to set direction, 0.4 for vertical, 0.5 and
	 * 0.6 for full speed. Below them the speed is 2 - 1 = 1 with defaults.
	 */
	private void onControllerJoyStick(float x, float y)
	{
		x = (x / 1.0f);
		y = (y / 1.0f);
		
		if (!bGameSarted) {
			return;
		}	
		
		if (this.tbRadioComm.getCurrentItemsCount() > 0) {
			return;
		}
		
		if (objGateKeypad.getVisible(0)) {
			return;
		}
		
		if (bSecCodeEntered) {
			return;
		}
		
		if (loopTask.getMessage() == MESSAGE_LEVEL_COMPLETE || loopTask.getMessage() == MESSAGE_GAMEOVER){
			return;
		}

		if (loopTask.getMessage() == MESSAGE_READY){
			loopTask.hideMessage();
		}
		
		if (bPresInShelter || bProcessingPresJump || intPresHealth <= 0) {
			return;
		}
		
		boolean bStill = false;
		
		if (x < -0.3f) {
			loopTask.setCurrentDirection(-1);
		} else if (x > 0.3f) {
			loopTask.setCurrentDirection(1);
		} else {
			bStill = true;
		}
	
		if (y < -0.4f) {
			objPresCheck.setDirectionY(0, 1);
		} else if (y > 0.4f){
			objPresCheck.setDirectionY(0, 2);
		} else {
			objPresCheck.setDirectionY(0, 0);
			
			if (bStill) {
				// Both axes are centred here, yet the speeds below are still set.
				JoyStickStop(true, false, true);
			}
		}
		
		if (Math.abs(x) > 0.5f){
			loopTask.setSpeed(WALK_SPEED_PRES);
		}
		else{
			loopTask.setSpeed(WALK_SPEED_PRES - WALK_SPEED_PRES_ADJ);
		}
		
		if (Math.abs(y) > 0.6f){
			objPresCheck.setSpeed(0,  WALK_SPEED_PRES);
		}
		else{
			objPresCheck.setSpeed(0, WALK_SPEED_PRES - WALK_SPEED_PRES_ADJ);
		}
	}
	
	/**
	 * Face buttons act as a tap at the centre of the matching on-screen button. Example: x 100 and
	 * width 80 give a tap at x 140.
	 */
	public void onControllerButton(int keyButton, int keyDown){
		int intAdjX;
		int intAdjY;
		
		switch (keyButton) {
		case KeyEvent.KEYCODE_BUTTON_A: //shoot button
			// In the store, A only sets direction 1 and is not sent on as a tap.
			if (bInStore) {
				loopTask.setCurrentDirection(1);
				break;
			}
			intAdjX = (int) objButtonShoot.getXpos(0) + (objButtonShoot.getWidth() / 2);
			intAdjY = (int) objButtonShoot.getYpos(0) + (objButtonShoot.getHeight() / 2);

			//down shoot
			pointerPressed(0, intAdjX, intAdjY);
			break;
		case KeyEvent.KEYCODE_BUTTON_B: //Button melee
			intAdjX = (int) objButtonMelee.getXpos(0) + (objButtonMelee.getWidth() / 2);
			intAdjY = (int) objButtonMelee.getYpos(0) + (objButtonMelee.getHeight() / 2);
			
			pointerPressed(0, intAdjX, intAdjY);
			break;
		case KeyEvent.KEYCODE_BUTTON_X: //cycle button
			intAdjX = (int) objButtonCycle.getXpos(0) + (objButtonCycle.getWidth() / 2);
			intAdjY = (int) objButtonCycle.getYpos(0) + (objButtonCycle.getHeight() / 2);
			
			pointerPressed(0, intAdjX, intAdjY);
			break;
		case KeyEvent.KEYCODE_BUTTON_Y: //action button
			intAdjX = (int) objButtonAction.getXpos(0) + (objButtonAction.getWidth() / 2);
			intAdjY = (int) objButtonAction.getYpos(0) + (objButtonAction.getHeight() / 2);
			
			pointerPressed(0, intAdjX, intAdjY);
			break;
		case KeyEvent.KEYCODE_BUTTON_R1: 
			break;
		case KeyEvent.KEYCODE_BUTTON_L1: 
			break;
		case KeyEvent.KEYCODE_BUTTON_R2: 
			break;
		case KeyEvent.KEYCODE_BUTTON_L2: 
			break;
		case KeyEvent.KEYCODE_BUTTON_SELECT: 
			break;
		case KeyEvent.KEYCODE_BUTTON_START: 
			break;
		}
	}

	// - debug swipe gestures, only active if debugging enabled
	public void onTouchSwipe(int swipeLength, int swipeTime, int swipeDirection) {
		// Debug builds only. Direction 13 is ignored, and every other action needs a swipe longer
		// than 200.
		if (!isDebuggable) {
			return;
		}
		
		if (swipeDirection == 14) {
			if (swipeLength > 200) {
				handler.sendEmptyMessage(HANDLER_SHOW_CHEAT_DIAGLOG);
			}
		} else if (swipeDirection != 13) {
			if (swipeDirection == 12) {
				if (swipeLength > 200) {
					// - raise music volume
					soundLevel += 0.1F;
					soundPlayer.setMusicVolumePerc(soundLevel);
					soundPlayer.refreshStreamVolumes();
				}
			} else if (swipeDirection == 11  &&  swipeLength > 200) {
				// Only an empty list is rejected. The layout below reads six entries, 0 to 5.
				if (arObjPres.size() == 0) {
					return;
				}
				
				// - line up the extra presidents on both sides of the president
				float xpos = objPresident.getXpos(0);
				float ypos = objPresident.getYpos(0);
				float width = objPresident.getWidth(0);
				
				// The pairs sit 1.3, 2.3 and 3.3 widths either side, each pair one more scaled 10
				// units higher. With width 50 the offsets are 65, 115 and 165. The right-hand
				// member of each pair is flipped to face the other way.
				float offset1 = 1.3F * width;
				arObjPres.get(0).setXpos(0, xpos - offset1);
				arObjPres.get(0).setYpos(0, ypos - ConvertToScaleGameObjUpToHD(10.0F));
				arObjPres.get(1).setXpos(0, offset1 + xpos);
				arObjPres.get(1).setYpos(0, ypos - ConvertToScaleGameObjUpToHD(10.0F));
				arObjPres.get(1).setDirectionX(0, 1, true);
				
				float offset2 = 2.3F * width;
				arObjPres.get(2).setXpos(0, xpos - offset2);
				arObjPres.get(2).setYpos(0, ypos - ConvertToScaleGameObjUpToHD(10.0F) * 2);
				arObjPres.get(3).setXpos(0, offset2 + xpos);
				arObjPres.get(3).setYpos(0, ypos - ConvertToScaleGameObjUpToHD(10.0F) * 2);
				arObjPres.get(3).setDirectionX(0, 1, true);
				
				float offset3 = width * 3.3F;
				arObjPres.get(4).setXpos(0, xpos - offset3);
				arObjPres.get(4).setYpos(0, ypos - ConvertToScaleGameObjUpToHD(10.0F) * 3);
				arObjPres.get(5).setXpos(0, xpos + offset3);
				arObjPres.get(5).setYpos(0, ypos - ConvertToScaleGameObjUpToHD(10.0F) * 3);
				arObjPres.get(5).setDirectionX(0, 1, true);
			}
		}
	}
	
	// - pick the gun sound for the current weapon, -1 if none
	private int getPlayEffect(int soundId) {
		// Only the handgun sound is remapped, because the minigun test can never matter once the
		// id must equal the handgun. Weapon 3 returns -1, weapon 5 the golf strike, and 0 or any
		// other value the second handgun sound.
		if (soundId != R.raw.sound_minigun  &&  soundId == R.raw.sound_handgun) {
			int weapon = this.intCurrentWeapon;
			if (weapon != 3) {
				return weapon == 1 ? R.raw.sound_shotgun2
						: weapon == 2 ? R.raw.sound_m16
						: weapon == 4 ? R.raw.sound_rpg
						: weapon == 5 ? R.raw.sound_golfstrike : R.raw.sound_handgun2;
			}
		}
		return -1;
	}
	
	private void playMusic() {
		if (bDisplayingSplash) {
			return;
		}
		if (!bInitialized) {
			return;
		}
		if (!bPlayMusic) {
			return;
		}
		// The flag keeps the theme loop from being started a second time. stopMusic() clears it so
		// the next call restarts it.
		if (bIsPlayingMusic) {
			return;
		}
		bIsPlayingMusic = true;
		soundPlayer.playEffectLoop(R.raw.sound_theme_mono);
	}
	
	private void stopMusic() {
		bIsPlayingMusic = false;
		soundPlayer.stopEffectSound(R.raw.sound_theme_mono);
	}
	
	private void playSound(int soundId) {
		// The theme plays even with sounds turned off, because music has its own switch in
		// playMusic().
		if (!bPlaySounds  &&  soundId != R.raw.sound_theme_mono) {
			return;
		}
		
		// The handgun sound stands for "the current weapon's shot" and is swapped for that
		// weapon's sound, which is -1 for weapon 3.
		if (soundId == R.raw.sound_handgun) {
			soundPlayer.playEffect(getPlayEffect(soundId), 1.0F);
		} else {
			soundPlayer.playEffect(soundId, 1.0F);
		}
	}
	
	private void playSoundAlienShip(boolean bPlay) {
		if (bPlay) {
			// The flag keeps the ship loop from stacking and avoids stopping a loop that is not
			// playing.
			if (bPlayingShipSound) {
				return;
			}
			bPlayingShipSound = true;
			playerAlienFighter.playEffectLoop(R.raw.sound_mship_mono);
		} else {
			if (!bPlayingShipSound) {
				return;
			}
			bPlayingShipSound = false;
			playerAlienFighter.stopEffectSound(R.raw.sound_mship_mono);
		}
	}
	
	// - perform cheat code functions
	private boolean JumpCode(String cheat) {
		if (cheat.length() < 5) {
			return false;
		}
		
		// Codes starting "level" or "ulevel" go to LevelCode(). Here only "jump" plus a number is
		// handled.
		if (!(cheat.startsWith("level")  ||  cheat.startsWith("ulevel"))) {
			if (!cheat.startsWith("jump")) {
				return false;
			}
			
			int levelStart;
			try {
				// The digits after "jump" are the level. Values above 1 are lowered by one before
				// LevelComplete(250), so "jump7" stores 6, while "jump1", "jump0" or a negative
				// value is kept as given.
				int levelValue = Integer.valueOf(cheat.substring(4));
				
				if (levelValue > 1) {
					levelStart = levelValue - 1;
				} else {
					levelStart = levelValue;
				}
			} catch (NumberFormatException e) {
				return false;
			}
				
			// - reset cheat code
			CheatCode = "";
			
			// - goto CampaignMenu
			GameStart();
			
			// - add weapons to apresident
			objBuyShotGun.setPointValue(0, 1);
			objBuyM16.setPointValue(0, 2);
			objBuyMiniGun.setPointValue(0, 3);
			objBuyRpg.setPointValue(0, 4);		
			
			// - full ammunition for every weapon
			intAmmunitionRemainingByWeapon[0] = 10000;
			intAmmunitionRemainingByWeapon[1] = 10000;
			intAmmunitionRemainingByWeapon[3] = 10000;
			intAmmunitionRemainingByWeapon[2] = 10000;
			intAmmunitionRemainingByWeapon[4] = 10000;
			
			intStartLevel = levelStart;
			
			// - finish the level
			LevelComplete(250);
			
			return true;
		}
		
		return LevelCode(cheat);
	}
	
	private boolean LevelCode(String cheat) {
		// A length of at least six rejects a bare "level". A bare "ulevel" passes but fails the
		// parse below and returns false.
		if (cheat.length() < 6) {
			return false;
		}
		
		if (!(cheat.startsWith("level")  ||  cheat.startsWith("ulevel"))) {
			return false;
		}
		
		int levelStart = 0;
		try {
			// Each form skips its own prefix length, 6 or 5.
			if (cheat.startsWith("ulevel")) {
				levelStart = Integer.valueOf(cheat.substring(6));
			} else {
				levelStart = Integer.valueOf(cheat.substring(5));
			}
		} catch (NumberFormatException e) {
			return false;
		}
			
		// - play sound
		playSound(R.raw.sound_money);
				
		if (levelStart > 1) {
			levelStart--;
		}
		
		// - goto CampaignMenu
		GameStart();
		
		// - verify if cheat to get infinite lifes
		if (cheat.startsWith("ulevel")) {
			// - unlimited health
			intPresHealth = 10000;
			
			// - disable ailen attacking
			intAliensOnGroundMax = -1;
			
			// - add weapons to apresident
			objBuyShotGun.setPointValue(0, 1);
			objBuyM16.setPointValue(0, 2);
			objBuyMiniGun.setPointValue(0, 3);
			objBuyRpg.setPointValue(0, 4);		
			
			// - full ammunition for every weapon
			intAmmunitionRemainingByWeapon[0] = 10000;
			intAmmunitionRemainingByWeapon[1] = 10000;
			intAmmunitionRemainingByWeapon[3] = 10000;
			intAmmunitionRemainingByWeapon[2] = 10000;
			intAmmunitionRemainingByWeapon[4] = 10000;

		}
		
		// - reset cheat code
		CheatCode = "";
		
		// The start level is set just before LevelComplete(250), after GameStart() has run.
		intStartLevel = levelStart;
					
		// - finish the level
		LevelComplete(250);

		return true;
	}
		
	// - check for easter egg code
	public boolean CheckForCheatCode(String strCheatCode) {
		// - eg: skipl = skip level
		// - eg: uhealth = unlimited health
		// - eg: level7 = go to level 7
		if (strCheatCode.trim().length() > 0) {
			CheatCode = strCheatCode;
				
			// Matching is exact and case sensitive on the untrimmed input. "skipl", "loadsky",
			// "falldrop", "xplodedrop" and "resetpres" leave CheatCode set, and only "skipl" of
			// these sets bCodeUsed.
			if (strCheatCode.compareTo("skipl") == 0) {
				// - skip level
				bCodeUsed = true;
				LevelComplete(500);
			} else if (CheatCode.compareTo("uhealth") == 0) {
				// - unlimited health, set to 10,000
				bCodeUsed = true;
				CheatCode = "";
				
				intPresHealth = 10000;

				// - play sound
				playSound(R.raw.sound_sale);				
			} else if (CheatCode.compareTo("umoney") == 0) {
				// - unlimited money

				bCodeUsed = true;
				CheatCode = "";
				
				intScoreMoney = 10000;

				// - play sound
				playSound(R.raw.sound_sale);				
			} else if (CheatCode.compareTo("uammo") == 0) {
				// - unlimited ammo
	
				bCodeUsed = true;
				CheatCode = "";
				
				// - full ammunition for every weapon
				intAmmunitionRemainingByWeapon[0] = 10000;
				intAmmunitionRemainingByWeapon[1] = 10000;
				intAmmunitionRemainingByWeapon[3] = 10000;
				intAmmunitionRemainingByWeapon[2] = 10000;
				intAmmunitionRemainingByWeapon[4] = 10000;

				// - play sound
				playSound(R.raw.sound_ammo);
			} else if (CheatCode.compareTo("upow") == 0) {
				// - unlimited power

				bCodeUsed = true;
				CheatCode = "";
				
				// - add weapons to apresident
				objBuyShotGun.setPointValue(0, 1);
				objBuyM16.setPointValue(0, 2);
				objBuyMiniGun.setPointValue(0, 3);
				objBuyRpg.setPointValue(0, 4);		
				
				// - full ammunition for every weapon
				intAmmunitionRemainingByWeapon[0] = 10000;
				intAmmunitionRemainingByWeapon[1] = 10000;
				intAmmunitionRemainingByWeapon[3] = 10000;
				intAmmunitionRemainingByWeapon[2] = 10000;
				intAmmunitionRemainingByWeapon[4] = 10000;

				// - play sound
				playSound(R.raw.sound_ammo);
			} else if (CheatCode.compareTo("noattack") == 0) {
				// - no alien attacking

				bCodeUsed = true;
				CheatCode = "";
				
				bCheatAlienNoAttack = true;
				
				// - play sound
				playSound(R.raw.sound_alien_attack);
			} else if (CheatCode.compareTo("attack") == 0) {
				// - reset aliens constant no attacking

				bCodeUsed = true;
				CheatCode = "";
				
				bCheatAlienNoAttack = false;
				
				// - play sound
				playSound(R.raw.sound_alien_attack);
			} else if (CheatCode.compareTo("noaliens") == 0) {
				// - disable ailen attacking

				bCodeUsed = true;
				CheatCode = "";
				
				intAliensOnGroundMax = -1;
				
				// - play sound
				playSound(R.raw.sound_alien_attack);
			} else if (CheatCode.compareTo("sshoot") == 0) {
				// - shoot through shelters

				bCodeUsed = true;
				CheatCode = "";
				
				bShootThruShelters = true;
			} else if (CheatCode.compareTo("loadsky") == 0) {
				// - load sky sequence
				loadWorld(2, false);
				
				// - place president on the walkway and show the ladder
				intPresYpos = (int)(objWalkway.getYpos(0) + objWalkway.getHeight() * .3F - objWalkway.getYposAdj(0));
				
				objPresident.setYpos(0, intPresYpos);
				objPresCheck.setYpos(0, intPresYpos - objPresident.getHeight(0) / 2);
				
				objCatLadder.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 1);
				
				// - stop player moving
				JoyStickStop(true, true, true);
				
			} else if (CheatCode.compareTo("falldrop") == 0) {
				// - make president fall to earth    
				
				// - play sound
				playSound(R.raw.sound_pres_gotme);

				// - load sky sequence
				loadWorld(2, false);
				
				// Twice the president's height above zero, so 64 high gives -128, starts the fall
				// off screen.
				intPresYpos = (int)(- objPresident.getHeight() * 2);		// - make sure he is off top of screen
				
				// - cause president to fall
				objPresident.setPointValue(0, 4);
				ProcessPresidentFalls(4, R.raw.sound_pres_dead_2);
			} else if (CheatCode.compareTo("xplodedrop") == 0) {
				// - boom!
				
				// - play sound
				playSound(R.raw.sound_pres_gotme);

				// - force pres reset
				if (bPresJumping) {
					ResetPresJumpValues();
				}
				
				// - reset jump variables
				bPresJumping = false;

				bPresExploded = true;
				bWorldAnimation = false;
				
				// - stop moving
				loopTask.setCurrentDirection(0);

				// - stop minigun
				StopMinigun();
				
			} else if (CheatCode.compareTo("unuke") == 0) {
				// - give the nuke!
				bCodeUsed = true;
				CheatCode = "";
				
				objButtonNuke.setVisible(0, true);
				// The nuke button's animation set is read back from the misc value just stored
				// (4).
				objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 4);
				objButtonNuke.setCurrentAnimationSetAlive(0, objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0), -1, -1, -1, false);
			} else if (CheatCode.compareTo("resetpres") == 0) {
				_mainActivity.setMiscReset(true);
				
			} else {
				bCodeUsed = JumpCode(CheatCode);
			}
			
		}
		return bCodeUsed;
	}

	private HashMap<Integer, String> fetchSavedGameArray() {
		boolean bCreateNewSaveGame = false;
		// Only the quick-play player gets a save created automatically, and only when none exists.
		// Any other name with no saved row yields null.
		if (strSavedPlayer.compareToIgnoreCase(_context.getResources().getString(R.string.MENU_TEXT_QUICK)) == 0) {
			bCreateNewSaveGame = true;
		}
		
		// - fetch database infos on saved game
		HashMap<Integer, String> hmSavedGameInfo = dbMgr.fetchSavedGameArray(strSavedPlayer);
		if (hmSavedGameInfo.size() == 0) {
			if (bCreateNewSaveGame) {
				// - create a new saved game
				dbMgr.newSavedGame(_context.getResources().getString(R.string.MENU_TEXT_QUICK), 0);
				// Refetch with the player name so the returned map is the row just written.
				hmSavedGameInfo = dbMgr.fetchSavedGameArray(strSavedPlayer);
			}
			
			if (hmSavedGameInfo.size() == 0) {
				return null;
			}
		}
		
		return hmSavedGameInfo;
	}
	
	private void StartGame(boolean bGameStartLevelGet) {
		// - fetch database infos on saved game
		HashMap<Integer, String> hmSavedGameInfo = fetchSavedGameArray();
		
		if (hmSavedGameInfo == null) {
			// - error saved database game not available
			_mainActivity.toastMessage.Show(0, "Error: Saved games database not available!", 0.0F, 0);
			return;
		}
		
		if (_mainActivity.isAdVersion()) {
			// - if ad version, save game started and start interstial ad
			if (hmSavedGameInfo.containsKey(3)) {
				// - verify if new player
				if (Integer.valueOf(hmSavedGameInfo.get(3)) == 0) {
					// - process like a menu interstitial ad
					intStartLevel = 0;
					
					intGameStartedCount = 1;
					
					// - display ad
					bShowingInterstitialAd = true;
					
					Log.d("AlienPres", "Setting InterAd to True");
					
					// - display ad immediately, release thread
					_mainActivity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_INTERSTITIAL_SHOW);
					
					return;
				}
			} else {			
				// - error getting saved game
				_mainActivity.toastMessage.Show(0, "Error: Saved level not available in database!", 0.0F, 0);
				return;
			}
		}
		
		// - start game now
		StartGameNow(hmSavedGameInfo);
	}
	
	private void StartGameNow(HashMap<Integer, String> hmSavedGameInfo) {	
		// A null map means "fetch again". This lets the game start after the ad with no map in
		// hand.
		if (hmSavedGameInfo == null) {
			hmSavedGameInfo = fetchSavedGameArray();
		}
		
		if (hmSavedGameInfo == null) {
			return;
		}
		
		gameType = GAMETYPE_DC;
		
		Log.d("AVP4", "StartGameNow - Pre Chk SavedGame");
		// - get level 
		if (!hmSavedGameInfo.containsKey(3)) {
			return;
		}
		Log.d("AVP4", "StartGameNow - Post Chk SavedGame");
		
		// - decide if to start complete campaign or last world
		Log.d("AVP4", "StartGameNow - GameStart() : " + String.valueOf(Integer.valueOf(hmSavedGameInfo.get(3))));
		
		Log.d("AVP4", "StartGameNow - GameStart() : " + String.valueOf(Integer.valueOf(hmSavedGameInfo.get(3))));
		
		// The stored text must be a number, or Integer.valueOf throws NumberFormatException.
		int intGameStartLevel = Integer.valueOf(hmSavedGameInfo.get(3));
		
		Log.d("AVP4", "StartGameNow - GameStart() : " + String.valueOf(intGameStartLevel));
		
		if (intGameStartLevel == 0) {
			Log.d("AVP4", "StartGameNow - GameStart() : " + String.valueOf(intGameStartLevel));
			// - new player
			GameStart();
			
		} else {
			Log.d("AVP4", "StartGameNow - PlayLastLevel()");
			// Saved progress resumes at the last level, except in world 9, which advances to the
			// next level instead.
			if (intCurrentWorld == 9) {
				GameNextLevelNow();
			} else {
				PlayLastLevel(hmSavedGameInfo);
			}
		}
	}
	
	/**
	 * A new campaign: level 1 with full health, no score, money or kills, and only the handgun,
	 * loaded with AMMUNITION_HANDGUN rounds. A level code typed in the store leaves the store first.
	 */
	private void GameStart() {
		if (bInStore) {
			StoreEnable(false);
		}
		intStartLevel = 1;
		intPresHealth = 100;
		intScoreKills = 0;
		intScoreMoney = 0;
		intScoreGame = 0;
		intScoreEggsKills = 0;
		intScoreHatchlingsKills = 0;
		strSavedAccomplishments = "";
		
		intAmmunitionRemainingByWeapon = new int[] {AMMUNITION_HANDGUN, 0, 0, 0, 0, 1};
		objBuyShotGun.setPointValue(0, 0);
		objBuyM16.setPointValue(0, 0);
		objBuyMiniGun.setPointValue(0, 0);
		objBuyRpg.setPointValue(0, 0);
		objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 0);
		objButtonNuke.setVisible(0, false);
		
		gameStartPlaying();
	}
	
	/**
	 * Builds level intStartLevel in the street, with the president standing at the start and the
	 * level sign showing. The player's health, weapons and score stay as they are.
	 */
	private void gameStartResumeLevel() {
		bPaused = false;
		ResetLevelValues();
		
		// The menu's president may be one only previewed, not bought: the level is played with the
		// current one, which the menu shows again.
		if (intMenuPresident != intCurrentPresident) {
			intMenuPresident = intCurrentPresident;
			amPresidents.changeItemText(1, findPresMenuText(intMenuPresident, "Selected"));
			intChangePresTextures = 2;
		}
		
		loadWorld(0, true);
		setLevel(intStartLevel);
		setScenePlacements(intStartLevel);
		
		ResetPresident();
		intPresYpos = PRES_TOP;
		objPresident.setYpos(0, intPresYpos);
		objPresCheck.setDirectionY(0, 0);
		objPresident.setPointValue(0, 0);
		objPresident.setAnimationTo(0, HASH_ANIM_IDLE, 0);
		setCurrentWeapon();
		
		loopTask.showMessage(MESSAGE_READY, 3000);
	}
	
	/**
	 * Leaving the store: on the ad version every NUMBER_OF_LEVELS_BETWEEN_INTERSTITIAL_AD levels
	 * an interstitial shows first, and its closed message goes on with GameNextLevelNow.
	 */
	private void GameNextLevel() {
		if (_mainActivity.isAdVersion() && intGameStartedCount >= NUMBER_OF_LEVELS_BETWEEN_INTERSTITIAL_AD) {
			intGameStartedCount = 1;
			bShowingInterstitialAd = true;
			_mainActivity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_INTERSTITIAL_SHOW);
			return;
		}
		
		intGameStartedCount++;
		GameNextLevelNow();
	}
	
	private void GameNextLevelNow() {
		intStartLevel++;
		// Leaving the store showed the banner; a level is played without it.
		HideMainMenu();
		gameStartResumeLevel();
	}
	
	/**
	 * Stops the walk and shows the level-complete sign for intMessageTime ms; its timeout in
	 * LoopTask opens the store.
	 */
	private void LevelComplete(int intMessageTime) {
		StopMinigun();
		JoyStickStop(true, true, true);
		loopTask.showMessage(MESSAGE_LEVEL_COMPLETE, intMessageTime);
	}
	
	// What one level leaves behind: the gate opened with its code, the exit speed, a shelter or jump.
	private void ResetLevelValues() {
		bSecCodeEntered = false;
		bPresInShelter = false;
		ResetPresJumpValues();
		loopTask.setSpeed(WALK_SPEED_PRES);
	}
	
	// A new world starts with the president at the centre, facing right.
	private void ResetPresident() {
		intPresFacing = 0;
		intPresXpos = screenCenterX;
		setPresidentDirectionX(2);
		objPresident.setXpos(0, intPresXpos);
		objPresCheck.setXpos(0, intPresXpos);
	}
	
	/**
	 * A paused game stays behind the menu, whose Resume and Finish items decide; otherwise the
	 * game ends, its objects are cleared and the menu music plays, also when the pause menu was
	 * already up (leaving the app stopped the music). bShowMenu shows the main menu, afresh when
	 * the pause menu was up, so that its banner shows.
	 */
	private void GameFinish(boolean bShowMenu) {
		if (!bPaused) {
			bGameSarted = false;
			bMainMenu = false;
			StopMinigun();
			JoyStickStop(true, true, true);
			removeGameObjects();
			playMusic();
		}
		
		if (bShowMenu) {
			ShowMainMenu();
		}
	}
	
	private void gameResume() {
		bPaused = false;
		stopMusic();
		HideMainMenu();
	}
	
	public void ChangeGplusMenuImageAmz(boolean bEnable) {
		if (!bInitialized) {
			return;
		}
		
		// Without Google Play, leaderboards stay hidden in both states.
		if (bEnable) {
			amGplayControl.setItemVisible(0, true);
			amGplayControl.setVisible(true);
			amGplayAchieve.setVisible(true);			
			amGplayLeaders.setVisible(false);
			
			// - set menu item to show checked/enabled
			amGplayControl.setItemChecked(0, true);

		} else {
			amGplayControl.setItemVisible(0, false);
			amGplayControl.setVisible(false);
			amGplayAchieve.setVisible(false);			
			amGplayLeaders.setVisible(false);
			
			// - set menu item to show checked/enabled
			amGplayControl.setItemChecked(0, true);
		}
	}
	
	public void ChangeGplusMenuImage(boolean bEnable) {
		if (!bInitialized) {
			return;
		}
		
		// - without google play services, use the alternate menu
		if (!_mainActivity.isGplay()) {
			ChangeGplusMenuImageAmz(bEnable);
			return;
		}
		
		// - nothing to change while the menu is hidden
		if (!amGplayControl.getVisible()) {
			return;
		}
		
		if (bEnable) {
			amGplayControl.setItemChecked(0, true);
			amGplayControl.setButtonImageTexture(texturesMenuGplus.getTextureDetails("menu_gplay_signout"));
			amGplayControl.setButtonSelectImageTexture(texturesMenuGplus.getTextureDetails("menu_gplay_signout_sel"));
			amGplayLeaders.setVisible(true);
			amGplayAchieve.setVisible(true);
			
			// - set auto login to true
			bGplayAutoSignIn = true;
			// The sign-in choice is saved so that later sessions can sign in automatically.
			dbSystem.settingNew("gplay_auto_signin", true);

		} else {
			amGplayControl.setItemChecked(0, false);
			amGplayControl.setButtonImageTexture(texturesMenuGplus.getTextureDetails("menu_gplay_signin"));
			amGplayControl.setButtonSelectImageTexture(texturesMenuGplus.getTextureDetails("menu_gplay_signin_sel"));

			amGplayControl.getItemVisible(0);
			
			amGplayLeaders.setVisible(false);
			amGplayAchieve.setVisible(false);
			
			// - set auto login to false
			bGplayAutoSignIn = false;
			dbSystem.settingNew("gplay_auto_signin", false);
		}
		
		// The sign-in item stays visible in both states.
		amGplayControl.setItemVisible(0, true);

	}

    /**
     * Runs a menu command by id. Returns true when the command is handled and false for any
     * unknown id.
     */
    public Boolean menuAction(int intCommand) {
        int intPreviousPres;

        switch(intCommand){
            case MENU_START:
                OpenMenu();
                break;
            case MENU_PAUSE:
                pauseGame();
                break;
            case MENU_RESUME:
                gameResume();
                break;
            case MENU_QUICK:
                // A quick game labels the player with the localized quick-play text. MENU_PLAYGAME
                // starts without changing strSavedPlayer.
                strSavedPlayer = _context.getResources().getString(R.string.MENU_TEXT_QUICK);
                StartGame(true);
                break;
            case MENU_PLAYGAME:
                StartGame(false);
                break;
            case MENU_FINISH:
                // Leaving from the store first disables it and reloads world 0, then the game is
                // finished.
                if (bInStore) {
                    StoreEnable(false);
                    ResetLevelValues();
                    loadWorld(0, true);
                }
                loopTask.showMessageBlink(MESSAGE_GAMEOVER, 5000);
                bPaused = false;
                removeGameObjects(objGateKeypad);
                GameFinish(true);
                break;
            case MENU_PLAY:
                Intent intentSaved = new Intent(_context, SavedGame.class);
                // Tell the saved game screen whether this is the ad version
                if (_mainActivity.isAdVersion()) {
                    intentSaved.putExtra("ads", 1);
                } else {
                    intentSaved.putExtra("ads", 0);
                }
                // If amazon, tell activity to ask login for Gaming Circle
                if (!_mainActivity.isGplay()) {
                    // The extra is added only for non-Gplay builds. For Gplay builds it is absent
                    // rather than 0.
                    intentSaved.putExtra("amz_gc", 1);
                }

                _mainActivity.startActivityForResult(intentSaved, SUB_ACTIVITY_REQUEST_SAVEDGAME);
                break;
            case MENU_OPTIONS_PRES:
                // Open the president store with the list of presidents
                Intent intentStore = new Intent(_context, StorePresidents.class);
                // The list of president maps goes into the intent as a Serializable extra.
                intentStore.putExtra(".arpreslist", arPresidents);
                _mainActivity.startActivityForResult(intentStore, SUB_ACTIVITY_REQUEST_STOREPRES);
                break;
            case MENU_INSTRUCTIONS:
                DisplayInstructions();
                break;
            case MENU_OPTIONS:
                MenuOptions();
                break;
            case MENU_OPTIONS_GPLUS_SIGNOUT:
                _mainActivity.signOutLeaderNetwork();
                amGplayLeaders.setVisible(false);
                amGplayAchieve.setVisible(false);
                ChangeGplusMenuImage(false);
                break;
            case MENU_BACK:
                // The back command reuses the hardware back-key path. The KeyEvent passed is null.
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
                break;
            case MENU_IAB_STORE:
                showIabStore(true);
                break;
            case MENU_CYCLE_WEAPON:
                setPresidentWeapon(true);
                break;
            case MENU_GPLAY_CONTROL:
                playSound(R.raw.sound_menu_sel);
                if (!_mainActivity.isGplay()) {
                    _mainActivity.showLeaderboards();
                } else {
                    // Sign in if not signed in yet, otherwise sign out
                    if (!_mainActivity.isSignedInToLeaderNetwork()) {
                        // Save GplusAutoSignIn setting
                        bGplayAutoSignIn = true;
                        // The choice is persisted, so onActivityResume signs in again on later
                        // resumes.
                        dbSystem.settingNew("gplay_auto_signin", bGplayAutoSignIn);
                        // Hide the sign-in menu item
                        amGplayControl.setItemVisible(0, false);

                        _mainActivity.signInToLeaderNetwork();
                    } else {
                        _mainActivity.signOutLeaderNetwork();
                        ChangeGplusMenuImage(false);
                    }
                }
                break;
            case MENU_GPLAY_LEADERS:
                playSound(R.raw.sound_menu_sel);
                _mainActivity.showLeaderboards();
                break;
            case MENU_GPLAY_ACHIEVE:
                playSound(R.raw.sound_menu_sel);
                _mainActivity.showAchievements();
                break;
            case MENU_OPTIONS_EFFECT:
                bPlaySounds = ToggleBool(bPlaySounds);
                // Send update to the menu
                amOptions.setCommandIsChecked(intCommand, bPlaySounds);
                break;
            case MENU_OPTIONS_MUSIC:
                if (bPlayMusic) {
                    bPlayMusic = false;
                    stopMusic();
                } else {
                    bPlayMusic = true;
                    playMusic();
                }
                // Send update to the menu
                amOptions.setCommandIsChecked(intCommand, bPlayMusic);
                break;
            case MENU_OPTIONS_BUTTONS_2:
                buttonStyle = 1;
                // All three button-style checks are refreshed together, so exactly one of them
                // shows as checked.
                amOptions.setCommandIsChecked(MENU_OPTIONS_BUTTONS_1, (buttonStyle == 0));
                amOptions.setCommandIsChecked(MENU_OPTIONS_BUTTONS_2, (buttonStyle == 1));
                amOptions.setCommandIsChecked(MENU_OPTIONS_BUTTONS_C, (buttonStyle == 2));
                setButtonType(buttonStyle);
                break;
            case MENU_OPTIONS_BUTTONS_1:
                buttonStyle = 0;
                amOptions.setCommandIsChecked(MENU_OPTIONS_BUTTONS_1, (buttonStyle == 0));
                amOptions.setCommandIsChecked(MENU_OPTIONS_BUTTONS_2, (buttonStyle == 1));
                amOptions.setCommandIsChecked(MENU_OPTIONS_BUTTONS_C, (buttonStyle == 2));
                setButtonType(buttonStyle);
                break;
            case MENU_CONTROL_SAVE:
                // Button editing saved
                buttonEditing = false;
                saveControls();
                ShowMainMenu();
                break;
            case MENU_CONTROL_CANCEL:
                // Tell Button system to go back to original
                buttonEditing = false;
                loadControls();
                ShowMainMenu();
                break;
            case MENU_CONTROL_RESET:
                // Tell Button system to go back to default
                buttonEditing = false;
                buttonStyle = 1;
                setButtonType(buttonStyle);
                ShowMainMenu();
                break;
            case MENU_OPTIONS_BUTTONS_C:
                buttonStyle = 2;
                // Entering custom editing unchecks MENU_OPTIONS_BUTTONS_1 directly. The other two
                // checks still follow buttonStyle.
                amOptions.setCommandIsChecked(MENU_OPTIONS_BUTTONS_1, false);
                amOptions.setCommandIsChecked(MENU_OPTIONS_BUTTONS_2, (buttonStyle == 1));
                amOptions.setCommandIsChecked(MENU_OPTIONS_BUTTONS_C, (buttonStyle == 2));
                loadControls();
                buttonEditing = true;
                // Hide options menu
                amOptions.setVisible(false);
                drawPauseControls(false);
                // The ad is hidden only outside the store. adjScoreboard is cleared along with it.
                if (_mainActivity.isAdVersion() && !bInStore) {
                    adjScoreboard = false;
                    _mainActivity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_HIDE_AD);
                }
                // Display the Button Edit Menu
                amCustomControls.setVisible(true);
                // No longer in the main menu
                bMainMenu = false;
                break;
            case MENU_PRES_BUY:
                // Buy the shown president if it still has a price
                intPreviousPres = findPresMapIdx(intMenuPresident);

                // Only a price containing "$" starts a purchase. An owned skin does nothing here.
                if(arPresidents.get(intPreviousPres).get(".price").contains("$")) {
                    // Skin needs to be purchased, send its IAB sku
                    _mainActivity.sendHandlerEmptyMessage(arPresidents.get(intPreviousPres).get(".iabsku").hashCode());
                }
                break;
            case MENU_PRES_NEXT:
                // Show the next president
                intPreviousPres = findPresMapIdx(intMenuPresident);
                // The index wraps forward past the end. With 4 presidents, index 3 goes to 0 and
                // index 1 goes to 2.
                int intNextPres = (intPreviousPres == (arPresidents.size() - 1) ? 0 : (intPreviousPres + 1));

                // ".preshash" is stored as a string. Integer.valueOf throws NumberFormatException
                // if it is not a whole number.
                intMenuPresident = Integer.valueOf(arPresidents.get(intNextPres).get(".preshash"));

                // Text for the image on president select bar
                if(arPresidents.get(intNextPres).get(".price").contains("$")) {
                    amPresidents.changeItemText(1, "US " + arPresidents.get(intNextPres).get(".price"));
                } else {
                    amPresidents.changeItemText(1, "Selected");
                    intCurrentPresident = intMenuPresident;
                }

                // 5 asks onChangeTextures to rebuild the president sprite from intMenuPresident on
                // the GL thread.
                intChangePresTextures = 5;
                break;
            case MENU_PRES_PREV:
                // Show the previous president
                intPreviousPres = findPresMapIdx(intMenuPresident);
                // The index wraps backward. With 4 presidents, index 0 goes to size 4 minus 1,
                // which is 3, and index 2 goes to 1.
                int intNextPresent = ((intPreviousPres == 0) ? arPresidents.size() : intPreviousPres) - 1;

                intMenuPresident = Integer.valueOf(arPresidents.get(intNextPresent).get(".preshash"));

                // Text for the image on president select bar
                if(arPresidents.get(intNextPresent).get(".price").contains("$")) {
                    amPresidents.changeItemText(1, "US " + arPresidents.get(intNextPresent).get(".price"));
                } else {
                    amPresidents.changeItemText(1, "Selected");
                    intCurrentPresident = intMenuPresident;
                }

                intChangePresTextures = 5;
                break;

            case MENU_NEXTLEVEL: // Move President always forward
                loopTask.setCurrentDirection(1);
                // Casting to int truncates. With WALK_SPEED_PRES at 2, the speed is 3, but at 2.5
                // it would be 3.75, which becomes 3.
                loopTask.setSpeed((int)(WALK_SPEED_PRES * 1.5f));
                objPresident.setAnimationTo(0, HASH_ANIM_WALK, 0);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Does nothing unless a game has started. Otherwise it pauses, silences the alien ship and
     * finishes the game.
     */
    public void pauseGame() {
        if (bGameSarted) {
            bPaused = true;
            playSoundAlienShip(false);
            if (bGameSarted) {
                GameFinish(true);
            } else {
                ShowMainMenu();
            }
            loopTask.hideMessage();
        }
    }

    /**
     * All three dialogs share dialogSavePlayer and editSave. Opening one replaces the references,
     * and each click handler dismisses whatever dialog the field holds at click time.
     */
    private void ShowSaveDialog() {
        dialogSavePlayer = new Dialog(_context);

        dialogSavePlayer.setContentView(R.layout.dialog_savescore);
        dialogSavePlayer.setTitle("Score in Top 10");

        TextView textDialog = (TextView) dialogSavePlayer.findViewById(R.id.textDialog);
        textDialog.setText("Enter your name.");

        editSave = (EditText) dialogSavePlayer.findViewById(R.id.editDialog);

        // Only a non-blank previous name is prefilled.
        if (strPlayer != null && strPlayer.trim().length() > 0) {
            editSave.setText(strPlayer);
        }

        View btnOk = dialogSavePlayer.findViewById(R.id.btnDialogSave);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonSave();
                dialogSavePlayer.dismiss();
            }
        });

        View btnCancel = dialogSavePlayer.findViewById(R.id.btnDialogCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSavePlayer.dismiss();
            }
        });

        dialogSavePlayer.show();
    }

    /**
     * Game over: the sign blinks while the game ends behind it, and the handler opens the
     * save-score dialog on the UI thread.
     */
    private void ShowHighScoreInput() {
        loopTask.showMessageBlink(MESSAGE_GAMEOVER, 5000);
        bPaused = false;
        GameFinish(true);
        handler.sendEmptyMessage(HANDLER_SHOW_SAVE_DIAGLOG);
    }

    /**
     * Stores the name typed in the save dialog with the game score and level, in the high-score
     * table of the game type. A blank name stores nothing.
     */
    private void SaveHighScore() {
        String strName = editSave.getText().toString().trim();
        if (strName.length() == 0) {
            return;
        }
        dbMgr.createHighScoreEntry(strName, intScoreGame, intStartLevel,
                gameType == GAMETYPE_SELF ? DatabaseMgr.DATABASE_TABLE_SAVESELF : DatabaseMgr.DATABASE_TABLE_SAVEDC);
    }

    private void ShowCheatDialog() {
        dialogSavePlayer = new Dialog(_context);

        dialogSavePlayer.setContentView(R.layout.dialog_savescore);
        dialogSavePlayer.setTitle("Cheat Code");

        TextView textDialog = (TextView) dialogSavePlayer.findViewById(R.id.textDialog);
        textDialog.setText("Enter Code.");

        editSave = (EditText) dialogSavePlayer.findViewById(R.id.editDialog);

        View btnOk = dialogSavePlayer.findViewById(R.id.btnDialogSave);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonCheat();
                dialogSavePlayer.dismiss();
            }
        });

        View btnCancel = dialogSavePlayer.findViewById(R.id.btnDialogCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSavePlayer.dismiss();
            }
        });

        dialogSavePlayer.show();
    }

    private void ShowLevelDialog() {
        dialogSavePlayer = new Dialog(_context);

        dialogSavePlayer.setContentView(R.layout.dialog_savescore);
        dialogSavePlayer.setTitle("Play Level Entered");

        TextView textDialog = (TextView) dialogSavePlayer.findViewById(R.id.textDialog);
        // This is prompt text only. Nothing here limits the entered value.
        textDialog.setText("Enter a Level: 1-99");

        editSave = (EditText) dialogSavePlayer.findViewById(R.id.editDialog);

        View btnOk = dialogSavePlayer.findViewById(R.id.btnDialogSave);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonLevel();
                dialogSavePlayer.dismiss();
            }
        });

        View btnCancel = dialogSavePlayer.findViewById(R.id.btnDialogCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSavePlayer.dismiss();
            }
        });

        dialogSavePlayer.show();
    }

    @Override
    public void menuSelect(AnimatedMenuGL menu, int index) {
        playSound(R.raw.sound_menu_sel);
        menuAction(menu.getMenuCommand(index));
    }

    @Override
    public void onActivityPause() {
        // Before the store sprite exists, an activity pause is ignored and onPause is not called.
        if (spriteIabWindow == null) {
            return;
        }
        // Keep running while the in-app store window is shown
        if (spriteIabWindow.getVisible(0)) {
            return;
        }
        onPause();
    }

    @Override
    public void onActivityResume() {
        boolean bIabVisible = spriteIabWindow != null ? spriteIabWindow.getVisible(0) : false;

        // Restore the leader network sign-in state from the settings
        if (dbSystem != null && !bIabVisible) {
            if (dbSystem.settingFindBoolean("gplay_auto_signin")) {
                if (!_mainActivity.isSignedInToLeaderNetwork()) {
                    _mainActivity.signInToLeaderNetwork();
                }
            } else if (_mainActivity.isSignedInToLeaderNetwork()) {
                _mainActivity.signOutLeaderNetwork();
            }
        }
        onResume();
    }

    @Override
    public void onActivityDestroy() {
        onDestroy();
    }

    @Override
    public void onInitSplashObjects() {
        initSplashObjects();
        // -16777216 is 0xFF000000 as a signed int. The splash is drawn alone on layer 1.
        setGlClearColor(new RendererGLSV.DrawCall.RGBA(-16777216));
        addCanvasObject(spriteSplash, 1);
        setPaintFillColor(-16777216);
        // Only layer 1, the splash, is painted until initialization finishes.
        setPaintLayerRange(1, 1);
    }

    @Override
    public void onPostInitObjects() {
        // On out of memory, bInitialized stays false. Logic and painting return early from then
        // on.
        if (bOutOfMemory) {
            _mainActivity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_OUT_OF_MEMORY);
            return;
        }
        setPaintFillColor(0);
        setCanvasObjectsToPaintLayer();
        // Game layers 2 to 39 replace the splash layer range.
        setPaintLayerRange(2, 39);
        bInitialized = true;
        setDisplayingSplash(false);
        setGlClearColor(new RendererGLSV.DrawCall.RGBA(-16777216));
        // Auto sign-in uses the flag as it stands at this point.
        if (bGplayAutoSignIn) {
            _mainActivity.signInToLeaderNetwork();
        }
        ShowMainMenu();
        Log.d("AlienPres", "Dups; onPostInitObjects, Time: " + String.valueOf(System.currentTimeMillis()));
        // This is only a hint to the runtime after the large load. It does not force collection.
        System.gc();
        ViewAbstract.logHeap("AlienPres-onPostInit");
    }

    @Override
    public void onInitObjects() {
        if (!initializeObjects()) {
            bOutOfMemory = true;
        }
    }

    @Override
    public void onSetScreenSize(int width, int height) {
        SetScreenSize(width, height);
    }

    @Override
    public void onDeltaLogic(long deltaTime) {
        if (bOutOfMemory) {
            return;
        }
        // -1 means no president is set, so game logic is skipped.
        if (intCurrentPresident == -1) {
            return;
        }
        calculateLogic();
    }

    @Override
    public void onPaintScreen(Canvas canvas, int layer) {
        if (bOutOfMemory) {
            return;
        }
        paintObjects(canvas, layer);
    }

    @Override
    public boolean onKeyEventDown(int keyCode, KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    @Override
    public void onTouchEventDown(int pointerId, int x, int y) {
        pointerPressed(pointerId, x, y);
    }

    @Override
    public void onTouchEventMove(int pointerId, int x, int y) {
        pointerDragged(pointerId, x, y);
    }

    @Override
    public void onTouchEventUp(int pointerId, int x, int y) {
        pointerReleased(pointerId, x, y);
    }

    @Override
    public void onTouchEventSwipe(int xPixels, int yPixels, int timeInMillis) {
        onTouchSwipe(xPixels, yPixels, timeInMillis);
    }

    @Override
    public void setTouchEventCount(int touchCount) {
        setTouchCount(touchCount);
    }

    @Override
    public void onControllerEventButton(int btnId, int action) {
        onControllerButton(btnId, action);
    }

    @Override
    public void onControllerEventJoyStick(float axisX, float axisY) {
        onControllerJoyStick(axisX, axisY);
    }

    @Override
    public void onUpdateLeaderNetworkStatus(boolean bSignedIn) {
        ChangeGplusMenuImage(bSignedIn);
    }

    @Override
    public void onInitTextures(GL10 gl) {
        _mainView.setGlDepthTest(false);
    }

    @Override
    public void onChangeTextures(GL10 gl) {
        // World textures are reloaded only when requested, before the president check.
        if (bChangeWorldTextures) {
            loadWorld(gl);
        }

        // Only reload the president when a skin change was requested (2 or 5)
        int intChangeMode = intChangePresTextures;
        if (intChangeMode != 2 && intChangeMode != 5) {
            // Outside a president rebuild, the explosion textures are refreshed only while it has
            // items.
            if (objNukeExplosion != null && objNukeExplosion.getCurrentItemsCount() > 0) {
                objNukeExplosion.onChangeTextures(gl);
            }
            return;
        }

        // While the field is 3, repeated calls take the early return and do not start a second
        // rebuild. It is cleared to 0 only after the new sprite is on the canvas.
        intChangePresTextures = 3;
        objPresident.setPauseAnimation(true, false);

        // Keep the state of the old president sprite
        int dynamicValueInt = objPresident.getDynamicValueInt(0, DynamicValueStorage.HASH_CODE_MISC);
        float scaleDraw = objPresident.getScaleDraw(0);
        boolean visible = objPresident.getVisible(0);

        objPresident.removePlacementAll();
        // The sprite is taken off the canvas before its resources are recycled, so it is never
        // painted from released textures.
        removeCanvasObject(objPresident);
        objPresident.recycleResources();

        // 5 shows the president chosen in the menu
        initializePresidentsObjects(intChangeMode == 5 ? intMenuPresident : intCurrentPresident);
        objPresident.onInitTextures(gl);
        System.gc();

        objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, dynamicValueInt);
        objPresident.setScaleDrawItem(0, scaleDraw);
        objPresident.setVisible(0, visible);
        // The rebuilt president goes back on layer 44, with the state saved above restored first.
        addCanvasObject(objPresident, 44);
        intChangePresTextures = 0;
    }

    @Override
    public void onPostInitTextures() {
        initObjectsUsingTextureManager();
    }


	public void onStart() {}
	public boolean onGetIsAnimationComplete(int id) {return false;}
	public void onSetCanvasLayerDefault(int id){}
	public int onGetCanvasLayerDefault() { return 0; }
	public void onInitSplashTextures(GL10 gl){};	
	public void  onPaintSplashScreen(Canvas canvas){}
	
	public Dialog onCreateDialog(int id) {
		
		
		return null;
		
	}
	
	public ArrayList<DrawCall> onGetDrawCalls() {
		
		//Layer for Text Tips
		if(intStartLevel == 1){
			// Keeps the tip text's z just below the boxes' and barrels' z, so it follows them as
			// they move.
			tbPlayTipsBbtn.setZpos(0, objMiscBoxes.getZpos(0) - 0.03f);
			tbPlayTipsBbtn.setZpos(1, objMiscBarrels.getZpos(0) - 0.03f);
		}
		
		
		// One-shot flag, cleared here so each request adds the shake draw call only once.
		if(getShakeCall == true){
			
			getShakeCall = false;
			
			drawCalls.add(_drawShake);


		}
		
		
		// The fade uses alpha = value / 225 and drops 3 per frame. From 225 it lasts seven frames,
		// and the last one is drawn at 204 / 225 before the reset to 0. While it runs, no message
		// text is drawn.
		if(_fWorldFade > 0){
					
			_fWorldFade = _fWorldFade - 3f;
			
			_drawCallFade.rbga = new RGBA(0f, 0f, 0f, _fWorldFade/225f);
			
			if(_fWorldFade < 205){
				_fWorldFade = 0;
			}
			
			drawCalls.add(_drawCallFade);
			
		}
		else if(spriteMessages.getVisible(0) == true && bInStore == false){
			
			//Level Number
			_drawCallMessage.textAlign = Paint.Align.CENTER;
			_drawCallMessage.textSize = ConvertToScaleGameObjUpToHD(36);
			
			_drawCallMessage.Xpos = spriteMessages.getXpos(0) + (spriteMessages.getWidth(0) * 1.30f);
			_drawCallMessage.Ypos = spriteMessages.getYpos(0) - (spriteMessages.getHeight(0) * .33f);
			// The level number is drawn twice at the same spot, first at size 35 and then at 32 in
			// another colour. The larger copy shows as a border round the smaller one.
			_drawCallMessage.text = ": " + String.valueOf(intStartLevel);
			
			_drawCallMessage.textSize = ConvertToScaleGameObjUpToHD(35);
			_drawCallMessage.rbga = new RGBA(Color.parseColor("#ff95301F"));
			
			// Each add builds a new DrawCall from the shared template, which is then changed for
			// the next add.
			drawCalls.add(new DrawCall(_drawCallMessage));
			
			_drawCallMessage.textSize = ConvertToScaleGameObjUpToHD(32);
			_drawCallMessage.rbga = new RGBA(Color.parseColor("#FFFFFF00"));
			
			drawCalls.add(new DrawCall(_drawCallMessage));
			
			
		}
		else if(loopTask.getMessage() > 3 && spriteMessages.getVisible(loopTask.getMessage() - 1) == true){
			
			//Shelter award and other counters next to the current message
			
			_drawCallMessage.textAlign = Paint.Align.LEFT;
			_drawCallMessage.textSize = ConvertToScaleGameObjUpToHD(22);
			_drawCallMessage.rbga = new RGBA(Color.parseColor("#ff00ffff"));
			
			_drawCallMessage.Xpos = spriteMessages.getXpos(loopTask.getMessage() - 1 ) + (spriteMessages.getWidth(loopTask.getMessage() - 1) * 1.15f);
			_drawCallMessage.Ypos = spriteMessages.getYpos(loopTask.getMessage() - 1 );
			_drawCallMessage.text = "x" + String.valueOf(intShelterAwardValue);
			
			drawCalls.add(new DrawCall(_drawCallMessage));
			
			// The second counter is skipped when it is zero.
			if(intShelterOtherValue > 0){
				_drawCallMessage.Xpos = spriteMessages.getXpos(loopTask.getMessage() - 1 ) + (spriteMessages.getWidth(loopTask.getMessage() - 1 ) * 3.30f);
				_drawCallMessage.Ypos = spriteMessages.getYpos(loopTask.getMessage() - 1 );
				_drawCallMessage.text = "x" + String.valueOf(intShelterOtherValue);
			
				drawCalls.add(new DrawCall(_drawCallMessage));
			
			}
			
		}
		else if(objGateKeypad.getVisible(0) == true && objGateKeypad.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0) > 0){
			
			//Gate keypad value
			DrawCall _drawCallDialog =  new DrawCall();
			_drawCallDialog.rbga = new RGBA(Color.parseColor("#FF484C4B"));
			_drawCallDialog.textSize = ConvertToScaleGameObjUpToHD(23);
			_drawCallDialog.textAlign = Paint.Align.CENTER;
			_drawCallDialog.text = String.valueOf(objGateKeypad.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0));
			
			_drawCallDialog.Xpos = objGateKeypad.getXpos(0) + (objGateKeypad.getWidth()/2);
			_drawCallDialog.Ypos = objGateKeypad.getYpos(0) + (objGateKeypad.getHeight() * .009f);
			_drawCallDialog.Zpos = objGateKeypad.getZpos(0) - .01f;
			
			drawCalls.add(_drawCallDialog);
			
		}
        
        if(isDebuggable == true){
            DrawCall drawCallPaint = new DrawCall();
            
            drawCallPaint.rbga = new RGBA(Color.parseColor("#ff00ffff"));
            drawCallPaint.textSize = ConvertToScaleGameObjUpToHD(20);
            drawCallPaint.textAlign = Paint.Align.LEFT;
            drawCallPaint.text = id0;
            drawCallPaint.Xpos = 50f;
            drawCallPaint.Ypos = (screenHeight * .35f) + (paintHeading.getFontSpacing() * 0);
            drawCallPaint.Zpos = -0.01f;
            
            DrawCall drawCallPaint1 = new DrawCall();
            
            drawCallPaint1.rbga = new RGBA(Color.parseColor("#ff00ffff"));
            drawCallPaint1.textSize = ConvertToScaleGameObjUpToHD(20);
            drawCallPaint1.textAlign = Paint.Align.LEFT;
            drawCallPaint1.text = id1;
            drawCallPaint1.Xpos = 50f;
            drawCallPaint1.Ypos = (screenHeight * .35f) + (paintHeading.getFontSpacing() * 1);
            drawCallPaint1.Zpos = -0.01f;
            
            drawCalls.add(drawCallPaint);
            drawCalls.add(drawCallPaint1);
        }
		
		// This is the same list every frame. onClearObjectDrawCalls must empty it between frames
		// or entries pile up.
		return drawCalls;
		
	}
	
	
	public void onDeltaDraw(long deltaTime) {


	}
	
	public void onSetDefaultSkin(int hash) {


	}
	
	public void onDrawObjectLayers(Canvas canvas, int id) {


	}
	
	public void onDrawObjectSetLayers(Canvas canvas, int id) {
		
		
		if(bOutOfMemory == true){
			return;
		}
		
		
		// Objects lower on screen get a smaller z. With a screen height of 1000, y = 250 gives
		// 0.75 and y = 1000 gives 0.
		objPresident.setZpos(0, 1 - (objPresident.getYpos(0) / screenHeight));
		
	}
	
	
	private ArrayList<Double> makeVectorArray(float[] values) {

		ArrayList<Double> _vec = new ArrayList<Double>();
		
		for(int i = 0;i < values.length;i++){
			_vec.add(new Double(values[i]));
		}
		
		return _vec;
		
	}


	/**
	 * Returns x, y offsets around the origin, one pair per body. Each angle is jittered by up to
	 * an eighth of the step either side; for 8 bodies the step is about 0.785 and the jitter about
	 * ±0.098. Zero bodies gives an empty list.
	 */
	private ArrayList<Float> makeShape( float x, float y, int bodies, double randomized, double scale ){
		// returns an array describing vertices position in this form x1, y1, x2, y2, x3, y3, ....
		//where x1, y1 is the actual position for a particular point
		//basically it's vertices of a random shape
		
		//model parameters
		double max = 6.283185307179586d;
		double alph = max / bodies; // alpha, or angle between this body part and the next
		ArrayList<Float> angles = new ArrayList<Float>();
		
		for(int i = 0;i < bodies; i++){
			
			double theta = ( i * alph ) + ( (random.nextDouble() - 0.5) * alph * 0.25 );
			// Radius is uniform from randomized up to scale.
			double _radius = (random.nextDouble() * (scale - randomized)) + randomized;
			
			double x1 = Math.cos(theta) * _radius;
			double y1 = Math.sin(theta) * _radius;
			
			angles.add((float)x1);
			angles.add((float)y1);
			
		}
		
		return angles;
		
		
	}
	
	/**
	 * Points are offsets from the origin, starting at a random angle.
	 */
	private ArrayList<Float> makeShapeVertices(float x, float y, int n, float irregularity, float spikyness, float radius ){
		//Vertices of a random polygon around the origin as x1, y1, x2, y2, ...
		
		ArrayList<Float> points = new ArrayList<Float>();
		
		//generate the angle steps
		
		ArrayList<Float> angleSteps = randomizeShapeAngles(n, (float) ( irregularity * (6.283185307179586d / n) ) );
		
		//now generate radius for each steps
		
		//variance of the radius
		float radVariance = spikyness * radius;
		double angle = random.nextFloat() * 6.283185307179586d;
		
		for( int i = 0; i < n; i++ ){
			//slightly randomize the radius
			float r = clipShape(((float)random.nextGaussian() * (float)Math.sqrt( radVariance )) + radius, 0f, 2f * radius);
			
			float x1 = (float)( r * Math.cos(angle) );
			float y1 = (float)( r * Math.sin(angle) );
			
			points.add(x1);
			points.add(y1);
			
			angle += angleSteps.get(i);
			
		}
		
		return points;


	}
	
	/**
	 * Clamps x into min..max. If min is above max, the result is max.
	 */
	private float clipShape(float x, float min, float max) {
		return Math.min(max, Math.max(x, min));
	}
	
	
	/**
	 * Returns n angle steps scaled so that they add up to one full turn.
	 */
	private ArrayList<Float> randomizeShapeAngles(int n, float irregularity ) {

		//generates the divisions on the circle
		
		ArrayList<Float> randVector = new ArrayList<Float>();
		
		//running sum of the angles
		float angleSum = 0f;
		//generate n angles per steps
		double min = (6.283185307179586d / n) - irregularity;
		double max = (6.283185307179586d / n) + irregularity;
		
		//the resulting angle
		double angle = 0;
		
		for(int i = 0; i < n; i++) {
			//incorporate irregularity and random noise
			angle = min + (random.nextFloat() * (max - min));
			
			//store the values
			randVector.add((float)angle);
			angleSum = (float)(angleSum + angle);
		}
		
		//normalize to the full circle
		
		float s = (float)( angleSum / (2 * Math.PI) );
		for(int i = 0; i < n; i++) {
		
			randVector.set( i, randVector.get(i) / s );
		
		}
		
		
		return randVector;

	}
	

	public float onSetZorder(int Category) {


		if( intStartLevel == 1){
			tbPlayTipsBbtn.setZpos(0, objMiscBoxes.getZpos(0) - 0.05f);
			tbPlayTipsBbtn.setZpos(1, objMiscBarrels.getZpos(0) - 0.05f);
		}
		
		
		return 0;
		
	}
	
	public float onGetZorder(int Category) {


		return 0;
		
	}
	
	public void onDrawCalls(){


	}
	
	
	public void onClearObjectDrawCalls() {


		// Empties the list that onGetDrawCalls appends to and returns.
		drawCalls.clear();
		
	}
	
	public void onDrawObjectLayersItem(Canvas canvas, int id) {


	}
	
	public void onDrawObjectSetLayersItem(Canvas canvas, int id) {


	}
	
	public int onSpawnSpriteItem(float x, float y, float z, int index) {


		return 0;
		
	}

	public ArrayList<Integer> onSpawnSpriteItems( float x, float y, float z, int intNum) {


		return null;

	}
	
	public ArrayList<Integer> onSpawnSpriteItems( float x, float y, float z, int intNum, EmitBuffer emit) {


		return null;

	}
	
	public void onRemoveCanvasPlacementAll(){


	}
	
	public void onRemoveCanvasPlacement(int i){


	}
	
	private boolean SetBool(boolean TF) {
		
		if(TF == true){
			return true;
		}
		
		return false;
	}
	
	private boolean ToggleBool(boolean TF) {
		
		if(TF == true){
			return false;
		}
		
		return true;
	}
	
	/**
	 * Both r1 and r2 are evaluated before the call, unlike the ?: operator.
	 */
	public static<T> T iif(boolean condition, T r1, T r2)
	{
		if (condition){
			return r1;
		}
		else
		{
			return r2;
		}
	}
	
	public void onPostInitSplashTextures(){


	}

	private void setObjectsDropFrame(boolean bDropFrame){


	}
	
	private void setSceneDisplayBoard(){


	}
	
	public void onPostChangeTextures(){


	}
	
	public int getScreenWidth() {
		
		
		return screenWidth;
		
	}

	public int getScreenHeight() {
		
		
		return screenHeight;
		
	}
	
	public void onMessageHandler(Message m) {


		if(m.what == ActivityAbstract.HANDLER_MESSAGE_INTERSTITIAL_CLOSED){
			
			Log.d("AlienPres", "Returned from InterAd");
			
			// A close event with no ad marked as showing is ignored, so a game is never started
			// twice.
			if(bShowingInterstitialAd == false){


				return;
				
			}
			
			Log.d("AlienPres", "Setting InterAd to False");
			
			bShowingInterstitialAd = false;
			
			//Continue with the next level of a saved game, otherwise start a new game
			
			if(intStartLevel > 1 && strSavedPlayer.compareToIgnoreCase(_context.getResources().getString(R.string.MENU_TEXT_QUICK)) != 0){
				
				GameNextLevelNow();
				
			}
			else{
				StartGameNow(null);
			}
			
			
		}
		else if(m.what == -592286778){
			
			//Rewarded ad
			intScoreMoney += 1000;
			
			playSound(R.raw.sound_money);
			
			_mainActivity.toastMessage.Show(0, "Rewarded Ad ( $1000 in game cash Awarded! )", 0f, 0);
			
			SaveLastLevelData();
			
		}
		else if(m.what == -592286530){
			
			
			intScoreMoney += 6000;
			
			playSound(R.raw.sound_money);
			
			SaveLastLevelData();
			
		}
		else if(m.what == -1181026176){
			
			
			intScoreMoney += 12000;
			
			playSound(R.raw.sound_money);
			
			SaveLastLevelData();
			
		}
		else{
			
			Resources res = _context.getResources();
			
			//Purchase messages carry the president's sku hash times 2 or 3
			for(int i = 0; i < arPresidents.size(); i++){
				
				if(m.what == arPresidents.get(i).get(".iabsku").hashCode() * 2 || m.what == arPresidents.get(i).get(".iabsku").hashCode() * 3){
					
					// A misc reset sets the price back to $0.99 and skips the purchase effects.
					if(_mainActivity.isMiscReset() == true){
						
						arPresidents.get(i).put(".price", "$0.99");
						
					}
					else if(bInitialized == true){
						
						
						// The price is replaced only while it still shows a $ amount, so a repeat
						// message does not reset the menu text.
						if(arPresidents.get(i).get(".price").contains("$") == true){
							
							arPresidents.get(i).put(".price", res.getString(R.string.TEXT_PURCHASED));
							amPresidents.changeItemText(1, findPresMenuText(intMenuPresident, "Selected"));
						
						}
						
						// Only the times-2 message also makes this president current.
						// intChangePresTextures = 2 requests the texture swap.
						if(m.what == arPresidents.get(i).get(".iabsku").hashCode() * 2){
							
							intCurrentPresident = Integer.valueOf(arPresidents.get(i).get(".preshash"));
							intChangePresTextures = 2;
							
						}
						
					}
					else{
						
						// Before initialization the president is only marked purchased, because
						// the menu may not exist yet.
						arPresidents.get(i).put(".price", res.getString(R.string.TEXT_PURCHASED));
						
					}
					
					return;
					
				}
				
				
			}
			
			//Runs delegate method to MainActivity ( passing the same message )
			_mainActivity.onMessageHandler(m);
			
		}
		
		
	}


	class LoopTask
        {
                int intCurrentStepDelta = 0;

                private boolean bMovement = false;
                /**
                 * The speed is copied from WALK_SPEED_PRES when LoopTask is built. Later changes
                 * to that field do not reach it.
                 */
                private float fSpeedFactor = WALK_SPEED_PRES, fSteps = 0;

                int intMessageCounter = -1, intMessage = 0;
                int intMessageBlinkCnt = 0; //keeps track of the duration the message is blinking at [variable]
                boolean bMessageBlink = false, bMessageBlinkState = false; //blink control, on or off?
                
                int intCurrentDirection = 0;
                
                public LoopTask(  )
                {
                        
                }
                
                public void setCurrentDirection( int intCurrentDirection )
                {
                	setCurrentDirection( intCurrentDirection, false, true, false );
                }
                
                public void setCurrentDirection( int intCurrentDirection, boolean bUpdateSprites, boolean bUpdateSteps, boolean bKeepIdle )
                {
                	this.intCurrentDirection = intCurrentDirection;
                	
                	// Only 0, 1 and -1 act. Any other value is stored but changes nothing else.
                	if( intCurrentDirection == 0 )
                	{
                		//if we are going to stop, go to idle
                        setSpeed(0);
                        objPresCheck.setSpeed(0, 0.0f);
                        
                        // Speed is still zeroed when dead, but the death animation is left
                        // untouched.
                        if( intPresHealth <= 0 ) //if we are dead, return
                                return;

                        //check if we are running or not, already set, if so, go back to idle
                        if( objPresident.isAnimationIdle() == true && bKeepIdle == false )
                        {
                                objPresident.setAnimationTo( 0, 0, HASH_ANIM_IDLE );
                        }else if( objPresident.getCurrentAnimation(0) == HASH_ANIM_WALK ||
                                        objPresident.getCurrentAnimation(0) == HASH_ANIM_RUN )
                        {
                                // A walk or run is passed the idle hash in a different argument
                                // position than the other two branches.
                                objPresident.setAnimationTo( 0, HASH_ANIM_IDLE, 0 );
                        }else{
                                objPresident.setAnimationTo( 0, 0, HASH_ANIM_IDLE );
                        }
                	}else if( intCurrentDirection == 1 )
                	{
                		//right
                		setPresidentDirectionX(2 );
                	}else if( intCurrentDirection == -1 )
                	{
                		//left
                		setPresidentDirectionX(1 );
                	}
                }
                
                public int getCurrentDirection()
                {
                	return this.intCurrentDirection;
                }
                
                private void setMessageVisble( int intMessage, boolean bVisible )
                {
                        // Only indices 0 to 5 and 7 are hidden here. Index 6 keeps whatever
                        // visibility it had.
                        for( int i = 0;i < 6 ;i++)
                        {
                                spriteMessages.setVisible(i, false );
                        }
                        
                        spriteMessages.setVisible(7, false );
                        
                        // Message 0 only hides the sprites. Message n shows sprite index n - 1.
                        if( intMessage == MESSAGE_NONE )
                                return;

                        //make it visible
                        spriteMessages.setVisible(intMessage - 1, (bVisible == true ? true : false));

                        //if we have a shelter display, need to be moved to the shelter
                        if( intMessage > 3 )
                        {
                                // Messages above 3 sit a fifth of the shelter width left of the
                                // shelter, for example x 500 and width 100 give 480.
                                spriteMessages.setXpos( intMessage - 1, intCurrentShelterXpos - spriteShelters.getWidth() / 5 );
                        }

                        if( intMessage == MESSAGE_READY )
                        {
                                //message 1 also shows the sprite at index 7
                        	spriteMessages.setVisible( 7, (bVisible == true ? true : false));
                        }
                }
                
                /**
                 * shows the message for duration
                 *
                 * @param intMessage
                 * @param intMessageCount
                 */
                public void showMessage( int intMessage, int intMessageCount )
                {
                        // A count of 0 or less shows the message but hides it again on the next
                        // run tick that is not paused.
                        this.intMessageCounter = intMessageCount;
                        this.intMessage = intMessage;
                        this.bMessageBlink = false;
                        this.bMessageBlinkState = false;

                        setMessageVisble( intMessage, true );
                }
                
                public void showMessageBlink( int intMessage, int intBlinkCount )
                {
                        this.intMessageCounter = intBlinkCount;
                        this.intMessage = intMessage;
                        this.bMessageBlink = true;
                        this.bMessageBlinkState = false;
                        this.intMessageBlinkCnt = 0;

                        setMessageVisble( intMessage, true );
                }

                /**
                 * Unlike setMessageVisble, this hides every item the sprite holds, not a fixed set
                 * of indices.
                 */
                public void hideMessage()
                {
                        //loop through all and hide
                        for( int i = 0;i < spriteMessages.getCurrentItemsCount() ;i++)
                        {
                                spriteMessages.setVisible(i, false );
                        }

                        //reset counter and message
                        this.intMessageCounter = 0;
                        this.intMessage = 0;
                        this.intMessageBlinkCnt = 0;
                        //set blink state to false
                        this.bMessageBlink = false;
                        this.bMessageBlinkState = false;
                }

                /**
                 * 
                 * @return number of milliseconds left
                 */
                public int getMessageCounter()
                {
                        return this.intMessageCounter;
                }

                public int getMessage()
                {
                        return this.intMessage;
                }

                public void setMessage( int intMessage )
                {
                        this.intMessage = intMessage;
                }
                
                public void resetMovement( float fSpeed )
                {
                        // A negative speed is ignored and leaves speed, steps and the movement
                        // flag as they were.
                        if( fSpeed < 0 )
                                return;
                        this.fSpeedFactor = fSpeed;
                        this.fSteps = 0.0f;
                        this.bMovement = true;
                }
                
                /**
                 * this will force the game to stop any movement changes
                 */
                public void stopMovement()
                {
                        // Unlike setSpeed(0), this also clears the movement flag and the steps.
                        this.fSpeedFactor = 0.0f;
                        this.fSteps = 0.0f;

                        this.bMovement = false;
                }
                
                public boolean isMovement()
                {
                        return this.bMovement;
                }
                
                public void adjustSpeed( float fSpeed )
                {
                        this.fSpeedFactor += fSpeed;
                }

                public void setSpeed( float fSpeed )
                {
                        this.fSpeedFactor = fSpeed;
                }

                public float getCurrentSpeed()
                {
                        return this.fSpeedFactor;
                }

                public void run(  )
                {
                        

                        //do we have any messages?
                        if( tbRadioComm.getCurrentItemsCount() > 0 )
                                return;

                        // The counter drops by 33 on each run call, so a count of 3000 stays
                        // positive for 91 calls. A count of 0 or less goes straight to the timeout
                        // branch. The counter can end below zero, for example 20 becomes -13.
                        if( intMessageCounter > 0 )
                        {
                                //if we have a message, let's show it
                                intMessageCounter -= 33;

                                
                                if( this.bMessageBlink == true )
                                {
                                        intMessageBlinkCnt += 33;

                                        // The blink state flips only after the count passes 600,
                                        // which is the 19th call (19 × 33 = 627), and the count
                                        // then restarts from 0.
                                        if( intMessageBlinkCnt > MESSAGE_BLINK_DELTA )
                                        {
                                                intMessageBlinkCnt = 0;
                                                //toggle the current state
                                                if( bMessageBlinkState == true )
                                                {
                                                        bMessageBlinkState = false;
                                                }else{
                                                        bMessageBlinkState = true;
                                                }
                                        }
                                }

                                //show the message, but always compare to the message instance
                                setMessageVisble( intMessage, !bMessageBlinkState );

                                // This fires at most once per flag set: dynamic value 109399814 is
                                // cleared before the shake, so later ticks under 2500 fail the
                                // check.
                                if( intMessage == MESSAGE_GAMEOVER && intMessageCounter < 2500 && intChangePresTextures == 0 &&
                                				objPresident.getDynamicValueBool( 109399814, 0 ) == true )
                                {
                                	objPresident.setDynamicValue( 109399814, 0, false );
                                	screenShake( 0, 1, 4 );
                                }
                        }else{

                                //timeout of message, show what or do what represents the message
                                if( intMessage == MESSAGE_GAMEOVER )
                                {
                                        //hide the message
                                        hideMessage();
                                }else if( intMessage == MESSAGE_READY )
                                {
                                        hideMessage();
                                }else if( intMessage == MESSAGE_LEVEL_COMPLETE )
                                {
                                	hideMessage();
                                	
                                	//only enter the store if we are not already in it
                                	if( bInStore == false )
                                	{
	                                	// The store is enabled before world 9 loads, and the stats
	                                	// board is drawn last. The bInStore check keeps a repeated
	                                	// message 2 from reloading it.
	                                	StoreEnable( true );
	                                	//load the store
	                                	loadWorld( 9, false );
	                                	
	                                	DisplayBoardPlayerStats();
                                	}
                                }else if( intMessage != MESSAGE_NONE )
                                {
                                        //hide any other message
                                        hideMessage();
                                }
                        }

                }
                
        }
        
        /**
         * This sorts in ascending order of the key's value. A map lacking the key, or holding null
         * for it, makes compare throw a NullPointerException.
         */
        class MapComparator implements Comparator<Map<String, Long>> 
        { 
        		private final String key; 

        		public MapComparator(String key) 
        		{ 
        				this.key = key; 
        		}
        		
        		@Override
        		public int compare( Map<String, Long> first, Map<String, Long> second ) 
        		{ 
        				Long firstValue = first.get(key); 
        				Long secondValue = second.get(key);
        				
        				return firstValue.compareTo( secondValue ); 
        		} 
        }

}
