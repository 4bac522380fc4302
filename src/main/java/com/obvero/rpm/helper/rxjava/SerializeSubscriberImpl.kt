package com.obvero.rpm.helper.rxjava

import com.obvero.rpm.exceptions.AlreadySyncedException

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

class SerializeSubscriberImpl<In, Out>(
    val handler: SingleItemHandler<In, Out>,
    val cb: SingleItemCallback<Out>
): SerializeSubscriber<In>() {

    // True while an item's Single runs; an upstream completing with none in flight completes here.
    private val busy = AtomicBoolean(false)

    override fun onNext(item: In) {
        // At most one item is in flight: the next is requested only after this Single finishes.
        busy.set(true)
        handler.processItem(item)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ out ->
                busy.set(false)
                cb.onItem(out)

                // Upstream completion during an item only sets the flag; the callback's completion
                // fires here, after the last item.
                if (isCompleted.get()) {
                    cb.onComplete()
                } else {
                    request(1)
                }
            }, { e ->
                // Already synced items are skipped rather than reported as errors
                if (e is AlreadySyncedException) {
                    busy.set(false)
                    if (isCompleted.get()) {
                        cb.onComplete()
                    } else {
                        request(1)
                    }
                } else {
                    // No further item is requested after this.
                    cb.onError(e)
                }
            })
    }

    override fun onComplete() {
        super.onComplete()
        if (!busy.get()) cb.onComplete()
    }

    override fun onError(t: Throwable) {
        cb.onError(t)
    }
}
