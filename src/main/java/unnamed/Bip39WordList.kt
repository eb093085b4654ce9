package unnamed

import org.bitcoinj.crypto.MnemonicCode

/** The BIP-39 English word list, sorted, as bitcoinj ships it. */
object Bip39WordList {
    val words: List<String> = MnemonicCode.INSTANCE.wordList
}
