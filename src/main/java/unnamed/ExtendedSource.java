/*
 * Joins CborDataItem and MessagePackMapType into one type and adds no members.
 */
package unnamed;

public interface ExtendedSource extends CborDataItem, MessagePackMapType {}
