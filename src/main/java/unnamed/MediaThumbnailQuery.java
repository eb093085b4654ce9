/*
 * Looks up the MediaStore thumbnail rows that belong to one media item named by a content URI, and
 * returns only the _data column of each row.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class MediaThumbnailQuery implements ContentQuery {
   public static final String[] imageProjection = new String[]{"_data"};
   public static final String[] videoProjection = new String[]{"_data"};
   public final int kind;
   public final ContentResolver resolver;

   public MediaThumbnailQuery(ContentResolver resolver, int kind) {
      this.kind = kind;
      this.resolver = resolver;
   }

   @Override
   public final Cursor query(Uri uri) {
      // kind 0 looks up image thumbnails, any other kind video thumbnails
      switch (this.kind) {
         case 0: {
            // The URI's last path segment is taken as the item's ID and bound to the ?
            // placeholder, so the URI must end with that ID.
            String[] selectionArgs = new String[]{uri.getLastPathSegment()};
            Uri thumbnailsUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
            // The cursor comes straight from ContentResolver.query, which can return null. Closing
            // it is left to the caller.
            return this.resolver.query(thumbnailsUri, imageProjection, "kind = 1 AND image_id = ?", selectionArgs, null);
         }
         default: {
            String[] selectionArgs = new String[]{uri.getLastPathSegment()};
            Uri thumbnailsUri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
            return this.resolver.query(thumbnailsUri, videoProjection, "kind = 1 AND video_id = ?", selectionArgs, null);
         }
      }
   }
}
