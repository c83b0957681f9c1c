/*
 * Adds nothing of its own; all behaviour comes from BaseActivity.
 */
package com.google.android.apps.inputmethod.zhuyin.firstrun;

import unnamed.BaseActivity;

public class ZhuyinFeatureActivity extends BaseActivity {}
