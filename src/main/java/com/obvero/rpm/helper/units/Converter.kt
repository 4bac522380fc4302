package com.obvero.rpm.helper.units

/**
 * A unit the user can choose: [code] is stored in UserConfig and sent to the server, [displayName] is shown.
 */
class Converter(val code: String, val displayName: String)
