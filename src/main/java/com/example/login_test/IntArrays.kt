package com.example.login_test

/** mapNotNull over widget id arrays, as the providers use it on AppWidgetManager's ids. */
inline fun <R : Any> IntArray.mapNotNull(transform: (Int) -> R?): List<R> = asList().mapNotNull(transform)
