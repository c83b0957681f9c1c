package com.google.android.apps.inputmethod.libs.framework.preference.widget;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.apps.inputmethod.libs.framework.R;

import java.util.Arrays;

import unnamed.AttributeReader;
import unnamed.SeekBarProgressListener;

/**
 * Picks one of its android:entries with a seek bar in a dialog: each step of the bar is an entry,
 * the text above the bar shows the entry under it, and the matching android:entryValues item is
 * stored as a string when the drag ends (the handlers read these strings as numbers). The ends of
 * the bar are labelled with the un-namespaced attributes text_left and text_right.
 */
public class SeekBarDialogPreference extends DialogPreference {
  private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

  private final CharSequence[] entries;
  private final CharSequence[] entryValues;
  private final String textLeft;
  private final String textRight;
  private TextView valueView;

  public SeekBarDialogPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    entries = context.getResources().getTextArray(
        attrs.getAttributeResourceValue(ANDROID_NS, "entries", 0));
    entryValues = context.getResources().getTextArray(
        attrs.getAttributeResourceValue(ANDROID_NS, "entryValues", 0));
    textLeft = AttributeReader.readString(context, attrs, null, "text_left");
    textRight = AttributeReader.readString(context, attrs, null, "text_right");
    setDialogLayoutResource(R.layout.seekbar_dialog);
  }

  public static TextView getValueView(SeekBarDialogPreference preference) {
    return preference.valueView;
  }

  public String formatValue(int progress) {
    return entries[progress].toString();
  }

  public void persistProgress(int progress) {
    persistString(entryValues[progress].toString());
  }

  @Override
  protected void onBindDialogView(View view) {
    super.onBindDialogView(view);
    valueView = (TextView) view.findViewById(R.id.seek_bar_text_top);
    ((TextView) view.findViewById(R.id.seek_bar_text_left)).setText(textLeft);
    ((TextView) view.findViewById(R.id.seek_bar_text_right)).setText(textRight);
    SeekBar seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
    seekBar.setMax(entries.length - 1);
    int progress = Arrays.asList(entryValues).indexOf(getPersistedString(null));
    seekBar.setProgress(Math.max(progress, 0));
    valueView.setText(formatValue(seekBar.getProgress()));
    seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
  }
}
