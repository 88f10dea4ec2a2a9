/* Plain stand-in for Crashlytics' Answers kit (see ../Crashlytics.java): it records nothing. */
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
