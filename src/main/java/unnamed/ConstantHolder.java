package unnamed;

public abstract class ConstantHolder {
   public static final KoinModule value;

   static {
      // Builds the module once, on first class initialization.
      value = ColorUtils2.module(new ModuleDeclaration(26));
   }
}
