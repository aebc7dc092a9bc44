/*
 * Logs a throwable at error level; String.valueOf turns a null message into the text "null".
 */
package com.lorradex.wn;

import android.util.Log;

public final class m_2 {
    public static void g(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t.getMessage()), t);
    }
}
