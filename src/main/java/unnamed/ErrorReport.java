/*
 * Carries one error report. Only extras and packageName hold values and are set within the
 * package, while every other getter returns null.
 */
package unnamed;

import android.app.ApplicationErrorReport;
import android.graphics.Bitmap;
import android.os.Bundle;

public final class ErrorReport {
    Bundle extras;
    String packageName;
    private ErrorReport() {
        //no-op
    }

    /**
     * The byte argument is ignored; it gives package code a non-private constructor.
     */
    ErrorReport(byte b) {
        this();
    }

    public ApplicationErrorReport.CrashInfo getCrashInfo() {
        return null;
    }

    public Bitmap getIcon() {
        return null;
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getProcessName() {
        return null;
    }

    public String getTag() {
        return null;
    }

    public String getStackTrace() {
        return null;
    }

    public String getPackageName() {
        return packageName;
    }
}
