package com.pribera.android.alienspresident4.lib;

import android.content.Context;
import android.util.Log;

import com.pribera.android.games.lib.abstracts.ActivityAbstract;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.elements.SpriteTextureManager;
import com.pribera.android.games.lib.misc.DatabaseSystem;
import com.pribera.android.games.lib.misc.SoundPlayer;

import java.util.ArrayList;
import java.util.HashMap;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL {
	
	SpriteAnimatedSkeletal		objPresident;

	SpriteAnimatedPhysics		objButtonNuke;
	
	SpriteStatic				objPresCheck;

	SpriteStatic				objCatLadder;

	SpriteStatic				objWalkway;
		
	SpriteStatic	objBuyShotGun;
	SpriteStatic	objBuyM16;
	SpriteStatic	objBuyMiniGun;
	SpriteStatic	objBuyRpg;
	
	// - menu item for in game;
	AnimatedMenuGL amGplayControl, amGplayAchieve, amGplayLeaders;

	// - textures for gplus menu
	SpriteTextureManager texturesMenuGplus;
	
	String strSavedPlayer;

	int intCurrentWorld = 0;
	
	boolean bPlaySounds = true;
	
	boolean bPlayMusic = true;
	
	boolean bPlayingShipSound = false;
	
	boolean bDisplayingSplash = true;
	
	boolean bInitialized = false;
	
	DatabaseMgr dbMgr;
	
	boolean bShootThruShelters = false;
	
	// - sound player
	public SoundPlayer soundPlayer;
	
	// - settings database
	DatabaseSystem dbSystem;
	
	boolean bCodeUsed = false;
	String CheatCode = "";

	int intStartLevel = 1;
	
	int intScoreMoney = 0;

	ArrayList<SpriteAnimatedSkeletal> arObjPres = new ArrayList<SpriteAnimatedSkeletal>();
	
	// - 0:pistol, 1:shotgun, 2:m16, 3:minigun, 4:rpg
	int intCurrentWeapon = 0;
	/**
	 * Indexed by weapon 0 to 4. The ammo codes write all five, so the array needs at least that
	 * length.
	 */
	int[] intAmmunitionRemainingByWeapon;
	
	boolean bCheatAlienNoAttack = false;
	
	boolean bPresJumping = false;
	
	boolean bWorldAnimation = false;
	
	int intPresYpos;
	
	boolean bPresExploded = false;
	
	/**
	 * 100 in normal play. The health codes raise it to 10000.
	 */
	int	intPresHealth = 100;
	public SoundPlayer playerAlienFighter;
	
	/**
	 * Cheats set this to -1 to stop ground aliens.
	 */
	int 			intAliensOnGroundMax; 	
	
	boolean		bIsPlayingMusic = false;
	
	Context			_context;
	
	int 			gameType = 0;
	
	boolean			bShowingInterstitialAd;
	int 			intGameStartedCount;
	
	ActivityAbstract	_mainActivity;
	
	float			soundLevel;
	
	boolean 		bGplayAutoSignIn;
	
	boolean			isDebuggable;
	
	public LoopTask loopTask;

	// - debug swipe gestures, only active if debugging enabled
	public void onTouchSwipe(int swipeLength, int swipeTime, int swipeDirection) {
		// Debug builds only. Direction 13 is ignored, and every other action needs a swipe longer
		// than 200.
		if (!isDebuggable) {
			return;
		}
		
		if (swipeDirection == 14) {
			if (swipeLength > 200) {
				handler.sendEmptyMessage(48);
			}
		} else if (swipeDirection != 13) {
			if (swipeDirection == 12) {
				if (swipeLength > 200) {
					// - raise music volume
					soundLevel += 0.1F;
					soundPlayer.setMusicVolumePerc(soundLevel);
					soundPlayer.refreshStreamVolumes();
				}
			} else if (swipeDirection == 11  &&  swipeLength > 200) {
				// Only an empty list is rejected. The layout below reads six entries, 0 to 5.
				if (arObjPres.size() == 0) {
					return;
				}
				
				// - line up the extra presidents on both sides of the president
				float xpos = objPresident.getXpos(0);
				float ypos = objPresident.getYpos(0);
				float width = objPresident.getWidth(0);
				
				// The pairs sit 1.3, 2.3 and 3.3 widths either side, each pair one more scaled 10
				// units higher. With width 50 the offsets are 65, 115 and 165. The right-hand
				// member of each pair is flipped to face the other way.
				float offset1 = 1.3F * width;
				arObjPres.get(0).setXpos(0, xpos - offset1);
				arObjPres.get(0).setYpos(0, ypos - ConvertToScaleGameObjUpToHD(10.0F));
				arObjPres.get(1).setXpos(0, offset1 + xpos);
				arObjPres.get(1).setYpos(0, ypos - ConvertToScaleGameObjUpToHD(10.0F));
				arObjPres.get(1).setDirectionX(0, 1, true);
				
				float offset2 = 2.3F * width;
				arObjPres.get(2).setXpos(0, xpos - offset2);
				arObjPres.get(2).setYpos(0, ypos - ConvertToScaleGameObjUpToHD(10.0F) * 2);
				arObjPres.get(3).setXpos(0, offset2 + xpos);
				arObjPres.get(3).setYpos(0, ypos - ConvertToScaleGameObjUpToHD(10.0F) * 2);
				arObjPres.get(3).setDirectionX(0, 1, true);
				
				float offset3 = width * 3.3F;
				arObjPres.get(4).setXpos(0, xpos - offset3);
				arObjPres.get(4).setYpos(0, ypos - ConvertToScaleGameObjUpToHD(10.0F) * 3);
				arObjPres.get(5).setXpos(0, xpos + offset3);
				arObjPres.get(5).setYpos(0, ypos - ConvertToScaleGameObjUpToHD(10.0F) * 3);
				arObjPres.get(5).setDirectionX(0, 1, true);
			}
		}
	}
	
	// - pick the gun sound for the current weapon, -1 if none
	private int getPlayEffect(int soundId) {
		// Only the handgun sound is remapped, because the minigun test can never matter once the
		// id must equal the handgun. Weapon 3 returns -1, weapon 5 the golf strike, and 0 or any
		// other value the second handgun sound.
		if (soundId != R.raw.sound_minigun  &&  soundId == R.raw.sound_handgun) {
			int weapon = this.intCurrentWeapon;
			if (weapon != 3) {
				return weapon == 1 ? R.raw.sound_shotgun2
						: weapon == 2 ? R.raw.sound_m16
						: weapon == 4 ? R.raw.sound_rpg
						: weapon == 5 ? R.raw.sound_golfstrike : R.raw.sound_handgun2;
			}
		}
		return -1;
	}
	
	private void playMusic() {
		if (bDisplayingSplash) {
			return;
		}
		if (!bInitialized) {
			return;
		}
		if (!bPlayMusic) {
			return;
		}
		// The flag keeps the theme loop from being started a second time. stopMusic() clears it so
		// the next call restarts it.
		if (bIsPlayingMusic) {
			return;
		}
		bIsPlayingMusic = true;
		soundPlayer.playEffectLoop(R.raw.sound_theme_mono);
	}
	
	private void stopMusic() {
		bIsPlayingMusic = false;
		soundPlayer.stopEffectSound(R.raw.sound_theme_mono);
	}
	
	private void playSound(int soundId) {
		// The theme plays even with sounds turned off, because music has its own switch in
		// playMusic().
		if (!bPlaySounds  &&  soundId != R.raw.sound_theme_mono) {
			return;
		}
		
		// The handgun sound stands for "the current weapon's shot" and is swapped for that
		// weapon's sound, which is -1 for weapon 3.
		if (soundId == R.raw.sound_handgun) {
			soundPlayer.playEffect(getPlayEffect(soundId), 1.0F);
		} else {
			soundPlayer.playEffect(soundId, 1.0F);
		}
	}
	
	private void playSoundAlienShip(boolean bPlay) {
		if (bPlay) {
			// The flag keeps the ship loop from stacking and avoids stopping a loop that is not
			// playing.
			if (bPlayingShipSound) {
				return;
			}
			bPlayingShipSound = true;
			playerAlienFighter.playEffectLoop(R.raw.sound_mship_mono);
		} else {
			if (!bPlayingShipSound) {
				return;
			}
			bPlayingShipSound = false;
			playerAlienFighter.stopEffectSound(R.raw.sound_mship_mono);
		}
	}
	
	// - perform cheat code functions
	private boolean JumpCode(String cheat) {
		if (cheat.length() < 5) {
			return false;
		}
		
		// Codes starting "level" or "ulevel" go to LevelCode(). Here only "jump" plus a number is
		// handled.
		if (!(cheat.startsWith("level")  ||  cheat.startsWith("ulevel"))) {
			if (!cheat.startsWith("jump")) {
				return false;
			}
			
			int levelStart;
			try {
				// The digits after "jump" are the level. Values above 1 are lowered by one before
				// LevelComplete(250), so "jump7" stores 6, while "jump1", "jump0" or a negative
				// value is kept as given.
				int levelValue = Integer.valueOf(cheat.substring(4));
				
				if (levelValue > 1) {
					levelStart = levelValue - 1;
				} else {
					levelStart = levelValue;
				}
			} catch (NumberFormatException e) {
				return false;
			}
				
			// - reset cheat code
			CheatCode = "";
			
			// - goto CampaignMenu
			GameStart();
			
			// - add weapons to apresident
			objBuyShotGun.setPointValue(0, 1);
			objBuyM16.setPointValue(0, 2);
			objBuyMiniGun.setPointValue(0, 3);
			objBuyRpg.setPointValue(0, 4);		
			
			// - full ammunition for every weapon
			intAmmunitionRemainingByWeapon[0] = 10000;
			intAmmunitionRemainingByWeapon[1] = 10000;
			intAmmunitionRemainingByWeapon[3] = 10000;
			intAmmunitionRemainingByWeapon[2] = 10000;
			intAmmunitionRemainingByWeapon[4] = 10000;
			
			intStartLevel = levelStart;
			
			// - finish the level
			LevelComplete(250);
			
			return true;
		}
		
		return LevelCode(cheat);
	}
	
	private boolean LevelCode(String cheat) {
		// A length of at least six rejects a bare "level". A bare "ulevel" passes but fails the
		// parse below and returns false.
		if (cheat.length() < 6) {
			return false;
		}
		
		if (!(cheat.startsWith("level")  ||  cheat.startsWith("ulevel"))) {
			return false;
		}
		
		int levelStart = 0;
		try {
			// "ulevel" is tested first because "level" is not its prefix. Each form skips its own
			// prefix length, 6 or 5.
			if (cheat.startsWith("ulevel")) {
				levelStart = Integer.valueOf(cheat.substring(6));
			} else {
				levelStart = Integer.valueOf(cheat.substring(5));
			}
		} catch (NumberFormatException e) {
			return false;
		}
			
		// - play sound
		playSound(R.raw.sound_money);
				
		if (levelStart > 1) {
			levelStart--;
		}
		
		// - goto CampaignMenu
		GameStart();
		
		// - verify if cheat to get infinite lifes
		if (cheat.startsWith("ulevel")) {
			// - unlimited health
			intPresHealth = 10000;
			
			// - disable ailen attacking
			intAliensOnGroundMax = -1;
			
			// - add weapons to apresident
			objBuyShotGun.setPointValue(0, 1);
			objBuyM16.setPointValue(0, 2);
			objBuyMiniGun.setPointValue(0, 3);
			objBuyRpg.setPointValue(0, 4);		
			
			// - full ammunition for every weapon
			intAmmunitionRemainingByWeapon[0] = 10000;
			intAmmunitionRemainingByWeapon[1] = 10000;
			intAmmunitionRemainingByWeapon[3] = 10000;
			intAmmunitionRemainingByWeapon[2] = 10000;
			intAmmunitionRemainingByWeapon[4] = 10000;

		}
		
		// - reset cheat code
		CheatCode = "";
		
		// The start level is set just before LevelComplete(250), after GameStart() has run.
		intStartLevel = levelStart;
					
		// - finish the level
		LevelComplete(250);

		return true;
	}
		
	// - check for easter egg code
	public boolean CheckForCheatCode(String strCheatCode) {
		// - eg: skipl = skip level
		// - eg: uhealth = unlimited health
		// - eg: level7 = go to level 7
		if (strCheatCode.trim().length() > 0) {
			CheatCode = strCheatCode;
				
			// Matching is exact and case sensitive on the untrimmed input. "skipl", "loadsky",
			// "falldrop", "xplodedrop" and "resetpres" leave CheatCode set, and only "skipl" of
			// these sets bCodeUsed.
			if (strCheatCode.compareTo("skipl") == 0) {
				// - skip level
				bCodeUsed = true;
				LevelComplete(500);
			} else if (CheatCode.compareTo("uhealth") == 0) {
				// - unlimited health, set to 10,000
				bCodeUsed = true;
				CheatCode = "";
				
				intPresHealth = 10000;

				// - play sound
				playSound(R.raw.sound_sale);				
			} else if (CheatCode.compareTo("umoney") == 0) {
				// - unlimited money

				bCodeUsed = true;
				CheatCode = "";
				
				intScoreMoney = 10000;

				// - play sound
				playSound(R.raw.sound_sale);				
			} else if (CheatCode.compareTo("uammo") == 0) {
				// - unlimited ammo
	
				bCodeUsed = true;
				CheatCode = "";
				
				// - full ammunition for every weapon
				intAmmunitionRemainingByWeapon[0] = 10000;
				intAmmunitionRemainingByWeapon[1] = 10000;
				intAmmunitionRemainingByWeapon[3] = 10000;
				intAmmunitionRemainingByWeapon[2] = 10000;
				intAmmunitionRemainingByWeapon[4] = 10000;

				// - play sound
				playSound(R.raw.sound_ammo);
			} else if (CheatCode.compareTo("upow") == 0) {
				// - unlimited power

				bCodeUsed = true;
				CheatCode = "";
				
				// - add weapons to apresident
				objBuyShotGun.setPointValue(0, 1);
				objBuyM16.setPointValue(0, 2);
				objBuyMiniGun.setPointValue(0, 3);
				objBuyRpg.setPointValue(0, 4);		
				
				// - full ammunition for every weapon
				intAmmunitionRemainingByWeapon[0] = 10000;
				intAmmunitionRemainingByWeapon[1] = 10000;
				intAmmunitionRemainingByWeapon[3] = 10000;
				intAmmunitionRemainingByWeapon[2] = 10000;
				intAmmunitionRemainingByWeapon[4] = 10000;

				// - play sound
				playSound(R.raw.sound_ammo);
			} else if (CheatCode.compareTo("noattack") == 0) {
				// - no alien attacking

				bCodeUsed = true;
				CheatCode = "";
				
				bCheatAlienNoAttack = true;
				
				// - play sound
				playSound(R.raw.sound_alien_attack);
			} else if (CheatCode.compareTo("attack") == 0) {
				// - reset aliens constant no attacking

				bCodeUsed = true;
				CheatCode = "";
				
				bCheatAlienNoAttack = false;
				
				// - play sound
				playSound(R.raw.sound_alien_attack);
			} else if (CheatCode.compareTo("noaliens") == 0) {
				// - disable ailen attacking

				bCodeUsed = true;
				CheatCode = "";
				
				intAliensOnGroundMax = -1;
				
				// - play sound
				playSound(R.raw.sound_alien_attack);
			} else if (CheatCode.compareTo("sshoot") == 0) {
				// - shoot through shelters

				bCodeUsed = true;
				CheatCode = "";
				
				bShootThruShelters = true;
			} else if (CheatCode.compareTo("loadsky") == 0) {
				// - load sky sequence
				loadWorld(2, false);
				
				// - place president on the walkway and show the ladder
				intPresYpos = (int)(objWalkway.getYpos(0) + objWalkway.getHeight() * .3F - objWalkway.getYposAdj(0));
				
				objPresident.setYpos(0, intPresYpos);
				objPresCheck.setYpos(0, intPresYpos - objPresident.getHeight(0) / 2);
				
				objCatLadder.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 1);
				
				// - stop player moving
				AliensPresident.this.JoyStickStop(true, true, true);
				
			} else if (CheatCode.compareTo("falldrop") == 0) {
				// - make president fall to earth    
				
				// - play sound
				playSound(R.raw.sound_pres_gotme);

				// - load sky sequence
				loadWorld(2, false);
				
				// Twice the president's height above zero, so 64 high gives -128, starts the fall
				// off screen.
				intPresYpos = (int)(- objPresident.getHeight() * 2);		// - make sure he is off top of screen
				
				// - cause president to fall
				objPresident.setPointValue(0, 4);
				ProcessPresidentFalls(4, R.raw.sound_pres_dead_2);
			} else if (CheatCode.compareTo("xplodedrop") == 0) {
				// - boom!
				
				// - play sound
				playSound(R.raw.sound_pres_gotme);

				// - force pres reset
				if (bPresJumping) {
					AliensPresident.this.ResetPresJumpValues();
				}
				
				// - reset jump variables
				bPresJumping = false;

				bPresExploded = true;
				bWorldAnimation = false;
				
				// - stop moving
				loopTask.setCurrentDirection(0);

				// - stop minigun
				AliensPresident.this.StopMinigun();
				
			} else if (CheatCode.compareTo("unuke") == 0) {
				// - give the nuke!
				bCodeUsed = true;
				CheatCode = "";
				
				objButtonNuke.setVisible(0, true);
				// The nuke button's animation set is read back from the misc value just stored
				// (4).
				objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 4);
				objButtonNuke.setCurrentAnimationSetAlive(0, objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0), -1, -1, -1, false);
			} else if (CheatCode.compareTo("resetpres") == 0) {
				_mainActivity.setMiscReset(true);
				
			} else {
				bCodeUsed = JumpCode(CheatCode);
			}
			
		}
		return bCodeUsed;
	}

	private HashMap<Integer, String> fetchSavedGameArray() {
		boolean bCreateNewSaveGame = false;
		// Only the quick-play player gets a save created automatically, and only when none exists.
		// Any other name with no saved row yields null.
		if (strSavedPlayer.compareToIgnoreCase(_context.getResources().getString(R.string.MENU_TEXT_QUICK)) == 0) {
			bCreateNewSaveGame = true;
		}
		
		// - fetch database infos on saved game
		HashMap<Integer, String> hmSavedGameInfo = dbMgr.fetchSavedGameArray(strSavedPlayer);
		if (hmSavedGameInfo.size() == 0) {
			if (bCreateNewSaveGame) {
				// - create a new saved game
				dbMgr.newSavedGame(_context.getResources().getString(R.string.MENU_TEXT_QUICK), 0);
				// Refetch with the player name so the returned map is the row just written.
				hmSavedGameInfo = dbMgr.fetchSavedGameArray(strSavedPlayer);
			}
			
			if (hmSavedGameInfo.size() == 0) {
				return null;
			}
		}
		
		return hmSavedGameInfo;
	}
	
	private void StartGame(boolean bGameStartLevelGet) {
		// - fetch database infos on saved game
		HashMap<Integer, String> hmSavedGameInfo = fetchSavedGameArray();
		
		if (hmSavedGameInfo == null) {
			// - error saved database game not available
			_mainActivity.toastMessage.Show(0, "Error: Saved games database not available!", 0.0F, 0);
			return;
		}
		
		if (_mainActivity.isAdVersion()) {
			// - if ad version, save game started and start interstial ad
			if (hmSavedGameInfo.containsKey(3)) {
				// - verify if new player
				if (Integer.valueOf(hmSavedGameInfo.get(3)) == 0) {
					// - process like a menu interstitial ad
					intStartLevel = 0;
					
					intGameStartedCount = 1;
					
					// - display ad
					bShowingInterstitialAd = true;
					
					Log.d("AlienPres", "Setting InterAd to True");
					
					// - display ad immediately, release thread
					_mainActivity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_INTERSTITIAL_SHOW);
					
					return;
				}
			} else {			
				// - error getting saved game
				_mainActivity.toastMessage.Show(0, "Error: Saved level not available in database!", 0.0F, 0);
				return;
			}
		}
		
		// - start game now
		StartGameNow(hmSavedGameInfo);
	}
	
	private void StartGameNow(HashMap<Integer, String> hmSavedGameInfo_arg) {	
		// A null map means "fetch again". This lets the game start after the ad with no map in
		// hand.
		if (hmSavedGameInfo_arg == null) {
			hmSavedGameInfo_arg = fetchSavedGameArray();
		}
		
		// hashmap local reference
		HashMap<Integer, String> hmSavedGameInfo = hmSavedGameInfo_arg;
		
		if (hmSavedGameInfo == null) {
			return;
		}
		
		gameType = 0;
		
		Log.d("AVP4", "StartGameNow - Pre Chk SavedGame");
		// - get level 
		if (!hmSavedGameInfo.containsKey(3)) {
			return;
		}
		Log.d("AVP4", "StartGameNow - Post Chk SavedGame");
		
		// - decide if to start complete campaign or last world
		Log.d("AVP4", "StartGameNow - GameStart() : " + String.valueOf(Integer.valueOf(hmSavedGameInfo.get(3))));
		
		Log.d("AVP4", "StartGameNow - GameStart() : " + String.valueOf(Integer.valueOf(hmSavedGameInfo.get(3))));
		
		// The stored text must be a number, or Integer.valueOf throws NumberFormatException.
		int intGameStartLevel = Integer.valueOf(hmSavedGameInfo.get(3));
		
		Log.d("AVP4", "StartGameNow - GameStart() : " + String.valueOf(intGameStartLevel));
		
		if (intGameStartLevel == 0) {
			Log.d("AVP4", "StartGameNow - GameStart() : " + String.valueOf(intGameStartLevel));
			// - new player
			GameStart();
			
		} else {
			Log.d("AVP4", "StartGameNow - PlayLastLevel()");
			// Saved progress resumes at the last level, except in world 9, which advances to the
			// next level instead.
			if (intCurrentWorld == 9) {
				GameNextLevelNow();
			} else {
				PlayLastLevel(hmSavedGameInfo);
			}
		}
	}
	
	public void ChangeGplusMenuImageAmz(boolean bEnable) {
		if (!bInitialized) {
			return;
		}
		
		// Without Google Play, leaderboards stay hidden in both states.
		if (bEnable) {
			amGplayControl.setItemVisible(0, true);
			amGplayControl.setVisible(true);
			amGplayAchieve.setVisible(true);			
			amGplayLeaders.setVisible(false);
			
			// - set menu item to show checked/enabled
			amGplayControl.setItemChecked(0, true);

		} else {
			amGplayControl.setItemVisible(0, false);
			amGplayControl.setVisible(false);
			amGplayAchieve.setVisible(false);			
			amGplayLeaders.setVisible(false);
			
			// - set menu item to show checked/enabled
			amGplayControl.setItemChecked(0, true);
		}
	}
	
	public void ChangeGplusMenuImage(boolean bEnable) {
		if (!bInitialized) {
			return;
		}
		
		// - without google play services, use the alternate menu
		if (!_mainActivity.isGplay()) {
			ChangeGplusMenuImageAmz(bEnable);
			return;
		}
		
		// - nothing to change while the menu is hidden
		if (!amGplayControl.getVisible()) {
			return;
		}
		
		if (bEnable) {
			amGplayControl.setItemChecked(0, true);
			amGplayControl.setButtonImageTexture(texturesMenuGplus.getTextureDetails("menu_gplay_signout"));
			amGplayControl.setButtonSelectImageTexture(texturesMenuGplus.getTextureDetails("menu_gplay_signout_sel"));
			amGplayLeaders.setVisible(true);
			amGplayAchieve.setVisible(true);
			
			// - set auto login to true
			bGplayAutoSignIn = true;
			// The sign-in choice is saved so that later sessions can sign in automatically.
			dbSystem.settingNew("gplay_auto_signin", true);

		} else {
			amGplayControl.setItemChecked(0, false);
			amGplayControl.setButtonImageTexture(texturesMenuGplus.getTextureDetails("menu_gplay_signin"));
			amGplayControl.setButtonSelectImageTexture(texturesMenuGplus.getTextureDetails("menu_gplay_signin_sel"));

			amGplayControl.getItemVisible(0);
			
			amGplayLeaders.setVisible(false);
			amGplayAchieve.setVisible(false);
			
			// - set auto login to false
			bGplayAutoSignIn = false;
			dbSystem.settingNew("gplay_auto_signin", false);
		}
		
		// The sign-in item stays visible in both states.
		amGplayControl.setItemVisible(0, true);

	}
}
