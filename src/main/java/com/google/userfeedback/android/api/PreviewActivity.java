/*
 * Shows the session's report read-only, with Back and Send wired to listeners; it reads
 * UserFeedback.userFeedback(), which only startFeedback sets, so a session must exist first.
 */
package com.google.userfeedback.android.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import unnamed.PreviewCancelClickListener;
import unnamed.PreviewSubmitClickListener;

/**
 * Lists the fields of the report about to be sent, with Back and Send.
 */
public class PreviewActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gf_preview_activity);
    ListView list = (ListView) findViewById(android.R.id.list);
    list.setEmptyView(findViewById(R.id.gf_empty_view));
    // The adapter copies the report's values into rows once, so the list shows the report as it
    // stood when the preview opened.
    list.setAdapter(new UserFeedbackReportAdapter(this, UserFeedback.userFeedback().getReport()));
    findViewById(R.id.gf_back).setOnClickListener(new PreviewCancelClickListener(this));
    findViewById(R.id.gf_send_from_preview)
        .setOnClickListener(new PreviewSubmitClickListener(this, this));
  }
}
