/*
 * Packs several unrelated behaviours into one two-argument function object. The constructor fixes
 * caseId and two captured values, p1 and p2, and each invoke call supplies two more arguments.
 * Case 0 fills a promo event row's views from its data and wires its action button. Cases 1 to 10
 * forward all four values to other functions, case 11 builds a pair, case 12 draws a wallet tile,
 * and every other caseId adds an instrument to a watchlist. No state is kept between calls, and
 * each case casts its four inputs to the types it expects, so a caller must pair every caseId with
 * matching arguments or the cast throws ClassCastException.
 */
package unnamed

import android.app.ActivityOptions
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material.FabPlacement
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.savedstate.serialization.SavedStateConfiguration
import com.valtatix.android.internal.common.modal.data.model.Wallet
import com.zalveria.android.R
import com.zalveria.android.feature.reward.presentation.PromoEventFragment
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.entities.InstrumentId
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.NoSuchElementException
import java.util.UUID
import kotlin.reflect.KClass

// Holds several unrelated lambdas; caseId selects which body runs.
class MultiCaseLambda(val caseId: Int, val p1: Any?, val p2: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * Every branch either returns or throws; cases 0 and 12 return Unit, and the others return
     * whatever they compute.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? {
        when (caseId) {
            0 -> {
                // In case 0, p1 and p2 are the fragment and model captured at construction, while
                // param1 and param2 are the row's data and view binding given on each call.
                val fragment = p1 as PromoEventFragment
                val model = p2 as PromoEventModel
                val data = param1 as PromoEventData
                val binding = param2 as PromoEventBinding

                val status = data.status
                val actionTitle = data.actionLabel
                val comment = data.comment
                val description = data.description
                val histogramTitle = data.histogramLabel
                var histogramValue = data.histogramValue
                val isSelected = data.isSelected

                // Picks the check icon and tints from status and isSelected: a completed step
                // shows a clear icon on a disabled background, a selected current step a play icon
                // on accent, and an available step a repeat icon when selected or a check icon
                // otherwise, both on accent.
                when (status) {
                    Status.COMPLETED -> {
                        // Colour lookups go through requireContext, which throws
                        // IllegalStateException if the fragment is not attached when this runs.
                        binding.check.imageTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.black)
                        binding.check.setImageResource(R.drawable.ic_action_clear)
                        binding.check.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.icon_disabled)
                    }
                    Status.CURRENT -> {
                        if (isSelected) {
                            binding.check.setImageResource(R.drawable.play)
                            binding.check.imageTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.black)
                            binding.check.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.accent)
                        } else {
                            // An unselected current step shows no icon, and its imageTintList is
                            // left as it was before this call.
                            binding.check.setImageDrawable(null)
                            binding.check.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.icon_disabled)
                        }
                    }
                    Status.AVAILABLE -> {
                        if (isSelected) {
                            binding.check.imageTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.white)
                            binding.check.setImageResource(R.drawable.repeat_variant)
                            binding.check.imageTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.black)
                            binding.check.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.accent)
                        } else {
                            binding.check.imageTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.white)
                            binding.check.setImageResource(R.drawable.ic_action_check)
                            binding.check.imageTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.black)
                            binding.check.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.accent)
                        }
                    }
                }

                binding.title.text = data.title

                // The histogram appears when either its value or its label is present; a label
                // with no value shows an empty bar, because curVal falls back to zero.
                if (histogramValue != null || histogramTitle != null) {
                    binding.histogram.visibility = View.VISIBLE
                    val hist = binding.histogram
                    // The scale is fixed at 0 to 100, so histogramValue is treated as a percentage
                    // of the available width.
                    val maxVal = BigDecimal("100")
                    val curVal = histogramValue ?: BigDecimal.ZERO
                    hist.maxValue = maxVal
                    hist.value = curVal
                    hist.label = histogramTitle
                    // When availableWidth is 0, the fill step is skipped and filledWidth keeps
                    // whatever it held before.
                    val width = hist.availableWidth
                    if (width != 0) {
                        val widthDec = BigDecimal.valueOf(width.toLong())
                        // The fill width is value times width over 100, rounded half-even at the
                        // scale of the product. For example, 33 on a width of 250 gives 8250 / 100
                        // = 82.5, which rounds to 82, and 37.5 on a width of 200 gives 75.0, so
                        // 75.
                        val filledW = curVal.multiply(widthDec).divide(maxVal, RoundingMode.HALF_EVEN).toInt()
                        hist.filledWidth = filledW
                    }
                } else {
                    binding.histogram.visibility = View.GONE
                }

                // A null or empty description or comment hides its view, but the text is still
                // assigned, so a hidden view holds null or an empty string.
                binding.description.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.description.text = description
                binding.comment.visibility = if (comment.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.comment.text = comment
                // The action button hides when its label is blank or when there is no target to
                // open. Here whitespace-only counts as blank, unlike the isNullOrEmpty checks
                // above.
                binding.action.visibility = if (actionTitle.isNullOrBlank() || data.actionTarget == null) View.GONE else View.VISIBLE
                binding.action.text = actionTitle

                // The listener is attached even when the button is hidden, and it reads
                // deviceInfo, model.isDev and model.baseUrl at click time, not at bind time.
                binding.action.setOnClickListener {
                    val devInfo = data.deviceInfo
                    val isDev = model.isDev
                    // The target is appended directly to baseUrl with no separator added, so one
                    // of the two must supply any slash.
                    val target = "${model.baseUrl}${data.actionTarget}"
                    val finalUrl = UriUtil.extend(isDev, target, devInfo)
                    // The clip reveal starts from a zero-size rectangle at the button's top-left
                    // corner, so the new activity grows out of that point.
                    fragment.startActivity(
                        UriUtil.startActivityFromUrl(finalUrl, null as Uri?),
                        ActivityOptions.makeClipRevealAnimation(binding.action, 0,0,0,0).toBundle()
                    )
                }
                return Unit
            }
            // Cases 1 to 8 pass the two captured values first, then param1 cast to Composer and
            // param2 cast to Int.
            1 -> return androidx.compose.material.g(p1 as FabPlacement, p2 as Function2<*, *, *>, param1 as Composer, param2 as Int)
            2 -> return androidx.compose.material.k(p1 as Function3<*, *, *, *>, p2 as PaddingValues, param1 as Composer, param2 as Int)
            3 -> return androidx.compose.material.d(p1 as Function3<*, *, *, *>, p2 as ScaffoldState, param1 as Composer, param2 as Int)
            4 -> return androidx.compose.foundation.text.selection.g(p1 as Function2<*, *, *>, p2 as SelectionManager, param1 as Composer, param2 as Int)
            // Case 5 is the only forwarding case that passes param2 uncast, as whatever value the
            // caller supplies.
            5 -> return androidx.compose.runtime.saveable.serialization.b(p1 as KSerializer<*>, p2 as SavedStateConfiguration, param1 as SaverScope, param2)
            6 -> return androidx.compose.material.b(p1 as Function3<*, *, *, *>, p2 as SnackbarData, param1 as Composer, param2 as Int)
            7 -> return androidx.compose.material.h(p1 as Function3<*, *, *, *>, p2 as ArrayList<*>, param1 as Composer, param2 as Int)
            8 -> return androidx.compose.material.i(p1 as Function3<*, *, *, *>, p2 as List<*>, param1 as Composer, param2 as Int)
            // Cases 9 and 10 take their arguments in the other order: param2 must be the Context
            // and param1 the TextContextMenuBuilderScope.
            9 -> return androidx.compose.foundation.text.selection.l(p1 as TextFieldSelectionManager, p2 as CoroutineScope, param2 as Context, param1 as TextContextMenuBuilderScope)
            10 -> return androidx.compose.foundation.text.input.internal.selection.b(p1 as TextFieldSelectionState, p2 as CoroutineScope, param2 as Context, param1 as TextContextMenuBuilderScope)
            // Returns a Pair built from the captured String and KClass, and ignores param1 and
            // param2.
            11 -> return (p1 as String) to (p2 as KClass<*>)
            12 -> {
                // Case 12 captures the click callback and the wallet that the tile shows.
                val onWalletClicked = p1 as Function1<Wallet, Unit>
                val wallet = p2 as Wallet
                // Composable body, run with the composer and change flags passed to this function.
                val content: @Composable () -> Unit = {
                    Column(
                        modifier = Modifier.width(76.dp).height(96.dp).background(themeColors().cardBackground).clickable {
                            // Clicking anywhere on the 76 by 96 dp tile reports this tile's wallet
                            // to the callback.
                            onWalletClicked(wallet)
                        },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // TopStart alignment places the badge over the image's top-left corner
                        // when both are drawn.
                        Box(contentAlignment = Alignment.TopStart) {
                            // The image is clipped and bordered with the same 16 dp rounded shape,
                            // so the border follows the clipped corners.
                            WalletImage(
                                imageUrl = wallet.imageUrl,
                                isLoading = false,
                                modifier = Modifier.size(56.dp).clip(RoundedCornerShape(16.dp)).border(width = 1.dp, color = themeColors().cardBorder, shape = RoundedCornerShape(16.dp))
                            )
                            // The badge is added only for wallets already installed, and all other
                            // wallets show the bare image.
                            if (wallet.isWalletInstalled) {
                                InstalledWalletBadge()
                            }
                        }
                        VerticalSpacer(8.dp)
                        // Long wallet names stay on one line and end in an ellipsis within the 76
                        // dp tile, less 2 dp padding on each side.
                        Text(
                            text = wallet.name,
                            modifier = Modifier.padding(horizontal = 2.dp),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = themeTypography().labelStyle,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                (content as (Composer, Int) -> Unit)(param1 as Composer, param2 as Int)
                return Unit
            }
            else -> {
                // Every caseId outside 0 to 12, negatives included, lands here. p1 is the target
                // watchlist id and p2 the instrument to add, while param1 holds the current
                // watchlists and param2 the snapshot whose exchange and symbol texts fill the new
                // ticker.
                val searchId = p1 as UUID
                val newInstrumentId = p2 as InstrumentId
                val watchlistsData = param1 as WatchlistsData
                val snapshot = param2 as InstrumentSnapshotModel
                // Only the first watchlist with a matching id is changed, and any later ones with
                // the same id are left alone.
                val targetIndex = watchlistsData.watchlists.indexOfFirst { it.id == searchId }
                
                // A missing id falls through to the exception below rather than returning the data
                // unchanged.
                if (targetIndex != -1) {
                    val targetWatchList = watchlistsData.watchlists[targetIndex]
                    val newWatchlistsList = watchlistsData.watchlists.toMutableList()
                    
                    // Adding an instrument that is already in the watchlist changes nothing: the
                    // result is still a fresh copy, but its lists hold the same entries as before.
                    val existingTicker = targetWatchList.tickers.find { it.instrumentId == newInstrumentId }
                    if (existingTicker == null) {
                        val newTickersList = targetWatchList.tickers.toMutableList()
                        // The new ticker records the id of the watchlist it is appended to.
                        val newTickerObj = WatchlistTickerData(
                            instrumentId = newInstrumentId,
                            watchListId = searchId,
                            exchangeName = snapshot.exchangeName,
                            symbolTitle = snapshot.symbolTitle,
                            symbolSubtitle = snapshot.symbolSubtitle
                        )
                        // The new instrument is appended, so it lists last in its watchlist.
                        newTickersList.add(newTickerObj)
                        val tw = targetWatchList.copy(tickers = newTickersList)
                        // Removing and reinserting at targetIndex replaces the watchlist in place
                        // and keeps the order. For [A, B, C] with B matched, the result is [A, B',
                        // C], where B' has the extra ticker.
                        newWatchlistsList.removeAt(targetIndex)
                        newWatchlistsList.add(targetIndex, tw)
                    }
                    
                    // Returns a new WatchlistsData copy; the input's lists are not modified,
                    // because all changes went into toMutableList copies.
                    return watchlistsData.copy(watchlists = newWatchlistsList)
                }
                // Reached only when no watchlist has the id searchId.
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
        }
    }
}
