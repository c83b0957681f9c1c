/*
 * Maps the account the user picks in the feedback screen's account spinner onto the report's
 * chosen account. The anonymous entry and an empty selection both store an empty string instead of
 * an account name.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.google.userfeedback.android.api.R;
import com.google.userfeedback.android.api.UserFeedbackActivity;

public final class AccountSelectionListener implements AdapterView.OnItemSelectedListener {
    private Context context;
    private UserFeedbackActivity activity;

    /**
     * This is the listener for the account selection in UserFeedbackActivity.
     * Upon account selection, a new account is stored for transmission.
     */
    public AccountSelectionListener(UserFeedbackActivity activity, Context context) {
    	this.activity = activity;
    	this.context = context;
    }
	@Override
	public void onItemSelected(AdapterView parent, View v, int pos, long id) {
		// The spinner's entries are Strings (the list built by AccountSpinnerTask), so the cast
		// holds. The anonymous label is matched by its localized text, so it must be read from the
		// same string resource used to build the list.
		String account = (String) activity.mChooseAccount.getSelectedItem();
		if (!account.equals(this.context.getString(R.string.gf_anonymous))) {
			activity.mUserfeedback.getReport().chosenAccount = account;
		} else {
			activity.mUserfeedback.getReport().chosenAccount = "";
		}
	}
	@Override
	public void onNothingSelected(AdapterView parent) {
		// Clearing the selection sends the report without an account, just like choosing
		// anonymous.
		activity.mUserfeedback.getReport().chosenAccount = "";
	}
}
