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
        capabilities.add(CapabilitiesEntity(vitalSign = capability.name, ts = ts))
    }

    fun addComputed(capability: VSCapability, ts: Int? = null): CapabilitiesBuilder = apply {
        capabilities.add(CapabilitiesEntity(vitalSign = capability.name, ts = ts, isComputed = true))
    }

    fun build(): List<CapabilitiesEntity> = ArrayList(capabilities)
}
