/*
 * Resolves a spoken app name to an installed launcher activity, starts it, and returns a localized
 * reply for the user's language. Both launchFromSpeech and openAppWithSearch first load the
 * launcher apps and normalize the spoken name. They then look for a choice saved in
 * SharedPreferences and, only when none exists, score app labels with findMatchingApps. That
 * method falls back to similarity scoring when no label matches directly. Each launch is stored in
 * CharUtils.lastLaunch and each ambiguous request in CharUtils.pendingLaunch, both with a
 * timestamp.
 */
package app.launch;

import app.bridge.ConfigSupplier;
import app.bridge.SwitchMapper;

import app.capture.ActionResult;
import app.capture.Failure;
import app.capture.LaunchApp;
import app.capture.Success;

import app.chat.handler.Language;

import arabic.ArabicNormalizer;

import lists.ListFactory;

import state.CharUtils;

import strings.MessageBuilder;

import support.ErrorCode;

import text.ComposeNodeUtils;

import L6.l_2;
import L6.s_2;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.text.Regex;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class AppLauncher {
    // Arabic spoken app names mapped to their English names
    public static final Object aliasMap = d5.y_2.G(new Pair[]{
            new Pair("واتساب", "whatsapp"), new Pair("واتس اب", "whatsapp"), new Pair("يوتيوب", "youtube"), new Pair("كروم", "chrome"), new Pair("جوجل كروم", "chrome"), new Pair("كاميرا", "camera"), new Pair("خرائط", "maps"), new Pair("خرائط جوجل", "maps"), new Pair("صور", "photos"), new Pair("معرض", "gallery"), new Pair("حاسبة", "calculator"), new Pair("ساعة", "clock"), new Pair("تقويم", "calendar"), new Pair("جيميل", "gmail"), new Pair("بريد", "mail"), new Pair("تيليجرام", "telegram"), new Pair("تلجرام", "telegram"), new Pair("انستقرام", "instagram"), new Pair("انستجرام", "instagram"), new Pair("فيسبوك", "facebook"), new Pair("ماسنجر", "messenger"), new Pair("سناب شات", "snapchat"), new Pair("سناب", "snapchat"), new Pair("تويتر", "twitter"), new Pair("تيك توك", "tiktok"), new Pair("نتفليكس", "netflix"), new Pair("سبوتيفاي", "spotify"), new Pair("هاتف", "phone"), new Pair("جهات الاتصال", "contacts"), new Pair("رسائل", "messages"), new Pair("ملفات", "files"), new Pair("ملاحظات", "notes"), new Pair("بلاي ستور", "play store"), new Pair("متجر بلاي", "play store"), new Pair("زوم", "zoom"),
        new Pair("جراديومتر", "gradiometer"), new Pair("جراديوميتر", "gradiometer"), new Pair("جرادي ميتر", "gradiometer"), new Pair("مقياس التدرج", "gradiometer"), new Pair("لينكدان", "linkedin"), new Pair("لينكد ان", "linkedin"), new Pair("ديسكورد", "discord"), new Pair("ريديت", "reddit"), new Pair("بنترست", "pinterest"), new Pair("تويتش", "twitch"), new Pair("سكايب", "skype"), new Pair("فايبر", "viber"), new Pair("سيجنال", "signal"), new Pair("ثريدز", "threads"),
        new Pair("كابكات", "capcut"), new Pair("كانفا", "canva"), new Pair("نوشن", "notion"), new Pair("سلاك", "slack"), new Pair("زووم", "zoom"), new Pair("تيمز", "teams"), new Pair("وورد", "word"), new Pair("اكسل", "excel"), new Pair("بوربوينت", "powerpoint"), new Pair("فوتوشوب", "photoshop"), new Pair("لايت روم", "lightroom"),
        new Pair("درايف", "drive"), new Pair("جوجل درايف", "drive"), new Pair("ميت", "meet"), new Pair("جوجل ميت", "meet"), new Pair("جوجل", "google"), new Pair("مترجم", "translate"), new Pair("ترجمه جوجل", "translate"), new Pair("يوتيوب ميوزك", "youtube music"),
        new Pair("ساوند كلاود", "soundcloud"), new Pair("انغامي", "anghami"), new Pair("شات جي بي تي", "chatgpt"), new Pair("تشات جي بي تي", "chatgpt"), new Pair("جيميني", "gemini"), new Pair("كلود", "claude"), new Pair("اوبر", "uber"), new Pair("كريم", "careem"), new Pair("امازون", "amazon"), new Pair("نون", "noon"),
        new Pair("علي اكسبرس", "aliexpress"), new Pair("شي ان", "shein"), new Pair("تيمو", "temu"), new Pair("باي بال", "paypal"), new Pair("ابشر", "absher"), new Pair("توكلنا", "tawakkalna"), new Pair("صحتي", "sehhaty"), new Pair("مسنجر", "messenger"), new Pair("واتساب بزنس", "whatsapp business"), new Pair("منبه", "clock"), new Pair("المنبه", "clock"), new Pair("مدير الملفات", "files"), new Pair("المتجر", "play store")});
    /**
     * Read through getValue() in findMatchingApps as a Map keyed by a normalized spoken name, so
     * it is built on first use rather than at class load.
     */
    public static final Lazy aliasLookup = ErrorCode.lazy(new ConfigSupplier(5));
    public static final Regex arabicCorrectionPattern = new Regex("^(?:لا\\s+)?(?:انا\\s+)?(?:قصدي|اقصد|قصدت)\\s+(?:تطبيق\\s+)?(.+)$");
    /**
     * Example: "no, i meant the camera" matches with group 1 = "camera"; the literals are
     * lowercase and no case-insensitive option is set.
     */
    public static final Regex englishCorrectionPattern = new Regex("^(?:no[, ]+)?(?:i meant|i mean)\\s+(?:the\\s+)?(.+)$");

    /**
     * A saved choice for the normalized key wins over fresh matching; otherwise zero matches gives
     * a Failure, one match launches it, and several matches produce a question instead of a
     * launch.
     */
    public static ActionResult launchFromSpeech(Context context, LaunchApp launchApp, Language language) {
        r5.j_2.e("context", context);
        r5.j_2.e("lang", language);
        ArrayList launcherApps = getLauncherApps(context);
        String str = launchApp.appName;
        r5.j_2.e("spoken", str);
        // This normalized form is the key for both the saved-choice lookup and the records written
        // here, while findMatchingApps receives the raw spoken name and normalizes it itself.
        String normalize = l_2.I0(ArabicNormalizer.normalize(ArabicNormalizer.stripDiacritics(str)), "ال");
        ResolveInfo resolveInfo = findSavedChoice(context, normalize, launcherApps);
        if (resolveInfo != null) {
            return launchApp(context, resolveInfo, normalize, launchApp.appName, language);
        }
        List findMatchingApps = findMatchingApps(context, launchApp.appName, launcherApps);
        if (findMatchingApps.isEmpty()) {
            return new Failure(ComposeNodeUtils.localize("I couldn't find an app called ", launchApp.appName, ".", (Language) language, ComposeNodeUtils.arabicText("لم أجد تطبيقاً باسم ", launchApp.appName, ".")));
        }
        // The list is known to be non-empty here, so a size of at most one means exactly one
        // match.
        if (findMatchingApps.size() <= 1) {
            return launchApp(context, (ResolveInfo) findMatchingApps.get(0), normalize, launchApp.appName, language);
        }
        // Several matches: remember up to three candidates and ask the user to choose
        PackageManager packageManager = context.getPackageManager();
        Iterable take = d5.n_2.L0(3, (Iterable) findMatchingApps);
        ArrayList arrayList = new ArrayList(d5.o_2.b0(take, 10));
        Iterator it = take.iterator();
        while (it.hasNext()) {
            ResolveInfo resolveInfo2 = (ResolveInfo) it.next();
            // Each candidate keeps its label plus package and activity name, which is enough to
            // rebuild an explicit component later without the ResolveInfo.
            arrayList.add(new AppCandidate(resolveInfo2.loadLabel(packageManager).toString(), resolveInfo2.activityInfo.packageName, resolveInfo2.activityInfo.name));
        }
        String str2 = launchApp.appName;
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the normalized key, the raw spoken name, the candidates and the current time, so
        // the pending question can be tied back to the original request.
        CharUtils.pendingLaunch = new LaunchRecord(normalize, str2, arrayList, currentTimeMillis);
        // The separator follows the reply language; SwitchMapper(5) supplies how each candidate is
        // rendered in the joined text.
        String joinToString = d5.n_2.u0(arrayList, language.pick(" أم ", " or "), null, null, new SwitchMapper(5), 30);
        return new Success(ComposeNodeUtils.localize("Do you mean ", joinToString, "? Say the name, or \"first\" or \"second\".", (Language) language, ComposeNodeUtils.arabicText("هل تقصد ", joinToString, "؟ قل الاسم أو «الأول» أو «الثاني».")));
    }

    /**
     * Starts the activity with an explicit component built from the ResolveInfo, records the
     * launch with the caller's key and spoken name, then replies with the app's label. Here str is
     * the normalized key and str2 the spoken name.
     */
    public static Success launchApp(Context context, ResolveInfo resolveInfo, String str, String str2, Language language) {
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        intents.IntentUtils.startActivity(context, new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER").setComponent(new ComponentName(activityInfo.packageName, activityInfo.name)));
        String str3 = activityInfo.packageName;
        r5.j_2.d("packageName", str3);
        long currentTimeMillis = System.currentTimeMillis();
        // Written after the start call, so the record reflects the most recent launch attempt made
        // through this method.
        CharUtils.lastLaunch = new LaunchRecord(str, str2, str3, currentTimeMillis);
        String label = resolveInfo.loadLabel(context.getPackageManager()).toString();
        return new Success(ComposeNodeUtils.localize("Opening ", label, ".", language, ComposeNodeUtils.arabicText("فتحت ", label, ".")));
    }

    // One launcher activity per package
    public static ArrayList getLauncherApps(Context context) {
        // Flags 0 is used for the query, and the result is iterated in the order the
        // PackageManager returns it.
        Iterable queryIntentActivities = context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER"), 0);
        r5.j_2.d("queryIntentActivities(...)", queryIntentActivities);
        ArrayList arrayList = new ArrayList();
        HashSet hashSet = new HashSet();
        Iterator it = queryIntentActivities.iterator();
        while (it.hasNext()) {
            ResolveInfo resolveInfo = (ResolveInfo) it.next();
            // HashSet.add returns false for a package it has already seen, so the first activity
            // per package in query order is the one kept.
            if (hashSet.add(resolveInfo.activityInfo.packageName)) {
                arrayList.add(resolveInfo);
            }
        }
        return arrayList;
    }

    /**
     * Unlike launchFromSpeech, multiple matches never lead to a question: a single ResolveInfo is
     * taken from the matches through d5.n_2.q0, and a null result means nothing matched.
     */
    public static ActionResult openAppWithSearch(Application application, String str, String str2, Language language) {
        r5.j_2.e("appName", str);
        r5.j_2.e("query", str2);
        r5.j_2.e("lang", language);
        PackageManager packageManager = application.getPackageManager();
        ArrayList launcherApps = getLauncherApps(application);
        String normalize = l_2.I0(ArabicNormalizer.normalize(ArabicNormalizer.stripDiacritics(str)), "ال");
        ResolveInfo resolveInfo = findSavedChoice(application, normalize, launcherApps);
        if (resolveInfo == null) {
            ResolveInfo resolveInfo2 = (ResolveInfo) d5.n_2.q0(findMatchingApps(application, str, launcherApps));
            if (resolveInfo2 == null) {
                return new Failure(ComposeNodeUtils.localize("I couldn't find an app called ", str, ".", (Language) language, ComposeNodeUtils.arabicText("لم أجد تطبيقاً باسم ", str, ".")));
            }
            resolveInfo = resolveInfo2;
        }
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        String obj = resolveInfo.loadLabel(packageManager).toString();
        String str3 = activityInfo.packageName;
        r5.j_2.d("packageName", str3);
        long currentTimeMillis = System.currentTimeMillis();
        // The launch is recorded before either intent is started, and it stores the same package
        // whichever of the two branches runs.
        CharUtils.lastLaunch = new LaunchRecord(normalize, str, str3, currentTimeMillis);
        Intent intentPutExtra = new Intent("android.intent.action.SEARCH").setPackage(activityInfo.packageName).putExtra("query", str2);
        intentPutExtra.putExtra("query", str2);
        r5.j_2.d("putExtra(...)", intentPutExtra);
        // The SEARCH intent is limited to the chosen package, so it is started only if that
        // package resolves it; otherwise the plain launcher activity is opened and the reply tells
        // the user to search inside the app.
        if (intentPutExtra.resolveActivity(packageManager) != null) {
            intents.IntentUtils.startActivity(application, intentPutExtra);
            return new Success(language.pick(MessageBuilder.concat("فتحت ", obj, " وأبحث فيه عن ", str2, "."), MessageBuilder.concat("Opening ", obj, " and searching for ", str2, ".")));
        }
        // The app has no search activity: just open it
        Intent intentSetComponent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER").setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
        r5.j_2.d("setComponent(...)", intentSetComponent);
        intents.IntentUtils.startActivity(application, intentSetComponent);
        return new Success(language.pick(MessageBuilder.concat("فتحت ", obj, "، لكنه لا يدعم البحث المباشر من هنا. ابحث عن «", str2, "» داخله."), MessageBuilder.concat("Opened ", obj, ", but it can't be searched from here. Search for \"", str2, "\" inside it.")));
    }

    /**
     * Returns every app tied for the best direct score, or one fuzzy match, or d5.u_2.a when
     * neither succeeds.
     */
    public static List findMatchingApps(Context context, String str, ArrayList arrayList) {
        ResolveInfo resolveInfo;
        PackageManager packageManager = context.getPackageManager();
        String string = l_2.V0(ArabicNormalizer.normalize(str)).toString();
        String removePrefix = l_2.I0(string, "ال");
        // Candidate names are the spoken name and its article-stripped form, plus the alias values
        // for each of those when the table has them.
        ArrayList nonNullNames = d5.l_2.o0(new String[]{string, removePrefix, (String) ((Map) aliasLookup.getValue()).get(string), (String) ((Map) aliasLookup.getValue()).get(removePrefix)});
        ArrayList longNames = new ArrayList();
        for (Object name : nonNullNames) {
            // Candidates shorter than two characters are dropped, so one-letter inputs never drive
            // a match.
            if (((String) name).length() >= 2) {
                longNames.add(name);
            }
        }
        List list = d5.n_2.k0(longNames);
        ArrayList arrayList2 = new ArrayList();
        int i = 0;
        for (ResolveInfo resolveInfo2 : (ArrayList<ResolveInfo>) arrayList) {
            String strNormalize = ArabicNormalizer.normalize(resolveInfo2.loadLabel(packageManager).toString());
            String strRemovePrefix = l_2.I0(strNormalize, "ال");
            String str2 = resolveInfo2.activityInfo.packageName;
            r5.j_2.d("packageName", str2);
            String lowerCase = str2.toLowerCase(Locale.ROOT);
            r5.j_2.d("toLowerCase(...)", lowerCase);
            Iterator it = list.iterator();
            int iMax = 0;
            while (it.hasNext()) {
                String str3 = (String) it.next();
                // 4 = exact label, 3 = label prefix, 2 = label contains, 1 = package name or reverse containment
                iMax = Math.max(iMax, (strNormalize.equals(str3) || strRemovePrefix.equals(str3)) ? 4 : (s_2.l0(strNormalize, str3, false) || s_2.l0(strRemovePrefix, str3, false)) ? 3 : !l_2.p0(strNormalize, str3, false) ? (str3.length() < 3 || !l_2.p0(lowerCase, s_2.i0(str3, " ", "", false), false)) ? strNormalize.length() >= 3 && l_2.p0(str3, strNormalize, false) ? 1 : 0 : 1 : 2);
            }
            // Example: apps scoring 3, 3 and then 4 leave only the last app in the list, because a
            // higher score clears earlier ties. Apps scoring 0 are never added.
            if (iMax > i) {
                arrayList2.clear();
                arrayList2.add(resolveInfo2);
                i = iMax;
            } else if (iMax == i && iMax > 0) {
                arrayList2.add(resolveInfo2);
            }
        }
        if (!arrayList2.isEmpty()) {
            // Ties at score 2 or higher are all returned; score-1 ties are reduced through
            // d5.n_2.L0 with a limit of 1.
            return i >= 2 ? arrayList2 : d5.n_2.L0(1, (Iterable) arrayList2);
        }
        // No direct match: fall back to the most similar label
        List list2 = SimilarityUtils.cache;
        r5.j_2.b(packageManager);
        String strRemovePrefix2 = l_2.I0(l_2.V0(ArabicNormalizer.normalize(str)).toString(), "ال");
        String strPhoneticKey = SimilarityUtils.phoneticKey(strRemovePrefix2);
        // The fuzzy pass runs only if the phonetic key has at least three characters or the
        // stripped name has at least four. A 3-character name whose key is shorter therefore gets
        // no fuzzy match at all.
        if (strPhoneticKey.length() >= 3 || strRemovePrefix2.length() >= 4) {
            double d = 0.0d;
            resolveInfo = null;
            for (ResolveInfo resolveInfo3 : (ArrayList<ResolveInfo>) arrayList) {
                String strRemovePrefix3 = l_2.I0(l_2.V0(ArabicNormalizer.normalize(resolveInfo3.loadLabel(packageManager).toString())).toString(), "ال");
                if (strRemovePrefix3.length() >= 2) {
                    String strPhoneticKey2 = SimilarityUtils.phoneticKey(strRemovePrefix3);
                    // Each comparison counts only when both sides meet the same length floor (3
                    // for phonetic keys, 4 for names); otherwise it contributes 0.0. The app's
                    // score is the larger of the two.
                    double dMax = Math.max(strPhoneticKey.length() >= 3 && strPhoneticKey2.length() >= 3 ? SimilarityUtils.similarityScore(strPhoneticKey, strPhoneticKey2) : 0.0d, strRemovePrefix2.length() >= 4 && strRemovePrefix3.length() >= 4 ? SimilarityUtils.similarityScore(strRemovePrefix2, strRemovePrefix3) : 0.0d);
                    // The comparison is strict, so among equal scores the earliest app in the list
                    // is kept.
                    if (dMax > d) {
                        resolveInfo = resolveInfo3;
                        d = dMax;
                    }
                }
            }
            // The best score must reach 0.74: a best of 0.70 returns no match, while 0.80 returns
            // that single app.
            if (d < 0.74d) {
                resolveInfo = null;
            }
        } else {
            resolveInfo = null;
        }
        return resolveInfo != null ? ListFactory.singletonList(resolveInfo) : d5.u_2.a;
    }

    // Activity the user picked before for this name, stored as "package/activity"
    public static ResolveInfo findSavedChoice(Context context, String str, ArrayList arrayList) {
        r5.j_2.e("context", context);
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("app_choices", 0);
        String string = sharedPreferences.getString(str, null);
        if (string == null) {
            return null;
        }
        for (Object obj : arrayList) {
            ActivityInfo activityInfo = ((ResolveInfo) obj).activityInfo;
            if (r5.j_2.a(activityInfo.packageName + "/" + activityInfo.name, string)) {
                return (ResolveInfo) obj;
            }
        }
        return null;
    }
}
