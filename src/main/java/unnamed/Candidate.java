package unnamed;

import android.text.TextUtils;

/**
 * The candidate data class.
 */
public final class Candidate
{
	public final CharSequence text;
	public final CharSequence subtext;
	public final String plainText;
	public final CandidateType kind;
	public final boolean isHighlighted;
	public final Object payload;

	/**
	 * Create a new instance of {@code Candidate}.
	 * @param text The text displayed on screen, can be null.
	 * @param subtext The description text, can be null.
	 * @param plainText The entire plain text.
	 * @param kind The candidate type.
	 * @param isHighlighted True if the candidate should be shown highlighted.
	 * @param payload The payload, can be null.
	 */
	public Candidate(CharSequence text, CharSequence subtext, String plainText, CandidateType kind,
	                 boolean isHighlighted, Object payload)
	{
		this.text = text;

		this.subtext = subtext;

		this.plainText = plainText;

		this.kind = kind;

		this.isHighlighted = isHighlighted;

		this.payload = payload;
	}

	/**
	 * Same as the full constructor with isHighlighted false.
	 */
	public Candidate(CharSequence text, CharSequence hint, String plainText,
	                 CandidateType kind, Object payload)
	{
		this(text, hint, plainText, kind, false, payload);
	}

	public Candidate(CharSequence text, CharSequence hint, CandidateType kind,
	                 boolean isHighlighted, Object payload)
	{
		// Plain text defaults to the display text as a String; null text gives null plain text.
		this(text, hint, text != null ? text.toString() : null, kind, isHighlighted, payload);
	}

	public Candidate(CharSequence text, CharSequence hint, CandidateType kind, Object payload)
	{
		this(text, hint, text != null ? text.toString() : null, kind, payload);
	}

	@Override
	public boolean equals (Object object)
	{
		if (this == object)
			return true;

		if (!(object instanceof Candidate))
			return false;

		Candidate that = (Candidate) object;

		// Every field takes part; TextUtils.equals compares text by characters and treats two
		// nulls as equal.
		return this.kind == that.kind && this.isHighlighted == that.isHighlighted &&
		           TextUtils.equals(this.text, that.text) &&
		           TextUtils.equals(this.subtext, that.subtext) &&
		           TextUtils.equals(this.plainText, that.plainText) &&
		           (this.payload == that.payload || ((this.payload != null) && this.payload.equals(that.payload)));
	}

	@Override
	public int hashCode ()
	{
		// Combines the same fields as equals with the 17 and 31 multipliers; null fields add 0.
		int hash = 17;
		hash = hash * 31 + (this.text == null ? 0 : this.text.toString ().hashCode ());
		hash = hash * 31 + (this.subtext == null ? 0 : this.subtext.toString ().hashCode ());
		hash = hash * 31 + (this.plainText == null ? 0 : this.plainText.hashCode ());
		hash = hash * 31 + (this.kind == null ? 0 : this.kind.hashCode ());
		hash = hash * 31 + Boolean.valueOf (this.isHighlighted).hashCode ();
		hash = hash * 31 + (this.payload == null ? 0 : this.payload.hashCode ());
		return hash;
	}
}
