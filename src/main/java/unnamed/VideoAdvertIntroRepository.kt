package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.google.android.ump.UserMessagingPlatform
import com.zalveria.android.feature.advert.presentation.AdvertIntroBottomSheetDialogFragment
import com.zalveria.android.util.Settings
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds whether the video advert intro (AdvertIntroBottomSheetDialogFragment, which clears the
 * flag when shown) is still due, and shows it.
 */
class VideoAdvertIntroRepository(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("video_advert_intro", Context.MODE_PRIVATE)

    /**
     * Shows the intro when it is due: ads are on, the user's consent lets ads be requested and the
     * intro was not shown yet. Returns the showing's disposable, or null when nothing is shown.
     */
    fun showVideoAdvertIntroDialog(activity: FragmentActivity): Disposable? {
        val due = Settings.ADVERT_ENABLED &&
            preferences.getBoolean("ShouldShowVideoAdvertIntroDialog", true) &&
            UserMessagingPlatform.getConsentInformation(activity).canRequestAds()
        if (!due) return null
        return Completable.fromAction {
            val fragmentManager = activity.supportFragmentManager
            AdvertIntroBottomSheetDialogFragment().show(fragmentManager, "VIDEO_ADVERT_INTRO_DIALOG")
        }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
    }
}
