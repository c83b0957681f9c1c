/*
 * Lets the user pick a Google account and returns an auth token for it. `onCreate` opens the
 * account chooser once, and `onActivityResult` saves the chosen name and starts
 * `AccountTokenTask`. That task shows a blocking progress dialog, fetches the token for the saved
 * name in the background and stores it. It then finishes with the token in a "token" extra.
 */
package com.google.android.apps.inputmethod.libs.dataservice.auth;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.AccountTokenFetcher;
import unnamed.Preferences;

public class AndroidAccountActivity extends Activity {
    public Preferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = Preferences.getInstance(this);
        // A recreated activity skips the launch, so the chooser is not opened twice.
        if (savedInstanceState == null) {
            // Only "com.google" accounts are listed, the chooser always prompts, and request code
            // 1 matches the case handled in `onActivityResult`.
            startActivityForResult(AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, true, null, null, null, null), 1);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Built the same way for any id; it cannot be cancelled, so the user cannot dismiss it
        // while the token fetch runs.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getText(2131820582));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // A cancel or missing data finishes with RESULT_CANCELED and no intent.
                if (resultCode != RESULT_OK || data == null) {
                    setResult(RESULT_CANCELED, null);
                    finish();
                    return;
                }
                // "authAccount" is the key `AccountManager` uses for the chosen account name.
                String accountName = data.getExtras().getString("authAccount");
                (new Object[1])[0] = accountName;
                // Must be saved before the task starts, because `doInBackground` reads the name
                // back from this preference key.
                this.preferences.putString(2131821045, accountName);
                new AccountTokenTask().execute(new Void[0]);
                return;
            default:
                return;
        }
    }

    /**
     * The background result is the token `String`; `onPostExecute` turns it into the activity
     * result.
     */
    final class AccountTokenTask extends AsyncTask {
        AccountTokenTask() {
        }

        @Override
        protected final void onPreExecute() {
            AndroidAccountActivity.this.showDialog(0);
        }

        @Override
        protected final void onPostExecute(Object result) {
            String token = (String) result;
            // An empty token still returns RESULT_OK but with null data, so callers must check the
            // data.
            if (TextUtils.isEmpty(token)) {
                AndroidAccountActivity.this.setResult(RESULT_OK, null);
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("token", token);
                intent.putExtras(bundle);
                AndroidAccountActivity.this.setResult(RESULT_OK, intent);
            }
            // The progress dialog (id 0) is removed before finishing so it does not outlive the
            // activity.
            AndroidAccountActivity.this.removeDialog(0);
            AndroidAccountActivity.this.finish();
        }

        @Override
        protected final Object doInBackground(Object... params) {
            String token = AccountTokenFetcher.getAuthToken(AndroidAccountActivity.this, AndroidAccountActivity.this, AndroidAccountActivity.this.preferences.getString(2131821045));
            (new Object[1])[0] = token;
            // The token is stored even when empty, replacing any earlier value.
            AndroidAccountActivity.this.preferences.putString(2131821046, token);
            return token;
        }
    }
}
