/*
 * Adds a Splitter setter, and narrows reset to return this subtype for chaining.
 */
package com.google.android.apps.inputmethod.libs.framework.core.metadata;

import unnamed.Splitter;

public interface IBuilderWithSplitter extends IBuilder {

  public IBuilderWithSplitter reset();
  public IBuilderWithSplitter setSplitter(Splitter splitter);
}
