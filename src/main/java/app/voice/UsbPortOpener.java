/*
 * Opens the first serial port of a USB driver, stores it in UsbSerialManager.port and reports the
 * outcome as a ResumeState. A null connection from openDevice gives PERMISSION_DENIED. A driver
 * with no ports, or a failure while opening or configuring, gives OPEN_FAILED after closing what
 * was opened.
 */
package app.voice;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class UsbPortOpener
extends SuspendLambda
implements Function2 {
    /**
     * Holds the first argument given to invoke, copied in by create.
     */
    public Object scope;
    public final UsbManager manager;
    public final UsbSerialDriver driver;

    /**
     * Builds a fresh instance for this call and runs it at once with Unit.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        return ((UsbPortOpener)this.create(object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        UsbDeviceConnection usbDeviceConnection = this.manager.openDevice(this.driver.getDevice());
        if (usbDeviceConnection == null) {
            return ResumeState.PERMISSION_DENIED;
        }
        List<UsbSerialPort> ports = this.driver.getPorts();
        // Only the first port is used; any further ports of a multi-port driver are left
        // untouched.
        UsbSerialPort usbSerialPort = (UsbSerialPort) CollectionsKt.firstOrNull(ports);
        if (usbSerialPort == null) {
            // The connection is closed so no handle stays open; a failure while closing is caught
            // and dropped, so OPEN_FAILED is still returned.
            try {
                usbDeviceConnection.close();
            }
            catch (Throwable throwable) {
                ResultKt.createFailure(throwable);
            }
            return ResumeState.OPEN_FAILED;
        }
        try {
            usbSerialPort.open(usbDeviceConnection);
            // 115200 baud, 8 data bits, one stop bit, no parity.
            usbSerialPort.setParameters(115200, 8, 1, 0);
            UsbSerialManager usbSerialManager = UsbSerialManager.INSTANCE;
            // The port goes into a static field shared with the rest of UsbSerialManager, and only
            // after it has been opened and configured.
            UsbSerialManager.port = usbSerialPort;
            return ResumeState.OK;
        }
        catch (Exception exception) {
            Log.w("UsbSerialManager", "open failed", exception);
            // The port and then the connection are closed, each in its own try, so a failure
            // closing the port does not skip closing the connection.
            try {
                usbSerialPort.close();
            }
            catch (Throwable throwable) {
                ResultKt.createFailure(throwable);
            }
            try {
                usbDeviceConnection.close();
            }
            catch (Throwable throwable) {
                ResultKt.createFailure(throwable);
            }
            return ResumeState.OPEN_FAILED;
        }
    }

    /**
     * Arity 2: a receiver value and the continuation.
     */
    public UsbPortOpener(UsbManager usbManager, UsbSerialDriver usbSerialDriver, Continuation continuation) {
        super(2, continuation);
        this.manager = usbManager;
        this.driver = usbSerialDriver;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        UsbManager usbManager = this.manager;
        UsbSerialDriver usbSerialDriver = this.driver;
        UsbPortOpener usbPortOpener = new UsbPortOpener(usbManager, usbSerialDriver, continuation);
        usbPortOpener.scope = object;
        return usbPortOpener;
    }
}
