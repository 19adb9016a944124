package com.pribera.android.alienspresident4.lib;

import android.content.Context;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.misc.TextBoard;
import java.util.Random;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL {

    Context _context;

    //game data
    int gameType = 0;
    /**
     * Shared by all instances and reseeded from the clock in several places, so layouts are not
     * repeatable.
     */
    public static Random random;
    String strSavedPlayer;

    //offset top/bottom
    public int SHELTER_TOP;
    public int WALKWAY_TOP;
    //vertical spread for placements
    public int ALIEN_YRANGE_MAX = 110;
    //default alien walk speed
    public float WALK_SPEED_ALIEN_DEFAULT = 1.0f;
    public static final int HASH_ANIM_IDLE;

    //
    // scene variables
    //
    SpriteStatic objSubwayEntranceFront;
    SpriteStatic objSubwayEntranceBack;
    SpriteStatic objCatLadder;
    SpriteStatic objWalkway;
    SpriteStatic objAlienShip;

    SpriteAnimatedSkeletal spriteShelters;

    SpriteAnimatedSkeletal objAlienEggs;

    SpriteAnimatedSkeletal objAlien;

    SpriteAnimatedSkeletal objMiscBarrels;
    SpriteAnimatedSkeletal objMiscBoxes;
    SpriteAnimatedSkeletal objMiscSacks;
    SpriteAnimatedSkeletal objMiscAwards;
    SpriteAnimatedSkeletal objMiscMailbox;
    SpriteStatic objMiscNukeFootball;

    SpriteAnimatedPhysics objButtonNuke;
    SpriteAnimatedSkeletal objRollGate;
    SpriteStatic objRollGateFrontLeftPillars;
    SpriteStatic objRollGateFrontRightPillars;
    SpriteStatic objGateKeypadPillar;
    SpriteStatic objCodePaper;
    TextBoard textCodePaper;
    TextBoard tbPlayTipsBbtn;
    TextBoard tbPlayTipsYbtn;
    SpriteAnimatedSkeletal objArrows;

    //
    // levels variables
    //

    int intDifficulty = 0;
    int intCurrentWorld = 0;
    int intStartLevel = 1; //first level
    boolean bPresInShelter = false; //president in shelter
    boolean bProcessingPresJump = false;
    int intPresHealth = 100;

    int intAliensOnGroundMax; //max number of aliens on the ground at once
    int intAliensCloakedIncrement; //interval at which we add a cloaked alien

    float intCurrentAlientWalkSpeed = WALK_SPEED_ALIEN_DEFAULT;

    //for gate
    int intGateSecurityCode;
    int intMoneyInRnd;
    int intShotsFiredInRnd;
    int intAlienEggsSpawned;
    int intAliensHitsInRnd;
    int intAliensKilledInRnd;
    int intAlienEggsKilledInRnd;
    int intAlienHatchlingsKilledInRnd;

    //screen values
    int screenCenterX;
    int screenWidth;
    int screenHeight;


    //walkway
    int intWalkwayStart;
    int intWalkwayEnds;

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
        // gameType 1 only clears shelters, code paper and aliens and resets the jump state. It
        // returns before any level layout, with the walkway fixed at 19 screen widths.
        if (gameType == 1) {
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
            intAliensOnGroundMax = intAliensOnGroundMax - (intAlienEggsSpawned > 0 ? (((intAlienEggsKilledInRnd / intAlienEggsSpawned) * intAliensOnGroundMax) / 6) : AliensOnGroundMax2);//reduce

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
                currentGameObjectIndex = spriteShelters.spawnPlacement((float) placeX, SHELTER_TOP, 0.52f);
                if (intCurrentWorld == 1) {
                    spriteShelters.setAnimationTo(currentGameObjectIndex, 1281503831, 0);
                } else {
                    spriteShelters.setAnimationTo(currentGameObjectIndex, -1915746836, 0);
                }
                spriteShelters.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, j, 0);
                // Only the first shelter (index 0) on level 1 gets the tip board and arrow. The s
                // == 1 branch does the same for index 1.
                if ((intStartLevel == 1) && (currentGameObjectIndex == 0)) { //story mode, show message
                    int cgoi2 = tbPlayTipsYbtn.spawnPlacement((float) placeX, SHELTER_TOP - (spriteShelters.getHeight() * 1.45f), spriteShelters.getZpos(currentGameObjectIndex) - (float) 0.03);
                    tbPlayTipsYbtn.setBoardText(cgoi2, _context.getResources().getString(R.string.BOARD_MESSAGE_PLAY_NAV2));
                    cgoi2 = objArrows.spawnPlacement((float) placeX, SHELTER_TOP, spriteShelters.getZpos(currentGameObjectIndex) - (float) 0.01);
                    objArrows.setAnimationTo(cgoi2, -1730050280, 0);
                }
                s = 2;
            } else if (s == 1) { //place shelter
                s = 3;
                currentGameObjectIndex = spriteShelters.spawnPlacement((float) placeX, SHELTER_TOP, 0.52f);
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
                    int cgoi2 = tbPlayTipsYbtn.spawnPlacement((float) placeX, SHELTER_TOP - (spriteShelters.getHeight() * 1.45f), spriteShelters.getZpos(currentGameObjectIndex) - (float) 0.03);
                    tbPlayTipsYbtn.setBoardText(cgoi2, _context.getResources().getString(R.string.BOARD_MESSAGE_PLAY_NAV2));
                    cgoi2 = objArrows.spawnPlacement((float) placeX, SHELTER_TOP, spriteShelters.getZpos(currentGameObjectIndex) - (float) 0.01);
                    objArrows.setAnimationTo(cgoi2, -1730050280, 0);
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
                        int i2 = (int) objAlienEggs.getXpos(currentGameObjectIndex) + (objAlienEggs.getWidth() / 3) + (ShelterSpace % (objAlienEggs.getWidth() / 2));
                        int cgoi2 = spawnSpriteItem(objAlienEggs, i2, (int) objAlienEggs.getYpos(currentGameObjectIndex) + (objAlienEggs.getHeight() / 4) + random.nextInt(objAlienEggs.getHeight() / 2), 0.5f, 25);
                        random.setSeed(System.nanoTime() / 3);
                        if (currentGameObjectIndex % 2 == 0) {
                            objAlienEggs.setDrawMirrorBitmap(currentGameObjectIndex, true);
                        }
                        objAlienEggs.setAnimationTo(cgoi2, HASH_ANIM_IDLE, 0, Math.abs(random.nextInt(50)) * 1000);
                        if (hatchling < 4)
                            objAlienEggs.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, cgoi2, 1);

                    }
                    if ((hatchling >= 5)) {
                        int i2 = (int) objAlienEggs.getXpos(currentGameObjectIndex) - (objAlienEggs.getWidth() / 3) - (ShelterSpace % (objAlienEggs.getWidth() / 2));
                        int cgoi2 = spawnSpriteItem(objAlienEggs, i2, (int) objAlienEggs.getYpos(currentGameObjectIndex) + (objAlienEggs.getHeight() / 4) + random.nextInt(objAlienEggs.getHeight() / 2), 0.5f, 25);
                        random.setSeed(System.nanoTime() / 6);
                        if (currentGameObjectIndex % 2 == 0) {
                            objAlienEggs.setDrawMirrorBitmap(currentGameObjectIndex, true);
                        }
                        objAlienEggs.setAnimationTo(cgoi2, HASH_ANIM_IDLE, 0, Math.abs(random.nextInt(50)) * 1000);
                        if (hatchling > 6)
                            objAlienEggs.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, cgoi2, 1);
                    }
                    if ((hatchling >= 2) && (hatchling <= 8)) {
                        int i2 = (int) objAlienEggs.getXpos(currentGameObjectIndex) - (objAlienEggs.getWidth() / 3) + (ShelterSpace % (objAlienEggs.getWidth() / 2));
                        int cgoi2 = spawnSpriteItem(objAlienEggs, i2, (int) objAlienEggs.getYpos(currentGameObjectIndex) + (objAlienEggs.getHeight() / 2) + random.nextInt(objAlienEggs.getHeight() / 2), 0.5f, 25);
                        random.setSeed(System.nanoTime() / 5);
                        if (currentGameObjectIndex % 2 == 0) {
                            objAlienEggs.setDrawMirrorBitmap(currentGameObjectIndex, true);
                        }
                        objAlienEggs.setAnimationTo(cgoi2, HASH_ANIM_IDLE, 0, Math.abs(random.nextInt(50)) * 1000);
                    }

                    //set dynamic value to the egg group index
                    objAlienEggs.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, j / 4, 0);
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
                spawnSpriteItem(objMiscBoxes, (float) placeX, (WALKWAY_TOP + (objWalkway.getHeight() * 0.45f) - objWalkway.getYposAdj(0)) + (ShelterSpace % (int) (ALIEN_YRANGE_MAX * 0.35f)), 0.6f, 25);
                objMiscBoxes.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, j / 3, 0);
                if ((intStartLevel == 1) && (j == 0)) { //story mode, show message
                    int cgoi2 = tbPlayTipsBbtn.spawnPlacement(placeX + (objMiscBoxes.getWidth() * 0.4f), objMiscBoxes.getYpos(0) - (objMiscBoxes.getHeight() * 0.9f), objMiscBoxes.getZpos(0) - (float) 0.03);
                    tbPlayTipsBbtn.setBoardText(cgoi2, _context.getResources().getString(R.string.BOARD_MESSAGE_HOW_TO_PLAY_TIP1));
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
                    spawnSpriteItem(objMiscBarrels, (float) placeX, WALKWAY_TOP + objMiscBarrels.getHeight() + (ShelterSpace % objMiscBarrels.getHeight()) / 3, 0.6f, 25);
                    objMiscBarrels.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, j / 3, 0);
                    if ((intStartLevel == 1) && (j == 0)) { //story mode, show message
                        int cgoi2 = tbPlayTipsBbtn.spawnPlacement(placeX + (objMiscBarrels.getWidth() * 0.4f), objMiscBarrels.getYpos(0) - (objMiscBarrels.getHeight() * 0.7f), objMiscBarrels.getZpos(0) - (float) 0.03);
                        tbPlayTipsBbtn.setBoardText(cgoi2, _context.getResources().getString(R.string.BOARD_MESSAGE_HOW_TO_PLAY_TIP1));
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
            int rand = objMiscBoxes.getCurrentItemsCount() - 3;
            //add item in random misc box
            int cgoi2 = random.nextInt(rand);
            cgoi2 += 1;
            objMiscBoxes.setPointValue(cgoi2, 5); //put award in box
            // Called before removePlacement, while the box placement still exists.
            PlaceMiscAward(objMiscBoxes, cgoi2, objMiscAwards, 4); //put actual image
            objMiscBoxes.removePlacement(cgoi2); //remove the box
        } else if (intStartLevel == 21) { //nuke football level
            spawnSpriteItem(objMiscNukeFootball, (float) (intWalkwayEnds / 2), random.nextInt((int) (ALIEN_YRANGE_MAX * 0.3f)) + (WALKWAY_TOP + (objWalkway.getHeight() * 0.2f) - objWalkway.getYposAdj(0)), 0.59f, 25);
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


}
