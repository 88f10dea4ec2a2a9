/*
 * Fragment base that gets an Api instance injected by Dagger for its subclasses.
 */
package com.galvino.doctor.ui.base

import com.galvino.doctor.data.api.Api
import dagger.android.support.DaggerFragment

import javax.inject.Inject

abstract class BaseFragment : DaggerFragment() {
    @Inject lateinit var api: Api
}
