package com.zalveria.android.feature.news.presentation

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.stub.StubFileServer
import com.zalveria.test.startApp
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Path

/** The drawer's news screen: one tab per provider, the open tab lists its RSS feed (from a local file server). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NewsActivityTest {
    private val server = StubFileServer(Path.of("stubs", "news")).apply { start(0) }

    @Before
    fun setUp() {
        System.setProperty("zalveria.news.url", "http://127.0.0.1:${server.port}")
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        LachesisAndroidApplication.appContext = RuntimeEnvironment.getApplication()
        startApp()
    }

    @After
    fun tearDown() {
        stopKoin()
        RxJavaPlugins.reset()
        server.stop()
        System.clearProperty("zalveria.news.url")
    }

    @Test
    fun showsTheProvidersAsTabsAndTheOpenTabsNews() {
        val activity = Robolectric.buildActivity(NewsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = activity.requireViewById<ViewPager>(R.id.viewpager)
        assertEquals("Cointelegraph", pager.adapter!!.getPageTitle(0))
        assertEquals(11, pager.adapter!!.count)

        val list = activity.requireViewById<RecyclerView>(R.id.news_list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val titles = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("Ethereum upgrade scheduled", "Bitcoin holds above 97,000", "Weekly market summary"), titles)
    }
}
