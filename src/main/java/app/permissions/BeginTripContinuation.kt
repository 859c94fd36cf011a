package app.permissions

import app.enums.Screen
import app.fetch.fetchRequest
import app.submit.submitRequest

// Submits the request for the given id, then switches back to the main screen.
fun submitAndShowMain(id: Int): suspend () -> Unit = {
    ApiClient.submitRequest(id)
    ApiClient.screenController().show(Screen.MAIN)
}

// Fetches the request for the given id.
fun fetchForId(id: Int): suspend () -> Unit = {
    ApiClient.fetchRequest(id)
}
