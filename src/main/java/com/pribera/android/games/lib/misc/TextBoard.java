/*
 * Lays out each visible board anew every frame: onFrame hands every visible slot to layout, which
 * appends the icon, the text pieces, any rules and the footer to the frame's draw calls. It then
 * inserts the panel at the index it noted first, so the panel comes before that board's content in
 * the list. The per-slot arrays hold each placement's text, footer, style overrides, message and
 * misc, indexed like the inherited placements, and the board-wide fields are the defaults they
 * fall back on. getHeight runs the same layout into a throwaway list, so the reported height
 * matches what is drawn.
 */
package com.pribera.android.games.lib.misc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.pribera.android.games.lib.elements.Elements;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text panels. Each placement is a board at its top-left corner, the board width wide and as high
 * as its content: the board's texture as an icon at the top-left, the text beside it, and below
 * that the footer while tap-to-continue is on, all on a panel unless the rect type is 0. Each
 * placement also keeps a text-message id and a misc flag for the game.
 *
 * <p>The text's markup: a newline breaks a line; {@code %tab:F} carries the rest of the line to F
 * of the text's width; {@code %line:F} draws a rule F of the text's width long, centred. F is a
 * point and one or two digits, so a number written right after the marker stays text. A line with
 * markup starts at the left; a plain line wraps at the text's width and takes its item's
 * alignment. Any other text, a lone % included, is drawn as it is.
 */
public class TextBoard extends Elements {

    /**
     * The marker needs a point after the colon. "%tab:.5" and "%tab:0.25" match and "%tab:12.5"
     * does not. In "%line:0.255" only "0.25" is taken, leaving "5" as text.
     */
    private static final Pattern MARKUP = Pattern.compile("%(tab|line):(\\d?\\.\\d{1,2})");
    /**
     * LINE_SPACING turns the text size into the line advance, so 16 px text moves down 20 px.
     * FOOTER_SIZE scales the footer against the board's text size.
     */
    private static final float LINE_SPACING = 1.25f, FOOTER_SIZE = .8f;
    private static final int PANEL_RGB = 0x202020;

    /**
     * Indexed by placement slot and maxItems long. texts[i] must not be null when the board is
     * laid out, since lines splits it.
     */
    private final String[] texts, footers;
    /**
     * In sizes and colors, 0 means use the board-wide textSize or textColor, so an item colour of
     * exactly 0 can't be chosen.
     */
    private final int[] sizes, colors, messages, miscs;
    /**
     * null means the board-wide textAlign.
     */
    private final Paint.Align[] aligns;
    /**
     * Reused by lines to measure words; its text size is set again on every call.
     */
    private final Paint measure = new Paint();
    private DrawCall texture;
    /**
     * textureScale stays 0 until a texture is set. boardAlpha is the panel's opacity from 0 to 1,
     * turned into 0..255 in layout, so .75 gives 191.
     */
    private float textureScale, boardAlpha = .75f;
    private String boardFooter = "";
    /**
     * boardMargins pads the board's edge on every side and textMargin pads the text block. Both
     * enter layout's width and height, so changing either resizes every board.
     */
    private int boardWidth, textSize = 16, textColor = Color.WHITE, boardMargins, textMargin, drawRectType = 1;
    private Paint.Align textAlign = Paint.Align.LEFT;
    private boolean tapContinue = true;

    /**
     * @param texture the icon, or null; scale is the icon's scale
     * @param screenWidth accepted with screenHeight for the callers and not used
     */
    public TextBoard(Context context, DrawCall texture, int maxItems, int screenWidth, int screenHeight, float scale) {
        super(maxItems);
        texts = new String[maxItems];
        footers = new String[maxItems];
        sizes = new int[maxItems];
        colors = new int[maxItems];
        messages = new int[maxItems];
        miscs = new int[maxItems];
        aligns = new Paint.Align[maxItems];
        // Without a texture the board has no icon and the text starts right after the margins.
        if (texture != null) {
            setTextureDC(texture, scale);
        }
    }

    /** A new placement shows no text, no footer of its own, message and misc 0; its text style stays. */
    @Override
    protected void onResetPlacement(int i) {
        texts[i] = "";
        // null, not "", so layout falls back to the board footer; an explicit "" hides the footer
        // instead.
        footers[i] = null;
        messages[i] = 0;
        miscs[i] = 0;
    }

    @Override
    public void onFrame(ArrayList<DrawCall> calls, int steps) {
        super.onFrame(calls, steps);
        // Every visible board is laid out again from its current text, so a text change shows on
        // the next frame.
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            if (getVisible(i)) {
                layout(i, calls);
            }
        }
    }

    /** Lays board i out, appending its calls; returns its height. */
    private float layout(int i, ArrayList<DrawCall> calls) {
        float x = getXpos(i), y = getYpos(i), z = getZpos(i);
        // Remembered so the panel, which can only be built once the height is known, can be
        // inserted ahead of this board's other calls.
        int panelAt = calls.size();
        float iconWidth = 0, iconHeight = 0;
        if (texture != null) {
            DrawCall icon = new DrawCall(texture);
            icon.Xpos = x + boardMargins;
            icon.Ypos = y + boardMargins;
            icon.Zpos = z;
            // The icon is sized from the texture's own width and height times textureScale,
            // truncated to whole pixels.
            icon.width = (int) (texture.width * textureScale);
            icon.height = (int) (texture.height * textureScale);
            iconWidth = icon.width;
            iconHeight = icon.height;
            calls.add(icon);
        }
        // Text starts after the left margin, the icon and the text margin, and stops one margin
        // pair before the right edge. With boardWidth 300, margins 10, textMargin 5 and a 64 px
        // icon, left is x + 79 and width is 300 - 30 - 64 = 206, ending at x + 285.
        float left = x + boardMargins + iconWidth + textMargin;
        float width = boardWidth - 2 * (boardMargins + textMargin) - iconWidth;
        // The board-wide size is used when the slot's size is 0 or less; top starts below both
        // margins.
        float size = sizes[i] > 0 ? sizes[i] : textSize, top = y + boardMargins + textMargin;
        int color = colors[i] != 0 ? colors[i] : textColor;
        Paint.Align align = aligns[i] != null ? aligns[i] : textAlign;
        for (String line : lines(texts[i], size, width)) {
            Matcher markup = MARKUP.matcher(line);
            if (!markup.find()) {
                // Only plain lines take the alignment. LEFT anchors at the text's start and CENTER
                // at its middle, which is left + 103 with width 206.
                float anchor = align == Paint.Align.LEFT ? left : align == Paint.Align.CENTER ? left + width / 2 : x;
                addText(calls, line, size, anchor, top, z, align, color);
            } else {
                // Markup lines are always left-aligned, and a pen carries the x of the next piece.
                // With width 206, "Name%tab:.5Score" draws "Name" at left and "Score" at left +
                // 103.
                float pen = left;
                int start = 0;
                do {
                    // The text before each marker is drawn at the current pen; a blank piece adds
                    // no call.
                    addText(calls, line.substring(start, markup.start()), size, pen, top, z, Paint.Align.LEFT, color);
                    float share = Float.parseFloat(markup.group(2));
                    if (markup.group(1).equals("tab")) {
                        // Tab positions are measured from left, not from the pen, so a later tab
                        // with a smaller share moves the pen back.
                        pen = left + share * width;
                    } else {
                        DrawCall rule = new DrawCall();
                        rule.drawType = 2;
                        rule.rbga = new DrawCall.RGBA(color);
                        // The rule is centred in the text's width: a share of .8 with a width of
                        // 200 starts 20 px in and is 160 px long.
                        rule.Xpos = left + (1 - share) * width / 2;
                        // The rule sits half a line advance below the line's top, which is 10 px
                        // for 16 px text.
                        rule.Ypos = top + size * LINE_SPACING / 2;
                        rule.Zpos = z;
                        rule.width = (int) (share * width);
                        // Thickness is a twelfth of the text size and never under 1 px: 16 px text
                        // gives 1 and 24 px gives 2.
                        rule.height = Math.max(1, (int) (size / 12));
                        calls.add(rule);
                    }
                    start = markup.end();
                } while (markup.find());
                // A %line marker leaves the pen where it was, so text after it continues at the
                // same x.
                addText(calls, line.substring(start), size, pen, top, z, Paint.Align.LEFT, color);
            }
            // Every line advances top, even an empty one, so an empty text still takes one line of
            // height.
            top += size * LINE_SPACING;
        }
        String footer = footers[i] != null ? footers[i] : boardFooter;
        // A footer of "" shows nothing. With tap-to-continue off, no footer is drawn or counted in
        // the height.
        if (tapContinue && !footer.isEmpty()) {
            addText(calls, footer, size * FOOTER_SIZE, left + width / 2, top, z, Paint.Align.CENTER, color);
            // At 16 px text the footer is 12.8 px and adds 16 px of height.
            top += size * FOOTER_SIZE * LINE_SPACING;
        }
        // The height reaches whichever goes further down, the text plus its margin or the icon,
        // and then adds the bottom margin. With y 0, margins 10, textMargin 5, an icon 64 high and
        // two 16 px lines, top ends at 55, the text gives 60, the icon gives 74, and the height is
        // 84.
        float height = Math.max(top + textMargin, y + boardMargins + iconHeight) + boardMargins - y;
        if (drawRectType != 0) {
            DrawCall panel = new DrawCall();
            panel.drawType = 2;
            // Only the panel's alpha varies; its colour comes from PANEL_RGB.
            panel.rbga = new DrawCall.RGBA(Color.argb(Math.round(boardAlpha * 255), Color.red(PANEL_RGB), Color.green(PANEL_RGB), Color.blue(PANEL_RGB)));
            panel.Xpos = x;
            panel.Ypos = y;
            panel.Zpos = z;
            panel.width = boardWidth;
            panel.height = (int) height;
            // Inserted at panelAt so it comes before this board's icon and text in the list.
            calls.add(panelAt, panel);
        }
        return height;
    }

    /** The text's lines, plain ones wrapped at width. */
    private ArrayList<String> lines(String text, float size, float width) {
        // The shared paint takes this board's size first, so widths match the size layout draws
        // with.
        measure.setTextSize(size);
        ArrayList<String> lines = new ArrayList<>();
        // The limit -1 keeps trailing empty strings, so "A\n" gives two lines and the second is
        // empty.
        for (String line : text.split("\n", -1)) {
            // Markup lines pass through unwrapped, however long they are.
            if (MARKUP.matcher(line).find()) {
                lines.add(line);
                continue;
            }
            String row = "";
            for (String word : line.split(" ")) {
                String longer = row.isEmpty() ? word : row + " " + word;
                // A word moves to a new row only when the row already holds something. A word
                // wider than the text therefore stays whole on its own row and runs past the
                // width.
                if (!row.isEmpty() && measure.measureText(longer) > width) {
                    lines.add(row);
                    longer = word;
                }
                row = longer;
            }
            lines.add(row);
        }
        return lines;
    }

    private static void addText(ArrayList<DrawCall> calls, String text, float size, float x, float y, float z, Paint.Align align, int color) {
        // Whitespace-only pieces, such as an empty row or the gap before a marker at the line's
        // start, add no draw call.
        if (text.trim().isEmpty()) {
            return;
        }
        DrawCall call = new DrawCall();
        call.text = text;
        call.textSize = size;
        call.textAlign = align;
        call.rbga = new DrawCall.RGBA(color);
        call.Xpos = x;
        call.Ypos = y;
        call.Zpos = z;
        calls.add(call);
    }

    @Override
    public int getWidth(int i) {
        // Unplaced slots report 0 for both width and height.
        return isPlaced(i) ? boardWidth : 0;
    }

    /** Board i's height with its present text. */
    @Override
    public int getHeight(int i) {
        // Lays the board out into a throwaway list only to measure it, so every word is measured
        // again on each call.
        return isPlaced(i) ? (int) layout(i, new ArrayList<DrawCall>()) : 0;
    }

    /** @return the first visible board under x, y, or -1 */
    public int isTapped(int x, int y) {
        // The lowest visible slot under the point wins; hidden boards are never reported.
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            if (getVisible(i) && isTapPoint(i, x, y)) {
                return i;
            }
        }
        return -1;
    }

    public void setBoardText(int i, String text) {
        // Writes to slots that aren't placed are ignored, here and in the other per-board setters.
        if (isPlaced(i)) {
            texts[i] = text;
        }
    }

    /** The text with a footer of its own, shown instead of the board's. */
    public void setBoardText(int i, String text, String footer) {
        setBoardText(i, text);
        if (isPlaced(i)) {
            footers[i] = footer;
        }
    }

    /** LEFT and CENTER place the text across the board; RIGHT ends it at the board's x. */
    public void setBoardText(int i, String text, Paint.Align align) {
        setBoardText(i, text);
        if (isPlaced(i)) {
            aligns[i] = align;
        }
    }

    public void setBoardText(int i, String text, int size, int color, Paint.Align align) {
        setBoardText(i, text, align);
        // The size is stored even when the slot isn't placed, unlike the text, alignment and
        // colour.
        setTextSizeForItem(i, size);
        if (isPlaced(i)) {
            colors[i] = color;
        }
    }

    /** Item i's text size, kept for the boards later placed in slot i. */
    public void setTextSizeForItem(int i, int size) {
        // Any slot in range is accepted, placed or not; out-of-range indices are ignored.
        if (i >= 0 && i < getMaxItems()) {
            sizes[i] = size;
        }
    }

    public void setTextMessage(int i, int id) {
        if (isPlaced(i)) {
            messages[i] = id;
        }
    }

    public int getTextMessage(int i) {
        // An unplaced slot reads as 0, the same as a placement with no id set.
        return isPlaced(i) ? messages[i] : 0;
    }

    public void setMisc(int i, int value) {
        if (isPlaced(i)) {
            miscs[i] = value;
        }
    }

    public int getMisc(int i) {
        return isPlaced(i) ? miscs[i] : 0;
    }

    /** The footer of the boards with none of their own. */
    public void setBoardFooter(String footer) {
        boardFooter = footer;
    }

    /** Swaps the icon. */
    public void setTextureDC(DrawCall texture, float scale) {
        this.texture = new DrawCall(texture);
        textureScale = scale;
    }

    public void setBoardWidth(int width) {
        // Also sets the inherited _width, keeping the two values the same.
        boardWidth = _width = width;
    }

    public int getBoardWidth() {
        return boardWidth;
    }

    public void setDefaultTextSize(int size) {
        textSize = size;
    }

    public void setDefaultTextColor(int argb) {
        textColor = argb;
    }

    public void setDefaultTextAlign(Paint.Align align) {
        textAlign = align;
    }

    /** Accepted for the callers: the renderer draws text in its plain typeface, without shadow. */
    public void setDefaultTextTypefaceStyle(int style) {
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
    }

    /** 0 draws no panel. */
    public void setDrawRectType(int type) {
        drawRectType = type;
    }

    public void setBoardColorAlpha(float alpha) {
        boardAlpha = alpha;
    }

    /** The space between the board's edge and its content. */
    public void setBoardMargins(int px) {
        boardMargins = px;
    }

    /** The space around the text. */
    public void setTextMargin(int px) {
        textMargin = px;
    }

    /** With tap-to-continue on (the default) each board shows its footer, the line that asks for a tap. */
    public void setTapContinue(boolean tapContinue) {
        this.tapContinue = tapContinue;
    }
}
