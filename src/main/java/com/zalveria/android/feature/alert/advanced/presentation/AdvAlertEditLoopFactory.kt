package com.zalveria.android.feature.alert.advanced.presentation

import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEditModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.mobius.AppMobiusLoopFactory
import java.util.UUID
import unnamed.ResourceSyncEvent

/** The advanced alert form's first effect: a new alert's form (no [alertId]) or the saved alert's. */
data class LoadAdvAlertForm(
    val alertId: UUID?,
    val instrumentId: InstrumentId?,
    val screen: Analytics.Screen,
    val trendline: ShapeData?,
)

/** The advanced alert form's loop: each event works out the next model and effects itself. */
class AdvAlertEditLoopFactory(
    private val effectHandler: AdvAlertEditEffectHandler,
) : AppMobiusLoopFactory<Resource<AdvAlertEditModel>, ResourceSyncEvent<AdvAlertEditModel>, Any>() {

    override fun builder(): MobiusLoop.Builder<Resource<AdvAlertEditModel>, ResourceSyncEvent<AdvAlertEditModel>, Any> =
        RxMobius.loop(
            @Suppress("UNCHECKED_CAST")
            Update { model, event -> event.update(model) as Next<Resource<AdvAlertEditModel>, Any> },
            effectHandler,
        )
}
