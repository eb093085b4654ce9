package unnamed

import io.reactivex.subjects.BehaviorSubject

/** A value that its observers get at once and with each change: RxJava's BehaviorSubject. */
typealias PromoCache<T> = BehaviorSubject<T>
