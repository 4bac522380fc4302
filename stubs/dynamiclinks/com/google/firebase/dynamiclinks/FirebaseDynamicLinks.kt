/*
 * Plain stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (firebase-dynamic-links,
 * not served): there is never a pending dynamic link, so the task succeeds with null.
 */
package com.google.firebase.dynamiclinks

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object FirebaseDynamicLinks {
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> = Tasks.forResult(null)
}

/** The link data a dynamic link would carry; never produced by this stand-in. */
class PendingDynamicLinkData(val link: android.net.Uri?)
