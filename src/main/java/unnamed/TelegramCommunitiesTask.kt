package unnamed

import com.squareup.moshi.Types
import com.zalveria.android.model.entities.Community
import com.zalveria.android.util.log.Logger as AppLogger
import io.reactivex.functions.Action

/**
 * The drawer's Telegram row (BottomNavObserver case 3, run in the background): the communities of
 * the remote settings, read into [NavViewModel.communities] for the dialog (TelegramLoader kind 0).
 */
class TelegramCommunitiesTask(val payload: Any?, val taskId: Int) : Action {

    override fun run() {
        when (taskId) {
            0 -> {
                val target = payload as NavViewModel
                val data = target.communities
                val file = target.preferences.value.communitiesFile

                val loaded = try {
                    val tradeDataType = Types.newParameterizedType(List::class.java, Community::class.java)
                    target.moshi.value.adapter<List<Community>>(tradeDataType).fromJson(file)
                } catch (e: Exception) {
                    AppLogger.e(e, "Loading communities error")
                    null
                }

                // A parse failure or a null result posts an empty list, so observers always
                // receive a list.
                data.postValue(loaded ?: emptyList())
            }
        }
    }
}
