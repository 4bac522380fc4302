package com.obvero.rpm.data.event_models

import com.obvero.rpm.data.local.db.entity.HealthDevice

/** Posted when auto-pilot found a device to measure with. */
class AutoPilotEvent(val device: HealthDevice)
