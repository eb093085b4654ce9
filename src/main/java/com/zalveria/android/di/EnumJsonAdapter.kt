/*
 * Moshi factory that serializes any plain enum as the decapitalize(Locale.ROOT) form of its
 * constant name and reads that same form back, matching case-sensitively. create declines
 * non-enum, non-Class and annotated types by returning null, so Moshi moves on to its other
 * factories. For an enum it captures the constants once and returns a nullSafe adapter, so a JSON
 * null and a Kotlin null pass through unchanged. The numbered subclasses add nothing and behave
 * exactly like the base.
 */
package com.zalveria.android.di

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.util.extensions.decapitalize
import java.lang.reflect.Type
import java.util.Locale

/**
 * The enum adapters of the Moshi setup: an enum is written as its serializeEnum() name (the rule of
 * createEnumJsonAdapter), and an unknown name reads as null. The registrations name no enum type,
 * so each adapter serves every enum that no earlier adapter claims.
 */
open class EnumJsonAdapter : JsonAdapter.Factory {
    /**
     * Returning null tells Moshi that this factory does not handle the requested type.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Only a raw Class can be an enum here, so a parameterized or wildcard type is declined.
        val rawType = type as? Class<*> ?: return null
        // A non-enum class is declined, and so is any request that carries an annotation.
        if (!rawType.isEnum || annotations.isNotEmpty()) return null
        // isEnum guarantees that enumConstants is not null. The list keeps declaration order,
        // which decides ties in fromJson.
        val constants = rawType.enumConstants.map { it as Enum<*> }
        return object : JsonAdapter<Enum<*>>() {
            override fun fromJson(reader: JsonReader): Enum<*>? {
                val name = reader.nextString()
                // A string that matches no constant yields null instead of throwing. If two
                // constants decapitalize to the same string, the first one declared wins.
                return constants.find { it.name.decapitalize(Locale.ROOT) == name }
            }

            override fun toJson(writer: JsonWriter, value: Enum<*>?) {
                // Uses the same transform as fromJson, so a written value reads back as the same
                // constant.
                writer.value(value?.name?.decapitalize(Locale.ROOT))
            }
        }.nullSafe()
    }
}

/**
 * Each of these classes inherits create unchanged and yields the same adapters as EnumJsonAdapter.
 */
class EnumJsonAdapter1 : EnumJsonAdapter()
class EnumJsonAdapter2 : EnumJsonAdapter()
class EnumJsonAdapter3 : EnumJsonAdapter()
class EnumJsonAdapter4 : EnumJsonAdapter()
class EnumJsonAdapter5 : EnumJsonAdapter()
class EnumJsonAdapter6 : EnumJsonAdapter()
class EnumJsonAdapter7 : EnumJsonAdapter()
class EnumJsonAdapter8 : EnumJsonAdapter()
class EnumJsonAdapter9 : EnumJsonAdapter()
class EnumJsonAdapter10 : EnumJsonAdapter()
class EnumJsonAdapter11 : EnumJsonAdapter()
class EnumJsonAdapter12 : EnumJsonAdapter()
class EnumJsonAdapter13 : EnumJsonAdapter()
class EnumJsonAdapter14 : EnumJsonAdapter()
class EnumJsonAdapter15 : EnumJsonAdapter()
class EnumJsonAdapter16 : EnumJsonAdapter()
class EnumJsonAdapter17 : EnumJsonAdapter()
class EnumJsonAdapter18 : EnumJsonAdapter()
class EnumJsonAdapter19 : EnumJsonAdapter()
class EnumJsonAdapter20 : EnumJsonAdapter()
class EnumJsonAdapter21 : EnumJsonAdapter()
class EnumJsonAdapter22 : EnumJsonAdapter()
class EnumJsonAdapter23 : EnumJsonAdapter()
class EnumJsonAdapter24 : EnumJsonAdapter()
class EnumJsonAdapter25 : EnumJsonAdapter()
class EnumJsonAdapter26 : EnumJsonAdapter()
class EnumJsonAdapter27 : EnumJsonAdapter()
class EnumJsonAdapter28 : EnumJsonAdapter()
class EnumJsonAdapter29 : EnumJsonAdapter()
class EnumJsonAdapter30 : EnumJsonAdapter()
class EnumJsonAdapter31 : EnumJsonAdapter()
class EnumJsonAdapter32 : EnumJsonAdapter()
class EnumJsonAdapter33 : EnumJsonAdapter()
class EnumJsonAdapter34 : EnumJsonAdapter()
class EnumJsonAdapter35 : EnumJsonAdapter()
class EnumJsonAdapter36 : EnumJsonAdapter()
class EnumJsonAdapter37 : EnumJsonAdapter()
class EnumJsonAdapter38 : EnumJsonAdapter()
class EnumJsonAdapter39 : EnumJsonAdapter()
class EnumJsonAdapter40 : EnumJsonAdapter()
class EnumJsonAdapter41 : EnumJsonAdapter()
class EnumJsonAdapter42 : EnumJsonAdapter()
class EnumJsonAdapter43 : EnumJsonAdapter()
class EnumJsonAdapter44 : EnumJsonAdapter()
class EnumJsonAdapter45 : EnumJsonAdapter()
class EnumJsonAdapter46 : EnumJsonAdapter()
class EnumJsonAdapter47 : EnumJsonAdapter()
class EnumJsonAdapter48 : EnumJsonAdapter()
class EnumJsonAdapter49 : EnumJsonAdapter()
class EnumJsonAdapter50 : EnumJsonAdapter()
class EnumJsonAdapter51 : EnumJsonAdapter()
class EnumJsonAdapter52 : EnumJsonAdapter()
class EnumJsonAdapter53 : EnumJsonAdapter()
class EnumJsonAdapter54 : EnumJsonAdapter()
class EnumJsonAdapter55 : EnumJsonAdapter()
