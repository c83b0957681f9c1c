/*
 * Loads the IME list XML into an InputBundleManager and checks it holds one bundle per "ime"
 * element, with the same ids in document order. The expected ids are read from the same resource
 * with a pull parser, so the test follows edits to the list. The zhuyin bundle's language and
 * settings are checked as well.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.apps.inputmethod.zhuyin.R;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;
import unnamed.InputBundleFactory;
import unnamed.KeyboardLayoutType;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppBase.class)
public class InputBundleManagerTest {
  @Test
  public void holdsOneBundlePerImeOfTheImeList() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // The delegate is a dynamic proxy whose every method returns null; this works only while
    // loading calls no delegate method with a primitive return type, since unboxing null there
    // throws.
    InputBundleDelegate bundleDelegate = (InputBundleDelegate) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {InputBundleDelegate.class},
        (proxy, method, args) -> null);
    InputBundleManager manager =
        new InputBundleManager(context, null, new InputBundleFactory(context, bundleDelegate));

    manager.loadBundlesFromXml(R.xml.ime_list);

    List<String> imeIds = new ArrayList<>();
    XmlResourceParser xml = context.getResources().getXml(R.xml.ime_list);
    // Every event is walked; only start tags named "ime" add their "id" attribute, read without a
    // namespace.
    for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
      if (event == XmlPullParser.START_TAG && "ime".equals(xml.getName())) {
        imeIds.add(xml.getAttributeValue(null, "id"));
      }
    }
    // Matching the size first and then each index checks both the count and the order of the
    // bundles.
    assertEquals(imeIds.size(), manager.bundles.size());
    for (int i = 0; i < imeIds.size(); i++) {
      assertEquals(imeIds.get(i), ((InputBundle) manager.bundles.get(i)).getId());
    }
    InputBundle zhuyin = (InputBundle) manager.bundles.get(imeIds.indexOf("zh_tw_zhuyin"));
    assertEquals("zh-TW", zhuyin.getLanguage());
    assertEquals(KeyboardLayoutType.SOFT, zhuyin.getSettings());
  }
}
