/*
 * Drives the game's launcher activity under Robolectric as a scripted player, standing in for the
 * GL thread, the touch screen, keys, a stick and the system's lifecycle calls. Every input ends in
 * frame(): it moves the shadow clock FRAME_MS, drains the main looper, confirms sound loads, draws
 * one frame and picks up any activity the game started for a result. settle() hands a finished
 * child's result back. Tests read the outcome through texts(), drawn() and played(), which reach
 * the renderer's frame list and the sound pools by reflection. fingers and downTime carry one
 * touch gesture across calls, and child with childRequest hold the one running child activity.
 */
package com.pribera.android.alienspresident4.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.pribera.android.alienspresident3.ad.MainActivity;
import com.pribera.android.games.lib.elements.AnimatedMenuGL;
import com.pribera.android.games.lib.elements.Elements;

import com.pribera.android.games.lib.misc.RendererGLSV;
import com.pribera.android.games.lib.misc.SoundPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Plays the host around the launcher under Robolectric, as the start example does: the GL thread
 * (the renderer's surface callbacks, one frame per 33 ms of the clock), the player's touches, keys
 * and controller, and the system's part for activities started for a result, for dialogs and for
 * the app leaving the screen, coming back and being started again.
 */
class GamePlayer {

	/**
	 * The surface size goes to onSurfaceChanged, and touch coordinates in tests are in this space.
	 * FRAME_MS is the clock step of one frame, about 30 frames a second; waits are counted in
	 * whole frames of it.
	 */
	static final int WIDTH = 1280, HEIGHT = 720, FRAME_MS = 33;

	ActivityController<MainActivity> controller;
	MainActivity activity;
	MainView view;
	AliensPresident game;
	/** The activity the game started for a result, while it runs; input goes to it. */
	ActivityController<? extends Activity> child;
	/**
	 * Request code kept by takeChild, so that settle can pass it back through onActivityResult
	 * with the child's result.
	 */
	private int childRequest;
	/**
	 * Down time of the gesture's first finger; later pointer events in the same gesture reuse it.
	 */
	private long downTime;

	GamePlayer() {
		start();
	}

	/** Starts the launcher on the app's data as it stands, as a device does, and plays its splash and loading. */
	private void start() {
		// setup() takes the activity through creation to resumed and visible before the window
		// gets focus.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		// A device focuses the window of the activity it shows.
		controller.windowFocusChanged(true);
		activity = controller.get();
		// The casts fix the types the harness works with; any other view or process type makes
		// construction throw ClassCastException.
		view = (MainView) activity._mainView;
		game = (AliensPresident) view._mainProcess;
		// The surface callbacks are called on the test thread with a null GL object, in place of a
		// GL thread.
		view._renderer.onSurfaceCreated(null, null);
		view._renderer.onSurfaceChanged(null, WIDTH, HEIGHT);
		frame();
		// Counted after one frame, before the loop, so it holds only the splash's draw calls.
		splashImages = drawn().size();
		// No frame limit here: construction returns only once the renderer reports itself
		// initialized.
		while (!view._renderer.isInitialized()) {
			frame();
		}
	}

	/** What the first frame, the splash, drew: its images on the black fill. */
	int splashImages;

	/**
	 * One frame: the clock moves FRAME_MS, the UI thread runs what is due, the sound pools finish
	 * the loads asked for, then the GL thread draws.
	 */
	void frame() {
		ShadowSystemClock.advanceBy(Duration.ofMillis(FRAME_MS));
		// Runs the UI-thread messages that fall due at the new clock time before drawing.
		shadowOf(Looper.getMainLooper()).idle();
		// Loads are confirmed before the draw, so sounds asked for in earlier frames count as
		// loaded during this one.
		loadSounds();
		view._renderer.onDrawFrame(null);
		// A second drain runs what the draw posted to the UI thread; only then can takeChild see
		// an activity started during it.
		shadowOf(Looper.getMainLooper()).idle();
		takeChild();
	}

	/** The game's sound pools; their shadows record what played. */
	List<ShadowSoundPool> soundPools() {
		List<ShadowSoundPool> pools = new ArrayList<ShadowSoundPool>();
		// Sound players not yet created are null and skipped, so the list can hold fewer than
		// three pools.
		for (SoundPlayer player : new SoundPlayer[] {game.soundPlayer, game.soundPlayerMiniGun, game.playerAlienFighter}) {
			if (player != null) {
				try {
					// The pool is a private field; if it is renamed the lookup fails with
					// IllegalStateException.
					Field pool = SoundPlayer.class.getDeclaredField("soundPool");
					pool.setAccessible(true);
					pools.add(shadowOf((SoundPool) pool.get(player)));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return pools;
	}

	/** The raw ids of the sounds. */
	static List<Integer> sounds() {
		List<Integer> ids = new ArrayList<Integer>();
		// Every field of the generated raw-resource class whose name begins with "sound_" counts
		// as a sound.
		for (Field f : R.raw.class.getFields()) {
			if (f.getName().startsWith("sound_")) {
				try {
					ids.add(f.getInt(null));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return ids;
	}

	/**
	 * Keys are "poolHash:rawId", so each pool and sound pair is confirmed at most once.
	 */
	private final Set<String> loaded = new HashSet<String>();

	private void loadSounds() {
		for (ShadowSoundPool pool : soundPools()) {
			for (int id : sounds()) {
				// notifyResourceLoaded throws IllegalArgumentException for a sound the pool was
				// not asked to load. Trying every pair on every frame therefore confirms each load
				// in the first frame after the game asks for it.
				if (!loaded.contains(pool.hashCode() + ":" + id)) {
					try {
						pool.notifyResourceLoaded(id, true);
						loaded.add(pool.hashCode() + ":" + id);
					} catch (IllegalArgumentException notAskedYet) {
						// the game has not asked this pool for the sound
					}
				}
			}
		}
	}

	/** The texts the last frame drew, each with the point it was drawn at. */
	List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (RendererGLSV.DrawCall text : drawn()) {
			if (text.text != null) {
				// Coordinates are cut to whole numbers, for example "Resume @600,300"; tests match
				// substrings such as "123 @".
				texts.add(text.text + " @" + (int) text.Xpos + "," + (int) text.Ypos);
			}
		}
		return texts;
	}

	/** The draw calls of the last frame. */
	@SuppressWarnings("unchecked")
	List<RendererGLSV.DrawCall> drawn() {
		try {
			Field frame = RendererGLSV.class.getDeclaredField("frame");
			frame.setAccessible(true);
			// Copied into a new list, so a later frame that changes the renderer's list leaves the
			// caller's result as it was.
			return new ArrayList<RendererGLSV.DrawCall>((List<RendererGLSV.DrawCall>) frame.get(view._renderer));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	void waitMs(int ms) {
		// Rounds up to whole frames: 500 ms runs 16 frames (t = 0, 33, ... 495), 528 ms of clock;
		// 0 ms runs none.
		for (int t = 0; t < ms; t += FRAME_MS) {
			frame();
		}
	}

	/** Starts a quick game from the main menu and reads the level-1 radio boards away. */
	void quickGame() {
		waitMs(500);
		tapCentre(game.amStart, 0);
		waitMs(1000);
		readBoards();
	}

	/** Holds the joypad's knob to the right (1) or left (-1) for ms, then lets go. */
	void walk(int direction, int ms) {
		// The shadow clock moves only in frames, so the knob is let go in the first frame at or
		// past the end time.
		long end = SystemClock.uptimeMillis() + ms;
		holdJoypad(direction, 0, () -> SystemClock.uptimeMillis() >= end);
	}

	/** Taps the middle of placement 0 of a sprite, or of item i of a menu. */
	void tapCentre(Elements sprite) {
		// Aims at the left edge plus half the width and the top plus half the height; the point is
		// cut to whole pixels.
		play("tap " + (int) (sprite.getXpos(0) + sprite.getWidth() / 2) + " " + (int) (sprite.getYpos(0) + sprite.getHeight() / 2));
	}

	void tapCentre(AnimatedMenuGL menu, int item) {
		play("tap " + (int) (menu.getXposButton(item) + menu.getWidth(item) / 2) + " " + (int) (menu.getYpos(item) + menu.getHeight() / 2));
	}

	/** Whether the sound has played on any of the game's sound players. */
	boolean played(int rawId) {
		for (ShadowSoundPool pool : soundPools()) {
			if (pool.wasResourcePlayed(rawId)) {
				return true;
			}
		}
		return false;
	}

	/** Runs one line of input; false for a line it does not know. */
	boolean play(String line) {
		// Split on runs of whitespace after trimming; w[0] is the verb. A missing argument throws
		// ArrayIndexOutOfBoundsException and a non-number NumberFormatException.
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
			case "tap":
				// A tap is pointer 0 down and then up, and finger runs a frame after each.
				finger(MotionEvent.ACTION_DOWN, 0, num(w[1]), num(w[2]));
				finger(MotionEvent.ACTION_UP, 0, num(w[1]), num(w[2]));
				return true;
			case "press":
				finger(MotionEvent.ACTION_DOWN, num(w[1]), num(w[2]), num(w[3]));
				return true;
			case "move":
				finger(MotionEvent.ACTION_MOVE, num(w[1]), num(w[2]), num(w[3]));
				return true;
			case "release":
				finger(MotionEvent.ACTION_UP, num(w[1]), num(w[2]), num(w[3]));
				return true;
			case "button":
			case "key":
				// The name after the verb is appended to "KEYCODE_", so "key BACK" sends
				// KEYCODE_BACK; "button" works the same way.
				key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1]));
				frame();
				return true;
			case "stick":
				stick(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				frame();
				return true;
			case "wait":
				waitMs(num(w[1]));
				return true;
			case "leave":
				(child != null ? child : controller).windowFocusChanged(false).pause().stop();
				settle();
				return true;
			case "return":
				(child != null ? child : controller).restart().resume().windowFocusChanged(true);
				frame();
				return true;
			case "restart":
				// The old activity is destroyed and start() builds a new one on the same app data;
				// controller, activity, view and game all refer to the new objects afterwards.
				controller.pause().stop().destroy();
				start();
				return true;
			case "type":
				((EditText) find(w[1])).setText(line.trim().substring(line.trim().indexOf(w[1]) + w[1].length()).trim());
				return true;
			case "click":
				find(w[1]).performClick();
				settle();
				return true;
			case "item":
				clickItem(num(w[1]), false);
				return true;
			case "hold":
				clickItem(num(w[1]), true);
				return true;
			case "choose":
				// Clicks a row of the list in the most recent AlertDialog.
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(num(w[1]));
				settle();
				return true;
			case "confirm":
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				settle();
				return true;
			default:
				return false;
		}
	}

	private static int num(String s) {
		return Integer.parseInt(s);
	}

	/** Fingers down, by pointer id, with their place. */
	private final TreeMap<Integer, int[]> fingers = new TreeMap<Integer, int[]>();

	/** A finger goes down, moves or goes up, among the others still down; then a frame. */
	private void finger(int action, int id, int x, int y) {
		// Stored before the index is taken, so the event includes this finger. With ids 0 and 2
		// down, id 1 pressing gives index 1, count 3 and POINTER_DOWN with 1 shifted into the
		// index bits.
		fingers.put(id, new int[] {x, y});
		int index = fingers.headMap(id).size();
		int count = fingers.size();
		if (action == MotionEvent.ACTION_DOWN) {
			// Only the gesture's first finger starts a new down time.
			downTime = count == 1 ? SystemClock.uptimeMillis() : downTime;
			action = count == 1 ? action : MotionEvent.ACTION_POINTER_DOWN | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		} else if (action == MotionEvent.ACTION_UP && count > 1) {
			action = MotionEvent.ACTION_POINTER_UP | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		}
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		int i = 0;
		for (Map.Entry<Integer, int[]> f : fingers.entrySet()) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = f.getKey();
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = f.getValue()[0];
			coords[i++].y = f.getValue()[1];
		}
		// Sent straight to the game's view, never to a child activity; meta state, button state,
		// device, edge flags, source and flags are all 0.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// The lifted finger is removed only after dispatch, so it still appears in its own up
		// event.
		if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP || (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
			fingers.remove(id);
		}
		frame();
	}

	private void key(int keyCode) {
		// Keys go to the running child if there is one, otherwise to the game's activity.
		Activity target = child != null ? child.get() : activity;
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		// settle right after the key, so a child that finishes on it, for example on Back, returns
		// its result at once.
		settle();
	}

	private void stick(float x, float y) {
		MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
		coords[0].setAxisValue(MotionEvent.AXIS_X, x);
		coords[0].setAxisValue(MotionEvent.AXIS_Y, y);
		long now = SystemClock.uptimeMillis();
		// Marked as a joystick move with the X and Y axes set, and sent through the game's
		// activity as a generic motion event.
		MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_JOYSTICK, 0);
		activity.dispatchGenericMotionEvent(event);
		event.recycle();
	}

	/** The view with that id name in the open dialog, else in the running child activity. */
	private View find(String idName) {
		// The id is looked up by name in the app's resources at run time.
		int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog is used only while it is showing and holds the view; otherwise a child
		// activity must be running.
		if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
			return dialog.findViewById(id);
		}
		return child.get().findViewById(id);
	}

	private void clickItem(int position, boolean longClick) {
		ListView list = firstList(child.get().getWindow().getDecorView());
		// A row on screen is the list's own child, which a row's context menu needs.
		View item = list.getChildAt(position - list.getFirstVisiblePosition());
		// A row off screen is built from the adapter instead.
		item = item != null ? item : list.getAdapter().getView(position, null, list);
		if (longClick) {
			AdapterView.OnItemLongClickListener l = list.getOnItemLongClickListener();
			// A long click calls the list's listener directly, so one must be set.
			l.onItemLongClick(list, item, position, list.getItemIdAtPosition(position));
		} else {
			list.performItemClick(item, position, list.getItemIdAtPosition(position));
		}
		settle();
	}

	private static ListView firstList(View v) {
		// Depth-first, in child order: the first ListView found is returned, or null when the tree
		// has none.
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				ListView found = firstList(((android.view.ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Lets the UI thread run, then returns a finished child's result to the game. */
	private void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		// Acts only once the child has called finish; a child that is still running is left alone.
		if (child != null && child.get().isFinishing()) {
			Intent data = shadowOf(child.get()).getResultIntent();
			int code = shadowOf(child.get()).getResultCode();
			// The child is torn down and cleared before its result reaches the game, so code run
			// by the result sees no running child.
			child.pause().stop().destroy();
			child = null;
			shadowOf(activity).callOnActivityResult(childRequest, code, data);
			// The game's activity is then resumed and focused, and the drain runs what that
			// posted.
			controller.resume().windowFocusChanged(true);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Launches the activity the game started for a result, pausing the game's activity behind it. */
	@SuppressWarnings("unchecked")
	private void takeChild() {
		// Takes the next recorded start-for-result, so each start is handled once; activities
		// started without a result are not picked up.
		ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		// Intents with no explicit component are ignored.
		if (next == null || next.intent.getComponent() == null) {
			return;
		}
		Intent started = next.intent;
		childRequest = next.requestCode;
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
			// The game's activity loses focus and pauses before the child is built and set up.
			controller.windowFocusChanged(false).pause();
			child = Robolectric.buildActivity(cls, started).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Ends the level the short way (its walkway cut to the screen), walks into the gun show and reads its boards. */
	void finishLevel() {
		// Cutting the walkway's end to the last pixel of the screen lets a short walk reach it.
		game.intWalkwayEnds = WIDTH - 1;
		walk(1, 1200);
		// Waits at most 3000 ms for the store; the boards are read whether it opened or not.
		for (int t = 0; t < 3000 && !game.bInStore; t += FRAME_MS) {
			frame();
		}
		readBoards();
	}

	/** From the main menu: Start, then Play, which opens the players' screen. */
	void openPlayers() {
		waitMs(500);
		tapCentre(game.amStart, 1);
		// Start menu item 1, then main menu item 0.
		tapCentre(game.amMain, 0);
	}

	/** A new player added in the players' screen (Easy or not), then its game with the radio read. */
	void newPlayer(String name, boolean easy) {
		openPlayers();
		if (easy) {
			play("click checkEasy");
		}
		play("click btnNewPlayer");
		play("type editDialog " + name);
		play("click btnDialogSave");
		play("item 0");
		waitMs(500);
		readBoards();
	}

	/** Types a code into the game's cheat dialog (a debug build's swipe opens it). */
	void cheat(String code) {
		// The handler message is sent directly in place of the swipe; the frame lets the UI thread
		// show the dialog before typing.
		game.handler.sendEmptyMessage(48);
		frame();
		play("type editDialog " + code);
		play("click btnDialogSave");
	}

	/** Types a code that ends the level, then plays on into the gun show and reads its boards. */
	void endLevelByCode(String code) {
		cheat(code);
		// Boards the code brings up are read first, then up to 3000 ms are played waiting for the
		// store.
		readBoards();
		for (int t = 0; t < 3000 && !game.bInStore; t += FRAME_MS) {
			frame();
		}
		readBoards();
	}

	/** Next Level in the gun show: the president walks out into the next level. */
	void nextLevel() {
		// Item 2 of the gun-show menu.
		tapCentre(game.amNextLevel, 2);
		// Plays at most 4000 ms until the store closes.
		for (int t = 0; t < 4000 && game.bInStore; t += FRAME_MS) {
			frame();
		}
	}

	/** Taps the radio board once, which shows its next message or closes it. */
	void tapBoard() {
		// Aims 20 px in from the top-left of placement 0.
		play("tap " + (int) (game.tbRadioComm.getXpos(0) + 20) + " " + (int) (game.tbRadioComm.getYpos(0) + 20));
	}

	/** Taps the radio board until it closes. */
	void readBoards() {
		// Each tap runs frames of its own; there is no tap limit, only the board's item count
		// reaching 0.
		while (game.tbRadioComm.getCurrentItemsCount() > 0) {
			tapBoard();
		}
	}

	/** Holds the joypad's knob pushed by dx, dy knob widths until done (at most a minute), then lets go. */
	void holdJoypad(float dx, float dy, java.util.function.BooleanSupplier done) {
		// The knob's inner width serves for both offset axes: dx 1 with width 100 moves the finger
		// 100 px right.
		int x = (int) (game.joypadMove.getInnerXpos() + game.joypadMove.getInnerWidth() / 2);
		int y = (int) (game.joypadMove.getInnerYpos() + game.joypadMove.getInnerWidth() / 2);
		play("press 0 " + x + " " + y);
		play("move 0 " + (int) (x + dx * game.joypadMove.getInnerWidth()) + " " + (int) (y + dy * game.joypadMove.getInnerWidth()));
		// At most 60000 ms; the finger is lifted whether or not done became true.
		for (int t = 0; t < 60000 && !done.getAsBoolean(); t += FRAME_MS) {
			frame();
		}
		play("release 0 " + x + " " + y);
	}
}
