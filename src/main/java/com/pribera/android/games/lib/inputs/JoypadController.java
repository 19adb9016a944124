/*
 * Turns touches into a two-axis stick. The touch handlers feed pointer positions in, and moveKnob
 * stores the knob's offset from the ring's centre in knobX and knobY, clamped to the travel
 * radius. placeKnob turns that offset into the knob sprite's position, so it runs whenever either
 * the ring or the offset moves. The axis getters divide the same offset by the radius. onFrame
 * emits the ring's call and then the knob's, so the knob follows the ring in the list.
 */
package com.pribera.android.games.lib.inputs;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.Elements;
import com.pribera.android.games.lib.elements.SpriteStatic;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import java.util.ArrayList;

/**
 * The on-screen stick: an outer ring (placement 0) and an inner knob. A press on the ring lets
 * that pointer hold the knob, which follows its drags up to the travel radius from the ring's
 * centre; its release (or the last finger's) lets the knob spring back. The axes read the knob's
 * offset over the travel radius, -1 to 1, negative to the left and up.
 *
 * <p>The knob keeps the id of the last pointer that pressed it as its dynamic value
 * HASH_CODE_MISC.
 */
public class JoypadController extends Elements {

    /**
     * A copy, so the caller's DrawCall is never changed here.
     */
    private final DrawCall outer;
    private final SpriteStatic inner;
    /**
     * knobX and knobY are the knob's offset in px from the ring's centre; radius starts at half
     * the ring's width.
     */
    private float radius, knobX, knobY;
    /**
     * held means a pointer owns the knob; released stays true after a release until the motion is
     * stopped.
     */
    private boolean held, released;

    public JoypadController(DrawCall outer, DrawCall inner, MainProcessAbstract owner) {
        super(1, owner);
        this.outer = new DrawCall(outer);
        _width = outer.width;
        _height = outer.height;
        // For example, a 200 px wide ring lets the knob travel 100 px until setPosition gives
        // another radius.
        radius = _width / 2f;
        this.inner = new SpriteStatic(1, inner, null, null);
        spawnPlacement(0, 0, 0);
        this.inner.spawnPlacement(0, 0, 0);
        // The offsets are still 0, so the knob starts centred on the ring.
        placeKnob();
    }

    /**
     * Places the ring's top-left corner at x, y.
     *
     * @param radius how far the knob travels from the centre
     */
    public void setPosition(float x, float y, float z, float radius) {
        this.radius = radius;
        setZpos(0, z);
        // The knob's z is a little smaller, so it counts as nearer and is drawn over the ring.
        inner.setZpos(0, z - .001f);
        setXpos(0, x);
        // setPositionY also re-places the knob, which is why x is set before it.
        setPositionY(y);
    }

    public void setPositionX(float x) {
        setXpos(0, x);
        placeKnob();
    }

    public void setPositionY(float y) {
        setYpos(0, y);
        placeKnob();
    }

    /** Takes the pointer when x, y lies on the ring and no pointer holds the knob. */
    public boolean joypadPressed(int pointerId, int x, int y) {
        // Only one pointer holds the knob at a time; a second finger on the ring is refused.
        if (held || !isTapPoint(0, x, y)) {
            return false;
        }
        held = true;
        released = false;
        // The owning pointer's id is kept on the knob and checked on every drag and release.
        inner.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, pointerId);
        // The knob jumps straight to the press point instead of starting centred.
        moveKnob(x, y);
        return true;
    }

    /**
     * Moves the knob when the pointer holds it.
     *
     * @return true when the pointer holds the knob, or when no pointer does and x, y lies on the ring
     */
    public boolean joypadDragged(int pointerId, int x, int y) {
        if (!held) {
            // A drag never takes a free knob; it only reports whether it lies on the ring.
            return isTapPoint(0, x, y);
        }
        // Drags of other fingers do not move a held knob.
        if (pointerId != getInnerDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0)) {
            return false;
        }
        moveKnob(x, y);
        return true;
    }

    /** @return true when this release let the knob go: its pointer lifted, or no finger is left */
    public boolean joypadReleased(int pointerId, int x, int y, int touchCount) {
        // With pointer 1 holding the knob, pointer 2 lifting with touchCount 1 is ignored, but
        // pointer 2 lifting with touchCount 0 lets the knob go.
        if (!held || (pointerId != getInnerDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0) && touchCount > 0)) {
            return false;
        }
        joypadStop();
        // Set after joypadStop, which clears it.
        released = true;
        return true;
    }

    /** Lets the knob go and centres it; the motion the knob drove counts as stopped. */
    public void joypadStop() {
        held = false;
        released = false;
        knobX = knobY = 0;
        placeKnob();
    }

    /**
     * True from a release that let the knob go until joypadStop or the next press: the motion
     * the knob drove is still to be stopped. A knob never pressed (a controller's stick steering)
     * is not stopped.
     */
    public boolean isJoypadStopped() {
        return released;
    }

    /** The knob's x offset over the travel radius, 0 below deadZone. */
    public float getJoypadAxisValueX(float deadZone) {
        return axis(knobX, deadZone);
    }

    public float getJoypadAxisValueY(float deadZone) {
        return axis(knobY, deadZone);
    }

    private float axis(float offset, float deadZone) {
        // With radius 100, an offset of 40 and deadZone 0.2 give 0.4, while an offset of 10 gives
        // 0.1 and so 0. The clamp holds the value within -1 to 1 after a smaller radius is set.
        float value = Math.max(-1, Math.min(1, offset / radius));
        return Math.abs(value) < deadZone ? 0 : value;
    }

    /** The knob to x, y, kept within the travel radius. */
    private void moveKnob(float x, float y) {
        knobX = x - getJoyCenterX();
        // The ring's vertical centre is computed here the same way getJoyCenterX computes the
        // horizontal one.
        knobY = y - (getYpos(0) + _height / 2f);
        float distance = (float) Math.hypot(knobX, knobY);
        // With radius 100 and an offset of (120, 160), the distance is 200, so both values are
        // halved to (60, 80) and the direction is kept.
        if (distance > radius) {
            knobX *= radius / distance;
            knobY *= radius / distance;
        }
        placeKnob();
    }

    private void placeKnob() {
        // The knob's top-left is its centre minus half its width; that half width serves for both
        // axes.
        inner.setXpos(0, getJoyCenterX() + knobX - getJoyInnerRadius());
        inner.setYpos(0, getYpos(0) + _height / 2f + knobY - getJoyInnerRadius());
    }

    @Override
    public void onFrame(ArrayList<DrawCall> calls, int steps) {
        super.onFrame(calls, steps);
        // The ring's call is added before the knob's.
        calls.add(placeRegion(outer, 0));
        inner.onFrame(calls, steps);
    }

    public float getOutterXpos() {
        return getXpos(0);
    }

    public float getOutterYpos() {
        return getYpos(0);
    }

    public int getOutterWidth() {
        return _width;
    }

    public int getOutterHeight() {
        return _height;
    }

    public float getJoyCenterX() {
        return getXpos(0) + _width / 2f;
    }

    public float getInnerXpos() {
        return inner.getXpos(0);
    }

    public float getInnerYpos() {
        return inner.getYpos(0);
    }

    public int getInnerWidth() {
        return inner.getWidth();
    }

    public float getJoyInnerRadius() {
        return inner.getWidth() / 2f;
    }

    public int getInnerDynamicValueInt(int key, int i) {
        return inner.getDynamicValueInt(key, i);
    }
}
