package com.google.android.apps.inputmethod.libs.framework.core;

public interface SimpleXmlParser$INodeHandler {
    /**
     * Called once for each direct child start tag, with the parser positioned on that tag.
     */
    public void handleNode(SimpleXmlParser node);
}
