package com.obvero.rpm.data.model

/**
 * Health facts of the user sent with the profile; skinColor is a SkinColor code, height is in cm,
 * gender is "male" or "female" (as UserAuth reads them back from the profile).
 */
data class HealthData(
    val skinColor: Int? = null,
    val height: Int? = null,
    val gender: String? = null
)
