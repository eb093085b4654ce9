/*
 * A mutable time and label pair marking a point on the x axis, with value equality over both
 * fields.
 */
package unnamed

class XAxisMark {

    var time: Long = 0
    var label = ""

    fun setTimeAndLabel(time: Long, value: String) {
        this.time = time
        this.label = value
    }

    /**
     * Equality and hash use mutable fields, so changing a mark held in a hash set or used as a map
     * key makes it unfindable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XAxisMark) return false

        if (time != other.time) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return "XAxisMark(time=$time, label=$label)"
    }
}
