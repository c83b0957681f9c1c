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

/**
 * Lets the user pick a Google account, fetches a token for it, and returns the token as the
 * activity result.
 */
public class AndroidAccountActivity extends Activity {
    public Preferences preferences;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.preferences = Preferences.getInstance(this);
        // Only on first creation. A recreated activity does not reopen the chooser and waits for
        // onActivityResult instead.
        if (bundle == null) {
            // Request code 1 is the one matched in onActivityResult.
            startActivityForResult(AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, true, null, null, null, null), 1);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getText(2131820582));
        progressDialog.setIndeterminate(true);
        // Cannot be dismissed by the user. It is removed in onPostExecute.
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // -1 is RESULT_OK. A cancel or missing data finishes with 0 and no intent.
                if (resultCode != -1 || data == null) {
                    setResult(0, null);
                    finish();
                    return;
                }
                String accountName = data.getExtras().getString("authAccount");
                (new Object[1])[0] = accountName;
                // Stored so the background task can read the account name back.
                this.preferences.putString(2131821045, accountName);
                new AccountTokenTask().execute(new Void[0]);
                return;
            default:
                return;
        }
    }

    final class AccountTokenTask extends AsyncTask {
        AccountTokenTask() {
        }

        @Override
        protected final void onPreExecute() {
            AndroidAccountActivity.this.showDialog(0);
        }

        @Override
        protected final void onPostExecute(Object obj) {
            String str = (String) obj;
            // An empty token still returns -1 but with null data, so callers must check the data.
            if (TextUtils.isEmpty(str)) {
                AndroidAccountActivity.this.setResult(-1, null);
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("token", str);
                intent.putExtras(bundle);
                AndroidAccountActivity.this.setResult(-1, intent);
            }
            AndroidAccountActivity.this.removeDialog(0);
            AndroidAccountActivity.this.finish();
        }

        @Override
        protected final Object doInBackground(Object... objArr) {
            AndroidAccountActivity androidAccountActivity = AndroidAccountActivity.this;
            AndroidAccountActivity androidAccountActivity2 = AndroidAccountActivity.this;
            // Runs off the main thread. The token is saved to preferences before it is returned.
            String token = AccountTokenFetcher.getAuthToken(androidAccountActivity, androidAccountActivity2, androidAccountActivity2.preferences.getString(2131821045));
            (new Object[1])[0] = token;
            AndroidAccountActivity.this.preferences.putString(2131821046, token);
            return token;
        }
    }
}
