/*
 * Supplies the RxJava schedulers that callers choose threads from.
 */
package com.elderex.baseapp.utils.providers

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun ui(): Scheduler

    fun io(): Scheduler

    fun computation(): Scheduler
}
