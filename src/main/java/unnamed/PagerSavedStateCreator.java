/*
 * Parcel creator callbacks that rebuild ViewPager.SavedState from a parcel with the given class
 * loader and allocate arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.view.ViewPager;

public final class PagerSavedStateCreator implements ParcelCreatorCallbacks {
    @Override
    public ViewPager.SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        return new ViewPager.SavedState(parcel, loader);
    }

    @Override
    public ViewPager.SavedState[] newArray(int size) {
        return new ViewPager.SavedState[size];
    }
}
