package com.zalveria.android.model

/** Which state a resource is in: nothing yet (idle), loading, loaded or failed. */
fun Resource<*>.isIdle(): Boolean = this is None
fun Resource<*>.isLoading(): Boolean = this is Loading
fun Resource<*>.isSuccess(): Boolean = this is Success
fun Resource<*>.isError(): Boolean = this is Failure
