/*
 * Holds one value that disconnectInternal sets to null when clearing.
 */
package unnamed;

public final class Holder {
    private volatile Object value;

    public void clear() {
        this.value = null;
    }
}
