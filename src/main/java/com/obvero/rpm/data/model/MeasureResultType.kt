package com.obvero.rpm.data.model

/** RESULT is a reading just taken; HISTORY one read back from the device's memory. */
enum class MeasureResultType { RESULT, HISTORY }
