// Stand-in for the card-payment SDK's observability library (not part of this source tree, served
// by no registry): the typed value of a log, event or trace parameter. Only the members the tree calls.
package com.fenvevo.observabilitylib.core

sealed class LogParameterValue {
    /** The value as text. */
    abstract val rawValue: String

    data class StringLiteral(val value: String) : LogParameterValue() {
        override val rawValue: String get() = value
    }

    data class BooleanLiteral(val value: Boolean) : LogParameterValue() {
        override val rawValue: String get() = value.toString()
    }

    data class FloatLiteral(val value: Float) : LogParameterValue() {
        override val rawValue: String get() = value.toString()
    }

    data class DoubleLiteral(val value: Double) : LogParameterValue() {
        override val rawValue: String get() = value.toString()
    }

    data class IntLiteral(val value: Int) : LogParameterValue() {
        override val rawValue: String get() = value.toString()
    }

    data class LongLiteral(val value: Long) : LogParameterValue() {
        override val rawValue: String get() = value.toString()
    }
}
