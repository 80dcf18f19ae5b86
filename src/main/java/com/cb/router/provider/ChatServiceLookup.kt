/*
 * Keeps the chat service at "/chat/service", looked up lazily through RouteHelper.
 */
package com.cb.router.provider

import com.cb.router.RouteHelper
import com.cb.router.service.IChatService

object ChatServiceProvider {
    private val chatService by lazy {
        RouteHelper.findService("/chat/service") as IChatService
    }
}
