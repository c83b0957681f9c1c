package unnamed;

/**
 * When a soft key shows its popup: NONE never, ON_TOUCH also on a plain press, DEFAULT only for
 * the other actions (long press, slides ...).
 */
public enum PopupAlignment {
  DEFAULT,
  NONE,
  ON_TOUCH
}
