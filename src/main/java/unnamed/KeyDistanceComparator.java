package unnamed;

import java.util.Comparator;

final class KeyDistanceComparator implements Comparator {
    private KeyProximityMap owner;

    KeyDistanceComparator(KeyProximityMap keyProximityMap) {
        this.owner = keyProximityMap;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareDistance((Integer) obj, (Integer) obj2);
    }

    // Orders indices by descending score.
    public int compareDistance(Integer num, Integer num2) {
        // Arguments index into owner.distances. A NaN score compares equal to everything.
        float floatValue = ((Float) this.owner.distances.get(num.intValue())).floatValue() - ((Float) this.owner.distances.get(num2.intValue())).floatValue();
        return floatValue < 0.0f ? 1 : floatValue > 0.0f ? -1 : 0;
    }
}
