package app.printer

/** One line of a receipt: a [TextItem], a [Feed] or an [Image]. */
abstract class Element
