package app.assistant2;

import android.util.Log;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.util.concurrent.CancellationException;

import continuation.Continuation;
import core.Unit;
import coroutine.SuspendLambda;
import functions.Function2;
import util.ByteArrayUtils;

public final class UsbWriteTask extends SuspendLambda implements Function2 {

    public final byte[] data;

    public final UsbSerialPort port;

    public UsbWriteTask(byte[] data, UsbSerialPort port, Continuation continuation) {
        super(2, continuation);
        this.data = data;
        this.port = port;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UsbWriteTask(this.data, this.port, continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        byte[] bytes = this.data;
        try {
            // written in chunks of at most 1024 bytes
            int start = 0;
            while (start < bytes.length) {
                int end = Math.min(start + 1024, bytes.length);
                byte[] chunk = ByteArrayUtils.copyOfRange(start, end, bytes);
                this.port.write(chunk, 2000);
                start = end;
            }
            return Boolean.TRUE;
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            Log.w("UsbSerialManager", "write failed", e);
            return Boolean.FALSE;
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        UsbWriteTask task = (UsbWriteTask) create(value, (Continuation) continuation);
        return task.invokeSuspend(Unit.INSTANCE);
    }
}
