/*
 * Dagger binds SignaturePresenter and SignatureActivity to their contract interfaces, so each side
 * is injected by interface.
 */
package com.galvino.doctor.ui.register.signature

import dagger.Binds
import dagger.Module

@Module
abstract class SignatureModule {

    @Binds
    abstract fun bindPresenter(presenter:SignaturePresenter):SignatureContract.Presenter

    @Binds
    abstract fun bindView(view:SignatureActivity):SignatureContract.SignatureView
}
