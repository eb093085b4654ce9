/*
 * Hashes and verifies strings with BCrypt. The first hash call times trial hashes to choose a
 * cost, and this instance then reuses that cost.
 */
package com.zalveria.android.util.hash

import com.zalveria.android.util.log.Logger
import org.mindrot.jbcrypt.BCrypt

class BCryptHashProvider : HashProvider {

    /**
     * A value of -1 means the cost has not been measured yet.
     */
    private var logRounds: Int = -1

    private fun calcAcceptableHashCost() {
        val time = 400L
        var timeTook = 0L
        var startTime: Long
        var rounds: Int = 5
        while (timeTook < time) {
            startTime = System.currentTimeMillis()
            // Rounds is incremented before use, so trials start at cost 6. The cost kept is the
            // first one whose hash took at least 400 ms.
            BCrypt.hashpw("test", BCrypt.gensalt(++rounds))
            timeTook = System.currentTimeMillis() - startTime
        }
        Logger.d("BCrypt calculated log rounds $rounds $timeTook")
        logRounds = rounds
    }

    override fun check(value: String, hash: String): Boolean {
        return BCrypt.checkpw(value, hash)
    }

    override fun hash(value: String): String {
        if (logRounds < 0) {
            calcAcceptableHashCost()
        }
        return BCrypt.hashpw(value, BCrypt.gensalt(logRounds))
    }
}
