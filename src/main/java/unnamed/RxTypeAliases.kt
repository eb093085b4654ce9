package unnamed

// RxJava 2 types under the names the decompiled files use.

typealias Single2<T> = io.reactivex.Single<T>
typealias FlowableSource2<T> = io.reactivex.Flowable<T>
typealias Emitter<T> = io.reactivex.SingleEmitter<T>
