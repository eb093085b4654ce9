package unnamed

import com.zalveria.android.network.websocket.polling.event.GetProductsRequest
import com.zalveria.android.network.websocket.polling.event.GetProductsResponse
import com.zalveria.android.network.websocket.polling.event.ProductDto
import io.reactivex.Single

/**
 * The products that the server offers for sale (getProdReq), the products of all its groups in the
 * server's order.
 */
class ProductRepository(private val requestService: RequestService) {

    fun loadProducts(): Single<List<ProductDto>> =
        Single.fromPublisher(
            requestService.send(GetProductsRequest())
                .map { response ->
                    (response as GetProductsResponse).productGroups.orEmpty()
                        .flatMap { it.products.orEmpty() }
                }
                .toFlowable()
        )
}
