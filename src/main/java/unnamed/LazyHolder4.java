package unnamed;

public abstract class LazyHolder4 {
    /**
     * Built once, when this class is first initialised.
     */
    public static final KoinModule instance = ColorUtils2.createModule(new WalletLambdaDispatcher(2));
}
