/*
 * Value key whose equality and hash come only from the joined string first/second/third; parts a,
 * b and c give a/b/c.
 */
package unnamed;

public final class ThreePartKey {

    public final String first;
    public final String second;
    public final String third;
    private String key;

    public ThreePartKey(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
        key = first + "/" + second + "/" + third;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof ThreePartKey)) {
            return false;
        }
        // Parts containing "/" can join to the same string, so ("a/b","c","d") equals
        // ("a","b/c","d").
        return ((ThreePartKey) obj).key.equals(key);
    }
}
