/*
 * Runs one of many small bodies, chosen by the integer kind, on a single argument. Each body casts
 * the captured value and the argument to the types it needs. Most bodies fall into a few groups:
 * reducers that return a changed copy of the order constructor model or a form field, UI handlers
 * that turn a Resource or form state into view and child-fragment changes, serialization
 * descriptor builders, and binders that write a key or id into a statement. Bodies share no state
 * beyond the captured object. If the kind does not match the objects passed in, the body fails at
 * its first cast with a ClassCastException.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.e
import androidx.compose.ui.platform.InspectorInfo
import androidx.paging.PagedList
import androidx.window.embedding.OverlayControllerImpl

import com.zalveria.android.R
import com.zalveria.android.feature.chart.settings.presentation.OrderStyleEditFragment
import com.zalveria.android.feature.chart.settings.presentation.OrderStyleUiModel
import com.zalveria.android.feature.chart.settings.presentation.PositionStyleEditFragment
import com.zalveria.android.feature.chart.settings.presentation.PositionStyleUiModel
import com.zalveria.android.feature.order.constructor.OrderFormContainerFragment
import com.zalveria.android.feature.order.constructor.demo.presentation.OrderFormDemoFragment
import com.zalveria.android.feature.order.constructor.demo.presentation.OrderFormPlaceholderFragment
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderResponse
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorV3Fragment
import com.zalveria.android.feature.position.share.data.model.PositionShareConfigDto
import com.zalveria.android.feature.reward.presentation.PromoEventFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.preferences.PreferencesFragment
import com.zalveria.android.ui.settings.pin.PinConfirmationActivity
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.extensions.percentChange
import com.zalveria.android.util.extensions.percentOf
import com.zalveria.android.util.extensions.stop
import com.zalveria.android.util.livedata.PublishLiveData

import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import kotlin.NoWhenBranchMatchedException

// Merged single-argument lambdas: [kind] selects the body, [captured] is the one captured value.
class DispatchLambda(
   val captured: Any?,
   val kind: Int,
) : Function1<Any?, Any?> {
   /**
    * Kinds 0 through 28 have their own branch, and every other value, including negatives, falls
    * to the last branch. The suppression covers casts to generic types such as
    * PublishLiveData<FormAvailability>. Their type arguments are not checked at runtime, so a
    * mismatch only shows up later, where an element is used.
    */
   @Suppress("UNCHECKED_CAST")
   override fun invoke(p1: Any?): Any? = when (kind) {
      // Wraps a place-order response in a Single that emits that same response, after first saving
      // any alert attached to it.
      0 -> {
         val interactor = captured as PlaceOrderInteractor
         val response = p1 as PlaceFormOrderResponse
         val data = response.data
         val alertDto = data?.alertResponse?.alert

         // The alert is saved under data.orderId, so both data and its alert must be present.
         // Otherwise EmptyCompletable.INSTANCE is used, so that both branches yield a Completable
         // that toSingleDefault can wrap.
         if (data != null && alertDto != null) {
            interactor.alertRepository.saveAlert(alertDto, data.orderId)
         } else {
            EmptyCompletable.INSTANCE
         }.toSingleDefault(response)
      }
      // This reducer rebuilds only the balances part, taking the account name and color from the
      // event. Every other model field is carried over by copy.
      1 -> {
         val event = captured as OnAccountChanged
         val m = p1 as OrderConstructorModel
         val a = m.balances.copy(
            accountName = event.name,
            accountColorHex = event.color,
         )
         m.copy(balances = a)
      }
      // Sets hasAccount from the event's enabled flag. The balances and the model are copied, not
      // mutated, so earlier model instances keep their old values.
      2 -> {
         val event = captured as EnabledResourceUpdate
         val model = p1 as OrderConstructorModel
         val bs = model.balances.copy(
            hasAccount = event.enabled,
         )
         model.copy(balances = bs)
      }
      // Stores the event's clicked flag on a fresh model copy. Kind 4 does the same for the second
      // dialog button.
      3 -> {
         val event = captured as LastDialogBtn3Clicked
         val m = p1 as OrderConstructorModel
         m.copy(isLastDialogBtn3clicked = event.clicked)
      }
      4 -> {
         val event = captured as LastDialogBtn2Clicked
         val m = p1 as OrderConstructorModel
         m.copy(isLastDialogBtn2clicked = event.clicked)
      }
      // Marks a field selected when its fieldId equals the captured field's id, and clears the
      // flag on every other field. If two fields share an id, both end up selected.
      5 -> {
         val selected = captured as FormField
         val hs = p1 as FormField
         hs.withSelected(hs.fieldId() == selected.fieldId())
      }
      // Recomputes the percent shown next to a decimal field before the field event is stored.
      6 -> {
         val orderConstructorModel = captured as OrderConstructorModel
         val fieldEvent = p1 as OrderFormDecimal
         val fieldKind = fieldEvent.kind
         val value = fieldEvent.value
         val precision = fieldEvent.precision

         // Price fields measure the entered value against the current asset price. Every other
         // kind measures it against the balance of the field's wallet and unit.
         if (fieldKind == FieldKind.Price) {
            val assetPrice = orderConstructorModel.prices.price
            // When the model has no price yet, the null passes through the safe calls and percent
            // becomes null instead of throwing.
            val assetScaled = assetPrice?.scaleByType(fieldKind, precision)
            val assetPercent = assetScaled?.percentChange(value)
            fieldEvent.copy(percent = assetPercent)
         } else {
            val walletId = fieldEvent.walletId
            // Without a wallet id there is nothing to measure against, so the event is returned
            // unchanged and keeps any percent it already had.
            if (walletId != null) {
               val percent = if (value != null) {
                  // The balance lookup has two levels: walletBalances[walletId] first, then the
                  // entry for fieldEvent.unit. A missing wallet or unit gives null, and that null
                  // is passed to percentOf as is.
                  val walletCurrencyBalance =
                     orderConstructorModel.balances.walletBalances[walletId]?.get(fieldEvent.unit)
                        ?.scaleByType(fieldEvent.kind, precision)
                  value.percentOf(walletCurrencyBalance, precision)
               } else {
                  null
               }
               fieldEvent.copy(percent = percent)
            } else {
               fieldEvent
            }
         }
      }
      // Forwards each availability value to observers through postValue, so it may be called from
      // a background thread.
      7 -> {
         val liveData = captured as PublishLiveData<FormAvailability>
         val formAvailability = p1 as FormAvailability
         liveData.postValue(formAvailability)
      }
      // Keeps the child fragment tagged order_form_tag in step with the access state. A child is
      // replaced only when the current one is not already of the target type, so a repeated state
      // neither rebuilds the form nor notifies the host again.
      8 -> {
         val fragment = captured as OrderFormContainerFragment
         val state = p1 as OrderFormAccess
         // An enabled form stops the loading shimmer and hides the progress toolbar before showing
         // the full constructor.
         if (state == OrderFormEnabled) {
            (fragment.binding as OrderFormContainerBinding).collapsedToolbarLayoutProgress.shimmer.stop()
            (fragment.binding as OrderFormContainerBinding).collapsedToolbarLayoutProgress.root.visibility = View.GONE
            val existingFragment =
               fragment.childFragmentManager.findFragmentByTag("order_form_tag")
            if (existingFragment !is OrderConstructorV3Fragment) {
               fragment.childFragmentManager.beginTransaction()
                  .replace(
                     R.id.fragment_container,
                     OrderConstructorV3Fragment.newInstance(
                        fragment.offerId,
                        fragment.instrumentId,
                        fragment.isBuy,
                        fragment.quantity,
                     ),
                     "order_form_tag",
                  ).commit()
               // The host may be any ancestor fragment, falling back to the activity
               var host = fragment.parentFragment
               // The walk ends at the first OrderFormHost or at the top of the chain. Because of
               // the safe calls, no host is notified when neither an ancestor nor the activity
               // implements the interface.
               while (host != null && host !is OrderFormHost) host = host.parentFragment
               ((host as? OrderFormHost)
                  ?: fragment.activity as? OrderFormHost)?.onOrderFormShown()
            }
         } else if (state == OrderFormDemo) {
            (fragment.binding as OrderFormContainerBinding).collapsedToolbarLayoutProgress.shimmer.stop()
            (fragment.binding as OrderFormContainerBinding).collapsedToolbarLayoutProgress.root.visibility = View.GONE
            val existingFragment =
               fragment.childFragmentManager.findFragmentByTag("order_form_tag")
            // The demo form receives only the instrument id and side; offerId and quantity are not
            // passed to it.
            if (existingFragment !is OrderFormDemoFragment) {
               fragment.childFragmentManager.beginTransaction()
                  .replace(
                     R.id.fragment_container,
                     OrderFormDemoFragment.newInstance(
                        fragment.instrumentId,
                        fragment.isBuy,
                     ),
                     "order_form_tag",
                  ).commit()
               var host = fragment.parentFragment
               while (host != null && host !is OrderFormHost) host = host.parentFragment
               ((host as? OrderFormHost)
                  ?: fragment.activity as? OrderFormHost)?.onOrderFormShown()
            }
         } else if (state is OrderFormPending) {
            val existingFragment =
               fragment.childFragmentManager.findFragmentByTag("order_form_tag")
         } else {
            (fragment.binding as OrderFormContainerBinding).collapsedToolbarLayoutProgress.shimmer.stop()
            (fragment.binding as OrderFormContainerBinding).collapsedToolbarLayoutProgress.root.visibility = View.GONE
            // Every state other than enabled, demo or pending shows the placeholder. The
            // placeholder receives the state itself, and the host is told through
            // onPlaceholderShown rather than onOrderFormShown.
            val existingFragment =
               fragment.childFragmentManager.findFragmentByTag("order_form_tag")
            if (existingFragment !is OrderFormPlaceholderFragment) {
               fragment.childFragmentManager.beginTransaction()
                  .replace(
                     R.id.fragment_container,
                     OrderFormPlaceholderFragment.newInstance(
                        fragment.instrumentId,
                        state,
                     ),
                     "order_form_tag",
                  ).commit()
               var host = fragment.parentFragment
               while (host != null && host !is OrderFormHost) host = host.parentFragment
               ((host as? OrderFormHost)
                  ?: fragment.activity as? OrderFormHost)?.onPlaceholderShown()
            }
         }
         Unit
      }
      // Binds a demo form model to the demo fragment's views. This runs again on each emission, so
      // every view is set from the current model.
      9 -> {
         val fragment = captured as OrderFormDemoFragment
         val form = p1 as OrderFormUiModel
         fragment.controller.setData(form.form)
         val binding = fragment.binding as OrderFormDemoBinding
         binding.orderProgress.visibility = View.GONE
         binding.exchange.text = form.exchangeName
         binding.title.text = form.symbolTitle
         binding.subtitle.text = form.symbolSubtitle
         // The subtitle row is hidden when the model has no subtitle, so no empty line is left
         // behind.
         binding.subtitle.visibility = if (form.symbolSubtitle != null) View.VISIBLE else View.GONE

         binding.icon.loadExchangeLogo(form.exchangeId)

         binding.collapsedToolbarLayout.shimmer.stop()
         binding.collapsedToolbarLayout.amount.text = form.amount
         binding.collapsedToolbarLayout.total.text = form.total
         binding.collapsedToolbarLayout.orderType.text = form.orderType

         // Each emission sets fresh click listeners, and each new listener replaces the previous
         // one on the same view.
         binding.collapsedToolbarLayout.buyCollapsed.setOnClickListener {
            fragment.scrollToForm(isBuy = true)
         }
         binding.collapsedToolbarLayout.sellCollapsed.setOnClickListener {
            fragment.scrollToForm(isBuy = false)
         }

         // Chooses the action text and buttons from the form state. Only SignInRequired shows the
         // alternative button; the other states hide it.
         when (form.state) {
            SignInRequired -> {
               binding.actionText.text =
                  fragment.getString(R.string.order_form_demo_sign_in)
               binding.actionButton.text = fragment.getString(R.string.get_started)
               binding.actionButton.setOnClickListener {
                  fragment.onGetStartedClick()
               }
               binding.actionButtonAlternative.text =
                  fragment.getString(R.string.sign_in_suggestion)
               binding.actionButtonAlternative.setOnClickListener {
                  fragment.onSignInClick()
               }
               binding.actionButtonAlternative.visibility = View.VISIBLE
            }
            TwoFactorRequired -> {
               binding.actionText.text =
                  fragment.getString(R.string.tfaRequiredMessageForAddAccount)
               binding.actionButton.text = fragment.getString(R.string.tfaSetup)
               binding.actionButton.setOnClickListener {
                  fragment.onTwoFactorSetupClick()
               }
               binding.actionButtonAlternative.visibility = View.GONE
            }
            is NoAccount -> {
               binding.actionText.text = fragment.getString(
                  R.string.no_account_for_exchange_2,
                  form.exchangeName,
               )
               binding.actionButton.text = fragment.getString(R.string.add_account)
               binding.actionButton.setOnClickListener {
                  fragment.onAddAccountClick(exchangeId = form.exchangeId)
               }
               binding.actionButtonAlternative.visibility = View.GONE
            }
            is MaxLimitReached2 -> {
               binding.actionText.text = fragment.getString(
                  R.string.no_account_for_exchange_2,
                  form.exchangeName,
               )
               binding.actionButton.text = fragment.getString(R.string.add_account)
               binding.actionButton.setOnClickListener {
                  fragment.onAddAccountClick(exchangeId = null)
               }
               binding.actionButtonAlternative.visibility = View.GONE
            }
            is AccountRequired -> {
               binding.actionText.text = fragment.getString(
                  R.string.no_account_for_exchange_2,
                  form.exchangeName,
               )
               binding.actionButton.text = fragment.getString(R.string.add_account)
               binding.actionButton.setOnClickListener {
                  fragment.onAddAccountClick(exchangeId = form.exchangeId)
               }
               binding.actionButtonAlternative.visibility = View.GONE
            }
            // FormReady leaves the action views exactly as an earlier state set them.
            FormReady -> Unit
            else -> throw NoWhenBranchMatchedException()
         }
         Unit
      }
      // On success the fragment takes the loaded order style model. On failure it logs the error,
      // shows a toast and closes the whole activity. Loading and other states are ignored.
      10 -> {
         val fragment = captured as OrderStyleEditFragment
         val resource = p1 as Resource<*>
         when (resource) {
            is Success -> {
               fragment.model = resource.data as OrderStyleUiModel
            }
            is Failure -> {
               AppLog.tree.e(
                  resource.throwable,
                  "An error occured during fetching order style",
               )
               Toast.makeText(
                  fragment.requireContext(),
                  R.string.something_went_wrong,
                  Toast.LENGTH_LONG,
               ).show()
               fragment.requireActivity().finish()
            }
            else -> Unit
         }
         Unit
      }
      // Kinds 11 through 15 only unpack the two values and pass them to a helper, returning
      // whatever that helper returns.
      11 -> FlowCollector3.collect(
         captured as FlowNode,
         p1 as FlowNode,
      )
      12 -> OverlayControllerImpl.b(captured as OverlayControllerImpl, p1 as List<Nothing>)
      13 -> e(captured as PaddingValues, p1 as InspectorInfo)
      14 -> PagedList.b(captured as PagedList.Callback, p1 as WeakReference<PagedList.Callback>)
      15 -> PermissionHelperImpl.notifyNotificationPermissionGranted(
         captured as PermissionHelperImpl,
         p1 as Boolean,
      )
      // Any new input hides the PIN error message.
      16 -> {
         val activity = captured as PinConfirmationActivity
         val text = p1 as String
         activity.binding.errorText.visibility = View.GONE
         Unit
      }
      // Builds a label for element i, for example "id: kotlin.Int" when names[0] is "id" and
      // element 0's descriptor has the serial name kotlin.Int. An index outside the descriptor's
      // elements throws.
      17 -> {
         val serialDescriptor = captured as PluginGeneratedSerialDescriptor
         val i = p1 as Int
         "${serialDescriptor.names[i]}: ${serialDescriptor.getElementDescriptor(i).serialName}"
      }
      // Describes a polymorphic value as two elements, a string type name followed by a contextual
      // value. For a base class Shape the value is named kotlinx.serialization.Polymorphic<Shape>.
      // If the base class has no simple name, the word null appears in the name.
      18 -> {
         val polymorphicSerializer = captured as PolymorphicSerializer<*>
         val qh = p1 as ClassSerialDescriptorBuilder
         qh.element("type", String.serializer().descriptor)
         qh.element(
            "value",
            buildSerialDescriptor(
               "kotlinx.serialization.Polymorphic<" + polymorphicSerializer.baseClass.simpleName + ">",
               ContextualSerialKind,
            ),
         )
         // Copies the serializer's annotations onto the descriptor being built.
         qh.annotations = polymorphicSerializer._annotations
         Unit
      }
      // Disabling the adapter flushes the queued items into the shown list. Enabling it leaves the
      // queue untouched.
      19 -> {
         val groupedAdapter = captured as GroupedAdapter<*, *>
         val isEnabled = p1 as Boolean
         // The queue is read before the flag changes. It is cleared only after addAll has copied
         // its elements into items, so the items move across once and are not added again on a
         // later disable.
         val old = groupedAdapter.pendingItems
         groupedAdapter.isEnabled = isEnabled
         if (!isEnabled && old.isNotEmpty()) {
            val list = groupedAdapter.items
            list.clear()
            list.addAll(old)
            groupedAdapter.notifyDataSetChanged()
            old.clear()
         }
         Unit
      }
      // Starts a 100 ms timer on the computation scheduler, and its completion runs
      // ShareImageCallback with kind 6.
      20 -> {
         val shareImageDecorator = captured as ShareImageViewHolder
         val it = p1 as Disposable2
         shareImageDecorator.bitmapRef =
            Completable.timer(100L, TimeUnit.MILLISECONDS, Schedulers.computation())
               .subscribeBy(onComplete = ShareImageCallback(shareImageDecorator, 6)) as AtomicReference<*>
         Unit
      }
      // Parses the JSON text into a DTO and maps it to a share config with positive, negative and
      // other values. If fromJson returns null, the whole branch returns null instead of a config.
      21 -> {
         val positionShareConfigProvider =
            captured as PositionShareConfigProvider
         (p1 as String)
            .let {
               positionShareConfigProvider.configAdapter.fromJson(it) as PositionShareConfigDto?
            }
            ?.let { dto ->
               PositionShareConfig(
                  positive = dto.positive,
                  negative = dto.negative,
                  other = dto.other,
               )
            }
      }
      // Mirrors kind 10 for the position style. A failure to load it also closes the activity.
      22 -> {
         val fragment = captured as PositionStyleEditFragment
         val resource = p1 as Resource<*>
         when (resource) {
            is Success -> {
               fragment.model = resource.data as PositionStyleUiModel
            }
            is Failure -> {
               AppLog.tree.e(
                  resource.throwable,
                  "An error occured during fetching position style",
               )
               Toast.makeText(
                  fragment.requireContext(),
                  R.string.something_went_wrong,
                  Toast.LENGTH_LONG,
               ).show()
               fragment.requireActivity().finish()
            }
            else -> Unit
         }
         Unit
      }
      // Replaces the preference list with the emitted items.
      23 -> {
         (captured as PreferencesFragment).items = p1 as List<Nothing>
         Unit
      }
      // Posts the auth effect for observers; this may be called from a background thread.
      24 -> (captured as AccountViewModel).effects.postValue(p1 as AuthEffect)
      // Turns each resource state into progress visibility and touch interception. Touches are
      // blocked only while loading, and every other state hides the progress and releases them.
      25 -> {
         val fragment = captured as PromoEventFragment
         val resource = p1 as Resource<*>
         val binding = fragment.binding as PromoEventBinding
         when (resource) {
            is Success -> {
               binding.progress.visibility = View.GONE
               binding.interceptContainer.isInterceptTouchEvents = false
               // A claimed reward is confirmed with a dialog. Its OK button has no listener, so it
               // only dismisses the dialog.
               AlertDialog.Builder(fragment.requireContext())
                  .setTitle(fragment.getString(R.string.reward_claimed))
                  .setMessage(fragment.getString(R.string.reward_claimed_description))
                  .setPositiveButton(R.string.ok, null)
                  .show()
            }
            is Failure -> {
               binding.progress.visibility = View.GONE
               binding.interceptContainer.isInterceptTouchEvents = false
               val throwable = resource.throwable
               val context: Context = fragment.requireContext()
               // Failures are shown through AlertResolver, using the throwable carried by the
               // resource.
               AlertResolver.showError(
                  context,
                  throwable,
               )
            }
            is Loading -> {
               binding.progress.visibility = View.VISIBLE
               binding.interceptContainer.isInterceptTouchEvents = true
            }
            None -> {
               binding.progress.visibility = View.GONE
               binding.interceptContainer.isInterceptTouchEvents = false
            }
            else -> throw NoWhenBranchMatchedException()
         }
         Unit
      }
      // Only a successful result updates the stored hash; other results leave it unchanged.
      26 -> {
         val combinedLiveDataViewModel = captured as CombinedLiveDataViewModel
         val result = p1 as Resource<*>
         (result.takeIfSuccess() as PromoEventsResponse?)?.let { data ->
            val repository = combinedLiveDataViewModel.repository as PromoEventRepositoryImpl
            // Stores the sum of the events' content hashes. For example, hashes 3 and 5 store 8,
            // and an empty event list stores 0.
            repository.storage.seenEventsHash =
               data.promoEvents.sumOf { it.contentHash() }
         }
         Unit
      }
      // Binds the query key as a string at index 0. Kind 28 does the same.
      27 -> {
         val str = captured as KeyQuery
         (p1 as StatementBinder).bindString(0, str.key)
         Unit
      }
      28 -> {
         val str = captured as KeyQuery
         (p1 as StatementBinder).bindString(0, str.key)
         Unit
      }
      else -> {
         // Any kind not matched above lands here and binds the session id as a long at index 0.
         val sessionId = captured as NamespaceQuery
         (p1 as StatementBinder).bindLong(0, sessionId.sessionId)
         Unit
      }
   }
}
