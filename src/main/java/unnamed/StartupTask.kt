/*
 * Runs one startup job for the application, chosen by taskId. Any Throwable raised while the job
 * starts is logged instead of propagated. Task 0 initializes WalletConnect through a manager
 * resolved from Koin, task 1 does nothing, and task 2 schedules the AlertToOrderStorage migration
 * on the RxJava computation scheduler. Any other id moves a language tag stored in the
 * "pref_language" preferences into AppCompat's application locales, then empties those
 * preferences.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.util.log.Logger
import io.reactivex.Scheduler as RxScheduler
import io.reactivex.schedulers.Schedulers as RxSchedulers
import java.util.Locale
import org.koin.android.ext.android.get

class StartupTask(val application: LachesisAndroidApplication, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                try {
                    application.get<WalletConnectManager>().initializeWalletConnect()
                } catch (e: Throwable) {
                    Logger.e(e, "Exception in launchAsync")
                }
            }
            // The initializer this task ran is named by an obfuscated class that could not be
            // identified, so it runs nothing.
            1 -> Unit
            2 -> {
                try {
                    val storage = application.get<AlertToOrderStorage>()

                    val scheduler: RxScheduler = RxSchedulers.computation()
                    // scheduleDirect returns at once, so an exception thrown later inside migrate
                    // on the computation thread escapes this catch.
                    scheduler.scheduleDirect(storage::migrate)
                } catch (e: Throwable) {
                    Logger.e(e, "Exception in launchAsync")
                }
            }
            else -> { // applyLocale
                try {
                    getLocale(application)?.let { locale ->
                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale))

                        // The preferences are cleared only after the locale is set, so if
                        // setApplicationLocales throws, the tag remains for the next run.
                        application.getSharedPreferences("pref_language", Context.MODE_PRIVATE).edit().apply {
                            clear()
                            // Editor.apply commits the cleared preferences asynchronously without
                            // blocking startup.
                            apply()
                        }
                    }
                } catch (e: Throwable) {
                    Logger.e(e, "Exception in launchAsync")
                }
            }
        }
    }
}

/** The language tag an earlier version kept in the prefs "pref_language" (its only value), if any. */
private fun getLocale(context: Context): Locale? =
    context.getSharedPreferences("pref_language", Context.MODE_PRIVATE).all.values
        .filterIsInstance<String>()
        .firstOrNull()
        ?.let(Locale::forLanguageTag)
