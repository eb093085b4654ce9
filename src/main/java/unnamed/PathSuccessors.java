/*
 * Graph successor function returning, for each Path node, the result of MoreFiles.a; non-Path
 * nodes fail the cast.
 */
package unnamed;

import com.google.common.graph.SuccessorsFunction;
import com.google.common.io.MoreFiles;

import java.nio.file.Path;

public final class PathSuccessors implements SuccessorsFunction {
    @Override
    public final Iterable successors(Object obj) {
        return MoreFiles.a((Path) obj);
    }
}
