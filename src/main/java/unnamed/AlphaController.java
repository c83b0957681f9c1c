/*
 * Keeps an alpha value for each stroke from a StrokeInputController and fades those values over
 * time. onStrokeEnd adds full opacity, 255, for each finished stroke, and the code reads alphas
 * and strokeSource.strokes with the same index. setBreakpoints splits the strokes into segments by
 * testing the bounding boxes of stroke ranges taken from fadingStrokes. fadeAlphas lowers the
 * alphas one segment at a time, and older segments fade faster. The newest segment is held back
 * until the fade-out delay since the last touch has passed. reset clears all three lists and the
 * source's strokes together.
 */
package unnamed;

import com.google.android.libraries.handwriting.base.Stroke;

import java.util.ArrayList;
import java.util.Iterator;

final class AlphaController {
    private StrokeInputController strokeSource;
    /**
     * Alpha of each stroke, from 0 to 255. Entry i belongs to entry i of strokeSource.strokes.
     */
    final ArrayList alphas;
    /**
     * Exclusive stroke-count ends of candidate ranges, as last accepted by setBreakpoints.
     */
    private final ArrayList breakpoints;
    /**
     * Exclusive stroke-count ends of the fading segments, in ascending order. fadeAlphas keeps the
     * last entry equal to the stroke count.
     */
    private final ArrayList segmentEnds;
    /**
     * Smoothed time from one stroke's last point to the next stroke's first point. It starts at
     * 500, in the units of the points' time field.
     */
    private int smoothedGap;

    private AlphaController(StrokeInputController strokeInputController) {
        this.strokeSource = strokeInputController;
        this.alphas = new ArrayList();
        this.breakpoints = new ArrayList();
        this.segmentEnds = new ArrayList();
        this.smoothedGap = 500;
    }

    AlphaController(StrokeInputController strokeInputController, byte unused) {
        this(strokeInputController);
    }

    public void onStrokeEnd() {
        this.alphas.add(255);
        if (this.strokeSource.strokes.size() > 1) {
            // These indexes assume alphas and strokes have the same length, so the two newest
            // strokes are at size-2 and size-1.
            int lastIdx = this.alphas.size() - 2;
            int currentIdx = this.alphas.size() - 1;
            int gap;
            // The gap is -1 when either stroke is empty. That value passes the outlier check
            // as long as smoothedGap is non-negative.
            if (((Stroke) this.strokeSource.strokes.get(lastIdx)).size() == 0) {
                gap = -1;
            } else if (((Stroke) this.strokeSource.strokes.get(currentIdx)).size() == 0) {
                gap = -1;
            } else {
                gap = (int) (((Stroke) this.strokeSource.strokes.get(currentIdx)).getFirstPoint().time - ((Stroke) this.strokeSource.strokes.get(lastIdx)).getLastPoint().time);
            }
            // Moving average of the gap between consecutive strokes, ignoring outliers.
            if (gap <= this.smoothedGap * 3) {
                // With smoothedGap at 500, a gap of 200 gives 0.3*200 + 0.7*500 = 410. A gap of
                // 1600 is above 3*500 = 1500, so smoothedGap stays at 500.
                this.smoothedGap = (int) (((float) gap) * 0.3f + ((float) this.smoothedGap) * 0.7f);
            }
        }
    }

    public void reset() {
        this.alphas.clear();
        this.breakpoints.clear();
        this.segmentEnds.clear();
        // The stroke source is cleared too, so alphas and strokes start again aligned at zero.
        this.strokeSource.resetStrokes();
    }

    public void logAlphas() {
        StringBuilder builder = new StringBuilder();
        builder.append("<");
        for (int i = 0; i < this.alphas.size(); i++) {
            builder.append(this.alphas.get(i)).append(",");
        }
        builder.append(">");
        String str = "AlphaController:";
        String valueOf = String.valueOf(builder.toString());
        if (valueOf.length() != 0) {
            str.concat(valueOf);
        } else {
            new String(str);
        }
        Logger.log();
    }

    public boolean isLastAlphaPositive() {
        // Returns false on an empty list. Otherwise it returns whether the newest stroke's alpha
        // is still above 0.
        boolean z = this.alphas.size() > 0 && ((Integer) this.alphas.get(this.alphas.size() - 1)).intValue() > 0;
        return z;
    }

    public void setBreakpoints(int[] breakpoints) {
        // A null array is ignored, and the previous breakpoints and segment ends stay as they
        // were.
        if (breakpoints != null) {
            Iterator iter;
            this.breakpoints.clear();
            int length = breakpoints.length;
            // Only the leading run of positive values is kept. For {3, 5, 0, 7} the copy is [3,
            // 5].
            for (int i = 0; i < length && breakpoints[i] > 0; i++) {
                this.breakpoints.add(Integer.valueOf(breakpoints[i]));
            }
            // Falls back to a single breakpoint at the stroke count in two cases: when no positive
            // value was given, or when the last breakpoint lies past the existing strokes. For
            // example, [3, 9] with 8 strokes becomes [8].
            if (this.breakpoints.size() == 0) {
                this.breakpoints.add(Integer.valueOf(this.strokeSource.strokes.size()));
            }
            if (!(this.breakpoints.size() == 0 || ((Integer) this.breakpoints.get(this.breakpoints.size() - 1)).intValue() <= this.strokeSource.strokes.size())) {
                this.breakpoints.clear();
                this.breakpoints.add(Integer.valueOf(this.strokeSource.strokes.size()));
            }
            if (this.breakpoints.size() == 1) {
                this.segmentEnds.clear();
                this.segmentEnds.add(Integer.valueOf(this.strokeSource.strokes.size()));
                return;
            }
            this.segmentEnds.clear();
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < this.breakpoints.size(); i++) {
                // Range i runs from breakpoint i-1 (or 0 for the first range) up to breakpoint i.
                // So [3, 5, 8] gives the ranges [0,3), [3,5) and [5,8).
                arrayList.add(combineStrokeRange(i == 0 ? 0 : ((Integer) this.breakpoints.get(i - 1)).intValue(), ((Integer) this.breakpoints.get(i)).intValue()));
            }
            BoundingBox pre = new BoundingBox();
            iter = arrayList.iterator();
            int breakpointIdx = 0;
            while (iter.hasNext()) {
                BoundingBox newPre;
                BoundingBox path = (BoundingBox) iter.next();
                // A range failing the intersect check against the merged box closes a segment at
                // the previous breakpoint. On the first range breakpointIdx is 0, so the fresh box
                // in pre must satisfy reachedLimit.
                if (StrokeInputController.reachedLimit(pre)) {
                    newPre = path;
                } else if (StrokeInputController.reachedLimit(path.intersect(pre))) {
                    // If reachedLimit holds for the intersection, the range joins the current
                    // segment by union.
                    newPre = pre.union(path);
                } else {
                    newPre = path;
                    // The segment closes at breakpoint breakpointIdx-1, which is the start of the
                    // current range. That range then begins a new merged box.
                    this.segmentEnds.add(this.breakpoints.get(breakpointIdx - 1));
                }
                breakpointIdx++;
                pre = newPre;
            }
            // The final segment always ends at the last breakpoint. Take [3, 5, 8], where [3,5)
            // fails against the box of [0,3) and [5,8) passes against the box of [3,5). Then
            // segmentEnds becomes [3, 8].
            this.segmentEnds.add(this.breakpoints.get(this.breakpoints.size() - 1));
        }
    }

    /**
     * Merges the fadingStrokes boxes of strokes start to end-1. While the running box satisfies
     * reachedLimit, the next box replaces it instead of being joined by union. An empty range
     * returns the fresh box.
     */
    private BoundingBox combineStrokeRange(int start, int end) {
        BoundingBox path = new BoundingBox();
        for (int i = start; i < end; i++) {
            path = StrokeInputController.reachedLimit(path) ? (BoundingBox) this.strokeSource.fadingStrokes.get(i) : path.union((BoundingBox) this.strokeSource.fadingStrokes.get(i));
        }
        return path;
    }

    /**
     * Each call lowers the alphas once, and ratio scales every reduction linearly.
     */
    public void fadeAlphas(float ratio) {
        // First keeps the last segment end equal to the stroke count. It is added if missing and
        // raised if strokes were added since. If strokes were removed, the list is reset to one
        // segment.
        if (this.segmentEnds.size() == 0) {
            this.segmentEnds.add(Integer.valueOf(this.strokeSource.strokes.size()));
        } else if (((Integer) this.segmentEnds.get(this.segmentEnds.size() - 1)).intValue() < this.strokeSource.strokes.size()) {
            this.segmentEnds.set(this.segmentEnds.size() - 1, this.strokeSource.strokes.size());
        } else if (((Integer) this.segmentEnds.get(this.segmentEnds.size() - 1)).intValue() > this.strokeSource.strokes.size()) {
            this.segmentEnds.clear();
            this.segmentEnds.add(Integer.valueOf(this.strokeSource.strokes.size()));
        }
        int minSegmentIdx = this.segmentEnds.size();
        // Segments with an index up to minSegmentIdx fade. With 3 segments, indexes 0 and 1 fade
        // while the delay is running, and all three fade after it.
        if (System.currentTimeMillis() - this.strokeSource.lastTouchTime > this.strokeSource.fadeoutDelay) {
            minSegmentIdx--;
        } else {
            minSegmentIdx -= 2;
        }
        int segmentIdx = 0;
        int start = 0;
        // Stops at any segment whose end lies past the alphas that exist, so a stroke with no
        // alpha entry is never read.
        while (segmentIdx < this.segmentEnds.size() && ((Integer) this.segmentEnds.get(segmentIdx)).intValue() <= this.alphas.size()) {
            int idx;
            int end = ((Integer) this.segmentEnds.get(segmentIdx)).intValue();
            // The alpha of the segment's last stroke sets the pace for the whole segment. A zero
            // there leaves the segment untouched.
            int alpha = ((Integer) this.alphas.get(end - 1)).intValue();
            if (alpha != 0 && segmentIdx <= minSegmentIdx) {
                // Older segments, further below minSegmentIdx, get a larger multiplier and so fade
                // faster.
                float steps = (float) (((float) (minSegmentIdx - segmentIdx)) + 1.0f);
                // 7650 is 255 * 30, and the frame rate is floored at 30. So the base step is 255
                // at frame rates up to 30 and 127.5 at 60.
                float baseStep = 7650.0f / Math.max(this.strokeSource.overlayView.getFrameRate(), 30.0f);
                idx = start;
                while (idx < end) {
                    // step = alpha[idx] * baseStep * steps * ratio / alpha, truncated. For
                    // example, alpha[idx] 255, segment alpha 255, 60 fps, steps 1 and ratio 0.1
                    // give 127.5 * 0.1 = 12.75, so the step is 12. Each stroke loses about the
                    // same fraction of its own alpha.
                    int step = (int) ((((float) ((Integer) this.alphas.get(idx)).intValue()) / (((float) alpha) / (baseStep * steps))) * ratio);
                    new StringBuilder(32).append("step for ").append(idx).append(":").append(step);
                    Logger.log();
                    // Clamped at 0 so that a step larger than the alpha cannot make it negative.
                    this.alphas.set(idx, Integer.valueOf(Math.max(((Integer) this.alphas.get(idx)).intValue() - step, 0)));
                    idx++;
                }
            }
            // The next segment starts where this one ended.
            start = ((Integer) this.segmentEnds.get(segmentIdx)).intValue();
            segmentIdx++;
        }
    }
}
