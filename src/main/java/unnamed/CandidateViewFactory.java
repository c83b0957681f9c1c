/*
 * Builds, pools and restyles the SoftKeyView widgets that show candidates. obtainView picks one of
 * four pools by whether the candidate is highlighted and whether ordinals are set. It reuses a
 * pooled view or creates one, fills it with a SoftKeyDef from createSoftKeyDef and applies the
 * scaled text size. releaseView puts a view back into the pool that matches its key def's layout
 * id. The ordinals array and the text sizes are shared by every view: setOrdinals changes both the
 * pool and the layout chosen, and setScale only reaches views on later applyTextSize calls.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;

import java.util.LinkedList;

public final class CandidateViewFactory
{
  private final Context context;
  private final CandidateViewAttributes layoutConfig;
  private View.OnTouchListener touchListener;
  private float scale = 1.0F;
  /**
   * Text size read from the first label measured; it stays 0 until then, and applyTextSize treats
   * 0 as unset.
   */
  private float baseTextSize;
  /**
   * baseTextSize times scale. A scale set before the first measurement gives 0 here, and
   * applyTextSize recomputes it once the base is known.
   */
  private float scaledTextSize;
  private final SoftKeyDefBuilder softKeyDefBuilder = new SoftKeyDefBuilder();
  private final ActionDefBuilder keyEventBuilder = new ActionDefBuilder();
  /**
   * Idle views kept for reuse, one list per layout; obtainView takes from the front and
   * releaseView appends to the end.
   */
  private final LinkedList plainViews = new LinkedList();
  private final LinkedList deletableViews = new LinkedList();
  private final LinkedList ordinalViews = new LinkedList();
  private final LinkedList deletableOrdinalViews = new LinkedList();
  /**
   * Key codes shown as ordinal labels, indexed by candidate position; null switches every choice
   * to the layouts without ordinals.
   */
  private int[] ordinals;
  
  public CandidateViewFactory(Context context, CandidateViewAttributes layoutConfig)
  {
    this.context = context;
    this.layoutConfig = layoutConfig;
  }
  
  public void setScale(float scale)
  {
    this.scale = scale;
    this.scaledTextSize = (this.baseTextSize * this.scale);
  }
  
  public void setTouchListener(View.OnTouchListener touchListener)
  {
    this.touchListener = touchListener;
  }
  
  /**
   * A candidate counts as deletable only if it is highlighted and has no subtext, and the layout
   * follows from that and from whether ordinals are set; for example, deletable with ordinals
   * gives deletableOrdinalLayoutRes. Both builders are reset and reused on each call.
   */
  public SoftKeyDef createSoftKeyDef(int position, Candidate candidate)
  {
    boolean noSubtext = TextUtils.isEmpty(candidate.subtext);
    boolean deletable;
    if ((candidate.isHighlighted) && (noSubtext)) {
      deletable = true;
    } else {
      deletable = false;
    }
    int layoutRes;
    if (deletable)
    {
      if (this.ordinals != null) {
        layoutRes = this.layoutConfig.deletableOrdinalLayoutRes;
      } else {
        layoutRes = this.layoutConfig.deletableLayoutRes;
      }
    }
    else if (this.ordinals != null) {
      layoutRes = this.layoutConfig.ordinalLayoutRes;
    } else {
      layoutRes = this.layoutConfig.layoutRes;
    }
    // The press action carries the candidate itself; a non-empty subtext adds a popup bubble that
    // is always shown.
    this.keyEventBuilder.reset().setSingleKey(-10002, TouchAction.PRESS, null, candidate);
    if (!noSubtext)
    {
      this.keyEventBuilder.setPopupLabel(candidate.subtext.toString());
      this.keyEventBuilder.setPopupLayout(R.layout.popup_candidate_bubble);
      this.keyEventBuilder.setAlwaysShowPopup(true);
    }
    this.softKeyDefBuilder.reset().setText(R.id.label, candidate.text).setPlainText(candidate.plainText).addAction(this.keyEventBuilder.createActionDef()).setSticky(false).setLayoutId(layoutRes).setPopupAlignment(PopupAlignment.ON_TOUCH);
    if (this.ordinals != null)
    {
      String ordinalText = "";
      // Positions outside the ordinals array get an empty ordinal label; for example, position 9
      // with 9 ordinals.
      if ((this.ordinals != null) && (position < this.ordinals.length) && (position >= 0)) {
        ordinalText = String.valueOf(KeyCodes.getDisplayLabel(this.ordinals[position]));
      }
      this.softKeyDefBuilder.setText(R.id.label_sup, ordinalText);
    }
    if (deletable)
    {
      // Long press offers removal of the candidate.
      this.keyEventBuilder.reset().setSingleKey(-10031, TouchAction.LONG_PRESS, null, candidate).setPopupLabel((String)this.context.getText(R.string.label_delete_candidate)).setPopupLayout(R.layout.popup_delete_candidate_bubble);
      this.softKeyDefBuilder.addAction(this.keyEventBuilder.createActionDef()).setText(2131624170, "…");
    }
    return this.softKeyDefBuilder.build();
  }
  
  /**
   * Padding, background, key def, selection and text size are all set here, because a pooled view
   * still holds the state of the candidate it showed before.
   */
  public SoftKeyView obtainView(int position, Candidate candidate)
  {
    LinkedList pool;
    if (candidate.isHighlighted) {
      if (this.ordinals != null) {
        pool = this.deletableOrdinalViews;
      } else {
        pool = this.deletableViews;
      }
    } else if (this.ordinals != null) {
      pool = this.ordinalViews;
    } else {
      pool = this.plainViews;
    }
    SoftKeyView view;
    // An empty pool means a new view; otherwise the earliest released view is reused.
    if (pool.size() == 0) {
      view = createView();
    } else {
      view = (SoftKeyView)pool.removeFirst();
    }
    view.setPadding(0, 0, 0, 0);
    view.setBackgroundResource(ResourceResolver.resolveResource(this.context, this.layoutConfig.backgroundRes));
    view.setKeyDef(createSoftKeyDef(position, candidate));
    view.setSelected(false);
    applyTextSize(view);
    return view;
  }
  
  /**
   * The view wraps its content width and fills the parent height. It takes the touch listener
   * current at creation, so setTouchListener has to come before views are created.
   */
  public SoftKeyView createView()
  {
    SoftKeyView softKeyView = new SoftKeyView(this.context);
    softKeyView.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
    softKeyView.setFocusableInTouchMode(true);
    softKeyView.setSelected(false);
    softKeyView.setPressed(false);
    softKeyView.setBackgroundResource(ResourceResolver.resolveResource(this.context, this.layoutConfig.backgroundRes));
    softKeyView.setPadding(0, 0, 0, 0);
    softKeyView.setOnTouchListener(this.touchListener);
    return softKeyView;
  }
  
  public void applyTextSize(SoftKeyView view)
  {
    TextView textView = (TextView)view.findViewById(R.id.label);
    if (textView != null)
    {
      // The first measured text size becomes the base for scaling.
      if (this.baseTextSize <= 0.0F)
      {
        this.baseTextSize = textView.getTextSize();
        this.scaledTextSize = (this.baseTextSize * this.scale);
      }
      // Unit 0 is pixels, the unit getTextSize returns, so a scale of 1 keeps the measured size.
      textView.setTextSize(0, this.scaledTextSize);
    }
  }
  
  /**
   * Visibility 0 shows the ordinal label and 8 removes it from layout. The last column gets its
   * own background, which equals the normal one unless the attributes gave another.
   */
  public void updateView(SoftKeyView view, boolean showOrdinal, boolean lastColumn)
  {
    if (this.ordinals != null)
    {
      TextView ordinalView = (TextView)view.findViewById(R.id.label_sup);
      if (ordinalView != null) {
        ordinalView.setVisibility(showOrdinal ? 0 : 8);
      }
    }
    int backgroundRes;
    if (lastColumn) {
      backgroundRes = this.layoutConfig.lastColumnBackgroundRes;
    } else {
      backgroundRes = this.layoutConfig.backgroundRes;
    }
    view.setBackgroundResource(ResourceResolver.resolveResource(this.context, backgroundRes));
  }
  
  // Returns the view to the pool matching its layout.
  public void releaseView(SoftKeyView view)
  {
    // The layout id set by createSoftKeyDef picks the pool; an id that matches none of the three
    // special layouts goes to the plain pool.
    int i = view.getKeyDef().layoutId;
    if (i == this.layoutConfig.ordinalLayoutRes) {
      this.ordinalViews.add(view);
    } else if (i == this.layoutConfig.deletableLayoutRes) {
      this.deletableViews.add(view);
    } else if (i == this.layoutConfig.deletableOrdinalLayoutRes) {
      this.deletableOrdinalViews.add(view);
    } else {
      this.plainViews.add(view);
    }
  }
  
  /**
   * Passing null turns later views back to the layouts without ordinals.
   */
  public void setOrdinals(int[] ordinals)
  {
    this.ordinals = ordinals;
  }
}
