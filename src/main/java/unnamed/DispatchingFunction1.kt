/*
 * Routes one argument to one of many small behaviours chosen by the integer tag fixed at
 * construction, with the two captured values as context. Each branch casts the captured values and
 * usually the argument to the types it needs, so a tag paired with values of other types fails
 * with a ClassCastException when invoked. Some branches turn database cursor rows into objects
 * through converters and a row mapper. Others react to sign-in and sign-up results, search input,
 * chart colors and timeframe lists, detach observers, or hand all three values to library
 * functions. The instance holds only three read-only values, so calls may come in any order.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.view.View
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.TextFieldPressGestureFilterKt
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.material.SwipeableState
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.TooltipScopeImpl
import androidx.compose.material3.internal.TextFieldImplKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao_Impl
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import com.valtatix.android.internal.common.model.TransportType
import com.zalveria.android.R
import com.zalveria.android.feature.account.core.presentation.TargetAssetSelectFragment
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.ui.signin.ReauthFragment
import com.zalveria.android.ui.signin.SignInActivity
import com.zalveria.android.ui.signin.SignInFragment
import com.zalveria.android.ui.signin.SignUpFragment
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.extensions.setErrorText
import kotlinx.coroutines.CoroutineScope

/**
 * Single-argument function whose behaviour is selected by [tag], using the two captured values.
 */
public class DispatchingFunction1(public val tag: Int, public val first: Any?, public val second: Any?) : Function1<Any?, Any?> {
  /**
   * Returns whatever the chosen branch yields: a LiveData, a mapped row, a library call's result,
   * or Unit for branches that only cause side effects. Tags 0 to 28 have their own branches, and
   * any other tag, negative ones included, falls to the final branch.
   */
  public override operator fun invoke(argument: Any?): Any? {
    return when(tag) {
      0 -> {
        val viewModel: ChartSettingsViewModel = this.first as ChartSettingsViewModel
        val sort: InstrumentSearchSort? = this.second as InstrumentSearchSort?
        val query: String? = argument as String?
        // Page instruments matching the query; an empty or missing query clears the results.
        val pagedList: LiveData<*>
        // Null and "" both go to the else branch, while a query such as "btc" builds a paged
        // source. The sort is force-unwrapped here, so a non-empty query with a null sort throws.
        if (query != null && query.isNotEmpty()) {
          // Load matching instruments
          val dataSourceFactory: InstrumentSearchDataSourceFactory =
              InstrumentSearchDataSourceFactory(viewModel.searchRepository, viewModel.searchTrigger,
              query, sort!!)
          // Build the list
          pagedList = LivePagedListBuilder(dataSourceFactory, 40).
              setBoundaryCallback(InstrumentSearchBoundaryCallback(query, viewModel)).build()
        } else {
          // Clear the results
          val emptyList = MutableLiveData<Any?>()
          pagedList = emptyList
          // postValue sets the value asynchronously on the main thread, so observers of the
          // returned LiveData get null as an explicit cleared result rather than a LiveData that
          // never emits.
          emptyList.postValue(null)
        }
        pagedList
      }
      // Tags 1 to 5 pass the captured values and the argument straight to library functions, each
      // cast to the type that function takes, and return its result unchanged.
      1 -> SelectionContainerKt.l(first as CoroutineScope, second as Clipboard, argument as
          AnnotatedString)
      2 -> SelectionManager.b(first as SelectionManager, second as Function1<Any?, Any>,
          argument as Selection)
      3 -> SelectionManagerKt.b(first as SelectionManager, second as ContextMenuState, argument as
          ContextMenuScope)
      4 -> SelectionManager_androidKt.h(first as SelectionManager, second as Context, argument as
          TextContextMenuBuilderScope)
      5 -> SerializableSaverKt.a(first as StateSerializer, second as SavedStateConfiguration,
          argument as Bundle)
      // Reads the 13 columns at indices 0 to 12 of the current row, in the select list's order.
      // Columns read with !! must not be SQL NULL or a NullPointerException is thrown, while
      // columns 4, 5, 7 and 10 to 12 may be null.
      6 -> {
        val mapper: TransactionRowMapper = this.first as TransactionRowMapper
        val transactionConverters: TransactionConverters = this.second as TransactionConverters
        val cursor: QueryCursor = argument as QueryCursor
        val statement: CursorValues = cursor as CursorValues
        val column0: Long = statement.getLong(0)!!
        val column1: String = statement.getString(1)!!
        val column2: Long = statement.getLong(2)!!
        val column3: String = statement.getString(3)!!
        val column4: String? = statement.getString(4)
        val column5: String? = statement.getString(5)
        val column6: String = statement.getString(6)!!
        val column7: String? = statement.getString(7)
        val column8: Boolean = statement.getBoolean(8)!!
        val column9: String = statement.getString(9)!!
        val column10: String? = statement.getString(10)
        val decodedColumn10: Map<*, *>?
        if (column10 != null) {
          decodedColumn10 = transactionConverters.converters.firstAdapter.decode(column10)
        } else {
          decodedColumn10 = null
        }
        val column11: String? = statement.getString(11)
        val decodedColumn11: TransportType?
        if (column11 != null) {
          decodedColumn11 = transactionConverters.converters.secondAdapter.decode(column11)
        } else {
          decodedColumn11 = null
        }
        val column12: String? = statement.getString(12)
        val decodedColumn12: Map<*, *>?
        if (column12 != null) {
          decodedColumn12 = transactionConverters.converters.thirdAdapter.decode(column12)
        } else {
          decodedColumn12 = null
        }
        // The mapper's return value is the branch result, so the mapper decides the row's object
        // type.
        mapper.invoke(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, decodedColumn10, decodedColumn11, decodedColumn12)
      }
      // Same column reads, null handling and decoding as tag 6, with its own mapper and
      // converters.
      7 -> {
        val mapper: TransactionRowMapper = this.first as TransactionRowMapper
        val transactionConverters: TransactionConverters = this.second as TransactionConverters
        val cursor: QueryCursor = argument as QueryCursor
        val statement: CursorValues = cursor as CursorValues
        val column0: Long = statement.getLong(0)!!
        val column1: String = statement.getString(1)!!
        val column2: Long = statement.getLong(2)!!
        val column3: String = statement.getString(3)!!
        val column4: String? = statement.getString(4)
        val column5: String? = statement.getString(5)
        val column6: String = statement.getString(6)!!
        val column7: String? = statement.getString(7)
        val column8: Boolean = statement.getBoolean(8)!!
        val column9: String = statement.getString(9)!!
        val column10: String? = statement.getString(10)
        val decodedColumn10: Map<*, *>?
        if (column10 != null) {
          decodedColumn10 = transactionConverters.converters.firstAdapter.decode(column10)
        } else {
          decodedColumn10 = null
        }
        val column11: String? = statement.getString(11)
        val decodedColumn11: TransportType?
        if (column11 != null) {
          decodedColumn11 = transactionConverters.converters.secondAdapter.decode(column11)
        } else {
          decodedColumn11 = null
        }
        val column12: String? = statement.getString(12)
        val decodedColumn12: Map<*, *>?
        if (column12 != null) {
          decodedColumn12 = transactionConverters.converters.thirdAdapter.decode(column12)
        } else {
          decodedColumn12 = null
        }
        mapper.invoke(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, decodedColumn10, decodedColumn11, decodedColumn12)
      }
      // Logs the failure before passing the same Throwable to the captured callback, so the log
      // entry comes first even if the callback throws.
      8 -> {
        val owner: SessionOwner = this.first as SessionOwner
        val onFailure: Function1<Throwable, Unit> = this.second as Function1<Throwable, Unit>
        val error: Throwable = argument as Throwable
        owner.logger.error("Sending session request error: $error")
        onFailure.invoke(error)
        Unit
      }
      // Applies the picked color to the shape editor and to both preview swatches, then flags the
      // panel as changed.
      9 -> {
        val controller: ShapeColorController = this.first as ShapeColorController
        val shapeBinding: ChartShapeBinding = this.second as ChartShapeBinding
        val color: Color = argument as Color
        controller.colorEditor.setEditedShapeColor(color)
        shapeBinding.shapeColorBefore.setColors(listOf(color))
        shapeBinding.shapeColorAfter.setColors(listOf(color))
        controller.panel.setChanged(true)
        Unit
      }
      10 -> {
        val fragment: SignInFragment = this.first as SignInFragment
        val view: View = this.second as View
        val effect: AuthEffect = argument as AuthEffect
        // Loading is cleared before the effect is examined, so it stops even for effect types that
        // no branch below matches, which fall through with no other action.
        fragment.setLoading(false)
        when {
          effect is AuthErrorEffect -> {
            // Show the sign-in error
            val exception: Throwable = effect.error
            when {
              // FirebaseAuthWeakPasswordException is a subclass of
              // FirebaseAuthInvalidCredentialsException, so it must be checked first or weak
              // passwords would show the invalid-password message.
              exception is FirebaseAuthWeakPasswordException -> {
                // Password is weak
                fragment.binding.layoutPassword.setError(fragment.resources.getQuantityString(
                    R.plurals.error_weak_password_length, 8))
              }
              exception is FirebaseAuthInvalidCredentialsException -> {
                // Incorrect password
                fragment.binding.layoutPassword.setError(fragment.getString(R.string.error_invalid_password))
              }
              exception is FirebaseAuthInvalidUserException -> {
                // User does not exist
                fragment.binding.layoutEmail.setError(fragment.getString(R.string.error_email_does_not_exist))
              }
              exception is FirebaseTooManyRequestsException -> {
                // Too many attempts
                val snackbar: Snackbar = view.errorSnack(R.string.error_too_many_login_attempts)
                // The fragment is given the snackbar before show() is called, then shows it.
                fragment.showSnackbar(snackbar)
                snackbar.show()
              }
              else -> {
                // Something else
                val message: String = fragment.getString(R.string.error_unknown, exception.message)
                // A duration of 0 is Snackbar.LENGTH_LONG.
                val snackbar: Snackbar = view.errorSnack(message, 0)
                fragment.showSnackbar(snackbar)
                snackbar.show()
              }
            }
          }
          effect is ReauthEffect -> {
            // Launch reauth
            var currentParent: Fragment? = fragment.parentFragment
            // Walks up the fragment tree until it finds a SignInHost or runs out of parents, so
            // the nearest host ancestor wins.
            while (currentParent != null && currentParent !is SignInHost) {
              currentParent = currentParent.parentFragment
            }
            // Falls back to the activity when no parent fragment is a host, and does nothing if
            // neither one is.
            val host: SignInHost? = currentParent as? SignInHost ?: fragment.activity as? SignInHost
            if (host != null) {
              val email: String = effect.email
              // The host found must be a SignInActivity, or this cast throws.
              val activity: SignInActivity = host as SignInActivity
              val transaction = activity.supportFragmentManager.beginTransaction()
              val reauthFragment = ReauthFragment().apply {
                arguments = Bundle().apply {
                  putString("email", email)
                }
              }
              // Adding to the back stack lets Back return from reauthentication to the sign-in
              // screen.
              transaction.replace(R.id.container, reauthFragment).addToBackStack(null).commit()
            }
          }
          effect is AuthCompletedEffect -> {
            // Finish with a successful result
            requireActivityAndFinish(fragment)
          }
        }
        Unit
      }
      // Builds a SentRequest from the holder's id, topic, method and params, with the Long
      // argument as its last value, and hands it to the callback.
      11 -> {
        val callback: (SentRequest) -> Unit = this.first as Function1<SentRequest, Unit>
        val request: ChartDataHolder = this.second as ChartDataHolder
        val it: Long = argument as Long
        callback.invoke(SentRequest(request.requestId, request.sessionTopic, request.method,
            request.params, it))
        Unit
      }
      // Same flow as tag 10 for sign-up, with no reauthentication case.
      12 -> {
        val fragment: SignUpFragment = this.first as SignUpFragment
        val view: View = this.second as View
        val effect: AuthEffect = argument as AuthEffect
        fragment.setLoading(false)
        when {
          effect is AuthErrorEffect -> {
            val exception: Throwable = effect.error
            when {
              // In sign-up an invalid-credentials error is shown against the email field, not the
              // password.
              exception is FirebaseAuthInvalidCredentialsException -> {
                // Invalid email
                fragment.binding.layoutEmail.setError(fragment.getString(R.string.invalid_email_address))
              }
              exception is FirebaseAuthUserCollisionException -> {
                // Email already in use
                fragment.binding.layoutEmail.setError(fragment.getString(R.string.error_email_in_use))
              }
              else -> {
                // Unmatched errors are logged with their exception before the generic snackbar is
                // shown.
                AppLogger.e(exception, "Unexpected error while sign up.")
                val snackbar: Snackbar = view.errorSnack(R.string.email_account_creation_error)
                fragment.showSnackbar(snackbar)
                snackbar.show()
              }
            }
          }
          effect is AuthCompletedEffect -> {
            requireActivityAndFinish(fragment)
          }
        }
        Unit
      }
      // Tags 13 to 17 forward to library functions like tags 1 to 5. Tag 16 passes the argument
      // uncast.
      13 -> `SnapshotStateList$Companion$CREATOR$1`.a(first as Parcel, second as ClassLoader, argument as Int?)
      14 -> TrackingIdentityKt.handleChange(first as TrackingIdentity, second as DispatchingFunction2,
          argument as ChangeEvent)
      15 -> SuspendAnimationKt.c(first as Function2<*, *, *>, second as
          TwoWayConverter<*, *>, argument as AnimationScope<*, *>)
      16 -> SwipeableState.Companion.b(first as AnimationSpec<*>, second as Function1<*, *>, argument)
      17 -> SystemIdInfoDao_Impl.e(first as SystemIdInfoDao_Impl, second as SystemIdInfo,
          argument as SQLiteConnection)
      // Runs only once the fragment's search binding is set. Otherwise it returns Unit without
      // searching.
      18 -> {
        val fragment: TargetAssetSelectFragment = this.first as TargetAssetSelectFragment
        val searchBinding: DialogBottomSheetListSearchBinding = this.second as
            DialogBottomSheetListSearchBinding
        val text: String = argument as String
        if (fragment.searchBinding == null) {
          Unit
        } else {
          // Search only once the binding is initialized.
          val viewModel: TargetAssetSelectViewModel = fragment.viewModel.value
          viewModel.searchSubject.onNext(text)
          // The clear button hides for blank text, so "" and "   " both hide it and "a" shows it.
          searchBinding.searchClear.visibility = if (text.isBlank()) View.GONE else
              View.VISIBLE
          Unit
        }
      }
      // Six columns are read. Only column 2 may be NULL, and columns 3 to 5 are decoded
      // unconditionally, so NULL in any of columns 1 and 3 to 5 throws at !!.
      19 -> {
        val mapper: OrderRowMapper = this.first as OrderRowMapper
        val orderConverters: OrderConverters = this.second as OrderConverters
        val cursor: QueryCursor = argument as QueryCursor
        val statement: CursorValues = cursor as CursorValues
        val column0: Long = statement.getLong(0)!!
        val column1: String = statement.getString(1)!!
        val column2: String? = statement.getString(2)
        val decodedColumn2: List<*>?
        if (column2 != null) {
          decodedColumn2 = orderConverters.converters.firstAdapter.decode(column2)
        } else {
          decodedColumn2 = null
        }
        val column3: String = statement.getString(3)!!
        val decodedColumn3 = orderConverters.converters.secondAdapter.decode(column3)
        val column4: String = statement.getString(4)!!
        val decodedColumn4 = orderConverters.converters.thirdAdapter.decode(column4)
        val column5: String = statement.getString(5)!!
        val decodedColumn5 = orderConverters.converters.fourthAdapter.decode(column5)
        mapper.invoke(column0, column1, decodedColumn2, decodedColumn3, decodedColumn4, decodedColumn5)
      }
      // Tags 20 to 25 also forward to library functions. Tag 23 passes the text layout, message
      // and argument to setErrorText.
      20 -> TextFieldImplKt.c(first as Outline, second as ColorProducer, argument as DrawScope)
      21 -> TextFieldImplKt.h(first as Shape, second as ColorProducer, argument as
          CacheDrawScope)
      22 -> TextFieldPressGestureFilterKt.a(first as MutableState<Function0<Unit>>,
          second as MutableInteractionSource, argument as DisposableEffectScope)
      23 -> setErrorText(first as TextInputLayout, second as String,
          argument as EventDispatcher)
      24 -> TextLinkScope.d(first as TextLinkScope, second as AnnotatedString.Range<*>, argument as
          GraphicsLayerScope)
      25 -> TimePickerKt.G(first as AnalogTimePickerState, second as TimePickerColors, argument as
          ContentDrawScope)
      26 -> {
        val timeframes: ArrayList<TimeframeItem> = this.first as ArrayList<TimeframeItem>
        val handler: SearchResultsHandler = this.second as SearchResultsHandler
        // Destructuring follows the component order of TimeframeSelection: recent set, favorite
        // set, selected timeframe, and the flag that disables favorites.
        val (recent, favorite, selected, favoritesDisabled) = argument as TimeframeSelection
        // Pre-sized to the input so each item yields one copy in the same order, leaving the input
        // list unchanged.
        val result: MutableList<TimeframeItem> = ArrayList(timeframes.size)
        for (item: TimeframeItem in timeframes) {
          val timeframeSelected = item.timeframe == selected
          val isRecent = item.timeframe in recent
          // A recent timeframe is never also marked favorite. An item in both sets comes out
          // recent = true and favorite = false.
          val isFavorite = item.timeframe in favorite && !isRecent
          // With favorites disabled, an item that is neither recent nor selected is locked. For
          // example, a favorite-only item gives favorite = true and locked = true, while the
          // selected item stays unlocked.
          val isLocked = favoritesDisabled && !isRecent && !timeframeSelected
          result.add(item.copy(selected = timeframeSelected, recent = isRecent, favorite =
              isFavorite, locked = isLocked))
        }
        // The handler gets the whole rebuilt list once, after every item has been processed.
        handler.invoke(result)
        Unit
      }
      // Detaches an observer from the timeframe selections, built from the captured parent
      // function's invoke.
      27 -> {
        val dependencies: ScreenDependencies = this.first as ScreenDependencies
        val parent: DispatchingFunction1 = this.second as DispatchingFunction1
        dependencies.viewModel.timeframeSelections.removeObserver(parent::invoke)
        Unit
      }
      // Detaches the captured observer from the chart settings LiveData so it stops getting
      // settings updates.
      28 -> {
        val holder: ChartHolder = this.first as ChartHolder
        val observer: ChartObserverDispatcher = this.second as ChartObserverDispatcher
        holder.chartSettings.settingsLiveData.removeObserver(observer)
        Unit
      }
      else -> TooltipScopeImpl.a(first as Function2<*, *, *>, second as TooltipScopeImpl,
          argument as CacheDrawScope)
    }
  }

  // Ends the hosting activity with a successful result.
  private fun requireActivityAndFinish(fragment: Fragment) {
    // requireActivity throws IllegalStateException when the fragment is not attached, so this must
    // run while it is attached.
    val activity: Activity = fragment.requireActivity()
    // The result is set before finish() so the caller receives RESULT_OK.
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
  }
}
