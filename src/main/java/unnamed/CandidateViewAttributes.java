/*
 * Reads the candidate views' background and layout resource ids once, at construction, from an XML
 * attribute set into final fields that the candidate view factory uses to choose layouts and
 * backgrounds. Missing attributes give 0, except the last-column background, which falls back to
 * the normal background.
 */
package unnamed;

import android.util.AttributeSet;

public final class CandidateViewAttributes
{
  public final int backgroundRes;
  public final int lastColumnBackgroundRes;
  public final int layoutRes;
  public final int ordinalLayoutRes;
  public final int deletableLayoutRes;
  public final int deletableOrdinalLayoutRes;
  
  public CandidateViewAttributes(AttributeSet attributes)
  {
    this.backgroundRes = attributes.getAttributeResourceValue(null, "candidate_background", 0);
    this.lastColumnBackgroundRes = attributes.getAttributeResourceValue(null, "last_column_candidate_background", this.backgroundRes);
    this.layoutRes = attributes.getAttributeResourceValue(null, "candidate_layout", 0);
    this.ordinalLayoutRes = attributes.getAttributeResourceValue(null, "candidate_with_ordinal_layout", 0);
    this.deletableLayoutRes = attributes.getAttributeResourceValue(null, "deletable_candidate_layout", 0);
    this.deletableOrdinalLayoutRes = attributes.getAttributeResourceValue(null, "deletable_candidate_with_ordinal_layout", 0);
  }
}
