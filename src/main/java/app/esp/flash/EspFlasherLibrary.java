/*
 * Holds four untyped Object fields whose meaning depends on which constructor filled them, and
 * each method casts them back to the types it expects. A link in a descriptor chain answers
 * containsDescriptor by asking its parent. A flatbuffer metadata table is indexed into a char
 * array of codepoints and a trie. A signature-annotation collector gathers visitor lists per
 * member and parameter. A class-id map answers find. Calling a method on an instance whose fields
 * hold other types throws ClassCastException.
 */
package app.esp.flash;

import app.assistant2.ActionTask;
import app.assistant2.AssistantException;
import app.assistant2.DeviceInfo;
import app.assistant2.DeviceType;
import arrays.ByteArrayUtils;
import callbacks.ProgressCallback;
import classdata.ClassDataLookup;
import classdata.ClassRecord;
import common.DefaultMarker;
import common.EmptyValues;
import core.AnnotationLoader;
import core.UnmatchedCaseException;
import deps.LazyValue;
import emoji.GlyphMetadata;
import emoji.TrieNode;
import flatbuf.ItemTable;
import flatbuf.MetadataTable;
import format.MessageBuilder;
import guard.Guard;
import lambdas.ByteFormatter;
import lambdas.ClassIdCallback;
import lang.Checks;
import metadata.VersionInfo;
import model.Descriptor;
import model.DrawContext;
import model.Source;
import model.Sources;
import names.ClassIdentifier;
import proto.ClassMessage;
import resolve.ResolverContext;
import resolve.TypeParameterResolver;
import serial.SerialSignals;
import signatures.MemberKey;
import sources.SourceInfo;
import sql.Statement;
import strings.NameLookup;
import text.Encodings;
import visitors.AnnotationVisitor;
import android.graphics.Typeface;
import androidx.work.B_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/*
 * The members of the merged class EspFlasher that are library code copied into the tree (Kotlin reflection's class
 * data and annotation loading, emoji metadata, WorkManager's statements), moved here unchanged: no app job builds
 * EspFlasher through these constructors or calls these methods; the app's EspFlasher is the ESP ROM loader
 * client (its port constructor, sendCommand, flash). Not built.
 */
final class EspFlasherLibrary implements ClassDataLookup {
    /**
     * The fields are public and untyped. For example, primary is the parent EspFlasher in the
     * first constructor, a MetadataTable in the typeface one, and a MemberKey in the annotation
     * one.
     */
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object primary;


    EspFlasherLibrary(EspFlasher parent, Descriptor descriptor, List items, Map entries) {
        this.primary = parent;
        this.secondary = descriptor;
        this.tertiary = items;
        this.quaternary = entries;
    }

    /**
     * primary gets the DefaultMarker singleton, and the other three fields each get a fresh
     * EmptyValues.create() result.
     */
    EspFlasherLibrary() {
        DefaultMarker marker = DefaultMarker.INSTANCE;
        this.secondary = EmptyValues.create();
        tertiary = EmptyValues.create();
        quaternary = EmptyValues.create();
        primary = marker;
    }

    EspFlasherLibrary(Typeface typeface, MetadataTable table) {
        this.quaternary = typeface;
        this.primary = table;
        tertiary = new TrieNode(1024);
        // fieldOffset returns 0 for an absent field, which gives a count of 0. Otherwise the int
        // at start is a relative offset to the vector, whose first int is its length. For example,
        // offset 8 at position 100 gives start 108; if the int at 108 is 12, the length is read at
        // 120.
        int listOffset = table.fieldOffset(6);
        int count;
        if (listOffset != 0) {
            int start = listOffset + table.position;
            int vector = ((ByteBuffer) table.buffer).getInt(start) + start;
            count = ((ByteBuffer) table.buffer).getInt(vector);
        } else {
            count = 0;
        }
        // Two chars per glyph, because a codepoint above U+FFFF needs a surrogate pair; glyph i
        // writes at slot i*2.
        secondary = new char[count * 2];
        // The vector length is read again with the same steps from the same table, so the loop
        // covers exactly the glyphs the array was sized for.
        int listOffset2 = table.fieldOffset(6);
        int count2;
        if (listOffset2 != 0) {
            int start = listOffset2 + table.position;
            int vector = ((ByteBuffer) table.buffer).getInt(start) + start;
            count2 = ((ByteBuffer) table.buffer).getInt(vector);
        } else {
            count2 = 0;
        }
        for (int index = 0; index < count2; index++) {
            GlyphMetadata glyph = new GlyphMetadata(this, index);
            ItemTable item = glyph.item();
            int idOffset = item.fieldOffset(4);
            // A glyph without field 4 gets codepoint 0.
            int codepoint = idOffset != 0 ? ((ByteBuffer) item.buffer).getInt(idOffset + item.position) : 0;
            int charIndex = index * 2;
            // toChars writes one char for a BMP codepoint and leaves the second slot as '\0', or
            // writes two chars for a supplementary one.
            Character.toChars(codepoint, (char[]) secondary, charIndex);
            ItemTable item2 = glyph.item();
            int lengthOffset = item2.fieldOffset(16);
            int length;
            if (lengthOffset != 0) {
                int start = lengthOffset + item2.position;
                int vector = ((ByteBuffer) item2.buffer).getInt(start) + start;
                length = ((ByteBuffer) item2.buffer).getInt(vector);
            } else {
                length = 0;
            }
            // Field 16's codepoint list must have at least one entry, because the trie insert
            // below uses its last index.
            Guard.require("invalid metadata codepoint length", length > 0);
            ItemTable item3 = glyph.item();
            int lengthOffset2 = item3.fieldOffset(16);
            int length2;
            if (lengthOffset2 != 0) {
                int start = lengthOffset2 + item3.position;
                int vector = ((ByteBuffer) item3.buffer).getInt(start) + start;
                length2 = ((ByteBuffer) item3.buffer).getInt(vector);
            } else {
                length2 = 0;
            }
            // A glyph with 3 codepoints is inserted with put(glyph, 0, 2).
            int lastIndex = length2 - 1;
            ((TrieNode) tertiary).put(glyph, 0, lastIndex);
        }
    }

    /**
     * The same annotations object is stored twice: commit reads it from tertiary and
     * parameterVisitor from quaternary. secondary collects this member's entries until commit.
     */
    EspFlasherLibrary(SignatureAnnotations annotations, MemberKey key) {
        quaternary = annotations;
        tertiary = annotations;
        this.primary = key;
        secondary = new ArrayList<>();
    }

    /**
     * The resolver is checked before anything is stored; the DrawContext built last receives this
     * instance together with the resolver.
     */
    EspFlasherLibrary(ResolverContext context, TypeParameterResolver resolver, LazyValue lazy) {
        Checks.checkParam("typeParameterResolver", resolver);
        this.primary = context;
        this.secondary = resolver;
        this.tertiary = lazy;
        quaternary = new DrawContext(this, resolver);
    }

    /**
     * Calls run in a fixed order: b before the statement is acquired from the owner's a, c after
     * binding, executeUpdate, then o only if the update returns normally. The finally block always
     * calls k and hands the statement back through g, even when the update throws.
     */
    public void runStatement(String argument) {
        WorkDatabase database = (WorkDatabase_Impl) this.primary;
        database.b();
        B_2 statementOwner = (WorkStatement) this.tertiary;
        Statement statement = statementOwner.a();
        if (argument == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, argument);
        }
        database.c();
        try {
            statement.executeUpdate();
            database.o();
        } finally {
            database.k();
            statementOwner.g(statement);
        }
    }


    /**
     * True when the descriptor equals this link's own secondary; otherwise the question recurses
     * to the parent, and a null parent ends the chain with false.
     */
    public boolean containsDescriptor(Descriptor descriptor) {
        Checks.checkParam("descriptor", descriptor);
        if (!Checks.equal((Descriptor) secondary, descriptor)) {
            EspFlasher parent = (EspFlasher) this.primary;
            if (parent != null ? !parent.containsDescriptor(descriptor) : true) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only a non-empty list is stored, so a member with no collected entries gets no map entry.
     */
    public void commit() {
        Collection items = (ArrayList) this.secondary;
        if (!items.isEmpty()) {
            ((HashMap) ((SignatureAnnotations) tertiary).byMember).put((MemberKey) primary, items);
        }
    }

    public AnnotationVisitor parameterVisitor(int index, ClassIdentifier classId, SourceInfo source) {
        MemberKey key = (MemberKey) this.primary;
        // The parameter key is the member signature, "@" and the index, so signature "m" with
        // index 2 gives "m@2".
        MemberKey parameterKey = new MemberKey(key.signature + "@" + index);
        SignatureAnnotations annotations = (SignatureAnnotations) this.quaternary;
        List list = (List) ((HashMap) annotations.byMember).get(parameterKey);
        // The list is created and stored on first use, so later visits of the same parameter
        // append to the same list.
        if (list == null) {
            list = new ArrayList<>();
            ((HashMap) annotations.byMember).put(parameterKey, list);
        }
        return ((AnnotationLoader) annotations.loader).createVisitor(classId, source, list);
    }

    @Override
    public ClassRecord find(ClassIdentifier classId) {
        Checks.checkParam("classId", classId);
        // An id missing from the map returns null without notifying the callback; only a hit is
        // reported and built into a record with Sources.NONE.
        ClassMessage message = (ClassMessage) ((LinkedHashMap) quaternary).get(classId);
        if (message == null) {
            return null;
        }
        ((ClassIdCallback) tertiary).handle(classId);
        Source source = Sources.NONE;
        NameLookup names = (NameLookup) this.primary;
        VersionInfo version = (VersionInfo) this.secondary;
        return new ClassRecord(names, message, version, source);
    }

    /**
     * Leaves all four fields null.
     */
    EspFlasherLibrary(int unused) {}
}
