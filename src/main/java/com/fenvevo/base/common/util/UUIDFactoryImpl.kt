/*
 * An injectable UUID source that returns random version-4 UUIDs from java.util.UUID.
 */
package com.fenvevo.base.common.util

import java.util.UUID
import javax.inject.Inject

class UUIDFactoryImpl
@Inject
constructor() : UUIDFactory {

    override fun randomUUID(): UUID = UUID.randomUUID()
}
