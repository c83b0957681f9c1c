/*
 * Loads keyboard definitions through the KeyboardDefManager singleton and checks what the parser
 * builds from the XML. It covers the zhuyin 4x10 keyboard's class, mode, views, key layouts and
 * key actions, and a dashboard tab's label and value filled from its template. A definition loaded
 * again after clearCache must be a new object that marshals to the same parcel bytes as the first.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.os.Parcel;
import android.util.SparseArray;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardViewDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;
import com.google.android.apps.inputmethod.zhuyin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.Intention;
import unnamed.KeyboardSection;
import unnamed.KeyboardSettings;
import unnamed.TouchAction;
import unnamed.ZhuyinKeyDataTable;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppBase.class)
public class KeyboardDefManagerTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void loadsZhuyinKeyboardWithViewsKeysActionsAndMappings() {
    KeyboardDef def = KeyboardDefManager.getInstance(context)
        .loadKeyboardDef(R.xml.keyboard_zh_tw_zhuyin_4x10);

    assertEquals("com.google.android.apps.inputmethod.libs.framework.keyboard.PrimeKeyboard",
        def.keyboardClass);
    assertEquals(KeyboardSettings.PRIME, def.mode);
    assertEquals(R.xml.keyboard_zh_tw_zhuyin_4x10, def.xmlResourceId);
    assertNotNull(def.findView(KeyboardSection.HEADER, R.id.default_keyboard_view));
    KeyboardViewDef body = def.findView(KeyboardSection.BODY, R.id.default_keyboard_view);
    assertEquals(R.layout.keyboard_4x10_body, body.layoutId);
    // Each key position shows the bopomofo key whose action is the hardware key's key data.
    SparseArray keys = body.findKeyMapping(0).softKeyMap;
    SoftKeyDef key = (SoftKeyDef) keys.get(R.id.key_pos_4x10_line4_10);
    assertEquals("ㄥ", key.labels[0].toString());
    assertEquals(R.layout.softkey_label_medium, key.layoutId);
    // Counts the keys whose press sends key data flagged exactly DECODE; each must equal the first
    // entry ZhuyinKeyDataTable gives for its key code, so the soft key sends what the hardware key
    // would.
    int bopomofoKeys = 0;
    for (int i = 0; i < keys.size(); i++) {
      // The blank key (in the switch key's place while its setting is off) has no action.
      if (((SoftKeyDef) keys.valueAt(i)).findAction(TouchAction.PRESS) == null) {
        continue;
      }
      // Only the first key data of the press action is compared; keys whose flags differ from
      // DECODE are skipped rather than checked.
      KeyData data = ((SoftKeyDef) keys.valueAt(i)).findAction(TouchAction.PRESS).getFirstKeyData();
      if (data.keyFlags == Intention.DECODE) {
        assertEquals(ZhuyinKeyDataTable.getKeyDatas(data.keyCode)[0], data);
        bopomofoKeys++;
      }
    }
    // A fixed count catches bopomofo keys lost or added in the layout XML.
    assertEquals(41, bopomofoKeys);
  }

  @Test
  public void dashboardTabsSendTheirGroupFromTheTemplate() {
    KeyboardDef def = KeyboardDefManager.getInstance(context).loadKeyboardDef(R.xml.keyboard_dashboard);

    // The tab is looked up by its soft key id in the header view's softKeysById map.
    SoftKeyDef tab = (SoftKeyDef) def.findView(KeyboardSection.HEADER, R.id.default_keyboard_view)
        .softKeysById.get(R.id.softkey_en_active_in_dashboard);
    assertEquals("EN", tab.labels[0].toString());
    assertEquals("en", tab.findAction(TouchAction.PRESS).getFirstKeyData().keyValue);
  }

  @Test
  public void parcelCacheReadsBackEqual() {
    KeyboardDefManager manager = KeyboardDefManager.getInstance(context);
    KeyboardDef loaded = manager.loadKeyboardDef(R.xml.keyboard_zh_tw_zhuyin_4x10);
    manager.clearCache();
    KeyboardDef cached = manager.loadKeyboardDef(R.xml.keyboard_zh_tw_zhuyin_4x10);

    // assertNotSame shows the second load built a new object instead of handing back the first
    // instance.
    assertNotSame(loaded, cached);
    assertArrayEquals(marshall(loaded), marshall(cached));
  }

  /**
   * Writes the definition into a fresh parcel and returns its raw bytes; comparing these compares
   * every field that writeToParcel writes, so KeyboardDef needs no equals for the test.
   */
  private static byte[] marshall(KeyboardDef def) {
    Parcel parcel = Parcel.obtain();
    def.writeToParcel(parcel, 0);
    byte[] bytes = parcel.marshall();
    parcel.recycle();
    return bytes;
  }
}
