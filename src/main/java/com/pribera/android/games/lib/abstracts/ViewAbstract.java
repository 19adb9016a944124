/*
 * Bridges Android input on the UI thread to the game process on the render thread. The constructor
 * sets up a GLES 2 surface driven by a RendererGLSV and, when the context is an ActivityAbstract,
 * registers the view there. onTouchEvent and the controller methods each encode an event as a
 * five-int array and add it to a lock-free queue. dispatchTouches drains that queue on the render
 * thread and turns each array back into one call on _mainProcess, so all process input runs on one
 * thread in arrival order. The gesture and depth flags are volatile because one thread may write
 * them while another reads them.
 */
package com.pribera.android.games.lib.abstracts;

import android.os.Debug;
import android.os.SystemClock;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import com.pribera.android.games.lib.misc.RendererGLSV;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The game's surface: a GLES 2 GLSurfaceView whose RendererGLSV runs the process on the render
 * thread. The subclass assigns _mainProcess after this constructor returns; nothing reaches the
 * process before the surface exists. Built with an ActivityAbstract, the view registers itself as
 * its _mainView.
 *
 * <p>Touches, and the controller events the activity passes on, arrive on the UI thread. They are
 * queued here and handed to the process by {@link #dispatchTouches()}, which the renderer calls at
 * the start of each logic step.
 */
public abstract class ViewAbstract extends GLSurfaceView {

    /**
     * Kind codes stored in slot 0 of each queued array. dispatchTouches handles any kind other
     * than swipe, button and stick as an up, so a new kind needs its own branch there.
     */
    private static final int TOUCH_DOWN = 0, TOUCH_MOVE = 1, TOUCH_UP = 2, TOUCH_SWIPE = 3, BUTTON = 4, STICK = 5;

    /**
     * Public and non-final so the subclass can assign it after construction. dispatchTouches calls
     * it without a null check, so it has to be set before any queued event is drained.
     */
    public MainProcessAbstract _mainProcess;
    public final ViewSurfaceParams _viewSurfaceParams;
    /** The activity the view was built with, or null when its context is no ActivityAbstract. */
    public final ActivityAbstract _activity;
    public final RendererGLSV _renderer;

    /**
     * Each entry: kind, pointer id (or swipe dx, key code, stick x bits), x (or dy, key action,
     * stick y bits), y (or ms), pointers down after it.
     */
    private final ConcurrentLinkedQueue<int[]> touches = new ConcurrentLinkedQueue<>();
    private volatile boolean gesturesDisabled;
    private volatile boolean depthTest = true;
    /**
     * The first finger's down position and time, read at ACTION_UP to build the swipe. Only
     * onTouchEvent touches them, on the UI thread, so they need no volatile.
     */
    private float swipeX, swipeY;
    private long swipeTime;

    public ViewAbstract(ViewSurfaceParams params) {
        super(params.getContext());
        _viewSurfaceParams = params;
        _activity = params.getContext() instanceof ActivityAbstract ? (ActivityAbstract) params.getContext() : null;
        _renderer = new RendererGLSV(this);
        // The client version and context preservation must be set before setRenderer, which starts
        // the GL thread. GLSurfaceView rejects setEGLContextClientVersion once a renderer is set.
        setEGLContextClientVersion(2);
        setPreserveEGLContextOnPause(true);
        setRenderer(_renderer);
        if (_activity != null) {
            _activity._mainView = this;
        }
    }

    /** With gestures disabled no onTouchEventSwipe is sent. */
    public void disableGestures(boolean disable) {
        gesturesDisabled = disable;
    }

    /** Depth testing of the draw calls by their z; the renderer applies it each frame. */
    public void setGlDepthTest(boolean enable) {
        depthTest = enable;
    }

    public boolean isGlDepthTest() {
        return depthTest;
    }

    public static void logHeap(String tag) {
        // Used Java heap is total minus free, shown next to the heap limit and the native heap's
        // allocated size, all in KB by integer division.
        Runtime runtime = Runtime.getRuntime();
        Log.d(tag, "heap " + (runtime.totalMemory() - runtime.freeMemory()) / 1024 + " of " + runtime.maxMemory() / 1024
                + " KB, native " + Debug.getNativeHeapAllocatedSize() / 1024 + " KB");
    }

    /** Queues the event for the next logic step; touches before the game is initialised are dropped. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!_renderer.isInitialized()) {
            // Returning true still claims the gesture, so its later events keep coming to this
            // view, but they are dropped here as well.
            return true;
        }
        // For the down and up actions the action index names the pointer that changed. MOVE
        // carries no single pointer, so every pointer is queued.
        int index = event.getActionIndex();
        int count = event.getPointerCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swipeX = event.getX();
                swipeY = event.getY();
                // Only the first finger's down starts a swipe; its position and time stay until
                // the next ACTION_DOWN.
                swipeTime = SystemClock.uptimeMillis();
                queue(TOUCH_DOWN, event, index, count);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                queue(TOUCH_DOWN, event, index, count);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < count; i++) {
                    queue(TOUCH_MOVE, event, i, count);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // count - 1 because the lifting pointer is still counted in this event, e.g.
                // lifting the second of two fingers queues an up with 1 pointer down. CANCEL
                // becomes an up only for the pointer at the action index.
                queue(TOUCH_UP, event, index, count - 1);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !gesturesDisabled) {
                    // The swipe is the last up's position minus the first down's, plus the elapsed
                    // ms, e.g. down at (100, 400) and up at (300, 380) 250 ms later give 200, -20,
                    // 250. It is queued after the up, so the process sees the release first.
                    touches.add(new int[] {TOUCH_SWIPE, (int) (event.getX() - swipeX), (int) (event.getY() - swipeY),
                            (int) (SystemClock.uptimeMillis() - swipeTime), 0});
                }
                break;
        }
        return true;
    }

    private void queue(int kind, MotionEvent event, int index, int count) {
        // Coordinates are truncated to whole px. The process gets the pointer id, not the index,
        // because indexes shift as fingers lift.
        touches.add(new int[] {kind, event.getPointerId(index), (int) event.getX(index), (int) event.getY(index), count});
    }

    /** Queues a controller button for the next logic step; dropped before the game is initialised. */
    public void queueControllerButton(int keyCode, int action) {
        if (_renderer.isInitialized()) {
            touches.add(new int[] {BUTTON, keyCode, action, 0, 0});
        }
    }

    /** Queues a controller stick position for the next logic step; dropped before the game is initialised. */
    public void queueControllerStick(float axisX, float axisY) {
        if (_renderer.isInitialized()) {
            // The float axes travel as their raw int bits so the int[] queue carries them
            // unchanged; dispatchTouches restores them with intBitsToFloat.
            touches.add(new int[] {STICK, Float.floatToIntBits(axisX), Float.floatToIntBits(axisY), 0, 0});
        }
    }

    /** Hands the queued touches to the process, in order; called on the render thread. */
    public void dispatchTouches() {
        int[] touch;
        // poll returns null only once the queue is empty, so events the UI thread adds during the
        // drain are delivered in this same call.
        while ((touch = touches.poll()) != null) {
            if (touch[0] == TOUCH_SWIPE) {
                _mainProcess.onTouchEventSwipe(touch[1], touch[2], touch[3]);
                continue;
            }
            if (touch[0] == BUTTON) {
                _mainProcess.onControllerEventButton(touch[1], touch[2]);
                continue;
            }
            if (touch[0] == STICK) {
                _mainProcess.onControllerEventJoyStick(Float.intBitsToFloat(touch[1]), Float.intBitsToFloat(touch[2]));
                continue;
            }
            // The pointer count is set before each touch callback so the process can read how many
            // fingers are down at that event.
            _mainProcess.setTouchEventCount(touch[4]);
            if (touch[0] == TOUCH_DOWN) {
                _mainProcess.onTouchEventDown(touch[1], touch[2], touch[3]);
            } else if (touch[0] == TOUCH_MOVE) {
                _mainProcess.onTouchEventMove(touch[1], touch[2], touch[3]);
            } else {
                _mainProcess.onTouchEventUp(touch[1], touch[2], touch[3]);
            }
        }
    }
}
