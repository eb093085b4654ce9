/*
 * Hosts the note list for one instrument. It reads the instrument id and the header strings from
 * the launching intent, and fills a header with the exchange logo, name, title and optional
 * subtitle. It turns the toolbar into a close button and adds the list fragment only on first
 * creation.
 */
package com.zalveria.android.feature.note.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.extensions.start
import unnamed.ActivityNoteListBinding

class InstrumentNoteListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityNoteListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Up to API 32 the untyped extra is read and cast; later versions use the typed overload.
        // Either way, a missing key_instrument_id throws NullPointerException here.
        val instrumentId =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                (intent.getParcelableExtra<Parcelable>("key_instrument_id")
                    ?: throw NullPointerException("null cannot be cast to non-null type com.zalveria.android.model.entities.InstrumentId")) as InstrumentId
            } else {
                intent.getParcelableExtra("key_instrument_id", InstrumentId::class.java)
                    ?: throw NullPointerException("null cannot be cast to non-null type com.zalveria.android.model.entities.InstrumentId")
            }
        val exchangeName = intent.getStringExtra("key_exchange_name")
        val title = intent.getStringExtra("key_symbol_title")
        val subtitle = intent.getStringExtra("key_symbol_subtitle")

        binding.icon.loadExchangeLogo(instrumentId.exchange)
        binding.exchange.setText(exchangeName)
        binding.symbol.setText(title)
        // Only the subtitle view is hidden when its extra is absent; the exchange and title views
        // are given null as is.
        if (subtitle != null) {
            binding.subtitle.setText(subtitle)
        } else {
            binding.subtitle.visibility = View.GONE
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_clear)
            it.setDisplayShowTitleEnabled(false)
        }

        // On recreation the fragment manager restores the existing fragment, so returning here
        // avoids adding a second one, while the header above is rebuilt every time.
        savedInstanceState?.let {
            return
        }

        supportFragmentManager.start(
            InstrumentNoteListFragment.newInstance(instrumentId),
            R.id.container,
        )
    }

    /**
     * The up button, drawn as a clear icon, acts like back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
