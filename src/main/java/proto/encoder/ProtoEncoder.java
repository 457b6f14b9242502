/*
 * Encodes objects in protobuf wire format to an OutputStream. Each field comes with a descriptor
 * whose Protobuf annotation supplies the field number. encodeValue dispatches on the value's
 * runtime type to varint, fixed 32-bit or 64-bit, or length-delimited output, and passes other
 * classes to registered object encoders, value encoders, enum handling or the fallback encoder.
 * encodeNested encodes a nested message twice, once into a counting stream to learn its length and
 * once for real, so output is swapped and then restored.
 */
package proto.encoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import K3.b_2;
import K3.c_2;
import K3.d_2;
import K3.e_2;
import K3.f_2;
import M3.a_2;

public final class ProtoEncoder implements e_2 {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final c_2 KEY_DESCRIPTOR;
    public static final c_2 VALUE_DESCRIPTOR;
    public static final a_2 NO_OP_ENCODER;
    /**
     * A single context is reused for every value-encoder call, and encodeValue resets its encoded,
     * descriptor and skipDefault fields before each handover.
     */
    public final ValueEncoderContext fieldContext = new ValueEncoderContext(this);
    /**
     * Not final because encodeNested swaps in a counting stream while it measures a nested
     * message.
     */
    public OutputStream output;
    /**
     * Keyed by exact runtime class, so a subclass of a registered class is not found here.
     */
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final a_2 fallbackEncoder;

    static {
        // The descriptors named key and value are built with ProtobufConfig tags 1 and 2, the
        // field numbers protobuf uses inside a map entry.
        HashMap keyProperties = A.e_2.l(Protobuf.class, new ProtobufConfig(1));
        KEY_DESCRIPTOR = new c_2("key", A.e_2.m(keyProperties));
        HashMap valueProperties = A.e_2.l(Protobuf.class, new ProtobufConfig(2));
        VALUE_DESCRIPTOR = new c_2("value", A.e_2.m(valueProperties));
        NO_OP_ENCODER = new a_2(1);
    }

    public ProtoEncoder(ByteArrayOutputStream byteArrayOutputStream, HashMap objectEncoders, HashMap valueEncoders, a_2 fallbackEncoder) {
        this.output = byteArrayOutputStream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Reads the field number from the descriptor's annotation map; a descriptor without a Protobuf
     * entry throws b_2.
     */
    public static int getProtobufTag(c_2 descriptor) {
        Protobuf protobuf = (Protobuf) ((Annotation) descriptor.b.get(Protobuf.class));
        if (protobuf == null) {
            throw new b_2("Field has no @Protobuf config");
        }
        return ((ProtobufConfig) protobuf).tag;
    }

    @Override // K3.e_2
    public final e_2 a(c_2 descriptor, long value) throws IOException {
        // Zero is never written by this overload. Any other value gets the key tag << 3, which is
        // wire type 0 (varint), followed by the value as a varint.
        if (value == 0) {
            return this;
        }
        Protobuf protobuf = (Protobuf) ((Annotation) descriptor.b.get(Protobuf.class));
        if (protobuf == null) {
            throw new b_2("Field has no @Protobuf config");
        }
        int tag = ((ProtobufConfig) protobuf).tag;
        writeVarint32(tag << 3);
        writeVarint64(value);
        return this;
    }

    @Override // K3.e_2
    public final e_2 b(c_2 descriptor, int value) throws IOException {
        // Skips zero the same way as the long overload.
        encodeTagged(descriptor, value, true);
        return this;
    }

    // Measures the nested message first, then writes it length-prefixed.
    public final void encodeNested(d_2 encoder, c_2 descriptor, Object obj, boolean skipDefault) throws IOException {
        // First pass: output points at the counting stream, so only the byte count of the nested
        // message is collected.
        CountingOutputStream countingOutputStream = new CountingOutputStream();
        countingOutputStream.length = 0L;
        long length;
        try {
            OutputStream outputStream = this.output;
            this.output = countingOutputStream;
            try {
                encoder.a(obj, this);
            } finally {
                // The finally block restores the real stream even when the encoder throws, so
                // later fields are not written into the counter.
                this.output = outputStream;
            }
            length = countingOutputStream.length;
        } catch (Throwable error) {
            try {
                countingOutputStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        countingOutputStream.close();
        // An empty nested message is dropped only when skipDefault is true; map entries pass
        // false, so they are always written.
        if (skipDefault && length == 0) {
            return;
        }
        // Second pass: it writes the key with wire type 2, then the measured length, then runs the
        // same encoder on the same object again, so the encoder must produce identical bytes both
        // times. Example: tag 3 gives key 3 << 3 | 2 = 26 (0x1A).
        writeVarint32((getProtobufTag(descriptor) << 3) | 2);
        writeVarint64(length);
        encoder.a(obj, this);
    }

    @Override // K3.e_2
    public final e_2 e(c_2 descriptor, Object obj) throws IOException {
        encodeValue(descriptor, obj, true);
        return this;
    }

    public final void encodeTagged(c_2 descriptor, int value, boolean skipDefault) throws IOException {
        // When skipDefault is false a zero is still written, for example a zero inside a
        // collection.
        if (skipDefault && value == 0) {
            return;
        }
        Protobuf protobuf = (Protobuf) ((Annotation) descriptor.b.get(Protobuf.class));
        if (protobuf == null) {
            throw new b_2("Field has no @Protobuf config");
        }
        int tag = ((ProtobufConfig) protobuf).tag;
        writeVarint32(tag << 3);
        writeVarint32(value);
    }

    public final void encodeValue(c_2 descriptor, Object obj, boolean skipDefault) throws IOException {
        // Null values are left out entirely, whatever skipDefault says.
        if (obj == null) {
            return;
        }
        if (obj instanceof CharSequence) {
            CharSequence sequence = (CharSequence) obj;
            if (skipDefault && sequence.length() == 0) {
                return;
            }
            // Example for tag 1: the key byte is 1 << 3 | 2 = 10.
            writeVarint32((getProtobufTag(descriptor) << 3) | 2);
            // The length prefix counts UTF-8 bytes, not chars: "é" has length 1 but writes a
            // prefix of 2.
            byte[] bytes = sequence.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            this.output.write(bytes);
            return;
        }
        if (obj instanceof Collection) {
            // Each element is written as its own field with the same tag and skipDefault false, so
            // zeros and empty strings keep their place in a repeated field.
            Iterator elements = ((Collection) obj).iterator();
            while (elements.hasNext()) {
                encodeValue(descriptor, elements.next(), false);
            }
            return;
        }
        if (obj instanceof Map) {
            // Each entry becomes a separate length-delimited message under the field's tag,
            // written through NO_OP_ENCODER.
            Iterator entries = ((Map) obj).entrySet().iterator();
            while (entries.hasNext()) {
                encodeNested(NO_OP_ENCODER, descriptor, (Map.Entry) entries.next(), false);
            }
            return;
        }
        // Double and Float are tested before Number because both are Numbers and need fixed-width
        // encoding, not varints.
        if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            if (skipDefault && doubleValue == 0.0d) {
                return;
            }
            writeVarint32((getProtobufTag(descriptor) << 3) | 1);
            // Wire type 1: the key is followed by eight little-endian bytes.
            this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
            return;
        }
        if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (skipDefault && floatValue == 0.0f) {
                return;
            }
            // Wire type 5: the key is followed by four little-endian bytes.
            writeVarint32((getProtobufTag(descriptor) << 3) | 5);
            this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            return;
        }
        if (obj instanceof Number) {
            // Any other Number, such as Integer or Long, is widened to long, so a negative value
            // takes ten varint bytes.
            long longValue = ((Number) obj).longValue();
            if (skipDefault && longValue == 0) {
                return;
            }
            Protobuf protobuf = (Protobuf) ((Annotation) descriptor.b.get(Protobuf.class));
            if (protobuf == null) {
                throw new b_2("Field has no @Protobuf config");
            }
            int tag = ((ProtobufConfig) protobuf).tag;
            writeVarint32(tag << 3);
            writeVarint64(longValue);
            return;
        }
        if (obj instanceof Boolean) {
            // Booleans become varint 1 or 0, so false is skipped when skipDefault is true.
            encodeTagged(descriptor, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
            return;
        }
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (skipDefault && bytes.length == 0) {
                return;
            }
            writeVarint32((getProtobufTag(descriptor) << 3) | 2);
            writeVarint32(bytes.length);
            this.output.write(bytes);
            return;
        }
        // For all other types the lookup order is: object encoder by exact class, then value
        // encoder, then ProtoEnum number, then Enum ordinal, and finally the fallback encoder as a
        // nested message.
        Class<?> objectClass = obj.getClass();
        d_2 objectEncoder = (d_2) this.objectEncoders.get(objectClass);
        if (objectEncoder != null) {
            encodeNested(objectEncoder, descriptor, obj, skipDefault);
            return;
        }
        Class<?> valueClass = obj.getClass();
        ValueEncoderContext valueEncoderContext = this.fieldContext;
        f_2 valueEncoder = (f_2) this.valueEncoders.get(valueClass);
        if (valueEncoder == null) {
            // Enum numbers and ordinals always skip zero, even inside a collection, because
            // skipDefault is passed as true.
            if (obj instanceof ProtoEnum) {
                encodeTagged(descriptor, ((ProtoEnum) obj).getNumber(), true);
                return;
            } else if (obj instanceof Enum) {
                encodeTagged(descriptor, ((Enum) obj).ordinal(), true);
                return;
            } else {
                encodeNested(this.fallbackEncoder, descriptor, obj, skipDefault);
                return;
            }
        }
        // The shared context is reset before every value-encoder call, so state from a previous
        // field cannot carry over.
        valueEncoderContext.encoded = false;
        valueEncoderContext.descriptor = descriptor;
        valueEncoderContext.skipDefault = skipDefault;
        valueEncoder.a(obj, valueEncoderContext);
    }

    // Writes an unsigned base-128 varint, seven bits per byte.
    public final void writeVarint32(int value) throws IOException {
        // -128 masks every bit above the low seven. While any such bit remains, the low seven bits
        // are written with the continuation bit 128 set. The unsigned shift makes a negative int
        // end after five bytes. Example: 300 writes 0xAC, then 0x02.
        while (((-128) & value) != 0) {
            this.output.write((value & 127) | 128);
            value >>>= 7;
        }
        this.output.write(value & 127);
    }

    /**
     * Same scheme on 64 bits; a negative long needs ten bytes.
     */
    public final void writeVarint64(long value) throws IOException {
        while (((-128) & value) != 0) {
            this.output.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.output.write(((int) value) & 127);
    }
}
