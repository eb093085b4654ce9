package unnamed;

import android.view.View;

import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog;
import com.zalveria.android.model.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Click handler shared by the dialog's buttons. variant 0 applies the selection; every other value
 * clears it.
 */
public final class ListFilterConfigureClickListener implements View.OnClickListener {
    public final int variant;

    public final ListFilterConfigureDialog dialog;

    public ListFilterConfigureClickListener(ListFilterConfigureDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        ListFilterConfigureDialog listFilterConfigureDialog = this.dialog;
        switch (i) {
            case 0:
                ListFilterConfigureDialog.Companion companion = ListFilterConfigureDialog.Companion;
                // A missing resource, null data, or an empty list all end in the clear-and-dismiss
                // path after the loop.
                Resource resource = (Resource) listFilterConfigureDialog.getViewModel().items.getValue();
                if (resource != null) {
                    List list = (List) resource.getData();
                    if (list != null) {
                        Iterable iterable = (Iterable) list;
                        boolean isCollection = iterable instanceof Collection;
                        // If there is no selected item, this also ends in clearing the selection
                        // rather than saving an empty filter.
                        if (!isCollection || !((Collection) iterable).isEmpty()) {
                            Iterator it = iterable.iterator();
                            while (it.hasNext()) {
                                if (((DiscoverFilterListItem) it.next()).selected) {
                                    // At least one item is selected: store the ids of all selected items
                                    FilterSearchViewModel viewModel = listFilterConfigureDialog.getViewModel();
                                    DiscoveryStorage discoveryStorage = viewModel.discoveryStorage;
                                    DiscoverFilter discoverFilter = viewModel.discoverFilter;
                                    // Reads items again instead of reusing the list from the check
                                    // above. If it has become null since then, an empty ListFilter
                                    // is saved.
                                    Resource resource2 = (Resource) viewModel.items.getValue();
                                    if (resource2 != null) {
                                        List list2 = (List) resource2.getData();
                                        if (list2 != null) {
                                            Iterable iterable2 = (Iterable) list2;
                                            ArrayList arrayList = new ArrayList();
                                            for (Object obj : iterable2) {
                                                if (((DiscoverFilterListItem) obj).selected) {
                                                    arrayList.add(obj);
                                                }
                                            }
                                            // Sizes the id list to the selected count, or to 10
                                            // when that size is not known.
                                            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                                            Iterator it2 = arrayList.iterator();
                                            while (it2.hasNext()) {
                                                arrayList2.add(((DiscoverFilterListItem) it2.next()).id);
                                            }
                                            list = arrayList2;
                                        } else {
                                            list = CollectionsKt.emptyList();
                                        }
                                    } else {
                                        list = CollectionsKt.emptyList();
                                    }
                                    discoveryStorage.add(discoverFilter, new ListFilter(list));
                                    listFilterConfigureDialog.dismiss();
                                    // Returns so that the clear path below does not undo the
                                    // filter that was just saved.
                                    return;
                                }
                            }
                        }
                    }
                }
                listFilterConfigureDialog.getViewModel().clearSelection();
                listFilterConfigureDialog.dismiss();
                return;
            // Any variant other than 0 discards the selection and closes the dialog without
            // saving.
            default:
                ListFilterConfigureDialog.Companion companion2 = ListFilterConfigureDialog.Companion;
                listFilterConfigureDialog.getViewModel().clearSelection();
                listFilterConfigureDialog.dismiss();
                return;
        }
    }
}
