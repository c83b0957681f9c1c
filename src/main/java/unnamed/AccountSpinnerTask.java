/*
 * Fills the account spinner once the feedback report exists. The spinner and button are disabled
 * on the UI thread first. The background step waits for report construction, and then the UI
 * thread rebuilds the list. That list is the anonymous label followed by the report's accounts.
 * The entry matching the spec's preselected account is selected and written to the report, and
 * both widgets are enabled again.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.google.userfeedback.android.api.R;
import com.google.userfeedback.android.api.UserFeedbackActivity;

public final class AccountSpinnerTask extends AsyncTask<Void, Void, Void> {
	private Context context;
	private Spinner spinner;
	private Button button;
	private UserFeedbackActivity activity;

	/**
	 * This is a background thread that waits for the UserFeedback object to be populated.
	 * It then fills in the account spinner on the UI thread.
	 */
	public AccountSpinnerTask(UserFeedbackActivity activity, Context context, Spinner spinner, Button button) {
		this.activity = activity;
		this.context = context;
		this.spinner = spinner;
		this.button = button;
	}
	@Override
	protected void onPreExecute() {
		// Disabling both widgets keeps the user from choosing an account or pressing the button
		// before the list is filled.
		this.button.setEnabled(false);
		this.spinner.setEnabled(false);
	}
	@Override
	protected Void doInBackground(Void... params) {
		return waitForReport();
	}
	protected void onPostExecute(Void unused) {
		populateAccounts();
	}
	/**
	 * Runs on the background thread, so blocking until the report is built does not freeze the UI.
	 */
	protected Void waitForReport() {
		if (!this.activity.mUserfeedback.isReportReady()) {
			this.activity.mUserfeedback.blockOnReportConstruction();
		}
		return null;
	}
	protected void populateAccounts() {
		// First, refresh the list of accounts.
    	this.spinner.setEnabled(true);
    	String[] accounts;
    	// A missing report or account list becomes an empty array, so only the anonymous entry is
    	// offered.
    	try {
        	accounts = this.activity.mUserfeedback.
        			getReport().accounts.
        			toArray(new String[0]);
    	} catch (NullPointerException npe) {
    		// In case the report didn't get built in time, just say no for now.
    		accounts = new String[0];
    	}
    	
    	// One extra slot holds the anonymous entry at index 0. Every real account is shifted up by
    	// one.
    	String[] accountListIncludingAnonymous =
    			new String[accounts.length + 1];
    	accountListIncludingAnonymous[0] = this.context.getString(R.string.gf_anonymous);
    	int i = 1;
    	int selectedPos = 0;
    	String selectedAccount = "";
    	String accountToSelect =
    			this.activity.mUserfeedback.getSpec().getSelectedAccount();
    	// For example, accounts ["a", "b"] with preselected "b" give the list [anonymous, a, b],
    	// with selectedPos 2 and chosenAccount "b". If nothing matches, position 0 stays selected
    	// and the chosen account stays "".
    	for (String account : accounts) {
    		accountListIncludingAnonymous[i] = account;
    		if (account.equals(accountToSelect)) {
    			selectedAccount = accountToSelect;
    			selectedPos = i;
    		}
    		i++;
    	}
    	
    	ArrayAdapter<String> arrayAdapter =
    			new ArrayAdapter<String>(this.context,
    					R.layout.gf_userfeedback_account_spinner,
    					accountListIncludingAnonymous);
    	arrayAdapter.
    	setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	this.spinner.setAdapter(arrayAdapter);
    	this.spinner.setSelection(selectedPos);
    	// Set explicitly because the report must agree with the preselected spinner entry even if
    	// no selection callback fires.
    	this.activity.mUserfeedback.getReport().chosenAccount = selectedAccount;

    	this.button.setEnabled(true);
	}
}
