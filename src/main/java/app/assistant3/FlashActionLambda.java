/*
 * Click action that starts flashing the selected firmware file. With no file selected it only sets
 * a "select a file first" status. For ESP32, ESP_NEW, ESP8266 and STM32 devices it parses the
 * offset text as hexadecimal and rejects values outside that family's range or alignment. It then
 * marks flashing as true, resets progress and launches FlashFirmwareCoroutine in the given scope
 * with the launcher, USB helper, offset, file and all shared states.
 */
package app.assistant3;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.assistant2.DeviceInfo;
import app.assistant2.DeviceType;
import app.assistant2.UsbPermissionHelper;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class FlashActionLambda implements Function0 {

    public final CoroutineScope scope;
    public final MutableState fileUri;
    public final boolean localized;
    public final MutableState statusMessage;
    public final MutableState deviceInfo;
    public final MutableState offsetText;
    public final MutableState flashing;
    public final MutableIntState progress;
    public final ActivityResultLauncher launcher;
    public final UsbPermissionHelper usbPermissionHelper;
    public final Context context;
    public final MutableState outputState;

    public FlashActionLambda(CoroutineScope coroutineScope, MutableState fileUri, boolean localized, MutableState statusMessage,
            MutableState deviceInfo, MutableState offsetText, MutableState flashing, MutableIntState progress, ActivityResultLauncher launcher,
            UsbPermissionHelper usbPermissionHelper, Context context, MutableState outputState) {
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
    public final Object invoke() {
        Uri currentFile;
        currentFile = (Uri) this.fileUri.getValue();
        // Nothing else happens without a file: no flashing flag is set and no coroutine is
        // launched.
        if (currentFile == null) {
            String s;
            if (this.localized) {
                s = "\u0627\u062e\u062a\u0631 \u0645\u0644\u0641\u0627\u064b \u0623\u0648\u0644\u0627\u064b";
            } else {
                s = "Select a file first";
            }
            this.statusMessage.setValue(s);
        } else {
            // LongRef starts at 0, so device types outside the four listed keep offset 0 without
            // parsing the offset text.
            Ref.LongRef offsetRef = new Ref.LongRef();
            DeviceType type = ((DeviceInfo) this.deviceInfo.getValue()).type;
            if (type == DeviceType.ESP32 || type == DeviceType.ESP_NEW || type == DeviceType.ESP8266
                    || type == DeviceType.STM32) {
                // An optional 0x or 0X prefix is stripped before parsing base 16; example:
                // "0x10000" becomes "10000", which parses as 65536.
                String hex = StringsKt.removePrefix(StringsKt.removePrefix((String) this.offsetText.getValue(), "0x"), "0X");
                // Empty or non-hex text such as "" or "zz" gives null, and a leading minus parses
                // as negative, so "-1000" gives -4096.
                Long nullable = StringsKt.toLongOrNull(hex, 16);
                String s = "Invalid offset";
                if (nullable == null) {
                    this.statusMessage.setValue(this.localized ? "عنوان غير صالح" : s);
                    return Unit.INSTANCE;
                }
                // The device type is read again from the state to choose between the STM32 and ESP
                // rules.
                if (((DeviceInfo) this.deviceInfo.getValue()).type == DeviceType.STM32) {
                    // STM32: inside the flash window 0x08000000..0x08400000, word aligned.
                    long longValue = nullable;
                    // Examples: 0x08000004 passes; 0x08000002 fails the 4-byte alignment;
                    // 0x08400000 fails because the upper bound is exclusive.
                    if (134217728L > longValue || longValue >= 138412032L || nullable.longValue() % 4L != 0L) {
                        this.statusMessage.setValue(this.localized ? "عنوان غير صالح" : s);
                        return Unit.INSTANCE;
                    }
                    offsetRef.element = nullable;
                } else {
                    // ESP: below 16 MB and aligned to a 4 KB sector.
                    long longValue = nullable;
                    // Examples: 0x1000 (4096) and 0x10000 pass; 0x1800 (6144) fails the 4096
                    // alignment; -4096 fails the lower bound; 0x1000000 fails the exclusive upper
                    // bound.
                    if (0L > longValue || longValue >= 16777216L || nullable.longValue() % 4096L != 0L) {
                        this.statusMessage.setValue(this.localized ? "عنوان غير صالح" : s);
                        return Unit.INSTANCE;
                    }
                    offsetRef.element = nullable;
                }
            }
            // These states are set before the launch, so they change even though the flashing work
            // runs later in the coroutine.
            this.flashing.setValue(Boolean.TRUE);
            this.progress.setIntValue(0);
            // The null continuation marks this as a fresh coroutine body, to be given its real
            // continuation when launched.
            FlashFirmwareCoroutine job = new FlashFirmwareCoroutine(this.launcher, this.usbPermissionHelper,
                    offsetRef, this.context, currentFile, this.localized, this.deviceInfo, this.outputState,
                    this.statusMessage, this.progress, this.flashing, null);
            // Launch returns at once, and this action does not wait for the flash to finish.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
        }
        return Unit.INSTANCE;
    }
}
