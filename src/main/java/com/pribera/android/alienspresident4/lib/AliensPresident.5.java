package com.pribera.android.alienspresident4.lib;

import android.content.Context;
import android.graphics.Paint;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.elements.SpriteTextureManager;
import com.pribera.android.games.lib.misc.DatabaseSystem;
import com.pribera.android.games.lib.misc.SoundPlayer;

import java.util.ArrayList;
import java.util.HashMap;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL {
	
	public static final int HASH_ANIM_WALK;
	public static final int HASH_SKIN_BCLINTON;
	public static final int HASH_SKIN_FDR;
	public static final int HASH_SKIN_GWBUSH;
	public static final int HASH_SKIN_JFK;
	public static final int HASH_SKIN_LINCOLN;
	public static final int HASH_SKIN_OBAMA;
	public static final int HASH_SKIN_TRUMP;
	public static final int HASH_ANIM_IDLE;
	
	public int PRES_TOP;
	float _fScaleGameObjectFractionHD;
	DatabaseMgr dbMgr;
	DatabaseSystem dbSystem;
	int[] intAmmunitionRemainingByWeapon;
	int intGameStartedCount;
	int intPresFacing;
	int intPresXpos;
	int intPresYpos;
	int intWalkwayEnds;
	int intWalkwayStart;
	SpriteAnimatedSkeletal objAlien;
	SpriteAnimatedSkeletal objAlienEggs;
	SpriteAnimatedSkeletal objAlienHatch;
	SpriteAnimatedSkeletal objArrows;
	SpriteAnimatedPhysics objButtonNuke;
	SpriteAnimatedSkeletal objExplosion;
	SpriteAnimatedSkeletal objMiscAwards;
	SpriteAnimatedSkeletal objMiscBarrels;
	SpriteAnimatedSkeletal objMiscBoxes;
	SpriteAnimatedSkeletal objMiscMailbox;
	SpriteAnimatedSkeletal objMiscSacks;
	SpriteAnimatedPhysics objNukeExplosion;
	SpriteStatic objPresCheck;
	SpriteAnimatedSkeletal objPresident;
	SpriteAnimatedSkeletal objRollGate;
	Paint paintBody;
	int screenCenterX;
	SpriteAnimatedPhysics spriteMessages;
	SpriteAnimatedSkeletal spriteShelters;
	SpriteTextureManager texturesCommon;
	SpriteTextureManager texturesMenu;
	SpriteTextureManager texturesMenuGplus;
	SpriteTextureManager texturesStore;
	SpriteTextureManager texturesWalkway;
	SpriteTextureManager texturesWorld;
	SpriteTextureManager texturesWorldMisc;
	public float ALIEN_SHIP_FIRE_SPEED_X = 2.0F;
	public float ALIEN_SHIP_FIRE_SPEED_Y = 2.0F;
	public int ALIEN_YRANGE_MAX = 110;
	public int ALIEN_YPOS_STEP = 10;
	public float WALK_SPEED_PRES = 2.0F;
	public float WALK_SPEED_PRES_ADJ = 1.0F;
	public float WALK_SPEED_ALIEN_DEFAULT = 1.0F;
	float _fScaleGameObjectFraction = 1.0F;
	int intCurrentPresident;
	boolean bInitialized = false;
	Context _context;
	boolean isDebuggable;
	ArrayList<HashMap<String, String>> arPresidents;
	public SoundPlayer soundPlayer;
	//vars for screen
	int screenWidth;
	int screenHeight;
	public LoopTask loopTask;
	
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
			if (Integer.valueOf(arPresidents.get(index).get(".preshash")).intValue() == presHash) {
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
		objMiscBoxes = new SpriteAnimatedSkeletal(60, this);
		objMiscBoxes.setAnimationLoop(true);
		objMiscBoxes.setAutoZorder(true);
		objMiscBoxes.setHitCounterMax(1.0F);
		objMiscBoxes.setDefaultAnimation(HASH_ANIM_IDLE);
		objMiscBoxes.setDeadCounterMax(-1.0F);
		objMiscBoxes.addSpritePartsSpineExport(R.drawable.avp3_crate_tex, R.raw.avp3_crate_tex, R.raw.avp3_crate,
				_fScaleGameObjectFractionHD);
		
		objMiscSacks = new SpriteAnimatedSkeletal(60, this);
		objMiscSacks.setAnimationLoop(true);
		objMiscSacks.setAutoZorder(true);
		objMiscSacks.setHitCounterMax(1.0F);
		objMiscSacks.setDefaultAnimation(HASH_ANIM_IDLE);
		objMiscSacks.setDeadCounterMax(-1.0F);
		objMiscSacks.addSpritePartsSpineExport(R.drawable.avp3_sack_tex, R.raw.avp3_sack_tex, R.raw.avp3_sack,
				_fScaleGameObjectFractionHD);
		
		objMiscBarrels = new SpriteAnimatedSkeletal(60, this);
		objMiscBarrels.setAnimationLoop(true);
		objMiscBarrels.setAutoZorder(true);
		objMiscBarrels.setHitCounterMax(1.0F);
		objMiscBarrels.setDefaultAnimation(HASH_ANIM_IDLE);
		objMiscBarrels.setDeadCounterMax(-1.0F);
		objMiscBarrels.addSpritePartsSpineExport(R.drawable.avp3_barrel_tex, R.raw.avp3_barrel_tex, R.raw.avp3_barrel,
				_fScaleGameObjectFractionHD);
		
		objMiscMailbox = new SpriteAnimatedSkeletal(60, this);
		objMiscMailbox.setAnimationLoop(true);
		objMiscMailbox.setAutoZorder(true);
		objMiscMailbox.setHitCounterMax(1.0F);
		objMiscMailbox.setDefaultAnimation(HASH_ANIM_IDLE);
		objMiscMailbox.setDeadCounterMax(-1.0F);
		objMiscMailbox.addSpritePartsSpineExport(R.drawable.avp3_mailbox_tex, R.raw.avp3_mailbox_tex,
				R.raw.avp3_mailbox, _fScaleGameObjectFractionHD);
		
		objMiscAwards = new SpriteAnimatedSkeletal(60, this);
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
}
