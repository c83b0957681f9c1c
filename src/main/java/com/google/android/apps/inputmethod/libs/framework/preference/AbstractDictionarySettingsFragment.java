package com.google.android.apps.inputmethod.libs.framework.preference;

import android.content.Intent;
import android.os.Bundle;

import unnamed.DictionaryDialogFragment;

/**
 * Preference fragment of the user dictionary screen: it loads the screen, hands it to the
 * {@link AbstractDictionarySettings} its subclass creates, and shows that object's dialogs and
 * forwards it the results of the activities it starts.
 */
public abstract class AbstractDictionarySettingsFragment extends CommonPreferenceFragment {
  public AbstractDictionarySettings settings;

  protected abstract AbstractDictionarySettings createDictionarySettings();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    settings = createDictionarySettings();
    settings.onCreate(this, getPreferenceScreen());
  }

  @Override
  public void onDestroy() {
    settings.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    settings.onActivityResult(requestCode, resultCode, data);
  }

  public void startActivityForResultWrapper(Intent intent, int requestCode) {
    startActivityForResult(intent, requestCode);
  }

  /** Shows the settings' dialog of the given id. */
  public void showDictionaryDialog(int id) {
    DictionaryDialogFragment dialog = new DictionaryDialogFragment();
    Bundle args = new Bundle();
    args.putInt("id", id);
    dialog.setArguments(args);
    dialog.setTargetFragment(this, 0);
    dialog.show(getFragmentManager(), "dictionary_dialog");
  }
}
