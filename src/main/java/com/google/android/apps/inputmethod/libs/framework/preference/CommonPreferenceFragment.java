package com.google.android.apps.inputmethod.libs.framework.preference;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import unnamed.ResourceResolver;

/**
 * Shows one preference screen: the xml resource named by the argument "xml" (as a settings
 * header's extra gives it), or the nested screen of it named by the preference root argument. The
 * settings headers name this fragment for every plain screen; the activity, when it is an
 * {@link IPreferenceHandler}, initializes the items of the loaded screen.
 */
public class CommonPreferenceFragment extends PreferenceFragment {

  private static final String ARG_XML = "xml";
  private static final String ARG_PREFERENCE_ROOT =
      "android.support.v7.preference.PreferenceFragmentCompat.PREFERENCE_ROOT";

  protected int getPreferenceXmlId() {
    return ResourceResolver.getInstance(getActivity())
        .getResourceId(getArguments().getString(ARG_XML), "xml");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(getPreferenceXmlId());
    Bundle args = getArguments();
    String root = args == null ? null : args.getString(ARG_PREFERENCE_ROOT);
    if (root != null) {
      setPreferenceScreen((PreferenceScreen) findPreference(root));
    }
    Activity activity = getActivity();
    if (activity instanceof IPreferenceHandler) {
      ((IPreferenceHandler) activity).initializePreferenceItems(getPreferenceScreen());
    }
  }
}
