/*
 * Inflates the pageable candidates panel at 480 by 320 pixels, appends 60 candidates and pages
 * through them. The first page must be full and hold no more than the holder's maximum, and its
 * first visible candidate must be the first one appended. After pageDown, page 1 must start with
 * the candidate right after the first page's last one. The delegate must receive no requests
 * during this.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.apps.inputmethod.libs.framework.core.AppBase;
import com.google.android.apps.inputmethod.zhuyin.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.Candidate;
import unnamed.CandidateType;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppBase.class)
public class PageableCandidatesHolderViewTest {
  @Test
  public void pagesThroughMoreCandidatesThanFit() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The candidates take their colours from the keyboard theme, as in the service.
    activity.getTheme().applyStyle(R.style.LightTheme, true);
    View panel = LayoutInflater.from(activity)
        .inflate(R.layout.keyboard_candidates_body_inner_pageable_candidates_panel, null);
    PageableCandidatesHolderView holder =
        (PageableCandidatesHolderView) panel.findViewWithTag("pageable_candidates_view");
    // Each value the holder sends to its delegate is recorded; none are expected here.
    List<Integer> requests = new ArrayList<>();
    holder.setDelegate(requests::add);
    // The fixed size bounds how many candidates fit on a page, and 60 is more than one page holds.
    activity.setContentView(panel, new ViewGroup.LayoutParams(480, 320));
    shadowOf(Looper.getMainLooper()).idle();

    List<Candidate> candidates = new ArrayList<>();
    for (int i = 0; i < 60; i++) {
      // Each candidate has distinct text and the first CandidateType; assertSame below checks
      // identity, not text.
      candidates.add(new Candidate("字" + i, null, CandidateType.values()[0], null));
    }
    holder.appendCandidates(candidates);
    shadowOf(Looper.getMainLooper()).idle();

    CandidatesPageView firstPage = PageableCandidatesHolderView.getCurrentPageView(holder);
    // The first page's candidate index is taken as its count, so with 18 shown, page 1 must start
    // at candidates.get(18).
    int perPage = firstPage.getCandidateIndex();
    assertTrue(firstPage.isFull() && perPage > 0 && perPage <= holder.getMaxCandidatesPerPage());
    assertSame(candidates.get(0), holder.selectFirstVisibleCandidate());
    assertTrue(requests.isEmpty());

    // pageDown reports true when it turned a page, and idling lets the new page lay out before it
    // is read.
    assertTrue(holder.pageDown());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, holder.getCurrentItem());
    assertSame(candidates.get(perPage), holder.selectFirstVisibleCandidate());
    assertFalse(holder.isFirstPage());
  }
}
