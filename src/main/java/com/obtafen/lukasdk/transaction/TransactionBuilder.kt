package com.obtafen.lukasdk.transaction

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.obtafen.lukasdk.lifecycle.once

/**
 * Transaction Builder
 * @property mOnProgress - On progress callback function
 * @property mOnError - On error callback function
 * @property mOnSuccess - On success callback function
 */
abstract class TransactionBuilder<Input, Progress, Output>(private val mResponse: LiveData<Input>) {
    /**
     * These stay null until set. Subclasses call them with ?.invoke, so an unset callback silently
     * drops the event.
     */
    protected var mOnProgress: ((Progress) -> Unit)? = null
    protected var mOnError: ((Throwable) -> Unit)? = null
    protected var mOnSuccess: ((Output) -> Unit)? = null

    /**
     * Sets the callback for progress changes
     */
    fun onProgress(action: (Progress) -> Unit): TransactionBuilder<Input, Progress, Output> {
        // Returns this so the setters chain. Calling again replaces the earlier callback.
        mOnProgress = action
        return this
    }

    /**
     * Sets the callback for error occurrence
     */
    fun onError(action: (Throwable) -> Unit): TransactionBuilder<Input, Progress, Output> {
        mOnError = action
        return this
    }

    /**
     * Sets the callback for success state
     */
    fun onSuccess(action: (Output) -> Unit): TransactionBuilder<Input, Progress, Output> {
        mOnSuccess = action
        return this
    }

    /**
     * onBegin fires right away. onExecute runs only when mResponse delivers a value, which may be
     * null.
     */
    fun execute(owner: LifecycleOwner) {
        onBegin()
        mResponse.once(owner) {
            onExecute(it)
        }
    }

    protected abstract fun onExecute(input: Input)
    protected open fun onBegin() = Unit
}
