package com.zalveria.android.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

/**
 * Hands a screen's [Resource] states to [onLoading], [onSuccess] and [onFailure] while the
 * fragment has its view.
 */
abstract class ResourceObserver<T>(private val fragment: Fragment) : Observer<Resource<T>> {

    /** Whether a pull-to-refresh gesture started the load (it then shows its own spinner). */
    var isPullToRefresh: Boolean = false

    abstract fun onLoading()

    abstract fun onSuccess(data: T)

    abstract fun onFailure(exception: Throwable)

    override fun onChanged(value: Resource<T>) {
        if (fragment.view == null) return
        when (value) {
            is Loading -> onLoading()
            is Success -> onSuccess(value.data)
            is Failure -> onFailure(value.throwable)
            else -> Unit
        }
    }
}
