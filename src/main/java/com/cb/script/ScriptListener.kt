/*
 * Callbacks reporting a script answer as in progress, succeeded or failed.
 */
package com.cb.script

interface ScriptListener {
    fun answering(messageId: String?)
    fun answerSuccess(content: String, scriptId: String)
    fun answerFailure()
}
