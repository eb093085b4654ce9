package unnamed

public class Loading2 : LoadingBase<Nothing>() {
    override val loadingState: LoadingState = LoadingState.REFRESH

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // data is always null, so only the loading state is compared
        return other is Loading2 && loadingState == other.loadingState
    }

    override fun hashCode(): Int = loadingState.hashCode()

    override fun toString(): String = "Loading(data=null, loadingState=$loadingState)"
}
