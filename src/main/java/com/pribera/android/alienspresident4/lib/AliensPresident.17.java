package com.pribera.android.alienspresident4.lib;

import android.util.Log;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.Elements;
import com.pribera.android.games.lib.elements.ParticleEffect;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.misc.TextBoard;
import java.util.Random;

/**
 * Game process that spawns aliens along the walkway, scales them per level and clears the scene
 * objects.
 */
public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL {
    public static final int HASH_BB_POSE;
    public static final int HASH_ANIM_WALK_CLOAK;
    public static final int HASH_ANIM_DEAD_NUKED_IDLE;
    public static final int HASH_ANIM_DEAD_NUKED2_IDLE;
    public static Random random;
    public int WALKWAY_TOP;
    int intPresXpos;
    int intWalkwayEnds;
    int intAliensOnGroundMax;
    int intAliensCloakedIncrement;
    int intAliensCloakedIncrementCnt;
    int intAliensSpawned;
    int screenCenterX;
    SpriteAnimatedSkeletal objPresident;
    SpriteAnimatedSkeletal objAlien;
    SpriteAnimatedSkeletal objAlienEggs;
    SpriteAnimatedSkeletal objAlienHatch;
    SpriteStatic objSubwayEntranceBack;
    SpriteStatic objSubwayEntranceFront;
    SpriteStatic objCatLadder;
    SpriteStatic objSkybeamJump;
    SpriteStatic objSkyAtennaMast;
    SpriteAnimatedSkeletal spriteShelters;
    SpriteStatic objCodePaper;
    TextBoard textCodePaper;
    SpriteAnimatedSkeletal objRollGate;
    SpriteStatic objGateKeypadPillar;
    SpriteAnimatedSkeletal objArrows;
    SpriteStatic objRollGateFrontLeftPillars;
    SpriteStatic objRollGateFrontRightPillars;
    SpriteStatic objGateKeypad;
    ParticleEffect objParticles;
    /**
     * Aliens are placed in a band of ALIEN_YRANGE_MAX below the walkway, in steps of about
     * ALIEN_YPOS_STEP.
     */
    public int ALIEN_YRANGE_MAX = 110;
    public int ALIEN_YPOS_STEP = 10;
    public float WALK_SPEED_PRES = 2.0f;
    public float WALK_SPEED_ALIEN_DEFAULT = 1.0f;
    int intDifficulty = 0;
    int intCurrentWorld = 0;
    int intStartLevel = 1; //level to start game at
    int intTeleportCycle = 0;
    int intAlienSoundPlaceCycle = 0;
    /**
     * Base alien walk speed for the level, set by setAlienLevel and reset by setLevel.
     */
    float intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT;
    int intAlienYposPlacementAdj = 1;
    int screenWidth;
    int screenHeight;
    SpriteStatic objAlienShip;
    TextBoard tbPlayTips;
    TextBoard tbPlayTipsYbtn;
    TextBoard tbPlayTipsBbtn;
    SpriteStatic objMiscNukeFootball;
    SpriteAnimatedSkeletal objMiscAwards;
    SpriteAnimatedSkeletal objMiscMailbox;
    SpriteAnimatedSkeletal objMiscBarrels;
    SpriteAnimatedSkeletal objMiscSacks;
    SpriteAnimatedSkeletal objMiscBoxes;
    SpriteStatic objWalkway;
    SpriteAnimatedPhysics objButtonNuke;
    TextBoard tbPresMenu;

    private int placeAlienOnGround() {
        //place alien on the ground / ensure speed matches
        intAliensSpawned = 0;
        int pos = this.objAlien.getClosesRightSide((int) intPresXpos, (int) this.objPresident.getYpos(0) - this.objPresident.getHeight() / 2, objWalkway.getHeight(), true);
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
        int numOfCloaked = (this.objAlien.getClosesLeftSide((int) (screenCenterX / 2), -1, -1, false) == -1) ? (intStartLevel >= 7) ? 2 : 1 : 0;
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
            intAlienYposPlacementAdj = (int) ((float) intAlienYposPlacementAdj + (float) this.objAlien.uniform((float) (ALIEN_YPOS_STEP  * 0.95f), (float) (ALIEN_YPOS_STEP * 1.1f)));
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
                    int posXAliens = (int) this.objAlien.uniform((float) this.screenCenterX * blockSpawnRange, (float) Math.abs(this.screenWidth * blockSpawnRange + this.screenCenterX)) + extraSpawnOffset;
                    posXAliens = (objRollGate.getXpos(0) <= (int) (this.screenWidth * 1.2f)) ? (int) this.objAlien.uniform(this.screenWidth / 4, (float) Math.abs(this.screenCenterX / 2)) + extraSpawnOffset : posXAliens;
                    curAlienPos = spawnSpriteItem(this.objAlien, posXAliens, posYAliens, 0.6f, 25);
                    // Even slot indexes get the alternate skin, so roughly every second alien
                    // looks different.
                    if (curAlienPos % 2 == 0 && curAlienPos > -1) {
                        this.objAlien.setCurrentSpriteSkin(curAlienPos, 112785);
                    }
                    //alien placed past the roll gate
                    if (this.objAlien.getXpos(curAlienPos) > objRollGate.getXpos(0) + screenCenterX) {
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
                    intAlienYposPlacementAdj = (int) ((float) intAlienYposPlacementAdj + (float) this.objAlien.uniform((float) (ALIEN_YPOS_STEP  * 0.95f), (float) (ALIEN_YPOS_STEP * 1.1f)));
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
            posX += (float) this.objAlien.getWidth() * 1.5f + random.nextInt(screenCenterX);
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
                this.objAlien.setDrawMirrorBitmap(i, aliveFlip);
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
            this.objAlien.setHitCounterMax(3f + (float) level / 6f);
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
            this.objAlien.setHitCounterMax(3f + (float) level / 4f);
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

}
