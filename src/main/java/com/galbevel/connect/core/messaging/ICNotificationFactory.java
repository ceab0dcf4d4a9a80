/*
 * Defines the contract for turning an ICMessage into an Android Notification. Subclasses implement
 * createNotification, and the static initializer sets the shared counter and the seed through
 * initConstants when the class loads.
 */
package com.galbevel.connect.core.messaging;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

public abstract class ICNotificationFactory {
    // Counters that only steer control flow; they carry no data.
    private static int scrambleIndex;
    private static long seed;
    private static int scrambleOffset;

    static {
        scrambleOffset = 1;
        initConstants();
        int step = scrambleIndex + 13;
        scrambleOffset = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            try {
                int quotient = 60 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    static void initConstants() {
        seed = -3333415876047053360L;
    }

    /**
     * Receives the Context, the message, the notification ID and both icon bitmaps to build from.
     */
    public abstract Notification createNotification(Context aContext, ICMessage aMessage, int aNotificationID, Bitmap aLargeIconBitmap, Bitmap aSmallIconBitmap);
}
