/*
 * Animates pooled placements by stepping through frame lists. Frames come either from an atlas,
 * grouped by region name into named sets, or from single drawables, each with its own texture id,
 * that together form the set named by the empty string. Each placement keeps its own set, frame,
 * frame range, frame length and elapsed time. onFrame first advances these by the steps run and
 * then draws each visible placement's current frame. In just-in-time mode, onChangeTextures
 * decodes and uploads only the single drawables that placements show or are about to show, and
 * frees the others.
 */
package com.pribera.android.games.lib.elements;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.misc.RendererGLSV;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import java.util.ArrayList;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * An Elements animated by frame sets. The frames come from an XML atlas, where the regions
 * {@code <set>_<n>} form the set {@code <set>} in order of n (sets numbered from 1 in the order
 * they first appear), or from single drawables, which together form set 1. Each placement plays
 * its own set; an animation that does not loop ends on its last frame and the placement is then
 * dead. The size of a placement is its current frame's.
 */
public class SpriteAnimatedPhysics extends Elements {

    private final ArrayList<String> setNames = new ArrayList<>();
    /**
     * Parallel to setNames: sets.get(k) holds the frames of the set named setNames.get(k), in the
     * order they were added.
     */
    private final ArrayList<ArrayList<DrawCall>> sets = new ArrayList<>();
    /** The single drawables' frames and their resources. */
    private final ArrayList<DrawCall> singles = new ArrayList<>();
    /**
     * Parallel to singles, so a freed bitmap can be decoded again from its resource.
     */
    private final ArrayList<Integer> singleRes = new ArrayList<>();
    /**
     * Per-placement playback; lastFrame -1 means up to the set's last frame, and frameTime is the
     * ms spent on the current frame.
     */
    private final int[] set, frame, firstFrame, lastFrame, frameDelta, frameTime;
    private final boolean[] ended;
    /**
     * loop is one switch for every placement, not a per-placement setting.
     */
    private boolean loop = true, jit;
    private int deltaDefault = 100;

    public SpriteAnimatedPhysics(int maxItems, MainProcessAbstract owner) {
        super(maxItems, owner);
        set = new int[maxItems];
        frame = new int[maxItems];
        firstFrame = new int[maxItems];
        lastFrame = new int[maxItems];
        frameDelta = new int[maxItems];
        frameTime = new int[maxItems];
        ended = new boolean[maxItems];
    }

    /** Adds the atlas's frame sets; the atlas joins the owner's texture step itself. */
    public void addAnimationSpriteAliveXmlAtlas(int drawableRes, int rawXmlRes, Bitmap unused, float scale) {
        SpriteTextureManager atlas = new SpriteTextureManager(_owner.getContext(), _owner);
        atlas.addTextureXmlAtlas(drawableRes, rawXmlRes, scale);
        for (Map.Entry<String, DrawCall> region : atlas.getRegions().entrySet()) {
            // Strips a trailing underscore and digits, so run_1 and run_2 join set "run"; a region
            // name without that suffix is a set of its own.
            addFrame(region.getKey().replaceFirst("_\\d+$", ""), region.getValue());
        }
    }

    /** Appends a whole drawable to set 1, scaled; the two offsets are not used. */
    public void addAnimationSpriteAlive(int drawableRes, float xOffset, float yOffset, float scale) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With jit on, the options ask BitmapFactory for the bounds only, so outWidth and
        // outHeight give the size while the pixels wait for onChangeTextures.
        bounds.inJustDecodeBounds = jit;
        DrawCall single = new DrawCall();
        single.bitmap = SpriteTextureManager.decodeBitmap(resources(), drawableRes, bounds);
        single.textureId = RendererGLSV.newTextureId();
        // A 200 px wide drawable at scale 0.5 gives a frame 100 px wide.
        single.width = Math.round(bounds.outWidth * scale);
        single.height = Math.round(bounds.outHeight * scale);
        singles.add(single);
        singleRes.add(drawableRes);
        // All singles go to one set in order, so a frame index in that set equals the index in
        // singles; onChangeTextures relies on this.
        addFrame("", single);
    }

    private Resources resources() {
        return _owner.getContext().getResources();
    }

    private void addFrame(String setName, DrawCall region) {
        int index = setNames.indexOf(setName);
        if (index < 0) {
            index = setNames.size();
            setNames.add(setName);
            sets.add(new ArrayList<DrawCall>());
        }
        sets.get(index).add(region);
        // Only the very first frame added fixes the element's default size.
        if (sets.size() == 1 && sets.get(0).size() == 1) {
            _width = region.width;
            _height = region.height;
        }
    }

    /** With just-in-time loading the single drawables are decoded and uploaded only while shown. */
    public void setJitImageLoading(boolean jit) {
        this.jit = jit;
    }

    public void setAnimationAliveLoop(boolean loop) {
        this.loop = loop;
    }

    /** Milliseconds per frame unless a placement's set says otherwise. */
    public void setAnimationDeltaDefault(int ms) {
        deltaDefault = ms;
    }

    @Override
    public void onInitTextures(GL10 gl) {
        for (DrawCall single : singles) {
            if (single.bitmap != null) {
                RendererGLSV.loadTexture(single.textureId, single.bitmap);
            }
        }
    }

    /** Just in time: loads the frame each placement shows and its next, and frees the others. */
    public void onChangeTextures(GL10 gl) {
        if (!jit) {
            return;
        }
        boolean[] needed = new boolean[singles.size()];
        int singlesSet = setNames.indexOf("");
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            if (isPlaced(i) && set[i] == singlesSet) {
                needed[frame[i]] = true;
                // Also keeps the following frame loaded so it is ready before it shows; on the
                // last frame, min keeps the index in range and marks that frame again.
                needed[Math.min(frame[i] + 1, needed.length - 1)] = true;
            }
        }
        for (int k = 0; k < needed.length; k++) {
            DrawCall single = singles.get(k);
            // Loads the frames that just became needed; a frame freed earlier reloads under its
            // same texture id.
            if (needed[k] && single.bitmap == null) {
                single.bitmap = SpriteTextureManager.decodeBitmap(resources(), singleRes.get(k), new BitmapFactory.Options());
                RendererGLSV.loadTexture(single.textureId, single.bitmap);
            } else if (!needed[k] && single.bitmap != null) {
                RendererGLSV.deleteTexture(single.textureId);
                single.bitmap.recycle();
                single.bitmap = null;
            }
        }
    }

    /** The first frame of the named set, at the atlas scale; an unknown name gives an empty one. */
    public DrawCall getTextureAliveInfoBySetName(String setName) {
        int index = setNames.indexOf(setName);
        // An index of -1 means no set has that name.
        return index < 0 ? new DrawCall() : new DrawCall(sets.get(index).get(0));
    }

    @Override
    protected void onResetPlacement(int i) {
        // A fresh placement plays set 0 whole, from frame 0, at the default rate.
        startSet(i, 0, 0, -1, deltaDefault);
    }

    private void startSet(int i, int setIndex, int first, int last, int delta) {
        set[i] = setIndex;
        frame[i] = first;
        firstFrame[i] = first;
        lastFrame[i] = last;
        frameDelta[i] = delta;
        // Clearing ended lets a restart revive a placement whose non-looping animation had
        // finished.
        frameTime[i] = 0;
        ended[i] = false;
    }

    /** Placement i plays the named set from its start. */
    public void setCurrentSetnameToDrawAlive(int i, String setName, boolean unused) {
        int index = setNames.indexOf(setName);
        if (isPlaced(i) && index >= 0) {
            startSet(i, index, 0, -1, deltaDefault);
        }
    }

    /**
     * Placement i plays set number setNumber (from 1; a number past the last set plays the last)
     * from frame first to frame last, delta ms per frame; -1 takes the default (the whole set).
     */
    public void setCurrentAnimationSetAlive(int i, int setNumber, int delta, int first, int last, boolean unused) {
        if (isPlaced(i) && !sets.isEmpty()) {
            // Clamps the 1-based number: 0 or less gives set 0, and 5 with three sets gives set
            // index 2. A negative first becomes 0.
            startSet(i, Math.max(0, Math.min(setNumber, sets.size()) - 1), Math.max(first, 0), last,
                    delta > 0 ? delta : deltaDefault);
        }
    }

    public void setCurrentAnimationFrameAlive(int i, int frameIndex) {
        if (isPlaced(i) && frameIndex < sets.get(set[i]).size()) {
            // frameTime is left alone, so the next advance continues the partly elapsed time of
            // the frame it replaced.
            frame[i] = frameIndex;
        }
    }

    /** Dead also once a non-looping animation has ended. */
    @Override
    public boolean getIsDead(int i) {
        return super.getIsDead(i) || ended[i];
    }

    @Override
    public int getWidth(int i) {
        return isPlaced(i) ? (int) (current(i).width * getScaleDraw(i)) : 0;
    }

    @Override
    public int getHeight(int i) {
        return isPlaced(i) ? (int) (current(i).height * getScaleDraw(i)) : 0;
    }

    private DrawCall current(int i) {
        return sets.get(set[i]).get(frame[i]);
    }

    @Override
    public void onFrame(ArrayList<DrawCall> calls, int steps) {
        // The total ms of all logic steps run since the last frame.
        int elapsed = steps * _owner.getDeltaUpdate();
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            if (isPlaced(i) && !ended[i]) {
                // Ended placements stay frozen on their last frame.
                advance(i, elapsed);
            }
        }
        super.onFrame(calls, steps);
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            if (getVisible(i)) {
                calls.add(placeRegion(current(i), i));
            }
        }
    }

    private void advance(int i, int elapsed) {
        int count = sets.get(set[i]).size();
        // A last frame past the set's end is clamped: 10 with 6 frames gives 5.
        int last = lastFrame[i] >= 0 ? Math.min(lastFrame[i], count - 1) : count - 1;
        // Catches up several frames at once: with 100 ms frames and 250 ms elapsed from 0, it
        // advances two frames and keeps 50 ms.
        for (frameTime[i] += elapsed; frameTime[i] >= frameDelta[i]; frameTime[i] -= frameDelta[i]) {
            if (frame[i] < last) {
                frame[i]++;
            } else if (loop) {
                // Wraps to the range's first frame, not to frame 0.
                frame[i] = firstFrame[i];
            } else {
                // Returns without consuming the time, leaving the last frame showing; getIsDead
                // now reports the placement dead.
                ended[i] = true;
                return;
            }
        }
    }
}
