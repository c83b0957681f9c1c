/*
 * Abstract builder for adding view holders, optionally by name, and for reporting the current
 * index and count.
 */
package unnamed;

public abstract class ItemBuilder {
    public abstract ItemBuilder addItem(ViewHolder item);

    public abstract ItemBuilder addNamedItem(ViewHolder item, String name);

    public abstract int getIndex();

    public abstract int getCount();
}
