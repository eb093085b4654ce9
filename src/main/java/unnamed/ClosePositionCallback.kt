/*
 * Acts as one callback type for a close-position screen, with the constructor's mode choosing what
 * it does. Mode 0 checks the typed closing price, mode 1 handles the close request's Resource
 * result, and any other mode renders an instrument snapshot. Each branch casts the untyped value
 * to the type its mode expects, so pairing a mode with the wrong value type throws
 * ClassCastException. All branches read or write state kept on the fragment: its binding, loading
 * state, snackbar, snapshot and closing flag.
 */
package unnamed

import android.view.View
import com.zalveria.android.R
import com.zalveria.android.feature.position.presenation.ClosePositionFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.position.BitmexBalanceException
import com.zalveria.android.model.position.BitmexClosePositionException
import com.zalveria.android.model.position.BitmexOrderPriceException
import com.zalveria.android.model.position.BitmexRateLimitException
import com.zalveria.android.util.errorSnack
import java.io.IOException

class ClosePositionCallback(
  private val fragment: ClosePositionFragment,
  private val mode: Int,
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (mode) {
      0 -> {
        val input = value as String
        // The button is disabled for blank input or a lone dot after trimming, so " . " disables
        // it while "0." enables it. When bindingOrNull is null, nothing changes.
        fragment.bindingOrNull?.buttonClose?.isEnabled = !(input.isBlank() || input.trim() == ".")
      }
      1 -> {
        val resource = value as Resource<*>
        // Success finishes the hosting activity. A Resource that is neither Success nor Failure is
        // ignored.
        if (resource is Success) {
          fragment.requireActivity().finish()
        } else if (resource is Failure) {
          fragment.setLoading(false)
          // Known exception types map to fixed strings and are checked in this order. Any other
          // throwable falls back to its own message, which may be null.
          val message = when (resource.throwable) {
            is BitmexBalanceException -> fragment.getString(R.string.bitmex_balance_message)
            is BitmexOrderPriceException -> fragment.getString(R.string.bitmex_order_price_message)
            is BitmexClosePositionException -> fragment.getString(R.string.bitmex_close_position_message)
            is BitmexRateLimitException -> fragment.getString(R.string.too_many_requests)
            is IOException -> fragment.getString(R.string.network_error)
            else -> resource.throwable.message
          }
          // With a null message no snackbar is shown, and fragment.snackbar keeps whatever it held
          // before.
          if (message != null) {
            val snackbar = fragment.requireBinding().root.errorSnack(fragment.getString(R.string.cancel_position_error, message))
            snackbar.show()
            fragment.snackbar = snackbar
          }
        }
      }
      else -> {
        val context = fragment.lazyContext
        val snapshot = value as InstrumentSnapshotModel?
        fragment.instrumentSnapshot = snapshot
        with(snapshot!!) {
          with(fragment.requireBinding()) {
            // The bid, ask and current rows each show their price formatted with pxPrecision when
            // it is present. When the price is null, the row is set to GONE and takes no space.
            bid.apply {
              if (bestBid != null) {
                text = context.value.formatPrice(bestBid, pxPrecision)
                visibility = View.VISIBLE
              } else {
                visibility = View.GONE
              }
            }
            ask.apply {
              if (bestAsk != null) {
                text = context.value.formatPrice(bestAsk, pxPrecision)
                visibility = View.VISIBLE
              } else {
                visibility = View.GONE
              }
            }
            current.apply {
              if (currentPrice != null) {
                text = context.value.formatPrice(currentPrice, pxPrecision)
                visibility = View.VISIBLE
              } else {
                visibility = View.GONE
              }
            }
            closingPriceTextInputLayout.suffixText = secondCur
            // The closing field is filled only once, from the first snapshot that has a current
            // price. The flag then stops later snapshots from overwriting what is in the field.
            if (!fragment.isClosingInProgress && currentPrice != null) {
              fragment.isClosingInProgress = true
              closingPrice.setText(currentPrice.toPlainString())
            }
          }
        }
      }
    }
  }
}
