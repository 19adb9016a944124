/*
 * Builds a three-item menu whose listener records the command of each selected item, then checks
 * tapping, auto-hiding and check marks. menu() fixes the geometry so that tap points and drawn
 * check rows can be worked out by hand. The shared selected list collects commands across taps and
 * is read only at the end of the first test. checkRows draws one frame and keeps the Y of every
 * draw call that uses the check texture.
 */
package com.pribera.android.games.lib.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnimatedMenuGLTest {

    /**
     * Any id works, as long as no other draw call of the menu uses it; checkRows picks the check
     * draws out of a frame by this id.
     */
    private static final int CHECK_TEXTURE = 77;

    private final ArrayList<Integer> selected = new ArrayList<>();

    /** Items of 100 x 40 px, 2 px apart, from 10, 20: commands 2, 3, 4. */
    private AnimatedMenuGL menu(int columns) {
        DrawCall button = new DrawCall();
        button.width = 100;
        button.height = 40;
        AnimatedMenuGL menu = new AnimatedMenuGL(RuntimeEnvironment.getApplication(), 10, 20, 0, 1, 4, button, button);
        menu.setMenuListener((m, i) -> selected.add(m.getMenuCommand(i)));
        menu.setColumns(columns);
        menu.setMarginBtnGap(2);
        menu.addItem("A", 2);
        menu.addItem("B", 3);
        menu.addItem("C", 4);
        menu.setVisible(true);
        return menu;
    }

    @Test
    public void aTapSelectsAVisibleItemOfAVisibleMenuAndAutoHideHidesIt() {
        // In two columns, item 0 spans x 10..110 and y 20..60, item 1 spans x 112..212, and item 2
        // sits on the second row at y 62..102. A tap at 15, 70 therefore hits item 2, and 111, 30
        // falls in the 2 px gap.
        AnimatedMenuGL menu = menu(2);
        menu.setVisible(false);
        assertEquals(-1, menu.tappedIdx(15, 70));
        menu.setVisible(true);
        assertEquals(-1, menu.tappedIdx(111, 30));
        assertEquals(2, menu.tappedIdx(15, 70));
        // Auto-hide is on by default, so the selecting tap hid the menu and the same tap now finds
        // nothing.
        assertFalse(menu.getVisible());
        assertEquals(-1, menu.tappedIdx(15, 70));

        menu.setVisible(true);
        menu.setAutoHideMenu(false);
        menu.setItemVisible(1, false);
        // 150, 30 lies on item 1, which is hidden, so the tap misses. The tap at 15, 25 then picks
        // item 0, giving selected = [4, 2].
        assertEquals(-1, menu.tappedIdx(150, 30));
        assertEquals(0, menu.tappedIdx(15, 25));
        assertTrue(menu.getVisible());
        assertEquals(Arrays.asList(4, 2), selected);
    }

    @Test
    public void checksGoByCommandOneAtATimeUnlessSeveralAreAllowed() {
        // One column puts the item tops at 20, 62 and 104 (20 + 2 * 42). A check is drawn at the
        // item top plus half its 40 px height: 40 for command 2 and 124 for command 4.
        AnimatedMenuGL menu = menu(1);
        DrawCall check = new DrawCall();
        check.textureId = CHECK_TEXTURE;
        menu.setButtonCheckImageTexture(check);
        menu.setCommandIsChecked(2, true);
        menu.setCommandIsChecked(4, true);
        // Only one check is allowed by default, so checking command 4 cleared command 2.
        assertEquals(Arrays.asList(124f), checkRows(menu));

        menu.setCheckSingleItemOnly(false);
        menu.setCommandIsChecked(2, true);
        // With several checks allowed, both rows come back in item order.
        assertEquals(Arrays.asList(40f, 124f), checkRows(menu));
        menu.resetItemChecks();
        assertTrue(checkRows(menu).isEmpty());
    }

    private static ArrayList<Float> checkRows(AnimatedMenuGL menu) {
        ArrayList<DrawCall> calls = new ArrayList<>();
        menu.onFrame(calls, 0);
        ArrayList<Float> rows = new ArrayList<>();
        for (DrawCall call : calls) {
            if (call.textureId == CHECK_TEXTURE) {
                rows.add(call.Ypos);
            }
        }
        return rows;
    }
}
