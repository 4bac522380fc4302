package com.obvero.rpm.devices.device_api.core

/** The device sent no current reading in time. */
class CurrentValueNotReceived : Exception("Current value not received")
