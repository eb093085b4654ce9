package unnamed

import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The signed-in user as the app follows it: the latest user resource (None until the first load)
 * and the one-time auth effects, such as a plan change.
 */
class UserManager {

    /** Takes each new user resource; subscribers of [userResource] get the latest one. */
    val callback: BehaviorSubject<Resource<UserModel?>> = BehaviorSubject.createDefault(None)

    val userResource: Observable<Resource<UserModel?>> = callback.hide()

    val effectsSubject: PublishSubject<AuthEffect> = PublishSubject.create()

    val effects: Observable<AuthEffect> = effectsSubject.hide()
}
