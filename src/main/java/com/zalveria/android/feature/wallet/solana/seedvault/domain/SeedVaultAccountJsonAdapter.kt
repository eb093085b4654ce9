/*
 * Converts SeedVaultAccount to and from a JSON object with Moshi, one property per key. The key
 * list in options fixes the index that fromJson matches on, so its order must stay in step with
 * the when branches. Reading fills local nullable slots and checks the three required fields only
 * after the object ends. Writing emits all seven names in a fixed order. Delegate adapters are
 * looked up once from the Moshi instance when the adapter is built, then reused on every call.
 */
package com.zalveria.android.feature.wallet.solana.seedvault.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SeedVaultAccountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SeedVaultAccount>() {
    /**
     * Index order here is the contract for selectName: authToken is 0 and isValid is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authToken", "id",
        "bip32DerivationPath", "publicKeyEncoded", "accountName", "isUserWallet", "isValid")

    private val authTokenAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "authToken")

    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    /**
     * Also serves publicKeyEncoded, since both are plain non-null strings.
     */
    private val bip32DerivationPathAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bip32DerivationPath")

    private val accountNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accountName")

    /**
     * Also serves isValid, which has the same nullable Boolean type.
     */
    private val isUserWalletAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isUserWallet")

    /**
     * The capacity 38 matches the text exactly: 21 characters of prefix, 16 of the class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SeedVaultAccount").append(')')
    }

    override fun fromJson(reader: JsonReader): SeedVaultAccount {
        // Every slot starts null so that, after the loop, a missing key can be told apart from a
        // present one.
        var authToken: Long? = null
        var id: Long? = null
        var bip32DerivationPath: String? = null
        var publicKeyEncoded: String? = null
        var accountName: String? = null
        var isUserWallet: Boolean? = null
        var isValid: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value in its slot.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails here, naming the field,
                    // instead of failing later as a missing property.
                    authToken = authTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authToken", "authToken", reader)
                }

                1 -> id = idAdapter.fromJson(reader)
                2 -> {
                    bip32DerivationPath = bip32DerivationPathAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bip32DerivationPath", "bip32DerivationPath", reader)
                }

                3 -> {
                    publicKeyEncoded = bip32DerivationPathAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("publicKeyEncoded", "publicKeyEncoded", reader)
                }

                4 -> accountName = accountNameAdapter.fromJson(reader)
                5 -> isUserWallet = isUserWalletAdapter.fromJson(reader)
                6 -> isValid = isUserWalletAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nullable fields stay null when absent, while an absent required field throws an error
        // naming it.
        return SeedVaultAccount(
            authToken = authToken ?: throw Util.missingProperty("authToken", "authToken", reader),
            id = id,
            bip32DerivationPath = bip32DerivationPath ?: throw Util.missingProperty("bip32DerivationPath",
                "bip32DerivationPath", reader),
            publicKeyEncoded = publicKeyEncoded ?: throw Util.missingProperty("publicKeyEncoded", "publicKeyEncoded",
                reader),
            accountName = accountName,
            isUserWallet = isUserWallet,
            isValid = isValid
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeedVaultAccount?) {
        // A null account is rejected outright instead of being written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authToken")
        authTokenAdapter.toJson(writer, value_.authToken)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("bip32DerivationPath")
        bip32DerivationPathAdapter.toJson(writer, value_.bip32DerivationPath)
        writer.name("publicKeyEncoded")
        bip32DerivationPathAdapter.toJson(writer, value_.publicKeyEncoded)
        writer.name("accountName")
        accountNameAdapter.toJson(writer, value_.accountName)
        writer.name("isUserWallet")
        isUserWalletAdapter.toJson(writer, value_.isUserWallet)
        writer.name("isValid")
        isUserWalletAdapter.toJson(writer, value_.isValid)
        writer.endObject()
    }
}
