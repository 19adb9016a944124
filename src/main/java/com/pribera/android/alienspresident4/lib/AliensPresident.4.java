package com.pribera.android.alienspresident4.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.util.Log;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.ParticleEffect;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.elements.SpriteTextureManager;
import com.pribera.android.games.lib.misc.RendererGLSV;
import com.pribera.android.games.lib.misc.TextBoard;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Main game process. It builds the splash, world sprites, particles and scaling, and receives menu
 * events through MenuListenerGL.
 */
public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL
{
	public static final int HASH_SKIN_BCLINTON;
	public static final int HASH_SKIN_BIDEN;
	public static final int HASH_SKIN_FDR;
	public static final int HASH_SKIN_GWBUSH;
	public static final int HASH_SKIN_JFK;
	public static final int HASH_SKIN_LINCOLN;
	public static final int HASH_SKIN_OBAMA;
	public static final int HASH_SKIN_TRUMP;

	MainView _mainView;
	Context _context;

	SpriteAnimatedSkeletal objAlien;
	
	SpriteAnimatedPhysics spriteSplash;

	//gl 
	SpriteTextureManager texturesCommon;
	SpriteTextureManager texturesWalkway;
	SpriteTextureManager texturesWorld;
	SpriteTextureManager texturesWorldMisc;
	
	SpriteAnimatedSkeletal objPresident;
	
	SpriteAnimatedSkeletal objRollGate;
	SpriteStatic objRollGateFrontLeftPillars;
	SpriteStatic objRollGateFrontRightPillars;
	
	SpriteStatic objGateKeypadPillar;
	SpriteStatic objGateKeypad;
	SpriteStatic objGateKeysCheck;
	
	SpriteStatic objAlienShip;
	SpriteStatic objAlienShipEnergyBall;
	SpriteAnimatedPhysics objNukeExplosion;

	SpriteStatic objCatLadder;
	SpriteStatic objBG;
	SpriteStatic objWalkway;
	SpriteStatic objFence;
	SpriteStatic objSubwayEntranceBack;
	SpriteStatic objSubwayEntranceFront;
	SpriteStatic objSkyAtennaMast;
	SpriteStatic objSkybeamJump;
	SpriteStatic objMoon;
	
	SpriteStatic objCodePaper;
	TextBoard textCodePaper;
	
	ParticleEffect objParticles;

	ParticleEffect.EmitBuffer ebPresBlood;
	ParticleEffect.EmitBuffer ebBullet;

	ParticleEffect.EmitBuffer ebGusher;
		
	int screenCenterX;
	
	float _fScaleGameObjectFraction = 1;
	float _fScaleGameObjectFractionHD;
	float _fScaleControlsHD = 1;

	int screenCenterY;
	int screenWidth;
	int screenHeight;

	boolean bInitialized = false;
	
	Paint paintBody;
	Paint paintHeading;

	float _fScaleWorldFraction = 1;
	
	/**
	 * Places iCount copies of obj in a row, starting at fX and spaced one obj width apart. t is
	 * used as the placement index, which matches only when obj has no earlier placements. With
	 * bAlternateMirror set, every odd copy is mirrored.
	 */
	private void setWorldPlacements(SpriteStatic obj, int iCount, float fX, float fY, float fScale, boolean bAlternateMirror)
	{
		int iWalkLoopCount = 0;
		
		for (int t=0; t < iCount; t++)
		{
			// Same result as the else branch with t = 0.
			if (t==0)
			{
				obj.spawnPlacement((int)fX, (int)fY, fScale);
			}
			else
			{
				obj.spawnPlacement(((int)fX + (obj.getWidth()*t)), (int)fY, fScale);
			}
			
			obj.setYposAdj(t, 0);
			
			if (bAlternateMirror && iWalkLoopCount==1)
			{
				obj.setdrawMirrorSprite(t, true);
			}
			
			iWalkLoopCount++;
			
			if (iWalkLoopCount > 1)
			{
				iWalkLoopCount = 0;
			}
		}
	}
	
	private void initWorldObjects(Context context)
	{
		System.gc();

		objWalkway = new SpriteStatic(70, texturesWalkway.getTextureDetails("walkway_street_hd"), null, this);
		// World scale makes the walkway texture fill 49.5% of the screen height. Example: a 1080
		// px screen and a 270 px texture give 0.495*1080/270 = 1.98.
		_fScaleWorldFraction = ((float)screenHeight * (float)0.495)/(float)objWalkway.getHeight();
		objWalkway.setScaleDrawAll(_fScaleWorldFraction);
		objWalkway.setGlTexParameterMag(GLES20.GL_NEAREST);
		objWalkway.setFilterBitmap(true);

		// 21 walkway segments are bottom-aligned to the screen with no mirroring.
		setWorldPlacements(objWalkway, 21, 0,  (screenHeight - (objWalkway.getHeight())), (float)0.9, false);

		objBG = new SpriteStatic(70, texturesWorld.getTextureDetails("bg_capitol_hd"), null, this);
		
		float fResAdjWidth = 1;
		// Two background copies sit side by side, so together they must span the screen. Example:
		// screenWidth 2400, bg width 500 and world scale 2 give a 2000 px span, so fResAdjWidth
		// becomes 2400/2000 = 1.2.
		if (screenWidth > (objBG.getWidth() * 2) * _fScaleWorldFraction)
		{
			fResAdjWidth = (float)screenWidth / ((float)objBG.getWidth() * 2 * (float)_fScaleWorldFraction);
		}
		
		objBG.setScaleDrawAll(_fScaleWorldFraction * fResAdjWidth);
		objBG.setGlTexParameterMag(GLES20.GL_NEAREST);

		objBG.spawnPlacement(((screenWidth/2) - objBG.getWidth())/2, 0, (float)0.92);
		// The second copy starts one bg width to the right of the first.
		objBG.spawnPlacement((((screenWidth/2) - objBG.getWidth())/2) + objBG.getWidth(), 0, (float)0.92);  //spawn 2 bg's, the second one mirrored

		objBG.setdrawMirrorSprite(1, true);
		
		objMoon = new SpriteStatic(2, texturesWorldMisc.getTextureDetails("world_moon"), null, this);
		objMoon.setScaleDrawAll(_fScaleWorldFraction);

		// Two moon placements are made, and only the first starts visible.
		objMoon.spawnPlacement((int)((float)objBG.getWidth() * (float)1.14), -(int)((float)objBG.getHeight() * (float)0.07), (float)0.9);
		objMoon.spawnPlacement((int)((float)objBG.getWidth() * (float)1.06), 0, (float)0.91);

		objMoon.setVisible(0, true);
		objMoon.setVisible(1, false);

		objSkybeamJump = new SpriteStatic(186, texturesWorldMisc.getTextureDetails("walkway_skybeam_walk_hd"), texturesWorldMisc.getTextureDetails("walkway_skybeam_jump_hd"), this);
		objSkybeamJump.setScaleDrawAll(_fScaleWorldFraction);
		objSkybeamJump.setAutoZorder(true);
		objSkybeamJump.setGlTexParameterMag(GLES20.GL_NEAREST);
		objSkybeamJump.setFilterBitmap(true);

		objSkyAtennaMast = new SpriteStatic(1, texturesWorldMisc.getTextureDetails("world_atenna_mast"), null, this);
		objSkyAtennaMast.setScaleDrawAll(_fScaleWorldFraction);
		objSkyAtennaMast.setAutoZorder(true);

		objFence = new SpriteStatic(60, texturesWorldMisc.getTextureDetails("fence_segment"), null, this);
		objFence.setScaleDrawAll(_fScaleWorldFraction);
		objFence.setAutoZorder(true);

		// Integer division drops the remainder, and +2 adds segments past the right edge. Example:
		// 1920/500 = 3, so 5 segments cover 2500 px.
		int iCountFenceSels = (screenWidth / objFence.getWidth()) + 2;

		for (int j=0; j < iCountFenceSels; j++)
		{
			int iWalkwayWidth = objFence.getWidth() * j;
			// Each fence segment is lifted by 98% of its height above the walkway top, so its
			// bottom overlaps the walkway by 2%.
			objFence.spawnPlacement(iWalkwayWidth, (int)(objWalkway.getYpos(0) - ((float)objFence.getHeight() * (float)0.98)), (float)0.89);
		}

		objCodePaper = new SpriteStatic(1, texturesCommon.getTextureDetails("code_paper"), null, this);
		objCodePaper.setAutoZorder(true);

		// Reads the HD scale that initScaling sets, so initScaling must run first.
		float fAdjWidescreenSupport = _fScaleGameObjectFractionHD;

		float fRatioWH = (float)screenWidth/(float)screenHeight;

		// Only ratios wider than 1.65 get the larger text. For example, 16:9 (1.78) qualifies but
		// 16:10 (1.6) does not.
		if (fRatioWH > 1.65)
		{
			fAdjWidescreenSupport = fAdjWidescreenSupport * 1.2f;
		}

		textCodePaper = new TextBoard(_context, null, 2, screenWidth, screenHeight, fAdjWidescreenSupport);
		textCodePaper.setBoardWidth(objCodePaper.getWidth());

		textCodePaper.setDefaultTextSize((int)ConvertToScaleGameObjHD(48));
		
		textCodePaper.setDefaultTextColor(0xFFB60404);
		textCodePaper.setDefaultTextAlign(Paint.Align.CENTER);
		
		textCodePaper.setDrawRectType(0);
		textCodePaper.setBoardMargins(0);
		textCodePaper.setTapContinue(false);

		// objRollGate, objPresident, objAlien, objNukeExplosion and the texture managers are used
		// here without being created, so they must exist before this method runs.
		objRollGate.setScaleDrawAll(_fScaleWorldFraction);

		objRollGateFrontLeftPillars = new SpriteStatic(2, texturesWorldMisc.getTextureDetails("rolling_gate_front_left_pillar"), null, this);
		objRollGateFrontLeftPillars.setScaleDrawAll(_fScaleWorldFraction);
		objRollGateFrontLeftPillars.setAutoZorder(true);

		objRollGateFrontRightPillars = new SpriteStatic(2, texturesWorldMisc.getTextureDetails("rolling_gate_front_right_pillar"), null, this);
		objRollGateFrontRightPillars.setScaleDrawAll(_fScaleWorldFraction);
		objRollGateFrontRightPillars.setAutoZorder(true);
		
		//end gate 01

		objGateKeypadPillar = new SpriteStatic(1, texturesCommon.getTextureDetails("roll_gate_01_keypad_post"), null, this);
		objGateKeypadPillar.setAutoZorder(true);

		objGateKeypad = new SpriteStatic(1, texturesCommon.getTextureDetails("roll_gate_01_keypad_h50"), null, this);
		objGateKeypad.setScaleDrawAll((float)3.2);
		objGateKeypad.setDeadCounterMax(18);

		objGateKeypad.spawnPlacement((int)((float)objGateKeypad.getWidth() * (float)0.6), (int)((float)objGateKeypad.getHeight() * (float)0.03), (float)-0.02);
		objGateKeypad.setVisible(0, false);

		objGateKeysCheck = new SpriteStatic(12, texturesCommon.getTextureDetails("keypad_digit_check_h50"), null, this);
		objGateKeysCheck.setScaleDrawAll((float)3.2);

		int iWidthKey = objGateKeysCheck.getWidth();
		int iHeightKey = objGateKeysCheck.getHeight();

		// The keypad must be spawned before this point, because the check grid is offset from
		// placement 0: 15.78% of the keypad width right and 19% of its height down.
		int iKeyYOffset = (int)((float)objGateKeypad.getYpos(0) + ((float)objGateKeypad.getHeight() * (float)0.19));
		int iKeyXOffset = (int)((float)objGateKeypad.getXpos(0) + ((float)objGateKeypad.getWidth() * (float)0.1578));

		int iLoopI = 0;
		
		//4 rows of 3 key checks laid over the keypad
		for (int i=0; i < 4; i++)
		{
			for (int iKeyNums=0; iKeyNums < 3; iKeyNums++)
			{
				iLoopI = objGateKeysCheck.spawnPlacement((iKeyXOffset + (iWidthKey * iKeyNums)), iKeyYOffset + (iHeightKey * i), (float)-0.02);
				objGateKeysCheck.setVisible(iLoopI, false);
			}
		}

		objSubwayEntranceBack = new SpriteStatic(1, texturesWorldMisc.getTextureDetails("world_subway_entrance_back"), null, this);
		objSubwayEntranceBack.setScaleDrawAll(_fScaleWorldFraction);
		objSubwayEntranceBack.setAutoZorder(true);

		objSubwayEntranceFront = new SpriteStatic(1, texturesWorldMisc.getTextureDetails("world_subway_entrance_front"), null, this);
		objSubwayEntranceFront.setScaleDrawAll(_fScaleWorldFraction);
		objSubwayEntranceFront.setAutoZorder(true);

		objCatLadder = new SpriteStatic(2, texturesWorldMisc.getTextureDetails("world_catladder"), null, this);
		objCatLadder.setScaleDrawAll(_fScaleWorldFraction);
		objCatLadder.setAutoZorder(true);
		
		//Particles
		
		RendererGLSV.DrawCall callParticle = new RendererGLSV.DrawCall();
		callParticle.drawType = 4;
		callParticle.textureId = 0;
		callParticle.width = (int)ConvertToScaleGameObjUpToHD((float)3);
		callParticle.height = (int)ConvertToScaleGameObjUpToHD((float)3);

		RendererGLSV.DrawCall callParticleBlood = texturesCommon.getTextureDetails("alien_blood_splash_w", 0);

		ebPresBlood = new ParticleEffect.EmitBuffer(0, 0, 0, 1, (float)objPresident.getHeight() * 0.9f, "DA0F0F");
		ebBullet = new ParticleEffect.EmitBuffer(0, 0, 0, 1, (float)objAlien.getHeight() * 0.84f, "27A10C");
		ebGusher = new ParticleEffect.EmitBuffer(0, 0, 0, 2, (float)objAlien.getHeight() * 0.24f, "27A10C");
		
		objParticles = new ParticleEffect(1200, callParticleBlood, null, this);
		objParticles.configureDefaults((float)0.5);

		objParticles.setDefaultScaleDraw((float)1.95);
		
		objParticles.setParticleSpiky((float)0.01);
		objParticles.setParticleIrreg((float)0.01);
		
		objParticles.setParticleVerts(4);

		objParticles.setAutoZorder(true);

		objAlienShip = new SpriteStatic(2, texturesWorldMisc.getTextureDetails("alien_ship_rebel"), null, this);
		objAlienShip.setScaleDrawAll((float)2.f);

		objAlienShipEnergyBall = new SpriteStatic(3, texturesCommon.getTextureDetails("energy_ball"), null, this);
		objAlienShipEnergyBall.setAutoZorder(true);

		float fAdjNukeScaleWidth = fResAdjWidth;
		// The explosion is first scaled so its height fills the screen. The width factor starts at
		// the background's width factor, so that stretch still applies when the explosion already
		// covers the screen width.
		float fAdjNukeScaleHeight = (float)screenHeight/(float)objNukeExplosion.getHeight();

		if (screenWidth > (objNukeExplosion.getWidth()) * fAdjNukeScaleHeight)
		{
			fAdjNukeScaleWidth = (float)screenWidth / ((float)objNukeExplosion.getWidth() * fAdjNukeScaleHeight);
		}

		objNukeExplosion.setScaleDrawAll(fAdjNukeScaleHeight * fAdjNukeScaleWidth);
		objNukeExplosion.setCurrentAnimationFrameAlive(0, 0);
	}
	
	private void initScaling()
	{
		float fDpi = _context.getResources().getDisplayMetrics().ydpi;
		// Physical screen height in inches. Example: 1920 px at 480 dpi gives 4.0.
		float fInches = (float)_context.getResources().getDisplayMetrics().heightPixels/fDpi;

		float fResAdj = 1.0f;

		Log.d("AliensPres", "initScaling: dpiY: " + String.valueOf(fDpi) + " - inches Y: " + String.valueOf(fInches) + " - resAdj: " + String.valueOf(fResAdj));

		//compute targeted max memory heap in MB
		Double doubleMaxHeap = (Double)((double)Runtime.getRuntime().maxMemory() / (double)1048576);
		
		float fScaleTargetYGameObjectFractionHD = (float)screenHeight * (float)0.34482756f;

		// Larger screens give objects a smaller share of the height. A heap below 75 MB on screens
		// taller than 1080 px shifts the device into the next smaller tier.
		if (fInches > 5 && (doubleMaxHeap < 75) && (screenHeight > 1080))
		{
			fScaleTargetYGameObjectFractionHD = (float)screenHeight * (float)0.25862068f;
		}
		else if (fInches > 5 || (fInches > 4 && (doubleMaxHeap < 75) && (screenHeight > 1080)))
		{
			fScaleTargetYGameObjectFractionHD = (float)screenHeight * (float)0.27586207f;
		}
		else if (fInches > 4)
		{
			fScaleTargetYGameObjectFractionHD = (float)screenHeight * (float)0.29310346f;
		}
		else if (fInches > 3)
		{
			fScaleTargetYGameObjectFractionHD = (float)screenHeight * (float)0.31034482f;
		}

		_fScaleControlsHD = 1;
		
		if (fInches > (double)3.3)
		{
			// Above 3.3 inches, controls shrink as the screen grows. Example: 5 inches gives
			// 2.9/10 = 0.29.
			_fScaleControlsHD = ((float)2.9/((float)2 * fInches));
		}
		
		// Example: 1080 px at 4.5 inches gives 1080*0.29310346/460 ≈ 0.688.
		_fScaleGameObjectFractionHD = fScaleTargetYGameObjectFractionHD/(float)460 * fResAdj;			
		
		float fScaleTargetYGameObjectFraction = (float)screenHeight * (float)0.35555556f;

		if (fInches > 4)
		{
			fScaleTargetYGameObjectFraction = (float)screenHeight * (float)0.24444444f;
		}
		else if (fInches > (double)2.6)
		{
			fScaleTargetYGameObjectFraction = (float)screenHeight * (float)0.26666668f;
		}

		//scale factor calculation
		_fScaleGameObjectFraction = (fScaleTargetYGameObjectFraction / (float)112);
	}
	
	private void initScalingOrig()
	{
		float fDpi = _context.getResources().getDisplayMetrics().ydpi;
		float fInches = (float)screenHeight/fDpi;

		float fScaleTargetYGameObjectFractionHD = (float)screenHeight * (float)0.39999998f;
		
		if (fInches > 5)
		{
			fScaleTargetYGameObjectFractionHD = (float)screenHeight * (float)0.24444444f;
		}
		else if (fInches > 4)
		{
			fScaleTargetYGameObjectFractionHD = (float)screenHeight * (float)0.2777778f;
		}
		else if (fInches > 3)
		{
			fScaleTargetYGameObjectFractionHD = (float)screenHeight * (float)0.33333334f;
		}

		_fScaleGameObjectFractionHD = fScaleTargetYGameObjectFractionHD/(float)420;

		float fScaleTargetYGameObjectFraction = (float)screenHeight * (float)0.35555556f;

		if (fInches > 4)
		{
			fScaleTargetYGameObjectFraction = (float)screenHeight * (float)0.24444444f;
		}
		else if (fInches > (double)2.6)
		{
			fScaleTargetYGameObjectFraction = (float)screenHeight * (float)0.26666668f;
		}

		_fScaleGameObjectFraction = (fScaleTargetYGameObjectFraction / (float)112);
	}
	
	public void initSplashObjects()
	{
		if (bInitialized)
		{
			return;
		}

		// Scaling must be computed first, because the text sizes and the splash atlas scale below
		// read the scale fields.
		initScaling();

		paintBody = new Paint();
		paintBody.setColor(Color.BLUE);

		paintBody.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		paintBody.setTextAlign(Paint.Align.CENTER);  //we will draw our strings centered left/right based on middle of x screen
		paintBody.setTextSize(ConvertToScaleGameObjUpToHD((float)16));

		paintBody.setAntiAlias(true);


		paintHeading = new Paint();
		paintHeading.setColor(Color.BLUE);
		paintHeading.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

		paintHeading.setTextAlign(Paint.Align.CENTER);  //we will draw our strings centered left/right based on middle of x screen
		paintHeading.setTextSize(ConvertToScaleGameObjUpToHD((float)24));
		paintHeading.setAntiAlias(true);
		
		spriteSplash = new SpriteAnimatedPhysics(2, this);
		spriteSplash.addAnimationSpriteAliveXmlAtlas(R.drawable.avp3_splash_gl, R.raw.avp3_splash_gl, null, _fScaleGameObjectFractionHD);
		spriteSplash.setAnimationAliveLoop(true);

		RendererGLSV.DrawCall call = spriteSplash.getTextureAliveInfoBySetName("aliens_logo");

		// spawnPlacement returns the new placement's index, which then selects which placement
		// gets the set name.
		int iLoopNum = spriteSplash.spawnPlacement(screenCenterX - (call.width/2), screenCenterY - (call.height/2), (float)0.2);
		spriteSplash.setCurrentSetnameToDrawAlive(iLoopNum, "aliens_logo", false);

		RendererGLSV.DrawCall callWare = spriteSplash.getTextureAliveInfoBySetName("smudgeware");
		// This sprite is bottom-aligned above the ad banner height, so the banner does not cover
		// it.
		iLoopNum = spriteSplash.spawnPlacement(screenCenterX - (callWare.width/2), (screenHeight - callWare.height - _mainView._activity.getAdHeight()), (float)0.2);
		spriteSplash.setCurrentSetnameToDrawAlive(iLoopNum, "smudgeware", false);
	}

	/**
	 * Indexes 0 to 7 return a president map, and any other index returns null. Callers iterate
	 * upward until they get null. Entries 0 and 1 have an empty SKU and the included text instead
	 * of a price. Entry 5 uses its own skeleton resource.
	 */
	public static HashMap<String, String> addPresMap(Context context, int iItem)
	{
		HashMap<String, String> emptymap = null;

		String strTextIncluded = context.getResources().getString(R.string.TEXT_INCLUDED);

		switch (iItem)
		{
		case 0:
			return addPresMap("Joe Biden", R.drawable.menu_biden, HASH_SKIN_BIDEN, "", strTextIncluded, R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_3, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_full);
		
		case 1:
			return addPresMap("Donald Trump", R.drawable.menu_trump, HASH_SKIN_TRUMP, "", strTextIncluded, R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_9, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_full);
			
		case 2:
			return addPresMap("Barack Obama", R.drawable.menu_obama, HASH_SKIN_OBAMA, "sku_pres_obama", "$0.99", R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_8, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_full);
		case 3: 
			return addPresMap("George W Bush", R.drawable.menu_gwbush, HASH_SKIN_GWBUSH, "sku_pres_gwbush", "$0.99", R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_5, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_full);
		case 4:
			return addPresMap("Bill Clinton", R.drawable.menu_bclinton, HASH_SKIN_BCLINTON, "sku_pres_bclinton", "$0.99", R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_2, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_full);
		case 5:
			return addPresMap("FDR in Wheelchair", R.drawable.menu_fdr, HASH_SKIN_FDR, "sku_pres_fdr", "$0.99", R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_4, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_fdr);
			
		case 6:
			return addPresMap("John F. Kennedy", R.drawable.menu_jfk, HASH_SKIN_JFK, "sku_pres_jfk", "$0.99", R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_6, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_full);
			
		case 7:
			return addPresMap("Abraham Lincoln", R.drawable.menu_lincoln, HASH_SKIN_LINCOLN, "sku_pres_lincoln", "$0.99", R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_7, R.raw.avp4_pres_full_tex,  R.raw.avp4_pres_full);
			
		default:
		break;
		}

		return emptymap;
	}

	/**
	 * Every value is stored as a String, so resource ids and the hash must be parsed back to int
	 * by readers.
	 */
	private static HashMap<String, String> addPresMap(String strPresName, int iPicID, int iHashId, String strSKU, String strPrice, int iFullCommon, int iFullSkin, int iFullAtlas, int iFullXml)
	{
		HashMap<String, String> item = new HashMap<String, String>();

		item.put(".presname", strPresName);   
		item.put(".price", strPrice);
		item.put(".image", Integer.toString(iPicID));
		item.put(".preshash", Integer.toString(iHashId));

		item.put(".iabsku", strSKU);

		item.put(".imgidcommon", Integer.toString(iFullCommon));
		item.put(".imgidskin", Integer.toString(iFullSkin));
		item.put(".atlasid", Integer.toString(iFullAtlas));
		item.put(".jsonid", Integer.toString(iFullXml));
		
		return item;  //return our finally created map
	}

	public static ArrayList createPresIabArrayList(Context context)
	{
		HashMap<String, String> temp;
		ArrayList<String> list = new ArrayList<String>();

		String strLevelIabSku;
		
		for (int i=0; i < 99; i++)
		{
			// list.size() is used as the index, so each pass asks addPresMap for the next entry.
			// The loop stops at the first null or after 99 entries. Included entries add an empty
			// SKU, which keeps list positions equal to addPresMap indexes.
			temp = addPresMap(context, list.size());

			if (temp == null)
			{
				break;  //no more presidents in the table
			}

			strLevelIabSku = temp.get(".iabsku").toString();

			if (strLevelIabSku == null)
			{
				//no Iab key, this is not a full valid president map, so we stop here
				break;
			}
			
			list.add(strLevelIabSku);
		}

		return list;
	}
}
