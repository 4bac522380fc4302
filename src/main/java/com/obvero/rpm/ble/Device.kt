package com.obvero.rpm.ble

/** A peripheral as BleAdapter hands it out; id is its MAC address. */
class Device(val id: String, val name: String?) {
    var rssi: Int? = null
    var mtu: Int? = null

    override fun toString(): String = "Device(id=$id, name=$name, rssi=$rssi, mtu=$mtu)"
}
