/*
 * Renders one TextBoard frame into a string of its draw calls and checks the layout its markup and
 * footer produce. board() builds a 400 px board with 20 px text, and frame() runs onFrame once, so
 * a single string compares a whole frame.
 */
package com.pribera.android.games.lib.misc;

import static org.junit.Assert.assertEquals;

import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TextBoardTest {

    /** A board 400 px wide with 20 px text, lines 25 px apart. */
    private static TextBoard board(DrawCall icon) {
        TextBoard board = new TextBoard(RuntimeEnvironment.getApplication(), icon, 2, 1280, 720, 1);
        board.setBoardWidth(400);
        board.setDefaultTextSize(20);
        return board;
    }

    /** Each call as "text@x,y", "rule@x,y,width" or "panel@height". */
    private static String frame(TextBoard board) {
        ArrayList<DrawCall> calls = new ArrayList<>();
        board.onFrame(calls, 0);
        StringBuilder drawn = new StringBuilder();
        for (DrawCall call : calls) {
            // A call with text shows as its text. A call without text whose drawType is not 2 is
            // the icon. A drawType 2 call 400 px wide is the panel, and a narrower one is a rule.
            drawn.append(call.text != null ? call.text + "@" + call.Xpos + "," + call.Ypos
                    : call.drawType != 2 ? "icon"
                    : call.width == 400 ? "panel@" + call.height : "rule@" + call.Xpos + "," + call.Ypos + "," + call.width).append('|');
        }
        return drawn.toString();
    }

    @Test
    public void markupBreaksLinesSetsTabStopsAndDrawsRules() {
        TextBoard board = board(null);
        board.setDrawRectType(0);
        board.setTapContinue(false);
        int i = board.spawnPlacement(100, 50, 0);
        board.setBoardText(i, "\nScore%tab:.75123\n%line:.5 \nAccuracy%tab:.7588% ");
        // Placed at x 100 with rows 25 apart from y 50, the leading newline puts Score at 75. The
        // .75 tab puts 123 at 100 + 0.75 × 400 = 400. The .5 rule is 200 wide, centred at x 200,
        // and sits half a row into its row (112.5). Four rows give a height of 100.
        assertEquals("Score@100.0,75.0|123@400.0,75.0|rule@200.0,112.5,200|Accuracy@100.0,125.0|88% @400.0,125.0|", frame(board));
        assertEquals(100, board.getHeight(i));
    }

    @Test
    public void tapToContinueShowsTheFooterUnderTheTextBesideTheIcon() {
        DrawCall icon = new DrawCall();
        icon.width = 60;
        icon.height = 10;
        TextBoard board = board(icon);
        int i = board.spawnPlacement(0, 0, 0);
        board.setBoardText(i, "Hi", "Tap");
        assertEquals("panel@45|icon|Hi@60.0,0.0|Tap@230.0,25.0|", frame(board));
        // Only taps inside the 45 px panel count, so y 40 hits this board and y 46 misses it.
        assertEquals(i, board.isTapped(5, 40));
        assertEquals(-1, board.isTapped(5, 46));

        board.setTapContinue(false);
        assertEquals("panel@25|icon|Hi@60.0,0.0|", frame(board));
        board.setVisible(i, false);
        assertEquals(-1, board.isTapped(5, 5));
    }
}
