package com.obvero.rpm.ui.calib_input_bp

import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.api.response.CalibrationSpo2Config
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * The calibration rules of a pulse-oximeter model from the server: how long the pleth wave must be
 * recorded and how many reference blood pressures must follow.
 */
class CalibSPO2Repository @Inject constructor(private val endpoint: RemoteUserEndpoint) {

    fun getCalibrationInfo(model: String): Single<CalibrationSpo2Config> =
        endpoint.getCalibrationSpo2Config(model)
}
