/*
 * Renders quick-reply options as a dropdown list in one of two modes: single-select, where tapping
 * a row reports that option at once, or multi-select, where each row carries a checkbox. Two
 * option kinds are handled. QuickReplyButtonFragment selections are tracked in this adapter's own
 * lists, while MultiSelectCheckedButtonFragment selections live in the shared
 * SelectedFragmentStore singleton and on each fragment's selected flag. Checkbox changes and the
 * select-all toggles are reported through OnSelectionChangedListener. The two sort methods order
 * the current selection by display order before handing it to their listeners, and row taps go
 * through toggleItemCheck, which flips the checkbox so its change listener does the bookkeeping.
 */
package com.freshchat.consumer.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.QuickReplyOptions;
import com.freshchat.consumer.sdk.beans.fragment.CallbackButtonFragment;
import com.freshchat.consumer.sdk.beans.fragment.MessageFragment;
import com.freshchat.consumer.sdk.beans.fragment.MultiSelectCheckedButtonFragment;
import com.freshchat.consumer.sdk.beans.fragment.QuickReplyButtonFragment;
import com.freshchat.consumer.sdk.beans.fragment.SectionKey;
import com.freshchat.consumer.sdk.common.SelectedFragmentStore;
import com.freshchat.consumer.sdk.common.SystemBarUtils;
import com.freshchat.consumer.sdk.util.CollectionUtils;
import com.freshchat.consumer.sdk.util.SectionValueReader;
import com.freshchat.consumer.sdk.util.StringUtils2;
import com.freshchat.consumer.sdk.viewmodel.QuickReplyViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QuickReplyDropdownAdapter extends RecyclerView.Adapter<QuickReplyDropdownAdapter.DropdownViewHolder> {

    /**
     * Mirrors selectedQuickReplies, typed as MessageFragment because that is the list type
     * onSelectionChanged takes; the two lists are added to and cleared together.
     */
    private final List<MessageFragment> allFragments = new ArrayList<>();
    /**
     * Quick replies the user has checked in multi-select mode. The list is not touched by
     * setFragments, so a selection survives a list refresh.
     */
    private final List<QuickReplyButtonFragment> selectedQuickReplies = new ArrayList<>();
    private final LayoutInflater inflater;
    private final Context context;
    private final long conversationId;
    private final OnQuickReplyClickListener clickListener;
    private final OnSelectionChangedListener selectionListener;
    private final OnQuickRepliesSortedListener sortListener;
    private final OnMultiSelectSortedListener multiSelectSortListener;
    /**
     * Rows currently shown, replaced by setFragments. toggleSelectAll and toggleAllQuickReplies
     * cast every entry to one fragment type, so they expect a list of a single kind.
     */
    private List<MessageFragment> fragments;
    boolean allSelected;
    public final QuickReplyOptions.DropdownType dropdownType;
    public final QuickReplyOptions.QuickReplyMessageType messageType;
    /**
     * Text appearance attribute for the row being bound. It is reset at the start of each bind,
     * may be switched to the selected style by applyItemState, and is applied at the end of
     * onBindViewHolder.
     */
    int textStyle = 0;

    public QuickReplyDropdownAdapter(@NonNull final Context context, @NonNull final List<MessageFragment> fragments,
                                     @NonNull final OnQuickReplyClickListener clickListener, long conversationId,
                                     @NonNull final QuickReplyOptions.DropdownType type, @NonNull final OnSelectionChangedListener selectionListener,
                                     @NonNull final OnQuickRepliesSortedListener sortListener, @NonNull final OnMultiSelectSortedListener multiSelectSortedListener,
                                     @NonNull final QuickReplyOptions.QuickReplyMessageType quickReplyMessageType) {
        this.fragments = fragments;
        this.clickListener = clickListener;
        this.inflater = LayoutInflater.from(context);
        this.conversationId = conversationId;
        this.context = context;
        this.dropdownType = type;
        this.selectionListener = selectionListener;
        this.sortListener = sortListener;
        this.multiSelectSortListener = multiSelectSortedListener;
        this.messageType = quickReplyMessageType;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(fragments);
    }

    public void toggleSelectAll() {
        // An empty store means nothing is selected, so this selects all. Otherwise it reports a
        // deselect-all with hasDeSelectedAll true and leaves the store's contents unchanged here.
        if (SelectedFragmentStore.getInstance().getSelectedFragments().size() == 0) {
            for (MessageFragment fragment : fragments) {
                if (fragment != null) {
                    // Null entries are skipped; every other entry is cast, so a non-multi-select
                    // fragment here throws ClassCastException.
                    SelectedFragmentStore.getInstance().addSelectedFragment((MultiSelectCheckedButtonFragment) fragment);
                }
            }
            allSelected = true;
            selectionListener.onMultiSelectChanged(SelectedFragmentStore.getInstance().getSelectedFragments(), null, true, false, false);
        } else {
            allSelected = false;
            selectionListener.onMultiSelectChanged(SelectedFragmentStore.getInstance().getSelectedFragments(), null, false, true, false);

        }
    }

    public void sortQuickReplies() {
        // When both orders are non-empty they are compared as numbers: "3" against "1" gives 2, so
        // "1" sorts first. If either order is empty the two compare equal. A non-numeric order
        // makes parseInt throw NumberFormatException.
        Collections.sort(selectedQuickReplies, new Comparator<QuickReplyButtonFragment>() {
            @Override
            public int compare(QuickReplyButtonFragment quickReplyButtonFragment, QuickReplyButtonFragment quickReplyButtonFragment2) {
                String displayOrder1 = quickReplyButtonFragment.getDisplayOrder();
                String displayOrder2 = quickReplyButtonFragment2.getDisplayOrder();
                if (StringUtils2.isNotEmpty(displayOrder1) && StringUtils2.isNotEmpty(displayOrder2)) {
                    Integer val1 = Integer.parseInt(displayOrder1);
                    Integer val2 = Integer.parseInt(displayOrder2);
                    int sComp = val1 - val2;
                    return sComp;
                }
                return 0;
            }
        });
        sortListener.onQuickRepliesSorted(selectedQuickReplies, conversationId);
    }

    public void sortMultiSelectButtons() {
        // Sorts the list the store returns by the DISPLAY_ORDER section value, read through
        // SectionValueReader. It uses the same numeric rule as sortQuickReplies but checks for
        // null instead of empty, and that same list then goes to the listener.
        Collections.sort(SelectedFragmentStore.getInstance().getSelectedFragments(), new Comparator<MultiSelectCheckedButtonFragment>() {
            @Override
            public int compare(MultiSelectCheckedButtonFragment fragment1, MultiSelectCheckedButtonFragment fragment2) {
                String displayOrder1 = SectionValueReader.getSectionValue(fragment1, SectionKey.DISPLAY_ORDER);
                String displayOrder2 = SectionValueReader.getSectionValue(fragment2, SectionKey.DISPLAY_ORDER);
                if (displayOrder1 != null && displayOrder2 != null) {
                    Integer val1 = Integer.parseInt(displayOrder1);
                    Integer val2 = Integer.parseInt(displayOrder2);
                    return val1 - val2;
                }
                return 0;
            }
        });
        multiSelectSortListener.onMultiSelectSorted(SelectedFragmentStore.getInstance().getSelectedFragments(), conversationId);
    }

    @NonNull
    @Override
    public DropdownViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = inflater.inflate(R.layout.freshchat_listitem_dropdown, parent, false);
        return new DropdownViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final DropdownViewHolder holder, final int position) {

        final TextView textView = holder.getTextView();
        // Reset to the normal item style so a style left over from this recycled holder's previous
        // bind is not reused.
        textStyle = R.attr.freshchatDropDownItemTextStyle;

        final CheckBox v = holder.getCheckBox();
        final MessageFragment fragment = getFragmentAt(position);

        // The recycled checkbox still carries the previous row's listener. Clearing it first keeps
        // the setChecked calls below from firing selection changes for the wrong fragment.
        v.setOnCheckedChangeListener(null);

        if (fragment instanceof QuickReplyButtonFragment) {

            final QuickReplyButtonFragment quickReply = (QuickReplyButtonFragment) fragment;
            final QuickReplyViewModel mapper = new QuickReplyViewModel(context);
            mapper.setQuickReply(quickReply);
            // Newlines become spaces so a multi-line option fits on one row.
            textView.setText(StringUtils2.toDisplayText(mapper.getOptionText()).toString().replace("\n", " ").trim());

            if (dropdownType == QuickReplyOptions.DropdownType.SINGLE_SELECT) {
                // Single-select rows show no checkbox, and a tap reports the option directly
                // without changing any selection state.
                SystemBarUtils.hideView(v);
                holder.getItemLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onQuickReplyClicked(quickReply, conversationId);
                    }
                });
            } else {

                // A row counts as selected by the fragment's own flag or by this adapter's list. A
                // recycled checkbox left checked from another row is unchecked, and an unchecked
                // one needs no change.
                if (quickReply.isSelected() || selectedQuickReplies.contains(quickReply)) {
                    applyItemState(v, holder, R.attr.freshchatDropDownSelectedItemTextStyle, true);
                } else if (v.isChecked()) {
                    applyItemState(v, holder, R.attr.freshchatDropDownItemTextStyle, false);
                }

                // Installed only after the state above is restored, so later changes come from the
                // user or from toggleItemCheck.
                v.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            // Checking adds the reply to both tracking lists and reports
                            // addedFromUser. Unchecking removes matching entries from both and
                            // reports removedFromUser.
                            selectedQuickReplies.add(quickReply);
                            allFragments.add(fragment);
                            holder.getItemLayout().setSelected(true);
                            selectionListener.onSelectionChanged(allFragments, fragment, true, false);
                        } else {
                            holder.getItemLayout().setSelected(false);
                            for (int i = 0; i < selectedQuickReplies.size(); i++) {
                                if (selectedQuickReplies.get(i).equals(quickReply)) {
                                    selectedQuickReplies.remove(selectedQuickReplies.get(i));
                                }
                            }
                            allFragments.remove(fragment);
                            selectionListener.onSelectionChanged(allFragments, fragment, false, true);
                        }
                    }
                });

                holder.getItemLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleItemCheck(holder, v);
                    }
                });
            }
        } else if (fragment instanceof MultiSelectCheckedButtonFragment) {
            MultiSelectCheckedButtonFragment multiSelectCheckedButtonFragment = ((MultiSelectCheckedButtonFragment) fragment);
            // The row's label comes from the fragment's BUTTON_CALLBACK section. If several
            // callback buttons have labels, the last non-empty one stays on screen; with none, the
            // text keeps whatever the recycled view showed.
            List<MessageFragment> buttonFragments = multiSelectCheckedButtonFragment.getFragmentsForSection(SectionKey.BUTTON_CALLBACK);
            if (CollectionUtils.isNotEmpty(buttonFragments)) {
                for (MessageFragment callbackButtonFragment : buttonFragments) {
                    if (callbackButtonFragment instanceof CallbackButtonFragment) {
                        String buttonLabel = ((CallbackButtonFragment) callbackButtonFragment).getLabel();
                        if (StringUtils2.isEmpty(buttonLabel))
                            continue;
                        textView.setText(StringUtils2.toDisplayText(buttonLabel).toString().replace("\n", " ").trim());
                    }
                }
            }

            if (((MultiSelectCheckedButtonFragment) fragment).isSelected()) {
                applyItemState(v, holder, R.attr.freshchatDropDownSelectedItemTextStyle, true);
            } else if (v.isChecked()) {
                applyItemState(v, holder, R.attr.freshchatDropDownItemTextStyle, false);
            }

            v.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        ((MultiSelectCheckedButtonFragment) fragment).setSelected(true);
                        // Checking sets the fragment's flag, adds it to the shared store and
                        // reports with all three flags false. Unchecking clears the flag, removes
                        // matching store entries and reports hasBeenDeSelected true.
                        SelectedFragmentStore.getInstance().addSelectedFragment((MultiSelectCheckedButtonFragment) fragment);
                        holder.getItemLayout().setSelected(true);
                        selectionListener.onMultiSelectChanged(SelectedFragmentStore.getInstance().getSelectedFragments(), fragment, false, false, false);
                    } else {
                        holder.getItemLayout().setSelected(false);
                        ((MultiSelectCheckedButtonFragment) fragment).setSelected(false);
                        for (int i = 0; i < SelectedFragmentStore.getInstance().getSelectedFragments().size(); i++) {
                            MultiSelectCheckedButtonFragment multiSelectCheckedButtonFragment1 = SelectedFragmentStore.getInstance().getSelectedFragments().get(i);

                            if (multiSelectCheckedButtonFragment1 != null && multiSelectCheckedButtonFragment1.equals(fragment)) {
                                SelectedFragmentStore.getInstance().removeSelectedFragment(multiSelectCheckedButtonFragment1);
                            }
                        }
                        selectionListener.onMultiSelectChanged(SelectedFragmentStore.getInstance().getSelectedFragments(), fragment, false, false, true);
                    }
                }
            });

            holder.getItemLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleItemCheck(holder, v);
                }
            });
        }
        // Applies textStyle as the branches above left it: the selected style when applyItemState
        // chose it, otherwise the normal item style.
        if (textView != null) {
            SystemBarUtils.applyTextAppearance(context, textView, textStyle);
        }
    }

    /**
     * Sets the checkbox and row selection together and records the text style to apply at the end
     * of the bind. It is called while the checkbox listener is detached.
     */
    private void applyItemState(@NonNull final CheckBox checkBox, @NonNull final DropdownViewHolder holder, final int textViewStyleResId,
                                boolean isChecked) {
        checkBox.setChecked(isChecked);
        holder.itemLayout.setSelected(isChecked);
        textStyle = textViewStyleResId;
    }

    /**
     * Caches the row's text, checkbox and container views, looked up once by id from the item
     * layout.
     */
    public class DropdownViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final CheckBox checkBox;
        private final LinearLayoutCompat itemLayout;

        public DropdownViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.drop_down_list_item_text);
            checkBox = itemView.findViewById(R.id.freshchat_selection_checkbox);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }

        private CheckBox getCheckBox() {
            return checkBox;
        }

        private LinearLayoutCompat getItemLayout() {
            return itemLayout;
        }

        private TextView getTextView() {
            return textView;
        }
    }

    public void toggleAllQuickReplies() {
        // With nothing selected, every row is selected and reported with addedFromUser true.
        // Otherwise the current selection is reported and both lists are cleared, with allSelected
        // left true only when every row had been selected. Each entry is cast to
        // QuickReplyButtonFragment, so the list must hold only quick replies.
        if (selectedQuickReplies.size() == 0) {
            allFragments.clear();
            for (MessageFragment fragment : fragments) {
                selectedQuickReplies.add((QuickReplyButtonFragment) fragment);
            }
            allFragments.addAll(fragments);
            allSelected = true;
            selectionListener.onSelectionChanged(fragments, null, true, false);
        } else {
            if (selectedQuickReplies.size() == fragments.size()) {
                allSelected = true;
                selectionListener.onSelectionChanged(fragments, null, false, false);
            } else {
                allSelected = false;
                selectionListener.onSelectionChanged(allFragments, null, false, false);
            }
            selectedQuickReplies.clear();
            allFragments.clear();
        }
    }

    /**
     * Either the row's selected state or a checked checkbox counts as on. Flipping the checkbox
     * fires its change listener, which updates the selection lists or the store.
     */
    private void toggleItemCheck(@NonNull final DropdownViewHolder holder, @NonNull final CheckBox checkBox) {
        if (holder.getItemLayout().isSelected() || checkBox.isChecked()) {
            checkBox.setChecked(false);
            holder.getItemLayout().setSelected(false);
        } else {
            checkBox.setChecked(true);
            holder.getItemLayout().setSelected(true);
        }
    }

    @Nullable
    private MessageFragment getFragmentAt(final int index) {
        // Returns null for an empty list; onBindViewHolder then matches neither fragment branch
        // and only applies the text style.
        if (CollectionUtils.isEmpty(fragments)) {
            return null;
        }
        return fragments.get(index);
    }

    public void setFragments(@NonNull final List<MessageFragment> fragments) {
        this.fragments = fragments;
        // Full refresh; the selection lists and the shared store are left as they were.
        notifyDataSetChanged();
    }

    public interface OnQuickReplyClickListener {
        void onQuickReplyClicked(@NonNull final QuickReplyButtonFragment fragment, long conversationId);
    }

    public interface OnQuickRepliesSortedListener {
        void onQuickRepliesSorted(@NonNull final List<QuickReplyButtonFragment> quickReplies, long conversationId);
    }

    public interface OnMultiSelectSortedListener {
        void onMultiSelectSorted(@NonNull final List<MultiSelectCheckedButtonFragment> multiSelectCheckedButtonFragments, long conversationId);
    }

    /**
     * onSelectionChanged serves QuickReplyButtonFragment rows and onMultiSelectChanged serves
     * MultiSelectCheckedButtonFragment rows. selected is null for select-all and deselect-all
     * calls.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(final List<MessageFragment> quickReplies, final MessageFragment selected, final boolean addedFromUser, final boolean removedFromUser);
        /**
         * Flags as sent by this adapter: toggleSelectAll sets hasSelectedAll or hasDeSelectedAll,
         * a single uncheck sets hasBeenDeSelected, and a single check leaves all three false.
         */
        void onMultiSelectChanged(final List<MultiSelectCheckedButtonFragment> multiSelectCheckedButtonFragments, final MessageFragment selected, final boolean hasSelectedAll, final boolean hasDeSelectedAll, final boolean hasBeenDeSelected);
    }
}
