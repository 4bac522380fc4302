/*
 * Maps one input item to a Single emitting its result.
 */
package com.obvero.rpm.helper.rxjava

import io.reactivex.rxjava3.core.Single

interface SingleItemHandler<In, Out> {
    fun processItem(item: In): Single<Out>
}
