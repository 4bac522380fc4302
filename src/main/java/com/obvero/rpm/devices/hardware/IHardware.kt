package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.device_api.IDevice

interface IHardware {

     val type: String
     val manufacturer: String
     val methods: List<String> // another term is a "capabilities"
     val attributes: List<HWAttribute>  get() = listOf()
     val name: String
     /**
      * Falls back to name, the upper-cased model code, when a class gives no display name.
      */
     val commonName: String  get() = name // Friendlier name
     val tutorial: String
     val guideLinePage: String get() = ""
     val image: Int
     val capabilities: List<CapabilitiesEntity>

     /**
      * Matches on vitalSign against the capability's value and returns the first hit, or null when
      * the device lacks that sign.
      */
     fun getCapability(cap: VSCapability): CapabilitiesEntity?
        = capabilities.firstOrNull{ it.vitalSign == cap.value }

     fun getDeviceApi(context: Context, hwid: String): IDevice

     /**
      * Default for every hardware class that does not override it.
      */
     fun isDynamicMacAddress(): Boolean {
          return false // Not dynamic
     }
}
