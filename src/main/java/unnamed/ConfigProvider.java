/*
 * Single-method interface that supplies a TextShapeLayer through getProvider.
 */
package unnamed;

public interface ConfigProvider {
    TextShapeLayer getProvider();
}
