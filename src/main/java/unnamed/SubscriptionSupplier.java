/*
 * Function0 bound to a ChartViewModel3 whose kind picks what invoke builds. Kind 0 returns the
 * next value from the view model's lazily created id generator. Every other kind builds a stream
 * over the events of the view model's event service: it keeps only BarSubResponse events, runs
 * them through a fixed chain of adapter-wrapped stages built from SwitchLambda and
 * ChartViewModelLambda instances, and returns the shared result wrapped in an ApiClient. Each such
 * invoke builds a new chain.
 */
package unnamed;

import com.zalveria.android.network.websocket.subscription.event.BarSubResponse;
import com.zalveria.android.util.UniqueIdGenerator;

import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class SubscriptionSupplier implements Function0 {
    public final int kind;
    public final ChartViewModel3 owner;

    public SubscriptionSupplier(ChartViewModel3 viewModel, int kind) {
        this.kind = kind;
        this.owner = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kotlin's Lazy creates the generator on first access and returns that same
                // instance on later calls.
                UniqueIdGenerator nextId = (UniqueIdGenerator) ((Lazy) owner.idGenerator).getValue();
                return nextId.getNext();
            }
            default: {
                ChartViewModel3 viewModel = owner;
                // The event service is resolved lazily too and cast to AppLifecycleController to
                // reach its events stream.
                Observable events = ((AppLifecycleController) (WebSocketEventService) ((Lazy) viewModel.eventService).getValue()).events;
                IoScheduler ioScheduler = Schedulers.io();
                // Subscribing to the raw events and observing them both use the IO scheduler.
                SubjectStream observedEvents = events.subscribeOn(ioScheduler).observeOn(ioScheduler);
                DispatchRunnable7 disposeAction = new DispatchRunnable7(viewModel, 6);
                Consumer3 consumer3 = Action3.NO_OP;

                ObservableSource2 observableSource2 = new ObservableSource2(observedEvents, consumer3, disposeAction, 2);
                // Only events of class BarSubResponse go on to the later stages.
                MappedFlow barResponses = observableSource2.ofType(BarSubResponse.class);

                SwitchLambda switchLambda = new SwitchLambda(12);
                FunctionPredicateAdapter functionPredicateAdapter1 = new FunctionPredicateAdapter(switchLambda, 23);

                ObservableSource3 observableSource1 = new ObservableSource3(barResponses, functionPredicateAdapter1, 2);
                IoScheduler scheduler = Schedulers.from(viewModel.executor);

                // Stages from here to the last map are observed on the view model's executor,
                // until the step back to IO below.
                SubjectStream observedResponses = observableSource1.observeOn(scheduler);
                ChartViewModelLambda lambda1 = new ChartViewModelLambda(viewModel, 0);
                FunctionPredicateAdapter functionPredicateAdapter2 = new FunctionPredicateAdapter(lambda1, 24);
                MappedFlow mappedResponses = new MappedFlow(observedResponses, functionPredicateAdapter2, 3);

                SwitchLambda switchLambda2 = new SwitchLambda(10);
                FunctionPredicateAdapter functionPredicateAdapter3 = new FunctionPredicateAdapter(switchLambda2, 25);
                ObservableSource3 observableSource4 = new ObservableSource3(mappedResponses, functionPredicateAdapter3, 2);

                SwitchLambda switchLambda3 = new SwitchLambda(11);
                FunctionPredicateAdapter functionPredicateAdapter4 = new FunctionPredicateAdapter(switchLambda3, 26);
                MappedFlow remappedResponses = new MappedFlow(observableSource4, functionPredicateAdapter4, 3);

                ChartViewModelLambda lambda2 = new ChartViewModelLambda(viewModel, 1);
                FunctionPredicateAdapter functionPredicateAdapter5 = new FunctionPredicateAdapter(lambda2, 27);
                MappedFlow finalResponses = new MappedFlow(remappedResponses, functionPredicateAdapter5, 3);

                SubjectStream observedFinal = finalResponses.observeOn(ioScheduler);

                // The ApiClient wraps the result of share(), not the unshared chain.
                EventObservable sharedResponses = observedFinal.share();
                return new ApiClient(sharedResponses);
            }
        }
    }
}
