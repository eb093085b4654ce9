/*
 * Contract for opening an inline install from an Intent, answering with a Boolean paired with a
 * String.
 */
package unnamed;

import android.content.Intent;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public interface InlineInstallHandler {
    @NotNull
    Pair<Boolean, String> openInlineInstall(@NotNull Intent intent);
}
