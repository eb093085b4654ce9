/*
 * Fragment observer whose kind picks the job. Kind 0 renders orderbook results: on success it
 * shows the content and orders and then animates or sets the bid/ask split of the histogram, and
 * on failure it shows an error layout. Any other kind fills the spread text and column headers
 * from a triple of precision strings.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.feature.orderbook.presentation.OrderbookFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.hide
import com.zalveria.android.util.setupErrorLayout
import kotlin.jvm.functions.Function1

class OrderbookFragmentHandler(
	val fragment: OrderbookFragment,
	val kind: Int,
) : Function1<Any?, Unit> {
	override fun invoke(res: Any?) {
		when (kind) {
			0 -> {
				res as Resource<OrderbookUiModel>
				with(fragment) {
					when (res) {
						is Success -> {
							with(getBinding()) {
								progressBar.isVisible = false
								content.isVisible = true
								layoutEmptyList.hide()
								// When counter is 0 the orders go through updateOrders; otherwise
								// they are only stored in data.
								if (counter == 0) {
									updateOrders(res.data.items)
								} else {
									data = res.data.items
								}
								// The animation starts from the bid value that the histogram shows
								// now.
								val percentage = segments.first().value
								val bidSumPercent = res.data.bidSumPercent
								if (viewModel.preferences.isAnimationEnabled() && bidSumPercent != null) {
									val animator: ValueAnimator =
										ValueAnimator.ofFloat(percentage, bidSumPercent)
									animator.duration = 400L
									animator.interpolator = AccelerateInterpolator()
									animator.addUpdateListener {
										segments.first().value = it.animatedValue as Float
										// The ask segment is always the complement, so a bid of 62
										// gives an ask of 38.
										segments.last().value = 100f - it.animatedValue as Float
										histogram.invalidate()
									}
									// The listener is given the target bid value and the
									// histogram.
									animator.addListener(OrderbookAnimListener(fragment, bidSumPercent, histogram))
									animator.start()
								} else {
									// Without a value both sides are shown as an even split
									segments.first().value = bidSumPercent ?: 50f
									segments.last().value = 100f - (bidSumPercent ?: 50f)
									histogram.invalidate()
								}
								bidChange.text =
									"${res.data.bidSumPercentFormatted ?: "0"}%"
								askChange.text =
									"${res.data.askSumPercentFormatted ?: "0"}%"
							}
						}

						is Failure -> {
							with(getBinding()) {
								progressBar.isVisible = false
								// The progress bar hides, but content visibility is left as it
								// was.
								layoutEmptyList.setupErrorLayout(
									R.drawable.ic_hor_bar_chart,
									R.string.error_orderbook_title,
									res.throwable.message
								)
							}
						}
					}
				}
			}

			else -> {
				res as ValueTriple<String, String, String>?
				with(fragment) {
					with(getBinding()) {
						// A null triple leaves the headers unchanged. Price precision feeds the
						// spread and price headers, and size precision feeds the size and sum
						// headers.
						res?.let { (pricePrecision, sizePrecision, totalPrecision) ->
							orderbookAdapter.spreadText = context?.getString(
								R.string.orderbook_spread,
								pricePrecision
							)
							headerTotal.text = getString(R.string.orderbook_total, totalPrecision)
							headerPrice.text = getString(R.string.orderbook_price, pricePrecision)
							headerSize.text = getString(R.string.orderbook_size, sizePrecision)
							headerSum.text = getString(R.string.orderbook_sum, sizePrecision)
						}
					}
				}
			}
		}
	}
}
