package com.jalnoria.eber.driver.modules.payment_method.domain.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OptionsStates {

    /**
     * state for option unselected
     * */
    UNSELECTED,

    /**
     * state for option selected
     * */
    SELECTED,

    /**
     * state for option in error
     * */
    ERROR,

    /**
     * state for option disabled
     * */
    DISABLED;

    /**
     * Kotlin-style entries list of this enum
     * */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns one list built once from values(), so it keeps declaration order and every call gets
     * the same object.
     */
    public static EnumEntries<OptionsStates> getEntries() {
        return $ENTRIES;
    }

}
