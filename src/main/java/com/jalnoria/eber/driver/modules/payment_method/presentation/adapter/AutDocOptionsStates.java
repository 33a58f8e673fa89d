package com.jalnoria.eber.driver.modules.payment_method.presentation.adapter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AutDocOptionsStates {

    /**
     * state for option unselected
     * */
    UNSELECTED,

    /**
     * state for option required
     * */
    REQUIRED,

    /**
     * state for option expired
     * */
    EXPIRED,

    /**
     * state for option checked
     * */
    CHECKED,

    /**
     * state for option verified
     * */
    VERIFIED;

    /**
     * Kotlin-style entries list of this enum
     * */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns one list built once from values(); its order follows declaration, so inserting a
     * constant shifts every later position.
     */
    public static EnumEntries<AutDocOptionsStates> getEntries() {
        return $ENTRIES;
    }

}
