/*
 * Runnable that carries two untyped values and a kind code, and on run passes them to one of three
 * static calls on com.ironsource.x9 or com.ironsource.xa. Kinds 0 and 1 use the types shown in
 * their casts; any other kind calls xa.o with a banner listener.
 */
package unnamed;

import com.unity3d.ironsourceads.interstitial.InterstitialAd;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

public final class DispatchRunnable10 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object listener;

    public DispatchRunnable10(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Both fields are cast according to kind, so a mismatched pair throws ClassCastException
        // when run.
        switch (this.kind) {
            case 0:
                com.ironsource.x9.b((InterstitialAd) this.target, (com.ironsource.x9) this.listener);
                return;
            case 1:
                com.ironsource.xa.n((LevelPlayAdError) this.target, (com.ironsource.xa) this.listener);
                return;
            default:
                com.ironsource.xa.o((com.ironsource.xa) this.target, (LevelPlayBannerAdViewListener) this.listener);
                return;
        }
    }
}
