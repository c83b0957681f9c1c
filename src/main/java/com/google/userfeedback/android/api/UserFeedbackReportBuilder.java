/*
 * Collects facts about the app and device into a UserFeedbackReport and writes the report as a
 * JSON file in the cache directory. populateReportData fills the report from the spec's context,
 * the Build constants, and the account, package, process and connectivity services, then adds the
 * system log read by running logcat with the spec's filter. getFormattedFeedbackReport reads those
 * fields back, along with the description, chosen account and screenshot set elsewhere, and writes
 * them as one UTF-8 JSON object to a new file. The spec is the only state the two methods share.
 * Populating should come first, or the JSON carries whatever the report already held.
 */
package com.google.userfeedback.android.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fills a UserFeedbackReport from the device (application, build, accounts, packages, network,
 * system log) and writes the report out as a JSON file for sending.
 */
public class UserFeedbackReportBuilder {
  /** Told when a report has been populated. */
  public interface BuilderListener {
    void onComplete();
  }

  private final UserFeedbackSpec spec;

  public UserFeedbackReportBuilder(UserFeedbackSpec spec) {
    this.spec = spec;
  }

  /**
   * Each field is overwritten on every call, except the package fields when the lookup fails: the
   * empty catch leaves their earlier values in place.
   */
  public void populateReportData(UserFeedbackReport report) {
    Context context = spec.getContext();
    PackageManager packageManager = context.getPackageManager();
    report.category = spec.getCategory();
    report.packageName = context.getPackageName();
    // Milliseconds since the epoch, taken when the report is populated rather than when it is
    // formatted or sent.
    report.time = System.currentTimeMillis();
    try {
      PackageInfo info = packageManager.getPackageInfo(report.packageName, 0);
      report.packageVersion = info.versionCode;
      report.packageVersionName = info.versionName;
      report.processName = info.applicationInfo.processName;
      report.installerPackageName = packageManager.getInstallerPackageName(report.packageName);
    } catch (PackageManager.NameNotFoundException e) {
      // Left empty: the report is still worth sending.
    }
    report.device = Build.DEVICE;
    report.buildId = Build.ID;
    report.buildType = Build.TYPE;
    report.model = Build.MODEL;
    report.product = Build.PRODUCT;
    report.sdkVersion = Build.VERSION.SDK_INT;
    report.release = Build.VERSION.RELEASE;
    report.incremental = Build.VERSION.INCREMENTAL;
    report.codename = Build.VERSION.CODENAME;
    report.board = Build.BOARD;
    report.brand = Build.BRAND;

    List<String> accounts = new ArrayList<String>();
    // Only accounts of type "com.google" are collected, and only their names.
    for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
      accounts.add(account.name);
    }
    report.accounts = accounts;
    List<String> installed = new ArrayList<String>();
    for (PackageInfo info : packageManager.getInstalledPackages(0)) {
      installed.add(info.packageName);
    }
    report.installedPackages = installed;
    List<String> running = new ArrayList<String>();
    List<ActivityManager.RunningAppProcessInfo> processes =
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
            .getRunningAppProcesses();
    // getRunningAppProcesses may return null; the report then gets an empty list instead of null.
    if (processes != null) {
      for (ActivityManager.RunningAppProcessInfo process : processes) {
        running.add(process.processName);
      }
    }
    report.runningApps = running;
    NetworkInfo network = ((ConnectivityManager) context.getSystemService(
        Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    // Null when no network is active, which drops the key from the JSON later.
    report.networkName = network != null ? network.getTypeName() : null;
    // Runs last and blocks until logcat has exited and its whole output is read.
    report.systemLog = readSystemLog();
  }

  /** The output of logcat for the spec's filter, or null where there is no logcat. */
  private String readSystemLog() {
    List<String> command = new ArrayList<String>(Arrays.asList("logcat", "-d", "-v", "time"));
    // The filter is split on single spaces, so each filter spec becomes its own argument. For
    // example, "Tag:I *:S" adds two arguments after "logcat -d -v time".
    command.addAll(Arrays.asList(spec.getLogFilter().split(" ")));
    try {
      // Merging the error stream puts logcat's error messages into the log text too.
      Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
      BufferedReader reader =
          new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
      StringBuilder log = new StringBuilder();
      for (String line = reader.readLine(); line != null; line = reader.readLine()) {
        log.append(line).append('\n');
      }
      reader.close();
      return log.toString();
    } catch (IOException e) {
      return null;
    }
  }

  /** Writes the report as JSON to a new file in the cache directory. */
  public File getFormattedFeedbackReport(UserFeedbackReport report) throws IOException {
    JSONObject json = new JSONObject();
    try {
      json.put("description", report.description);
      json.put("account", report.chosenAccount);
      json.put("category", report.category);
      json.put("packageName", report.packageName);
      json.put("packageVersion", report.packageVersion);
      json.put("packageVersionName", report.packageVersionName);
      json.put("installerPackageName", report.installerPackageName);
      json.put("processName", report.processName);
      json.put("time", report.time);
      json.put("device", report.device);
      json.put("buildId", report.buildId);
      json.put("buildType", report.buildType);
      json.put("model", report.model);
      json.put("product", report.product);
      json.put("sdkVersion", report.sdkVersion);
      json.put("release", report.release);
      json.put("incremental", report.incremental);
      json.put("codename", report.codename);
      json.put("board", report.board);
      json.put("brand", report.brand);
      // JSONObject.put with a null value removes the key, so any null field here is left out of
      // the file.
      json.put("networkName", report.networkName);
      json.put("installedPackages", new JSONArray(report.installedPackages));
      json.put("runningApps", new JSONArray(report.runningApps));
      json.put("systemLog", report.systemLog);
      // The screenshot bytes are base64-encoded on one line; with no screenshot the key is absent.
      if (report.screenshot != null) {
        json.put("screenshot", android.util.Base64.encodeToString(
            report.screenshot, android.util.Base64.NO_WRAP));
      }
    } catch (JSONException e) {
      // Wraps the JSON error so callers handle one exception type; only the message is kept.
      throw new IOException(e.getMessage());
    }
    // createTempFile inserts a unique part between the prefix and ".json", so each call makes a
    // new file that the caller must delete.
    File file = File.createTempFile("feedback", ".json", spec.getContext().getCacheDir());
    OutputStream out = new FileOutputStream(file);
    try {
      out.write(json.toString().getBytes("UTF-8"));
    } finally {
      out.close();
    }
    return file;
  }
}
