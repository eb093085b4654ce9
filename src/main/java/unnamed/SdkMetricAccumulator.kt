/*
 * Metric holding a nullable long that can be summed, overwritten or set to the current time;
 * getValue reports 0 when nothing is set.
 */
package unnamed

import com.vungle.ads.internal.protos.Sdk.SDKMetric

open class SdkMetricAccumulator(metricType: SDKMetric.SDKMetricType) : SdkMetric(metricType) {
    private var valueOrNull: Long? = null

    fun addValue(value: Long) {
        // The first add starts from 0: adding 5 then 3 gives 8.
        valueOrNull = value + (valueOrNull ?: 0L)
    }

    override fun getValue(): Long {
        return getValueOrNull() ?: 0L
    }

    fun getValueOrNull(): Long? {
        return valueOrNull
    }

    fun markTime() {
        valueOrNull = System.currentTimeMillis()
    }

    fun setValue(value: Long?) {
        valueOrNull = value
    }
}
