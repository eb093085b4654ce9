package com.zalveria.android.feature.reward.presentation

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppModules
import unnamed.MultiTypeAdapter
import unnamed.PromoClaimStatus
import unnamed.PromoEventBinding2
import unnamed.PromoEventListBinding
import unnamed.PromoEventModel
import unnamed.RewardItemBinding

/** The rewards screens: the user's promo events from the server, opening one and claiming its reward. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PromoEventActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer().apply { start(0) }
    private val authServer = StubAuthServer().apply { start(0) }

    @After
    fun tearDown() { stopKoin(); server.stop(); authServer.stop(); System.clearProperty("zalveria.socket.url") }

    private fun awaitMain(done: () -> Boolean): Boolean {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }

    @Test
    fun listShowsTheUsersEventsAndClaimingOneMarksItsRewardClaimed() {
        System.setProperty("zalveria.socket.url", "ws://127.0.0.1:${server.port}/v2.0")
        val auth = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
        auth.signInAnonymously().let { t: Task<*> -> while (!t.isComplete) Thread.sleep(5) }
        // analytics answers nothing (its SDKs don't start under Robolectric)
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsHandler::class.java)) { _, _, _ -> null }
        startKoin {
            androidContext(context)
            modules(AppModules.all + module { single { analytics as AnalyticsHandler } })
        }

        val activity = Robolectric.buildActivity(PromoEventActivity::class.java).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<PromoEventListFragment>().single()
        val recycler = (list.requireBinding() as PromoEventListBinding).recycler
        fun events() = (recycler.adapter as MultiTypeAdapter).items.map { it as PromoEventModel }
        assertTrue(awaitMain { events().isNotEmpty() })
        assertEquals(listOf("Welcome reward"), events().map { it.title })
        assertEquals(PromoClaimStatus.ReadyToClaim, events()[0].userStatus)

        // tapping the row opens the event
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        val row = recycler.findViewHolderForAdapterPosition(0) as unnamed.MultiTypeAdapter.ViewHolder
        (row.binding as RewardItemBinding).card.performClick()
        var event: PromoEventFragment? = null
        assertTrue(awaitMain {
            event = activity.supportFragmentManager.fragments.filterIsInstance<PromoEventFragment>().singleOrNull()
            event?.view != null && (event!!.requireBinding() as PromoEventBinding2).buttonClaim.isEnabled
        })
        val binding = event!!.requireBinding() as PromoEventBinding2
        assertEquals("Welcome reward", binding.title.text.toString())

        // claiming sends claimPromoEventRewardReq; the reloaded event shows the reward claimed
        binding.buttonClaim.performClick()
        assertTrue(awaitMain { binding.buttonClaim.text == context.getString(R.string.reward_claimed) })
        assertFalse(binding.buttonClaim.isEnabled)
        assertEquals(PromoClaimStatus.Claimed, event!!.viewModel.dataLiveData.value?.data?.userStatus)
    }
}
