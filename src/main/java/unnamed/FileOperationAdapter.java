/*
 * Exposes twenty-five two-argument file operations as one IOBiFunction type, picked by an index
 * fixed at construction. apply casts both arguments to the types that operation needs and
 * delegates, mostly to java.nio.file.Files, and returns its result as Object. andThen and
 * asBiFunction hand this object to IoFunctionsKt helpers, so composed or converted forms still
 * dispatch through apply with the same index.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.UserPrincipal;
import java.util.Set;
import java.util.function.BiFunction;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

public final class FileOperationAdapter implements IOBiFunction {
   /**
    * Selects the branch in apply. Indexes 0 to 23 have their own case; any other value, negatives
    * included, reaches the default branch, newBufferedWriter.
    */
   public final int opIndex;

   public FileOperationAdapter(int opIndex) {
      this.opIndex = opIndex;
   }

   @Override
   public final IOBiFunction andThen(IOFunction after) {
      int opIndex = this.opIndex;
      // The composed function runs this object's apply first, so the index chosen at construction
      // also decides the first step of the chain.
      return IoFunctionsKt.andThen((IOBiFunction)this, after);
   }

   @Override
   public final Object apply(Object first, Object second) throws IOException {
      // Arguments are cast per case, so mismatched types throw ClassCastException. Varargs methods
      // expect the array itself as second, e.g. a FileAttribute[] for case 2. IOException from the
      // delegate propagates unchanged.
      switch(this.opIndex) {
      case 0:
         // The second argument is cast to IOException here, unlike every other case.
         return FileUtils.c((Path) first, (IOException) second);
      case 1:
         return Files.setOwner((Path) first, (UserPrincipal) second);
      case 2:
         return Files.createDirectory((Path) first, (FileAttribute[]) second);
      case 3:
         return Files.newOutputStream((Path) first, (OpenOption[]) second);
      case 4:
         return Files.walkFileTree((Path) first, (FileVisitor) second);
      case 5:
         return Files.createDirectories((Path) first, (FileAttribute[]) second);
      case 6:
         return Files.createLink((Path) first, (Path) second);
      case 7:
         // Files.copy to a stream returns a long byte count, so this branch yields a boxed Long.
         return Files.copy((Path) first, (OutputStream) second);
      case 8:
         return Files.newBufferedReader((Path) first, (Charset) second);
      case 9:
         return Files.newDirectoryStream((Path) first, (DirectoryStream.Filter) second);
      case 10:
         return Files.getPosixFilePermissions((Path) first, (LinkOption[]) second);
      case 11:
         return Files.newDirectoryStream((Path) first, (String) second);
      case 12:
         return Files.setLastModifiedTime((Path) first, (FileTime) second);
      case 13:
         return Files.getOwner((Path) first, (LinkOption[]) second);
      case 14:
         return Files.readAllLines((Path) first, (Charset) second);
      case 15:
         return ComponentDispatcher.lines((Path) first, (Charset) second);
      case 16:
         return Files.newByteChannel((Path) first, (OpenOption[]) second);
      case 17:
         return Files.setPosixFilePermissions((Path) first, (Set) second);
      case 18:
         return Files.createFile((Path) first, (FileAttribute[]) second);
      case 19:
         return Files.newInputStream((Path) first, (OpenOption[]) second);
      case 20:
         return PathWalkerKt.walk((Path) first, (FileVisitOption[]) second);
      case 21:
         // The only case whose first argument is a String prefix instead of a Path.
         return Files.createTempDirectory((String) first, (FileAttribute[]) second);
      case 22:
         // The boolean result is boxed to Boolean before return.
         return Files.isSameFile((Path) first, (Path) second);
      case 23:
         return Files.getLastModifiedTime((Path) first, (LinkOption[]) second);
      default:
         return Files.newBufferedWriter((Path) first, (OpenOption[]) second);
      }
   }

   @Override
   public final BiFunction asBiFunction() {
      // Every branch makes the same call, so the result does not depend on opIndex. The returned
      // BiFunction calls apply, which does use it.
      switch(this.opIndex) {
      case 0:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 1:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 2:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 3:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 4:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 5:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 6:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 7:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 8:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 9:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 10:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 11:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 12:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 13:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 14:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 15:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 16:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 17:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 18:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 19:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 20:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 21:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 22:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      case 23:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      default:
         return IoFunctionsKt.asBiFunction((IOBiFunction)this);
      }
   }
}
