package app.assistant3;

import android.content.Context;
import android.net.Uri;

import app.assistant2.DeviceInfo;
import app.assistant2.DeviceType;
import app.assistant2.UsbPermissionHelper;

/**
 * Checks the chosen file and the flash offset, then launches FlashFirmwareCoroutine in scope.
 * Invalid input only sets statusMessage and returns, so flashing and progress stay untouched.
 */
public final class FlashActionLambda implements l5.a_2 {

    public final M6.c_2 scope;
    public final p0.V_2 fileUri;
    public final boolean localized;
    public final p0.V_2 statusMessage;
    public final p0.V_2 deviceInfo;
    public final p0.V_2 offsetText;
    public final p0.V_2 flashing;
    public final p0.Z_2 progress;
    public final d.i_2 launcher;
    public final UsbPermissionHelper usbPermissionHelper;
    public final Context context;
    public final p0.V_2 outputState;

    public FlashActionLambda(M6.c_2 coroutineScope, p0.V_2 fileUri, boolean localized, p0.V_2 statusMessage,
            p0.V_2 deviceInfo, p0.V_2 offsetText, p0.V_2 flashing, p0.Z_2 progress, d.i_2 launcher,
            UsbPermissionHelper usbPermissionHelper, Context context, p0.V_2 outputState) {
        this.scope = coroutineScope;
        this.fileUri = fileUri;
        this.localized = localized;
        this.statusMessage = statusMessage;
        this.deviceInfo = deviceInfo;
        this.offsetText = offsetText;
        this.flashing = flashing;
        this.progress = progress;
        this.launcher = launcher;
        this.usbPermissionHelper = usbPermissionHelper;
        this.context = context;
        this.outputState = outputState;
    }

    @Override
    public final Object b() {
        Uri currentFile;
        currentFile = (Uri) this.fileUri.getValue();
        if (currentFile == null) {
            String s;
            if (this.localized) {
                s = "\u0627\u062e\u062a\u0631 \u0645\u0644\u0641\u0627\u064b \u0623\u0648\u0644\u0627\u064b";
            } else {
                s = "Select a file first";
            }
            this.statusMessage.setValue(s);
        } else {
            // offsetRef.a is set only for ESP32, ESP_NEW, ESP8266 and STM32. For any other type,
            // no offset text is read.
            m5.t_2 offsetRef = new m5.t_2();
            DeviceType type = ((DeviceInfo) this.deviceInfo.getValue()).type;
            if (type == DeviceType.ESP32 || type == DeviceType.ESP_NEW || type == DeviceType.ESP8266
                    || type == DeviceType.STM32) {
                // offsetText goes through B0 with "0x" and then "0X", and then through k0 with 16.
                // A null result counts as an invalid offset.
                String hex = G6.m_2.B0(G6.m_2.B0((String) this.offsetText.getValue(), "0x"), "0X");
                Long nullable = G6.t_2.k0(16, hex);
                String s = "Invalid offset";
                if (nullable == null) {
                    this.statusMessage.setValue(this.localized ? "عنوان غير صالح" : s);
                    return X4.u_2.a;
                }
                if (((DeviceInfo) this.deviceInfo.getValue()).type == DeviceType.STM32) {
                    // STM32: inside the flash window 0x08000000..0x08400000, word aligned.
                    long longValue = nullable;
                    // The lower bound is inclusive and the upper bound exclusive, and the offset
                    // must be divisible by 4. For example, 0x08001002 is rejected because its
                    // remainder mod 4 is 2.
                    if (134217728L > longValue || longValue >= 138412032L || nullable.longValue() % 4L != 0L) {
                        this.statusMessage.setValue(this.localized ? "عنوان غير صالح" : s);
                        return X4.u_2.a;
                    }
                    offsetRef.a = nullable;
                } else {
                    // ESP: below 16 MB and aligned to a 4 KB sector.
                    long longValue = nullable;
                    // 16777216 itself is rejected. 0x1000 (4096) passes, but 0x1800 (6144) fails
                    // because 6144 % 4096 = 2048.
                    if (0L > longValue || longValue >= 16777216L || nullable.longValue() % 4096L != 0L) {
                        this.statusMessage.setValue(this.localized ? "عنوان غير صالح" : s);
                        return X4.u_2.a;
                    }
                    offsetRef.a = nullable;
                }
            }
            // flashing is set to true and progress to 0 before the job starts. The job receives
            // these same state holders.
            this.flashing.setValue(Boolean.TRUE);
            this.progress.f(0);
            FlashFirmwareCoroutine job = new FlashFirmwareCoroutine(this.launcher, this.usbPermissionHelper,
                    offsetRef, this.context, currentFile, this.localized, this.deviceInfo, this.outputState,
                    this.statusMessage, this.progress, this.flashing, null);
            H6.x_2.r(this.scope, null, job, 3);
        }
        return X4.u_2.a;
    }
}
