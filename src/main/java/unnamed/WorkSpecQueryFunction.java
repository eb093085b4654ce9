/*
 * Function1 run on a SQLite connection that passes the work spec id and the DAO to one of seven
 * static WorkSpecDao_Impl helpers chosen by variant. Values 0 to 5 each pick a helper, and any
 * other value calls S.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecQueryFunction implements Function1 {
  // Selects which WorkSpecDao_Impl query runs
  public final int variant;
  public final String id;
  public final WorkSpecDao_Impl dao;

  public WorkSpecQueryFunction(String id, WorkSpecDao_Impl dao, int variant) {
    this.variant = variant;
    this.id = id;
    this.dao = dao;
  }

  @Override
  public final Object invoke(Object o) {
    // Only the connection comes from the caller; id and dao are fixed at construction.
    SQLiteConnection connection = (SQLiteConnection) o;
    switch (variant) {
      case 0:
        return WorkSpecDao_Impl.N(id, dao, connection);
      case 1:
        return WorkSpecDao_Impl.G(id, dao, connection);
      case 2:
        return WorkSpecDao_Impl.Q(id, dao, connection);
      case 3:
        return WorkSpecDao_Impl.P(id, dao, connection);
      case 4:
        return WorkSpecDao_Impl.J(id, dao, connection);
      case 5:
        return WorkSpecDao_Impl.m(id, dao, connection);
      default:
        return WorkSpecDao_Impl.S(id, dao, connection);
    }
  }
}
