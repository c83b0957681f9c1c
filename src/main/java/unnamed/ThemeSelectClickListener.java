/*
 * Click handler for the first-run theme page. It shares the preference key with
 * ThemeAltSelectClickListener, which sets the opposite selection states, so the last click decides
 * the stored theme.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.google.android.apps.inputmethod.libs.framework.firstrun.FirstRunThemePage;

/**
 * Picks the light theme: it selects the first icon, clears the second and stores the light theme
 * value.
 */
public final class ThemeSelectClickListener implements View.OnClickListener {
    private FirstRunThemePage page;
    /**
     * This click marks the first icon passed in as selected and clears the second one.
     */
    private ImageView selectedIcon;
    private Preferences settings;
    private ImageView unselectedIcon;

    public ThemeSelectClickListener(FirstRunThemePage firstRunThemePage, ImageView imageView, ImageView imageView2, Preferences preferences) {
        this.page = firstRunThemePage;
        this.selectedIcon = imageView;
        this.unselectedIcon = imageView2;
        this.settings = preferences;
    }

    @Override
    public void onClick(View view) {
        this.selectedIcon.setSelected(true);
        this.unselectedIcon.setSelected(false);
        // The stored value is the text of the light theme entry string, read from the page's
        // resources at click time, not a resource id.
        this.settings.putString(R.string.pref_key_keyboard_theme, this.page.getResources().getString(R.string.pref_entry_keyboard_light_theme));
    }
}
