package com.fenvevo.base.common.storage

import lazy.a_2

object PreferenceConfig {
    /**
     * As a const this is inlined into callers, which need recompiling after a change.
     */
    @a_2
    const val basePreferenceName: String = "kaching_user_preferences"
}
