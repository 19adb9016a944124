/*
 * Draws many placements of one sprite and tests them for taps and collisions. Alongside the
 * placement data kept by Elements, three arrays of length maxItems hold per-placement extras:
 * whether to show the alternate region, a vertical draw offset and a vertical direction. onFrame
 * turns each visible placement into a DrawCall. The per-placement setters ignore indices that are
 * not placed, and onResetPlacement clears the extras so a reused slot starts at false, 0 and 0.
 */
package com.pribera.android.games.lib.elements;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import java.util.ArrayList;

/**
 * An Elements of one texture region, with an optional alternate region that single placements
 * can show instead. Its size is the region's.
 */
public class SpriteStatic extends Elements {

    /**
     * Both are new DrawCall objects built from the ones passed in, so setSize writes width and
     * height into this sprite's own texture object, not the caller's.
     */
    private DrawCall texture, altTexture;
    private final boolean[] drawAlt;
    private final float[] yposAdj;
    private final int[] directionY;
    private int magFilter;
    private boolean drawPause;

    /** @param texture the region to draw; altTexture may be null */
    public SpriteStatic(int maxItems, DrawCall texture, DrawCall altTexture, MainProcessAbstract owner) {
        super(maxItems, owner);
        drawAlt = new boolean[maxItems];
        yposAdj = new float[maxItems];
        directionY = new int[maxItems];
        assignTexture(texture, altTexture);
    }

    /** A sprite with no texture, of width x height px, drawn at the scale given. */
    public SpriteStatic(int maxItems, int width, int height, MainProcessAbstract owner, float scale) {
        // The blank DrawCall gets its size only from the setSize call below; assignTexture first
        // reads whatever width and height a new DrawCall holds.
        this(maxItems, new DrawCall(), null, owner);
        setSize(width, height, 0);
        setScaleDrawAll(scale);
    }

    /** Swaps the regions; the size follows the new region. */
    public void assignTexture(DrawCall texture, DrawCall altTexture) {
        this.texture = new DrawCall(texture);
        this.altTexture = altTexture != null ? new DrawCall(altTexture) : null;
        _width = texture.width;
        _height = texture.height;
    }

    /** Sets the size at scale 1; the third argument is not used. */
    public void setSize(int width, int height, int unused) {
        texture.width = _width = width;
        texture.height = _height = height;
    }

    public int getHeightNoScaling() {
        return _height;
    }

    /** GL_TEXTURE_MAG_FILTER for drawing this sprite, e.g. GL_NEAREST. */
    public void setGlTexParameterMag(int filter) {
        magFilter = filter;
    }

    /** While paused the sprite is not drawn; its placements stay. */
    public void setDrawPause(boolean pause) {
        drawPause = pause;
    }

    @Override
    protected void onResetPlacement(int i) {
        drawAlt[i] = false;
        yposAdj[i] = 0;
        directionY[i] = 0;
    }

    @Override
    public void onFrame(ArrayList<DrawCall> calls, int steps) {
        // The base frame work runs before the pause check, so the placements keep being updated
        // while drawing is paused.
        super.onFrame(calls, steps);
        if (drawPause) {
            return;
        }
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            if (getVisible(i)) {
                // The alternate region is used only when it is both requested and present; drawAlt
                // true with a null altTexture falls back to the main region.
                DrawCall call = placeRegion(drawAlt[i] && altTexture != null ? altTexture : texture, i);
                // The offset is added to the DrawCall after placement, so getYpos(i) never
                // includes it; with Ypos 100 and adj -8 the sprite is drawn at 92.
                call.Ypos += yposAdj[i];
                call.magFilter = magFilter;
                calls.add(call);
            }
        }
    }

    public void setdrawMirrorSprite(int i, boolean mirror) {
        setMirror(i, mirror);
    }

    public boolean drawMirrored(int i) {
        return IsDrawMirror(i);
    }

    /** Placement i shows the alternate region, when there is one. */
    public void setdrawAltSprite(int i, boolean alt) {
        if (isPlaced(i)) {
            drawAlt[i] = alt;
        }
    }

    public boolean getdrawAltSprite(int i) {
        // An unplaced index reads as false rather than a value left over in the array.
        return isPlaced(i) && drawAlt[i];
    }

    /** A vertical offset added where placement i is drawn; getYpos leaves it out. */
    public void setYposAdj(int i, float adj) {
        if (isPlaced(i)) {
            yposAdj[i] = adj;
        }
    }

    public float getYposAdj(int i) {
        return isPlaced(i) ? yposAdj[i] : 0;
    }

    /** 0 none, 1 up, 2 down. */
    public void setDirectionY(int i, int d) {
        if (isPlaced(i)) {
            directionY[i] = d;
        }
    }

    public int getDirectionY(int i) {
        return isPlaced(i) ? directionY[i] : 0;
    }

    /** True when x, y lies on a visible placement. */
    public boolean Tapped(int x, int y) {
        // Returns at the first visible placement hit; placements that are not visible never count.
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            if (getVisible(i) && isTapPoint(i, x, y)) {
                return true;
            }
        }
        return false;
    }

    /** Placement i's box where it is drawn, grown by dWidth and dHeight about its centre. */
    public Collider getColliderBox(int i, float dWidth, float dHeight) {
        // The Y includes yposAdj so the box matches where the sprite is drawn rather than its
        // stored position.
        Collider box = new Collider(getXpos(i), getYpos(i) + getYposAdj(i), getWidth(i), getHeight(i));
        box.adjustWidth(dWidth);
        box.adjustHeight(dHeight);
        return box;
    }

    /** True when c overlaps a visible placement, whose index goes into c.collidedItem. */
    public boolean colliderCollisionAll(Collider c) {
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            if (getVisible(i) && Collider.collisionCheckBox(c, getColliderBox(i, 0, 0))) {
                // Only the lowest-index overlapping placement is reported; later overlaps are not
                // checked.
                c.collidedItem = i;
                return true;
            }
        }
        return false;
    }
}
