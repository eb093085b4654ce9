/*
 * Holds four untyped slots plus a kind code, and on click casts the slots back to the types that
 * kind expects and runs one of nine branches. The primary constructor takes the slots and kind
 * directly, while the two secondary constructors build kind 0 or kind 1 from a callback, a
 * preference, a shape edit state and a function. The branches open coin details, send a popup
 * amount to an order view model, show an order action menu, report and open a promo link, toggle a
 * benefits list, or pass the slots to an external static call. Each slot must hold exactly the
 * type its kind casts to, or onClick throws ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.PopupMenu
import com.zalveria.android.R
import com.zalveria.android.activity.BaseFragment
import com.zalveria.android.feature.discover.coin.details.presentation.CoinOverviewFragment
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorV3Fragment
import com.zalveria.android.feature.reward.presentation.PromoEventFragment
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class ActionClickListener2 : View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 7 falls through to the else branch.
     */
    @JvmField
    val kind: Int
    /**
     * The meaning of first through fourth depends on kind, and nothing is checked at construction,
     * so a wrong slot only fails when the view is clicked.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Builds kind 0, with the callback in first, the title-position preference in second, the edit
     * state in third and the function in fourth.
     */
    constructor(
        callback: Function3<Any?, Any?, Any?, *>?,
        preference: TitlePositionPreference?,
        state: ShapeEditState?,
        function: Function2<*, *, *>?
    ) : this(
        callback, preference, state, function as FunctionReferenceBase?, 0
    )

    /**
     * Uses the same slot layout as kind 0, but with a color preference, and produces kind 1.
     */
    constructor(
        callback: Function3<Any?, Any?, Any?, Unit?>?,
        preference: ColorPreference2?,
        state: ShapeEditState?,
        function: Function2<*, *, *>?
    ) : this(
        callback, preference, state, function as FunctionReferenceBase?, 1
    )

    override fun onClick(view: View) {
        when (kind) {

            // Calls the callback with the current position, the shape type and a
            // ChangeHandlerThree that wraps the preference, state and function, so the callee gets
            // a handler for reporting the chosen value.
            0 -> {
                (first as Function3<Any?, Any?, Any?, *>).invoke(
                    (second as TitlePositionPreference).position,
                    (third as ShapeEditState).shape.type,
                    ChangeHandlerThree(
                        second as TitlePositionPreference,
                        third as ShapeEditState,
                        (fourth as Function2<*, *, *>)
                    )
                )
                return
            }

            // Works like kind 0, but passes the color value, a fixed false and a
            // ShapeColorListener as the handler.
            1 -> {
                (first as Function3<Any?, Any?, Any?, Unit>).invoke(
                    (second as ColorPreference2).value,
                    false,
                    ShapeColorListener(
                        second as ColorPreference2,
                        third as ShapeEditState,
                        fourth as Function2<*, *, *>
                    )
                )
                return
            }

            2 -> {
                val fragment = first as CoinOverviewFragment
                val primaryText = second as String
                val secondaryText = third as String
                val origin = fourth as CoinOrigin
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click arrives.
                val intent = CoinDetailsNavigator.createIntent(
                    fragment.requireContext(),
                    primaryText,
                    secondaryText,
                    origin
                )
                fragment.startActivity(intent)
                return
            }

            3 -> {
                val window = first as PopupWindow
                val fragment = second as OrderConstructorV3Fragment
                val requestKey = third as String
                val popupModel = fourth as PopupUiModel
                // The popup closes first, and then its amount goes to fieldUpdates as a
                // DecimalFieldUpdate for the request key, tagged InputSource.Button.
                window.dismiss()
                val viewModel = fragment.viewModel
                viewModel.fieldUpdates.accept(DecimalFieldUpdate(requestKey, popupModel.amount, InputSource.Button))
                return
            }
            4 -> {
                (first as BindingHolder<ItemOrderBinding>).apply {
                    (second as ItemOrderBinding).apply {
                        (fourth as OrderListHost).run {
                            // The menu is anchored to the binding's more view, and item clicks go
                            // to TaskDispatcher2 with code 2, the host and the order item from the
                            // third slot.
                            PopupMenu(more.context, more).apply {
                                menuInflater.inflate(R.menu.menu_order_action_popup, menu)
                                setOnMenuItemClickListener(TaskDispatcher2(2, this@run, third as OrderItem))
                                show()
                            }
                        }
                    }
                }
                return
            }

            5 -> {
                val promo = first as PromoEventModel
                val promoData = second as PromoEventData
                val fragment: BaseFragment = third as PromoEventFragment
                val binding = fourth as PromoEventBinding
                // The click is reported only when both ids are non-null, and the link check is
                // separate, so a link opens even when the ids are missing, and the reverse also
                // holds.
                if (promo.humanReadableId != null && promoData.id != null) {
                    fragment.viewModel().onPromoActionClicked(
                        promo.humanReadableId, promoData.id
                    )
                }
                if (promoData.link != null) {
                    binding.getRoot().getContext()
                        .startActivity(Intent("android.intent.action.VIEW", Uri.parse(promoData.link)))
                }
                return
            }

            6 -> {
                val flag = first as BenefitsFlag
                val binding = second as BenefitsBinding
                val item = third as ProIndicatorItem
                val presenter = fourth as PaywallPresenter
                // Collapsing clears all rows, so each expand rebuilds them from the item: with 3
                // indicators, expand adds 3 rows, collapse removes them, and expanding again gives
                // 3 rows rather than 6.
                if (flag.expanded) {
                    binding.benefitsList.benefits.visibility = View.GONE
                    binding.benefitsList.benefits.removeAllViews()
                    flag.expanded = false
                } else {
                    binding.benefitsList.benefits.visibility = View.VISIBLE
                    for (benefit in item.proIndicators as List<String>) {
                        // Passing the container with attachToRoot false gives the row layout
                        // params that match the container, and the explicit addView below does the
                        // attaching.
                        val itemBinding: BenefitItemBinding =
                            BenefitItemBinding.inflate(
                                presenter.activity.getLayoutInflater(),
                                binding.benefitsList.benefits,
                                false
                            )
                        itemBinding.word.text = (benefit)
                        binding.benefitsList.benefits.addView(itemBinding.root)
                    }
                    flag.expanded = true
                }
                return
            }
            // Uses the same toggle as kind 6, but the binding is LayoutPaywallFreeBinding.
            7 -> {
                val flag = first as BenefitsFlag
                val binding = second as LayoutPaywallFreeBinding
                val item = third as ProIndicatorItem
                val presenter = fourth as PaywallPresenter
                if (flag.expanded) {
                    binding.benefitsList.benefits.visibility = View.GONE
                    binding.benefitsList.benefits.removeAllViews()
                    flag.expanded = false
                } else {
                    binding.benefitsList.benefits.visibility = View.VISIBLE
                    for (benefit in item.proIndicators as List<String>) {
                        val itemBinding: BenefitItemBinding =
                            BenefitItemBinding.inflate(
                                presenter.activity.getLayoutInflater(),
                                binding.benefitsList.benefits,
                                false
                            )
                        itemBinding.word.text = (benefit)
                        binding.benefitsList.benefits.addView(itemBinding.root)
                    }
                    flag.expanded = true
                }
                return
            }
            else -> {
                // Any kind not matched above ends up here; the four slots are cast and passed,
                // together with the clicked view, to U unchanged.
                val controller = first as com.applovin.impl.b2
                val ad = second as com.applovin.impl.sdk.ad.b
                val sdk = third as com.applovin.impl.sdk.l
                val activity = fourth as Activity
                com.applovin.impl.b2.U(controller, ad, sdk, activity, view)
                return
            }
        }

    }
}
