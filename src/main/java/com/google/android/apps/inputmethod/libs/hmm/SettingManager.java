package com.google.android.apps.inputmethod.libs.hmm;

/**
 * Setting manager interface definition. Used to enroll settings to decoder manager
 */
public interface SettingManager {

  /**
   * Enrolls a setting with file name for a specific decoder.
   *
   * @param decoderName  Name of the decoder this setting belongs to. Could be empty.
   * @param settingName Setting name to identify the setting
   * @param settingType Type of this setting
   * @param settingFileName File name which contains this setting definition
   * @return Whether the setting was enrolled successfully.
   */
  boolean enrollSetting(String decoderName, String settingName,
                               SettingType settingType, String settingFileName);

  /**
   * Enrolls a setting scheme for a specific decoder.
   *
   * @param decoderName  Name of the decoder this setting belongs to. Could be empty.
   * @param settingName Setting name to identify the setting
   * @param settingFormat Format of this setting
   * @return Whether the setting was enrolled successfully.
   */
  boolean enrollSettingScheme(String decoderName, String settingName,
                                     byte[] settingFormat);

  /**
   * Loads format for build in setting format.
   *
   * @param decoderName  Name of the decoder this setting belongs to. Could be empty.
   * @param settingName Setting name to identify the setting
   * @return The built-in setting scheme.
   */
  byte[] loadBuiltInSettingScheme(String decoderName, String settingName);

  /**
   * Setting type definitions. The ordinals are passed to native code, so these definitions
   * should be kept same with the native definitions.
   */
  enum SettingType {
    UNKNOWN_SETTING_TYPE,
    DICTIONARY_DATA_SETTING,
    TOKEN_PARSER_DATA_SETTING,
    LANGUAGE_MODEL_DATA_SETTING,
    TOKEN_EXPANSION_DATA_SETTING,
    PREDICTION_DICTIONARY_DATA_SETTING,
    TOKEN_CANDIDATE_LIST_SETTING,
    CANDIDATES_LIMIT_SETTING,
    CANDIDATES_SEPARATOR_SETTING,
  }

}
