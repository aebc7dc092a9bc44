/*
 * Animates the view whose "id" is given in this action's parameters. It resolves the root of its
 * own node's tree, looks the id up from there and starts that node's animation if it is
 * animatable. The action then finishes when the animation ends. Each failed step returns without
 * finishing.
 */
package com.lorradex.actions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;

import com.lorradex.widget.AnimatableView;
import com.lorradex.meta.Metadata;
import com.lorradex.node.ViewNode;
import com.lorradex.core.BaseAction;
import com.lorradex.params.ItemParams;

import java.util.Map;

@Metadata(value = {0, 1, 1014, 7})
public class AnimateItemAction extends BaseAction {

    public AnimateItemAction(ViewNode viewNode, String eventName, ItemParams.ResultListener resultListener) {
        super(viewNode, eventName, resultListener);
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void runAnimationForId() {
        Map<String, Object> currentParams = params;
        // A null or empty parameter map means there is no id to act on.
        if (currentParams == null || currentParams.isEmpty()) {
            return;
        }
        Object obj = params.get("id");
        if (obj == null) {
            return;
        }
        // Any non-null id is converted to text, so an Integer 5 becomes "5".
        String id = String.valueOf(obj);
        if (!TextUtils.isEmpty(id)) {
            // Searching from the root finds ids anywhere in the tree, not only below this node.
            ViewNode root = node.findRootNode(node);
            if (root == null) {
                return;
            }
            ViewNode target = root.findNodeById(id);
            // instanceof is false for null, so an id with no matching node also returns here.
            if (!(target instanceof AnimatableView)) {
                return;
            }
            AnimatableView animatableView = (AnimatableView) target;
            animatableView.startAnimation();
            // The action completes once the animation has ended.
            animatableView.setAnimationListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // This refers to the enclosing action.
                    AnimateItemAction.this.finish();
                }
            });
        }
    }
}
