/*
 * Wraps the string form of a value as a message body. Equality and hashing use only that string
 * and the pretty flag; format is checked at construction and not compared. toString returns the
 * body as is, or when pretty is set, the output of JsonStringEscaper.appendQuoted.
 */
package unnamed

class TextBody(body: Any, private val pretty: Boolean, private val format: SchemaDescriptor?) : MessageBody2() {
    private val body: String = body.toString()

    init {
        // A non-null format must report isInline, otherwise construction throws
        // IllegalArgumentException.
        require(format == null || format.isInline())
    }

    override fun getBody(): String {
        return this.body
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((other === null) || (other.javaClass !== this.javaClass)) return false
        val _other = other as TextBody
        if (this.pretty != _other.pretty) return false
        if (!(this.body == _other.body)) return false
        return true
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the hash codes Java's Boolean uses for true and false.
        var _hash_ = if (this.pretty) 1231 else 1237
        _hash_ = _hash_ * 31 + this.body.hashCode()
        return _hash_
    }

    override fun toString(): String {
        val sb = if (this.pretty) {
            StringBuilder().also { JsonStringEscaper.appendQuoted(this.body, it) }.toString()
        } else {
            this.body
        }
        return sb
    }
}
