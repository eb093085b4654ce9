package unnamed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

/** The store a view model is kept in, and the owner of its saved state where there is one. */
class ModelOwner(
    override val viewModelStore: ViewModelStore,
    val stateRegistry: SavedStateRegistryOwner?,
) : ViewModelStoreOwner
