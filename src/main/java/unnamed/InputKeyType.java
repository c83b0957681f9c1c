/*
 * Kinds of input key or action: space, enter, punctuation, candidate selection, finishing input,
 * or unknown.
 */
package unnamed;

public enum InputKeyType
{
	SPACE,
	ENTER,
	PUNCTUATION,
	SELECT_CANDIDATE,
	FINISH_INPUT,
	UNKNOWN
}
