/*
 * A bottom-sheet dialog shows a title, a search field, a results list and a no-results message.
 * onCreateView inflates the layout, and bindViews wires the close button, the scroll divider and
 * the search listeners. Once the dialog is shown, its show listener forces the sheet to full
 * screen height and expanded. Each edit goes through a SearchTextWatcher, which after a pause
 * passes the text to queryListener. The caller then reflects the outcome with showResults,
 * updateSearchVisibility and getResultsList. Cancel, dismiss and configuration changes all clear
 * the field and hide the keyboard.
 */
package com.freshchat.consumer.sdk.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.common.SystemBarUtils;
import com.freshchat.consumer.sdk.util.DisplayUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SearchBottomSheetFragment extends BottomSheetDialogFragment {
    private EditText searchInput;
    private ImageView clearSearchButton;
    private RecyclerView resultsList;
    private TextView titleView;
    private TextView noResultsView;
    private ImageView closeButton;
    private View searchLayout, scrollDivider;
    /**
     * This must be assigned before the user types. SearchRunnable calls it without a null check on
     * every debounced edit.
     */
    public QueryListener queryListener;

    /**
     * This is the minimum item count at which updateSearchVisibility shows the search field: 9
     * items hide it and 10 show it.
     */
    public final int searchThreshold = 10;

    /**
     * This holds the Material sheet container. It is looked up only when the dialog is shown, so
     * it stays null until then.
     */
    private @Nullable
    FrameLayout bottomSheet;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On a configuration change, the sheet is dismissed rather than kept, and the keyboard is
        // hidden first.
        SystemBarUtils.hideKeyboard(getContext(), getView());
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here in onCreate, before onCreateDialog builds the dialog, or the
        // sheet theme would not apply.
        int style = BottomSheetDialogFragment.STYLE_NORMAL;
        int theme = R.style.Widget_Freshchat_BottomSheetStyle;
        setStyle(style, theme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The sheet container exists only once the dialog is showing, which is why it is
                // looked up inside the show listener.
                bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    // Skipping the collapsed state means a downward drag goes straight from
                    // expanded to hidden. The minimum height equal to the screen height keeps the
                    // sheet full height even with few results.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetBehavior.setSkipCollapsed(true);
                    bottomSheet.setMinimumHeight(
                            DisplayUtils.getScreenHeight(SearchBottomSheetFragment.this.getContext()));

                    bottomSheetBehavior.setBottomSheetCallback(
                            new BottomSheetBehavior.BottomSheetCallback() {

                                @Override
                                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                                    // Hide the keyboard while dragging; close the dialog once the sheet is hidden
                                    switch (newState) {
                                        case BottomSheetBehavior.STATE_DRAGGING:
                                            SystemBarUtils.hideKeyboard(getContext(), bottomSheet);
                                            break;
                                        case BottomSheetBehavior.STATE_HIDDEN:
                                            dismiss();
                                    }
                                }

                                @Override
                                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                                    // onSlide fires repeatedly while the sheet moves, so the
                                    // keyboard is kept hidden throughout a drag.
                                    SystemBarUtils.hideKeyboard(getContext(), bottomSheet);
                                }
                            });
                }
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.freshchat_bottomsheet_layout, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Clearing the text runs SearchTextWatcher with an empty string. That hides the clear
        // button, shows the results list again and posts a debounced empty query.
        searchInput.getText().clear();
        SystemBarUtils.hideKeyboard(getContext(), getView());
        searchInput.clearFocus();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This is the same reset as in onCancel. It runs however the dialog closes: by the close
        // button, by being dragged to hidden, or by a configuration change.
        searchInput.getText().clear();
        SystemBarUtils.hideKeyboard(getContext(), getView());
        searchInput.clearFocus();
    }

    private void setUpSearchListeners() {
        searchInput.setHint(R.string.freshchat_bottomsheet_search_hint);
        searchInput.setOnFocusChangeListener(focusChangeListener);
        // For these four action ids, the keyboard is hidden and the event is consumed by returning
        // true. Any other action returns false and is left to default handling.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_UNSPECIFIED:
                    case EditorInfo.IME_ACTION_NEXT:
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_PREVIOUS:
                        SystemBarUtils.hideKeyboard(getContext().getApplicationContext(), getView());
                        return true;
                    default:
                        return false;
                }

            }
        });
        // Clearing the text goes through the same watcher as typing, so the clear button hides and
        // an empty query is delivered after the debounce delay.
        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.getText().clear();
            }
        });
        searchInput.addTextChangedListener(new SearchTextWatcher(SearchBottomSheetFragment.this));
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * This is package-private so that SearchTextWatcher can show and hide the clear button.
     */
    ImageView getClearSearchButton() {
        return clearSearchButton;
    }

    /**
     * This looks up every child view from the inflated layout. Each id must exist in
     * freshchat_bottomsheet_layout, because the fields are used without null checks.
     */
    private void bindViews(@NonNull View v) {

        titleView = v.findViewById(R.id.freshchat_bottomsheet_title_textView);
        resultsList = v.findViewById(R.id.freshchat_bottomsheet_recyclerview);
        searchInput = v.findViewById(R.id.freshchat_bottomsheet_search_edittext);
        noResultsView = v.findViewById(R.id.no_search_result_text_view);
        clearSearchButton = v.findViewById(R.id.freschat_bottomsheet_clear_search_button);
        closeButton = v.findViewById(R.id.freshchat_bottomsheet_close);
        searchLayout = v.findViewById(R.id.freshchat_bottomsheet_search_layout);
        scrollDivider = v.findViewById(R.id.freshchat_bottomsheet_scroll_divider);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemBarUtils.hideKeyboard(getContext(), v);
                dismiss();
            }
        });

        // The scroll divider is shown only when content is scrolled or scrollable. The casts
        // assume the list uses a LinearLayoutManager.
        resultsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                final RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (layoutManager != null && adapter != null) {
                    final int firstVisibleItemPosition =
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    final int lastVisibleItemPosition =
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();

                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // While dragging, the divider is hidden when every item is completely
                        // visible, since nothing can scroll. With 5 items, first 0 and last 4
                        // against a count of 5 give invisible.
                        if (firstVisibleItemPosition == 0 && lastVisibleItemPosition == adapter.getItemCount() - 1) {
                            SystemBarUtils.makeInvisible(scrollDivider);
                        } else {
                            SystemBarUtils.show(scrollDivider);
                        }
                    } else if (firstVisibleItemPosition == 0 || firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                        SystemBarUtils.makeInvisible(scrollDivider);
                    } else {
                        SystemBarUtils.show(scrollDivider);
                    }
                }
            }
        });

        setUpSearchListeners();
    }

    /**
     * Passing true swaps the list for the no-results message and hides the divider. Passing false
     * shows the list and hides the message.
     */
    public void showResults(boolean pass) {
        if (pass) {
            SystemBarUtils.hide(resultsList);
            SystemBarUtils.show(noResultsView);
            if (SystemBarUtils.isVisible(scrollDivider)) {
                SystemBarUtils.hide(scrollDivider);
            }
        } else {
            SystemBarUtils.hide(noResultsView);
            SystemBarUtils.show(resultsList);
        }
    }

    public RecyclerView getResultsList() {
        return resultsList;
    }


    /**
     * The search field appears only when count reaches searchThreshold. For example, 12 items show
     * it and 3 hide it.
     */
    public void updateSearchVisibility(int count) {
        if (count >= searchThreshold) {
            SystemBarUtils.show(searchLayout);
        } else {
            SystemBarUtils.hide(searchLayout);
        }
    }

    /**
     * The search layout's selected state mirrors the field's focus. Losing focus also hides the
     * clear button, even if text remains.
     */
    private final View.OnFocusChangeListener focusChangeListener =
            new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        searchLayout.setSelected(true);
                    } else {
                        SystemBarUtils.hide(clearSearchButton);
                        searchLayout.setSelected(false);
                    }
                }
            };

    /**
     * This receives the search text only after typing has paused; see SearchTextWatcher.
     */
    public interface QueryListener {
        void onQueryChanged(String query);
    }
}
