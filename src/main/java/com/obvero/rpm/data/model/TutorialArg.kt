package com.obvero.rpm.data.model

import java.io.Serializable

/** Which tutorial to show: the device model it is about, if any, and the tutorial action code. */
data class TutorialArg(val model: String? = null, val action: String) : Serializable
