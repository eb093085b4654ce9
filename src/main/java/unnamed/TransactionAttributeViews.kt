/*
 * The bindings inflate their item_tx_attr layouts and look up each child view once by id. Each
 * holder keeps its binding, so a row's views are found once per holder and not on every bind. The
 * value and change holders also keep a DecimalFormatter for their amounts.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalveria.android.R
import com.zalveria.android.util.formatter.DecimalFormatter

// The rows of TransactionItemAdapter: the bindings of the item_tx_attr_* layouts and their holders.

class GroupItemBinding(private val rootView: View, val name: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GroupItemBinding {
            val root = inflater.inflate(R.layout.item_tx_attr_group, parent, attachToParent)
            // The !! throws NullPointerException at inflation if the layout lacks the id.
            return GroupItemBinding(root, root.findViewById<TextView>(R.id.name)!!)
        }
    }
}

/**
 * One layout with name, value and icon serves three holders: the default, value and change rows.
 */
class ItemBinding(private val rootView: View, val name: TextView, val value: TextView, val icon: ImageView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBinding {
            val root = inflater.inflate(R.layout.item_tx_attr_item, parent, attachToParent)
            return ItemBinding(root, root.findViewById<TextView>(R.id.name)!!, root.findViewById<TextView>(R.id.value)!!, root.findViewById<ImageView>(R.id.icon)!!)
        }
    }
}

class SignatureItemBinding(private val rootView: View, val name: TextView, val signature: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SignatureItemBinding {
            val root = inflater.inflate(R.layout.item_tx_attr_signature, parent, attachToParent)
            // In this layout the signature text is the view with id value, so the signature field
            // points at that view.
            return SignatureItemBinding(root, root.findViewById<TextView>(R.id.name)!!, root.findViewById<TextView>(R.id.value)!!)
        }
    }
}

class GroupViewHolder(val binding: GroupItemBinding) : RecyclerView.ViewHolder(binding.root)

class DefaultBindingViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Shares ItemBinding with the default row and adds the formatter used for the amount.
 */
class ValueViewHolder(val binding: ItemBinding, val decimalFormatter: DecimalFormatter) : RecyclerView.ViewHolder(binding.root)

class ChangeViewHolder(val binding: ItemBinding, val decimalFormatter: DecimalFormatter) : RecyclerView.ViewHolder(binding.root)

class SignatureBindingViewHolder(val binding: SignatureItemBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Takes a plain view with no binding, so it exposes no child views.
 */
class ErrorViewHolder(view: View) : RecyclerView.ViewHolder(view)
