package unnamed;

import android.view.View;

import java.util.Comparator;

public final class ChildOrderComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareViews((View) lhs, (View) rhs);
    }

    /**
     * Compare the {@link PagerLayoutParams#position layout position} of two child views
     * using their supplied layout params.
     *
     * @param lhs first child view
     * @param rhs second child view
     * @return Positive if rhs before lhs, negative if lhs before rhs, 0 for a tie
     */
    public int compareViews(View lhs, View rhs) {
        final PagerLayoutParams llp = (PagerLayoutParams) lhs.getLayoutParams();
        final PagerLayoutParams rlp = (PagerLayoutParams) rhs.getLayoutParams();
        // Decor views always sort after non-decor views, whatever their positions.
        if (llp.isDecor != rlp.isDecor) {
            return llp.isDecor ? 1 : -1;
        }
        // Views of the same kind sort by ascending position, e.g. 3 vs 5 gives -2, so lhs comes
        // first.
        return llp.position - rlp.position;
    }
}
