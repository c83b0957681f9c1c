package unnamed;

import android.os.Bundle;

/**
 * Builds the ErrorReport that the feedback activity sends through Play Services when connected.
 * It lives here because ErrorReport's constructor and fields are package-private.
 */
public final class ErrorReportBuilder {
  private Bundle data;
  private String packageName;

  public ErrorReportBuilder setData(Bundle data) {
    this.data = data;
    return this;
  }

  public ErrorReportBuilder setPackageName(String packageName) {
    this.packageName = packageName;
    return this;
  }

  public ErrorReport build() {
    ErrorReport report = new ErrorReport((byte) 0);
    report.extras = data;
    report.packageName = packageName;
    return report;
  }
}
