package com.pribera.android.alienspresident4.lib;

import android.view.KeyEvent;

import com.pribera.android.games.lib.abstracts.ActivityAbstract;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.Elements;
import com.pribera.android.games.lib.elements.ParticleEffect;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.inputs.JoypadController;
import com.pribera.android.games.lib.misc.TextBoard;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL{
	public static final int HASH_ANIM_RUN;
	public static final int HASH_ANIM_WALK;
	public static final int HASH_ANIM_HIT1;
	public static final int HASH_ANIM_HIT_BODY_DIE;
	public static final int HASH_ANIM_HIT_HEAD_DIE;
	
	ActivityAbstract _mainActivity;
	boolean isDebuggable;
	
	//core objects here
	JoypadController joypadMove = null;
	public LoopTask loopTask;
	
	//Movement speeds here
	public float WALK_SPEED_PRES = 2f;
	public float WALK_SPEED_PRES_ADJ = 1f;
	
	//Object here
	SpriteAnimatedSkeletal objPresident;
	SpriteAnimatedSkeletal objAlien;
	SpriteStatic objButtonAction;
	SpriteStatic objButtonShoot;
	SpriteStatic objButtonMelee;
	SpriteStatic objButtonCycle;
	SpriteStatic objGateKeypad;
	SpriteStatic objGateKeysCheck;
	
	//Particles here
	ParticleEffect objParticles;
	
	TextBoard tbRadioComm;
	TextBoard tbPresMenu;
	
	AnimatedMenuGL amStart;
	AnimatedMenuGL amMain;
	AnimatedMenuGL amOptions;
	AnimatedMenuGL amCustomControls;
	AnimatedMenuGL amNextLevel;
	AnimatedMenuGL amPause;
	AnimatedMenuGL amGplayControl;
	AnimatedMenuGL amGplayLeaders;
	AnimatedMenuGL amGplayAchieve;
	AnimatedMenuGL amPresidents;
	
	SpriteStatic objPresCheck;
	
	/**
	 * Difficulty 1 makes the gate code two digits; any other value makes it four.
	 */
	int intDifficulty = 0;
	int intGateSecurityCode;
	
	//IAP store here
	SpriteStatic spriteIabWindow;
	
	SpriteStatic spriteIabClose;
	SpriteStatic spriteIab2K;
	SpriteStatic spriteIab6K;
	SpriteStatic spriteIab12K;
	
	boolean buttonEditing = false;
	boolean bGameSarted = false;
	boolean bMainMenu = false;
	
	/**
	 * 0 means no finger is down; release handling stops firing and movement on it.
	 */
	int touchCount = 0;
	String id0 = "";
	String id1 = "";
	
	boolean bPresJumping = false;
	boolean bPresInShelter = false;
	boolean bProcessingPresJump = false;
	
	int intPresHealth = 100;
	
	boolean bInStore = false;
	
	boolean bSecCodeEntered = false;
	
	ParticleEffect.EmitBuffer ebGusher;
	
	public void pointerDragged(int currentIndex, int pointerX, int pointerY) {		
		if (buttonEditing) {
			buttonEditing(currentIndex, pointerX, pointerY);
			return;			
		}
		
		// Debug only: records the last coordinates of pointers 0 and 1. They are cleared when
		// fewer fingers are down.
		if (isDebuggable){
			if (this.touchCount == 0){
				id0 = "";
				id1 = "";
			}
			else if (this.touchCount == 1){
				id1 = "";
			}
			
			if (currentIndex == 0){
				id0 = String.valueOf(currentIndex) + ": " + String.valueOf(pointerX) + " / " + String.valueOf(pointerY);
			}
			if (currentIndex == 1){
				id1 = String.valueOf(currentIndex) + ": " + String.valueOf(pointerX) + " / " + String.valueOf(pointerY);
			}
		}
		
		if (!bGameSarted) {
			return;
		}
		
		if (this.tbRadioComm.getCurrentItemsCount() > 0) {
			return;
		}
		
		if (this.tbPresMenu.getCurrentItemsCount() > 0) {
			return;
		}

		if (objGateKeypad.getVisible(0)) {
			return;
		}
		
		if (bSecCodeEntered) {
			return;
		}
		
		// Messages 2 and 3 block input; message 1 is dismissed by any touch.
		if (loopTask.getMessage() == 2 || loopTask.getMessage() == 3){
			return;
		}
		
		if (loopTask.getMessage() == 1){
			loopTask.hideMessage();
		}
		
		// A jump in progress lets the drag through even when shelter, jump processing, zero health
		// or the store would otherwise block it.
		if (!bPresJumping
				&& (bPresInShelter || bProcessingPresJump || intPresHealth <= 0
				|| this.bInStore)) {
			return;
		}

		// With no current direction the joypad is pressed again at this point, so a drag can start
		// steering without a fresh press.
		if (loopTask.getCurrentDirection() == 0) {
			joypadMove.joypadPressed(currentIndex, pointerX, pointerY);
		}
		
		if (joypadMove.joypadDragged(currentIndex, pointerX, pointerY)) {
			joypadPlayerDirectionSpeed();
		}
	}	
	
	/**
	 * Presses reach the joypad only outside the store, shelter and jump processing. Control taps
	 * are still handled at the end.
	 */
	public void pointerPressed(int currentIndex, int pointerX, int pointerY) {
		if (buttonEditing) {
			buttonEditing(currentIndex, pointerX, pointerY);
			return;			
		}
		
		if (isDebuggable){
			if (!bGameSarted)
			{
				objParticles.getLiveItemsCount();
			}
		}

		// Unlike drags, an open board blocks presses even before the game has started.
		if (this.tbRadioComm.getCurrentItemsCount() > 0) {
			return;
		}
		
		if (this.tbPresMenu.getCurrentItemsCount() > 0) {
			return;
		}
		
		if (!bGameSarted) {
			return;
		}
		
		if (objGateKeypad.getVisible(0)) {
			return;
		}
		
		if (bSecCodeEntered) {
			return;
		}
		
		if (loopTask.getMessage() == 2 || loopTask.getMessage() == 3){
			return;
		}		
		
		if (loopTask.getMessage() == 1 && this.tbRadioComm.getCurrentItemsCount() == 0){
			loopTask.hideMessage();
		}
		
		if (!this.bInStore) {
			if (!bPresInShelter && !bProcessingPresJump) {
				joypadMove.joypadPressed(currentIndex, pointerX, pointerY);
			}
		}
		
		processControlsTapped(pointerX, pointerY);
	}
	
	/**
	 * Moves the first control under the pointer, centred on it. Example: width 100 at pointer x
	 * 300 gives x 250. Only one control moves per event.
	 */
	private void buttonEditing(int currentIndex, int pointerX, int pointerY){
		if (joypadMove.joypadDragged(currentIndex, pointerX, pointerY)) {
			joypadMove.setPositionX(pointerX - (joypadMove.getOutterWidth() / 2));
			joypadMove.setPositionY(pointerY - (joypadMove.getOutterHeight() / 2));
		}
		else if (objButtonAction.isTapPoint(0, pointerX, pointerY)) {
			objButtonAction.setXpos(0, pointerX - (objButtonAction.getWidth() / 2));
			objButtonAction.setYpos(0, pointerY - (objButtonAction.getHeight() / 2));
		}
		else if (objButtonShoot.isTapPoint(0, pointerX, pointerY)) {
			objButtonShoot.setXpos(0, pointerX - (objButtonShoot.getWidth() / 2));
			objButtonShoot.setYpos(0, pointerY - (objButtonShoot.getHeight() / 2));
		}
		else if (objButtonMelee.isTapPoint(0, pointerX, pointerY)) {
			objButtonMelee.setXpos(0, pointerX - (objButtonMelee.getWidth() / 2));
			objButtonMelee.setYpos(0, pointerY - (objButtonMelee.getHeight() / 2));
		}
		else if (objButtonCycle.isTapPoint(0, pointerX, pointerY)) {
			objButtonCycle.setXpos(0, pointerX - (objButtonCycle.getWidth() / 2));
			objButtonCycle.setYpos(0, pointerY - (objButtonCycle.getHeight() / 2));
		}	
	}
	
	/**
	 * Maps the on-screen joypad to direction and speed. With defaults, walking is 2 and running is
	 * 2 + 1 = 3. Vertical speed is 0.8 of that: 1.6 or 2.4.
	 */
	private void joypadPlayerDirectionSpeed() {
		boolean bStill = false;

		if (this.tbRadioComm.getCurrentItemsCount() > 0) {
			// A board flagged with misc 1 halts the president and takes no joypad input.
			if (tbRadioComm.getMisc(0) == 1) {
				if (loopTask.getCurrentDirection() != 0) {
					JoyStickStop(true, true, true);
				}
				return;
			}
		}
		
		if (objGateKeypad.getVisible(0)) {
			return;
		}
		
		float fAccelX = joypadMove.getJoypadAxisValueX(0.1f);
		if (fAccelX < 0) {
			loopTask.setCurrentDirection(-1);
		} else if (fAccelX > 0) {
			loopTask.setCurrentDirection(1);
		} else {
			bStill = true;
		}
		
		float fAccelY = 0f;
		if (!bPresJumping && !bProcessingPresJump && intPresHealth > 0) {
			fAccelY = joypadMove.getJoypadAxisValueY(0.1f);
		}
		if (bPresJumping || bProcessingPresJump || intPresHealth <= 0) {
			//do absolutely nothing
		} else if (fAccelY < 0) {
			objPresCheck.setDirectionY(0, 1);
		} else if (fAccelY > 0) {
			objPresCheck.setDirectionY(0, 2);
		} else {
			objPresCheck.setDirectionY(0, 0);
			// Both axes centred: return early, leaving the speed and animation as they were.
			if (bStill) {
				return;
			}
		}
		if (bPresJumping || bProcessingPresJump || intPresHealth <= 0) {
			//do absolutely nothing
		} else if (Math.abs(fAccelX) > 0.25f) {
			loopTask.setSpeed(WALK_SPEED_PRES + WALK_SPEED_PRES_ADJ);
			// While HIT1 plays, the target animation is passed as the third argument instead of
			// the second.
			if (objPresident.getCurrentAnimation(0) == HASH_ANIM_HIT1) {
				objPresident.setAnimationTo(0, 0, HASH_ANIM_RUN);
			} else {
				objPresident.setAnimationTo(0, HASH_ANIM_RUN, 0);
			}
			
			
		} else {
			if (bStill) {
				loopTask.setSpeed(WALK_SPEED_PRES);
				if (objPresident.getCurrentAnimation(0) == HASH_ANIM_HIT1) {
					objPresident.setAnimationTo(0, 0, HASH_ANIM_WALK);
				} else {
					objPresident.setAnimationTo(0, HASH_ANIM_WALK, 0);
				}
			} else {
				loopTask.setSpeed(WALK_SPEED_PRES);
				if (objPresident.getCurrentAnimation(0) == HASH_ANIM_HIT1) {
					objPresident.setAnimationTo(0, 0, HASH_ANIM_WALK);
				} else {
					objPresident.setAnimationTo(0, HASH_ANIM_WALK, 0);
				}
			}
		}
		
		if (bPresJumping || bProcessingPresJump || intPresHealth <= 0) {
			//do absolutely nothing
		} else if (Math.abs(fAccelY) > 0.25f) {
			objPresCheck.setSpeed(0, (WALK_SPEED_PRES  * 0.8f) + (WALK_SPEED_PRES_ADJ  * 0.8f));
		} else {
			objPresCheck.setSpeed(0, WALK_SPEED_PRES  * 0.8f);
		}
	}

	/**
	 * Releases go to the first open layer only: radio board, president menu, store window, menus,
	 * gate keypad, then gameplay. Each layer returns so taps never reach the layers under it.
	 */
	public void pointerReleased(int currentIndex, int pointerX, int pointerY) {
		// While the board shows, only a release on the board or on the shoot button advances it.
		// Any other release is ignored.
		if (this.tbRadioComm.getCurrentItemsCount() > 0) {
			if (!this.tbRadioComm.isTapPoint(0, pointerX, pointerY)) {
				if (!this.objButtonShoot.isTapPoint(0, pointerX, pointerY)) {
					return;
				}
			}
			
			joypadMove.joypadReleased(currentIndex, pointerX, pointerY, this.touchCount);
			
			playSound(R.raw.sound_menu_sel);
			processDisplayBoard();
			return;
		}
		
		if (this.tbPresMenu.getCurrentItemsCount() > 0) {
			// The menu is cleared before the command runs, so a command that fills the menu again
			// keeps its new items.
			int intMenuTapped = tbPresMenu.isTapped(pointerX, pointerY);
			if (intMenuTapped > -1) {
				playSound(R.raw.sound_menu_sel);
				int intCommand = tbPresMenu.getTextMessage(intMenuTapped);
				
				this.tbPresMenu.removePlacementAll();
				
				menuAction(intCommand);
			}			
			return;
		}
		
		if (spriteIabWindow.getVisible(0)) {
			if (spriteIabClose.Tapped(pointerX, pointerY)) {
				showIabStore(false);
			} else if (spriteIab2K.Tapped(pointerX, pointerY)) {
				playSound(R.raw.sound_menu_sel);
				_mainActivity.sendHandlerEmptyMessage(1851340259);
			} else if (spriteIab6K.Tapped(pointerX, pointerY)) {
				playSound(R.raw.sound_menu_sel);
				_mainActivity.sendHandlerEmptyMessage(1851340383);
			} else if (spriteIab12K.Tapped(pointerX, pointerY)) {
				playSound(R.raw.sound_menu_sel);
				_mainActivity.sendHandlerEmptyMessage(1556970560);
			}
			return;
		}
		
		if (spriteIabWindow.getVisible(0)) {
			return;
		}
		
		
		if (amStart.tappedIdx(pointerX, pointerY) != -1) {

		}
		else if (amMain.tappedIdx(pointerX, pointerY) != -1) {

		}
		else if (amOptions.tappedIdx(pointerX, pointerY) != -1) {

		}
		else if (amCustomControls.tappedIdx(pointerX, pointerY) != -1) {
			
		}
		else if (amPresidents.tappedIdx(pointerX, pointerY) != -1) {
			
		}
		else if (amNextLevel.tappedIdx(pointerX, pointerY) != -1) {
			return;
		}
		else if (amPause.tappedIdx(pointerX, pointerY) != -1) {
		
		}
		
		if (amGplayControl.tappedIdx(pointerX, pointerY) != -1) {
			
		}
		else if (amGplayLeaders.tappedIdx(pointerX, pointerY) != -1) {
			
		}
		else if (amGplayAchieve.tappedIdx(pointerX, pointerY) != -1) {
			
		}
		
		if (bMainMenu) {
			return;
		}
		
		if (!bGameSarted) {
			return;
		}
		
		if (bSecCodeEntered) {
			return;
		}
		
		if (objGateKeypad.getVisible(0)) {	
			// The joypad is released first so the player does not keep moving while the keypad is
			// open.
			joypadMove.joypadReleased(currentIndex, pointerX, pointerY, this.touchCount);

			int intCode = -1;
			
	        if (objGateKeysCheck.isTapPoint(0, pointerX, pointerY)) {
	            intCode = 1;
	        } else if (objGateKeysCheck.isTapPoint(1, pointerX, pointerY)) {
	            intCode = 2;
	        } else if (objGateKeysCheck.isTapPoint(2, pointerX, pointerY)) {
	            intCode = 3;
	        } else if (objGateKeysCheck.isTapPoint(3, pointerX, pointerY)) {
	            intCode = 4;
	        } else if (objGateKeysCheck.isTapPoint(4, pointerX, pointerY)) {
	            intCode = 5;
	        } else if (objGateKeysCheck.isTapPoint(5, pointerX, pointerY)) {
	            intCode = 6;
	        } else if (objGateKeysCheck.isTapPoint(6, pointerX, pointerY)) {
	            intCode = 7;
	        } else if (objGateKeysCheck.isTapPoint(7, pointerX, pointerY)) {
	            intCode = 8;
	        } else if (objGateKeysCheck.isTapPoint(8, pointerX, pointerY)) {
	            intCode = 9;
	        } else if (objGateKeysCheck.isTapPoint(10, pointerX, pointerY)) {
	            intCode = 0;
	        }
	        
	        if (intCode != -1) {
	        	playSound(R.raw.sound_menu_sel);
	        	
	        	String sCode = String.valueOf(objGateKeypad.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER,
	        			0));
	        	
	        	// Stored value 0 means nothing entered yet, so the first digit replaces it rather
	        	// than appending. Example: stored 4, key 7 gives "47", stored as 47.
	        	String sCodeSum = ((objGateKeypad.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0) == 0) ? "" : sCode) + String.valueOf(intCode);
	        	
	        	// At most four digits are kept, so Integer.valueOf never overflows.
	        	objGateKeypad.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, Integer.valueOf(sCodeSum));
	        	
	        	// two digits on difficulty 1, four otherwise
	        	int intKeyEntries = this.intDifficulty == 1 ? 2 : 4;
	        	
	        	// The attempt is only judged once the typed digits reach the needed count. Example
	        	// on difficulty 1: "3", then "35" is compared with intGateSecurityCode.
	        	if (sCodeSum.length() < intKeyEntries) {
	        		
	        	}
	        	else {
            		if (objGateKeypad.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0) == intGateSecurityCode) {
		        		processPresidentLevelExit();
	            	}
            		else {
		        		playSound(R.raw.sound_no_good);
		        		
		        		// A wrong code resets the entry to 0, so the next attempt starts from an
		        		// empty value.
		        		objGateKeypad.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 0);
		        	}

            		// Runs after both a right and a wrong full-length code.
            		objGateKeypad.setHitCounter(0, objGateKeypad.getHitCounterMax() + 1);	        			                				                		
	        	}	        	
	        }
	        
			return;
		}
		
		if (loopTask.getMessage() == 2 || loopTask.getMessage() == 3){
			return;
		}
		
		// Firing stops when the shoot button is released or the last finger lifts.
		if (objButtonShoot.isTapPoint(0, pointerX, pointerY)
				|| this.touchCount == 0) {
			this.StopMinigun();
			
			this.StopJumpFiring();
		}
		
		if (this.bInStore) {
			
		} else {
			// Movement stops only when no finger remains down or the president is dead. Another
			// finger may still be steering.
			if (joypadMove.joypadReleased(currentIndex, pointerX, pointerY, this.touchCount)) {
				if (this.touchCount == 0 || intPresHealth <= 0) {
					JoyStickStop(true, true, true);
				}
			} else {
				if (this.touchCount == 0 || intPresHealth <= 0) {
					if (loopTask.getCurrentDirection() != 0
							|| loopTask.getCurrentSpeed() != 0)
					{
						JoyStickStop(true, true, true);
					}
				}
			}

		}
		
		if (ProcessStoreButtons(pointerX, pointerY)) {
			return;
		}
	}
	
	/**
	 * Spawns particles at the alien's hit point when a death animation fires. Hidden elements
	 * spawn nothing.
	 */
	@Override
	public void onAnimationEventAnimation(Elements objElement, int index,
			int hashAnimPlaying) {
		if (!objElement.getVisible(index)) {
			return;
		}
		
		int intDirectionMultiplier = 1;
		// A mirrored sprite flips the emission range. Example: -10..10 becomes 10..-10.
		if (objElement.IsDrawMirror(index)) {
			intDirectionMultiplier = -1;
		}
		
		ParticleEffect.EmitBuffer ebToUse = ebGusher;
		int intParticlesAdd = 0;
		
		if (hashAnimPlaying == HASH_ANIM_HIT_HEAD_DIE) {
			if (ebToUse == null) {
				return;
			}
			
			Elements.Collider colCreepBB = objAlien.getColliderBB(index, -338315978, 0, false);
			
	        float fX = colCreepBB.centerX - (objParticles.getWidth() * 0.22f);
	        float fY = colCreepBB.y - (objParticles.getHeight() * 0.3f);
	        // Just off the alien's depth, so the two do not share a z value.
	        float fZ = objAlien.getZpos(index) - 0.01f;

	        intParticlesAdd = ParticleEffect.EmitBuffer.emit(ebToUse, intDirectionMultiplier * -10, (intDirectionMultiplier * 10));
	        
	        spawnSpriteItems(objParticles, fX, fY, fZ, 24, intParticlesAdd);			
		}
		else if (hashAnimPlaying == HASH_ANIM_HIT_BODY_DIE) {
			if (ebToUse == null) {
				return;
			}
			
			Elements.Collider colCreepBB = objAlien.getColliderBB(index, 1433740783, 0, false);
			
	        float fX = colCreepBB.x - ConvertToScaleGameObjUpToHD(9f);
	        float fY = colCreepBB.y - (objParticles.getHeight() * 0.2f);
	        float fZ = objAlien.getZpos(index) - 0.01f;

	        intParticlesAdd = ParticleEffect.EmitBuffer.emit(ebToUse, intDirectionMultiplier * -15, (intDirectionMultiplier * 15));
	        
	        spawnSpriteItems(objParticles, fX, fY, fZ, 24, intParticlesAdd);	
		}
	}
	
	/**
	 * The controller stick uses fixed thresholds: 0.3 to set direction, 0.4 for vertical, 0.5 and
	 * 0.6 for full speed. Below them the speed is 2 - 1 = 1 with defaults.
	 */
	private void onControllerJoyStick(float x, float y)
	{
		x = (x / 1.0f);
		y = (y / 1.0f);
		
		if (!bGameSarted) {
			return;
		}	
		
		if (this.tbRadioComm.getCurrentItemsCount() > 0) {
			return;
		}
		
		if (objGateKeypad.getVisible(0)) {
			return;
		}
		
		if (bSecCodeEntered) {
			return;
		}
		
		if (loopTask.getMessage() == 2 || loopTask.getMessage() == 3){
			return;
		}

		if (loopTask.getMessage() == 1){
			loopTask.hideMessage();
		}
		
		if (bPresInShelter || bProcessingPresJump || intPresHealth <= 0) {
			return;
		}
		
		boolean bStill = false;
		
		if (x < -0.3f) {
			loopTask.setCurrentDirection(-1);
		} else if (x > 0.3f) {
			loopTask.setCurrentDirection(1);
		} else {
			bStill = true;
		}
	
		if (y < -0.4f) {
			objPresCheck.setDirectionY(0, 1);
		} else if (y > 0.4f){
			objPresCheck.setDirectionY(0, 2);
		} else {
			objPresCheck.setDirectionY(0, 0);
			
			if (bStill) {
				// Both axes are centred here, yet the speeds below are still set.
				JoyStickStop(true, false, true);
			}
		}
		
		if (Math.abs(x) > 0.5f){
			loopTask.setSpeed(WALK_SPEED_PRES);
		}
		else{
			loopTask.setSpeed(WALK_SPEED_PRES - WALK_SPEED_PRES_ADJ);
		}
		
		if (Math.abs(y) > 0.6f){
			objPresCheck.setSpeed(0,  WALK_SPEED_PRES);
		}
		else{
			objPresCheck.setSpeed(0, WALK_SPEED_PRES - WALK_SPEED_PRES_ADJ);
		}
	}
	
	/**
	 * Face buttons act as a tap at the centre of the matching on-screen button. Example: x 100 and
	 * width 80 give a tap at x 140.
	 */
	public void onControllerButton(int keyButton, int keyDown){
		int intAdjX;
		int intAdjY;
		
		switch (keyButton) {
		case KeyEvent.KEYCODE_BUTTON_A: //shoot button
			// In the store, A only sets direction 1 and is not sent on as a tap.
			if (bInStore) {
				loopTask.setCurrentDirection(1);
				break;
			}
			intAdjX = (int) objButtonShoot.getXpos(0) + ((int) objButtonShoot.getWidth() / 2);
			intAdjY = (int) objButtonShoot.getYpos(0) + ((int) objButtonShoot.getHeight() / 2);

			//down shoot
			pointerPressed(0, intAdjX, intAdjY);
			break;
		case KeyEvent.KEYCODE_BUTTON_B: //Button melee
			intAdjX = (int) objButtonMelee.getXpos(0) + ((int) objButtonMelee.getWidth() / 2);
			intAdjY = (int) objButtonMelee.getYpos(0) + ((int) objButtonMelee.getHeight() / 2);
			
			pointerPressed(0, intAdjX, intAdjY);
			break;
		case KeyEvent.KEYCODE_BUTTON_X: //cycle button
			intAdjX = (int) objButtonCycle.getXpos(0) + ((int) objButtonCycle.getWidth() / 2);
			intAdjY = (int) objButtonCycle.getYpos(0) + ((int) objButtonCycle.getHeight() / 2);
			
			pointerPressed(0, intAdjX, intAdjY);
			break;
		case KeyEvent.KEYCODE_BUTTON_Y: //action button
			intAdjX = (int) objButtonAction.getXpos(0) + ((int) objButtonAction.getWidth() / 2);
			intAdjY = (int) objButtonAction.getYpos(0) + ((int) objButtonAction.getHeight() / 2);
			
			pointerPressed(0, intAdjX, intAdjY);
			break;
		case KeyEvent.KEYCODE_BUTTON_R1: 
			break;
		case KeyEvent.KEYCODE_BUTTON_L1: 
			break;
		case KeyEvent.KEYCODE_BUTTON_R2: 
			break;
		case KeyEvent.KEYCODE_BUTTON_L2: 
			break;
		case KeyEvent.KEYCODE_BUTTON_SELECT: 
			break;
		case KeyEvent.KEYCODE_BUTTON_START: 
			break;
		}
	}
	
}
