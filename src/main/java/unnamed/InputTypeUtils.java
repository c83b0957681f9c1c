package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Reads an editor's input type and options: its class, variation and flags, which pick the
 * input bundle, the keyboard states and the remembered language for the field.
 */
public final class InputTypeUtils {
  private InputTypeUtils() {
  }

  private static int getClass(int inputType) {
    return inputType & InputType.TYPE_MASK_CLASS;
  }

  private static int getVariation(int inputType) {
    return inputType & InputType.TYPE_MASK_VARIATION;
  }

  public static boolean isPasswordType(int inputType) {
    int variation = getVariation(inputType);
    switch (getClass(inputType)) {
      case InputType.TYPE_CLASS_TEXT:
        return variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
            || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
      case InputType.TYPE_CLASS_NUMBER:
        return variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD;
      default:
        return false;
    }
  }

  public static boolean isNumberType(int inputType) {
    return getClass(inputType) == InputType.TYPE_CLASS_NUMBER;
  }

  public static boolean isPhoneType(int inputType) {
    return getClass(inputType) == InputType.TYPE_CLASS_PHONE;
  }

  public static boolean isDateTimeType(int inputType) {
    return getClass(inputType) == InputType.TYPE_CLASS_DATETIME;
  }

  public static boolean isEmailType(int inputType) {
    int variation = getVariation(inputType);
    return getClass(inputType) == InputType.TYPE_CLASS_TEXT
        && (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
  }

  public static boolean isUriType(int inputType) {
    return getClass(inputType) == InputType.TYPE_CLASS_TEXT
        && getVariation(inputType) == InputType.TYPE_TEXT_VARIATION_URI;
  }

  /** False without an editor, as for the other EditorInfo tests that may get none. */
  public static boolean isEmailInput(EditorInfo editorInfo) {
    return editorInfo != null && isEmailType(editorInfo.inputType);
  }

  public static boolean isUriInput(EditorInfo editorInfo) {
    return editorInfo != null && isUriType(editorInfo.inputType);
  }

  public static boolean isTextClass(EditorInfo editorInfo) {
    return getClass(editorInfo.inputType) == InputType.TYPE_CLASS_TEXT;
  }

  /** The variation within the editor's class, such as InputType.TYPE_TEXT_VARIATION_URI. */
  public static int getTextVariation(EditorInfo editorInfo) {
    return getVariation(editorInfo.inputType);
  }

  public static boolean isSingleLine(EditorInfo editorInfo) {
    return (editorInfo.inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0;
  }

  /** Whether the enter key should run the editor's action (no IME_FLAG_NO_ENTER_ACTION). */
  public static boolean hasImeAction(EditorInfo editorInfo) {
    return (editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0;
  }

  /** The editor's action, one of EditorInfo.IME_ACTION_*. */
  public static int getImeAction(EditorInfo editorInfo) {
    return editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION;
  }

  /**
   * Whether the editor asks that no voice key be offered: password fields, and fields whose
   * private options carry the "nm" or "PACKAGE.noMicrophoneKey" no-microphone option.
   */
  public static boolean shouldSuppressSuggestions(Context context, EditorInfo editorInfo) {
    if (editorInfo == null) {
      return false;
    }
    List<String> options = editorInfo.privateImeOptions == null
        ? Collections.<String>emptyList()
        : Arrays.asList(editorInfo.privateImeOptions.split(","));
    return isPasswordType(editorInfo.inputType)
        || options.contains("nm")
        || options.contains(context.getPackageName() + ".noMicrophoneKey");
  }

  /** Whether the editor asks for capitals: a text field with one of the TYPE_TEXT_FLAG_CAP_* flags. */
  public static boolean allowsAutoCapitalization(EditorInfo editorInfo) {
    return editorInfo != null
        && isTextClass(editorInfo)
        && (editorInfo.inputType & (InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)) != 0;
  }

  /** Names the field: the same app, field and input type give the same key. */
  public static String getEditorKey(EditorInfo editorInfo) {
    return editorInfo.packageName + "/" + editorInfo.fieldId + "/" + editorInfo.inputType;
  }

  /** The editor's input class and variation as text for reports, such as "TEXT_0x20". */
  public static String getInputTypeName(EditorInfo editorInfo) {
    if (editorInfo == null) {
      return "NONE";
    }
    String[] classNames = {"NULL", "TEXT", "NUMBER", "PHONE", "DATETIME"};
    int inputClass = getClass(editorInfo.inputType);
    String name = inputClass < classNames.length ? classNames[inputClass] : "CLASS" + inputClass;
    return name + "_0x" + Integer.toHexString(getVariation(editorInfo.inputType));
  }
}
