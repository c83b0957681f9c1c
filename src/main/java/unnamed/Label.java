package unnamed;

import java.io.UnsupportedEncodingException;

public final class Label extends EventConverter {
    private String name;
    private String value;
    /**
     * volatile, so the double-checked initialization in emptyArray publishes the array fully to
     * other threads.
     */
    private static volatile Label[] cachedEmpty;

    public Label() {
        this.clear();
    }

    /**
     * Every caller shares one zero-length array, made at most once under ProtoUtil.LOCK.
     */
    public static Label[] emptyArray() {
        if(cachedEmpty == null) {
            synchronized(ProtoUtil.LOCK) {
                if(cachedEmpty == null) {
                    cachedEmpty = new Label[0];
                }
            }
        }

        return cachedEmpty;
    }

    protected int computeSerializedSize() {
        // The base-class share of the size is counted first, to match super.writeTo at the end of
        // writeTo.
        int size = super.computeSerializedSize();
        if(!this.name.equals("")) {
            size += CodedOutput.computeStringSize(1, this.name);
        }

        if(!this.value.equals("")) {
            size += CodedOutput.computeStringSize(2, this.value);
        }

        return size;
    }

    public Label clear() {
        this.name = "";
        this.value = "";
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutput output) throws UnsupportedEncodingException, ParseException {
        if(!this.name.equals("")) {
            output.writeString(1, this.name);
        }

        if(!this.value.equals("")) {
            output.writeString(2, this.value);
        }

        // Base-class output follows fields 1 and 2.
        super.writeTo(output);
    }

    public boolean equals(Object o) {
        boolean result;
        if(o == this) {
            result = true;
        } else if(!(o instanceof Label)) {
            result = false;
        } else {
            Label other = (Label)o;
            // The constructor and clear never leave name or value null, yet equals and hashCode
            // still handle null.
            if(this.name == null) {
                if(other.name != null) {
                    return false;
                }
            } else if(!this.name.equals(other.name)) {
                return false;
            }

            if(this.value == null) {
                if(other.value != null) {
                    return false;
                }
            } else if(!this.value.equals(other.value)) {
                return false;
            }

            result = true;
        }

        return result;
    }

    public int hashCode() {
        int result = 17;
        result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
        result = 31 * result + (this.value == null ? 0 : this.value.hashCode());
        // Adds nothing, so the result depends only on name and value.
        result = 31 * result + 0;
        return result;
    }
}
