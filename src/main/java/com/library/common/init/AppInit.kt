package com.library.common.init

import com.library.common.http.HandleNetError
import java.util.concurrent.CopyOnWriteArrayList

/**
 * App-wide hooks filled in at start-up by the modules that react to them.
 */
object AppInit {
    /**
     * Told by BaseObserver about code 7001 (country disabled) and invalid tokens, in the order they
     * were added. Safe to change from any thread while a response is being handled.
     */
    val handleNetErrors: MutableList<HandleNetError?> = CopyOnWriteArrayList()
}
