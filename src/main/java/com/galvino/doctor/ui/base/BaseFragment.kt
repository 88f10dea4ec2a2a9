package com.galvino.doctor.ui.base

import com.galvino.doctor.data.api.Api

import javax.inject.Inject

/**
 * api is lateinit, so reading it before injection throws.
 */
abstract class BaseFragment : dagger.android.support.c_2() {
    @Inject lateinit var api: Api
}
