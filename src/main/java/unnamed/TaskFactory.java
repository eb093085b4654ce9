/*
 * Creates a TaggedTask for a string tag and may throw UnknownTagException for a tag it cannot map.
 */
package unnamed;

import com.vungle.ads.internal.task.UnknownTagException;

import org.jetbrains.annotations.NotNull;

public interface TaskFactory {

    @NotNull
    TaggedTask create(@NotNull String tag) throws UnknownTagException;
}
