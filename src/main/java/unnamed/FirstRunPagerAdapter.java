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
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = null;
        int i2 = FirstRunActivity.getPageLayouts(this.activity)[i];
        // A layout id of 0 inflates nothing, and null is returned as that page's object.
        if (i2 != 0) {
            view = View.inflate(this.activity, i2, null);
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
        boolean z = false;
        // The page indicator is updated only when there is more than one page.
        if (FirstRunActivity.getPageLayouts(this.activity).length > 1) {
            FirstRunActivity.getPageIndicator(this.activity).setCurrentPage(position);
        }
        // The last page shows Finish instead of Next, and Skip is hidden on the first and last
        // pages. 0 is VISIBLE and 4 is INVISIBLE, which keeps the layout space.
        boolean z2 = position == FirstRunActivity.getPageLayouts(this.activity).length + -1;
        boolean z3 = position == 0;
        FirstRunActivity.getFinishButton(this.activity).setVisibility(z2 ? 0 : 4);
        FirstRunActivity.getNextButton(this.activity).setVisibility(z2 ? 4 : 0);
        View skipButton = FirstRunActivity.getSkipButton(this.activity);
        if (z2 || z3) {
            z = true;
        }
        skipButton.setVisibility(z ? 4 : 0);
    }
}
