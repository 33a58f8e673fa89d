package com.obtafen.lukasdk.bridge.bluesnap

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.obtafen.lukasdk.LukaApi
import com.obtafen.lukasdk.lifecycle.LinkedLiveData
import com.obtafen.lukasdk.lifecycle.delay
import com.obtafen.lukasdk.lifecycle.once
import com.obtafen.lukasdk.services.auth.LukaSession
import com.obtafen.lukasdk.services.luka.bluesnap.BluesnapAuth
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps one bluesnap auth request in flight; each token that arrives replaces the held value and,
 * while active, starts the next request.
 */
internal class BluesnapTokenSwitcher(
        private val mApi: LukaApi,
        private val mSession: LukaSession,
        private val mCallback: (String) -> Unit
): Observer<BluesnapAuth?> {

    // Gives access to the live data holding the bluesnap auth token so its value can be recycled
    internal val mTokenHolder: LinkedLiveData<String> = LinkedLiveData()

    // [mSource] contains the reference to the latest bluesnap auth request
    // [mTokenHolder] is a linked live data where we request a second
    // bluesnap auth token to recycle the token value
    private val mSource = AtomicReference<LiveData<BluesnapAuth?>?>(mApi.bluesnapAuth(mSession))
    private var mActive = true

    init {
        mTokenHolder.addSource(mSource.get()!!, this)
    }

    /**
     * Stops further requests only; a request already in flight still delivers one more token
     * before the source is cleared.
     */
    fun close() {
        mActive = false
    }

    override fun onChanged(at: BluesnapAuth?) {
        // null values are ignored
        if (at != null) {

            //
            // hold the auth token
            //
            mTokenHolder.value = at.token

            //
            // detach the old bluesnap auth because we don't need it anymore
            //
            mTokenHolder.removeSource(mSource.get()!!)

            //
            // while active, request a fresh authentication token and observe it
            //
            if (mActive) {
                // The old source is removed first, so only one request ever feeds mTokenHolder.
                mSource.set(mApi.bluesnapAuth(mSession))
                mTokenHolder.addSource(mSource.get()!!, this)
            } else {
                mSource.set(null)
            }
        }
    }

    fun recycle()  {
        // hands the held token to the callback once, 45 minutes later
        mTokenHolder.delay(45L, TimeUnit.MINUTES).once { s -> mCallback(s) }
    }
}
