package com.obtafen.lukasdk.http

/**
 * Launch state of an [ApiRequest]. An outdated request is launched again at once when its last
 * call has replied, otherwise when that call replies or when observers become active.
 */
internal class ApiRequestStatus {
    private var launched = false
    private var replied = false
    private var outdated = false

    @Synchronized
    fun setLaunched() {
        launched = true
        replied = false
        outdated = false
    }

    @Synchronized
    fun setReplied() {
        replied = true
    }

    @Synchronized
    fun isOutdated(): Boolean = outdated

    /**
     * @return true when the request should be launched again now
     */
    @Synchronized
    fun setOutdated(): Boolean {
        outdated = true
        return launched && replied
    }
}
