/*
 * Declares a public no-argument subclass of a generated registry class's nested Loader type.
 */
package com.google.protobuf;

final class BlazeGeneratedExtensionRegistryLiteLoader extends java_com_google_android_apps_inputmethod_zhuyin__GoogleZhuyinInput_armeabi_v7a_e5465e62GeneratedExtensionRegistryLite.Loader {
  public BlazeGeneratedExtensionRegistryLiteLoader() {
  }
}
