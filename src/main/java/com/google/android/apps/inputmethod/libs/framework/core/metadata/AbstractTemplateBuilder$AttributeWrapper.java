package com.google.android.apps.inputmethod.libs.framework.core.metadata;

import android.content.Context;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParserException;

import unnamed.Splitter;

/**
 * A target for one attribute value. AbstractTemplateBuilder applies literals directly and routes
 * $name$ overrides, defaults and resets through it.
 */
public interface AbstractTemplateBuilder$AttributeWrapper {
    void readValueFromAttributeSet(Context context,
        AttributeSet attrSet, int attrIndex, String defaultValue, Splitter splitter)
        throws XmlPullParserException;
    void readValueFromString(Context context, String value, Splitter splitter)
        throws XmlPullParserException;
    void resetValue();
    void setDefaultValue(Context context, String value, Splitter splitter)
        throws XmlPullParserException;
}
