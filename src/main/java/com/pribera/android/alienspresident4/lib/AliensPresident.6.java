package com.pribera.android.alienspresident4.lib;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.pribera.android.games.lib.abstracts.ActivityAbstract;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.elements.SpriteTextureManager;
import com.pribera.android.games.lib.misc.RendererGLSV;
import com.pribera.android.games.lib.misc.TextBoard;

/**
 * Builds the game's world sprites, messages, score bar, gun table and in-app store, and receives
 * menu events from AnimatedMenuGL.
 */
public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL {
  
	//{ Main class/Handlers pointers
	Context _context;
  ActivityAbstract _mainActivity;
  //}
  
	//{ Global Vars Type 1:Sprites 2:Managers 3:Text
	SpriteAnimatedSkeletal spriteShelters;
	SpriteAnimatedPhysics spriteMessages;
	SpriteTextureManager texturesStore;
	SpriteTextureManager texturesCommon;
	
  SpriteAnimatedSkeletal objPresident;
  SpriteStatic objWalkway;
  SpriteStatic objGunShowTable;
  
  public int SHELTER_TOP;
  public int WALKWAY_TOP;
  public int PRES_TOP;
  int intPresXpos;
  int intPresYpos;
  int intPresFacing;
  
  public float ALIEN_SHIP_FIRE_SPEED_X = 2.0f;
  public float ALIEN_SHIP_FIRE_SPEED_Y = 2.0f;
  public int ALIEN_YRANGE_MAX = 110;
  public int ALIEN_YPOS_STEP = 10;
  public float WALK_SPEED_PRES = 2.0f;
  public float WALK_SPEED_PRES_ADJ = 1.0f;
  public float WALK_SPEED_ALIEN_DEFAULT = 1.0f;
  
  float _fScaleGameObjectFraction = 1.0f;
  int intCurrentShelterXpos = 0;
  
	SpriteStatic objScoreLevel;
	SpriteStatic objScoreHealth;
	SpriteStatic objScoreAmmo;
	SpriteStatic objScoreMoney;
	SpriteStatic objScoreKills;
	
	SpriteStatic objBuyFirstAid;
  SpriteStatic objBuyShotGun;
  SpriteStatic objBuyAmmoShotGun;
  SpriteStatic objBuyAmmoHandGun;
  SpriteStatic objBuyM16;
  SpriteStatic objBuyAmmoM16;
  SpriteStatic objBuyMiniGun;
  SpriteStatic objBuyAmmoMiniGun;
  SpriteStatic objBuyRpg;
  SpriteStatic objBuyAmmoRpg;
  
  TextBoard textScores;
  
  //{ Menu Global pointers
  AnimatedMenuGL amGplayControl;
  AnimatedMenuGL amGplayLeaders;
  AnimatedMenuGL amGplayAchieve;
  
  SpriteStatic spriteIabWindow;
  SpriteStatic spriteIabClose;
  SpriteStatic spriteIab6K;
  SpriteStatic spriteIab2K;
  SpriteStatic spriteIab12K;
  //}
  
	//{ MAIN SCREEN PROPERTIES
  int screenWidth;
  int screenHeight;
  int screenCenterX;
  int screenCenterY;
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
    objBuyRpg.spawnPlacement((int) objBuyMiniGun.getXpos(0) + objBuyRpg.getWidth() + 7, buyItemTop, 0.52f);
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
}
