package com.zalveria.android.feature.discover.coin.details.presentation

import com.google.firebase.auth.FirebaseAuth
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubCoinServer
import com.zalveria.stub.StubServer
import com.zalveria.test.startApp
import com.zalveria.test.startForApp
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.android.controller.ActivityController

/** The set-up of the coin details tests: the socket, sign-in and coin stand-ins and the app's Koin; [screen] is closed after. */
abstract class CoinDetailsStandIns {
    private val server = StubServer()
    private val authServer = StubAuthServer()
    private val coinServer = StubCoinServer()
    protected var screen: ActivityController<CoinDetailsActivity>? = null

    @Before
    fun startStandIns() {
        server.startForApp()
        authServer.start(0)
        coinServer.start(0)
        System.setProperty("zalveria.coins.url", "http://127.0.0.1:${coinServer.port}/")
        startApp()
    }

    @After
    fun stopStandIns() {
        screen?.pause()?.stop()?.destroy()
        stopKoin()
        FirebaseAuth.getInstance().signOut()
        server.stop()
        authServer.stop()
        coinServer.stop()
        System.clearProperty("zalveria.socket.url")
        System.clearProperty("zalveria.coins.url")
    }
}
