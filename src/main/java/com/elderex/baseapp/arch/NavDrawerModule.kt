/*
 * Keeps NavHandlers in a set, where handlers with equal tags collapse.
 */
package com.elderex.baseapp.arch

object NavDrawerModule {

    private val handlers = mutableSetOf<NavHandler>()

    fun registerHandler(handler: NavHandler) {
        handlers.add(handler)
    }
}
