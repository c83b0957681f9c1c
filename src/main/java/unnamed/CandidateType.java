/*
 * Kinds a candidate can have; Candidate equality and hashing both include this value.
 */
package unnamed;

public enum CandidateType
{
	RECOMMENDATION,
	CORRECTION,
	RAW,
	PREDICTION,
}
