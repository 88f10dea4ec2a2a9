/* Plain stand-in for AppUpdater (see ../AppUpdaterUtils.java): why a check failed. */
package com.github.javiersantos.appupdater.enums;

public enum AppUpdaterError {
    UPDATE_VARIES_BY_DEVICE
}
