package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalveria.android.ui.main.ActionModeStatus

/**
 * The main screen's own state, shared by MainActivity and BottomNavFragment (the activity's view
 * model): MainActivity reports its action mode, the navigation hides while one is open.
 */
class MainViewModel : ViewModel() {

    val actionModeStatus = MutableLiveData<ActionModeStatus>()

    fun onActionModeStarted() {
        actionModeStatus.value = ActionModeStatus.Started
    }

    fun onActionModeFinished() {
        actionModeStatus.value = ActionModeStatus.Finished
    }

    // An expanded search in a tab's menu hides the navigation as an action mode does.
    fun onMenuItemExpanded() = onActionModeStarted()

    fun onMenuItemCollapsed() = onActionModeFinished()
}
