/*
 * Creates a fresh mutable instance of whichever protobuf GeneratedMessageLite is passed in.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class MutableInstanceFactory implements InstanceFactory {
    @Override
    public Object newInstance(Object obj) {
        return ((GeneratedMessageLite) obj).newMutableInstance();
    }
}
