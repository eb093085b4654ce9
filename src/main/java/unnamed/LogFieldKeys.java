/*
 * Three ProtoFieldInfo constants for the scope, logRecords and schemaUrl fields, created with
 * first arguments 1, 2 and 3.
 */
package unnamed;

/**
 * Field descriptors of a scope logs message.
 */
public abstract class LogFieldKeys {

    public static final ProtoFieldInfo SCOPE = ProtoFieldInfo.create(1, 10, "scope");

    public static final ProtoFieldInfo LOG_RECORDS = ProtoFieldInfo.create(2, 18, "logRecords");

    public static final ProtoFieldInfo SCHEMA_URL = ProtoFieldInfo.create(3, 26, "schemaUrl");
}
