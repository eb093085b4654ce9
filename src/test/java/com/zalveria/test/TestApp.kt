package com.zalveria.test

import android.app.Activity
import android.app.AppComponentFactory
import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ViewAnimator
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.onesignal.OneSignal
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.account.details.presentation.AccountDetailsActivity
import com.zalveria.android.feature.account.list.domain.model.AccountListItem
import com.zalveria.android.feature.user.core.data.entity.AuthRequest
import com.zalveria.android.feature.user.core.domain.entity.Limits
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Success
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubBillingClient
import com.zalveria.stub.StubCoinServer
import com.zalveria.stub.StubFileServer
import com.zalveria.stub.StubServer
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins as Rx3Plugins
import io.reactivex.rxjava3.schedulers.Schedulers as Rx3Schedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.nio.file.Path
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowViewGroup
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import unnamed.AccountRepository
import unnamed.AppModules
import unnamed.BillingClientFactory
import unnamed.RequestService
import unnamed.TradingModules
import unnamed.UserManager

/*
 * The set-up the app's tests share: the socket stand-in the app connects to, an anonymous user
 * signed in at the sign-in stand-in, the app's Koin, and waiting on the main looper.
 */

/** Starts the socket stand-in on a free port and points the app's socket at it. */
fun StubServer.startForApp(): StubServer = apply {
    start(0)
    System.setProperty("zalveria.socket.url", "ws://127.0.0.1:$port/v2.0")
}

/** The result of this Task, waited for on this thread; fails after 20 seconds. */
fun <T> Task<T>.await(): T {
    val deadline = System.currentTimeMillis() + 20_000
    while (!isComplete) {
        if (System.currentTimeMillis() > deadline) throw AssertionError("no answer from $this")
        Thread.sleep(5)
    }
    return result
}

/** Starts the sign-in stand-in and signs an anonymous user in there. */
fun StubAuthServer.signInAnonymously(): FirebaseAuth {
    start(0)
    val auth = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", port) }
    auth.signInAnonymously().await()
    return auth
}

/** Starts the app's Koin (AppModules.all, then [extra]); analytics answers nothing, its SDKs don't start under Robolectric. */
fun startApp(vararg extra: Module): Koin {
    val analytics = Proxy.newProxyInstance(AnalyticsHandler::class.java.classLoader, arrayOf(AnalyticsHandler::class.java)) { _, _, _ -> null }
    return startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(AppModules.all + extra + module { single { analytics as AnalyticsHandler } })
    }.koin
}

/** Stops Koin, then the stand-ins, and forgets the socket's address. */
fun stopApp(server: StubServer, authServer: StubAuthServer? = null) {
    stopKoin()
    server.stop()
    authServer?.stop()
    System.clearProperty("zalveria.socket.url")
}

/** Runs the main looper until [done], for at most [seconds]; whether it came. */
fun awaitMain(seconds: Int = 10, done: () -> Boolean): Boolean {
    repeat(seconds * 20) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(50)
    }
    return false
}

/** Runs the main looper, its clock stopped, until [test]; fails naming [what] after 20 seconds. */
fun waitIdle(what: String, test: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!test()) {
        if (System.currentTimeMillis() > deadline) throw AssertionError("no $what")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Runs the main looper, its clock going on, until [test]; fails naming [what] after 20 seconds. */
fun waitFor(what: String, test: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!test()) {
        if (System.currentTimeMillis() > deadline) throw AssertionError("no $what")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/**
 * The set-up of the sign-in and account tests: the socket and sign-in stand-ins, no one signed in,
 * and the app's Koin (then [extraModules]); a test class extends it and uses [userManager], [user]
 * and [idleUntil].
 */
abstract class SignedOutApp {
    protected val authServer = StubAuthServer()
    protected val server = StubServer()
    protected lateinit var auth: FirebaseAuth
    protected lateinit var koin: Koin
    protected lateinit var userManager: UserManager

    /** Modules started after the app's (a test's stand-ins for what doesn't run here). */
    protected open val extraModules: Array<Module> = emptyArray()

    @Before
    fun startSignedOut() {
        authServer.start(0)
        System.setProperty("zalveria.auth.url", "http://127.0.0.1:${authServer.port}")
        server.startForApp()
        auth = FirebaseAuth.getInstance().apply {
            useEmulator("127.0.0.1", authServer.port)
            signOut()
        }
        koin = startApp(*extraModules)
        userManager = koin.get()
    }

    @After
    fun stopSignedOut() {
        stopKoin()
        auth.signOut()
        server.stop()
        authServer.stop()
        System.clearProperty("zalveria.socket.url")
        System.clearProperty("zalveria.auth.url")
    }

    /** The user as the UserManager last gave it. */
    protected fun user(): UserModel? = (userManager.userSubject.value as? Success)?.data

    /** What a timed-out [idleUntil] says. */
    protected open fun timedOut(): String = "timed out; user ${userManager.userSubject.value}"

    /** Runs the main looper, its clock going on, until [done]; fails after 20 seconds. */
    protected fun idleUntil(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError(timedOut())
    }
}

/** An activity that only holds a fragment container, for the tests that show a fragment alone; themed as the main screen that holds the tabs. */
open class FragmentHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppThemeDark_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container)
    }
}

/**
 * The set-up of the trading tests: the socket stand-in, an anonymous user signed in at the sign-in
 * stand-in, and the app's Koin; [tokenAndAccount] makes an exchange account.
 */
abstract class SignedInApp {
    protected val server = StubServer()
    protected val authServer = StubAuthServer()
    protected lateinit var koin: Koin

    /** Modules started after the app's. */
    protected open val extraModules: Array<Module> = emptyArray()

    @Before
    fun startSignedIn() {
        server.startForApp()
        authServer.signInAnonymously()
        koin = startApp(*extraModules)
    }

    @After
    fun stopSignedIn() {
        stopApp(server, authServer)
        FirebaseAuth.getInstance().signOut()
    }

    /** [single]'s answer, the main looper (its clock going on) running meanwhile. */
    @JvmName("awaitAnswer") // beside a test's own Single<T>.await()
    protected fun <T : Any> await(single: Single<T>): T {
        val future = single.timeout(20, TimeUnit.SECONDS).toFuture()
        waitFor("an answer") { future.isDone }
        return future.get()
    }

    /** The user's token, its connection authenticated (the server pushes account changes to it), and a new BINANCE account. */
    protected fun tokenAndAccount(): Pair<String, AccountListItem> {
        val token = await(koin.get<Single<String>>(TradingModules.validToken))
        await(Single.fromPublisher(koin.get<RequestService>().send(AuthRequest(token, null)).toFlowable()))
        return token to await(koin.get<AccountRepository>()
            .createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456", "secret" to "s-654321")))
    }
}

/** Forgets what the application's own start made: its Koin and WorkManager, one of each per JVM here, so that the next test's application starts its own. */
fun forgetStartedApp() {
    stopKoin()
    listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }
}

/** Has Robolectric bind a service to the one that the manifest declares (Firebase's sessions service), as a device does; by default it binds a service to nothing. Before the app starts. */
fun bindRealServices() {
    System.setProperty("robolectric.bindRealServices", "true")
}

/**
 * The host's part of the start, which a device does for the app: creates the manifest's content providers (Facebook's
 * init provider; Robolectric creates none), and hands the app's BillingClientFactory the store stand-in with its
 * catalogue in place of the Play service; the clients it made.
 */
fun startHostParts(): List<StubBillingClient> {
    val app = RuntimeEnvironment.getApplication()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        .forEach { Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority) }
    val clients = mutableListOf<StubBillingClient>()
    loadKoinModules(module {
        single<BillingClientFactory> {
            object : BillingClientFactory(app) {
                override fun create(listener: PurchasesUpdatedListener): BillingClient =
                    StubBillingClient(listener, Path.of("stubs", "billing-products.json")).also { clients += it }
            }
        }
    })
    return clients
}

/** Records each exception that no thread catches (and still hands it on); the list of them. */
fun recordUncaught(): List<Throwable> {
    val uncaught = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
    val next = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { thread, e ->
        uncaught += e
        System.err.println("uncaught in ${thread.name}: ${e.stackTraceToString()}")
        next?.uncaughtException(thread, e)
    }
    return uncaught
}

/**
 * The set-up of the tests that run the application's own start (`application = LachesisAndroidApplication::class`):
 * the socket and sign-in stand-ins, started before the application reads their addresses, for the whole class;
 * before each test the host's part ([startHostParts]); after each test [forgetStartedApp] and a sign-out.
 */
abstract class StartedApp {
    companion object {
        lateinit var server: StubServer
            private set
        lateinit var authServer: StubAuthServer
            private set

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer().startForApp()
            authServer = StubAuthServer().apply { start(0) }
            bindRealServices()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            authServer.stop()
            System.clearProperty("zalveria.socket.url")
            System.clearProperty("robolectric.bindRealServices")
        }
    }

    /** The billing stand-ins that the app's BillingClientFactory made. */
    protected lateinit var billingClients: List<StubBillingClient>

    @Before
    fun startHost() {
        billingClients = startHostParts()
    }

    @After
    fun forgetApp() {
        forgetStartedApp()
        FirebaseAuth.getInstance().signOut()
    }

    /** Runs the main looper until [done]; fails naming [what] after 20 seconds. */
    protected fun await(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what")
    }

    /** The answer of this Single; the main looper runs meanwhile. */
    protected fun <T : Any> Single<T>.get(): T = toFuture().let { f -> await("an answer") { f.isDone }; f.get() }

    /** Signs in anonymously and authenticates the app's connection with the user's token: the token. */
    protected fun signInWithNoAccount(): String {
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        val koin = GlobalContext.get()
        val token = koin.get<Single<String>>(TradingModules.validToken).get()
        Single.fromPublisher(koin.get<RequestService>().send(AuthRequest(token, null)).toFlowable()).get()
        return token
    }

    /** Adds a BINANCE account for the signed-in user: the account. */
    protected fun addAccount(): AccountListItem =
        GlobalContext.get().get<AccountRepository>().createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-1", "secret" to "s-1")).get()

    /** [signInWithNoAccount], then [addAccount]: the token and the account. */
    protected fun signInWithAccount(): Pair<String, AccountListItem> = signInWithNoAccount() to addAccount()

    /** The main screen switched to its accounts tab as a tap does, and the tab's view. */
    protected fun accountsTab(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_item_accounts
        shadowOf(Looper.getMainLooper()).idle()
        val nav = main.supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment
        return main to nav.bottomNavHostFragment.childFragmentManager.findFragmentByTag(R.id.navigation_item_accounts.toString())!!.requireView()
    }

    /** The account details screen that a tap on the first row of the main screen's accounts tab opens. */
    protected fun accountDetailsFromTheAccountsTab(): AccountDetailsActivity {
        val (main, tab) = accountsTab()
        val accounts = tab.findViewById<RecyclerView>(R.id.recycler_view)!!
        fun card() = accounts.apply { measure(0, 0); layout(0, 0, 1080, 2400) }.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.card_view)
        await("the account's row") { card() != null }
        card()!!.performClick()
        return Robolectric.buildActivity(AccountDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }
}

/**
 * The set-up of the screen tests on the socket and sign-in stand-ins, no one signed in yet, and the app's
 * Koin (then [extraModules]); the test's [screen] is closed after it (its subscriptions end with its view models).
 */
abstract class ScreenOnStandIns<A : Activity> {
    protected val server = StubServer()
    protected val authServer = StubAuthServer()
    protected var screen: ActivityController<A>? = null
    protected lateinit var koin: Koin

    /** Modules started after the app's (a test's stand-ins for what doesn't run here). */
    protected open val extraModules: Array<Module> = emptyArray()

    @Before
    fun startStandIns() {
        server.startForApp()
        authServer.start(0)
        FirebaseAuth.getInstance().useEmulator("127.0.0.1", authServer.port)
        koin = startApp(*extraModules)
    }

    @After
    fun stopStandIns() {
        screen?.pause()?.stop()?.destroy()
        stopKoin()
        FirebaseAuth.getInstance().signOut()
        server.stop()
        authServer.stop()
        System.clearProperty("zalveria.socket.url")
    }

    /** Signs an anonymous user in at the sign-in stand-in and makes it a BINANCE account, its connection authenticated; the account's id. */
    protected fun signInWithAccount(): UUID {
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        val koin = GlobalContext.get()
        val token = koin.get<Single<String>>(TradingModules.validToken).await()
        Single.fromPublisher(koin.get<RequestService>().send(AuthRequest(token, null)).toFlowable()).await()
        return koin.get<AccountRepository>()
            .createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456", "secret" to "s-654321")).await().xid
    }

    /** The answer of this Single, subscribed to here; the main looper runs meanwhile. */
    protected fun <T> Single<T>.await(): T {
        var result: T? = null
        subscribe({ result = it }, { throw AssertionError(it) })
        assertTrue("no answer", awaitMain(20) { result != null })
        return result!!
    }
}

/** Has the app's UserManager hold the signed-in user as an anonymous one with the free limits: 2 watchlists of 10 tickers. */
fun Koin.setAnonymousUser() {
    get<UserManager>().userSubject.onNext(Success(UserModel(
        UUID.randomUUID(), FirebaseAuth.getInstance().currentUser!!.uid, isAnonymous = true, email = null, displayName = null, photoUrl = null,
        providers = emptyList(), limits = Limits(watchlists = 2, tickers = 10),
    )))
}

/**
 * The host's part that a device's package manager does: an app whose manifest names no process runs in the one named
 * after its package (ApplicationInfo.processName). Robolectric fills that in on a copy only once the manifest's
 * application holds meta-data (Facebook's ids), while it names the running process after the package, so WorkManager
 * takes the app for a secondary process and runs no work. Set as the application is made (robolectric.properties).
 */
@Implements(AppComponentFactory::class)
class DeviceProcessName {
    @RealObject
    private lateinit var factory: AppComponentFactory

    @Implementation
    fun instantiateApplication(loader: ClassLoader, className: String): Application {
        val bound = ReflectionHelpers.getField<Any>(RuntimeEnvironment.getActivityThread(), "mBoundApplication")
        ReflectionHelpers.getField<ApplicationInfo>(bound, "appInfo").apply { processName = processName ?: packageName }
        return reflector(Factory::class.java, factory).instantiateApplication(loader, className)
    }

    @ForType(AppComponentFactory::class)
    interface Factory {
        @Direct
        fun instantiateApplication(loader: ClassLoader, className: String): Application
    }
}

/**
 * A device's ViewAnimator (TextSwitcher, ViewFlipper): Robolectric's own shadow keeps a displayed child of its own
 * while ViewSwitcher.getNextView reads the view's, so TextSwitcher.setText always fills the second view and, after
 * every other call, shows the empty first one. Without methods of its own, the view's code runs (robolectric.properties).
 */
@Implements(ViewAnimator::class)
class DeviceViewAnimator : ShadowViewGroup()

/**
 * OneSignal's start runs its operation loop, location and coroutine threads for good and sends the
 * user to its server: not under a test (`shadows = [QuietOneSignal::class], instrumentedPackages = ["com.onesignal"]`).
 * The other SDKs run as they are (see the core report).
 */
@Implements(OneSignal::class)
class QuietOneSignal {
    companion object {
        @JvmStatic @Implementation
        fun initWithContext(context: Context, appId: String) {}
    }
}

/**
 * The set-up of the coin list tests: the coin stand-in, io work run at once on the calling thread,
 * and the app's Koin.
 */
abstract class CoinStandIn {
    protected val server = StubCoinServer()

    @Before
    fun startCoins() {
        server.start(0)
        System.setProperty("zalveria.coins.url", "http://127.0.0.1:${server.port}/")
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        startApp()
    }

    @After
    fun stopCoins() {
        stopKoin()
        RxJavaPlugins.reset()
        server.stop()
        System.clearProperty("zalveria.coins.url")
    }
}

/** The set-up of the screen tests on the socket stand-in alone and the app's Koin; the test's [screen] is closed after it. */
abstract class ScreenOnServer<A : Activity> {
    protected val server = StubServer()
    protected var screen: ActivityController<A>? = null

    @Before
    fun startServer() {
        server.startForApp()
        startApp()
    }

    @After
    fun stopServer() {
        screen?.pause()?.stop()?.destroy()
        stopApp(server)
    }
}

/** The set-up of the tests on the app's Koin alone (then [extraModules]), no stand-in. */
abstract class KoinApp {
    /** Modules started after the app's. */
    protected open val extraModules: Array<Module> = emptyArray()

    @Before
    fun startKoinApp() {
        startApp(*extraModules)
    }

    @After
    fun stopKoinApp() {
        stopKoin()
    }
}

/** The set-up of the news tests: the feeds of stubs/news on a local file server, io work (RxJava 3's) run at once, and the app's Koin. */
abstract class NewsStandIn {
    private val server = StubFileServer(Path.of("stubs", "news")).apply { start(0) }

    @Before
    fun startNews() {
        System.setProperty("zalveria.news.url", "http://127.0.0.1:${server.port}")
        Rx3Plugins.setIoSchedulerHandler { Rx3Schedulers.trampoline() }
        LachesisAndroidApplication.appContext = RuntimeEnvironment.getApplication()
        startApp()
    }

    @After
    fun stopNews() {
        stopKoin()
        Rx3Plugins.reset()
        server.stop()
        System.clearProperty("zalveria.news.url")
    }
}

/** The set-up of the tests that start their own Koin on the socket stand-in: the stand-in, and after the test [stopApp]. */
abstract class ServerStandIn {
    protected val server = StubServer()

    @Before
    fun startServer() {
        server.startForApp()
    }

    @After
    fun stopServer() {
        stopApp(server)
    }
}
