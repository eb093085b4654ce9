/*
 * Holds two strings and, when invoked, passes them with its two arguments to one of three
 * factories chosen by kind. Kinds 0 and 1 cast the arguments to a Scope and a ParametersHolder;
 * any other kind casts them to a Composer and an Integer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.tooling.PreviewActivity;

import com.valtatix.android.internal.common.di.CoreCryptoModuleKt;
import com.valtatix.android.internal.common.di.CoreNetworkModuleKt;

import kotlin.jvm.functions.Function2;

public final class ModuleFactoryFunction2 implements Function2 {
    public final String first;
    public final String second;
    public final int kind;

    public ModuleFactoryFunction2(String str, String str2, int i) {
        this.kind = i;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 differ only in the module function called; both keep first before
                // second.
                return CoreCryptoModuleKt.d(this.first, this.second, (Scope) obj, (ParametersHolder) obj2);
            case 1:
                return CoreNetworkModuleKt.d(this.first, this.second, (Scope) obj, (ParametersHolder) obj2);
            default:
                return PreviewActivity.s(this.first, this.second, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
