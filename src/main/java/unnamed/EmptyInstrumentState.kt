/*
 * Singleton empty detail state whose toString prints its simple class name.
 */
package unnamed

object EmptyInstrumentState : InstrumentDetailState() {
  override fun toString(): String = this::class.java.simpleName
}
