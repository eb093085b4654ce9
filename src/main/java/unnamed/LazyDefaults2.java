package unnamed;

public abstract class LazyDefaults2 {
   public static final KoinModule lazyDefault;

   static {
      // Built once during class initialization and shared by every reader.
      lazyDefault = ColorUtils2.createKoinModule(new WalletLambdaDispatcher(11));
   }
}
