package unnamed

import com.zalveria.android.R

/** The title of a transaction row of this type (when the transaction has none). */
val TransactionType.titleRes: Int
    get() = when (this) {
        TransactionType.APP -> R.string.wallet_transaction_type_app
        TransactionType.RECEIVE -> R.string.wallet_transaction_type_receive
        TransactionType.SEND -> R.string.wallet_transaction_type_send
        TransactionType.SWAP -> R.string.wallet_transaction_type_swap
        TransactionType.UNKNOWN -> R.string.wallet_transaction_type_unknown
    }

/** The icon of a transaction row of this type. */
val TransactionType.iconRes: Int
    get() = when (this) {
        TransactionType.RECEIVE -> R.drawable.ic_arrow_down
        TransactionType.SEND -> R.drawable.ic_send
        TransactionType.SWAP -> R.drawable.ic_swap
        TransactionType.APP, TransactionType.UNKNOWN -> R.drawable.ic_settings
    }

/** The tint behind the icon: received green, sent red, the rest gray. */
val TransactionType.colorRes: Int
    get() = when (this) {
        TransactionType.RECEIVE -> R.color.text_bid
        TransactionType.SEND -> R.color.text_ask
        TransactionType.SWAP -> R.color.brand_blue
        TransactionType.APP, TransactionType.UNKNOWN -> R.color.brand_gray_6
    }
