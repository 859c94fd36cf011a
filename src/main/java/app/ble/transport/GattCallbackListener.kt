package app.ble.transport

/**
 * Owner of a BLE connection that BtSmartReceiver reports GATT callbacks to; GattMessageHandler
 * handles them on the owner's behalf (the BtSmartStackProtector).
 */
interface GattCallbackListener
