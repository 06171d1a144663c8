package app.home.support

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

// A future completed through the completer handed to [resolver]; the resolver's result is its tag
fun getFuture(resolver: (CallbackToFutureAdapter.Completer<Any?>) -> Any?): ListenableFuture<Any?> =
    CallbackToFutureAdapter.getFuture { resolver(it) }
