/*
 * Defers one of six static calls that all take the same sdk object, so the call can be handed to
 * any Runnable executor. The value of kind, fixed in the constructor, chooses the call.
 */
package unnamed;

public final class AdTaskRunnable implements Runnable {

    public final int kind;
    public final com.applovin.impl.sdk.l sdk;

    public AdTaskRunnable(int transformed, com.applovin.impl.sdk.l sdk) {
        this.kind = transformed;
        this.sdk = sdk;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 call into l itself, kind 4 calls into m2, and every other value calls into
        // o8.
        switch (kind) {
            case 0:
                com.applovin.impl.sdk.l.j(sdk);
                break;
            case 1:
                com.applovin.impl.sdk.l.l(sdk);
                break;
            case 2:
                com.applovin.impl.sdk.l.k(sdk);
                break;
            case 3:
                com.applovin.impl.sdk.l.i(sdk);
                break;
            case 4:
                com.applovin.impl.m2.c(sdk);
                break;
            default:
                com.applovin.impl.o8.e(sdk);
                break;
        }
    }
}
