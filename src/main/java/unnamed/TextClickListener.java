/*
 * Click listener that passes the holder's clickUrl to callback when the URL is non-null and does
 * nothing otherwise. The URL is read at each click, not at construction, and both values of kind
 * take the same path.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class TextClickListener implements View.OnClickListener {
    public final int kind;
    public final AdvertModel holder;
    public final Function1 callback;

    public TextClickListener(AdvertModel holder, Function1 callback, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        int i = this.kind;
        Function1 function1 = this.callback;
        AdvertModel advertModel = this.holder;

        switch (i) {
            case 0:
                String str = advertModel.clickUrl;
                if (str != null) {
                    function1.invoke(str);
                }
                return;
            default:
                String str2 = advertModel.clickUrl;
                if (str2 != null) {
                    function1.invoke(str2);
                }
                return;
        }
    }
}
