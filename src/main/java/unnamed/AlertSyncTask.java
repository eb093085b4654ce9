/*
 * Runs one of two alert database jobs against a repository's DAO, picked by classId. Job 0 deletes
 * by the ids in both given lists. Any other value first runs a blocking statement on the DAO's
 * database. It then maps alertList and advAlertList to AlertEntity rows, drops entries that map to
 * null, and inserts each batch in turn.
 */
package unnamed;

import androidx.room.util.DBUtil;

import com.zalveria.android.feature.alert.data.entity.AdvAlertDto;
import com.zalveria.android.feature.alert.data.entity.AlertDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AlertSyncTask implements Runnable {
    public final int classId;
    public final AlertRepositoryImpl repository;
    public final List alertList;
    public final List advAlertList;

    public AlertSyncTask(AlertRepositoryImpl alertRepository, List list, List list2, int n) {
        this.classId = n;
        this.repository = alertRepository;
        this.alertList = list;
        this.advAlertList = list2;
    }

    @Override
    public final void run() {
        // Only 0 selects deletion; every other classId, negative included, falls to the replace
        // path.
        switch (this.classId) {
            case 0: {
                // Both lists go to the same deleteByIds call, alertList first.
                AlertRepositoryImpl alertRepositoryImpl = this.repository;
                ((AlertDaoImpl) alertRepositoryImpl.alertDao).deleteByIds(this.alertList);
                ((AlertDaoImpl) alertRepositoryImpl.alertDao).deleteByIds(this.advAlertList);
                return;
            }
            default: {
                AlertRepositoryImpl alertRepositoryImpl = this.repository;
                AlertDao alertDao = alertRepositoryImpl.alertDao;
                // Runs before either insert, so its effect on the database comes before the new
                // rows.
                DBUtil.performBlocking(((AlertDaoImpl) alertDao).db, false, true, new DaoStatementLambda(25));
                ArrayList arrayList = new ArrayList<>();
                for (AlertDto dto : (Iterable<AlertDto>) this.alertList) {
                    AlertEntity alertEntity = AccountState.toAlertEntity(dto);
                    // Null mappings are skipped: three DTOs with one unmappable yield two
                    // entities.
                    if (alertEntity != null) {
                        arrayList.add(alertEntity);
                    }
                }
                AlertEntity[] alerts = (AlertEntity[]) arrayList.toArray(new AlertEntity[0]);
                AlertEntity[] alertsCopy = Arrays.copyOf(alerts, alerts.length);
                AlertDaoImpl alertDaoImpl = (AlertDaoImpl) alertDao;
                alertDaoImpl.insertAll(alertsCopy);
                ArrayList arrayList2 = new ArrayList<>();
                for (AdvAlertDto dto : (Iterable<AdvAlertDto>) this.advAlertList) {
                    // Advanced DTOs map with the repository's alertsListAdapter, with the same
                    // null filtering as above.
                    AlertEntity alertEntity = AdvAlertMapper.toAdvAlert(dto, alertRepositoryImpl.alertsListAdapter);
                    if (alertEntity != null) {
                        arrayList2.add(alertEntity);
                    }
                }
                AlertEntity[] advAlerts = (AlertEntity[]) arrayList2.toArray(new AlertEntity[0]);
                alertDaoImpl.insertAll(Arrays.copyOf(advAlerts, advAlerts.length));
                return;
            }
        }
    }
}
