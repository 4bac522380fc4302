package com.calnebex.rxcom.model

/**
 * State of the modem line: OK = modem answers in command mode, ACTIVE = a call is up (data mode),
 * LOST = the call was refused or dropped, ERROR = the modem reported an error.
 */
enum class Status {
    OK,
    ACTIVE,
    LOST,
    ERROR,
}
