package unnamed

/** One time-axis label of the coin chart: the bar's open [time] and its text (two lines). */
class TimelineLabel {
    var time: Long = 0
    var label: CharSequence = ""

    fun set(time: Long, label: CharSequence) {
        this.time = time
        this.label = label
    }
}
