/*
 * Queues incoming jobs and runs them one at a time on a single worker thread, calling the subclass
 * hooks onHandleJob and onStateChanged. The first job moves the state from IDLE to RUNNING and
 * starts the worker. The worker drains the queue and sets the state back to IDLE. onStopJob sets
 * STOPPING and interrupts the worker. The state, the queue and the worker reference are all
 * guarded by one lock.
 */
package com.galbevel.connect.core.internal.services;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.galbevel.connect.core.internal.ServiceGate;

import java.util.LinkedList;

public abstract class InterruptibleSyncService extends JobService {

    public static final class SyncState {
        public static final int RUNNING = 2;
        public static final int STOPPING = 3;
        public static final int IDLE = 4;
    }

    /**
     * Java monitors are reentrant, so the nested synchronized blocks on this lock below do not
     * deadlock.
     */
    final Object lock = new Object();
    int state = SyncState.IDLE;
    LinkedList<JobParameters> pendingJobs = new LinkedList<>();
    Thread worker;
    private String threadName;

    public InterruptibleSyncService(String threadName) {
        this.threadName = threadName;
    }

    protected final int getState() {
        synchronized (lock) {
            return state;
        }
    }

    protected abstract void onStateChanged(int newState);

    private JobParameters pollJob() {
        synchronized (lock) {
            return pendingJobs.poll();
        }
    }

    protected abstract void onHandleJob(JobParameters job);

    @Override
    public boolean onStartJob(final JobParameters job) {
        // While a stop is in progress, or when the gate is closed, the job is refused; false tells
        // the dispatcher no work is pending.
        if (getState() == InterruptibleSyncService.SyncState.STOPPING || ServiceGate.isClosed(ServiceGate.SYNC)) {
            return false;
        }

        synchronized (lock) {
            pendingJobs.offer(job);
        }

        synchronized (lock) {
            // When a worker is already running, this job is picked up by that worker's next poll
            // instead of starting a new thread.
            if (getState() == InterruptibleSyncService.SyncState.IDLE) {
                synchronized (lock) {
                    state = InterruptibleSyncService.SyncState.RUNNING;
                }

                // The callback runs while the lock is held.
                onStateChanged(state);

                worker = new Thread() {
                    @Override
                    public void run() {
                        JobParameters next;

                        while ((next = pollJob()) != null) {
                            onHandleJob(next);

                            // After a stop, the loop exits without calling jobFinished for the job
                            // just handled.
                            if (InterruptibleSyncService.this.getState() == InterruptibleSyncService.SyncState.STOPPING) {
                                break;
                            }

                            jobFinished(next, false);
                        }

                        // Reset as one step so that no job is offered between the reset parts
                        synchronized (lock) {
                            // A job offered after the last poll saw the state running: hand it to a new worker
                            if (state == InterruptibleSyncService.SyncState.RUNNING && !pendingJobs.isEmpty()) {
                                // The same Runnable is reused, and return skips the reset so the
                                // state stays RUNNING.
                                worker = new Thread(this, threadName);
                                worker.start();
                                return;
                            }

                            synchronized (lock) {
                                worker = null;
                            }

                            synchronized (lock) {
                                // Jobs left in the queue after a stop are dropped without
                                // jobFinished.
                                pendingJobs.clear();
                            }

                            synchronized (lock) {
                                state = InterruptibleSyncService.SyncState.IDLE;
                            }

                            onStateChanged(state);
                        }
                    }
                };
                worker.setName(threadName);
                worker.start();
            }
        }

        // True means work continues in the background, and the worker calls jobFinished for each
        // job.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        if (getState() != InterruptibleSyncService.SyncState.IDLE) {
            synchronized (lock) {
                state = InterruptibleSyncService.SyncState.STOPPING;
            }

            // The state stays STOPPING until the worker resets it to IDLE, and onStartJob refuses
            // jobs meanwhile.
            onStateChanged(InterruptibleSyncService.SyncState.STOPPING);

            Thread curr;

            synchronized (lock) {
                curr = worker;
            }

            if (curr != null) {
                // The interrupt ends work early only if onHandleJob reacts to interruption;
                // otherwise the stop takes effect after the current job returns.
                curr.interrupt();
            }
        }

        // Returning true asks the dispatcher to retry the stopped job.
        return true;
    }
}
