/*
 * Turns the user resource into a stream of layout resources and writes loaded layouts back into
 * the layouts store. Branch 0 reads the cached layouts from the store's relay and keeps them
 * attached to Loading and Failure states, so earlier layouts remain available. On Success it
 * builds a load chain that starts with Loading and the cached data. A branch 1 instance is wired
 * into that chain; it updates the hasFewLayouts flag and pushes each loaded value into the relay
 * for the next read.
 */
package unnamed

import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.toOptional

class UserLayoutsStateMapper(
        private val viewModel: AppState,
        private val branch: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any = when (branch) {
        // Maps the user state to a stream of layouts resources, starting with the cached layouts.
        0 -> {
            // A non-Resource argument throws ClassCastException here.
            val resource = p1 as Resource<*>
            // The cache is read once per emitted user state and can be null when the relay holds
            // no value or holds an empty optional.
            val layoutsData = (viewModel.layoutsRepository.value as LayoutsDataStore).layoutsRelay.value?.toNullable()
            when (resource) {
                is Loading<*> -> ReactiveStream.just(Loading(layoutsData))
                is Failure<*> -> ReactiveStream.just(Failure(resource.throwable, layoutsData))
                is Success<*> -> {
                    val userModel = resource.data as UserModel
                    // A new branch 1 instance is placed in this chain, so each loaded
                    // ChartDataState is stored as it passes through.
                    FunctionOperator(
                        FunctionOperator(
                            DoOnEachOperator(
                                CompletableChain(
                                    4,
                                    DeferredCall(
                                        TaskCallable(
                                            userModel,
                                            layoutsData,
                                            viewModel,
                                            3
                                        ),
                                        0
                                    ),
                                    LambdaAdapter2(
                                        DispatchFunction1(
                                            14,
                                            viewModel,
                                            userModel
                                        ),
                                        18
                                    )
                                ),
                                ConsumerFunction2(UserLayoutsStateMapper(viewModel, 1), 20),
                                Action3.emptyConsumer,
                                Action3.emptyAction
                            ),
                            LambdaAdapter2(ErrorLogger(8), 19),
                            3
                        ),
                        LambdaAdapter2(MultiActionFunction2(layoutsData, 15), 14),
                        5
                    )
                        .startWith(Loading(layoutsData))
                }
                else -> EmptyCompletable.INSTANCE
            }
        }
        // Stores freshly loaded layouts data.
        else -> {
            // The store branch expects ChartDataState; any other branch number also lands here.
            val layoutsData = p1 as ChartDataState
            // A count of 2 sets the flag to true and a count of 3 sets it to false.
            viewModel.layoutsConfig.value.hasFewLayouts = layoutsData.layoutCount <= 2
            (viewModel.layoutsRepository.value as LayoutsDataStore).layoutsRelay.accept(layoutsData.toOptional())
            Unit
        }
    }
}
