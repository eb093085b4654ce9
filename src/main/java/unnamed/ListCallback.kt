/*
 * Forwards each list it is invoked with to the adapter's setItems, unchanged.
 */
package unnamed

import kotlin.Unit

class ListCallback(private val consumer: MultiTypeAdapter): Function1<List<Any>, Unit> {

    override fun invoke(list: List<Any>) {
        consumer.setItems(list = list)
    }
}
