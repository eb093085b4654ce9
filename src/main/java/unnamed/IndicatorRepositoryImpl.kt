/*
 * Loads indicator definitions and turns them into a map from each indicator group to its
 * indicators, ordered by the groups' position in the response. The request is wrapped in RxJava
 * cache, so every getIndicators call shares one network result, or one error. Each call rebuilds
 * the grouping. It then replaces the contents of the "frq" group with up to five of the most used
 * indicator types read from storage.
 */
package unnamed

import com.zalveria.android.feature.indicator.data.IndicatorsStorageImpl
import com.zalveria.android.feature.indicator.domain.entity.IndicatorGroup
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel

class IndicatorRepositoryImpl(
    requestService: InstrumentRequestService,
    private val indicatorsStorage: IndicatorsStorage,
) : IndicatorRepository {
    private val indicatorsCache = requestService.getIndicators()
        .cache()

    override fun getIndicators() =
        indicatorsCache.map<Map<IndicatorGroup, List<IndicatorModel>>> { response ->
            val groupsList = response.groups?.mapIndexedNotNull { i, dto ->
                if (dto.groupId != null && dto.name != null) {
                    // The order id is the group's index in the full response list, counting
                    // skipped groups. For [A, unnamed, B], A gets 0 and B gets 2.
                    IndicatorGroup(dto.groupId, dto.name, i)
                } else {
                    null
                }
            } ?: listOf()
            val list = response.indicators
                ?.mapNotNull { it.toIndicatorModel() }
                ?: listOf()
            val indicatorsByGroup = LinkedHashMap<IndicatorGroup, List<IndicatorModel>>()
            list.forEach { indicatorModel ->
                indicatorModel.publicIds.forEach { id ->
                    // A group id that matches no known group is skipped
                    val group = groupsList.firstOrNull { it.groupId == id } ?: return@forEach
                    // An indicator whose publicIds name several groups appears in each of those
                    // groups.
                    indicatorsByGroup[group] = indicatorsByGroup.getOrDefault(group, ArrayList()) + indicatorModel
                }
            }
            val groupedIndicators = indicatorsByGroup.mapValues { it.value.sortedBy { it.orderId } }
                .toMutableMap()

            val frequentlyUsedGroup = groupsList.find { it.groupId == "frq" }
            val frequentlyUsedTypes = (indicatorsStorage as IndicatorsStorageImpl)
                .getFrequentlyUsedIndicators()
                ?.sortedByDescending { it.usageCount }
                ?.map { it.type }
                ?.take(5)
                ?: listOf()
            if (frequentlyUsedGroup != null && frequentlyUsedTypes.isNotEmpty()) {
                // Types with no matching indicator are dropped, so the group can hold fewer than
                // five. If storage has no usage data, the group keeps the indicators it was given
                // by id.
                groupedIndicators[frequentlyUsedGroup] = frequentlyUsedTypes.mapNotNull { type ->
                    list.find { it.type == type }
                }
            }

            // Each orderId is a distinct index, so sorting by it merges no groups.
            groupedIndicators.toSortedMap(compareBy { it.orderId })
        }
}
