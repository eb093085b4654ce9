/*
 * Fans each logging call out to every logger in Loggers.trees, passing the priority, throwable,
 * message and arguments through unchanged. Calls reach the loggers in the collection's iteration
 * order, and nothing is logged when the collection is empty. The four-argument log overload is the
 * only one that does not forward.
 */
package unnamed

/**
 * Holds no state of its own: Loggers.trees is iterated afresh on every call, so loggers added or
 * removed there apply from the next message.
 */
class Logger4 : Logger2() {
    public override fun d(message: String?, vararg args: Any?) {
        // The vararg array is spread back out with * so each logger receives separate arguments
        // instead of one nested array.
        for (logger: Logger2 in Loggers.trees) {
            logger.d(message, *args)
        }
    }

    /**
     * Throwable-only overloads forward t as given, null included, with no message.
     */
    public override fun d(t: Throwable?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.d(t)
        }
    }

    public override fun d(t: Throwable?, message: String?, vararg args: Any?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.d(t, message, *args)
        }
    }

    public override fun e(message: String?, vararg args: Any?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.e(message, *args)
        }
    }

    public override fun e(t: Throwable?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.e(t)
        }
    }

    public override fun e(t: Throwable?, message: String?, vararg args: Any?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.e(t, message, *args)
        }
    }

    public override fun i(message: String?, vararg args: Any?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.i(message, *args)
        }
    }

    public override fun i(t: Throwable?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.i(t)
        }
    }

    public override fun i(t: Throwable?, message: String?, vararg args: Any?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.i(t, message, *args)
        }
    }

    /**
     * Does not forward; any call that reaches this overload ends in an AssertionError.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        throw AssertionError()
    }

    /**
     * Priority overloads pass the level number through instead of choosing d, e, i, v, w or wtf
     * themselves.
     */
    public override fun log(priority: Int, t: Throwable?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.log(priority, t)
        }
    }

    public override fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.log(priority, t, message, *args)
        }
    }

    public override fun log(priority: Int, message: String?, vararg args: Any?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.log(priority, message, *args)
        }
    }

    public override fun v(message: String?, vararg args: Any?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.v(message, *args)
        }
    }

    public override fun v(t: Throwable?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.v(t)
        }
    }

    public override fun v(t: Throwable?, message: String?, vararg args: Any?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.v(t, message, *args)
        }
    }

    public override fun w(message: String?, vararg args: Any?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.w(message, *args)
        }
    }

    public override fun w(t: Throwable?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.w(t)
        }
    }

    public override fun w(t: Throwable?, message: String?, vararg args: Any?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.w(t, message, *args)
        }
    }

    /**
     * wtf is forwarded like every other level.
     */
    public override fun wtf(message: String?, vararg args: Any?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.wtf(message, *args)
        }
    }

    public override fun wtf(t: Throwable?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.wtf(t)
        }
    }

    public override fun wtf(t: Throwable?, message: String?, vararg args: Any?) {
        for (logger: Logger2 in Loggers.trees) {
            logger.wtf(t, message, *args)
        }
    }
}
