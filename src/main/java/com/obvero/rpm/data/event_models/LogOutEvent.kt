package com.obvero.rpm.data.event_models

/** Posted when the session ends and the user must sign in again. */
class LogOutEvent
