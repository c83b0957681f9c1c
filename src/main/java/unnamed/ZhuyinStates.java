package unnamed;

public class ZhuyinStates {
    /**
     * State bit that marks the first tone as on.
     */
    public static final long STATE_FIRST_TONE_ON = 1L << 52;
}
