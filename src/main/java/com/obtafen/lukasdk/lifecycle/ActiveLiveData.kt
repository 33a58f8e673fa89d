/*
 * Runs the task, passing this live data, whenever its active observer count rises from zero.
 */
package com.obtafen.lukasdk.lifecycle

import androidx.lifecycle.MutableLiveData

class ActiveLiveData<Type>(
    private val task: (liveData: MutableLiveData<Type>) -> Unit
) : MutableLiveData<Type>() {

    override fun onActive() {
        super.onActive()
        task.invoke(this)
    }
}
