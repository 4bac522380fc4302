package com.obvero.rpm.data.api.response

/**
 * Answer to a verified OTP: signs the user in like a password login does.
 */
class ResponseLoginOtp : LoginResponse()
