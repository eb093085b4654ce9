package com.zalveria.android.feature.watchlist.presentation

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R
import com.zalveria.android.ui.dialog.RenameDialogFragment
import com.zalveria.android.util.SnackbarCallback
import com.zalveria.android.util.extensions.hideKeyboard
import com.zalveria.android.util.snack
import com.zalveria.android.util.updateAndKeepPosition
import unnamed.AddWatchlistAction
import unnamed.BindingMapper
import unnamed.ItemDiffCallback
import unnamed.MultiTypeAdapter
import unnamed.RecentlyRemoveAcknowledged
import unnamed.RestoreWatchlistAction
import unnamed.WatchlistEditBinding
import unnamed.WatchlistDeleteEvent
import unnamed.WatchlistEditItemUiModel
import unnamed.WatchlistIdAction
import unnamed.Watchlists
import unnamed.WatchlistsItemTouchCallback

class WatchlistsEditDialogFragment : BaseWatchlistDialogFragment() {
    private var undoSnackbar: Snackbar? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    // Snapshot of the last rendered items, diffed against the next state
    private val items = ArrayList<WatchlistEditItemUiModel>()

    /**
     * Stable ids let the diff and the swipe helper keep track of rows across re-renders.
     */
    private val adapter = lazy {
        MultiTypeAdapter(hasStableIds = true).apply {
            val mapper = BindingMapper<WatchlistEditBinding, WatchlistEditItemUiModel>(WatchlistEditBinding::class.java)
            mapper.bind { binding: WatchlistEditBinding, item: WatchlistEditItemUiModel -> bindRow(binding, item) }
            register(WatchlistEditItemUiModel::class.java, mapper)
        }
    }

    /**
     * When the undo snackbar goes away without a restore, the view model is told the removal is
     * final.
     */
    private val snackbarCallback = SnackbarCallback(onDismissed = {
        viewModel.inputConsumer.accept(RecentlyRemoveAcknowledged)
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleText.text = getString(R.string.watchlists_edit_title)

        recyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_surface))
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.adapter = adapter.value

        itemTouchHelper = ItemTouchHelper(
            WatchlistsItemTouchCallback(
                context = requireContext(),
                fragment = this,
                backgroundColor = R.color.background_surface,
                archiveIcon = R.drawable.baseline_delete_24,
                iconTintColor = R.color.material_red_700,
                deleteIcon = R.drawable.baseline_delete_24,
                textTintColor = R.color.material_red_700
            )
        ).apply {
            attachToRecyclerView(recyclerView)
        }

        guideline.updateLayoutParams<ConstraintLayout.LayoutParams> {
            guideBegin = resources.getDimensionPixelSize(R.dimen.dialog_edit_margin)
        }
    }

    override fun submitName(name: String) {
        viewModel.inputConsumer.accept(AddWatchlistAction(name))
    }

    /**
     * A row: a tap makes its watchlist the current one; its menu renames it (the rename dialog
     * checks the new name against the other watchlists'), its handle drags it.
     */
    private fun bindRow(binding: WatchlistEditBinding, item: WatchlistEditItemUiModel) {
        binding.title.text = item.name
        binding.summary.text = item.summary
        binding.featuredIcon.isVisible = item.isFeatured
        binding.root.setOnClickListener { viewModel.setWatchlistFlag(item.id, true) }
        // The row is dragged by its handle only (the touch callback has no long-press drag).
        binding.listItemDrag.isVisible = item.isMoveAllowed
        binding.listItemDrag.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                recyclerView.findContainingViewHolder(binding.root)?.let { itemTouchHelper?.startDrag(it) }
            }
            false
        }
        binding.more.setOnClickListener { anchor ->
            PopupMenu(anchor.context, anchor).apply {
                menuInflater.inflate(R.menu.menu_watchlist_edit, menu)
                menu.findItem(R.id.rename).isVisible = item.isRenameAllowed
                menu.findItem(R.id.copy).isVisible = item.isCopyAllowed
                menu.findItem(R.id.delete).isVisible = item.isRemoveAllowed
                setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.rename -> RenameDialogFragment.newInstance(item.name, 20, item.id, items.map { it.name })
                            .show(childFragmentManager, null)
                        // The keyboard is hidden before the copy is asked for.
                        R.id.copy -> {
                            editText.hideKeyboard()
                            viewModel.inputConsumer.accept(WatchlistIdAction(item.id))
                        }
                        // As a swipe does: the removal offers undo.
                        R.id.delete -> viewModel.inputConsumer.accept(WatchlistDeleteEvent(item.id))
                    }
                    true
                }
            }.show()
        }
    }

    override fun render(model: Watchlists) {
        super.render(model)

        val recentlyRemoved = model.recentlyRemoved

        // The last watchlist can't be removed; every one can be moved; none is copied at the plan's limit.
        val newItems = model.watchlists.map { watchlist ->
            WatchlistEditItemUiModel(
                id = watchlist.id,
                name = watchlist.name,
                summary = watchlist.tickers.size.toString() + "/" + model.tickersLimit.toString(),
                selected = watchlist.id == model.current,
                isRenameAllowed = true,
                isCopyAllowed = model.watchlists.size < model.watchlistsLimit,
                isRemoveAllowed = model.watchlists.size > 1,
                isMoveAllowed = true,
                isFeatured = false,
            )
        }

        // The old list is copied before items is cleared, so the diff compares the previous
        // snapshot with the new one rather than the new list with itself.
        // A watchlist made from the name field empties it.
        if (items.isNotEmpty() && newItems.any { item -> items.none { it.id == item.id } }) {
            nameValidator.reset()
        }
        val diffCallback = ItemDiffCallback(ArrayList(items), ArrayList(newItems))
        items.clear()
        items.addAll(newItems)
        // The adapter gets the new list before the diff is dispatched, so the change notifications
        // refer to positions that already exist in it.
        adapter.value.items = newItems

        recyclerView.updateAndKeepPosition {
            DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(adapter.value)
        }

        // A removal offers undo. If a snackbar is already showing or
        // queued, no second one is stacked on top.
        if (recentlyRemoved != null) {
            val shown = undoSnackbar
            if (shown == null || !shown.isShownOrQueued) {
                undoSnackbar = recyclerView.snack(R.string.deleted).apply {
                    setAction(R.string.undo) {
                        viewModel.inputConsumer.accept(RestoreWatchlistAction)
                    }
                    addCallback(snackbarCallback)
                    show()
                }
                // Returning here skips the dismissal below, which only applies when nothing is
                // pending restore.
                return
            }
        }
        if (recentlyRemoved == null) {
            val shown = undoSnackbar
            if (shown != null && shown.isShownOrQueued) {
                // The callback is detached before dismissing, so this programmatic dismissal does
                // not send RecentlyRemoveAcknowledged as if the user had let the undo lapse.
                undoSnackbar?.removeCallback(snackbarCallback)
                undoSnackbar?.dismiss()
            }
        }
    }
}
