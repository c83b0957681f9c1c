package unnamed;

import android.os.Message;

import com.google.android.apps.inputmethod.libs.framework.core.Recyclable;

import java.util.ArrayList;

/**
 * A list of messages. The messages belong to the list and will be auto recycled when this one is.
 */
final class MessageList extends ArrayList implements Recyclable {
  private static final ObjectPool pool = ObjectPool.create(2);

  /** Returns a {@link MessageList} from the pool. */
  public static MessageList obtain() {
    MessageList messageList = (MessageList) pool.acquire();
    if (messageList == null) {
      messageList = new MessageList(6);
    }
    return messageList;
  }

  @Override
  public void recycle() {
    // The list owns its messages, so each one is recycled and must not be used afterwards.
    for (Message message : (Iterable<Message>) this) {
      AsyncIme.recycleMessage(message);
      message.recycle();
    }
    // Cleared before release so a reused list starts empty.
    clear();

    pool.release(this);
  }

  public MessageList(int minSize) {
    super(minSize);
  }
}
