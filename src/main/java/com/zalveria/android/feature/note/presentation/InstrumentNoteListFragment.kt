/*
 * Shows an instrument's notes in a bottom-anchored list above an input for adding or editing a
 * note. The view model gets the instrument id and is initialized in onCreate. It feeds three
 * streams: selection state, which goes to a handler and refreshes the action mode; items, which
 * replace the list; and messages, which are shown as snackbars. Tapping a note slides up an edit
 * panel, swaps the draft for the note text and changes the submit icon. Cancelling slides the
 * panel down and restores the draft.
 */
package com.zalveria.android.feature.note.presentation

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.SnackbarCallback
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.extensions.hideKeyboardClearFocus
import com.zalveria.android.util.extensions.requestFocusWithoutKeyboard
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.CustomTabLauncher
import unnamed.DiffStrategy
import unnamed.InstrumentNoteBinding
import unnamed.LinkMovementHandler
import unnamed.MultiTypeAdapter
import unnamed.NoteHolder
import unnamed.NoteListBinding
import unnamed.NoteListClickListener
import unnamed.NoteListFragmentHandler
import unnamed.NoteLongClickListener
import unnamed.NoteSelectionObserver
import unnamed.SelectionViewModel

class InstrumentNoteListFragment : BaseBindingFragment<NoteListBinding>() {

    companion object {
        /**
         * The id is stored through the RequiredArgument delegate, so it must be set before
         * viewModel is first read.
         */
        fun newInstance(instrumentId: InstrumentId): InstrumentNoteListFragment =
            InstrumentNoteListFragment().apply { this.instrumentId = instrumentId }
    }

    var instrumentId: InstrumentId by RequiredArgument

    /**
     * Koin resolves this lazily, with instrumentId as the parameter, on first access in onCreate.
     */
    val viewModel: SelectionViewModel by viewModel { parametersOf(instrumentId) }

    var snackbar: Snackbar? = null
    /**
     * Clears the reference on dismissal, so a non-null snackbar means one is still showing.
     */
    val snackbarCallback = SnackbarCallback(
        onDismissed = { snackbar = null }
    )

    val observer = NoteSelectionObserver(this)
    // Submits the input: the edited note's new text, or a new note (NoteListClickListener 1).
    private val addNoteClickListener = NoteListClickListener(this, 1)

    var actionMode: ActionMode? = null

    /**
     * Card colors and stroke sizes are resolved in onAttach, before any item is bound.
     */
    private var backgroundCardColor = 0
    private var selectedCardColor = 0
    private var dividerHeight = 0
    private var dividerTint: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)
    private var dividerWidth = 0
    private var dividerTintSecondary: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)
    /**
     * The height is measured on first read and cached. If the edit panel has not been laid out by
     * then, it stays 0 and the slide animations move nothing.
     */
    private val editLayoutHeight by lazy {
        _binding?.layoutEdit?.measuredHeight ?: 0
    }

    val noteItems = mutableListOf<Any>()
    var adapter: MultiTypeAdapter? = null

    /**
     * Id of the note loaded into the edit panel, or null once the panel is closed.
     */
    var editingNoteId: UUID? = null

    // Input text saved while a note is being edited, restored when the editor closes.
    var originalText: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        backgroundCardColor = ContextCompat.getColor(context, R.color.background_card)
        selectedCardColor = ContextCompat.getColor(
            context,
            R.color.background_selected_card
        )
        dividerHeight = context.resources.getDimensionPixelSize(R.dimen.divider_height)
        dividerTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.divider))
        dividerWidth = context.resources.getDimensionPixelSize(R.dimen.width_thin)
        dividerTintSecondary = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.divider))
    }

    /**
     * Leaving the screen drops the keyboard and ends any action mode, so selection UI does not
     * outlive the pause.
     */
    override fun onPause() {
        super.onPause()
        binding.textInput.hideKeyboardClearFocus()
        actionMode?.finish()
    }

    override fun onResume() {
        super.onResume()
        binding.textInput.requestFocusWithoutKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With reverse layout, the first item is drawn at the bottom and later ones stack upward.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext()).apply { reverseLayout = true }
        adapter = MultiTypeAdapter(emptyList(), true, DiffStrategy.DIFF_UTIL).apply {
            map<NoteHolder, InstrumentNoteBinding> {
                bindAction { itemBinding, item ->
                    val isSelected = item.isSelected
                    itemBinding.text.text = item.text
                    itemBinding.time.text = item.time
                    // The note's links are shown and open in a custom tab (SwitchedFunction2 case 0).
                    Linkify.addLinks(itemBinding.text, Linkify.ALL)
                    // The text view takes no clicks or long clicks, which leaves taps and long
                    // presses to the card listeners set below.
                    itemBinding.text.movementMethod = LinkMovementHandler().apply { setClickListener(CustomTabLauncher) }
                    itemBinding.text.linksClickable = false
                    itemBinding.text.isClickable = false
                    itemBinding.text.isLongClickable = false
                    // A tap opens the note for editing; a long press goes to the listener along
                    // with the item's current selected flag.
                    itemBinding.root.setOnClickListener { startEditing(item) }
                    itemBinding.root.setOnLongClickListener(NoteLongClickListener(this@InstrumentNoteListFragment, item, isSelected))
                    // Selected cards get the selected background; all others get the normal card
                    // color.
                    itemBinding.cardView.setCardBackgroundColor(if (isSelected) selectedCardColor else backgroundCardColor)
                    // A selected note is outlined in the secondary divider tint, wider.
                    if (isSelected) {
                        itemBinding.cardView.setStrokeColor(dividerTintSecondary)
                        itemBinding.cardView.strokeWidth = dividerWidth
                    } else {
                        itemBinding.cardView.setStrokeColor(dividerTint)
                        itemBinding.cardView.strokeWidth = dividerHeight
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter

        // Each state goes to the handler, then the action mode is invalidated so its menu is
        // rebuilt for that state.
        viewModel.selectionState.observe(viewLifecycleOwner) {
            NoteListFragmentHandler(this, 1).invoke(it)
            actionMode?.invalidate()
        }
        // Every emission replaces and redraws the whole list, with no per-item diffing.
        viewModel.selectedIdsLiveData.observe(viewLifecycleOwner) { selectedIds ->
            noteItems.clear()
            noteItems.addAll(selectedIds)
            adapter?.notifyDataSetChanged()
            // the last removal's undo (NoteListFragmentHandler 2): shown while it can be undone
            NoteListFragmentHandler(this, 2).invoke(selectedIds.isNotEmpty())
        }
        // Each message opens a new long snackbar; the reference is kept until the callback clears
        // it.
        viewModel.selectionEventsLiveData.observe(viewLifecycleOwner) { message ->
            snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
                .addCallback(snackbarCallback)
                .also { it.show() }
        }
        // Submit starts disabled and turns on only once the input holds non-blank text.
        setAddNoteEnabled(false)
        binding.textInput.afterTextChanged { text ->
            val trimmedText = text?.trim() ?: ""
            setAddNoteActive(trimmedText.isNotEmpty())
        }

        binding.icCancel.setOnClickListener {
            hideEditor()
        }
    }

    /**
     * Goes through the nullable binding, so calls made after the view is destroyed do nothing.
     */
    private fun setAddNoteEnabled(enabled: Boolean) {
        _binding?.addNote?.isClickable = enabled
        _binding?.addNote?.isFocusable = enabled
        _binding?.addNote?.isEnabled = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    fun initViewModel() {
        viewModel.initialize(instrumentId, Analytics.Screen.NoteList)
    }

    /**
     * Enabling alone is not enough here: the click listener is also attached or removed, so an
     * inactive button never submits.
     */
    fun setAddNoteActive(active: Boolean) {
        setAddNoteEnabled(active)
        if (active) {
            _binding?.addNote?.setOnClickListener(addNoteClickListener)
        } else {
            _binding?.addNote?.setOnClickListener(null)
        }
    }

    // Slides the edit panel out and restores the text that was typed before editing.
    fun hideEditor() {
        editingNoteId = null
        if (binding.layoutEdit.visibility == View.VISIBLE) {
            // Animates from the panel height down to 0. Since translationY is height minus the
            // value, a 120 px panel moves from 0 to 120, sliding down out of view before it is set
            // to GONE.
            val valueAnimator = ValueAnimator.ofInt(editLayoutHeight, 0)
                .setDuration(200L)
            valueAnimator.addListener(
                onEnd = {
                    binding.layoutEdit.visibility = View.GONE
                }
            )
            valueAnimator.addUpdateListener { animator ->
                binding.layoutEdit.translationY =
                    (editLayoutHeight - (animator.animatedValue as Int)).toFloat()
            }
            valueAnimator.start()
        }
        // Restores the pre-edit draft with the cursor at its end, or at 0 when there was none.
        // Clearing originalText lets the next edit capture a fresh draft.
        binding.textInput.setText(originalText)
        binding.textInput.setSelection(originalText?.length ?: 0)
        originalText = null
        binding.addNote.setImageResource(R.drawable.ic_baseline_add_box_24)
    }

    fun startEditing(uv: NoteHolder) {
        val id = uv.noteId
        val text = uv.text
        editingNoteId = id
        if (binding.layoutEdit.visibility != View.VISIBLE) {
            // The panel starts one full height below its place and animates 0 to height, so
            // translationY runs from height to 0 and the panel slides up.
            binding.layoutEdit.translationY = editLayoutHeight.toFloat()
            binding.layoutEdit.visibility = View.VISIBLE
            val valueAnimator = ValueAnimator.ofInt(0, editLayoutHeight).setDuration(200L)
            valueAnimator.addUpdateListener { animator ->
                binding.layoutEdit.translationY =
                    (editLayoutHeight - (animator.animatedValue as Int)).toFloat()
            }
            valueAnimator.start()
        }
        binding.editNoteText.text = text
        // The draft is saved only when none is stored yet, so tapping another note while editing
        // keeps the text typed before the first edit.
        if (originalText == null) {
            originalText = binding.textInput.text.toString()
        }
        binding.textInput.setText(text)
        binding.textInput.setSelection(text.length)
        binding.addNote.setImageResource(R.drawable.ic_baseline_done_box_24)
        // Any selection action mode is ended, so editing and selection never overlap.
        actionMode?.finish()
    }
}
