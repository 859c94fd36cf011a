package hooks

import app.permissions.TaxiAppState
import app.tablet.StatusUpdater
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs the status [update] in the trip scope. */
fun TaxiAppState.sendUpdate(update: StatusUpdater): Job = launch { update.update() }
