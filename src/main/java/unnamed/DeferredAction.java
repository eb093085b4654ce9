/*
 * Holds a target and two ints until invoke, where kind chooses the branch. Kind 0 passes a stream
 * id and a value to the writer of an HTTP/2 connection. Kinds 1 and 2 hand the start and end
 * values, with a grid or a list prefetch strategy, to a static helper and return its result. The
 * two constructors fill the same fields and differ only in argument order, so start and end must
 * go in the slots of the constructor being called.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListPrefetchStrategy;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.paging.PagingData;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Writer;

public final class DeferredAction implements Function0 {
   public final int end;
   public final int kind;
   public final int start;
   public final Object target;

   public DeferredAction(int start, int end, Object target, int kind) {
      this.kind = kind;
      this.start = start;
      this.end = end;
      this.target = target;
   }

   public DeferredAction(Object target, int start, int end, int kind) {
      this.kind = kind;
      this.target = target;
      this.start = start;
      this.end = end;
   }

   @Override
   public final Object invoke() {
      int i = this.kind;
      int endValue;
      int start;
      switch (i) {
         case 0:
            Http2Connection http2Connection = (Http2Connection) this.target;
            int streamId = this.start;
            endValue = this.end;

            // An IOException from the writer does not propagate. The connection is handed
            // PROTOCOL_ERROR for both error codes along with the exception, and invoke still
            // returns Unit.
            try {
               Http2Writer http2Writer = http2Connection.x;
               http2Writer.q(true, streamId, endValue);
            } catch (IOException e) {
               ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
               http2Connection.d(errorCode, errorCode, e);
            }
            return Unit.INSTANCE;

         case 1:
            LazyGridPrefetchStrategy lazyGridPrefetchStrategy = (LazyGridPrefetchStrategy) this.target;
            start = this.start;
            endValue = this.end;
            return LazyGridStateKt.c(start, endValue, lazyGridPrefetchStrategy);

         case 2:
            LazyListPrefetchStrategy lazyListPrefetchStrategy = (LazyListPrefetchStrategy) this.target;
            start = this.start;
            endValue = this.end;
            return LazyListStateKt.c(start, endValue, lazyListPrefetchStrategy);

         default:
            List pages = (List) this.target;
            int accessedIndex = this.start;
            int placeholdersBefore = this.end;
            PagingData.Companion companion = null;
            return companion.d(accessedIndex, placeholdersBefore, pages);
      }
   }
}
