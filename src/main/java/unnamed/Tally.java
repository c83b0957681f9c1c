package unnamed;

public final class Tally {
    public int count;

    private Tally() {
        this.count = 0;
    }

    /**
     * The byte argument is ignored, and count always starts at 0.
     */
    public Tally(byte ignored) {
        this();
    }
}
