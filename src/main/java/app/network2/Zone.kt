package app.network2

// Fields: number, name, short, soon, latitude, longitude
data class Zone(val number: Int, val name: String, val short: String?, val soon: Boolean, val latitude: Double, val longitude: Double)
