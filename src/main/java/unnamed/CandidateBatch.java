/*
 * Pooled payload for appended candidates (event 103). obtain takes a recycled instance, or makes a
 * new one, and fills it; recycle clears the references and returns the instance to a pool built
 * with size 2.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.Recyclable;

import java.util.List;

public final class CandidateBatch implements Recyclable {
    private static final ObjectPool pool = ObjectPool.create(2);
    public List candidates;
    public boolean isAppend;
    public Candidate source;

    CandidateBatch() {
    }

    public static CandidateBatch obtain(List list, Candidate candidate, boolean z) {
        CandidateBatch candidateBatch = (CandidateBatch) pool.acquire();
        if (candidateBatch == null) {
            candidateBatch = new CandidateBatch();
        }
        candidateBatch.candidates = list;
        candidateBatch.source = candidate;
        candidateBatch.isAppend = z;
        return candidateBatch;
    }

    @Override
    public void recycle() {
        // isAppend is not reset here; obtain overwrites it on every reuse.
        this.candidates = null;
        this.source = null;
        pool.release(this);
    }
}
