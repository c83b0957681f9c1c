/*
 * Orders Integer positions into KeyProximityMap's distances list: each position's Float score is
 * looked up, and the higher score sorts first.
 */
package unnamed;

import java.util.Comparator;

final class KeyDistanceComparator implements Comparator {
    private KeyProximityMap owner;

    KeyDistanceComparator(KeyProximityMap keyProximityMap) {
        this.owner = keyProximityMap;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareDistance((Integer) first, (Integer) second);
    }

    // Orders indices by descending score.
    public int compareDistance(Integer index1, Integer index2) {
        float difference = ((Float) this.owner.distances.get(index1.intValue())).floatValue() - ((Float) this.owner.distances.get(index2.intValue())).floatValue();
        // A NaN score makes difference NaN, so both tests fail and the pair compares equal.
        return difference < 0.0f ? 1 : difference > 0.0f ? -1 : 0;
    }
}
