/*
 * Turns a list of entities into a completion task that applies a color update and then an
 * analytics step. It loads a repository snapshot, maps it through the color update for the
 * entities, and flat-maps the result into the analytics adapter for the screen. The index changes
 * only the variant numbers passed to those helpers.
 */
package unnamed

import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.analytics.Analytics

class TradesEntityMapper(
    val repository: ColorEntityRepository,
    val color: Color,
    val screen: Analytics.Screen,
    val index: Int
) : (List<*>) -> CompletionTask {
    // The index picks which of the two update pipelines is built.
    override fun invoke(entities: List<*>): CompletionTask =
        when (index) {
            0 ->
                if (entities.isEmpty()) {
                    // An empty list completes at once, without loading the snapshot or reaching
                    // the analytics step.
                    CompletedTask.INSTANCE
                } else {
                    val snapshot = repository.loadSnapshot()
                    val updated = MappedSingle(
                        snapshot,
                        SingleFunctionAdapter(EntityColorUpdate(entities, color, repository, 1), 16),
                        1
                    )
                    // The analytics adapter is chained on the mapped update, so it runs after the
                    // update produces its value.
                    FlatMapCompletionTask(
                        7,
                        updated,
                        SingleFunctionAdapter(ColorUpdateAnalytics(repository, screen, 1), 17)
                    )
                }

            else ->
                if (entities.isEmpty()) {
                    CompletedTask.INSTANCE
                } else {
                    val snapshot = repository.loadSnapshot()
                    val updated = MappedSingle(
                        snapshot,
                        SingleFunctionAdapter(EntityColorUpdate(entities, color, repository, 0), 12),
                        1
                    )
                    FlatMapCompletionTask(
                        7,
                        updated,
                        SingleFunctionAdapter(ColorUpdateAnalytics(repository, screen, 0), 14)
                    )
                }
        }
}
