/*
 * Two callbacks for the wallet transfer fragment. The first reads clipboard text and uses the
 * input source's ordinal to paste it as the address or parse it as the amount. The second checks a
 * scanned result, accepting only a missing or SOLANA network, then fills in the address and any
 * amount.
 */
package unnamed

import android.widget.Toast
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.transfer.WalletTransferFragment
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.textValue
import kotlin.NoWhenBranchMatchedException
import kotlin.Unit
import kotlin.jvm.functions.Function1

@JvmInline
private value class WalletTransferCallback2(private val fragment: WalletTransferFragment) : Function1<InputSource, Unit> {
    override fun invoke(consumer: InputSource) {
        val clipboard = fragment.context?.clipboardManager
        val text = clipboard?.textValue?.toString()
        // When there is no context, clipboard or text, nothing happens.
        text?.let {
            with(fragment.viewModel) {
                // 0: the pasted text goes to the address, 1: to the amount
                when (consumer.ordinal) {
                    0 -> handlePaste(text, DecimalKind.Paste)
                    1 -> {
                        // Text that is not a decimal, such as "12a", posts true to errorLiveData
                        // and sends no Amount event.
                        val value = text.toBigDecimalOrNull()
                        if (value != null) {
                            events.onNext(Amount(4, DecimalKind.Paste, value))
                        } else errorLiveData.postValue(true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}

@JvmInline
private value class WalletTransferCallback(private val fragment: WalletTransferFragment) : Function1<AddressScanResult, Unit> {
    override fun invoke(result: AddressScanResult) {
        val chain = result.network
        val address = result.address
        when {
            // The network name is compared ignoring case, so "solana" also passes; a null network
            // is treated as Solana.
            chain == null || chain.equals("SOLANA", true) -> {
                when {
                    // An address that fails Solana validation only shows a toast; neither the
                    // address nor the amount is filled.
                    !Blockchain.Solana.isValidAddress(address) -> Toast.makeText(fragment.requireContext(), R.string.invalid_address, Toast.LENGTH_LONG).show()
                    else -> {
                        fragment.viewModel.handlePaste(address, DecimalKind.Paste)
                        // The amount is sent only when present. It is reparsed from its
                        // plain-string form, and that parse may yield null.
                        result.amount
                            ?.let {
                                fragment.viewModel.events.onNext(Amount(4, DecimalKind.Paste, it.toPlainString().toBigDecimalOrNull()))
                            }
                    }
                }
            }
            else -> Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(R.string.chain_not_supported, result.network), Toast.LENGTH_LONG).show()
        }
    }
}
