/*
 * Audits an Android device and reports the findings as JSON for display. scanInstalledApps walks
 * the non-system installed apps and runs assessApp on each, adding points per risk signal. It also
 * collects each app's signer hash so a later saveBaseline call can record it; a later scan then
 * compares against that baseline. collectDeviceChecks, checkNetwork and scanWifi are independent
 * probes of settings, connectivity and nearby Wi-Fi networks. Each returns severity-tagged entries
 * ("ok", "low", "medium", "high"), and most individual probes swallow their own exceptions, so a
 * failing check only drops its own finding.
 */
package app.assistant3

import app.esp.flash.FlashResult
import app.network.CompatUtils

import android.app.admin.DevicePolicyManager
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.net.URL
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * On-device security checks: installed-app risk scoring, device settings,
 * network (TLS/DNS) checks and a Wi-Fi scan.
 */
internal object SecurityAudit {
    /**
     * Installer package names that are not treated as sideloading in assessApp; an app whose
     * installer is missing or outside this set gets 15 points.
     */
    val trustedInstallers = setOf(
        "com.android.vending", "com.huawei.appmarket",
        "com.sec.android.app.samsungapps", "com.xiaomi.mipicks", "com.xiaomi.market", "com.heytap.market",
        "com.oppo.market", "com.vivo.appstore", "com.amazon.venezia"
    )

    // Requested permission -> (risk points, reason shown to the user).
    val riskyPermissions = mapOf(
        "android.permission.READ_SMS" to (20 to "يقرأ الرسائل النصية"),
        "android.permission.RECEIVE_SMS" to (15 to "يستقبل الرسائل النصية (قد يسرق رموز التحقق)"),
        "android.permission.SEND_SMS" to (10 to "يرسل رسائل نصية"),
        "android.permission.READ_CALL_LOG" to (15 to "يقرأ سجل المكالمات"),
        "android.permission.RECORD_AUDIO" to (10 to "يستخدم الميكروفون"),
        "android.permission.CAMERA" to (5 to "يستخدم الكاميرا"),
        "android.permission.ACCESS_BACKGROUND_LOCATION" to (10 to "يتتبع الموقع في الخلفية"),
        "android.permission.READ_CONTACTS" to (8 to "يقرأ جهات الاتصال"),
        "android.permission.SYSTEM_ALERT_WINDOW" to (15 to "يظهر فوق التطبيقات الأخرى (قد يُستخدم للتصيّد)"),
        "android.permission.REQUEST_INSTALL_PACKAGES" to (15 to "يستطيع تثبيت تطبيقات أخرى"),
        "android.permission.MANAGE_EXTERNAL_STORAGE" to (10 to "وصول كامل لكل الملفات"),
        "android.permission.QUERY_ALL_PACKAGES" to (4 to "يرى قائمة كل التطبيقات"),
    )

    /**
     * Returns the package names of every active device administrator, or an empty set when the
     * service lookup or the query throws.
     */
    fun getDeviceAdminPackages(context: Context): Set<String> {
        return try {
            val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            (dpm.activeAdmins ?: emptyList()).map { it.packageName }.toSet()
        } catch (_: Exception) {
            emptySet()
        }
    }

    /**
     * From TIRAMISU on, the flag-object overload of getInstalledApplications is used, with flags
     * supplied by CompatUtils; older releases use the deprecated int overload with no flags.
     */
    fun getInstalledApps(pm: PackageManager): List<ApplicationInfo> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getInstalledApplications(CompatUtils.getApplicationInfoFlags())
        } else {
            @Suppress("DEPRECATION") pm.getInstalledApplications(0)
        }
    }

    /**
     * Reads a Settings.Secure list of colon-separated component names and keeps only the package
     * part of each. For example "a.b/.Svc:c.d/.Other" yields {"a.b", "c.d"}; a null, blank or
     * unreadable value yields an empty set.
     */
    fun getEnabledServicePackages(context: Context, key: String): Set<String> = try {
        val value = Settings.Secure.getString(context.contentResolver, key)
        if (value.isNullOrBlank()) {
            emptySet()
        } else {
            // A component without a "/" keeps its whole text as the package; empty pieces from
            // doubled or trailing colons are dropped by the blank filter.
            value.split(":")
                .map { it.substringBefore("/") }
                .filter { it.isNotBlank() }
                .toSet()
        }
    } catch (_: Exception) {
        emptySet()
    }

    /**
     * Sums risk points for one app and returns its report, or null when its package info can't be
     * read. For example, an app with an enabled accessibility service (50) that requests
     * SYSTEM_ALERT_WINDOW (15) scores 50 + 15 + 20 for the combination = 85, before installer,
     * signer and baseline points.
     */
    fun assessApp(
        context: Context, info: ApplicationInfo,
        accessibility: Set<String>, notifListeners: Set<String>, deviceAdmins: Set<String>,
        baseline: JSONObject, hasBaseline: Boolean,
    ): AppRiskReport? {
        val pm = context.packageManager
        val pkg = info.packageName
        // Permissions, services, providers and receivers are all requested in one call because the
        // checks below read requestedPermissions, service permissions and providers.
        val pkgInfo = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(
                    pkg,
                    PackageManager.PackageInfoFlags.of(
                        (PackageManager.GET_PERMISSIONS or PackageManager.GET_SERVICES or PackageManager.GET_PROVIDERS or PackageManager.GET_RECEIVERS).toLong()
                    )
                )
            } else {
                @Suppress("DEPRECATION") pm.getPackageInfo(
                    pkg,
                    PackageManager.GET_PERMISSIONS or PackageManager.GET_SERVICES or PackageManager.GET_PROVIDERS or PackageManager.GET_RECEIVERS
                )
            }
        } catch (_: Exception) {
            // An unreadable package, for example one uninstalled during the scan, makes the whole
            // report null rather than a zero score.
            return null
        }
        // A service's permission field holds the permission a caller must hold to bind it. This
        // set reveals declared accessibility or notification-listener services even when they are
        // not enabled.
        val perms = pkgInfo.requestedPermissions?.toSet().orEmpty()
        val servicePerms = pkgInfo.services?.mapNotNull { it.permission }?.toSet().orEmpty()

        var score = 0
        val reasons = mutableListOf<String>()
        // Each signal adds its points and its user-facing reason together, so reasons lists
        // exactly the contributions that make up score.
        fun add(p: Int, r: String) { score += p; reasons += r }

        // Accessibility, notification access and device admin.
        val isAccessibilityOn = pkg in accessibility
        // An enabled service outweighs a merely declared one (50 vs 8 for accessibility, 35 vs 5
        // for notifications). Only one of the two branches can apply.
        if (isAccessibilityOn) {
            add(50, "خدمة إمكانية الوصول مفعّلة (تستطيع قراءة الشاشة والتحكم بها)")
        } else if ("android.permission.BIND_ACCESSIBILITY_SERVICE" in servicePerms) {
            add(8, "يعرّف خدمة إمكانية وصول (غير مفعّلة)")
        }
        if (pkg in notifListeners) {
            add(35, "يقرأ كل الإشعارات (بما فيها رموز التحقق)")
        } else if ("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE" in servicePerms) {
            add(5, "يعرّف مستمع إشعارات (غير مفعّل)")
        }
        if (pkg in deviceAdmins) add(35, "مدير جهاز مفعّل (صعب الإزالة)")

        // Each requested permission found in riskyPermissions adds its listed points once;
        // permissions outside the map add nothing.
        for (p in perms) {
            riskyPermissions[p]?.let { add(it.first, it.second) }
        }

        // The combination bonuses are added on top of the per-permission points. SMS plus overlay
        // therefore scores at least 15 + 15 + 20 = 50.
        val hasSms = "android.permission.READ_SMS" in perms || "android.permission.RECEIVE_SMS" in perms
        val hasOverlay = "android.permission.SYSTEM_ALERT_WINDOW" in perms
        if (isAccessibilityOn && hasOverlay) add(20, "تركيبة خطرة: إمكانية وصول + ظهور فوق التطبيقات")
        if (hasSms && hasOverlay) add(20, "تركيبة خطرة: الرسائل + ظهور فوق التطبيقات")

        // Exported ContentProviders with no read/write permission guard.
        val unguardedProviders = pkgInfo.providers?.count {
            // A provider counts as unguarded only when it is exported and has neither a read nor a
            // write permission. The count goes into the reason text, but the score rises by a flat
            // 6 however many there are.
            it.exported && it.readPermission == null && it.writePermission == null
        } ?: 0
        if (unguardedProviders > 0) {
            add(6, "يكشف $unguardedProviders ContentProvider بلا حماية (احتمال تسريب بيانات لتطبيقات أخرى)")
        }

        // From R on, the installer comes from the install-source info; older releases use the
        // deprecated lookup. Any exception leaves installer null.
        val installer = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pm.getInstallSourceInfo(pkg).installingPackageName
            } else {
                @Suppress("DEPRECATION") pm.getInstallerPackageName(pkg)
            }
        } catch (_: Exception) { null }
        // A null installer, for example an app installed over adb, counts as sideloaded just like
        // an unknown store.
        val isSideloaded = installer == null || installer !in trustedInstallers
        if (isSideloaded) add(15, "مثبّت من خارج متجر معروف")
        if (info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) add(15, "نسخة قابلة للتصحيح (debuggable)")
        // Apps targeting below API 26 get 8 points.
        if (info.targetSdkVersion < 26) add(8, "تطبيق قديم يتجاهل حمايات أندرويد الحديثة")

        // Signer hash and debug-certificate check; compared against the saved baseline.
        val sigInfo = readSignatureInfo(pm, pkg)
        // sha256 is the comma-joined sorted certificate hashes from readSignatureInfo, or empty
        // when signatures couldn't be read.
        val sha256 = sigInfo.first
        val isDebugSigner = sigInfo.second
        if (isDebugSigner) add(20, "موقّع بشهادة تصحيح (debug) وليس بشهادة ناشر")

        // The baseline checks run only when a baseline exists; otherwise every app would look new
        // on the first scan.
        var changed = false
        var isNew = false
        if (hasBaseline) {
            val known = baseline.optString(pkg, "")
            // A package missing from the baseline is new (+10). A recorded but different signer is
            // changed (+40). An empty current hash never counts as a change, because unreadable
            // signatures would otherwise look like a swap.
            if (known.isEmpty()) {
                isNew = true
                add(10, "تطبيق جديد منذ آخر اعتماد")
            } else if (sha256.isNotEmpty() && known != sha256) {
                changed = true
                add(40, "تغيّر موقّع التطبيق منذ آخر فحص (احتمال نسخة معدّلة أو مزيّفة)")
            }
        }

        // The hidden-launcher check runs last and only once the score is already 20 or more. A
        // lone sideloaded app (15) is therefore never checked, while sideloaded plus debug-signed
        // (35) is.
        if (score >= 20 && pm.getLaunchIntentForPackage(pkg) == null) {
            add(10, "لا يملك أيقونة تشغيل (قد يكون مخفياً)")
        }

        // An empty installer string stands for a null installer in the report.
        return AppRiskReport(
            pkg = pkg,
            label = pm.getApplicationLabel(info).toString(),
            score = score,
            reasons = reasons,
            sha256 = sha256,
            sideloaded = isSideloaded,
            installer = installer ?: "",
            changed = changed,
            isNew = isNew,
        )
    }

    /**
     * Runs the getprop command for one key and returns its trimmed output. Stderr is merged into
     * the output, and an empty string is returned if starting or reading the process throws.
     */
    fun getSystemProperty(key: String): String = try {
        val process = ProcessBuilder("getprop", key).redirectErrorStream(true).start()
        val value = process.inputStream.bufferedReader().use { it.readText() }.trim()
        // The output has been read to end of stream before destroy, so destroying only releases
        // the process.
        process.destroy()
        value
    } catch (_: Exception) {
        ""
    }

    /**
     * Prefs that can't be parsed as JSON are treated as an empty baseline, so every package then
     * takes its signer from newSigners.
     */
    fun saveBaseline(context: Context, newSigners: HashMap<String, String>) {
        // Packages already in the baseline keep their recorded signer; only the
        // packages in newSigners are written back.
        val existing = try {
            val raw = context.applicationContext.getSharedPreferences("elraro_security", Context.MODE_PRIVATE)
                .getString("baseline", "{}")
            JSONObject(raw ?: "{}")
        } catch (_: Exception) {
            JSONObject()
        }
        // The merged object is built only from newSigners' keys. A package in the old baseline but
        // absent from newSigners is not carried over.
        val merged = JSONObject()
        // For example, existing {"a":"H1"} with newSigners {"a":"H2","b":"H3"} saves
        // {"a":"H1","b":"H3"}. A changed signer stays recorded as the old one and keeps being
        // reported as changed.
        for ((pkg, signer) in newSigners) {
            merged.put(pkg, if (existing.has(pkg)) existing.getString(pkg) else signer)
        }
        context.applicationContext.getSharedPreferences("elraro_security", Context.MODE_PRIVATE)
            .edit().putString("baseline", merged.toString()).apply()
    }

    /**
     * Runs the app scan and packs the result JSON together with the signer map collected for each
     * assessed package.
     */
    fun scanInstalledApps(context: Context): FlashResult {
        val pm = context.packageManager
        val accessibility = getEnabledServicePackages(context, "enabled_accessibility_services")
        val notifListeners = getEnabledServicePackages(context, "enabled_notification_listeners")
        val deviceAdmins = getDeviceAdminPackages(context)
        // hasBaseline is read separately from the baseline contents so assessApp can tell "no
        // baseline yet" from an app simply missing from the baseline.
        val hasBaseline = AssistantHelpers.securityPrefsFor(context).contains("baseline")
        val baseline = AssistantHelpers.readBaseline(context)
        val trusted = HashSet<String>(
            AssistantHelpers.securityPrefsFor(context).getStringSet("trusted", emptySet()) ?: emptySet()
        )
        val flagged = ArrayList<JSONObject>()
        val trustedApps = JSONArray()
        val signers = HashMap<String, String>()
        var total = 0
        // System apps are excluded from total. Apps whose assessment returns null are still
        // counted in total but appear in neither list.
        for (ai in getInstalledApps(pm)) {
            // System apps are skipped.
            if (ai.flags and ApplicationInfo.FLAG_SYSTEM != 0) continue
            total++
            val report = assessApp(context, ai, accessibility, notifListeners, deviceAdmins, baseline, hasBaseline)
                ?: continue
            // Every assessed app's signer is collected, trusted or not, so a baseline saved from
            // this map covers all of them.
            signers[report.pkg] = report.sha256
            // A trusted app is listed as trusted whatever its score, but only while its signer is
            // unchanged. After a signer change it falls through to normal scoring.
            if (report.pkg in trusted && !report.changed) {
                trustedApps.put(JSONObject().put("pkg", report.pkg).put("name", report.label))
            } else if (report.score >= 15) {
                // Apps under 15 points are not reported. Otherwise 15–29 is low, 30–59 medium and
                // 60 or more high; a score of 45, for example, is medium.
                val level = when {
                    report.score >= 60 -> "high"
                    report.score >= 30 -> "medium"
                    else -> "low"
                }
                flagged += JSONObject()
                    .put("pkg", report.pkg)
                    .put("name", report.label)
                    .put("score", report.score)
                    .put("level", level)
                    .put("sideload", report.sideloaded)
                    .put("installer", report.installer)
                    .put("changed", report.changed)
                    .put("isNew", report.isNew)
                    .put("reasons", JSONArray(report.reasons))
            }
        }
        // Sorting happens on the list before copying into the JSONArray, so apps come out highest
        // score first.
        flagged.sortByDescending { it.getInt("score") }
        val apps = JSONArray()
        for (app in flagged) apps.put(app)
        val result = JSONObject().put("total", total).put("apps", apps).put("trusted", trustedApps)
        return FlashResult(result, 19, signers)
    }

    /**
     * Builds a list of device-setting findings in the order the checks run. Each check sits in its
     * own try so one unreadable setting only omits that entry. The optional action string is
     * passed through unchanged in each finding.
     */
    fun collectDeviceChecks(context: Context): JSONArray {
        val findings = JSONArray()
        fun add(sev: String, title: String, detail: String, action: String = "") {
            findings.put(JSONObject().put("sev", sev).put("title", title).put("detail", detail).put("action", action))
        }
        val cr = context.contentResolver

        // Screen lock.
        try {
            val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (km.isDeviceSecure) {
                add("ok", "قفل الشاشة مفعّل", "الجهاز محمي بنمط أو رمز أو بصمة.")
            } else {
                add("high", "لا يوجد قفل شاشة", "أي شخص يمسك هاتفك يصل لكل بياناتك.", "security")
            }
        } catch (_: Exception) { }

        // Patch age.
        try {
            val patch = Build.VERSION.SECURITY_PATCH
            val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(patch)
            if (parsed != null) {
                // 86_400_000 ms is one day. A patch string dated 200 days ago gives days = 200,
                // which is over 150 but not over 365, so it is reported medium. An unparsable
                // patch string throws and skips this check.
                val days = ((System.currentTimeMillis() - parsed.time) / 86_400_000L).toInt()
                when {
                    days > 365 -> add("high", "تحديثات الأمان قديمة جداً", "آخر تصحيح أمني: $patch (منذ $days يوماً). الثغرات المعروفة غير مسدودة.", "security")
                    days > 150 -> add("medium", "تحديثات الأمان متأخرة", "آخر تصحيح أمني: $patch (منذ $days يوماً).", "security")
                    else -> add("ok", "تحديثات الأمان حديثة", "آخر تصحيح أمني: $patch")
                }
            }
        } catch (_: Exception) { }

        // USB debugging.
        try {
            // ADB and developer options are read from Settings.Global with 0 as the default, so a
            // missing value counts as disabled.
            if (Settings.Global.getInt(cr, Settings.Global.ADB_ENABLED, 0) == 1) {
                add("high", "تصحيح USB (ADB) مفعّل", "يسمح لأي حاسوب موصول بالتحكم بالهاتف وسحب البيانات. عطّله إن لم تكن مطوراً.", "developer")
            } else {
                add("ok", "تصحيح USB معطّل", "")
            }
            // Developer options master switch.
            if (Settings.Global.getInt(cr, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
                add("low", "خيارات المطور مفعّلة", "الأفضل إيقافها إن لم تحتجها.", "developer")
            }
        } catch (_: Exception) { }

        // User-installed root CAs (TLS interception / MITM).
        try {
            val ks = KeyStore.getInstance("AndroidCAStore"); ks.load(null)
            // Aliases with the "user:" prefix are counted as user-installed CAs; the system CAs in
            // the same store are not counted.
            val userCas = ks.aliases().asSequence().count { it.startsWith("user:") }
            if (userCas > 0) add("high", "شهادات جذر مثبّتة يدوياً ($userCas)", "تسمح لجهة ما باعتراض وقراءة حركة HTTPS. تحقق منها وأزلها إن لم تعرفها.", "security")
            else add("ok", "لا توجد شهادات جذر مضافة يدوياً", "")
        } catch (_: Exception) { }

        // VPN / proxy state.
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null active network or null capabilities gives no VPN finding. The proxy is read
            // from the JVM property http.proxyHost.
            val caps = cm.getNetworkCapabilities(cm.activeNetwork)
            if (caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
                add("medium", "اتصال VPN نشط", "تأكد أنك أنت من فعّله وأنه من مزوّد موثوق، فالـVPN يرى كل حركة بياناتك.", "vpn")
            }
            val host = System.getProperty("http.proxyHost")
            if (!host.isNullOrBlank()) {
                add("high", "بروكسي مفعّل على الشبكة", "الخادم $host يمرّ عبره اتصالك وقد يراقبه.", "wifi")
            }
        } catch (_: Exception) { }

        // Private DNS mode and provider.
        try {
            // Private DNS is secure only in "hostname" mode with a specifier containing one of the
            // listed substrings. Any other hostname is reported low, and every other mode,
            // including a null one, medium.
            val mode = Settings.Global.getString(cr, "private_dns_mode")
            val host = Settings.Global.getString(cr, "private_dns_specifier") ?: ""
            val secureHints = listOf("quad9", "cloudflare", "adguard", "nextdns", "dns.google")
            if (mode == "hostname" && secureHints.any { host.contains(it) }) {
                add("ok", "DNS الخاص آمن ($host)", "استعلامات المواقع مشفّرة ومفلترة من النطاقات الخبيثة.")
            } else if (mode == "hostname") {
                add("low", "DNS الخاص مخصّص ($host)", "تأكد أنك تثق بهذا المزوّد.", "wifi")
            } else {
                add("medium", "DNS الخاص غير مفعّل", "أنصح بتفعيله باسم المضيف dns.quad9.net (يحجب النطاقات الخبيثة ويشفّر الاستعلامات). الإعدادات ← الشبكة ← DNS الخاص.", "wifi")
            }
        } catch (_: Exception) { }

        // Play Protect / app verification.
        try {
            // The default of 1 means a missing setting counts as enabled; only an explicit 0
            // reports a finding.
            if (Settings.Global.getInt(cr, "package_verifier_enable", 1) == 0) {
                add("medium", "فحص التطبيقات (Play Protect) معطّل", "فعّله من إعدادات متجر Google Play.", "security")
            }
        } catch (_: Exception) { }

        // Screen-off timeout.
        try {
            val timeout = android.provider.Settings.System.getInt(
                cr, android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 60_000
            )
            // The timeout is in milliseconds, so 300_000 is five minutes. A missing value defaults
            // to 60_000 and never triggers.
            if (timeout > 300_000) {
                add("low", "مهلة إطفاء الشاشة طويلة", "الشاشة تبقى مفتوحة أكثر من 5 دقائق.", "security")
            }
        } catch (_: Exception) { }

        // OS version: below API 30 is reported high, below API 33 medium.
        try {
            val api = Build.VERSION.SDK_INT
            val rel = Build.VERSION.RELEASE
            // From TIRAMISU (API 33) upward nothing is reported, so the empty else branch is
            // needed.
            when {
                api < Build.VERSION_CODES.R ->
                    add("high", "إصدار أندرويد قديم ($rel)", "لم يعد يتلقى تحديثات أمان وفيه ثغرات معروفة لا تُسد. فكّر بتغيير الجهاز.")
                api < Build.VERSION_CODES.TIRAMISU ->
                    add("medium", "إصدار أندرويد متقادم ($rel)", "تحديثاته الأمنية محدودة أو منتهية."); else -> {}
            }
        } catch (_: Exception) { }

        // Verified-boot state, system debuggable flag and SELinux mode.
        try {
            // Only the "orange" and "red" boot states produce findings; any other value, or an
            // empty result from a failed getprop, produces none.
            val vbs = getSystemProperty("ro.boot.verifiedbootstate")
            when (vbs) {
                "orange" -> add("high", "محمّل الإقلاع (Bootloader) مفتوح", "يسمح بتعديل النظام وتجاوز حماية الإقلاع الموثوق.")
                "red" -> add("high", "فشل التحقق من سلامة النظام عند الإقلاع", "قد يكون النظام معدّلاً.")
                else -> {}
            }
            if (getSystemProperty("ro.debuggable") == "1") {
                add("high", "النظام في وضع التصحيح (ro.debuggable)", "نسخة نظام غير مخصصة للاستخدام العادي.")
            }
            // SELinux: "0" in the kernel node means Permissive.
            var isPermissive = false
            try {
                val f = java.io.File("/sys/fs/selinux/enforce")
                // A missing enforce node leaves isPermissive false, so devices that hide the node
                // are never reported permissive.
                if (f.exists() && f.readText().trim() == "0") isPermissive = true
            } catch (_: Exception) { }
            if (isPermissive) {
                add("high", "SELinux في وضع غير ملزم (Permissive)", "حماية أساسية معطّلة.")
            }
        } catch (_: Exception) { }

        // Self-inspection: this app's own flags and cleartext policy.
        try {
            val appInfo = context.applicationInfo
            if (appInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                add("high", "تطبيقك نفسه قابل للتصحيح (debuggable)", "ابنِ نسخة release قبل التوزيع.")
            }
            val allowBackup = appInfo.flags and android.content.pm.ApplicationInfo.FLAG_ALLOW_BACKUP != 0
            if (allowBackup) {
                add("low", "النسخ الاحتياطي مسموح لتطبيقك", "قد تُسحب بيانات التطبيق عبر النسخ الاحتياطي. عطّل allowBackup إن كان فيه بيانات حساسة.")
            }
            // This reads the cleartext policy of the running app only, not of other installed
            // apps.
            if (android.security.NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted) {
                add("low", "تطبيقك يسمح باتصالات HTTP غير مشفّرة", "عطّل usesCleartextTraffic إلا لنطاق محدد.")
            }
        } catch (_: Exception) { }

        // Root indicators.
        try {
            val rootPaths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su")
            val hasRoot = rootPaths.any { java.io.File(it).exists() }
            // Root is reported if any listed su or Superuser path exists or the build tags contain
            // "test-keys". A null TAGS is treated as empty.
            val testKeys = (Build.TAGS ?: "").contains("test-keys")
            if (hasRoot || testKeys) {
                add("high", "مؤشرات على روت أو نظام معدّل", "الروت يلغي عزل التطبيقات ويسهّل التجسس.")
            } else {
                add("ok", "لا مؤشرات على روت", "")
            }
        } catch (_: Exception) { }

        // Frida: the frida-server file or its default local port.
        try {
            val hasFridaFile = java.io.File("/data/local/tmp/frida-server").exists()
            val fridaPortOpen = try {
                java.net.Socket().use { s ->
                    s.connect(java.net.InetSocketAddress("127.0.0.1", 27042), 150)
                }
                true
            } catch (_: Exception) { false }
            if (hasFridaFile || fridaPortOpen) {
                add("high", "أداة حقن (Frida) قيد العمل", "تُستخدم لاعتراض التطبيقات والتلاعب بها.")
            }
        } catch (_: Exception) { }

        // Sensitive capabilities in play.
        val access = getEnabledServicePackages(context, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        // These entries use the same readers as the app scan and list the package names in the
        // detail, joined with an Arabic comma.
        if (access.isNotEmpty()) add("medium", "خدمات إمكانية وصول مفعّلة (${access.size})", access.joinToString("، "), "accessibility")
        val notifs = getEnabledServicePackages(context, "enabled_notification_listeners")
        if (notifs.isNotEmpty()) add("medium", "تطبيقات تقرأ الإشعارات (${notifs.size})", notifs.joinToString("، "), "notifications")
        val admins = getDeviceAdminPackages(context)
        if (admins.isNotEmpty()) add("medium", "مديرو جهاز مفعّلون (${admins.size})", admins.joinToString("، "), "security")

        return findings
    }

    /**
     * Probes TLS to three hosts and DNS for known resolvers, then reports one HTTPS finding and at
     * most one DNS finding. When the "assistant.tls" system property is set, its value replaces
     * all three hosts and DNS is checked against localhost instead.
     */
    fun checkNetwork(context: Context): JSONArray {
        val findings = JSONArray()
        fun add(sev: String, title: String, detail: String) {
            findings.put(JSONObject().put("sev", sev).put("title", title).put("detail", detail))
        }
        // The override repeats the one host three times so the loop and the "of 3" wording keep
        // the same count.
        val hosts = System.getProperty("assistant.tls")?.let { h -> List(3) { h } } ?: listOf("www.google.com", "www.cloudflare.com", "www.wikipedia.org")
        var goodTls = 0
        var tlsFailures = 0
        val issuers = mutableListOf<String>()
        for (host in hosts) {
            try {
                // A HEAD request without following redirects keeps the probe to the TLS handshake
                // and the first response, with 6-second connect and read timeouts.
                val conn = (URL("https://$host/").openConnection() as javax.net.ssl.HttpsURLConnection).apply {
                    connectTimeout = 6000; readTimeout = 6000; requestMethod = "HEAD"; instanceFollowRedirects = false
                }
                conn.connect()
                // Only the leaf certificate's issuer is recorded; only the first recorded issuer
                // is shown in the report.
                val cert = conn.serverCertificates.first() as java.security.cert.X509Certificate
                issuers += cert.issuerDN.name; conn.disconnect(); goodTls++
            } catch (e: javax.net.ssl.SSLException) {
                tlsFailures++
            } catch (_: Exception) { }
        }
        // Only an SSLException counts as a TLS failure. Other errors such as timeouts count as
        // neither, and when every host fails that way the device is reported offline and DNS is
        // not checked.
        if (goodTls == 0 && tlsFailures == 0) {
            add("low", "لا يوجد اتصال بالإنترنت", "تعذر إجراء فحوص الشبكة. اتصل بالإنترنت وأعد المحاولة.")
            return findings
        }
        // Each resolver name is paired with the addresses it is expected to resolve to; a single
        // match among the returned addresses is enough.
        val resolvers = if (System.getProperty("assistant.tls") != null) listOf("localhost" to setOf("127.0.0.1")) else listOf("one.one.one.one" to setOf("1.1.1.1", "1.0.0.1"), "dns.google" to setOf("8.8.8.8", "8.8.4.4"))
        var dnsMatches = 0; var dnsMismatches = 0
        for ((host, expected) in resolvers) {
            try {
                val ips = java.net.InetAddress.getAllByName(host).map { it.hostAddress ?: "" }
                // A lookup that throws counts as neither a match nor a mismatch. If every lookup
                // fails, no DNS finding is added.
                if (ips.any { it in expected }) dnsMatches++ else dnsMismatches++
            } catch (_: Exception) { }
        }
        if (tlsFailures > 0) {
            add("high", "اعتراض اتصالات HTTPS محتمل", "فشل التحقق من شهادة $tlsFailures موقع من 3. قد تكون بوابة تسجيل دخول (فنادق/مقاهٍ) أو هجوم رجل في الوسط (MITM). لا تُدخل كلمات سر أو بيانات بنكية على هذه الشبكة.")
        } else {
            add("ok", "اتصالات HTTPS سليمة", "الشهادات صحيحة. جهة الإصدار: ${issuers.take(1).joinToString()}")
        }
        if (dnsMismatches > 0) {
            // A DNS mismatch is high when TLS also failed on this network and medium on its own.
            add(if (tlsFailures > 0) "high" else "medium", "ردود DNS غير متوقعة", "نطاقات معروفة أُرجعت بعناوين مختلفة عن الحقيقية. قد يكون فلتر DNS مشروعاً (حماية عائلية أو حاجب إعلانات) أو اختطافاً يحوّلك لمواقع مزيّفة.")
        } else if (dnsMatches > 0) {
            add("ok", "ردود DNS سليمة", "")
        }
        return findings
    }

    /**
     * Scans nearby Wi-Fi and returns a status ("off", "noperm", "nolocation" or "ok"), with up to
     * 30 networks when the status is "ok". Each network carries its security class, signal level,
     * severity, note and connected flag.
     */
    fun scanWifi(context: Context): JSONObject {
        val result = JSONObject()
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The precondition checks run in order: Wi-Fi on, fine-location permission, then (from P)
        // location enabled. The first one that fails decides the status.
        if (!wifi.isWifiEnabled) return result.put("status", "off")
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return result.put("status", "noperm")
        }
        // Report when the location service is switched off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!lm.isLocationEnabled) return result.put("status", "nolocation")
        }

        // Request a fresh scan; if it fails, the cached results are used.
        @Suppress("DEPRECATION")
        try { wifi.startScan() } catch (_: Exception) { }

        // A security exception while reading scan results is reported as "noperm", the same as a
        // missing permission.
        val scanResults = try { wifi.scanResults } catch (_: Exception) {
            return result.put("status", "noperm")
        }
        // The BSSID of the current connection is matched case-insensitively against scan rows to
        // mark the connected network; if it can't be read, no row is marked connected.
        val connectedBssid: String? = try {
            @Suppress("DEPRECATION") wifi.connectionInfo?.bssid
        } catch (_: Exception) { null }

        // Security types seen per SSID; more than one is flagged as a possible Evil Twin.
        val variants = HashMap<String, HashSet<String>>()
        // The first pass collects every security class per SSID, so the second pass can mark every
        // row of an SSID seen with more than one class.
        for (r in scanResults) {
            val ssid = r.SSID.orEmpty()
            if (ssid.isBlank()) continue
            variants.getOrPut(ssid) { hashSetOf() }.add(classifyWifiSecurity(r.capabilities.orEmpty()))
        }

        val perNet = HashMap<String, JSONObject>()
        for (r in scanResults) {
            val ssid = r.SSID.orEmpty()
            if (ssid.isBlank()) continue
            val cap = r.capabilities.orEmpty()
            val sec = classifyWifiSecurity(cap)
            // Severity comes from the security class first, then the Evil Twin check overrides it.
            // An open network is high only when connected, otherwise medium.
            val isConnected = connectedBssid != null &&
                connectedBssid.equals(r.BSSID, ignoreCase = true)
            var sev: String
            var note: String
            when (sec) {
                "OPEN" -> { sev = if (isConnected) "high" else "medium"; note = "شبكة مفتوحة بلا تشفير: أي شخص قريب يستطيع التقاط بياناتك." }
                "WEP" -> { sev = "high"; note = "تشفير WEP مكسور ويُخترق خلال دقائق." }
                "WPA" -> { sev = "medium"; note = "تشفير WPA قديم، يُفضّل WPA2 أو WPA3." }
                else -> { sev = "ok"; note = "" }
            }
            // For example, "Cafe" seen as both OPEN and WPA2 produces two rows (keys "Cafe|OPEN"
            // and "Cafe|WPA2"), and both are set to high.
            if ((variants[ssid]?.size ?: 0) > 1) {
                sev = "high"
                note = "نفس الاسم يظهر بتشفير مختلف: احتمال شبكة مزيّفة (Evil Twin). لا تتصل قبل التأكد."
            }
            // One row per (SSID, security type): the stronger signal or the connected network wins.
            val key = "$ssid|$sec"
            val existing = perNet[key]
            // For the same key, a row with a higher level replaces the stored one, and a connected
            // row always replaces it.
            if (existing == null || existing.getInt("level") < r.level || isConnected) {
                perNet[key] = JSONObject()
                    .put("ssid", ssid).put("sec", sec).put("level", r.level)
                    .put("sev", sev).put("note", note).put("connected", isConnected)
            }
        }
        // Connected first, then by severity rank, then strongest signal.
        val rankOf = mapOf("high" to 0, "medium" to 1, "low" to 2, "ok" to 3)
        val sorted = ArrayList(perNet.values)
        sorted.sortWith(
            compareBy<JSONObject>(
                { !it.getBoolean("connected") },
                { rankOf[it.getString("sev")] },
                { -it.getInt("level") }
            )
        )
        val networks = JSONArray()
        // After sorting, only the first 30 networks are returned.
        sorted.take(30).forEach { networks.put(it) }
        result.put("status", "ok").put("networks", networks)
        return result
    }

    /**
     * Returns the lowercase hex SHA-256 of a file, read in 64 KiB chunks. A missing or unreadable
     * file throws to the caller.
     */
    fun hashFile(path: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        FileInputStream(File(path)).use { fis ->
            val buf = ByteArray(64 * 1024)
            // read returns -1 at end of file, and a non-positive count ends the loop.
            while (true) { val n = fis.read(buf); if (n <= 0) break; digest.update(buf, 0, n) }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Returns the sorted, comma-joined SHA-256 hashes of an app's signing certificates and whether
     * any certificate looks like a debug one. Any failure returns an empty hash and false.
     */
    fun readSignatureInfo(pm: PackageManager, pkg: String): Pair<String, Boolean> {
        return try {
            @Suppress("DEPRECATION")
            val signers: Array<Signature>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From P on, the current APK signers are read from signingInfo; older releases use
                // the deprecated signatures array.
                val signingInfo = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
                signingInfo?.apkContentsSigners
            } else {
                pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES).signatures
            }
            // No signers yields an empty hash, which assessApp never treats as a signer change.
            if (signers.isNullOrEmpty()) return "" to false
            val cf = CertificateFactory.getInstance("X.509")
            val hashes = mutableListOf<String>()
            var debug = false
            for (sig in signers) {
                // The hash covers the encoded certificate bytes, so it is stable for the same
                // certificate.
                val bytes = sig.toByteArray()
                val sha = MessageDigest.getInstance("SHA-256").digest(bytes)
                    .joinToString("") { "%02x".format(it) }
                hashes += sha
                try {
                    val cert = cf.generateCertificate(ByteArrayInputStream(bytes)) as java.security.cert.X509Certificate
                    // A certificate whose subject contains "Android Debug" marks the app as
                    // debug-signed. A certificate that can't be parsed still contributes its hash
                    // but not this flag.
                    if (cert.subjectDN.name.contains("Android Debug")) debug = true
                } catch (_: Exception) { }
            }
            // Sorting makes the joined string independent of signer order, so the same signer set
            // always compares equal to the baseline.
            hashes.sort()
            hashes.joinToString(",") to debug
        } catch (_: Exception) {
            "" to false
        }
    }

    /**
     * Maps a scan capabilities string to one security class by substring. The order of checks
     * decides mixed strings; no match at all means OPEN.
     */
    fun classifyWifiSecurity(cap: String): String = when {
        cap.contains("WEP") -> "WEP"
        // A transition network advertising both SAE and PSK, for example "[RSN-SAE+PSK-CCMP]",
        // becomes WPA2/WPA3 rather than WPA3.
        cap.contains("SAE") && cap.contains("PSK") -> "WPA2/WPA3"
        cap.contains("SAE") -> "WPA3"
        cap.contains("OWE") -> "OWE"
        // EAP is checked before WPA2, so "[WPA2-EAP-CCMP]" is classed WPA-Enterprise. RSN counts
        // as WPA2, and a bare WPA is classed WPA.
        cap.contains("EAP") -> "WPA-Enterprise"
        cap.contains("WPA2") || cap.contains("RSN") -> "WPA2"
        cap.contains("WPA") -> "WPA"
        else -> "OPEN"
    }
}
