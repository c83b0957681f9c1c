/*
 * Plain mutable tree node holding a layout element, its size, weight and flags, and links to its
 * parent, next sibling and children.
 */
package unnamed;

import java.util.ArrayList;

public final class TreeNode
{
  public LayoutElement element;
  public int flags;
  public int height;
  public int ordinal;
  public TreeNode parent;
  TreeNode nextSibling;
  public ArrayList children;
  public int weight;
  public int width;
}
