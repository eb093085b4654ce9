/*
 * Hosts the shape editor screen. createIntent packs a shape id and an instrument id into the
 * intent extras, and onCreate reads them back to place a ShapeEditFragment over the content view.
 * The fragment is added only on first creation, because after recreation the fragment manager
 * restores the existing one.
 */
package com.zalveria.android.ui.shape

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.extensions.bundleOf
import com.zalveria.android.util.extensions.requireParcelable
import com.zalveria.android.util.extensions.requireString
import com.zalveria.android.activity.BaseActivity

class ShapeEditActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This throws if the activity is started without extras, as happens when it is not started
        // through createIntent.
        val bundle = requireNotNull(intent.extras)
        if (savedInstanceState == null) {
            val shapeId = bundle.requireString(KEY_SHAPE_ID)
            val instrumentId = bundle.requireParcelable<InstrumentId>(KEY_INSTRUMENT_ID)
            supportFragmentManager.commit {
                replace(android.R.id.content, ShapeEditFragment.create(shapeId, instrumentId))
            }
        }
    }

    companion object {
        /**
         * createIntent and onCreate share these keys, so both must keep using the same constants.
         */
        private const val KEY_SHAPE_ID = "KEY_SHAPE_ID"
        private const val KEY_INSTRUMENT_ID = "KEY_INSTRUMENT_ID"

        fun createIntent(context: Context, shapeId: String, instrumentId: InstrumentId): Intent {
            return Intent(context, ShapeEditActivity::class.java)
                .putExtras(bundleOf {
                    putString(KEY_SHAPE_ID, shapeId)
                    putParcelable(KEY_INSTRUMENT_ID, instrumentId)
                })
        }
    }
}
