package com.pribera.android.alienspresident4.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;
import android.util.Log;

import com.pribera.android.games.lib.abstracts.ActivityAbstract;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.ParticleEffect.EmitBuffer;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.misc.RendererGLSV.CallShake;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall.RGBA;
import com.pribera.android.games.lib.misc.TextBoard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL {
	
	int intChangePresTextures = 0;
	float _fWorldFade = 0;
	int intCurrentPresident = HASH_SKIN_BIDEN;
	int intMenuPresident = HASH_SKIN_BIDEN;
	
	
	boolean bInitialized = false;
	boolean bOutOfMemory = false;
	int intShelterAwardValue = 0;
	int intShelterOtherValue = 0;
	int intStartLevel = 1;
	int intScoreMoney = 0;
	boolean bShowingInterstitialAd;
	String strSavedPlayer;
	String id0 = "";
	String id1 = "";
	boolean bInStore = false;
	public static Random random;
	
	//Activity Context objects and screen vars
	ActivityAbstract _mainActivity;
	Context _context;
	boolean isDebuggable;
	int screenWidth;
	int screenHeight;
	
	ArrayList<HashMap<String, String>> arPresidents;
	
	//Obj containers and animation vars
	SpriteAnimatedPhysics spriteMessages;
	SpriteStatic objGateKeypad;
	SpriteAnimatedSkeletal objMiscBarrels;
	SpriteAnimatedSkeletal objMiscBoxes;
	
	
	//DrawCall - Drawing objects
	DrawCall _drawCallFade;
	DrawCall _drawCallMessage;
	
	
	//DrawCall vars for ShakeCall scene shake
	CallShake _shake;
	DrawCall _drawShake;
	boolean getShakeCall;
	
	public LoopTask       loopTask;
	
	AnimatedMenuGL amPresidents;
	
	SpriteAnimatedSkeletal objPresident;
	
	//SceneCanvas
	Paint paintHeading;
	
	ArrayList<DrawCall> drawCalls;
	TextBoard tbPlayTipsBbtn;
	
	public void onStart() {}
	public boolean onGetIsAnimationComplete(int id) {return false;}
	public void onSetCanvasLayerDefault(int id){}
	public int onGetCanvasLayerDefault() { return 0; }
	public void onInitSplashTextures(GL10 gl){};	
	public void  onPaintSplashScreen(Canvas canvas){}
	
	public Dialog onCreateDialog(int id) {
		
		
		return null;
		
	}
	
	public ArrayList<DrawCall> onGetDrawCalls() {
		
		//Layer for Text Tips
		if(intStartLevel == 1){
			// Keeps the tip text's z just below the boxes' and barrels' z, so it follows them as
			// they move.
			tbPlayTipsBbtn.setZpos(0, objMiscBoxes.getZpos(0) - 0.03f);
			tbPlayTipsBbtn.setZpos(1, objMiscBarrels.getZpos(0) - 0.03f);
		}
		
		
		// One-shot flag, cleared here so each request adds the shake draw call only once.
		if(getShakeCall == true){
			
			getShakeCall = false;
			
			drawCalls.add(_drawShake);
			
			int s = _shake.duration;
			
			
			
		}
		
		
		// The fade uses alpha = value / 225 and drops 3 per frame. From 225 it lasts seven frames,
		// and the last one is drawn at 204 / 225 before the reset to 0. While it runs, no message
		// text is drawn.
		if(_fWorldFade > 0){
					
			_fWorldFade = _fWorldFade - 3f;
			
			_drawCallFade.rbga = new RGBA(0f, 0f, 0f, _fWorldFade/225f);
			
			if(_fWorldFade < 205){
				_fWorldFade = 0;
			}
			
			drawCalls.add(_drawCallFade);
			
		}
		else if(spriteMessages.getVisible(0) == true && bInStore == false){
			
			//Level Number
			_drawCallMessage.textAlign = Paint.Align.CENTER;
			_drawCallMessage.textSize = ConvertToScaleGameObjUpToHD(36);
			
			_drawCallMessage.Xpos = spriteMessages.getXpos(0) + (spriteMessages.getWidth(0) * 1.30f);
			_drawCallMessage.Ypos = spriteMessages.getYpos(0) - (spriteMessages.getHeight(0) * .33f);
			// The level number is drawn twice at the same spot, first at size 35 and then at 32 in
			// another colour. The larger copy shows as a border round the smaller one.
			_drawCallMessage.text = ": " + String.valueOf(intStartLevel);
			
			_drawCallMessage.textSize = ConvertToScaleGameObjUpToHD(35);
			_drawCallMessage.rbga = new RGBA(Color.parseColor("#ff95301F"));
			
			// Each add builds a new DrawCall from the shared template, which is then changed for
			// the next add.
			drawCalls.add(new DrawCall(_drawCallMessage));
			
			_drawCallMessage.textSize = ConvertToScaleGameObjUpToHD(32);
			_drawCallMessage.rbga = new RGBA(Color.parseColor("#FFFFFF00"));
			
			drawCalls.add(new DrawCall(_drawCallMessage));
			
			
		}
		else if(loopTask.getMessage() > 3 && spriteMessages.getVisible(loopTask.getMessage() - 1) == true){
			
			//Shelter award and other counters next to the current message
			
			_drawCallMessage.textAlign = Paint.Align.LEFT;
			_drawCallMessage.textSize = ConvertToScaleGameObjUpToHD(22);
			_drawCallMessage.rbga = new RGBA(Color.parseColor("#ff00ffff"));
			
			_drawCallMessage.Xpos = spriteMessages.getXpos(loopTask.getMessage() - 1 ) + (spriteMessages.getWidth(loopTask.getMessage() - 1) * 1.15f);
			_drawCallMessage.Ypos = spriteMessages.getYpos(loopTask.getMessage() - 1 );
			_drawCallMessage.text = "x" + String.valueOf(intShelterAwardValue);
			
			drawCalls.add(new DrawCall(_drawCallMessage));
			
			// The second counter is skipped when it is zero.
			if(intShelterOtherValue > 0){
				_drawCallMessage.Xpos = spriteMessages.getXpos(loopTask.getMessage() - 1 ) + (spriteMessages.getWidth(loopTask.getMessage() - 1 ) * 3.30f);
				_drawCallMessage.Ypos = spriteMessages.getYpos(loopTask.getMessage() - 1 );
				_drawCallMessage.text = "x" + String.valueOf(intShelterOtherValue);
			
				drawCalls.add(new DrawCall(_drawCallMessage));
			
			}
			
		}
		else if(objGateKeypad.getVisible(0) == true && objGateKeypad.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0) > 0){
			
			//Gate keypad value
			DrawCall _drawCallDialog =  new DrawCall();
			_drawCallDialog.rbga = new RGBA(Color.parseColor("#FF484C4B"));
			_drawCallDialog.textSize = ConvertToScaleGameObjUpToHD(23);
			_drawCallDialog.textAlign = Paint.Align.CENTER;
			_drawCallDialog.text = String.valueOf(objGateKeypad.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0));
			
			_drawCallDialog.Xpos = objGateKeypad.getXpos(0) + (objGateKeypad.getWidth()/2);
			_drawCallDialog.Ypos = objGateKeypad.getYpos(0) + (objGateKeypad.getHeight() * .009f);
			_drawCallDialog.Zpos = objGateKeypad.getZpos(0) - .01f;
			
			drawCalls.add(_drawCallDialog);
			
		}
        
        if(isDebuggable == true){
            DrawCall drawCallPaint = new DrawCall();
            
            drawCallPaint.rbga = new RGBA(Color.parseColor("#ff00ffff"));
            drawCallPaint.textSize = ConvertToScaleGameObjUpToHD(20);
            drawCallPaint.textAlign = Paint.Align.LEFT;
            drawCallPaint.text = id0;
            drawCallPaint.Xpos = 50f;
            drawCallPaint.Ypos = (screenHeight * .35f) + (paintHeading.getFontSpacing() * 0);
            drawCallPaint.Zpos = -0.01f;
            
            DrawCall drawCallPaint1 = new DrawCall();
            
            drawCallPaint1.rbga = new RGBA(Color.parseColor("#ff00ffff"));
            drawCallPaint1.textSize = ConvertToScaleGameObjUpToHD(20);
            drawCallPaint1.textAlign = Paint.Align.LEFT;
            drawCallPaint1.text = id1;
            drawCallPaint1.Xpos = 50f;
            drawCallPaint1.Ypos = (screenHeight * .35f) + (paintHeading.getFontSpacing() * 1);
            drawCallPaint1.Zpos = -0.01f;
            
        }
		
		// This is the same list every frame. onClearObjectDrawCalls must empty it between frames
		// or entries pile up.
		return drawCalls;
		
	}
	
	
	public void onDeltaDraw(long deltaTime) {
		
		
		
	}
	
	public void onSetDefaultSkin(int hash) {
		
		
		
	}
	
	public void onDrawObjectLayers(Canvas canvas, int id) {
		
		
		
	}
	
	public void onDrawObjectSetLayers(Canvas canvas, int id) {
		
		
		if(bOutOfMemory == true){
			return;
		}
		
		
		// Objects lower on screen get a smaller z. With a screen height of 1000, y = 250 gives
		// 0.75 and y = 1000 gives 0.
		objPresident.setZpos(0, 1 - (objPresident.getYpos(0) / (float)screenHeight));
		
	}
	
	
	private ArrayList<Double> makeVectorArray(float[] values) {

		ArrayList<Double> _vec = new ArrayList<Double>();
		
		for(int i = 0;i < values.length;i++){
			_vec.add(new Double(values[i]));
		}
		
		return _vec;
		
	}
	
	
	
	/**
	 * Returns x, y offsets around the origin, one pair per body. Each angle is jittered by up to
	 * an eighth of the step either side; for 8 bodies the step is about 0.785 and the jitter about
	 * ±0.098. Zero bodies gives an empty list.
	 */
	private ArrayList<Float> makeShape( float x, float y, int bodies, double randomized, double scale ){
		// returns an array describing vertices position in this form x1, y1, x2, y2, x3, y3, ....
		//where x1, y1 is the actual position for a particular point
		//basically it's vertices of a random shape
		
		//model parameters
		double max = 6.283185307179586d;
		double alph = max / (double)bodies; // alpha, or angle between this body part and the next
		ArrayList<Float> angles = new ArrayList<Float>();
		
		for(int i = 0;i < bodies; i++){
			
			double theta = ( i * alph ) + ( (random.nextDouble() - 0.5) * alph * 0.25 );
			// Radius is uniform from randomized up to scale.
			double _radius = (random.nextDouble() * (scale - randomized)) + randomized;
			
			double x1 = Math.cos(theta) * _radius;
			double y1 = Math.sin(theta) * _radius;
			
			angles.add((float)x1);
			angles.add((float)y1);
			
		}
		
		return angles;
		
		
	}
	
	/**
	 * Points are offsets from the origin, starting at a random angle.
	 */
	private ArrayList<Float> makeShapeVertices(float x, float y, int n, float irregularity, float spikyness, float radius ){
		//Vertices of a random polygon around the origin as x1, y1, x2, y2, ...
		
		ArrayList<Float> points = new ArrayList<Float>();
		
		//generate the angle steps
		
		ArrayList<Float> angleSteps = randomizeShapeAngles(n, (float) ( irregularity * (6.283185307179586d / n) ) );
		
		//now generate radius for each steps
		
		//variance of the radius
		float radVariance = spikyness * radius;
		double angle = random.nextFloat() * 6.283185307179586d;
		
		for( int i = 0; i < n; i++ ){
			//slightly randomize the radius
			float r = clipShape(((float)random.nextGaussian() * (float)Math.sqrt( radVariance )) + radius, 0f, 2f * radius);
			
			float x1 = (float)( r * Math.cos(angle) );
			float y1 = (float)( r * Math.sin(angle) );
			
			points.add(x1);
			points.add(y1);
			
			angle += angleSteps.get(i);
			
		}
		
		return points;
		
		
		
	}
	
	/**
	 * Clamps x into min..max. If min is above max, the result is max.
	 */
	private float clipShape(float x, float min, float max) {
		return Math.min(max, Math.max(x, min));
	}
	
	
	/**
	 * Returns n angle steps scaled so that they add up to one full turn.
	 */
	private ArrayList<Float> randomizeShapeAngles(int n, float irregularity ) {

		//generates the divisions on the circle
		
		ArrayList<Float> randVector = new ArrayList<Float>();
		
		//running sum of the angles
		float angleSum = 0f;
		//generate n angles per steps
		double min = (6.283185307179586d / n) - irregularity;
		double max = (6.283185307179586d / n) + irregularity;
		Double randMin = min;
		Double randMax = max;
		
		//the resulting angle
		double angle = 0;
		
		for(int i = 0; i < n; i++) {
			//incorporate irregularity and random noise
			angle = randMin + (random.nextFloat() * randMax);
			
			//store the values
			randVector.add((float)angle);
			angleSum = (float)(angleSum + angle);
		}
		
		//normalize to the full circle
		
		float s = (float)( angleSum / (2 * Math.PI) );
		for(int i = 0; i < n; i++) {
		
			randVector.set( i, randVector.get(i) / s );
		
		}
		
		
		return randVector;

	}
	

	public float onSetZorder(int Category) {
		
		
		
		if( intStartLevel == 1){
			tbPlayTipsBbtn.setZpos(0, objMiscBoxes.getZpos(0) - 0.05f);
			tbPlayTipsBbtn.setZpos(1, objMiscBarrels.getZpos(0) - 0.05f);
		}
		
		
		return 0;
		
	}
	
	public float onGetZorder(int Category) {
		
		
		
		return 0;
		
	}
	
	public void onDrawCalls(){
		
		
		
		
	}
	
	
	public void onClearObjectDrawCalls() {
		
		
		
		// Empties the list that onGetDrawCalls appends to and returns.
		drawCalls.clear();
		
	}
	
	public void onDrawObjectLayersItem(Canvas canvas, int id) {
		
		
		
	}
	
	public void onDrawObjectSetLayersItem(Canvas canvas, int id) {
		
		
		
	}
	
	public int onSpawnSpriteItem(float x, float y, float z, int index) {

		
		
		return 0;
		
	}

	public ArrayList<Integer> onSpawnSpriteItems( float x, float y, float z, int intNum) {


		
		return null;

	}
	
	public ArrayList<Integer> onSpawnSpriteItems( float x, float y, float z, int intNum, EmitBuffer emit) {


		
		return null;

	}
	
	public void onRemoveCanvasPlacementAll(){
		
		
		
	}
	
	public void onRemoveCanvasPlacement(int i){
		
		
		
	}
	
	private boolean SetBool(boolean TF) {
		
		if(TF == true){
			return true;
		}
		
		return false;
	}
	
	private boolean ToggleBool(boolean TF) {
		
		if(TF == true){
			return false;
		}
		
		return true;
	}
	
	/**
	 * Both r1 and r2 are evaluated before the call, unlike the ?: operator.
	 */
	public static<T> T iif(boolean condition, T r1, T r2)
	{
		if (condition){
			return r1;
		}
		else
		{
			return r2;
		}
	}
	
	public void onPostInitSplashTextures(){
		
		
		
	}

	private void setObjectsDropFrame(boolean bDropFrame){
		
		
		
	}
	
	private void setSceneDisplayBoard(){
		
		
		
	}
	
	public void onPostChangeTextures(){
		
		
		
	}
	
	public int getScreenWidth() {
		
		
		return screenWidth;
		
	}

	public int getScreenHeight() {
		
		
		return screenHeight;
		
	}
	
	public void onMessageHandler(Message m) {
		
		
		
		if(m.what == ActivityAbstract.HANDLER_MESSAGE_INTERSTITIAL_CLOSED){
			
			Log.d("AlienPres", "Returned from InterAd");
			
			// A close event with no ad marked as showing is ignored, so a game is never started
			// twice.
			if(bShowingInterstitialAd == false){
				
				
				
				return;
				
			}
			
			Log.d("AlienPres", "Setting InterAd to False");
			
			bShowingInterstitialAd = false;
			
			//Continue with the next level of a saved game, otherwise start a new game
			
			if(intStartLevel > 1 && strSavedPlayer.compareToIgnoreCase(_context.getResources().getString(R.string.MENU_TEXT_QUICK)) != 0){
				
				GameNextLevelNow();
				
			}
			else{
				StartGameNow(null);
			}
			
			
		}
		else if(m.what == -592286778){
			
			//Rewarded ad
			intScoreMoney += 1000;
			
			playSound(R.raw.sound_money);
			
			_mainActivity.toastMessage.Show(0, "Rewarded Ad ( $1000 in game cash Awarded! )", 0f, 0);
			
			SaveLastLevelData();
			
		}
		else if(m.what == -592286530){
			
			
			intScoreMoney += 6000;
			
			playSound(R.raw.sound_money);
			
			SaveLastLevelData();
			
		}
		else if(m.what == -1181026176){
			
			
			intScoreMoney += 12000;
			
			playSound(R.raw.sound_money);
			
			SaveLastLevelData();
			
		}
		else{
			
			Resources res = _context.getResources();
			
			//Purchase messages carry the president's sku hash times 2 or 3
			for(int i = 0; i < arPresidents.size(); i++){
				
				if(m.what == arPresidents.get(i).get(".iabsku").hashCode() * 2 || m.what == arPresidents.get(i).get(".iabsku").hashCode() * 3){
					
					// A misc reset sets the price back to $0.99 and skips the purchase effects.
					if(_mainActivity.isMiscReset() == true){
						
						arPresidents.get(i).put(".price", "$0.99");
						
					}
					else if(bInitialized == true){
						
						
						// The price is replaced only while it still shows a $ amount, so a repeat
						// message does not reset the menu text.
						if(arPresidents.get(i).get(".price").contains("$") == true){
							
							arPresidents.get(i).put(".price", res.getString(R.string.TEXT_PURCHASED));
							amPresidents.changeItemText(1, findPresMenuText(intMenuPresident, "Selected"));
						
						}
						
						// Only the times-2 message also makes this president current.
						// intChangePresTextures = 2 requests the texture swap.
						if(m.what == arPresidents.get(i).get(".iabsku").hashCode() * 2){
							
							intCurrentPresident = Integer.valueOf(arPresidents.get(i).get(".preshash"));
							intChangePresTextures = 2;
							
						}
						
					}
					else{
						
						// Before initialization the president is only marked purchased, because
						// the menu may not exist yet.
						arPresidents.get(i).put(".price", res.getString(R.string.TEXT_PURCHASED));
						
					}
					
					return;
					
				}
				
				
			}
			
			//Runs delegate method to MainActivity ( passing the same message )
			_mainActivity.onMessageHandler(m);
			
		}
		
		
	}
}
