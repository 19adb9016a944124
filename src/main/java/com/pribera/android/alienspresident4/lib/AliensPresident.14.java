package com.pribera.android.alienspresident4.lib;
import android.os.Vibrator;

import com.pribera.android.games.lib.abstracts.ActivityAbstract;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.misc.RendererGLSV;
import java.util.Random;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL{

AnimatedMenuGL amNextLevel;	boolean bFireNuke;
int intAlienShipFirePos;	int intWalkwayEnds;
public static Random random;	boolean getShakeCall;
SpriteAnimatedSkeletal objExplosion, objAlienHatch, objAlien, objPresident;

SpriteStatic objAlienShip,objAlienShipEnergyBall;
SpriteStatic objGateKeypad, objButtonMove, objButtonStop;
SpriteStatic objBuyAmmoHandGun, objBuyAmmoM16, objBuyAmmoMiniGun, objBuyAmmoRpg, objBuyAmmoShotGun, objBuyFirstAid;
SpriteStatic objBuyM16, objBuyMiniGun, objBuyRpg, objBuyShotGun, objGunShowTable;
SpriteAnimatedPhysics objButtonNuke;

public float ALIEN_SHIP_FIRE_SPEED_X = 2, ALIEN_SHIP_FIRE_SPEED_Y = 2;

int intPresYpos;
int screenWidth, screenHeight, screenCenterX;
public int PRES_TOP;

public LoopTask	loopTask;
Vibrator vibrator;
ActivityAbstract _mainActivity;
RendererGLSV.CallShake _shake;

int intCurrentWorld = 0;
boolean bPlayingShipSound = false;
boolean bPaused = false;
int intStartLevel = 1;
boolean bPresInShelter = false;
int intPresHealth = 100;
boolean bInStore = false;
int intWalkwayStart;
boolean bSecCodeEntered = false;

private void StoreEnable(boolean bStore){
	intPresYpos =(int)(PRES_TOP*.95f);
	objBuyFirstAid.setVisible(0, bStore);
	objBuyShotGun.setVisible(0, bStore);
	objBuyM16.setVisible(0, bStore);
	objBuyMiniGun.setVisible(0, bStore);
	objBuyRpg.setVisible(0, bStore);
	objBuyAmmoHandGun.setVisible(0, bStore);
	objBuyAmmoShotGun.setVisible(0, bStore);
	objBuyAmmoM16.setVisible(0, bStore);
	objBuyAmmoMiniGun.setVisible(0, bStore);
	objBuyAmmoRpg.setVisible(0, bStore);
	bInStore = bStore;
	amNextLevel.setVisible(bStore);

    // keep the bottom buttons above the ad banner
    float adYpos = _mainActivity.getAdHeight() + objButtonStop.getHeight() * .20f;
    // An ad height of 2% of a button height or less on the ad version reserves a fixed 70 px.
    if(adYpos <= objButtonStop.getHeight() * .22f && _mainActivity.isAdVersion())
        adYpos = objButtonStop.getHeight() * .20f + 70.0f;

    float pos = screenHeight - adYpos - objButtonStop.getHeight();
    amNextLevel.setYposMenu(pos);
    objButtonStop.setYpos(0, pos);
    objButtonMove.setYpos(0, pos);
    objButtonMove.setYpos(1, pos);

	if(!_mainActivity.isInAppBilling()) {
        amNextLevel.setItemVisible(0, false);
    }
	else
        amNextLevel.setItemVisible(0, true);

    if(bInStore) {
        setPaintLayerRange(40, 49);
        objButtonNuke.setVisible(0, false);
    }
    else {

        // Shown only while its MISC count is positive. It is not hidden here otherwise.
        if(objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) > 0)
            objButtonNuke.setVisible(0, true);

        setPaintLayerRange(2, 39);
    }

	if(bStore){

        // Level values are reset only on entering the store.
        ResetLevelValues();

        loopTask.hideMessage();
		objGunShowTable.setXpos(0,ConvertToScaleGameObjUpToHD(6));
		objBuyFirstAid.setXpos(0,objGunShowTable.getXpos(0)+(objGunShowTable.getWidth()*.10f));
		objBuyShotGun.setXpos(0,objBuyFirstAid.getXpos(0)+objBuyFirstAid.getWidth()+ConvertToScaleGameObjUpToHD(7));
		objBuyAmmoShotGun.setXpos(0, objBuyShotGun.getXpos(0)+ConvertToScaleGameObjUpToHD(12));
		objBuyAmmoHandGun.setXpos(0, objBuyFirstAid.getXpos(0)+ConvertToScaleGameObjUpToHD(12));
		objBuyM16.setXpos(0, objBuyShotGun.getXpos(0)+objBuyShotGun.getWidth()+ConvertToScaleGameObjUpToHD(7));
		objBuyAmmoM16.setXpos(0, objBuyM16.getXpos(0)+ConvertToScaleGameObjUpToHD(12));
		objBuyMiniGun.setXpos(0, objBuyM16.getXpos(0)+objBuyM16.getWidth()+ConvertToScaleGameObjUpToHD(7));
		objBuyAmmoMiniGun.setXpos(0, objBuyMiniGun.getXpos(0)+ConvertToScaleGameObjUpToHD(12));
		objBuyRpg.setXpos(0, objBuyMiniGun.getXpos(0)+objBuyRpg.getWidth()+ConvertToScaleGameObjUpToHD(7));
		objBuyAmmoRpg.setXpos(0, objBuyRpg.getXpos(0)+ConvertToScaleGameObjUpToHD(12));
		intWalkwayStart = 0;
        // The walkway extends two president widths past the screen.
        intWalkwayEnds = screenWidth + (objPresident.getWidth()*2);
	}
	_mainActivity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_SHOW_AD);
}

private void processAlienNukedActions(){

    // Shifts aliens against the current direction by the current speed. Nothing moves at either
    // walkway end, or when the direction is neither 1 nor -1.
    if(!IsAtWalkwayStart() && !IsAtWalkwayEnd()){
        for(int i = 0; i < objAlien.getCurrentItemsCount(); i++){
            if(loopTask.getCurrentDirection() == 1){
                objAlien.setXpos(i, objAlien.getXpos(i) - loopTask.getCurrentSpeed());

            }
            else if(loopTask.getCurrentDirection() == -1){
                objAlien.setXpos(i, objAlien.getXpos(i) + loopTask.getCurrentSpeed());

            }
        }
    }

}

private void processAlienHatchActions(){

    for(int i = 0; i < objAlienHatch.getCurrentItemsCount(); i++){
        if(!objAlienHatch.getIsDead(i)){
            // The counter grows by 33 each frame. Points drop to 0 after 61 frames, OTHER becomes
            // 1 after 91, and the hatch flips and resets after 182.
            objAlienHatch.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, i, objAlienHatch.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, i) + 33);

            if(objAlienHatch.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, i) >= 2000)
                objAlienHatch.setPointValue(i, 0);

            if(objAlienHatch.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, i) >= 3000){
                if(objAlienHatch.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, i) >= 6000){

                    if(objAlienHatch.IsDrawMirror(i))
                        objAlienHatch.setDrawMirrorBitmap(i, false);
                    else
                        objAlienHatch.setDrawMirrorBitmap(i, true );

                    objAlienHatch.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, i, 0);
                    objAlienHatch.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, i, 0);
                    // Leaving the loop here means later hatches are not advanced this frame.
                    break;
                }
                else{
                    if(objAlienHatch.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, i) == 0){
                        objAlienHatch.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, i, 1);
                    }
                }
            }
        }
    }

}

private void processAlienShip(){

    // The ship only appears from level 11.
    if(intStartLevel < 11)
        return;

    // Stops the continuous shake and ship sound once the ship is gone, so neither outlives it.
    if(objAlienShip.getCurrentItemsCount()  == 0 || !objAlienShip.getVisible(0)) {
        if(_shake.isContinuous() || bPlayingShipSound){
            screenShake(1, -1);
            playSoundAlienShip(false);
        }
        return;
    }

	if(!bFireNuke && !bInStore && !bPaused && !bSecCodeEntered && !objGateKeypad.getVisible(0)){

        int intMoveSpeedFactor = 3;
        if(intStartLevel == 16)
            intMoveSpeedFactor = 10;

        // Near the visible area the ship slows to factor 1 (2 on level 16). Off screen it covers
        // ground at 3x (10x).
        if(objAlienShip.getXpos(0) > 0 - screenWidth && objAlienShip.getXpos(0) < screenWidth + screenCenterX){
            intMoveSpeedFactor = 1;
            if(intStartLevel == 16)
                intMoveSpeedFactor = 2;
        }

		// The speed is truncated to int before scaling, so any ship speed below 1 does not move
		// it.
		int intMoveSpeed = ((int)(objAlienShip.getSpeed(0)) * intMoveSpeedFactor);
		if(!objAlienShip.drawMirrored(0)){
		    // Halved while the current direction points the same way the ship travels.
		    if(loopTask.getCurrentDirection() == 1)
                intMoveSpeed /= 2;
            objAlienShip.setXpos(0, objAlienShip.getXpos(0)+intMoveSpeed);
            // The ship turns around past intWalkwayEnds + screenWidth on the right and past two
            // ship widths left of 0.
            if(objAlienShip.getXpos(0) > intWalkwayEnds+screenWidth)
                objAlienShip.setdrawMirrorSprite(0, true);
        }
		else{
		    if(loopTask.getCurrentDirection() == -1)
                intMoveSpeed /= 2;

			objAlienShip.setXpos(0, objAlienShip.getXpos(0)-intMoveSpeed);
			if(objAlienShip.getXpos(0) < -objAlienShip.getWidth()*2)
                objAlienShip.setdrawMirrorSprite(0, false);
		}

		if(intPresHealth > 0 && objAlienShip.getXpos(0)+(objAlienShip.getWidth()/2) > -screenWidth*2 && objAlienShip.getXpos(0)+(objAlienShip.getWidth()/2) < screenWidth*3) {

            playSoundAlienShip(true);

            if (!_shake.isContinuous() && !getShakeCall) {
                // Each frame uses up half a pass before a new shake may start.
                if (_shake.passes > 0f)
                    _shake.passes -= .5f;
                else
                    screenShake(0, 11, -1);
            }

            random.setSeed(System.nanoTime());

			int intAlienShipEnergyBallCount = 1, intDidFire = 0;
            if(intStartLevel == 16)
                intAlienShipEnergyBallCount = 3;

            if(objAlienShipEnergyBall.getLiveItemsCount() < intAlienShipEnergyBallCount){
                // values from 10000 up count the delay after a shot; below that it is the x position to fire at
                if(intAlienShipFirePos >= 10000) {

                    if(intStartLevel == 16)
                        intAlienShipFirePos += 3;
                    else
                        intAlienShipFirePos += 1;

                    // The shot delay ends once the counter passes 10035 plus 0..19. Starting from
                    // 10000, that takes 36 to 55 frames at +1, or 12 to 19 frames at +3 on level
                    // 16.
                    if (intAlienShipFirePos > 10035 + random.nextInt(20)) {
						intAlienShipFirePos = 0;

                        if(intStartLevel == 16)
                            intDidFire = 3;
                        else
                            intDidFire = 1;
					}
                    
				}
				else{
				    // Picks a new firing x. With screenCenterX 640 this is 320..2239, or 160..799
				    // on level 16. nextInt needs a positive bound, so screenCenterX must be at
				    // least 1.
				    intAlienShipFirePos = (screenCenterX/2)+random.nextInt((int)(screenCenterX*3.0f));

				    if(intStartLevel == 16){
                        intAlienShipFirePos = (screenCenterX/4)+random.nextInt((int)(screenCenterX*1.0f));
                        intDidFire = 3;
                    }
				    else
                        intDidFire = 1;
                }
            }

            // Fires while the ship's center is between the target minus one ship width and the
            // target plus a third of a width. Level 16 skips this window.
            if(((objAlienShip.getXpos(0)+(objAlienShip.getWidth()/2)) < intAlienShipFirePos+(objAlienShip.getWidth()/3) && (objAlienShip.getXpos(0)+(objAlienShip.getWidth()/2)) > intAlienShipFirePos-(objAlienShip.getWidth())) || intStartLevel == 16) {

                // World 2 never fires.
                if(objAlienShipEnergyBall.getLiveItemsCount() < intDidFire && !bSecCodeEntered && intCurrentWorld != 2) {

                    // Restarts the delay counter. It starts at 10024 when the pool holds fewer
                    // than intDidFire balls, which cuts the wait at +1 to 12..31 frames.
                    intAlienShipFirePos = 10000;
                    if(objAlienShipEnergyBall.getCurrentItemsCount() < intDidFire)
                        intAlienShipFirePos += 24;

                    // nextInt needs screenWidth of at least 167. For width 1280 the speed is 3.84
                    // plus 0..6 pixels per frame.
                    ALIEN_SHIP_FIRE_SPEED_X = ((float)screenWidth*.003f)+random.nextInt((int) ((float)screenWidth*.006f));

                    int intAlienShipEnergyBall = objAlienShipEnergyBall.spawnPlacement(-20.0f, -20.0f, -0.2f);
                    // Direction 2 moves right and 1 moves left. The muzzle sits at 69% of the
                    // width, or 31% when mirrored.
                    if (!objAlienShip.drawMirrored(0)) {
                        objAlienShipEnergyBall.setDirectionX(intAlienShipEnergyBall, 2);
                        objAlienShipEnergyBall.setXpos(intAlienShipEnergyBall, objAlienShip.getXpos(0) + (objAlienShip.getWidth() * .69f));
                    } else {
                        objAlienShipEnergyBall.setDirectionX(intAlienShipEnergyBall, 1);
                        objAlienShipEnergyBall.setXpos(intAlienShipEnergyBall, objAlienShip.getXpos(0) + (objAlienShip.getWidth() * .31f));
                    }
                    objAlienShipEnergyBall.setYpos(intAlienShipEnergyBall, objAlienShip.getYpos(0) + (objAlienShip.getHeight() * .75f));
                    objAlienShipEnergyBall.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, intAlienShipEnergyBall, 1);
                    playSound(R.raw.sound_ship_fire);

                    random.setSeed(System.currentTimeMillis());
                }
            }

		}
		else{

		    if(_shake.isContinuous())
                screenShake(1, -1);

            playSoundAlienShip(false);
        }

		for(int i = 0; i < objAlienShipEnergyBall.getCurrentItemsCount(); i++){
			// MISC 1 marks a ball in flight. It is set to -1 just before the ball is removed.
			if(objAlienShipEnergyBall.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, i) == 1){
                float procentPass = .4f;
                if(bPresInShelter)
                    procentPass = 0.0f;

                // The ball bursts at a height trigger, 40% of the president's height above his y,
                // or at his y in the shelter. It bursts there whether or not it lines up with him
                // horizontally.
                if(intPresHealth > 0  && objAlienShipEnergyBall.getYpos(i) > objPresident.getYpos(0) - (objPresident.getHeight() * procentPass)){
					objAlienShipEnergyBall.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, i, -1);
                    int intAlienShipEnergyBall = objExplosion.spawnPlacement(objAlienShipEnergyBall.getXpos(i), (int)(objAlienShipEnergyBall.getYpos(i))+(objExplosion.getHeight()/2),-0.01f);
                    objExplosion.setAnimationTo(intAlienShipEnergyBall, -1159104714, -1);
                    objAlienShipEnergyBall.removePlacement(i);
                    playSound(R.raw.sound_energy_explode);
                    vibrator.vibrate(60);
				}
				else{
				    if(objAlienShipEnergyBall.getDirectionX(i) == 2){
                        objAlienShipEnergyBall.setXpos(i, objAlienShipEnergyBall.getXpos(i)+ALIEN_SHIP_FIRE_SPEED_X);
                        objAlienShipEnergyBall.setSpeed(i, ALIEN_SHIP_FIRE_SPEED_X);
                    }
                    else{
                        objAlienShipEnergyBall.setXpos(i, objAlienShipEnergyBall.getXpos(i)-ALIEN_SHIP_FIRE_SPEED_X);
                        objAlienShipEnergyBall.setSpeed(i, -ALIEN_SHIP_FIRE_SPEED_X);
                    }

                    if(intStartLevel == 16)
                        objAlienShipEnergyBall.setYpos(i, objAlienShipEnergyBall.getYpos(i)+(ALIEN_SHIP_FIRE_SPEED_Y*1.5f));
                    else
                        objAlienShipEnergyBall.setYpos(i, objAlienShipEnergyBall.getYpos(i)+ALIEN_SHIP_FIRE_SPEED_Y);
				}
			}
		}
	}
}
}
