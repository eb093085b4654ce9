/*
 * Implements many unrelated predicates in one class, choosing the test by the kind value. Each
 * case casts the argument to the type that case expects, so the caller must pair kind with a
 * matching argument or get a ClassCastException.
 */
package unnamed;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializers;
import com.fasterxml.jackson.databind.introspect.AnnotatedAndMetadata;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;
import com.fasterxml.jackson.databind.ser.BeanSerializerFactory;

import j$.util.Objects;

import java.io.IOException;
import java.io.Writer;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.function.Predicate;

import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.file.StandardDeleteOption;

public final class PredicateAdapter implements Predicate {
    public final int kind;

    public PredicateAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        // Kinds 0, 1, 4, 6 and 7 return whatever the named static helper returns for the cast
        // argument.
        switch (this.kind) {
            case 0:
                return BeanSerializerFactory.a((BeanPropertyDefinition) obj);
            case 1:
                return CompositeFileComparator.a((Integer) obj);
            case 2:
                // Kind 2 is true for a JSON null node.
                return ((JsonNode) obj).isNull();
            case 3:
                // Kind 3 is true when the writer is non-null. Casting null succeeds, so null
                // simply yields false.
                return Objects.nonNull((Writer) obj);
            case 4:
                return PathUtils.f((DeleteOption) obj);
            case 5:
                // Kind 5 is true for timeout, connect, unknown-host and any other socket
                // exception, and false for other IOExceptions.
                IOException iOException = (IOException) obj;
                if (iOException instanceof SocketTimeoutException) {
                    return true;
                }
                if (iOException instanceof ConnectException) {
                    return true;
                }
                if (iOException instanceof UnknownHostException) {
                    return true;
                }
                return iOException instanceof SocketException;
            case 6:
                return StandardDeleteOption.a((DeleteOption) obj);
            case 7:
                return StdKeyDeserializers.a((AnnotatedAndMetadata) obj);
            default:
                // Any other kind, negatives included, is true while the ScopeException's closed
                // flag is false.
                return !((ScopeException) obj).closed;
        }
    }
}
