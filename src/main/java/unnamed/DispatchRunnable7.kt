/*
 * Performs one small action on target, chosen by opcode. The actions include releasing a
 * semaphore, disposing or clearing subscriptions, handing work to an executor, subscribing to a
 * market data feed, saving data and scheduling a widget update. target is cast to the type its
 * opcode expects, so a mismatched pair throws ClassCastException when run.
 */
package unnamed

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zalveria.android.feature.widget.presentation.WidgetUpdateWorker
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.lifecycle.AppLockManager
import com.zalveria.android.util.log.Logger
import kotlin.text.Charsets

class DispatchRunnable7(val target: Any, val opcode: Int) : RunnableAction {
	override fun run() {
		// Runs one of several small actions on target, picked by opcode
		if (opcode == 0) {
			// The work goes to the repository's own executor instead of running on this thread.
			val repository = target as SubscriptionRepository
			repository.executor.execute(SwitchRunnable(repository, 2))
		} else if (opcode == 1) {
			target as AddAccountViewModel
		} else if (opcode == 2) {
			val loader = target as AdvertLoader
			// The counter is shared, and only the run that brings it to zero disposes the advert
			// and retry subscriptions.
			if (loader.attemptCount.decrementAndGet() == 0) {
				val advertDisposable = loader.advertDisposable
				if (advertDisposable != null) DisposeUtils.dispose(advertDisposable)
				val retryDisposable = loader.retryDisposable
				retryDisposable?.dispose()
			}
		} else if (opcode == 3) {
			AppLockManager.lockApp(target as AppLockManager)
		} else if (opcode == 4) {
			val manager = target as BalanceSubscriptionManager
			// Each release returns one permit; opcodes 18, 22, 24 and 25 do the same on their own
			// semaphores.
			manager.semaphore.release()
		} else if (opcode == 5) {
			val controller = target as GraphDataController
			// The chart view model comes from the controller's lazy holder, and the controller's
			// bar subscription data is passed along to its executor.
			val viewModel = controller.chartViewModel.value as ChartViewModel3
			val barSubData = controller.barSubData
			viewModel.executor.execute(SwitchRunnable3(19, viewModel, barSubData))
		} else if (opcode == 6) {
			val viewModel = target as ChartViewModel3
			viewModel.executor.execute(SwitchRunnable(viewModel, 17))
		} else if (opcode == 7) {
			val viewModel = target as ChartViewModel2
			viewModel.subscription?.let { DisposeUtils.dispose(it) }
		} else if (opcode == 8) {
			val request = target as BarsRequest2
			request.disposables.dispose()
			request.executor.shutdown()
		} else if (opcode == 9) {
			val mapper = target as SomeMapper
			val store = mapper.store.value as SomeStore
			val disposables = store.disposables
			// Clearing first drops earlier subscriptions, so repeated runs leave a single new
			// subscription to store.observe().
			disposables.clear()
			disposables.add(CoroutineBuilders.subscribeObservable(store.observe(), Logger::e, ErrorLogger(7)))
		} else if (opcode == 10) {
			DisposeUtils.dispose(target as Disposable)
		} else if (opcode == 11) {
			val appState = target as AppState
			(appState.localePreferences.value as LocalePreferences).refresh()
		} else if (opcode == 12) {
			val eventBus = target as EventBus2
			(eventBus.cachedSettings.value as CachedSettings).reload()
		} else if (opcode == 13) {
			val interactor = target as WatchlistInteractor
			interactor.updater.update()
		} else if (opcode == 14) {
			val source = target as SomeSource
			val tradesSource = source.tradesSource.value as TradesSubscriptionSource
			val instrumentId = source.instrumentId
			tradesSource.subscribe(listOf(TradesSubscription(instrumentId.exchange, instrumentId.symbol)))
		} else if (opcode == 15) {
			val authService = target as AuthService
			authService.authClient.signOut()
		} else if (opcode == 16) {
			val syncer = target as TopicsSyncer
			val policy = syncer.topicPolicy as TopicPolicy
			val topics = policy.fetchTopics()
			val requestFactory = TopicRequestFactory(policy, 2)
			val mapper = ErrorMapper6(requestFactory, 7)
			val single = DoOnErrorSingle(topics, mapper, 2)
			val completable = ErrorResult(single, 6)
			// The chain built from the fetched topics is subscribed on IoScheduler.scheduler, with
			// Logger::e passed in.
			val subscribed = completable.subscribeOn(IoScheduler.scheduler)
			CoroutineBuilders.subscribeCompletable(subscribed, Logger::e, null, 2)
		} else if (opcode == 17) {
			val provider = target as NotificationTopicsProvider
			provider.refreshSubject.onNext(Unit)
		} else if (opcode == 18) {
			val manager = target as OrderSubscriptionManager
			manager.semaphore.release()
		} else if (opcode == 19) {
			val socket = target as SomeSocket
			val orderbookSource = socket.orderbookSource
			val instrumentId = socket.instrumentId
			val source = orderbookSource as OrderbookSubscriptionSource
			source.subscribe(listOf(OrderbookSubData(instrumentId.exchange, instrumentId.symbol)))
		} else if (opcode == 20) {
			PermissionHelperImpl.clearNotificationPermissionListener(target as PermissionHelperImpl)
		} else if (opcode == 21) {
			val consumer = target as ResultConsumer
			consumer.relay.accept(Unit)
		} else if (opcode == 22) {
			val controller = target as PositionSubscriptionController
			controller.semaphore.release()
		} else if (opcode == 23) {
			val manager = target as WatchlistSyncManager
			// The map stays locked while every task is flagged cancelled and then removed. Tasks
			// still running keep their flag after losing their entry.
			synchronized(manager.activeTasks) {
				for (task in manager.activeTasks.values) {
					task.cancelled.set(true)
				}
				manager.activeTasks.clear()
			}
		} else if (opcode == 24) {
			val holder = target as TradeSubscriptionHolder
			holder.semaphore.release()
		} else if (opcode == 25) {
			val manager = target as SubscriptionManager
			manager.semaphore.release()
		} else if (opcode == 26) {
			val viewModel = target as SeedphraseViewModel
			val repository = viewModel.seedphraseRepository
			val seedphrase = viewModel.seedphrase
			val storage = repository.walletSecureStorage
			// The words are joined with single spaces under the SeedPhrase key; apply() updates
			// memory at once and writes to disk in the background.
			val value = seedphrase.joinToString(" ")
			val editor = storage.getPreferences().edit()
			editor.putString("SeedPhrase", value)
			editor.apply()
		} else if (opcode == 27) {
			val viewModel = target as WalletRedirectViewModel
			val repository = viewModel.walletLocalRepository
			val defaultPrice = PriceValue.DEFAULT
			val wallet = repository.loadSolanaWallet()
			if (wallet != null) {
				val handler = viewModel.analytics()
				// Analytics receives the wallet address as UTF-8 bytes, and only when a wallet was
				// loaded.
				val bytes = (wallet.address).toByteArray(Charsets.UTF_8)
				handler.onMoonpayPaymentInitiated(bytes)
			}
		} else if (opcode == 28) {
			val scheduler = target as WidgetUpdateWorkerScheduler
			val settings = scheduler.settingsProvider.getSettings()
			val constraints = Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build()
			// The update runs once after the configured interval and only on a connected network.
			// The linear backoff step is a tenth of that interval: 30 minutes gives 1,800,000 / 10
			// = 180,000 ms.
			val request = OneTimeWorkRequest.Builder(WidgetUpdateWorker::class.java)
				.setInitialDelay(settings.updateIntervalMinutes, java.util.concurrent.TimeUnit.MINUTES)
				.setConstraints(constraints)
				.setBackoffCriteria(
					BackoffPolicy.LINEAR,
					java.util.concurrent.TimeUnit.MINUTES.toMillis(settings.updateIntervalMinutes) / 10,
					java.util.concurrent.TimeUnit.MILLISECONDS
				)
				.build()
			// REPLACE under a fixed unique name cancels any pending request of that name, so at
			// most one is queued.
			WorkManager.getInstance(scheduler.context)
				.enqueueUniqueWork(
					"zalveria_widget_update",
					androidx.work.ExistingWorkPolicy.REPLACE,
					request,
				)
		} else {
			// Any other opcode: schedule the widget update from the worker
			val worker = target as WidgetUpdateWorker
			val stable = WidgetUpdateWorker.stable
			val scheduler = worker.koinLazy.value as WidgetUpdateWorkerScheduler
			scheduler.scheduleUpdate().subscribe()
		}
	}
}
