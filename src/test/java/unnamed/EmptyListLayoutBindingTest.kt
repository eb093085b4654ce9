/*
 * Inflates the generated EmptyListLayoutBinding under the app's dark theme and checks that its
 * title and retry button are bound.
 */
package unnamed

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.zalveria.android.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmptyListLayoutBindingTest {

    @Test
    fun bindingInflatesTheAppLayoutWithItsViews() {
        // The application context is wrapped in the app's dark no-action-bar theme, so the layout
        // inflates under that theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeDark_NoActionBar)
        val binding = EmptyListLayoutBinding.inflate(LayoutInflater.from(context))
        assertNotNull(binding.emptyListTitle)
        assertNotNull(binding.buttonRetry)
    }
}
