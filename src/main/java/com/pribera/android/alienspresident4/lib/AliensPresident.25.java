package com.pribera.android.alienspresident4.lib;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.misc.TextBoard;
import java.util.Comparator;
import java.util.Map;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL
{
        public static final int HASH_ANIM_RUN;
        public static final int HASH_ANIM_WALK;
        public static final int HASH_ANIM_IDLE;

        public float WALK_SPEED_PRES = 2.0f;

        TextBoard tbRadioComm; //shows messages
        
        SpriteAnimatedPhysics spriteMessages; //all messages to render
        int intChangePresTextures = 0;
        
        SpriteAnimatedSkeletal objPresident; //the president model
        SpriteAnimatedSkeletal spriteShelters; //holds the shelter models
        
        SpriteStatic objPresCheck; //collision check object for the president
        
        int intCurrentShelterXpos = 0; //current shelter x pos
        int intPresHealth = 100;
        boolean bInStore = false; //are we in the store? if so, do certain things
        
        class LoopTask
        {
                int intCurrentStepDelta = 0;

                private boolean bMovement = false;
                /**
                 * The speed is copied from WALK_SPEED_PRES when LoopTask is built. Later changes
                 * to that field do not reach it.
                 */
                private float fSpeedFactor = WALK_SPEED_PRES, fSteps = 0;

                int intMessageCounter = -1, intMessage = 0;
                int intMessageBlinkCnt = 0; //keeps track of the duration the message is blinking at [variable]
                boolean bMessageBlink = false, bMessageBlinkState = false; //blink control, on or off?
                
                int intCurrentDirection = 0;
                
                public LoopTask(  )
                {
                        
                }
                
                public void setCurrentDirection( int intCurrentDirection )
                {
                	setCurrentDirection( intCurrentDirection, false, true, false );
                }
                
                public void setCurrentDirection( int intCurrentDirection, boolean bUpdateSprites, boolean bUpdateSteps, boolean bKeepIdle )
                {
                	this.intCurrentDirection = intCurrentDirection;
                	
                	// Only 0, 1 and -1 act. Any other value is stored but changes nothing else.
                	if( intCurrentDirection == 0 )
                	{
                		//if we are going to stop, go to idle
                        setSpeed(0);
                        objPresCheck.setSpeed(0, 0.0f);
                        
                        // Speed is still zeroed when dead, but the death animation is left
                        // untouched.
                        if( intPresHealth <= 0 ) //if we are dead, return
                                return;

                        //check if we are running or not, already set, if so, go back to idle
                        if( objPresident.isAnimationIdle() == true && bKeepIdle == false )
                        {
                                objPresident.setAnimationTo( 0, 0, HASH_ANIM_IDLE );
                        }else if( objPresident.getCurrentAnimation(0) == HASH_ANIM_WALK ||
                                        objPresident.getCurrentAnimation(0) == HASH_ANIM_RUN )
                        {
                                // A walk or run is passed the idle hash in a different argument
                                // position than the other two branches.
                                objPresident.setAnimationTo( 0, HASH_ANIM_IDLE, 0 );
                        }else{
                                objPresident.setAnimationTo( 0, 0, HASH_ANIM_IDLE );
                        }
                	}else if( intCurrentDirection == 1 )
                	{
                		//right
                		setPresidentDirectionX(2 );
                	}else if( intCurrentDirection == -1 )
                	{
                		//left
                		setPresidentDirectionX(1 );
                	}
                }
                
                public int getCurrentDirection()
                {
                	return this.intCurrentDirection;
                }
                
                private void setMessageVisble( int intMessage, boolean bVisible )
                {
                        // Only indices 0 to 5 and 7 are hidden here. Index 6 keeps whatever
                        // visibility it had.
                        for( int i = 0;i < 6 ;i++)
                        {
                                spriteMessages.setVisible(i, false );
                        }
                        
                        spriteMessages.setVisible(7, false );
                        
                        // Message 0 only hides the sprites. Message n shows sprite index n - 1.
                        if( intMessage == 0 )
                                return;

                        //make it visible
                        spriteMessages.setVisible(intMessage - 1, (bVisible == true ? true : false));

                        //if we have a shelter display, need to be moved to the shelter
                        if( intMessage > 3 )
                        {
                                // Messages above 3 sit a fifth of the shelter width left of the
                                // shelter, for example x 500 and width 100 give 480.
                                spriteMessages.setXpos( intMessage - 1, intCurrentShelterXpos - spriteShelters.getWidth() / 5 );
                        }

                        if( intMessage == 1 )
                        {
                                //message 1 also shows the sprite at index 7
                        	spriteMessages.setVisible( 7, (bVisible == true ? true : false));
                        }
                }
                
                /**
                 * shows the message for duration
                 *
                 * @param intMessage
                 * @param intMessageCount
                 */
                public void showMessage( int intMessage, int intMessageCount )
                {
                        // A count of 0 or less shows the message but hides it again on the next
                        // run tick that is not paused.
                        this.intMessageCounter = intMessageCount;
                        this.intMessage = intMessage;
                        this.bMessageBlink = false;
                        this.bMessageBlinkState = false;

                        setMessageVisble( intMessage, true );
                }
                
                public void showMessageBlink( int intMessage, int intBlinkCount )
                {
                        this.intMessageCounter = intBlinkCount;
                        this.intMessage = intMessage;
                        this.bMessageBlink = true;
                        this.bMessageBlinkState = false;
                        this.intMessageBlinkCnt = 0;

                        setMessageVisble( intMessage, true );
                }

                /**
                 * Unlike setMessageVisble, this hides every item the sprite holds, not a fixed set
                 * of indices.
                 */
                public void hideMessage()
                {
                        //loop through all and hide
                        for( int i = 0;i < spriteMessages.getCurrentItemsCount() ;i++)
                        {
                                spriteMessages.setVisible(i, false );
                        }

                        //reset counter and message
                        this.intMessageCounter = 0;
                        this.intMessage = 0;
                        this.intMessageBlinkCnt = 0;
                        //set blink state to false
                        this.bMessageBlink = false;
                        this.bMessageBlinkState = false;
                }

                /**
                 * 
                 * @return number of milliseconds left
                 */
                public int getMessageCounter()
                {
                        return this.intMessageCounter;
                }

                public int getMessage()
                {
                        return this.intMessage;
                }

                public void setMessage( int intMessage )
                {
                        this.intMessage = intMessage;
                }
                
                public void resetMovement( float fSpeed )
                {
                        // A negative speed is ignored and leaves speed, steps and the movement
                        // flag as they were.
                        if( fSpeed < 0 )
                                return;
                        this.fSpeedFactor = fSpeed;
                        this.fSteps = 0.0f;
                        this.bMovement = true;
                }
                
                /**
                 * this will force the game to stop any movement changes
                 */
                public void stopMovement()
                {
                        // Unlike setSpeed(0), this also clears the movement flag and the steps.
                        this.fSpeedFactor = 0.0f;
                        this.fSteps = 0.0f;

                        this.bMovement = false;
                }
                
                public boolean isMovement()
                {
                        return this.bMovement;
                }
                
                public void adjustSpeed( float fSpeed )
                {
                        this.fSpeedFactor += fSpeed;
                }

                public void setSpeed( float fSpeed )
                {
                        this.fSpeedFactor = fSpeed;
                }

                public float getCurrentSpeed()
                {
                        return this.fSpeedFactor;
                }

                public void run(  )
                {
                        

                        //do we have any messages?
                        if( tbRadioComm.getCurrentItemsCount() > 0 )
                                return;

                        // The counter drops by 33 on each run call, so a count of 3000 stays
                        // positive for 91 calls. A count of 0 or less goes straight to the timeout
                        // branch. The counter can end below zero, for example 20 becomes -13.
                        if( intMessageCounter > 0 )
                        {
                                //if we have a message, let's show it
                                intMessageCounter -= 33;

                                
                                if( this.bMessageBlink == true )
                                {
                                        intMessageBlinkCnt += 33;

                                        // The blink state flips only after the count passes 600,
                                        // which is the 19th call (19 × 33 = 627), and the count
                                        // then restarts from 0.
                                        if( intMessageBlinkCnt > 600 )
                                        {
                                                intMessageBlinkCnt = 0;
                                                //toggle the current state
                                                if( bMessageBlinkState == true )
                                                {
                                                        bMessageBlinkState = false;
                                                }else{
                                                        bMessageBlinkState = true;
                                                }
                                        }
                                }

                                //show the message, but always compare to the message instance
                                setMessageVisble( intMessage, !bMessageBlinkState );

                                // This fires at most once per flag set: dynamic value 109399814 is
                                // cleared before the shake, so later ticks under 2500 fail the
                                // check.
                                if( intMessage == 3 && intMessageCounter < 2500 && intChangePresTextures == 0 &&
                                				objPresident.getDynamicValueBool( 109399814, 0 ) == true )
                                {
                                	objPresident.setDynamicValue( 109399814, 0, false );
                                	screenShake( 0, 1, 4 );
                                }
                        }else{

                                //timeout of message, show what or do what represents the message
                                if( intMessage == 3 )
                                {
                                        //hide the message
                                        hideMessage();
                                }else if( intMessage == 1 )
                                {
                                        hideMessage();
                                }else if( intMessage == 2 )
                                {
                                	hideMessage();
                                	
                                	//only enter the store if we are not already in it
                                	if( bInStore == false )
                                	{
	                                	// The store is enabled before world 9 loads, and the stats
	                                	// board is drawn last. The bInStore check keeps a repeated
	                                	// message 2 from reloading it.
	                                	StoreEnable( true );
	                                	//load the store
	                                	loadWorld( 9, false );
	                                	
	                                	DisplayBoardPlayerStats();
                                	}
                                }else if( intMessage != 0 )
                                {
                                        //hide any other message
                                        hideMessage();
                                }
                        }

                }
                
        }
        
        /**
         * This sorts in ascending order of the key's value. A map lacking the key, or holding null
         * for it, makes compare throw a NullPointerException.
         */
        class MapComparator implements Comparator<Map<String, Long>> 
        { 
        		private final String key; 

        		public MapComparator(String key) 
        		{ 
        				this.key = key; 
        		}
        		
        		@Override
        		public int compare( Map<String, Long> first, Map<String, Long> second ) 
        		{ 
        				Long firstValue = first.get(key); 
        				Long secondValue = second.get(key);
        				
        				return firstValue.compareTo( secondValue ); 
        		} 
        }
}
