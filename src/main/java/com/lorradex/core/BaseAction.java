/*
 * Base for actions on a view node. Subclasses implement detach and animation and call finish when
 * done, which passes eventName to the listener if one was given. params is public and starts null.
 */
package com.lorradex.core;

import com.lorradex.node.ViewNode;
import com.lorradex.params.ItemParams;

import java.util.Map;

/**
 * An action bound to a view node; finish() reports it to the result listener.
 */
public abstract class BaseAction {
    public Map<String, Object> params;
    public final ViewNode node;
    public final String eventName;
    private final ItemParams.ResultListener resultListener;

    public BaseAction(ViewNode node, String eventName, ItemParams.ResultListener resultListener) {
        this.node = node;
        this.eventName = eventName;
        this.resultListener = resultListener;
    }

    public abstract void onDetach();

    public abstract void runAnimationForId();

    /**
     * A null listener makes finish do nothing; each call reports once, so calling it twice reports
     * twice.
     */
    public void finish() {
        if (resultListener != null) {
            resultListener.onResult(eventName);
        }
    }
}
