package com.galvino.doctor.utility.extensions

import g.a.a_2

/**
 * Error handler used by bindSearch; forwards every throwable to a_2.b.
 */
internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        a_2.b(p1)
    }
}
