/*
 * Builds the Effect for one of eleven branches chosen by type, each wrapping an
 * OrderConstructorEffectHandler over the shared repository with its own index. Types 0, 8 and 9
 * hand the wrapped handler to effectSource.F. Types 1 and 6, and the default branch, go through
 * su6 with an EffectMapper. Types 2, 3, 4, 5 and 7 go through ks1 with 3 and a CompletableChain.
 */
package unnamed

class EffectFactory(
    val repository: BaseViewModelFactory,
    val type: Int,
) : EffectProvider {

    override fun createEffect(effectSource: at6): Effect {
        return when (type) {
            0 -> {
                effectSource.F(EffectMapper(OrderConstructorEffectHandler(repository, 10), 5))
            }
            1 -> {
                su6(effectSource, EffectMapper(OrderConstructorEffectHandler(repository, 7), 2), 2)
            }
            2 -> {
                ks1(3, effectSource, CompletableChain(OrderConstructorEffectHandler(repository, 6), 29))
            }
            3 -> {
                ks1(3, effectSource, CompletableChain(OrderConstructorEffectHandler(repository, 2), 25))
            }
            4 -> {
                ks1(3, effectSource, CompletableChain(OrderConstructorEffectHandler(repository, 4), 27))
            }
            5 -> {
                ks1(3, effectSource, CompletableChain(OrderConstructorEffectHandler(repository, 0), 23))
            }
            6 -> {
                su6(effectSource, EffectMapper(OrderConstructorEffectHandler(repository, 8), 3), 3)
            }
            7 -> {
                ks1(3, effectSource, CompletableChain(OrderConstructorEffectHandler(repository, 3), 26))
            }
            8 -> {
                effectSource.F(CompletableChain(OrderConstructorEffectHandler(repository, 1), 24))
            }
            9 -> {
                effectSource.F(CompletableChain(OrderConstructorEffectHandler(repository, 5), 28))
            }
            else -> {
                // Any type outside 0 to 9, negatives included, lands here with handler index 9.
                su6(effectSource, EffectMapper(OrderConstructorEffectHandler(repository, 9), 4), 2)
            }
        }
    }
}
