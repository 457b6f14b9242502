package app.contacts;

import kotlin.Lazy;

import kotlin.LazyKt;




import android.app.Application;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.chat.Language;
import app.assistant.MapperLambda;
import app.assistant4.LaunchApp;
import app.assistant4.Failure;
import app.assistant4.Success;
import app.assistant4.LaunchResult;

import app.text.TextNormalizer;



import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import collections.CollectionSizes;
import text.search.StringUtils;
import text.search.StringChecks;
import collections.AppAliasIndex;
import collections.ListUtils;
import core.AppEntry;
import text.search.PatternMatcher;
import app.util.AppUtils;
import collections.EmptyResults;
import collections.ByteArrayUtils;
import app.MessageFormatter;
import arabic.ArabicText;
import lists.SingletonLists;
import reply.ReplyFormatter;
import format.MessageBuilder;




/**
 * Every member is static, so the class is used without an instance and its two volatile fields act
 * as process-wide state.
 */
public abstract class AppLauncher {

    // Spoken Arabic app names and the English names they stand for
    public static final Object appAliasIndex = AppAliasIndex.fromPairs(new AppEntry[]{
            new AppEntry("واتساب",        "whatsapp"),
            new AppEntry("واتس اب",       "whatsapp"),
            new AppEntry("يوتيوب",        "youtube"),
            new AppEntry("كروم",          "chrome"),
            new AppEntry("جوجل كروم",     "chrome"),
            new AppEntry("كاميرا",        "camera"),
            new AppEntry("خرائط",         "maps"),
            new AppEntry("خرائط جوجل",    "maps"),
            new AppEntry("صور",           "photos"),
            new AppEntry("معرض",          "gallery"),
            new AppEntry("حاسبة",         "calculator"),
            new AppEntry("ساعة",          "clock"),
            new AppEntry("تقويم",         "calendar"),
            new AppEntry("جيميل",         "gmail"),
            new AppEntry("بريد",          "mail"),
            new AppEntry("تيليجرام",      "telegram"),
            new AppEntry("تلجرام",        "telegram"),
            new AppEntry("انستقرام",      "instagram"),
            new AppEntry("انستجرام",      "instagram"),
            new AppEntry("فيسبوك",        "facebook"),
            new AppEntry("ماسنجر",        "messenger"),
            new AppEntry("سناب شات",      "snapchat"),
            new AppEntry("سناب",          "snapchat"),
            new AppEntry("تويتر",         "twitter"),
            new AppEntry("تيك توك",       "tiktok"),
            new AppEntry("نتفليكس",       "netflix"),
            new AppEntry("سبوتيفاي",      "spotify"),
            new AppEntry("هاتف",          "phone"),
            new AppEntry("جهات الاتصال",  "contacts"),
            new AppEntry("رسائل",         "messages"),
            new AppEntry("ملفات",         "files"),
            new AppEntry("ملاحظات",       "notes"),
            new AppEntry("بلاي ستور",     "play store"),
            new AppEntry("متجر بلاي",     "play store"),
            new AppEntry("زوم",           "zoom"),
            new AppEntry("جراديومتر",     "gradiometer"),
            new AppEntry("جراديوميتر",    "gradiometer"),
            new AppEntry("جرادي ميتر",    "gradiometer"),
            new AppEntry("مقياس التدرج",  "gradiometer"),
            new AppEntry("لينكدان",       "linkedin"),
            new AppEntry("لينكد ان",      "linkedin"),
            new AppEntry("ديسكورد",       "discord"),
            new AppEntry("ريديت",         "reddit"),
            new AppEntry("بنترست",        "pinterest"),
            new AppEntry("تويتش",         "twitch"),
            new AppEntry("سكايب",         "skype"),
            new AppEntry("فايبر",         "viber"),
            new AppEntry("سيجنال",        "signal"),
            new AppEntry("ثريدز",         "threads"),
            new AppEntry("كابكات",        "capcut"),
            new AppEntry("كانفا",         "canva"),
            new AppEntry("نوشن",          "notion"),
            new AppEntry("سلاك",          "slack"),
            new AppEntry("زووم",          "zoom"),
            new AppEntry("تيمز",          "teams"),
            new AppEntry("وورد",          "word"),
            new AppEntry("اكسل",          "excel"),
            new AppEntry("بوربوينت",      "powerpoint"),
            new AppEntry("فوتوشوب",       "photoshop"),
            new AppEntry("لايت روم",      "lightroom"),
            new AppEntry("درايف",         "drive"),
            new AppEntry("جوجل درايف",    "drive"),
            new AppEntry("ميت",           "meet"),
            new AppEntry("جوجل ميت",      "meet"),
            new AppEntry("جوجل",          "google"),
            new AppEntry("مترجم",         "translate"),
            new AppEntry("ترجمه جوجل",    "translate"),
            new AppEntry("يوتيوب ميوزك",  "youtube music"),
            new AppEntry("ساوند كلاود",   "soundcloud"),
            new AppEntry("انغامي",        "anghami"),
            new AppEntry("شات جي بي تي",  "chatgpt"),
            new AppEntry("تشات جي بي تي", "chatgpt"),
            new AppEntry("جيميني",        "gemini"),
            new AppEntry("كلود",          "claude"),
            new AppEntry("اوبر",          "uber"),
            new AppEntry("كريم",          "careem"),
            new AppEntry("امازون",        "amazon"),
            new AppEntry("نون",           "noon"),
            new AppEntry("علي اكسبرس",   "aliexpress"),
            new AppEntry("شي ان",         "shein"),
            new AppEntry("تيمو",          "temu"),
            new AppEntry("باي بال",       "paypal"),
            new AppEntry("ابشر",          "absher"),
            new AppEntry("توكلنا",        "tawakkalna"),
            new AppEntry("صحتي",          "sehhaty"),
            // Commonly used alternative names
            new AppEntry("مسنجر",         "messenger"),
            new AppEntry("واتساب بزنس",   "whatsapp business"),
            new AppEntry("منبه",          "clock"),
            new AppEntry("المنبه",        "clock"),
            new AppEntry("مدير الملفات",  "files"),
            new AppEntry("المتجر",        "play store")
    });

    /**
     * The choice launchApp offered when several apps tied (the LabeledValue options), kept until the
     * user answers; and the app last opened for a spoken name (its package).
     */
    public static volatile PendingChoice pendingChoice;
    /**
     * Both fields are replaced with a new object on each write, never changed in place, so
     * volatile is enough for another thread to see the latest value.
     */
    public static volatile PendingChoice lastLaunch;

    // Alias lookup, built on first use.
    public static final Lazy aliasLookup = LazyKt.lazy(AppLauncher::aliasLookupMap);

    /**
     * Launches an app by name by querying the package manager directly.
     * A choice the user saved earlier for the same spoken name wins.
     */
    public static LaunchResult launchApp(Context context, LaunchApp laApp, Language lang) {
        // All apps that have a launcher entry point on this device
        ArrayList<ResolveInfo> allApps = queryLaunchableApps(context);

        // Normalise the spoken name once for both paths
        String normalised  = ArabicText.cleanArabicText(laApp.appName);
        // Normalising here gives the same key for spelling variants, so a saved choice is found
        // whichever variant the user said.
        normalised  = ArabicText.normalizeArabicChars(normalised);
        // Dropping the leading Arabic article makes "الواتساب" and "واتساب" share one preferences
        // key and one value for lastLaunch and pendingChoice.
        String spoken      = StringUtils.removePrefix(normalised, "ال");

        // ── Check saved user preferences first ────────────────────────────────
        ResolveInfo saved = findSavedChoice(context, spoken, allApps);

        // A saved choice skips fuzzy matching and the tie question entirely, even if other
        // installed apps would match better.
        if (saved != null) {
            return launchResolvedApp(context, saved, spoken, laApp.appName, lang);
        }

        // ── Fuzzy search by app label and common packages ─────────────────────
        List matches = findMatchingApps(context, laApp.appName, allApps);

        // findMatchingApps gets the raw laApp.appName and does its own normalisation, without
        // cleanArabicText. An empty list means no tier and no phonetic match succeeded.
        if (matches.isEmpty()) {
            String arabicText = MessageFormatter.concat(
                    "لم أجد تطبيقا\u064b باسم ", laApp.appName, ".");
            String fallbackText = ReplyFormatter.localized(
                    "I couldn't find an app called ", laApp.appName, ".", lang, arabicText);
            return new Failure(fallbackText);
        }

        // Multiple matches -> remember the options and ask user which one
        if (matches.size() > 1) {
            // Labels are loaded through the package manager so the options show the names the user
            // sees in the launcher.
            PackageManager pmLabel = context.getPackageManager();

            // At most three tied apps are offered. For example, five apps whose labels all contain
            // the spoken word give three options, in package-manager order.
            List top = ListUtils.take(3, matches);

            ArrayList<LabeledValue> options = new ArrayList<>(CollectionSizes.sizeOrDefault(top, 10));
            for (ResolveInfo c : (List<ResolveInfo>) top) {
                // Each option keeps both package and activity name, so an answer can reopen the
                // exact component that was offered.
                options.add(new LabeledValue(
                        c.loadLabel(pmLabel).toString(),
                        c.activityInfo.packageName,
                        c.activityInfo.name
                ));
            }

            // Overwrites any earlier unanswered choice. The timestamp lets whoever reads it judge
            // how old the question is.
            pendingChoice =
                    new PendingChoice(
                            spoken,
                            laApp.appName,
                            options,
                            System.currentTimeMillis()
                    );

            // Option labels are joined with the separator for the current language, for example "A
            // or B or C".
            String names = ListUtils.joinToString(options, lang.pick(" أم ", " or "), null, null, new MapperLambda(28), 30);
            String response = ReplyFormatter.localized(
                    "Do you mean ", names, "? Say the name, or \"first\" or \"second\".", lang,
                    MessageFormatter.concat("هل تقصد ", names, "؟ قل الاسم أو «الأول» أو «الثاني».")
            );

            // A question is also returned as Success, although no app is started on this path.
            return new Success(response);
        }

        // Single clear match
        return launchResolvedApp(context, (ResolveInfo) matches.get(0), spoken, laApp.appName, lang);
    }

    /**
     * Starts one resolved activity and reports it. It returns Success whenever starting does not
     * throw, and it is shared by the saved-choice path and the single-match path.
     */
    public static Success launchResolvedApp(Context context,
                                            ResolveInfo resolvedApp,
                                            String spokenCleaned,
                                            String displayName,
                                            Language lang) {
        ActivityInfo ai = resolvedApp.activityInfo;

        // The explicit component opens exactly this activity, even when its package has other
        // entry points.
        Intent launchIntent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(ai.packageName, ai.name));

        AppUtils.startActivityInNewTask(context, launchIntent);
        // Set only after the start call returns, so a throwing start leaves the previous
        // lastLaunch in place. Only the package is kept, not the activity.
        lastLaunch = new PendingChoice(spokenCleaned, displayName, ai.packageName, System.currentTimeMillis());

        // The label is read again for the reply, so the confirmation names the app as the launcher
        // shows it.
        String label = resolvedApp.loadLabel(context.getPackageManager()).toString();
        String confirmationText = ReplyFormatter.localized(
                "Opening ", label, ".", lang,
                MessageFormatter.concat("فتحت ", label, ".")
        );
        return new Success(confirmationText);
    }

    /**
     * Lists every activity that handles MAIN with the LAUNCHER category, keeping the package
     * manager's order.
     */
    public static ArrayList<ResolveInfo> queryLaunchableApps(Context context) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> allApps = context.getPackageManager().queryIntentActivities(mainIntent, 0);

        // Keep only the first ResolveInfo per package.
        HashSet<String> seenPackages = new HashSet<>();
        ArrayList<ResolveInfo> distinctApps = new ArrayList<>();
        for (ResolveInfo info : allApps) {
            // HashSet.add returns false for a package already seen, so a package's later launcher
            // activities are dropped. A saved "package/activity" that names such a later activity
            // therefore never matches in findSavedChoice.
            if (seenPackages.add(info.activityInfo.packageName)) {
                distinctApps.add(info);
            }
        }
        // The de-duplicated list is handed to both findSavedChoice and findMatchingApps, so both
        // see the same apps in the same order.
        return distinctApps;
    }

    /**
     * Opens a chosen app, with a hint of what content the user wanted
     * (passed along as a best-effort search/open hint —
     * whether the target app honours it depends on that app's own intent API).
     *
     * Errs on the side of opening the app — if the targeted intent doesn't
     * resolve, we still open the app's own launch screen rather than
     * doing nothing.
     */
    public static LaunchResult searchInApp(Application context, String appName, String query,
                                           Language lang) {

        PackageManager pm = context.getPackageManager();

        ArrayList<ResolveInfo> allApps = queryLaunchableApps(context);

        // Same normalisation as in launchApp, so choices saved through either path use the same
        // preferences key.
        String normalised = ArabicText.cleanArabicText(appName);
        normalised = ArabicText.normalizeArabicChars(normalised);
        normalised       = StringUtils.removePrefix(normalised, "ال");

        // ── Check saved user preferences first ────────────────────────────────
        ResolveInfo top = findSavedChoice(context, normalised, allApps);

        // Unlike launchApp, ties are not put to the user: the first fuzzy match is used directly.
        if (top == null) {
            // Fall back to fuzzy match list
            List matches =
                    findMatchingApps(context, appName, allApps);

            // firstOrNull gives null for an empty list, which leads to the Failure below.
            top = (ResolveInfo) ListUtils.firstOrNull(matches);

            if (top == null) {
                String fallbackText = ReplyFormatter.localized(
                        "I couldn't find an app called ", appName, ".", lang,
                        MessageFormatter.concat("لم أجد تطبيقا\u064b باسم ", appName, ".")
                );
                return new Failure(fallbackText);
            }
        }

        ActivityInfo ai = top.activityInfo;

        final String appLabel =
                top.loadLabel(pm).toString();

        String pkg = ai.packageName;

        // Recorded before either intent is started, so it is set even if the search or the plain
        // launch later fails.
        lastLaunch = new PendingChoice(normalised, appName, pkg, System.currentTimeMillis());

        // Try to open with a search query hint. The standard search intent
        // is only handled by some apps; check it resolves before relying on it.
        Intent searchIntent =
                new Intent(Intent.ACTION_SEARCH)
                        .setPackage(ai.packageName)
                        .putExtra(SearchManager.QUERY, query)
                        .putExtra("query", query);

        // The search intent names only the package, not a component. resolveActivity returns null
        // when no activity in that package handles ACTION_SEARCH, and this check avoids an
        // ActivityNotFoundException.
        if (searchIntent.resolveActivity(pm) != null) {
            // The system picks the package's search-handling activity, which may not be the
            // launcher activity in ai.
            AppUtils.startActivityInNewTask(context, searchIntent);

            String resultText = lang.pick(
                    MessageBuilder.concat("فتحت ", appLabel, " وأبحث فيه عن ", query, "."),
                    MessageBuilder.concat("Opening ", appLabel, " and searching for ", query, ".")
            );
            return new Success(resultText);
        }

        // Fallback: just open the app itself, without a query hint — still better
        // than opening nothing at all.
        Intent openIntent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(ai.packageName, ai.name));

        // Opens the same launcher component as launchResolvedApp, and the reply tells the user to
        // run the search inside the app.
        AppUtils.startActivityInNewTask(context, openIntent);

        String resultText = lang.pick(
                MessageBuilder.concat("فتحت ", appLabel, "، لكنه لا يدعم البحث المباشر من هنا. ابحث عن «", query, "» داخله."),
                MessageBuilder.concat("Opened ", appLabel, ", but it can't be searched from here. Search for \"", query, "\" inside it.")
        );
        return new Success(resultText);
    }

    /**
     * Scores each app against up to four spoken forms. An exact label match scores 4, a label
     * prefix 3, and a label containing the form 2. Score 1 is given when the package contains a
     * form of three or more characters with spaces removed, or when the form contains a label of
     * three or more characters. Only apps on the top score are kept. Example: the form "telegram"
     * against package "org.telegram.messenger" scores 1 when the label does not match. Phonetic
     * matching runs only when no app scores above zero.
     */
    public static List findMatchingApps(Context context, String spokenName,
                                        ArrayList<ResolveInfo> apps) {
        PackageManager pm = context.getPackageManager();

        String spokenCleaned =
                ArabicText.normalizeArabicChars(spokenName);

        spokenCleaned =
                StringUtils.trim(spokenCleaned)
                        .toString();

        // spokenCleaned keeps the article and spoken drops it, so a label written either way can
        // still match exactly.
        String spoken =
                StringUtils.removePrefix(spokenCleaned, "ال");

        // Collect the spoken forms and their alias targets
        Object[] aliasCandidates = new String[4];
        aliasCandidates[0] = spokenCleaned;
        aliasCandidates[1] = spoken;
        // aliasLookup holds the alias targets, so a spoken Arabic name also tries its English
        // name. For example, "يوتيوب" adds "youtube".
        aliasCandidates[2] = ((Map) aliasLookup.getValue()).get(spokenCleaned);
        aliasCandidates[3] = ((Map) aliasLookup.getValue()).get(spoken);
        // Forms with no alias are dropped here, so only real strings go on to scoring.
        ArrayList aliases = ByteArrayUtils.filterNotNull(aliasCandidates);

        // Drop too-short entries and deduplicate
        ArrayList<String> longEnough = new ArrayList<>();
        for (Object alias : aliases) {
            // Shorter forms would appear inside almost any label. For example, a name that was
            // only the article becomes "" once it is stripped, and it is removed here.
            if (((String) alias).length() >= 2) {
                longEnough.add((String) alias);
            }
        }
        // distinct removes the repeat when the name had no article and both forms are equal.
        List candidates = ListUtils.distinct(longEnough);

        ArrayList<ResolveInfo> bestMatches = new ArrayList<>();
        // Starting at 0 means an app that scores 0 on every form never enters bestMatches.
        int bestOverall = 0;

        for (ResolveInfo app : apps) {
            String label =
                    app.loadLabel(pm).toString();

            String labelCleaned =
                    ArabicText.normalizeArabicChars(label);

            String labelNoArticle =
                    StringUtils.removePrefix(labelCleaned, "ال");

            String pkgLower =
                    app.activityInfo.packageName.toLowerCase(Locale.ROOT);

            int bestScore = 0;

            for (String candidate : (List<String>) candidates) {
                int score = 0;

                if (labelCleaned.equals(candidate) || labelNoArticle.equals(candidate))
                    score = 4;  // exact
                else if (StringChecks.startsWith(labelCleaned, candidate, false) || StringChecks.startsWith(labelNoArticle, candidate, false))
                    score = 3;  // label starts with candidate
                else if (StringUtils.contains(labelCleaned, candidate, false))
                    score = 2;  // label contains candidate
                else if ((candidate.length() >= 3 && StringUtils.contains(pkgLower, StringChecks.replace(candidate, " ", "", false), false))
                        || (labelCleaned.length() >= 3 && StringUtils.contains(candidate, labelCleaned, false)))
                    score = 1;  // package or reverse contains

                // An app's score is its best over all forms, so the alias and the raw name cannot
                // add up.
                if (score > bestScore) bestScore = score;
            }

            // Keep only the apps with the highest score seen so far
            if (bestScore > bestOverall) {
                // A higher tier throws away every earlier app. For example, A scoring 2 and then B
                // scoring 3 leaves only [B].
                bestMatches.clear();
                bestMatches.add(app);
                bestOverall = bestScore;
            } else if (bestScore == bestOverall && bestScore > 0) {
                // Equal top scores accumulate in the package manager's order, and this order
                // decides which app comes first.
                bestMatches.add(app);
            }
        }

        // Ties at tier 2 or above go back whole, so launchApp can ask the user. A tier-1 result
        // keeps only the first app, because the weak evidence does not justify a question.
        if (!bestMatches.isEmpty()) {
            // Exact, prefix and contains hits are all returned; weaker hits only the first one
            if (bestOverall >= 2)
                return bestMatches;

            return ListUtils.take(1, bestMatches);
        }

        // Phonetic (sound-alike) match on app labels
        List digraphRules = PhoneticUtils.digraphRules;

        // The phonetic pass rebuilds the trimmed, article-free form from the raw name. Alias
        // targets are not used here.
        String spokenText = StringUtils.trim(ArabicText.normalizeArabicChars(spokenName))
                .toString();

        String spokenPhonetic =
                StringUtils.removePrefix(spokenText, "ال");

        String spokenKey =
                PhoneticUtils.phoneticKey(spokenPhonetic);

        ResolveInfo phoneticApp;

        // Very short input gives unreliable sound matches, so the pass runs only if the key has
        // three or more characters or the text has four or more.
        if (spokenKey.length() >= 3 || spokenPhonetic.length() >= 4) {
            double phoneticBest = 0;
            phoneticApp = null;

            for (ResolveInfo app : apps) {
                String label =
                        app.loadLabel(pm).toString();

                String labelCleaned =
                        StringUtils.trim(ArabicText.normalizeArabicChars(label)).toString();

                String labelNoArticle =
                        StringUtils.removePrefix(labelCleaned, "ال");

                // Labels under two characters after dropping the article are skipped, as in the
                // alias filter.
                if (labelNoArticle.length() < 2) continue;

                String labelKey =
                        PhoneticUtils.phoneticKey(labelNoArticle);

                double sim = 0;

                // Two measures are used: key against key, and raw text against raw text. Each
                // needs both sides to be long enough, and the larger result wins.
                if (spokenKey.length() >= 3 && labelKey.length() >= 3)
                    sim = Math.max(
                            sim,
                            PhoneticUtils.similarity(spokenKey, labelKey)
                    );

                if (spokenPhonetic.length() >= 4 && labelNoArticle.length() >= 4)
                    sim = Math.max(
                            sim,
                            PhoneticUtils.similarity(spokenPhonetic, labelNoArticle)
                    );

                // The comparison is strict, so on equal similarity the earliest app in the list is
                // kept.
                if (sim > phoneticBest) {
                    phoneticBest = sim;
                    phoneticApp = app;
                }
            }

            // An app similar at 0.74 or more is accepted.
            double phoneticThreshold = 0.74;

            // The negated form also rejects a NaN similarity, because any comparison with NaN is
            // false.
            if (!(phoneticBest >= phoneticThreshold)) {
                phoneticApp = null;
            }
        } else {
            phoneticApp = null;
        }

        if (phoneticApp != null) {
            // The phonetic path never returns ties, at most one app.
            return SingletonLists.of(phoneticApp);
        }

        // Nothing matched well enough
        return EmptyResults.empty;
    }

    /**
     * Returns the app whose "package/activity" string was saved under the spoken key. It returns
     * null when nothing is saved, or when the saved component is not in apps, for example after an
     * uninstall.
     */
    public static ResolveInfo findSavedChoice(Context context, String spoken,
                                              ArrayList<ResolveInfo> apps) {
        // The application context is used so every caller reads the same private preferences file,
        // whatever Context it passed in.
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("app_choices", Context.MODE_PRIVATE);
        String savedPkg = prefs.getString(spoken, null);

        if (savedPkg == null) {
            return null;
        }

        // Saved value is "package/activity"
        for (ResolveInfo app : apps) {
            ActivityInfo ai = app.activityInfo;
            // The comparison is exact and case-sensitive, so a saved activity name must match
            // exactly.
            if ((ai.packageName + "/" + ai.name).equals(savedPkg)) {
                return app;
            }
        }
        return null;
    }

    /**
     * The alias table keyed by the matching form of each spoken name (letter variants folded), the
     * form findMatchingApps looks names up in. No body in the tree (the B copy's lookup does the same).
     */
    private static Map aliasLookupMap() {
        // LinkedHashMap keeps the alias index's iteration order. When two spoken names normalise
        // to the same key, the later target overwrites the earlier one.
        Map map = new java.util.LinkedHashMap();
        for (Map.Entry entry : (java.util.Set<Map.Entry>) ((Map) appAliasIndex).entrySet()) {
            // Only keys are normalised, and the English target values stay as written in the
            // table.
            map.put(TextNormalizer.normalize((String) entry.getKey()), entry.getValue());
        }
        return map;
    }

    // Arabic intent phrases
    public static final PatternMatcher arabicIntentPattern = new PatternMatcher(
            "^(?:لا\\s+)?(?:انا\\s+)?(?:قصدي|اقصد|قصدت)\\s+" +
                    "(?:تطبيق\\s+)?(.+)$"
    );

    // English intent phrases
    public static final PatternMatcher englishIntentPattern = new PatternMatcher(
            "^(?:no[, ]+)?(?:i meant|i mean)\\s+(?:the\\s+)?(.+)$"
    );

}
