/*
 * Shows the bundled license page from the app's assets in a WebView.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class LicenseActivity extends Activity
{
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903173);
    WebView webView = (WebView)findViewById(2131624135);
    webView.loadUrl("file:///android_asset/licenses.html");
  }
}
