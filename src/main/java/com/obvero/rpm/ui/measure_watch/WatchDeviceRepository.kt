/*
 * Turns a band device's measurement streams into one API keyed by an integer measure type,
 * converting each reading into a MeasureRecord wrapped in Result. startMeasure hands off to a
 * private starter that maps the device stream, and all starters but heart rate are wrapped in
 * retryWhen(RetryWithDelay2(3,1000)). stopMeasure takes the same type codes and hands off to a
 * matching stopper whose completion is delayed by one second. If the device returns null for a
 * start stream, an error Observable is returned instead.
 */
package com.obvero.rpm.ui.measure_watch

import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.band.IBandDevice
import com.obvero.rpm.exceptions.UnSupportedOperation
import com.obvero.rpm.helper.rxjava.RetryWithDelay2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class WatchDeviceRepository(val iDevice: IBandDevice) {
    // measureType: 0 = all, 1 = heart rate, 2 = blood pressure, 3 = blood oxygen, 4 = temperature
    fun startMeasure(measureType: Int): Observable<Result<MeasureRecord>>{
        // Unknown codes do not throw here; they return a stream that fails with
        // UnSupportedOperation, so measureType 5 reaches the subscriber as onError.
        return when(measureType){
            0 -> startMeasureAll()
            1 -> startMeasureHeartRate()
            2 -> startMeasureBloodPressure()
            3 -> startMeasureBloodOxygen()
            4 -> startMeasureTemperature()
            else -> Observable.error(UnSupportedOperation())
        }
    }
    fun stopMeasure(measureType: Int): Completable{
        // Unknown codes complete at once without touching the device, so stopping is lenient where
        // starting is strict.
        return when(measureType){
            0 -> stopMeasureAll()
            1 -> stopMeasureHeartRate()
            2 -> stopMeasureBloodPressure()
            3 -> stopMeasureBloodOxygen()
            4 -> stopMeasureTemperature()
            else -> Completable.complete()
        }

    }
    private fun startMeasureHeartRate(): Observable<Result<MeasureRecord>>{
        // This is the only single-type starter without a retry. Device errors carried inside an
        // item (isError) become Result.error items and do not end the stream. A missing heart rate
        // defaults to 0.
        return iDevice.startMeasureHeartRate()?.map {
            if(it.isError)
                return@map Result.error(it.error())
            var value = 0
            it.response()?.heartRate?.let{r->
                value = r.value
            }
            // If there is no time frame, from falls back to 0 and to falls back to the time of
            // mapping, so a bare reading gets from=0 and to=now.
            val from = it.response()?.effectiveTimeFrame?.startTime?:0L
            val to = it.response()?.effectiveTimeFrame?.endTime?:System.currentTimeMillis()

            val m = MeasureRecord().apply {
                heartRate = value
                this.from = from
                this.to = to
            }
            return@map Result.response(m)
        }?: Observable.error(UnSupportedOperation())
    }
    private fun startMeasureBloodOxygen(): Observable<Result<MeasureRecord>>{
        // retryWhen sits before map, so it resubscribes only on stream errors from the device, not
        // on items flagged isError.
        return iDevice.startMeasureBloodOxygen()?.retryWhen(RetryWithDelay2(3,1000))?.map {
            if(it.isError)
                return@map Result.error(it.error())
            val m = MeasureRecord()
            var value = 0
            it.response()?.oxygenSaturation?.let{r->
                value = r.value
            }
            m.bloodOxygen = value


            // pi is a float and stays 0f when the reading lacks it.
            var pi = 0f
            it.response()?.pi?.let{r->
                pi = r.value
            }
            m.pi = pi

            val from = it.response()?.effectiveTimeFrame?.startTime?:0L
            val to = it.response()?.effectiveTimeFrame?.endTime?:System.currentTimeMillis()

            m.from = from
            m.to = to
            return@map Result.response(m)
        }?: Observable.error(UnSupportedOperation())
    }
    private fun startMeasureBloodPressure(): Observable<Result<MeasureRecord>>{
        return iDevice.startMeasureBloodPressure()?.retryWhen(RetryWithDelay2(3,1000))?.map {
            if(it.isError)
                return@map Result.error(it.error())
            val m = MeasureRecord()
            var dia = 0
            var sys = 0
            // Each value defaults to 0 on its own, so a reading with only systolic 120 yields
            // diastolic 0 and systolic 120.
            it.response()?.diastolic?.let{r->
                dia = r.value
            }
            it.response()?.systolic?.let{r->
                sys = r.value
            }
            m.diastolic = dia
            m.systolic = sys

            val from = it.response()?.effectiveTimeFrame?.startTime?:0L
            val to = it.response()?.effectiveTimeFrame?.endTime?:System.currentTimeMillis()
            m.from = from
            m.to = to
            return@map Result.response(m)
        }?: Observable.error(UnSupportedOperation())
    }
    private fun startMeasureTemperature(): Observable<Result<MeasureRecord>>{
        // A null stream here fails with a plain Throwable rather than UnSupportedOperation, so
        // callers matching on the error type see a different error for temperature and for all.
        return iDevice.startMeasureBodyTemperature()?.retryWhen(RetryWithDelay2(3,1000))?.map {
            if(it.isError)
                return@map Result.error(it.error())

            var value = 0f
            it.response()?.temperature?.let{r->
                value = r.value
            }
            val from = it.response()?.effectiveTimeFrame?.startTime?:0L
            val to = it.response()?.effectiveTimeFrame?.endTime?:System.currentTimeMillis()
            val m = MeasureRecord().apply {
                bodyThermal = value
                this.from = from
                this.to = to
            }
            return@map Result.response(m)
        }?: Observable.error(Throwable("Unsupported measurement"))
    }
    private fun startMeasureAll(): Observable<Result<MeasureRecord>>{
        // The device already emits MeasureRecord, so items pass straight through without the
        // isError check or the time-frame defaults.
        return iDevice.measure()?.retryWhen(RetryWithDelay2(3,1000))?.map {
            Result.response(it)
        }?: Observable.error(Throwable("Unsupported measurement"))
    }

    private fun stopMeasureHeartRate(): Completable{
        // delay postpones only the completion signal by one second after the device finishes; by
        // default an error is not delayed.
        return iDevice.stopMeasureHeartRate().delay(1, TimeUnit.SECONDS)
    }
    private fun stopMeasureBloodOxygen(): Completable{
        return iDevice.stopMeasureBloodOxygen().delay(1, TimeUnit.SECONDS)
    }
    private fun stopMeasureBloodPressure(): Completable{
        return iDevice.stopMeasureBloodPressure().delay(1, TimeUnit.SECONDS)
    }
    private fun stopMeasureTemperature(): Completable{
        return iDevice.stopMeasureBodyTemperature().delay(1, TimeUnit.SECONDS)
    }
    private fun stopMeasureAll(): Completable{
        // Unlike the other stoppers, the device call runs only when the Completable is subscribed,
        // and anything stopMeasure throws becomes onError.
        return Completable.fromAction{ iDevice.stopMeasure() }.delay(1, TimeUnit.SECONDS)

    }

}
