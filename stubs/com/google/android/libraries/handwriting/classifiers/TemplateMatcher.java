// Stands in for the character classifier inside the maker's native handwriting recognizer: a
// small template matcher over the stroke directions of a few dozen characters (hwr/*.txt).
package com.google.android.libraries.handwriting.classifiers;

import com.google.android.libraries.handwriting.base.Stroke;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Classifies a group of strokes as characters. Each stroke, in the square box around the whole
 * group, is coded as its chain of 8 directions (0 east, 1 south-east, ... 7 north-east; runs
 * shorter than a tenth of the box dropped) and the cell of the 3x3 grid it starts in. A
 * template line reads {@code char<TAB>dirs@column,row;dirs@column,row...}, one entry a stroke in
 * writing order. The cost of a template is the mean over the strokes of the edit distance of the
 * directions plus half the distance of the start cells; one stroke more or less than the
 * template costs 1.5 more.
 */
final class TemplateMatcher {
  private static final float MISSING_STROKE_COST = 1.5f;

  /** A character and its cost for the strokes. */
  static final class Match {
    final String text;
    final float cost;

    Match(String text, float cost) {
      this.text = text;
      this.cost = cost;
    }
  }

  /** Directions and start cell of one stroke. */
  private static final class Feature {
    final String dirs;
    final int column;
    final int row;

    Feature(String dirs, int column, int row) {
      this.dirs = dirs;
      this.column = column;
      this.row = row;
    }
  }

  private final List<String> texts = new ArrayList<String>();
  private final List<Feature[]> templates = new ArrayList<Feature[]>();
  private int maxStrokes;

  TemplateMatcher(byte[] data) {
    for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
      String[] fields = line.trim().split("\t");
      if (fields.length != 2 || line.startsWith("#")) {
        continue;
      }
      String[] strokes = fields[1].split(";");
      Feature[] template = new Feature[strokes.length];
      for (int i = 0; i < strokes.length; i++) {
        String[] parts = strokes[i].split("[@,]");
        template[i] = new Feature(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
      }
      texts.add(fields[0]);
      templates.add(template);
      maxStrokes = Math.max(maxStrokes, strokes.length);
    }
  }

  int getMaxStrokes() {
    return maxStrokes;
  }

  /** The cheapest characters for the strokes, at most maxResults, cheapest first. */
  List<Match> classify(List<Stroke> strokes, int maxResults) {
    Feature[] features = features(strokes);
    List<Match> matches = new ArrayList<Match>();
    for (int i = 0; i < templates.size(); i++) {
      float cost = cost(features, templates.get(i));
      if (cost < Float.MAX_VALUE) {
        matches.add(new Match(texts.get(i), cost));
      }
    }
    Collections.sort(matches, (a, b) -> Float.compare(a.cost, b.cost));
    return matches.subList(0, Math.min(maxResults, matches.size()));
  }

  private static float cost(Feature[] features, Feature[] template) {
    if (features.length == template.length) {
      float sum = 0;
      for (int i = 0; i < features.length; i++) {
        sum += distance(features[i], template[i]);
      }
      return sum / features.length;
    }
    if (Math.abs(features.length - template.length) == 1) {
      // Leaves out each stroke of the longer side in turn and keeps the best alignment.
      Feature[] longer = features.length > template.length ? features : template;
      Feature[] shorter = longer == features ? template : features;
      float best = Float.MAX_VALUE;
      for (int skip = 0; skip < longer.length && shorter.length > 0; skip++) {
        float sum = 0;
        for (int i = 0; i < shorter.length; i++) {
          sum += distance(shorter[i], longer[i < skip ? i : i + 1]);
        }
        best = Math.min(best, sum / shorter.length + MISSING_STROKE_COST);
      }
      return best;
    }
    return Float.MAX_VALUE;
  }

  private static float distance(Feature a, Feature b) {
    return editDistance(a.dirs, b.dirs)
        + 0.5f * (Math.abs(a.column - b.column) + Math.abs(a.row - b.row));
  }

  private static int editDistance(String a, String b) {
    int[] row = new int[b.length() + 1];
    for (int j = 0; j <= b.length(); j++) {
      row[j] = j;
    }
    for (int i = 1; i <= a.length(); i++) {
      int diagonal = row[0];
      row[0] = i;
      for (int j = 1; j <= b.length(); j++) {
        int above = row[j];
        row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1),
            diagonal + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
        diagonal = above;
      }
    }
    return row[b.length()];
  }

  private static Feature[] features(List<Stroke> strokes) {
    float left = Float.MAX_VALUE;
    float top = Float.MAX_VALUE;
    float right = -Float.MAX_VALUE;
    float bottom = -Float.MAX_VALUE;
    for (Stroke stroke : strokes) {
      for (Stroke.Point point : stroke) {
        left = Math.min(left, point.x);
        right = Math.max(right, point.x);
        top = Math.min(top, point.y);
        bottom = Math.max(bottom, point.y);
      }
    }
    // A square box, so that a lone line keeps its place in the middle.
    float side = Math.max(Math.max(right - left, bottom - top), 1f);
    float x0 = (left + right - side) / 2;
    float y0 = (top + bottom - side) / 2;
    Feature[] features = new Feature[strokes.size()];
    for (int i = 0; i < features.length; i++) {
      Stroke stroke = strokes.get(i);
      Stroke.Point first = stroke.getFirstPoint();
      features[i] = new Feature(directions(stroke, side), cell(first.x - x0, side),
          cell(first.y - y0, side));
    }
    return features;
  }

  private static int cell(float offset, float side) {
    return Math.max(0, Math.min(2, (int) (3 * offset / side)));
  }

  /** The stroke's chain of directions, short runs dropped and repeats collapsed. */
  private static String directions(Stroke stroke, float side) {
    float step = side / 20;
    List<Integer> codes = new ArrayList<Integer>();
    List<Float> lengths = new ArrayList<Float>();
    Stroke.Point anchor = stroke.getFirstPoint();
    for (Stroke.Point point : stroke) {
      double length = Math.hypot(point.x - anchor.x, point.y - anchor.y);
      if (length >= step) {
        int code = Math.floorMod((int) Math.round(
            Math.atan2(point.y - anchor.y, point.x - anchor.x) / (Math.PI / 4)), 8);
        if (!codes.isEmpty() && codes.get(codes.size() - 1) == code) {
          lengths.set(lengths.size() - 1, lengths.get(lengths.size() - 1) + (float) length);
        } else {
          codes.add(code);
          lengths.add((float) length);
        }
        anchor = point;
      }
    }
    int longest = lengths.isEmpty() ? -1 : lengths.indexOf(Collections.max(lengths));
    StringBuilder dirs = new StringBuilder();
    for (int i = 0; i < codes.size(); i++) {
      char code = (char) ('0' + codes.get(i));
      if ((lengths.get(i) >= side / 10 || i == longest)
          && (dirs.length() == 0 || dirs.charAt(dirs.length() - 1) != code)) {
        dirs.append(code);
      }
    }
    return dirs.toString();
  }
}
