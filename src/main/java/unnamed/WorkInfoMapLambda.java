/*
 * Callback on an ArrayMap that calls a static RawWorkInfoDao_Impl function with the captured dao
 * and connection.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.RawWorkInfoDao_Impl;

import kotlin.jvm.functions.Function1;

public final class  WorkInfoMapLambda implements Function1 {
    public final int kind;
    public final RawWorkInfoDao_Impl impl;
    public final SQLiteConnection connection;

    public WorkInfoMapLambda(RawWorkInfoDao_Impl rawWorkInfoDao_Impl, SQLiteConnection sqLiteConnection, int kind) {
      this.kind = kind;
      this.impl = rawWorkInfoDao_Impl;
      this.connection = sqLiteConnection;
   }

   @Override
   public final Object invoke(Object map) {
      Object result;
      // Kind 0 calls e and every other kind calls a; the argument must be an ArrayMap or the cast
      // throws ClassCastException.
      switch (this.kind) {
         case 0:
            result = RawWorkInfoDao_Impl.e(this.impl, this.connection, (ArrayMap)map);
            break;
         default:
            result = RawWorkInfoDao_Impl.a(this.impl, this.connection, (ArrayMap)map);
      }

      return result;
   }
}
