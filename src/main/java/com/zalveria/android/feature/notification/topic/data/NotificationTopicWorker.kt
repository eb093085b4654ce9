package com.zalveria.android.feature.notification.topic.data

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import unnamed.CallbackAdapter
import unnamed.ChainOperator
import unnamed.CommonUtils
import unnamed.FallbackFunction
import unnamed.InjectProvider
import unnamed.KoinAware
import unnamed.KoinScope
import unnamed.LazyMode
import unnamed.RepositoryImpl
import unnamed.RxFunctionAdapter
import unnamed.SingleMapping
import unnamed.SingleOperator
import unnamed.StatelessFunction
import unnamed.StreamOperator
import unnamed.WorkerFunction
import unnamed.createLazy

internal class NotificationTopicWorker(
  context: Context,
  workerParameters: WorkerParameters,
) : RxWorker(context, workerParameters), KoinAware {

  /**
   * The three dependencies are resolved lazily from the global Koin scope, once per worker, under
   * synchronization.
   */
  val topicsLazy = createLazy(LazyMode.SYNCHRONIZED, InjectProvider(this, 10))
  val settingsLazy = createLazy(LazyMode.SYNCHRONIZED, InjectProvider(this, 11))
  val repositoryLazy = createLazy(LazyMode.SYNCHRONIZED, InjectProvider(this, 12))

  override val koin: KoinScope
    get() = CommonUtils.globalKoin()

  /**
   * Takes the first state emitted by the repository stream, runs the two worker steps on it in
   * order, then maps the outcome to a worker result.
   */
  override fun createWork(): Single<ListenableWorker.Result> {
    val stateStream = (repositoryLazy.value as RepositoryImpl).stateStream
    val firstState = StreamOperator(stateStream, RxFunctionAdapter(StatelessFunction(12), 1), 2).toSingle()
    val updated = ChainOperator(4, firstState, RxFunctionAdapter(WorkerFunction(this, 0), 2)).toSingle()
    val handled = SingleOperator(updated, CallbackAdapter(WorkerFunction(this, 1), 17), 2)
    val result = SingleMapping(handled, RxFunctionAdapter(StatelessFunction(13), 3), 1)
    // Any error in the chain is mapped to a fallback result.
    return result.onErrorReturn(FallbackFunction(29))
  }

  companion object {

    /**
     * Attempt counter starts at zero.
     */
    const val initialAttempt: Int = 0
  }
}
