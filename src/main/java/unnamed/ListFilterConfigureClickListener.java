/*
 * Handles clicks in ListFilterConfigureDialog, with the variant chosen at construction deciding
 * the action. Variant 0 reads the view model's current items. If any item is selected, it saves
 * the ids of the selected items as a ListFilter in discoveryStorage under the view model's
 * discoverFilter; otherwise it clears the selection. Any other variant only clears the selection,
 * and every path ends by dismissing the dialog.
 */
package unnamed;

import android.view.View;

import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog;
import com.zalveria.android.model.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListFilterConfigureClickListener implements View.OnClickListener {
    public final int variant;

    public final ListFilterConfigureDialog dialog;

    public ListFilterConfigureClickListener(ListFilterConfigureDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // The cast assumes items holds a Resource; a null value skips to clearing the
                // selection.
                Resource resource = (Resource) dialog.getViewModel().items.getValue();
                if (resource != null) {
                    List list = (List) resource.getData();
                    if (list != null) {
                        Iterable iterable = list;
                        boolean isCollection = iterable instanceof Collection;
                        // A non-Collection Iterable cannot report emptiness without iterating, so
                        // it is always walked, while an empty Collection goes straight to
                        // clearing.
                        if (!isCollection || !((Collection) iterable).isEmpty()) {
                            Iterator it = iterable.iterator();
                            while (it.hasNext()) {
                                // This loop only looks for the first selected item. The ids are
                                // collected in a separate pass, and a list with no selected item
                                // falls out of the loop to clearing.
                                if (((DiscoverFilterListItem) it.next()).selected) {
                                    // At least one item is selected: store the ids of all selected items
                                    FilterSearchViewModel viewModel = dialog.getViewModel();
                                    DiscoveryStorage discoveryStorage = viewModel.discoveryStorage;
                                    DiscoverFilter discoverFilter = viewModel.discoverFilter;
                                    // The items are read again from the view model instead of
                                    // reusing list. If that read gives a null Resource or null
                                    // data, an empty ListFilter is stored rather than nothing.
                                    Resource currentResource = (Resource) viewModel.items.getValue();
                                    if (currentResource != null) {
                                        List currentItems = (List) currentResource.getData();
                                        if (currentItems != null) {
                                            ArrayList selectedItems = new ArrayList();
                                            for (Object item : currentItems) {
                                                if (((DiscoverFilterListItem) item).selected) {
                                                    selectedItems.add(item);
                                                }
                                            }
                                            // Presized to the selected count, since selectedItems
                                            // is a Collection. For items with ids 1 (selected), 2
                                            // (not selected) and 3 (selected), the result is [1,
                                            // 3].
                                            ArrayList selectedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                                            Iterator selectedIterator = selectedItems.iterator();
                                            while (selectedIterator.hasNext()) {
                                                selectedIds.add(((DiscoverFilterListItem) selectedIterator.next()).id);
                                            }
                                            // list is reused to carry the ids into the ListFilter
                                            // below.
                                            list = selectedIds;
                                        } else {
                                            list = CollectionsKt.emptyList();
                                        }
                                    } else {
                                        list = CollectionsKt.emptyList();
                                    }
                                    // The filter is stored before dismiss, and the return keeps
                                    // this path from also clearing the selection.
                                    discoveryStorage.add(discoverFilter, new ListFilter(list));
                                    dialog.dismiss();
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached when there is no Resource, no data, an empty list or no selected item.
                dialog.getViewModel().clearSelection();
                dialog.dismiss();
                return;
            // Every variant other than 0 lands here.
            default:
                dialog.getViewModel().clearSelection();
                dialog.dismiss();
                return;
        }
    }
}
