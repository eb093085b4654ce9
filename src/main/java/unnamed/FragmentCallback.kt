package unnamed

import androidx.fragment.app.Fragment

/**
 * The onboarding notification page's answers to the permission request: 0/1 granted/declined after
 * a skip, 2/3 granted/declined after Next. Either way the page is done, and the nearest parent
 * fragment, or else the activity, that hosts the pages moves on.
 */
class FragmentCallback(private val fragment: Fragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0, 1, 2, 3 -> {
                (generateSequence(fragment.parentFragment) { it.parentFragment }
                    .find { it is TabSelectionListener } as? TabSelectionListener
                    ?: fragment.activity as? TabSelectionListener)
                    ?.onPageDone(0)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
