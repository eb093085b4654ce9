package unnamed

import com.zalveria.android.feature.user.core.domain.PersistentUserModelStorage
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.inject

/**
 * The signed-in user as the app follows it: the latest user resource, which starts as Loading of
 * the stored user (as ProfileLoadingFunction starts the user loop), and the one-time auth effects,
 * such as a plan change.
 */
class UserManager : KoinAware {

    val userModelStorage: Lazy<PersistentUserModelStorage> = inject()

    /** Takes each new user resource; subscribers of [userResource] get the latest one. */
    val callback: BehaviorSubject<Resource<UserModel?>> = BehaviorSubject.create()

    val userResource: Observable<Resource<UserModel?>> = Observable.defer {
        synchronized(callback) {
            if (!callback.hasValue()) callback.onNext(Loading(userModelStorage.value.userModel))
        }
        callback
    }

    val effectsSubject: PublishSubject<AuthEffect> = PublishSubject.create()

    val effects: Observable<AuthEffect> = effectsSubject.hide()
}
