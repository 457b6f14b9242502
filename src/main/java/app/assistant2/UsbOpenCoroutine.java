/*
 * Opens the first port of a USB serial driver and publishes it in UsbSerialManager.openPort,
 * reporting the outcome as a FlashResult. If openDevice gives null, the result is
 * PERMISSION_DENIED. A driver with no ports, or a port that fails to open or configure, gives
 * OPEN_FAILED after closing whatever was opened. create copies the manager and driver into a new
 * instance and keeps the scope argument in L$0.
 */
package app.assistant2;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.util.Log;

import app.util.ListUtils;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.util.List;

public final class UsbOpenCoroutine extends d5.i_2 implements l5.n_2 {
    public Object L$0;
    public final UsbManager usbManager;
    public final UsbSerialDriver usbSerialDriver;

    public UsbOpenCoroutine(UsbManager usbManager, UsbSerialDriver usbSerialDriver, b5.c_2 continuation) {
        super(2, continuation);
        this.usbManager = usbManager;
        this.usbSerialDriver = usbSerialDriver;
    }

    @Override
    public final b5.c_2 create(Object obj, b5.c_2 continuation) {
        UsbOpenCoroutine j = new UsbOpenCoroutine(this.usbManager, this.usbSerialDriver, continuation);
        j.L$0 = obj;
        return j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UsbOpenCoroutine) create((H6.u_2) obj, (b5.c_2) obj2)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        UsbDeviceConnection openDevice = this.usbManager.openDevice(this.usbSerialDriver.getDevice());
        // UsbManager.openDevice returns null when the device cannot be opened; every such case is
        // reported as PERMISSION_DENIED.
        if (openDevice == null) {
            return FlashResult.PERMISSION_DENIED;
        }
        List<UsbSerialPort> ports = this.usbSerialDriver.getPorts();
        m5.j_2.d("getPorts(...)", ports);
        UsbSerialPort usbSerialPort = (UsbSerialPort) ListUtils.firstOrNull(ports);
        if (usbSerialPort == null) {
            try {
                // No port will take the connection, so it is closed here.
                openDevice.close();
            } catch (Throwable th) {
                o2.r_2.q(th);
            }
            return FlashResult.OPEN_FAILED;
        }
        try {
            usbSerialPort.open(openDevice);
            // 115200 baud, 8 data bits, 1 stop bit, no parity.
            usbSerialPort.setParameters(115200, 8, 1, 0);
            UsbSerialManager usbSerialManager = UsbSerialManager.INSTANCE;
            // The port is published only after open and setParameters have both succeeded.
            UsbSerialManager.openPort = usbSerialPort;
            return FlashResult.OK;
        } catch (Exception e) {
            Log.w("UsbSerialManager", "open failed", e);
            try {
                // The port and the connection are closed in separate try blocks, so a failure
                // closing one does not skip the other.
                usbSerialPort.close();
            } catch (Throwable th2) {
                o2.r_2.q(th2);
            }
            try {
                openDevice.close();
            } catch (Throwable th3) {
                o2.r_2.q(th3);
            }
            return FlashResult.OPEN_FAILED;
        }
    }
}
