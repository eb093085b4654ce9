/*
 * Creates and tracks orders through stream pipelines. Network order updates are transformed once,
 * shared, and subscribed on the io scheduler when the object is built. Callers load, delete and
 * observe orders through separate pipelines, which pass work to callback, action and mapper
 * objects that receive this instance.
 */
package unnamed

import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.model.None
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.concurrentHashMapOf
import com.zalveria.android.util.formatter.DecimalFormatter
import java.util.UUID

class CreateOrdersUseCase(
    val appDatabase: AppDatabase,
    val orderDao: OrderDaoRef,
    val alertToOrderDao: AlertToOrderDao,
    val orderNetworkHelper: OrderSubscriptionManager,
    val accountRepository: AccountRepository,
    val authenticatedRequestService: RequestService,
    val alertRepository: AlertRepository,
    val instrumentRepository: InstrumentRepository,
    val decimalFormatter: DecimalFormatter,
) : OrderCreateUseCaseHolder {
    val cache = concurrentHashMapOf<Any, Any>()

    val ordersShared: SharedStream = orderNetworkHelper.updates
        .applyTransform(StreamFunction(CreateOrdersCallback(this, 0), 1))
        .share()

    /**
     * Runs after cache and ordersShared are assigned, because property initializers and init
     * blocks execute in declaration order. Placed above them, it would subscribe to an unset
     * stream.
     */
    init {
        val subscribed = ordersShared.subscribeOn(SchedulerProvider.io)
        RxSubscriptions.subscribeBy(subscribed, OrderEventHandler(3), GenericEventHandler(9), null, 4)
    }

    // Maps the orders one after another, keeping their order.
    fun loadOrders(orders: List<*>): EventStream {
        val source = EventStream.fromIterable(orders as Iterable<*>)
        val mapper = StreamFunction(CreateOrdersCallback(this, 2), 2)
        ArgumentChecks.verifyPositive(2, "prefetch")
        // A scalar source skips the concat machinery: a null value gives an empty stream, and any
        // other value gives a single mapped result. The prefetch of 2 must pass the positive check
        // first.
        val result: EventStream = if ((source as Any) is ScalarSource) {
            val value = (source as ScalarSource).call()
            if (value == null) {
                EmptyStream.INSTANCE
            } else {
                ScalarMapStream(2, value, mapper)
            }
        } else {
            ConcatMapStream(source, mapper, 2, 1, 0)
        }
        return result
    }

    fun deleteOrder(xid: UUID): CompletionResult {
        val helper = orderNetworkHelper
        val request: ResultSource = DeferredResult(OrderTask(11, helper, xid), 1)
            .subscribeOn(SchedulerProvider.computation)
        val deletion: CompletionTask = FlatMapCompletion(7, request, MapperAdapter(OrderHelperCallback(helper, 2), 27))
        // The action is tied to the deletion's completion, so it runs after the flat-mapped
        // request finishes and not when the request is built.
        return deletion.doOnComplete(OrderAction(3, this, xid))
    }

    fun observeOrderDetails(exchangeId: String, uuid: UUID?, instrumentId: String?): SubscribedStream {
        // A null instrumentId gives a stream of None, so combineLatest can still emit once the
        // account stream emits. The cast below throws for any other AccountRepository
        // implementation.
        val id = if (instrumentId != null) InstrumentId(exchangeId, instrumentId) else null
        val instrument: EventStream = if (id != null) {
            instrumentRepository.findInstrument(id).toStream()
        } else {
            EventStream.just(None)
        }
        val account: StreamSource = (accountRepository as AccountRepositoryImpl).observeAccount(exchangeId, uuid)
        return EventStream.combineLatest(instrument, account, PairCombiner.INSTANCE)
            .applyMapper(MapperAdapter(OrderDetailsMapper(id, this, instrumentId, 7), 29))
            .subscribeOn(SchedulerProvider.io)
    }
}
