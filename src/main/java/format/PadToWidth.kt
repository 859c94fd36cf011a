package format

/** [text] with zeros put before it up to [width] characters ("7" at width 2 gives "07"); longer text stays as it is. */
fun padToWidth(width: Int, text: String): String = text.padStart(width, '0')
