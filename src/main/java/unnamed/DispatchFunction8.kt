/*
 * Dispatches on caseId to one of many small, unrelated transforms, each of which casts its untyped
 * argument to the type it expects and returns an untyped result, so passing the wrong type to a
 * case throws ClassCastException. The cases wrap Resource values into alert events and reduce
 * position, order and ledger lists to unique instrument descriptions. Others validate an
 * add-account form as a Mobius update step, register Koin definitions on a Module, and build an
 * advert countdown stream. Cases 15 and 16 create new instances with caseId 14 and 12 as mapping
 * functions, so those numbers must stay paired.
 */
package unnamed

import android.content.Context
import androidx.navigation.ActivityNavigator
import androidx.sqlite.SQLiteConnection
import com.spotify.mobius.Next
import com.zalveria.android.feature.account.core.data.model.AccountPinEntity
import com.zalveria.android.feature.alert.advanced.data.AdvAlertIndicatorsStorage
import com.zalveria.android.feature.alert.advanced.domain.model.OnDeleteAlertResult
import com.zalveria.android.feature.alert.advanced.domain.model.OnInstrumentUpdate
import com.zalveria.android.feature.alert.advanced.domain.model.OnSetAlertResult
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentDescription
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.mapData
import com.zalveria.android.util.advertising.AdvertisingIdProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

/**
 * The instance holds nothing but caseId, so one instance can be reused across any number of calls.
 */
class DispatchFunction8(val caseId: Int) : (Any?) -> Any?	
{
	override fun invoke(o: Any?): Any?	
	{
		// Any caseId outside 0 to 28, negative ones included, falls to the else branch and is
		// treated as an alert delete result.
		when (caseId)
		{
			0 ->
			{
				val e = o as Throwable
				return Failure(e)
			}

			1 ->
			{
				val entries = o as List<AccountPinEntity>
				// Later entries overwrite earlier ones, so when two entries share an exchangeId
				// the last xid wins; an empty list gives an empty map.
				return buildMap {
					for (entry in entries) {
						put(entry.exchangeId, entry.xid)
					}
				}
			}

			2 ->
			{
				val context = o as Context
				return ActivityNavigator.c(context)
			}

			3 ->
			{
				// distinctBy keeps the first position per instrumentId, so with two positions on
				// one instrument, the first one's exchange and titles are used.
				val positions = o as List<Position>
				// Из позиций формируем только нужные нам инструменты
				return positions.distinctBy { it.instrumentId }
					.map { InstrumentDescription(it.instrumentId, it.exchangeName, it.symbolTitle, it.symbolSubtitle)}
			}

			4 ->
			{
				// Deduplication is keyed on instrument, and the first order seen for each
				// instrument supplies the description fields.
				val orders = o as List<OrderItem>
				// Из ордеров формируем только нужные нам инструменты
				return orders.distinctBy { it.instrument }
					.map { InstrumentDescription(it.instrument, it.exchangeName, it.symbolTitle, it.symbolSubtitle) }
			}

			5 -> { return OnHelpLoaded(o as String) }
			6 -> { return ToggleResult }
			7 ->
			{
				val namedItem = o as NamedItem
				return namedItem.items.map {
					// Every item becomes a non-secret field limited to 2048 characters, and
					// mandatory is the inverse of the item's optional flag.
					FormTextInputField(
						inputId = it.id,
						label = StringLabel(it.name),
						mandatory = !it.optional,
						maxLength = 2048,
						secret = false,
					)
				}
			}

			8 ->
			{
				// Duplicates by id are removed before the limit is applied; 150 entries with 120
				// distinct ids give the first 100 distinct ones in their original order.
				return (o as ArrayList<InstrumentDescription>).distinctBy { it.id }.take(100)
			}

			9 ->
			{
				val entries = o as List<LedgerEntry>
				// Из сделок формируем только нужные нам инструменты
				return entries.distinctBy { it.instrumentId }
					.map { InstrumentDescription(it.instrumentId, it.exchangeName, it.symbolTitle, it.symbolSubtitle)}
			}

			10 ->
			{
				val model = o as AddAccountModel
				// The model is marked as successfully added, and a LogAccountAdded effect carrying
				// its exchangeId is emitted in the same step.
				return Next.next(Success(model.copy(addingResult = Success(Unit))),
						setOf(LogAccountAdded((o).exchangeId)))	
			}

			11 ->
			{
				val model = o as AddAccountModel
				val accountName = model.accountNameField
				val fields = model.fields
				// Checks run in order and stop at the first failure: a null or blank name, then a
				// name already in existingNames, then any mandatory field with a null or blank
				// value (isBlank() != false also catches null).
				if (accountName.value?.isNotBlank() != true) {
					return Next.nextModel(Success(model.copy(
						accountNameField = accountName.copy(error = EmptyValueError)))
					)
				} else if (model.existingNames.contains(accountName.value)) {
					return Next.nextModel(Success(model.copy(
						accountNameField = accountName.copy(error = NameTakenError)))
					)
				} else if (fields.any { it.mandatory && it.value?.isBlank() != false }) {
					// Only failing mandatory fields get EmptyValueError; every other field is kept
					// unchanged, including any error it already had.
					val accountFields = fields.map {
						if (it.mandatory && it.value?.isBlank() != false)
							it.copy(error = EmptyValueError)
						else
							it
					}
					return Next.nextModel(Success(model.copy(
						fields = accountFields)))	
				} else {
					// All inputs are disabled and addingResult becomes Loading while the effect
					// runs; the !! on accountName.value relies on the first check having rejected
					// null.
					val newAccountNameField = accountName.copy(enabled = false)
					val newFields = fields.map { it.copy(enabled = false) }
					// params keeps only non-blank values keyed by inputId, so fields a="x" and b="
					// " give a map with just a to "x".
					return Next.next(
						Success(model.copy(
							accountNameField = newAccountNameField,
							fields = newFields,
							addingResult = Loading())),

						setOf(
							InstrumentInfo(
								exchangeId = model.exchangeId,
								title = accountName.value!!,
								color = model.colorField.color,
								params = fields.mapNotNull { field ->
									field.value?.takeIf(String::isNotBlank)?.let { field.inputId to it }
								}.toMap(),
								secondAccount = model.secondAccount,
							)
						)
					)
				}
			}

			12 -> { return AlertSaveResult.Edited }
			13 ->
			{
				val user = o as UserModel
				// True when limitsByPlan holds at least one entry.
				return !user.limitsByPlan.isEmpty()
			}

			14 -> { return AlertSaveResult.New }
			15 ->
			{
				val data = o as Resource<*>
				// Case 14 ignores its input and returns AlertSaveResult.New, so this marks the
				// saved alert as new.
				return OnSetAlertResult(data.mapData(DispatchFunction8(14)))
			}

			16 ->
			{
				val data = o as Resource<*>
				// Case 12 ignores its input and returns AlertSaveResult.Edited.
				return OnSetAlertResult(data.mapData(DispatchFunction8(12)))
			}

			17 ->
			{
				// Only a Success whose data is an InstrumentSnapshotModel gets through; any other
				// Resource subtype fails the cast.
				val snapshot = (o as Success<*>).data as InstrumentSnapshotModel
				return OnInstrumentUpdate(snapshot)
			}

			18 -> { return OnDeleteAlertResult(o as Resource<*>) }
			19 ->
			{
				val chartState = o as Resource<*>
				// Falls back to Timeframe.DEFAULT when the resource has no data, no active chart
				// or no settings.
				return (chartState.data as ChartState?)?.activeChart()?.settings?.timeframe ?: Timeframe.DEFAULT
			}

			20 ->
			{
				val module = o as Module
				// The three view models are factories that give a new instance per request, while
				// the indicators storage is one shared single.
				module.factory<AdvAlertViewModel>(definition = ModuleDefinitions(1) as Definition<AdvAlertViewModel>)
				module.factory<AdvAlertEditorViewModel>(definition = ModuleDefinitions(2) as Definition<AdvAlertEditorViewModel>)
				module.factory<AdvAlertSettingsViewModel>(definition = ModuleDefinitions(3) as Definition<AdvAlertSettingsViewModel>)
				module.single<AdvAlertIndicatorsStorage>(definition = ModuleDefinitions(4) as Definition<AdvAlertIndicatorsStorage>)
				return Unit
			}

			21 ->
			{
				val module = o as Module
				module.factory<AdvertisingIdProvider>(definition = ModuleDefinitions(6) as Definition<AdvertisingIdProvider>)
				module.single<AdvertProvider>(definition = ModuleDefinitions(7) as Definition<AdvertProvider>)
				module.single<AdServiceRegistry>(definition = ModuleDefinitions(8) as Definition<AdServiceRegistry>)
				// These three AdService singles differ only by their named qualifiers, so each
				// lookup must pass the matching name.
				module.single<AdService>(named("AdButlerService"), definition = ModuleDefinitions(9) as Definition<AdService>)
				module.single<AdService>(named("ApplovinService"), definition = ModuleDefinitions(10) as Definition<AdService>)
				module.single<AdService>(named("RemoteService"), definition = ModuleDefinitions(11) as Definition<AdService>)
				module.single<AdvertConfig>(definition = ModuleDefinitions(12) as Definition<AdvertConfig>)
				module.factory<AdvertIntroViewModel>(definition = ModuleDefinitions(13) as Definition<AdvertIntroViewModel>)
				return Unit
			}

			22 ->
			{
				val advData = o as AdvertModel
				// A ticking stream is built only while countdownDate lies in the future; a null or
				// past date gives a single emission.
				if (advData.countdownDate?.let { it > ZonedDateTime.now() } == true) {
					val durationUnit = advData.countdownDate?.let {
						// until with DAYS counts whole days, so a date 30 hours ahead ticks every
						// minute and one 23 hours ahead ticks every second.
						if (ZonedDateTime.now().until(it, ChronoUnit.DAYS) > 0) {
							TimeUnit.MINUTES
						} else {
							TimeUnit.SECONDS
						}
					}
			
					// The first tick comes at once, and each tick re-emits the same advData on the
					// computation scheduler; interval never completes, so the subscriber must
					// dispose it.
					return Observable.interval(0, 1, durationUnit, Schedulers.computation())
						.map { advData }
				} else {
					return Observable.just(advData)	// AdvertModel
				}
			}

			23 ->
			{
				// The error is logged and then swallowed by returning Unit.
				Logger.logger.i(o as Throwable, "An error occurred while advert loading")
				return Unit
			}

			24 ->
			{
				Logger.logger.i(o as Throwable, "An error occurred while sending ad action")
				return Unit
			}

			25 ->
			{
				val connection = o as SQLiteConnection
				// Deletes every row of the alerts table in one statement; use closes the statement
				// even if step throws.
				connection.prepare("DELETE FROM alerts").use { it.step() }
				return Unit
			}

			26 ->
			{
				val resource = o as Resource<*>
				// Cases 26 and 27 differ only in the AlertSaveResultMapper argument, 1 here and 0
				// in the next case.
				return OnAlertSaveResult(resource.mapData(AlertSaveResultMapper(1)))
			}

			27 ->
			{
				val resource = o as Resource<*>
				return OnAlertSaveResult(resource.mapData(AlertSaveResultMapper(0)))
			}

			28 ->
			{
				val snapshot = o as InstrumentSnapshotModel
				return OnInstrumentChanged(snapshot)
			}

			else ->
			{
				// The whole Resource, whatever its state, is wrapped unchanged in the delete
				// event.
				val deleteResult = o as Resource<*>
				return OnAlertDeleteResult(deleteResult)
			}
		}
	}
}
