package unnamed

import androidx.lifecycle.MutableLiveData

internal class SeedPhraseViewModel(repository: WalletSecurityContext) : BaseViewModel() {
    val seedPhrases = MutableLiveData<List<NumberedSeedphrase>>()

    init {
        val preferences = repository.walletSecureStorage.getPreferences()
        // A missing phrase gives an empty list; a stored phrase is split on single spaces and
        // numbered from 1.
        val phrase = preferences.getString("SeedPhrase", null)?.split(' ')?.mapIndexed { i, word -> NumberedSeedphrase(i + 1, word) }
        seedPhrases.postValue(phrase ?: emptyList())
    }
}
