package com.hyphenate.homeland_education.eventbusbean;

/**
 * Posted when the smart pen has been connected over Bluetooth. It carries no data.
 */
public class ConnectBleEvent {
}
