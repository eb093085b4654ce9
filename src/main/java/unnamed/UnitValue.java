/*
 * Singleton constant whose getRank always returns 1.
 */
package unnamed;

public final class UnitValue extends ConstantBase {

	public static final UnitValue INSTANCE = new UnitValue();

	@Override
	public int getRank() {
		return 1;
	}
}
