package unnamed;

import android.util.SparseIntArray;

/**
 * Where each page of a pageable candidates holder starts and finishes in the candidate list.
 * A page is known once its start is set; its finish stays -1 until the page is full.
 */
public final class FinishIndexList {
  private final SparseIntArray starts = new SparseIntArray();
  private final SparseIntArray finishes = new SparseIntArray();

  public void clear() {
    starts.clear();
    finishes.clear();
  }

  /** Returns the number of pages whose start is known. */
  public int size() {
    return starts.size();
  }

  public int getCount() {
    return starts.size();
  }

  public int getStartIndex(int page) {
    return starts.get(page, -1);
  }

  public int getFinish(int page) {
    return finishes.get(page, -1);
  }

  public void set(int page, int start) {
    starts.put(page, start);
  }

  public void setFinish(int page, int finish) {
    finishes.put(page, finish);
  }
}
