/*
 * Lets the user close the position passed in the launching intent at a price they enter. The price
 * field enables the close button. A click parses the text, shows progress and passes the model and
 * price to the activity-scoped PositionListViewModel. A live instrument stream shows the current
 * price, and tapping that price copies a rounded value into the field. The closeState stream ends
 * the loading state: a PremiumRequired with value true finishes the activity, and any other
 * outcome re-enables the button and shows a snackbar.
 */
package com.zalveria.android.ui.position

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.ActivityLayouts
import unnamed.AuthError
import unnamed.BackpressureStrategy
import unnamed.InstrumentSource
import unnamed.InvalidInputError
import unnamed.LiveDataReactiveStreams
import unnamed.LoginError
import unnamed.MessageError
import unnamed.NetworkError
import unnamed.Observer
import unnamed.PositionModel2
import unnamed.PremiumRequired
import unnamed.RateLimitError
import unnamed.ServerError
import unnamed.TextInputBinder
import unnamed.TimeoutError
import unnamed.ValueFormatter
import unnamed.erq
import unnamed.viewModel

class ClosePositionActivity : BaseActivity() {

    /**
     * Holds the most recent snackbar so onStop can reach it; each showSnackbar call replaces it.
     */
    private var snackbar: Snackbar? = null

    @BindView(R.id.orderPrice)
    lateinit var orderPrice: EditText

    @BindView(R.id.positionPrice)
    lateinit var positionPrice: TextView

    @BindView(R.id.progress)
    lateinit var progress: ProgressBar

    @BindView(R.id.btnClose)
    lateinit var btnClose: Button

    @BindView(R.id.btnCancel)
    lateinit var btnCancel: Button

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    override fun getLayoutResId(): Int {
        return ActivityLayouts.defaultLayoutResId()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_close_position)

        ButterKnife.bind(this)
        setSupportActionBar(this.toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)
        }

        // The activity cannot work without a PositionModel2 under this key, so creation throws
        // instead of continuing.
        val model = this.getIntent()?.getExtras()?.getSerializable("selected_position") as? PositionModel2 ?: throw IllegalAccessException("Position model required")

        // Blank text or a lone "." keeps the button disabled and ".5" enables it; text such as
        // "1.2.3" passes this check, which is why the click handler parses again.
        TextInputBinder.onTextChanged(this.orderPrice) { input -> this.btnClose.setEnabled(!(input.isBlank() || input.trim() == ".")) }

        this.btnClose.setOnClickListener({
            // Unparseable text returns before setLoading, so no progress is shown and the button
            // stays enabled.
            val price = this.orderPrice.text.toString().toBigDecimalOrNull() ?: return@setOnClickListener
            this.setLoading(true)
            this.viewModel.closePosition(model, price)
        })

        this.btnCancel.setOnClickListener({
            // A false result from cancelClose makes the cancel button leave the screen, while a
            // true result keeps the screen open.
            if (!this.viewModel.cancelClose()) {
                this.finish()
            }
        })

        // creates the view model before its streams are observed
        this.viewModel

        // Wraps the instrument stream as LiveData bound to this activity's lifecycle; LATEST keeps
        // only the newest instrument when updates arrive faster than they are delivered.
        val instrumentData = LiveDataReactiveStreams.fromPublisher(
            InstrumentSource.observeInstrument(model.instrumentId).b(erq.b()).toFlowable(BackpressureStrategy.LATEST)
        )

        instrumentData.observe(this, Observer { instrument ->
            if (instrument != null) {
                val currentPrice = instrument.currentPrice
                if (currentPrice != null) {
                    // Falls back to the price's own scale when the instrument gives no precision;
                    // for example, 1.2345 gives 4.
                    val pxPrecision: Int = instrument.pxPrecision ?: currentPrice.scale()
                    this.positionPrice.setText(ValueFormatter.format(currentPrice, pxPrecision))

                    // The listener is replaced on each update, so a tap always copies the latest
                    // price.
                    this.positionPrice.setOnClickListener({
                        // Example at precision 4: 1.23456 rounds to 1.2346, and 1.2000 strips to
                        // "1.2"; toPlainString turns a stripped 100 (1E+2) back into "100" instead
                        // of exponent form.
                        val priceStr = currentPrice.setScale(pxPrecision, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString()
                        this.orderPrice.setText(priceStr)
                        // Places the cursor after the inserted text.
                        this.orderPrice.setSelection(priceStr.length)
                    })
                }
            }
        })

        viewModel.closeState.observe(this, Observer { state ->
            if (state is PremiumRequired) {
                if (state.value == true) {
                    finish()
                } else {
                    setLoading(false)
                    showSnackbar(findViewById(R.id.coordinator_layout), getString(R.string.cancel_position_error))
                }
            } else if (state is LoginError) {
                setLoading(false)

                val error = state.error
                // Error types are checked in the order shown, and any other error uses its own
                // message; a null message shows nothing. For a MessageError the text up to the
                // first space is dropped, so "400 Bad price" becomes "Bad price", and a message
                // with no space is kept whole because indexOf returns -1.
                val snackText : String? = if (error !is NetworkError) if (error !is TimeoutError) if (error !is ServerError) if (error !is AuthError) if (error !is InvalidInputError) if (error !is RateLimitError) if (error !is MessageError) if (error !is IOException) error.message else this.getString(R.string.connection_error) else this.getString(R.string.error_message_misformat, error.message?.let { it.substring(it.indexOf(" ") + 1) }) else this.getString(R.string.rate_limit_error) else this.getString(R.string.error_invalid_data) else this.getString(R.string.auth_fail) else this.getString(R.string.server_error) else this.getString(R.string.timeout_error) else this.getString(R.string.network_error)

                if (snackText != null) {
                    showSnackbar(findViewById(R.id.coordinator_layout), snackText)
                }
            }
        })

    }

    override fun onStop() {
        super.onStop()
        if (snackbar != null)
            snackbar!!.d()
        // Calls cancelClose every time the screen stops, not only when the user presses cancel.
        viewModel.cancelClose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            this.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Progress and the button change together, so a second close cannot be sent while one is
     * pending; passing false re-enables the button even if the field is blank.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            this.progress.setVisibility(View.VISIBLE)
            this.btnClose.setEnabled(false)
        } else {
            this.progress.setVisibility(View.GONE)
            this.btnClose.setEnabled(true)
        }
    }

    /**
     * Scoped to this activity; FundingListFragment requests the same class from its activity's
     * store and shares this instance.
     */
    private val viewModel: PositionListViewModel by viewModel(PositionListViewModel::class)

    /**
     * The snackbar stays until it is acted on, and its text view is limited to four lines so long
     * error messages are not cut at the default.
     */
    private fun showSnackbar(root: View, text: String) {
        this.snackbar = Snackbar.make(root, text, Snackbar.LENGTH_INDEFINITE)
        this.snackbar?.a(View.OnClickListener({ this.snackbar?.d() }))

        var snackView : View? = this.snackbar?.view

        if (snackView != null) {
            var textview : View? = snackView.findViewById<View>(com.zalveria.android.R.id.snackbar_text)
            if (textview is TextView) {
                textview.setMaxLines(4)
            }
        }

        this.snackbar?.c()
    }

    companion object
}
