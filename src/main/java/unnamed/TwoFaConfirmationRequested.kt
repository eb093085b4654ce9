package unnamed

import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource

internal class TwoFaConfirmationRequested(
    val code: String
) : Mutation() {

    override fun update(current: Resource<AccountInfo>): UpdateResult<Resource<AccountInfo>> {
        // The current account data is kept while the state moves to Loading, and the code is
        // handed to the copy effect as an Int.
        return UpdateResult.next(
            Loading(current.data),
            setOf(CopyTextEffect(code.toInt()))
        )
    }

    /**
     * Equality and hashing use only code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TwoFaConfirmationRequested) return false

        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString(): String = "On2faConfirmionRequested(code=$code)"
}
