/*
 * A Mobius event whose update maps the current Resource's data to its text and returns that as the
 * next model.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

class TextUpdate(
	val text: String,
) : ModelResourceEventBase() {
	override fun update(current: Resource): Next {
		return Next.next(current.mapData { text })
	}
}
