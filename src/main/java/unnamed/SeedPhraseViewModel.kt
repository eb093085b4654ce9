package unnamed

import androidx.lifecycle.MutableLiveData

internal class SeedPhraseViewModel(repository: WalletSecurityContext) : BaseViewModel() {
    val seedPhrases = MutableLiveData<List<String>>()

    init {
        val preferences = repository.walletSecureStorage.getPreferences()
        // A missing phrase gives an empty list; a stored phrase is split on single spaces.
        val phrase = preferences.getString("SeedPhrase", null)?.split(' ')
        seedPhrases.postValue(phrase ?: emptyList())
    }
}
