/*
 * Callback receiving the InstrumentSearchSort option that was selected.
 */
package unnamed;

import com.zalveria.android.model.enums.InstrumentSearchSort;

public interface SortSelectionListener {
    void onSortSelected(InstrumentSearchSort sort);
}
