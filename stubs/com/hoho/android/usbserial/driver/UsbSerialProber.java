// Stand-in for usb-serial-for-android (com.github.mik3y:usb-serial-for-android): called members only; a plain
// stand-in, a device: no chip driver is known here, so no attached device is ever taken for a serial device (the
// callers report "no device found").
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbManager;
import java.util.ArrayList;
import java.util.List;

/** Finds the USB serial devices among the attached USB devices. */
public class UsbSerialProber {
    private static final UsbSerialProber DEFAULT = new UsbSerialProber();

    public static UsbSerialProber getDefaultProber() {
        return DEFAULT;
    }

    /** The drivers of the attached serial devices: none (no chip driver is part of this stand-in). */
    public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        return new ArrayList<>();
    }
}
