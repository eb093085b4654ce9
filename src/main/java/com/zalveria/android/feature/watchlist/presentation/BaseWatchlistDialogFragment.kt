/*
 * Builds a bottom sheet dialog that shows a list, a name field and a counter, and redraws them
 * from the activity-scoped watchlists view model. onCreateView inflates the layout, assigns the
 * lateinit views and attaches a name validator that passes names to the abstract submitName.
 * onActivityCreated then observes the view model and calls render, which writes to those views, so
 * it depends on onCreateView having run first. Subclasses implement submitName and may extend
 * render.
 */
package com.zalveria.android.feature.watchlist.presentation

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBottomSheetDialogFragment
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.PromoColumnAdapters
import unnamed.Watchlists
import unnamed.WatchlistsViewModel

abstract class BaseWatchlistDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Supplied by the RequiredArgument delegate and handed to the validator as its existingNames
     * in onCreateView.
     */
    private val ignoreDuplicateNames: List<String> by RequiredArgument

    // The watchlists tab's view model, whose loop runs while the tab is shown.
    val viewModel: WatchlistsViewModel by activityViewModel()
    lateinit var guideline: Guideline
    lateinit var recyclerView: RecyclerView
    lateinit var editTextContainer: TextInputLayout
    lateinit var editText: EditText
    lateinit var infoText: TextView
    lateinit var titleText: TextView
    lateinit var nameValidator: PromoColumnAdapters

    private val screen = Analytics.Screen.WatchlistsManagement

    override fun currentScreen(): Analytics.Screen {
        return screen
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed;
        // a resource whose data isn't Watchlists, including null data, is skipped.
        viewModel.resourceLiveData.observe(viewLifecycleOwner, Observer { resource -> (resource.data as? Watchlists)?.let(::render) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the layout's root parameters aren't resolved against
        // container.
        val view = layoutInflater.inflate(R.layout.dialog_bottom_sheet_list_new, null)
        // Each !! makes a missing view id fail here at creation, not later in render.
        guideline = view.findViewById(R.id.guideline)!!
        titleText = view.findViewById<TextView>(R.id.dialog_title)!!.apply { isVisible = true }
        infoText = view.findViewById<TextView>(R.id.dialog_title_info)!!.apply { isVisible = true }
        editText = view.findViewById<EditText>(R.id.edit_new_list)!!
            .apply {
                hint = getString(R.string.new_watchlist_hint)
                // Limits typed names to 20 characters.
                filters = arrayOf(InputFilter.LengthFilter(20))
            }
        editTextContainer = view.findViewById(R.id.edit_new_list_container)!!
        // Validates the entered name and passes it on to submitName
        nameValidator = PromoColumnAdapters(
            editText,
            editTextContainer,
            ::submitName
        )
        nameValidator.existingNames = ignoreDuplicateNames

        recyclerView = view.findViewById(R.id.dialog_list)!!
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        return view
    }

    open fun render(model: Watchlists) {
         // Shows usage as count over limit; for example, 3 watchlists with a limit of 10 gives
         // "3/10".
         infoText.text = "${model.watchlists.size}/${model.watchlistsLimit}"
         // The field is disabled while isUltraPlanActive is true, yet requestFocus still runs on
         // each render.
         editText.isEnabled = !model.isUltraPlanActive
         editText.requestFocus()
    }

    /**
     * Called by nameValidator with the entered name; each subclass decides what submitting it
     * does.
     */
    abstract fun submitName(name: String)
}
