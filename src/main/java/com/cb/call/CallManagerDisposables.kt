/*
 * Keeps a lazily created, file-private map from String keys to RxJava Disposables.
 */
package com.cb.call

import io.reactivex.disposables.Disposable

private val disposables by lazy { mutableMapOf<String, Disposable>() }
