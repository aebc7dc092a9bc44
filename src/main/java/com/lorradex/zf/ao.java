/*
 * Dialog that holds a page object and toggles its own visibility.
 */
package com.lorradex.zf;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog that replaces the landing page; it receives the page and is shown or hidden.
 */
public class ao extends Dialog {
    public Object page;

    public ao(Context context) {
        super(context);
    }

    public void b(boolean show) {
        if (show) {
            show();
        } else if (isShowing()) {
            dismiss();
        }
    }

    public void b(Object page, boolean show) {
        // The page is stored before showing, so it is in place when the dialog appears.
        this.page = page;
        b(show);
    }
}
