/*
 * View bindings for the transaction list's rows: each wraps an inflated row and exposes the views
 * a holder fills in. Each companion inflate loads one fixed layout with the caller's parent and
 * attach flag, then casts the result to the type the binding expects. A layout whose root has
 * another type fails there with a ClassCastException. The day heading and the "show more" row
 * expose their root as their text or button, so setting those views sets the row itself.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.zalveria.android.R

/** The transaction list's day heading (layout item_transaction_date_header: the text is the root). */
class DateHeaderBinding(private val rootView: TextView) : ViewBinding {
    val date: TextView = rootView
    override fun getRoot(): TextView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DateHeaderBinding =
            DateHeaderBinding(inflater.inflate(R.layout.item_transaction_date_header, parent, attach) as TextView)
    }
}

/** The transaction list's "show more" row (layout item_transaction_show_more: the button is the root). */
class ShowMoreBinding(private val rootView: MaterialButton) : ViewBinding {
    val button: MaterialButton = rootView
    override fun getRoot(): MaterialButton = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ShowMoreBinding =
            ShowMoreBinding(inflater.inflate(R.layout.item_transaction_show_more, parent, attach) as MaterialButton)
    }
}

/** The transaction list's empty row (layout item_transaction_empty). */
class EmptyViewBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): EmptyViewBinding =
            EmptyViewBinding(inflater.inflate(R.layout.item_transaction_empty, parent, attach))
    }
}

/** One coin's amount in a transaction row (layout item_transaction_asset). */
class TransactionAssetItemBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Both children are looked up once, at construction; a layout lacking price_asset or price
     * throws a NullPointerException here rather than at first use.
     */
    val priceAsset: TextView = rootView.findViewById<TextView>(R.id.price_asset)!!
    val price: TextView = rootView.findViewById<TextView>(R.id.price)!!
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): TransactionAssetItemBinding =
            TransactionAssetItemBinding(inflater.inflate(R.layout.item_transaction_asset, parent, attach) as LinearLayout)
    }
}
