/*
 * Writes a binary image to a chip's flash over a USB serial port by talking to its serial
 * bootloader. The constructor stores the port, the chip description, a task object and a
 * DrawContext built on the port in four untyped fields, and the methods cast them back when used.
 * flash pads the image, runs up to six reset-and-sync rounds, then sends a series of commands for
 * preparation, erase, 1024-byte data blocks, an MD5 check and a closing step. Every command goes
 * through sendCommand, which adds a header, SLIP-frames the packet, writes it through the
 * DrawContext and waits for the matching reply frame, returning its body or throwing
 * AssistantException.
 */
package app.esp.flash;

import app.assistant2.ActionTask;
import serial.SerialSignals;
import transport.DrawContext;
import app.assistant2.AssistantException;
import app.assistant2.DeviceInfo;
import app.assistant2.DeviceType;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import lang.Checks;
import arrays.ByteArrayUtils;
import format.MessageBuilder;

public final class EspFlasher {
    /**
     * Holds the DeviceInfo passed as chip; flash reads its name and type.
     */
    public Object secondary;
    /**
     * Holds the ActionTask; flash invokes it before each connection attempt and before each data
     * block.
     */
    public Object tertiary;
    /**
     * Holds the DrawContext wrapping the port; sendCommand writes frames and reads reply bytes
     * through it, and flash clears it around sync.
     */
    public Object quaternary;
    /**
     * Holds the UsbSerialPort; flash sets its control lines for the reset sequences and after
     * flashing.
     */
    public Object primary;

    public EspFlasher(UsbSerialPort port, DeviceInfo chip, ActionTask log) {
        // Only chip is null-checked; port and log are stored as given.
        Intrinsics.checkNotNullParameter(chip, "chip");
        this.primary = port;
        this.secondary = chip;
        this.tertiary = log;
        this.quaternary = new DrawContext(port);
    }
    /**
     * Encodes an int as four little-endian bytes, e.g. 4096 gives 00 10 00 00; every word field
     * sent to the chip is built with it.
     */
    public static byte[] intToBytesLE(int value) {
        return new byte[]{(byte) (value & 255), (byte) ((value >> 8) & 255), (byte) ((value >> 16) & 255), (byte) ((value >> 24) & 255)};
    }

    /**
     * Sends one command and waits up to timeout ms for the reply with the same op. The 8-byte
     * header holds a zero byte, op, the payload length as 16-bit little-endian (bits above 65535
     * are dropped) and chk as 32-bit little-endian, so a 36-byte payload gives length bytes 24 00.
     */
    public byte[] sendCommand(int op, int chk, int timeout, byte[] data) throws AssistantException, IOException {
        int length = data.length;
        byte[] packet = new byte[length + 8];
        packet[0] = 0;
        packet[1] = (byte) op;
        packet[2] = (byte) (data.length & 255);
        packet[3] = (byte) ((data.length >> 8) & 255);
        System.arraycopy(intToBytesLE(chk), 0, packet, 4, 4);
        System.arraycopy(data, 0, packet, 8, data.length);
        // SLIP framing: 0xC0 delimits, 0xC0/0xDB are escaped with 0xDB
        ByteArrayOutputStream out = new ByteArrayOutputStream(length + 24);
        out.write(192);
        for (int i = 0; i < packet.length; i++) {
            int value = packet[i] & 255;
            // For example a payload byte 0xC0 goes out as 0xDB 0xDC, and a byte 0xDB as 0xDB 0xDD.
            if (value == 192) {
                out.write(219);
                out.write(220);
            } else if (value == 219) {
                out.write(219);
                out.write(221);
            } else {
                out.write(value);
            }
        }
        out.write(192);
        byte[] frame = out.toByteArray();
        Intrinsics.checkNotNullExpressionValue(frame, "toByteArray(...)");
        DrawContext drawContext = (DrawContext) this.quaternary;
        DrawContext.write(drawContext, frame);
        // One deadline covers the whole wait, including time spent on unrelated frames read before
        // the matching one.
        long deadline = System.currentTimeMillis() + timeout;
        responseLoop:
        while (true) {
            int remaining = (int) (deadline - System.currentTimeMillis());
            if (remaining > 0) {
                long frameDeadline = System.currentTimeMillis() + remaining;
                ByteArrayOutputStream received = new ByteArrayOutputStream();
                // The decoder state starts over on each outer pass, so after a skipped frame the
                // next reply must begin with a fresh 0xC0.
                boolean inFrame = false;
                boolean escaped = false;
                while (true) {
                    int left = (int) (frameDeadline - System.currentTimeMillis());
                    byte[] response;
                    if (left <= 0) {
                        response = null;
                    } else {
                        // Each read waits at most 100 ms so the deadline is rechecked often; a
                        // negative result means no byte arrived and the loop polls again.
                        int read = drawContext.readByte(Math.min(left, 100));
                        if (read < 0) {
                            continue;
                        }
                        // Bytes before the first 0xC0 belong to no frame and are dropped.
                        if (!inFrame) {
                            if (read == 192) {
                                received.reset();
                                escaped = false;
                                inFrame = true;
                            }
                            continue;
                        }
                        if (read != 192) {
                            if (escaped) {
                                // After 0xDB, a 0xDD decodes to 0xDB and any other byte is taken
                                // as 0xC0.
                                received.write(read == 221 ? 219 : 192);
                                escaped = false;
                                continue;
                            }
                            if (read == 219) {
                                escaped = true;
                                continue;
                            }
                            received.write(read);
                            continue;
                        }
                        // A 0xC0 with nothing buffered is treated as a leading delimiter, so the
                        // frame stays open instead of ending empty.
                        if (received.size() <= 0) {
                            continue;
                        }
                        response = received.toByteArray();
                    }
                    // A null response means the deadline passed; the break below leads to the
                    // timeout exception.
                    if (response != null) {
                        // Only a response to this command counts; anything else is skipped
                        if (response.length >= 10 && (response[0] & 255) == 1 && (response[1] & 255) == op) {
                            // The 10-byte minimum ensures that after the 8-byte header the body
                            // still holds the two trailing status bytes; e.g. a 12-byte reply
                            // leaves a 4-byte body, of which 2 data bytes are returned.
                            byte[] body = ArraysKt.copyOfRange(response, 8, response.length);
                            int status = body[body.length - 2] & 255;
                            int error = body[body.length - 1] & 255;
                            if (status == 0) {
                                return ArraysKt.copyOfRange(body, 0, body.length - 2);
                            }
                            // A nonzero status becomes an exception carrying the error byte and
                            // the op.
                            throw new AssistantException(String.format("ROM error 0x%02X on command 0x%02X", Arrays.copyOf(new Object[]{Integer.valueOf(error), Integer.valueOf(op)}, 2)));
                        }
                        continue responseLoop;
                    }
                    break;
                }
            }
            // Reached when the deadline has passed, either before a pass starts or while waiting
            // for bytes.
            throw new AssistantException(String.format("Timeout on command 0x%02X", Arrays.copyOf(new Object[]{Integer.valueOf(op)}, 1)));
        }
    }

    /**
     * Writes binData at baseAddr and reports progress as (message, percent) pairs, with -1 while
     * connecting. Returns true when the MD5 matches or cannot be checked, and false on an MD5
     * mismatch or when sync never succeeds; command failures after sync are thrown rather than
     * retried.
     */
    public boolean flash(byte[] binData, int baseAddr, Function2 onProgress) throws AssistantException, IOException, InterruptedException {
        byte[] image = binData;
        // The image is padded with 0xFF to a multiple of 4, e.g. 1001 bytes become 1004; the
        // padding is written and hashed along with the data.
        if (binData.length % 4 != 0) {
            int length = binData.length;
            int paddedLength = (4 - (binData.length % 4)) + length;
            byte[] padded = new byte[paddedLength];
            for (int i2 = 0; i2 < paddedLength; i2++) {
                padded[i2] = -1;
            }
            System.arraycopy(binData, 0, padded, 0, binData.length);
            image = padded;
        }
        // Six attempts, each applying a reset sequence and then trying up to seven syncs.
        for (int attempt = 0; attempt < 6; attempt++) {
            ActionTask actionTask = (ActionTask) this.tertiary;
            actionTask.invoke();
            DeviceInfo deviceInfo = (DeviceInfo) this.secondary;
            onProgress.invoke("Connecting to " + deviceInfo.name + " (" + (attempt + 1) + "/6)...", -1);
            // Alternate between reset sequences to enter the bootloader
            int resetMode = attempt % 3;
            UsbSerialPort usbSerialPort = (UsbSerialPort) this.primary;
            // Mode 2 (the third and sixth attempts) sets no lines and only retries sync.
            if (resetMode == 0) {
                SerialSignals.setLines(usbSerialPort, false, true);
                Thread.sleep(100L);
                SerialSignals.setLines(usbSerialPort, true, false);
                Thread.sleep(50L);
                SerialSignals.setLines(usbSerialPort, false, false);
                Thread.sleep(50L);
            } else if (resetMode == 1) {
                SerialSignals.setLines(usbSerialPort, false, false);
                Thread.sleep(100L);
                SerialSignals.setLines(usbSerialPort, true, false);
                Thread.sleep(100L);
                SerialSignals.setLines(usbSerialPort, false, true);
                Thread.sleep(100L);
                SerialSignals.setLines(usbSerialPort, false, false);
                Thread.sleep(50L);
            }
            // Sync packet: 0x07 0x07 0x12 0x20 followed by 32 bytes of 0x55
            byte[] syncPacket = new byte[36];
            Arrays.fill(syncPacket, (byte) 85);
            syncPacket[0] = 7;
            syncPacket[1] = 7;
            syncPacket[2] = 18;
            syncPacket[3] = 32;
            DrawContext drawContext = (DrawContext) this.quaternary;
            drawContext.clear();
            int failures = 0;
            // Each sync is allowed 300 ms, and seven failures move on to the next attempt. Once a
            // sync succeeds, the code below always returns or throws, so this loop never runs
            // again.
            while (failures < 7) {
                try {
                    sendCommand(8, 0, 300, syncPacket);
                    Thread.sleep(100L);
                    drawContext.clear();
                } catch (AssistantException e) {
                    failures++;
                    continue;
                }
                onProgress.invoke("Connected. Preparing flash...", 0);
                DeviceType esp8266 = DeviceType.ESP8266;
                DeviceType chipType = deviceInfo.type;
                if (chipType != esp8266) {
                    // Only non-ESP8266 chips get this command, sent with two zero words.
                    sendCommand(13, 0, 3000, ByteArrayUtils.concat(intToBytesLE(0), intToBytesLE(0)));
                }
                byte[] spiParams = ByteArrayUtils.concat(ByteArrayUtils.concat(ByteArrayUtils.concat(ByteArrayUtils.concat(ByteArrayUtils.concat(intToBytesLE(0), intToBytesLE(4194304)), intToBytesLE(65536)), intToBytesLE(4096)), intToBytesLE(256)), intToBytesLE(65535));
                // On ESP8266 a failure of this command is ignored; on other chips it propagates
                // out of flash.
                if (chipType == esp8266) {
                    try {
                        sendCommand(11, 0, 3000, spiParams);
                    } catch (AssistantException e) {
                    }
                } else {
                    sendCommand(11, 0, 3000, spiParams);
                }
                // Rounded up to whole 1024-byte blocks, e.g. 2500 bytes give 3.
                int blockCount = (image.length + 1023) / 1024;
                int eraseSize;
                if (chipType == DeviceType.ESP8266) {
                    // The ESP8266 ROM erases more than asked; adjust the size it is given
                    int sectors = (image.length + 4095) / 4096;
                    int headSectors = 16 - baseAddr / 4096 % 16;
                    if (sectors < headSectors) {
                        headSectors = sectors;
                    }
                    int eraseSectors;
                    if (sectors < headSectors * 2) {
                        sectors++;
                        eraseSectors = sectors / 2;
                    } else {
                        eraseSectors = sectors - headSectors;
                    }
                    eraseSize = eraseSectors * 4096;
                } else {
                    eraseSize = image.length;
                }
                byte[] beginParams = ByteArrayUtils.concat(ByteArrayUtils.concat(ByteArrayUtils.concat(intToBytesLE(eraseSize), intToBytesLE(blockCount)), intToBytesLE(1024)), intToBytesLE(baseAddr));
                // ESP_NEW chips take a fifth, zero word.
                if (chipType == DeviceType.ESP_NEW) {
                    beginParams = ByteArrayUtils.concat(beginParams, intToBytesLE(0));
                }
                // Allows about 30 s per MiB with a 3 s floor, e.g. 60000 ms for a 2 MiB image;
                // long arithmetic keeps the product from overflowing.
                int eraseTimeout = (int) Math.max(3000L, (image.length * 30000L) / 1048576);
                onProgress.invoke("Erasing flash...", 0);
                sendCommand(2, 0, eraseTimeout, beginParams);
                int block = 0;
                while (true) {
                    if (block >= blockCount) {
                        onProgress.invoke("Verifying...", 100);
                        DeviceType noMd5Type = DeviceType.ESP8266;
                        Boolean verified = null;
                        // ESP8266 skips the MD5 step, so verified stays null. Any exception during
                        // the check also leaves it null, which is reported as verification not
                        // available.
                        if (chipType != noMd5Type) {
                            try {
                                byte[] digest = MessageDigest.getInstance("MD5").digest(image);
                                Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
                                String expectedMd5 = DrawContext.hex(digest);
                                // Sends address, length and two zero words, allowing about 8 s per
                                // MiB with a 5 s floor.
                                byte[] response = sendCommand(19, 0, (int) Math.max(5000L, (image.length * 8000L) / 1048576), ByteArrayUtils.concat(ByteArrayUtils.concat(ByteArrayUtils.concat(intToBytesLE(baseAddr), intToBytesLE(image.length)), intToBytesLE(0)), intToBytesLE(0)));
                                String actualMd5;
                                // A reply of 32 or more bytes is read as hex text and lowercased;
                                // a shorter one is hex-encoded as raw digest bytes.
                                if (response.length >= 32) {
                                    actualMd5 = new String(response, 0, 32, Charsets.UTF_8).toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(actualMd5, "toLowerCase(...)");
                                } else {
                                    actualMd5 = DrawContext.hex(response);
                                }
                                verified = Boolean.valueOf(Checks.equal(actualMd5, expectedMd5));
                            } catch (Exception e) {
                            }
                        }
                        try {
                            // Sent with the word 1; a failure is ignored so that the line changes
                            // below still run.
                            sendCommand(4, 0, 3000, intToBytesLE(1));
                        } catch (Exception e) {
                        }
                        // Holds the lines in this state for 100 ms, then releases both.
                        SerialSignals.setLines(usbSerialPort, false, true);
                        Thread.sleep(100L);
                        SerialSignals.setLines(usbSerialPort, false, false);
                        // TRUE returns true, FALSE returns false, and null (no check) returns
                        // true.
                        if (Checks.equal(verified, Boolean.TRUE)) {
                            onProgress.invoke("Flashing successful ✅ (MD5 verified)", 100);
                            return true;
                        }
                        if (verified != null) {
                            if (verified.equals(Boolean.FALSE)) {
                                onProgress.invoke("Flashed, but MD5 verification FAILED ❌ — try again", 100);
                                return false;
                            }
                            throw new NoWhenBranchMatchedException();
                        }
                        onProgress.invoke("Flashing finished ✅ (verification not available)", 100);
                        return true;
                    }
                    actionTask.invoke();
                    // The part of the last block past the image end stays 0xFF, so every block
                    // sent is a full 1024 bytes.
                    int offset = block * 1024;
                    byte[] blockData = new byte[1024];
                    for (int i11 = 0; i11 < 1024; i11++) {
                        blockData[i11] = -1;
                    }
                    System.arraycopy(image, offset, blockData, 0, Math.min(1024, image.length - offset));
                    // ROM checksum: 0xEF XOR-ed with every data byte
                    int checksum = 239;
                    for (int i13 = 0; i13 < 1024; i13++) {
                        checksum ^= blockData[i13] & 255;
                    }
                    // The block header holds the data size, the sequence number and two zero
                    // words; the checksum travels in the command header's chk field instead.
                    byte[] blockPacket = ByteArrayUtils.concat(ByteArrayUtils.concat(ByteArrayUtils.concat(ByteArrayUtils.concat(intToBytesLE(1024), intToBytesLE(block)), intToBytesLE(0)), intToBytesLE(0)), blockData);
                    sendCommand(3, checksum, 5000, blockPacket);
                    block++;
                    // For example, finishing block 2 of 3 reports 66 percent.
                    int percent = (block * 100) / blockCount;
                    onProgress.invoke(MessageBuilder.wrap(percent, "Flashing... ", "%"), Integer.valueOf(percent));
                }
            }
        }
        // Reached only after all six attempts fail to sync.
        onProgress.invoke("Could not sync with the chip. Hold BOOT, press RESET, then try again.", 0);
        return false;
    }
}
