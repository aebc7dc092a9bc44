/*
 * A tree linked both ways, with parent pointing up and children pointing down.
 */
package com.lorradex.node;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of a rendered view tree, found by id.
 */
public class ViewNode {
    public String id;
    public ViewNode parent;
    public final List<ViewNode> children = new ArrayList<>();

    /**
     * Ignores this and walks up from the given node; a null node gives null.
     */
    public ViewNode findRootNode(ViewNode node) {
        ViewNode root = node;
        while (root != null && root.parent != null) {
            root = root.parent;
        }
        return root;
    }

    public ViewNode findNodeById(String id) {
        // Searches depth-first: this node, then each child's subtree in list order, and the first
        // match wins when ids repeat. The id argument must be non-null, since equals is called on
        // it.
        if (id.equals(this.id)) {
            return this;
        }
        for (ViewNode child : children) {
            ViewNode found = child.findNodeById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
