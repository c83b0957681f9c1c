package unnamed;

import android.content.DialogInterface;

import com.google.android.apps.inputmethod.libs.framework.core.GoogleInputMethodService;

public final class ImeSettingsDialogListener implements DialogInterface.OnClickListener {

  private GoogleInputMethodService service;

  public ImeSettingsDialogListener(GoogleInputMethodService service) {
    this.service = service;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The dialog closes for every choice. Item 0 opens preferences and item 1 the input method
    // picker, so the dialog's item order must match; later items go back to the service.
    dialog.dismiss();
    switch (which) {
      case 0:
        service.launchPreferenceActivity();
        break;
      case 1:
        service.showInputMethodPicker();
        break;
      default:
        service.runSettingsItem(which);
        break;
    }
  }
}
