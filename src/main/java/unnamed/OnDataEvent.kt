package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

data class OnDataEvent(
    val resource: Resource<String, Any>
) : ResourceUpdateEvent() {
    /**
     * Maps each ObjectRef in the incoming data to its resolved value from [current]; refs not yet
     * present are collected so the caller can fetch them.
     */
    override fun update(current: Resource<String, Any>): Next {
        val nextRefs = mutableSetOf<ObjectRef<*>>()

        return NextUpdate(
            resource = resource.mapData { data ->
                when (data) {
                    is ObjectRef<*> -> {
                        // A present ref resolves to current[data]; an absent ref is recorded in
                        // nextRefs and kept as-is until it has been fetched.
                        if (data in current) {
                            current[data]
                        } else {
                            nextRefs += data
                            data
                        }
                    }
                    else -> data
                }
            },
            refs = nextRefs.toImmutableSet()
        )
    }
}
