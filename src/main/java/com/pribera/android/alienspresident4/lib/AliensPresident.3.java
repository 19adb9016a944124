package com.pribera.android.alienspresident4.lib;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.Elements;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.elements.SpriteTextureManager;
import com.pribera.android.games.lib.misc.TextBoard;

import javax.microedition.khronos.opengles.GL10;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL {

	public static final int HASH_BB_TORSO;

	//position of the highest walkway object
	public int WALKWAY_TOP = 0;

	AnimatedMenuGL amGplayAchieve;
	AnimatedMenuGL amGplayControl;
	AnimatedMenuGL amGplayLeaders;
	AnimatedMenuGL amPresidents;
	AnimatedMenuGL amStart;
	SpriteAnimatedSkeletal objAlien;
	SpriteAnimatedSkeletal objAlienEggs;
	SpriteAnimatedSkeletal objAlienHatch;
	SpriteStatic objAlienShip;
	SpriteStatic objAlienShipEnergyBall;
	SpriteAnimatedSkeletal objArrows;
	SpriteStatic objBG;
	SpriteAnimatedPhysics objButtonNuke;
	SpriteStatic objCatLadder;
	SpriteStatic objCodePaper;
	SpriteAnimatedSkeletal objExplosion;
	SpriteStatic objFence;
	SpriteStatic objGateKeypadPillar;
	SpriteAnimatedSkeletal objMiscAwards;
	SpriteAnimatedSkeletal objMiscBarrels;
	SpriteAnimatedSkeletal objMiscBoxes;
	SpriteAnimatedSkeletal objMiscMailbox;
	SpriteStatic objMiscNukeFootball;
	SpriteAnimatedSkeletal objMiscSacks;
	SpriteStatic objMoon;
	SpriteAnimatedSkeletal objPresident;
	SpriteAnimatedSkeletal objRollGate;
	SpriteStatic objRollGateFrontLeftPillars;
	SpriteStatic objRollGateFrontRightPillars;
	SpriteStatic objSkyAtennaMast;
	SpriteStatic objSkybeamJump;
	SpriteStatic objSubwayEntranceBack;
	SpriteStatic objSubwayEntranceFront;
	SpriteStatic objWalkway;
	SpriteAnimatedSkeletal spriteShelters;
	TextBoard textCodePaper;
	SpriteTextureManager texturesWalkway;
	SpriteTextureManager texturesWorld;

	/**
	 * Every world except nuked street and gun show overwrites this and ALIEN_YPOS_STEP, so those
	 * two keep the previous world's values.
	 */
	public int ALIEN_YRANGE_MAX = 110; //size of Y pits for alien hatching
	public int ALIEN_YPOS_STEP = 10;

	/**
	 * The street world draws the moon at this scale, and skybeam draws it at 1.5 times this.
	 */
	float _fScaleWorldFraction = 1.0f;

	boolean bChangeWorldTextures = false;
	float _fWorldFade = 0;

	int intCurrentWorld = 0;

	int intStartLevel = 1;

	int screenWidth;
	int screenHeight;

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
				for (int i = 0; i < 60; i++) {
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


			case 2: //skybeam

				ResetPresident();

				if (this.intStartLevel == 9) {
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
				for (int i = 0; i < 60; i++) {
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

			case 8: //nuked street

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

			case 9: //gun show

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

			case 1: //subway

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
				for (int i = 0; i < 60; i++) {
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

}
