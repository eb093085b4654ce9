/*
 * Function1 that runs one of thirteen WorkManager DAO calls against the SQLiteConnection it
 * receives, passing the string stored at construction. kind chooses the call: 0 to 9 go to
 * WorkSpecDao_Impl, and 10 and 11 go to WorkTagDao_Impl. WorkTagDao_Impl.d takes every other
 * value, including negative ones. The chosen call's result is returned unchanged.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTagDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkDaoCall implements Function1 {
   public final String argument;
    public final int kind;

    @Override
    public final Object invoke(Object connection) {
       switch(this.kind) {
           case 0:
               return WorkSpecDao_Impl.p(this.argument, (SQLiteConnection)connection);
           case 1:
               return WorkSpecDao_Impl.j(this.argument, (SQLiteConnection)connection);
           case 2:
               return WorkSpecDao_Impl.U(this.argument, (SQLiteConnection)connection);
           case 3:
               return WorkSpecDao_Impl.T(this.argument, (SQLiteConnection)connection);
           case 4:
               return WorkSpecDao_Impl.r(this.argument, (SQLiteConnection)connection);
           case 5:
               return WorkSpecDao_Impl.o(this.argument, (SQLiteConnection)connection);
           case 6:
               return WorkSpecDao_Impl.D(this.argument, (SQLiteConnection)connection);
           case 7:
               return WorkSpecDao_Impl.h(this.argument, (SQLiteConnection)connection);
           case 8:
               return WorkSpecDao_Impl.u(this.argument, (SQLiteConnection)connection);
           case 9:
               return WorkSpecDao_Impl.k(this.argument, (SQLiteConnection)connection);
           case 10:
               return WorkTagDao_Impl.c(this.argument, (SQLiteConnection)connection);
           case 11:
               return WorkTagDao_Impl.b(this.argument, (SQLiteConnection)connection);
           default:
               return WorkTagDao_Impl.d(this.argument, (SQLiteConnection)connection);
       }

    }

   /**
    * argument is the same string for every kind; only kind changes which call receives it.
    */
   public WorkDaoCall(String argument, int kind) {
       this.kind = kind;
      this.argument = argument;
   }
}
