package com.pribera.android.alienspresident4.lib;

import android.os.Vibrator;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.Elements;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.inputs.JoypadController;
import com.pribera.android.games.lib.misc.SoundPlayer;
import com.pribera.android.games.lib.misc.TextBoard;
import java.util.Random;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL {

	public static Random random;

	public static final int HASH_ANIM_HIT1;
	public static final int HASH_ANIM_HIT_RPG_DIE;
	public static final int HASH_ANIM_ATTACK1;
	public static final int HASH_ANIM_DEAD_NUKED2_IDLE;

	public int SHELTER_TOP;

	AnimatedMenuGL amNextLevel;
	boolean bFireNuke;

	int intAlienEggsKilledInRnd;
	int intAlienHatchlingsKilledInRnd;
	int intAliensHitsInRnd;
	int intAliensKilledInRnd;
	int intAliensOnGroundMax;
	int intAmmunitionRemainingByWeapon[];
	int intMoneyInRnd;
	int intPresFacing;
	int intPresXpos; //cache President x position
	int intPresYpos; //cache President y position
	int intShotsFiredInRnd;

	JoypadController joypadMove;

	//class objects
	SpriteAnimatedSkeletal objAlien;
	SpriteAnimatedSkeletal objAlienEggs;
	SpriteAnimatedSkeletal objAlienHatch;
	SpriteAnimatedSkeletal objArrows;
	SpriteStatic objButtonAction;
	SpriteStatic objGateKeypadPillar;
	SpriteStatic objGunShowTable;
	SpriteStatic objMiscNukeFootball;
	SpriteAnimatedPhysics objNukeExplosion;
	SpriteAnimatedSkeletal objPresident;
	SpriteStatic objScoreAmmo;
	SpriteStatic objScoreHealth;
	SpriteStatic objScoreKills;
	SpriteStatic objScoreMoney;
	SpriteAnimatedSkeletal spriteShelters;

	TextBoard tbRadioComm;

	public int BOARD_MESSAGE_WINDOW_TOP = (int)20;

	public float WALK_SPEED_ALIEN_DEFAULT = 1.0f;

	int intCurrentWorld = 0; 
	int intStartLevel = 1;

	int intScoreMoney = 0;
	int intScoreKills = 0;
	int intScoreEggsKills = 0;
	int intScoreHatchlingsKills = 0;
	int intScoreKillsMoneyAdj = 0;

	int intNextMiscAward = 1;

	int intCurrentWeapon = 0;
	int intCurrentGunWeapon = 0;

	boolean bPresJumping = false;
	int intJumpFiringCount = 0;
	boolean bJumpFiring = false;
	boolean bMinigunFiring = false;

	int intPresHealth = 100;

	int intCurrentBloodShot = -1; //-1 = no blood showing

	Vibrator vibrator;

	public SoundPlayer soundPlayerMiniGun;

	int screenWidth;

	public LoopTask loopTask;

	//moves the radio message board on from the message it currently shows
	private void processDisplayBoard() {
		// Slot 0 holds the message currently shown. Each case picks the message that follows it.
		if (tbRadioComm.getCurrentItemsCount() == 0) {
			return;
		}
		int textMessage = tbRadioComm.getTextMessage(0);
		switch (textMessage) {
			case 1:
				DisplayBoard(2, true);
				objArrows.removePlacementAll();
				objArrows.spawnPlacement((int) (joypadMove.getInnerXpos() + joypadMove.getInnerWidth() / 2),
						(int) (joypadMove.getInnerYpos() - objArrows.getHeight() * 2), 0.2F);
				objArrows.setAnimationTo(0, -1730050280, 0);
				break;
			case 2:
				DisplayBoard(3, true);
				objArrows.removePlacementAll();
				objArrows.spawnPlacement((int) (objButtonAction.getXpos(0) + objButtonAction.getWidth() / 2),
						(int) (objButtonAction.getYpos(0) - objArrows.getHeight() * 2), 0.2F);
				objArrows.setAnimationTo(0, -1730050280, 0);
				break;
			case 3:
				objArrows.removePlacementAll();
				DisplayBoard(4, true);
				break;
			// Messages 4 and 5 both lead on to message 6.
			case 4:
				DisplayBoard(6, true);
				break;
			case 5:
				DisplayBoard(6, true);
				break;
			case 6:
				//point at the ammo/health and the money/kills score items
				objArrows.removePlacementAll();
				// removePlacementAll runs first, so these two arrows take indices 0 and 1, which
				// the setAnimationTo calls below rely on.
				objArrows.spawnPlacement((int) (objScoreAmmo.getXpos(0) + objScoreAmmo.getWidth()
						+ objArrows.getWidth() * 1.5),
						(int) (objScoreHealth.getYpos(0) + objScoreHealth.getHeight() * 1.6F), -0.09F);
				objArrows.setAnimationTo(0, -1729822083, 0);
				objArrows.spawnPlacement((int) (objScoreMoney.getXpos(0) - objArrows.getWidth() * 2.5),
						(int) (objScoreKills.getYpos(0) + objScoreKills.getHeight() * 1.6F), -0.09F);
				objArrows.setAnimationTo(1, -2079216026, 0);
				// This lowers the board below the score items. Case 34 moves it back to
				// BOARD_MESSAGE_WINDOW_TOP.
				DisplayBoard(7, true, objScoreAmmo.getHeight() * 1.3F);
				break;
			case 7:
				objArrows.removePlacementAll();
				DisplayBoard(34, R.raw.sound_board_tip_weapon_power, true);
				break;
			case 8:
				DisplayBoard(31, true);
				objArrows.removePlacementAll();
				objArrows.spawnPlacement(objGunShowTable.getXpos(0) + objGunShowTable.getWidth() * 0.86F,
						objGunShowTable.getYpos(0) + objGunShowTable.getHeight() * 0.08F, 0.2F);
				objArrows.setAnimationTo(0, -1729822083, 0);
				objArrows.spawnPlacement(objGunShowTable.getXpos(0) + objGunShowTable.getWidth() * 0.86F,
						objGunShowTable.getYpos(0) + objGunShowTable.getHeight() * 1.08F, 0.2F);
				objArrows.setAnimationTo(1, -1729822083, 0);
				break;
			case 15:
				tbRadioComm.setMisc(0, 0);
				tbRadioComm.removePlacementAll();
				break;
			case 25:
				tbRadioComm.setTextSizeForItem(0, ConvertToScaleGameObjUpToHD(18.0F));
				// What follows message 25 depends on the start level: the buy tip on level 1,
				// message 27 on level 21, and otherwise the board closes.
				if (intStartLevel == 1) {
					DisplayBoard(8, R.raw.sound_board_buy, true);
				} else if (intStartLevel == 21) {
					DisplayBoard(27, false);
				} else {
					tbRadioComm.removePlacementAll();
				}
				break;
			case 26:
				processPresidentLevelExit();
				tbRadioComm.removePlacementAll();
				break;
			case 27:
				DisplayBoard(28, false);
				break;
			case 31:
				DisplayBoard(32, true);
				objArrows.removePlacementAll();
				objArrows.spawnPlacement(amNextLevel.getXposMenu() + amNextLevel.getWidth() / 2,
						amNextLevel.getYposMenu(), 0.2F);
				objArrows.setAnimationTo(0, -1730050280, 0);
				break;
			case 34:
				tbRadioComm.setYpos(0, BOARD_MESSAGE_WINDOW_TOP);
				tbRadioComm.removePlacementAll();
				objArrows.removePlacementAll();
				if (objGateKeypadPillar.getCurrentItemsCount() > 0) {
					//point at the gate keypad and both shelters
					int arrowKeypad = objArrows.spawnPlacement((int) (objGateKeypadPillar.getXpos(0)
							+ objGateKeypadPillar.getWidth() / 2),
							(int) (objGateKeypadPillar.getYpos(0) - objGateKeypadPillar.getHeight() * 0.02F), 0.2F);
					objArrows.setAnimationTo(arrowKeypad, -1730050280, 0);
					// Shelter placements 0 and 1 must exist whenever the keypad pillar is shown.
					int arrowShelterFirst = objArrows.spawnPlacement(spriteShelters.getXpos(0)
							+ spriteShelters.getWidth() * 0.15F, SHELTER_TOP, spriteShelters.getZpos(0) - 0.01F);
					objArrows.setAnimationTo(arrowShelterFirst, -1730050280, 0);
					int arrowShelterSecond = objArrows.spawnPlacement(spriteShelters.getXpos(1)
							+ spriteShelters.getWidth() * 0.15F, SHELTER_TOP, spriteShelters.getZpos(1) - 0.01F);
					objArrows.setAnimationTo(arrowShelterSecond, -1730050280, 0);
				}
				break;
			default:
				tbRadioComm.removePlacementAll();
				break;
		}
	}

	private int AmmunitionRemaining() {
		// This reads the slot of intCurrentGunWeapon, while AmmunitionFired decrements the slot of
		// intCurrentWeapon.
		return intAmmunitionRemainingByWeapon[intCurrentGunWeapon];
	}

	private void AmmunitionFired() {
		// Weapon 5 never uses ammunition.
		if (intCurrentWeapon == 5) {
			return;
		}
		// Pre-decrement then clamp: the count never stays below 0, and firing on an empty weapon
		// leaves it at 0. On weapon 3 every empty shot also stops the minigun.
		if (--intAmmunitionRemainingByWeapon[intCurrentWeapon] < 0) {
			intAmmunitionRemainingByWeapon[intCurrentWeapon] = 0;
			if (intCurrentWeapon == 3) {
				StopMinigun();
			}
		}
	}

	public void StopJumpFiring() {
		if (bJumpFiring) {
			bJumpFiring = false;
			intJumpFiringCount = 0;
		}
	}

	public void StopMinigun() {
		// This also runs when the flag is already off but the sound is still playing, so the loop
		// sound and the animation mix are always reset together.
		if (bMinigunFiring || soundPlayerMiniGun.isMusicPlaying()) {
			bMinigunFiring = false;
			soundPlayerMiniGun.stopEffectSound(R.raw.sound_minigun);
			objPresident.setAnimationMixTo(0, -20263715, 0);
		}
	}

	//clears every alien on screen and pays out the nuke reward
	private void fireNuke() {
		// Set first, so RPG shots fired during the explosion return false without hitting.
		bFireNuke = true;
		objMiscNukeFootball.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 5);
		objNukeExplosion.removePlacementAll();
		// Centred horizontally at the top of the screen.
		objNukeExplosion.spawnPlacement((screenWidth - objNukeExplosion.getWidth()) / 2, 0.0F, -0.25F);
		objNukeExplosion.setCurrentAnimationSetAlive(0, 1, -1, 0, 24, false);
		// Sets the ground limit to 0 and removes every alien.
		intAliensOnGroundMax = 0;
		objAlien.removePlacementAll();
		playSoundAlienShip(false);
		loopTask.setCurrentDirection(0);
		// The reward is (intScoreKillsMoneyAdj + 8) * 50, e.g. an adjustment of 2 pays 500. The
		// same amount goes to the round total.
		intScoreMoney += (intScoreKillsMoneyAdj + 8) * 50;
		intMoneyInRnd += (intScoreKillsMoneyAdj + 8) * 50;
		intScoreKills += 50;
		playSound(R.raw.sound_nuke);
		vibrator.vibrate(60L);
		screenShake(0, 9);
		objMiscNukeFootball.setPointValue(0, 1);
		objMiscNukeFootball.setVisible(0, false);
		postAccomplishmentNukeCase(true);
	}

	private boolean fireWeaponRpg() {
		// Ammunition and the handgun sound are spent before the nuke check, so a shot fired while
		// the nuke is active still costs a round but is not counted and hits nothing.
		AmmunitionFired();
		playSound(R.raw.sound_handgun);
		if (bFireNuke) {
			return false;
		}
		intShotsFiredInRnd++;
		//one shot can hit up to 3 aliens in the facing direction, pushing each one back
		for (int shot = 0; shot < 3; shot++) {
			int target;
			if (intPresFacing == 0) {
				target = objAlien.getClosesRightSide(intPresXpos, intPresYpos,
						(int) (objPresident.getHeight() * 1.5), true);
				if (target > -1) {
					// An alien whose centre is already past the screen edge counts as a miss, so
					// it is not pushed further off screen.
					if (objAlien.getXpos(target) + objAlien.getWidth() / 2 > screenWidth) {
						target = -1;
					} else {
						objAlien.setXpos(target,
								objAlien.getXpos(target) + WALK_SPEED_ALIEN_DEFAULT * ConvertToScaleGameObjUpToHD(8.0F));
					}
				}
			} else {
				target = objAlien.getClosesLeftSide(intPresXpos, intPresYpos,
						(int) (objPresident.getHeight() * 1.5), true);
				if (target > -1) {
					if (objAlien.getXpos(target) + objAlien.getWidth() / 2 < 0.0F) {
						target = -1;
					} else {
						objAlien.setXpos(target,
								objAlien.getXpos(target) - WALK_SPEED_ALIEN_DEFAULT * ConvertToScaleGameObjUpToHD(8.0F));
					}
				}
			}
			// On a miss the handgun sound plays a second time unless the minigun is already
			// running. Weapon 3 switches minigun firing on here.
			if (target == -1) {
				intCurrentBloodShot = -1;
				if (!bMinigunFiring) {
					playSound(R.raw.sound_handgun);
				}
				if (intCurrentWeapon == 3) {
					bMinigunFiring = true;
				}
				return true;
			}
			objAlien.setXposAttract(intPresXpos);
			objAlien.tickHitCounter(target, 15.0F);
			if (objAlien.getIsDead(target)) {
				screenShake(0, 1);
				objAlien.setAnimationTo(target, HASH_ANIM_HIT_RPG_DIE, HASH_ANIM_DEAD_NUKED2_IDLE);
				int kills = ++intScoreKills;
				intAliensHitsInRnd++;
				intAliensKilledInRnd++;
				// The accomplishment is posted only when the kill count equals exactly 1000.
				if (kills == 1000) {
					postAccomplishmentKills(true);
				}
			}
		}
		return true;
	}

	//places an award above the given item; awardType > 0 forces that award, otherwise awards rotate
	private void PlaceMiscAward(Elements source, int sourceIndex, SpriteAnimatedSkeletal award, int awardType) {
		int[] awardAnimations = {588880999, 588929228, -1782119293, -1765546625};
		int awardIndex = award.spawnPlacement(source.getXpos(sourceIndex) + source.getWidth() / 2
				- award.getWidth() / 2, source.getYpos(sourceIndex) - ConvertToScaleGameObjUpToHD(2.0F),
				source.getZpos(sourceIndex) - 0.01F);
		// spawnPlacement returns -1 when nothing was placed; then no award is set up.
		if (awardIndex != -1) {
			award.setHitCounter(awardIndex, award.getHitCounterMax());
			// awardType runs 1 to 4 and picks from awardAnimations. A forced award copies the
			// source item's point value.
			if (awardType > 0) {
				award.setPointValue(awardIndex, source.getPointValue(sourceIndex));
				award.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, awardIndex, awardType);
				award.setAnimationTo(awardIndex, awardAnimations[awardType - 1], 0);
				return;
			}
			random.setSeed(System.currentTimeMillis());
			int roll = random.nextInt(100);
			//a weakened president has a chance of getting award 3 instead
			if (intPresHealth < 140) {
				int chanceDivisor;
				if (intStartLevel >= 11) {
					chanceDivisor = 16;
				} else if (intStartLevel > 3) {
					chanceDivisor = 20;
				} else {
					chanceDivisor = 0;
				}
				if (intPresHealth < 35) {
					chanceDivisor = 7;
				}
				if (chanceDivisor > 0 && roll % chanceDivisor == 0) {
					intNextMiscAward = 3;
				}
			}
			if (intNextMiscAward == 1) {
				award.setPointValue(awardIndex, AwardValue(4));
			} else if (intNextMiscAward == 2) {
				award.setPointValue(awardIndex, AwardValue(5));
			} else if (intNextMiscAward == 3) {
				// Award 3 is worth 10 to 49.
				award.setPointValue(awardIndex, random.nextInt(40) + 10);
			}
			award.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, awardIndex, intNextMiscAward);
			award.setAnimationTo(awardIndex, awardAnimations[intNextMiscAward - 1], 0);
			// Rotation alternates 1 and 2. After award 3 the counter passes 2, so the next award
			// is 1 again.
			if (++intNextMiscAward > 2) {
				intNextMiscAward = 1;
			}
		}
	}

	private void ProcessAlienEggHit(int eggIndex) {
		if (eggIndex == -1) {
			return;
		}
		int hitAnimation = HASH_ANIM_HIT1;
		//ignore hits while the hit animation is still playing
		if (objAlienEggs.getCurrentAnimationMix(eggIndex) == hitAnimation) {
			return;
		}
		// Hits taken while the president is jumping count double.
		if (bPresJumping) {
			objAlienEggs.tickHitCounter(eggIndex, 2.0F);
		} else {
			objAlienEggs.tickHitCounter(eggIndex, 1.0F);
		}
		if (objAlienEggs.getIsDead(eggIndex)) {
			objAlienEggs.setAnimationTo(eggIndex, -1309148959, 3079268);
			// On level 6 only eggs in world 1 hatch. Above level 6 roughly half of them hatch.
			if (intStartLevel == 6) {
				if (intCurrentWorld == 1) {
					objAlienEggs.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, eggIndex, 2);
				}
			} else if (intStartLevel > 6) {
				random.setSeed(System.currentTimeMillis());
				if (random.nextInt(1431655764) % 2 == 0) {
					objAlienEggs.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, eggIndex, 2);
				}
			}
			// Misc value 2 releases a hatchling and 1 plays the angry death sound. Any other value
			// is a plain death.
			if (objAlienEggs.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, eggIndex) == 2) {
				//the egg releases a hatchling that attacks
				playSound(R.raw.sound_alien_hatch_jump);
				int hatchIndex = spawnSpriteItem(objAlienHatch, objAlienEggs.getXpos(eggIndex),
						(int) objAlienEggs.getYpos(eggIndex), 0.5F, 25);
				// The hatchling is mirrored according to the direction the president faces.
				if (intPresFacing == 1) {
					objAlienHatch.setDrawMirrorBitmap(hatchIndex, false);
				} else {
					objAlienHatch.setDrawMirrorBitmap(hatchIndex, true);
				}
				objAlienHatch.setAnimationTo(hatchIndex, HASH_ANIM_ATTACK1, 0);
			} else if (objAlienEggs.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, eggIndex) == 1) {
				playSound(R.raw.sound_alien_egg_dead_angry);
			} else {
				playSound(R.raw.sound_alien_egg_dead);
			}
			intAlienEggsKilledInRnd++;
			// Posted only when the total egg kills equal exactly 100.
			if (++intScoreEggsKills == 100) {
				postAccomplishmentKills(true);
			}
		} else {
			objAlienEggs.setAnimationMixTo(eggIndex, hitAnimation, -1);
			playSound(R.raw.sound_alien_egg_hit);
		}
	}

	private void processAlienHatchHit(int hatchIndex) {
		if (hatchIndex == -1) {
			return;
		}
		int hitAnimation = HASH_ANIM_HIT1;
		//ignore hits while the hit animation is still playing
		if (objAlienHatch.getCurrentAnimationMix(hatchIndex) == hitAnimation) {
			return;
		}
		if (bPresJumping) {
			objAlienHatch.tickHitCounter(hatchIndex, 2.0F);
		} else {
			objAlienHatch.tickHitCounter(hatchIndex, 1.0F);
		}
		if (objAlienHatch.getIsDead(hatchIndex)) {
			playSound(R.raw.sound_alien_hatch_dead);
			objAlienHatch.setAnimationTo(hatchIndex, 1726691823, 0);
			intAlienHatchlingsKilledInRnd++;
			intScoreHatchlingsKills++;
		} else {
			objAlienHatch.setAnimationMixTo(hatchIndex, hitAnimation, -1);
			playSound(R.raw.sound_alien_hatch_hit);
			// Every hit the hatchling survives raises its stored misc value by 6000.
			objAlienHatch.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, hatchIndex,
					objAlienHatch.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, hatchIndex) + 6000);
		}
	}
}
