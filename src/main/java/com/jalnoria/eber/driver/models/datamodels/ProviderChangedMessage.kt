/*
 * A Message that also carries a provider name and a numeric provider id; @Keep keeps both fields
 * through code shrinking.
 */
package com.jalnoria.eber.driver.models.datamodels

import androidx.annotation.Keep

class ProviderChangedMessage : Message {
    @Keep
    var provider_name: String = "";

    @Keep
    var provider_id: Long = 0;

    constructor()

    /**
     * Fixes type to ProviderChanged and stores providerId as the string pid, apart from the
     * numeric provider_id.
     */
    constructor(
        id: String,
        time: String,
        providerId: String,
        provider_id: Long,
        providerName: String
    ) {
        this.id = id
        this.time = time
        this.type = Message.MessageType.ProviderChanged.uniqueNumber
        this.pid = providerId;
        this.provider_id = provider_id;
        this.provider_name = providerName;
    }
}
