/*
 * Keeps memory entries as ChatSession records in an in-memory list and mirrors them as one JSON
 * array under "entries" in the "assistant_memory" preferences. The constructor loads that array
 * once. addOrUpdate and recordFile add or refresh general and PROJECT entries, trim the list to
 * its caps and write it back through persist. The public mutators and readers lock on lock.
 * trimEntries, replaceEntry, nextFreeId and persist take no lock themselves and are called from
 * inside those locked blocks. The readers return freshly filtered, sorted lists, so callers can
 * iterate them without holding the lock.
 */
package app.assistant;

import android.content.Context;
import android.content.SharedPreferences;

import app.chat.Language;
import app.memory.ChatSession;
import app.memory.EntryType;
import app.text.TextNormalizer;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.ListUtils;
import app.util.ByteArrayUtils;
import text.search.PatternMatcher;
import app.MessageFormatter;
import text.search.StringChecks;
import text.search.StringUtils;

/**
 * Stores small long-lived memories and project/file entries in app-private preferences.
 */
public final class MemoryStore {
    /**
     * Cap on non-PROJECT entries. trimEntries removes the surplus from the front of the
     * ItemComparator(7) ordering.
     */
    private static final int MAX_GENERAL = 100;
    /**
     * Cap on PROJECT entries. trimEntries removes the surplus from the front of the
     * ItemComparator(6) ordering.
     */
    private static final int MAX_PROJECTS = 10;
    /**
     * Length cap on stored content, applied after whitespace is collapsed and trimmed. recordFile
     * caps file names separately at 120.
     */
    private static final int MAX_CONTENT_LENGTH = 200;

    /**
     * Collapses any run of whitespace to one space before text is stored or compared.
     */
    public static final PatternMatcher whitespaceRegex = new PatternMatcher("\\s+");
    /**
     * Matches runs of characters that are neither letters nor digits in any script.
     */
    public static final PatternMatcher nonWordRegex = new PatternMatcher("[^\\p{L}\\p{N}]+");
    public static final Set<String> stopWords = ByteArrayUtils.toSet(new String[]{
            "\u0627\u0646\u064a", "\u0627\u0646\u0646\u064a", "\u0627\u0646\u0627", "\u0627\u0646", "\u0645\u0627", "\u0639\u0646", "\u0641\u064a", "\u0645\u0646", "\u0647\u0630\u0627", "\u0647\u0630\u0647", "\u0630\u0644\u0643", "\u0643\u0644", "\u0634\u064a\u0621", "\u0634\u064a", "\u0644\u064a", "\u0639\u0646\u064a", "\u0639\u0646\u0643",
            "the", "that", "my", "about", "me", "and", "is", "am", "are", "to", "of", "it"});

    public final SharedPreferences prefs;
    /**
     * Guards entries and every persist that follows a change, so list edits and the written JSON
     * stay in step.
     */
    public final Object lock = new Object();
    /**
     * Holds general and PROJECT entries together in insertion order. replaceEntry keeps an updated
     * entry at its old position.
     */
    public final ArrayList<ChatSession> entries;

    public MemoryStore(Context context) {
        // The application context ties the preferences to the app rather than to the caller's
        // lifetime.
        Context application = context.getApplicationContext();
        SharedPreferences prefs2 = application.getSharedPreferences("assistant_memory", 0);
        this.prefs = prefs2;
        this.entries = new ArrayList<>();
        JSONArray json;
        try {
            String stored = prefs2.getString("entries", null);
            // A missing key parses as an empty array, so a first run starts with no entries.
            json = new JSONArray(stored == null ? "[]" : stored);
        } catch (JSONException e2) {
            // Malformed stored JSON leaves the list empty, and the next persist overwrites the
            // stored text.
            return;
        }
        int count = json.length();
        for (int i = 0; i < count; i++) {
            JSONObject obj = json.optJSONObject(i);
            if (obj != null) {
                EntryType valueOf;
                try {
                    String optString = obj.optString("type");
                    // A missing type gives "", and that or any unknown name makes valueOf throw,
                    // so the record is skipped.
                    valueOf = EntryType.valueOf(optString);
                } catch (IllegalArgumentException e) {
                    continue;
                }
                String text = obj.optString("content");
                // Empty content drops a general record, but PROJECT records are kept because
                // recordFile may store an empty summary.
                if (text.length() != 0 || valueOf == EntryType.PROJECT) {
                    HashMap metadata = new HashMap();
                    JSONObject metaJson = obj.optJSONObject("metadata");
                    if (metaJson != null) {
                        Iterator<String> keys = metaJson.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // optString turns non-string JSON values into their string form, so
                            // metadata always holds Strings.
                            String value = metaJson.optString(key);
                            metadata.put(key, value);
                        }
                    }
                    // Missing numeric fields read as 0 through optLong.
                    entries.add(new ChatSession(obj.optLong("id"), valueOf, text, obj.optLong("createdAt"), obj.optLong("lastUsedAt"), metadata));
                }
            }
        }
    }

    /**
     * Returns null for PROJECT type or text that is empty after cleanup. A given key first finds
     * the entry tagged with that key. Otherwise an entry with the same normalized text is
     * refreshed instead of duplicated.
     */
    public final ChatSession addOrUpdate(String value, EntryType type, String key) {
        synchronized (lock) {
            if (type == EntryType.PROJECT) {
                return null;
            }
            String normalized = StringUtils.trim(StringUtils.take(MAX_CONTENT_LENGTH, StringUtils.trim(whitespaceRegex.replace(value, " ")).toString())).toString();
            if (normalized.length() == 0) {
                return null;
            }
            long now = System.currentTimeMillis();
            // This comparison key is used both for the keyed entry and for the duplicate scan
            // below.
            String exactKey = TextNormalizer.normalize(normalized);
            if (key != null) {
                Iterator<ChatSession> it = entries.iterator();
                ChatSession kv = null;
                while (it.hasNext()) {
                    ChatSession next = it.next();
                    // Objects.equals also covers entries with no "key" in metadata.
                    if (Objects.equals(next.metadata.get("key"), key)) {
                        kv = next;
                        break;
                    }
                }
                if (kv != null) {
                    // If the text is unchanged, only lastUsedAt is refreshed.
                    if (TextNormalizer.normalize(kv.content).equals(exactKey)) {
                        return touchEntry(kv, now, null);
                    }
                    // If the text changed, the old keyed entry is dropped. The new text is then
                    // deduplicated or inserted, and persist or touchEntry saves the removal.
                    entries.remove(kv);
                }
            }
            Iterator<ChatSession> it2 = entries.iterator();
            ChatSession duplicate = null;
            while (it2.hasNext()) {
                ChatSession entry = it2.next();
                // PROJECT entries are skipped here, so a memory equal to a project summary is
                // still added. A match found here keeps its own metadata, and the key is not
                // attached to it.
                if (entry.type != EntryType.PROJECT && TextNormalizer.normalize(entry.content).equals(exactKey)) {
                    duplicate = entry;
                    break;
                }
            }
            if (duplicate != null) {
                return touchEntry(duplicate, now, null);
            }
            // The id is derived from the current time and bumped past any clash. Key-tagged
            // entries carry the key as their only metadata.
            ChatSession entry2 = new ChatSession(nextFreeId(now), type, normalized, now, now, key == null ? MapsKt.emptyMap() : MapsKt.mapOf(new Pair("key", key)));
            entries.add(entry2);
            trimEntries();
            persist();
            return entry2;
        }
    }

    /**
     * Matches an existing PROJECT entry by fileUri when uri is given, else by fileName ignoring
     * case. It updates that entry or creates a new one, and returns null when the cleaned name is
     * empty.
     */
    public final ChatSession recordFile(String name, String uri, String summary) {
        synchronized (lock) {
            String safeName = StringUtils.take(120, StringUtils.trim(whitespaceRegex.replace(name, " ")).toString());
            if (safeName.length() == 0) {
                return null;
            }
            String content = StringUtils.take(MAX_CONTENT_LENGTH, StringUtils.trim(whitespaceRegex.replace(summary, " ")).toString());
            long now = System.currentTimeMillis();
            Iterator<ChatSession> it = entries.iterator();
            ChatSession project = null;
            while (it.hasNext()) {
                ChatSession entry = it.next();
                // With a uri, an entry whose name matches but whose uri differs is not matched, so
                // a new project entry is created.
                if (entry.type == EntryType.PROJECT && (uri != null ? Objects.equals(entry.metadata.get("fileUri"), uri) : StringsKt.equals((String) entry.metadata.get("fileName"), safeName, true))) {
                    project = entry;
                    break;
                }
            }
            if (project != null) {
                // The metadata is copied so the previous ChatSession's map is left as it was.
                Map metadata = MapsKt.toMutableMap(project.metadata);
                metadata.put("fileName", safeName);
                if (uri != null) {
                    metadata.put("fileUri", uri);
                }
                // An empty summary keeps the earlier content. createdAt is preserved and
                // lastUsedAt becomes now.
                ChatSession updated = project.copy(project.id, project.type, content.length() > 0 ? content : project.content, project.createdAt, now, metadata);
                replaceEntry(updated);
                persist();
                return updated;
            }
            LinkedHashMap metadata2 = new LinkedHashMap(MapsKt.mapCapacity(2));
            // firstOpened is stored as a decimal string because persist casts every metadata value
            // to String.
            MapsKt.putAll(metadata2, new Pair[]{new Pair("fileName", safeName), new Pair("firstOpened", String.valueOf(now))});
            if (uri != null) {
                metadata2.put("fileUri", uri);
            }
            ChatSession entry2 = new ChatSession(nextFreeId(now), EntryType.PROJECT, content, now, now, metadata2);
            entries.add(entry2);
            trimEntries();
            persist();
            return entry2;
        }
    }

    public final List<ChatSession> getGeneralEntries() {
        List sorted;
        synchronized (lock) {
            ArrayList filtered = new ArrayList();
            for (Object element : entries) {
                if (((ChatSession) element).type != EntryType.PROJECT) {
                    filtered.add(element);
                }
            }
            // The list is built and sorted under the lock, and callers get it without further
            // locking.
            sorted = ListUtils.sortedWith(filtered, new ItemComparator(4));
        }
        return sorted;
    }

    public final List<ChatSession> getProjectEntries() {
        List sorted;
        synchronized (lock) {
            ArrayList filtered = new ArrayList();
            for (Object element : entries) {
                if (((ChatSession) element).type == EntryType.PROJECT) {
                    filtered.add(element);
                }
            }
            sorted = ListUtils.sortedWith(filtered, new ItemComparator(5));
        }
        return sorted;
    }

    /**
     * Starts at nowId and increments on every clash, rescanning from the start each time. Example:
     * ids 1000 and 1001 with nowId 1000 give 1000, then 1001, then 1002 as the result.
     */
    public final long nextFreeId(long nowId) {
        long id = nowId;
        while (true) {
            ArrayList arrayList = entries;
            // An empty list returns nowId at once. Otherwise the scan below runs.
            if (arrayList == null || (true ^ arrayList.isEmpty())) {
                Iterator it = arrayList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (((ChatSession) next).id == id) {
                            id++;
                            // The break restarts the whole scan, because an entry earlier in the
                            // list may already hold the new id.
                            break;
                        }
                    } else {
                        // Reached only after a full pass finds no entry with this id.
                        return id;
                    }
                }
            } else {
                return nowId;
            }
        }
    }

    /**
     * Trims projects first, then general entries, removing each surplus from the front of its
     * comparator's order. Example: 12 projects remove the first 2 in ItemComparator(6) order. It
     * does not persist, so callers save afterwards.
     */
    public final void trimEntries() {
        ArrayList<ChatSession> all = entries;
        List projectEntries = new ArrayList();
        for (Object element : all) {
            if (((ChatSession) element).type == EntryType.PROJECT) {
                projectEntries.add(element);
            }
        }
        int projects = projectEntries.size();
        if (projects > MAX_PROJECTS) {
            List ordered = ListUtils.sortedWith(projectEntries, new ItemComparator(6));
            for (Object obj : CollectionsKt.take(ordered, projectEntries.size() - MAX_PROJECTS)) {
                all.remove((ChatSession) obj);
            }
        }
        // Project removals leave general entries untouched, so the general count is taken from the
        // updated list.
        ArrayList<ChatSession> current = entries;
        List generalEntries = new ArrayList();
        for (Object element : current) {
            if (((ChatSession) element).type != EntryType.PROJECT) {
                generalEntries.add(element);
            }
        }
        int general = generalEntries.size();
        if (general > MAX_GENERAL) {
            List ordered2 = ListUtils.sortedWith(generalEntries, new ItemComparator(7));
            for (Object obj2 : CollectionsKt.take(ordered2, generalEntries.size() - MAX_GENERAL)) {
                current.remove((ChatSession) obj2);
            }
        }
    }

    /**
     * Finds the position with a linear scan, removes it, and persists only when an entry was
     * found. Otherwise it returns null.
     */
    public final ChatSession removeById(long id) {
        synchronized (lock) {
            int index = -1;
            Iterator<ChatSession> it = entries.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // The reset is needed because index was advanced for every element, and
                    // without it a miss would leave size - 1.
                    index = -1;
                    break;
                }
                // The increment comes before the match test, so a hit at the first element gives
                // index 0.
                index++;
                if (it.next().id == id) {
                    break;
                }
            }
            if (index < 0) {
                return null;
            }
            ChatSession removed = entries.remove(index);
            persist();
            return removed;
        }
    }

    /**
     * Swaps in updated at the position of the entry with the same id, and does nothing when none
     * matches. It does not persist.
     */
    public final void replaceEntry(ChatSession updated) {
        ArrayList<ChatSession> arrayList = entries;
        int index = -1;
        Iterator<ChatSession> it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            index++;
            if (it.next().id == updated.id) {
                break;
            }
        }
        if (index >= 0) {
            arrayList.set(index, updated);
        }
    }

    /**
     * Rewrites the whole list each time. apply() updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    public final void persist() {
        try {
            JSONArray json = new JSONArray();
            for (ChatSession entry : entries) {
                JSONObject metadata = new JSONObject();
                Iterator it = entry.metadata.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry item = (Map.Entry) it.next();
                    // Each metadata value must be a String, since the cast here would otherwise
                    // throw and be rethrown below.
                    metadata.put((String) item.getKey(), (String) item.getValue());
                }
                json.put(new JSONObject().put("id", entry.id).put("type", entry.type.name()).put("content", entry.content).put("createdAt", entry.createdAt).put("lastUsedAt", entry.lastUsedAt).put("metadata", metadata));
            }
            this.prefs.edit().putString("entries", json.toString()).apply();
        } catch (Throwable th) {
            // JSON and cast failures surface unchecked to the caller while it still holds the
            // lock.
            throw sneakyThrow(th);
        }
    }

    /**
     * Replaces the entry with a copy whose lastUsedAt is now and whose content changes only when
     * content is non-null, then persists.
     */
    public final ChatSession touchEntry(ChatSession entry, long now, String content) {
        ChatSession updated = entry.copy(entry.id, entry.type, content == null ? entry.content : content, entry.createdAt, now, entry.metadata);
        replaceEntry(updated);
        persist();
        return updated;
    }

    /**
     * General entries return their content. Projects return a localized label with the file name,
     * falling back to content, plus the summary when it adds something. Example: fileName
     * "plan.txt" and content "budget notes" give "Working file: plan.txt — budget notes" with the
     * English label.
     */
    public static final String describe(ChatSession entry, Language language) {
        if (entry.type != EntryType.PROJECT) {
            return entry.content;
        }
        String str = (String) entry.metadata.get("fileName");
        if (str == null) {
            str = entry.content;
        }
        String base = language.pick("\u0645\u0644\u0641 \u0639\u0645\u0644: ", "Working file: ").concat(str);
        if (entry.content.length() > 0) {
            // When the content is the same as the shown name, the suffix is omitted to avoid
            // repeating it.
            if (!entry.content.equals(str)) {
                base = MessageFormatter.concat(base, " \u2014 ", entry.content);
            }
        }
        return base;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so thrown propagates unchanged. The RuntimeException
        // return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
