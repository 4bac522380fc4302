package com.obvero.rpm.devices.device_api.band.e80

/** The watch reports no finger on its ECG electrode. */
class FingerConnectError : Exception("Finger is not on the electrode")
