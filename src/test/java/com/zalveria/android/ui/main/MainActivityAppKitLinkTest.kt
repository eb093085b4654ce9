/*
 * One test starts Koin with the app's modules itself and plants a Timber tree that keeps the first
 * line and the throwable of each error-level log. It then opens MainActivity with an appkit link
 * and expects exactly one such error, whose throwable's message ends with the link, and a
 * finishing screen. The tree is uprooted and Koin stopped after each test, since both are held for
 * the whole process.
 */
package com.zalveria.android.ui.main

import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber
import unnamed.AppModules

/** A zalveria://appkit link opens MainActivity, which hands it to the app's AppKitDeepLinkHandler. */
@RunWith(RobolectricTestRunner::class)
class MainActivityAppKitLinkTest {

    private val errors = mutableListOf<Pair<String?, Throwable?>>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Only the message's first line is kept, so a message with more lines after it still
            // equals its first line.
            if (priority == android.util.Log.ERROR) errors += message.lineSequence().first() to t
        }
    }

    @After
    fun tearDown() {
        Timber.uproot(tree)
        stopKoin()
    }

    @Test
    fun appKitLinkReachesTheHandler() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all)
        }
        // Planted after Koin starts, so only logs from the screen's start are recorded.
        Timber.plant(tree)
        val link = "zalveria://appkit/wc?requestId=1"
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()

        // no client is started, so the handler reports the link as AppKit's deep link error; the screen closes
        val (message, error) = errors.single()
        assertEquals("AppKit deep link error", message)
        assertTrue(error!!.message!!.endsWith(link))
        assertTrue(main.get().isFinishing)
    }
}
