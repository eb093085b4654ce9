/*
 * Turns a screen's validation result into a paywall response: a bottom sheet comparing the current
 * and next allowance, a snackbar, a sign-in or two-factor dialog, or a callback when the check
 * passed. showValidation reads the descriptor's limit content and its state (sign-in needed,
 * higher plan needed, max reached, passed, two-factor). For each pair it formats plural and plan
 * strings, then either hands them to a shared sheet builder or builds a sheet inline. Sheet
 * buttons start one of two activity-result launchers, and their Boolean outcome goes through
 * handleDelayedResult, which clears the host callbacks after 250 ms.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.result.ActivityResultCaller
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.R
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.setMaxWidth
import com.zalveria.android.util.snack
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.extensions.registerForActivityResult
import com.zalveria.android.util.log.Logger

/**
 * The activity supplies resources, the layout inflater and the context for every dialog.
 * snackbarAnchor hosts each snackbar shown for MaxLimitReached. analyticsHandler receives at most
 * one limit event per showValidation call. The ActivityResultCaller is only read by the two
 * launcher initializers below and is not kept as a field.
 */
class PaywallPresenter(
    @JvmField val activity: AppCompatActivity,
    activityResultCaller: ActivityResultCaller,
    @JvmField val snackbarAnchor: View,
    @JvmField val analyticsHandler: AnalyticsHandler
) : FabListeners() {

    /**
     * Invoked by the watch-ad buttons and by handleDelayedResult after a true launcher result.
     * Neither delayed cleanup clears it, so it stays set after a sheet is gone.
     */
    @JvmField
    var onWatchAdCallback: (() -> Unit)? = null

    /**
     * This field, snackbarHost, sheetHost and rewardHandler are only assigned here, and only to
     * null, by dismissDelayed and handleDelayedResult 250 ms after either is called.
     */
    @JvmField
    var onDismissCallback: (() -> Unit)? = null

    @JvmField
    var snackbarHost: ((Any?) -> Unit)? = null

    @JvmField
    var sheetHost: ((Any?) -> Unit)? = null

    @JvmField
    var rewardHandler: ((Any?) -> Unit)? = null

    /**
     * As a field initializer it is registered when the presenter is constructed, before any sheet
     * can launch it. The second lambda reduces the three-part result to its first, Boolean value,
     * and the third passes that Boolean to handleDelayedResult. Every launch of it in this class
     * passes UserStatus.Pro, whatever plan the sheet showed as next.
     */
    @JvmField
    val subscribeLauncher = activityResultCaller.registerForActivityResult(
        subscribeToSmThanWithResult(),
        { isSuccess, _, _ -> isSuccess },
        { result -> handleDelayedResult(result) }
    )

    /**
     * Uses the same result mapping as subscribeLauncher, so a successful sign-in also reaches
     * handleDelayedResult and can fire onWatchAdCallback. It takes Unit as input and is launched
     * from the simple sheet, the sign-in timeframe and indicator sheets, the credentials sign-in
     * dialog and the watchlist sign-in sheet.
     */
    @JvmField
    val signInLauncher = activityResultCaller.registerForActivityResult(
        signInWithResult(),
        { isSuccess, _, _ -> isSuccess },
        { result -> handleDelayedResult(result) }
    )

    /**
     * Supplies an onPassed that only logs an error. A PassedState result is therefore recorded in
     * the log instead of running any follow-up action.
     */
    fun validateAndShow(validation: ScreenDescriptor) = postValidation(validation) {
        Logger.e("Unexpected passed state")
    }

    /**
     * HandlerCompat.createAsync builds a main-looper handler whose messages are asynchronous, so
     * sync barriers do not hold them back. Posting defers showValidation to a later main-thread
     * turn even when this is called on the main thread, so the caller's current work finishes
     * before any sheet or dialog appears.
     */
    fun postValidation(validation: ScreenDescriptor, action: () -> Unit) {
        HandlerCompat.createAsync(Looper.getMainLooper()).post {
            showValidation(validation, action)
        }
    }

    /**
     * Dispatches on two axes. The limit kind from createContent decides the wording and numbers,
     * and the descriptor's own type decides the response. Only PassedState runs onPassed; every
     * other state shows UI, logs, or does nothing.
     */
    fun showValidation(
        validation: ScreenDescriptor,
        onPassed: () -> Unit
    ) {
        // Returns before analytics and any UI when the activity is destroyed or finishing, because
        // dialogs built on it could not attach to a live window. A message posted by
        // postValidation can run after the activity has started finishing.
        if (activity.isDestroyed || activity.isFinishing) return
        val status = validation.viewModel
        val screenName = validation.analyticsScreen
        val restrictionType = validation.navigation
        // The event is sent only when viewModel, analyticsScreen and navigation are all non-null.
        // A descriptor missing any of them still gets its paywall, just without the event.
        // createContent is called here and again for the when below.
        if (status != null && screenName != null && restrictionType != null) {
            analyticsHandler.onLimitReached(
                status,
                validation.createContent(),
                screenName,
                restrictionType
            )
        }
        // Inside each limit branch the descriptor's state picks the response, so the same state
        // can act differently per limit kind. For example, MaxLimitReached shows a snackbar for
        // counts, credentials and resources, logs for chart timeframes, and does nothing for
        // indicators, watchlist timeframes and alert expiration.
        when (val limitType = validation.createContent()) {
            is CountLimit -> {
                // Destructured in declaration order into the current allowance, the next allowance
                // and the plural resource used for the feature labels.
                val (current, next, pluralRes) = limitType
                when (validation) {
                    is SignInRequired -> {
                        // Quantity 100 only selects which plural form the title uses; no number is
                        // formatted into it. With English resources that is the "other" form.
                        val proPlurals =
                            activity.resources.getQuantityString(pluralRes, 100)
                        val title = activity.getString(R.string.paywall_title_for_zero, proPlurals)
                        val subtitle = activity.getString(
                            limitType.freeMessageRes
                        )

                        val nextPlural = activity.resources.getQuantityString(pluralRes, next)

                        // A current allowance of zero is shown as a dash next to the demo label
                        // instead of "0". For example, current 0 and next 5 show "–" with the
                        // paywall_no_adv_alerts_demo text beside "5" with pluralRes's form for 5.
                        showSimpleSheet(
                            title = title,
                            subtitle = subtitle,
                            currentFeatureCount = if (current == 0) "–" else current.toString(),
                            currentFeatureName = if (current == 0) {
                                activity.resources.getString(R.string.paywall_no_adv_alerts_demo)
                            } else {
                                activity.resources.getQuantityString(pluralRes, current)
                            },
                            nextFeatureCount = next.toString(),
                            nextFeatureName = nextPlural
                        )
                    }
                    is NextStatusRequired -> {
                        val nextLimitPlural = activity.resources.getQuantityString(
                            pluralRes,
                            100
                        )
                        val title = activity.getString(R.string.paywall_title, nextLimitPlural)

                        // The message gets three arguments: the current and next counts formatted
                        // through proPluralRes, with each count used as both quantity and value,
                        // and the name of the plan that toPlan maps the current plan to. For
                        // current 3 and next 10, the forms for 3 and 10 are chosen and the numbers
                        // are inserted.
                        val subtitle = activity.getString(
                            limitType.proMessageRes,
                            activity.resources.getQuantityString(limitType.proPluralRes, current, current),
                            activity.resources.getQuantityString(limitType.proPluralRes, next, next),
                            getPlanName(UserStatus.toPlan(validation.currentPlan))
                        )

                        // nextPlan is left at its default, toPlan(currentPlan), so the highlighted
                        // card follows the current plan while the button still subscribes to Pro.
                        showPaywallSheet(
                            title = title,
                            subtitle = subtitle,
                            alertCount = current.toString(),
                            alertName = activity.resources.getQuantityString(pluralRes, current),
                            advAlertCount = next.toString(),
                            advAlertName = activity.resources.getQuantityString(pluralRes, next),
                            currentPlan = validation.currentPlan,
                            onSubscribe = {
                                subscribeLauncher.launch(UserStatus.Pro)
                            }
                        )
                    }
                    is MaxLimitReached -> {
                        // The snackbar text comes from the limit's own resource, and the snackbar
                        // is shown at once on the anchor view.
                        snackbarAnchor.snack(limitType.snackbarRes).show()
                    }
                    is PassedState -> {
                        onPassed()
                    }
                    is TwoFaRequired -> Unit
                }
            }
            is ChartTimeframes -> {
                when (validation) {
                    is SignInRequired -> {
                        // A Pro timeframe gets the styled plan comparison, with viewModel read as
                        // the current status and Pro as the next plan. Other timeframes get a
                        // plainer sheet without plan badges that leads to sign-in.
                        if (limitType.isProTimeframe) {
                            showTimeframeSheet(
                                validationTitle = validation.viewModel,
                                nextPlan = UserStatus.Pro,
                                chartTimeframesState = limitType
                            )
                        } else {
                            // Unlike showTimeframeSheet, which marks every Timeframe as available
                            // next, this sheet colours the next group from nextTimeframes. The
                            // comparison therefore shows only what the next step unlocks.
                            val sheetBinding = TimeframeSheetBinding
                                .inflate(activity.layoutInflater)

                            sheetBinding.title.text = activity.getString(
                                R.string.paywall_title, activity.getString(R.string.many_timeframes)
                            )
                            sheetBinding.subtitle.text = activity.getString(
                                R.string.signInRequiredForTimeframeMessage
                            )

                            sheetBinding.featureNameCurrent.text = activity.getString(
                                R.string.timeframes
                            )

                            sheetBinding.chipGroupCurrent.populateTimeframeChips(
                                timeframes = limitType.currentTimeframes
                            )

                            sheetBinding.featureNameNext.text = activity.getString(
                                R.string.timeframes
                            )

                            sheetBinding.chipGroupNext.populateTimeframeChips(
                                timeframes = limitType.nextTimeframes
                            )

                            // Every sheet in this class follows the same order: set the content
                            // view, apply setMaxWidth with the dialog's own resources, attach the
                            // show listener, then call show.
                            val sheetDialog = BottomSheetDialog(activity)
                            sheetDialog.setContentView(sheetBinding.root)
                            sheetDialog.setMaxWidth(sheetDialog.context.resources)

                            // The upgrade listener is attached inside the show listener, so it is
                            // wired once the sheet is on screen. The sheet is dismissed before the
                            // launch so it is not left open behind the launched screen.
                            sheetDialog.setOnShowListener {
                                sheetBinding.buttonUpgrade.setOnClickListener {
                                    sheetDialog.dismiss()
                                    signInLauncher.launch(Unit)
                                }
                            }
                            sheetDialog.show()
                        }
                    }
                    is NextStatusRequired -> {
                        // The current badge and the next card both come from the descriptor's
                        // plan, with the next status derived through toPlan. The colour lookups
                        // throw unless that derived status has ordinal 4 or 5.
                        showTimeframeSheet(
                            validationTitle = validation.currentPlan,
                            nextPlan = UserStatus.toPlan(validation.currentPlan),
                            chartTimeframesState = limitType
                        )
                    }
                    is MaxLimitReached -> {
                        Logger.e("Unexpected limit reach for Timeframe validation")
                    }
                    is PassedState -> {
                        onPassed()
                    }
                    is TwoFaRequired -> Unit
                }
            }
            is ProIndicator -> {
                // Both values are plain indicator counts. They are used as displayed numbers and
                // as plural quantities.
                val next = limitType.next
                val current = limitType.current

                when (validation) {
                    is SignInRequired -> {
                        // In the sign-in state the current plan is read from viewModel, and the
                        // next plan is fixed at Pro.
                        val currentPlan = validation.viewModel
                        val nextPlan = UserStatus.Pro
                        val title = activity.getString(
                            R.string.paywall_title_pro_indicators
                        )
                        val subtitle = activity.getString(
                            R.string.paywall_message_paid_indicators,
                            getPlanName(nextPlan)
                        )
                        val currentName = activity.resources.getQuantityString(
                            R.plurals.indicators_single, current, current
                        )
                        val nextName = activity.resources.getQuantityString(
                            R.plurals.indicators_single, next, next
                        )

                        // Uses the free-layout binding but styles it like the paid sheet. It gets
                        // a text label for the current plan, the badge image and card colours of
                        // Pro for the next plan, and the benefits list.
                        val binding = LayoutPaywallFreeBinding.inflate(activity.layoutInflater)
                        binding.title.text = title
                        binding.labelCurrent.isVisible = true
                        binding.labelCurrent.text = getBadgeLabel(currentPlan)

                        binding.labelNext.setImageResource(getBadgeDrawable(nextPlan))
                        binding.containerNext.setBackgroundResource(getFillColor(nextPlan))
                        binding.cardNext.setStrokeColor(
                            activity.getColorStateList(getBorderColor(nextPlan))
                            )
                        // outlineSpotShadowColor exists only from API 28, so on older devices the
                        // card keeps its default shadow colour.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            binding.cardNext.outlineSpotShadowColor =
                                ContextCompat.getColor(activity, getTextColor(nextPlan))
                        }

                        binding.subtitle.text = subtitle
                        binding.amountCurrent.text = current.toString()
                        binding.featureNameCurrent.text = currentName
                        binding.amountNext.text = next.toString()
                        binding.featureNameNext.text = nextName
                        binding.buttonUpgrade.text =
                            activity.getString(R.string.paywall_action_subscribe_2)

                        // Each sheet gets its own BenefitsState, created with 0. Every tap on
                        // seeBenefits toggles it against this sheet's benefits list.
                        val benefitsState = BenefitsState(0)
                        binding.benefitsList.root.isVisible = true
                        binding.benefitsList.seeBenefits.setOnClickListener {
                            benefitsState.toggle(binding.benefitsList)
                        }

                        val sheetDialog = BottomSheetDialog(activity)
                        sheetDialog.setContentView(binding.root)
                        sheetDialog.setMaxWidth(sheetDialog.context.resources)

                        sheetDialog.setOnShowListener {
                            binding.buttonUpgrade.setOnClickListener {
                                sheetDialog.dismiss()
                                signInLauncher.launch(Unit)
                            }
                        }
                        sheetDialog.show()
                    }
                    is NextStatusRequired -> {
                        val currentPlan = validation.currentPlan
                        // With skipProPaywall no sheet is shown and onPassed is not called.
                        // dismissDelayed only clears the host callbacks 250 ms later.
                        if (limitType.skipProPaywall) {
                            dismissDelayed()
                        } else {
                            val title = activity.getString(
                                R.string.paywall_title_pro_indicators
                            )
                            val subtitle = activity.getString(
                                R.string.paywall_message_paid_indicators,
                                getPlanName(UserStatus.toPlan(currentPlan))
                            )
                            val currentName = activity.resources.getQuantityString(
                                R.plurals.indicators_single, current, current
                            )
                            val nextName = activity.resources.getQuantityString(
                                R.plurals.indicators_single, next, next
                            )
                            val nextPlan = UserStatus.toPlan(currentPlan)

                            // Matches showPaywallSheet's layout and styling but also shows the
                            // benefits list. The watch-ad button is always visible here; a tap
                            // closes the sheet and invokes onWatchAdCallback.
                            val binding = BenefitsBinding.inflate(activity.layoutInflater)
                            binding.title.text = title

                            if (currentPlan.isPaidStatus()) {
                                binding.labelCurrent.isGone = true
                                binding.iconCurrent.isVisible = true
                                binding.iconCurrent.setImageResource(getBadgeDrawable(currentPlan))
                            } else {
                                binding.labelCurrent.isVisible = true
                                binding.labelCurrent.text = getBadgeLabel(currentPlan)
                                binding.iconCurrent.isGone = true
                            }

                            binding.labelNext.setImageResource(getBadgeDrawable(nextPlan))
                            binding.containerNext.setBackgroundResource(getFillColor(nextPlan))
                            binding.cardNext.setStrokeColor(
                                activity.getColorStateList(getBorderColor(nextPlan))
                                )
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                binding.cardNext.outlineSpotShadowColor =
                                    ContextCompat.getColor(activity, getTextColor(nextPlan))
                            }

                            binding.subtitle.text = subtitle
                            binding.amountCurrent.text = current.toString()
                            binding.featureNameCurrent.text = currentName
                            binding.amountNext.text = next.toString()
                            binding.featureNameNext.text = nextName
                            binding.buttonUpgrade.text =
                                activity.getString(R.string.paywall_action_subscribe_2)

                            val benefitsState = BenefitsState(0)
                            binding.benefitsList.root.isVisible = true
                            binding.benefitsList.seeBenefits.setOnClickListener {
                                benefitsState.toggle(binding.benefitsList)
                            }
                            binding.buttonWatchAd.isVisible = true

                            val sheetDialog = BottomSheetDialog(activity)
                            sheetDialog.setContentView(binding.root)
                            sheetDialog.setMaxWidth(sheetDialog.context.resources)

                            sheetDialog.setOnShowListener {
                                binding.buttonUpgrade.setOnClickListener {
                                    sheetDialog.dismiss()
                                    subscribeLauncher.launch(UserStatus.Pro)
                                }
                                binding.buttonWatchAd.setOnClickListener {
                                    sheetDialog.dismiss()
                                    onWatchAdCallback?.invoke()
                                }
                            }
                            sheetDialog.show()
                        }
                    }
                    is MaxLimitReached -> Unit
                    is PassedState -> {
                        onPassed()
                    }
                    is TwoFaRequired -> Unit
                }
            }
            is CredentialsLimit -> {
                val current = limitType.currentLimit
                val next = limitType.nextLimit
                val pluralRes = limitType.pluralRes

                when (validation) {
                    is SignInRequired -> {
                        // With requiresSignIn the user gets a sign-in dialog whose confirm action
                        // launches signInLauncher. Without it, the comparison sheet shows no
                        // current accounts, as a dash with the demo text.
                        if (limitType.requiresSignIn) {
                            ActivityNavigator.showSignInDialog(
                                activity,
                                R.string.signInRequiredForAddAccountMessage
                            ) {
                                signInLauncher.launch(Unit)
                            }.show()
                        } else {
                            showSimpleSheet(
                                title = activity.getString(
                                    R.string.paywall_title_credentials_free
                                ),
                                subtitle = activity.getString(
                                    limitType.freeMessageRes
                                ),
                                currentFeatureCount = "–",
                                currentFeatureName =
                                activity.getString(R.string.paywall_no_trading_demo),
                                nextFeatureCount = next.toString(),
                                nextFeatureName =
                                activity.resources.getQuantityString(pluralRes, next)
                            )
                        }
                    }
                    is NextStatusRequired -> {
                        // Two plural resources are used. proPluralRes formats the counts inside
                        // the subtitle, while pluralRes names the features on the cards with no
                        // number argument.
                        val proPluralRes = limitType.proPluralRes

                        showPaywallSheet(
                            title = activity.getString(R.string.paywall_title_credentials_pro),
                            subtitle = activity.getString(
                                limitType.proMessageRes,
                                activity.resources.getQuantityString(
                                    proPluralRes,
                                    current,
                                    current
                                ),
                                activity.resources.getQuantityString(proPluralRes, next, next),
                                getPlanName(UserStatus.toPlan(validation.currentPlan))
                            ),
                            alertCount = current.toString(),
                            alertName =
                            activity.resources.getQuantityString(
                                pluralRes,
                                current
                            ),
                            advAlertCount = next.toString(),
                            advAlertName =
                            activity.resources.getQuantityString(pluralRes, next),
                            currentPlan = validation.currentPlan
                        )
                    }
                    is MaxLimitReached -> {
                        snackbarAnchor.snack(limitType.snackbarRes).show()
                    }
                    is TwoFaRequired -> {
                        // Credentials are the only limit kind that responds to TwoFaRequired;
                        // every other branch ignores it. The negative button has no listener, so
                        // it only closes the dialog, and the positive button opens the two-factor
                        // settings.
                        val onConfirm = {
                            activity.openTwoFactorSettings()
                        }

                        AlertDialog.Builder(activity)
                            .setTitle(R.string.tfaRequiredTitle)
                            .setMessage(
                                activity.getString(limitType.tfaMessageRes)
                            )
                            .setNegativeButton(R.string.later, null)
                            .setPositiveButton(R.string.tfaSetup) { _, _ ->
                                onConfirm()
                            }
                            .show()
                    }
                    is PassedState -> {
                        onPassed()
                    }
                }
            }
            is WatchlistTimeframes -> {
                val timeframe = limitType.timeframe

                when (validation) {
                    is SignInRequired -> {
                        // In the sign-in state the subscribe button launches sign-in rather than a
                        // subscription. Passing a non-null onWatchAd makes the watch-ad button
                        // visible.
                        showPaywallSheet(
                            title = activity.getString(
                                R.string.paywall_title_watchlist_timeframes
                            ),
                            subtitle =
                            activity.getString(
                                R.string.paywall_message_watchlist_timeframes_paid,
                                WatchlistTimeframe.all.joinToString(
                                    prefix = "(",
                                    postfix = ")"
                                ) { tf -> activity.getString(tf.titleRes) },
                                getPlanName(UserStatus.toPlan(validation.viewModel))
                            ),
                            alertCount = activity.getString(R.string._24h),
                            alertName = activity.getString(R.string.paywall_watchlist_timeframe),
                            advAlertCount = activity.getString(R.string.all),
                            advAlertName = activity.getString(R.string.paywall_watchlist_timeframes),
                            currentPlan = validation.viewModel,
                            nextPlan = UserStatus.Pro,
                            onSubscribe = {
                                signInLauncher.launch(Unit)
                            },
                            onWatchAd = {
                                onWatchAdCallback?.invoke()
                            }
                        )
                    }
                    is NextStatusRequired -> {
                        if (limitType.skipProPaywall) {
                            dismissDelayed()
                        } else {
                            val plan = validation.currentPlan
                            // joinToString uses its default ", " separator inside the parentheses,
                            // so titles "A", "B" and "C" become "(A, B, C)".
                            val timeframesText = WatchlistTimeframe.all.joinToString(
                                prefix = "(",
                                postfix = ")"
                            ) { tf -> activity.getString(tf.titleRes) }
                            val sheetSubtitle = activity.getString(
                                R.string.paywall_message_watchlist_timeframes_paid,
                                timeframesText,
                                getPlanName(UserStatus.toPlan(plan))
                            )
                            // For ProLite the current allowance reads as the 24h and 7d strings
                            // joined by " + ", named with paywall_watchlist_timeframes. Every
                            // other plan shows only the 24h string, named with
                            // paywall_watchlist_timeframe.
                            val currentFeatureCount = when (plan) {
                                UserStatus.ProLite -> "${
                                    activity.getString(R.string._24h)
                                } + ${
                                    activity.getString(R.string._7d)
                                }"

                                else -> activity.getString(R.string._24h)
                            }
                            val currentFeatureName =
                                when (plan) {
                                    UserStatus.ProLite -> activity.getString(R.string.paywall_watchlist_timeframes)
                                    else -> activity.getString(R.string.paywall_watchlist_timeframe)
                                }
                            showPaywallSheet(
                                title = activity.getString(
                                    R.string.paywall_title_watchlist_timeframes
                                ),
                                subtitle = sheetSubtitle,
                                alertCount = currentFeatureCount,
                                alertName = currentFeatureName,
                                advAlertCount = activity.getString(R.string.all),
                                advAlertName = activity.getString(R.string.paywall_watchlist_timeframes),
                                currentPlan = plan,
                                onSubscribe = {
                                    subscribeLauncher.launch(UserStatus.Pro)
                                },
                                onWatchAd = {
                                    onWatchAdCallback?.invoke()
                                }
                            )
                        }
                    }
                    is MaxLimitReached -> Unit
                    is PassedState -> {
                        onPassed()
                    }
                    is TwoFaRequired -> Unit
                }
            }
            is AlertExpiration2 -> {
                when (validation) {
                    is SignInRequired -> {
                        // currentName and nextName are already display text, so they fill the
                        // count slots as they are, and both cards share the same feature name.
                        showSimpleSheet(
                            title = activity.getString(R.string.paywall_title_alert_expiration),
                            subtitle =
                            activity.getString(R.string.paywall_message_alert_expiration_sign_in),
                            currentFeatureCount = limitType.currentName,
                            currentFeatureName = activity.getString(R.string.paywall_alert_expiration),
                            nextFeatureCount = limitType.nextName,
                            nextFeatureName = activity.getString(R.string.paywall_alert_expiration)
                        )
                    }
                    is NextStatusRequired -> {
                        // Unlike the other paid-state sheets, the next plan comes from the limit
                        // itself rather than from toPlan. The same value names the plan in the
                        // subtitle.
                        showPaywallSheet(
                            currentPlan = validation.currentPlan,
                            nextPlan = limitType.nextPlan,
                            title = activity.getString(R.string.paywall_title_alert_expiration),
                            subtitle =
                            activity.getString(
                                R.string.paywall_message_alert_expiration_paid,
                                limitType.nextName,
                                getPlanName(limitType.nextPlan)
                            ),
                            alertCount = limitType.currentName,
                            alertName = activity.getString(R.string.paywall_alert_expiration),
                            advAlertCount = limitType.nextName,
                            advAlertName = activity.getString(R.string.paywall_alert_expiration),
                            onSubscribe = {
                                subscribeLauncher.launch(UserStatus.Pro)
                            }
                        )
                    }
                    is MaxLimitReached -> Unit
                    is PassedState -> {
                        onPassed()
                    }
                    is TwoFaRequired -> Unit
                }
            }
            is ResourceLimit -> {
                when (validation) {
                    is SignInRequired -> {
                        // The title uses pluralRes's form for quantity 100, and the subtitle
                        // formats both counts through secondPluralRes. A zero count shows as a
                        // dash, but its label still uses the plural form for 0. For example, count
                        // 0 and secondCount 3 give "–" and "3".
                        val plural = limitType.pluralRes()
                        val max = 100

                        val zeroPlural = activity.resources.getQuantityString(plural, max)
                        val secondPlural = limitType.secondPluralRes()
                        val (count, secondCount) = limitType.count() to limitType.secondCount()

                        val title = activity.getString(R.string.paywall_title, zeroPlural)
                        val subtitle = activity.getString(
                            limitType.messageRes(),
                            activity.resources.getQuantityString(secondPlural, count, count),
                            activity.resources.getQuantityString(
                                secondPlural,
                                secondCount,
                                secondCount
                            )
                        )

                        val currentPlural = activity.resources.getQuantityString(plural, count)
                        val nextPlural = activity.resources.getQuantityString(plural, secondCount)

                        showSimpleSheet(
                            title = title,
                            subtitle = subtitle,
                            currentFeatureCount = if (count == 0) "–" else count.toString(),
                            currentFeatureName = currentPlural,
                            nextFeatureCount = secondCount.toString(),
                            nextFeatureName = nextPlural
                        )
                    }
                    is NextStatusRequired -> {
                        val plural = limitType.pluralRes()
                        val max = 100

                        val title =
                            activity.getString(
                                R.string.paywall_title,
                                activity.resources.getQuantityString(plural, max)
                            )
                        // The paid message gets the plan name as a third argument, which the
                        // sign-in message above does not receive.
                        val subtitle = activity.getString(
                            limitType.proMessageRes(),
                            activity.resources.getQuantityString(
                                limitType.secondPluralRes(),
                                limitType.count(),
                                limitType.count()
                            ),
                            activity.resources.getQuantityString(
                                limitType.secondPluralRes(),
                                limitType.secondCount(),
                                limitType.secondCount()
                            ),
                            getPlanName(UserStatus.toPlan(validation.currentPlan))
                        )

                        showPaywallSheet(
                            title = title,
                            subtitle = subtitle,
                            alertCount = limitType.count().toString(),
                            alertName = activity.resources.getQuantityString(
                                plural,
                                limitType.count()
                            ),
                            advAlertCount = limitType.secondCount().toString(),
                            advAlertName = activity.resources.getQuantityString(
                                plural,
                                limitType.secondCount()
                            ),
                            currentPlan = validation.currentPlan
                        )
                    }
                    is MaxLimitReached -> {
                        snackbarAnchor.snack(limitType.snackbarRes()).show()
                    }
                    is PassedState -> {
                        onPassed()
                    }
                    is TwoFaRequired -> Unit
                }
            }
            OrdersKey.INSTANCE, IdleState -> error("Implement when needed")
        }
    }

    // Status ordinals: 1 demo, 2 free, 3 pro lite, 4 pro, 5 ultra
    fun getBadgeDrawable(status: UserStatus): Int {
        // The lookup is by ordinal, so reordering UserStatus entries changes which drawable each
        // status gets. Ordinals 0 and 1, and any above 5, throw IllegalStateException through
        // error().
        return when (status.ordinal) {
            2 -> R.drawable.badge_free
            3 -> R.drawable.badge_pro_lite
            4 -> R.drawable.badge_pro
            5 -> R.drawable.badge_ultra
            else -> error("Status doesn't have a badge: ${status}")
        }
    }

    /**
     * Only ordinals 4 and 5 have a colour, here and in the two lookups below. Any next plan passed
     * to a styled sheet must have one of those ordinals, or building the sheet throws before it is
     * shown.
     */
    fun getTextColor(status: UserStatus): Int {
        return when (status.ordinal) {
            4 -> R.color.pro
            5 -> R.color.ultra
            else -> error("Status doesn't have a color: ${status}")
        }
    }

    /**
     * The result is read with getColorStateList for the next card's stroke, so the resource must
     * resolve as a colour state list.
     */
    fun getBorderColor(status: UserStatus): Int {
        return when (status.ordinal) {
            4 -> R.color.pro_border
            5 -> R.color.ultra_border
            else -> error("Status doesn't have a color: ${status}")
        }
    }

    /**
     * The result goes to setBackgroundResource, so the colour resource becomes the background of
     * the next container.
     */
    fun getFillColor(status: UserStatus): Int {
        return when (status.ordinal) {
            4 -> R.color.pro_fill
            5 -> R.color.ultra_fill
            else -> error("Status doesn't have a color: ${status}")
        }
    }

    /**
     * Declared as a member extension, so it can only be called inside this presenter or with it in
     * scope. Ordinals 2 through 5 return true; everything else returns false.
     */
    fun UserStatus.isPaidStatus() = when (ordinal) {
        2, 3, 4, 5 -> true
        else -> false
    }

    /**
     * Defaults are evaluated on each call and may use earlier parameters. nextPlan therefore
     * defaults to toPlan of the given currentPlan, and onSubscribe defaults to a Pro subscription
     * launch. The sheet is built, styled and shown in one call and nothing is returned, so callers
     * have no handle to dismiss it.
     */
    fun showPaywallSheet(
        title: String, subtitle: String,
        alertCount: String, alertName: String,
        advAlertCount: String, advAlertName: String,
        currentPlan: UserStatus,
        nextPlan: UserStatus = UserStatus.toPlan(currentPlan),
        onSubscribe: () -> Unit = {
            subscribeLauncher.launch(UserStatus.Pro)
        },
        onWatchAd: (() -> Unit)? = null
    ) {
        val subscribeText = activity.getString(R.string.paywall_action_subscribe_2)

        val binding =
            BenefitsBinding.inflate(activity.layoutInflater)
        binding.title.text = title

        // getBadgeDrawable covers exactly the ordinals that isPaidStatus accepts, so the icon
        // branch never reaches its error. Any other status shows the text from getBadgeLabel
        // instead.
        if (currentPlan.isPaidStatus()) {
            binding.labelCurrent.isGone = true
            binding.iconCurrent.isVisible = true
            binding.iconCurrent.setImageResource(getBadgeDrawable(currentPlan))
        } else {
            binding.labelCurrent.isVisible = true
            binding.labelCurrent.text = getBadgeLabel(currentPlan)
            binding.iconCurrent.isGone = true
        }

        binding.labelNext.setImageResource(getBadgeDrawable(nextPlan))
        binding.containerNext.setBackgroundResource(getFillColor(nextPlan))
        binding.cardNext.setStrokeColor(
            activity.getColorStateList(getBorderColor(nextPlan))
            )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cardNext.outlineSpotShadowColor =
                ContextCompat.getColor(activity, getTextColor(nextPlan))
        }

        binding.subtitle.text = subtitle

        binding.amountCurrent.text = alertCount
        binding.featureNameCurrent.text = alertName

        binding.amountNext.text = advAlertCount
        binding.featureNameNext.text = advAlertName

        binding.buttonUpgrade.text = subscribeText

        // The watch-ad button is only ever made visible here, never hidden. Its click listener
        // below is attached either way, and with a null onWatchAd a tap only dismisses the sheet.
        if (onWatchAd != null) {
            binding.buttonWatchAd.isVisible = true
        }

        val sheetDialog = BottomSheetDialog(activity)
        sheetDialog.setContentView(binding.root)
        sheetDialog.setMaxWidth(sheetDialog.context.resources)

        sheetDialog.setOnShowListener {
            binding.buttonUpgrade.setOnClickListener {
                sheetDialog.dismiss()
                onSubscribe()
            }
            binding.buttonWatchAd.setOnClickListener {
                sheetDialog.dismiss()
                onWatchAd?.invoke()
            }
        }
        sheetDialog.show()
    }

    /**
     * Maps the ordinal to a string resource, then resolves it with activity.getString through let.
     * Ordinals outside 1 to 5 throw before any string is read.
     */
    fun getPlanName(status: UserStatus): String = when (status.ordinal) {
        1 -> R.string.paywall_plan_demo
        2 -> R.string.paywall_plan_free
        3 -> R.string.subscription_pro_lite_title
        4 -> R.string.subscription_pro_title
        5 -> R.string.subscription_ultra_title
        else -> error("Not a user status: ${status}")
    }.let(activity::getString)

    /**
     * Accepts the same ordinals as getPlanName. Ordinals 1 and 2 share its strings, while 3 to 5
     * use the badge strings.
     */
    fun getBadgeLabel(plan: UserStatus): String = when (plan.ordinal) {
        1 -> R.string.paywall_plan_demo
        2 -> R.string.paywall_plan_free
        3 -> R.string.badge_pro_lite
        4 -> R.string.badge_pro
        5 -> R.string.badge_ultra
        else -> error("Not a user status: ${plan}")
    }.let(activity::getString)

    /**
     * Used when a paywall is skipped. After 250 ms on the main looper it clears the four host
     * callbacks and leaves onWatchAdCallback in place.
     */
    fun dismissDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({
            sheetHost = null
            snackbarHost = null
            rewardHandler = null
            onDismissCallback = null
        }, 250L)
    }

    /**
     * Receives the Boolean from either launcher. After 250 ms, a true result first invokes
     * onWatchAdCallback and then the same runnable clears the four host callbacks; a false result
     * only clears them. A completed sign-in therefore reaches the watch-ad callback about a
     * quarter second later.
     */
    fun handleDelayedResult(result: Boolean) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (result) onWatchAdCallback?.invoke()
            sheetHost = null
            snackbarHost = null
            rewardHandler = null
            onDismissCallback = null
        }, 250L)
    }

    /**
     * validationTitle is the current status: it picks the current badge and, through toPlan, the
     * plan named in the subtitle. nextPlan only styles the next card. The next chip group is
     * filled with every Timeframe, so all of its chips look available.
     */
    fun showTimeframeSheet(
        validationTitle: UserStatus,
        nextPlan: UserStatus,
        chartTimeframesState: ChartTimeframes
    ) {
        val sheetBinding = TimeframeListBinding
            .inflate(activity.layoutInflater)

        sheetBinding.title.text = activity.getString(
            R.string.paywall_title, activity.getString(R.string.many_timeframes)
        )

        sheetBinding.subtitle.text = activity.getString(
            R.string.paywall_message_timeframes_paid,
            getPlanName(UserStatus.toPlan(validationTitle))
        )

        if (validationTitle.isPaidStatus()) {
            sheetBinding.labelCurrent.isGone = true
            sheetBinding.iconCurrent.isVisible = true
            sheetBinding.iconCurrent.setImageResource(getBadgeDrawable(validationTitle))
        } else {
            sheetBinding.labelCurrent.isVisible = true
            sheetBinding.labelCurrent.text = getBadgeLabel(validationTitle)
            sheetBinding.iconCurrent.isGone = true
        }

        sheetBinding.featureNameCurrent.text = activity.getString(
            R.string.timeframes
        )

        sheetBinding.chipGroupCurrent.populateTimeframeChips(
            timeframes = chartTimeframesState.currentTimeframes
        )

        sheetBinding.labelNext.setImageResource(getBadgeDrawable(nextPlan))
        sheetBinding.containerNext.setBackgroundResource(getFillColor(nextPlan))
        sheetBinding.cardNext.setStrokeColor(
            activity.getColorStateList(getBorderColor(nextPlan))
            )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sheetBinding.cardNext.outlineSpotShadowColor =
                ContextCompat.getColor(activity, getTextColor(nextPlan))
        }

        sheetBinding.featureNameNext.text = activity.getString(
            R.string.timeframes
        )

        sheetBinding.chipGroupNext.populateTimeframeChips(
            timeframes = Timeframe.entries.toSet()
        )

        val sheetDialog = BottomSheetDialog(activity)

        sheetDialog.setContentView(sheetBinding.root)
        sheetDialog.setMaxWidth(sheetDialog.context.resources)

        sheetDialog.setOnShowListener {
            sheetBinding.buttonUpgrade.setOnClickListener {
                sheetDialog.dismiss()
                subscribeLauncher.launch(UserStatus.Pro)
            }
        }

        sheetDialog.show()
    }

    /**
     * Appends one chip per Timeframe entry, in declaration order, whatever the set holds;
     * membership only picks the colours, so both groups always show the same chips. It never
     * removes existing children, so calling it twice on one layout doubles the chips.
     */
    fun FlexboxLayout.populateTimeframeChips(timeframes: Set<Timeframe>) {
        Timeframe.entries.forEachIndexed { index, timeFrame ->
            val chipBinding =
                ChipItemBinding.inflate(activity.layoutInflater, this, false)

            // Timeframes in the set get brand_gray_7 with text_unselected; the others get
            // brand_gray_11 with text_disabled.
            if (timeframes.contains(timeFrame)) {
                chipBinding.chip.chipBackgroundColor =
                    activity.getColorStateList(R.color.brand_gray_7)
                chipBinding.chip.setTextColor(
                    ContextCompat.getColor(activity, R.color.text_unselected)
                )
            } else {
                chipBinding.chip.chipBackgroundColor =
                    activity.getColorStateList(R.color.brand_gray_11)
                chipBinding.chip.setTextColor(
                    ContextCompat.getColor(activity, R.color.text_disabled)
                )
            }
            chipBinding.chip.text = activity.getString(timeFrame.stringResId)

            // The chip is added before its params are edited. The cast below assumes the chip is
            // the child placed directly in this FlexboxLayout.
            addView(chipBinding.root)

            val layoutParams =
                chipBinding.chip.layoutParams as FlexboxLayout.LayoutParams
            // Four chips per row
            val wrapBefore = index % 4 == 0

            // Indexes 0, 4, 8 and so on start a new row, so ten entries give rows of 4, 4 and 2.
            // Assigning layoutParams back makes the chip request a layout with the changed flag.
            layoutParams.isWrapBefore = wrapBefore
            chipBinding.chip.layoutParams = layoutParams
        }
    }

    /**
     * The plain sign-in comparison has no plan badges or card styling, and its only action closes
     * the sheet and launches signInLauncher. Counts arrive as text, so callers can put a dash or
     * display text in a count slot.
     */
    fun showSimpleSheet(
        title: String, subtitle: String,
        currentFeatureCount: String, currentFeatureName: String,
        nextFeatureCount: String, nextFeatureName: String,
    ) {
        val binding =
            LayoutPaywallFreeBinding.inflate(activity.layoutInflater)

        binding.title.text = title
        binding.subtitle.text = subtitle

        binding.amountCurrent.text = currentFeatureCount
        binding.featureNameCurrent.text = currentFeatureName

        binding.amountNext.text = nextFeatureCount
        binding.featureNameNext.text = nextFeatureName

        val sheetDialog = BottomSheetDialog(activity)
        sheetDialog.setContentView(binding.root)
        sheetDialog.setMaxWidth(sheetDialog.context.resources)

        sheetDialog.setOnShowListener {
            binding.buttonUpgrade.setOnClickListener {
                sheetDialog.dismiss()
                signInLauncher.launch(Unit)
            }
        }
        sheetDialog.show()
    }
}
