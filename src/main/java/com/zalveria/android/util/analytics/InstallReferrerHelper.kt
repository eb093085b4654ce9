/*
 * Fetches the install referrer string once and hands its parsed form to a callback. connect opens
 * a new InstallReferrerClient. When setup succeeds, the details are read on the listener's thread,
 * and then parsing, the onSuccess call and closing the connection all move onto analyticsExecutor.
 * Any other setup result closes the connection at once and onSuccess is never called. A service
 * disconnect is ignored and no reconnect is tried.
 */
package com.zalveria.android.util.analytics

import android.content.Context
import android.os.DeadObjectException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import java.util.concurrent.Executor
import com.zalveria.android.util.log.Logger

class InstallReferrerHelper(private val context: Context) {

    fun connect(analyticsExecutor: Executor, onSuccess: (InstallReferrerParams) -> Unit) {
        val referrerClient = InstallReferrerClient.newBuilder(context).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {

            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    // Reading the details can throw. The failure is logged and response becomes
                    // null, but the executor step still runs so that it can end the connection.
                    val response = try {
                        referrerClient.installReferrer
                    } catch (e: Exception) {
                        Logger.e(e)
                        null
                    }

                    analyticsExecutor.execute {
                        deliverReferrer(referrerClient, response, onSuccess)
                    }
                } else {
                    referrerClient.endConnection()
                }
            }

            override fun onInstallReferrerServiceDisconnected() {}

            private fun deliverReferrer(
                client: InstallReferrerClient,
                response: ReferrerDetails?,
                onSuccess: (InstallReferrerParams) -> Unit
            ) {
                try {
                    // This is skipped if the client is no longer ready when the executor runs; the
                    // finally block ends the connection either way.
                    if (client.isReady) {
                        val installReferrer = response?.installReferrer
                        if (installReferrer != null) {
                            // When create returns null, onSuccess is not called.
                            InstallReferrerParams.create(installReferrer)?.let(onSuccess::invoke)
                        }
                    }
                } catch (e: Exception) {
                    // A DeadObjectException means the remote service's process has died. It is
                    // dropped without logging, while any other exception is logged.
                    if (e !is DeadObjectException) {
                        Logger.e(e)
                    }
                } finally {
                    client.endConnection()
                }
            }

        })
    }

}
