package com.google.android.gms.common.api

import android.app.Activity
import com.example.login_test.R

/** The home container's fades on API 34 and up, as overridePendingTransition gives them below. */
object p {
    @JvmStatic
    fun m(activity: Activity) =
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.activity_fade_in, 0)

    @JvmStatic
    fun q(activity: Activity) =
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, R.anim.activity_fade_out)
}
