/*
 * Weight units; ANDScaleResponse converts pounds and always reports KG.
 */
package com.obvero.rpm.devices.device_api.scale

enum class ScaleUnit {
    KG, LB
}
