/*
 * Turns an Observable into an effect in one of two ways, set by the constructor that ran. Kind 0
 * keeps only items of a given class, composes them through the stored EffectProvider and adds a
 * per-item callback. Kind 1 returns an ObservableCreate built around this adapter and the incoming
 * stream.
 */
package unnamed;

import com.zalveria.android.model.Loading;

import java.util.Set;

public final class LazyOperatorAdapter implements EffectProvider {

    public final int kind;
    public final Object context;
    public final Object upstream;
    public final Object options;

    /**
     * Kind 1 stores a RequestContext, a Loading and a Set. transform does not read these fields
     * directly; it passes the whole adapter along instead.
     */
    public LazyOperatorAdapter(RequestContext eventTransformer, Loading loading, Set set) {
        this.kind = 1;
        this.context = eventTransformer;
        this.upstream = loading;
        this.options = set;
    }

    @Override
    public final Effect transform(Observable observable) {
        switch (kind) {
            case 0:
                Observable ofType = observable.ofType((Class) context);
                EffectProvider consumerAdapter = (EffectProvider) upstream;
                Observable or = ofType.compose(consumerAdapter);
                SettingsRequestHolder pair = (SettingsRequestHolder) options;
                ClosePositionCompanion closePositionCompanion = (ClosePositionCompanion) pair.second;
                // getClass throws NullPointerException when the second element of the pair is
                // null, and it does so before any operator is built.
                closePositionCompanion.getClass();
                ConsumerAdapter onNext = new ConsumerAdapter(consumerAdapter, 12);
                Consumer3 emptyConsumer = Action3.emptyConsumer;
                Action emptyAction = Action3.emptyAction;
                return new DoOnNextObservable(or, emptyConsumer, onNext, emptyAction);
            default:
                SettingsRequestHolder holder = new SettingsRequestHolder(11, this, false, observable);
                ObservableCreate create = new ObservableCreate(holder, 3);
                return create;
        }
    }

    public LazyOperatorAdapter(SettingsRequestHolder holder, Class type, EffectProvider consumer) {
        this.kind = 0;
        this.options = holder;
        this.context = type;
        this.upstream = consumer;
    }
}
