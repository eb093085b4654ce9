/*
 * Token-bucket limiter held in one AtomicLong timestamp: the available credit is the time elapsed
 * since c, capped at b nanoseconds, and a(cost) spends cost divided by the per-nanosecond rate
 * through a compare-and-set loop.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class RateLimiter {
    public final long b;
    public final double a;
    public final AtomicLong c;

    public RateLimiter(double ratePerSecond, double burst) {
        double ratePerNano = ratePerSecond / 1.0E9d;
        this.a = ratePerNano;
        // Capacity in nanoseconds: 10 per second with a burst of 5 gives a = 1e-8 and b = 5e8 ns.
        this.b = (long) (burst / ratePerNano);
        // Setting the timestamp b in the past starts the bucket full.
        this.c = new AtomicLong(System.nanoTime() - this.b);
    }

    public final boolean a(double cost) {
        long costNanos = (long) (cost / this.a);
        while (true) {
            AtomicLong atomicLong = this.c;
            long previous = atomicLong.get();
            long now = System.nanoTime();
            long available = now - previous;
            long max = this.b;
            if (available > max) {
                available = max;
            }
            long remaining = available - costNanos;
            if (remaining < 0) {
                return false;
            }
            // If another thread moved c first, the CAS fails and the loop retries with fresh
            // readings. On success the unspent credit is kept: at 10 per second, a cost of 1
            // spends 1e8 ns.
            if (atomicLong.compareAndSet(previous, now - remaining)) {
                return true;
            }
        }
    }
}
