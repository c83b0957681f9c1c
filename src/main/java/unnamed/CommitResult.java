/*
 * Outcome of a commit: the text was committed, or the commit was cancelled.
 */
package unnamed;

public enum CommitResult
{
	COMMITTED,
	CANCELLED
}
