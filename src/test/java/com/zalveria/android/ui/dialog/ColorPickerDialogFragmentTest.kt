/*
 * Shows ColorPickerDialogFragment in a Robolectric host with Blue4 preselected and clearing on,
 * then checks which callbacks reach the host and in what order. show builds the arguments and
 * drains the main looper so the fragment's list is ready. bindAt creates and binds one cell by
 * hand, so the test can inspect and click a cell without laying out the RecyclerView. The host's
 * events list is shared by both dialogs and is cleared between them.
 */
package com.zalveria.android.ui.dialog

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ColorPickerCallback
import unnamed.ColorItemType
import unnamed.MultiTypeAdapter

/** The colour picker shows the user palette and reports the pick or the clear to its host. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ColorPickerDialogFragmentTest {

    /** A host under the watchlist's and widget's names for the picker's callbacks. */
    class HostActivity : AppCompatActivity(), ColorPickerCallback {
        /**
         * Records callbacks in arrival order, so each assertion checks the order as well as the
         * content.
         */
        val events = mutableListOf<Any>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so that it is already in force for everything
            // the activity and the dialog inflate.
            setTheme(R.style.AppThemeDark)
            super.onCreate(savedInstanceState)
        }

        override fun onColorSelected(color: Color) { events += color }
        override fun onPickerCancelled() { events += "cleared" }
        override fun onPickerDismissed() { events += "dismissed" }
    }

    /**
     * The dialog's arguments preselect Blue4 and turn clearing on.
     */
    private fun show(host: HostActivity): ColorPickerDialogFragment {
        val dialog = ColorPickerDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("selected", Color.Blue4)
                putBoolean("clearing", true)
            }
        }
        dialog.show(host.supportFragmentManager, null)
        // Runs the posted fragment transaction, so the dialog's view and list exist before anyone
        // reads dialog.list.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * The holder gets the view type of that position and is bound but never attached, so clicking
     * its views runs the listeners that binding set.
     */
    private fun bindAt(dialog: ColorPickerDialogFragment, position: Int): RecyclerView.ViewHolder {
        val adapter = dialog.list.adapter as MultiTypeAdapter
        val holder = adapter.onCreateViewHolder(dialog.list, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    @Test
    fun pickAndClear() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var dialog = show(host)
        val adapter = dialog.list.adapter as MultiTypeAdapter
        assertEquals(Color.userPalette.size, adapter.itemCount)
        // the selected colour is checked, the others are not
        val blue = Color.userPalette.indexOf(Color.Blue4)
        // A drawable on the colour view marks the checked cell; only Blue4's has one.
        assertTrue(((bindAt(dialog, blue) as MultiTypeAdapter.ViewHolder).binding as ColorItemType).colorView.drawable != null)
        // This assumes the cell just before Blue4 in userPalette is Cyan4, which the events
        // assertion below confirms.
        val cyan = (bindAt(dialog, blue - 1) as MultiTypeAdapter.ViewHolder).binding as ColorItemType
        assertTrue(cyan.colorView.drawable == null)
        cyan.colorView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A pick reports the colour first and the dismissal second, and afterwards the fragment is
        // no longer added.
        assertEquals(listOf(Color.Cyan4, "dismissed"), host.events)
        assertFalse(dialog.isAdded)

        // the first cell clears the colour
        host.events.clear()
        // A fresh fragment is needed because the first one was removed when it was dismissed.
        dialog = show(host)
        // Position 0 reports "cleared" in place of a colour, followed by the dismissal.
        bindAt(dialog, 0).itemView.findViewById<android.view.View>(R.id.color_view)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("cleared", "dismissed"), host.events)
    }
}
