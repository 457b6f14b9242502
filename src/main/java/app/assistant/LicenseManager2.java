/*
 * Keeps the app's license state and the chat export, import and media-caching helpers in one
 * static holder. Entitlement lives in the shared SharedPreferences field: redeeming a lifetime
 * code or setting a subscription writes flags under the shared lock, and hasActiveEntitlement
 * reads them back to decide whether the saved backend code is handed out. Lifetime codes are
 * normalized, split into a tag and a Base58 signature, and checked offline with Ed25519 before
 * they are stored. Chat export lays each visible message out as StaticLayouts, feeds them to a
 * PdfTextWriter and writes a PDF that shareChatPdf can hand to the share sheet, while chatsToJson
 * and parseChatsJson round-trip chats through JSON.
 */
package app.assistant;

import android.content.SharedPreferences;
import android.text.StaticLayout;

import java.io.File;
import java.util.List;

import app.chat.Language;
import app.history.HistoryItem;
import app.model.CodeBlock;
import app.text.TextNormalizer;
import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

/**
 * License state (lifetime code and subscription), offline verification of lifetime codes,
 * and chat export/import helpers.
 */
public abstract class LicenseManager2 {

    /**
     * Monitor held around the preference writes for lifetime codes, subscriptions and the pending
     * token, so those edit-and-apply sequences don't interleave; reads elsewhere don't take it.
     */
    public static final Object lock = new Object();
    /**
     * Volatile so a directory assigned on one thread is seen by readers on other threads without
     * locking.
     */
    public static volatile File exportDir;
    public static volatile File tempDir;
    public static volatile File dataDir;

    /**
     * Shared store for the license flags; every method that reads or writes it checks for null and
     * falls back to "not entitled" or a no-op.
     */
    public static SharedPreferences preferences;

    /** Rough pass to flatten markdown so PDF text reads clean (keeps content, drops headings/bold markers). */
    public static String stripMarkdown(String md) {
        String s = md;
        // Multiline mode makes ^ match each line start, so "  ## Title" on any line becomes
        // "Title"; up to three leading spaces and one to six hashes are removed.
        s = s.replaceAll("(?m)^\\s{0,3}#{1,6}\\s*", "");
        // Removes every double-star, double-underscore and backtick anywhere, so the same
        // characters inside code-like prose vanish too; single * and _ are kept.
        s = s.replace("**", "").replace("__", "").replace("`", "");
        return StringsKt.trim((CharSequence) s).toString();
    }

    public static void clearPendingPurchaseToken() {
        // Taken so the removal can't interleave with the other locked preference edits.
        synchronized (lock) {
            SharedPreferences preferences = LicenseManager2.preferences;
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null)
                    editor.remove("pending_play_purchase_token").apply();
            }
        }
    }

    /**
     * Writes the non-hidden messages of a chat to a PDF in the cache's chat_exports folder,
     * deleting exports older than a day. UI labels go through {@link Language#pick}; message
     * and code text is laid out verbatim.
     */
    public static java.io.File exportChatToPdf(android.content.Context context, String chatTitle,
                                               java.util.List<HistoryItem> messages, Language language) {
        try {
            java.io.File saveTo;
            int created = 0;

            java.io.File dir = new java.io.File(context.getCacheDir(), "chat_exports");
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
            // Exports whose last-modified time is over 24 hours old are deleted before the new
            // file is written.
            long DAY_MS = 86_400_000L;
            long cutoff = System.currentTimeMillis() - DAY_MS;
            {
                // listFiles returns null on an I/O error or when the path isn't a directory, so
                // cleanup is skipped then.
                java.io.File[] old = dir.listFiles();
                if (old != null) for (java.io.File f : old) if (f.lastModified() < cutoff) //noinspection ResultOfMethodCallIgnored
                    f.delete();
            }
            String stamp = new java.text.SimpleDateFormat("yyyyMMdd-HHmm", java.util.Locale.US).format(new java.util.Date());
            // Each run of non-letter, non-digit characters becomes one underscore, and underscores
            // at either end are dropped; "My chat!! 2" gives "My_chat_2", and a title of only
            // punctuation gives "" and then "chat".
            String safeTitle = chatTitle.replaceAll("[^\\p{L}\\p{N}]+", "_").replaceAll("_+$|^_+", "");
            if (safeTitle.length() > 30) safeTitle = safeTitle.substring(0, 30);
            if (safeTitle.isEmpty()) safeTitle = "chat";
            // The stamp has minute resolution, so exporting the same title twice in one minute
            // reuses the name and the FileOutputStream replaces the earlier file.
            saveTo = new java.io.File(dir, safeTitle + "-" + stamp + ".pdf");

            android.text.TextPaint titlePaint = new android.text.TextPaint(android.text.TextPaint.ANTI_ALIAS_FLAG);
            titlePaint.setTextSize(20f);
            titlePaint.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
            titlePaint.setColor(0xFF111111);

            android.text.TextPaint metaPaint = new android.text.TextPaint(android.text.TextPaint.ANTI_ALIAS_FLAG);
            metaPaint.setTextSize(10f);
            metaPaint.setColor(0xFF666666);

            android.text.TextPaint bodyPaint = new android.text.TextPaint(android.text.TextPaint.ANTI_ALIAS_FLAG);
            bodyPaint.setTextSize(12f);
            bodyPaint.setColor(0xFF1B1B1B);

            android.text.TextPaint codePaint = new android.text.TextPaint(android.text.TextPaint.ANTI_ALIAS_FLAG);
            codePaint.setTextSize(9.5f);
            codePaint.setTypeface(android.graphics.Typeface.MONOSPACE);
            codePaint.setColor(0xFF202020);

            String timeFmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(new java.util.Date());

            android.graphics.pdf.PdfDocument doc = new android.graphics.pdf.PdfDocument();
            PdfTextWriter w = new PdfTextWriter(doc);
            try {
                // Width 515 is the text column for title, meta, role and body; auto direction lets
                // an Arabic title lay out right to left.
                StaticLayout titleLayout = buildStaticLayout(chatTitle, titlePaint, 515, true);
                w.drawLayout(titleLayout, 40f, null);

                // Counts only non-hidden messages, matching the ones the loop below actually
                // draws.
                for (HistoryItem m : messages) if (!m.hidden) created++;
                String meta = language.pick("Elraro · " + timeFmt + " · " + created + " رسالة",
                        "Elraro · " + timeFmt + " · " + created + " messages");
                w.drawLayout(buildStaticLayout(meta, metaPaint, 515, true), 40f, null);
                // Spacing goes onto the writer's cursor only while its page field is set.
                if (w.page != null) {
                    w.cursorY += 12f;
                }

                for (HistoryItem msg : messages) {
                    if (msg.hidden) continue;
                    String roleText = msg.isUser
                            ? language.pick("أنت", "You")
                            : language.pick("المساعد", "Assistant");
                    android.text.TextPaint rolePaint = new android.text.TextPaint(android.text.TextPaint.ANTI_ALIAS_FLAG);
                    rolePaint.setTextSize(11f);
                    rolePaint.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
                    rolePaint.setColor(msg.isUser ? 0xFF3F51B5 : 0xFF00796B);
                    StaticLayout roleLayout = buildStaticLayout(
                            roleText + " · " + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US)
                                    .format(new java.util.Date(msg.timestamp)),
                            rolePaint, 515, true);
                    w.drawLayout(roleLayout, 40f, null);
                    if (w.page != null) {
                        w.cursorY += 2f;
                    }

                    // Markdown markers are stripped from the body only; code blocks below are
                    // drawn verbatim.
                    String bodyText = stripMarkdown(msg.text);
                    // Blank bodies, such as messages that only carry attachments or code, draw no
                    // body layout.
                    if (!StringsKt.isBlank(bodyText)) {
                        StaticLayout bodyLayout = buildStaticLayout(bodyText, bodyPaint, 515, true);
                        w.drawLayout(bodyLayout, 40f, null);
                    }

                    // Attachments are shown as bracketed tags on one line; the media itself isn't
                    // embedded.
                    java.util.List<String> attachmentTags = new java.util.ArrayList<>(3);
                    if (msg.imagePath != null)
                        attachmentTags.add(language.pick("[صورة]", "[Image]"));
                    if (msg.videoUrl != null)
                        attachmentTags.add(language.pick("[فيديو]", "[Video]"));
                    if (msg.audioUrl != null)
                        attachmentTags.add(language.pick("[موسيقى]", "[Music]"));
                    if (!attachmentTags.isEmpty()) {
                        StaticLayout attachmentLayout = buildStaticLayout(String.join("  ", attachmentTags), metaPaint, 515, true);
                        w.drawLayout(attachmentLayout, 40f, null);
                    }

                    for (CodeBlock cb : (java.util.List<CodeBlock>) msg.code) {
                        if (w.page != null) {
                            w.cursorY += 4f;
                        }
                        // Label prefers the file name, then the block's language, and falls back
                        // to "code" when that is blank.
                        String label = (cb.fileName != null) ? cb.fileName : cb.language;
                        if (StringsKt.isBlank(label)) label = "code";
                        StaticLayout labelLayout = buildStaticLayout(label, metaPaint, 515, false);
                        w.drawLayout(labelLayout, 40f, null);

                        // Tabs become four spaces before layout; the text is cut to 60,000
                        // characters to bound the layout work for one block.
                        String body = cb.content.replace("\t", "    ");
                        if (body.length() > 60_000) body = body.substring(0, 60_000);
                        // Code is forced left to right, 12 narrower than body text and drawn 6
                        // further right, with a light grey background passed to drawLayout.
                        StaticLayout codeLayout = buildStaticLayout(body, codePaint, 503, false);
                        w.drawLayout(codeLayout, 46f, 0xFFF1F3F4);
                    }

                    if (w.page != null) {
                        w.cursorY += 14f;
                    }
                }
                // Closes the last open page before the document is written; without it that page's
                // content wouldn't be in the output.
                w.finishPage();

                try (java.io.FileOutputStream fos = new java.io.FileOutputStream(saveTo)) {
                    doc.writeTo(fos);
                }
            } finally {
                // Closing in finally releases the document even when writing the file fails.
                doc.close();
            }
            return saveTo;
        } catch (java.io.IOException e) {
            // The IOException escapes unchecked; the throw keyword only satisfies the compiler,
            // since sneakyThrow itself throws.
            throw sneakyThrow(e);
        }
    }

    /**
     * Maps a MIME type to a file extension for cached media; unknown image types fall back to
     * "jpg" and anything else, including an empty type, to "mp3".
     */
    public static String extensionForMimeType(String mimeType) {
        return switch (mimeType) {
            case "image/jpeg" -> "jpg";
            case "image/png" -> "png";
            case "image/webp" -> "webp";
            case "audio/mpeg", "audio/mp3" -> "mp3";
            case "audio/mp4", "audio/x-m4a", "audio/m4a" -> "m4a";
            case "audio/aac" -> "aac";
            case "audio/wav", "audio/wave", "audio/x-wav" -> "wav";
            case "audio/ogg" -> "ogg";
            case "audio/flac" -> "flac";
            default -> mimeType.startsWith("image/") ? "jpg" : "mp3";
        };
    }

    /**
     * Returns the stored code only while an entitlement is active; no entitlement, no preferences
     * or a blank value all give an empty string.
     */
    public static String getSavedBackendCode() {
        if (!hasActiveEntitlement())
            return "";
        SharedPreferences preferences = LicenseManager2.preferences;
        if (preferences == null)
            return "";
        String s = preferences.getString("saved_backend_code", "");
        if (s == null || StringsKt.isBlank(s))
            return "";
        return s;
    }

    /**
     * When the paywall flag is off the fixed "FREE_MODE" marker is returned instead of any stored
     * code.
     */
    public static String getActiveBackendCode() {
        boolean paywallEnabled = (Boolean) RemoteConfigInit.paymentEnabledState.getValue();
        if (!paywallEnabled)
            return "FREE_MODE";
        return getSavedBackendCode();
    }

    /**
     * Verifies an Ed25519 lifetime code offline. Returns true if valid (and grants it).
     *
     * Format: ZEV-<8-char Base32 tag>-<Base58 Ed25519 signature>. The signature is checked
     * against the embedded public key.
     */
    public static boolean redeemLifetimeCode(String code) {
        boolean valid;
        String raw = normalizeCode(code);
        Triple parsed = parseLifetimeCode(normalizeCode(raw));
        if (parsed == null)
            valid = false;
        else
            valid = verifySignature((String) parsed.getSecond(), (byte[]) parsed.getThird());
        if (!valid)
            return false;
        synchronized (lock) {
            SharedPreferences preferences = LicenseManager2.preferences;
            // A valid code still returns false when there is no preference store to save it in.
            if (preferences == null)
                return false;
            // The normalized code is saved as the backend code, which getSavedBackendCode returns
            // once the lifetime flag makes the entitlement active.
            preferences.edit().putBoolean("lifetime", true).putString("saved_backend_code", raw).apply();
        }
        CreditsStore.resetCredits();
        return true;
    }

    /**
     * Copies a picked content URI into the cache's video_refs folder when its type and size fit,
     * returning the copy or null on any mismatch or error.
     */
    public static java.io.File cacheVideoFile(android.content.Context context, android.net.Uri uri,
                                              String expectedMimePrefix, long maxBytes, String outputPrefix) {
        try {
            android.content.ContentResolver resolver = context.getContentResolver();
            String mime = resolver.getType(uri);
            if (mime == null)
                mime = "";
            // A missing MIME type passes; a known one must start with the expected prefix, so
            // "image/png" fails for prefix "video/".
            if (mime.length() > 0 && mime.indexOf(expectedMimePrefix) != 0)
                return null;

            // Stays -1 when the provider reports no size, which passes the check below, so the
            // copy loop enforces the limit too.
            long length = -1;
            try (android.database.Cursor c = resolver.query(uri, null, null, null, null)) {
                if (c != null) {
                    int sizeIdx = c.getColumnIndex(android.provider.OpenableColumns.SIZE);
                    if (c.moveToFirst() && sizeIdx >= 0 && !c.isNull(sizeIdx))
                        length = c.getLong(sizeIdx);
                }
            }
            if (length > maxBytes)
                return null;

            java.io.File outDir = new java.io.File(context.getCacheDir(), "video_refs");
            //noinspection ResultOfMethodCallIgnored
            outDir.mkdirs();
            // The millisecond timestamp in the name keeps successive copies with the same prefix
            // apart.
            java.io.File out = new java.io.File(outDir, outputPrefix + "_" + System.currentTimeMillis() + "."
                    + extensionForMimeType(mime));

            java.io.InputStream source = resolver.openInputStream(uri);
            if (source == null)
                return null;
            long copied = 0;
            try (java.io.InputStream input = source;
                 java.io.FileOutputStream output = new java.io.FileOutputStream(out)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = input.read(buffer)) >= 0) {
                    // The count grows before the write, so the chunk that would pass maxBytes is
                    // never written; with maxBytes 100,000 and 64 KiB reads, the second read
                    // brings the count to 131,072 and the loop stops.
                    copied += read;
                    if (copied > maxBytes)
                        break;
                    output.write(buffer, 0, read);
                }
            }
            // Both an empty source and an over-limit source delete the partial file and report
            // null.
            if (copied <= 0 || copied > maxBytes) {
                //noinspection ResultOfMethodCallIgnored
                out.delete();
                return null;
            }
            return out;
        } catch (Exception ignored) {
            return null;
        }
    }

    /** True when the paywall is off, or a lifetime code or an unexpired subscription is stored. */
    public static boolean hasActiveEntitlement() {
        boolean paywallEnabled = (Boolean) RemoteConfigInit.paymentEnabledState.getValue();
        if (!paywallEnabled)
            return true;
        SharedPreferences preferences = LicenseManager2.preferences;
        if (preferences != null && preferences.getBoolean("lifetime", false))
            return true;
        // Re-reads the same shared preference store for the subscription flags.
        SharedPreferences subPrefs = LicenseManager2.preferences;
        if (subPrefs == null || !subPrefs.getBoolean("sub_active", false))
            return false;
        long expiry = subPrefs.getLong("sub_expiry", 0);
        // An expiry of 0 counts as no expiry; otherwise the subscription holds only until that
        // time in milliseconds.
        return expiry == 0 || expiry > System.currentTimeMillis();
    }

    /**
     * Builds a StaticLayout of the full text at the given width; auto direction takes direction
     * from the first strong character and falls back to left to right, else it is forced left to
     * right.
     */
    public static android.text.StaticLayout buildStaticLayout(String text, android.text.TextPaint paint,
                                                              int width, boolean autoDirection) {
        return android.text.StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(android.text.Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(autoDirection ? android.text.TextDirectionHeuristics.FIRSTSTRONG_LTR
                        : android.text.TextDirectionHeuristics.LTR)
                .setLineSpacing(2f, 1f)
                .setIncludePad(false)
                .build();
    }

    /**
     * Serializes each chat item with its code blocks; optional fields are left out when null, and
     * the hidden and pending flags aren't written.
     */
    public static org.json.JSONArray chatsToJson(java.util.List<HistoryItem> chats) throws org.json.JSONException {
        org.json.JSONArray json = new org.json.JSONArray();
        for (HistoryItem item : chats) {
            org.json.JSONArray code = new org.json.JSONArray();
            for (CodeBlock block : (java.util.List<CodeBlock>) item.code) {
                org.json.JSONObject codeItem = new org.json.JSONObject()
                        .put("language", block.language)
                        .put("content", block.content)
                        .put("isEdit", block.isEdit);
                if (block.fileName != null)
                    codeItem.put("fileName", block.fileName);
                if (block.filePath != null)
                    codeItem.put("sourceUri", block.filePath);
                code.put(codeItem);
            }
            org.json.JSONObject chatItem = new org.json.JSONObject()
                    .put("id", item.id)
                    .put("text", item.text)
                    .put("isUser", item.isUser)
                    .put("timestamp", item.timestamp)
                    .put("code", code);
            if (item.imagePath != null)
                chatItem.put("imagePath", item.imagePath);
            if (item.videoUrl != null)
                chatItem.put("videoUrl", item.videoUrl);
            if (item.audioUrl != null)
                chatItem.put("audioUrl", item.audioUrl);
            if (item.richText != null)
                chatItem.put("richText", item.richText);
            json.put(chatItem);
        }
        return json;
    }

    /** Maps a file's extension to its MIME type. */
    public static String getMimeType(java.io.File f) {
        // Text after the last dot, lower-cased, so "Song.MP3" gives "audio/mpeg" and a name with
        // no dot gives "application/octet-stream".
        String ext = StringsKt.substringAfterLast(f.getName(), '.', "")
                .toLowerCase(java.util.Locale.ROOT);
        return switch (ext) {
            case "jpg", "jpeg" -> "image/jpeg";
            case "png" -> "image/png";
            case "webp" -> "image/webp";
            case "mp3" -> "audio/mpeg";
            case "wav" -> "audio/wav";
            case "m4a" -> "audio/mp4";
            case "aac" -> "audio/aac";
            case "ogg" -> "audio/ogg";
            case "flac" -> "audio/flac";
            default -> "application/octet-stream";
        };
    }

    /** Ed25519 public key (hex) used to verify lifetime codes offline. */
    private static final String PUBLIC_KEY_HEX = "cf88f09fe0029ca13a04b863b134980383903342292b4f00868a34cd6ece8aeb";

    /** Strips whitespace and upper-cases the first two parts of a three-part dash-separated code. */
    public static String normalizeCode(String raw) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            // Whitespace anywhere is removed, including inside the code.
            if (!CharsKt.isWhitespace(c)) sb.append(c);
        }
        String s = sb.toString();
        List<String> parts = (List<String>) StringsKt.split(s, new String[]{"-"}, false, 0);
        // Anything not exactly three dash-separated parts is returned without upper-casing, and
        // parseLifetimeCode then rejects it.
        if (parts.size() != 3) return s;
        // The signature part keeps its case because Base58 is case-sensitive; " zev-abcd2345-Xy "
        // becomes "ZEV-ABCD2345-Xy".
        return parts.get(0).toUpperCase(java.util.Locale.ROOT) + "-"
                + parts.get(1).toUpperCase(java.util.Locale.ROOT) + "-" + parts.get(2);
    }

    /** Parses {@code ZEV-<tag>-<sig>}; returns parsed fields or null on structural failure. */
    private static Triple parseLifetimeCode(String code) {
        // Length is capped at 160 before splitting, which bounds the Base58 work below.
        if (code.length() == 0 || code.length() > 160) return null;
        // A limit of 0 means no limit, so an extra dash gives more than three parts and fails the
        // check.
        List<String> parts = (List<String>) StringsKt.split(code, new String[]{"-"}, false, 0);
        if (parts.size() != 3 || !parts.get(0).equals("ZEV")) return null;
        String tag = parts.get(1);
        if (tag.length() != 8 || !allBase32(tag)) return null;
        byte[] sig = base58Decode(parts.get(2));
        // Ed25519 signatures are 64 bytes; any other decoded length is rejected before
        // verification.
        if (sig == null || sig.length != 64) return null;
        // Triple of the full code, the tag and the signature bytes; the caller reads the tag and
        // signature.
        return new Triple(code, tag, sig);
    }

    /** Ed25519 verification of {@code message} with the embedded public key. */
    private static boolean verifySignature(String message, byte[] signature) {
        try {
            byte[] pub = hexToBytes(PUBLIC_KEY_HEX);
            // Ed25519 public keys are 32 bytes, so the hex must decode to exactly that.
            if (pub == null || pub.length != 32) return false;
            net.i2p.crypto.eddsa.spec.EdDSAParameterSpec spec =
                    net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable.getByName("Ed25519");
            net.i2p.crypto.eddsa.EdDSAPublicKey publicKey = new net.i2p.crypto.eddsa.EdDSAPublicKey(
                    new net.i2p.crypto.eddsa.spec.EdDSAPublicKeySpec(pub, spec));
            java.security.Signature sig =
                    new net.i2p.crypto.eddsa.EdDSAEngine(java.security.MessageDigest.getInstance(spec.getHashAlgorithm()));
            sig.initVerify(publicKey);
            sig.update(message.getBytes(kotlin.text.Charsets.UTF_8));
            return sig.verify(signature);
        } catch (Exception e) {
            return false;
        }
    }

    private static final String BASE32_LINE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private static boolean allBase32(String s) {
        for (int i = 0; i < s.length(); i++) {
            // Case-sensitive match against the upper-case alphabet, which is why normalizeCode
            // upper-cases the tag first.
            if (!StringsKt.contains(BASE32_LINE, s.charAt(i), false)) return false;
        }
        return true;
    }

    private static byte[] hexToBytes(String hex) {
        // Odd-length input can't form whole bytes and gives null, as does any non-hex digit.
        if (hex.length() % 2 != 0) return null;
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) return null;
            // High nibble shifted left four and ORed with the low one; "0aF3" gives 0x0A and then
            // 0xF3.
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /** Replaces punctuation (including Arabic marks and guillemets) with spaces, collapses whitespace and trims. */
    public static String normalizeText(String text) {
        // The two TextNormalizer steps run first; the regex then replaces ASCII punctuation plus
        // the listed extra marks.
        String s = TextNormalizer.clean(TextNormalizer.normalize(text));
        s = s.replaceAll("[\\p{Punct}\\u060C\\u061F\\u061B\u00ab\u00bb\"]", " ");
        s = s.replaceAll("\\s+", " ");
        return StringsKt.trim((CharSequence) s).toString();
    }

    /** Parses the JSON written by {@link #chatsToJson}; returns an empty list when the text isn't a JSON array. */
    public static java.util.List<HistoryItem> parseChatsJson(String jsonStore) throws org.json.JSONException {
        org.json.JSONArray array;
        try {
            array = new org.json.JSONArray(jsonStore);
        } catch (org.json.JSONException ignored) {
            // Text that isn't a JSON array imports as an empty list rather than failing.
            return (java.util.List) CollectionsKt.emptyList();
        }
        java.util.List<HistoryItem> out = new java.util.ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            org.json.JSONObject item = array.optJSONObject(i);
            // Non-object entries are skipped, and so are such entries in the code arrays.
            if (item == null) continue;
            org.json.JSONArray code = item.optJSONArray("code");
            if (code == null) code = new org.json.JSONArray();
            java.util.List<CodeBlock> blocks = new java.util.ArrayList<>(code.length());
            for (int c = 0; c < code.length(); c++) {
                org.json.JSONObject codeItem = code.optJSONObject(c);
                if (codeItem == null) continue;
                blocks.add(new CodeBlock(
                        codeItem.optString("language"),
                        codeItem.optString("content"),
                        codeItem.optBoolean("isEdit", false),
                        codeItem.has("fileName") && !codeItem.isNull("fileName") ? codeItem.getString("fileName") : null,
                        codeItem.has("sourceUri") && !codeItem.isNull("sourceUri") ? codeItem.getString("sourceUri") : null));
            }
            out.add(new HistoryItem(
                    item.optLong("id", i + 1L),
                    item.optString("text"),
                    item.optBoolean("isUser", false),
                    item.optLong("timestamp", System.currentTimeMillis()),
                    blocks,
                    item.has("imagePath") && !item.isNull("imagePath") ? item.getString("imagePath") : null,
                    item.has("videoUrl") && !item.isNull("videoUrl") ? item.getString("videoUrl") : null,
                    item.has("audioUrl") && !item.isNull("audioUrl") ? item.getString("audioUrl") : null,
                    item.has("richText") && !item.isNull("richText") ? item.getString("richText") : null,
                    false)); // pending; hidden keeps its default
        }
        return out;
    }

    /**
     * Minimal base58 decoder (handles leading zero bytes). The signed payload is a 64-byte
     * Ed25519 signature.
     */
    private static byte[] base58Decode(String s) {
        // An empty string yields null, which parseLifetimeCode treats as a structural failure.
        if (s.isEmpty()) return null;
        final String ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        byte[] input = new byte[s.length()];
        for (int i = 0; i < s.length(); i++) {
            int idx = StringsKt.indexOf(ALPHABET, s.charAt(i), 0, false);
            if (idx < 0) return null;
            input[i] = (byte) idx;
        }
        // count leading zeros
        int zeros = 0;
        while (zeros < input.length && input[zeros] == 0) zeros++;
        byte[] decoded = new byte[input.length];
        int j = decoded.length;
        int start = zeros;
        // repeatedly divide the base-58 number by 256, filling the output from the end with the remainders
        while (start < input.length) {
            j--;
            int remainder = 0;
            for (int k = start; k < input.length; k++) {
                int value = remainder * 58 + (input[k] & 0xFF);
                input[k] = (byte) (value / 256);
                remainder = value % 256;
            }
            decoded[j] = (byte) remainder;
            // Once the leading digit reaches zero it is skipped in later passes, and the loop ends
            // when no digits remain.
            if (input[start] == 0) start++;
        }
        while (j < decoded.length && decoded[j] == 0) j++;
        // Stepping back by the zero count prepends that many zero bytes from the zero-filled
        // buffer; "1" alone decodes to one zero byte.
        return ArraysKt.copyOfRange(decoded, j - zeros, decoded.length);
    }

    /** Stores the subscription flag and expiry; activating requires a positive expiry. */
    public static void setSubscription2(long expiryMillis, boolean active) {
        // An active subscription with no positive expiry is refused, because hasActiveEntitlement
        // treats a stored 0 as never expiring.
        if (active && expiryMillis <= 0) {
            android.util.Log.w("LicenseManager", "setSubscription(active=true) ignored: expiryMillis must be > 0");
            return;
        }
        synchronized (lock) {
            SharedPreferences preferences = LicenseManager2.preferences;
            if (preferences != null)
                preferences.edit()
                        .putBoolean("sub_active", active)
                        .putLong("sub_expiry", active ? expiryMillis : 0)
                        .apply();
        }
        // Credits are reset after any stored change, matching redeemLifetimeCode.
        CreditsStore.resetCredits();
    }

    /** Shares the generated PDF through the system share sheet. */
    public static void shareChatPdf(android.content.Context context, java.io.File pdf, Language language) {
        // The authority is the package name plus ".fileprovider"; FileProvider throws if no
        // provider with that authority covers the file's folder.
        android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(
                context, context.getPackageName() + ".fileprovider", pdf);
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        // Setting ClipData as well as EXTRA_STREAM lets the read grant reach the app chosen from
        // the chooser.
        intent.setClipData(android.content.ClipData.newRawUri(pdf.getName(), uri));
        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        android.content.Intent chooser = android.content.Intent.createChooser(
                intent,
                language.pick("تصدير المحادثة PDF", "Export chat as PDF"));
        // NEW_TASK allows starting the chooser from a non-Activity context.
        chooser.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(chooser);
    }

    /**
     * Writes the bytes to dir/name, replacing any existing file, and returns a file-scheme Uri
     * rather than a content Uri.
     */
    public static android.net.Uri saveBytesAsUri(java.io.File dir, String name, byte[] bytes)
            throws java.io.IOException {
        if (!dir.exists() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + dir);
        java.io.File target = new java.io.File(dir, name);
        FilesKt.writeBytes(target, bytes);
        return android.net.Uri.fromFile(target);
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates
        // unchanged while callers infer T as an unchecked type.
        throw (T) thrown;
    }
}
