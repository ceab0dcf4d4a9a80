package com.elderex.returns.ui.returning

import android.content.Context

/**
 * The returns flow's shared state, for screens that look it up through their context.
 */
fun getDependencyRetriever(context: Context?): ReturningDependencyRetriever = ReturningDependencyRetriever
