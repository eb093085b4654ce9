/*
 * Routes a view click to one of twenty-nine numbered behaviours plus a default, chosen by an
 * integer kind, so one listener class serves form fields, onboarding screens, subscription
 * purchase, position sharing and preference rows. The handler keeps only the untyped target and
 * the kind. onClick casts the target to the type its kind expects, then calls callbacks or view
 * models held by that target. A few branches drive views directly: clearing text, paging back,
 * toggling password masking or clicking a checkbox. Nothing is kept between clicks, so each click
 * acts only on the target's current state.
 */
package unnamed

import android.graphics.Bitmap
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.zalveria.android.feature.appkit.presentation.HyperliquidSetupBottomSheet
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.instrument.presentation.InstrumentTabSetupFragment
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabSettings
import com.zalveria.android.feature.news.presentation.NewsFragment
import com.zalveria.android.feature.onboarding.presentation.NotificationRequestActivity
import com.zalveria.android.feature.onboarding.presentation.OnboardingActivity
import com.zalveria.android.feature.onboarding.presentation.OnboardingAlertFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingNotificationFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingSignUpFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingWatchlistFragment
import com.zalveria.android.feature.position.share.presentation.PositionShareDialogFragment
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionFragment
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.ui.signin.PasswordResetFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.hideKeyboard
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

// Shared click listener; [kind] selects what to do with [target].
class ClickHandler2(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Builds the kind 16 handler, which pages the host's view pager back by one.
     */
    constructor(activity: OnboardingActivity, host: OnboardingPagerHost) : this(host, 16)

    /**
     * Each branch casts target without a check, so pairing a kind with the wrong target type
     * throws ClassCastException on the first click.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val model = target as FormAccountModel
                val clickListener = model.clickListener
                clickListener.invoke()
            }
            1 -> {
                val model = target as FormAutoCompleteTextInputModel
                val value = model.value
                val modelId = model.modelId
                // A null value counts as empty. The field is cleared unless it is empty and a
                // clipboard value exists. For example, with an empty value and hasClipboardValue
                // true, the clipboard callback runs instead.
                if ((value?.isNotEmpty() == true) || !model.hasClipboardValue) {
                    val binding = model.getBinding()
                    val input = binding?.editText
                    // The visible text is cleared before the callback reports the empty value,
                    // tagged as coming from the button.
                    input?.setText("")
                    val inputCallback = model.inputCallback
                    inputCallback.invoke(modelId, "", InputSource.Button)
                } else {
                    val clipboardCallback = model.clipboardCallback
                    clipboardCallback.invoke(modelId)
                }
            }
            2 -> {
                val holder = target as ButtonHolder
                val call = holder.callback
                val argument = holder.argument
                call.invoke(argument)
            }
            3 -> {
                val model = target as FormDecimalUiModel
                val value = model.value
                val fieldId = model.fieldId
                // Unlike kind 1, an empty field with no clipboard value does nothing. value is
                // read without a null check here.
                if (value.isEmpty() && model.hasClipboardValue) {
                    val clipboardCallback = model.clipboardCallback
                    clipboardCallback.invoke(fieldId)
                } else if (model.value.isNotEmpty()) {
                    val binding = model.getBinding()
                    val input = binding?.decimal
                    input?.setText("")
                    val decimalClearedCallback = model.decimalClearedCallback
                    decimalClearedCallback.invoke(fieldId)
                }
            }
            4 -> {
                val model = target as FormListEpoxyModel
                model.selectionCallback.invoke()
            }
            5 -> {
                val controller = target as InputController
                val value = controller.value
                val fieldId = controller.fieldId
                val inputCallback = controller.inputCallback
                val clipboardCallback = controller.clipboardCallback
                // Same clear-or-paste rule as kind 1, but only the callbacks are told; no view is
                // touched.
                if ((value?.isNotEmpty() == true) || !controller.hasClipboardValue) {
                    inputCallback.invoke(fieldId, "", InputSource.Button)
                } else {
                    clipboardCallback.invoke(fieldId)
                }
            }
            6 -> {
                target as HyperliquidSetupBottomSheet
                val requestKey = "HyperliquidSetupResult"
                val result = bundleOf()
                // The empty result is set before the sheet is dismissed. A listener must be
                // registered under this exact request key to receive it.
                target.setFragmentResult(requestKey, result)
                target.dismiss()
            }
            7 -> {
                val controller = target as AppUpdateController
                val appUpdateManager = controller.appUpdateManager
                appUpdateManager.completeUpdate()
            }
            8 -> {
                val holder = target as ViewModelHolder
                val clickCallback = holder.clickCallback
                clickCallback.invoke()
            }
            9 -> {
                target as InstrumentTabActivity
                // The keyboard is hidden first so it does not stay over the dialog. The dialog is
                // shown with no tag, so it cannot later be found by tag.
                target.hideKeyboard()
                val fragment = InstrumentTabSetupFragment()
                val supportFragmentManager = target.supportFragmentManager
                val tag = null
                fragment.show(supportFragmentManager, tag)
            }
            10 -> {
                target as InstrumentTabSetupFragment
                val value = target.viewModelLazy.value
                val instrumentTabsLazy = (value as InstrumentTabSetupViewModel).instrumentTabsLazy
                val instrumentTabsHolder = instrumentTabsLazy.value
                val storage = instrumentTabsHolder.storage
                // Resets the tabs to every InstrumentTabItem in declaration order. The list is
                // saved to storage before it is emitted on the relay, so anyone reading storage on
                // emission sees the new settings.
                val items = InstrumentTabItem.values()
                val list = items.toList()
                val instrumentTabs = InstrumentTabSettings(list)
                storage.tabSettings = instrumentTabs
                instrumentTabsHolder.tabsRelay.accept(list)
            }
            11 -> {
                val ad = target as MaxNativeAd
                MaxNativeAdView.b(ad, view)
            }
            12 -> {
                target as MoreOfferContainerView
                MoreOfferContainerView.c(target, view)
            }
            13 -> {
                val directions = target as NavDirections
                Navigation.c(directions, view)
            }
            14 -> {
                val fragment = target as NewsFragment
                val snackbar = fragment.snackbar
                // A null snackbar means none is showing, and the click does nothing.
                snackbar?.dismiss()
            }
            15 -> {
                val activity = target as NotificationRequestActivity
                val fragmentManager = activity.supportFragmentManager
                val fragment = fragmentManager.findFragmentByTag("notification_request")
                // Nothing happens if no fragment has this tag or if it does not implement
                // FragmentRefresher.
                if (fragment is FragmentRefresher) {
                    fragment.refresh()
                }
            }
            16 -> {
                val host = target as OnboardingPagerHost
                val viewPager = host.viewPager
                val currentItem = viewPager.currentItem
                val ifEqual = currentItem != 0
                // On the first page the click is ignored. Otherwise, for example from page 3, the
                // pager smooth-scrolls to page 2.
                if (ifEqual) {
                    val size = viewPager.currentItem - 1
                    val smoothScroll = true
                    viewPager.setCurrentItem(size, smoothScroll)
                }
            }
            17 -> {
                val fragment = target as OnboardingAlertFragment
                val viewModel = fragment.viewModel
                val subject = viewModel.refreshSubject
                // The subject's current value decides the path. With no params, the step is
                // reported as finished at once. With params but no price, nothing happens.
                val params = subject.getValue() as AlertParams?
                if (params != null) {
                    val price = params.price
                    if (price != null) {
                        val alertRepository = viewModel.alertRepository
                        val instrumentId = params.instrumentId
                        // Sets the alert threshold 5% above the current price. For example, a
                        // price of 200 gives 200 × 1.05 = 210.00.
                        val threshold = price.multiply(BigDecimal("1.05"))
                        val single = AddAlertUseCase.createAlert(
                            alertRepository,
                            instrumentId,
                            threshold,
                            null,
                            null,
                            false,
                            Analytics.Screen.Onboarding,
                            60
                        )
                        // AlertCallback variant 0 runs on subscription. Variants 1 and 2 are
                        // passed to subscribeBy as its two handlers.
                        val onSubscribe = SubscribeConsumer(AlertCallback(viewModel, 0))
                        val subscribed = SourceSubscriber(single, onSubscribe, 1)
                        val subscribeBy = RxSubscribers.subscribeBy(
                            subscribed,
                            AlertCallback(viewModel, 1),
                            AlertCallback(viewModel, 2)
                        )
                        val disposables = viewModel.disposables
                        // The subscription is held in the view model's disposable container rather
                        // than dropped.
                        disposables.add(subscribeBy)
                    }
                } else {
                    val mutableResult = viewModel.mutableResult
                    val value = Unit

                    // Posting Success(Unit) tells observers the step completed without creating an
                    // alert.
                    val resourceSuccess = Success(value)
                    mutableResult.postValue(resourceSuccess)
                }
            }
            18 -> {
                val fragment = target as OnboardingNotificationFragment
                val permissionHelper = fragment.permissionHelper
                val screen = fragment.screen
                // screen is force-unwrapped, so a null screen throws before any permission
                // request. FragmentCallback variants 2 and 3 are the two callbacks handed to the
                // helper.
                permissionHelper.withNotificationPermission(screen!!, false, FragmentCallback(fragment, 2), FragmentCallback(fragment, 3))
            }
            19 -> {
                val fragment = target as OnboardingSignUpFragment
                val binding = fragment.getBinding()
                val progressBar = binding.progressBar
                val visibility = 0
                // 0 is View.VISIBLE. The progress bar is shown before sign-in starts, so it covers
                // the whole sign-in call.
                progressBar.visibility = visibility
                val googleSignInHelper = fragment.googleSignInHelper
                val context = fragment.requireContext()

                val listener = SwitchedFunction2(fragment, 9)
                googleSignInHelper.signIn(context, listener)
            }
            20 -> {
                val fragment = target as OnboardingWatchlistFragment
                var parent = fragment.parentFragment
                // Walks up the parent fragments and stops at the nearest one that implements
                // TabSelectionListener. If none does, parent ends as null.
                while (parent != null) {
                    if (parent is TabSelectionListener) {
                        break
                    }
                    parent = parent.parentFragment
                }
                // A listening parent fragment wins over the activity. If neither listens, the
                // click returns without effect.
                val argument: Any? = if (parent is TabSelectionListener) {
                    parent
                } else {
                    val activity = fragment.activity
                    if (activity is TabSelectionListener) {
                        fragment.activity
                    } else {
                        null
                    }
                }
                val receiver = (argument as? TabSelectionListener) ?: return
                val param = 0
                // Always selects the tab at index 0.
                receiver.selectTab(param)
            }
            21 -> {
                val helper = target as OrderFormBottomSheetHelper
                helper.handleClick()
            }
            22 -> {
                val state = target as FilterState
                val value = state.value
                val fieldId = state.fieldId
                val inputCallback = state.inputCallback
                val clipboardCallback = state.clipboardCallback
                if ((value?.isNotEmpty() == true) || !state.hasClipboardValue) {
                    inputCallback.invoke(fieldId, "")
                } else {
                    clipboardCallback.invoke(fieldId)
                }
            }
            23 -> {
                val fragment = target as PaidSubscriptionFragment
                val viewModel = fragment.getViewModel()
                val metadata = viewModel.state.value
                val resource = metadata?.takeIfSuccess()
                // An available promo takes precedence: the promo event is posted and no purchase
                // is attempted.
                if (resource != null && resource.promoAvailable) {
                    val promoLiveData = viewModel.promoLiveData
                    val value = Unit
                    promoLiveData.postValue(value)
                } else {
                    val selection = viewModel.purchaseSubject.getValue() as SelectionKey?
                    var offer: OfferUiModel? = null
                    if (selection != null) {
                        val plan = selection.plan
                        if (plan != null) {
                            // Offers are looked up by the selected plan. A missing selection, plan
                            // or offer list leaves offer null and leads to the PlanError message.
                            val offers = resource?.offers?.get(plan)
                            if (offers != null) {
                                // firstOrNull gives null if no offer matches both the selected period and
                                // the base plan chosen for that period and plan pair.
                                offer = offers.firstOrNull { entry ->
                                    val period = selection.period
                                    entry.period == period &&
                                        entry.basePlanId == selection.selectedBasePlans[period to plan]
                                }
                            }
                        }
                    }
                    // The purchase request is built only when both the loaded state and a matching
                    // offer exist.
                    if (resource != null && offer != null) {
                        // Only the first owned purchase, and the first product in it, are compared
                        // against the chosen offer. Its token is passed along and is null when
                        // nothing is owned.
                        val purchase = resource.purchases.firstOrNull()
                        val currentProductId = purchase?.products?.firstOrNull()
                        val productsLiveData = viewModel.productsLiveData
                        val product = offer.product
                        val basePlanId = offer.basePlanId
                        val offerId = offer.offerId
                        val purchaseToken = purchase?.purchaseToken
                        val productId = offer.productId
                        // Mode depends on comparing the tiers of the owned and the chosen product
                        var mode: Int? = null
                        if (currentProductId != null) {
                            val tier = ProViewModel.subscriptionTierOf(currentProductId)
                            val subscriptionTier2 = ProViewModel.subscriptionTierOf(productId)
                            // Mode stays null when nothing is owned. If either tier is 0, mode is
                            // 5. Otherwise, for example owned tier 1 and chosen tier 2, mode is 1;
                            // an equal or lower tier gives 6.
                            if (tier != 0 && subscriptionTier2 != 0) {
                                mode = if (subscriptionTier2 > tier) 1 else 6
                            } else {
                                mode = 5
                            }
                        }
                        val postValue = PlanState(product, basePlanId, offerId, purchaseToken, mode)
                        productsLiveData.postValue(postValue)
                    } else {
                        val messagesLiveData = viewModel.messagesLiveData
                        val type = PlanError
                        messagesLiveData.postValue(type)
                    }
                }
            }
            24 -> {
                val fragment = target as PasswordResetFragment
                fragment.sendResetEmail()
            }
            25 -> {
                val controller = target as PasswordFieldController
                val editText = controller.editText
                if (editText != null) {
                    // The cursor position is saved because changing the transformation method
                    // resets the selection. Restoring it keeps the cursor where the user left it.
                    val selectionEnd = editText.selectionEnd
                    val method = controller.editText?.transformationMethod
                    // Toggles masking: a masked field is shown in plain text, and any other field
                    // is masked.
                    if (method is PasswordTransformationMethod) {
                        controller.editText!!.transformationMethod = null
                    } else {
                        controller.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, and then the cursor is
                    // left as is.
                    if (selectionEnd >= 0) {
                        controller.editText!!.setSelection(selectionEnd)
                    }
                    controller.updatePasswordToggle()
                }
            }
            26 -> {
                val share = target as PositionShareDialogFragment
                val cache = share.cache
                val binding = share.requireBinding()
                val pagerAdapter = (binding as ViewPagerBinding).viewPagerShare
                val currentItem = pagerAdapter.currentItem
                val state1: Bitmap? = cache[currentItem]
                // With no cached image for the visible page, or a recycled one, the click does
                // nothing and the dialog stays open.
                if (state1 == null || state1.isRecycled) {
                    return
                }
                val value = share.viewModelLazy.value
                val liveState = (value as PositionInfoViewModel).liveState
                val stateObserver = share.stateObserver
                // The state observer is detached and paging is disabled, so the image being shared
                // no longer changes under the background task.
                liveState.removeObserver(stateObserver)
                val binding2 = share.requireBinding()
                val pagerAdapter2 = (binding2 as ViewPagerBinding).viewPagerShare
                pagerAdapter2.isUserInputEnabled = false
                val computationScheduler = Schedulers.computation()
                val run = DispatchRunnable(14, share, state1)
                // The DispatchRunnable receives the bitmap and runs on the computation scheduler.
                // The dialog is dismissed immediately and does not wait for that work.
                computationScheduler.scheduleDirect(run)
                share.dismiss()
            }
            27 -> {
                val model = target as PreferenceEpoxyModel
                model.onClickCallback.invoke()
            }
            28 -> {
                val model = target as PreferenceGroupWithSwitchEpoxyModel
                val binding = model.getBinding()
                val checkbox = binding?.checkbox
                // performClick runs the checkbox's own click handling, so tapping the row acts
                // like tapping the checkbox.
                checkbox?.performClick()
            }
            else -> {
                // Any kind outside 0 to 28 lands here and expects a PreferenceSwitchEpoxyModel
                // target.
                val model = target as PreferenceSwitchEpoxyModel
                val binding = model.getBinding()
                val checkbox = binding?.checkbox
                checkbox?.performClick()
            }
        }
    }
}
