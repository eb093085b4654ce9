/*
 * Runs the home-screen widget provider's refresh broadcast under Robolectric for a widget that was
 * never configured. Set-up initializes WorkManager if needed, then starts Koin with the network,
 * content, data and decimal modules. The test creates a widget through the shadow AppWidgetManager
 * and sends the refresh intent to the provider. It then idles the main looper until the title
 * shows the tap-to-setup text, for at most 10 seconds.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.zalveria.android.R
import com.zalveria.android.widget.WidgetProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** A placed price widget that was not set up yet draws its tap-to-setup state on the provider's refresh. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WidgetProviderTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // as the application's start does before any widget update is scheduled
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        startKoin {
            androidContext(context)
            modules(OkHttpQualifiers.okHttpModule, connectionModule, contentModule, DataModules.data, MarketModules.decimal)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun refreshDrawsSetupStateOfUnconfiguredWidget() {
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // The shadow creates the widget with the small layout and returns its id, which the intent
        // and the view lookups then use.
        val widgetId = widgets.createWidget(WidgetProvider::class.java, R.layout.widget_layout_small)
        val provider = widgets.getAppWidgetProviderFor(widgetId)
        // the provider info the launcher holds for a placed widget (the shadow leaves it empty)
        val placed = ReflectionHelpers.getField<Map<Int, Any>>(widgets, "widgetInfos")[widgetId]
        ReflectionHelpers.setField(placed, "info", AppWidgetProviderInfo().apply { initialLayout = R.layout.widget_layout_small })

        // the refresh button's broadcast
        provider.onReceive(
            context,
            Intent("com.zalveria.android.widget.ACTION_REFRESH").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId),
        )

        // Read from resources, so the assertion follows whatever the string resource holds.
        val setup = context.getString(R.string.widget_tap_to_setup)
        fun title() = widgets.getViewFor(widgetId).findViewById<TextView>(R.id.widget_title)!!.text.toString()
        val deadline = System.currentTimeMillis() + 10_000
        // The loop ends when the setup text appears or after 10 seconds. The assertion below then
        // reports the last title.
        while (title() != setup && System.currentTimeMillis() < deadline) {
            Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(setup, title())
        // In the setup state, the price field shows this fixed text instead of a price.
        assertEquals("ChartPilot", widgets.getViewFor(widgetId).findViewById<TextView>(R.id.widget_price)!!.text.toString())
    }
}
