/*
 * A `Runnable` that defers one static `AppLovinAdapter` call, chosen by `kind`, and passes it the
 * adapter and the two stored strings unchanged. Kinds 0, 1 and 2 run `e`, `f` and `i`.
 */
package unnamed;

import com.ironsource.adapters.applovin.AppLovinAdapter;

public final class AppLovinAdapterTask implements Runnable {
    public final int kind;
    public final AppLovinAdapter adapter;
    public final String first;
    public final String second;

    public AppLovinAdapterTask(AppLovinAdapter appLovinAdapter, String str, String str2, int i) {
        this.kind = i;
        this.adapter = appLovinAdapter;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppLovinAdapter.e(this.adapter, this.first, this.second);
                return;
            case 1:
                AppLovinAdapter.f(this.adapter, this.first, this.second);
                return;
            case 2:
                AppLovinAdapter.i(this.adapter, this.first, this.second);
                return;
            // Any `kind` other than 0, 1 or 2 runs `k`, so 3 and out-of-range values behave the
            // same.
            default:
                AppLovinAdapter.k(this.adapter, this.first, this.second);
                return;
        }
    }
}
