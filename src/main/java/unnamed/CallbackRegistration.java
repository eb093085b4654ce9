/*
 * Wraps the given list for a callback and derives one instrument descriptor per element by mapping
 * it through ListConverter(9). It rejects a list that yields no descriptors, and toString prints
 * the descriptors.
 */
package unnamed;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;
import j$.util.stream.Stream;

import java.util.List;
import java.util.logging.Logger;

public final class CallbackRegistration {
    public static final Logger c = Logger.getLogger(CallbackRegistration.class.getName());
    public final List a;
    public final List instrumentDescriptors;

    public CallbackRegistration(List list, SwitchRunnable2 switchRunnable) {
        new RateLimitedLogger(c);
        this.a = list;
        List descriptors = (List) Collection$_EL.stream(list).map(new ListConverter(9)).collect(Collectors.toList());
        this.instrumentDescriptors = descriptors;
        // Mapping keeps one descriptor per element, so only an empty input list reaches this
        // exception.
        if (descriptors.size() == 0) {
            throw new IllegalStateException("Callback with no instruments is not allowed");
        }
        Collection$_EL.stream(list).flatMap(new ListConverter(10)).findAny().isPresent();
    }

    /**
     * Streams the storages held by one measurement, which suits a flatMap step over a stream of
     * measurements.
     */
    public static Stream a(RegisteredMeasurement measurement) {
        return Collection$_EL.stream(measurement.storages);
    }

    public final String toString() {
        return ValueUtils.appendList("}", this.instrumentDescriptors, new StringBuilder("CallbackRegistration{instrumentDescriptors="));
    }
}
