package com.pribera.android.alienspresident4.lib;

import android.graphics.Color;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.Elements;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.inputs.JoypadController;
import com.pribera.android.games.lib.misc.SoundPlayer;

/**
 * Screen controller for the president game: turns taps on buttons and shelters into weapon, jump,
 * shelter and nuke actions, and keeps the weapon and jump state below in step.
 */
public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL {
	public static final int HASH_ANIM_IDLE;
	public static final int HASH_ANIM_JUMPOVER;
	public static final int HASH_ANIM_ATTACK1;
	public static final int HASH_ANIM_WEAPON_SGUNIDLE;
	public static final int HASH_ANIM_WEAPON_SGUNSHOOT;
	public static final int HASH_ANIM_WEAPON_MGUNIDLE;
	public static final int HASH_ANIM_WEAPON_MGUNSHOOT;
	public static final int HASH_ANIM_WEAPON_MINISHOOT;
	public static final int HASH_ANIM_WEAPON_GLIDLE;
	public static final int HASH_ANIM_WEAPON_GLSHOOT;

	public static final int HASH_ANIM_WEAPON_HGUNIDLE;
	public static final int HASH_ANIM_WEAPON_HGUNSHOOT;
	public static final int HASH_ANIM_WEAPON_HGUNJSHOOT;

	public static final int HASH_ANIM_WEAPON_CLUBIDLE;
	public static final int HASH_ANIM_WEAPON_CLUBSHOOT;

	/**
	 * Set from the direction in loopTask when the joystick stops: direction 1 gives 0 and
	 * direction -1 gives 1.
	 */
	int intPresFacing;

	boolean buttonEditing = false;
	int touchCount = 0;

	SpriteStatic objSkyAtennaMast;
	
	//Hashes
	public static final int HASH_BB_HEAD;
	public static final int HASH_BB_POSE;
	public static final int HASH_BB_DOOR;

	//Buttons Sprites and Animated //
	SpriteStatic objButtonShoot;
	SpriteStatic objButtonCycle;
	SpriteStatic objButtonAction;
	SpriteStatic objButtonMelee;
	SpriteAnimatedPhysics objButtonNuke;
	
	JoypadController joypadMove;
	
	//President Variables//
	int intPresJumpSteps;
	int intPresHealth = 100;
	
	SpriteStatic objPresCheck;
	SpriteAnimatedSkeletal objAlien;
	SpriteAnimatedSkeletal objPresident;
	SpriteAnimatedSkeletal spriteShelters;
	
	SpriteStatic objMiscNukeFootball;
	
	SpriteStatic objBuyRpg;
	SpriteStatic objBuyMiniGun;
	SpriteStatic objBuyM16;
	SpriteStatic objBuyShotGun;
	
	//WorldInfo Variables//
	int intCurrentWorld = 0;
	
	//Weapons Variables//
	int intCurrentWeapon = 0;
	/**
	 * Last weapon other than 5, so that leaving weapon 5 (club) or jumping can go back to it.
	 */
	int intCurrentGunWeapon = 0;
	
	//Shelter Variables//
	int intCurrentShelterItem = 0;
	boolean bShootThruShelters = false;
	
	//Nuke Variables//
	boolean bCodeUsed = false;
	
	//Options Variables//	
	boolean bPresJumping = false;
	boolean bProcessingPresJump = false;
	boolean bPresInShelter = false;
	boolean bJumpFiring = false;
	boolean bMinigunFiring = false;
	boolean bInStore = false;
	
	int nMinigunPlayId = 0;

	public SoundPlayer soundPlayerMiniGun;

	public LoopTask loopTask;
	
	/**
	 * Returns true when the tap was used for a shelter, so the caller does nothing else with it. A
	 * tap during a jump or shelter move is used up without doing anything; world 2 has no shelter
	 * handling at all.
	 */
	private boolean processShelterTapped(int intX, int intY) {
		if (bInStore) {
			return false;
		}
		
		if (intPresHealth < 1) {
			return false;
		}
		
		if (bProcessingPresJump) {
			return true;
		} else if (intCurrentWorld == 2) {
			return false;
		} else if (bPresInShelter) {
			bProcessingPresJump = true;
									
			// Leaving the shelter: the misc value 33 here differs from the 0 used on entry below.
			objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 33);
			
			if (intCurrentWorld == 1) {
				playSound(R.raw.sound_rest_open);
			} else {
				playSound(R.raw.sound_shelter_open);
			}											
														
			// Odd and even shelter items use different animation pairs, and world 1 has its own
			// set.
			if (intCurrentShelterItem % 2 != 0) {
				if (intCurrentWorld == 1) {
					spriteShelters.setAnimationTo(intCurrentShelterItem, -1138023939, 41353972);
				} else {
					spriteShelters.setAnimationTo(intCurrentShelterItem, 1701282747, 2016421860);
				}
			} else {
				if (intCurrentWorld == 1) {
					spriteShelters.setAnimationTo(intCurrentShelterItem, -919473042, 1281503831);
				} else {
					spriteShelters.setAnimationTo(intCurrentShelterItem, 1199842549, -1915746836);
				}
			}		 
		
			spriteShelters.setBoneColor(intCurrentShelterItem, -634331090, Color.GRAY);	
			
			return true;
		} else {
			Elements.Collider cBB;
							
			cBB = objPresident.getColliderBB(0, HASH_BB_HEAD, 0, false);
	    		
			// Only a shelter whose door box overlaps the president's head box is entered;
			// collidedItem says which one.
			if (spriteShelters.colliderCollisionAll(HASH_BB_DOOR, cBB, false)) {
				if (bPresInShelter) {
					bProcessingPresJump = true;
										
					objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 33);
			
					if (intCurrentWorld == 1) {
						playSound(R.raw.sound_rest_open);
					} else {
						playSound(R.raw.sound_shelter_open);
					}											
															
					if (cBB.collidedItem % 2 != 0) {
						if (intCurrentWorld == 1) {
							spriteShelters.setAnimationTo(cBB.collidedItem, -1138023939, 41353972);
						} else {
							spriteShelters.setAnimationTo(cBB.collidedItem, 1701282747, 2016421860);
						}
					} else {
						if (intCurrentWorld == 1) {
							spriteShelters.setAnimationTo(cBB.collidedItem, -919473042, 1281503831);
						} else {
							spriteShelters.setAnimationTo(cBB.collidedItem, 1199842549, -1915746836);
						}
					}	
				} else {
					// The minigun sound loop must stop before the president hides, or it keeps
					// playing.
					StopMinigun();
					
					bProcessingPresJump = true;
										
					objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 0);
					
					if (intCurrentWorld == 1) {
						playSound(R.raw.sound_rest_open);
					} else {
						playSound(R.raw.sound_shelter_open);
					}											
					
					objPresident.setAnimationTo(0, HASH_ANIM_JUMPOVER, 1544803905);		
					
					if  (cBB.collidedItem % 2 != 0) {
						if (intCurrentWorld == 1) {
							spriteShelters.setAnimationTo(cBB.collidedItem, -1138023939, 41353972);
						} else {
							spriteShelters.setAnimationTo(cBB.collidedItem, 1701282747, 2016421860);
						}
					} else {
						if (intCurrentWorld == 1) {
							spriteShelters.setAnimationTo(cBB.collidedItem, -919473042, 1281503831);
						} else {
							spriteShelters.setAnimationTo(cBB.collidedItem, 1199842549, -1915746836);
						}
					}		 
					// Movement is frozen and forced to direction 0 before processInShelter, even
					// if a finger is still on the joystick.
					objAlien.setLockDirection(true);					
					JoyStickStop(true, false, true);
					loopTask.setCurrentDirection(0);
					processInShelter(spriteShelters, cBB.collidedItem);
				}
				
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Stores the current weapon as the gun to return to, unless it is weapon 5.
	 */
	private void setShotDelay() {
		if (intCurrentWeapon != 5) {
			intCurrentGunWeapon = intCurrentWeapon;
		}
	}
	
	/**
	 * The gun is stored before weapon 5 is set, so setPresidentWeapon can bring it back.
	 */
	private void setPresidentMeleeWeapon() {
		StopMinigun();
		
		if (intCurrentWeapon != 5) {
			intCurrentGunWeapon = intCurrentWeapon;
		}
		
		intCurrentWeapon = 5;
		
		setCurrentWeapon();
		
		setShotDelay();
	}
	
	/**
	 * Coming from weapon 5 always goes back to the stored gun. A button press moves to the next
	 * owned weapon, where owned means a point value above 0; weapon 0 needs no purchase.
	 */
	private void setPresidentWeapon(boolean bFromButton) {
		StopMinigun();
		
		if (intCurrentWeapon == 5) {
			intCurrentWeapon = intCurrentGunWeapon;
		} else if (bFromButton) {
			// Weapon 5 is never chosen here. If nothing owned follows, the loop ends on 5 and the
			// check below wraps to 0. Example: at 2 with only the shotgun bought, 3 and 4 fail, i
			// reaches 5, and the result is 0.
			for (int i = intCurrentWeapon + 1; i < 6; i++) {
			   	intCurrentWeapon = i;
			   	
			   	if (intCurrentWeapon == 1) {
			   		if (objBuyShotGun.getPointValue( 0) > 0) {
			   			break;
			   		}
			   	} else if (intCurrentWeapon == 2) {
			   		if (objBuyM16.getPointValue( 0) > 0) {
			   			break;
			   		}
			   	} else if (intCurrentWeapon == 3) {
			   		if (objBuyMiniGun.getPointValue( 0) > 0) {
			   			break;
			   		}
			   	} else if (intCurrentWeapon == 4) {
			   		if (objBuyRpg.getPointValue( 0) > 0) {
			   			break;
			   		}
			   	}
			} 
		   	
			playSound(R.raw.sound_switch);
		}

		if (intCurrentWeapon >= 5) {
			intCurrentWeapon = 0;				
		}
		
		setCurrentWeapon(); 
		
		setShotDelay();
	}
	
	private void setCurrentWeapon() {
		// Anything outside 1 to 5 gets the default weapon pose.
		switch (intCurrentWeapon) {
	        case 1:
	        	objPresident.setAnimationMixTo(0, 378024212, 0);
	        	break;
	        case 2:
	        	objPresident.setAnimationMixTo(0, -74064147, 0);
	        	break;
	        case 3:
	        	objPresident.setAnimationMixTo(0, -20263715, 0);
	        	break;
	        case 4:
	        	objPresident.setAnimationMixTo(0, -911407166, 0);
	        	break;
	        case 5: 
	        	objPresident.setAnimationMixTo(0, -1980197024, 0);
	        	break;
	        default:
	        	objPresident.setAnimationMixTo(0, 931102323, 0);
	        	break;
		}	
	}
	
	/**
	 * Returns false when nothing new started: no ammo (weapon 5 needs none), or that weapon's
	 * shoot animation is already playing, so repeated taps don't restart it.
	 */
	private boolean fireWeaponAnimation() {
		if (AmmunitionRemaining() < 1 && intCurrentWeapon != 5) {
			StopMinigun();
						
			this.playSound(R.raw.sound_noammo);
			return false;
		}
		
		switch(intCurrentWeapon) {
	        case 1:
	        	if (objPresident.getCurrentAnimationMix(0) != HASH_ANIM_WEAPON_SGUNSHOOT) {
	        		objPresident.setAnimationMixTo(0, HASH_ANIM_WEAPON_SGUNSHOOT, HASH_ANIM_WEAPON_SGUNIDLE);
	        	} else {
	        		return false;
	        	}
	        	break;
	        case 2:
	        	if (objPresident.getCurrentAnimationMix(0) != HASH_ANIM_WEAPON_MGUNSHOOT) {
	        		objPresident.setAnimationMixTo(0, HASH_ANIM_WEAPON_MGUNSHOOT, HASH_ANIM_WEAPON_MGUNIDLE);
	        	} else {
	        		return false;
	        	}
	        	break;
	        case 3:
	        	if (objPresident.getCurrentAnimationMix(0) != HASH_ANIM_WEAPON_MINISHOOT) {
	        		// Any earlier loop is stopped first so only one minigun loop plays, and
	        		// nMinigunPlayId refers to the new one.
	        		StopMinigun();

	        		objPresident.setAnimationMixTo(0, HASH_ANIM_WEAPON_MINISHOOT, 0);
	        		
	        		nMinigunPlayId = soundPlayerMiniGun.playEffectLoop(R.raw.sound_minigun);
	        			
	        		bMinigunFiring = true;
	        	} else {
	        		return false;
	        	}
	        	break;
	        case 4:
	        	if (objPresident.getCurrentAnimationMix(0) != HASH_ANIM_WEAPON_GLSHOOT) {	        		
	        		objPresident.setAnimationMixTo(0, HASH_ANIM_WEAPON_GLSHOOT, HASH_ANIM_WEAPON_GLIDLE);	        		
	        	} else {
	        		return false;
	        	}
	        	break;
	        case 5: 
	        	if (objPresident.getCurrentAnimationMix(0) != HASH_ANIM_WEAPON_CLUBSHOOT) {
	        		objPresident.setAnimationMixTo(0, HASH_ANIM_WEAPON_CLUBSHOOT, HASH_ANIM_WEAPON_CLUBIDLE);
	        		objPresident.setDynamicValue(-1977146392, 0, -1);
	        		
	        		playSound(R.raw.sound_handgun);
	        		
	        		CheckGolfClubStrike(true);
	        	} else {
	        		return false;
	        	}
        	break;
	        default:
	        	if (objPresident.getCurrentAnimationMix(0) != HASH_ANIM_WEAPON_HGUNSHOOT) {
	        		// Either handgun shot variant blocks a new shot until it finishes; the jump
	        		// variant is picked while airborne.
	        		if (objPresident.getCurrentAnimationMix(0) != HASH_ANIM_WEAPON_HGUNJSHOOT) {
	        			if (bPresJumping) {
	        				objPresident.setAnimationMixTo(0, HASH_ANIM_WEAPON_HGUNJSHOOT, HASH_ANIM_WEAPON_HGUNIDLE);
	        			} else {
	        				objPresident.setAnimationMixTo(0, HASH_ANIM_WEAPON_HGUNSHOOT, HASH_ANIM_WEAPON_HGUNIDLE);
	        			}
	        		} else {
	        			return false;
	        		}
	        	} else {
	        		return false;
	        	}
	        	break;
		}	    
		
		return true;
	}
	
	/**
	 * Only one control is handled per tap; the else-if order sets which one wins where buttons
	 * overlap.
	 */
	private void processControlsTapped(int intX, int intY) {
		if (bInStore) {
			return;
		}
		
		if (buttonEditing) {
			return;
		}
		
		if (objButtonShoot.isTapPoint(0, intX, intY)) {
			boolean bAnimSet = false;
			
			if (bPresInShelter) {
				if (!bShootThruShelters) {
					return;
				}
			}
			
			if (bInStore) {
				return;
			}
							
			// Shooting while holding the club switches back to the stored gun first.
			if (intCurrentWeapon == 5) {
				playSound(R.raw.sound_switch);
				setPresidentWeapon(false);
			}
		
			bAnimSet = fireWeaponAction(true);
		
			if (bAnimSet) {
				if (bPresJumping) {
					bJumpFiring = true;
				}
			}
		} else if (objMiscNukeFootball.isTapPoint(0, intX, intY)
				&& objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == 1) {
			Elements.Collider cBB;
			Elements.Collider cObjOther;
			boolean bFound = false;
		
			cBB = objPresident.getColliderBB(0, HASH_BB_POSE, 0, false);
			cObjOther = objSkyAtennaMast.getColliderBox(0, objSkyAtennaMast.getWidth(), 0);
		
			// Only the horizontal overlap with the antenna mast matters for placing the football.
			bFound = Elements.Collider.collisionCheckAxisX(cBB, cObjOther);
		
			if (bFound) {
				objMiscNukeFootball.setScaleDrawItem(0, 1);
				objMiscNukeFootball.setZpos(0, .6f);
				objMiscNukeFootball.setAutoZorder(true);
				// Centers the football on the mast. Example: mast x 100, width 40, football width
				// 10 gives 100 + 20 - 5 = 115.
				objMiscNukeFootball.setXpos(0, objSkyAtennaMast.getXpos(0) + (objSkyAtennaMast.getWidth() / 2) - (objMiscNukeFootball.getWidth() / 2));
				objMiscNukeFootball.setYpos(0, (objSkyAtennaMast.getYpos(0) + objSkyAtennaMast.getHeight()) - objMiscNukeFootball.getHeight());
						
				// Football state 1 means it can be placed and 2 means it is on the mast, which the
				// nuke button checks.
				objMiscNukeFootball.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 2);
			} else {
				DisplayBoard(24, R.raw.sound_board_nuke_antenna_base, true);
			}
		} else if (objButtonNuke.isTapPoint(0, intX, intY)) {	
			if (bInStore) {
				return;
			}
				
			// The nuke button does nothing until its misc value reaches 4.
			if (objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) < 4) {
				return;
			}
			
			if (objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) == 2) {				
				// The normal path needs the football on the mast and the president in a shelter.
				// bCodeUsed skips both requirements.
				if (bPresInShelter) {
					objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 0);
					objButtonNuke.setVisible(0, false);
					fireNuke();					
				} else {
					if (bCodeUsed) {
						fireNuke();
					} else {
						DisplayBoard(11, R.raw.sound_board_nuke_shelter_to_detonate, true);
					}						
				}
			} else {
				if (bCodeUsed) {
					fireNuke();
				} else {
					DisplayBoard(10, R.raw.sound_board_nuke_antenna_to_detonate, true);
				}
			}
		} else if (objButtonCycle.isTapPoint(0, intX, intY) && objButtonCycle.getVisible(0)) {
			setPresidentWeapon(true);
		} else if (objButtonAction.isTapPoint(0, intX, intY) && objButtonAction.getVisible(0)) {
			// No new jump starts while one is running or a shelter move is in progress.
			if (bPresJumping || bProcessingPresJump) {
				return;
			}
	
			// Shelter entry or exit takes priority over jumping, using the objPresCheck position
			// instead of the tap point.
			if (processShelterTapped((int)objPresCheck.getXpos( 0), (int)objPresCheck.getYpos(0))) {
				return;
			}
			
			if (bPresInShelter || bProcessingPresJump) {
				return;
			}
			
			// Weapons 3 and 4 block jumping.
			switch (intCurrentWeapon) {
				case 3:
				case 4:
					return;
				default:
					break;
			}
			
			if (intCurrentWeapon != intCurrentGunWeapon) {
				playSound(R.raw.sound_switch);
			}
									
			intCurrentWeapon = intCurrentGunWeapon;
		
			setPresidentWeapon(false);
			
			objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 0);	

			// The takeoff height is kept in point value 0.
			objPresident.setPointValue( 0, (int)objPresident.getYpos(0));
			objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 0);
	
			bPresJumping = true;
				
			StopJumpFiring();

			if (objPresident.getCurrentAnimation(0) != HASH_ANIM_ATTACK1) {
				// After the jump the current animation resumes, or idle when there is none or the
				// current one is HASH_ANIM_ATTACK1.
				if (objPresident.getCurrentAnimation(0) != 0) {
					objPresident.setAnimationTo(0, HASH_ANIM_JUMPOVER, objPresident.getCurrentAnimation(0));
				} else {
					objPresident.setAnimationTo(0, HASH_ANIM_JUMPOVER, HASH_ANIM_IDLE);					
				}
			} else {
				objPresident.setAnimationTo(0, HASH_ANIM_JUMPOVER, HASH_ANIM_IDLE);
			}
			
			playSound(R.raw.sound_pres_jump);
		} else if (objButtonMelee.isTapPoint(0, intX, intY)) {
			if (objButtonMelee.getVisible(0)) {
				if (bPresInShelter) {
					return;
				}
				
				if (bInStore) {
					return;
				}				
		
				if (intCurrentWeapon != 5) {
					setPresidentMeleeWeapon();
				}
		
				if (bPresJumping) {
					// Other value 5 marks that the club was already swung in this jump, so only
					// one jump swing is started.
					if (objPresident.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0) != 5) {
						playSound(R.raw.sound_pres_jump_club);
						
						objPresident.setAnimationLoopDeltaOverride( 0, 11);
						objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 5); 
						objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, intPresJumpSteps + 1);
					 }
				}
				
				fireWeaponAction(true);
			}
		}
	}
	
	/*
	 * Stops the president's joystick movement
	 */
	public void JoyStickStop(boolean bForce, boolean bStopJoypad, boolean bJoystickDirection) {
		// While a finger is still down (touchCount not 0) only a forced stop goes through.
		if (touchCount != 0) {
			if (!bForce) {
				return;
			}
		}
		
		if (bInStore) {
			return;
		}
		
		if (bStopJoypad) {
			joypadMove.joypadStop();			
		}
		
		// Facing is read before the direction is reset to 0, or the last heading would be lost.
		if (loopTask.getCurrentDirection() == 1) {
			intPresFacing = 0;
		} else if (loopTask.getCurrentDirection() == -1) {
			intPresFacing = 1;
		}

		if (bJoystickDirection || bStopJoypad) {
			loopTask.setCurrentDirection( 0, false, true, bStopJoypad);	
		}
	}
	
	public void JoyStickStopX(boolean bForce, boolean bStopJoypad) {
		if (bInStore) {
			return;
		}
		
		if (touchCount != 0) {
			if (!bForce) {
				return;
			}
		}
		
		if (bStopJoypad) {
			joypadMove.joypadStop();			
		}
		
		if (loopTask.getCurrentDirection() == 1) {
			intPresFacing = 0;
		} else if (loopTask.getCurrentDirection() == -1) {
			intPresFacing = 1;
		}
		
		// Unlike JoyStickStop, this also clears the vertical movement of objPresCheck.
		objPresCheck.setDirectionY( 0, 0);
									
    	if (bStopJoypad) {
    		loopTask.setCurrentDirection( 0, false, true, true);
    	} else {
    		// Without a joypad stop, the direction is reset only when it is not already 0.
    		if (loopTask.getCurrentDirection() != 0) {
    			loopTask.setCurrentDirection( 0, false, true, false);
    		}
    	}
	}
}
