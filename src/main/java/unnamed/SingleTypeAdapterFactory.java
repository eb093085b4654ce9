/*
 * A Gson TypeAdapterFactory that wraps one object, acting as JsonSerializer, JsonDeserializer or
 * both, in a TreeTypeAdapter for the types it matches. When a type token is given, matching is
 * against that token; when none is given, any subtype of baseType matches.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;

import j$.util.Objects;

public final class SingleTypeAdapterFactory implements TypeAdapterFactory {
    public final Class baseType;
    public final boolean exactMatch;
    public final JsonDeserializer deserializer;
    public final JsonSerializer serializer;
    public final TypeToken typeToken;

    public SingleTypeAdapterFactory(Object serializerOrDeserializer, TypeToken typeToken, boolean exactMatch, Class baseType) {
        // One object may fill both roles; a role it does not implement stays null.
        this.serializer = serializerOrDeserializer instanceof JsonSerializer ? (JsonSerializer) serializerOrDeserializer : null;
        this.deserializer = serializerOrDeserializer instanceof JsonDeserializer ? (JsonDeserializer) serializerOrDeserializer : null;
        if (this.serializer != null || this.deserializer != null) {
            this.typeToken = typeToken;
            this.exactMatch = exactMatch;
            this.baseType = baseType;
            return;
        }
        // A null argument fails here with NullPointerException; a non-null object that implements
        // neither interface gets IllegalArgumentException.
        Objects.requireNonNull(serializerOrDeserializer);
        throw new IllegalArgumentException(JsonAdapterHelper.buildMessage(serializerOrDeserializer, new StringBuilder("Type adapter "), " must implement JsonSerializer or JsonDeserializer"));
    }

    public final TypeAdapter create(Gson gson, TypeToken type) {
        TypeToken typeToken = this.typeToken;
        // With a token, a type matches if it equals the token or, when exactMatch is set, if its
        // raw class is the token's type. Without one, for example, baseType Number matches
        // Integer. Returning null lets Gson ask the next factory.
        if (typeToken != null ? typeToken.equals(type) || this.exactMatch && typeToken.getType() == type.getRawType() : this.baseType.isAssignableFrom(type.getRawType())) {
            return new TreeTypeAdapter(this.serializer, this.deserializer, gson, type, this);
        }
        return null;
    }
}
