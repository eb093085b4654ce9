/*
 * Converts UserModel to and from JSON objects through Moshi. Each field's value goes through an
 * adapter that is looked up once from the Moshi instance passed in. fromJson matches each key
 * against a fixed name list, whose order ties every name to a when branch and to a constructor
 * parameter position. It then builds UserModel through a cached reflective constructor that also
 * takes a bitmask of which defaulted parameters were read. toJson writes all sixteen keys in a
 * fixed order, and the cached constructor is the only state kept between calls.
 */
package com.zalveria.android.domain.user.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date
import java.util.UUID
import kotlin.jvm.internal.DefaultConstructorMarker
import unnamed.UserStatus

/**
 * All adapters are requested in the property initializers, so creating this adapter fails if the
 * Moshi instance cannot supply one for UUID, Date, Limits, Purchase, UserStatus or the list and
 * map types.
 */
class UserModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserModel>() {

    /**
     * selectName returns the index of the matched name, and the when in fromJson handles index i
     * as this list's i-th name, so reordering or inserting names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sessionId", "uid", "enabled2fa", "isAnonymous", "email", "displayName", "photoUrl",
        "providers", "status", "purchases", "invalidPurchases", "limits", "properties", "createdAt",
        "lastActive", "isAdFree"
    )

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(
        UUID::class.java, emptySet(), "sessionId"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "uid"
    )
    /**
     * Shared by enabled2fa, isAnonymous and isAdFree; the label passed here only names the field
     * in lookup error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "enabled2fa"
    )
    /**
     * Same type as stringAdapter, but values read through it are stored even when null, while
     * stringAdapter results are rejected when null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "email"
    )
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "providers"
    )
    private val listOfNullableUserStatusAdapter: JsonAdapter<List<UserStatus>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, UserStatus::class.java),
        emptySet(),
        "status"
    )
    /**
     * Shared by purchases and invalidPurchases.
     */
    private val listOfPurchaseAdapter: JsonAdapter<List<Purchase>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Purchase::class.java),
        emptySet(),
        "purchases"
    )
    private val limitsAdapter: JsonAdapter<Limits> = moshi.adapter(
        Limits::class.java, emptySet(), "limits"
    )
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java, String::class.java
        ),
        emptySet(),
        "properties"
    )
    /**
     * Shared by createdAt and lastActive.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java, emptySet(), "createdAt"
    )

    /**
     * Caches the reflective constructor after the first fromJson. Concurrent first calls may each
     * look it up, and either result is kept, since both refer to the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserModel>? = null

    override fun fromJson(reader: JsonReader): UserModel? {
        var readerRef = reader
        readerRef.beginObject()
        // Each bit cleared marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        var sessionIdField: UUID? = null
        var uidField: String? = null
        // false is only a filler for a primitive slot: if the key never appears, bit 2 of mask0
        // stays set and the constructor ignores this value in favour of its default. The same
        // holds for isAdFreeField.
        var enabled2faField: Boolean? = false
        var isAnonymousField: Boolean? = null
        var emailField: String? = null
        var displayNameField: String? = null
        var photoUrlField: String? = null
        var providersField: List<String>? = null
        var statusField: List<UserStatus>? = null
        var purchasesField: List<Purchase>? = null
        var invalidPurchasesField: List<Purchase>? = null
        var limitsField: Limits? = null
        var propertiesField: Map<String, String>? = null
        var createdAtField: Date? = null
        var lastActiveField: Date? = null
        var isAdFreeField: Boolean? = false
        while (true) {
            val readerArgument = readerRef
            if (!readerArgument.hasNext()) break

            when (readerArgument.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in the JSON never
                    // fail parsing.
                    readerArgument.skipName()
                    readerArgument.skipValue()
                }

                // An explicit JSON null for a non-null field throws at once. A repeated key simply
                // overwrites the earlier value.
                0 -> sessionIdField = uUIDAdapter.fromJson(readerArgument)
                    ?: throw Util.unexpectedNull(
                        "sessionId", "sessionId", readerArgument
                    )

                1 -> uidField = stringAdapter.fromJson(readerArgument)
                    ?: throw Util.unexpectedNull("uid", "uid", readerArgument)

                2 -> {
                    enabled2faField = booleanAdapter.fromJson(readerArgument)
                        ?: throw Util.unexpectedNull(
                            "enabled2fa", "enabled2fa", readerArgument
                        )
                    // Bit 2 is the constructor position of enabled2fa, counting sessionId as 0 and
                    // uid as 1. The other branches clear the bit at their own position, 8 through
                    // 15.
                    mask0 = mask0 and (0xfffffffb).toInt()
                }

                3 -> isAnonymousField = booleanAdapter.fromJson(readerArgument)
                    ?: throw Util.unexpectedNull(
                        "isAnonymous", "isAnonymous", readerArgument
                    )

                // email, displayName and photoUrl accept null and clear no bit, so an absent key
                // and an explicit null both pass null.
                4 -> emailField = nullableStringAdapter.fromJson(readerArgument)
                5 -> displayNameField = nullableStringAdapter.fromJson(readerArgument)
                6 -> photoUrlField = nullableStringAdapter.fromJson(readerArgument)
                7 -> providersField = listOfStringAdapter.fromJson(readerArgument)
                    ?: throw Util.unexpectedNull(
                        "providers", "providers", readerArgument
                    )

                8 -> {
                    statusField = listOfNullableUserStatusAdapter.fromJson(readerArgument)
                        ?: throw Util.unexpectedNull(
                            "status", "status", readerArgument
                        )
                    // Example: an object holding only enabled2fa and status leaves mask0 as -1 &
                    // 0xfffffffb & 0xfffffeff = 0xfffffefb, which is -261. So only those two of
                    // the defaulted slots take the values read.
                    mask0 = mask0 and (0xfffffeff).toInt()
                }

                9 -> {
                    purchasesField = listOfPurchaseAdapter.fromJson(readerArgument)
                        ?: throw Util.unexpectedNull(
                            "purchases", "purchases", readerArgument
                        )
                    mask0 = mask0 and (0xfffffdff).toInt()
                }

                10 -> {
                    invalidPurchasesField = listOfPurchaseAdapter.fromJson(readerArgument)
                        ?: throw Util.unexpectedNull(
                            "invalidPurchases", "invalidPurchases", readerArgument
                        )
                    mask0 = mask0 and (0xfffffbff).toInt()
                }

                11 -> {
                    limitsField = limitsAdapter.fromJson(readerArgument)
                        ?: throw Util.unexpectedNull(
                            "limits", "limits", readerArgument
                        )
                    mask0 = mask0 and (0xfffff7ff).toInt()
                }

                12 -> {
                    propertiesField = mapOfStringStringAdapter.fromJson(readerArgument)
                        ?: throw Util.unexpectedNull(
                            "properties", "properties", readerArgument
                        )
                    mask0 = mask0 and (0xffffefff).toInt()
                }

                13 -> {
                    createdAtField = dateAdapter.fromJson(readerArgument)
                        ?: throw Util.unexpectedNull("createdAt", "createdAt", readerArgument)
                    mask0 = mask0 and (0xffffdfff).toInt()
                }

                14 -> {
                    lastActiveField = dateAdapter.fromJson(readerArgument)
                        ?: throw Util.unexpectedNull("lastActive", "lastActive", readerArgument)
                    mask0 = mask0 and (0xffffbfff).toInt()
                }

                15 -> {
                    isAdFreeField = booleanAdapter.fromJson(readerArgument)
                        ?: throw Util.unexpectedNull("isAdFree", "isAdFree", readerArgument)
                    mask0 = mask0 and (0xffff7fff).toInt()
                }
            }
            readerRef = readerArgument
        }
        readerRef.endObject()
        // The parameter types must match a constructor declared on UserModel exactly, or
        // getDeclaredConstructor throws NoSuchMethodException on the first parse.
        val localConstructorVal: Constructor<UserModel> =
            constructorRef ?: UserModel::class.java.getDeclaredConstructor(
                UUID::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, List::class.java,
                List::class.java, List::class.java, List::class.java,
                Limits::class.java, Map::class.java, Date::class.java,
                Date::class.java, Boolean::class.javaPrimitiveType,
                Throwable::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
        // Required fields are checked only after the whole object is consumed. So a missing
        // sessionId, uid, isAnonymous or providers throws here, in that order, with the reader
        // positioned past the object.
        return localConstructorVal.newInstance(
            sessionIdField ?: throw Util.missingProperty("sessionId", "sessionId", readerRef),
            uidField ?: throw Util.missingProperty("uid", "uid", readerRef),
            enabled2faField,
            isAnonymousField ?: throw Util.missingProperty(
                "isAnonymous",
                "isAnonymous",
                readerRef
            ),
            emailField,
            displayNameField,
            photoUrlField,
            providersField ?: throw Util.missingProperty("providers", "providers", readerRef),
            statusField,
            purchasesField,
            invalidPurchasesField,
            limitsField,
            propertiesField,
            createdAtField,
            lastActiveField,
            isAdFreeField,
            null,
            mask0,
            null
        )
    }

    /**
     * Every property is written, including those with defaults. Output read back by fromJson
     * therefore clears every defaulted bit and uses the written values instead of the defaults.
     */
    override fun toJson(writer: JsonWriter, valueInput: UserModel?) {
        var localWriter = writer
        // Only a wrapper from nullSafe() lets a null UserModel be written; called directly, this
        // adapter rejects it.
        if (valueInput == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable " + "values."
            )
        }
        localWriter.beginObject()
        localWriter.name("sessionId")
        uUIDAdapter.toJson(localWriter, valueInput.sessionId)
        localWriter.name("uid")
        stringAdapter.toJson(localWriter, valueInput.uid)
        localWriter.name("enabled2fa")
        booleanAdapter.toJson(localWriter, valueInput.enabled2fa)
        localWriter.name("isAnonymous")
        booleanAdapter.toJson(localWriter, valueInput.isAnonymous)
        localWriter.name("email")
        // A null email, displayName or photoUrl goes through the writer's null handling, so
        // whether the key appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(localWriter, valueInput.email)
        localWriter.name("displayName")
        nullableStringAdapter.toJson(localWriter, valueInput.displayName)
        localWriter.name("photoUrl")
        nullableStringAdapter.toJson(localWriter, valueInput.photoUrl)
        localWriter.name("providers")
        listOfStringAdapter.toJson(localWriter, valueInput.providers)
        localWriter.name("status")
        listOfNullableUserStatusAdapter.toJson(localWriter, valueInput.status)
        localWriter.name("purchases")
        listOfPurchaseAdapter.toJson(localWriter, valueInput.purchases)
        localWriter.name("invalidPurchases")
        listOfPurchaseAdapter.toJson(localWriter, valueInput.invalidPurchases)
        localWriter.name("limits")
        limitsAdapter.toJson(localWriter, valueInput.limits)
        localWriter.name("properties")
        mapOfStringStringAdapter.toJson(localWriter, valueInput.properties)
        localWriter.name("createdAt")
        dateAdapter.toJson(localWriter, valueInput.createdAt)
        localWriter.name("lastActive")
        dateAdapter.toJson(localWriter, valueInput.lastActive)
        localWriter.name("isAdFree")
        booleanAdapter.toJson(localWriter, valueInput.isAdFree)
        localWriter.endObject()
    }

    /**
     * Names the adapter and its target type in debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "UserModel" + ")"
    }
}
