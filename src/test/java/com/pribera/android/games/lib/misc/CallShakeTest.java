/*
 * Checks RendererGLSV.CallShake through its own calls. A shake with a given amplitude and pass
 * count gives alternating plus and minus offsets, then zeros. A pass count of -1 keeps it swinging
 * until shakeOff.
 */
package com.pribera.android.games.lib.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribera.android.games.lib.misc.RendererGLSV.CallShake;

import org.junit.Test;

public class CallShakeTest {

    @Test
    public void aShakeSwingsForItsPassesThenStops() {
        CallShake shake = new CallShake();
        shake.shakeOn(5, 2);
        // With amplitude 5 and 2 passes, each pass is one swing out and one back (5, -5), and the
        // offset stays 0 once the passes are spent.
        for (float offset : new float[] {5, -5, 5, -5, 0, 0}) {
            assertEquals(offset, shake.nextOffset(), 0);
        }
        assertEquals(0f, shake.passes, 0);
    }

    @Test
    public void aContinuousShakeRunsUntilItIsTurnedOff() {
        CallShake shake = new CallShake();
        shake.shakeOn(3, -1);
        assertTrue(shake.isContinuous());
        for (int frame = 0; frame < 20; frame++) {
            assertEquals(3f, Math.abs(shake.nextOffset()), 0);
        }
        shake.shakeOff();
        assertFalse(shake.isContinuous());
        assertEquals(0f, shake.nextOffset(), 0);
    }
}
