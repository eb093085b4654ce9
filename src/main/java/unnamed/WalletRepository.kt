/*
 * Keeps the locally stored Solana wallet and derives what the screens show from it. The private
 * key and index live in walletSecureStorage, and loadWallets rebuilds SolanaWallet objects from
 * them, deriving each public key. walletsSubject republishes that list after the first background
 * load, after an import and after a clear. getWalletBalance follows the subject and asks the
 * lazily resolved market data repository for balances. getTransferOptions draws the address as a
 * QR bitmap, and getExplorers combines remote config with the user's explorer id, which
 * setExplorerId pushes and saves.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.zalveria.android.data.repository.model.WalletDataDto
import com.zalveria.android.feature.wallet.data.WalletStorage
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.math.BigDecimal

class WalletRepository(
    val walletSecureStorage: WalletPreferences,
    // Lazy: the socket's services hold this repository (sign requests), so it is resolved on first use.
    private val balanceRequests: Lazy<WsMarketDataRepository>,
    private val walletStorage: WalletStorage,
    private val remoteConfig: RemoteConfigSource,
    moshi: Moshi,
) : ExplorerStateHolder {

    /**
     * Parses the remote wallet data string in getExplorers.
     */
    private val walletAdapter: JsonAdapter<WalletDataDto> = moshi.adapter(WalletDataDto::class.java)

    /** The explorer id the user keeps; an empty one asks every time. */
    private val explorerSubject = BehaviorSubject.createDefault(walletStorage.selectedExplorer.orEmpty())

    /**
     * Starts empty until the load in init finishes; import and clear push new lists, and
     * getWalletBalance reacts to each one.
     */
    val walletsSubject = BehaviorSubject.createDefault<List<SolanaWallet>>(emptyList())

    companion object {
        // Returns the same key whatever chain is passed, so every chain reads and writes one
        // stored key.
        @JvmStatic
        fun privateKeyKey(chain: Chain): String = "PrivateKey_SOLANA"

        // Side length in pixels of the square QR bitmap.
        private const val QR_SIZE = 512
    }

    init {
        // Reads the keys on the io scheduler at construction; on failure the error is only logged
        // and the subject keeps its empty list.
        Single
                .fromCallable { loadWallets() }
                .subscribeOn(Schedulers.io())
                .subscribe({ walletsSubject.onNext(it) }, { Log.e("WalletRepository", "loading wallets failed", it) })
    }

    fun loadSolanaWallet(): SolanaWallet? {
        val chain = Chain.Solana
        val privateKey = walletSecureStorage.decodeValue("PrivateKey_SOLANA")
        val index = walletSecureStorage.getPreferences().getInt("Index_SOLANA", -1)
        // A wallet exists only when both values are stored; -1 is the default returned when no
        // index is saved.
        if (privateKey != null && index != -1) {
            val privateKeyBytes = privateKey.toByteString()
            val publicKey = KeyPairDeriver(privateKey).derive().publicKey
            val publicKeyBytes = publicKey.toByteString()
            return SolanaWallet(privateKeyBytes, publicKeyBytes, chain, index)
        }
        return null
    }

    /**
     * What funds are deposited to: the stored wallet, its address as a 512 by 512 QR bitmap (one
     * pixel a matrix cell) and its chain.
     */
    fun getTransferOptions(): DepositData {
        // Throws IllegalStateException when no wallet is stored, so callers must check that one
        // exists first.
        val wallet = loadSolanaWallet() ?: error("Attempt to reveal wallet address for non existent local wallet")
        val bitMatrix = QRCodeWriter().encode(wallet.address, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
        // RGB_565 has no alpha channel, which is enough for black and white cells.
        val bmp = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565)
        for (x in 0 until QR_SIZE) {
            for (y in 0 until QR_SIZE) {
                bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return DepositData(wallet, bmp, wallet.chain.name, wallet.chain.chainId)
    }

    /**
     * Does its work only on subscription; the chain affects only privateKeyKey, which ignores it.
     */
    override fun importPrivateKey(privateKey: ByteString, chain: Chain, index: Int): Completable = Completable.fromAction {
        walletSecureStorage.encodeValue(privateKeyKey(chain), privateKey.toByteArray())
        // commit writes before it returns, and the reload on the next line reads the index back.
        walletSecureStorage.getPreferences().edit().putInt("Index_SOLANA", index).commit()
        walletsSubject.onNext(loadWallets())
    }

    fun loadWallets(): ArrayList<SolanaWallet> {
        val wallets = arrayListOf<SolanaWallet>()
        for (chain in Chain.values()) {
            var privateKey: ByteArray? = null
            var index = -1
            try {
                privateKey = walletSecureStorage.decodeValue(privateKeyKey(chain))
                index = walletSecureStorage.getPreferences().getInt("Index_SOLANA", -1)
            } catch (e: Exception) {
                Log.e("WalletRepository", "reading the key failed", e)
            }
            if (privateKey == null || index == -1) {
                continue
            }
            val privateKeyBytes = privateKey.toByteString()
            val publicKey = KeyPairDeriver(privateKey).derive().publicKey
            val publicKeyBytes = publicKey.toByteString()
            wallets.add(SolanaWallet(privateKeyBytes, publicKeyBytes, chain, index))
        }

        return wallets
    }

    fun clearWallets() {
        for (chain in Chain.values()) {
            walletSecureStorage.removeValue(privateKeyKey(chain))
            // Removing the same two keys again for later chains has no further effect; the empty
            // list pushed next is dropped by getWalletBalance's filter, so balance streams emit
            // nothing on clear.
            walletSecureStorage.removeValue("Index_SOLANA")
        }
        walletsSubject.onNext(emptyList())
    }

    /**
     * Turns each wallet list into the chain's addresses and skips lists with none; switchMapSingle
     * drops the previous request when the list changes, and only the first address's balance is
     * reported.
     */
    override fun getWalletBalance(chain: Chain): Observable<ChainBalance> = walletsSubject
        .map { wallets -> wallets.filter { it.chain == chain }.map { it.address } }
        .filter { it.isNotEmpty() }
        .switchMapSingle { addresses ->
            Single.create<ChainBalance> { emitter ->
                val address = addresses.first()
                // The lazy market data repository is resolved here on the first balance request.
                val request = balanceRequests.value.requestChainAccountBalances(ArrayList(addresses))
                    .subscribe({ balances ->
                        val balance = balances[address]
                        // Without an entry for the address, the balance reports zero amounts, an
                        // empty symbol and no tokens.
                        emitter.onSuccess(
                            ChainBalance(
                                publicKey = address,
                                nativeBalance = balance?.native?.amount ?: BigDecimal.ZERO,
                                nativeSymbol = balance?.native?.symbol.orEmpty(),
                                usdBalance = balance?.approxUSD ?: BigDecimal.ZERO,
                                tokens = balance?.tokens.orEmpty()
                            )
                        )
                    }, emitter::onError)
                // Disposes the socket request when switchMapSingle moves on or the subscriber
                // disposes.
                emitter.setCancellable(request::dispose)
            }
        }

    /**
     * The remote wallet data's Solana explorers (WalletLambdaDispatcher case 3; WalletDataFunction
     * case 1 parses it: unreadable data counts as no explorers, a missing "SOLANA" entry is an error).
     */
    override fun getExplorers(): Observable<ExplorerSelection> = remoteConfig
        .fetchRemoteValue(remoteConfig.walletDataKey)
        .map { raw ->
            val data = try {
                walletAdapter.fromJson(raw) ?: error("Cannot parse walletData")
            } catch (e: Exception) {
                Log.e("WalletRepository", "Cannot parse walletData", e)
                // This fallback has an empty explorers map, so the getValue call below fails with
                // NoSuchElementException.
                WalletDataDto(false, false, false, emptyMap())
            }
            data.explorers.getValue("SOLANA")
        }
        .toObservable()
        .switchMap { explorers -> explorerSubject.map { ExplorerSelection(it, explorers) } }

    /**
     * Pushing first makes open getExplorers streams emit the new selection; saving to storage
     * makes it the subject's starting value in the next instance.
     */
    override fun setExplorerId(explorerId: String) {
        explorerSubject.onNext(explorerId)
        walletStorage.selectedExplorer = explorerId
    }
}
