package com.zalveria.android.feature.discover.coin.details.presentation

import com.zalveria.stub.StubCoinServer
import com.zalveria.test.ScreenOnStandIns
import org.junit.After
import org.junit.Before

/** The set-up of the coin details tests: [ScreenOnStandIns] and the coin stand-in (the coins API is made when asked for). */
abstract class CoinDetailsStandIns : ScreenOnStandIns<CoinDetailsActivity>() {
    private val coinServer = StubCoinServer()

    @Before
    fun startCoins() {
        coinServer.start(0)
        System.setProperty("zalveria.coins.url", "http://127.0.0.1:${coinServer.port}/")
    }

    @After
    fun stopCoins() {
        screen?.pause()?.stop()?.destroy()
        screen = null
        coinServer.stop()
        System.clearProperty("zalveria.coins.url")
    }
}
