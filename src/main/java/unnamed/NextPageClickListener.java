/*
 * Click handler that moves the first-run pager forward by one page, stopping at the last page.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.firstrun.FirstRunActivity;

public final class NextPageClickListener implements View.OnClickListener {
    private FirstRunActivity activity;

    public NextPageClickListener(FirstRunActivity firstRunActivity) {
        this.activity = firstRunActivity;
    }

    @Override
    public void onClick(View view) {
        int currentItem = FirstRunActivity.getPager(this.activity).getCurrentItem();
        int length = FirstRunActivity.getPageLayouts(this.activity).length - 1;
        // For example, with four layouts the last index is 3: from page 1 the pager goes to 2, and
        // from 3 it stays at 3.
        FirstRunActivity.getPager(this.activity).setCurrentItem(currentItem != length ? currentItem + 1 : length);
    }
}
