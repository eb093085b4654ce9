/*
 * Binds the notification request screen's layout. inflate builds the view tree with no parent and
 * passes it to bind, which looks up the skip button and the fragment container by id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.zalveria.android.R

/** Binding for activity_notification_request: the skip button over the page's fragment container. */
class NotificationRequestBinding(
    private val rootView: LinearLayout,
    val buttonSkip: MaterialButton,
    val fragmentContainer: FrameLayout
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): NotificationRequestBinding =
            bind(inflater.inflate(R.layout.activity_notification_request, null, false))

        /**
         * Throws at once if the root is not a LinearLayout or either id is absent, through the
         * cast or the !!.
         */
        fun bind(view: View): NotificationRequestBinding = NotificationRequestBinding(
            view as LinearLayout,
            view.findViewById<MaterialButton>(R.id.button_skip)!!,
            view.findViewById<FrameLayout>(R.id.fragment_container)!!
        )
    }
}
