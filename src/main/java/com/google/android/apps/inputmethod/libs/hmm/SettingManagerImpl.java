/*
 * Implements SettingManager by forwarding each call to native methods, together with a native
 * handle given at construction; the only value changed on the way is the setting type.
 */
package com.google.android.apps.inputmethod.libs.hmm;

/**
 * Default implementation for setting manager interface.
 */
class SettingManagerImpl implements SettingManager {

  /**
   * Opaque native handle passed as the first argument of every native call; this class neither
   * creates nor releases it.
   */
  private final long mNativeSettingManager;

  public SettingManagerImpl(long nativeSettingManager) {
    mNativeSettingManager = nativeSettingManager;
  }
  
  @Override
  public boolean enrollSetting(String decoderName, String settingName, SettingType settingType,
      String settingFileName) {
    // The setting type crosses to native code as its ordinal, so reordering the SettingType
    // constants changes the numbers native code receives.
    return nativeEnrollSetting(mNativeSettingManager, decoderName, settingName,
        settingType.ordinal(), settingFileName);
  }
  
  @Override
  public boolean enrollSettingScheme(String decoderName, String settingName, byte[] settingFormat) {
    return nativeEnrollSettingScheme(mNativeSettingManager, decoderName, settingName,
        settingFormat);
  }

  @Override
  public byte[] loadBuiltInSettingScheme(String decoderName, String settingName) {
    return nativeLoadBuiltInSettingScheme(mNativeSettingManager, decoderName, settingName);
  }
  
  // Native interface functions.
  private native boolean nativeEnrollSetting(long nativeObject, String decoderName,
      String settingName, int settingType, String settingFileName);
  private native boolean nativeEnrollSettingScheme(long nativeObject, String decoderName,
      String settingName, byte[] settingFormat);
  private native byte[] nativeLoadBuiltInSettingScheme(long nativeObject, String decoderName,
      String settingName);

}
