/*
 * Runs one fixed background job, chosen by the taskId given at construction, each time run() is
 * called. Branches 0 to 2 and the fallback make a single static call. Branches 3 to 7 read or
 * change static state in Facebook SDK classes. They skip that work when
 * CrashShield.isObjectCrashing reports the class, and they pass any caught throwable to
 * CrashShield.handleThrowable, so it does not escape run().
 */
package unnamed

import android.util.Log
import com.appsflyer.internal.AFj1rSDK
import dev.skomlach.biometric.compat.impl.dialogs.UntrustedAccessibilityFragment

class BackgroundTask2(private val taskId: Int) : Runnable {

  override fun run() {
    // Declared outside the when so branch 5 can fill it inside its try block and still read it
    // after the catch; every other branch leaves it null.
    var events: Set<com.facebook.appevents.b>? = null
    when (taskId) {
      0 -> {
        UntrustedAccessibilityFragment.Companion.a()
      }
      1 -> {
        AFj1rSDK.a()
      }
      2 -> {
        com.facebook.appevents.c.a()
      }
      3 -> {
        if (!CrashShield.isObjectCrashing(com.facebook.appevents.h::class.java)) {
          try {
            com.facebook.appevents.h.c = null
            com.facebook.appevents.l.c
            // h.c is cleared in every case, but the TIMER call is skipped when n() returns 2.
            if (com.facebook.b.n() != 2) {
              com.facebook.appevents.h.d(com.facebook.appevents.p.TIMER)
            }
          } catch (e: Throwable) {
            CrashShield.handleThrowable(com.facebook.appevents.h::class.java, e)
          }
        }
      }
      4 -> {
        if (!CrashShield.isObjectCrashing(com.facebook.appevents.h::class.java)) {
          try {
            // Order matters here: the current h.a is handed to i.f before it is replaced by the
            // value from o(), so that call sees the old value.
            com.facebook.appevents.i.f(com.facebook.appevents.h.a)
            com.facebook.appevents.h.a = com.facebook.o()
          } catch (e: Throwable) {
            CrashShield.handleThrowable(com.facebook.appevents.h::class.java, e)
          }
        }
      }
      5 -> {
        // A HashSet drops repeated a values, so each distinct key reaches y.k once, always with
        // true; for example, three events sharing one key give a single call.
        val keySet = HashSet<String>()
        com.facebook.appevents.h.a
        if (!CrashShield.isObjectCrashing(com.facebook.appevents.h::class.java)) {
          try {
            events = com.facebook.appevents.h.a.f()
          } catch (e: Throwable) {
            CrashShield.handleThrowable(com.facebook.appevents.h::class.java, e)
          }
        }
        // events stays null if the call above fails or is blocked by CrashShield, so this line
        // then adds no keys.
        for (b1 in events.orEmpty()) {
          keySet.add(b1.a)
        }
        for (str in keySet) {
          com.facebook.internal.y.k(str, true)
        }
      }
      6 -> {
        if (!CrashShield.isObjectCrashing(com.facebook.appevents.y::class.java)) {
          try {
            // When c is false, the warning is logged and a.b() runs before the store is touched;
            // when c is true, both steps are skipped.
            if (!com.facebook.appevents.y.c.get()) {
              Log.w("y", "initStore should have been called before calling setUserData")
              com.facebook.appevents.y.a.b()
            }
            com.facebook.appevents.y.d.clear()
            // A null preferences field becomes an UninitializedPropertyAccessException, which the
            // catch below routes to CrashShield instead of ending run() with an error.
            val sharedPreferences = com.facebook.appevents.y.b
              ?: throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")
            // Putting null for a key through SharedPreferences.Editor removes that key, and
            // apply() saves the change asynchronously.
            sharedPreferences.edit().putString("com.facebook.appevents.UserDataStore.userData", null).apply()
          } catch (e: Throwable) {
            CrashShield.handleThrowable(com.facebook.appevents.y::class.java, e)
          }
        }
      }
      7 -> {
        val isRunning = com.facebook.internal.d0.c
        if (!CrashShield.isObjectCrashing(com.facebook.internal.d0::class.java)) {
          try {
            try {
              for (callback in com.facebook.internal.d0.b) {
                (callback as com.facebook.internal.b0).a(true)
              }
            } finally {
              // If a callback throws, the remaining callbacks are skipped, but the running flag is
              // still reset to false before the throwable reaches CrashShield.
              isRunning.set(false)
            }
          } catch (e: Throwable) {
            CrashShield.handleThrowable(com.facebook.internal.d0::class.java, e)
          }
        }
      }
      else -> {
        // Any taskId outside 0 to 7, including negative values, lands here.
        com.applovin.impl.q7.c()
      }
    }
  }

}
