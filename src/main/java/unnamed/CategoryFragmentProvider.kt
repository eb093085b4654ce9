/*
 * Returns the fragment's host activity when `$kind` is 0, and the fragment itself for any other
 * value.
 */
package unnamed

import com.zalveria.android.feature.discover.category.presentation.CategoryListFragment

class CategoryFragmentProvider(
    private val fragment: CategoryListFragment,
    private val `$kind`: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (`$kind`) {
        0 -> fragment.requireActivity()
        else -> { fragment }
    }
}
