// Stand-in for usb-serial-for-android (com.github.mik3y:usb-serial-for-android): called members only; a plain
// stand-in, a device (no USB serial device is ever found).
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import java.util.List;

/** The driver of one attached USB serial device and its ports. */
public interface UsbSerialDriver {
    UsbDevice getDevice();

    List<UsbSerialPort> getPorts();
}
