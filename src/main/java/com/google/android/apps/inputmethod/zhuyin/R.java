package com.google.android.apps.inputmethod.zhuyin;

public final class R {
}
