package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

class TextUpdate(
	val text: String,
) : ModelResourceEventBase() {
	/**
	 * Maps the data of current to text and returns it as the next result.
	 */
	override fun update(current: Resource): UpdateResult2 {
		return UpdateResult2.next(current.mapData { text })
	}
}
