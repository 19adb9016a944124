package com.pribera.android.alienspresident4.lib;

import android.content.Context;
import android.graphics.Paint;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.misc.TextBoard;

/**
 * Main game process: also handles the taps on the store buttons and what the president collects
 * from shelters.
 */
public class AliensPresident extends MainProcessAbstract implements
		AnimatedMenuGL.MenuListenerGL {

		/*
		 * Hash (key) codes of the president's animations
		 */
		public static final int HASH_ANIM_IDLE;
		public static final int HASH_ANIM_WALK;
		
		/*
		 * base walking speed of the president
		 */
		public float WALK_SPEED_PRES = 2.0f;

		
		SpriteStatic objScoreLevel; 
		
		//amount awarded by the shelter item
		int intShelterAwardValue = 0;
		//other value discovered in the shelter ie-bonus or special power
		int intShelterOtherValue = 0;
		//shelter item the player is near
		int intCurrentShelterItem = 0;
		//x position of the current shelter item
		int intCurrentShelterXpos = 0;
		//level the game starts at
		int intStartLevel = 1;
		//the amount of money being scored by the player
		int intScoreMoney = 0;
		//currently selected weapon equipped
		int intCurrentWeapon = 0;
		/**
		 * Rounds left per weapon, indexed 0 handgun, 1 shotgun, 2 m16, 3 minigun, 4 rpg, the same
		 * index stored as the owned marker on each gun's buy button.
		 */
		int[] intAmmunitionRemainingByWeapon;
		//the current gun weapon of the president
		int intCurrentGunWeapon = 0;
		
		//code required to open the gate
		int intGateSecurityCode;
		//health for the president
		int intPresHealth = 100;
		
		SpriteAnimatedSkeletal objPresident;
		SpriteAnimatedSkeletal objArrows;
		SpriteAnimatedPhysics objButtonNuke;
		SpriteStatic objButtonStop, objButtonMove, objPresCheck, objCodePaper;
		int intPresFacing = 0;
		
		//animated menu from the pause menu, used to position the code paper
		AnimatedMenuGL amPause;
		SpriteStatic objBuyAmmoHandGun, objBuyAmmoShotGun, objBuyAmmoM16, objBuyAmmoMiniGun, objBuyAmmoRpg;
		SpriteStatic objBuyShotGun, objBuyM16, objBuyMiniGun, objBuyRpg;
		SpriteStatic objBuyFirstAid;
		
		Paint paintBody;
		TextBoard tbPlayTipsYbtn;
		TextBoard textCodePaper;
		
		int intMoneyInRnd;
		//is the player in the store
		boolean bInStore = false;
		
		Context _context;
		int screenWidth, screenHeight;
		public LoopTask loopTask;
		
		/**
		 * Handles a tap while the store is open. It returns true only when a buy button (first
		 * aid, gun or ammo) was hit; score, move and stop taps return false, like a miss.
		 */
		private boolean ProcessStoreButtons(int intX, int intY){
			if (bInStore == false) return false;
			
			if (objScoreLevel.isTapPoint(0, (float)intX, (float)intY)){
				//after level 20 the score level button notifies the handler
				if (intStartLevel > 20){
					handler.sendEmptyMessage(41);
				}
				return false;
			}else if (objButtonMove.isTapPoint(0, (float)intX, (float)intY)){
				//placement 0 of the move button walks left, placement 1 walks right
				loopTask.setCurrentDirection(-1);
				loopTask.setSpeed(WALK_SPEED_PRES);
				objPresident.setAnimationTo(0, HASH_ANIM_WALK, 0);
				return false;
			}else if (objButtonMove.isTapPoint(1, (float)intX, (float)intY)){
				loopTask.setCurrentDirection(1);
				// The int cast makes the right walk 3 (2.0 * 1.5) against 2.0 for the left walk.
				loopTask.setSpeed((int)(WALK_SPEED_PRES * 1.5f));
				objPresident.setAnimationTo(0, HASH_ANIM_WALK, 0);
				return false;
			}else if (objButtonStop.isTapPoint(0, (float)intX, (float)intY)){
				//remove any direction movement
				if (loopTask.getCurrentDirection() == 1){
					// Facing keeps the last direction walked: after walking right it is 0, after
					// walking left it is 1, and it is left as it was when already stopped.
					intPresFacing = 0;
				}else if (loopTask.getCurrentDirection() == -1){
					intPresFacing = 1;
				}
				objPresCheck.setDirectionY(0, 0);
				loopTask.setCurrentDirection(0, false, true, true);
				objPresident.setAnimationTo(0, HASH_ANIM_IDLE, 0);
				setCurrentWeapon();
				return false;
			}else if (objBuyFirstAid.isTapPoint(0, (float)intX, (float)intY)){
				//buy health, capped at 150
				if (intPresHealth < 150){
					// The price is the misc dynamic value at index 0 and the heal amount is the
					// point value. The full price is charged even when the cap cuts the heal, e.g.
					// health 140 plus 25 ends at 150.
					if (intScoreMoney >= objBuyFirstAid.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						intPresHealth += objBuyFirstAid.getPointValue(0);
						if (intPresHealth > 150) intPresHealth = 150;
						intScoreMoney -= objBuyFirstAid.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					//health is full, don't sell any more
					playSound(R.raw.sound_no_good);
				}
			}else if ( objBuyShotGun.isTapPoint(0, (float)intX, (float)intY)){
				//buy shotgun, at least 75 rounds of ammo on first purchase
				if ( objBuyShotGun.getPointValue(0) == 0 ){
					if (intScoreMoney >= objBuyShotGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						// The ammo is raised to a floor, not added: 30 rounds left becomes 75,
						// while 90 stays 90.
						if(intAmmunitionRemainingByWeapon[1] < 75){intAmmunitionRemainingByWeapon[1] = 75;}
						//mark the gun as owned
						objBuyShotGun.setPointValue(0, 1);
						intScoreMoney -= objBuyShotGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						intCurrentWeapon = 1;
						setShotDelay();
						setPresidentWeapon(false);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					// A tap on a gun already owned plays the refusal sound and only equips it; no
					// money is taken.
					playSound(R.raw.sound_no_good);
					//equip the already bought gun
					if ( objBuyShotGun.getPointValue(0) > 0 ){
						intCurrentWeapon = 1;
						setShotDelay();
						setPresidentWeapon(false);
					}
				}
			}else if ( objBuyM16.isTapPoint(0, (float)intX, (float)intY)){
			//buy the m16, at least 100 rounds of ammo on first purchase
				if ( objBuyM16.getPointValue(0) == 0 ){
					if (intScoreMoney >= objBuyM16.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						if(intAmmunitionRemainingByWeapon[2] < 100){intAmmunitionRemainingByWeapon[2] = 100;}
						//mark the gun as owned
						objBuyM16.setPointValue(0, 2);
						intScoreMoney -= objBuyM16.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						intCurrentWeapon = 2;
						setShotDelay();
						setPresidentWeapon(false);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					playSound(R.raw.sound_no_good);
					//equip the already bought gun
					if ( objBuyM16.getPointValue(0) > 0 ){
						intCurrentWeapon = 2;
						setShotDelay();
						setPresidentWeapon(false);
					}
				}
			}else if ( objBuyMiniGun.isTapPoint(0, (float)intX, (float)intY) ){
			//buy the minigun, at least 800 rounds of ammo on first purchase
				if ( objBuyMiniGun.getPointValue(0) == 0 ){
					if (intScoreMoney >= objBuyMiniGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						if (intAmmunitionRemainingByWeapon[3] < 800){intAmmunitionRemainingByWeapon[3] = 800;}
						//mark the gun as owned
						objBuyMiniGun.setPointValue(0, 3);
						intScoreMoney -= objBuyMiniGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						intCurrentWeapon = 3;
						setShotDelay();
						setPresidentWeapon(false);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					playSound(R.raw.sound_no_good);
					//equip the already bought gun
					if ( objBuyMiniGun.getPointValue(0) > 0){
						intCurrentWeapon = 3;
						setShotDelay();
						setPresidentWeapon(false);
					}
				}
			}else if ( objBuyRpg.isTapPoint(0, (float)intX, (float)intY)){
			//buy the rpg, at least 20 missiles on first purchase
				if ( objBuyRpg.getPointValue(0) == 0 ){
					if ( intScoreMoney >= objBuyRpg.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						if (intAmmunitionRemainingByWeapon[4] < 20){intAmmunitionRemainingByWeapon[4] = 20;}
						//mark the gun as owned
						objBuyRpg.setPointValue(0, 4);
						intScoreMoney -= objBuyRpg.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						intCurrentWeapon = 4;
						setShotDelay();
						setPresidentWeapon(false);
						playSound(R.raw.sound_sale);
					}else {
						playSound(R.raw.sound_no_good);
					}
				}else{
					playSound(R.raw.sound_no_good);
					//equip the already bought gun
					if ( objBuyRpg.getPointValue(0) > 0){
						intCurrentWeapon = 4;
						setShotDelay();
						setPresidentWeapon(false);
					}
				}
			}else if ( objBuyAmmoHandGun.isTapPoint(0, (float)intX, (float)intY)) {
				// Handgun ammo needs no ownership check, unlike the other ammo packs.
				if (intScoreMoney >= objBuyAmmoHandGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
					//add the rounds of the ammo pack
					intAmmunitionRemainingByWeapon[0] += objBuyAmmoHandGun.getPointValue(0);
					intScoreMoney -= objBuyAmmoHandGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
					playSound(R.raw.sound_sale);
				}else{
					playSound(R.raw.sound_no_good);
				}
			}else if ( objBuyAmmoShotGun.isTapPoint(0, (float)intX, (float)intY)) {
				// Ammo for a gun sells only once that gun's point value marks it as owned.
				if ( objBuyShotGun.getPointValue(0) > 0){
					if (intScoreMoney >= objBuyAmmoShotGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						//add the rounds of the ammo pack
						intAmmunitionRemainingByWeapon[1] += objBuyAmmoShotGun.getPointValue(0);
						intScoreMoney -= objBuyAmmoShotGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					playSound(R.raw.sound_no_good);
				}
			}else if ( objBuyAmmoM16.isTapPoint(0, (float)intX, (float)intY)) {
				if ( objBuyM16.getPointValue(0) > 0){
					if (intScoreMoney >= objBuyAmmoM16.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						//add the rounds of the ammo pack
						intAmmunitionRemainingByWeapon[2] += objBuyAmmoM16.getPointValue(0);
						intScoreMoney -= objBuyAmmoM16.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					playSound(R.raw.sound_no_good);
				}
			}else if ( objBuyAmmoMiniGun.isTapPoint(0, (float)intX, (float)intY)) {
				if ( objBuyMiniGun.getPointValue(0) > 0){
					if (intScoreMoney >= objBuyAmmoMiniGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						//add the rounds of the ammo pack
						intAmmunitionRemainingByWeapon[3] += objBuyAmmoMiniGun.getPointValue(0);
						intScoreMoney -= objBuyAmmoMiniGun.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					playSound(R.raw.sound_no_good);
				}
			}else if ( objBuyAmmoRpg.isTapPoint(0, (float)intX, (float)intY)) {
				if ( objBuyRpg.getPointValue(0) > 0){
					if (intScoreMoney >= objBuyAmmoRpg.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) ){
						//add the rounds of the ammo pack
						intAmmunitionRemainingByWeapon[4] += objBuyAmmoRpg.getPointValue(0);
						intScoreMoney -= objBuyAmmoRpg.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
						playSound(R.raw.sound_sale);
					}else{
						playSound(R.raw.sound_no_good);
					}
				}else{
					playSound(R.raw.sound_no_good);
				}
			}else{
				return false;
			}
			return true;
		}
		
		//collects what the shelter item at the given index holds: the security code, ammo or money
		private void processInShelter(SpriteAnimatedSkeletal objCurrentSprite, int intDrawIndex){
			// Reject an out of range index before any placement or dynamic value is read with it.
			if ( intDrawIndex < 0) return;
			
			if ( intDrawIndex >= objCurrentSprite.getCurrentItemsCount() ) return;
			
			// On level 1 the tip and arrow for this shelter are removed; the arrow placement is
			// one above the shelter index.
			if ( intStartLevel == 1 ){
				tbPlayTipsYbtn.removePlacement(intDrawIndex);
				objArrows.removePlacement(intDrawIndex + 1);
			}
			
			intCurrentShelterItem = intDrawIndex;
			intCurrentShelterXpos = (int)objCurrentSprite.getXpos(intDrawIndex);
			intShelterOtherValue = 0;
			
			// An other value of 5 marks the code shelter. It is tested before the ammo and the
			// money, so such a shelter gives only the code.
			if ( objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, intDrawIndex) == 5){
				//special code storage inside the shelter
				playSound(R.raw.sound_board_seccode);
				DisplayBoard( 0, BoardMessages.getMessage(9).replace("_code_", String.valueOf(intGateSecurityCode)), false);
				// The paper sits left of the pause menu by 1.1 paper widths, and slightly nearer
				// on z.
				objCodePaper.spawnPlacement( amPause.getXposMenu() - (objCodePaper.getWidth()*1.1f), amPause.getYposMenu(), amPause.getZposMenu()+0.02f);
				
				float sizeText = 1.0f;
				// Wide screens (above 1.65, e.g. 1920/1080 = 1.78) scale the text offsets by 1.2.
				if ((float)screenWidth/screenHeight > 1.65f) sizeText = 1.2f;
					
				// Placement 0 holds the label and placement 1 the code, both just in front of the
				// paper on z.
				textCodePaper.spawnPlacement( (int)objCodePaper.getXpos(0), (int)(objCodePaper.getYpos(0) + (paintBody.getFontSpacing()*(0.09f * sizeText))), objCodePaper.getZpos(0)-0.01f);
				textCodePaper.spawnPlacement( (int)objCodePaper.getXpos(0), (int)(objCodePaper.getYpos(0) + (paintBody.getFontSpacing()*(0.62f * sizeText))), objCodePaper.getZpos(0)-0.01f);
				textCodePaper.setBoardText(0, _context.getResources().getString(R.string.BOARD_MESSAGE_PLAY_CODE));
				textCodePaper.setBoardText(1, String.valueOf(intGateSecurityCode), ConvertToScaleGameObjHD(62f), -4848636, Paint.Align.CENTER);
				
				
			}else if ( objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex) > 0){
				//ammo refill
				//ie- bullets for hand gun, but if shotgun, m16, gatling gun, missles, add some of that as well
				intAmmunitionRemainingByWeapon[0] += 2;
				// Every owned gun gets a small top up, whichever gun is equipped.
				if ( objBuyShotGun.getPointValue(0) > 0) intAmmunitionRemainingByWeapon[1] += 2;
				if ( objBuyM16.getPointValue(0) > 0) intAmmunitionRemainingByWeapon[2] += 2;
				if ( objBuyMiniGun.getPointValue(0) > 0) intAmmunitionRemainingByWeapon[3] += 6;
				if ( objBuyRpg.getPointValue(0) > 0) intAmmunitionRemainingByWeapon[4] += 1;
				
				// The shelter amount goes to the equipped gun, doubled for the minigun: 10 gives
				// 20 rounds. The award value keeps the amount shown to the player.
				if(intCurrentGunWeapon == 4){
					intAmmunitionRemainingByWeapon[intCurrentGunWeapon] += objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex);
					intShelterAwardValue = objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex);
				}else if(intCurrentGunWeapon == 3){
					intAmmunitionRemainingByWeapon[intCurrentGunWeapon] += objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex) * 2;
					intShelterAwardValue = objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex) * 2;
				}else if(intCurrentGunWeapon == 1){
					intAmmunitionRemainingByWeapon[intCurrentGunWeapon] += objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex);
					intShelterAwardValue = objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex);
				}else{
					intAmmunitionRemainingByWeapon[intCurrentGunWeapon] += objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex);
					intShelterAwardValue = objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex);
				}
				// Clearing the ammo makes it collectable once; a later visit falls through to the
				// money branch if the point value is still above 0.
				objCurrentSprite.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, intDrawIndex, 0);
				
				loopTask.showMessageBlink(4, 4000);
				playSound(R.raw.sound_ammo);
				intShelterOtherValue = 0;
				
				// In the ammo branch a positive other value is a nuke, stored as the count in the
				// nuke button's misc value. With 4 nukes already the value is not cleared and the
				// other value stays 0.
				if ( objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, intDrawIndex) > 0 &&
						objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) < 4){
					//add one nuke, up to 4
					objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) + 1);
					// The animation set shown equals the nuke count.
					objButtonNuke.setCurrentAnimationSetAlive(0, objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0), -1, -1, -1, false);
					
					intShelterOtherValue = objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
					objCurrentSprite.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, intDrawIndex, 0);
					objButtonNuke.setVisible(0, true);
				}
			}else if (objCurrentSprite.getPointValue(intDrawIndex) > 0){
				//add the money found to the player
				intScoreMoney += objCurrentSprite.getPointValue(intDrawIndex);
				intMoneyInRnd += objCurrentSprite.getPointValue(intDrawIndex);
				intShelterAwardValue = objCurrentSprite.getPointValue(intDrawIndex);
				// Zeroing the point value makes the money collectable once.
				objCurrentSprite.setPointValue(intDrawIndex, 0);
				
				loopTask.showMessageBlink(5, 4000);
				playSound(R.raw.sound_money);
				intShelterOtherValue = 0;
				
				//add health to the player, capped at 150
				if ( objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, intDrawIndex) > 0){
					intPresHealth += objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, intDrawIndex);
					if (intPresHealth > 150) intPresHealth = 150;
					intShelterOtherValue = objCurrentSprite.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, intDrawIndex);
					objCurrentSprite.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, intDrawIndex, 0);
				}
			}
		}
	}
