/*
 * Holds the state a game process shares with its renderer: texture owners with a count of those
 * loaded, Elements grouped by paint layer, the paint range, the fill colour and the GL clear
 * colour. Spawning and paintCanvasObjects work on that canvas; almost every other method is an
 * empty hook a game overrides.
 */
package com.pribera.android.games.lib.abstracts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Message;
import android.view.KeyEvent;

import com.pribera.android.games.lib.elements.Elements;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * The base of a game process. Its RendererGLSV calls the hooks below on the render thread, in
 * this order: onSetScreenSize; onInitSplashObjects, the texture step, onInitSplashTextures,
 * onPostInitSplashTextures; (after one splash frame) onInitObjects, the texture step,
 * onInitTextures, onPostInitTextures, onPostInitObjects. Then each frame: the due logic steps
 * (queued touches, then onDeltaLogic), onChangeTextures, onPostChangeTextures, onDeltaDraw,
 * onPaintScreen, onDrawObjectSetLayers, the canvas objects of the paint range, onGetDrawCalls,
 * and after drawing onClearObjectDrawCalls.
 *
 * <p>Two registries live here. The texture owners: every Elements and SpriteTextureManager built
 * with this process joins it, and the texture step calls onInitTextures(GL10) on each owner not
 * yet loaded; owners that join later are loaded before the next onChangeTextures, and all of
 * them again when the GL context is re-created, so an owner's onInitTextures may run more than
 * once. The canvas: objects by paint layer; only the layers of the paint range are drawn, lower
 * layers first.
 */
public abstract class MainProcessAbstract {

    /** What loads its GL textures in the texture step. */
    public interface TextureOwner {
        void onInitTextures(GL10 gl);
    }

    /**
     * Screen size, the logic step and the context are all read through this view.
     */
    protected final ViewAbstract _view;

    private final ArrayList<TextureOwner> owners = new ArrayList<>();
    /**
     * Owners are only appended, so every index from this count up is an owner not yet loaded.
     */
    private int ownersLoaded;
    /**
     * A TreeMap, so layers iterate in ascending order and subMap can cut out the paint range.
     */
    private final TreeMap<Integer, ArrayList<Elements>> canvas = new TreeMap<>();
    /**
     * Compared by identity, unlike the canvas lists, which use equals; it stops an object on
     * several painted layers from being asked twice in one frame.
     */
    private final Set<Elements> painted = Collections.newSetFromMap(new IdentityHashMap<Elements, Boolean>());
    /**
     * Both ends are inclusive and start at 0, so only layer 0 is painted until setPaintLayerRange
     * is called.
     */
    private int paintFirst, paintLast;
    private int paintFillColor;
    private DrawCall.RGBA glClearColor = new DrawCall.RGBA(0);

    public MainProcessAbstract(ViewAbstract view) {
        _view = view;
    }

    public Context getContext() {
        return _view.getContext();
    }

    /** Milliseconds per logic step. */
    public int getDeltaUpdate() {
        // The step length comes from the view's surface parameters, not from the process.
        return _view._viewSurfaceParams.getDeltaUpdate();
    }

    public void addTextureOwner(TextureOwner owner) {
        owners.add(owner);
    }

    /** The texture step: loads the owners that joined since the last step, or all of them. */
    public void initOwnerTextures(GL10 gl, boolean all) {
        // Example: with five owners and three loaded, a normal step loads owners 3 and 4, while
        // all reloads 0 to 4. An owner added during the loop is loaded too, since size() is read
        // each pass.
        for (int i = all ? 0 : ownersLoaded; i < owners.size(); i++) {
            owners.get(i).onInitTextures(gl);
        }
        // Set only after the loop, so if an owner throws, the count is unchanged and the next step
        // retries from the same point.
        ownersLoaded = owners.size();
    }

    /** Paints obj on the layer; an object already on that layer stays there once. */
    public void addCanvasObject(Elements obj, int layer) {
        ArrayList<Elements> objects = canvas.get(layer);
        // A layer gets its list the first time an object is put on it; layers are never removed.
        if (objects == null) {
            canvas.put(layer, objects = new ArrayList<>());
        }
        // Only this layer is checked; the same object may also sit on other layers.
        if (!objects.contains(obj)) {
            objects.add(obj);
        }
    }

    /** Takes obj off every layer. */
    public void removeCanvasObject(Elements obj) {
        for (ArrayList<Elements> objects : canvas.values()) {
            // Emptied layers stay in the map and are simply skipped when painting.
            objects.remove(obj);
        }
    }

    public void setPaintLayerRange(int firstLayer, int lastLayer) {
        // Layers outside the range keep their objects; a first above last makes subMap throw
        // IllegalArgumentException when painting.
        paintFirst = firstLayer;
        paintLast = lastLayer;
    }

    /** A colour painted over the whole screen behind every layer; 0 paints nothing. */
    public void setPaintFillColor(int argb) {
        paintFillColor = argb;
    }

    public void setGlClearColor(DrawCall.RGBA rgba) {
        glClearColor = rgba;
    }

    public DrawCall.RGBA getGlClearColor() {
        return glClearColor;
    }

    /**
     * Spawns a placement of obj and paints obj on the layer when it is on no layer yet.
     *
     * @return the placement index, or -1 when obj is full
     */
    public int spawnSpriteItem(Elements obj, float x, float y, float z, int layer) {
        // The canvas is updated before the spawn, so a spawn that returns -1 still leaves obj
        // painted.
        paintOnce(obj, layer);
        return obj.spawnPlacement(x, y, z);
    }

    /** Spawns count items through {@link Elements#spawnPlacements}, which a particle effect overrides. */
    public void spawnSpriteItems(Elements obj, float x, float y, float z, int layer, int count) {
        paintOnce(obj, layer);
        obj.spawnPlacements(x, y, z, count);
    }

    private void paintOnce(Elements obj, int layer) {
        // All layers are searched, so the layer argument counts only for an object on no layer
        // yet.
        for (ArrayList<Elements> objects : canvas.values()) {
            if (objects.contains(obj)) {
                return;
            }
        }
        addCanvasObject(obj, layer);
    }

    /**
     * Appends the frame's calls of the canvas: the fill colour, then layer by layer from the first
     * of the paint range, each layer's calls far z first. An object on several layers of the range
     * is asked once, at its lowest layer.
     *
     * @param steps logic steps run since the previous frame
     */
    public void paintCanvasObjects(ArrayList<DrawCall> frame, int steps) {
        // Only the alpha byte decides: 0x80000000 is drawn as a half-transparent black, while
        // 0x00FFFFFF draws nothing.
        if (Color.alpha(paintFillColor) != 0) {
            DrawCall fill = new DrawCall();
            fill.drawType = 2;
            fill.width = getScreenWidth();
            fill.height = getScreenHeight();
            fill.rbga = new DrawCall.RGBA(paintFillColor);
            frame.add(fill);
        }
        // Cleared each frame, so every object is asked once per frame.
        painted.clear();
        for (Map.Entry<Integer, ArrayList<Elements>> layer : canvas.subMap(paintFirst, true, paintLast, true).entrySet()) {
            // Where this layer's calls start, so the sort below reorders only within the layer and
            // lower layers stay underneath.
            int first = frame.size();
            for (Elements obj : layer.getValue()) {
                // add returns false for an object already asked at a lower layer of the range, so
                // it is skipped here.
                if (painted.add(obj)) {
                    obj.onFrame(frame, steps);
                }
            }
            // The sort works through a subList view, so it reorders frame itself; the fill call
            // lies before every layer's range and never moves.
            Collections.sort(frame.subList(first, frame.size()), DrawCall.FAR_FIRST);
        }
    }

    public int getScreenWidth() {
        // Read from the renderer on each call, not cached here.
        return _view._renderer.getWidth();
    }

    public int getScreenHeight() {
        return _view._renderer.getHeight();
    }

    // Lifecycle and start-up, in the order the renderer calls them.
    public void onSetScreenSize(int width, int height) {}
    public void onInitSplashObjects() {}
    public void onInitSplashTextures(GL10 gl) {}
    public void onPostInitSplashTextures() {}
    public void onInitObjects() {}
    public void onInitTextures(GL10 gl) {}
    public void onPostInitTextures() {}
    public void onPostInitObjects() {}

    /** Puts the objects on their paint layers; the process calls it itself, the renderer never does. */
    public void setCanvasObjectsToPaintLayer() {}

    // Each frame.
    public void onDeltaLogic(long deltaTime) {}
    public void onChangeTextures(GL10 gl) {}
    public void onPostChangeTextures() {}
    public void onDeltaDraw(long deltaTime) {}
    public void onPaintSplashScreen(Canvas canvas) {}
    public void onPaintScreen(Canvas canvas, int layer) {}
    public void onDrawObjectSetLayers(Canvas canvas, int id) {}
    public void onDrawObjectLayers(Canvas canvas, int id) {}
    public void onDrawObjectLayersItem(Canvas canvas, int id) {}
    public void onDrawObjectSetLayersItem(Canvas canvas, int id) {}
    public void onDrawCalls() {}

    /** The frame's own draw calls, drawn over the canvas objects; null draws none. */
    public ArrayList<DrawCall> onGetDrawCalls() {
        return null;
    }

    /** Called once the frame's calls are drawn. */
    public void onClearObjectDrawCalls() {}

    public float onSetZorder(int category) {
        return 0;
    }

    public float onGetZorder(int category) {
        return 0;
    }

    public void onSetCanvasLayerDefault(int id) {}

    public int onGetCanvasLayerDefault() {
        return 0;
    }

    public int onSpawnSpriteItem(float x, float y, float z, int index) {
        return 0;
    }

    public ArrayList<Integer> onSpawnSpriteItems(float x, float y, float z, int count) {
        return null;
    }

    public void onRemoveCanvasPlacementAll() {}
    public void onRemoveCanvasPlacement(int index) {}

    // Elements report here.
    public void onAnimationEventAnimation(Elements objElement, int index, int hashAnimPlaying) {}
    public void onSetDefaultSkin(int hash) {}

    public boolean onGetIsAnimationComplete(int id) {
        return false;
    }

    // Input, handed over on the render thread.
    public void setTouchEventCount(int touchCount) {}
    public void onTouchEventDown(int pointerId, int x, int y) {}
    public void onTouchEventMove(int pointerId, int x, int y) {}
    public void onTouchEventUp(int pointerId, int x, int y) {}
    public void onTouchEventSwipe(int xPixels, int yPixels, int timeInMillis) {}
    public void onControllerEventButton(int btnId, int action) {}
    public void onControllerEventJoyStick(float axisX, float axisY) {}

    /** @return true when the key was handled */
    public boolean onKeyEventDown(int keyCode, KeyEvent event) {
        return false;
    }

    // From the activity.
    public void onStart() {}
    public void onActivityPause() {}
    public void onActivityResume() {}
    public void onActivityDestroy() {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onAdEvent(int message) {}
    public void onMessageHandler(Message m) {}
    public void onUpdateLeaderNetworkStatus(boolean bSignedIn) {}

    public Dialog onCreateDialog(int id) {
        return null;
    }
}
