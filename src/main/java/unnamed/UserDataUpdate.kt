/*
 * User data event carrying the layouts response wrapped in a Resource.
 */
package unnamed

import com.zalveria.android.model.Resource

data class UserDataUpdate(
        val layoutsRes: Resource<LayoutsResponse>
) : UserDataEvent()
