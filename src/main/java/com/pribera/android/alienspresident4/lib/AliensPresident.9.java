package com.pribera.android.alienspresident4.lib;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.pribera.android.games.lib.abstracts.ActivityAbstract;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.elements.SpriteTextureManager;
import com.pribera.android.games.lib.misc.TextBoard;
import java.util.HashMap;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL {

	//games mechanics
	public int BOARD_MESSAGE_WINDOW_LEFT = 40;
	public int BOARD_MESSAGE_WINDOW_TOP = 20;
	public float WALK_SPEED_PRES = 2;


    SpriteTextureManager texturesCommon;

	//run-time vars

    int screenWidth;
    int screenHeight;
    int gameType = 0;
    Context _context;
    int intDifficulty = 0;
	boolean bCodeUsed = false;
    boolean bGameSarted = false;
	int intStartLevel = 1;
	int intScoreMoney = 0;
	int intScoreKills = 0;
	int intScoreEggsKills = 0;
	int intScoreHatchlingsKills = 0;
	int intScoreGame = 0;
    int intScoreGameInRnd = 0;
	int intCurrentWeapon = 0;
	int intPresHealth = 100;
    String strSavedPlayer;
    String strSavedAccomplishments;
    DatabaseMgr dbMgr;

    TextBoard tbRadioComm;

	int screenCenterX;
	int screenCenterY;

	int intAliensKilledInRnd;
	int intShotsFiredInRnd;
	int intAliensHitsInRnd;
	int intAliensOnGroundMax;
	int intAlienHatchlingsKilledInRnd;
	int intAlienEggsKilledInRnd;
	int intMoneyInRnd;
    int[] intAmmunitionRemainingByWeapon;

    SpriteStatic objBuyRpg;
    SpriteStatic objBuyShotGun;
    SpriteStatic objBuyM16;
    SpriteStatic objBuyMiniGun;
    SpriteStatic objMiscNukeFootball;
    SpriteAnimatedPhysics objButtonNuke;

    ActivityAbstract _mainActivity;

    public LoopTask loopTask;

	private void SaveAccomplishment( int intResString){
		if( strSavedAccomplishments == null){
			// The list is colon-separated; the first entry has no leading colon, and an entry
			// already contained in the list is not added again.
			strSavedAccomplishments = _mainActivity.getString( intResString );
		}else if( strSavedAccomplishments.contains(_mainActivity.getString( intResString )) !=true ){
			strSavedAccomplishments = strSavedAccomplishments + ":" + _mainActivity.getString( intResString );
		}
	}
	
	private void setLevelAchievement( int intStartLevel){
		// Check for newly unlocked achievements
		if( intStartLevel >= 7 ){
			// Checks are independent and not in ascending order, so level 11 queues all three
			// achievements.
			_mainActivity.queueAchievement(R.string.achievement_invisible_aliens,"Invisible Aliens");
		}
		if( intStartLevel >= 11 ){
			_mainActivity.queueAchievement(R.string.achievement_alien_space_ship,"Alien Space Ship");
		}
		if( intStartLevel >= 6 ){
			_mainActivity.queueAchievement(R.string.achievement_alien_hatchlings,"Aliens Hatchlings");
		}
		
	}
	
	private void postAccomplishmentNuke( boolean boolPush ){

        //Accomplishments: Nuke Triggers
        if( objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC,0) > 3 ){
            //nuke button complete
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_1st_part, "Nuke Trigger 1st Part");
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_2nd_part, "Nuke Trigger 2nd Part");
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_3rd_part, "Nuke Trigger 3rd Part");
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_final_part, "Nuke Trigger Final Part");
            SaveAccomplishment( R.string.achievement_nuke_trigger_final_part );
        }else if( objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC,0) > 2){
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_1st_part, "Nuke Trigger 1st Part");
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_2nd_part, "Nuke Trigger 2nd Part");
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_3rd_part, "Nuke Trigger 3rd Part");
            SaveAccomplishment(R.string.achievement_nuke_trigger_3rd_part);
        }else if( objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC,0) > 1){
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_1st_part, "Nuke Trigger 1st Part");
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_2nd_part, "Nuke Trigger 2nd Part");
            SaveAccomplishment(R.string.achievement_nuke_trigger_2nd_part);
        }else if( objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC,0) > 0){
            _mainActivity.queueAchievement(R.string.achievement_nuke_trigger_1st_part, "Nuke Trigger 1st Part");
            SaveAccomplishment(R.string.achievement_nuke_trigger_1st_part);
        }
        
        if( boolPush ==true ){
            _mainActivity.pushAccomplishments();
        }
	}
	
	private void postAccomplishmentKills( boolean boolPush ){
        if( intScoreEggsKills > 99 ){
            _mainActivity.queueAchievement(R.string.achievement_100_eggs_destroyed, "100 Eggs Destroyed");
            SaveAccomplishment(R.string.achievement_100_eggs_destroyed);
        }
        if( intScoreHatchlingsKills >99 ){
            _mainActivity.queueAchievement(R.string.achievement_100_hatchlings_destroyed, "100 Hatchlings Destroyed");
            SaveAccomplishment( R.string.achievement_100_hatchlings_destroyed );
        }
        if( intScoreKills > 999 ){
            _mainActivity.queueAchievement( R.string.achievement_1000_alien_kills, "1000 Aliens Kills" );
            SaveAccomplishment(R.string.achievement_1000_alien_kills);
        }

        if( (boolPush ==true && intScoreEggsKills > 99) || intScoreKills > 999 ){
            _mainActivity.pushAccomplishments();
        }
	}

	private void postAccomplishmentNukeCase( boolean boolPush ){
		int intNukeFootball = objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0);
		boolean boolQueued = false;
		if( intNukeFootball == 1 ){
			_mainActivity.queueAchievement(R.string.achievement_nuclear_football, "Nuclear Football");
			SaveAccomplishment(R.string.achievement_nuclear_football);
			boolQueued = true;
		}
		if( objMiscNukeFootball.getPointValue(0) == 1 ){
			_mainActivity.queueAchievement(R.string.achievement_nuke_detonated, "Nuke Detonated");
			SaveAccomplishment(R.string.achievement_nuke_detonated);
			boolQueued = true;
		}
		// Pushes only when asked and at least one achievement was queued here.
		if( boolPush ==true && boolQueued ){
			_mainActivity.pushAccomplishments();
		}
	}

	public void SaveLastLevelData(){
            // Only game type 0 saves progress; any other type returns before the score is
            // accumulated.
            if( gameType != 0 ){
                return;
            }
		//Save level data
		if( strSavedPlayer == null ){
			// Without a saved player nothing is saved and the round's score is not added to the
			// game score.
			return;
		}else{
			//compute score for the most current level and add it to the game score
			int intScoreRnd = calcScore();
			intScoreGame = intScoreGame + intScoreRnd;
            intScoreGameInRnd = intScoreRnd;

			//rejoin score back to main
			intScoreEggsKills = intScoreEggsKills + intAlienEggsKilledInRnd;
			intScoreHatchlingsKills = intScoreHatchlingsKills + intAlienHatchlingsKilledInRnd;

			//check how many guns are unlocked
			int intSaveRemainingBullets = intAmmunitionRemainingByWeapon[0];
			int intSaveRemainingShotgun = intAmmunitionRemainingByWeapon[1];
			int intSaveRemainingM16 = intAmmunitionRemainingByWeapon[2];
			int intSaveRemainingMiniGun = intAmmunitionRemainingByWeapon[3];
			int intSaveRemainingRocket = intAmmunitionRemainingByWeapon[4];

            //a bought weapon with no ammo left still counts as owned
            if( objBuyShotGun.getPointValue(0) == 1 && intSaveRemainingShotgun == 0 ){ intSaveRemainingShotgun = 1; }
            if( objBuyM16.getPointValue(0) == 2 && intSaveRemainingM16 == 0 ){ intSaveRemainingM16 = 1; }
            if( objBuyMiniGun.getPointValue(0) == 3 && intSaveRemainingMiniGun == 0 ){ intSaveRemainingMiniGun = 1; }
            if( objBuyRpg.getPointValue(0) == 4 && intSaveRemainingRocket == 0 ){ intSaveRemainingRocket = 1; }

			//determine if all of the guns are unlocked
			boolean boolPostAllGunsAchievement = false;
			if( intSaveRemainingShotgun!= 0 &&  intSaveRemainingM16 != 0 && intSaveRemainingMiniGun != 0 && intSaveRemainingRocket != 0 ){
				boolPostAllGunsAchievement = true; 
			}
			
			//post accomplishments
			processAccomplishments( calcFiringAccuracy()  , boolPostAllGunsAchievement );

			int intSavePresHealth = intPresHealth;
			int intSaveScoreKills = intScoreKills;
			int intSaveScoreMoney = intScoreMoney;
			int intSaveLevel = intStartLevel;
            int copyNukeBombValue = objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC,0);

			//do the update
			dbMgr.updateSavedGame(strSavedPlayer, intSaveScoreKills, intSaveScoreMoney, intSaveLevel, intSavePresHealth, intSaveRemainingBullets,
					intSaveRemainingShotgun, intSaveRemainingM16, intSaveRemainingMiniGun, intSaveRemainingRocket, copyNukeBombValue, intScoreGame,
					intScoreEggsKills, intScoreHatchlingsKills, strSavedAccomplishments);

			Log.d("AVP4", "StartGameNow - SaveLastLevelData() : " +  String.valueOf( intStartLevel )  );

            //try to sync notifications
            _mainActivity.pushAccomplishments();
		}
	}	

	private void processAccomplishments( float floatAccuracy , boolean boolAllGuns ){
        setLevelAchievement(intStartLevel);
		
		//Accomplishments: Kills
		postAccomplishmentKills(false);

		//Accomplishments: Accuracy
		if (floatAccuracy >= 0.90f) {
            if( intStartLevel >= 2){
                _mainActivity.queueAchievement(R.string.achievement_marksman_badge, "Marksman Badge");
            }
            if( intStartLevel >= 5 ){
                _mainActivity.queueAchievement(R.string.achievement_expert_marksman, "Expert Marksman");
            }

            SaveAccomplishment(R.string.achievement_marksman_badge);
            SaveAccomplishment(R.string.achievement_expert_marksman);
		}else if( floatAccuracy >= 0.75f ){
            _mainActivity.queueAchievement(R.string.achievement_marksman_badge,"Marksman Badge");
            SaveAccomplishment(R.string.achievement_marksman_badge);
        }

        if( boolAllGuns == true ){
            _mainActivity.queueAchievement(R.string.achievement_all_the_guns, "All the Guns");
            SaveAccomplishment(R.string.achievement_all_the_guns);
        }
		
		//Accomplishments: Nuke Triggers
		postAccomplishmentNuke(false);
		
		//setting Leader boards
		if( intScoreGame > 0 ){

            //based on the game difficulty, post the score leader board
            if( intDifficulty == 1 ){
                _mainActivity.submitLeaderboardScore( R.string.leaderboard_high_scores__easy_difficulty ,  intScoreGame );
            }else{
                _mainActivity.submitLeaderboardScore(R.string.leaderboard_high_scores__normal_difficulty,  intScoreGame);
            }

			_mainActivity.submitLeaderboardScore( R.string.leaderboard_most_kills ,  intScoreKills );
		}
			
		//ending accomplishments
		if( strSavedAccomplishments == null ){
			// After any save the accomplishments column holds at least ":" and is never null.
			strSavedAccomplishments = ":";
		}
	}
	
	private float calcFiringAccuracy(){
		// Ratio of hits to shots for the current round only, e.g. 9 hits from 10 shots gives 0.9.
		return (float) intAliensHitsInRnd / (float) intShotsFiredInRnd ;
	}
	
	private int calcScore(){
		float floatAccuracy = calcFiringAccuracy();
		// Worked example: 20 kills at 0.5 accuracy, 3 eggs, 2 hatchlings and 52 money gives
		// (int)(20*0.5)=10, plus 20+3+2, plus 52/5=10 (integer division), for 45.
		int intScore = (int) ( (float) intAliensKilledInRnd * floatAccuracy ) + intAliensKilledInRnd + intAlienEggsKilledInRnd + intAlienHatchlingsKilledInRnd + (int) intMoneyInRnd/5;  
		
		return intScore; 	
	}
	
	private int getSavedIntValue( Cursor cSave , String strColumnName ){
		// A column missing from the cursor reads as 0 instead of failing.
		if( cSave.getColumnIndex( strColumnName ) < 0){
			return 0;
		}else{
			return cSave.getInt( cSave.getColumnIndex( strColumnName  ) );
		}
	}
	
	private void PlayLastLevel( HashMap< Integer , String > hmapSave ){
		//start a game with the selected item
		intScoreKills = Integer.valueOf( hmapSave.get( 1 ) ).intValue();
		intScoreMoney = Integer.valueOf( hmapSave.get( 2 ) ).intValue();
		intStartLevel = Integer.valueOf( hmapSave.get( 3 ) ).intValue();
		intDifficulty = Integer.valueOf( hmapSave.get( 11 ) ).intValue();
		intPresHealth= Integer.valueOf( hmapSave.get( 4 ) ).intValue();
		intScoreGame = Integer.valueOf( hmapSave.get( 12 ) ).intValue();
		intScoreEggsKills  = Integer.valueOf( hmapSave.get( 13 ) ).intValue();
		intScoreHatchlingsKills  = Integer.valueOf( hmapSave.get( 15 ) ).intValue();
        strSavedAccomplishments = hmapSave.get( 14 );

		// Slot 5 is not stored in the save and always starts a loaded game with 1.
		intAmmunitionRemainingByWeapon[5] = 1;
		intAmmunitionRemainingByWeapon[0] = Integer.valueOf( hmapSave.get( 5 ) ).intValue(); //Bullets
			
		intAmmunitionRemainingByWeapon[1] = Integer.valueOf( hmapSave.get( 6 ) ).intValue();
			
		intAmmunitionRemainingByWeapon[2] = Integer.valueOf( hmapSave.get( 7 ) ).intValue();
			
		intAmmunitionRemainingByWeapon[3] = Integer.valueOf( hmapSave.get( 8 ) ).intValue();

		intAmmunitionRemainingByWeapon[4] = Integer.valueOf( hmapSave.get( 9 ) ).intValue();

		//update action buttons
		objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, Integer.valueOf( hmapSave.get( 10 ) ).intValue() );

        // The nuke counter also selects the button's animation set; with 0 the button is hidden.
        if( objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) > 0 ) {
            objButtonNuke.setVisible(0, true);
            objButtonNuke.setCurrentAnimationSetAlive(0, objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0), -1, -1, -1, false);
        }else{
            objButtonNuke.setVisible(0, false);
        }

		// Reset all buy markers first so ownership from a previous game does not carry over; each
		// marker's value matches its weapon slot, 1 to 4.
		objBuyShotGun.setPointValue(0, 0);
		objBuyM16.setPointValue(0, 0);
		objBuyMiniGun.setPointValue(0, 0);
		objBuyRpg.setPointValue(0, 0);
		if( intAmmunitionRemainingByWeapon[1] > 0 ){
			objBuyShotGun.setPointValue( 0, 1);
    	}
		if( intAmmunitionRemainingByWeapon[2] > 0 ){
			objBuyM16.setPointValue( 0, 2);
    	}
		if( intAmmunitionRemainingByWeapon[3] > 0 ){
			objBuyMiniGun.setPointValue( 0, 3);
    	}
		if( intAmmunitionRemainingByWeapon[4] > 0 ){
			objBuyRpg.setPointValue( 0, 4);
    	}
		
		//need to okay weapon
		intCurrentWeapon = 0;
		setShotDelay();
		
		//pres speed
		loopTask.setSpeed( WALK_SPEED_PRES );
		bGameSarted = true;
		bCodeUsed = false;

		//set the alien mutation
		if( intAliensOnGroundMax == -1 ){ intAliensOnGroundMax = 5; }

        //hide menu
        stopMusic();
        HideMainMenu();
        gameStartResumeLevel();
	}

	
	public void SetScreenSize(int intWidth, int intHeight){
		// A zero dimension is ignored and the previous size and center are kept.
		if( intWidth == 0 || intHeight == 0 ){
			return;
		}
		screenWidth = intWidth;
		screenHeight = intHeight;
		// Integer halves, e.g. a width of 1281 gives a center of 640.
		screenCenterX = intWidth / 2;
		screenCenterY = intHeight / 2;
		
	}
	
	private void DisplayBoardPlayerStats(){
		tbRadioComm.setTextSizeForItem( 0 , ConvertToScaleGameObjUpToHD(20) );
		int intScore = calcScore();
		float floatAccuracy = calcFiringAccuracy();
		StringBuilder sBoardText = new StringBuilder();
		sBoardText.append("\nLevel Completed: %level% ");
		sBoardText.append("\n%line:.75 ");
		sBoardText.append("\nScore%tab:.75%score% ");
		// "%accu%%" leaves a literal % after the number. The %tab and %line markers are not
		// replaced here and go to the board as they are.
		sBoardText.append("\nAccuracy%tab:.75%accu%% ");
		sBoardText.append("\nAliens Killed%tab:.75%akills% ");
		sBoardText.append("\nEggs Destroyed%tab:.75%ekills% ");
		sBoardText.append("\nHatchlings Destroyed%tab:.75%hkills% ");
		sBoardText.append("\nMoney Earned%tab:.75$%money% ");
		sBoardText.append("\n \n%line:.75 ");

        String strBoardText = sBoardText.toString();
        strBoardText = strBoardText.replace("%level%", String.valueOf( intStartLevel ) );
        strBoardText = strBoardText.replace("%akills%", String.valueOf( intAliensKilledInRnd ) );
        strBoardText = strBoardText.replace("%ekills%", String.valueOf( intAlienEggsKilledInRnd ) );
        strBoardText = strBoardText.replace("%hkills%", String.valueOf( intAlienHatchlingsKilledInRnd ) );

        // Shown as a rounded percentage, e.g. 0.876 shows as 88.
        strBoardText = strBoardText.replace("%accu%", String.valueOf( Math.round(floatAccuracy * 100) ) );
        strBoardText = strBoardText.replace("%money%", String.valueOf( intMoneyInRnd ) );
        strBoardText = strBoardText.replace("%score%", String.valueOf( intScore ) );

        // Board 25 is not 12, 13 or 14, so it gets the default security-defense texture.
        DisplayBoard( 25 , strBoardText , false);

	}
	
	private void DisplayBoard( int intMessageId , int soundId , boolean strMisc ){
		// The sound plays only when the message exists; an empty message shows nothing and plays
		// nothing.
		if( BoardMessages.getMessage( intMessageId ).length() == 0 ){
			return;
		}else{
			DisplayBoard( intMessageId , strMisc );
            playSound(soundId);
		}
	}

	private void DisplayBoard( int intMessageId , boolean strMisc ){
		DisplayBoard( intMessageId, strMisc,0);
	}

	private void DisplayBoard( int intMessageId , boolean strMisc , float intOffSetHeight ){

        String strMessage = BoardMessages.getMessage( intMessageId );

        // An empty message leaves the current board as it is.
        if( strMessage.length() == 0 ){
            //oops, nothing
        }else {
            DisplayBoard(intMessageId, strMessage, strMisc, intOffSetHeight);
        }
	}
	
	private void DisplayBoard( int intBoardTitleImage , String strMessage, boolean strMisc ){
		DisplayBoard( intBoardTitleImage , strMessage,  strMisc ,0);
	}

	private void DisplayBoard( int intBoardTitleImage , String strMessage , boolean strMisc , float intOffSetHeight ){
		String strFooter = "";
		// Title ids 12, 13 and 14 pick their own textures; every other id uses the
		// security-defense board.
		if( intBoardTitleImage == 12 ){
			tbRadioComm.setTextureDC( texturesCommon.getTextureDetails("board_alien_eggs"), 1.0f);
		}else if(intBoardTitleImage ==  13){
			tbRadioComm.setTextureDC( texturesCommon.getTextureDetails("board_invisble_alien"), 1.0f);
		}else if(intBoardTitleImage ==  14){
			tbRadioComm.setTextureDC( texturesCommon.getTextureDetails("board_alien_ship"), 1.0f);
		}else{
			tbRadioComm.setTextureDC( texturesCommon.getTextureDetails("board_sec_defense"), 1.0f);
		}

		float floatBoardOffset = 0;
		floatBoardOffset = floatBoardOffset + intOffSetHeight;
		// Clear earlier placements so only one board is shown at a time.
		tbRadioComm.removePlacementAll();
		tbRadioComm.spawnPlacement( BOARD_MESSAGE_WINDOW_LEFT, BOARD_MESSAGE_WINDOW_TOP + floatBoardOffset , -.08f);

		strFooter = _context.getResources().getString( R.string.BOARD_FOOTER );
		tbRadioComm.setBoardText(0,strMessage,strFooter);
		tbRadioComm.setTextMessage( 0 ,   intBoardTitleImage );

		// The misc flag is only ever set here, never cleared.
		if(strMisc == true){
			tbRadioComm.setMisc( 0 , 1 );
		}
	}

}
