/*
 * Exercises signing from the server's sign request to the reply sent back. setUp starts the app
 * and blocks, for up to ten seconds, until AppLifecycleController reports Connected, before any
 * test asks to sign. storeWallet writes the derived wallet's key and index straight into
 * WalletPreferences. askToSign sends a request for the given public keys through the inherited
 * server object and returns the pending reply. awaitDialog runs the main looper until the approval
 * dialog has a view on the activity in front. Approving must yield an Ed25519 signature over the
 * body that verifies with the wallet's public key. A missing key or a cancel must yield an error
 * code instead.
 */
package com.zalveria.android.feature.wallet.signing.presentation

import android.os.Looper
import android.util.Base64
import android.widget.TextView
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.delete.presentation.DeleteWalletActivity
import com.zalveria.android.util.fromBase58
import com.zalveria.test.ServerStandIn
import com.zalveria.test.startApp
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppInstanceStore
import unnamed.AppLifecycleController
import unnamed.Connected
import unnamed.SeedphraseHelper
import unnamed.SolanaWallet
import unnamed.WalletPreferences
import java.util.concurrent.TimeUnit

/**
 * The server's sign request is shown in the approval dialog on the screen in front; the user's
 * answer goes back as signRes: the wallet's signature of the transaction, or a refusal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TransactionApprovalDialogFragmentTest : ServerStandIn() {

    /**
     * These are the bytes sent for signing, and the approval test verifies the returned signature
     * against these same bytes.
     */
    private val body = "transfer 1 SOL".toByteArray()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = startApp()
        // timeout makes blockingFirst throw after ten seconds instead of hanging if the state
        // never becomes Connected.
        koin.get<AppLifecycleController>().states.filter { it is Connected }.timeout(10, TimeUnit.SECONDS).blockingFirst()
    }

    private fun storeWallet(): SolanaWallet {
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val wallet = SeedphraseHelper().deriveAccount(words.split(' '), 0)
        // The private key goes in as standard Base64 of its bytes, under the SOLANA key and index
        // names. commit writes synchronously, so the key is in place before askToSign is called.
        koin.get<WalletPreferences>().getPreferences().edit()
            .putString("PrivateKey_SOLANA", Base64.encodeToString(wallet.privateKey.toByteArray(), Base64.DEFAULT))
            .putInt("Index_SOLANA", 0)
            .commit()
        return wallet
    }

    /**
     * The request names this app's instance id and lists the signing public keys. The body is
     * encoded with NO_WRAP, so its Base64 has no line breaks. Callers read the returned reply with
     * a ten-second get.
     */
    private fun askToSign(address: String) = server.requestSignature(
        koin.get<AppInstanceStore>().appInstanceId,
        mapOf(
            "chain" to "SOLANA", "title" to "Send 1 SOL", "simulationSucceeded" to true,
            "publicKeys" to listOf(address), "transactionBody" to Base64.encodeToString(body, Base64.NO_WRAP),
            "attributes" to listOf(mapOf("type" to "label", "group" to "Transfer", "name" to "To", "label" to "Bob")),
        )
    )

    /** Runs the main looper until the approval dialog shows on [activity]. */
    private fun awaitDialog(activity: DeleteWalletActivity): TransactionApprovalDialogFragment {
        // Each round idles the main looper, looks for the dialog and then sleeps 50 ms. After 200
        // rounds, about ten seconds, it gives up with an error. A dialog counts only once its view
        // exists, so requireView in the callers can't throw.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.supportFragmentManager.fragments.filterIsInstance<TransactionApprovalDialogFragment>()
                .firstOrNull { it.view != null }?.let { return it }
            Thread.sleep(50)
        }
        error("no approval dialog")
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun approvedRequestIsAnsweredWithTheWalletsSignature() {
        val wallet = storeWallet()
        val activity = Robolectric.buildActivity(DeleteWalletActivity::class.java).setup().get()

        val reply = askToSign(wallet.address)
        val dialog = awaitDialog(activity)
        // The request's title is what the dialog shows as its message.
        assertEquals("Send 1 SOL", dialog.requireView().findViewById<TextView>(R.id.message)!!.text.toString())
        dialog.requireView().findViewById<TextView>(R.id.approve)!!.performClick()

        val answer = reply.get(10, TimeUnit.SECONDS)
        assertEquals("OK", answer["code"])
        // signatures is keyed by public key, and getValue throws if the wallet's address has no
        // entry.
        val signature = ((answer["data"] as Map<String, Any>)["signatures"] as Map<String, String>).getValue(wallet.address)
        val verifier = Ed25519Signer().apply {
            // Passing false sets the signer up to verify rather than sign. The signature in the
            // reply is Base58, so it is decoded before the check.
            init(false, Ed25519PublicKeyParameters(wallet.publicKey.toByteArray(), 0))
            update(body, 0, body.size)
        }
        assertTrue(verifier.verifySignature(signature.fromBase58()))
    }

    @Test
    fun requestIsRefusedWithoutAWalletKeyAndWhenTheUserCancels() {
        // This request is sent before any wallet is stored, so the app holds no key for the
        // address it names.
        val keyless = askToSign("11111111111111111111111111111111").get(10, TimeUnit.SECONDS)
        assertEquals("ERR_KEYNOTFOUND", keyless["code"])

        val wallet = storeWallet()
        val activity = Robolectric.buildActivity(DeleteWalletActivity::class.java).setup().get()
        val reply = askToSign(wallet.address)
        // The wallet is stored this time, so the declined code can only come from the cancel
        // click, not from a missing key.
        awaitDialog(activity).requireView().findViewById<TextView>(R.id.cancel)!!.performClick()

        assertEquals("ERR_DECLINED", reply.get(10, TimeUnit.SECONDS)["code"])
    }
}
