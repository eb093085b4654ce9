/*
 * A one-argument function whose behaviour is chosen by kind (0 to 9, or any other value), with
 * each branch casting captured and p1 to the types it needs. Most branches act for their side
 * effect and return Unit. Branches 3, 5, 8 and 9 return a computed value, and the fallback branch
 * returns null. If captured or p1 does not match the chosen kind, the cast throws
 * ClassCastException.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.viewbinding.ViewBinding
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.ProducerScope
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.net.URLEncoder

class DispatchLambda3(
	private val captured: Any?,
	private val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

	override fun invoke(p1: Any?): Any? =
		when (kind) {
			0 -> {
				(captured as ProducerScope<*>).close()
				Unit
			}
			1 -> {
				(captured as StringCollector).values.add(p1 as String)
				Unit
			}
			2 -> {
				(captured as LinkedHashSet<String>).add(p1 as String)
				Unit
			}
			3 -> {
				val request = p1 as ConversionRequest
				val step = captured as ConversionStep
				val value = (request as PendingConversion).value
				// Any Throwable from the converter, errors included, is caught and wrapped, so the
				// caller always gets an Outcome rather than an exception.
				val outcome: Outcome = try {
					OutcomeSuccess(step.converter.convert(value))
				} catch (e: Throwable) {
					OutcomeFailure(e)
				}
				outcome
			}
			4 -> {
				val receiver = p1 as SemanticsPropertyReceiver
				receiver.boundState = (captured as SemanticsStateHolder).state
				Unit
			}
			5 -> {
				val key = p1 as String
				val value = (captured as JSONObject).opt(key)
				// A key missing from the object gives null, and so does an encoding failure.
				// Otherwise both sides are form-encoded, so key "a b" with value 1 gives a+b=1.
				if (value != null) {
					try {
						URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value.toString(), "UTF-8")
					} catch (e: Exception) {
						null
					}
				} else {
					null
				}
			}
			6 -> {
				val connection = captured as WebSocketConnection
				val setup = connection.setup
				val listener = connection.listener
				val config = setup.config as WebSocketConfig
				val request = Request.Builder().url(config.url).build()
				(setup.client as OkHttpClient).newWebSocket(request, listener)
				Unit
			}
			7 -> {
				(captured as CancellableContinuation<Any?>).resume(p1)
				Unit
			}
			// Returns a Boolean, and a null p1 gives false, as Class.isInstance does.
			8 -> (captured as TypeMatcher).type.isInstance(p1)
			9 -> {
				val parent = p1 as ViewGroup
				val bindingType = captured as ViewBindingType
				val inflater = LayoutInflater.from(parent.context)
				// The binding class is only known at runtime, so its static inflate() is called reflectively
				bindingType.bindingClass
					.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
					.invoke(null, inflater, parent, false) as ViewBinding
			}
			else -> {
				(captured as ArrayList<*>)[(p1 as Number).toInt()]
				null
			}
		}
}
