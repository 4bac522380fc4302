package com.obvero.rpm.devices.device_api.ecg.format

import com.obvero.rpm.devices.device_api.ecg.bean.FileBean

/** The recordings the ECG recorder holds. */
class FileInfo(val files: List<FileBean>)
