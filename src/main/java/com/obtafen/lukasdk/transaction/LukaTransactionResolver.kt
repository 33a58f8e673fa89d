/*
 * An activity-result contract that registers itself on its caller through resolve and forwards
 * each delivered result to the callback.
 */
package com.obtafen.lukasdk.transaction

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract

abstract class LukaTransactionResolver<I, O>(private val caller: ActivityResultCaller) : ActivityResultContract<I, O>() {
    fun resolve(callback: (O) -> Unit) {
        caller.registerForActivityResult(this) { callback(it) }
    }
}
