/*
 * Reads and deletes a work item's system id record by splitting a generational id into its work
 * spec id and generation before calling the DAO. The lookup and clear helpers only pass their
 * arguments on to the get and remove ones.
 */
package unnamed

import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao
import androidx.work.impl.model.WorkGenerationalId

abstract class SystemIdInfoUtils {
    companion object {
        @JvmStatic
        fun getSystemIdInfo(dao: SystemIdInfoDao, id: WorkGenerationalId): SystemIdInfo? {
            return dao.getSystemIdInfo(id.workSpecId, id.generation)
        }

        @JvmStatic
        fun removeSystemIdInfo(dao: SystemIdInfoDao, id: WorkGenerationalId) {
            dao.removeSystemIdInfo(id.workSpecId, id.generation)
        }

        @JvmStatic
        fun lookupSystemIdInfo(dao: SystemIdInfoDao, id: WorkGenerationalId): SystemIdInfo? {
            return getSystemIdInfo(dao, id)
        }

        @JvmStatic
        fun clearSystemIdInfo(dao: SystemIdInfoDao, id: WorkGenerationalId) {
            removeSystemIdInfo(dao, id)
        }
    }
}
