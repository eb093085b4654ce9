/*
 * Holds one Koin module, built once during class initialization from a ModuleDeclaration.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class ConstantHolder {
   public static final Module value;

   static {
      value = ColorUtils2.module(new ModuleDeclaration(26));
   }
}
