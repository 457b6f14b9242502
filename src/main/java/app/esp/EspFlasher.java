/*
 * Combines several unrelated roles in one class, chosen by which constructor and methods are used,
 * and its four untyped fields are reread under different types by each role. The flashing path
 * builds SLIP-framed ROM bootloader commands in sendCommand, and flash drives them in a fixed
 * order: reset, sync, SPI setup, begin/erase, data blocks, MD5 check, end, reset. The animation
 * methods evaluate a SpecList per vector component and cache result vectors in otherwise idle
 * fields. The annotation visitor methods append constants to a shared list that visitEnd stores on
 * a collector. The database methods read and insert SystemIdInfo rows.
 */
package app.esp;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import animation.AnimVector;
import animation.FloatSpec;
import animation.SpecList;
import animation.VectorSpec;

import annotations.AnnotationInfo;

import arrays.ArrayUtils;

import binary.ArgumentVisitor;
import binary.ArrayArgumentVisitor;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import constants.AnnotationConstant;
import constants.ClassConstant;
import constants.ClassConstantSource;
import constants.ClassLiteralValue;
import constants.EnumConstant;
import constants.TypedArray;

import core.AnnotationCollector;
import core.ByteFormatter;
import core.CancelToken;

import dbutil.CursorUtil;

import deferred.LazyValue;

import descriptors.ClassInfo;
import descriptors.SourceElement;
import descriptors.SourceElements;

import flasher.ChipFamily;
import flasher.ChipInfo;
import flasher.FlashException;

import functions.ComposeFunction2;

import iteration.IndexIterator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import lists.ListUtils;

import names.ClassRef;
import names.Identifier;

import params.Parameter;
import params.TypedParameter;

import ranges.Ranges;

import resolution.ResolutionComponents;
import resolution.TypeParameterResolver;

import scopes.TypeParameterScope;

import serial.SerialStream;

import sqlite.BoundQuery;

import support.AnnotationLoader;
import support.Strings;

import text.Charsets;

import types.TypeRef;

import usb.SerialSignals;

import visitors.NestedAnnotationVisitor;

import wrappers.SpecAdapter;

public final class EspFlasher implements VectorSpec, ArrayArgumentVisitor {

    /**
     * Holds the UsbSerialPort for flashing, the SpecList for animation, the element ArrayList for
     * annotation visiting, or the WorkDatabase_Impl for queries; each method casts it to the type
     * its role expects.
     */
    public Object port;
    /**
     * Holds the ChipInfo when flashing, the AnnotationLoader when visiting, the InsertAdapter for
     * inserts, and in animation mode it lazily becomes the cached value vector.
     */
    public Object chip;
    /**
     * Holds the CancelToken when flashing and the argument name for visit and visitEnd; in
     * animation mode it lazily becomes the cached velocity vector.
     */
    public Object shouldStop;
    /**
     * Holds the SerialStream that wraps the port when flashing and the AnnotationCollector in
     * visitEnd; in animation mode it lazily becomes the cached end-velocity vector.
     */
    public Object serial;

    /**
     * Flashing constructor; the SerialStream is built here, so sendCommand and flash work only on
     * instances created this way.
     */
    public EspFlasher(UsbSerialPort port, ChipInfo chip, CancelToken shouldStop) {
        this.port = port;
        this.chip = chip;
        this.shouldStop = shouldStop;
        this.serial = new SerialStream(port);
    }

    public EspFlasher(ResolutionComponents components, TypeParameterResolver typeParameterResolver, LazyValue lazyValue) {
        this.port = components;
        this.chip = typeParameterResolver;
        this.shouldStop = lazyValue;
        this.serial = new TypeParameterScope(this, typeParameterResolver);
    }

    /**
     * Animation constructor; the other three fields start null so the first valueAt, velocityAt
     * and endVelocity calls allocate their cached vectors.
     */
    public EspFlasher(SpecList specs) {
        this.port = specs;
    }

    public EspFlasher(FloatSpec spec) {
        this(new SpecAdapter(12, spec));
    }

    private static final int TIMEOUT_SYNC = 300;
    private static final int TIMEOUT_DEFAULT = 3000;
    private static final int TIMEOUT_FLASH_BLOCK = 5000;
    private static final int CHUNK_SIZE = 1024;

    private static final int CMD_FLASH_BEGIN = 0x02;
    private static final int CMD_FLASH_DATA = 0x03;
    private static final int CMD_FLASH_END = 0x04;
    private static final int CMD_SYNC = 0x08;
    private static final int CMD_SPI_ATTACH = 0x0D;
    private static final int CMD_SPI_SET_PARAMS = 0x0B;

    private static final int CMD_FLASH_MD5 = 0x13;

    /**
     * Encodes a 32-bit word in little-endian order, lowest byte first, for example 0x12345678
     * becomes 78 56 34 12; every word sent to the ROM goes through this method.
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 24) & 0xFF)
        };
    }

    @Override
    public void visitEnum(ClassRef enumClass, Identifier entryName) {
        ((ArrayList) port).add(new EnumConstant(enumClass, entryName));
    }

    /**
     * Returns a nested visitor that fills a fresh list and reports back to this instance, so
     * arguments of the inner annotation are collected separately from this visitor's own list.
     */
    @Override
    public ArgumentVisitor visitAnnotation(ClassRef classRef) {
        ArrayList list = new ArrayList<>();
        SourceElement source = SourceElements.NONE;
        AnnotationCollector collector = ((AnnotationLoader) chip).loadAnnotation(classRef, source, list);
        NestedAnnotationVisitor visitor = new NestedAnnotationVisitor();
        visitor.delegate = collector;
        visitor.owner = this;
        visitor.items = list;
        visitor.target = collector;
        return visitor;
    }

    @Override
    public void visitClassLiteral(ClassLiteralValue value) {
        ((ArrayList) port).add(new ClassConstant(new ClassConstantSource(value)));
    }

    /**
     * Takes the longest duration over all components, since the vector animation ends only when
     * its slowest component does.
     */
    @Override
    public long duration(AnimVector start, AnimVector end, AnimVector startVelocity) {
        Iterator iterator = Ranges.until(0, start.size()).iterator();
        long maxDuration = 0L;
        // Reads the hasNext field directly on the iterator instead of calling hasNext().
        while (((IndexIterator) iterator).hasNext) {
            int index = ((IndexIterator) iterator).nextInt();
            maxDuration = Math.max(maxDuration,
                    ((SpecList) this.port).get(index).duration(start.get(index), end.get(index), startVelocity.get(index)));
        }
        return maxDuration;
    }

    @Override
    public AnimVector velocityAt(long playTime, AnimVector start, AnimVector end, AnimVector startVelocity) {
        // The velocity vector is created once and reused
        if (this.shouldStop == null) {
            this.shouldStop = startVelocity.newVector();
        }
        AnimVector velocity = (AnimVector) this.shouldStop;
        // The component count comes from the cached vector, so later calls assume inputs of the
        // same size as the first one.
        int size = velocity.size();
        for (int i = 0; i < size; i++) {
            velocity.set(i, ((SpecList) port).get(i).velocityAt(playTime, start.get(i), end.get(i), startVelocity.get(i)));
        }
        return velocity;
    }

    @Override
    public AnimVector valueAt(long playTime, AnimVector start, AnimVector end, AnimVector startVelocity) {
        // The value vector is created once and reused
        if (this.chip == null) {
            this.chip = start.newVector();
        }
        AnimVector value = (AnimVector) this.chip;
        int size = value.size();
        for (int i = 0; i < size; i++) {
            value.set(i, ((SpecList) port).get(i).valueAt(playTime, start.get(i), end.get(i), startVelocity.get(i)));
        }
        return value;
    }

    /**
     * Sends one ROM command and blocks until a reply for the same opcode arrives, then returns the
     * reply body without its two trailing status bytes; it throws FlashException on timeout or on
     * a non-zero status.
     */
    public byte[] sendCommand(int op, int checksum, int timeoutMs, byte[] payload) throws FlashException, IOException {
        int dataLen = payload.length;
        byte[] packet = new byte[8 + dataLen];

        // Header layout: direction byte 0x00, opcode, 16-bit little-endian payload length, then a
        // 32-bit checksum word that only the data command sets.
        packet[0] = 0x00;
        packet[1] = (byte) op;
        packet[2] = (byte) (dataLen & 0xFF);
        packet[3] = (byte) ((dataLen >> 8) & 0xFF);
        System.arraycopy(intToBytes(checksum), 0, packet, 4, 4);
        System.arraycopy(payload, 0, packet, 8, dataLen);

        // SLIP-encode the packet
        ByteArrayOutputStream baos = new ByteArrayOutputStream(dataLen + 24);
        baos.write(0xC0);
        for (byte b : packet) {
            int ub = b & 0xFF;
            // Escapes the frame delimiter and the escape byte so neither appears raw inside the
            // frame: 0xC0 becomes DB DC and 0xDB becomes DB DD.
            if (ub == 0xC0) { baos.write(0xDB); baos.write(0xDC); }
            else if (ub == 0xDB) { baos.write(0xDB); baos.write(0xDD); }
            else baos.write(ub);
        }
        baos.write(0xC0);
        SerialStream serialStream = (SerialStream) serial;
        SerialStream.write(serialStream, baos.toByteArray());

        // One deadline covers the whole wait, so replies to other opcodes that are skipped still
        // use up the same time budget.
        long deadline = System.currentTimeMillis() + timeoutMs;

        // SLIP-decode incoming frames until the response to this command arrives
        noFrame:
        while (true) {
            int remaining = (int) (deadline - System.currentTimeMillis());
            if (remaining <= 0) break;

            long frameDeadline = System.currentTimeMillis() + remaining;
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            boolean inFrame = false;
            boolean esc = false;

            while (true) {
                int waitLeft = (int) (frameDeadline - System.currentTimeMillis());
                // Leaving the outer loop here ends at the timeout exception below.
                if (waitLeft <= 0) break noFrame;

                // Polls in slices of at most 100 ms; a negative result means no byte yet, and the
                // loop tries again until the deadline.
                int c = serialStream.readByte(Math.min(waitLeft, 100));
                if (c < 0) continue;

                // Bytes before the first 0xC0 are discarded, so a reply is only picked up from its
                // opening delimiter.
                if (!inFrame) {
                    if (c == 0xC0) { inFrame = true; frame.reset(); esc = false; }
                    continue;
                }

                if (c == 0xC0) {
                    // An empty frame between two 0xC0 bytes is taken as a new start delimiter,
                    // which lets back-to-back frames sharing a delimiter be parsed.
                    if (frame.size() > 0) {
                        byte[] resp = frame.toByteArray();
                        // A usable reply is at least 10 bytes: the 8-byte header plus status and
                        // error, with direction 0x01 and the echoed opcode; any other frame is
                        // dropped and the search restarts.
                        if (resp.length >= 10 && (resp[0] & 0xFF) == 0x01 && (resp[1] & 0xFF) == op) {
                            byte[] body = ArrayUtils.copyRange(8, resp.length, resp);
                            int status = body[body.length - 2] & 0xFF;
                            int error  = body[body.length - 1] & 0xFF;
                            if (status != 0) {
                                throw new FlashException(String.format("ROM error 0x%02X on command 0x%02X", error, op));
                            }
                            return ArrayUtils.copyRange(0, body.length - 2, body);
                        }
                        continue noFrame;
                    }
                    continue;
                }

                if (esc) {
                    // Any byte after 0xDB other than 0xDD decodes as 0xC0.
                    frame.write(c == 0xDD ? 0xDB : 0xC0);
                    esc = false;
                    continue;
                }

                if (c == 0xDB) { esc = true; continue; }
                frame.write(c);
            }
        }

        throw new FlashException(String.format("Timeout on command 0x%02X", op));
    }

    /**
     * Writes rawData at baseAddress and reports text and percent through onProgress, where -1
     * means indeterminate. It returns false when sync never succeeds or the MD5 check differs. An
     * exception from a command after sync ends the call instead of starting another attempt.
     */
    public boolean flash(byte[] rawData, int baseAddress, ComposeFunction2 onProgress)
            throws FlashException, IOException, InterruptedException {

        byte[] data = rawData;
        // Pads to a multiple of 4 bytes with 0xFF, for example 1001 bytes become 1004.
        if (rawData.length % 4 != 0) {
            int padding = 4 - (rawData.length % 4);
            data = new byte[rawData.length + padding];
            for (int k = 0; k < data.length; k++) data[k] = (byte) 0xFF;
            System.arraycopy(rawData, 0, data, 0, rawData.length);
        }
        final byte[] flashData = data;

        final int maxAttempts = 6;

        retryLoop:
        for (int attempt = 0; attempt < maxAttempts; attempt++) {
            CancelToken stopToken = (CancelToken) shouldStop;
            // Cancellation is checked at the start of each attempt and before each data block.
            stopToken.throwIfCancelled();
            ChipInfo chipInfo = (ChipInfo) chip;
            onProgress.invoke("Connecting to " + chipInfo.name + " (" + (attempt + 1) + "/" + maxAttempts + ")...", -1);

            UsbSerialPort usbPort = (UsbSerialPort) port;
            // Cycles through three signal patterns, so six attempts use each pattern twice;
            // pattern 2 leaves the lines unchanged and only retries sync.
            switch (attempt % 3) {
                case 0:
                    SerialSignals.setSignals(usbPort, false, true);
                    Thread.sleep(100);
                    SerialSignals.setSignals(usbPort, true, false);
                    Thread.sleep(50);
                    SerialSignals.setSignals(usbPort, false, false);
                    Thread.sleep(50);
                    break;
                case 1:
                    SerialSignals.setSignals(usbPort, false, false);
                    Thread.sleep(100);
                    SerialSignals.setSignals(usbPort, true, false);
                    Thread.sleep(100);
                    SerialSignals.setSignals(usbPort, false,  true);
                    Thread.sleep(100);
                    SerialSignals.setSignals(usbPort, false, false);
                    Thread.sleep(50);
                    break;
                case 2:
                    break;
            }

            // Fixed 36-byte sync payload: four header bytes followed by 32 bytes of 0x55.
            byte[] syncPayload = new byte[36];
            syncPayload[0] = 0x07; syncPayload[1] = 0x07;
            syncPayload[2] = 0x12; syncPayload[3] = 0x20;
            for (int i = 4; i < 36; i++) syncPayload[i] = 0x55;

            SerialStream serialStream = (SerialStream) serial;
            // Discards stale input first so leftover bytes are not mistaken for replies.
            serialStream.drain();
            boolean synced = false;

            for (int syncAttempt = 0; syncAttempt < 7; syncAttempt++) {
                try {
                    sendCommand(CMD_SYNC, 0, TIMEOUT_SYNC, syncPayload);
                    Thread.sleep(100);
                    // Waits, then drains again, to discard any extra replies to the sync command
                    // before the next command is sent.
                    serialStream.drain();
                    synced = true;
                    break;
                } catch (FlashException ignored) {
                }
            }

            if (!synced) {
                continue retryLoop;
            }

            onProgress.invoke("Connected. Preparing flash...", 0);

            if (chipInfo.family != ChipFamily.ESP8266) {
                sendCommand(CMD_SPI_ATTACH, 0, TIMEOUT_DEFAULT, ArrayUtils.concat(intToBytes(0), intToBytes(0)));
            }
            // Six little-endian words, 24 bytes in total, built by nesting concat calls.
            byte[] spiParams = ArrayUtils.concat(
                    ArrayUtils.concat(
                            ArrayUtils.concat(
                                    ArrayUtils.concat(
                                            ArrayUtils.concat(
                                                    intToBytes(0x00000000),
                                                    intToBytes(4 * 1024 * 1024)),
                                            intToBytes(0x10000)),
                                    intToBytes(0x1000)),
                            intToBytes(0x100)),
                    intToBytes(0xFFFF));

            if (chipInfo.family == ChipFamily.ESP8266) {
                // On ESP8266 a failure of this command is ignored; on other families it propagates
                // out of flash.
                try { sendCommand(CMD_SPI_SET_PARAMS, 0, TIMEOUT_DEFAULT, spiParams); } catch (FlashException ignored) {}
            } else {
                sendCommand(CMD_SPI_SET_PARAMS, 0, TIMEOUT_DEFAULT, spiParams);
            }

            // Ceiling division, for example 2500 bytes give 3 blocks, with the last one padded.
            int blockCount = (flashData.length + CHUNK_SIZE - 1) / CHUNK_SIZE;

            int eraseSize;
            if (chipInfo.family == ChipFamily.ESP8266) {
                // The ESP8266 ROM erases more than requested, so the size passed is reduced accordingly
                int sectors = (flashData.length + 4095) / 4096;
                int startSector = baseAddress / 4096;
                // Sectors left up to the next 16-sector boundary, capped at the total. For example
                // base 0 and 10000 bytes give 3 sectors and a head of 3, and since 3 < 6 the code
                // requests (3+1)/2 = 2 sectors, which is 8192 bytes. At base 0x10000 with 40
                // sectors the head is 16, and 40 - 16 = 24 sectors are requested.
                int headSectors = 16 - startSector % 16;
                if (sectors < headSectors) headSectors = sectors;

                int eraseSectors = (sectors < 2 * headSectors)
                        ? ((sectors + 1) / 2)
                        : (sectors - headSectors);
                eraseSize = eraseSectors * 4096;
            } else {
                eraseSize = flashData.length;
            }

            byte[] beginPayload = ArrayUtils.concat(
                    ArrayUtils.concat(
                            ArrayUtils.concat(intToBytes(eraseSize), intToBytes(blockCount)),
                            intToBytes(CHUNK_SIZE)),
                    intToBytes(baseAddress));

            // Only the ESP_NEW family gets a fifth zero word in the begin payload.
            if (chipInfo.family == ChipFamily.ESP_NEW) {
                beginPayload = ArrayUtils.concat(beginPayload, intToBytes(0));
            }

            // Allows 30 s per MiB for the erase, with a 3 s minimum, for example 2 MiB gives 60000
            // ms.
            long eraseCapacity = (long) flashData.length * 30000 / (1024 * 1024);
            int timeoutBegin = (int) Math.max(3000, eraseCapacity);

            onProgress.invoke("Erasing flash...", 0);
            sendCommand(CMD_FLASH_BEGIN, 0, timeoutBegin, beginPayload);

            for (int block = 0; block < blockCount; block++) {
                stopToken.throwIfCancelled();

                int startOffset = block * CHUNK_SIZE;
                // Every block is sent at full CHUNK_SIZE, with the tail of the last one filled
                // with 0xFF.
                byte[] chunk = new byte[CHUNK_SIZE];
                for (int i = 0; i < CHUNK_SIZE; i++) chunk[i] = (byte) 0xFF;
                int len = Math.min(CHUNK_SIZE, flashData.length - startOffset);
                System.arraycopy(flashData, startOffset, chunk, 0, len);

                // XOR of all 1024 chunk bytes, padding included, seeded with 0xEF; it goes in the
                // header checksum field and not in the payload.
                int checksum = 0xEF;
                for (byte b : chunk) checksum ^= (b & 0xFF);

                // Data header words: block size, block sequence number and two zero words,
                // followed by the chunk, 1040 bytes in total.
                byte[] dataPayload = ArrayUtils.concat(
                        ArrayUtils.concat(
                                ArrayUtils.concat(
                                        ArrayUtils.concat(
                                                intToBytes(CHUNK_SIZE),
                                                intToBytes(block)),
                                        intToBytes(0)),
                                intToBytes(0)),
                        chunk);

                sendCommand(CMD_FLASH_DATA, checksum, TIMEOUT_FLASH_BLOCK, dataPayload);
                // Integer percent, for example 3 blocks report 33, 66, then 100.
                int progress = ((block + 1) * 100) / blockCount;
                onProgress.invoke(Strings.concat(progress, "Flashing... ", "%"), progress);
            }

            onProgress.invoke("Verifying...", 100);
            // Three states: null when ESP8266 skips the check or any exception occurs during it,
            // otherwise whether the two digests match.
            Boolean verified = null;

            if (chipInfo.family != ChipFamily.ESP8266) {
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    byte[] localMd5Bytes = digest.digest(flashData);
                    String localMd5 = ArrayUtils.joinToString(localMd5Bytes, new ByteFormatter(13));

                    byte[] md5Cmd = ArrayUtils.concat(
                            ArrayUtils.concat(
                                    ArrayUtils.concat(intToBytes(baseAddress), intToBytes(flashData.length)),
                                    intToBytes(0)),
                            intToBytes(0));
                    // Allows 8 s per MiB for the chip to hash, with a 5 s minimum.
                    long md5Capacity = (long) flashData.length * 8000 / (1024 * 1024);
                    int md5Timeout = (int) Math.max(5000, md5Capacity);

                    byte[] resp = sendCommand(CMD_FLASH_MD5, 0, md5Timeout, md5Cmd);

                    String remoteMd5;
                    // A reply of at least 32 bytes is read as hex text and lowercased; shorter
                    // replies are formatted as raw bytes.
                    if (resp.length >= 32) {
                        remoteMd5 = new String(resp, 0, 32, Charsets.DEFAULT).toLowerCase(Locale.ROOT);
                    } else {
                        remoteMd5 = ArrayUtils.joinToString(resp, new ByteFormatter(14));
                    }
                    verified = localMd5.equals(remoteMd5);
                } catch (Exception ignored) {}
            }

            try {
                // Failures of the end command are ignored, so a completed write is still reported.
                sendCommand(CMD_FLASH_END, 0, TIMEOUT_DEFAULT, intToBytes(1));
            } catch (Exception ignored) {}

            // Toggles the signals once more after the write; this runs on every path that reaches
            // it.
            SerialSignals.setSignals(usbPort, false, true);
            Thread.sleep(100);
            SerialSignals.setSignals(usbPort, false, false);

            // Unverified and failed-verification results return from the first attempt that
            // synced; only failed syncs lead to retries.
            if (Boolean.TRUE.equals(verified)) {
                onProgress.invoke("Flashing successful ✅ (MD5 verified)", 100);
                return true;
            } else if (verified == null) {
                onProgress.invoke("Flashing finished ✅ (verification not available)", 100);
                return true;
            } else {
                onProgress.invoke("Flashed, but MD5 verification FAILED ❌ — try again", 100);
                return false;
            }
        }

        onProgress.invoke("Could not sync with the chip. Hold BOOT, press RESET, then try again.", 0);
        return false;
    }

    @Override
    public AnimVector endVelocity(AnimVector start, AnimVector end, AnimVector startVelocity) {
        // The end velocity vector is created once and reused
        if (this.serial == null) {
            this.serial = startVelocity.newVector();
        }
        // Cached in the serial field, so the returned vector is overwritten by the next call.
        AnimVector velocity = (AnimVector) this.serial;
        int size = velocity.size();
        for (int i = 0; i < size; i++) {
            velocity.set(i, ((SpecList) port).get(i).endVelocity(start.get(i), end.get(i), startVelocity.get(i)));
        }
        return velocity;
    }

    /**
     * Returns the row matching both id fields, or null when none exists; when the query yields
     * several rows, only the first is read.
     */
    public SystemIdInfo getSystemIdInfo(WorkGenerationalId id) {
        BoundQuery query = BoundQuery.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
        String workSpecId = id.workSpecId;
        // A null workSpecId is bound as SQL NULL, and since NULL never compares equal in SQL, this
        // lookup finds no row.
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        query.bindInt(2, id.generation);
        WorkDatabase database = (WorkDatabase_Impl) this.port;
        database.b();
        Cursor cursor = database.m(query);
        SystemIdInfo info;
        try {
            int workSpecIdColumn = CursorUtil.columnIndex(cursor, "work_spec_id");
            int generationColumn = CursorUtil.columnIndex(cursor, "generation");
            int systemIdColumn = CursorUtil.columnIndex(cursor, "system_id");
            boolean moveToFirst = cursor.moveToFirst();
            info = null;
            if (moveToFirst) {
                String specId = !cursor.isNull(workSpecIdColumn) ? cursor.getString(workSpecIdColumn) : null;
                int generation = cursor.getInt(generationColumn);
                int systemId = cursor.getInt(systemIdColumn);
                info = new SystemIdInfo(specId, generation, systemId);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return info;
    }

    public void insertSystemIdInfo(SystemIdInfo info) {
        WorkDatabase database = (WorkDatabase_Impl) this.port;
        database.b();
        database.c();
        // The insert runs between c() and k(), and k() is in finally so it runs even when the
        // insert throws and o() is skipped.
        try {
            ((InsertAdapter) chip).insert(info);
            database.o();
        } finally {
            database.k();
        }
    }

    @Override
    public void visitEnd() {
        ArrayList elements = (ArrayList) this.port;
        AnnotationCollector collector = (AnnotationCollector) this.serial;
        Identifier name = (Identifier) this.shouldStop;
        // With no argument name nothing is recorded, and the collected elements are dropped.
        if (name != null) {
            Parameter parameter = ParameterLookup.find(name, (ClassInfo) collector.annotationClass);
            if (parameter != null) {
                HashMap arguments = (HashMap) collector.arguments;
                // Copies the elements so that later changes to the shared list do not alter the
                // stored argument.
                List list = ListUtils.copyOf(elements);
                TypeRef type = ((TypedParameter) parameter).getType();
                arguments.put(name, new TypedArray(list, type));
                return;
            }
            // Nested annotations under "value" of a container annotation are collected directly
            if (((AnnotationLoader) collector.loader).isRepeatable((ClassRef) collector.annotationId)
                    && "value".equals(name.asString())) {
                // Only AnnotationConstant elements are kept; other values in the array are
                // ignored.
                ArrayList list = new ArrayList<>();
                for (Object o : elements) {
                    if (o instanceof AnnotationConstant) {
                        list.add(o);
                    }
                }
                for (AnnotationConstant constant : (ArrayList<AnnotationConstant>) list) {
                    AnnotationInfo annotation = (AnnotationInfo) constant.value;
                    ((List) collector.annotations).add(annotation);
                }
            }
        }
    }

    @Override
    public void visit(Object value) {
        ((ArrayList) port).add(AnnotationLoader.createConstant((AnnotationLoader) chip, (Identifier) shouldStop, value));
    }

    public EspFlasher() {}
}
