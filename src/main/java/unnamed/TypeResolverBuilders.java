/*
 * Each helper forwards to one TypeResolverBuilder call and returns its result, except
 * unsupportedSettings, which always throws.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;
import com.fasterxml.jackson.databind.jsontype.TypeResolverBuilder;

/* Static helpers for configuring a TypeResolverBuilder. */
public abstract class TypeResolverBuilders
{
    public static TypeResolverBuilder initTypeResolver(TypeResolverBuilder tr,
            JsonTypeInfo.Value config, TypeIdResolver idRes) {
        // Only the id type is taken from config, so its other settings, such as the property name,
        // are not applied here.
        return tr.init(config.getIdType(), idRes);
    }

    public static TypeResolverBuilder withDefaultImpl(TypeResolverBuilder tr,
            Class<?> impl) {
        return tr.defaultImpl(impl);
    }

    public static TypeResolverBuilder unsupportedSettings(TypeResolverBuilder tr,
            JsonTypeInfo.Value config) {
        // tr is used only for its class name in the message, and config is ignored.
        throw new IllegalStateException("TypeResolveBuilder implementation "+tr.getClass().getName()
                +" must implement `withSettings()`");
    }
}
