package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEditModel
import com.zalveria.android.model.Resource

/** What an event of the advanced alert editor returns: the next model and the effects to run. */
typealias SyncChange = Next<Resource<AdvAlertEditModel>, Any?>
