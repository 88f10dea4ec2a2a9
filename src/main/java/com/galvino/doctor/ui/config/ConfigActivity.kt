/*
 * Closes itself right after BaseActivity's onCreate, so only the base setup and transitions run.
 */
package com.galvino.doctor.ui.config

import android.os.Bundle

import com.galvino.doctor.ui.base.BaseActivity

class ConfigActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

}
