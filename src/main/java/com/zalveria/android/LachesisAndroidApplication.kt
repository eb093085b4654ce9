package com.zalveria.android

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalveria.android.data.VersionStorageImpl
import com.zalveria.android.feature.notification.topic.data.NotificationTopicWorker
import com.zalveria.android.feature.onboarding.data.OnboardingStorage
import com.zalveria.android.util.LeakCanaryInitializer
import com.zalveria.android.util.lifecycle.AppLifecycleManager
import com.zalveria.android.util.log.ReleaseTree
import com.zalveria.android.widget.BigWidgetProvider
import com.zalveria.android.widget.WidgetProvider
import dev.skomlach.biometric.compat.BiometricPromptCompat
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins as RxJava3Plugins
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.get
import org.koin.core.context.startKoin
import timber.log.Timber
import unnamed.AppInitFunction
import unnamed.StartupTask
import unnamed.WidgetUpdateTask
import unnamed.VersionStorage

class LachesisAndroidApplication : MultiDexApplication(), Configuration.Provider {

    companion object {
        /**
         * The application [Context], set in [onCreate].
         */
        lateinit var appContext: Context
    }

    /**
     * WorkManager's default set-up, taken on first use where no startup provider made it (a host that
     * does not run the manifest's providers, as Robolectric).
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    fun initKoin() {
        startKoin { AppInitFunction(this@LachesisAndroidApplication, 0).invoke(this) }
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so code started below can read appContext without hitting an
        // uninitialized lateinit.
        appContext = applicationContext

        // Firebase is set up by its content provider where the host runs the manifest's providers;
        // a host that does not (Robolectric) gets it here. A second call keeps the first instance.
        FirebaseApp.initializeApp(this)
        //Log output is forwarded to Crashlytics
        Timber.plant(ReleaseTree(FirebaseCrashlytics.getInstance()))

        // Koin must start before any get() call below, or dependency lookups fail.
        initKoin()

        //Startup work is performed on the computation scheduler to avoid any blocking on the main thread
        Schedulers.computation().scheduleDirect(StartupTask(this, 0))

        //Handle lifecycle callbacks for the `AppLifecycleManager`
        val appLifecycleManager: AppLifecycleManager = get()
        // Registered here, so activities created before this point are not seen by the manager.
        registerActivityLifecycleCallbacks(appLifecycleManager)

        // Rx io and computation work runs on the executors behind the data and domain dispatchers.
        RxJavaPlugins.setInitIoSchedulerHandler { AppInitFunction(this, 1).invoke(it) as Scheduler }

        RxJavaPlugins.setInitComputationSchedulerHandler { AppInitFunction(this, 2).invoke(it) as Scheduler }

        // Errors that no subscriber can take are logged instead of crashing the app.
        RxJavaPlugins.setErrorHandler { Timber.e(it) }
        RxJava3Plugins.setErrorHandler { Timber.e(it) }


        Schedulers.computation().scheduleDirect(StartupTask(this, 1))
        Schedulers.computation().scheduleDirect(StartupTask(this, 2))

        //Update app widgets on startup
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)!!
        // Ids from both widget providers are merged so a single update pass covers every placed
        // widget.
        val widgetIds = appWidgetManager
                .getAppWidgetIds(ComponentName(this, BigWidgetProvider::class.java))
                .toList() +
                appWidgetManager
                        .getAppWidgetIds(ComponentName(this, WidgetProvider::class.java))
                        .toList()
        // With no widgets placed, the update task is never resolved and no work is scheduled.
        if (widgetIds.isNotEmpty()) {
            val widgetUpdateTask = get<WidgetUpdateTask>()
            val widgetUpdates = widgetUpdateTask.update(widgetIds)
            // Concatenation runs the widget update to completion before refresh starts; errors go
            // to the onError handler instead of crashing.
            Completable.concatArray(widgetUpdates, widgetUpdateTask.refresh())
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(onError = { Timber.e(it) })
        }
        Schedulers.computation().scheduleDirect(StartupTask(this, 3))

        BiometricPromptCompat.init()
        LeakCanaryInitializer.initialize(this)

        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val request = OneTimeWorkRequest.Builder(NotificationTopicWorker::class.java)
                .setConstraints(constraints)
                .build()

        // REPLACE cancels any queued copy from an earlier launch, so only one
        // NotificationTopicWorker is pending; it waits for a network connection.
        WorkManager.getInstance(this)
                .enqueueUniqueWork("NotificationTopicWorker", ExistingWorkPolicy.REPLACE, request)

        // mark the onboarding as finished when the stored app version differs
        val isVersionMismatch = (get<VersionStorage>() as VersionStorageImpl).isVersionMismatch
        // On a version mismatch the intro slides are treated as shown and onboarding is skipped.
        if (isVersionMismatch) {
            get<OnboardingStorage>().apply {
                areIntroSlidesShownPersistent = true
                markOnboardingFinished()
            }
        }
    }
}
