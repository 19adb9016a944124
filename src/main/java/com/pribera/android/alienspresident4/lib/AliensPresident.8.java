package com.pribera.android.alienspresident4.lib;

import android.database.Cursor;
import android.widget.EditText;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.ParticleEffect;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.inputs.JoypadController;
import com.pribera.android.games.lib.misc.DatabaseSystem;
import com.pribera.android.games.lib.misc.TextBoard;

import java.util.ArrayList;
import java.util.HashMap;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL {

    AnimatedMenuGL amStart;
    AnimatedMenuGL amMain;
    AnimatedMenuGL amOptions;
    AnimatedMenuGL amPause;
    AnimatedMenuGL amPresidents;
    AnimatedMenuGL amCustomControls;
    AnimatedMenuGL amGplayAchieve;
    AnimatedMenuGL amGplayControl;
    AnimatedMenuGL amGplayLeaders;
    AnimatedMenuGL amNextLevel;
    private float PRES_SCALE = 1.0f;
    float _fScaleControlsHD = 1.0f;
    float _fScaleGameObjectFractionHD;
    boolean bStartSavedGame = false;
    int intCurrentPresident;
    /**
     * The chained assignment sets both the current and the menu president to the same default
     * hash.
     */
    int intMenuPresident = intCurrentPresident = AliensPresident.HASH_SKIN_BIDEN;
    int buttonStyle = 1; // 0-standard 2-Custom
    boolean bPlaySounds = true;
    boolean bPlayMusic = true;
    boolean bDisplayingSplash = true;
    boolean bInitialized = false;
    boolean bGameSarted = false;
    boolean bGplayAutoSignIn;

    DatabaseMgr dbMgr;
    DatabaseSystem dbSystem;
    EditText editSave;
    int intPresJumpSteps;
    int screenCenterX;

    public static final int HASH_ANIM_IDLE;
    public static final int HASH_SKIN_BIDEN;
    SpriteAnimatedSkeletal objArrows;

    JoypadController joypadMove;
    SpriteStatic objAlienShip;
    SpriteStatic objAlienShipEnergyBall;
    SpriteStatic objBG;
    SpriteStatic objButtonAction;
    SpriteStatic objButtonCycle;
    SpriteStatic objButtonMelee;
    SpriteStatic objButtonMove;
    SpriteAnimatedPhysics objButtonNuke;
    SpriteStatic objButtonShoot;
    SpriteStatic objButtonStop;
    SpriteStatic objBuyAmmoHandGun;
    SpriteStatic objBuyAmmoM16;
    SpriteStatic objBuyAmmoMiniGun;
    SpriteStatic objBuyAmmoRpg;
    SpriteStatic objBuyAmmoShotGun;
    SpriteStatic objBuyFirstAid;
    SpriteStatic objBuyM16;
    SpriteStatic objBuyMiniGun;
    SpriteStatic objBuyRpg;
    SpriteStatic objBuyShotGun;
    SpriteStatic objCatLadder;
    SpriteStatic objCodePaper;
    SpriteAnimatedSkeletal objExplosion;
    SpriteStatic objFence;
    SpriteStatic objGateKeypad;
    SpriteStatic objGateKeypadPillar;
    SpriteStatic objGateKeysCheck;
    SpriteStatic objGunShowTable;
    SpriteAnimatedSkeletal objMiscAwards;
    SpriteStatic objMoon;
    SpriteAnimatedPhysics objNukeExplosion;
    SpriteAnimatedSkeletal objPresident;
    SpriteAnimatedSkeletal objRollGate;
    SpriteStatic objRollGateFrontLeftPillars;
    SpriteStatic objRollGateFrontRightPillars;
    SpriteStatic objScoreAmmo;
    SpriteStatic objScoreHealth;
    SpriteStatic objScoreKills;
    SpriteStatic objScoreLevel;
    SpriteStatic objScoreMoney;
    SpriteStatic objSkybeamJump;
    SpriteStatic objSubwayEntranceBack;
    SpriteStatic objSubwayEntranceFront;
    SpriteStatic objWalkway;
    SpriteStatic spriteIab12K;
    SpriteStatic spriteIab2K;
    SpriteStatic spriteIab6K;
    SpriteStatic spriteIabClose;
    SpriteStatic spriteIabWindow;
    SpriteAnimatedPhysics spriteMessages;
    SpriteAnimatedSkeletal spriteShelters;
    TextBoard tbPlayTips;
    TextBoard tbPlayTipsBbtn;
    TextBoard tbPlayTipsYbtn;
    TextBoard tbPresMenu;
    TextBoard tbRadioComm;
    TextBoard textCodePaper;
    TextBoard textScores;

    ArrayList<HashMap<String, String>> arPresidents;                            // holds available presidents

    int screenWidth;
    int screenHeight;


    @Override
    public void setCanvasObjectsToPaintLayer() {
        // Several objects are registered under two layer numbers, one below 40 and one at 40 or
        // above. These include objBG, objWalkway, the score icons, textScores, objArrows, amStart,
        // amMain, amOptions, amPause and tbRadioComm. Changing one registration leaves the other
        // in place.
        addCanvasObject(objBG, 2);
        addCanvasObject(objWalkway, 2);
        addCanvasObject(objMoon, 3);
        addCanvasObject(objSubwayEntranceBack, 10);
        addCanvasObject(objSubwayEntranceFront, 11);
        addCanvasObject(objCatLadder, 6);
        addCanvasObject(objSkybeamJump, 5);
        addCanvasObject(objRollGate, 10);
        addCanvasObject(objScoreAmmo, 7);
        addCanvasObject(objScoreHealth, 7);
        addCanvasObject(objScoreKills, 7);
        addCanvasObject(objScoreLevel, 7);
        addCanvasObject(objScoreMoney, 7);
        addCanvasObject(textScores, 8);
        addCanvasObject(objFence, 3);
        addCanvasObject(objAlienShip, 5);
        addCanvasObject(spriteShelters, 5);
        addCanvasObject(objCodePaper, 6);
        addCanvasObject(textCodePaper, 7);
        addCanvasObject(amStart, 37);
        addCanvasObject(amMain, 38);
        addCanvasObject(amOptions, 38);
        addCanvasObject(amPresidents, 38);
        addCanvasObject(amCustomControls, 38);
        addCanvasObject(amPause, 38);
        addCanvasObject(amGplayControl, 38);
        addCanvasObject(amGplayLeaders, 38);
        addCanvasObject(amGplayAchieve, 38);
        addCanvasObject(objGateKeypad, 31);
        addCanvasObject(objGateKeysCheck, 32);
        addCanvasObject(objGateKeypadPillar, 30);
        addCanvasObject(objRollGateFrontLeftPillars, 31);
        addCanvasObject(objRollGateFrontRightPillars, 30);
        addCanvasObject(tbPresMenu, 21);
        addCanvasObject(tbPlayTips, 38);
        addCanvasObject(tbPlayTipsYbtn, 38);
        addCanvasObject(tbPlayTipsBbtn, 38);
        addCanvasObject(tbRadioComm, 38);
        addCanvasObject(objArrows, 39);
        addCanvasObject(objNukeExplosion, 39);
        addCanvasObject(objParticles, 5);
        addCanvasObject(objMiscAwards, 25);
        addCanvasObject(objAlienShipEnergyBall, 27);
        addCanvasObject(objExplosion, 28);
        addCanvasObject(spriteMessages, 35);
        addCanvasObject(joypadMove, 37);
        addCanvasObject(objButtonCycle, 37);
        addCanvasObject(objButtonAction, 37);
        addCanvasObject(objButtonMelee, 37);
        addCanvasObject(objButtonNuke, 37);
        addCanvasObject(objButtonShoot, 37);
        addCanvasObject(objBG, 40);
        addCanvasObject(objWalkway, 40);
        addCanvasObject(objScoreAmmo, 47);
        addCanvasObject(objScoreHealth, 47);
        addCanvasObject(objScoreKills, 47);
        addCanvasObject(objScoreLevel, 47);
        addCanvasObject(objScoreMoney, 47);
        addCanvasObject(textScores, 48);
        addCanvasObject(objButtonMove, 47);
        addCanvasObject(objButtonStop, 47);
        addCanvasObject(objPresident, 44);
        addCanvasObject(objGunShowTable, 41);
        addCanvasObject(objBuyAmmoHandGun, 46);
        addCanvasObject(objBuyAmmoM16, 46);
        addCanvasObject(objBuyAmmoMiniGun, 46);
        addCanvasObject(objBuyAmmoShotGun, 46);
        addCanvasObject(objBuyAmmoRpg, 46);
        addCanvasObject(objBuyFirstAid, 42);
        addCanvasObject(objBuyM16, 42);
        addCanvasObject(objBuyMiniGun, 42);
        addCanvasObject(objBuyShotGun, 42);
        addCanvasObject(objBuyRpg, 42);
        addCanvasObject(objArrows, 47);
        addCanvasObject(spriteIabWindow, 47);
        addCanvasObject(spriteIabClose, 48);
        addCanvasObject(spriteIab2K, 48);
        addCanvasObject(spriteIab6K, 48);
        addCanvasObject(spriteIab12K, 48);
        addCanvasObject(amStart, 48);
        addCanvasObject(amMain, 49);
        addCanvasObject(amOptions, 49);
        addCanvasObject(amPause, 49);
        addCanvasObject(amNextLevel, 47);
        addCanvasObject(tbRadioComm, 48);
    }


    private void setButtonType(int intType){
        joypadMove.setPosition(joypadMove.getOutterWidth()*.5f, screenHeight-(joypadMove.getOutterHeight()*1.35f), -0.02f, joypadMove.getOutterWidth()*.5f);
        // The nuke button is raised 2.4 of its own heights above the joypad's outer top, truncated
        // to an int.
        objButtonNuke.setYpos(0, joypadMove.getOutterYpos() - (int)((objButtonNuke.getHeight()*2)*1.2));
        // Each button is cleared to a single placement before it is respawned. saveControls and
        // loadControls rely on that placement being index 0.
        objButtonShoot.removePlacementAll();
        objButtonCycle.removePlacementAll();
        objButtonMelee.removePlacementAll();
        objButtonAction.removePlacementAll();
        if(intType > 0){
            objButtonShoot.setFilterBitmap(true);
            objButtonCycle.setFilterBitmap(true);
            objButtonMelee.setFilterBitmap(true);
            objButtonAction.setFilterBitmap(true);
            objButtonShoot.setScaleDrawAll(1.55f);
            objButtonCycle.setScaleDrawAll(1.15f);
            objButtonMelee.setScaleDrawAll(1.25f);
            objButtonAction.setScaleDrawAll(1.4f);
            // Example with screenWidth 1280, shoot width 100, action width 80 and
            // _fScaleControlsHD 1: 1280 - (145 + 80) - 100 = 955.
            float fXPosWithButton = screenWidth-((objButtonShoot.getWidth()*1.45f)+objButtonAction.getWidth());
            float fYPosWithButton = screenHeight-((objButtonShoot.getHeight()*1f)+objButtonAction.getHeight());
            fXPosWithButton -= (objButtonShoot.getWidth()*_fScaleControlsHD);
            // The vertical offset is taken from the shoot button's width, not its height. With
            // height 720, shoot height 100, action height 80 and shoot width 100, Y = 720 - 180 -
            // 33.3 = 506.7.
            fYPosWithButton -= (objButtonShoot.getWidth()/3f)*_fScaleControlsHD;
            objButtonShoot.spawnPlacement(fXPosWithButton, fYPosWithButton+objButtonAction.getHeight(), -0.02f);
            objButtonCycle.spawnPlacement(fXPosWithButton+(objButtonAction.getHeight()*.7f), fYPosWithButton+(objButtonAction.getHeight()*0.25f), -0.02f);
            objButtonMelee.spawnPlacement(fXPosWithButton+(objButtonAction.getHeight()*1.6f), fYPosWithButton+(objButtonAction.getHeight()*1.1f), -0.02f);
            objButtonAction.spawnPlacement(fXPosWithButton +(objButtonAction.getHeight()*1.65f), fYPosWithButton +(objButtonAction.getHeight()*0), -0.02f);
            // Saved positions are applied only after the default placements exist, so they
            // overwrite index 0. Style 1 keeps this scaled layout as it is.
            if(intType == 2)loadControls();
        }else{
            objButtonShoot.setScaleDrawAll(1.0f);
            objButtonCycle.setScaleDrawAll(1.0f);
            objButtonMelee.setScaleDrawAll(1.0f);
            objButtonAction.setScaleDrawAll(1.0f);

            objButtonShoot.spawnPlacement(screenWidth-(int)(objButtonShoot.getWidth()*2.4), screenHeight-(int)(objButtonShoot.getHeight()*1.25) - ((objButtonShoot.getHeightNoScaling() * (0.5f))), -0.02f);
            objButtonCycle.spawnPlacement(screenWidth-(int)(objButtonCycle.getWidth()*3.4), screenHeight-(int)(objButtonCycle.getHeight()*2.05) - ((objButtonShoot.getHeightNoScaling() * (0.5f))), -0.02f);
            objButtonMelee.spawnPlacement(screenWidth-(int)(objButtonMelee.getWidth()*1.4), screenHeight-(int)(objButtonMelee.getHeight()*2.05) - ((objButtonShoot.getHeightNoScaling() * (0.5f))), -0.02f);
            objButtonAction.spawnPlacement(screenWidth-(int)(objButtonAction.getWidth()*2.4), screenHeight-(int)(objButtonAction.getHeight()*2.9) - ((objButtonShoot.getHeightNoScaling() * (0.5f))), -0.02f);
        }
    }

    public void ButtonSave(){
        SaveHighScore();
    }

    public void ButtonCheat(){
        String strCheat = editSave.getText().toString();
        CheckForCheatCode(strCheat);
    }

    public void ButtonLevel(){
        String strLevel = editSave.getText().toString();
        if(strLevel.length() > 0){
            strLevel = strLevel.trim();
            // Text that is not numeric throws NumberFormatException here. Only 1 to 99 is passed
            // on, for example "7" becomes "level7".
            int intLevel = Integer.valueOf(strLevel);
            if(intLevel > 0 && intLevel < 100){
                CheckForCheatCode("level"+strLevel);
            }
        }
    }

    ParticleEffect objParticles;




    public void StartMain(){
        // Once a game has started, later calls do nothing.
        if(bGameSarted == true){
            return;
        }
        if(bStartSavedGame == true){
            // The flag is cleared before the action runs, so a second call goes to the main menu
            // path instead of starting the saved game again.
            bStartSavedGame = false;
            menuAction(1002);
        }else{
            // The main menu is shown only after the splash has finished and initialization is
            // done.
            if(bDisplayingSplash == false && bInitialized == true){
                ShowMainMenu();
            }
        }
    }

    boolean exitProcessed = false;
    public void ExitMain(){
        // The flag ensures settings are written once, even if ExitMain is called more than once.
        if(exitProcessed == false){
            saveSettings();
            exitProcessed = true;
        }
    }

    public int PRES_TOP;
    private void loadPresidentBitmaps(int intPresHash, boolean bAddSkin){
        int i;
        if(bAddSkin){
            // falls back to the default skin when the president is not found or has no image
            boolean bLoaded = false;
            for(i = 0; i < arPresidents.size(); i++){
                // Integer.valueOf(...) == int unboxes, so this compares values rather than object
                // identity. A missing or non-numeric ".preshash" entry throws
                // NumberFormatException before any fallback is reached.
                if(Integer.valueOf(arPresidents.get(i).get(".preshash")) == intPresHash){
                    int intResIdPart1 = Integer.parseInt(arPresidents.get(i).get(".imgidcommon"));
                    int intResIdPart2 = Integer.parseInt(arPresidents.get(i).get(".imgidskin"));
                    int intResIdAtlas = Integer.valueOf(arPresidents.get(i).get(".atlasid"));
                    int intResIdJson = Integer.valueOf(arPresidents.get(i).get(".jsonid"));
                    objPresident.addSpritePartsSpineExport(intResIdPart1, intResIdPart2, intResIdAtlas, intResIdJson, _fScaleGameObjectFractionHD*1.1f);
                    // A match whose ".imgidcommon" is 0 still counts as not loaded, so the default
                    // skin parts are added as well.
                    bLoaded = intResIdPart1 != 0;
                    break;
                }
            }
            if(!bLoaded){
                objPresident.addSpritePartsSpineExport(R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_3, R.raw.avp4_pres_full_tex, R.raw.avp4_pres_full, _fScaleGameObjectFractionHD);
                // The hash is reset so that setDefaultSpriteSkin below names a skin that exists in
                // the default parts.
                intPresHash = AliensPresident.HASH_SKIN_BIDEN;
            }
        }

        // When bAddSkin is false, no parts are added here and only the skin of the parts already
        // loaded is switched.
        objPresident.setDefaultSpriteSkin(intPresHash);
        objPresident.setScaleDrawAll(PRES_SCALE);
        spawnSpriteItem(objPresident, screenCenterX, PRES_TOP, 0.6f, 25);

        objPresident.setAnimationTo(0, HASH_ANIM_IDLE, 0);
        setCurrentWeapon();

        objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, -1);

        // The height cancels out, so this is 1/0.07 = 14.28, truncated to 14, for any nonzero
        // height; a zero height gives 0/0 = NaN, which the int cast turns into 0.
        intPresJumpSteps = (int)(objPresident.getHeight()/(objPresident.getHeight()*0.07f));

        setPresidentDirectionX(objPresident.getDirectionX(0));
        objPresident.setPauseAnimation(false, false);
    }

    ArrayList<SpriteAnimatedSkeletal> arObjPres = new ArrayList<SpriteAnimatedSkeletal>();
    private void loadPresidentBitmapsGroupPose(int intPresHash, boolean bAddSkin, int direction){
        arObjPres.add(new SpriteAnimatedSkeletal(1, AliensPresident.this));
        int i;
        // The size is read after the add, so itemPos-1 always indexes the sprite just created.
        // arObjPres is never cleared here, so every call adds one more pose.
        int itemPos = arObjPres.size();
        if(bAddSkin){
            // falls back to the default skin when the president is not found or has no image
            boolean bLoaded = false;
            for(i = 0; i < arPresidents.size(); i++){
                if(Integer.valueOf(arPresidents.get(i).get(".preshash")) == intPresHash){
                    int intResIdPart1 = Integer.parseInt(arPresidents.get(i).get(".imgidcommon"));
                    int intResIdPart2 = Integer.parseInt(arPresidents.get(i).get(".imgidskin"));
                    int intResIdAtlas = Integer.valueOf(arPresidents.get(i).get(".atlasid"));
                    int intResIdJson = Integer.valueOf(arPresidents.get(i).get(".jsonid"));
                    arObjPres.get(itemPos-1).addSpritePartsSpineExport(intResIdPart1, intResIdPart2, intResIdAtlas, intResIdJson, _fScaleGameObjectFractionHD*1.1f);
                    bLoaded = intResIdPart1 != 0;
                    break;
                }
            }
            if(!bLoaded){
                arObjPres.get(itemPos-1).addSpritePartsSpineExport(R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_3, R.raw.avp4_pres_full_tex, R.raw.avp4_pres_full, _fScaleGameObjectFractionHD);
                intPresHash = AliensPresident.HASH_SKIN_BIDEN;
            }
        }

        arObjPres.get(itemPos-1).setDefaultSpriteSkin(intPresHash);
        arObjPres.get(itemPos-1).setScaleDrawAll(PRES_SCALE);
        // X works out to screenCenterX + width*(4 - itemPos). With width 100 and center 640 the
        // first pose sits at 940, the second at 840, and the fourth at the center; each later pose
        // moves one width further left.
        spawnSpriteItem(arObjPres.get(itemPos-1), (screenCenterX-(arObjPres.get(itemPos-1).getWidth()*itemPos))+(arObjPres.get(itemPos-1).getWidth()*4), screenHeight*0.7f, 0.3f, 25);

        arObjPres.get(itemPos-1).setVisible(0, true);
        arObjPres.get(itemPos-1).setAnimationTo(0, HASH_ANIM_IDLE, 0);

        arObjPres.get(itemPos-1).setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, -1);
        arObjPres.get(itemPos-1).setAnimationLoop(true);
        arObjPres.get(itemPos-1).setanimateOnlyIfChangedMix(true);
        arObjPres.get(itemPos-1).setAutoZorder(true);

        setPresidentDirectionX(direction);
    }


    private void saveSettings(){
        int intMusic = bPlayMusic == true ? 1 : 0;
        int intFxSound = bPlaySounds == true ? 1 : 0;
        dbMgr.saveSettings(intMusic, intFxSound, buttonStyle, intCurrentPresident, 0);

    }

    private void loadSettings(){
        bPlayMusic = true;
        bPlaySounds = true;
        intCurrentPresident = HASH_SKIN_BIDEN;
        int intMusic;
        int intFxSound;

        // On first run the key is created as false, and bGplayAutoSignIn keeps its field default
        // of false.
        if(dbSystem.settingFind("gplay_auto_signin").found == false){
            dbSystem.settingNew("gplay_auto_signin", false);
        }else{
            bGplayAutoSignIn = dbSystem.settingFindBoolean("gplay_auto_signin");
        }
        Cursor cursor = dbMgr.getSettings();
        if(cursor != null){
            intMusic = cursor.getInt(cursor.getColumnIndex("music"));
            intFxSound = cursor.getInt(cursor.getColumnIndex("fxsound"));
            // The button style is stored in the "accel" column, which is the third value passed by
            // saveSettings.
            buttonStyle = cursor.getInt(cursor.getColumnIndex("accel"));
            intCurrentPresident = cursor.getInt(cursor.getColumnIndex("president"));
            cursor.getInt(cursor.getColumnIndex("volume"));
        }else{
            // set default settings
            intMusic = 1;
            intFxSound = 1;
        }
        // Any stored value other than 1 or 2 falls back to the standard style 0.
        if(buttonStyle != 2 && buttonStyle != 1)buttonStyle = 0;
        bPlayMusic = SetBool(intMusic == 1);
        bPlaySounds = SetBool(intFxSound == 1);
        // The menu selection starts on the stored president, so the menu opens on the current
        // choice.
        intMenuPresident = intCurrentPresident;
    }

    private void saveControls(){
        // Each key must match the one read in loadControls. "jump" holds objButtonAction and
        // "club" holds objButtonMelee.
        dbSystem.settingNew("movex", joypadMove.getOutterXpos());
        dbSystem.settingNew("movey", joypadMove.getOutterYpos());
        dbSystem.settingNew("jumpx", objButtonAction.getXpos(0));
        dbSystem.settingNew("jumpy", objButtonAction.getYpos(0));
        dbSystem.settingNew("shootx", objButtonShoot.getXpos(0));
        dbSystem.settingNew("shooty", objButtonShoot.getYpos(0));
        dbSystem.settingNew("clubx", objButtonMelee.getXpos(0));
        dbSystem.settingNew("cluby", objButtonMelee.getYpos(0));
        dbSystem.settingNew("cyclex", objButtonCycle.getXpos(0));
        dbSystem.settingNew("cycley", objButtonCycle.getYpos(0));
    }

    private void loadControls(){
        // loadControls reads nothing unless the custom style is selected.
        if(buttonStyle != 2)return;
        float fVar = dbSystem.settingFindFloat("movey");
        // A stored movey of 0 is taken to mean no layout was saved, so the defaults from
        // setButtonType stay in place.
        if(fVar == 0.0f)return;
        joypadMove.setPositionX(dbSystem.settingFindFloat("movex"));
        joypadMove.setPositionY(dbSystem.settingFindFloat("movey"));
        objButtonAction.setXpos(0, dbSystem.settingFindFloat("jumpx"));
        objButtonAction.setYpos(0, dbSystem.settingFindFloat("jumpy"));
        objButtonShoot.setXpos(0, dbSystem.settingFindFloat("shootx"));
        objButtonShoot.setYpos(0, dbSystem.settingFindFloat("shooty"));
        objButtonMelee.setXpos(0, dbSystem.settingFindFloat("clubx"));
        objButtonMelee.setYpos(0, dbSystem.settingFindFloat("cluby"));
        objButtonCycle.setXpos(0, dbSystem.settingFindFloat("cyclex"));
        objButtonCycle.setYpos(0, dbSystem.settingFindFloat("cycley"));
    }
}
