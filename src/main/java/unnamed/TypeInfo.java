package unnamed;

public final class TypeInfo {
    public int type;
    public Object data;

    public TypeInfo(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Hashes on type only. Equal objects share a type, so this stays consistent with equals.
     */
    public int hashCode() {
        return this.type;
    }

    public boolean equals(Object o) {
        boolean result;
        if(this == o) {
            result = true;
        } else if(o != null && o instanceof TypeInfo) {
            TypeInfo other = (TypeInfo)o;
            // data is compared by identity first, then with equals, so two null data values match.
            if(this.type == other.type && (this.data == other.data || this.data != null && this.data.equals(other.data))) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    public String toString() {
        int typeValue = this.type;
        // The inner valueOf turns null data into "null". The 33 only presizes the builder.
        String dataText = String.valueOf(String.valueOf(this.data));
        StringBuilder builder = new StringBuilder(33 + dataText.length());
        return builder.append("TypeInfo{type=").append(typeValue).append(", data=").append(dataText).append("}").toString();
    }
}
