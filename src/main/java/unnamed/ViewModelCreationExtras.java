/*
 * Returns the shared empty CreationExtras instance whatever owner is passed.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class ViewModelCreationExtras {
    public static CreationExtras defaultExtras(HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory) {
        return CreationExtras.Empty.INSTANCE;
    }
}
