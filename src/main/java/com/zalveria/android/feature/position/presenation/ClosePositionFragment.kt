/*
 * Shows the closing form for one position: a price field, bid, ask and current buttons that
 * receive a setter for that field, and a close button. The Position comes in as an argument set by
 * newInstance and also keys the view model. Once the view exists, the fragment observes the view
 * model's updates and the instrument's snapshot stream, handing each to a ClosePositionCallback
 * with its own index. The close button parses the field and passes position and price to the view
 * model's loadPosition. setLoading switches the progress indicator and the button.
 */
package com.zalveria.android.feature.position.presenation

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.position.data.model.PositionUpdateDto
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.success
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.extensions.requireAppCompatActivity
import com.zalveria.android.util.inputfilter.DotInputFilter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.toLiveData
import java.math.BigDecimal
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.ClosePositionCallback
import unnamed.FragmentPositionCloseBinding
import unnamed.FunctionObserver
import unnamed.InstrumentSnapshotModel
import unnamed.PositionValueClickListener
import unnamed.PositionViewModel

class ClosePositionFragment : BaseBindingFragment<FragmentPositionCloseBinding>() {
    /**
     * Dismissed in onStop so it does not stay up once the screen is no longer visible.
     */
    var snackbar: Snackbar? = null

    override fun onStop() {
        super.onStop()
        snackbar?.dismiss()
    }

    var isClosingInProgress: Boolean = false

    var positionUpdate: PositionUpdateDto? = null

    /**
     * Stored through the RequiredArgument delegate; newInstance assigns it right after
     * construction, before the toolbar and the view model factory read it.
     */
    var position: Position by RequiredArgument

    /** The instrument's last snapshot: its bid, ask and current price fill the closing price. */
    @JvmField
    var instrumentSnapshot: InstrumentSnapshotModel? = null

    /**
     * Resolves the DecimalFormatter from Koin on first access only; SYNCHRONIZED makes concurrent
     * first reads share one resolution.
     */
    val lazyContext = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DecimalFormatter>() }

    /** The position's view model, keyed by its exchange and symbol (DispatchingSupplier case 24). */
    val viewModel: PositionViewModel by viewModel {
        parametersOf(position.instrumentId.exchange, position.instrumentId.symbol)
    }

    /** The binding while the view exists, else null. */
    val bindingOrNull: FragmentPositionCloseBinding?
        get() = _binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // The toolbar must become the action bar first, or the supportActionBar lookup below
            // finds nothing to configure.
            requireAppCompatActivity().setSupportActionBar(toolbar)
            requireAppCompatActivity().supportActionBar
                ?.run {
                    setDisplayHomeAsUpEnabled(true)
                    setHomeAsUpIndicator(R.drawable.ic_clear)
                    setTitle(R.string.close_position_activity_title)
                    // listOfNotNull drops absent parts: exchange X, title A/B and a null subtitle
                    // give "X A/B" with no trailing space.
                    subtitle = listOfNotNull(position.exchangeName, position.symbolTitle, position.symbolSubtitle).joinToString(" ")
                }

            closingPrice.afterTextChanged(ClosePositionCallback(this@ClosePositionFragment, 0))
            // Assigning the array replaces any filters set earlier, leaving DotInputFilter and a
            // 25-character cap.
            closingPrice.filters = arrayOf<InputFilter>(DotInputFilter, InputFilter.LengthFilter(25))
            // Passes the binding so closePosition reads the field's text at click time.
            buttonClose.setOnClickListener { closePosition(this) }
            // Shared by the bid, ask and current price buttons to fill in the closing price
            val setClosingPrice: (BigDecimal?) -> Unit = { price ->
                if (price != null) closingPrice.setText(price.toPlainString())
            }
            // All three buttons share one setter and differ only by index 0, 1 and 2.
            bid.setOnClickListener(PositionValueClickListener(setClosingPrice, this@ClosePositionFragment, 0))
            ask.setOnClickListener(PositionValueClickListener(setClosingPrice, this@ClosePositionFragment, 1))
            current.setOnClickListener(PositionValueClickListener(setClosingPrice, this@ClosePositionFragment, 2))
        }
        viewModel.apply {
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, so a recreated view does not stack duplicates.
            updates
                .observe(
                    viewLifecycleOwner,
                    FunctionObserver(ClosePositionCallback(this@ClosePositionFragment, 1), 10)
                )
            // A fresh InstrumentId is built from the position's exchange and symbol, and the
            // stream goes through success() and toLiveData() before being observed.
            instrumentRepository.observeSnapshot(
                InstrumentId(
                    position.instrumentId.exchange,
                    position.instrumentId.symbol
                )
            ).success().toLiveData().observe(
                viewLifecycleOwner,
                FunctionObserver(ClosePositionCallback(this@ClosePositionFragment, 2), 10)
            )
        }
    }

    /** The close button's click (SwitchClickListener case 18): closes the position. */
    private fun closePosition(binding: FragmentPositionCloseBinding) {
        // Disables the close button so repeated clicks cannot start another request until
        // setLoading(false) is called.
        setLoading(true)
        val price = binding.closingPrice.text
            .toString()
            .toBigDecimalOrNull()
        viewModel.loadPosition(
            position = position,
            closingPrice = price
        )
    }

    fun setLoading(isLoading: Boolean) {
        binding.apply {
            if (isLoading) {
                progress.visibility = View.VISIBLE
                buttonClose.isEnabled = false
            } else {
                progress.visibility = View.GONE
                buttonClose.isEnabled = true
            }
        }
    }

    companion object {
        /**
         * The activity's only way to build this fragment; position is set through the delegate
         * before the fragment is attached.
         */
        fun newInstance(position: Position): ClosePositionFragment =
            ClosePositionFragment().apply {
                this.position = position
            }
    }
}
