/*
 * Lists the keyboard's language groups and their header, selected and unselected key ids as
 * index-aligned arrays. When the special state is set, only the first (zh-TW) entry of each array
 * is returned.
 */
package com.google.android.apps.inputmethod.zhuyin.keyboard;

import com.google.android.apps.inputmethod.libs.framework.keyboard.Dashboard;

public class ZhuyinDashboard extends Dashboard {

    private static final String[] GROUP_NAMES = {"zh-TW", "en"};

    private static final int[] HEADER_KEY_IDS = {2131624058,
            2131624059};
    private static final int[] SELECTED_KEY_IDS = {
            2131624542,
            2131624537};
    private static final int[] UNSELECTED_KEY_IDS = {
            2131624545,
            2131624540};

    @Override
    protected String[] getGroupNames() {
        // A new one-element array is built on each call in the special state; otherwise the shared
        // static array itself is returned.
        return isSpecialStateSet() ? new String[] { GROUP_NAMES[0] } : GROUP_NAMES;
    }

    @Override
    protected int[] getHeaderKeyIds() {
        return isSpecialStateSet() ? new int[] {HEADER_KEY_IDS[0]} : HEADER_KEY_IDS;
    }

    @Override
    protected int[] getSelectedKeyIds() {
        return isSpecialStateSet() ? new int[] {SELECTED_KEY_IDS[0]} : SELECTED_KEY_IDS;
    }

    @Override
    protected int[] getUnselectedKeyIds() {
        return isSpecialStateSet() ? new int[] {UNSELECTED_KEY_IDS[0]} : UNSELECTED_KEY_IDS;
    }

}
