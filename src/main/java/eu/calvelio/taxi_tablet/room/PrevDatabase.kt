package eu.calvelio.taxi_tablet.room

import app.utils.w

/**
 * Declares no DAO getters; subclasses only supply the base's overrides.
 */
abstract class PrevDatabase : w()
