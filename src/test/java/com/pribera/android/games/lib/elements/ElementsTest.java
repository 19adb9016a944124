/*
 * Exercises the placement pool that sprite elements share: fixed slot indexes, reuse of freed
 * slots, tolerance of out-of-range indexes, dead counters, collisions and frame animation.
 * process() builds a bare view and main process from anonymous subclasses of the abstract classes.
 * sprite() makes a SpriteStatic with a 10 x 20 region and a pool of the given size.
 * ParticleEffectTest and PhysicsActionsTest reuse both helpers.
 */
package com.pribera.android.games.lib.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.abstracts.ViewAbstract;
import com.pribera.android.games.lib.abstracts.ViewSurfaceParams;
import com.pribera.android.games.lib.elements.Elements.Collider;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ElementsTest {

    private static final int MISC = DynamicValueStorage.HASH_CODE_MISC;

    static MainProcessAbstract process() {
        ViewAbstract view = new ViewAbstract(new ViewSurfaceParams(RuntimeEnvironment.getApplication(), 33, 33, 1, -1, -1, true)) {};
        return new MainProcessAbstract(view) {};
    }

    static SpriteStatic sprite(int maxItems) {
        DrawCall region = new DrawCall();
        region.width = 10;
        region.height = 20;
        return new SpriteStatic(maxItems, region, null, process());
    }

    @Test
    public void placementsKeepTheirIndexesAndFreedSlotsComeBackFresh() {
        SpriteStatic sprite = sprite(3);
        // Key 2 gets a default of 3 for every placement spawned from now on; the value at the end
        // of this test checks that a reused slot gets it again.
        sprite.setDynamicDefaultValue(2, 3);
        assertEquals(0, sprite.spawnPlacement(1, 2, 0.5f));
        assertEquals(1, sprite.spawnPlacement(3, 4, 0.5f));
        assertEquals(2, sprite.spawnPlacement(5, 6, 0.5f));
        // All three slots are taken, so spawning fails with -1 instead of growing the pool.
        assertEquals(-1, sprite.spawnPlacement(7, 8, 0.5f));

        sprite.setPointValue(1, 5);
        sprite.setDynamicValue(MISC, 1, 9);
        sprite.setHitCounter(1, 4);
        // Removing slot 1 moves no other placement, so slot 2 keeps x 5. The item count stays 3,
        // and the dead slot ignores setVisible.
        sprite.removePlacement(1);
        assertEquals(5f, sprite.getXpos(2), 0);
        assertEquals(3, sprite.getCurrentItemsCount());
        assertTrue(sprite.getIsDead(1));
        assertFalse(sprite.getVisible(1));
        sprite.setVisible(1, true);
        assertFalse(sprite.getVisible(1));

        // The freed slot 1 is the first free one, so it is handed out again. Its point value and
        // MISC value are back to 0, while key 2 is back to its default of 3.
        assertEquals(1, sprite.spawnPlacement(9, 9, 0));
        assertTrue(sprite.getVisible(1));
        assertFalse(sprite.getIsDead(1));
        assertEquals(0, sprite.getPointValue(1));
        assertEquals(0, sprite.getDynamicValueInt(MISC, 1));
        assertEquals(3, sprite.getDynamicValueInt(2, 1));
    }

    @Test
    public void indexesOutsideThePoolAreHarmless() {
        SpriteStatic sprite = sprite(2);
        sprite.spawnPlacement(1, 2, 0);
        // Indexes -1, 2 and 99 lie outside a pool of 2. Setters ignore them, and getters answer 0,
        // invisible or dead.
        sprite.setXpos(-1, 4);
        sprite.setVisible(2, true);
        sprite.removePlacement(-1);
        assertEquals(0f, sprite.getXpos(-1), 0);
        assertFalse(sprite.getVisible(99));
        assertTrue(sprite.getIsDead(-1));
        // Here MISC is passed as the index, which is out of range, so the answer is 0.
        assertEquals(0, sprite.getDynamicValueInt(0, MISC));
        assertEquals(1, sprite.getCurrentItemsCount());

        sprite.spawnPlacement(3, 4, 0);
        sprite.removePlacementAll();
        assertEquals(0, sprite.getCurrentItemsCount());
        // After removePlacementAll the pool is empty, and spawning starts again at slot 0.
        assertEquals(0, sprite.spawnPlacement(5, 6, 0));
    }

    @Test
    public void aDeadPlacementIsDrawnUntilItsDeadCounterPasses() {
        SpriteStatic sprite = sprite(2);
        sprite.setDeadCounterMax(2);
        sprite.spawnPlacement(0, 0, 0);
        sprite.spawnPlacement(0, 0, 0);
        // A hit counter above the maximum kills placement 0; one equal to the maximum leaves
        // placement 1 alive.
        sprite.setHitCounter(0, sprite.getHitCounterMax() + 1);
        sprite.setHitCounter(1, sprite.getHitCounterMax());
        assertTrue(sprite.getIsDead(0));
        assertEquals(1, sprite.getLiveItemsCount());

        ArrayList<DrawCall> calls = new ArrayList<>();
        // Two steps do not pass the dead counter's maximum of 2, so the dead placement is still
        // drawn. The third step passes it, after which only placement 1 is drawn and placement 0
        // is hidden.
        sprite.onFrame(calls, 2);
        assertEquals(2, calls.size());
        calls.clear();
        sprite.onFrame(calls, 1);
        assertEquals(1, calls.size());
        assertFalse(sprite.getVisible(0));
        assertTrue(sprite.getVisible(1));
    }

    @Test
    public void collidersOverlapPerAxisAndHiddenPlacementsAreSkipped() {
        Collider a = new Collider(0, 0, 10, 10);
        Collider b = new Collider(5, 10, 10, 10);
        // a covers y 0..10 and b starts at y 10, so the boxes overlap on x but only touch on y,
        // which does not count as a collision.
        assertTrue(Collider.collisionCheckAxisX(a, b));
        assertFalse(Collider.collisionCheckAxisY(a, b));
        assertFalse(Collider.collisionCheckBox(a, b));
        b.adjustHeight(2);
        assertTrue(Collider.collisionCheckBox(a, b));

        SpriteStatic sprite = sprite(2);
        sprite.spawnPlacement(0, 0, 0);
        sprite.spawnPlacement(100, 0, 0);
        sprite.setVisible(0, false);
        // The probe lies only over hidden placement 0, so nothing is hit.
        assertFalse(sprite.colliderCollisionAll(new Collider(2, 2, 4, 4)));
        Collider wide = new Collider(0, 0, 105, 5);
        assertTrue(sprite.colliderCollisionAll(wide));
        // The wide probe covers both placements, but the hidden one is skipped, so the hit reports
        // placement 1.
        assertEquals(1, wide.collidedItem);
    }

    @Test
    public void aFrameSetAdvancesAndEndsItsPlacement() {
        SpriteAnimatedPhysics anim = new SpriteAnimatedPhysics(1, process());
        // Three framework drawables serve as the frames of the alive animation, added in this
        // order.
        for (int res : new int[] {android.R.drawable.ic_delete, android.R.drawable.ic_menu_add, android.R.drawable.star_big_on}) {
            anim.addAnimationSpriteAlive(res, 0, 0, 1f);
        }
        anim.setAnimationAliveLoop(false);
        anim.setAnimationDeltaDefault(66);
        anim.setDeadCounterMax(0);
        anim.spawnPlacement(0, 0, 0);

        ArrayList<DrawCall> calls = new ArrayList<>();
        anim.onFrame(calls, 1);
        // The asserts expect the frames' texture ids to be consecutive in the order they were
        // added, and each onFrame of two steps to move one frame on.
        int first = calls.get(0).textureId;
        for (int frame = 1; frame < 3; frame++) {
            calls.clear();
            anim.onFrame(calls, 2);
            assertEquals(first + frame, calls.get(0).textureId);
            assertFalse(anim.getIsDead(0));
        }
        calls.clear();
        // The animation does not loop, so passing its last frame kills the placement. With a dead
        // counter of 0 it is removed in the same frame and is not drawn.
        anim.onFrame(calls, 2);
        assertTrue(anim.getIsDead(0));
        assertTrue(calls.isEmpty());
        assertEquals(0, anim.getCurrentItemsCount());
    }
}
