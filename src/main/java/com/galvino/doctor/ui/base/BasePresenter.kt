/*
 * Two-step presenter lifecycle; AddMedicinePresenter's detach clears its search subscriptions.
 */
package com.galvino.doctor.ui.base

interface BasePresenter {
    fun attach()

    fun detach()

}
