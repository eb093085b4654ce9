/*
 * Renders the background restrictions guide's state into its fragment's binding. The spinner
 * follows Loading, and the maker's title, explanation and solution are shown only when the data
 * holds a vendor.
 */
package unnamed

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.zalveria.android.feature.backgroundrestrictions.data.dto.VendorRestrictions
import com.zalveria.android.feature.backgroundrestrictions.presentation.BackgroundRestrictionsFragment
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource

/** Shows the device maker's restrictions and what the user can do about them; nothing of them while loading or when unknown. */
class BackgroundRestrictionsObserver(private val fragment: BackgroundRestrictionsFragment) : Observer<Resource<VendorRestrictions?>> {

    override fun onChanged(value: Resource<VendorRestrictions?>) {
        val binding = fragment.binding
        binding.progress.isVisible = value is Loading
        val vendor = value.data
        // A failure, or a list with no entry for this maker, hides all three texts without
        // clearing what they showed before.
        binding.title.isVisible = vendor != null
        binding.description.isVisible = vendor != null
        binding.message.isVisible = vendor != null
        if (vendor != null) {
            binding.title.text = vendor.name
            // The explanation and the solution arrive as HTML and are rendered in legacy mode.
            binding.description.text = HtmlCompat.fromHtml(vendor.explanation, HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.message.text = HtmlCompat.fromHtml(vendor.userSolution, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }
}
