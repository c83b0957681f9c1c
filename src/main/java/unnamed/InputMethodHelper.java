/*
 * Wraps InputMethodManager and secure settings. It answers whether this app's input method is
 * enabled and the default, opens the picker or settings, shows the soft input, and switches to the
 * next input method or subtype. Package checks scan the enabled or installed lists by package
 * name. Switching and showing need the IME window token, which exists only when the context is an
 * InputMethodService; elsewhere those calls do nothing or return false. Platform version checks
 * choose between the direct platform call and manual rotation through the lists.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.List;

/**
 * Helper for input method manager APIs, with fallbacks for older platform versions.
 */
public final class InputMethodHelper
{
	private final Context context;
	private final InputMethodManager inputMethodManager;

	public InputMethodHelper(Context context)
	{
		this.context = context;
		// Fetched once at construction and used by every method.
		this.inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void showImePicker()
	{
		inputMethodManager.showInputMethodPicker();
	}

	public void openInputMethodSettings()
	{
		Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
		this.context.startActivity(intent);
	}

	// Returns true when this app's input method is enabled.
	public boolean isInputMethodEnabled()
	{
		return isPackageEnabled(this.context.getApplicationContext().getPackageName());
	}

	/**
	 * Matches by package name, so any enabled input method from that package counts; a null or
	 * empty list returns false.
	 */
	public boolean isPackageEnabled(String id)
	{
		List<InputMethodInfo> inputMethodInfoList = inputMethodManager.getEnabledInputMethodList();
		if ((inputMethodInfoList != null) && !inputMethodInfoList.isEmpty())
		{
			for (InputMethodInfo imi : inputMethodInfoList)
			{
				if (id.equals(imi.getPackageName()))
				{
					return true;
				}
			}
		}

		return false;
	}

	// Returns true when this app's input method is both enabled and the default one.
	public boolean isActivationDone()
	{
		// Being enabled is not enough; the method must also be selected as the default.
		return isInputMethodEnabled() && isDefaultInputMethod();
	}

	// Returns true when this app's input method is the default one.
	public boolean isDefaultInputMethod()
	{
		return isDefaultForPackage(this.context.getApplicationContext().getPackageName());
	}

	public boolean isDefaultForPackage(String id)
	{
		// DEFAULT_INPUT_METHOD holds the default method's id, which is compared with this
		// package's id from the installed list. If the setting is missing, equals receives null
		// and returns false.
		InputMethodInfo inputMethodInfo = getInputMethodInfoForPackage(id);
		// The default input method is specified by the setting.
		return inputMethodInfo != null && inputMethodInfo.getId().equals(
		            Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
	}

	public InputMethodInfo getInputMethodInfo()
	{
		return getInputMethodInfoForPackage(this.context.getApplicationContext().getPackageName());
	}

	/**
	 * Searches all installed input methods, not only enabled ones, and returns the first one from
	 * the package, or null.
	 */
	public InputMethodInfo getInputMethodInfoForPackage(String id)
	{
		List<InputMethodInfo> inputMethodInfoList = inputMethodManager.getInputMethodList();
		if ((inputMethodInfoList != null) && !inputMethodInfoList.isEmpty())
		{
			for (InputMethodInfo imi : inputMethodInfoList)
			{
				if (id.equals(imi.getPackageName()))
				{
					return imi;
				}
			}
		}
		return null;
	}

	/**
	 * True when any enabled input method belongs to a different package.
	 */
	public boolean hasOtherEnabledInputMethod()
	{
		List<InputMethodInfo> enabledInputMethodInfoList = inputMethodManager.getEnabledInputMethodList();
		if ((enabledInputMethodInfoList != null) && !enabledInputMethodInfoList.isEmpty())
		{
			String packageName = this.context.getApplicationContext().getPackageName();
			for (InputMethodInfo imi : enabledInputMethodInfoList)
			{
				if (!packageName.equals(imi.getPackageName())) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean shouldOfferSwitchingToNext ()
	{
		// Only API levels above KitKat ask the manager; older levels return false.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			return inputMethodManager.shouldOfferSwitchingToNextInputMethod (getInputMethodToken ());
		}
		return false;
	}

	public boolean switchToNextInputMethod(boolean onlyCurrentIme)
	{
		boolean result = false;
		// From Jelly Bean on, the platform call performs the switch using the window token.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			result = inputMethodManager.switchToNextInputMethod(getInputMethodToken(), onlyCurrentIme);
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && onlyCurrentIme)
		{
			// On Honeycomb up to Jelly Bean, with onlyCurrentIme set, the switch rotates among
			// this method's own subtypes.
			result = switchToNextSubtype();
		}
		else
		{
			try
			{
				InputMethodInfo nextIme = null;
				List<InputMethodInfo> enabledInputMethodInfoList = inputMethodManager.getEnabledInputMethodList();
				if ((enabledInputMethodInfoList != null) && (enabledInputMethodInfoList.size() > 1))
				{
					String packageName = this.context.getApplicationContext().getPackageName();
					int size = enabledInputMethodInfoList.size();
					for (int i = 0; i < size; i++)
					{
						if (packageName.equals(enabledInputMethodInfoList.get(i).getPackageName()))
						{
							// Takes the entry after this package's, wrapping around. Example: with
							// three enabled methods and this one at index 2, (2 + 1) % 3 selects
							// index 0.
							int nextIndex = (i + 1) % size;
							nextIme = enabledInputMethodInfoList.get(nextIndex);
							break;
						}
					}
				}
				IBinder imeToken = getInputMethodToken();

				// Without a window token, or without this package among at least two enabled
				// methods, nothing switches and false is returned.
				if (nextIme != null && imeToken != null)
				{
					inputMethodManager.setInputMethod(imeToken, nextIme.getId());
					result = true;
				}
			}
			catch (Exception exception)
			{
				// Any exception from the manager calls makes the switch report false.
				result = false;
			}
		}
		return result;
	}

	private boolean switchToNextSubtype()
	{
		boolean result = false;
		try
		{
			InputMethodInfo inputMethodInfo = getInputMethodInfo();
			// Passing false leaves out implicitly enabled subtypes, and at least two subtypes are
			// needed to rotate.
			List<InputMethodSubtype> enabledInputMethodSubtypeList = inputMethodManager.getEnabledInputMethodSubtypeList(inputMethodInfo, false);
			if ((enabledInputMethodSubtypeList != null) && (enabledInputMethodSubtypeList.size() > 1))
			{
				// If there is no current subtype, the equals call below throws and the catch
				// returns false.
				InputMethodSubtype crntSubtype = getCurrentSubtype();
				int size = enabledInputMethodSubtypeList.size();
				for (int i = 0; i < size; i++)
				{
					if (crntSubtype.equals(enabledInputMethodSubtypeList.get(i)))
					{
						// The next subtype wraps to the first. Example: current at index 1 of 2
						// gives (1 + 1) % 2 = 0.
						int nextIndex = (i + 1) % size;
						InputMethodSubtype nextSubtype = enabledInputMethodSubtypeList.get(nextIndex);
						IBinder imeToken = getInputMethodToken();
						if (imeToken != null)
						{
							inputMethodManager.setInputMethodAndSubtype(imeToken, inputMethodInfo.getId(), nextSubtype);
							result = true;
							break;
						}
					}
				}
			}
		}
		catch (Exception exception)
		{
			result = false;
		}
		return result;
	}

	public void showSoftInput()
	{
		IBinder token = getInputMethodToken();
		// Without a window token this does nothing.
		if (inputMethodManager != null && token != null)
		{
			inputMethodManager.showSoftInputFromInputMethod(token, 0);
		}
	}

	private IBinder getInputMethodToken()
	{
		IBinder token = null;
		if (this.context instanceof InputMethodService)
		{
			InputMethodService ims = (InputMethodService) this.context;
			// Token of the IME's own window, read from the InputMethodService window's attributes;
			// for any other context it stays null.
			token = ims.getWindow().getWindow().getAttributes().token;
		}
		return token;
	}

	public InputMethodSubtype getCurrentSubtype()
	{
		// Subtypes are read only from Honeycomb on; earlier releases return null.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? inputMethodManager.getCurrentInputMethodSubtype() : null;
	}
}
