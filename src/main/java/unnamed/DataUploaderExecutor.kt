/*
 * Holds one shared scheduler built from a single-thread executor whose threads are named from the
 * DataUploader pattern.
 */
package unnamed

import com.zalveria.android.util.NamedThreadFactory
import java.util.concurrent.Executors

abstract class DataUploaderExecutor {
    companion object {
        @JvmField
        val DATA_UPLOADER_DISPATCHER: TaskScheduler = SchedulerFactory.from(Executors.newSingleThreadExecutor(NamedThreadFactory("DataUploader-%d")))
    }
}
