/*
 * Runs NotificationTopicWorker through a real WorkManager against the app's modules, an auth
 * server and a socket server. startApp points the socket URL and FirebaseAuth at those servers and
 * signs in when asked. runWork initializes WorkManager, enqueues the worker, publishes a user
 * value to release it, and polls its WorkInfo until the run ends or is re-enqueued after a retry.
 * With a signed-in user, the topics saved at the server must replace the notification channels.
 * Without one, the run retries and leaves the channels and stored topics untouched.
 */
package com.zalveria.android.feature.notification.topic.data

import android.app.NotificationManager
import android.os.Looper
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.model.Success
import com.zalveria.android.util.AppInstanceId
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import com.zalveria.test.await
import com.zalveria.test.stopApp
import io.reactivex.Single
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AlertModules
import unnamed.AppModules
import unnamed.AuthResultMapper
import unnamed.RequestService
import unnamed.UserAuthProvider
import unnamed.UserManager

/** The start's topics work: the server's topics become the app's notification channels. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationTopicWorkerTest {
    private val server = StubServer().apply { start(0) }
    private val authServer = StubAuthServer().apply { start(0) }

    @After
    fun tearDown() {
        stopApp(server, authServer)
        // WorkManager keeps its instance across tests: each test starts its own, as work-testing's helper does.
        WorkManagerImpl.setDelegate(null)
    }

    /** Waits for the single while the main looper runs the Firebase callbacks. */
    private fun <T : Any> Single<T>.await(): T {
        // The ten-second timeout turns a Single that never answers into an error instead of a hung
        // test.
        val observer = timeout(10, TimeUnit.SECONDS).test()
        // Nothing else drives the main looper in this test, so the loop idles it every 5 ms until
        // a value or an error arrives.
        while (observer.valueCount() == 0 && observer.errorCount() == 0) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
        observer.assertNoErrors()
        // Only the first value is returned; any later ones are ignored.
        return observer.values()[0]
    }

    private val context = RuntimeEnvironment.getApplication()

    /** Starts the app's modules; a signed-in user only when asked. */
    private fun startApp(signedIn: Boolean): Koin {
        // Set before Koin starts, so anything that reads it while the modules are built finds this
        // server's port.
        System.setProperty("zalveria.socket.url", "ws://127.0.0.1:${server.port}/v2.0")
        val auth = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
        // Signing in before Koin starts means the user already exists when the modules look it up.
        if (signedIn) auth.signInAnonymously().await()
        return startKoin {
            androidContext(context)
            modules(AppModules.all + AlertModules.notifications + module {
                // Built on the emulator-pointed instance from above, so id tokens come from the
                // test's auth server.
                single<UserAuthProvider> { AuthResultMapper(context, auth) }
                // The app's FirebaseAppInstanceId needs Firebase's component discovery, which no manifest here declares.
                single<AppInstanceId> { object : AppInstanceId { override fun getId() = Single.just("device-1") } }
            })
        }.koin
    }

    /** Runs the start's topics work once the user is loaded and waits for its first run to end. */
    private fun runWork(koin: Koin): WorkInfo? {
        // WorkManager.initialize may only run once per process instance, which is why tearDown
        // clears the delegate. The single-thread executor runs the worker off the test thread.
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        val request = OneTimeWorkRequest.Builder(NotificationTopicWorker::class.java).build()
        // Enqueued first; the user value that lets the work go on is published on the next line.
        WorkManager.getInstance(context).enqueue(request)
        // The work waits for the loaded user.
        koin.get<UserManager>().userSubject.onNext(Success(null))
        // The loop is capped at 15 seconds. On timeout the last info read, or null, is returned
        // and the assertions report the failure.
        val deadline = System.currentTimeMillis() + 15_000
        var info: WorkInfo? = null
        // Done when finished, or back to enqueued after a run that asked for a retry.
        while (info?.state?.isFinished != true && !(info?.state == WorkInfo.State.ENQUEUED && info.runAttemptCount > 0) &&
            System.currentTimeMillis() < deadline) {
            // Idles the main looper on each pass, since callbacks the worker waits on may be
            // posted there.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
            // get() blocks until WorkManager answers for this request id.
            info = WorkManager.getInstance(context).getWorkInfoById(request.id).get()
        }
        return info
    }

    @Test
    fun serverTopicsReplaceTheChannelsAndTheAlertTopicKeepsTheOldAlertChannelSettings() {
        val koin = startApp(signedIn = true)
        // The user's topics as the topic settings screen saved them.
        val token = (koin.get<UserAuthProvider>() as AuthResultMapper).fetchIdToken(false).await()
        // Three topics, one of them without an id. The storage check at the end expects only the
        // two with ids to remain.
        val saved = NotificationTopicsData(true, listOf(
            NotificationTopicDto("instrumentAlerts", "Price alerts", null, true),
            NotificationTopicDto("news", "News", "Market news", true),
            NotificationTopicDto(null, "No id", null, true),
        ))
        // Sent with the same device id the AppInstanceId binding returns, so the worker reads back
        // these topics for this device.
        Single.fromPublisher(koin.get<RequestService>().send(SetNotificationTopicsRequest(token, "device-1", saved)).toFlowable())
            .await()
        val channels = NotificationManagerCompat.from(context)
        // The old alert channel is at low importance with vibration. The instrumentAlerts channel
        // the work creates must end up with this low importance.
        channels.createNotificationChannel(NotificationChannelCompat.Builder("zalveria_alert_channel", NotificationManager.IMPORTANCE_LOW)
            .setName("Alerts").setVibrationEnabled(true).build())
        // No topic names this channel, and it is expected to be deleted.
        channels.createNotificationChannel(NotificationChannelCompat.Builder("stale", NotificationManager.IMPORTANCE_HIGH).setName("Stale").build())
        // No topic names this channel either, but it is expected to survive the replacement.
        channels.createNotificationChannel(NotificationChannelCompat.Builder("fc_support", NotificationManager.IMPORTANCE_HIGH).setName("Chat").build())

        val info = runWork(koin)

        assertEquals(WorkInfo.State.SUCCEEDED, info?.state)
        // Sorted because the order in which the manager lists channels is not part of the check.
        assertEquals(listOf("fc_support", "instrumentAlerts", "news"), channels.notificationChannelsCompat.map { it.id }.sorted())
        val alerts = channels.getNotificationChannelCompat("instrumentAlerts")!!
        assertEquals("Price alerts", alerts.name)
        // LOW is the old zalveria_alert_channel's importance carried over.
        assertEquals(NotificationManager.IMPORTANCE_LOW, alerts.importance)
        // The topic with a null id is left out of what is stored.
        assertEquals(listOf("instrumentAlerts", "news"), koin.get<NotificationTopicStorage>().topics!!.topics.map { it.id })
    }

    @Test
    fun withoutASignedInUserTheWorkIsRetriedAndTheChannelsStay() {
        val koin = startApp(signedIn = false)
        val channels = NotificationManagerCompat.from(context)
        channels.createNotificationChannel(NotificationChannelCompat.Builder("stale", NotificationManager.IMPORTANCE_HIGH).setName("Stale").build())

        val info = runWork(koin)

        // ENQUEUED with one attempt means the single run asked for a retry instead of failing or
        // succeeding.
        assertEquals(WorkInfo.State.ENQUEUED, info?.state)
        assertEquals(1, info?.runAttemptCount)
        // Unlike the first test, the channel no topic names is still there.
        assertEquals(listOf("stale"), channels.notificationChannelsCompat.map { it.id })
        // A run that retried stored no topics.
        assertEquals(null, koin.get<NotificationTopicStorage>().topics)
    }
}
