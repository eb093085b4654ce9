/*
 * Passes the mapper to MapperBase, and the secondary constructor ignores variant.
 */
package unnamed

abstract class MapperOperator<T>(
	mapper: ((T) -> T)
) : MapperBase<T>(mapper) {

	constructor(function: (T) -> T, variant: Int) : this(function)
}
