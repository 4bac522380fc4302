/*
 * Stand-in for androidx.room:room-rxjava3 (not served by any registry): the members Room's
 * generated DAO code calls for RxJava 3 return types, built on RxJava 3 itself.
 */
package androidx.room.rxjava3;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

public final class RxRoom {
    private RxRoom() {
    }

    /** Runs the query on subscription; a missing row surfaces as an EmptyResultSetException error. */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
