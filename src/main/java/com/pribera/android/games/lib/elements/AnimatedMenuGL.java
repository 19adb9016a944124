/*
 * Builds a grid menu on Elements: each item is a placement, and its slot index also indexes the
 * parallel commands, texts, checked and scaleH arrays. addItem spawns the placement and sets its
 * grid position. onFrame appends a button, an optional check image and a text DrawCall for each
 * visible item, and tappedIdx runs the hit test and notifies the listener. onResetPlacement clears
 * an item's check and horizontal scale whenever the pool reuses a slot. The menu-level visible
 * flag gates both drawing and taps, on top of each item's own visibility.
 */
package com.pribera.android.games.lib.elements;

import android.content.Context;
import android.graphics.Paint;

import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import java.util.ArrayList;

/**
 * A menu of image buttons, each with a text and a command id. The items are the placements, laid
 * out in columns from the menu's top-left corner in the order they are added: item i sits in
 * column i % columns and row i / columns, a button size plus the gap apart. Later changes of an
 * item's scale or x keep the layout as it is.
 *
 * <p>A checked item draws the select image, and the check image when there is one. Taps come in
 * through {@link #tappedIdx}, which selects an item for the listener.
 */
public class AnimatedMenuGL extends Elements {

    /** Told of each selected item. */
    public interface MenuListenerGL {
        void menuSelect(AnimatedMenuGL menu, int index);
    }

    private DrawCall button, buttonSelect, checkImage;
    private final int[] commands;
    private final String[] texts;
    private final boolean[] checked;
    /**
     * An extra width factor per item, multiplied into getWidth(i) on top of the placement's scale;
     * it is reset to 1 on each spawn.
     */
    private final float[] scaleH;
    /**
     * Used only to measure text width for the auto text margin.
     */
    private final Paint measure = new Paint();
    private MenuListenerGL listener;
    private float xpos, ypos, zpos;
    /**
     * columns must be non-zero before addItem, which divides by it. gap and columns are read when
     * an item is added, the text settings each frame. color defaults to opaque white ARGB.
     */
    private int columns, gap, textSize, color = 0xFFFFFFFF, marginTextLeft, marginCheckLeft;
    private Paint.Align textAlign = Paint.Align.CENTER;
    // A menu is hidden until the game shows it.
    private boolean visible, autoHide = true, singleCheck = true, autoTextMargin;

    /**
     * @param x the top-left corner of the first button
     * @param columns the buttons in a row
     * @param maxItems how many items the menu holds
     * @param button the button image; buttonSelect the checked one
     */
    public AnimatedMenuGL(Context context, float x, float y, float z, int columns, int maxItems, DrawCall button, DrawCall buttonSelect) {
        // The base pool has maxItems slots, so the parallel arrays below cover every index a spawn
        // can return.
        super(maxItems);
        xpos = x;
        ypos = y;
        zpos = z;
        this.columns = columns;
        commands = new int[maxItems];
        texts = new String[maxItems];
        checked = new boolean[maxItems];
        scaleH = new float[maxItems];
        setButtonImageTexture(button);
        setButtonSelectImageTexture(buttonSelect);
        // Runs after setButtonImageTexture so _height is the button's; the default text is half a
        // button tall, e.g. 40 for an 80 px button.
        textSize = _height / 2;
    }

    public void setMenuListener(MenuListenerGL listener) {
        this.listener = listener;
    }

    /** Adds an item in the next place of the layout; a full menu takes no more. */
    public void addItem(String text, int command) {
        // Spawns at 0, 0 and then moves the placement, because its place depends on the slot
        // returned.
        int i = spawnPlacement(0, 0, zpos);
        if (i < 0) {
            return;
        }
        // Example: with 2 columns, a 100x40 button and gap 10 from (20, 50), item 3 lands in
        // column 1, row 1 at (130, 100). The slot index, not the add order, decides the cell, so a
        // reused slot takes the old item's cell.
        setXpos(i, xpos + (i % columns) * (_width + gap));
        setYpos(i, ypos + (i / columns) * (_height + gap));
        commands[i] = command;
        texts[i] = text;
    }

    @Override
    protected void onResetPlacement(int i) {
        // spawnPlacement calls this, so a reused slot starts unchecked at full width instead of
        // keeping the previous item's state.
        checked[i] = false;
        scaleH[i] = 1;
    }

    /**
     * The hit test of a tap: on a visible item of a visible menu it hides the menu when auto-hide
     * is on (the default), then calls the listener's menuSelect.
     *
     * @return the item's index, or -1
     */
    public int tappedIdx(int x, int y) {
        if (!visible) {
            return -1;
        }
        // Scans in slot order and stops at the first hit, so where items overlap the lower index
        // wins.
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            if (getVisible(i) && isTapPoint(i, x, y)) {
                // Hiding before the callback lets the listener show the menu again without it
                // being hidden afterwards.
                if (autoHide) {
                    visible = false;
                }
                if (listener != null) {
                    listener.menuSelect(this, i);
                }
                return i;
            }
        }
        return -1;
    }

    /** The command of item i, -1 for none. */
    public int getMenuCommand(int i) {
        // A free slot has no command, so an empty index reads -1.
        return isPlaced(i) ? commands[i] : -1;
    }

    public void changeItemText(int i, String text) {
        if (isPlaced(i)) {
            texts[i] = text;
        }
    }

    @Override
    public void onFrame(ArrayList<DrawCall> calls, int steps) {
        // super.onFrame runs even while the menu is hidden, so dead counters and auto z-order keep
        // advancing.
        super.onFrame(calls, steps);
        if (!visible) {
            return;
        }
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            if (!getVisible(i)) {
                continue;
            }
            // The width is replaced by getWidth(i) to apply scaleH; the height stays the chosen
            // image's height times the placement scale.
            DrawCall call = placeRegion(checked[i] ? buttonSelect : button, i);
            call.width = getWidth(i);
            calls.add(call);
            if (checked[i] && checkImage != null) {
                DrawCall check = new DrawCall(checkImage);
                check.Xpos = call.Xpos + marginCheckLeft;
                // The check image is centred vertically on the button, e.g. a 20 px check on a 40
                // px button sits 10 px down. It keeps its own size.
                check.Ypos = call.Ypos + (call.height - check.height) / 2f;
                check.Zpos = call.Zpos;
                calls.add(check);
            }
            // Texts must be non-null; an empty text draws only the button.
            if (!texts[i].isEmpty()) {
                calls.add(text(i, call));
            }
        }
    }

    /** The text of item i on its button: centred, or at the left or right text margin. */
    private DrawCall text(int i, DrawCall button) {
        DrawCall call = new DrawCall();
        call.text = texts[i];
        call.textSize = textSize;
        if (autoTextMargin) {
            measure.setTextSize(textSize);
            // room is the button width less one text margin on each side. A text wider than room
            // at textSize shrinks in proportion, e.g. textSize 30, room 160 and a 240 px measure
            // give 20. Math.max(1, ...) keeps an empty measure from dividing by zero.
            float room = button.width - 2 * marginTextLeft;
            call.textSize = Math.min(textSize, textSize * room / Math.max(1, measure.measureText(texts[i])));
        }
        call.textAlign = textAlign;
        call.rbga = new DrawCall.RGBA(color);
        // x is the text's anchor for its alignment: left edge for LEFT, right edge for RIGHT, the
        // centre otherwise. The right margin reuses marginTextLeft.
        call.Xpos = textAlign == Paint.Align.LEFT ? button.Xpos + marginTextLeft
                : textAlign == Paint.Align.RIGHT ? button.Xpos + button.width - marginTextLeft
                : button.Xpos + button.width / 2f;
        // Centres a box of text-size height in the button, taking the text's height to be its
        // size.
        call.Ypos = button.Ypos + (button.height - call.textSize) / 2;
        call.Zpos = button.Zpos;
        return call;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getItemVisible(int i) {
        return getVisible(i);
    }

    /** A hidden item keeps its place and takes no tap. */
    public void setItemVisible(int i, boolean visible) {
        setVisible(i, visible);
    }

    /** Checks item i; with single-item checks (the default) checking it unchecks the others. */
    public void setItemChecked(int i, boolean check) {
        if (!isPlaced(i)) {
            return;
        }
        // Clearing all checks and then setting this one keeps at most one item checked; an uncheck
        // leaves the others as they are.
        if (check && singleCheck) {
            resetItemChecks();
        }
        checked[i] = check;
    }

    /** Checks the items of the command. */
    public void setCommandIsChecked(int command, boolean check) {
        // Each item with that command is passed on. With single checks on, each call clears the
        // rest, so only the last matching item stays checked.
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            if (isPlaced(i) && commands[i] == command) {
                setItemChecked(i, check);
            }
        }
    }

    public void resetItemChecks() {
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            checked[i] = false;
        }
    }

    public void setCheckSingleItemOnly(boolean single) {
        singleCheck = single;
    }

    /** Moves the menu with its items, which keep their places in it. */
    public void setXYposMenu(float x, float y, float z) {
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            // Shifts each item by the menu's offset instead of rebuilding the grid, so per-item x
            // changes survive; z is set outright for all.
            setXpos(i, getXpos(i) + x - xpos);
            setYpos(i, getYpos(i) + y - ypos);
            setZpos(i, z);
        }
        // The stored corner is updated after the loop because the loop needs the old corner to
        // compute the offset.
        xpos = x;
        ypos = y;
        zpos = z;
    }

    public void setYposMenu(float y) {
        setXYposMenu(xpos, y, zpos);
    }

    public float getXposMenu() {
        return xpos;
    }

    public float getYposMenu() {
        return ypos;
    }

    public float getZposMenu() {
        return zpos;
    }

    public float getXposButton(int i) {
        return getXpos(i);
    }

    public void setXposButton(int i, float x) {
        setXpos(i, x);
    }

    /** Item i's width at its scale and its horizontal scale. */
    @Override
    public int getWidth(int i) {
        // Overriding the base width lets isTapPoint and drawing both see the horizontal scale,
        // e.g. a 100 px button at scale 1.5 and scaleH 0.8 is 120 px wide.
        return isPlaced(i) ? (int) (super.getWidth(i) * scaleH[i]) : 0;
    }

    /** Scales item i's width only. */
    public void setScaleDrawHItem(int i, float scale) {
        if (isPlaced(i)) {
            scaleH[i] = scale;
        }
    }

    /** The size of every item's text; the flag is accepted for the callers and not used. */
    public void setTextSize(int size, boolean unused) {
        textSize = size;
    }

    /** LEFT and RIGHT put the text at the text margin from that edge; the flag is not used. */
    public void setTextAlign(Paint.Align align, boolean unused) {
        textAlign = align;
    }

    /** With the auto text margin a text too wide for its button is drawn smaller to fit. */
    public void setAutoTextMargin(boolean auto) {
        autoTextMargin = auto;
    }

    /** The colour of the items' text. */
    public void setColorEnabled(int argb) {
        color = argb;
    }

    /** The gap in px between the buttons of items added later. */
    public void setMarginBtnGap(int px) {
        gap = px;
    }

    public void setMarginTextLeft(int px) {
        marginTextLeft = px;
    }

    /** Where the check image sits, from the button's left edge. */
    public void setMarginCheckLeft(int px) {
        marginCheckLeft = px;
    }

    /** The columns of items added later. */
    public void setColumns(int columns) {
        this.columns = columns;
    }

    /** With auto-hide on, selecting an item hides the menu. */
    public void setAutoHideMenu(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void setButtonCheckImageTexture(DrawCall image) {
        checkImage = new DrawCall(image);
    }

    /** Swaps the button image; the buttons take its size. */
    public void setButtonImageTexture(DrawCall image) {
        button = new DrawCall(image);
        // A new button image resizes every item and the grid step, but positions already set stay,
        // so items added earlier keep the old spacing.
        _width = image.width;
        _height = image.height;
    }

    public void setButtonSelectImageTexture(DrawCall image) {
        buttonSelect = new DrawCall(image);
    }
}
