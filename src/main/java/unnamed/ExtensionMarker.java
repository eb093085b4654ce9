/*
 * Marker interface that adds nothing to BaseMarker; implementers only gain the type.
 */
package unnamed;

public interface ExtensionMarker extends BaseMarker {
}
