/*
 * Runs one of many unrelated small tasks through a single Runnable: the constructor fixes an
 * integer selector and two untyped arguments, and run() switches on the selector, casts first and
 * second to the types that branch expects, then either hands them to a static helper or does the
 * work inline. Instances share no state, and each run() call performs just the one task its opcode
 * names. Because the arguments are typed Any?, a selector paired with the wrong objects is only
 * detected when run() executes, as a failed cast.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.concurrent.futures.ResolvableFuture
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import androidx.lifecycle.DispatchQueue
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.CancelWorkRunnable
import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.Supplier
import com.google.common.util.concurrent.Callables
import com.google.common.util.concurrent.ClosingFuture
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.inject.Provider
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.ui.main.BottomNavFragment
import dev.skomlach.biometric.compat.engine.core.interfaces.AuthenticationListener
import dev.skomlach.biometric.compat.engine.internal.DummyBiometricModule
import dev.skomlach.biometric.compat.impl.credentials.`CredentialsRequestFragment$Companion$showFragment$2`
import dev.skomlach.common.blur.BlurUtil
import dev.skomlach.common.blur.`BlurUtil$forceRedraw$2`
import java.text.DateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.Callable

/**
 * opcode picks the branch in run(); first and second are that branch's two inputs, and which type
 * each must have depends entirely on opcode.
 */
class MultiCaseRunnable(val opcode: Int, val first: Any?, val second: Any?) : Runnable
{
    public override fun run()
    {
        // Values 0 to 28 have their own branches; every other value, negative ones included, falls
        // to the last branch, which casts first to com.google.firebase.messaging.b and second to
        // an Intent.
        when (opcode)
        {
            0 -> BlurUtil.m(
                first as View,
                second as ResolvableFuture<*>
            )

            1 -> BlurUtil.i(
                first as BlurUtil.OnScreenshotListener,
                second as Bitmap
            )

            2 -> BlurUtil.j(
                first as View,
                second as BlurUtil.OnPublishListener
            )

            3 -> `BlurUtil$forceRedraw$2`.a(
                first as View,
                second as `BlurUtil$forceRedraw$2`
            )

            4 ->
            {
                val binding: BottomNavBinding = first as BottomNavBinding
                val fragment: BottomNavFragment =
                    second as BottomNavFragment
                // 0 is View.VISIBLE for the two views and DrawerLayout.LOCK_MODE_UNLOCKED for the
                // drawer, so the bar, its divider and the drawer are all restored before the
                // fragment's callback runs and can observe them shown.
                binding.bottomNavigation.setVisibility(0)
                binding.navigationTopDivider.setVisibility(0)
                binding.drawerLayout.setDrawerLockMode(0)
                fragment.onBottomNavigationShown()
            }
            5 -> Callables.b(
                first as Supplier<*>,
                second as Runnable
            )

            6 -> CancelWorkRunnable.d(
                first as WorkManagerImpl,
                second as UUID
            )

            7 -> CancelWorkRunnable.f(
                first as WorkDatabase,
                second as WorkManagerImpl
            )

            8 ->
            {
                val fragment: ChartFragment = first as ChartFragment
                val descriptor: ScreenDescriptor = second as ScreenDescriptor

                // The task may run after the fragment has left its host; the isAdded check makes
                // it skip the paywall silently in that case rather than use a detached fragment's
                // consumer.
                if (fragment.isAdded())
                {
                    PaywallPresenter.validateAndShow(fragment.restrictionValidationConsumer, descriptor)
                }
            }

            // Arguments are handed over in swapped order here: second goes in the first position,
            // first in the second.
            9 -> ClosingFuture.b(
                second as ClosingFuture.ValueAndCloserConsumer<*>,
                first as ClosingFuture<*>
            )

            10 ->
            {
                // Both casts happen before the disabled check, so wrong argument types throw even
                // when this logging is switched off.
                val eventName = first as String
                val parameters = second as Bundle
                // When CrashTracker reports CodelessMatcher disabled the event is dropped;
                // otherwise any Throwable from building the event sender or sending the event is
                // passed to CrashTracker.handleThrowable and does not escape run().
                if (!CrashTracker.isDisabled(CodelessMatcher::class.java))
                {
                    try
                    {
                        val context: Context = com.facebook.j.a()
                        com.facebook.appevents.l(
                            context,
                            null
                        )
                            .d(eventName, parameters)
                    } catch (th: Throwable)
                    {
                        CrashTracker.handleThrowable(CodelessMatcher::class.java, th)
                    }
                }
            }

            11 -> ComponentActivity.c(
                first as ComponentActivity,
                second as OnBackPressedDispatcher
            )

            12 -> ComponentRuntime.b(
                first as DeferredProvider,
                second as Provider<*>
            )

            13 -> ComponentRuntime.d(
                first as ProviderSet,
                second as Provider<*>
            )

            14 -> ConstraintTracker.a(
                first as List<*>,
                second as ConstraintTracker
            )

            15 -> (first as com.google.firebase.crashlytics.internal.common.b).c(
                second as String,
                java.lang.Boolean.FALSE
            )

            16 -> CrashlyticsCore.h(
                first as CrashlyticsCore,
                second as Map<*, *>
            )

            17 -> CrashlyticsCore.c(
                first as CrashlyticsCore,
                second as Throwable
            )

            18 -> CrashlyticsCore.d(
                first as CrashlyticsCore,
                second as String
            )

            19 -> `CredentialsRequestFragment$Companion$showFragment$2`.a(
                first as Intent,
                second as Function1<*, *>
            )

            20 ->
            {
                val factory: PriorityThreadFactory = first as PriorityThreadFactory
                val runnable: Runnable = second as Runnable
                // Priority and the optional StrictMode policy are applied to the current thread
                // before the wrapped runnable, so it executes under them; a null policy leaves the
                // thread's existing policy in place, and neither setting is restored after run()
                // returns.
                android.os.Process.setThreadPriority(factory.threadPriority)
                val threadPolicy: StrictMode.ThreadPolicy? = factory.threadPolicy
                if (threadPolicy != null)
                {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }
            21 ->
            {
                val watcher: com.google.android.material.datepicker.f = first as com.google.android.material.datepicker.f
                val pattern: String = second as String
                val layout: TextInputLayout = watcher.a
                val dateFormat: DateFormat = watcher.c
                val context = layout.getContext()
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                // Spaces in the pattern become U+00A0 non-breaking spaces so the pattern cannot be
                // wrapped part-way through inside the error text.
                val useFormat = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_use),
                    pattern.replace(' ', '\u00a0')
                )
                // The third line formats today's date with the same DateFormat taken from the
                // watcher, so the example is shown in that format.
                val today = Date(UtcDateHelper.todayCalendar().getTimeInMillis())
                val example = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_example),
                    dateFormat.format(today).replace(' ', '\u00a0')
                )
                // The three parts are joined with newlines into one error: the invalid-format
                // message, the expected pattern, then the example.
                layout.setError(invalidFormat + "\n" + useFormat + "\n" + example)
                watcher.a()
            }
            22 -> ErrorCallback.Relay.deliver(
                first as ErrorCallback,
                second as Throwable
            )

            23 -> DefaultSpecialEffectsController.c(
                first as DefaultSpecialEffectsController,
                second as SpecialEffectsController.Operation
            )

            24 ->
            {
                val callable: Callable<*> = first as Callable<*>
                // The future is reached through the BiFunction2's future field and cast to
                // CallbackFuture.
                val future = (second as BiFunction2).future as CallbackFuture
                // Any Exception from call() completes the future exceptionally instead of escaping
                // run(); Throwables that are not Exceptions, such as Errors, are not caught here.
                try
                {
                    future.set(callable.call())
                } catch (e: Exception)
                {
                    future.setException(e)
                }
            }
            25 -> DispatchQueue.a(
                first as DispatchQueue,
                second as Runnable
            )

            26 -> DummyBiometricModule.a(
                first as AuthenticationListener,
                second as DummyBiometricModule
            )

            27 ->
            {
                // Only the entry's key is used, as the handler; the entry's value is ignored. Both
                // generic casts are unchecked, so a mismatched event type surfaces inside handle
                // rather than at these lines.
                val entry: Map.Entry<*, *> = first as Map.Entry<*, *>
                val event = second as Event<Any?>
                (entry.key as EventHandler<Any?>).handle(event)
            }
            28 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                first as ExtensionEmbeddingBackend.SplitListenerWrapper,
                second as ArrayList<*>
            )
            else -> (first as com.google.firebase.messaging.b).a(
                second as Intent
            )
        }
    }
}
