package unnamed

class DelegatingFunction(private val owner: EventPipeline, private val kind: (Int))
  : ((Any?) -> Any?) {

  override fun invoke(value: Any?): Any? {
    // 0 stores the value, 1 creates a state stream, and any other kind handles the value as an
    // event.
    return when (kind) {
      0 -> {
        owner.lastValue = value
        Unit
      }
      1 -> {
        // The argument must not be null even though it is not used.
        value!!
        owner.createStateStream()
      }
      else -> owner.handleEvent(value!!)
    }
  }
}
