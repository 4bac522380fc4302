package com.obvero.rpm.devices.device_api.scale.uni.bean

/**
 * The user's sex as the body-fat calculation takes it: 1 male, 0 female (UserAuth.genderCode).
 */
enum class PPUserSex(val value: Int) {
    PP_USER_SEX_FEMALE(0),
    PP_USER_SEX_MALE(1)
}
