package com.obvero.rpm.data.model

/** Health facts of the user sent with the profile; skinColor is a SkinColor code. */
data class HealthData(val skinColor: Int? = null)
