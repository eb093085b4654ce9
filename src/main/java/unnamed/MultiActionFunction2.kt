/*
 * A single function object that runs one of many unrelated one-argument actions, picked by `kind`,
 * and casts `target` and `input` to the types that branch expects. `kind` is fixed at
 * construction, so each instance always runs the same branch, and a target or input of the wrong
 * type throws ClassCastException when it is invoked. Branches range from immutable model copies
 * and view updates to building reactive request chains. Some branches return a value and others
 * return Unit. Any kind outside 0 to 28 falls through to the drawer branch.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Network
import androidx.arch.core.util.Function
import androidx.compose.foundation.contextmenu.ContextMenuGesturesKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.DrawerKt
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride
import androidx.compose.material3.SingleRowTopAppBarOverrideScope
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.data.Group
import androidx.compose.ui.unit.Density
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.paging.DataSource
import androidx.room.CoroutinesRoom
import androidx.sqlite.SQLiteConnection
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.valtatix.android.Core
import com.valtatix.android.CoreProtocol
import com.zalveria.android.R
import com.zalveria.android.data.repository.userdata.settings.PersistentSettingsDataStorage
import com.zalveria.android.feature.discover.core.data.DiscoverFilterDto
import com.zalveria.android.feature.discover.core.data.DiscoverFilterValuesDto
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.wallet.delete.presentation.DeleteWalletFragment
import com.zalveria.android.feature.wallet.deposit.presentation.DepositFundsFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.SettingsData
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.network.websocket.polling.event.CredentialsMetaRequest
import com.zalveria.android.network.websocket.polling.event.CredentialsMetaResponse
import com.zalveria.android.ui.connect.ConnectActivity
import com.zalveria.android.ui.preference.DatePickerPreference
import com.zalveria.android.util.Optional
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.extensions.hourOfDay
import com.zalveria.android.util.extensions.longToast
import com.zalveria.android.util.extensions.minute
import com.zalveria.android.util.extensions.retryOnceIf
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.Callable
import okhttp3.internal.cache.DiskLruCache
import org.koin.core.module.Module

internal class MultiActionFunction2(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        // Marks both the search load and the favourites load as succeeded, and copies the
        // end-of-list flag and the rankings from the OnLoaded event onto the list model.
        0 -> with(target as OnLoaded) {
            (input as CoinListModel).copy(
                searchState = Success(Unit),
                favouriteState = Success(Unit),
                isEndOfList = endOfList,
                rankings = rankings
            )
        }
        // Switches the list to the selected group's id and puts the search state back to Loading,
        // leaving every other field of the model as it was.
        1 -> (input as CoinListModel).copy(
            listType = (target as GroupSelection).groupId,
            searchState = Loading()
        )
        // Unwraps the Optional. A non-null query is pushed to searchQueryRelay as a FilterState,
        // and a null query pushes nothing. Either way the branch returns Unit.
        2 -> with(target as CoinListViewModel) {
            ((input as Optional<*>).toNullable() as String?)
                ?.let { searchQueryRelay.accept(FilterState(it)) }
            Unit
        }
        // Looks up the range stored for this filter key. A missing key and a key mapped to null
        // both raise IllegalStateException, with the filter named in the message.
        3 -> (input as Map<*, *>)[target as DiscoverFilter] as ClosedRange2<*>?
            ?: error("Filter $target not found")
        // Only checks the types of the adapter, the intent and the adapter's receiver, then throws
        // IllegalStateException, so this branch never returns a result.
        4 -> {
            val adapter = target as CallbackAdapter3
            input as Intent
            adapter.receiver as LauncherStub
            throw IllegalStateException("Launcher has not been initialized")
        }
        5 -> ComposeViewAdapter.b(target as ComposeViewAdapter, input as Group)
        // Connecting passes true and no error to updateConnectionState, an error state passes
        // false with its error, and Connected finishes the activity. Any other state does nothing,
        // and the branch always returns Unit.
        6 -> with(target as ConnectActivity) {
            val state = input as SocketConnectionState
            when (state) {
                is ConnectingState -> updateConnectionState(true, null)
                is ErrorState -> updateConnectionState(false, state.error)
                is Connected -> finish()
            }
            Unit
        }
        // Returns a Boolean that is true only when the network's toString output equals the input
        // string exactly.
        7 -> (target as Network).toString() == (input as String)
        8 -> ContextMenuGesturesKt.a(target as ContextMenuState, input as Offset)
        9 -> CoreProtocol.b(target as Core.Model.AppMetaData, input as Module)
        10 -> CoroutinesRoom.Companion.a(target as Callable<*>, input as SQLiteConnection)
        // The user value is only type-checked, and the request does not depend on it. The branch
        // sends a credentials meta request through the websocket request service, narrows the
        // reply to CredentialsMetaResponse, and wraps it in a mapped single.
        11 -> {
            val repository = target as AlertWebSocketRepository as AlertWebSocketRepositoryImpl
            input as UserModel
            val response = repository.wsRequestService.send(CredentialsMetaRequest())
                .cast(CredentialsMetaResponse::class.java)
            MappedSingle(response, RxFunctionAdapter(SwitchFunction(22), 16), 1)
        }
        12 -> DataSource.a(target as Function<*, *>, input as List<*>)
        13 -> DatePickerKt.v(target as Pair<*, *>, input as SemanticsPropertyReceiver)
        // Copies only the hour and minute from the picked calendar, so the preference keeps its
        // own date. The change listener receives the new millisecond value before notifyChanged
        // runs.
        14 -> with(target as DatePickerPreference) {
            (input as Calendar).let { selectedDateTimeCalendar ->
                calendar.hourOfDay = selectedDateTimeCalendar.hourOfDay
                calendar.minute = selectedDateTimeCalendar.minute
                callChangeListener(calendar.timeInMillis)
                notifyChanged()
            }
        }
        // Builds a Failure that carries both the thrown error and the current chart state.
        15 -> Failure(input as Throwable, target as ChartDataState)
        // Returns a copy of the settings with only the sort order replaced.
        16 -> (input as SettingsData).copy(sortOrder = target as SortOrder)
        17 -> with(target as SettingsRepository) {
            val storage = settingsStorage
            // Loading and Failure re-emit the locally persisted settings wrapped in the same
            // state, and Failure keeps its throwable. Success compares session ids. Any other
            // resource type yields an empty completable.
            when (val resource = input as Resource<*>) {
                is Loading<*> -> {
                    val settingsData =
                        ((storage as Lazy<*>).value as SettingsDataStorage as PersistentSettingsDataStorage).settingsData
                    at6.t(Loading(settingsData))
                }
                is Failure<*> -> {
                    val throwable = resource.throwable
                    val settingsData =
                        ((storage as Lazy<*>).value as SettingsDataStorage as PersistentSettingsDataStorage).settingsData
                    at6.t(Failure(throwable, settingsData))
                }
                is Success<*> -> {
                    val userSessionId = (resource.data as UserModel).sessionId
                    val settingsData =
                        ((storage as Lazy<*>).value as SettingsDataStorage as PersistentSettingsDataStorage).settingsData
                    // A matching session reuses the persisted settings without a network request.
                    // A null settingsData makes the right side null, so it matches only when the
                    // session id is also null. For example, ids "a" and "a" emit Success at once,
                    // while "a" against "b" fetches fresh settings.
                    if (userSessionId == settingsData?.userSessionId) {
                        at6.t(Success(settingsData))
                    } else {
                        val repository = (alertRepository as Lazy<*>).value
                            as AlertWebSocketRepository as AlertWebSocketRepositoryImpl
                        // The fetch is flat-mapped through a repository lambda and retried once
                        // when the shared retry condition holds. Errors that still come through
                        // are logged by the shared error logger.
                        val request = repository.settingsRequests().fetch()
                        val retried = RxOutlines.flatMapChecked(
                            request,
                            FlatMapAdapter(RepositoryLambda(repository, 9), 0),
                            "flatMap(...)"
                        ).retryOnceIf(SharedLambdas.retryCondition)
                        val logged = RxOutlines.doOnErrorChecked(
                            retried,
                            RxOutlines.errorConsumerFor(SharedLambdas.errorLogger, retried),
                            "doOnError(...)"
                        )
                        // Stores the loaded settings for this session before mapping the result
                        val stored = SideEffectSingle(
                            logged,
                            ConsumerAdapter(CapturingLambda(16, this, userSessionId), 22),
                            2
                        )
                        // The stored result is mapped, and on error the chain resumes using the
                        // cached settingsData. The single is then turned into an observable and
                        // given a Loading value that carries the same cached settings.
                        val mapped = MappedSingle(stored, FunctionAdapter(IndexedLambda(9), 20), 1)
                        ErrorResumingSingle(mapped, FunctionAdapter(settingsData, 21), null)
                            .toObservable()
                            .B(Loading(settingsData))
                    }
                }
                else -> EmptyCompletable.INSTANCE
            }
        }
        // Returns a copy of the settings with only the instrument search sort replaced.
        18 -> (input as SettingsData).copy(instrumentSearchSort = target as InstrumentSearchSort)
        19 -> DefaultSingleRowTopAppBarOverride.b(target as SingleRowTopAppBarOverrideScope, input as Float)
        20 -> DefaultTwoRowsTopAppBarOverride.a(target as TwoRowsTopAppBarOverrideScope, input as Float)
        // Pairs the successful user's session id with the input string, with the session id as the
        // first element.
        21 -> ((target as Success<*>).data as UserModel).sessionId to (input as String)
        // Loading shows progress and disables both buttons. Success hides progress, shows a long
        // toast, sets RESULT_OK and finishes the host activity. Any other resource hides progress
        // and re-enables both buttons.
        22 -> (target as DeleteWalletFragment).run {
            when (input as Resource<*>) {
                is Loading<*> -> {
                    binding.progress.isVisible = true
                    binding.revealSeedphrase.isEnabled = false
                    binding.buttonDelete.isEnabled = false
                }
                is Success<*> -> {
                    // isInvisible keeps the view's layout space, unlike isVisible = false, so the
                    // layout does not shift when progress hides.
                    binding.progress.isInvisible = true
                    requireContext().longToast(R.string.wallet_deleted)
                    requireActivity().apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                else -> {
                    binding.progress.isInvisible = true
                    binding.revealSeedphrase.isEnabled = true
                    binding.buttonDelete.isEnabled = true
                }
            }
            Unit
        }
        // Stores and shows the wallet address, then renders it as a QR code into a bitmap, wraps
        // the bitmap in a drawable with 16dp rounded corners, and sets it on the image view.
        23 -> (target as DepositFundsFragment).run {
            (input as String).let { walletAddress ->
                this.walletAddress = walletAddress
                binding.publicKey.text = walletAddress
                val qrWriter = QRCodeWriter()
                @Suppress("MagicNumber")
                val size = 512
                val bitMatrix =
                    qrWriter.encode(walletAddress, BarcodeFormat.QR_CODE, size, size)
                val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
                for (x in 0 until size) {
                    for (y in 0 until size) {
                        // A set matrix cell becomes a black pixel and an unset cell a white one.
                        // RGB_565 stores no alpha, which a two-colour image does not need.
                        bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                    }
                }
                qrBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bmp)
                    .apply { cornerRadius = 16.0f.dpToPx(requireContext()) }
                binding.qr.setImageDrawable(qrBitmapDrawable)
            }
        }
        // A null wallet raises IllegalStateException. Otherwise the address is posted to the
        // LiveData, which postValue allows from any thread.
        24 -> (target as DepositFundsViewModel).run {
            val wallet = input as SolanaWallet?
                ?: error("Attempt to reveal wallet address for non existent local wallet")
            mutableData.postValue(wallet.address)
        }
        // Each (filter, value) pair becomes a DTO chosen by the value's type, and the whole list
        // is written as JSON under "coin_filters". apply() saves asynchronously.
        25 -> (target as DiscoveryStorage).run {
            with(preferences.edit()) {
                putString("coin_filters", jsonAdapter.toJson((input as List<Pair<DiscoverFilter, Filter>>).map {
                    val (filter, value) = it
                    DiscoverFilterDto(
                        filter,
                        when (value) {
                            is CurrencyRangeFilter -> DiscoverFilterValuesDto.CurrencyNumber(
                                value.currency.code,
                                value.above,
                                value.below
                            )

                            is PercentRangeFilter -> DiscoverFilterValuesDto.PercentNumber(
                                value.above,
                                value.below
                            )

                            is DecimalRangeFilter -> DiscoverFilterValuesDto.Number(
                                value.above,
                                value.below
                            )

                            is ListFilter -> DiscoverFilterValuesDto.List(value.values)
                            // NoFilter becomes an empty Flag value, so a filter with no value is
                            // still saved by name.
                            NoFilter -> DiscoverFilterValuesDto.Flag()
                        }
                    )
                })).apply()
            }
        }
        // Any IOException sets the journal-error flag; the exception itself is only type-checked.
        26 -> (target as DiskLruCache).run {
            input as IOException
            hasJournalErrors = true
        }
        // The input may be null, and the failure flag is set either way.
        27 -> (target as ErrorFlagHolder).run {
            input as IOException?
            hasFailed = true
        }
        28 -> DragGestureNode.a(target as DragGestureNode, input as PointerType)
        else -> DrawerKt.s(target as BottomDrawerState, input as Density)
    }
}
