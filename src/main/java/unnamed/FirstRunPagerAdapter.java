/*
 * Pager adapter for the first-run screens. It makes one page per layout id in the activity's page
 * layouts and inflates each one on demand. setPrimaryItem keeps the page indicator and the Finish,
 * Next and Skip buttons in step with the page now shown.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.firstrun.FirstRunActivity;

public final class FirstRunPagerAdapter extends PageAdapter {
    private FirstRunActivity activity;

    public FirstRunPagerAdapter(FirstRunActivity firstRunActivity) {
        this.activity = firstRunActivity;
    }

    @Override
    public int getCount() {
        return FirstRunActivity.getPageLayouts(this.activity).length;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view = null;
        int layoutId = FirstRunActivity.getPageLayouts(this.activity)[position];
        // A layout id of 0 yields no view, and null is returned, so that position shows nothing.
        if (layoutId != 0) {
            view = View.inflate(this.activity, layoutId, null);
            // The view is added at index 0 of the container; destroyItem later removes the same
            // view object.
            viewGroup.addView(view, 0);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == ((View) obj);
    }

    @Override
    public void setPrimaryItem(int position, Object obj) {
        boolean hideSkip = false;
        // The indicator is moved only when there is more than one page.
        if (FirstRunActivity.getPageLayouts(this.activity).length > 1) {
            FirstRunActivity.getPageIndicator(this.activity).setCurrentPage(position);
        }
        // The last page shows Finish instead of Next, and Skip is hidden on the first and last
        // pages. INVISIBLE keeps the layout space.
        boolean isLastPage = position == FirstRunActivity.getPageLayouts(this.activity).length + -1;
        // With three pages, position 0 shows only Next, position 1 shows Next and Skip, and
        // position 2 shows only Finish. With a single page, position 0 is both first and last and
        // shows Finish.
        boolean isFirstPage = position == 0;
        FirstRunActivity.getFinishButton(this.activity).setVisibility(isLastPage ? View.VISIBLE : View.INVISIBLE);
        FirstRunActivity.getNextButton(this.activity).setVisibility(isLastPage ? View.INVISIBLE : View.VISIBLE);
        View skipButton = FirstRunActivity.getSkipButton(this.activity);
        if (isLastPage || isFirstPage) {
            hideSkip = true;
        }
        skipButton.setVisibility(hideSkip ? View.INVISIBLE : View.VISIBLE);
    }
}
