/*
 * Fetches data in one of two modes picked by kind, and getDataClass reports the matching type.
 * Kind 0 treats data as a Context and model as a content Uri, reads the Uri's _data column and
 * delivers a File. Any other kind treats model as a ByteArrayConverter and data as a byte array,
 * and delivers the decoded value. Both modes report LOCAL as the source, and loadData passes
 * results only through its callback.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public final class ContentFileFetcher implements DataFetcher {
   /**
    * Asks the resolver for just the column that holds the file path.
    */
   public static final String[] PROJECTION = {"_data"};
   public final int kind;
   public final Object data;
   public final Object model;

   public ContentFileFetcher(int type, Object context, Object uri) {
      this.kind = type;
      this.data = context;
      this.model = uri;
   }

   @Override
   public final Class getDataClass() {
      int i = this.kind;
      switch (i) {
         case 0:
            return File.class;
         default:
            return ((ByteArrayConverter) this.model).getValueClass();
      }
   }

   @Override
   public final void cleanup() {
      int i = this.kind;
   }

   private final void pause() {
   }

   @Override
   public final DataSource3 getDataSource() {
      int i = this.kind;
      switch (i) {
         case 0:
            return DataSource3.LOCAL;
         default:
            return DataSource3.LOCAL;
      }
   }

   @Override
   public final void cancel() {
      int i = this.kind;
   }

   private final void resume() {
   }

   @Override
   public final void loadData(Priority priority, FetcherCallback callback) {
      int i = this.kind;
      switch (i) {
         case 0:
            ContentResolver contentResolver = ((Context) this.data).getContentResolver();
            // query may return null; like an empty cursor, that leaves filePath null and ends in
            // onLoadFailed.
            Cursor cursor = contentResolver.query((Uri) this.model, PROJECTION, null, null, null);

            String filePath = null;
            if (cursor != null) {
               try {
                  if (cursor.moveToFirst()) {
                     filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                  }
               } finally {
                  // Closing in finally releases the cursor even when getColumnIndexOrThrow throws
                  // for a missing column.
                  cursor.close();
               }
            }
            if (TextUtils.isEmpty(filePath)) {
               callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + (Uri) this.model));
            } else {
               File file = new File(filePath);

               callback.onDataReady(file);
            }
            break;

         default:
            Object decoded = ((ByteArrayConverter) this.model).decode((byte[]) this.data);
            callback.onDataReady(decoded);
            break;
      }
   }
}
