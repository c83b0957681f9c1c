/*
 * Turns a UserFeedbackReport into the preview's list rows: the constructor reads each field once
 * into Row objects in a fixed order, with two section headers among them, so later reassignments
 * of the report's fields do not show until a new adapter is made. getView inflates or reuses one
 * of three row layouts chosen by the row's type, and screenshot rows hand their image to
 * ThumbnailLoadTask along with this adapter.
 */
package com.google.userfeedback.android.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ThumbnailLoadTask;

/**
 * The preview's rows: a header, then one label and value per field of the report, then the
 * screenshot when there is one.
 */
public class UserFeedbackReportAdapter extends BaseAdapter {
  /**
   * These values double as view types, so they must stay within 0 to getViewTypeCount() - 1, as
   * ListView requires.
   */
  private static final int TYPE_HEADER = 0;
  private static final int TYPE_LABEL_VALUE = 1;
  private static final int TYPE_SCREENSHOT = 2;

  /** One row of the preview. */
  public static class Row {
    int type;
    String label;
    String value;
    public byte[] imageBytes;

    Row(int type, String label, String value) {
      this.type = type;
      this.label = label;
      this.value = value;
    }
  }

  private final Context context;
  private final List<Row> rows = new ArrayList<Row>();

  public UserFeedbackReportAdapter(Context context, UserFeedbackReport report) {
    this.context = context;
    rows.add(new Row(TYPE_HEADER, context.getString(R.string.gf_report_feedback), null));
    add(R.string.gf_error_report_description, report.description);
    // chosenAccount starts as an empty string, so a report with no chosen account shows a blank
    // value rather than the no-data text.
    add(R.string.gf_error_report_user_accounts, report.chosenAccount);
    add(R.string.gf_error_report_package_name, report.packageName);
    // Numeric fields become strings here, so an unset 0 shows as 0, and a time of 0 as the epoch
    // instant, never as no data.
    add(R.string.gf_error_report_package_version, String.valueOf(report.packageVersion));
    add(R.string.gf_error_report_package_version_name, report.packageVersionName);
    add(R.string.gf_error_report_installer_package_name, report.installerPackageName);
    add(R.string.gf_error_report_process_name, report.processName);
    add(R.string.gf_error_report_time, new Date(report.time).toString());
    rows.add(new Row(TYPE_HEADER, context.getString(R.string.gf_error_report_system), null));
    add(R.string.gf_error_report_device, report.device);
    add(R.string.gf_error_report_build_id, report.buildId);
    add(R.string.gf_error_report_build_type, report.buildType);
    add(R.string.gf_error_report_model, report.model);
    add(R.string.gf_error_report_product, report.product);
    add(R.string.gf_error_report_sdk_version, String.valueOf(report.sdkVersion));
    add(R.string.gf_error_report_release, report.release);
    add(R.string.gf_error_report_incremental, report.incremental);
    add(R.string.gf_error_report_codename, report.codename);
    add(R.string.gf_error_report_board, report.board);
    add(R.string.gf_error_report_brand, report.brand);
    add(R.string.gf_network_name, report.networkName);
    add(R.string.gf_error_report_system_log, report.systemLog);
    // The screenshot row comes last and only when the report holds image bytes.
    if (report.screenshot != null) {
      Row row = new Row(TYPE_SCREENSHOT, context.getString(R.string.gf_screenshot_preview), null);
      row.imageBytes = report.screenshot;
      rows.add(row);
    }
  }

  private void add(int label, String value) {
    // A null value shows the gf_no_data string instead, so every label-value row has text.
    rows.add(new Row(TYPE_LABEL_VALUE, context.getString(label),
        value != null ? value : context.getString(R.string.gf_no_data)));
  }

  /**
   * Decodes the image at the largest power-of-two reduction that still covers the requested size;
   * a requested size of 0 means full size.
   */
  public Bitmap decodeSampledBitmap(byte[] data, int reqWidth, int reqHeight) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // This first decode only reads the image's size into options, without pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(data, 0, data.length, options);
    int sampleSize = 1;
    if (reqWidth > 0 && reqHeight > 0) {
      // Doubling stops once halving again would drop either side below the request: a 1080 by 1920
      // image asked for at 270 by 480 passes at 2 and at 4 (270 by 480), fails at 8 (135 < 270),
      // and decodes with a sample size of 4.
      while (options.outWidth / (sampleSize * 2) >= reqWidth
          && options.outHeight / (sampleSize * 2) >= reqHeight) {
        sampleSize *= 2;
      }
    }
    // inJustDecodeBounds must be reset, or the second decode would again return only bounds and no
    // bitmap.
    options.inJustDecodeBounds = false;
    options.inSampleSize = sampleSize;
    return BitmapFactory.decodeByteArray(data, 0, data.length, options);
  }

  @Override
  public int getCount() {
    return rows.size();
  }

  @Override
  public Object getItem(int position) {
    return rows.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getViewTypeCount() {
    return 3;
  }

  @Override
  public int getItemViewType(int position) {
    return rows.get(position).type;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Row row = rows.get(position);
    LayoutInflater inflater = LayoutInflater.from(context);
    switch (row.type) {
      case TYPE_HEADER:
        // Reusing convertView works per type because ListView passes back only a view of the same
        // item view type.
        TextView header = (TextView) (convertView != null ? convertView
            : inflater.inflate(R.layout.gf_section_header_row, parent, false));
        header.setText(row.label);
        return header;
      case TYPE_SCREENSHOT:
        View shot = convertView != null ? convertView
            : inflater.inflate(R.layout.gf_screenshot_row, parent, false);
        // Each bind of the screenshot row starts a new ThumbnailLoadTask, given this adapter, the
        // row's image view and the row.
        new ThumbnailLoadTask(this, (ImageView) shot.findViewById(R.id.gf_feedback_screenshot_view))
            .execute(row);
        return shot;
      default:
        View view = convertView != null ? convertView
            : inflater.inflate(R.layout.gf_label_value_row, parent, false);
        ((TextView) view.findViewById(R.id.gf_label)).setText(row.label);
        ((TextView) view.findViewById(R.id.gf_value)).setText(row.value);
        return view;
    }
  }
}
