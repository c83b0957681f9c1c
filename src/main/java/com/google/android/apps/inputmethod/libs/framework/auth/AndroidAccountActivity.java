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

/**
 * Drives account selection for sign-in, then stores the chosen account name and starts a token
 * fetch.
 */
public class AndroidAccountActivity extends Activity {
    private Preferences authManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authManager = Preferences.getInstance(this);
        // Status 1 opens the system account chooser, status 2 lists the known account names, and
        // any other status shows a sign-in prompt.
        switch (AccountUtils.getAccountStatus(this)) {
            case 1: // '\001'
                // Only accounts of type "com.google" are offered, and the chooser is always shown,
                // even when just one account exists.
                Intent intent1 = AccountManager.newChooseAccountIntent(null, null, new String[]{
                    "com.google"
                }, true, null, null, null, null);
                // Request code 1 must match case 1 in onActivityResult.
                startActivityForResult(intent1, 1);
                return;

            case 2: // '\002'
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(0x7f0800eb);
                String as[] = AccountUtils.getAccountNames(this);
                // The listener gets the same name array as the dialog rows, so row indexes line up
                // with names.
                DialogInterface.OnClickListener onclicklistener = new AccountChoiceListener(this, as);
                builder.setItems(as, onclicklistener);
                DialogInterface.OnCancelListener oncancellistener = new AccountCancelListener(this);
                builder.setOnCancelListener(oncancellistener);
                builder.show();
                return;

            default:
                String s = getString(0x7f0800ec);
                CharSequence charsequence = getString(0x7f0800ed);
                AccountLoginStarter onclicklistener1 = new AccountLoginStarter(this);
                AccountCancelRunnable runnableclickaction1 = new AccountCancelRunnable(this);
                // Not cancelable, so the dialog can only be left through its positive or negative
                // button.
                android.app.AlertDialog alertdialog = (new android.app.AlertDialog.Builder(this))
                    .setCancelable(false).create();
                // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE.
                alertdialog.setButton(-1, getText(0x104000a),
                    new RunnableClickHandler(onclicklistener1));
                alertdialog.setButton(-2, getText(0x1040000),
                    new RunnableClickAction(runnableclickaction1));
                if (s != null)
                    alertdialog.setTitle(s);
                alertdialog.setMessage(charsequence);
                DialogUtils.showDialog(alertdialog, null, false);
                // Links only become tappable when the message is spanned and holds clickable
                // spans. The lookup runs after showDialog so the message view can be found.
                if (charsequence instanceof SpannableString) {
                    android.text.style.ClickableSpan aclickablespan[] = (android.text.style.ClickableSpan[]) ((SpannableString) charsequence)
                        .getSpans(0, charsequence.length(),
                            android.text.style.ClickableSpan.class);
                    if (aclickablespan == null || aclickablespan.length <= 0)
                        break;
                    ((TextView) alertdialog.findViewById(android.R.id.message))
                        .setMovementMethod(LinkMovementMethod.getInstance());
                }
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Every dialog id gets the same indeterminate progress dialog, which the user cannot
        // dismiss.
        ProgressDialog progressDialog = new ProgressDialog(this);
        CharSequence authProgress = getText(0x7f0800ea);
        progressDialog.setMessage(authProgress);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * A new task is created on each call, because one AsyncTask instance can only be executed
     * once.
     */
    private void runAuthTask() {
        (new FetchTokenTask(this, (byte)0)).execute(new Void[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: // '\001'
                // -1 is RESULT_OK. A cancelled or empty result ends the activity with result 0,
                // RESULT_CANCELED.
                if (resultCode == -1 && data != null) {
                    // "authAccount" is the extra that holds the selected account name.
                    String s = data.getExtras().getString("authAccount");
                    Object aobj[] = new Object[1];
                    aobj[0] = s;
                    Logger.logDebug();
                    authManager.putString(0x7f0801c9, s);
                    runAuthTask();
                    break;
                }
                setResult(0, null);
                finish();
                break;

            case 2: // '\002'
                String as[] = AccountUtils.getAccountNames(this);
                // With no accounts the activity ends as cancelled. Otherwise the first name is
                // used.
                if (as.length > 0) {
                    String s2 = as[0];
                    authManager.putString(0x7f0801c9, s2);
                    runAuthTask();
                    break;
                }
                setResult(0, null);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Lets helper classes reach private state and methods of this activity.
     */
    public static Preferences getAuthManager(AndroidAccountActivity androidaccountactivity) {
        return androidaccountactivity.authManager;
    }

    public static void startAuthTask(AndroidAccountActivity androidaccountactivity1) {
        androidaccountactivity1.runAuthTask();
    }
}
