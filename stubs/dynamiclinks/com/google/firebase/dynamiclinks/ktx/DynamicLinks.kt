/*
 * Plain stand-in for firebase-dynamic-links-ktx (not served by any registry; the Dynamic Links
 * service needs Google's backend). Firebase.dynamicLinks.getDynamicLink(intent) answers with no
 * pending link, so callers fall back to the intent's own data.
 */
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks
