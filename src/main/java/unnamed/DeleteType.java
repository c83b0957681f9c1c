/*
 * What a delete acts on: the composing text or the result text.
 */
package unnamed;

public enum DeleteType
{
	DELETE_COMPOSING,

	DELETE_RESULT
}
