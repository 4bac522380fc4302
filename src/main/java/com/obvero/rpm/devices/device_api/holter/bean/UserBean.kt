package com.obvero.rpm.devices.device_api.holter.bean

/**
 * One user profile kept on the holter (usr.dat, see UserInfo). The id prefixes the names of the
 * user's files (e.g. "1dlc.dat").
 */
class UserBean(
    val id: String,
    val name: String,
    val icon: Int,
    val sex: Int,
    val birthday: String,
    /** kg */
    val weight: Float,
    /** cm */
    val height: Int
)
