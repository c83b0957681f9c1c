package unnamed;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows preference screens one at a time in a frame of its own, all in one activity (the TV
 * settings have no headers list): the initial screen when first created, then each nested screen
 * in place of the one it was opened from, on the activity's back stack so that back returns.
 * Subclasses pick the fragment of each screen.
 */
public abstract class PreferenceFragmentBase extends Fragment {

  public abstract void onPreferenceStartInitialScreen();

  /** Opens the given nested screen; true when it was opened. */
  public abstract boolean onPreferenceStartScreen(PreferenceScreen preferenceScreen);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      onPreferenceStartInitialScreen();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The frame sits inside the root, since a fragment from a layout gets its root view's id set.
    FrameLayout root = new FrameLayout(getActivity());
    FrameLayout frame = new FrameLayout(getActivity());
    frame.setId(R.id.preference_fragment_frame);
    root.addView(frame);
    return root;
  }

  /** Shows the fragment in the frame; the one it replaces is kept on the back stack. */
  public void startPreferenceFragment(Fragment fragment) {
    fragment.setTargetFragment(this, 0);
    FragmentTransaction transaction = getFragmentManager().beginTransaction()
        .replace(R.id.preference_fragment_frame, fragment);
    if (getFragmentManager().findFragmentById(R.id.preference_fragment_frame) != null) {
      transaction.addToBackStack(null);
    }
    transaction.commit();
  }
}
