/*
 * Builds a string such as Name{a=1, b=x} from the target's simple class name and the fields in the
 * order they were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class providing utility methods commonly used by type implementations of toString() methods.
 */
public final class ToStringHelper {
    private final List fields;
    private final Object target;

    private ToStringHelper(Object obj) {
       this.target = Preconditions.checkNotNull(obj);
       this.fields = new ArrayList();
    }

    ToStringHelper(Object obj, byte b) {
       this(obj);
    }

    public ToStringHelper addField(String fieldName, Object value) {
       // A null value prints as null, but a null field name fails checkNotNull.
       this.fields.add(((String)Preconditions.checkNotNull(fieldName)) + "=" + value);
       return this;
    }

    @Override
    public String toString() {
       StringBuilder sb = new StringBuilder(100).append(this.target.getClass().getSimpleName()).append('{');
       int size = this.fields.size();

       for(int i = 0; i < size; ++i) {
          sb.append((String)this.fields.get(i));
          // The separator goes only between fields, so two fields give a=1, b=2 and no fields give
          // Name{}.
          if(i < size - 1) {
             sb.append(", ");
          }
       }

       return sb.append('}').toString();
    }
}
