package unnamed

import com.zalveria.android.data.ChangelogStorage

class ChangelogRepository(
    private val changelogStorage: ChangelogStorage,
    private val versionStorage: VersionStorage,
    private val contentApi: ContentApi,
) {
    /**
     * The starting value is false until a changelog check produces a result.
     */
    private val stateSubject: bs0 = bs0.H(false)

    // The state subject together with a deferred changelog check, connected on the first subscriber.
    val sharedState: bt6 = bt6(
        at6.u(
            stateSubject,
            su6(
                b51({ contentApi.getChangelogState() }, 4),
                sl2(false, 1),
                5
            )
        ).z()
    )
}
