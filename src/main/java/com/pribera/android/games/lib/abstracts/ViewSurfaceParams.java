/*
 * Holds the context and logic-step interval that a ViewAbstract reads when it is built.
 */
package com.pribera.android.games.lib.abstracts;

import android.content.Context;

/**
 * The settings a ViewAbstract is built with. The engine runs its logic steps every deltaUpdate
 * ms; frames follow the display, so deltaDraw and the last four arguments are accepted for the
 * callers and not used.
 */
public class ViewSurfaceParams {

    private final Context context;
    private final int deltaUpdate;

    /**
     * Only context and deltaUpdate are kept, and neither is checked.
     */
    public ViewSurfaceParams(Context context, int deltaUpdate, int deltaDraw, int layer, int width, int height, boolean openGl) {
        this.context = context;
        this.deltaUpdate = deltaUpdate;
    }

    public Context getContext() {
        return context;
    }

    /** Milliseconds per logic step. */
    public int getDeltaUpdate() {
        return deltaUpdate;
    }
}
