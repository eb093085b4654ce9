package unnamed

import androidx.lifecycle.ViewModel
import com.zalveria.android.feature.decimal.data.DecimalStorageImpl
import com.zalveria.android.util.formatter.DecimalFormatter

/**
 * The decimal shrink intro: applying turns on the shrinking of zero runs for every number the app
 * formats; once shown, the intro is not offered again.
 */
class DecimalShrinkIntroViewModel(
    private val decimalStorage: DecimalSettings,
    private val decimalFormatter: DecimalFormatter,
) : ViewModel() {

    fun onApplyClicked() {
        decimalStorage.shrinkZeros = true
        decimalFormatter.onShrinkZerosPreferenceChange()
    }

    fun onIntroShown() {
        (decimalStorage as DecimalStorageImpl).shouldShowDecimalDialog = false
    }
}
