package com.pribera.android.alienspresident4.lib;

import android.graphics.Canvas;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.Elements;
import com.pribera.android.games.lib.elements.ParticleEffect;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.misc.TextBoard;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL {

    // walking speed of the president
    public float WALK_SPEED_PRES = 2;

    // vars needed for collisions
    public static final int HASH_BB_TORSO;
    public static final int HASH_BB_KNEES;
    public static final int HASH_BB_BLOCKER;

    // world vars
    int screenCenterX;
    int intCurrentWorld = 0;
    int intCurrentShelterXpos = 0;
    int intPresXpos, intPresYpos, intPresFacing;
    int intWalkwayStart, intWalkwayEnds;

    boolean bGameSarted = false;

    int intStartLevel = 1;

    // Paint Objects
    SpriteStatic objBG, objWalkway, objFence, objSubwayEntranceBack, objAlienShip, objAlienShipEnergyBall, objSkyAtennaMast;

    TextBoard tbPlayTips, tbPlayTipsYbtn, tbPlayTipsBbtn;
    SpriteAnimatedSkeletal spriteShelters, objArrows, objRollGate, objAlien, objAlienEggs, objAlienHatch, objMiscBoxes, objMiscSacks, objMiscBarrels, objMiscMailbox, objMiscAwards;
    SpriteAnimatedPhysics objButtonNuke;
    SpriteStatic objPresCheck, objMiscNukeFootball, objRollGateFrontLeftPillars, objRollGateFrontRightPillars, objGateKeypad, objGateKeypadPillar;
    SpriteStatic objSubwayEntranceFront, objCatLadder;
    SpriteAnimatedSkeletal objExplosion;
    SpriteAnimatedSkeletal objPresident;
    ParticleEffect objParticles;
    SpriteStatic objSkybeamJump;

    boolean bPresJumping = false, bPresInShelter = false;
    boolean bWorldAnimation = false, bAlienAnimation = false;

    int intPresHealth = 100;

    public LoopTask loopTask;

    boolean bInStore = false;
    boolean bSecCodeEntered = false;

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
            if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) != 1) {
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
        } else if (bGameSarted && (loopTask.getMessage() != 2) && (intPresHealth > 0) && (loopTask.getMessage() != 3)) {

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
                int intStopMovementXpos = (int) (objPresident.getXpos(0) - (WALK_SPEED_PRES * 20) );

                // adjust Presidents position
                intPresXpos = intStopMovementXpos;
                processPresidentPos(true);

                intWalkSpeed = WALK_SPEED_PRES;
                bWorldAnimation = true;
                bAlienAnimation = true;
                playSound(R.raw.sound_pres_grunt_1);

            } else if ((loopTask.getCurrentDirection() == -1) && objRollGate.getVisible(1) && (objPresident.getXpos(0) <= ( (objRollGate.getXpos(1) + (objRollGate.getWidth() * 0.25f)) + (intPresYpos - objGateKeypadPillar.getYpos(0))  )) && (objPresident.getXpos(0) >= (objRollGate.getXpos(1) + (intPresYpos - objGateKeypadPillar.getYpos(0))  ))) {
                int intStopMovementXpos = (int) (objPresident.getXpos(0) + (WALK_SPEED_PRES * 20) );

                // adjust Presidents position
                intPresXpos = intStopMovementXpos;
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
                            int intJumpAdustmentX = (int) (objPresident.getXpos(0) + (WALK_SPEED_PRES * 8));
                            int intJumpAdustmentY = (int) (objPresident.getYpos(0) + (WALK_SPEED_PRES * 8));

                            // adjust Presidents position
                            intPresXpos = intJumpAdustmentX;
                            intPresYpos = intJumpAdustmentY;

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
                if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == 1) {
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
            if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == 1) {
                // draw nuke football
                objMiscNukeFootball.drawLayers(canvas);
            }

            if (objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) > 0) {
                objButtonNuke.drawLayers(canvas);
            }

        }
    }

}
