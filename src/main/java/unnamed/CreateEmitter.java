/*
 * Builds an Observable that adapts a single held source to an Observer2, with kind choosing how.
 * Some branches emit directly: a cloned call's response, an array, an Iterable, an error, or a
 * TextView's text. Others wrap the observer in an adapter and subscribe it to a Completable-style
 * builder, Flowable, Single or AbstractObservable, or subscribe it as it is. A few branches hand
 * the observer an emitter first. Errors raised while emitting go to onError when the observer can
 * still take them, and otherwise to GlideConstants.reportUnhandled.
 */
package unnamed;

import android.widget.TextView;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.exceptions.CompositeException;

import java.util.Iterator;
import java.util.concurrent.Callable;

public final class CreateEmitter extends Observable {
  /**
   * kind must match the runtime type of source for its branch; a mismatched pair fails with
   * ClassCastException only when someone subscribes.
   */
  public final int kind;
  public final Object source;

  public CreateEmitter(Object source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final void subscribeActual(Observer2 observer) {
    Observer2 obs;
    int i = this.kind;
    Object baseSignalProcessor = this.source;
    obs = observer;
    switch (i) {
      case 0: {
        // Each subscription executes the result of clone() rather than the held source, so
        // subscribing twice runs the call twice.
        CallbackRegistration callbackRegistration = ((ValueSource2) baseSignalProcessor).clone();
        CallDisposable callDisposable = new CallDisposable(callbackRegistration);
        obs.onSubscribe(callDisposable);
        // Disposal is checked before execute, after it and again before onComplete, so disposing
        // from onSubscribe or onNext suppresses every later signal.
        boolean b = callDisposable.disposed;
        if (!b) {
          boolean b2 = false;
          try {
            Response3 response = ((ValueSource2) callbackRegistration).execute();
            b = callDisposable.disposed;
            if (!b) {
              obs.onNext(response);
            }
            b = callDisposable.disposed;
            if (!b) {
              // Set just before onComplete so that, if onComplete throws, the error is reported as
              // unhandled instead of being sent to onError after a terminal signal.
              b2 = true;
              obs.onComplete();
            }
          } catch (Throwable e) {
            ResultKt.logError(e);
            if (b2) {
              GlideConstants.reportUnhandled(e);
            } else {
              b = callDisposable.disposed;
              if (!b) {
                try {
                  obs.onError(e);
                } catch (Throwable t) {
                  ResultKt.logError(t);
                  // When onError itself throws, both the original and the new throwable are
                  // combined and reported, so neither is lost.
                  CompositeException compositeException = new CompositeException(e, t);
                  GlideConstants.reportUnhandled(compositeException);
                }
              }
            }
          }
        }
        return;
      }
      // Cases 1, 2, 8 and 10 subscribe through an adapter that wraps the observer, while case 9
      // passes the observer through unchanged.
      case 1:
        ((CompletableBuilder) baseSignalProcessor).subscribe(new EmptyFuseableObserver(obs));
        return;
      case 2:
        ((AbstractObservable) baseSignalProcessor).subscribe(new UpstreamSubscriber(obs));
        return;
      case 3: {
        // The observer receives the emitter before the consumer runs, so it can dispose it early.
        // A throw from accept2 is reported as unhandled only when tryOnError returns false.
        FlowEmitter flowEmitter = new FlowEmitter(obs);
        obs.onSubscribe(flowEmitter);
        try {
          ((ThrowingConsumer) baseSignalProcessor).accept2(flowEmitter);
          return;
        } catch (Throwable e) {
          ResultKt.logError(e);
          boolean b = flowEmitter.tryOnError(e);
          if (!b) {
            GlideConstants.reportUnhandled(e);
          }
          return;
        }
      }
      case 4: {
        ObservableSource observableSource;
        try {
          // The Callable runs anew for each subscription. If it throws or returns null, that
          // failure goes to EmptyDisposable.error, and nothing is subscribed.
          Object object = ((Callable) baseSignalProcessor).call();
          ObjectHelper.requireNonNull(object, "null ObservableSource supplied");
          observableSource = (ObservableSource) object;
        } catch (Throwable e) {
          ResultKt.logError(e);
          EmptyDisposable.error(e, obs);
          return;
        }
        observableSource.subscribe(obs);
        return;
      }
      case 5: {
        Throwable throwable0;
        try {
          ExceptionWrapper2 callable = (ExceptionWrapper2) baseSignalProcessor;
          Object throwable1 = callable.target;
          // A null target makes requireNonNull throw, and that exception is delivered as the error
          // in place of the missing throwable.
          ObjectHelper.requireNonNull(throwable1, "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
          throwable0 = (Throwable) throwable1;
        } catch (Throwable e) {
          throwable0 = e;
          ResultKt.logError(throwable0);
        }
        EmptyDisposable.error(throwable0, obs);
        return;
      }
      case 6: {
        Object[] objectA = (Object[]) baseSignalProcessor;
        ArrayEmitter arrayEmitter = new ArrayEmitter(obs, objectA);
        obs.onSubscribe(arrayEmitter);
        boolean b = arrayEmitter.disposed;
        if (!b) {
          int length = objectA.length;
          int j;
          for (j = 0; j < length; ++j) {
            // Cancellation is checked before every element. For example, with {"a", null} the
            // observer gets onNext("a"), then an error naming index 1, and no onComplete.
            b = arrayEmitter.cancelled;
            if (b) {
              break;
            }
            Object object = objectA[j];
            if (object == null) {
              NullPointerException npe = new NullPointerException(
                      ComposeNodeHelper.buildMessage(j, "The element at index ", " is null"));
              arrayEmitter.downstream.onError(npe);
              return;
            }
            arrayEmitter.downstream.onNext(object);
          }
          boolean b2 = arrayEmitter.cancelled;
          if (!b2) {
            arrayEmitter.downstream.onComplete();
          }
        }
        return;
      }
      case 7: {
        Iterator it;
        boolean b0;
        try {
          // A failure from iterator() or from the first hasNext() goes to EmptyDisposable.error.
          // In that case, and for an empty Iterable handled by EmptyDisposable.complete, no
          // IteratorEmitter is created.
          it = ((Iterable) baseSignalProcessor).iterator();
          b0 = it.hasNext();
        } catch (Throwable e) {
          ResultKt.logError(e);
          EmptyDisposable.error(e, obs);
          return;
        }
        if (!b0) {
          EmptyDisposable.complete(obs);
        } else {
          IteratorEmitter iteratorEmitter = new IteratorEmitter(obs, it);
          obs.onSubscribe(iteratorEmitter);
          boolean b1 = iteratorEmitter.disposed;
          if (!b1) {
            boolean hasMore;
            do {
              boolean b2 = iteratorEmitter.cancelled;
              if (b2) {
                return;
              }
              Object object;
              try {
                // next() and hasNext() are guarded separately. A throw from either, or a null
                // element, ends the stream with onError and no onComplete.
                object = iteratorEmitter.iterator.next();
                ObjectHelper.requireNonNull(object, "The iterator returned a null value");
              } catch (Throwable e) {
                ResultKt.logError(e);
                iteratorEmitter.downstream.onError(e);
                return;
              }
              iteratorEmitter.downstream.onNext(object);
              // Rechecked after each onNext so a dispose from inside the observer stops iteration
              // before hasNext is called again.
              b2 = iteratorEmitter.cancelled;
              if (b2) {
                return;
              }
              try {
                hasMore = iteratorEmitter.iterator.hasNext();
              } catch (Throwable e) {
                ResultKt.logError(e);
                iteratorEmitter.downstream.onError(e);
                return;
              }
            } while (hasMore);
            boolean b2 = iteratorEmitter.cancelled;
            if (!b2) {
              iteratorEmitter.downstream.onComplete();
            }
          }
        }
        return;
      }
      case 8:
        ((Flowable) baseSignalProcessor).subscribe(new SubscriberAdapter(obs));
        return;
      case 9:
        ((ObservableSource) baseSignalProcessor).subscribe(obs);
        return;
      case 10:
        ((Single) baseSignalProcessor).subscribe(new SingleObserverAdapter(obs));
        return;
      default: {
        // The listener is added only after onSubscribe, and then the current text is emitted
        // straight away, so the observer starts with the existing text. This branch never calls
        // onComplete.
        TextView textView = (TextView) baseSignalProcessor;
        TextViewChangeDisposable textViewChangeDisposable = new TextViewChangeDisposable(textView, obs);
        obs.onSubscribe(textViewChangeDisposable);
        textView.addTextChangedListener(textViewChangeDisposable);
        obs.onNext(textView.getText());
        return;
      }
    }
  }
}
