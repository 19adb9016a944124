/*
 * Loads Spine exports of an alien, an egg and the president, then checks the parser, the main and
 * mix animation tracks, bounding-box colliders and skin switching. setUp builds a process whose
 * animation-event callback records the playing animation's hash into events, and sizes the
 * renderer to 1280 x 720. frame() clears the shared calls list before each onFrame, so every
 * assert reads only the latest frame. Animations, skins and boxes are named by the String.hashCode
 * of their names. In setAnimationTo, 0 and -1 have special meanings.
 */
package com.pribera.android.games.lib.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.pribera.android.alienspresident4.lib.R;
import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.abstracts.ViewAbstract;
import com.pribera.android.games.lib.abstracts.ViewSurfaceParams;
import com.pribera.android.games.lib.elements.Elements.Collider;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal.SpritePartsAnimationData;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal.SpritePartsBonesData;
import com.pribera.android.games.lib.elements.SpriteAnimatedSkeletal.SpritePartsSkinsData;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SpriteAnimatedSkeletalTest {

    private static final int WALK = "walk".hashCode(), RUN = "run".hashCode(), ATTACK1 = "attack1".hashCode();
    /**
     * ABSENT names no animation and no box in these exports.
     */
    private static final int HIT1 = "hit1".hashCode(), IDLE = "idle".hashCode(), ABSENT = "absent".hashCode();

    private MainProcessAbstract process;
    private final ArrayList<Integer> events = new ArrayList<>();
    private final ArrayList<DrawCall> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // Logic steps of 100 ms on a 1280 x 720 screen.
        ViewAbstract view = new ViewAbstract(new ViewSurfaceParams(RuntimeEnvironment.getApplication(), 100, 100, 1, -1, -1, true)) {};
        // The same process object goes to the view and into the field that the elements are built
        // with.
        process = view._mainProcess = new MainProcessAbstract(view) {
            @Override
            public void onAnimationEventAnimation(Elements objElement, int index, int hashAnimPlaying) {
                events.add(hashAnimPlaying);
            }
        };
        // The surface size is set by calling the renderer directly, with no GL object.
        view._renderer.onSurfaceChanged(null, 1280, 720);
    }

    /** The alien at scale 0.5, one placement at 500, 600. */
    private SpriteAnimatedSkeletal alien() {
        SpriteAnimatedSkeletal alien = new SpriteAnimatedSkeletal(2, process);
        // The texture, its atlas and the skeleton are loaded at scale 0.5, which halves every size
        // and offset the tests read.
        alien.addSpritePartsSpineExport(R.drawable.avp3_alien_mesh, R.raw.avp3_alien_mesh_tex, R.raw.avp3_alien_mesh, 0.5f);
        alien.setDefaultAnimation(WALK);
        alien.spawnPlacement(500, 600, 0);
        return alien;
    }

    private void frame(Elements obj, int steps) {
        calls.clear();
        obj.onFrame(calls, steps);
    }

    @Test
    public void theParserReadsBonesSlotsSkinsBoxesAndAnimations() throws Exception {
        ArrayList<SpritePartsBonesData> bones = TextureAtlasParserSpine.readSpritePartsBonesData(RuntimeEnvironment.getApplication(), R.raw.avp3_alien_mesh, 0.5f);
        SpritePartsBonesData hand = bones.get(3);
        assertEquals("hand_far", hand.boneName);
        // hand_far is the fourth bone. Its position 40, 250 is halved by the scale to 20, 125.
        assertEquals(20f, hand.interpX, 0.01f);
        assertEquals(125f, hand.interpY, 0.01f);
        // Slots are read without a scale.
        assertEquals("alien_head", TextureAtlasParserSpine.readSpritePartsSlotsData(RuntimeEnvironment.getApplication(), R.raw.avp3_alien_mesh).get(2).attachmentName);

        ArrayList<SpritePartsSkinsData> skins = TextureAtlasParserSpine.readSpritePartsSkinsData(RuntimeEnvironment.getApplication(), R.raw.avp3_alien_mesh, 0.5f);
        SpritePartsSkinsData pose = skins.get(4), white = skins.get(skins.size() - 2);
        assertEquals(11, pose.attachmentType);
        // At scale 0.5 the pose attachment is 100 x 200, the same size getWidth and getHeight
        // report below.
        assertEquals(100f, pose.width, 0.01f);
        assertEquals(200f, pose.height, 0.01f);
        assertEquals("alien_body_white", white.actualAttachName);
        assertEquals(70f, white.width, 0.01f);

        // Keys come back flattened, each tagged with its animation and timeline kind. The loop
        // keeps the last bones key and the last events key of hit_rpg_die.
        ArrayList<SpritePartsAnimationData> keys = TextureAtlasParserSpine.readSpritePartsAnimationData(RuntimeEnvironment.getApplication(), R.raw.avp3_alien_mesh);
        SpritePartsAnimationData rotate = null, blood = null;
        for (SpritePartsAnimationData key : keys) {
            if (key.animationName.equals("hit_rpg_die")) {
                rotate = key.timelineKey.equals("bones") ? key : rotate;
                blood = key.timelineKey.equals("events") ? key : blood;
            }
        }
        assertEquals(90f, rotate.angle, 0);
        assertEquals(0.5f, rotate.time, 0);
        assertEquals("blood", blood.attachmentName);
        assertEquals(0.1f, blood.time, 0.0001f);
    }

    @Test
    public void theMainTrackLoopsHandsOnOrEndsItsPlacement() {
        SpriteAnimatedSkeletal alien = alien();
        // A dead counter of 0 removes the placement in the same frame it dies.
        alien.setDeadCounterMax(0);
        // Seven steps of 100 ms pass and walk is still playing.
        frame(alien, 7);
        assertEquals(WALK, alien.getCurrentAnimation(0));

        // hit_rpg_die lasts 0.5 s, its blood event at 0.1 s, then the next plays on.
        int hitRpgDie = "hit_rpg_die".hashCode(), deadIdle = "dead_nuked2_idle".hashCode();
        alien.setAnimationTo(0, hitRpgDie, deadIdle);
        // Four steps reach 0.4 s of the 0.5 s animation. The blood event at 0.1 s fired once,
        // reported with the playing hash.
        frame(alien, 4);
        assertEquals(hitRpgDie, alien.getCurrentAnimation(0));
        assertEquals(1, events.size());
        assertEquals(hitRpgDie, (int) events.get(0));
        // Setting the same animation again does not restart it: one more step reaches 0.5 s and
        // dead_nuked2_idle takes over, with no second event.
        alien.setAnimationTo(0, hitRpgDie, deadIdle);
        frame(alien, 1);
        assertEquals(deadIdle, alien.getCurrentAnimation(0));
        assertEquals(1, events.size());

        // An absent animation ends at once and its next follows; hash 0 only sets the next.
        alien.setAnimationTo(0, ABSENT, RUN);
        // Even a frame of zero steps lets the absent animation hand over to run.
        frame(alien, 0);
        assertEquals(RUN, alien.getCurrentAnimation(0));
        alien.setAnimationTo(0, 0, ABSENT);
        frame(alien, 4);
        // Within these four steps run ended and handed over to the queued hash, which now reads as
        // current although no such animation exists.
        assertEquals(ABSENT, alien.getCurrentAnimation(0));

        // Next -1 ends the placement after one play.
        alien.setAnimationTo(0, ATTACK1, -1);
        // Five steps do not finish attack1; the sixth does, so it lasts between 0.5 and 0.6 s. Its
        // -1 next then kills the placement, and the dead counter of 0 removes it.
        frame(alien, 5);
        assertFalse(alien.getIsDead(0));
        frame(alien, 1);
        assertTrue(alien.getIsDead(0));
        assertEquals(0, alien.getCurrentItemsCount());
        // An index of -1 is outside the pool and must be ignored without an exception.
        alien.setAnimationTo(-1, ATTACK1, 0);
    }

    @Test
    public void theMixTrackRunsBesideTheMainOne() {
        SpriteAnimatedSkeletal egg = new SpriteAnimatedSkeletal(1, process);
        egg.addSpritePartsSpineExport(R.drawable.avp3_alien_egg_tex, R.raw.avp3_alien_egg_tex, R.raw.avp3_alien_egg, 1f);
        egg.setDefaultAnimation(IDLE);
        egg.spawnPlacement(500, 600, 0);

        // hit1 turns the shell 12 degrees at 0.1 s while idle scales it; -1 then clears the mix.
        egg.setAnimationMixTo(0, HIT1, -1);
        frame(egg, 1);
        // Each corner takes four floats with u at offset 2, so floats 0, 1 and 4, 5 are the
        // positions of the first two corners. The angle of the edge between them measures the turn
        // of the shell.
        float[] quad = calls.get(0).vertices;
        assertEquals(IDLE, egg.getCurrentAnimation(0));
        assertEquals(HIT1, egg.getCurrentAnimationMix(0));
        assertEquals(-12, Math.toDegrees(Math.atan2(quad[5] - quad[1], quad[4] - quad[0])), 0.1);
        // An edge longer than 100.5 px shows that idle's scaling is applied at the same time.
        assertTrue(Math.hypot(quad[4] - quad[0], quad[5] - quad[1]) > 100.5);

        // Three steps in all pass hit1's end, so the -1 clears the mix to 0 and the shell's edge
        // is level again. On the mix track -1 leaves the placement alive.
        frame(egg, 2);
        quad = calls.get(0).vertices;
        assertEquals(0, egg.getCurrentAnimationMix(0));
        assertEquals(IDLE, egg.getCurrentAnimation(0));
        assertEquals(quad[1], quad[5], 0.01);
        assertFalse(egg.getIsDead(0));
    }

    @Test
    public void aBoxFollowsThePoseAndTheMirroring() {
        SpriteAnimatedSkeletal alien = alien();
        int handFar = "bb_hand_far".hashCode();
        // Width and height come from the pose attachment at scale 0.5.
        assertEquals(100, alien.getWidth());
        assertEquals(200, alien.getHeight());

        // bb_hand_far spans 160..220 x -25..25 on its bone at 40, 250, all at scale 0.5.
        Collider hand = alien.getColliderBB(0, handFar, 0, false);
        assertEquals(600, hand.x, 0.01f);
        assertEquals(30, hand.width, 0.01f);
        assertEquals(600 - 137.5f, hand.y, 0.01f);
        assertEquals(25, hand.height, 0.01f);

        alien.setAnimationTo(0, ATTACK1, 0);
        frame(alien, 3);
        assertEquals(630, alien.getColliderBB(0, handFar, 0, false).x, 0.01f);
        alien.setDrawMirrorBitmap(0, true);
        // Unmirrored, the box spans 630..660. Mirrored about x 500, it spans 340..370, so its left
        // edge is 500 - 160.
        assertEquals(500 - 160, alien.getColliderBB(0, handFar, 0, false).x, 0.01f);

        Collider probe = new Collider(345, 470, 5, 5);
        assertTrue(alien.colliderCollisionAll(handFar, probe, false));
        assertEquals(0, probe.collidedItem);
        // Excluding placement 0 leaves no candidate, so the check fails and collidedItem is reset
        // to -1.
        probe.excludeItemNum = 0;
        assertFalse(alien.colliderCollisionAll(handFar, probe, false));
        assertEquals(-1, probe.collidedItem);

        // An unknown box comes back with zero area.
        Collider absent = alien.getColliderBB(0, ABSENT, 0, false);
        assertEquals(0, absent.width * absent.height, 0);
    }

    @Test
    public void aSkinSwitchChangesTheAttachmentsDrawn() {
        SpriteAnimatedSkeletal alien = alien();
        frame(alien, 0);
        assertEquals(4, calls.size());
        // The body is the second of four draw calls, and float 2 is the u of its first corner.
        float defaultBodyU = calls.get(1).vertices[2];
        alien.setCurrentSpriteSkin(0, "white".hashCode());
        frame(alien, 0);
        assertEquals(37f / 128, calls.get(1).vertices[2], 0.0001f);
        assertNotEquals(defaultBodyU, calls.get(1).vertices[2], 0.0001f);

        // The president's skin parts come from the second page; an absent skin draws the default only.
        SpriteAnimatedSkeletal president = new SpriteAnimatedSkeletal(1, process);
        president.addSpritePartsSpineExport(R.drawable.avp4_pres_full, R.drawable.avp4_pres_full_3, R.raw.avp4_pres_full_tex, R.raw.avp4_pres_full, 1f);
        president.spawnPlacement(500, 600, 0);
        frame(president, 0);
        // The default skin draws two parts, and this skin draws four. The parts at positions 1 and
        // 3 use different textures, so the asserts show the skin draws from more than one page.
        assertEquals(2, calls.size());
        president.setCurrentSpriteSkin(0, "biden".hashCode());
        frame(president, 0);
        assertEquals(4, calls.size());
        assertNotEquals(calls.get(0).textureId, calls.get(1).textureId);
        assertEquals(calls.get(0).textureId, calls.get(3).textureId);

        // After recycleResources the president draws nothing.
        president.recycleResources();
        frame(president, 0);
        assertTrue(calls.isEmpty());
    }
}
