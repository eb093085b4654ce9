/*
 * Holds a transaction update keyed by xid, with an optional asset and an optional transaction
 * list. equals, hashCode and toString are written out by hand over all three fields.
 */
package unnamed

import java.util.UUID

class TransactionUpdate(val asset: String?, val transactions: List<Any>?, val xid: UUID) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TransactionUpdate) return false

            if (xid != other.xid) return false
            if (asset != other.asset) return false
            if (transactions != other.transactions) return false

            return true
        }

        override fun hashCode(): Int {
            var result = xid.hashCode()
            // A null field contributes 0 to the hash. At each step the running result is
            // multiplied by 31 before the next field's hash is added, so the order of the fields
            // changes the result.
            result = 31 * result + (asset?.hashCode() ?: 0)
            result = 31 * result + (transactions?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "TransactionUpdate(xid=$xid, asset=$asset, transactions=$transactions)"
        }
    }
