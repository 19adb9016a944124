/*
 * Poses and draws Spine skeletons for pooled placements. load reads the atlas pages and the
 * skeleton data, then builds index arrays: bone parents and setup values, slot bones, skin
 * attachments, bounding boxes, and timelines grouped per animation. Each frame, onFrame advances
 * every placement's main and mix tracks, firing events and chaining to the next animation. Then
 * pose builds world matrices from the setup values with the main and then the mix keys applied,
 * and draw turns each slot's attachment into a textured triangle DrawCall in screen px.
 * getColliderBB and the collision and nearest-placement queries use that same pose, so a box
 * follows the animation.
 */
package com.pribera.android.games.lib.elements;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.misc.RendererGLSV;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * An Elements drawn as a Spine skeleton: bones posed from the animation keys, the slots'
 * attachments drawn in slot order as textured regions and meshes, and bb_* bounding boxes that
 * follow the pose. A placement's x, y is its root, the bottom centre, in screen px (y down); the
 * skeleton's y points up and its unmirrored side faces right. The size is the bb_pose box's.
 *
 * <p>Each placement plays a main track and a mix track laid over it (the mix's keys replace the
 * main's on the bones and slots it keys). Animations, skins, boxes and bones are named by the
 * hashCode of their name; a name the skeleton lacks never throws: an absent animation ends at
 * once, so its next follows, and an absent skin or box is empty. Animations advance in
 * {@link #onFrame} by the logic steps run, DELTA_UPDATE ms each, unless paused.
 */
public class SpriteAnimatedSkeletal extends Elements {

    private static final String DEFAULT_SKIN = "default";
    /**
     * Timeline types; the order must match the names passed to indexOf in indexAnimations, and
     * types below ATTACHMENT target bones, the rest slots.
     */
    private static final int ROTATE = 0, TRANSLATE = 1, SCALE = 2, ATTACHMENT = 3, COLOR = 4;
    /** Local setup values per bone: x, y, rotation, scaleX, scaleY. */
    private static final int LOCAL = 5;
    /** World values per bone: the matrix a, b, c, d and the position x, y. */
    private static final int WORLD = 6;
    /** A region's quad: the texture corners of regionCorners' points, and its two triangles. */
    private static final List<Float> REGION_UVS = Arrays.asList(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);
    /**
     * Corners 0 to 3 are top left, top right, bottom left and bottom right; the two triangles
     * share the diagonal from top right to bottom left.
     */
    private static final List<Short> REGION_TRIANGLES = Arrays.asList(new Short[] {0, 1, 2, 2, 1, 3});

    private final Random random = new Random();
    private final Track main, mix;
    private final boolean[] ended;
    /**
     * rate multiplies the elapsed time of both tracks; xposAdj is a draw offset before scaling;
     * rotation is in degrees.
     */
    private final float[] rate, xposAdj, rotation;
    private final int[] skin;
    /**
     * Per placement and per bone, allocated only once a tint is set; 0 means the bone's own
     * colour.
     */
    private final int[][] boneColors;

    private List<SpritePartsBonesData> bones = new ArrayList<>();
    private List<SpritePartsSlotsData> slots = new ArrayList<>();
    /**
     * The parent bone index (-1 for a root) and each slot's bone index.
     */
    private int[] boneParent = new int[0], slotBone = new int[0];
    /**
     * LOCAL floats per bone in bone order; pose clones this array each time and never changes it.
     */
    private float[] setupLocal = new float[0];
    private final HashMap<String, Integer> boneIndex = new HashMap<>(), slotIndex = new HashMap<>();
    /** Attachments by skin hash, slot and attachment name (see key). */
    private final HashMap<String, SpritePartsSkinsData> attachments = new HashMap<>();
    /**
     * Bounding boxes of the default skin, keyed by the hash of the attachment name.
     */
    private final HashMap<Integer, SpritePartsSkinsData> boxes = new HashMap<>();
    private final HashMap<Integer, Animation> animations = new HashMap<>();
    /**
     * Region name to its page texture and u, v rectangle; emptied by recycleResources.
     */
    private HashMap<String, DrawCall> regions = new HashMap<>();
    private Bitmap[] pageBitmaps = new Bitmap[0];
    private int[] pageTextures = new int[0];
    /**
     * The skeleton scale, applied to bone offsets, translate keys, and mesh and box vertices.
     */
    private float scaleApp = 1f;

    private int defaultAnimation, defaultSkin;
    private boolean loop = true, onlyIfChangedMix, paused, drawOffScreen, drawBones, lockDirection;
    private boolean randomSpeed, mirrorOnDirectionLeft;
    private float randomSpeedLow, randomSpeedHigh;

    public SpriteAnimatedSkeletal(int maxItems, MainProcessAbstract owner) {
        super(maxItems, owner);
        main = new Track(maxItems);
        mix = new Track(maxItems);
        ended = new boolean[maxItems];
        rate = new float[maxItems];
        xposAdj = new float[maxItems];
        rotation = new float[maxItems];
        skin = new int[maxItems];
        boneColors = new int[maxItems][];
    }

    /** Reads the skeleton and its one-page Spine atlas; the page loads in the texture step. */
    public void addSpritePartsSpineExport(int drawableRes, int rawAtlasRes, int rawJsonRes, float scale) {
        load(new int[] {drawableRes}, rawAtlasRes, rawJsonRes, scale);
    }

    /** The same with a two-page atlas: page 1 is the common drawable, page 2 the skin drawable. */
    public void addSpritePartsSpineExport(int drawableCommon, int drawableSkin, int rawAtlasRes, int rawJsonRes, float scale) {
        load(new int[] {drawableCommon, drawableSkin}, rawAtlasRes, rawJsonRes, scale);
    }

    private void load(int[] drawables, int rawAtlasRes, int rawJsonRes, float scale) {
        Resources resources = _owner.getContext().getResources();
        scaleApp = scale;
        // Pages are decoded and their ids reserved first, since readAtlas stamps each region with
        // its page's id and bitmap.
        pageBitmaps = new Bitmap[drawables.length];
        pageTextures = new int[drawables.length];
        for (int p = 0; p < drawables.length; p++) {
            pageBitmaps[p] = SpriteTextureManager.decodeBitmap(resources, drawables[p], new BitmapFactory.Options());
            pageTextures[p] = RendererGLSV.newTextureId();
        }
        List<SpritePartsSkinsData> skins = null;
        List<SpritePartsAnimationData> keys = null;
        try {
            regions = readAtlas(resources, rawAtlasRes);
            bones = TextureAtlasParserSpine.readSpritePartsBonesData(_owner.getContext(), rawJsonRes, scale);
            slots = TextureAtlasParserSpine.readSpritePartsSlotsData(_owner.getContext(), rawJsonRes);
            skins = TextureAtlasParserSpine.readSpritePartsSkinsData(_owner.getContext(), rawJsonRes, scale);
            keys = TextureAtlasParserSpine.readSpritePartsAnimationData(_owner.getContext(), rawJsonRes);
        } catch (IOException e) {
            Log.e("SpriteAnimatedSkeletal", "cannot read skeleton " + rawJsonRes, e);
        }
        bones = bones != null ? bones : new ArrayList<SpritePartsBonesData>();
        slots = slots != null ? slots : new ArrayList<SpritePartsSlotsData>();
        // Order matters: slots look up bones, skins need slotIndex for the boxes, and animations
        // need both indexes.
        indexBones();
        indexSlots();
        indexSkins(skins != null ? skins : new ArrayList<SpritePartsSkinsData>());
        indexAnimations(keys != null ? keys : new ArrayList<SpritePartsAnimationData>());
    }

    /** Spine's text atlas: a page line, its properties, then each region's name and xy, size lines. */
    private HashMap<String, DrawCall> readAtlas(Resources resources, int rawAtlasRes) throws IOException {
        HashMap<String, DrawCall> read = new HashMap<>();
        // Starts at -1 so the first header line selects page 0.
        int page = -1;
        float pageWidth = 1, pageHeight = 1;
        boolean pageLine = true;
        DrawCall region = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(resources.openRawResource(rawAtlasRes), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                int colon = line.indexOf(':');
                if (line.trim().isEmpty()) {
                    // A blank line ends a page, so the next non-empty line is the next page's
                    // name.
                    pageLine = true;
                } else if (pageLine) {
                    // An atlas with more pages than drawables puts the extra pages' regions on the
                    // last drawable.
                    page = Math.min(page + 1, pageTextures.length - 1);
                    pageLine = false;
                    region = null;
                } else if (colon < 0) {
                    region = new DrawCall();
                    region.textureId = pageTextures[page];
                    region.bitmap = pageBitmaps[page];
                    read.put(line.trim(), region);
                } else {
                    String key = line.substring(0, colon).trim();
                    if (!key.equals("xy") && !key.equals("size")) {
                        continue;
                    }
                    String[] values = line.substring(colon + 1).split(",");
                    float a = Float.parseFloat(values[0].trim()), b = Float.parseFloat(values[1].trim());
                    // A size line before any region is the page's size, the divisor for the
                    // regions' u, v. On a 1024 px page, xy 256 gives u0 0.25, and size 128 then
                    // gives u1 0.375.
                    if (region == null) {
                        pageWidth = a;
                        pageHeight = b;
                    } else if (key.equals("xy")) {
                        region.u0 = a / pageWidth;
                        region.v0 = b / pageHeight;
                    } else {
                        region.width = (int) a;
                        region.height = (int) b;
                        region.u1 = region.u0 + a / pageWidth;
                        region.v1 = region.v0 + b / pageHeight;
                    }
                }
            }
        }
        return read;
    }

    private void indexBones() {
        boneIndex.clear();
        boneParent = new int[bones.size()];
        setupLocal = new float[bones.size() * LOCAL];
        for (int b = 0; b < bones.size(); b++) {
            SpritePartsBonesData bone = bones.get(b);
            // A parent is found only if it was listed earlier; otherwise the bone counts as a
            // root. This also ensures pose has computed a parent before its children.
            Integer parent = boneIndex.get(bone.parentName);
            boneParent[b] = parent != null ? parent : -1;
            boneIndex.put(bone.boneName, b);
            // The data's rotation is a world rotation, so the parent's is subtracted: a parent at
            // 30 and a child at 45 give a local 15.
            float parentRotation = parent != null && bone.inheritRotation ? bones.get(parent).rotation : 0;
            setupLocal[b * LOCAL] = bone.origX * scaleApp;
            setupLocal[b * LOCAL + 1] = bone.origY * scaleApp;
            setupLocal[b * LOCAL + 2] = bone.rotation - parentRotation;
            setupLocal[b * LOCAL + 3] = bone.scaleX;
            setupLocal[b * LOCAL + 4] = bone.scaleY;
        }
    }

    private void indexSlots() {
        slotIndex.clear();
        slotBone = new int[slots.size()];
        for (int s = 0; s < slots.size(); s++) {
            slotIndex.put(slots.get(s).slotName, s);
            Integer bone = boneIndex.get(slots.get(s).boneName);
            // A slot whose bone is unknown hangs on bone 0.
            slotBone[s] = bone != null ? bone : 0;
        }
    }

    private void indexSkins(List<SpritePartsSkinsData> skins) {
        attachments.clear();
        boxes.clear();
        for (SpritePartsSkinsData attachment : skins) {
            attachments.put(key(attachment.skinName.hashCode(), attachment.slotName, attachment.attachmentName), attachment);
            // Only default-skin boxes on known slots are kept, which lets getColliderBB look up
            // the slot without a null check.
            if (attachment.attachmentType == 11 && attachment.skinName.equals(DEFAULT_SKIN) && slotIndex.containsKey(attachment.slotName)) {
                boxes.put(attachment.attachmentName.hashCode(), attachment);
                if (attachment.actualAttachName.equalsIgnoreCase("bb_pose")) {
                    // The bb_pose box gives the element's default size.
                    _width = Math.round(attachment.width);
                    _height = Math.round(attachment.height);
                }
            }
        }
    }

    private static String key(int skinHash, String slotName, String attachmentName) {
        // Joins with "/" so that skin, slot and attachment name together form one lookup key.
        return skinHash + "/" + slotName + "/" + attachmentName;
    }

    /** Groups the keys into each animation's timelines; deform keys are not used. */
    private void indexAnimations(List<SpritePartsAnimationData> keys) {
        animations.clear();
        HashMap<String, Timeline> timelines = new HashMap<>();
        for (SpritePartsAnimationData key : keys) {
            Animation animation = animations.get(key.animationName.hashCode());
            if (animation == null) {
                animations.put(key.animationName.hashCode(), animation = new Animation());
            }
            // Every key, including events and keys skipped below, extends the duration; a last key
            // at 1.5 s gives 1500 ms.
            animation.duration = Math.max(animation.duration, key.time * 1000);
            if (key.timelineKey.equals("events")) {
                animation.events.add(key);
                continue;
            }
            int type = indexOf(key.timelineKey + "/" + key.timelineType,
                    "bones/rotate", "bones/translate", "bones/scale", "slots/attachment", "slots/color");
            // Bone types look up boneIndex, slot types slotIndex; a key for an absent bone or slot
            // is dropped.
            Integer target = (type < ATTACHMENT ? boneIndex : slotIndex).get(key.name);
            if (type < 0 || target == null) {
                continue;
            }
            // One timeline per animation, target and type; keys are appended in read order, and
            // apply assumes that order is by time.
            String id = key.animationName + "/" + key.timelineKey + "/" + key.name + "/" + key.timelineType;
            Timeline timeline = timelines.get(id);
            if (timeline == null) {
                timelines.put(id, timeline = new Timeline(target, type));
                animation.timelines.add(timeline);
            }
            timeline.keys.add(key);
        }
    }

    private static int indexOf(String value, String... names) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /** Uploads the pages; after recycleResources there is nothing to upload. */
    @Override
    public void onInitTextures(GL10 gl) {
        for (int p = 0; p < pageBitmaps.length; p++) {
            if (pageBitmaps[p] != null) {
                RendererGLSV.loadTexture(pageTextures[p], pageBitmaps[p]);
            }
        }
    }

    /** Frees the pages' textures and bitmaps; the sprite draws nothing after it. */
    public void recycleResources() {
        for (int p = 0; p < pageBitmaps.length; p++) {
            if (pageBitmaps[p] != null) {
                RendererGLSV.deleteTexture(pageTextures[p]);
                pageBitmaps[p].recycle();
                pageBitmaps[p] = null;
            }
        }
        // With no regions, draw finds nothing and skips every slot.
        regions = new HashMap<>();
    }

    @Override
    protected void onResetPlacement(int i) {
        // next 0, so the default animation loops.
        main.set(i, defaultAnimation, 0, 0);
        // Hash 0 leaves the mix track idle, as advance and apply skip it.
        mix.set(i, 0, 0, 0);
        ended[i] = false;
        rate[i] = 1;
        xposAdj[i] = 0;
        rotation[i] = 0;
        skin[i] = defaultSkin;
        boneColors[i] = null;
        if (randomSpeed) {
            // setSpeed is the movement speed the placement keeps, not the animation rate.
            setSpeed(i, uniform(randomSpeedLow, randomSpeedHigh));
        }
    }

    // Animation tracks.

    /**
     * Placement i plays hash on its main track, unless it already plays it; then next: 0 loops
     * (or holds the end without setAnimationLoop), -1 ends the placement (it is then dead),
     * another hash follows and loops. A hash of 0 only sets next.
     */
    public void setAnimationTo(int i, int hash, int next) {
        setAnimationTo(i, hash, next, 0);
    }

    /** The same, starting startMs into the animation. */
    public void setAnimationTo(int i, int hash, int next, float startMs) {
        // Asking for the animation already playing only updates next, so calling this every frame
        // does not restart it.
        if (isPlaced(i) && hash != 0 && hash != main.hash[i]) {
            main.set(i, hash, next, startMs);
            // A new main animation drops any setAnimationLoopDeltaOverride rate.
            rate[i] = 1;
        } else if (isPlaced(i)) {
            main.next[i] = next;
        }
    }

    /** The mix track, laid over the main one; next -1 clears the mix after one play. */
    public void setAnimationMixTo(int i, int hash, int next) {
        // Unless onlyIfChangedMix is on, asking for the current mix restarts it from 0.
        if (isPlaced(i) && hash != 0 && (hash != mix.hash[i] || !onlyIfChangedMix)) {
            mix.set(i, hash, next, 0);
        } else if (isPlaced(i)) {
            mix.next[i] = next;
        }
    }

    public int getCurrentAnimation(int i) {
        return isPlaced(i) ? main.hash[i] : 0;
    }

    public int getCurrentAnimationMix(int i) {
        return isPlaced(i) ? mix.hash[i] : 0;
    }

    /** The main animation new placements start with, looping. */
    public void setDefaultAnimation(int hash) {
        defaultAnimation = hash;
    }

    /** With loop off, an animation with no next holds its end. */
    public void setAnimationLoop(boolean loop) {
        this.loop = loop;
    }

    /** On: asking the mix track for the mix it plays does not restart it. */
    public void setanimateOnlyIfChangedMix(boolean only) {
        onlyIfChangedMix = only;
    }

    /** Placement i's animations run DELTA_UPDATE / ms times as fast, until its main animation changes. */
    public void setAnimationLoopDeltaOverride(int i, int ms) {
        if (isPlaced(i)) {
            // rate = DELTA_UPDATE / ms: with a DELTA_UPDATE of 20, ms 10 gives rate 2, twice as
            // fast.
            rate[i] = (float) _owner.getDeltaUpdate() / ms;
        }
    }

    /** Freezes every placement's animations; the second argument is not used. */
    public void setPauseAnimation(boolean pause, boolean unused) {
        paused = pause;
    }

    /** Every placement's animations back to their start. */
    public void resetCurrentAnimationCounters() {
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            main.time[i] = 0;
            mix.time[i] = 0;
        }
    }

    /** True when placement 0's main track runs nothing: no animation, or one held at its end. */
    public boolean isAnimationIdle() {
        Animation animation = animations.get(main.hash[0]);
        // An absent animation counts as idle, as does a held end, where time equals duration.
        return !isPlaced(0) || animation == null || main.time[0] >= animation.duration;
    }

    /** Dead also once a main animation with next -1 has ended. */
    @Override
    public boolean getIsDead(int i) {
        return super.getIsDead(i) || ended[i];
    }

    @Override
    public void onFrame(ArrayList<DrawCall> calls, int steps) {
        float elapsed = steps * _owner.getDeltaUpdate();
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            // Pause is global; ended placements stop both tracks.
            if (isPlaced(i) && !ended[i] && !paused) {
                // Both tracks run on the same rate, so a mix stays in step with its main
                // animation.
                advance(main, i, elapsed * rate[i]);
                advance(mix, i, elapsed * rate[i]);
            }
        }
        super.onFrame(calls, steps);
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            // Off-screen placements are skipped unless drawOffScreen is set; pose and draw are the
            // costly part.
            if (getVisible(i) && (drawOffScreen || isObjectInView(i, false))) {
                draw(calls, i);
            }
        }
    }

    /** Runs the track's animation on by ms, reporting the events it passes, and on to its next. */
    private void advance(Track track, int i, float ms) {
        float from = track.time[i], to = from + ms;
        // Loops so that time past the end carries into the next animation, or into the next lap,
        // within one call.
        while (track.hash[i] != 0) {
            Animation animation = animations.get(track.hash[i]);
            float duration = animation != null ? animation.duration : 0;
            if (animation != null) {
                for (SpritePartsAnimationData event : animation.events) {
                    float at = event.time * 1000;
                    // Fires events in [from, min(to, duration)), plus an event exactly at the end
                    // when the end is crossed. From 950 to 1050 in a 1000 ms animation, events at
                    // 960 and 1000 fire, then on the next lap those from 0 to 49.
                    if (at >= from && at < Math.min(to, duration) || at == duration && from < duration && to >= duration) {
                        // The listener gets the track's animation hash, not the event's name.
                        _owner.onAnimationEventAnimation(this, i, track.hash[i]);
                    }
                }
            }
            // Still inside the animation: store the time and stop.
            if (to < duration) {
                track.time[i] = to;
                return;
            }
            int next = track.next[i];
            // Holding the end also covers an absent or empty animation, whose duration 0 would
            // otherwise loop forever.
            if (next == 0 && (!loop || duration == 0)) {
                track.time[i] = duration;
                return;
            } else if (next == -1) {
                track.time[i] = duration;
                // Only the main track ends the placement; a finished mix just clears itself.
                if (track == main) {
                    ended[i] = true;
                } else {
                    track.set(i, 0, 0, 0);
                }
                return;
            } else if (next != 0) {
                // The follower is set with next 0, so it loops after its first lap.
                track.set(i, next, 0, 0);
            }
            from = 0;
            // The leftover time goes into the next lap, or into the next animation.
            to -= duration;
        }
    }

    // Skins, colours, direction and placement.

    /** The skin new placements take; its attachments are drawn over the default skin's. */
    public void setDefaultSpriteSkin(int hash) {
        defaultSkin = hash;
    }

    public void setCurrentSpriteSkin(int i, int hash) {
        if (isPlaced(i)) {
            skin[i] = hash;
        }
    }

    public int getCurrentSpriteSkinNameHash(int i) {
        return isPlaced(i) ? skin[i] : 0;
    }

    /** Tints the attachments of the bone named by boneHash on placement i; 0 restores its own colour. */
    public void setBoneColor(int i, int boneHash, int argb) {
        if (!isPlaced(i)) {
            return;
        }
        for (int b = 0; b < bones.size(); b++) {
            if (bones.get(b).boneName.hashCode() == boneHash) {
                // Sized to the current bones; every other entry stays 0, the bone's own colour.
                if (boneColors[i] == null) {
                    boneColors[i] = new int[bones.size()];
                }
                // Tints every bone whose name has this hash.
                boneColors[i][b] = argb;
            }
        }
    }

    public void setDrawMirrorBitmap(int i, boolean mirror) {
        setMirror(i, mirror);
    }

    public void setDrawMirrorBitmapAll(boolean mirror) {
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            setMirror(i, mirror);
        }
    }

    /** With mirroring on direction left, direction 1 mirrors the placement and 2 unmirrors it. */
    public void setMirrorOnDirectionLeft(boolean mirror) {
        mirrorOnDirectionLeft = mirror;
    }

    @Override
    public void setDirectionX(int i, int d) {
        super.setDirectionX(i, d);
        // Direction 1 mirrors, 2 unmirrors, and 0 leaves the mirror as it is.
        if (mirrorOnDirectionLeft && d != 0) {
            setMirror(i, d == 1);
        }
    }

    /** Sets the direction; with mirror set, direction 1 (left) also mirrors the placement. */
    public void setDirectionX(int i, int d, boolean mirror) {
        setDirectionX(i, d);
        if (mirror) {
            setMirror(i, d == 1);
        }
    }

    /** A flag kept for the game: the placements' direction is locked. */
    public void setLockDirection(boolean lock) {
        lockDirection = lock;
    }

    public boolean IsLockDirection() {
        return lockDirection;
    }

    /** Accepted for the callers: the game steers the placements toward the x itself. */
    public void setXposAttract(int x) {
    }

    /** New placements take a random speed between low and high. */
    public void setbRandomSpeed(boolean random) {
        randomSpeed = random;
    }

    public void setRandomSpeedLow(float low) {
        randomSpeedLow = low;
    }

    public void setRandomSpeedHigh(float high) {
        randomSpeedHigh = high;
    }

    /** A random value from min to max. */
    public float uniform(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    /** A horizontal offset of placement i, scaled with it, where it is drawn. */
    public void setXposAdj(int i, float adj) {
        if (isPlaced(i)) {
            xposAdj[i] = adj;
        }
    }

    public float getXposPlusAdjScaled(int i) {
        return isPlaced(i) ? getXpos(i) + xposAdj[i] * getScaleDraw(i) : 0;
    }

    /** The root is the bottom centre, so the centre x is the placement's x. */
    public float getCenterXpos(int i) {
        return getXpos(i);
    }

    /** Placement i's rotation about its root, degrees counter-clockwise. */
    public void setRotateCurrentValue(int i, float degrees) {
        if (isPlaced(i)) {
            rotation[i] = degrees;
        }
    }

    /** Sets z from the root, the bottom: 1 at the top of the screen, 0 at the bottom. */
    @Override
    public float onSetZorder(int i) {
        // The z order follows the feet: y 480 on a 960 px screen gives 0.5, so lower placements
        // get a smaller z.
        setZpos(i, 1 - getYpos(i) / _owner.getScreenHeight());
        return getZpos(i);
    }

    /** True when placement i is within a width of the screen's sides; the second argument is not used. */
    public boolean isObjectInView(int i, boolean unused) {
        // The root is the bottom centre, so a full width on each side is allowed as margin.
        return isPlaced(i) && getXpos(i) + getWidth(i) > 0 && getXpos(i) - getWidth(i) < _owner.getScreenWidth();
    }

    /** Draws the placements off the screen too; else they are skipped. */
    public void setDrawOffScreen(boolean draw) {
        drawOffScreen = draw;
    }

    /** Also draws each bone's position as a small square. */
    public void setDrawBonePositions(boolean draw) {
        drawBones = draw;
    }

    // Pose and drawing.

    /** Placement i's pose: the bones' world values (see WORLD), then the slots' attachments and colours. */
    private Pose pose(int i) {
        Pose pose = new Pose();
        // A per-call copy, so animated values never leak into the setup pose or between
        // placements.
        float[] local = setupLocal.clone();
        for (int s = 0; s < slots.size(); s++) {
            pose.attachments[s] = slots.get(s).attachmentName;
            pose.colors[s] = slots.get(s).color;
        }
        // The mix is applied after the main track, so its keys overwrite the main track's on the
        // bones and slots it keys.
        apply(animations.get(main.hash[i]), main.time[i], local, pose);
        apply(animations.get(mix.hash[i]), mix.time[i], local, pose);
        float cos = (float) Math.cos(Math.toRadians(rotation[i])), sin = (float) Math.sin(Math.toRadians(rotation[i]));
        // The root matrix rotates counter-clockwise in y-up space and has no translation; toScreen
        // adds the placement's position.
        float[] root = {cos, -sin, sin, cos, 0, 0};
        for (int b = 0; b < bones.size(); b++) {
            // Roots use the root matrix; a child uses its parent's world values, already computed
            // because parents come first.
            float[] p = boneParent[b] < 0 ? root : pose.world;
            int o = boneParent[b] < 0 ? 0 : boneParent[b] * WORLD, l = b * LOCAL, w = b * WORLD;
            double r = Math.toRadians(local[l + 2]);
            // The local matrix is the rotation by r with scaleX on the first column and scaleY on
            // the second.
            float la = (float) Math.cos(r) * local[l + 3], lb = (float) -Math.sin(r) * local[l + 4];
            float lc = (float) Math.sin(r) * local[l + 3], ld = (float) Math.cos(r) * local[l + 4];
            // The position goes through the parent's full matrix before the inheritRotation
            // switch, so a bone that ignores its parent's rotation still moves with its parent.
            pose.world[w + 4] = p[o] * local[l] + p[o + 1] * local[l + 1] + p[o + 4];
            pose.world[w + 5] = p[o + 2] * local[l] + p[o + 3] * local[l + 1] + p[o + 5];
            // Without inherited rotation, the orientation is the root's times the local matrix, so
            // only the placement's rotation carries over.
            if (!bones.get(b).inheritRotation) {
                p = root;
                o = 0;
            }
            pose.world[w] = p[o] * la + p[o + 1] * lc;
            pose.world[w + 1] = p[o] * lb + p[o + 1] * ld;
            pose.world[w + 2] = p[o + 2] * la + p[o + 3] * lc;
            pose.world[w + 3] = p[o + 2] * lb + p[o + 3] * ld;
        }
        return pose;
    }

    /** Sets the keyed values of the animation at ms over the setup pose; before its first key a timeline keeps the setup. */
    private void apply(Animation animation, float ms, float[] local, Pose pose) {
        if (animation == null) {
            return;
        }
        float t = ms / 1000;
        for (Timeline timeline : animation.timelines) {
            ArrayList<SpritePartsAnimationData> keys = timeline.keys;
            int k = 0;
            // Finds the last key at or before t.
            while (k + 1 < keys.size() && keys.get(k + 1).time <= t) {
                k++;
            }
            SpritePartsAnimationData key = keys.get(k), to = k + 1 < keys.size() ? keys.get(k + 1) : key;
            // Before the first key the timeline changes nothing; on the mix track this leaves the
            // main track's value.
            if (t < key.time) {
                continue;
            }
            // After the last key, to == key and f 0 hold the last value. Keys at 0 s and 1 s at
            // 250 ms give f 0.25.
            float f = to == key ? 0 : (t - key.time) / (to.time - key.time);
            int o = timeline.target * LOCAL;
            switch (timeline.type) {
                case ROTATE:
                    // Written from setupLocal, not local, so a later track replaces the value
                    // rather than adding to it. The angle keys above give setup + 22.5 degrees for
                    // angles 0 and 90 at f 0.25.
                    local[o + 2] = setupLocal[o + 2] + key.angle + (to.angle - key.angle) * f;
                    break;
                case TRANSLATE:
                    local[o] = setupLocal[o] + (key.x + (to.x - key.x) * f) * scaleApp;
                    local[o + 1] = setupLocal[o + 1] + (key.y + (to.y - key.y) * f) * scaleApp;
                    break;
                case SCALE:
                    // Scale keys multiply the setup scale, while rotate and translate keys add to
                    // it.
                    local[o + 3] = setupLocal[o + 3] * (key.x + (to.x - key.x) * f);
                    local[o + 4] = setupLocal[o + 4] * (key.y + (to.y - key.y) * f);
                    break;
                case ATTACHMENT:
                    // Attachment and colour keys switch at the key without blending.
                    pose.attachments[timeline.target] = key.attachmentName;
                    break;
                default:
                    pose.colors[timeline.target] = key.color;
            }
        }
    }

    /** Points of bone b, x, y pairs in skeleton px, to screen px for placement i, in place. */
    private void toScreen(Pose pose, int b, int i, float[] points) {
        float[] w = pose.world;
        int o = b * WORLD;
        // Mirroring negates the skeleton x only; the xposAdj offset keeps its side.
        float s = getScaleDraw(i), mirror = IsDrawMirror(i) ? -1 : 1;
        for (int k = 0; k < points.length; k += 2) {
            float x = w[o] * points[k] + w[o + 1] * points[k + 1] + w[o + 4];
            float y = w[o + 2] * points[k] + w[o + 3] * points[k + 1] + w[o + 5];
            points[k] = getXpos(i) + xposAdj[i] * s + mirror * x * s;
            // Skeleton y points up, so it is subtracted: bone point (10, 50) at scale 2 for a
            // placement at (300, 400) lands at (320, 300).
            points[k + 1] = getYpos(i) - y * s;
        }
    }

    /** The attachment placement i shows for the name in the slot: its skin's, else the default skin's. */
    private SpritePartsSkinsData attachment(int i, String slotName, String name) {
        SpritePartsSkinsData found = attachments.get(key(skin[i], slotName, name));
        // The placement's skin first, then the default skin, so a skin only needs the attachments
        // it changes.
        return found != null ? found : attachments.get(key(DEFAULT_SKIN.hashCode(), slotName, name));
    }

    private void draw(ArrayList<DrawCall> calls, int i) {
        Pose pose = pose(i);
        for (int s = 0; s < slots.size(); s++) {
            SpritePartsSkinsData attachment = attachment(i, slots.get(s).slotName, pose.attachments[s]);
            DrawCall region = attachment != null ? regions.get(attachment.actualAttachName) : null;
            // Boxes are never drawn, and an attachment whose region is absent is skipped.
            if (region == null || attachment.attachmentType == 11) {
                continue;
            }
            boolean mesh = attachment.attachmentType == 1;
            // A mesh needs one u, v pair per vertex pair; a mismatch skips the attachment.
            if (mesh && attachment.vertices.size() != attachment.uvs.size()) {
                continue;
            }
            // Fresh arrays each time, since toScreen overwrites the points in place.
            float[] points = mesh ? scaled(attachment.vertices) : regionCorners(attachment);
            List<Float> uvs = mesh ? attachment.uvs : REGION_UVS;
            List<Short> triangles = mesh ? attachment.triangles : REGION_TRIANGLES;
            toScreen(pose, slotBone[s], i, points);
            DrawCall call = new DrawCall();
            call.textureId = region.textureId;
            call.bitmap = region.bitmap;
            call.Zpos = getZpos(i);
            // One vertex of x, y, u, v per triangle index, with no index buffer.
            call.vertices = new float[triangles.size() * 4];
            for (int k = 0; k < triangles.size(); k++) {
                // A triangle index picks a pair, so the same v indexes both points and uvs.
                int v = triangles.get(k) * 2;
                call.vertices[k * 4] = points[v];
                call.vertices[k * 4 + 1] = points[v + 1];
                // Maps the attachment's 0..1 u, v into the region's rectangle on the page.
                call.vertices[k * 4 + 2] = region.u0 + uvs.get(v) * (region.u1 - region.u0);
                call.vertices[k * 4 + 3] = region.v0 + uvs.get(v + 1) * (region.v1 - region.v0);
            }
            int boneColor = boneColors[i] != null ? boneColors[i][slotBone[s]] : 0;
            // Slot colour times the bone tint, or else the bone's own colour.
            call.rbga = new DrawCall.RGBA(multiply(pose.colors[s], boneColor != 0 ? boneColor : bones.get(slotBone[s]).color));
            calls.add(call);
        }
        for (int b = 0; drawBones && b < bones.size(); b++) {
            float[] point = {0, 0};
            toScreen(pose, b, i, point);
            DrawCall call = new DrawCall();
            call.drawType = 2;
            // A 4 px square centred on the bone's screen position.
            call.Xpos = point[0] - 2;
            call.Ypos = point[1] - 2;
            call.Zpos = getZpos(i);
            call.width = call.height = 4;
            call.rbga = new DrawCall.RGBA(Color.RED);
            calls.add(call);
        }
    }

    /** A region's corners in its bone's space, the image's top left first (y up), stretched to the attachment's size. */
    private static float[] regionCorners(SpritePartsSkinsData attachment) {
        // Top left, top right, bottom left, bottom right in y-up space, the order REGION_UVS maps.
        float[] corners = {-1, 1, 1, 1, -1, -1, 1, -1};
        double r = Math.toRadians(attachment.rotation);
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        for (int k = 0; k < corners.length; k += 2) {
            // Scales the unit corners to half the size in each direction, then rotates them by the
            // attachment's rotation and moves them to its x, y.
            float x = corners[k] * attachment.width / 2 * attachment.scaleX, y = corners[k + 1] * attachment.height / 2 * attachment.scaleY;
            corners[k] = attachment.x + cos * x - sin * y;
            corners[k + 1] = attachment.y + sin * x + cos * y;
        }
        return corners;
    }

    /** A mesh's or box's vertices, stored unscaled, at the skeleton's scale. */
    private float[] scaled(ArrayList<Float> vertices) {
        float[] points = new float[vertices.size()];
        for (int k = 0; k < points.length; k++) {
            points[k] = vertices.get(k) * scaleApp;
        }
        return points;
    }

    private static int multiply(int a, int b) {
        // Per channel, scaled to 0..255: 255 times 128 gives 128, so white leaves the other colour
        // unchanged.
        return Color.argb(Color.alpha(a) * Color.alpha(b) / 255, Color.red(a) * Color.red(b) / 255,
                Color.green(a) * Color.green(b) / 255, Color.blue(a) * Color.blue(b) / 255);
    }

    // Bounding boxes and collisions.

    /**
     * The screen box around the bb_* box named by bbHash on placement i in its current pose, a new
     * Collider each call; an absent box or placement gives an empty one at the root. The third
     * and fourth arguments are not used.
     */
    public Collider getColliderBB(int i, int bbHash, int unusedVariant, boolean unused) {
        SpritePartsSkinsData box = boxes.get(bbHash);
        if (box == null || !isPlaced(i)) {
            // An empty box at the root, so callers always get a Collider.
            return new Collider(getXpos(i), getYpos(i), 0, 0);
        }
        float[] points = scaled(box.vertices);
        toScreen(pose(i), slotBone[slotIndex.get(box.slotName)], i, points);
        // Starts inverted, so the first point sets all four edges.
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (int k = 0; k < points.length; k += 2) {
            left = Math.min(left, points[k]);
            right = Math.max(right, points[k]);
            top = Math.min(top, points[k + 1]);
            bottom = Math.max(bottom, points[k + 1]);
        }
        return new Collider(left, top, right - left, bottom - top);
    }

    /**
     * True when c overlaps the box of a visible, live placement other than c.excludeItemNum (on
     * the screen unless c allows off-screen collisions), whose index goes into c.collidedItem
     * (-1 when none). The third argument is not used.
     */
    public boolean colliderCollisionAll(int bbHash, Collider c, boolean unused) {
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            // Returns the first overlapping placement in index order, not the nearest one.
            if (i != c.excludeItemNum && colliderCollisionItem(i, bbHash, c, false, false)) {
                c.collidedItem = i;
                return true;
            }
        }
        c.collidedItem = -1;
        return false;
    }

    /** The same test for placement i alone; the booleans are not used. */
    public boolean colliderCollisionItem(int i, int bbHash, Collider c, boolean unused, boolean unused2) {
        return getVisible(i) && !getIsDead(i) && (c.offScreenCollisions || isObjectInView(i, false))
                && Collider.collisionCheckBox(getColliderBB(i, bbHash, 0, false), c);
    }

    /**
     * The visible, live placement nearest to x on its right (its root at or past x) whose root
     * is within range of y (range -1: any), or -1. The boolean is not used.
     */
    public int getClosesRightSide(int x, int y, int range, boolean unused) {
        return closest(x, 1, y, range, 0, null);
    }

    public int getClosesLeftSide(int x, int y, int range, boolean unused) {
        return closest(x, -1, y, range, 0, null);
    }

    /** The same, right of centerX, among the placements whose box overlaps c vertically; the booleans are not used. */
    public int getClosesRightSide(int bbHash, Collider c, boolean unused, boolean unused2, int centerX) {
        return closest(centerX, 1, 0, -1, bbHash, c);
    }

    public int getClosesLeftSide(int bbHash, Collider c, boolean unused, boolean unused2, int centerX) {
        return closest(centerX, -1, 0, -1, bbHash, c);
    }

    private int closest(float x, int side, int y, int range, int bbHash, Collider c) {
        int best = -1;
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            // Positive only on the asked side; a root exactly at x counts with distance 0.
            float distance = (getXpos(i) - x) * side;
            // A tie keeps the earlier index. Looking left of 100, roots at 80 and 60 give
            // distances 20 and 40, so 80 wins.
            if (!getVisible(i) || getIsDead(i) || distance < 0 || best >= 0 && distance >= (getXpos(best) - x) * side
                    || range >= 0 && Math.abs(getYpos(i) - y) > range
                    || c != null && !Collider.collisionCheckAxisY(getColliderBB(i, bbHash, 0, false), c)) {
                continue;
            }
            best = i;
        }
        return best;
    }

    /** One track of every placement: the animation hash, its next and its time in ms. */
    private static class Track {

        final int[] hash, next;
        final float[] time;

        Track(int maxItems) {
            hash = new int[maxItems];
            next = new int[maxItems];
            time = new float[maxItems];
        }

        void set(int i, int hash, int next, float ms) {
            this.hash[i] = hash;
            this.next[i] = next;
            time[i] = ms;
        }
    }

    private static class Animation {
        final ArrayList<Timeline> timelines = new ArrayList<>();
        final ArrayList<SpritePartsAnimationData> events = new ArrayList<>();
        /** The last key's time, ms. */
        float duration;
    }

    /** The keys of one bone's or slot's values of one type, in time order. */
    private static class Timeline {
        final int target, type;
        final ArrayList<SpritePartsAnimationData> keys = new ArrayList<>();

        Timeline(int target, int type) {
            this.target = target;
            this.type = type;
        }
    }

    private class Pose {
        /**
         * An inner class, so it takes its array sizes from the bones and slots loaded when it is
         * created.
         */
        final float[] world = new float[bones.size() * WORLD];
        final String[] attachments = new String[slots.size()];
        final int[] colors = new int[slots.size()];
    }

    // The skeleton data, as TextureAtlasParserSpine reads it.

    /** A bone in the setup pose: world position and rotation, its local offset (unscaled) and scale. */
    public static class SpritePartsBonesData {
        public final String boneName, parentName;
        public float interpX, interpY, length, rotation;
        public final boolean inheritRotation;
        public final int color;
        public float fps, origX, origY, parentX, parentY, parentAngle, scaleApp, scaleX, scaleY, parentDistance, poseHeight, poseWidth;

        public SpritePartsBonesData(String boneName, String parentName, double worldX, double worldY, double length, double rotation, boolean inheritRotation, int color) {
            this.boneName = boneName;
            this.parentName = parentName;
            interpX = (float) worldX;
            interpY = (float) worldY;
            this.length = (float) length;
            this.rotation = (float) rotation;
            this.inheritRotation = inheritRotation;
            this.color = color;
        }
    }

    public static class SpritePartsSlotsData {
        public final String slotName, boneName, attachmentName;
        public final int color;

        public SpritePartsSlotsData(String slotName, String boneName, String attachmentName, int color) {
            this.slotName = slotName;
            this.boneName = boneName;
            this.attachmentName = attachmentName;
            this.color = color;
        }
    }

    /** An IK constraint as read; the skeletons in use have none, so it is neither kept nor applied. */
    public static class SpritePartsBonesIk {
        public SpritePartsBonesIk(String targetBone, String baseBone, String midBone, boolean bendPositive) {
        }
    }

    /** An attachment of a skin: 0 region, 1 mesh, 11 bounding box; vertices and uvs unscaled. */
    public static class SpritePartsSkinsData {
        public final String skinName, slotName, attachmentName, actualAttachName;
        public final float rotation, scaleX, scaleY;
        public float x, y, width, height;
        public int attachmentType, skinVerticesHolderHash;
        public ArrayList<Float> uvs, vertices;
        public ArrayList<Short> triangles;

        public SpritePartsSkinsData(String skinName, String slotName, String attachmentName, String actualAttachName, double rotation, double x, double y, double width, double height, double scaleX, double scaleY) {
            this.skinName = skinName;
            this.slotName = slotName;
            this.attachmentName = attachmentName;
            this.actualAttachName = actualAttachName;
            this.rotation = (float) rotation;
            this.x = (float) x;
            this.y = (float) y;
            this.width = (float) width;
            this.height = (float) height;
            this.scaleX = (float) scaleX;
            this.scaleY = (float) scaleY;
        }
    }

    /**
     * One key of an animation's timeline: timelineKey "bones" (type rotate, translate, scale: angle,
     * x, y), "slots" (attachment, color), "deform" (vertices) or "events" (the event's name in
     * attachmentName). Times are in seconds; offsetTime and vertexOffset are accepted and not kept.
     */
    public static class SpritePartsAnimationData {
        public final String animationName, name, timelineType, attachmentName, timelineKey;
        public final float time;
        public final int color;
        public float angle, x, y;
        public final ArrayList<Float> vertices = new ArrayList<>();
        public int skinNameHash;

        public SpritePartsAnimationData(String animationName, String slotOrBoneName, double time, double offsetTime, int vertexOffset, String attachmentOrEventName, String timelineKey) {
            // The timeline key doubles as the type, so "deform" keys match no type name in
            // indexAnimations, and "events" keys are taken before the type is checked.
            this(animationName, slotOrBoneName, timelineKey, time, attachmentOrEventName, timelineKey, Color.WHITE);
        }

        public SpritePartsAnimationData(String animationName, String boneName, String timelineType, double time, double offsetTime, double angle, double x, double y, String timelineKey) {
            this(animationName, boneName, timelineType, time, "", timelineKey, Color.WHITE);
            this.angle = (float) angle;
            this.x = (float) x;
            this.y = (float) y;
        }

        public SpritePartsAnimationData(String animationName, String slotName, String timelineType, double time, double offsetTime, String attachmentName, String timelineKey, int color) {
            this(animationName, slotName, timelineType, time, attachmentName, timelineKey, color);
        }

        private SpritePartsAnimationData(String animationName, String name, String timelineType, double time, String attachmentName, String timelineKey, int color) {
            this.animationName = animationName;
            this.name = name;
            this.timelineType = timelineType;
            this.time = (float) time;
            this.attachmentName = attachmentName;
            this.timelineKey = timelineKey;
            this.color = color;
        }
    }
}
