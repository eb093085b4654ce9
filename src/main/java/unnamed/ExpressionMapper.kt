/*
 * Maps each trades view state in a stream to its domain expression.
 */
package unnamed

class ExpressionMapper(handler: Class<*>) : IndicatorHost(handler), TradesState {

    override fun Stream<TradesState.ViewState>.transform(): MappedStream<Expression2> {
        return map(Expression::mapToDomain)
    }

}
