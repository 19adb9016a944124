package com.pribera.android.alienspresident4.lib;

import android.os.Vibrator;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.Elements;
import com.pribera.android.games.lib.elements.ParticleEffect;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import java.util.Random;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL
{
    public static final int HASH_BB_POSE;
    public static final int HASH_BB_HEAD;
    public static final int HASH_BB_TORSO;
    public static final int HASH_BB_HAND_FAR;
    public static final int HASH_BB_HAND_NEAR;

    public static final int HASH_ANIM_WALK;
    public static final int HASH_ANIM_RUN;
    public static final int HASH_ANIM_WALK_CLOAK;

    public static final int HASH_ANIM_ATTACK1;
    public static final int HASH_ANIM_ATTACK2;
    public static final int HASH_ANIM_ATTACK3;
    public static final int HASH_ANIM_IDLE;

    public static final int HASH_ANIM_HIT1;

    public static Random random;

    public float WALK_SPEED_PRES = 2;
    public float WALK_SPEED_ALIEN_DEFAULT = 1;

    public int PRES_TOP;

    Vibrator vibrator;

    SpriteAnimatedSkeletal objPresident;
    SpriteAnimatedSkeletal objRollGate;
    SpriteAnimatedSkeletal objAlien;

    SpriteStatic objPresCheck;
    SpriteStatic objWalkway;
    SpriteStatic objGateKeypad;
    SpriteStatic objSubwayEntranceFront;
    SpriteStatic objCatLadder;
    SpriteStatic objSkybeamJump;

    ParticleEffect objParticles;
    ParticleEffect.EmitBuffer ebPresBlood;

    int screenWidth, screenHeight;

    public LoopTask loopTask;

    int intCurrentWorld = 0, intStartLevel = 1;
    boolean bFireNuke, bCheatAlienNoAttack = false, bPresJumping = false, bPresInShelter = false, bAlienAnimation = false;

    int intPresHealth = 100;

    int intWalkwayStart, intWalkwayEnds, screenCenterX;

    boolean bInStore = false, bSecCodeEntered = false;

    int intPresXpos, intPresYpos;

    long longPlaceAliensDelta = 0;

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
        if (longPlaceAliensDelta < 4000)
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

        Elements.Collider colliderAlienBody;

        // collisionY is an x offset used by the mirrored turn-around below. It is non-zero only on
        // level 4 in world 0 while the subway entrance misc value is not 1, or on level 9 in world
        // 0 under the cat ladder rule. Either case also sets the alien lock direction.
        int collisionY = objSubwayEntranceFront.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);

        if (collisionY == 1 || intStartLevel != 4)
        {
            collisionY = 0;
        }
        else
        {
            if (intCurrentWorld != 0)
            {
                collisionY = 0;
            }
            else
            {
                objAlien.setLockDirection(true);
                collisionY = (int) objSubwayEntranceFront.getXpos(0) + (screenWidth * 2);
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

            collisionY = (int) objCatLadder.getXpos(0) + (screenWidth * 2);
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
                colliderAlienBody = objAlien.getColliderBB(x, HASH_BB_HEAD, 0, false);

                // If the alien is out of line with the head on Y, a walking alien drifts half its
                // default speed toward the president's y. It only drifts while the gap is more
                // than 5% of the president's height.
                if (!Elements.Collider.collisionCheckAxisY(colliderHead, colliderAlienBody))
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

                // This reassigns colliderHead to the variant taken with argument 1. The head is
                // tested before the torso. A hit is skipped while the president is already playing
                // HIT1.
                colliderHead = objPresident.getColliderBB(0, HASH_BB_HEAD, 1, false);

                if (checkAlienAttackCollision(x, colliderHead))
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
            // until x passes -0.7 screen widths plus collisionY, then flip back. At each flip, y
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
                    if (objAlien.getXpos(x) < (-screenWidth * 0.7f + collisionY) && !IsAtWalkwayStart() && !IsAtWalkwayEnd()) //if alien is offscreen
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

    private void processAlienAttack(int alienHash)
    {
        if (bPresInShelter)
            return;

        if (bCheatAlienNoAttack) return;

        if (alienHash == -1)
            return;

        // Health can go below zero. Any value at or below zero kills the president.
        intPresHealth -= objAlien.getDynamicValueInt(2, alienHash);

        objAlien.setDynamicValue(2, alienHash, 0); //Reset Calc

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

}
