/*
 * Supplies parsed keyboard definitions per context, from a cache keyed by resource id, theme and
 * locale. requestKeyboardDef answers from the cache at once. Otherwise it queues the receiver in
 * pendingReceivers and starts one background load per resource id. loadKeyboardDef does the
 * synchronous parse and fills the cache. The cache and the load task are both given this manager
 * when they are built.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

import unnamed.KeyboardDefBuilder;
import unnamed.KeyboardDefFileCache;
import unnamed.KeyboardDefLoadTask;
import unnamed.KeyboardDefManagerCreator;
import unnamed.ResourceResolver;
import unnamed.Logger;
import unnamed.Preferences;
import unnamed.XmlNodeHandlerAdapter;

public final class KeyboardDefManager
{
  /**
   * Shared instances; getInstance returns the one the container holds for the given context.
   */
  private static final KeyBasedInstanceContainer instances = new KeyBasedInstanceContainer(new KeyboardDefManagerCreator());
  private KeyboardDefFileCache cache;
  public final Context context;
  /**
   * Resource id to the receivers waiting on a load in flight. An existing entry means a load is
   * already running, so later requests only append to it.
   */
  public final SparseArray pendingReceivers = new SparseArray();

  public static KeyboardDefManager getInstance(Context context)
  {
    return (KeyboardDefManager)instances.get(context);
  }

  // Forwards to the private constructor; the byte argument is ignored.
  public KeyboardDefManager(Context context, byte ignored)
  {
    this(context);
  }

  private KeyboardDefManager(Context context)
  {
    this.context = context;
    this.cache = new KeyboardDefFileCache(this, context);
  }

  public void requestKeyboardDef(int keyboardResId, KeyboardDefManager.IKeyboardDefReceiver receiver)
  {
    KeyboardDef keyboardDef = (KeyboardDef)this.cache.peek(buildCacheKey(keyboardResId));
    if (keyboardDef != null)
    {
      // On a cache hit the receiver is called synchronously on the caller's thread.
      if (receiver != null)
        receiver.onKeyboardDefReady(keyboardDef);
    }
    else
    {
      ArrayList receivers = (ArrayList)this.pendingReceivers.get(keyboardResId);
      if (receivers != null)
      {
        if (receiver != null)
          receivers.add(receiver);
      }
      else
      {
        // A null receiver still creates an entry and starts a load, which warms the cache.
        receivers = new ArrayList();
        if (receiver != null)
          receivers.add(receiver);
        this.pendingReceivers.put(keyboardResId, receivers);
        // Runs on the shared thread pool, so loads for different resource ids can overlap.
        new KeyboardDefLoadTask(this, keyboardResId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
      }
    }
  }

  public KeyboardDef loadKeyboardDef(int keyboardResId)
  {
    String cache_key = buildCacheKey(keyboardResId);
    KeyboardDef keyboardDef = (KeyboardDef)this.cache.getValue(cache_key);
    // On a miss the resource is parsed on the calling thread. A failure is logged with the
    // resource name and returns null without caching anything, so a later call tries again.
    if (keyboardDef == null)
    {
      SimpleXmlParser parser = SimpleXmlParser.open(this.context, keyboardResId);
      KeyboardDefBuilder builder = new KeyboardDefBuilder();
      try
      {
        parser.parse(new XmlNodeHandlerAdapter(builder));
        keyboardDef = builder.build();
        this.cache.put(cache_key, keyboardDef);
      }
      catch (XmlPullParserException e)
      {
        Logger.logThrowable(e, "Failed to load keyboard from: %s", ResourceResolver.getResourceName(this.context, keyboardResId));
        keyboardDef = null;
      }
      catch (IOException e)
      {
        Logger.logThrowable(e, "Failed to load keyboard from: %s", ResourceResolver.getResourceName(this.context, keyboardResId));
        keyboardDef = null;
      }
      finally
      {
        parser.close();
      }
    }
    return keyboardDef;
  }

  private String buildCacheKey(int keyboardResId)
  {
    // Changing the theme preference or the device locale changes the key, so the cache misses.
    // Resource 7 with dark_theme and en_US gives keyboard_def_cache_7_dark_theme_en_US.
    String theme = "dark_theme";
    try
    {
      // If either resource is missing, the exception is swallowed and the theme stays dark_theme.
      theme = Preferences.getInstance(this.context).getString(2131231159, this.context.getResources().getString(2131231160));
    }
    catch (Resources.NotFoundException e)
    {
    }
    String localeName = this.context.getResources().getConfiguration().locale.toString();
    return String.format("%s%d_%s_%s", "keyboard_def_cache_", Integer.valueOf(keyboardResId), theme, localeName);
  }

  public void clearCache()
  {
    this.cache.clear();
  }

  /** Receives a requested keyboard definition, or null when it failed to load. */
  public interface IKeyboardDefReceiver
  {
    void onKeyboardDefReady(KeyboardDef keyboardDef);
  }
}
