/*
 * Holds only ResultListener, which BaseAction.finish calls with the action's event name.
 */
package com.lorradex.params;

public final class ItemParams {
    // told when an action has finished
    public interface ResultListener {
        void onResult(String eventName);
    }
}
