package com.fenvevo.base.common.config

/**
 * The build flavour, read from the application id (see ConfigProvider).
 */
enum class BuildFlavor {
    Dev0,
    Kiwi,
    Dodo,
    Unknown,
}
