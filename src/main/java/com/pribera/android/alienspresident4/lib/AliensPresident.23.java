package com.pribera.android.alienspresident4.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribera.android.games.lib.abstracts.ActivityAbstract;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.abstracts.ViewAbstract;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.SpriteAnimatedPhysics;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.misc.DatabaseSystem;
import com.pribera.android.games.lib.misc.RendererGLSV;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class AliensPresident extends MainProcessAbstract implements AnimatedMenuGL.MenuListenerGL {
    public static final int HASH_ANIM_WALK;

    // Menu Objects
    AnimatedMenuGL amGplayControl;
    AnimatedMenuGL amGplayLeaders;
    AnimatedMenuGL amGplayAchieve;
    AnimatedMenuGL amOptions;
    AnimatedMenuGL amCustomControls;
    AnimatedMenuGL amPresidents;

    // Main object pointers
    MainView _mainView;
    Context _context;
    ActivityAbstract _mainActivity;

    boolean bGplayAutoSignIn;
    DatabaseSystem dbSystem;

    // Sprite splash objects
    SpriteAnimatedPhysics spriteSplash;

    // Window pointers
    Dialog dialogSavePlayer = null;
    EditText editSave;

    // Secondary object pointers
    public LoopTask loopTask;
    boolean adjScoreboard = false;

    boolean bChangeWorldTextures = false;
    int intChangePresTextures = 0;

    String strPlayer;
    String strSavedPlayer;

    public float WALK_SPEED_PRES = 2;

    // Objects for Presidents For Purchase
    ArrayList<HashMap<String, String>> arPresidents;

    /**
     * Field initializers run in textual order, so this also sets intCurrentPresident, declared on
     * the next line without an initializer. The menu choice and the current president therefore
     * both start on the same skin.
     */
    int intMenuPresident = intCurrentPresident = HASH_SKIN_BIDEN;
    int intCurrentPresident;

    // Object dealing with Buttons/Controls
    SpriteStatic objGateKeypad;

    int buttonStyle = 1;
    boolean buttonEditing = false;

    // Misc Sprites
    SpriteStatic spriteIabWindow;

    // Only used when needed
    SpriteAnimatedPhysics objNukeExplosion;
    // Skeletal Sprite
    SpriteAnimatedSkeletal objPresident;

    // Game controls
    boolean bPlaySounds = true;
    boolean bPlayMusic = true;

    // Initialization values
    boolean bInitialized = false;
    boolean bOutOfMemory = false;
    boolean bPaused = false;
    boolean bGameSarted = false;
    boolean bMainMenu = false;
    boolean bInStore = false;

    /**
     * Runs a menu command by id. Returns true when the command is handled and false for any
     * unknown id.
     */
    public Boolean menuAction(int intCommand) {
        int intPreviousPres;

        switch(intCommand){
            case 3:
                OpenMenu();
                break;
            case 7:
                pauseGame();
                break;
            case 4:
                gameResume();
                break;
            case 2:
                // A quick game labels the player with the localized quick-play text. Command 1002
                // starts without changing strSavedPlayer.
                strSavedPlayer = _context.getResources().getString(R.string.MENU_TEXT_QUICK);
                StartGame(true);
                break;
            case 1002:
                StartGame(false);
                break;
            case 5:
                // Leaving from the store first disables it and reloads world 0, then the game is
                // finished.
                if (bInStore) {
                    StoreEnable(false);
                    ResetLevelValues();
                    loadWorld(0, true);
                }
                loopTask.showMessageBlink(3, 5000);
                bPaused = false;
                removeGameObjects(objGateKeypad);
                GameFinish(true);
                break;
            case 12:
                Intent intentSaved = new Intent(_context, SavedGame.class);
                // Tell the saved game screen whether this is the ad version
                if (_mainActivity.isAdVersion()) {
                    intentSaved.putExtra("ads", 1);
                } else {
                    intentSaved.putExtra("ads", 0);
                }
                // If amazon, tell activity to ask login for Gaming Circle
                if (!_mainActivity.isGplay()) {
                    // The extra is added only for non-Gplay builds. For Gplay builds it is absent
                    // rather than 0.
                    intentSaved.putExtra("amz_gc", 1);
                }

                // The result comes back with request code 1301. Store results use 1302.
                _mainActivity.startActivityForResult(intentSaved, 1301);
                break;
            case 22:
                // Open the president store with the list of presidents
                Intent intentStore = new Intent(_context, StorePresidents.class);
                // The list of president maps goes into the intent as a Serializable extra.
                intentStore.putExtra(".arpreslist", arPresidents);
                _mainActivity.startActivityForResult(intentStore, 1302);
                break;
            case 14:
                DisplayInstructions();
                break;
            case 15:
                MenuOptions();
                break;
            case 16:
                _mainActivity.signOutLeaderNetwork();
                amGplayLeaders.setVisible(false);
                amGplayAchieve.setVisible(false);
                ChangeGplusMenuImage(false);
                break;
            case 8:
                // The back command reuses the hardware back-key path. The KeyEvent passed is null.
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
                break;
            case 32:
                showIabStore(true);
                break;
            case 33:
                setPresidentWeapon(true);
                break;
            case 42:
                playSound(R.raw.sound_menu_sel);
                if (!_mainActivity.isGplay()) {
                    _mainActivity.showLeaderboards();
                } else {
                    // Sign in if not signed in yet, otherwise sign out
                    if (!_mainActivity.isSignedInToLeaderNetwork()) {
                        // Save GplusAutoSignIn setting
                        bGplayAutoSignIn = true;
                        // The choice is persisted, so onActivityResume signs in again on later
                        // resumes.
                        dbSystem.settingNew("gplay_auto_signin", bGplayAutoSignIn);
                        // Hide the sign-in menu item
                        amGplayControl.setItemVisible(0, false);

                        _mainActivity.signInToLeaderNetwork();
                    } else {
                        _mainActivity.signOutLeaderNetwork();
                        ChangeGplusMenuImage(false);
                    }
                }
                break;
            case 43:
                playSound(R.raw.sound_menu_sel);
                _mainActivity.showLeaderboards();
                break;
            case 44:
                playSound(R.raw.sound_menu_sel);
                _mainActivity.showAchievements();
                break;
            case 27:
                bPlaySounds = ToggleBool(bPlaySounds);
                // Send update to the menu
                amOptions.setCommandIsChecked(intCommand, bPlaySounds);
                break;
            case 26:
                if (bPlayMusic) {
                    bPlayMusic = false;
                    stopMusic();
                } else {
                    bPlayMusic = true;
                    playMusic();
                }
                // Send update to the menu
                amOptions.setCommandIsChecked(intCommand, bPlayMusic);
                break;
            case 25:
                buttonStyle = 1;
                // All three button-style checks are refreshed together, so exactly one of 24, 25
                // and 28 shows as checked.
                amOptions.setCommandIsChecked(24, (buttonStyle == 0));
                amOptions.setCommandIsChecked(25, (buttonStyle == 1));
                amOptions.setCommandIsChecked(28, (buttonStyle == 2));
                setButtonType(buttonStyle);
                break;
            case 24:
                buttonStyle = 0;
                amOptions.setCommandIsChecked(24, (buttonStyle == 0));
                amOptions.setCommandIsChecked(25, (buttonStyle == 1));
                amOptions.setCommandIsChecked(28, (buttonStyle == 2));
                setButtonType(buttonStyle);
                break;
            case 52:
                // Button editing saved
                buttonEditing = false;
                saveControls();
                ShowMainMenu();
                break;
            case 53:
                // Tell Button system to go back to original
                buttonEditing = false;
                loadControls();
                ShowMainMenu();
                break;
            case 54:
                // Tell Button system to go back to default
                buttonEditing = false;
                buttonStyle = 1;
                setButtonType(buttonStyle);
                ShowMainMenu();
                break;
            case 28:
                buttonStyle = 2;
                // Entering custom editing unchecks 24 directly. The other two checks still follow
                // buttonStyle.
                amOptions.setCommandIsChecked(24, false);
                amOptions.setCommandIsChecked(25, (buttonStyle == 1));
                amOptions.setCommandIsChecked(28, (buttonStyle == 2));
                loadControls();
                buttonEditing = true;
                // Hide options menu
                amOptions.setVisible(false);
                drawPauseControls(false);
                // The ad is hidden only outside the store. adjScoreboard is cleared along with it.
                if (_mainActivity.isAdVersion() && !bInStore) {
                    adjScoreboard = false;
                    _mainActivity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_HIDE_AD);
                }
                // Display the Button Edit Menu
                amCustomControls.setVisible(true);
                // No longer in the main menu
                bMainMenu = false;
                break;
            case 37:
                // Buy the shown president if it still has a price
                intPreviousPres = findPresMapIdx(intMenuPresident);

                // Only a price containing "$" starts a purchase. An owned skin does nothing here.
                if(arPresidents.get(intPreviousPres).get(".price").contains("$")) {
                    // Skin needs to be purchased, send its IAB sku
                    _mainActivity.sendHandlerEmptyMessage(arPresidents.get(intPreviousPres).get(".iabsku").hashCode());
                }
                break;
            case 38:
                // Show the next president
                intPreviousPres = findPresMapIdx(intMenuPresident);
                // The index wraps forward past the end. With 4 presidents, index 3 goes to 0 and
                // index 1 goes to 2.
                int intNextPres = (intPreviousPres == (arPresidents.size() - 1) ? 0 : (intPreviousPres + 1));

                // ".preshash" is stored as a string. Integer.valueOf throws NumberFormatException
                // if it is not a whole number.
                intMenuPresident = Integer.valueOf(arPresidents.get(intNextPres).get(".preshash"));

                // Text for the image on president select bar
                if(arPresidents.get(intNextPres).get(".price").contains("$")) {
                    amPresidents.changeItemText(1, "US " + arPresidents.get(intNextPres).get(".price"));
                } else {
                    amPresidents.changeItemText(1, "Selected");
                    intCurrentPresident = intMenuPresident;
                }

                // 5 asks onChangeTextures to rebuild the president sprite from intMenuPresident on
                // the GL thread.
                intChangePresTextures = 5;
                break;
            case 39:
                // Show the previous president
                intPreviousPres = findPresMapIdx(intMenuPresident);
                // The index wraps backward. With 4 presidents, index 0 goes to size 4 minus 1,
                // which is 3, and index 2 goes to 1.
                int intNextPresent = ((intPreviousPres == 0) ? arPresidents.size() : intPreviousPres) - 1;

                intMenuPresident = Integer.valueOf(arPresidents.get(intNextPresent).get(".preshash"));

                // Text for the image on president select bar
                if(arPresidents.get(intNextPresent).get(".price").contains("$")) {
                    amPresidents.changeItemText(1, "US " + arPresidents.get(intNextPresent).get(".price"));
                } else {
                    amPresidents.changeItemText(1, "Selected");
                    intCurrentPresident = intMenuPresident;
                }

                intChangePresTextures = 5;
                break;

            case 34: // Move President always forward
                loopTask.setCurrentDirection(1);
                // Casting to int truncates. With WALK_SPEED_PRES at 2, the speed is 3, but at 2.5
                // it would be 3.75, which becomes 3.
                loopTask.setSpeed((int)(WALK_SPEED_PRES * 1.5f));
                objPresident.setAnimationTo(0, HASH_ANIM_WALK, 0);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Does nothing unless a game has started. Otherwise it pauses, silences the alien ship and
     * finishes the game.
     */
    public void pauseGame() {
        if (bGameSarted) {
            bPaused = true;
            playSoundAlienShip(false);
            if (bGameSarted) {
                GameFinish(true);
            } else {
                ShowMainMenu();
            }
            loopTask.hideMessage();
        }
    }

    /**
     * All three dialogs share dialogSavePlayer and editSave. Opening one replaces the references,
     * and each click handler dismisses whatever dialog the field holds at click time.
     */
    private void ShowSaveDialog() {
        dialogSavePlayer = new Dialog(_context);

        dialogSavePlayer.setContentView(R.layout.dialog_savescore);
        dialogSavePlayer.setTitle("Score in Top 10");

        TextView textDialog = (TextView) dialogSavePlayer.findViewById(R.id.textDialog);
        textDialog.setText("Enter your name.");

        editSave = (EditText) dialogSavePlayer.findViewById(R.id.editDialog);

        // Only a non-blank previous name is prefilled.
        if (strPlayer != null && strPlayer.trim().length() > 0) {
            editSave.setText(strPlayer);
        }

        View btnOk = dialogSavePlayer.findViewById(R.id.btnDialogSave);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonSave();
                dialogSavePlayer.dismiss();
            }
        });

        View btnCancel = dialogSavePlayer.findViewById(R.id.btnDialogCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSavePlayer.dismiss();
            }
        });

        dialogSavePlayer.show();
    }

    private void ShowCheatDialog() {
        dialogSavePlayer = new Dialog(_context);

        dialogSavePlayer.setContentView(R.layout.dialog_savescore);
        dialogSavePlayer.setTitle("Cheat Code");

        TextView textDialog = (TextView) dialogSavePlayer.findViewById(R.id.textDialog);
        textDialog.setText("Enter Code.");

        editSave = (EditText) dialogSavePlayer.findViewById(R.id.editDialog);

        View btnOk = dialogSavePlayer.findViewById(R.id.btnDialogSave);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonCheat();
                dialogSavePlayer.dismiss();
            }
        });

        View btnCancel = dialogSavePlayer.findViewById(R.id.btnDialogCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSavePlayer.dismiss();
            }
        });

        dialogSavePlayer.show();
    }

    private void ShowLevelDialog() {
        dialogSavePlayer = new Dialog(_context);

        dialogSavePlayer.setContentView(R.layout.dialog_savescore);
        dialogSavePlayer.setTitle("Play Level Entered");

        TextView textDialog = (TextView) dialogSavePlayer.findViewById(R.id.textDialog);
        // This is prompt text only. Nothing here limits the entered value.
        textDialog.setText("Enter a Level: 1-99");

        editSave = (EditText) dialogSavePlayer.findViewById(R.id.editDialog);

        View btnOk = dialogSavePlayer.findViewById(R.id.btnDialogSave);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonLevel();
                dialogSavePlayer.dismiss();
            }
        });

        View btnCancel = dialogSavePlayer.findViewById(R.id.btnDialogCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSavePlayer.dismiss();
            }
        });

        dialogSavePlayer.show();
    }

    @Override
    public void menuSelect(AnimatedMenuGL menu, int index) {
        playSound(R.raw.sound_menu_sel);
        menuAction(menu.getMenuCommand(index));
    }

    @Override
    public void onActivityPause() {
        // Before the store sprite exists, an activity pause is ignored and onPause is not called.
        if (spriteIabWindow == null) {
            return;
        }
        // Keep running while the in-app store window is shown
        if (spriteIabWindow.getVisible(0)) {
            return;
        }
        onPause();
    }

    @Override
    public void onActivityResume() {
        boolean bIabVisible = spriteIabWindow != null ? spriteIabWindow.getVisible(0) : false;

        // Restore the leader network sign-in state from the settings
        if (dbSystem != null && !bIabVisible) {
            if (dbSystem.settingFindBoolean("gplay_auto_signin")) {
                if (!_mainActivity.isSignedInToLeaderNetwork()) {
                    _mainActivity.signInToLeaderNetwork();
                }
            } else if (_mainActivity.isSignedInToLeaderNetwork()) {
                _mainActivity.signOutLeaderNetwork();
            }
        }
        onResume();
    }

    @Override
    public void onActivityDestroy() {
        onDestroy();
    }

    @Override
    public void onInitSplashObjects() {
        initSplashObjects();
        // -16777216 is 0xFF000000 as a signed int. The splash is drawn alone on layer 1.
        setGlClearColor(new RendererGLSV.DrawCall.RGBA(-16777216));
        addCanvasObject(spriteSplash, 1);
        setPaintFillColor(-16777216);
        // Only layer 1, the splash, is painted until initialization finishes.
        setPaintLayerRange(1, 1);
    }

    @Override
    public void onPostInitObjects() {
        // On out of memory, bInitialized stays false. Logic and painting return early from then
        // on.
        if (bOutOfMemory) {
            _mainActivity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_OUT_OF_MEMORY);
            return;
        }
        setPaintFillColor(0);
        setCanvasObjectsToPaintLayer();
        // Game layers 2 to 39 replace the splash layer range.
        setPaintLayerRange(2, 39);
        bInitialized = true;
        setDisplayingSplash(false);
        setGlClearColor(new RendererGLSV.DrawCall.RGBA(-16777216));
        // Auto sign-in uses the flag as it stands at this point.
        if (bGplayAutoSignIn) {
            _mainActivity.signInToLeaderNetwork();
        }
        ShowMainMenu();
        Log.d("AlienPres", "Dups; onPostInitObjects, Time: " + String.valueOf(System.currentTimeMillis()));
        // This is only a hint to the runtime after the large load. It does not force collection.
        System.gc();
        ViewAbstract.logHeap("AlienPres-onPostInit");
    }

    @Override
    public void onInitObjects() {
        if (!initializeObjects()) {
            bOutOfMemory = true;
        }
    }

    @Override
    public void onSetScreenSize(int width, int height) {
        SetScreenSize(width, height);
    }

    @Override
    public void onDeltaLogic(long deltaTime) {
        if (bOutOfMemory) {
            return;
        }
        // -1 means no president is set, so game logic is skipped.
        if (intCurrentPresident == -1) {
            return;
        }
        calculateLogic();
    }

    @Override
    public void onPaintScreen(Canvas canvas, int layer) {
        if (bOutOfMemory) {
            return;
        }
        paintObjects(canvas, layer);
    }

    @Override
    public boolean onKeyEventDown(int keyCode, KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    @Override
    public void onTouchEventDown(int pointerId, int x, int y) {
        pointerPressed(pointerId, x, y);
    }

    @Override
    public void onTouchEventMove(int pointerId, int x, int y) {
        pointerDragged(pointerId, x, y);
    }

    @Override
    public void onTouchEventUp(int pointerId, int x, int y) {
        pointerReleased(pointerId, x, y);
    }

    @Override
    public void onTouchEventSwipe(int xPixels, int yPixels, int timeInMillis) {
        onTouchSwipe(xPixels, yPixels, timeInMillis);
    }

    @Override
    public void setTouchEventCount(int touchCount) {
        setTouchCount(touchCount);
    }

    @Override
    public void onControllerEventButton(int btnId, int action) {
        onControllerButton(btnId, action);
    }

    @Override
    public void onControllerEventJoyStick(float axisX, float axisY) {
        onControllerJoyStick(axisX, axisY);
    }

    @Override
    public void onUpdateLeaderNetworkStatus(boolean bSignedIn) {
        ChangeGplusMenuImage(bSignedIn);
    }

    @Override
    public void onInitTextures(GL10 gl) {
        _mainView.setGlDepthTest(false);
    }

    @Override
    public void onChangeTextures(GL10 gl) {
        // World textures are reloaded only when requested, before the president check.
        if (bChangeWorldTextures) {
            loadWorld(gl);
        }

        // Only reload the president when a skin change was requested (2 or 5)
        int intChangeMode = intChangePresTextures;
        if (intChangeMode != 2 && intChangeMode != 5) {
            // Outside a president rebuild, the explosion textures are refreshed only while it has
            // items.
            if (objNukeExplosion != null && objNukeExplosion.getCurrentItemsCount() > 0) {
                objNukeExplosion.onChangeTextures(gl);
            }
            return;
        }

        // While the field is 3, repeated calls take the early return and do not start a second
        // rebuild. It is cleared to 0 only after the new sprite is on the canvas.
        intChangePresTextures = 3;
        objPresident.setPauseAnimation(true, false);

        // Keep the state of the old president sprite
        int dynamicValueInt = objPresident.getDynamicValueInt(0, DynamicValueStorage.HASH_CODE_MISC);
        float scaleDraw = objPresident.getScaleDraw(0);
        boolean visible = objPresident.getVisible(0);

        objPresident.removePlacementAll();
        // The sprite is taken off the canvas before its resources are recycled, so it is never
        // painted from released textures.
        removeCanvasObject(objPresident);
        objPresident.recycleResources();

        // 5 shows the president chosen in the menu
        initializePresidentsObjects(intChangeMode == 5 ? intMenuPresident : intCurrentPresident);
        objPresident.onInitTextures(gl);
        System.gc();

        objPresident.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, dynamicValueInt);
        objPresident.setScaleDrawItem(0, scaleDraw);
        objPresident.setVisible(0, visible);
        // The rebuilt president goes back on layer 44, with the state saved above restored first.
        addCanvasObject(objPresident, 44);
        intChangePresTextures = 0;
    }

    @Override
    public void onPostInitTextures() {
        initObjectsUsingTextureManager();
    }
}
