/*
 * Builds the LiveData for one InstrumentListViewModel data set, chosen by caseId. Every branch
 * creates an empty MutableLiveData and starts a DataLoadRunnable on the IO scheduler. It adds the
 * subscription to the view model's DisposableHolder and returns the LiveData before the load ends.
 * The branches differ only in the mode number passed to the runnable: case 0 passes 2, case 1
 * passes 3, case 2 passes 1, and any other caseId passes 0.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class LiveDataSupplier2(
    val viewModel: InstrumentListViewModel,
    val caseId: Int,
) : Function0<LiveData<*>> {

    override fun invoke(): LiveData<*> {
        return when(caseId) {
            0 -> {
                val mutableLiveData = MutableLiveData<Any>()
                // The view model is passed twice to the runnable along with the LiveData to fill.
                // ActionCompletable is given selector 4, and subscribeOn moves the work off the
                // calling thread.
                val disposable = ActionCompletable(
                    DataLoadRunnable(
                        viewModel,
                        viewModel,
                        mutableLiveData,
                        2
                    ), 
                    4
                )
                    .subscribeOn(IoScheduler.io)
                    .subscribe()

                // Keeping the disposable in the view model's holder lets that holder dispose of
                // the running load later.
                viewModel.DisposableHolder.add(disposable)
                // Returned at once, with no value yet. Observers see data only after the
                // background load has set it.
                mutableLiveData
            }
            1 -> {
                val mutableLiveData = MutableLiveData<Any>()
                val disposable = ActionCompletable(
                    DataLoadRunnable(
                        viewModel,
                        viewModel,
                        mutableLiveData,
                        3
                    ), 
                    4
                )
                    .subscribeOn(IoScheduler.io)
                    .subscribe()

                viewModel.DisposableHolder.add(disposable)
                mutableLiveData
            }
            2 -> {
                val mutableLiveData = MutableLiveData<Any>()
                val disposable = ActionCompletable(
                    DataLoadRunnable(
                        viewModel,
                        viewModel,
                        mutableLiveData,
                        1
                    ), 
                    4
                )
                    .subscribeOn(IoScheduler.io)
                    .subscribe()

                viewModel.DisposableHolder.add(disposable)
                mutableLiveData
            }
            else -> {
                val mutableLiveData = MutableLiveData<Any>()
                val disposable = ActionCompletable(
                    DataLoadRunnable(
                        viewModel,
                        viewModel,
                        mutableLiveData,
                        0
                    ), 
                    4
                )
                    .subscribeOn(IoScheduler.io)
                    .subscribe()

                viewModel.DisposableHolder.add(disposable)
                mutableLiveData
            }
        }
    }
}
