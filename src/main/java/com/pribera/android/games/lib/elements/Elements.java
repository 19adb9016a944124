/*
 * Keeps each placement's state in parallel arrays indexed by slot, with placed[] marking the live
 * slots and itemsCount bounding every loop at the highest live slot + 1. spawnPlacement and
 * removePlacement are the only writers of placed[] and itemsCount. Every per-index getter and
 * setter goes through isPlaced, and a DynamicValueStorage holds per-slot key values that are reset
 * on spawn and on removal. onFrame ages dead placements and may remove them mid-loop; drawLayers
 * reuses it with zero steps to draw in software.
 */
package com.pribera.android.games.lib.elements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * One graphic and a fixed pool of placements, its on-screen instances. Every canvas object
 * extends it.
 *
 * <p>The pool: {@link #spawnPlacement} takes the lowest free slot and returns its index (-1 when
 * full); indexes never move, a removed slot is reused by a later spawn, and every per-index
 * member takes any index: a free or out-of-range one reads as absent (position 0, hidden, dead,
 * default values) and ignores writes. A placement is dead when its hit counter is above the
 * hit-counter maximum; a dead placement is removed after deadCounterMax logic steps (-1: never).
 *
 * <p>The canvas protocol: each frame the renderer calls {@link #onFrame} once for each object on
 * a painted layer. A subclass overrides it, calls super.onFrame (which advances the dead counters
 * and the auto z-order) and appends a DrawCall for each visible placement, most simply with
 * {@link #placeRegion}. Its own per-step state (animations, particles) advances there by the
 * steps given.
 *
 * <p>An Elements built with its owner process joins the owner's texture registry, so its
 * onInitTextures runs in the texture step; one built without owns no texture.
 */
public abstract class Elements implements MainProcessAbstract.TextureOwner {

    /**
     * Null when built without an owner; onSetZorder and auto z-order read its screen height, so
     * they need one.
     */
    protected final MainProcessAbstract _owner;
    /** The graphic's size in px at scale 1. */
    protected int _width, _height;

    /**
     * Each array is sized once to maxItems, and all of them share the slot index.
     */
    private final boolean[] placed, visible, mirror;
    private final float[] xpos, ypos, zpos, scale, speed, hitCounter;
    private final int[] deadCounter, pointValue, directionX;
    private final DynamicValueStorage values;
    private final Paint canvasPaint = new Paint();
    private final int maxItems;
    /**
     * Highest placed slot + 1: spawn raises it, and remove lowers it past trailing free slots.
     */
    private int itemsCount;
    /**
     * deadCounterMax -1 turns off timed removal; with hitCounterMax 0, any positive hit count is
     * dead.
     */
    private float scaleAll = 1f, defaultSpeed, hitCounterMax, deadCounterMax = -1;
    private boolean autoZorder;

    protected Elements(int maxItems) {
        this(maxItems, null);
    }

    protected Elements(int maxItems, MainProcessAbstract owner) {
        _owner = owner;
        this.maxItems = maxItems;
        placed = new boolean[maxItems];
        visible = new boolean[maxItems];
        mirror = new boolean[maxItems];
        xpos = new float[maxItems];
        ypos = new float[maxItems];
        zpos = new float[maxItems];
        scale = new float[maxItems];
        speed = new float[maxItems];
        hitCounter = new float[maxItems];
        deadCounter = new int[maxItems];
        pointValue = new int[maxItems];
        directionX = new int[maxItems];
        values = new DynamicValueStorage(maxItems);
        if (owner != null) {
            owner.addTextureOwner(this);
        }
    }

    /** Loads this object's own textures; the base has none. */
    @Override
    public void onInitTextures(GL10 gl) {
    }

    /**
     * The canvas protocol (see the class comment).
     *
     * @param calls the frame's list, to append to
     * @param steps logic steps (of the owner's DELTA_UPDATE ms) run since the previous frame
     */
    public void onFrame(ArrayList<DrawCall> calls, int steps) {
        for (int i = 0; i < itemsCount; i++) {
            if (!placed[i]) {
                continue;
            }
            // The counter advances by steps, not frames, so the delay is in logic time, e.g.
            // deadCounterMax 30 at 3 steps per frame removes the placement on the eleventh frame
            // after it died.
            if (deadCounterMax >= 0 && getIsDead(i)) {
                deadCounter[i] += steps;
                if (deadCounter[i] > deadCounterMax) {
                    // Removal shrinks itemsCount only past trailing free slots, so no placed slot
                    // after i is skipped.
                    removePlacement(i);
                    continue;
                }
            }
            if (autoZorder) {
                onSetZorder(i);
            }
        }
    }

    /** A copy of the region placed on placement i: its position, scaled size and mirroring. */
    protected DrawCall placeRegion(DrawCall region, int i) {
        DrawCall call = new DrawCall(region);
        call.Xpos = xpos[i];
        call.Ypos = ypos[i];
        call.Zpos = zpos[i];
        // The size comes from the region, not _width and _height, scaled per placement; the int
        // cast truncates, e.g. 33 px at 0.5 gives 16.
        call.width = (int) (region.width * scale[i]);
        call.height = (int) (region.height * scale[i]);
        if (mirror[i]) {
            // Swapping the u coordinates flips the image within the same rectangle.
            call.u0 = region.u1;
            call.u1 = region.u0;
        }
        return call;
    }

    /** Draws the visible placements' regions onto a canvas in software. */
    public void drawLayers(Canvas canvas) {
        ArrayList<DrawCall> calls = new ArrayList<>();
        // With zero steps the dead counters do not advance, so software drawing never ages or
        // removes placements; auto z-order still applies.
        onFrame(calls, 0);
        for (DrawCall call : calls) {
            // Only calls that carry a bitmap are drawn, so text calls are skipped here.
            if (call.bitmap != null) {
                int w = call.bitmap.getWidth(), h = call.bitmap.getHeight();
                // min and max of u keep the source rect's left below its right.
                Rect source = new Rect((int) (Math.min(call.u0, call.u1) * w), (int) (call.v0 * h),
                        (int) (Math.max(call.u0, call.u1) * w), (int) (call.v1 * h));
                canvas.drawBitmap(call.bitmap, source, new RectF(call.Xpos, call.Ypos, call.Xpos + call.width, call.Ypos + call.height), canvasPaint);
            }
        }
    }

    /** Smooths the bitmaps drawLayers scales. */
    public void setFilterBitmap(boolean filter) {
        canvasPaint.setFilterBitmap(filter);
    }

    protected boolean isPlaced(int i) {
        return i >= 0 && i < maxItems && placed[i];
    }

    /**
     * Takes the lowest free slot at x, y (px, the top-left corner) and depth z (smaller is
     * nearer): visible, at the current scale and default speed, everything else cleared.
     *
     * @return the index, or -1 when every slot is taken
     */
    public int spawnPlacement(float x, float y, float z) {
        // Scanning from 0 makes the lowest free slot win and keeps live placements packed toward
        // the front.
        for (int i = 0; i < maxItems; i++) {
            if (!placed[i]) {
                placed[i] = true;
                visible[i] = true;
                mirror[i] = false;
                xpos[i] = x;
                ypos[i] = y;
                zpos[i] = z;
                scale[i] = scaleAll;
                speed[i] = defaultSpeed;
                hitCounter[i] = 0;
                deadCounter[i] = 0;
                pointValue[i] = 0;
                directionX[i] = 0;
                // values.reset and onResetPlacement run after the base fields are set, so the
                // subclass hook sees a fully placed slot.
                values.reset(i);
                onResetPlacement(i);
                // max keeps itemsCount when a hole below it is filled, e.g. with slots 0 and 2
                // live, spawning into 1 leaves it at 3.
                itemsCount = Math.max(itemsCount, i + 1);
                return i;
            }
        }
        return -1;
    }

    /** Spawns count placements at the point; a particle effect overrides it to emit particles. */
    public void spawnPlacements(float x, float y, float z, int count) {
        for (int i = 0; i < count; i++) {
            spawnPlacement(x, y, z);
        }
    }

    /** Clears a subclass's own per-placement state when slot i is spawned. */
    protected void onResetPlacement(int i) {
    }

    public void removePlacement(int i) {
        if (!isPlaced(i)) {
            return;
        }
        placed[i] = false;
        // Reads already go through isPlaced; the other arrays keep their old data until the next
        // spawn overwrites it.
        visible[i] = false;
        values.reset(i);
        // Trims trailing free slots, e.g. with 0, 1 and 4 live, removing 4 drops itemsCount from 5
        // to 2.
        while (itemsCount > 0 && !placed[itemsCount - 1]) {
            itemsCount--;
        }
    }

    public void removePlacementAll() {
        for (int i = 0; i < itemsCount; i++) {
            removePlacement(i);
        }
    }

    public void removeDeadPlacements() {
        for (int i = 0; i < itemsCount; i++) {
            // getIsDead is also true for free slots, which removePlacement ignores.
            if (getIsDead(i)) {
                removePlacement(i);
            }
        }
    }

    /** The highest placed index + 1, so that a loop to it visits every placement. */
    public int getCurrentItemsCount() {
        return itemsCount;
    }

    public int getLiveItemsCount() {
        int count = 0;
        for (int i = 0; i < itemsCount; i++) {
            if (placed[i] && !getIsDead(i)) {
                count++;
            }
        }
        return count;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public float getXpos(int i) {
        return isPlaced(i) ? xpos[i] : 0;
    }

    public void setXpos(int i, float x) {
        if (isPlaced(i)) {
            xpos[i] = x;
        }
    }

    public float getYpos(int i) {
        return isPlaced(i) ? ypos[i] : 0;
    }

    public void setYpos(int i, float y) {
        if (isPlaced(i)) {
            ypos[i] = y;
        }
    }

    public float getZpos(int i) {
        return isPlaced(i) ? zpos[i] : 0;
    }

    public void setZpos(int i, float z) {
        if (isPlaced(i)) {
            zpos[i] = z;
        }
    }

    /** Sets z from the placement's bottom edge: 1 at the top of the screen, 0 at the bottom. */
    public float onSetZorder(int i) {
        // Example: on an 800 px screen, a 100 px tall placement at y 500 gets z 1 - 600/800 =
        // 0.25, so placements lower on screen are nearer.
        setZpos(i, 1 - (getYpos(i) + getHeight(i)) / _owner.getScreenHeight());
        return getZpos(i);
    }

    /** With auto z-order on, each frame sets every placement's z as onSetZorder does. */
    public void setAutoZorder(boolean auto) {
        autoZorder = auto;
    }

    /** The size at the scale set for all. */
    public int getWidth() {
        return (int) (_width * scaleAll);
    }

    public int getHeight() {
        return (int) (_height * scaleAll);
    }

    /** The size of placement i at its own scale. */
    public int getWidth(int i) {
        return isPlaced(i) ? (int) (_width * scale[i]) : 0;
    }

    public int getHeight(int i) {
        return isPlaced(i) ? (int) (_height * scale[i]) : 0;
    }

    /** The scale of every placement and of those spawned later. */
    public void setScaleDrawAll(float s) {
        scaleAll = s;
        // Only slots below itemsCount are rescaled; higher slots take scaleAll when they are
        // spawned.
        for (int i = 0; i < itemsCount; i++) {
            scale[i] = s;
        }
    }

    public void setScaleDrawItem(int i, float s) {
        if (isPlaced(i)) {
            scale[i] = s;
        }
    }

    public float getScaleDraw(int i) {
        return isPlaced(i) ? scale[i] : 0;
    }

    public boolean getVisible(int i) {
        return isPlaced(i) && visible[i];
    }

    /** A hidden placement keeps its slot and state, and is neither drawn nor collided with. */
    public void setVisible(int i, boolean v) {
        if (isPlaced(i)) {
            visible[i] = v;
        }
    }

    /** True when x, y lies on placement i, shown or hidden. */
    public boolean isTapPoint(int i, float x, float y) {
        // Edges count as inside here, unlike the Collider tests.
        return isPlaced(i) && x >= xpos[i] && x <= xpos[i] + getWidth(i) && y >= ypos[i] && y <= ypos[i] + getHeight(i);
    }

    public boolean IsDrawMirror(int i) {
        return isPlaced(i) && mirror[i];
    }

    /** Draws placement i flipped horizontally. */
    protected void setMirror(int i, boolean m) {
        if (isPlaced(i)) {
            mirror[i] = m;
        }
    }

    public int getDynamicValueInt(int key, int i) {
        return values.get(key, i);
    }

    public boolean getDynamicValueBool(int key, int i) {
        return values.get(key, i) != 0;
    }

    public void setDynamicValue(int key, int i, int value) {
        if (isPlaced(i)) {
            values.set(key, i, value);
        }
    }

    public void setDynamicValue(int key, int i, boolean value) {
        // true is stored as 1 and false as 0, matching getDynamicValueBool's != 0.
        setDynamicValue(key, i, value ? 1 : 0);
    }

    /** The value that key reads as on a placement until it is set. */
    public void setDynamicDefaultValue(int key, int value) {
        values.setDefault(key, value);
    }

    public int getPointValue(int i) {
        return isPlaced(i) ? pointValue[i] : 0;
    }

    public void setPointValue(int i, int v) {
        if (isPlaced(i)) {
            pointValue[i] = v;
        }
    }

    /** Speeds and directions are stored for the game, which moves the placements itself. */
    public float getSpeed(int i) {
        return isPlaced(i) ? speed[i] : 0;
    }

    public void setSpeed(int i, float v) {
        if (isPlaced(i)) {
            speed[i] = v;
        }
    }

    public void setDefaultSpeed(float v) {
        defaultSpeed = v;
    }

    /** 0 none, 1 left, 2 right. */
    public int getDirectionX(int i) {
        return isPlaced(i) ? directionX[i] : 0;
    }

    public void setDirectionX(int i, int d) {
        if (isPlaced(i)) {
            directionX[i] = d;
        }
    }

    public float getHitCounter(int i) {
        return isPlaced(i) ? hitCounter[i] : 0;
    }

    public void setHitCounter(int i, float v) {
        if (isPlaced(i)) {
            hitCounter[i] = v;
        }
    }

    public void tickHitCounter(int i, float d) {
        // Goes through setHitCounter, so ticking a free slot does nothing.
        setHitCounter(i, getHitCounter(i) + d);
    }

    public void resetHitCounter() {
        for (int i = 0; i < itemsCount; i++) {
            hitCounter[i] = 0;
        }
    }

    public float getHitCounterMax() {
        return hitCounterMax;
    }

    public void setHitCounterMax(float max) {
        hitCounterMax = max;
    }

    /** Logic steps a dead placement stays before it is removed; -1 keeps it. */
    public void setDeadCounterMax(float max) {
        deadCounterMax = max;
    }

    public void resetDeadCounter() {
        for (int i = 0; i < itemsCount; i++) {
            deadCounter[i] = 0;
        }
    }

    /** True when the hit counter is above its maximum, and for a free slot. */
    public boolean getIsDead(int i) {
        // Strictly greater, so a counter equal to the maximum is still alive, e.g. with max 3 and
        // hits of 1 the fourth hit kills.
        return !isPlaced(i) || hitCounter[i] > hitCounterMax;
    }

    /**
     * An axis-aligned box in screen px (y down). The collision tests take edges that only touch
     * as apart.
     */
    public static class Collider {

        public float x, y, width, height, centerX;
        /** The placement a collision test found, -1 for none. */
        public int collidedItem = -1;
        /** A placement the collision tests pass over, -1 for none. */
        public int excludeItemNum = -1;
        public boolean offScreenCollisions;

        public Collider(float x, float y, float width, float height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            // adjustWidth grows about the centre, so centerX stays valid; assigning x or width
            // directly does not update it.
            centerX = x + width / 2;
        }

        /** Grows the width by d about the same centre. */
        public void adjustWidth(float d) {
            // Example: x 10, width 20 and d 6 give x 7 and width 26, keeping the centre at 20.
            x -= d / 2;
            width += d;
        }

        public void adjustHeight(float d) {
            y -= d / 2;
            height += d;
        }

        /** Lets the collision tests take placements outside the screen. */
        public void allowOffScreenCollisions() {
            offScreenCollisions = true;
        }

        public static boolean collisionCheckAxisX(Collider a, Collider b) {
            // Strict comparisons: boxes spanning 0..10 and 10..20 share an edge and do not
            // collide.
            return a.x < b.x + b.width && b.x < a.x + a.width;
        }

        public static boolean collisionCheckAxisY(Collider a, Collider b) {
            return a.y < b.y + b.height && b.y < a.y + a.height;
        }

        public static boolean collisionCheckBox(Collider a, Collider b) {
            return collisionCheckAxisX(a, b) && collisionCheckAxisY(a, b);
        }
    }
}
