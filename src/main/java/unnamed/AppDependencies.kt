package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.review.ReviewManager
import com.zalveria.android.feature.review.data.AskReviewStorage

/**
 * The in-app review an activity asks for after a key action (MainActivity's [AlertRefresher]: an
 * alert saved from one of its links). Built per activity with the activity as parameter
 * (ModuleInitializer case 1, DefinitionFactory 12).
 */
class AppDependencies(
    val activity: AppCompatActivity,
    val reviewManager: ReviewManager,
    val askReviewStorage: AskReviewStorage,
) : AlertRefresher {
    /**
     * Counts the key action in [askReviewStorage] and asks Play for the review flow; once Play gives
     * it, it is launched over [activity] (a failed request is dropped, as in DelegatingCallback3).
     * Play's own quota decides whether its review sheet then shows.
     */
    override fun refresh() {
        askReviewStorage.keyActionCount += 1
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewManager.launchReviewFlow(activity, task.result)
            }
        }
    }
}
