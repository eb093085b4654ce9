/*
 * Builds one of three effect pipelines from the incoming event stream, chosen by kind.
 */
package unnamed

import java.util.concurrent.TimeUnit

class EffectsTransformer2(val kind: Int) : EffectProvider<Any, Any> {

    override fun transform(upstream: EventStream<Any>): Effect<Any> {
        when (kind) {
            0 -> {
                // Each item is transformed. Errors resume with EmptyStream.INSTANCE, and the
                // results are then mapped.
                return upstream
                    .transformEach(FunctionAdapter(EffectMappers(5), 23))
                    .onErrorResumeNext(EmptyStream.INSTANCE)
                    .map(FunctionAdapter(EffectMappers(6), 24))
            }
            // A 250 ms debounce is applied before mapping, so rapid bursts of events are thinned.
            1 -> return upstream
                .debounce(250, TimeUnit.MILLISECONDS)
                .map(MapperAdapter(EffectMappers(26), 0))
            else -> {
                return upstream.switchMap(SwitchMapAdapter(UpstreamMappers(25), 15))
            }
        }
    }
}
