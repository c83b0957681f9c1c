package com.google.userfeedback.android.api;

import java.util.List;

/**
 * The fields of one feedback report: the user's text and account, the application and the device.
 * UserFeedbackReportBuilder fills it and writes it out.
 */
public class UserFeedbackReport {
  public String chosenAccount = "";
  public List<String> accounts;
  public String description;
  public String category;
  public String packageName;
  public int packageVersion;
  public String packageVersionName;
  public String installerPackageName;
  public String processName;
  public long time;
  public String device;
  public String buildId;
  public String buildType;
  public String model;
  public String product;
  public int sdkVersion;
  public String release;
  public String incremental;
  public String codename;
  public String board;
  public String brand;
  public String networkName;
  public List<String> installedPackages;
  public List<String> runningApps;
  public String systemLog;
  public byte[] screenshot;
  boolean submitted;

  public void setSubmitted(boolean submitted) {
    this.submitted = submitted;
  }
}
