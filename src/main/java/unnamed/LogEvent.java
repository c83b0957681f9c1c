package unnamed;

/**
 * The launch event ContactsLogTask hands to the log tracker: the app's version code and package
 * name and whether two of its settings are on, as fields 1 to 4 of a message in the protobuf wire
 * format. Only the tracker's side is needed: the event is written, never read back.
 */
public final class LogEvent extends EventConverter {
  public int versionCode;
  public String packageName = "";
  public boolean primarySettingEnabled;
  public boolean secondarySettingEnabled;

  @Override
  public void writeTo(CodedOutput output) {
    output.writeInt32(1, versionCode);
    output.writeString(2, packageName);
    output.writeBool(3, primarySettingEnabled);
    output.writeBool(4, secondarySettingEnabled);
  }

  @Override
  protected int computeSerializedSize() {
    // A bool takes one byte after its tag.
    return CodedOutput.computeInt32Size(1, versionCode)
        + CodedOutput.computeStringSize(2, packageName)
        + 2 * (CodedOutput.computeTagSize(3) + 1);
  }
}
