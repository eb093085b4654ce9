/*
 * A Guava EventBus handler that logs any exception thrown by a subscriber at SEVERE, with the
 * method, its parameter type, the subscriber and the event in the message. It keeps no state, so a
 * single shared INSTANCE serves every bus.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.SubscriberExceptionContext;
import com.google.common.eventbus.SubscriberExceptionHandler;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LoggingSubscriberExceptionHandler implements SubscriberExceptionHandler {
    public static final LoggingSubscriberExceptionHandler INSTANCE = new LoggingSubscriberExceptionHandler();

    @Override // com.google.common.eventbus.SubscriberExceptionHandler
    public final void handleException(Throwable exception, SubscriberExceptionContext subscriberExceptionContext) {
        // The logger name joins the EventBus class name and the bus identifier; a bus with
        // identifier "default" logs to com.google.common.eventbus.EventBus.default.
        Logger logger = Logger.getLogger(EventBus.class.getName() + "." + subscriberExceptionContext.getEventBus().identifier());
        Level level = Level.SEVERE;
        // Skips building the long message when SEVERE records are filtered out.
        if (logger.isLoggable(level)) {
            Method subscriberMethod = subscriberExceptionContext.getSubscriberMethod();
            // Index 0 relies on EventBus subscriber methods taking exactly one parameter, the
            // event.
            logger.log(level, "Exception thrown by subscriber method " + subscriberMethod.getName() + '(' + subscriberMethod.getParameterTypes()[0].getName() + ')' + " on subscriber " + subscriberExceptionContext.getSubscriber() + " when dispatching event: " + subscriberExceptionContext.getEvent(), exception);
        }
    }
}
