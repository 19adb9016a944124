package com.pribera.android.alienspresident4.lib;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.Elements;
import com.pribera.android.games.lib.elements.ParticleEffect;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.misc.TextBoard;

/**
 * Game process for the president: resolves golf-club swings and gun shots against aliens,
 * hatchlings, eggs and breakable props, and updates the round's score counters.
 */
public class AliensPresident extends MainProcessAbstract implements  AnimatedMenuGL.MenuListenerGL {
    ParticleEffect.EmitBuffer ebBullet;


    int intAlienHatchlingsKilledInRnd;
    public float       WALK_SPEED_ALIEN_DEFAULT = 1.0f;

    public static final int HASH_SKIN_WHITE;

    public static final int HASH_ANIM_WALK;
    public static final int HASH_ANIM_IDLE;
    public static final int HASH_ANIM_WALK_CLOAK;
    public static final int HASH_ANIM_RUN;

    public static final int HASH_ANIM_HIT_BODY;
    public static final int HASH_ANIM_HIT_HEAD;
    public static final int HASH_ANIM_HIT_BODY_DIE;
    public static final int HASH_ANIM_HIT_HEAD_DIE;

    public static final int HASH_ANIM_DEAD_BODY_IDLE;
    public static final int HASH_ANIM_DEAD_HEAD_IDLE;

    public static final int HASH_BB_TORSO;
    public static final int HASH_BB_HEAD;
    public static final int HASH_BB_CLUB;
    public static final int HASH_BB_POSE;

    SpriteAnimatedSkeletal  objPresident;

    SpriteAnimatedSkeletal  objAlien;
    SpriteAnimatedSkeletal  objAlienHatch;

    SpriteAnimatedSkeletal  objMiscBarrels;
    SpriteAnimatedSkeletal  objMiscMailbox;
    SpriteAnimatedSkeletal  objMiscSacks;
    SpriteAnimatedSkeletal  objMiscBoxes;

    SpriteAnimatedSkeletal  objAlienEggs;

    ParticleEffect          objParticles;

    SpriteAnimatedSkeletal  objMiscAwards;

    TextBoard               tbPlayTipsBbtn;

    int         screenCenterX;
    int         screenWidth;

    int         intPresFacing;
    int         intPresXpos;

    /**
     * On level 1, breaking a box or barrel removes the matching play tip.
     */
    int         intStartLevel = 1;

    int         intShotsFiredInRnd;
    int         intAliensKilledInRnd;
    int         intAliensHitsInRnd;
    int         intScoreKills = 0;
    int         intScoreHatchlingsKills = 0;

    int         intCurrentWeapon = 0;
    int         intCurrentGunWeapon = 0;
    int         intAlienSoundDeadCycle = 0;

    boolean     bPresJumping = false;
    boolean     bMinigunFiring = false;

    /**
     * -1 means no hit yet this sequence, so the first increment yields 0.
     */
    int         intCurrentBloodShot = -1;


    /**
     * Returns the struck item index, or -1 when the president's first animation mix does not match
     * or this swing already struck something.
     */
    private  int CheckGolfClubStrike(boolean bUseDirtyRect) {
        if (objPresident.getCurrentAnimationMix(0) != 4932991) {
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
    private    void                 processMiscHit(SpriteAnimatedSkeletal obj, int intArrayItem, int intSoundHit, int intSoundDead) {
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
    private    void                 processAlienWeaponHit(int intArray, boolean bGun, int intZone, boolean bHatching) {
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

                        Elements.Collider   CollTorso = objAlien.getColliderBB(intArray, -1391913676, 0, false);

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
            Elements.Collider   CollTorso = objAlien.getColliderBB(intArray, -1391913676, 0, false);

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
            // Only an actual gun hit plays a hit sound and counts as a hit. A cloaked alien or a
            // missed gun check gets only the handgun sound.
            if (bHit) {
                intAliensHitsInRnd++;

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

}
