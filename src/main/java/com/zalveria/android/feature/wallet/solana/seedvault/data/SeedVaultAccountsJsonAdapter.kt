/*
 * Converts SeedVaultAccounts to and from a JSON object with the single key "accounts". The list
 * itself is handled by Moshi's adapter for List of SeedVaultAccount. While reading, a bitmask
 * tracks which constructor parameters were found. If accounts was present, the primary constructor
 * is called directly. Otherwise a defaults-aware constructor is looked up by reflection and
 * cached, so the declared empty-list default applies.
 */
package com.zalveria.android.feature.wallet.solana.seedvault.data

import com.zalveria.android.feature.wallet.solana.seedvault.domain.SeedVaultAccount

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeedVaultAccountsJsonAdapter(moshi: Moshi) : JsonAdapter<SeedVaultAccounts>() {

    @Volatile
    private var constructorCache: Constructor<SeedVaultAccounts>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("accounts")
    private val accountsAdapter: JsonAdapter<List<SeedVaultAccount>> = moshi.adapter(Types.newParameterizedType(List::class.java, SeedVaultAccount::class.java), emptySet(), "accounts")

    override fun fromJson(reader: JsonReader): SeedVaultAccounts {
        reader.beginObject()
        var accounts: List<SeedVaultAccount>? = null
        // Every bit starts set, and a set bit means the parameter is missing and should take its
        // default; bit 0 stands for accounts.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    accounts = accountsAdapter.fromJson(reader)
                    if (accounts == null) {
                        // An explicit JSON null for accounts is an error and does not fall back to
                        // the empty-list default.
                        throw Util.unexpectedNull("accounts", "accounts", reader)
                    }
                    // Clearing bit 0 turns -1 into 0xfffffffe, which is -2 as an Int.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means accounts was read, so no defaults are needed.
        return if (mask0 == 0xfffffffe.toInt()) {
            SeedVaultAccounts(
                accounts = accounts as List<SeedVaultAccount>
            )
        } else {
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<SeedVaultAccounts> = constructorCache
                ?: SeedVaultAccounts::class.java.getDeclaredConstructor(List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorCache = it }
            // For input {}, the mask stays -1 and the call passes (null, -1, null), so the
            // constructor fills accounts with emptyList.
            localConstructor.newInstance(
                accounts,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SeedVaultAccounts?) {
        // Nulls are rejected here; writing null requires wrapping the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accounts")
        accountsAdapter.toJson(writer, value.accounts)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SeedVaultAccounts").append(')')
    }
}
