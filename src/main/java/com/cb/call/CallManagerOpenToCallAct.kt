/*
 * Adds a CallManager extension that only delegates to handleUserData.
 */
package com.cb.call

fun CallManager.handleUserDataOnOpen(){
    handleUserData()
}
