/*
 * Static helpers over framework Transition objects passed as plain Object, which callers must make
 * sure are Transitions. They clone transitions, add or exclude targets, and set an epicenter from
 * a view's on-screen bounds. They also walk view trees to collect transition targets or views that
 * have transition names. Both tree walks skip any view that is not visible, along with its whole
 * subtree.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Map;

final class TransitionUtils {
    public static Object cloneTransition(Object transitionObject) {
        Transition transition = (Transition)transitionObject;
        // A null transition returns null rather than throwing.
        Object copy = transition != null?transition.clone():transition;
        return copy;
    }

    public static void excludeTarget2(Object transitionObject, View target, boolean exclude) {
        Transition transition = (Transition)transitionObject;
        transition.excludeTarget(target, exclude);
    }

    public static void setEpicenter(Object transitionObject, View view) {
        Transition transition = (Transition)transitionObject;
        Rect epicenter = getViewRect(view);
        // The rectangle is measured once, now. The callback does not follow the view if it moves
        // later.
        transition.setEpicenterCallback(new EpicenterRectCallback(epicenter));
    }

    /**
     * Uses screen coordinates. For example, a 100x50 view at (10, 20) gives the rect (10, 20, 110,
     * 70).
     */
    static Rect getViewRect(View view) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect;
    }

    static void addTransitionTargets(ArrayList targets, View view) {
        int visibility = view.getVisibility();
        // Visibility 0 is View.VISIBLE. Invisible and gone views add nothing, and their children
        // are not visited.
        if(visibility == 0) {
            if(view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup)view;
                // A transition group is added as one target and its children are not added
                // separately. Other groups are searched recursively, and leaf views are added
                // directly.
                if(group.isTransitionGroup()) {
                    targets.add(group);
                } else {
                    int childCount = group.getChildCount();

                    for(int i = 0; i < childCount; ++i) {
                        View child = group.getChildAt(i);
                        addTransitionTargets(targets, child);
                    }
                }
            } else {
                targets.add(view);
            }

        }
    }

    public static void findNamedViews(Map namedViews, View view) {
        int visibility = view.getVisibility();
        if(visibility == 0) {
            String transitionName = view.getTransitionName();
            if(transitionName != null) {
                // If two visible views share a name, the one visited later replaces the earlier
                // entry.
                namedViews.put(transitionName, view);
            }

            // Unlike addTransitionTargets, this walk always descends into child views, even inside
            // transition groups.
            if(view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup)view;
                int childCount = group.getChildCount();

                for(int i = 0; i < childCount; ++i) {
                    View child = group.getChildAt(i);
                    findNamedViews(namedViews, child);
                }
            }

        }
    }

    /**
     * Removes every listed view as a target. The list must hold only View instances, or the cast
     * fails.
     */
    public static void removeTargets(Object transitionObject, ArrayList views) {
        Transition transition = (Transition)transitionObject;
        int size = views.size();

        for(int i = 0; i < size; ++i) {
            View view = (View)views.get(i);
            transition.removeTarget(view);
        }

    }

    /**
     * Adds each listed view as a target in list order. The list must hold only View instances.
     */
    public static void addTargets(Object transitionObject, ArrayList views) {
        Transition transition = (Transition)transitionObject;
        int size = views.size();

        for(int i = 0; i < size; ++i) {
            View view = (View)views.get(i);
            transition.addTarget(view);
        }

    }
}
