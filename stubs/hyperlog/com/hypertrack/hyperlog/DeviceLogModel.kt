/*
 * Stand-in for com.hypertrack.hyperlog.DeviceLogModel (HyperLog library): one stored log line.
 */
package com.hypertrack.hyperlog

class DeviceLogModel(val deviceLog: String)
