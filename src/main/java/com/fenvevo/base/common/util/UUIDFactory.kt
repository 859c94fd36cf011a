/*
 * Supplies random UUIDs through an interface, leaving the source to each implementation.
 */
package com.fenvevo.base.common.util

import java.util.UUID

interface UUIDFactory {
    fun randomUUID(): UUID
}
