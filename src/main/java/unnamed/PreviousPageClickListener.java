/*
 * Click handler that moves the first-run pager back by one page, stopping at the first page.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.firstrun.FirstRunActivity;

public final class PreviousPageClickListener implements View.OnClickListener {
    private FirstRunActivity activity;

    public PreviousPageClickListener(FirstRunActivity firstRunActivity) {
        this.activity = firstRunActivity;
    }

    @Override
    public void onClick(View view) {
        int currentItem = FirstRunActivity.getPager(this.activity).getCurrentItem();
        // From page 2 the pager goes to 1; from page 0 it stays at 0.
        FirstRunActivity.getPager(this.activity).setCurrentItem(currentItem != 0 ? currentItem - 1 : 0);
    }
}
