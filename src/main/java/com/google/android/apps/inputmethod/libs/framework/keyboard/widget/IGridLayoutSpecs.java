package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

/**
 * A view laying its children out in a grid of equal cells, whose cell size popups align to.
 */
public interface IGridLayoutSpecs {
  int getCellWidth();

  int getCellHeight();
}
