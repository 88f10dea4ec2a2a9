package com.galvino.doctor.data.event

/** The bus's events: a refresh request each, and the OTP read from an SMS. */
object ResetEvent

object RefreshEvent

object StartEvent

object StopEvent

data class OtpReadEvent(val message: String?)
