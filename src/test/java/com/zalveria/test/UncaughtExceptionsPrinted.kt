package com.zalveria.test

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's listener (pom.xml): before each test, uncaught exceptions go to a handler that prints them.
 * The app's first start in the JVM puts Crashlytics' handler first; on a device the process then ends, here
 * Crashlytics ends the JVM where no handler stood before it, or holds each failing thread for seconds, one at a
 * time - a pool thread so held (an Rx io worker that a later test's socket reads take) stalls later tests.
 */
class UncaughtExceptionsPrinted : RunListener() {
    override fun testStarted(description: Description) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }
    }
}
