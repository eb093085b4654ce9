package unnamed

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.zalveria.android.R

/** A line of text in a form; with links, its web addresses open on a tap. */
data class TextModel(val text: String, val links: Boolean) : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.layout_form_message

    override fun bind(view: View) {
        val textView = view as TextView
        textView.text = text
        if (links) {
            Linkify.addLinks(textView, Linkify.WEB_URLS)
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
