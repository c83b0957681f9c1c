package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboard;
import com.google.android.apps.inputmethod.libs.framework.core.IKeyboardDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardViewDef.MotionEventHandlerInfo;
import com.google.android.apps.inputmethod.libs.framework.keyboard.IMotionEventHandler;
import com.google.android.apps.inputmethod.libs.framework.keyboard.ISoftKeyboardViewDelegate;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyboardView;
import com.google.android.apps.inputmethod.libs.framework.keyboard.handler.BasicMotionEventHandler;

/**
 * Class to manage multiple registered {@link IMotionEventHandler}s.
 * This class maintain a finite state to handle event streams.
 * A touch event stream begins with DOWN and ends with UP/CANCEL.
 * A target handler can be registered by calling {@link #claimTouch(IMotionEventHandler)}.
 */
public final class MotionEventDispatcher
    implements SharedPreferences.OnSharedPreferenceChangeListener, ISoftKeyboardViewDelegate {
  /**
   * Used when no handler infos are given. Its null name makes isHandlerEnabled always true, so at
   * least one handler runs.
   */
  private static final MotionEventHandlerInfo[] DEFAULT_HANDLER_INFO = new MotionEventHandlerInfo[] {
    new MotionEventHandlerInfo(BasicMotionEventHandler.class.getName(), null, false)
  };

  final IKeyboard keyboard;
  final IKeyboardDelegate delegate;
  final KeyboardDef keyboardDef;
  final Context context;

  final AudioManager audioManager;
  final Vibrator vibrator;
  private final Preferences settings;

  boolean soundEnabled;
  boolean hapticEnabled;
  int vibrationDuration;

  private final MotionEventHandlerInfo[] handlerInfos;
  /**
   * handlerEnabled, handlers and handlerInfos are parallel arrays with the same length. A handlers
   * entry is null until first use or after it is disabled.
   */
  private final boolean[] handlerEnabled;
  private final IMotionEventHandler[] handlers;

  /**
   * 0 means unknown or reset, 1 means attached and 2 means detached. The value is replayed to
   * handlers that are enabled later.
   */
  private int attachState = 0;
  private int viewWidth;
  private int viewHeight;
  private SoftKeyboardView keyboardView;
  private IMotionEventHandler targetHandler;
  private boolean touchActive;

  /**
   * Handlers are not created here. Only their enabled flags are computed, and getHandler
   * instantiates them lazily. This registers as a preference listener, which close() undoes.
   */
  public MotionEventDispatcher(Context context, IKeyboardDelegate delegate,
      KeyboardDef keyboardDef, MotionEventHandlerInfo[] handlerInfos, IKeyboard keyboard) {
    this.context = context;
    this.delegate = delegate;
    this.keyboardDef = keyboardDef;
    this.keyboard = keyboard;

    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    settings = Preferences.getInstance(context);
    soundEnabled = settings.getBoolean(R.string.pref_key_enable_sound_on_keypress);
    hapticEnabled = settings.getBoolean(R.string.pref_key_enable_vibrate_on_keypress);
    vibrationDuration = settings.getIntResource(R.string.pref_key_vibration_duration_on_keypress, 16);
    settings.registerListener(this);

    // A null or empty array falls back to the single default handler.
    this.handlerInfos = (handlerInfos != null && handlerInfos.length > 0) ? handlerInfos :
        DEFAULT_HANDLER_INFO;
    handlers = new IMotionEventHandler[this.handlerInfos.length];
    handlerEnabled = new boolean[this.handlerInfos.length];
    for (int i = 0; i < handlerEnabled.length; i++) {
      handlerEnabled[i] = isHandlerEnabled(this.handlerInfos[i]);
    }
  }

  /** Set KeyboardView after construction, or set to null for cleanup. */
  public void setSoftKeyboardView(SoftKeyboardView v) {
    // Touch state is reset only when an existing view is being cleared. Handlers get the new view,
    // or null, either way.
    if (v == null && keyboardView != null) {
      reset();
    }
    keyboardView = v;
    for (int i = 0; i < handlers.length; i++) {
      IMotionEventHandler handler = getHandler(i);
      if (handler != null) {
        handler.setSoftKeyboardView(keyboardView);
      }
    }
  }

  @Override
  public void handleTouchEvent(MotionEvent event) {
    // Look for the first DOWN event to enter the touched state. We only want to capture events
    // after a DOWN, not any MOVE or other event.
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      touchActive = true;
    }

    // Events that come before the first DOWN, or after an UP or CANCEL, are dropped.
    if (touchActive) {
      if (targetHandler != null) {
        targetHandler.handle(event);
      } else {
        // Handlers get the event in array order. Once one claims the stream through claimTouch,
        // later handlers do not see this event.
        for (int i = 0; i < handlers.length; i++) {
          IMotionEventHandler handler = getHandler(i);
          if (handler != null) {
            handler.handle(event);
            if (targetHandler != null) {
              break;
            }
          }
        }
      }

      // Done after dispatch so the target handler still receives the final UP or CANCEL before it
      // is released.
      updateTouchState(event);
    }
  }

  @Override
  public boolean preHandleTouchEvent(MotionEvent event) {
    // Pre-handling applies only when a target exists and accepts the event. Otherwise the caller
    // goes on with normal handling.
    if (targetHandler == null || !targetHandler.preHandleAsTargetHandler(event)) {
      return false;
    }
    updateTouchState(event);
    return true;
  }

  private void updateTouchState(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_UP
        || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
      targetHandler = null;
      touchActive = false;
    }
  }

  /**
   * The first claim during an active stream wins and every other handler is reset. A claim with no
   * active stream, or after a target is set, is ignored.
   */
  void claimTouch(IMotionEventHandler handler) {
    if (touchActive && targetHandler == null) {
      targetHandler = handler;
      for (int i = 0; i < handlers.length; i++) {
        final IMotionEventHandler h = getHandler(i);
        if (h != null && h != handler) {
          h.reset();
        }
      }
    }
  }

  @Override
  public void onAttachedToWindow() {
    // Remembered for handlers that are enabled later.
    attachState = 1;
    for (int i = 0; i < handlers.length; i++) {
      IMotionEventHandler handler = getHandler(i);
      if (handler != null) {
        handler.onSoftKeyboardViewAttachedToWindow();
      }
    }
  }

  @Override
  public void onDetachedFromWindow() {
    // Remembered for handlers that are enabled later.
    attachState = 2;
    for (int i = 0; i < handlers.length; i++) {
      IMotionEventHandler handler = getHandler(i);
      if (handler != null) {
        handler.onSoftKeyboardViewDetachedFromWindow();
      }
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Kept so that a handler enabled later can be sent the current size.
    viewWidth = w;
    viewHeight = h;
    for (int i = 0; i < handlers.length; i++) {
      IMotionEventHandler handler = getHandler(i);
      if (handler != null) {
        handler.onSoftKeyboardViewSizeChanged(w, h, oldw, oldh);
      }
    }
  }

  /** Reset touch state. */
  public void reset() {
    for (int i = 0; i < handlers.length; i++) {
      IMotionEventHandler handler = getHandler(i);
      if (handler != null) {
        handler.reset();
      }
    }

    touchActive = false;
    targetHandler = null;
    // Forgetting the attach state and size means a handler enabled after a reset gets no lifecycle
    // replay until the next callbacks.
    attachState = 0;
    viewWidth = 0;
    viewHeight = 0;
    if (keyboardView != null) {
      keyboardView.clearDim();
    }
  }

  /** Reset touch state and deactivate all handlers. */
  public void deactivate() {
    reset();
    for (int i = 0; i < handlers.length; i++) {
      IMotionEventHandler handler = getHandler(i);
      if (handler != null) {
        handler.deactivate();
      }
    }
  }

  /**
   * Close this dispatcher and all internal handlers, and stop listening to preference changes.
   */
  public void close() {
    reset();
    // Reads the array directly instead of calling getHandler, so closing never creates a handler.
    for (int i = 0; i < handlers.length; i++) {
      if (handlers[i] != null) {
        handlers[i].close();
        handlers[i] = null;
      }
    }
    settings.unregisterListener(this);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Sound, haptic and duration keys are handled here. Any other key is matched against handler
    // names.
    if (settings.equalsResource(key, R.string.pref_key_enable_sound_on_keypress)) {
      soundEnabled = settings.getBoolean(key);
    } else if (settings.equalsResource(key, R.string.pref_key_enable_vibrate_on_keypress)) {
      hapticEnabled = settings.getBoolean(key);
    } else if (settings.equalsResource(key, R.string.pref_key_vibration_duration_on_keypress)) {
      vibrationDuration = settings.getIntResource(R.string.pref_key_vibration_duration_on_keypress, 16);
    } else {
      for (int i = 0; i < handlers.length; i++) {
        MotionEventHandlerInfo info = handlerInfos[i];
        if (key.equals(info.handlerName)) {
          final boolean enabled = isHandlerEnabled(info);
          if (handlerEnabled[i] != enabled) {
            // All handlers are reset before one is toggled, so no touch stream stays half
            // delivered. The view's attach state and size outlive the reset, for the replay below.
            int viewAttachState = attachState;
            int width = viewWidth;
            int height = viewHeight;
            reset();
            attachState = viewAttachState;
            viewWidth = width;
            viewHeight = height;
            handlerEnabled[i] = enabled;
            if (!enabled && handlers[i] != null) {
              handlers[i].close();
              handlers[i] = null;
            } else if (enabled) {
              // Cannot be null here, because the flag was just set to enabled.
              IMotionEventHandler handler = getHandler(i);
              // Make sure the handler is refreshed with the view.
              handler.setSoftKeyboardView(keyboardView);
              // Call the lifecycle method of the handler based on the attached/detached state. We
              // depend on the initialize() method of handler to be called before the life cycle
              // calls, and this order is guaranteed by getHandler().
              if (attachState == 1) {
                // Attached-to-window.
                handler.onSoftKeyboardViewAttachedToWindow();
                // Send the size in case the size callback is already fired before the
                // handler instance is recreated.
                handler.onSoftKeyboardViewSizeChanged(viewWidth, viewHeight, 0, 0);
              } else if (attachState == 2) {
                // Detached-from-window.
                handler.onSoftKeyboardViewDetachedFromWindow();
              }
            }
          }
        }
      }
    }
  }

  private boolean isHandlerEnabled(MotionEventHandlerInfo info) {
    // A handler with no preference name is always enabled.
    if (info.handlerName == null) {
      return true;
    }
    boolean enabled = settings.getBoolean(info.handlerName);
    // consumesEvent inverts the preference. If the preference is true, such a handler is disabled.
    return info.consumesEvent ? !enabled : enabled;
  }

  /**
   * Returns null for a disabled slot. Otherwise the handler is created once and initialized before
   * it is cached and returned, so lifecycle calls always follow initialize().
   */
  private IMotionEventHandler getHandler(int index) {
    if (!handlerEnabled[index]) {
      return null;
    }
    IMotionEventHandler handler = handlers[index];
    if (handler == null) {
      MotionEventHandlerInfo info = handlerInfos[index];
      handler = (IMotionEventHandler) ResourceResolver.instantiate(context, info.eventType, new Object[0]);
      handler.initialize(context, new HandlerDelegate(this, handler));
      handlers[index] = handler;
    }
    return handler;
  }
}
