/*
 * Base for SDK metrics that carry two optional long values, null until assigned.
 */
package unnamed

import com.vungle.ads.internal.protos.Sdk

abstract class LongValueMetric(
    metricType: Sdk.SDKMetric.SDKMetricType,
) : SdkMetric(metricType) {
    var valueFirst: Long? = null

    var valueSecond: Long? = null
}
