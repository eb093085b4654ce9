/*
 * Seeds a BehaviorSubject with the instrument tab order, reconciling the saved order with every
 * InstrumentTabItem value. If nothing is saved, or the saved list is empty, all values are used in
 * declaration order. The storage must be a PersistentInstrumentTabSettingsStorage, or construction
 * throws ClassCastException.
 */
package unnamed

import com.zalveria.android.feature.instrument.data.PersistentInstrumentTabSettingsStorage
import io.reactivex.subjects.BehaviorSubject
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabSettings

class InstrumentTabsHolder(val storage: SettingsStorage) {

    val tabsSubject: BehaviorSubject<List<InstrumentTabItem>> = run {
        val tabsSettings: InstrumentTabSettings? =
            (storage as PersistentInstrumentTabSettingsStorage).instrumentTabSettings
        val savedItems = tabsSettings?.items
        val allTabs = InstrumentTabItem.values().toList()
        val items = when {
            savedItems.isNullOrEmpty() -> allTabs
            // Only a size mismatch triggers repair. For example, saved [B, A] with values [A, B,
            // C] becomes [B, A, C].
            savedItems.size != allTabs.size ->
                savedItems.toMutableList().apply {
                    // remove irrelevant items
                    removeAll(savedItems.minus(allTabs))

                    // add missing items at the end
                    addAll(allTabs.minus(savedItems))
                }
            else -> savedItems
        }

        BehaviorSubject.createDefault(items)
    }
}
