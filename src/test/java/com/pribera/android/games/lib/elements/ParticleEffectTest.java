/*
 * Emits a burst of particles from an EmitBuffer through the main process, flies them frame by
 * frame until every one has died, then emits again to show the freed slots are reused. The pool
 * holds 10 placements of a 4 x 4 region. spawnSpriteItems places the emitted particles into that
 * pool.
 */
package com.pribera.android.games.lib.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.elements.ParticleEffect.EmitBuffer;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ParticleEffectTest {

    @Test
    public void particlesFlyFallTheirBufferDistanceAndDieAndTheirSlotsAreReused() {
        MainProcessAbstract process = ElementsTest.process();
        DrawCall region = new DrawCall();
        region.width = 4;
        region.height = 4;
        ParticleEffect particles = new ParticleEffect(10, region, null, process);
        EmitBuffer blood = new EmitBuffer(0, 0, 0, 1, 100, "DA0F0F");
        process.spawnSpriteItems(particles, 50, 200, 0, 5, EmitBuffer.emit(blood, 20, 60));
        // Eight placements are expected from this emission.
        assertEquals(8, particles.getLiveItemsCount());

        ArrayList<DrawCall> calls = new ArrayList<>();
        particles.onFrame(calls, 1);
        assertEquals(8, calls.size());
        for (int i = 0; i < 8; i++) {
            // After one frame every particle has moved right of x 50 and up from y 200, since
            // smaller y is higher.
            assertTrue(particles.getXpos(i) > 50 && particles.getYpos(i) < 200);
            // The hex colour string of the buffer comes back as a fully opaque ARGB value.
            assertEquals(0xFFDA0F0F, calls.get(i).rbga.toArgb());
            // Each particle's draw call carries 4 * 3 * 4 = 48 vertex floats.
            assertEquals(4 * 3 * 4, calls.get(i).vertices.length);
        }
        for (int frame = 0; particles.getCurrentItemsCount() > 0; frame++) {
            // The 100-frame cap makes a particle that never dies fail the test instead of hanging
            // it.
            assertTrue(frame < 100);
            particles.onFrame(new ArrayList<DrawCall>(), 1);
            for (int i = 0; i < 8; i++) {
                // No particle falls 100 px or more below its starting y of 200.
                assertTrue(particles.getYpos(i) < 300);
            }
        }

        process.spawnSpriteItems(particles, 0, 0, 0, 5, EmitBuffer.emit(blood, -10, 10));
        // The count is 8 again rather than 16, so the second burst took the slots the first one
        // freed.
        assertEquals(8, particles.getCurrentItemsCount());
    }
}
