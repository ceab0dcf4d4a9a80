/*
 * Stand-in for androidx.room:room-rxjava2 2.3.0 (not served here; 2.0.0 lacks these members): the two
 * RxRoom factories that the generated *_Impl DAOs call, over room-runtime 2.3.0's InvalidationTracker.
 */
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class RxRoom {

    /** Runs the query on subscription; a null result is an error, as Single allows no null. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }

    /** Runs the query now and again after every write to one of the tables. */
    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
            final String[] tableNames, final Callable<T> callable) {
        Flowable<Object> invalidations = Flowable.create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) emitter.onNext(tables);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            emitter.onNext(tableNames);
        }, BackpressureStrategy.LATEST);
        // Wraps the query in runInTransaction on the query executor, whereas Room runs an
        // inTransaction query on its transaction executor.
        final Callable<T> query = inTransaction ? () -> database.runInTransaction(callable) : callable;
        // A query that finds nothing (null) emits nothing, as Flowable allows no null.
        return invalidations.observeOn(Schedulers.from(database.getQueryExecutor()))
                .flatMapMaybe(ignored -> Maybe.fromCallable(query));
    }
}
