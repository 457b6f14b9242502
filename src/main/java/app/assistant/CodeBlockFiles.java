/*
 * Converts a list of code blocks into uniquely named UTF-8 files and writes them as zip entries.
 * buildZipEntries derives an extension from each block's language and cleans the block's path with
 * sanitizePath, falling back to index.html or code.<ext>. It then appends numeric suffixes until
 * each name is unique ignoring case, and collects NamedBytes in block order. writeZip takes that
 * list and writes each entry, in order, to the given stream. The static regexes and extension set
 * describe how file names appear in free text and in header or banner lines.
 */
package app.assistant;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import app.model.CodeBlock;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import format.ReplyFormatter;

public abstract class CodeBlockFiles {
    /**
     * Matches only a whole string made of letters, digits, _ @ - . / and backslash that ends in a
     * dot plus 1 to 10 alphanumerics. "src/app.js" matches; "my file.js" does not, because of the
     * space.
     */
    public static final Regex FILE_NAME_REGEX = new Regex("^[A-Za-z0-9_@\\-./\\\\]+\\.[A-Za-z0-9]{1,10}$");
    public static final Regex FILE_PATH_COMMENT_REGEX;
    /**
     * Lower-case extensions without the dot, filled in the static block below.
     */
    public static final Set KNOWN_EXTENSIONS;
    public static final Regex FILE_NAME_IN_TEXT_REGEX;
    public static final Regex FILE_HEADER_LINE_REGEX;
    public static final Regex FILE_BANNER_LINE_REGEX;

    static {
        RegexOption options;
        FILE_PATH_COMMENT_REGEX = new Regex("^\\s*(?:<!--|//|/\\*|#|--)?\\s*(?:file(?:name)?|path)\\s*[:=]\\s*([^\\s>*]+)", options = RegexOption.IGNORE_CASE);
        KNOWN_EXTENSIONS = ArraysKt.toSet(new String[]{"html", "htm", "css", "js", "jsx", "ts", "tsx", "json", "xml", "md", "txt", "yml", "yaml", "toml", "ini", "properties", "gradle", "kts", "kt", "java", "py", "sh", "bat", "php", "sql", "c", "h", "cpp", "hpp", "cs", "go", "rs", "swift", "dart", "vue", "svg", "csv"});
        // Uses the same character set as FILE_NAME_REGEX but without anchors, so it finds names
        // inside longer text.
        FILE_NAME_IN_TEXT_REGEX = new Regex("[A-Za-z0-9_@\\-./\\\\]+\\.[A-Za-z0-9]{1,10}");
        // Must match the whole line, optionally inside ==, --- or comment markers, using the same
        // keywords plus the Arabic-script keyword in the pattern. It reuses options, so case is
        // ignored. "<!-- path: a/b.html -->" captures "a/b.html".
        FILE_HEADER_LINE_REGEX = new Regex("^\\s*(?:<!--|//|/\\*|#|--|={2,}|-{3,})?\\s*(?:file(?:name)?|path|ملف)\\s*[:=]\\s*([A-Za-z0-9_@\\-./\\\\]+\\.[A-Za-z0-9]{1,10})\\s*(?:-->|\\*/|={2,}|-{3,})?\\s*$", options);
        // Case-sensitive, because no option is passed. The trailing #* may be empty, so both "===
        // main.py ===" and "## main.py" capture "main.py".
        FILE_BANNER_LINE_REGEX = new Regex("^\\s*(?:={2,}|-{3,}|#{2,})\\s*([A-Za-z0-9_@\\-./\\\\]+\\.[A-Za-z0-9]{1,10})\\s*(?:={2,}|-{3,}|#*)\\s*$");
    }

    /**
     * Produces one NamedBytes per block, in block order. existingNames holds the lower-cased names
     * already taken, and block.language must be non-null because it is lower-cased directly.
     */
    public static ArrayList buildZipEntries(List blocks) throws IOException {
        Intrinsics.checkNotNullParameter(blocks, "blocks");
        HashSet existingNames = new HashSet();
        ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(blocks, 10));
        Iterator iterator = blocks.iterator();
        while (iterator.hasNext()) {
            CodeBlock block = (CodeBlock) iterator.next();
            String language = block.language;
            // Locale.ROOT keeps lower-casing independent of the device locale, so language names
            // match the same way everywhere.
            String lang = language.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lang, "toLowerCase(...)");
            // Map the block's language to a file extension.
            String extension = "js";
            boolean ext_done = false;
            // Switching on the string hash and then calling equals is how string switches are
            // resolved. Cases that assign extension before calling equals do no harm on a hash
            // collision, because ext_done stays false and the branch below overwrites extension.
            // Aliases share targets: c++ and cpp give cpp, bash, shell and sh give sh, yaml and
            // yml give yml, and setup gives py.
            switch (lang.hashCode()) {
                case -1237894073:
                    extension = "gradle";
                    if (lang.equals("gradle")) ext_done = true;
                    break;
                case -1125574399:
                    if (lang.equals("kotlin")) {
                        extension = "kt";
                        ext_done = true;
                    }
                    break;
                case -973197092:
                    if (lang.equals("python")) {
                        extension = "py";
                        ext_done = true;
                    }
                    break;
                case -522285947:
                    if (lang.equals("typescript")) {
                        extension = "ts";
                        ext_done = true;
                    }
                    break;
                case 99:
                    extension = "c";
                    if (lang.equals("c")) ext_done = true;
                    break;
                case 3304:
                    extension = "go";
                    if (lang.equals("go")) ext_done = true;
                    break;
                case 3401:
                    if (lang.equals("js")) ext_done = true;
                    break;
                case 3433:
                    if (lang.equals("kt")) {
                        extension = "kt";
                        ext_done = true;
                    }
                    break;
                case 3479:
                    if (lang.equals("md")) {
                        extension = "md";
                        ext_done = true;
                    }
                    break;
                case 3593:
                    if (lang.equals("py")) {
                        extension = "py";
                        ext_done = true;
                    }
                    break;
                case 3649:
                    if (lang.equals("rs")) {
                        extension = "rs";
                        ext_done = true;
                    }
                    break;
                case 3669:
                    if (lang.equals("sh")) {
                        extension = "sh";
                        ext_done = true;
                    }
                    break;
                case 3711:
                    if (lang.equals("ts")) {
                        extension = "ts";
                        ext_done = true;
                    }
                    break;
                case 96515:
                    if (lang.equals("c++")) {
                        extension = "cpp";
                        ext_done = true;
                    }
                    break;
                case 97301:
                    if (lang.equals("bat")) {
                        extension = "bat";
                        ext_done = true;
                    }
                    break;
                case 98723:
                    if (lang.equals("cpp")) {
                        extension = "cpp";
                        ext_done = true;
                    }
                    break;
                case 98819:
                    extension = "css";
                    if (lang.equals("css")) ext_done = true;
                    break;
                case 104420:
                    extension = "ini";
                    if (lang.equals("ini")) ext_done = true;
                    break;
                case 110968:
                    extension = "php";
                    if (lang.equals("php")) ext_done = true;
                    break;
                case 114126:
                    extension = "sql";
                    if (lang.equals("sql")) ext_done = true;
                    break;
                case 118807:
                    extension = "xml";
                    if (lang.equals("xml")) ext_done = true;
                    break;
                case 119768:
                    if (lang.equals("yml")) {
                        extension = "yml";
                        ext_done = true;
                    }
                    break;
                case 3016404:
                    if (lang.equals("bash")) {
                        extension = "sh";
                        ext_done = true;
                    }
                    break;
                case 3075967:
                    extension = "dart";
                    if (lang.equals("dart")) ext_done = true;
                    break;
                case 3213227:
                    if (lang.equals("html")) {
                        extension = "html";
                        ext_done = true;
                    }
                    break;
                case 3254818:
                    extension = "java";
                    if (lang.equals("java")) ext_done = true;
                    break;
                case 3271912:
                    extension = "json";
                    if (lang.equals("json")) ext_done = true;
                    break;
                case 3512292:
                    if (lang.equals("rust")) {
                        extension = "rs";
                        ext_done = true;
                    }
                    break;
                case 3565914:
                    extension = "toml";
                    if (lang.equals("toml")) ext_done = true;
                    break;
                case 3701415:
                    if (lang.equals("yaml")) {
                        extension = "yml";
                        ext_done = true;
                    }
                    break;
                case 93509434:
                    if (lang.equals("batch")) {
                        extension = "bat";
                        ext_done = true;
                    }
                    break;
                case 109329021:
                    if (lang.equals("setup")) {
                        extension = "py";
                        ext_done = true;
                    }
                    break;
                case 109403696:
                    if (lang.equals("shell")) {
                        extension = "sh";
                        ext_done = true;
                    }
                    break;
                case 109854227:
                    extension = "swift";
                    if (lang.equals("swift")) ext_done = true;
                    break;
                case 188995949:
                    if (lang.equals("javascript")) ext_done = true;
                    break;
                case 246938863:
                    if (lang.equals("markdown")) {
                        extension = "md";
                        ext_done = true;
                    }
                    break;
            }
            // For example, "Objective-C" becomes "objectivec", while a language with no letters or
            // digits, such as "+++", ends up as "txt". Character.isLetterOrDigit also keeps
            // non-ASCII letters.
            if (!ext_done) {
                // Unknown language: use its letters and digits as the extension.
                String cleaned = language.toLowerCase(Locale.ROOT);
                StringBuilder sb = ReplyFormatter.builderFor(cleaned, "toLowerCase(...)");
                int codeUnit = 0;
                for (int i = cleaned.length(); codeUnit < i; codeUnit++) {
                    char ch = cleaned.charAt(codeUnit);
                    boolean isAlphaNumeric = Character.isLetterOrDigit(ch);
                    if (isAlphaNumeric) {
                        sb.append(ch);
                    }
                }
                extension = sb.toString();
                if (extension.length() == 0) {
                    extension = "txt";
                }
            }
            String path = block.path;
            // A block AiChatClient split out of a bigger one by its file-name lines carries its path as fileName only.
            if (path == null) path = block.fileName;
            // sanitizePath returns null when no usable segment remains, so a path of "../" falls
            // back to "index.html" for html blocks or "code.py" for python ones.
            String fileName = path != null ? sanitizePath(path) : null;
            if (fileName == null) {
                fileName = extension.equals("html") ? "index.html" : "code.".concat(extension);
            }
            // Append _2, _3, ... to the file name until it is unique, ignoring case.
            String name = fileName;
            boolean name_ok = false;
            int seq = 2;
            // Each candidate is built from the unchanged fileName, not the previous candidate, so
            // suffixes run _2, _3 rather than piling up. If "App.js" and "app_2.js" are already
            // taken, a third "APP.js" tries "APP.js" and then "APP_2.js" (both taken ignoring
            // case) and settles on "APP_3.js".
            while (!name_ok) {
                boolean added = false;
                String lower = name.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
                added = existingNames.add(lower);
                if (!added) {
                    // Every candidate is dir plus base, so name holds a slash exactly when
                    // fileName does, and the directory part always comes from fileName.
                    int lastSlash = name.lastIndexOf('/');
                    String dir = lastSlash >= 0 ? fileName.substring(0, fileName.lastIndexOf('/') + 1) : "";
                    Intrinsics.checkNotNullExpressionValue(dir, "substring(...)");
                    String base = fileName.substring(dir.length());
                    Intrinsics.checkNotNullExpressionValue(base, "substring(...)");
                    int dot = base.lastIndexOf('.');
                    // A dot at position 0 is not treated as an extension separator, so ".env"
                    // becomes ".env_2" and "Makefile" becomes "Makefile_2".
                    if (dot > 0) {
                        String prefix = base.substring(0, dot);
                        Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
                        String suffix = base.substring(dot);
                        Intrinsics.checkNotNullExpressionValue(suffix, "substring(...)");
                        StringBuilder nameBuilder = new StringBuilder();
                        nameBuilder.append(dir);
                        nameBuilder.append(prefix);
                        nameBuilder.append("_");
                        nameBuilder.append(seq);
                        nameBuilder.append(suffix);
                        name = nameBuilder.toString();
                    } else {
                        StringBuilder nameBuilder = new StringBuilder();
                        nameBuilder.append(dir);
                        nameBuilder.append(base);
                        nameBuilder.append("_");
                        nameBuilder.append(seq);
                        name = nameBuilder.toString();
                    }
                    seq++;
                } else {
                    // Content is encoded only once a unique name is found, with a newline appended
                    // and UTF-8 encoding.
                    String content = block.content + "\n";
                    Charset charset = kotlin.text.Charsets.UTF_8;
                    byte[] bytes = content.getBytes(charset);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    entries.add(new NamedBytes(name, bytes));
                    name_ok = true;
                }
            }
        }
        return entries;
    }

    // Splits the path on slashes, drops control characters, replaces characters not allowed in
    // file names, removes empty, "." and ".." segments and shortens the joined result.
    public static String sanitizePath(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        // Backslashes become slashes first, so Windows-style paths split on the same separator.
        String normalized = StringsKt.replace(raw, '\\', '/', false);
        char[] chars = new char[]{'/'};
        Iterable segments = StringsKt.split(normalized, chars, false, 0);
        Collection output = new ArrayList(CollectionsKt.collectionSizeOrDefault(segments, 10));
        Iterator segment_itr = segments.iterator();
        // i indexes characters within the current segment and is reset after each one; without the
        // reset, later segments would skip their leading characters.
        int i = 0;
        while (segment_itr.hasNext()) {
            String item = (String) segment_itr.next();
            StringBuilder releaseVersion = new StringBuilder();
            for (int attentionCount = item.length(); i < attentionCount; i++) {
                char ch = item.charAt(i);
                // Keeps characters at code 32 (space) and above, dropping ASCII control
                // characters; DEL and non-ASCII characters stay.
                boolean it = Intrinsics.compare(ch, 32) >= 0;
                if (it) {
                    releaseVersion.append(ch);
                }
            }
            String cleaned = releaseVersion.toString();
            Pattern compile = Pattern.compile("[<>:\"|?*]");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            Intrinsics.checkNotNullParameter(cleaned, "input");
            // Each character from <>:"|?* becomes an underscore, and the segment is then trimmed.
            // For example, "  src\..\My:File.js " ends up as "src/My_File.js".
            String replaceAll = compile.matcher(cleaned).replaceAll("_");
            Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
            String trimmed = StringsKt.trim((CharSequence) replaceAll).toString();
            output.add(trimmed);
            i = 0;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = output.iterator();
        while (true) {
            if (it.hasNext()) {
                Object element = it.next();
                String part = (String) element;
                // Empty, "." and ".." segments are dropped, so the result never names the current
                // or parent directory.
                if (part.length() > 0) {
                    String dot = ".";
                    if (!part.equals(dot)) {
                        String dotDot = "..";
                        if (!part.equals(dotDot)) {
                            arrayList.add(element);
                        }
                    }
                }
            } else {
                ArrayList parts = arrayList;
                if (parts.isEmpty()) {
                    // Returns null for input such as "" or "./..", where nothing survives the
                    // filter.
                    return null;
                }
                // The rejoined path is cut to its first 180 characters, which can cut into a long
                // name's extension.
                return StringsKt.take(String.join("/", parts), 180);
            }
        }
    }

    /**
     * Expects the list from buildZipEntries, whose names are already unique ignoring case;
     * ZipOutputStream rejects duplicate entry names.
     */
    public static void writeZip(OutputStream out, ArrayList entries) throws IOException {
        ZipOutputStream zipOut = new ZipOutputStream(out);
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            NamedBytes nb = (NamedBytes) iterator.next();
            ZipEntry entry = new ZipEntry(nb.name);
            zipOut.putNextEntry(entry);
            zipOut.write(nb.data);
            zipOut.closeEntry();
        }
        // finish writes the zip's closing directory without closing out, so the caller still owns
        // the stream and must close it.
        zipOut.finish();
        zipOut.flush();
    }
}
