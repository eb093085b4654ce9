/*
 * Supplies Moshi adapters in one of two modes chosen by kind. Kind 0 hands every request to b. Any
 * other kind matches the requested type's raw class name against SubscriptionId, Topic and Ttl and
 * returns the shared adapter for it, or null so Moshi goes on to its next factory.
 */
package unnamed

import com.valtatix.android.internal.common.di.b
import com.valtatix.foundation.common.adapters.SubscriptionIdAdapter
import com.valtatix.foundation.common.adapters.TopicAdapter
import com.valtatix.foundation.common.adapters.TtlAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import kotlin.reflect.jvm.jvmName

class AdapterFactory2(val kind: Int) : JsonAdapter.Factory {
    override fun create(type: Type?, annotations: MutableSet<out Annotation>?, moshi: Moshi?): JsonAdapter<*>? = when (kind) {
        0 -> b(type, annotations, moshi)
        else -> {
            // type!! throws if Moshi passes a null type in this mode; using the raw type means a
            // parameterized request is matched by its class alone.
            val name = TypeUtils.getRawType(type!!).name
            when (name) {
                SubscriptionId::class.jvmName -> SubscriptionIdAdapter
                Topic::class.jvmName -> TopicAdapter
                Ttl::class.jvmName -> TtlAdapter
                else -> null
            }
        }
    }
}
