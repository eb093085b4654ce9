package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.review.ReviewManager
import com.zalveria.android.feature.review.data.AskReviewStorage

/**
 * The in-app review an activity asks for after a key action (MainActivity: an alert saved from one
 * of its links). Built per activity with the activity as parameter (ModuleInitializer case 1,
 * DefinitionFactory 12).
 */
class AppDependencies(
    val activity: AppCompatActivity,
    val reviewManager: ReviewManager,
    val askReviewStorage: AskReviewStorage,
) {
    /**
     * Counts a key action in [askReviewStorage]; the [KEY_ACTIONS_BEFORE_REVIEW]th asks Play for the
     * review flow and, once Play gives it, launches it over [activity] (a failed request is dropped,
     * as in DelegatingCallback3). Play decides itself whether its review sheet then shows.
     */
    fun onKeyAction() {
        val count = askReviewStorage.keyActionCount + 1
        askReviewStorage.keyActionCount = count
        if (count != KEY_ACTIONS_BEFORE_REVIEW) return
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewManager.launchReviewFlow(activity, task.result)
            }
        }
    }

    companion object {
        /** No file holds the number: the review is asked at the third saved alert, once. */
        const val KEY_ACTIONS_BEFORE_REVIEW = 3
    }
}
