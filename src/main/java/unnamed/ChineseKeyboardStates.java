package unnamed;

/**
 * Keyboard states shared by the Chinese keyboards, registered by ChineseInputMethodService as
 * customized states (high 16 bits). The keyboards of this program name none beyond the Zhuyin ones
 * in {@link ZhuyinStates}, so the class holds no state yet.
 */
public final class ChineseKeyboardStates {

  private ChineseKeyboardStates() {
  }
}
