package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * A screen's fragment named by class name until it compiles (it is still in the list), with its
 * arguments under the names of the properties that read them. A fragment that is not in the build
 * is an empty page: the tab shows nothing.
 */
fun listedFragment(className: String, vararg arguments: Pair<String, Any?>): Fragment {
    val fragment = try {
        Class.forName(className).getDeclaredConstructor().newInstance() as Fragment
    } catch (e: ClassNotFoundException) {
        Fragment()
    }
    return fragment.apply { this.arguments = bundleOf(*arguments) }
}
