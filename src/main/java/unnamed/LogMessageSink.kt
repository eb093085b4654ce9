/*
 * Implements several single-method interfaces in one class. The kind fixed at construction chooses
 * the branch taken by apply and isMatch, while log, invoke and onConfigureTab behave the same for
 * every kind. The companion adds static casts and a type check for platform classes.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.ProfilingManager
import android.text.PrecomputedText
import android.view.textclassifier.TextClassifier
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalveria.android.feature.reward.data.model.RewardsConfigModel
import com.zalveria.android.model.Failure
import okhttp3.logging.HttpLoggingInterceptor
import org.apache.commons.codec.language.bm.Rule

class LogMessageSink(val kind: Int) : Mapper<Any?, Any?>, TabLayoutMediator.TabConfigurationStrategy,
    HttpLoggingInterceptor.Logger, DoubleFunction, Rule.RPattern, Transformer<Any?, Any?> {

    /**
     * Kinds 7, 9 and 14 turn a Throwable into a result value and throw on a null or non-Throwable
     * input. Kinds 24 to 27, and every unlisted kind, pass a Cursor to a SQLiteEventStore helper,
     * and kind 28 passes an SQLiteDatabase.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        7 -> {
            val throwable = o as Throwable
            Failure<Any>(throwable)
        }
        9 -> {
            // The cast only checks the input; the result is always an all-null FallbackState.
            o as Throwable
            FallbackState(null, null, null)
        }
        14 -> {
            val throwable = o as Throwable
            Logger5.Default.e(throwable)
            RewardsConfigModel(false, emptyList(), emptyList())
        }
        24 -> SQLiteEventStore.F(o as Cursor?)
        25 -> SQLiteEventStore.B(o as Cursor?)
        26 -> SQLiteEventStore.k(o as Cursor?)
        27 -> SQLiteEventStore.y(o as Cursor?)
        28 -> SQLiteEventStore.z(o as SQLiteDatabase?)
        else -> SQLiteEventStore.N(o as Cursor?)
    }

    override fun invoke(double: Double): Double = Rgb.f(double)

    /**
     * Only kind 22 uses the first Rule helper; all other kinds share the second.
     */
    override fun isMatch(input: CharSequence): Boolean = when (kind) {
        22 -> Rule.l(input)
        else -> Rule.k(input)
    }

    override fun log(message: String) {
        Logger5.Default.d(message)
    }

    // Tabs need no extra configuration.
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }

    companion object {
        /**
         * These casts let null through and throw ClassCastException for any other type;
         * isPrecomputedText returns false for null.
         */
        @JvmStatic
        fun asProfilingManager(o: Any?): ProfilingManager? = o as ProfilingManager?

        @JvmStatic
        fun asTextClassifier(o: Any?): TextClassifier? = o as TextClassifier?

        @JvmStatic
        fun isPrecomputedText(o: Any?): Boolean = o is PrecomputedText

        @JvmStatic
        fun profilingManagerClass(): Class<*> = ProfilingManager::class.java
    }
}
