package unnamed

import com.zalveria.android.util.AppInstanceId

/**
 * View model holding the request service and app instance id.
 */
class AppInstanceRequestHandler(
    private val requestService: InstrumentRequestService,
    private val appInstanceId: AppInstanceId,
) : BaseViewModel()
