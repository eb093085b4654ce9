/*
 * Opens a content Uri as a file descriptor for the superclass fetcher, with kind selecting the
 * type: kind 0 yields the AssetFileDescriptor itself, and any other kind yields the
 * ParcelFileDescriptor inside it. getDataClass, open and close switch on the same kind, so the
 * object open returns is the type close casts to.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorFetcher extends UriDescriptorFetcher {
   public final int kind;

   public FileDescriptorFetcher(ContentResolver contentResolver, Uri uri, boolean z, int i) {
      super(contentResolver, uri, z);
      this.kind = i;
   }

   @Override
   public final Class getDataClass() {
      int i = this.kind;
      switch (i) {
         case 0:
            return AssetFileDescriptor.class;
         default:
            return ParcelFileDescriptor.class;
      }
   }

   @Override
   public final void close(Object obj) throws IOException {
      int i = this.kind;
      switch (i) {
         case 0:
            AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
            assetFileDescriptor.close();
            break;

         default:
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
            parcelFileDescriptor.close();
            break;
      }
   }

   @Override
   public final Object open(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
      int i = this.kind;
      switch (i) {
         case 0: {
            AssetFileDescriptor descriptor;
            // The media-specific open is used only when the useMediaStore flag is set, the Uri is
            // a media Uri and the helper reports support. Otherwise the Uri is opened read-only;
            // both paths use the resolver field from the superclass.
            if (this.useMediaStore && MediaUriHelper.isMediaUri(uri) && MediaUriHelper.isSupported()) {
               descriptor = MediaUriHelper.openMediaFileDescriptor(this.resolver, uri);
            } else {
               descriptor = this.resolver.openAssetFileDescriptor(uri, "r");
            }

            // A null descriptor is turned into a FileNotFoundException naming the Uri, so open
            // never returns null.
            if (descriptor == null) {
               throw new FileNotFoundException(StringConcat.concat("FileDescriptor is null for: ", uri));
            }
            return descriptor;
         }

         default: {
            AssetFileDescriptor descriptor;
            if (this.useMediaStore && MediaUriHelper.isMediaUri(uri) && MediaUriHelper.isSupported()) {
               descriptor = MediaUriHelper.openMediaFileDescriptor(this.resolver, uri);
            } else {
               descriptor = this.resolver.openAssetFileDescriptor(uri, "r");
            }
            if (descriptor == null) {
               throw new FileNotFoundException(StringConcat.concat("FileDescriptor is null for: ", uri));
            }

            // Only the inner ParcelFileDescriptor is returned, matching the class getDataClass
            // reports for this kind and the cast in close.
            return descriptor.getParcelFileDescriptor();
         }
      }
   }
}
