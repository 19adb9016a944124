/*
 * Posts each message to a handler on the main looper, and that handler builds and shows the toast
 * there.
 */
package com.pribera.android.games.lib.misc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short messages as toasts. Any thread may call it: the toast is made on the main thread.
 */
public class ToastMessage {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ToastMessage(Context context) {
        // The application context is kept so a toast posted later doesn't depend on the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    /**
     * Shows text for duration (Toast.LENGTH_SHORT or LENGTH_LONG). The last two arguments carry
     * nothing: every caller passes 0.
     */
    public void Show(int duration, String text, float unusedFloat, int unusedInt) {
        // Returns at once; the toast appears when the main thread runs the posted task.
        handler.post(() -> Toast.makeText(context, text, duration).show());
    }
}
