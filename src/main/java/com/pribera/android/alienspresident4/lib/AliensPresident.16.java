package com.pribera.android.alienspresident4.lib;

import android.content.Context;
import android.os.Vibrator;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.Elements;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.misc.TextBoard;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL {

    SpriteAnimatedSkeletal objPresident, objAlien, objAlienHatch, objExplosion, objMiscAwards, objRollGate;
    public static final int
        HASH_ANIM_IDLE,
        HASH_ANIM_WALK,
        HASH_BB_POSE,
        HASH_BB_ATTACK,
        HASH_BB_TORSO;

    SpriteStatic objMiscNukeFootball, objSkyAtennaMast, objSkybeamJump, objSubwayEntranceBack, objCodePaper;
    SpriteAnimatedPhysics objButtonNuke;
    SpriteStatic objGateKeypad, objGateKeypadPillar, objPresCheck;
    SpriteStatic objBuyM16, objBuyMiniGun, objBuyShotGun, objBuyRpg;

    int intPresXpos, intPresYpos, intPresFacing;
    int screenWidth, screenCenterX, intMoneyInRnd;

    boolean bShowingInterstitialAd;
    int[] intAmmunitionRemainingByWeapon; // 1 shotgun, 2 m16, 3 minigun, 4 rpg

    TextBoard tbRadioComm;

    public float
            WALK_SPEED_PRES = 2.0f;
    private float PRES_SCALE = 1.0f;

    boolean bChangeWorldTextures = false;

    float _fWorldFade = 0.0f;
    int intCurrentWorld = 0, intStartLevel = 1, intScoreMoney = 0;

    boolean
            bPresJumping = false, bPresInShelter = false, bProcessingPresJump = false,
            bWorldAnimation = false, bAlienAnimation = false, bPresExploded = false;

    int intPresHealth = 100;

    // store data
    boolean bInStore = false, bSecCodeEntered = false;
    String strSavedPlayer;

    int gameType = 0;

    Context _context;
    Vibrator vibrator;

    public LoopTask loopTask;

    private void processPresidentPos(boolean bOverride) {
        // No movement happens during a world texture swap or fade. None happens either while a
        // jump is queued but not yet started.
        if (bChangeWorldTextures || _fWorldFade > 0.0f)
            return;

        if (bProcessingPresJump && !bPresJumping)
            return;

        // In world 2 with loop message 3, only vertical motion runs. Collisions are skipped.
        if (intCurrentWorld == 2 && loopTask.getMessage() == 3 && !bPresExploded) {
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
        Elements.Collider presHead = objPresident.getColliderBB(0, HASH_BB_POSE, 0, false), presBody;

        objSubwayEntranceBack.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 0);

        // Any award overlap ends collision work for this frame, even when collidedItem is -1.
        // Explosions, hatches and the gate are not checked until the next frame.
        if (objMiscAwards.colliderCollisionAll(HASH_BB_POSE, presHead, false)) { // get money ammo
            if (presHead.collidedItem != -1) {

                // The award kind is its HASH_CODE_MISC value: 1 ammo, 2 money, 3 health, 4 nuke
                // button. The item is removed afterwards whatever its kind.
                if (objMiscAwards.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, presHead.collidedItem) == 1) {
                    playSound(R.raw.sound_ammo);
                    // Slot 0 always gets ammo. Slots 1 to 4 only get it once that weapon's buy
                    // icon has a point value above 0, so the array needs at least five entries.
                    intAmmunitionRemainingByWeapon[0] += objMiscAwards.getPointValue(presHead.collidedItem);

                    if (objBuyShotGun.getPointValue(0) > 0)
                        intAmmunitionRemainingByWeapon[1] += objMiscAwards.getPointValue(presHead.collidedItem);
                    if (objBuyM16.getPointValue(0) > 0)
                        intAmmunitionRemainingByWeapon[2] += objMiscAwards.getPointValue(presHead.collidedItem);
                    if (objBuyMiniGun.getPointValue(0) > 0)
                        intAmmunitionRemainingByWeapon[3] += objMiscAwards.getPointValue(presHead.collidedItem) * 2; // points doubled for minigun
                    if (objBuyRpg.getPointValue(0) > 0)
                        intAmmunitionRemainingByWeapon[4] += objMiscAwards.getPointValue(presHead.collidedItem);
                } else if (objMiscAwards.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, presHead.collidedItem) == 2) {
                    playSound(R.raw.sound_money);
                    intScoreMoney += objMiscAwards.getPointValue(presHead.collidedItem);
                    intMoneyInRnd += objMiscAwards.getPointValue(presHead.collidedItem);
                } else if (objMiscAwards.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, presHead.collidedItem) == 3) {
                    playSound(R.raw.sound_money);

                    // Health is capped at 150. Example: 140 plus 25 stops at 150, and health
                    // already at 150 gains nothing.
                    if (intPresHealth < 150) {
                        intPresHealth += objMiscAwards.getPointValue(presHead.collidedItem);
                        if (intPresHealth > 150)
                            intPresHealth = 150;
                    }

                } else if (objMiscAwards.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, presHead.collidedItem) == 4) {
                    playSound(R.raw.sound_ammo);

                    objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) + 1);
                    // HASH_CODE_OTHER at 1 marks the nuke button as held. The gate check on every
                    // fifth level looks for this.
                    objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 1);
                    objButtonNuke.setCurrentAnimationSetAlive(0, objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0), -1, -1, -1, false);
                    objButtonNuke.setVisible(0, true);

                    postAccomplishmentNuke(true);
                }

                objMiscAwards.removePlacement(presHead.collidedItem);
            }

            return;
        }

        // Nuke case states seen here: 0 not taken, 1 carried, 2 placed on the antenna, 5 ready at
        // the final gate, 10 finished. While it is carried, every later collision check is
        // skipped.
        if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == 1) { // carrying the nuke case to the antenna
            if (objSkyAtennaMast.colliderCollisionAll(presHead)) {
                objMiscNukeFootball.setScaleDrawItem(0, 1.0f);
                objMiscNukeFootball.setZpos(0, 0.6f);
                objMiscNukeFootball.setAutoZorder(true);
                objMiscNukeFootball.setXpos(0, objSkyAtennaMast.getXpos(0) + objSkyAtennaMast.getWidth() / 2 - objMiscNukeFootball.getWidth() / 2);
                objMiscNukeFootball.setYpos(0, objSkyAtennaMast.getYpos(0) + objSkyAtennaMast.getHeight() - objMiscNukeFootball.getHeight());
                objMiscNukeFootball.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 2);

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
                if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == 5) {
                    JoyStickStop(true, true, true);

                    objMiscNukeFootball.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 10);
                    DisplayBoard(26, R.raw.sound_board_pres_well_done_8b, true);
                } else if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) < 2) {
                    DisplayBoard(10, R.raw.sound_board_nuke_antenna_to_detonate, true);
                } else if (!bPresInShelter && objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == 2) {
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
        if (intCurrentWorld == 0 && objMiscNukeFootball.colliderCollisionAll(presHead)) {
            objMiscNukeFootball.setXpos(0, ConvertToScaleGameObjUpToHD(8));
            objMiscNukeFootball.setYpos(0, objButtonNuke.getYpos(0) - objMiscNukeFootball.getWidth());
            objMiscNukeFootball.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 1);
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
        int i = spawnSpriteItem(objAlien, (float) intTempX, (float) intTempY, 0.6f, 25);
        if (i > -1) {
            objAlien.setCurrentSpriteSkin(i, 113101865);

            objAlien.setSpeed(i, objAlien.getSpeed(i) * 1.3f);
            objAlien.setHitCounter(i, -6.0f);

            int i2 = objExplosion.spawnPlacement((float) intTempX, (float) intTempY, -0.01f);
            objExplosion.setAnimationTo(i2, -1159104714, -1);
        }

        return i;
    }
}
