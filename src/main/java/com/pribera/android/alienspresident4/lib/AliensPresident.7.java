package com.pribera.android.alienspresident4.lib;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;

import com.pribera.android.games.lib.abstracts.ActivityAbstract;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.elements.SpriteTextureManager;
import com.pribera.android.games.lib.inputs.JoypadController;
import com.pribera.android.games.lib.misc.RendererGLSV;
import com.pribera.android.games.lib.misc.TextBoard;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL
{
    /**
     * Used as the base for the sign-in button's y in initMenus, so any change must come before
     * that call.
     */
    public int SHELTER_TOP=0;

    public int BOARD_MESSAGE_WINDOW_LEFT=40;
    public int BOARD_MESSAGE_WINDOW_TOP=20;

    /**
     * Chained assignment: both the menu's president and the current president start on the same
     * skin, so the president menu opens on the one in play.
     */
    int intMenuPresident=intCurrentPresident=HASH_SKIN_BIDEN;

    int buttonStyle=1;

    Context _context;
    ActivityAbstract _mainActivity;


    int  screenCenterX, screenCenterY;

    int screenWidth;
    int screenHeight;

    TextBoard tbRadioComm,tbPlayTipsYbtn,tbPlayTipsBbtn,tbPlayTips,tbPresMenu;

    JoypadController joypadMove;
    SpriteStatic objButtonAction;
    SpriteStatic objButtonCycle;
    SpriteStatic objButtonMelee;
    SpriteStatic objButtonMove;
    SpriteAnimatedPhysics objButtonNuke;
    SpriteStatic objButtonShoot;
    SpriteStatic objButtonStop;
    SpriteStatic objMiscNukeFootball;
    SpriteStatic objWalkway;
    SpriteAnimatedSkeletal spriteShelters;
    SpriteTextureManager texturesCommon;
    SpriteTextureManager texturesMenu;
    SpriteTextureManager texturesMenuGplus;

    ///BUILDS AND SETS MENU//////////
    AnimatedMenuGL amStart;
    AnimatedMenuGL amMain;
    AnimatedMenuGL amNextLevel;
    AnimatedMenuGL amCustomControls;
    AnimatedMenuGL amPresidents;
    AnimatedMenuGL amOptions;
    AnimatedMenuGL amGplayControl;
    AnimatedMenuGL amGplayLeaders;
    AnimatedMenuGL amGplayAchieve;
    AnimatedMenuGL amPause;

    private void initMenus()
    {

        Resources res=_context.getResources();

        // Vertical offset factor of the leaderboard/achievement buttons, relative to the control button height
        float btnGplayM=0;

        if(!_mainActivity.isGplay())
        {
            amGplayControl=new AnimatedMenuGL(_context,0,0,-0.02f,1,1,texturesMenuGplus.getTextureDetails("menu_gplay_leader"),texturesMenuGplus.getTextureDetails("menu_gplay_leader_sel"));
        }
        else
        {
            amGplayControl=new AnimatedMenuGL(_context,0,0,-0.02f,1,1,texturesMenuGplus.getTextureDetails("menu_gplay_signin"),texturesMenuGplus.getTextureDetails("menu_gplay_signin_sel"));
            // Only in this branch are the leaderboard and achievement buttons pushed down, by
            // about 9.6% of the control button height. Otherwise the factor stays 0 and they share
            // its top.
            btnGplayM=0.096300006f;
        }


        amGplayControl.setMenuListener(this);
        amGplayControl.setMarginBtnGap(1);
        amGplayControl.setAutoHideMenu(false);

        amGplayControl.addItem("",42);

        // Centred horizontally and placed one shelter height above SHELTER_TOP, so spriteShelters
        // must exist and SHELTER_TOP be set before this runs.
        amGplayControl.setXYposMenu((int)screenCenterX-(int)((float)amGplayControl.getWidth()/2),SHELTER_TOP-spriteShelters.getHeight(),-0.02f);

        if(!_mainActivity.isGplay())
        {
            amGplayControl.setVisible(false);
            amGplayControl.setItemVisible(0,false);

        }
        // Offsets are taken from the control button's width. With centre 640 and width 200, this
        // button sits at x=340 and the achievement button at x=755.
        amGplayLeaders=new AnimatedMenuGL(_context,screenCenterX-(int)((float)amGplayControl.getWidth()*1.5f),amGplayControl.getYposMenu()+(int)(amGplayControl.getHeight()*btnGplayM),-0.02f,1,1,texturesMenuGplus.getTextureDetails("menu_gplay_leader"),texturesMenuGplus.getTextureDetails("menu_gplay_leader_sel"));
        amGplayLeaders.setMenuListener(this);
        amGplayLeaders.setMarginBtnGap(1);
        amGplayLeaders.setAutoHideMenu(false);

        amGplayLeaders.addItem("",43);
        amGplayLeaders.setVisible(false);

        amGplayAchieve=new AnimatedMenuGL(_context,screenCenterX+(int)((float)amGplayControl.getWidth()*0.575f),amGplayControl.getYposMenu()+(int)(amGplayControl.getHeight()*btnGplayM),-0.02f,1,1,texturesMenuGplus.getTextureDetails("menu_gplay_achieve"),texturesMenuGplus.getTextureDetails("menu_gplay_achieve_sel"));
        amGplayAchieve.setMenuListener(this);
        amGplayAchieve.setMarginBtnGap(1);
        amGplayAchieve.setAutoHideMenu(false);


        amGplayAchieve.addItem("",44);
        amGplayAchieve.setVisible(false);


        amGplayControl.setScaleDrawItem(0, 0.85f);
        amGplayLeaders.setScaleDrawItem(0, 0.85f);
        amGplayAchieve.setScaleDrawItem(0, 0.85f);

        float btnX=screenWidth-texturesMenu.getTextureDetails("menu").width-ConvertToScaleGameObjUpToHD(4);

        // Truncated to int before being stored as float. A 60 px texture gives 126.
        float btnY=(int)(texturesMenu.getTextureDetails("menu").height*2.1f);

        int fontQtrSize=ConvertToScaleGameObjHD(64);

        amStart=new AnimatedMenuGL(_context,btnX,btnY,-0.03f,1,5,texturesMenu.getTextureDetails("menu"),texturesMenu.getTextureDetails("menu_select"));

        amStart.setMenuListener(this);
        amStart.setTextSize(fontQtrSize,true);
        amStart.setTextAlign(Paint.Align.CENTER,true);
        amStart.setMarginBtnGap(1);

        amStart.setColorEnabled(0xFFE7E7E7);

        amStart.addItem(res.getString(R.string.MENU_TEXT_QUICK),2);
        amStart.addItem(res.getString(R.string.MENU_TEXT_START),3);
        amStart.addItem(res.getString(R.string.MENU_TEXT_PRESIDENTS),22);
        amStart.addItem(res.getString(R.string.MENU_TEXT_RESUME),4);
        amStart.addItem(res.getString(R.string.MENU_TEXT_FINISH),5);


        amMain=new AnimatedMenuGL(_context,btnX,btnY,-0.03f,1,5,texturesMenu.getTextureDetails("menu"),texturesMenu.getTextureDetails("menu_select"));

        amMain.setMenuListener(this);
        amMain.setTextSize(fontQtrSize,true);
        amMain.setMarginBtnGap(0);

        amMain.setColorEnabled(0xFFE7E7E7);


        amMain.addItem(res.getString(R.string.MENU_TEXT_PLAY),12);

        amMain.addItem(res.getString(R.string.MENU_TEXT_INSTRUCTIONS),14);

        amMain.addItem(res.getString(R.string.MENU_TEXT_OPTIONS),15);
        // Item code 8 is also the Back item in the options menu, so both reach the same listener
        // case.
        amMain.addItem(res.getString(R.string.TEXT_BACK),8);


        //////////NUKES , CYCLE WEAPONS, EXIT BUTTONS
        float nukeX=btnX; //Follows Start Menu

        // Lift off the bottom equals the ad height plus 20% of a button height. An ad version that
        // reports no ad height gets 70 extra pixels. For example, a 60 px button with 0 ad height
        // gives 12, which is raised to 82.
        float adjustTop=_mainActivity.getAdHeight()+((float)texturesMenu.getTextureDetails("menu").height*0.2f);

        if (adjustTop<=((float)texturesMenu.getTextureDetails("menu").height*0.2f) && _mainActivity.isAdVersion())
        {
            adjustTop=((float)texturesMenu.getTextureDetails("menu").height*0.2f)+70;	//If too low on screen than force to show
        }


        float nukeY=screenHeight-texturesMenu.getTextureDetails("menu").height-(adjustTop);
        // Starting two widths left of the start menu's x with three columns and no gap, the row's
        // right edge lines up with the start menu's right edge.
        amNextLevel=new AnimatedMenuGL(_context,nukeX-(texturesMenu.getTextureDetails("menu").width*2),nukeY,-0.03f,1,3,texturesMenu.getTextureDetails("menu"),texturesMenu.getTextureDetails("menu_select"));
        amNextLevel.setMenuListener(this);

        amNextLevel.setColumns(3);
        amNextLevel.setAutoHideMenu(false);

        amNextLevel.setTextSize(fontQtrSize-2,true);
        amNextLevel.setMarginBtnGap(0);

        amNextLevel.setColorEnabled(0xFFE7E7E7);

        amNextLevel.addItem(res.getString(R.string.MENU_TEXT_IAB_STORE),32);

        amNextLevel.addItem(res.getString(R.string.MENU_TEXT_CYCLE_WEAPON),33);
        amNextLevel.addItem(res.getString(R.string.MENU_TEXT_NEXTLEVEL),34);


        amCustomControls=new AnimatedMenuGL(_context,(int)texturesMenu.getTextureDetails("menu").width*1,screenCenterY,-0.03f,1,3,texturesMenu.getTextureDetails("menu"),texturesMenu.getTextureDetails("menu_select"));
        amCustomControls.setMenuListener(this);

        amCustomControls.setColumns(3);

        amCustomControls.setAutoHideMenu(true);

        amCustomControls.setTextSize(fontQtrSize-2,true);
        amCustomControls.setMarginBtnGap(0);

        amCustomControls.setColorEnabled(0xFFE7E7E7);

        amCustomControls.addItem(res.getString(R.string.TEXT_SAVE),52);
        amCustomControls.addItem(res.getString(R.string.TEXT_CANCEL),53);

        amCustomControls.addItem(res.getString(R.string.TEXT_RESET),54);

        float presDownPos=screenHeight-(int)(objWalkway.getHeight()*.56f);

        RendererGLSV.DrawCall presButton=texturesMenu.getTextureDetails("menu");
        RendererGLSV.DrawCall presButtonSel=texturesMenu.getTextureDetails("menu_select");

        // The president row uses buttons narrowed to 70%, e.g. 200 becomes 140, and the menu below
        // is built from these narrowed details.
        presButton.width=(int)(presButton.width*.7f);
        presButtonSel.width=(int)(presButtonSel.width*.7f);



        // Starting 1.5 button widths left of centre centres the three-column row on screen.
        amPresidents=new AnimatedMenuGL(_context,(screenCenterX-((float)presButton.width*1.5f)),presDownPos,-0.03f,1,3,presButton,presButtonSel);
        amPresidents.setMenuListener(this);

        amPresidents.setColumns(3);


        amPresidents.addItem("<",39);

        amPresidents.addItem("Buy",37);
        amPresidents.addItem(">",38);


        amPresidents.setAutoTextMargin(true);
        amPresidents.setScaleDrawHItem(0,0.35f);
        amPresidents.setScaleDrawHItem(2,0.35f);


        // Moves the left arrow so it ends just left of the middle button, with a 9% gap. If the
        // middle x is 570 and the arrow width 140, x becomes 417.4.
        amPresidents.setXposButton(0,amPresidents.getXposButton(1)-(amPresidents.getWidth(0)*1.09f));

        amPresidents.setAutoHideMenu(false);

        amPresidents.setTextSize(fontQtrSize-2,false);
        amPresidents.setMarginBtnGap(0);

        amPresidents.setColorEnabled(0xFFE7E7E7);
        // Index 1 is the middle "Buy" item. Its text is replaced with the selected president's
        // label.
        int presMenuNumLoc=1;

        amPresidents.changeItemText(presMenuNumLoc, findPresMenuText(intMenuPresident, "Selected"));


        ///////////OPTIONS MENU///////////////////
        float oBtnX=screenWidth-texturesMenu.getTextureDetails("menu_chkbox").width-ConvertToScaleGameObjUpToHD(4);

        // Same formula as the start menu's y, so the options column starts at the same height.
        float oBtnY=(int)(texturesMenu.getTextureDetails("menu").height*2.1f);



        amOptions=new AnimatedMenuGL(_context,oBtnX,oBtnY,-0.03f,1,7,texturesMenu.getTextureDetails("menu_chkbox"),texturesMenu.getTextureDetails("menu_chkbox_select"));

        amOptions.setButtonCheckImageTexture(texturesMenu.getTextureDetails("menu_check"));

        amOptions.setAutoHideMenu(false);
        amOptions.setCheckSingleItemOnly(false);

        amOptions.setMenuListener(this);
        amOptions.setMarginBtnGap(1);

        amOptions.setColorEnabled(0xFFE7E7E7);

        amOptions.setTextSize(fontQtrSize-1,true);
        amOptions.setTextAlign(Paint.Align.LEFT,true);

        amOptions.setMarginTextLeft((int)(ConvertToScaleGameObjUpToHD(16)));
        // The check mark sits at 86% of the option button's width, taken from the checkbox
        // texture.
        amOptions.setMarginCheckLeft((int)(((float)amOptions.getWidth()*0.86f)));

        amOptions.addItem(res.getString(R.string.MENU_TEXT_OPTIONS_B1),24);
        amOptions.addItem(res.getString(R.string.MENU_TEXT_OPTIONS_B2),25);

        amOptions.addItem(res.getString(R.string.MENU_TEXT_OPTIONS_BC),28);
        amOptions.addItem(res.getString(R.string.MENU_TEXT_OPTIONS_MUSIC),26);
        amOptions.addItem(res.getString(R.string.MENU_TEXT_OPTIONS_EFFECT),27);
        amOptions.addItem(res.getString(R.string.TEXT_BACK),8);


        float btnPX=screenWidth-(int) ConvertToScaleGameObjHD(118)-ConvertToScaleGameObjUpToHD(2);
        float btnPY=(int)(texturesMenu.getTextureDetails("menu").height*2.3f);


        amPause=new AnimatedMenuGL(_context,btnPX,btnPY,-0.03f,1,1,texturesMenu.getTextureDetails("menu_pause"),texturesMenu.getTextureDetails("menu_pause_select"));
        amPause.setMenuListener(this);

        amPause.setTextSize(fontQtrSize,true);
        amPause.setMarginBtnGap(1);

        amPause.setColorEnabled(0xFFE7E7E7);

        amPause.addItem("II",7);
    }

    ///////////////////////////////////////////////////////////////////

    private void initInterfaces()
    {

        joypadMove=new JoypadController(texturesCommon.getTextureDetails("joy_outter_hd"),texturesCommon.getTextureDetails("joy_inner_hd"),this);

        // objButtonNuke must already exist here. It is placed 2.4 of its heights above the
        // joypad's outer edge, e.g. height 50 puts it 120 px higher.
        objButtonNuke.spawnPlacement(ConvertToScaleGameObjUpToHD((float)8.0f),joypadMove.getOutterYpos()-(int)(objButtonNuke.getHeight()*2*1.2),-0.02f);
        objButtonNuke.setVisible(0,false);


        objMiscNukeFootball=new SpriteStatic(1,texturesCommon.getTextureDetails("nuke_football"),null,this);

        objButtonShoot=new SpriteStatic(1,texturesCommon.getTextureDetails("btn_green"),null,this);
        objButtonCycle=new SpriteStatic(1,texturesCommon.getTextureDetails("btn_blue"),null,this);
        objButtonMelee=new SpriteStatic(1,texturesCommon.getTextureDetails("btn_red"),null,this);
        objButtonAction=new SpriteStatic(1,texturesCommon.getTextureDetails("btn_yellow"),null,this);
        setButtonType(buttonStyle);

        // Two instances: the first and second spawnPlacement calls below give the left and right
        // move buttons.
        objButtonMove=new SpriteStatic(2,texturesCommon.getTextureDetails("btn_move_left"),null,this);
        objButtonStop=new SpriteStatic(1,texturesCommon.getTextureDetails("btn_move_stop"),null,this);


        // Scale is set before the heights and widths below are read for placement.
        objButtonMove.setScaleDrawAll(1.2f);
        objButtonStop.setScaleDrawAll(1.2f);

        float adjustTop=_mainActivity.getAdHeight()+(objButtonStop.getHeight()*0.2f);

        // The test threshold is 22% while the base is 20%, so ad heights under 2% of the button
        // height also take the 70 px lift.
        if (adjustTop<=(objButtonStop.getHeight()*0.22f) && _mainActivity.isAdVersion())
        {
            adjustTop=(objButtonStop.getHeight()*0.2f)+70;	//If too low on screen than force to show
        }


        objButtonStop.spawnPlacement((int)joypadMove.getJoyCenterX()-objButtonStop.getWidth()/2,screenHeight-adjustTop-objButtonStop.getHeight(),-0.02f);
        // The stop button is centred on the joystick x. The move buttons sit 1.3 stop widths left
        // and 0.65 right of it. With centre 150 and width 80: stop 110, left 46, right 202.
        objButtonMove.spawnPlacement((int)joypadMove.getJoyCenterX()-(int)(objButtonStop.getWidth()*1.3f),screenHeight-adjustTop-objButtonStop.getHeight(),-0.02f);
        objButtonMove.spawnPlacement((int)joypadMove.getJoyCenterX()+(int)(objButtonStop.getWidth()*0.65f),screenHeight-adjustTop-objButtonStop.getHeight(),-0.02f);

        // The second move button is mirrored so one left-arrow texture serves both directions.
        objButtonMove.setdrawMirrorSprite(1,true);


        tbRadioComm=new TextBoard(_context,texturesCommon.getTextureDetails("board_sec_defense"),1,screenWidth,screenHeight,1.00f);
        tbRadioComm.setBoardWidth((int)((float)screenWidth*0.88f));
        tbRadioComm.setDefaultTextSize(ConvertToScaleGameObjUpToHD((float)18.0f));
        tbRadioComm.setBoardMargins(ConvertToScaleGameObjUpToHD((float)3.0f));
        tbRadioComm.setTextMargin(ConvertToScaleGameObjUpToHD((float) 5.0f));
        // The message window is centred and 88% of the screen wide. On 1280x720 that gives left 77
        // and top 43.
        BOARD_MESSAGE_WINDOW_LEFT=screenCenterX-tbRadioComm.getBoardWidth()/2;
        BOARD_MESSAGE_WINDOW_TOP=(int) ((float) screenHeight * 0.06f);


        tbPlayTipsYbtn=new TextBoard(_context,texturesCommon.getTextureDetails("btn_yellow"),6,screenWidth,screenHeight,1);
        tbPlayTipsYbtn.setBoardWidth((int) spriteShelters.getWidth());//Width of Shelters
        tbPlayTipsYbtn.setDefaultTextSize(ConvertToScaleGameObjUpToHD(12.0f));
        tbPlayTipsYbtn.setBoardMargins(ConvertToScaleGameObjUpToHD(2.0f));
        tbPlayTipsYbtn.setTapContinue(false);

        tbPlayTipsBbtn=new TextBoard(_context,texturesCommon.getTextureDetails("btn_red"),4,screenWidth,screenHeight,1);
        tbPlayTipsBbtn.setBoardWidth((int) spriteShelters.getWidth());//Width of Shelters
        tbPlayTipsBbtn.setDefaultTextSize(ConvertToScaleGameObjUpToHD(12.0f));
        tbPlayTipsBbtn.setBoardMargins(ConvertToScaleGameObjUpToHD(2.0f));
        tbPlayTipsBbtn.setTapContinue(false);


        tbPlayTips=new TextBoard(_context,null,4,screenWidth,screenHeight,1);
        tbPlayTips.setBoardWidth((int) spriteShelters.getWidth());//Width of Shelters
        tbPlayTips.setDefaultTextSize(ConvertToScaleGameObjUpToHD(12.0f));
        tbPlayTips.setBoardMargins(ConvertToScaleGameObjUpToHD(2.0f));
        tbPlayTips.setTapContinue(false);


        tbPresMenu=new TextBoard(_context,texturesCommon.getTextureDetails("board_biden"),4,screenWidth,screenHeight,1);
        // The president board is four times the width of its texture.
        tbPresMenu.setBoardWidth((int) ((float) texturesCommon.getTextureDetails("board_biden").width * 4.0f));
        tbPresMenu.setDefaultTextSize(ConvertToScaleGameObjUpToHD(18.0f));
        tbPresMenu.setBoardMargins(ConvertToScaleGameObjUpToHD(2.0f));
        tbPresMenu.setDefaultTextAlign(Paint.Align.CENTER);
        tbPresMenu.setTapContinue(false);
        tbPresMenu.setBoardColorAlpha(0.88f);
        // Fills the static message map once the boards exist.
        BoardMessages.initStaticMap(_context);

    }

}
