/*
 * Carries the outcome of signing in: status and purchase lists, the 2FA flag, limits, properties,
 * timestamps and feature flags.
 */
package unnamed

import com.zalveria.android.feature.user.core.domain.entity.Limits
import java.util.Date

data class AuthResult(
    val status: List<Any>,
    val enabled2fa: Boolean,
    val purchases: List<Any>,
    val limits: Limits,
    val properties: Map<String, Any?>,
    val createdAt: Long?,
    val lastActive: Date,
    val features: Map<String, Any>,
)
