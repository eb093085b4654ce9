/*
 * Converts alert entities to alert models using the repository's list adapter and the filters,
 * dropping entities whose conversion yields null.
 */
package unnamed

internal class AlertEntityMapper(
    private val repository: AlertRepositoryImpl,
    private val filters: List<String>?,
    private val mode: Int
) : (List<AlertEntity>) -> List<AlertModelBase> {
    override fun invoke(alertEntities: List<AlertEntity>) =
        when (mode) {
            // filters!! runs once per entity, so a null filters list throws only when there is at
            // least one entity.
            0 -> alertEntities.mapNotNull {
                it.toAlertModel(repository.alertsListAdapter, filters!!)
            }
            else -> alertEntities.mapNotNull {
                it.toAlertModel(repository.alertsListAdapter, filters!!)
            }
        }
}
