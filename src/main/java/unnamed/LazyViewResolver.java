/*
 * Looks up the view named by a resource-id attribute the first time it is asked for, searching
 * upward from the anchor view's parent. Each ancestor's findViewById covers its whole subtree, so
 * the nearest ancestor that contains the id wins. setView sets the result directly.
 */
package unnamed;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

public final class LazyViewResolver {
    private View anchorView;
    private View view;
    private int targetViewId;

    public LazyViewResolver(AttributeSet attributeSet, View anchorView, String namespace, String attributeName) {
        this.anchorView = anchorView;
        // A missing attribute gives 0, which means no target.
        this.targetViewId = attributeSet.getAttributeResourceValue(namespace, attributeName, 0);
    }

    public View getView() {
        if (this.view == null && this.targetViewId != 0) {
            int viewId = this.targetViewId;
            View view = null;
            ViewParent parent = this.anchorView.getParent();
            // Search up the ancestors for the first one that contains the view.
            while (true) {
                if (parent == null || !(parent instanceof View)) {
                    break;
                }
                view = ((View) parent).findViewById(viewId);
                if (view != null) {
                    break;
                }
                parent = parent.getParent();
            }
            this.view = view;
            // The id is cleared after the first search. A view that was not found stays null, and
            // the search is not repeated.
            this.targetViewId = 0;
        }
        return this.view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
