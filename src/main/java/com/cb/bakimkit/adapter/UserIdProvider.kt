/*
 * Singleton function that returns UserManager's current uid, read afresh on each call.
 */
package com.cb.bakimkit.adapter

import com.library.common.user.UserManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object UserIdProvider : Lambda<String?>(0), Function0<String?> {
    override fun invoke(): String? {
        return UserManager.instance().uid
    }
}
