package com.obvero.rpm.data.model

/** The phone-line (modem) setup, kept in the settings as JSON. */
data class WiredConnectionConfig(val phoneNumber: String, val mode: ConnectionMode)
