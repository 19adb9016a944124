package com.pribera.android.alienspresident4.lib;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.pribera.android.games.lib.abstracts.ActivityAbstract;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.inputs.JoypadController;
import com.pribera.android.games.lib.misc.RendererGLSV;
import com.pribera.android.games.lib.misc.TextBoard;
import com.pribera.android.games.lib.misc.TextFormat;

/**
 * This is the main game process. It runs per-tick logic, paints and updates menu visibility, and
 * serves as the menu listener.
 */
public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL {

    private float PRES_SCALE = 1.0f;

    public static final int HASH_ANIM_IDLE;
    public static final int HASH_ANIM_JUMPOVER;
    public static final int HASH_ANIM_HITDOWN_DIE;
    public static final int HASH_ANIM_DEAD_DOWN_IDLE;

    Paint paintBody;

    long longPlaceAliensDelta = 0, longNukeFbAnimationDelta = 0;

    ActivityAbstract _mainActivity;

    SpriteAnimatedSkeletal objAlien, objPresident;

    RendererGLSV.CallShake _shake;
    RendererGLSV.DrawCall _drawCallFade, _drawCallMessage;

    public LoopTask loopTask;

    int intCurrentPresident, intCurrentWorld = 0, intShelterOtherValue = 0;

    TextBoard textScores, tbRadioComm;

    Context _context;

    public int BOARD_MESSAGE_WINDOW_TOP = 20;

    boolean bChangeWorldTextures = false;
    int intChangePresTextures = 0;

    float _fWorldFade = 0.0f;

    AnimatedMenuGL amCustomControls, amGplayAchieve, amGplayControl, amGplayLeaders, amMain, amOptions, amPause, amPresidents, amStart;

    boolean bFireNuke;

    int intPresYpos;

    JoypadController joypadMove;

    SpriteStatic objBuyAmmoHandGun, objBuyAmmoM16, objBuyAmmoMiniGun, objBuyAmmoRpg, objBuyAmmoShotGun;
    SpriteStatic objBuyFirstAid, objBuyM16, objBuyMiniGun, objBuyRpg, objBuyShotGun;
    SpriteStatic objGunShowTable;

    SpriteAnimatedPhysics objNukeExplosion;

    SpriteStatic objScoreAmmo, objScoreHealth, objScoreKills, objScoreLevel, objScoreMoney;

    SpriteAnimatedPhysics spriteMessages;

    boolean adjScoreboard = false;
    boolean bInitialized = false;
    boolean bPaused = false;
    boolean bGameSarted = false;
    boolean bMainMenu = false;

    int intStartLevel = 1;
    int intScoreMoney = 0;
    int intScoreKills = 0;
    int intScoreGame = 0;
    int touchCount = 0;
    int intCurrentWeapon = 0;

    boolean bPresJumping = false;
    boolean bPresInShelter = false;
    boolean bProcessingPresJump = false;
    int intProcessingPresJumpCnt = 0;
    boolean bAlienAnimation = false;
    int intJumpFiringCount = 0;
    boolean bJumpFiring = false;
    boolean bMinigunFiring = false;
    int intPresHealth = 100;
    int intCurrentFlashStep = 0;
    boolean bInStore = false;
    boolean bSecCodeEntered = false;
    boolean bFlash = false;

    int screenWidth, screenHeight;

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
        objScoreAmmo.setYpos(0, objScoreHealth.getYpos(0) + (float) objScoreHealth.getHeight() + 1);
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

        if (longPlaceAliensDelta >= 4000) {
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

        if (longNukeFbAnimationDelta >= 700) {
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
        if (longNukeFbAnimationDelta >= 700) {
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

    boolean getShakeCall = false;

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
                            if (intJumpFiringCount > 6) {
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

                                if(tbRadioComm.getYpos(0) == BOARD_MESSAGE_WINDOW_TOP)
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

    int intPresJumpSteps;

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

}
