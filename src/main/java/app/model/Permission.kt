/*
 * Describes a permission by id and text, with action type and boolean state.
 */
package app.model

data class Permission(val id: String, val type: PermissionAction = PermissionAction.REQUEST, val text: String, val state: Boolean = false)
