/*
 * Shows a connection status screen that, while started, turns ActivityStatesSource events into a
 * display: progress while connecting, or an error text with an optional reconnect button. An
 * OnConnectScreen event reads the current AppLifecycleController state, a disconnection event
 * brings its own reason, and a connected event closes the screen. The reconnect button asks the
 * controller to reconnect and pushes OnConnectScreen into the same stream, so the screen redraws
 * from the controller's state. The subscription lives from onStart to onStop.
 */
package com.zalveria.android.ui.connect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalveria.android.R
import com.zalveria.android.network.websocket.error.NetworkUnavailable
import com.zalveria.android.util.extensions.addHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.inject
import unnamed.ActivityStatesSource
import unnamed.AppLifecycleController
import unnamed.Connected
import unnamed.ConnectingState
import unnamed.FailedResult

class ConnectActivity : AppCompatActivity() {

    private lateinit var progressBar: ProgressBar
    private lateinit var textErrorMsg: TextView
    private lateinit var btnReconnect: Button

    private val appLifecycleController by inject<AppLifecycleController>()
    private val appActivitySource by inject<ActivityStatesSource>()

    /**
     * Replaced by a new subscription on every onStart and disposed on every onStop.
     */
    private var connectionDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_connect)

        // A layout without one of these ids makes the !! throw during onCreate.
        progressBar = findViewById<ProgressBar>(R.id.login_progress)!!
        textErrorMsg = findViewById<TextView>(R.id.login_support)!!
        btnReconnect = findViewById<Button>(R.id.reconnect)!!

        btnReconnect.setOnClickListener {
            appLifecycleController.reconnect()
            // The subscriber handles this event by re-reading the controller state, so the screen
            // shows whatever state reconnect() has left.
            appActivitySource.activityStatesEvents.onNext(ActivityEvent.OnConnectScreen)
        }
        onBackPressedDispatcher.addHandler {
            // Back moves the whole task to the background instead of finishing, leaving this
            // screen on top of the task.
            moveTaskToBack(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // All three views stay hidden until the first event is handled.
        progressBar.visibility = View.GONE
        textErrorMsg.visibility = View.GONE
        btnReconnect.visibility = View.GONE

        // observeOn delivers every event on the main thread, where the views are changed.
        connectionDisposable = appActivitySource.activityStatesEvents
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                val state = when (event) {
                    is ActivityEvent.OnConnectScreen -> {
                        // The state is read at the moment of the event; a Connected state, for
                        // example, gives isConnecting false and no reason, which displays the
                        // generic failure text and the reconnect button.
                        appLifecycleController.stateRelay.value.let {
                            ConnectionState(
                                isConnecting = it == ConnectingState,
                                disconnectionReason = when (it) {
                                    is Connected -> null
                                    ConnectingState -> null
                                    is FailedResult -> it.exception
                                    else -> null
                                }
                            )
                        }
                    }
                    // connected again: back to the screen that was left
                    is ActivityEvent.OnConnected -> {
                        // Returning here skips updateConnectionState, since the screen is closing.
                        finish()
                        return@subscribe
                    }
                    is ActivityEvent.OnDisconnected -> ConnectionState(
                        isConnecting = false,
                        disconnectionReason = event.reason
                    )
                }
                updateConnectionState(state.isConnecting, state.disconnectionReason)
            }
    }

    override fun onStop() {
        super.onStop()
        // Events that arrive while stopped are not shown; onStart subscribes again and resets the
        // views.
        connectionDisposable?.dispose()
    }

    /**
     * Connecting shows only the progress bar; otherwise the text is chosen from the reason and the
     * progress is hidden.
     */
    private fun updateConnectionState(isConnecting: Boolean, disconnectionReason: Throwable?) {
        if (isConnecting) {
            progressBar.visibility = View.VISIBLE
            textErrorMsg.visibility = View.GONE
            btnReconnect.visibility = View.GONE
        } else {
            val errorTextId = when (disconnectionReason) {
                is NetworkUnavailable -> R.string.connection_failure_internet
                else -> R.string.connection_failure_msg
            }
            textErrorMsg.setText(errorTextId)
            // Without network the reconnect button stays hidden; for any other reason it is shown
            // transparent and fades in after 1200 ms.
            if (disconnectionReason is NetworkUnavailable) {
                btnReconnect.visibility = View.GONE
            } else {
                // Alpha is reset to 0 each time so the fade plays again after every failure.
                btnReconnect.alpha = 0f
                btnReconnect.visibility = View.VISIBLE
                btnReconnect.animate()
                    .alpha(1f)
                    .setStartDelay(1200)
                    .start()
            }
            progressBar.visibility = View.GONE
            textErrorMsg.visibility = View.VISIBLE
        }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, ConnectActivity::class.java)
    }
}
