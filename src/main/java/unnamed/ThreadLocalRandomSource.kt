package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Always uses the calling thread's ThreadLocalRandom; the seed passed to the base is not used by
 * these overrides.
 */
class ThreadLocalRandomSource() : PlatformRandom(0) {

    // The argument is ignored; both constructors create the same source.
    constructor(mode: Int) : this()

    override fun randomInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun currentRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
