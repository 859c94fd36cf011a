package app.overlay

/** The printer command set a settings row offers (TourDispatch 5 stores it as the printer type). */
typealias DeviceEntry = app.printer.PrinterModel
