/*
 * Lets the user pick the Google account used for authentication and then starts a token fetch for
 * it. onCreate branches on AccountUtils.getAccountStatus to show the system account chooser, a
 * list of the device's account names, or a sign-in prompt. The chooser's result comes back through
 * onActivityResult, which saves the account name into Preferences under a resource key and runs
 * FetchTokenTask. The static getAuthManager and startAuthTask give other classes access to the
 * private preferences field and to runAuthTask, so the flow can continue from outside the
 * activity.
 */
package com.google.android.apps.inputmethod.libs.framework.auth;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import unnamed.AccountCancelListener;
import unnamed.AccountCancelRunnable;
import unnamed.AccountChoiceListener;
import unnamed.AccountLoginStarter;
import unnamed.AccountUtils;
import unnamed.DialogUtils;
import unnamed.FetchTokenTask;
import unnamed.Logger;
import unnamed.Preferences;
import unnamed.RunnableClickAction;
import unnamed.RunnableClickHandler;

public class AndroidAccountActivity extends Activity {
    /**
     * Preferences instance fetched in onCreate; onActivityResult writes the selected account name
     * into it, so it must be set before any result arrives.
     */
    private Preferences authManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authManager = Preferences.getInstance(this);
        // Status 1 opens the system chooser, status 2 shows this activity's own list of account
        // names, and any other value shows the sign-in prompt.
        switch (AccountUtils.getAccountStatus(this)) {
            case 1:
                // The chooser offers only accounts of type "com.google" and is always shown, even
                // when there is one account (the fourth argument is true); its result returns with
                // request code 1.
                Intent chooseAccountIntent = AccountManager.newChooseAccountIntent(null, null, new String[]{
                    "com.google"
                }, true, null, null, null, null);
                startActivityForResult(chooseAccountIntent, 1);
                return;

            case 2:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(0x7f0800eb);
                String accountNames[] = AccountUtils.getAccountNames(this);
                // The same accountNames array backs both the list items and the listener, so a
                // clicked index maps to the name at that position.
                DialogInterface.OnClickListener choiceListener = new AccountChoiceListener(this, accountNames);
                builder.setItems(accountNames, choiceListener);
                DialogInterface.OnCancelListener cancelListener = new AccountCancelListener(this);
                builder.setOnCancelListener(cancelListener);
                builder.show();
                return;

            default:
                String title = getString(0x7f0800ec);
                CharSequence message = getString(0x7f0800ed);
                AccountLoginStarter loginStarter = new AccountLoginStarter(this);
                AccountCancelRunnable cancelRunnable = new AccountCancelRunnable(this);
                // The prompt cannot be dismissed with back or an outside tap, so the user leaves
                // it only through the positive button, which runs AccountLoginStarter, or the
                // negative one, which runs AccountCancelRunnable.
                android.app.AlertDialog signInDialog = (new android.app.AlertDialog.Builder(this))
                    .setCancelable(false).create();
                signInDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(0x104000a),
                    new RunnableClickHandler(loginStarter));
                signInDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(0x1040000),
                    new RunnableClickAction(cancelRunnable));
                if (title != null)
                    signInDialog.setTitle(title);
                signInDialog.setMessage(message);
                DialogUtils.showDialog(signInDialog, null, false);
                // When the message holds clickable spans, the message TextView gets
                // LinkMovementMethod so the links react to taps; with no spans the switch is left
                // without changing the view.
                if (message instanceof SpannableString) {
                    android.text.style.ClickableSpan clickableSpans[] = ((SpannableString) message)
                        .getSpans(0, message.length(),
                            android.text.style.ClickableSpan.class);
                    if (clickableSpans == null || clickableSpans.length <= 0)
                        break;
                    ((TextView) signInDialog.findViewById(android.R.id.message))
                        .setMovementMethod(LinkMovementMethod.getInstance());
                }
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Every dialog id yields the same indeterminate, non-cancelable progress dialog with a
        // fixed message.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getText(0x7f0800ea));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * Callers store the account name in authManager before calling this, so the task starts after
     * the choice is saved.
     */
    private void runAuthTask() {
        (new FetchTokenTask(this, (byte)0)).execute(new Void[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // A cancelled or empty result ends the activity with RESULT_CANCELED.
                if (resultCode == RESULT_OK && data != null) {
                    // The chosen account's name arrives in the "authAccount" extra and is saved
                    // under a resource key before the token fetch starts.
                    String accountName = data.getExtras().getString("authAccount");
                    Object logArgs[] = new Object[1];
                    logArgs[0] = accountName;
                    Logger.logDebug();
                    authManager.putString(0x7f0801c9, accountName);
                    runAuthTask();
                    break;
                }
                setResult(RESULT_CANCELED, null);
                finish();
                break;

            // Request code 2 takes the first account name AccountUtils now reports; with no
            // accounts the activity ends with RESULT_CANCELED.
            case 2:
                String accountNames[] = AccountUtils.getAccountNames(this);
                if (accountNames.length > 0) {
                    String accountName = accountNames[0];
                    authManager.putString(0x7f0801c9, accountName);
                    runAuthTask();
                    break;
                }
                setResult(RESULT_CANCELED, null);
                finish();
                break;

            default:
                break;
        }
    }

    public static Preferences getAuthManager(AndroidAccountActivity activity) {
        return activity.authManager;
    }

    public static void startAuthTask(AndroidAccountActivity activity) {
        activity.runAuthTask();
    }
}
