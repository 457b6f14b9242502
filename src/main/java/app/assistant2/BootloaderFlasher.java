package app.assistant2;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import transport.DrawContext;
import serial.SerialSignals;
import kotlin.jvm.functions.Function2;
import text.search.Charsets;
import text.search.StringUtils;
import app.MessageFormatter;
import messages.MessageBuilder;
import util.NumericUtils;

public final class BootloaderFlasher {

    public final int mode;

    public final UsbSerialPort port;

    public final ActionTask control;

    public final DrawContext reader;

    public BootloaderFlasher(UsbSerialPort port, ActionTask control, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.port = port;
                this.control = control;
                this.reader = new DrawContext(port);
                return;
            default:
                this.port = port;
                this.control = control;
                this.reader = new DrawContext(port);
                return;
        }
    }

    // Big-endian address followed by the XOR of its four bytes.
    public static byte[] addressWithChecksum(int address) {
        byte[] bytes = {(byte) (address >>> 24), (byte) (address >>> 16), (byte) (address >>> 8), (byte) address};
        int checksum = 0;
        for (int k = 0; k < 4; k++) {
            checksum ^= bytes[k] & 255;
        }
        byte[] framed = Arrays.copyOf(bytes, 5);
        framed[4] = (byte) checksum;
        return framed;
    }

    // Parses Intel HEX text into a flat image; unwritten bytes are 0xFF.
    public static byte[] parseHex(String text) {
        byte[] image = new byte[1048576];
        Arrays.fill(image, (byte) -1);
        Iterator iterator = StringUtils.splitLines(text).iterator();
        int end = 0;
        int base = 0;
        while (iterator.hasNext()) {
            String line = StringUtils.trim((String) iterator.next()).toString();
            if (line.length() == 0) {
                continue;
            }
            if (line.charAt(0) != ':') {
                throw new IllegalArgumentException("line does not start with ':'");
            }
            if (line.length() < 11 || line.length() % 2 == 0) {
                throw new IllegalArgumentException("bad record length");
            }
            int length = (line.length() - 1) / 2;
            int[] record = new int[length];
            for (int k = 0; k < length; k++) {
                int position = (k * 2) + 1;
                String hexByte = line.substring(position, position + 2);
                NumericUtils.checkRadix(16);
                record[k] = Integer.parseInt(hexByte, 16);
            }
            int count = record[0];
            if (length != count + 5) {
                throw new IllegalArgumentException("bad record size");
            }
            int sum = 0;
            for (int k = 0; k < length; k++) {
                sum += record[k];
            }
            if ((sum & 255) != 0) {
                throw new IllegalArgumentException("checksum error");
            }
            int address = (record[1] << 8) | record[2];
            int type = record[3];
            if (type != 0) {
                if (type == 1) {
                    return Arrays.copyOf(image, end);
                }
                if (type == 2) {
                    base = ((record[4] << 8) | record[5]) << 4;
                } else if (type == 4) {
                    base = ((record[4] << 8) | record[5]) << 16;
                }
            } else {
                for (int k = 0; k < count; k++) {
                    int target = base + address + k;
                    if (target >= 1048576) {
                        throw new IllegalArgumentException("address out of range");
                    }
                    image[target] = (byte) record[k + 4];
                    if (++target > end) {
                        end = target;
                    }
                }
            }
        }
        return Arrays.copyOf(image, end);
    }

    public final boolean flash(byte[] image, int offset, Function2 progress) throws IOException, InterruptedException {
        byte[] data = image;
        DrawContext reader = this.reader;
        UsbSerialPort port = this.port;
        ActionTask control = this.control;
        switch (mode) {
            case 0:
                {
                    byte[] hex;
                    try {
                        hex = parseHex(new String(image, Charsets.DEFAULT));
                    } catch (IllegalArgumentException e) {
                        progress.invoke(MessageBuilder.join("Invalid HEX file: ", e.getMessage()), 0);
                        return false;
                    }
                    if (hex.length == 0) {
                        progress.invoke("The HEX file is empty", 0);
                    } else {
                        if (offset <= 0 || hex.length <= offset) {
                            for (int attempt = 1; attempt < 7; attempt++) {
                                control.invoke();
                                progress.invoke("Resetting the board (" + attempt + "/6)...", -1);
                                SerialSignals.setSignals(port, true, true);
                                Thread.sleep(250L);
                                SerialSignals.setSignals(port, false, false);
                                Thread.sleep(60L);
                                reader.drain();
                                for (int sync = 0; sync < 8; sync++) {
                                    DrawContext.write(reader, new byte[]{48, 32});
                                    byte[] ack = reader.read(2, 150);
                                    // 20, 16: in sync, OK
                                    if (ack != null && ack[0] == 20 && ack[1] == 16) {
                                        DrawContext.write(reader, new byte[]{117, 32});
                                        byte[] signature = reader.read(5, 500);
                                        if (signature != null && signature[0] == 20 && signature[4] == 16) {
                                            byte first = signature[1];
                                            if ((first & 0xff) != 30) {
                                                progress.invoke(MessageFormatter.concat("Unexpected signature ",
                                                        String.format("",
                                                        Arrays.copyOf(new Object[]{Byte.valueOf(first),
                                                        Byte.valueOf(signature[2]), Byte.valueOf(signature[3])}, 3)),
                                                        ""), 0);
                                                return false;
                                            }
                                            progress.invoke("Chip signature "
                                                    .concat(String.format("",
                                                    Arrays.copyOf(new Object[]{Byte.valueOf(first), Byte.valueOf(signature[2]),
                                                    Byte.valueOf(signature[3])}, 3))), 0);
                                            int pageCount = (hex.length + 127) / 128;
                                            int page = 0;
                                            while (page < pageCount) {
                                                control.invoke();
                                                int start = page * 128;
                                                loadAddress(start);
                                                // command, 128-byte size, memory type, page data padded with 0xFF, end marker
                                                byte[] frame = new byte[133];
                                                frame[0] = 100;
                                                frame[1] = 0;
                                                frame[2] = -128;
                                                frame[3] = 70;
                                                for (int k = 0; k < 128; k++) {
                                                    frame[k + 4] = -1;
                                                }
                                                System.arraycopy(hex, start, frame, 4, Math.min(128, hex.length - start));
                                                frame[132] = 32;
                                                DrawContext.write(reader, frame);
                                                expectAck("write page " + page);
                                                page++;
                                                int percent = page * 100 / pageCount;
                                                progress.invoke(MessageBuilder.surround(percent, "Flashing... ", "%"), percent);
                                            }
                                            progress.invoke("Verifying...", 100);
                                            for (int verified = 0; verified < pageCount; verified++) {
                                                control.invoke();
                                                int start = verified * 128;
                                                loadAddress(start);
                                                DrawContext.write(reader, new byte[]{116, 0, -128, 70, 32});
                                                byte[] readBack = reader.read(130, 1000);
                                                if (readBack == null || readBack[0] != 20 || readBack[129] != 16) {
                                                    progress.invoke(MessageBuilder.surround(verified, "Verification failed (no reply on page ", ")"),
                                                            100);
                                                    return false;
                                                }
                                                int count = Math.min(128, hex.length - start);
                                                for (int k = 0; k < count; k++) {
                                                    int address = k + start;
                                                    if (readBack[k + 1] != hex[address]) {
                                                        progress.invoke(String.format("Verification FAILED at 0x%04X \u274c",
                                                                Arrays.copyOf(new Object[]{Integer.valueOf(address)}, 1)),
                                                                100);
                                                        return false;
                                                    }
                                                }
                                            }
                                            DrawContext.write(reader, new byte[]{81, 32});
                                            try {
                                                expectAck("leave programming mode");
                                            } catch (Exception e) {}
                                            progress.invoke("Flashing successful \u2705 (verified)", 100);
                                            return true;
                                        }
                                        progress.invoke("Could not read the chip signature", 0);
                                        return false;
                                    }
                                    Thread.sleep(30L);
                                    reader.drain();
                                }
                            }
                            progress.invoke("No answer from the bootloader. Check the board type / baud and try again.", 0);
                            return false;
                        }
                        progress.invoke("Image is " + hex.length + " bytes and would overwrite the bootloader (limit " + offset
                                + "). Use the plain .hex, not with_bootloader.", 0);
                    }
                    return false;
                }
            default:
                {
                    int attempt = 1;
                    while (attempt < 7) {
                        control.invoke();
                        progress.invoke("Connecting to the STM32 bootloader (" + attempt + "/6)...", -1);
                        if (attempt <= 3) {
                            SerialSignals.setSignals(port, true, true);
                            Thread.sleep(100L);
                            SerialSignals.setSignals(port, true, false);
                            Thread.sleep(150L);
                        }
                        reader.drain();
                        DrawContext.write(reader, new byte[]{127});
                        int reply = reader.readByte(600);
                        if (reply != 31 && reply != 121) {
                            attempt++;
                            continue;
                        }
                        progress.invoke("Reading bootloader info...", 0);
                        sendCommand(0, "GET");
                        int getCount = reader.readByte(1000);
                        if (getCount < 0) {
                            throw new IllegalStateException("No answer to GET");
                        }
                        byte[] getReply = reader.read(getCount + 1, 1000);
                        if (getReply == null) {
                            throw new IllegalStateException("Short answer to GET");
                        }
                        expectStmAck(2000, "GET end");
                        // supported command codes follow the version byte
                        HashSet<Integer> commands = new HashSet<>();
                        int length = getReply.length;
                        for (int k = 1; k < length; k++) {
                            commands.add(getReply[k] & 0xff);
                        }
                        sendCommand(2, "GET ID");
                        int idCount = reader.readByte(1000);
                        if (idCount < 0) {
                            throw new IllegalStateException("No answer to GET ID");
                        }
                        byte[] idReply = reader.read(idCount + 1, 1000);
                        if (idReply == null) {
                            throw new IllegalStateException("Short answer to GET ID");
                        }
                        expectStmAck(2000, "GET ID end");
                        int chipId;
                        if (idReply.length >= 2) {
                            int high = (idReply[0] & 0xff) << 8;
                            chipId = idReply[1] & 0xff | high;
                        } else {
                            chipId = 0;
                        }
                        progress.invoke(String.format("Chip ID 0x%04X. Erasing flash (full chip)...",
                                Arrays.copyOf(new Object[]{Integer.valueOf(chipId)}, 1)), -1);
                        control.invoke();
                        if (commands.contains(68)) {
                            sendCommand(68, "Extended Erase");
                            DrawContext.write(reader, new byte[]{-1, -1, 0});
                            expectStmAck(60000, "mass erase");
                        } else {
                            if (!commands.contains(67)) {
                                throw new IllegalStateException("The bootloader has no erase command");
                            }
                            sendCommand(67, "Erase");
                            DrawContext.write(reader, new byte[]{-1, 0});
                            expectStmAck(60000, "mass erase");
                        }
                        // pad the image to a multiple of 4 bytes with 0xFF
                        if (image.length % 4 != 0) {
                            int imageLength = image.length;
                            int paddedLength = 4 - image.length % 4 + imageLength;
                            data = new byte[paddedLength];
                            for (int k = 0; k < paddedLength; k++) {
                                data[k] = -1;
                            }
                            System.arraycopy(image, 0, data, 0, image.length);
                        }
                        int written = 0;
                        while (written < data.length) {
                            control.invoke();
                            int chunk = Math.min(256, data.length - written);
                            sendCommand(49, "Write");
                            DrawContext.write(reader, addressWithChecksum(offset + written));
                            expectStmAck(2000, "write address");
                            // length - 1, data, XOR checksum over length and data
                            byte[] frame = new byte[chunk + 2];
                            frame[0] = (byte) (chunk - 1);
                            System.arraycopy(data, written, frame, 1, chunk);
                            int checksum = frame[0] & 0xff;
                            for (int k = 1; k <= chunk; k++) {
                                checksum ^= frame[k] & 0xff;
                            }
                            frame[chunk + 1] = (byte) checksum;
                            DrawContext.write(reader, frame);
                            expectStmAck(5000, "write data");
                            written += chunk;
                            int percent = written * 100 / data.length;
                            progress.invoke(MessageBuilder.surround(percent, "Flashing... ", "%"), percent);
                        }
                        progress.invoke("Verifying...", 100);
                        int chunk;
                        for (int read = 0; read < data.length; read += chunk) {
                            control.invoke();
                            chunk = Math.min(256, data.length - read);
                            sendCommand(17, "Read");
                            int address = offset + read;
                            DrawContext.write(reader, addressWithChecksum(address));
                            expectStmAck(2000, "read address");
                            int lengthByte = chunk - 1;
                            DrawContext.write(reader, new byte[]{(byte) lengthByte, (byte) (lengthByte ^ 0xff)});
                            expectStmAck(2000, "read length");
                            byte[] readBack = reader.read(chunk, 2000);
                            if (readBack == null) {
                                throw new IllegalStateException("Read-back timeout");
                            }
                            for (int k = 0; k < chunk; k++) {
                                if (readBack[k] != data[read + k]) {
                                    progress.invoke(String.format("Verification FAILED at 0x%08X \u274c",
                                            Arrays.copyOf(new Object[]{Integer.valueOf(address + k)}, 1)), 100);
                                    return false;
                                }
                            }
                        }
                        try {
                            sendCommand(33, "");
                            DrawContext.write(reader, addressWithChecksum(offset));
                            expectStmAck(2000, "go address");
                        } catch (Exception e) {}
                        progress.invoke("Flashing successful \u2705 (verified). Set BOOT0=0 and reset if the app does not start.",
                                100);
                        return true;
                    }
                    progress.invoke("No answer from the STM32 bootloader. Set BOOT0=1, press RESET and try again (UART 8E1).",
                            0);
                    return false;
                }
        }
    }

    public void expectAck(String step) throws IOException {
        byte[] reply = this.reader.read(2, 1000);
        if (reply == null || reply[0] != 20 || reply[1] != 16) {
            throw new IllegalStateException(MessageFormatter.concat("Bootloader did not acknowledge (", step, ")"));
        }
    }

    // Sends a command byte followed by its complement.
    public void sendCommand(int command, String step) throws IOException {
        byte commandByte = (byte) command;
        int complement = (commandByte ^ (-1)) & 255;
        byte[] bytes = new byte[2];
        bytes[0] = commandByte;
        bytes[1] = (byte) complement;
        DrawContext.write(this.reader, bytes);
        expectStmAck(2000, step);
    }

    public void loadAddress(int address) throws IOException {
        int wordAddress = address / 2;
        byte[] bytes = {85, (byte) wordAddress, (byte) (wordAddress >> 8), 32};
        DrawContext.write(this.reader, bytes);
        expectAck("load address");
    }

    // 121 acknowledges, 31 rejects.
    public void expectStmAck(int timeout, String step) throws IOException {
        int reply = this.reader.readByte(timeout);
        if (reply == 121) {
            return;
        }
        if (reply == 31) {
            throw new IllegalStateException(MessageFormatter.concat("STM32 rejected the request (", step, ") — read-out protection or unsupported command"));
        }
        if (reply < 0) {
            throw new IllegalStateException(MessageFormatter.concat("No answer from the STM32 (", step, ")"));
        }
        throw new IllegalStateException(String.format(MessageFormatter.concat("Unexpected reply 0x%02X (", step, ")"), Arrays.copyOf(new Object[]{Integer.valueOf(reply)}, 1)));
    }
}
