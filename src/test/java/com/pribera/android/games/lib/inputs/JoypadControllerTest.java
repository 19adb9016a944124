/*
 * Drives a joypad with one pointer through press, drag and release. Only the pointer that pressed
 * inside the ring moves the axes or releases the pad. Axis values are the knob's offset over its
 * 50 px travel, clamped to -1..1, with values under the dead zone read as 0.
 */
package com.pribera.android.games.lib.inputs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JoypadControllerTest {

    @Test
    public void theHoldingPointerDrivesTheAxesPastTheDeadZoneUntilItsRelease() {
        DrawCall outer = new DrawCall();
        outer.width = outer.height = 100;
        DrawCall inner = new DrawCall();
        inner.width = inner.height = 40;
        JoypadController pad = new JoypadController(outer, inner, null);
        // The ring's centre is at 50, 550; the knob travels 50 px.
        pad.setPosition(0, 500, 0, 50);
        // x 200 lies outside the 100 px ring, so the press is not taken.
        assertFalse(pad.joypadPressed(1, 200, 550));
        assertTrue(pad.joypadPressed(1, 75, 550));
        // 75 is 25 px right of the centre: 25 / 50 = 0.5, above the 0.1 dead zone.
        assertEquals(.5f, pad.getJoypadAxisValueX(.1f), 1e-6);
        assertEquals(0f, pad.getJoypadAxisValueY(.1f), 0);

        assertFalse(pad.joypadDragged(2, 60, 550));
        // Pointer 2 never pressed, so it is ignored. Pointer 1 goes 3 px right, which is 0.06 and
        // inside the dead zone, and 550 px up, which clamps to -1.
        assertTrue(pad.joypadDragged(1, 53, 0));
        assertEquals(0f, pad.getJoypadAxisValueX(.1f), 0);
        assertEquals(-1f, pad.getJoypadAxisValueY(.1f), 1e-4);
        // The knob stops at the full travel: 550 - 50 - 20 (half the 40 px knob) = 480.
        assertEquals(480f, pad.getInnerYpos(), .01);

        assertFalse(pad.joypadReleased(2, 0, 0, 1));
        assertTrue(pad.joypadReleased(1, 0, 0, 1));
        assertTrue(pad.isJoypadStopped());
        assertEquals(0f, pad.getJoypadAxisValueY(0), 0);
        // The released knob returns to the centre: 50 - 20 = 30.
        assertEquals(30f, pad.getInnerXpos(), 0);
        assertEquals(1, pad.getInnerDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0));

        pad.joypadPressed(3, 50, 550);
        // With 0 as the last argument, a release from pointer 4 is accepted although pointer 3
        // holds the pad.
        assertTrue(pad.joypadReleased(4, 0, 0, 0));
    }
}
