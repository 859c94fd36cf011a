package app.model

/**
 * What granting a permission row takes: nothing (NONE, already granted or not needed), a runtime request
 * (REQUEST, the Permission default), a settings intent (INTENT) or the draw-over-apps screen (DRAW_OVERLAYS).
 */
enum class PermissionAction {
    NONE, REQUEST, INTENT, DRAW_OVERLAYS
}
