/*
 * Declares registration methods keyed by Kotlin class: functions for listeners, providers and
 * factories, and Jackson TypeSerializers for handlers and base-type converters.
 */
package unnamed;

import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public interface ClassRegistry {
   void addListener(KClass type, Function1 listener);

   void addProvider(KClass type, Function1 provider);

   void addConverter(KClass baseType, KClass type, TypeSerializer serializer);

   void addHandler(KClass type, TypeSerializer serializer);

   void addFactory(KClass type, Function1 factory);
}
