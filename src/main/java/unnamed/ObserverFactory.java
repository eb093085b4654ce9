/*
 * Model-loader factory that keeps a content resolver, a descendant flag and a mode for the
 * observers it creates.
 */
package unnamed;

import android.content.ContentResolver;

public final class ObserverFactory implements ModelLoaderFactory {
   public final int mode;
   public final ContentResolver resolver;
   public final boolean notifyDescendants;

   public ObserverFactory(ContentResolver resolver, boolean notifyDescendants, int mode) {
      this.mode = mode;
      this.resolver = resolver;
      this.notifyDescendants = notifyDescendants;
   }

   @Override
   public final ModelLoader create(ModelRegistry registry) {
      // Every mode, including values other than 0 and 1, yields a ResolverObserver built from this
      // factory.
      switch (this.mode) {
         case 0:
            return new ResolverObserver(this);
         case 1:
            return new ResolverObserver(this);
         default:
            return new ResolverObserver(this);
      }
   }
}
