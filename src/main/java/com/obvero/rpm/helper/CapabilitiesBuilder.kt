package com.obvero.rpm.helper

import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability

/**
 * Builds a hardware's capability list: what the device measures ([add], with its sample interval
 * [ts] in ms where it streams) and what the app computes from that ([addComputed]).
 */
class CapabilitiesBuilder {
    private val capabilities = ArrayList<CapabilitiesEntity>()

    fun add(capability: VSCapability, ts: Int? = null): CapabilitiesBuilder = apply {
        capabilities.add(entity(capability, ts))
    }

    fun addComputed(capability: VSCapability, ts: Int? = null): CapabilitiesBuilder = apply {
        capabilities.add(entity(capability, ts).copy(isComputed = true))
    }

    fun build(): List<CapabilitiesEntity> = ArrayList(capabilities)

    private fun entity(capability: VSCapability, ts: Int?) =
        if (ts == null) CapabilitiesEntity(vitalSign = capability.value) else CapabilitiesEntity(vitalSign = capability.value, ts = ts)
}
