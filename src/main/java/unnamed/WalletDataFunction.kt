package unnamed

import com.zalveria.android.data.repository.model.WalletDataDto

/**
 * A WalletRepositoryImpl step chosen by kind: 0 checks a WalletDataDto, and any other kind parses
 * a JSON string into one.
 */
class WalletDataFunction(private val owner: WalletRepositoryImpl, private val kind: (Int))
  : ((Any?) -> Any?) {

  override fun invoke(value: Any?): Any? {
    return when (kind) {
      // Because || short-circuits, local wallets are read only when the DTO's wallet flag is
      // false.
      0 -> ((value!! as WalletDataDto).wallet ||
              owner.walletLocalRepository.getWallets().isNotEmpty())
      else -> {
        val rawWalletData = value as String
        try {
          // A null parse result throws via error() into the same catch, so both failures log and
          // return the all-false, empty-map DTO.
          owner.walletAdapter.fromJson(rawWalletData)
                ?: error("Cannot parse walletData")
        } catch (e: Exception) {
          AppLog.logger.e(e, "Cannot parse walletData")
          WalletDataDto(false, false, false, emptyMap())
        }
      }
    }
  }
}
