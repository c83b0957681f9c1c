package unnamed;

import java.util.List;

/**
 * Abstract contract with no state; every behavior comes from subclasses.
 */
public abstract class Store {
    public abstract void update(final int previous, final int current);

    public abstract List getAll();

    public abstract LayoutElement find(final String code);

    public abstract ItemBuilder getConfig();

    public abstract boolean isReady();
}
