/*
 * Callers tell the two callbacks apart by argument type alone.
 */
package com.lorradex.aoy;

import android.view.View;

/**
 * Landing-page listener: b(View) for a view event, b(int) for a page event.
 */
public interface b {
    void b(View view);

    void b(int event);
}
