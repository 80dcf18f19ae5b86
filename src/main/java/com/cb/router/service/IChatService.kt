package com.cb.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Service of the IM module, reached through the route "/chat/service". It declares nothing beyond
 * the provider's init.
 */
interface IChatService : IProvider
