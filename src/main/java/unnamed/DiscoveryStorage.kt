package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * What the discover screens share (SwitchingFunction1 case 23 keeps one for the app): whether a
 * coin of a list is selected.
 */
class DiscoveryStorage {

    val coinSelected = MutableLiveData(false)

    fun set(selected: Boolean) = coinSelected.postValue(selected)
}
