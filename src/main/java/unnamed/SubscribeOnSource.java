/*
 * Single that subscribes to an upstream Single in one of two ways, chosen by mode, using the given
 * TaskScheduler.
 */
package unnamed;

import io.reactivex.Single;

public final class SubscribeOnSource extends Single {
    public final int mode;
    public final Single source;
    public final TaskScheduler scheduler;

    public SubscribeOnSource(Single upstream, TaskScheduler taskScheduler, int i) {
        mode = i;
        source = upstream;
        scheduler = taskScheduler;
    }

    @Override
    public final void subscribeActual(Cancellable2 observer) {
        switch (mode) {
            case 0:
                // Mode 0 subscribes on the caller's thread and hands the scheduler to the
                // SchedulingObserver that wraps the observer.
                SchedulingObserver schedulingObserver = new SchedulingObserver(observer, scheduler);
                source.subscribe(schedulingObserver);
                return;
            default:
                SourceSubscribingTask task = new SourceSubscribingTask(observer, source);
                // Other modes give the observer the task before scheduling so it can dispose
                // early; the scheduled Disposable2 is then put into the task's holder, and
                // getClass() throws at once if holder is null.
                observer.onSubscribe(task);
                Disposable2 disposable = scheduler.scheduleDirect(task);
                ExecutorHolder execHolder = task.holder;
                execHolder.getClass();
                DisposableSlots.replace(execHolder, disposable);
                return;
        }
    }
}
