/*
 * Tracks a nesting depth for pretty output. removeExpired opens a level and arms a one-shot flag,
 * dispose writes a newline plus one prettyPrintIndent per level, and onStop closes a level.
 */
package unnamed

class PrettyJsonWriter(writer: CacheSizeParams, json: JsonCodec) : ObserverWrapper3(writer) {

    val json: JsonCodec
    var indent = 0

    init {
        this.json = json
    }

    override fun removeExpired() {
        disposed = true
        indent++
    }

    override fun dispose() {
        disposed = false
        writeString("\n")
        for (i in 0 until indent) {
            writeString(json.configuration.prettyPrintIndent)
        }
    }

    override fun close() {
        // A close that comes straight after removeExpired only clears the flag, so an empty level
        // gets no newline.
        if (disposed) {
            disposed = false
            return
        }
        dispose()
    }

    override fun onStart() {
        writeChar(' ')
    }

    override fun onStop() {
        indent--
    }
}
