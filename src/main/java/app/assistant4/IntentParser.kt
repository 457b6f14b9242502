/*
 * Turns a line of spoken or typed Arabic or English into one assistant action, using an ordered
 * run of regexes and keyword checks, and separately pulls short first-person statements out as
 * learned facts. parseCommand tries each category in a fixed order and returns the first one that
 * matches, so a phrase that fits two categories goes to the earlier one. It calls parseStatement
 * so that statements are answered with Unknown rather than read as commands. Reminder times are
 * worked out against the device clock through Calendar, and the only mutable state is
 * contactLookup, which callers may set at any time.
 */
package app.assistant4

import app.command.AssistantCommand as ParsedAction
import app.agent.ScreenAgent
import app.parsing.NormalizedInput
import app.routines.RoutineLookup
import app.syntaxcheck.cleanSpokenText as cleanArabicText
import app.syntaxcheck.normalizeArabicForMatching as normalizeArabicChars
import app.contacts.InfoType as InfoQuery
import app.contacts.SettingsTarget as SettingsPage
import app.assistant4.Alarm as SetAlarm
import app.assistant4.Call as PhoneCall
import app.assistant4.ExtractedFact as LearnedFact
import app.assistant4.Hardware as DeviceControl
import app.assistant4.HardwareAction as DeviceAction
import app.assistant4.Idle.INSTANCE as SendTyped
import app.assistant4.LaunchApp as OpenApp
import app.assistant4.SecurityAction as ProtectionAction
import app.assistant4.Security as Protection
import app.assistant4.Sms as SendMessage
import app.assistant4.Unknown.INSTANCE as Unknown
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

class IntentParser {

    /**
     * Optional routine resolver, read on every parseCommand call and marked volatile so a value
     * set from another thread is seen. While it is null, routine matching is skipped.
     */
    @Volatile
    var contactLookup: RoutineLookup? = null

    /**
     * Returns a fact only for short, single-line, non-question input. The patterns are tried in
     * order: like/dislike, then favourite, then work, then where the speaker lives; each pattern's
     * first capture is the verb and its last capture is the rest of the sentence.
     */
    fun parseStatement(text: String): LearnedFact? {
        // Inputs over 500 characters, inputs with a Latin or Arabic question mark and multi-line
        // inputs are never taken as statements.
        if (text.length > 500 || '?' in text || '؟' in text || '\n' in text) return null

        val input = NormalizedInput(cleanArabicText(text))
        input.captures(likeDislikePattern)?.let { (verb, body) ->
            return buildStatement(verb, body, isPreference = true)
        }
        input.captures(favoritePattern)?.let { (verb, body) ->
            return buildStatement(verb, body, isPreference = true)
        }
        input.captures(workPattern)?.let { (verb, body) ->
            return buildStatement(verb, body, isPreference = false)
        }
        // The living pattern captures only the body, so it uses a fixed prefix instead of a verb
        // lookup.
        input.captures(livePattern)?.let { (body) ->
            return buildSendCommand(
                "يسكن في", body, isPreference = false,
            )
        }
        return null
    }

    /**
     * The verb is normalized before lookup, so spelling variants that normalize to a key in
     * verbConjugations still map to its third-person form. An unknown verb gives null.
     */
    private fun buildStatement(verb: String, body: String, isPreference: Boolean): LearnedFact? {
        val prefix = verbConjugations[normalizeArabicChars(verb)] ?: return null
        return buildSendCommand(prefix, body, isPreference)
    }

    /**
     * The checks run in this order: routines, memory, reminders, statements, name, message, call,
     * alarm, search, send, typing, settings, protection, info, device controls, and finally
     * opening an app. Each branch returns as soon as it matches, except search while the screen
     * agent is active, which can fall through. Anything left over is Unknown.
     */
    fun parseCommand(raw: String): ParsedAction {
        val cleaned = cleanArabicText(raw)
        val input = NormalizedInput(cleaned)
        val text = input.normalized
        if (text.isEmpty()) return Unknown

        // Input counts as a command only if the raw trimmed text starts with a send verb, or if it
        // is short: at most 200 characters, no newline and at most 25 space-separated words after
        // cleaning. Longer text returns Unknown before any pattern is tried.
        val trimmed = raw.trim()
        val isMessageCommand = trimmed.startsWith("أرسل") || trimmed.startsWith("ارسل") ||
            trimmed.startsWith("send", ignoreCase = true) ||
            (raw.length <= 200 && '\n' !in raw && cleaned.split(" ").size <= 25)
        if (!isMessageCommand) return Unknown

        // A routine match from contactLookup takes priority over every built-in command.
        contactLookup?.resolve(text)?.let { return RunRoutine(it) }

        // Memory commands come before reminders: add takes the captured fact, the recall questions
        // list memory, project phrases return to a project, and forget takes its topic. A forget
        // topic that is only a pronoun such as "it" or "ذلك" is not forgotten and falls through to
        // the later checks.
        input.captures(rememberArabicPattern)?.let { return Memory(MemoryAction.ADD, it[0]) }
        input.captures(rememberPattern)?.let { return Memory(MemoryAction.ADD, it[0]) }
        when {
            recallSelfArabicPattern.matches(text) || recallSelfPattern.matches(text) ->
                return Memory(MemoryAction.LIST)
            projectPatterns.any { it.matches(text) } -> return Memory(MemoryAction.RETURN_TO_PROJECT)
        }
        (input.captures(forgetArabicPattern) ?: input.captures(forgetPattern))?.let { (topic) ->
            if (normalizeArabicChars(topic) !in pronounWords) return Memory(MemoryAction.FORGET, topic)
        }

        // The reminder trigger can appear anywhere in the text. Each phrase it uses (trigger,
        // delay, day, time of day, clock time) has its range recorded in consumed, so it can be
        // cut out of the label later.
        val rm = reminderPattern.find(text)
        if (rm != null) {
            val consumed = mutableListOf(rm.range)

            // A relative delay is tried first in Arabic and then in English. A match whose amount
            // works out to zero returns null from let, so the elvis moves on to the next pattern.
            val dueAtMillis = delayArabicPattern.find(text)?.let {
                val g = it.groupValues
                // The amount comes from, in order: digits; half or quarter; a number word; a dual
                // unit form, which means 2; or a bare unit, which means 1. For example "بعد خمس
                // دقائق" gives 5 × 60000 = 300000 ms, and "بعد ساعه ونصف" gives (1 + 0.5) ×
                // 3600000 = 5400000 ms. A word missing from numberWords gives 0, so the delay is
                // rejected.
                val n = when {
                    g[1].isNotEmpty() -> g[1].toDouble()
                    g[2] == "نصف" || g[2] == "نص" -> 0.5
                    g[2] == "ربع" -> 0.25
                    g[2].isNotEmpty() -> (numberWords[g[2]] ?: 0).toDouble()
                    g[3] == "ساعتين" || g[3] == "دقيقتين" || g[3] == "يومين" -> 2.0
                    else -> 1.0
                }
                if (n > 0.0) {
                    val bonus = when (g[4]) { "ربع" -> 0.25; "نصف", "نص" -> 0.5; else -> 0.0 }
                    consumed += it.range
                    ((n + bonus) * unitMillis(g[3])).toLong()
                } else null
            } ?: delayPattern.find(text)?.let {
                // English delays accept digits or a fixed set of number words. For example "in
                // half an hour" gives 0.5 × 3600000 = 1800000 ms, and "in 10 minutes" gives 600000
                // ms.
                val g = it.groupValues
                val value = if (g[1].isNotEmpty()) g[1].toDouble()
                else durationWords[g[2]] ?: 0.0
                if (value > 0) {
                    consumed += it.range
                    (value * unitMillis(g[3])).toLong()
                } else null
            }

            // A relative delay is added to the current time. Without one, the due time comes from
            // the day words and clock time below, and it may stay null, which gives a reminder
            // with no time.
            val dueMillis = if (dueAtMillis != null) {
                System.currentTimeMillis() + dueAtMillis
            } else {
                val tomorrowOffset =
                    when {
                        // "day after tomorrow" is tested before "tomorrow" because it contains
                        // that word, so it yields an offset of 2 and not 1.
                        dayAfterTomorrowPattern.containsMatchIn(text) -> 2
                        tomorrowPattern.containsMatchIn(text) -> 1
                        else -> 0
                    }
                // All three day markers are cut from the label, including "today", which has no
                // effect on the offset.
                for (marker in listOf(dayAfterTomorrowPattern, tomorrowPattern, todayPattern)) {
                    marker.find(text)?.let { consumed += it.range }
                }

                // The explicit hour-and-minute form is preferred, then a clock time with am/pm,
                // then "at"/"الساعه" followed by digits. Only the first of these to match sets the
                // time.
                val timeMatch = hourMinutePattern.find(text)
                    ?: amPmTimePattern.find(text)
                    ?: atTimePattern.find(text)
                val isEvening = eveningPattern.containsMatchIn(text) || pmPattern.containsMatchIn(text)
                val isMorning = morningPattern.containsMatchIn(text) || amPattern.containsMatchIn(text)
                val isNoon = noonPattern.containsMatchIn(text)
                // Every time-of-day word and every time form found is cut from the label, even
                // ones that were not used to set the hour.
                for (timeRegex in listOf(
                    eveningPattern, morningPattern, noonPattern,
                    pmPattern, amPattern,
                    amPmTimePattern,
                    atTimePattern,
                    hourMinutePattern,
                )) {
                    timeRegex.find(text)?.let { consumed += it.range }
                }

                if (timeMatch != null) {
                    val g = timeMatch.groupValues
                    val hour = g[1].toInt()
                    val mStr = g[2].ifEmpty { "0" }
                    val m = if (mStr.all { it.isDigit() }) mStr.toInt() else numberWords[mStr] ?: 0
                    // An hour above 23 or a minute above 59 leaves dueMillis null instead of
                    // failing.
                    if (hour > 23 || m > 59) null
                    else {
                        val hasExplicitTimeOfDay = isEvening || isMorning || isNoon
                        // Converts to 24-hour time. Evening moves 1–11 to 13–23, morning turns 12
                        // into 0, noon moves 1–5 to 13–17, and with no time-of-day word 1–6 is
                        // read as afternoon. For example "الساعه 3" gives 15:00, while "الساعه 9"
                        // stays 9:00.
                        val h = when {
                            isEvening && !isMorning && 1 <= hour && hour < 12 -> hour + 12
                            isMorning && hour == 12 -> 0
                            isNoon && 1 <= hour && hour < 6 -> hour + 12
                            !hasExplicitTimeOfDay && 1 <= hour && hour < 7 -> hour + 12
                            else -> hour
                        }
                        val now = System.currentTimeMillis()
                        var at = toMillisOnDay(tomorrowOffset, h, m)
                        // A time that has already passed is moved forward, and only when no day
                        // word was given. With no time-of-day word and an hour of 1–11, the same
                        // clock time in the evening is tried before tomorrow. For example, 9 asked
                        // at 10:00 gives 21:00 today.
                        if (at <= now) {
                            // For hours of 7–11, h is still below 12, so pm adds 12. For hours of
                            // 1–6, h already had 12 added, so pm is the raw hour; that time has
                            // also passed, so the result is tomorrow at h.
                            if (!hasExplicitTimeOfDay && tomorrowOffset == 0 && 1 <= hour && hour < 12) {
                                val pm = if (h < 12) hour + 12 else hour
                                at = toMillisOnDay(0, pm, m)
                                if (at <= now) at = toMillisOnDay(1, h, m)
                            } else if (tomorrowOffset == 0) at = toMillisOnDay(1, h, m)
                        }
                        at
                    }
                } else if (tomorrowOffset > 0) {
                    // A day word with no clock time defaults to 9:00 on that day.
                    toMillisOnDay(tomorrowOffset, 9, 0)
                } else {
                    null
                }
            }

            // The reminder text is what is left once the trigger, date and time phrases are cut out.
            val sb = StringBuilder()
            var cursor = 0
            // Ranges are visited by start position. Because cursor only moves forward to the
            // furthest end seen so far, overlapping ranges are skipped once: [0..5] and then
            // [3..8] leave cursor at 9.
            for (r in consumed.sortedBy { it.first }) {
                if (r.first > cursor) sb.append(input.text, cursor, r.first)
                cursor = maxOf(cursor, r.last + 1)
            }
            if (cursor < input.text.length) sb.append(input.text, cursor, input.text.length)
            // Runs of whitespace are collapsed. Leading fillers such as "to", "that" and "أن" are
            // stripped, repeatedly, from the front, and trailing connectors such as "at", "في" and
            // "و" are stripped from the end.
            val label = sb.toString()
                .replace(Regex("\\s+"), " ").trim()
                .replace(
                    Regex(
                        "^(?:please\\s+|to\\s+|about\\s+|that\\s+|of\\s+" +
                            "|ان\\s+|أن\\s+|علي\\s+|على\\s+|عند\\s+|في\\s+)+",
                        RegexOption.IGNORE_CASE,
                    ), "",
                )
                .replace(Regex("(?:\\s+(?:please|في|at|on|in|و))+$", RegexOption.IGNORE_CASE), "")
                .trim()
            val label2 = rm.value
            val english = label2.startsWith("remind")
            // For Arabic reminders, a leading "ب" is dropped from labels longer than three
            // characters. The label is capped at 200 characters and falls back to a default in the
            // language of the trigger.
            val beh = if (!english && label.length > 3 && label.startsWith("ب")) label.drop(1) else label
            return Reminder(
                beh.trim().take(200).ifEmpty { if (english) "your reminder" else "التذكير" },
                dueMillis,
            )
        }

        // Statements are handled by parseStatement, not as commands.
        if (parseStatement(raw) != null) return Unknown

        // An explicit introduction ("اسمي …", "my name is …") gives up to three words of name. The
        // bare "انا X" form is accepted only when none of its one or two words is in statusWords,
        // so "انا تعبان" is not read as a name.
        val introduction = input.captures(introduceNameArabicPattern) ?: input.captures(myNamePattern)
        val nameAction = if (introduction != null) {
            capitalizeFirst(introduction[0])
        } else {
            input.captures(iAmArabicPattern)?.let { (name) ->
                val looksLikeStatus = name.split(" ").any {
                    normalizeArabicChars(it) in statusWords
                }
                if (looksLikeStatus) null else capitalizeFirst(name)
            }
        }
        if (nameAction != null) return nameAction

        // Patterns that capture a message body are tried before the recipient-only ones, so a
        // phrase with a body never ends up as a message with a null body.
        val sendMessage = input.captures(sendMessageWithBodyPattern)?.let { SendMessage(it[0], it[1]) }
            ?: input.captures(sendMessageArabicWithBodyPattern)?.let { SendMessage(it[0], it[1]) }
            ?: input.captures(sendMessageRecipientPattern)?.let { SendMessage(it[0], null) }
            ?: input.captures(sendMessageArabicRecipientPattern)?.let { SendMessage(it[0], null) }
        if (sendMessage != null) return sendMessage

        val call = input.captures(callArabicPattern)?.let { PhoneCall(it[0]) }
            ?: input.captures(callPattern)?.let { PhoneCall(it[0]) }
        if (call != null) return call

        // When an alarm word is present, the first one- or two-digit number is taken as the hour.
        // With no digits the result is SetAlarm(null, 0). Unlike reminders, a small hour with no
        // time-of-day word stays as it is, so "alarm 7:30 pm" gives 19:30 but "alarm 3" gives
        // 3:00.
        if (input.containsAny("منبه", "alarm", "wake me")) {
            val match = timeDigitsPattern.find(text) ?: return SetAlarm(null, 0)
            var hour = match.groupValues[1].toInt()
            val minute = match.groupValues[2].ifEmpty { "0" }.toInt()
            val isEvening = input.containsAny("مساء", "ليل", "عصر") || pmPattern.containsMatchIn(text)
            val isMorning = input.containsAny("صباح", "فجر") || amPattern.containsMatchIn(text)
            val isNoon = input.containsAny("ظهر", "noon")
            if (isEvening && !isMorning && 1 <= hour && hour < 12) {
                hour += 12
            } else if (isMorning && hour == 12) {
                hour = 0
            } else if (isNoon && 1 <= hour && hour < 6) {
                hour += 12
            }
            // An hour or minute out of range gives Unknown, not an alarm.
            return if (hour in 0..23 && minute in 0..59) SetAlarm(hour, minute) else Unknown
        }

        // The Arabic search form is tried first, then "جوجل …", then English.
        val query = input.captures(searchArabicPattern)?.get(0)
            ?: input.captures(googleArabicPattern)?.get(0)
            ?: input.captures(searchPattern)?.get(0)
        if (query != null) {
            val wantsBrowser = input.containsAny(
                "جوجل", "قوقل", "غوغل", "google", "كروم", "chrome", "المتصفح", "browser",
            )
            // While the screen agent is active, a query with no browser word is not returned here.
            // It then falls through, and the later checks, such as typing or opening an app, can
            // take it.
            if (!ScreenAgent.isActive() || wantsBrowser) return WebSearch(query)
        }

        // Only an exact send word on its own gives SendTyped; "send message to …" was already
        // taken by the message patterns.
        if (sendWordsPattern.matches(text)) return SendTyped
        // Typing is skipped when the text mentions code, files, programs or websites, so requests
        // to write such things are not typed out literally and go on to the later checks.
        if (!input.containsAny(
                "كود", "اكواد", "برنامج", "سكريبت", "سكربت", "ملف", "صفحه", "موقع", "تطبيق",
                "html", "css", "java", "kotlin", "python", "script", "code", "file", "program",
                "function", "class", "website",
            )
        ) {
            val typed = input.captures(writePattern)?.let { TypeText(it[0]) }
                ?: input.captures(typePattern)?.let { TypeText(it[0]) }
            if (typed != null) return typed
        }

        // A settings page is chosen only when a trigger verb is also present. Because this runs
        // before the info checks, "open battery" opens battery settings while "battery" alone asks
        // for battery info. A trigger with no page keyword falls through, so "turn on the
        // flashlight" reaches the device controls.
        if (input.containsAny(
                "افتح", "شغل", "فعل", "عطل", "اطفي", "اطفئ", "اوقف", "اقفل", "اغلق", "اعدادات",
                "open", "turn on", "turn off", "enable", "disable", "settings", "setting", "switch", "go to",
            )
        ) {
            // The first keyword that matches wins. The generic settings words are checked last so
            // that a more specific page takes precedence.
            val page = when {
                input.containsAny("واي فاي", "وايفاي", "wifi", "wi-fi", "wi fi") -> SettingsPage.WIFI
                input.containsAny("بلوتوث", "bluetooth") -> SettingsPage.BLUETOOTH
                input.containsAny("وضع الطيران", "الطيران", "airplane", "flight mode") -> SettingsPage.AIRPLANE
                input.containsAny("البطاريه", "battery") -> SettingsPage.BATTERY
                input.containsAny("الصوت", "sound", "volume") -> SettingsPage.SOUND
                input.containsAny("السطوع", "الشاشه", "brightness", "display") -> SettingsPage.DISPLAY
                input.containsAny("الموقع", "location", "gps") -> SettingsPage.LOCATION
                input.containsAny("اعدادات", "settings", "setting") -> SettingsPage.MAIN
                else -> null
            }
            if (page != null) return OpenSettings(page)
        }

        // App scanning is checked before enabling and disabling, and each action needs one of its
        // exact phrases.
        val protection = when {
            input.containsAny(
                "افحص التطبيقات", "فحص التطبيقات", "افحص تطبيقات",
                "scan apps", "scan my apps", "scan installed apps", "check my apps", "check installed apps",
            ) -> ProtectionAction.SCAN_APPS
            input.containsAny(
                "شغل الحمايه", "فعل الحمايه", "ابدا الحمايه", "تفعيل الحمايه",
                "turn on protection", "enable protection", "start protection", "turn on security",
                "enable security",
            ) -> ProtectionAction.ENABLE
            input.containsAny(
                "اوقف الحمايه", "عطل الحمايه", "اطفي الحمايه", "اطفئ الحمايه", "الغ الحمايه", "ايقاف الحمايه",
                "turn off protection", "disable protection", "stop protection", "turn off security",
                "disable security",
            ) -> ProtectionAction.DISABLE
            else -> null
        }
        if (protection != null) return Protection(protection)

        // Greetings must match the whole text. Time and date need one of their listed phrases, and
        // "help" must be the entire text.
        val info = when {
            greetingArabicPattern.matches(text) -> InfoQuery.GREETING
            greetingPattern.matches(text) -> InfoQuery.GREETING
            input.containsAny(
                "كم الساعه", "الساعه كم", "الساعه كام", "كام الساعه", "كم الوقت", "ما الوقت",
                "ما هو الوقت", "الوقت الان",
                "what time", "current time", "time is it", "tell me the time",
            ) -> InfoQuery.TIME
            input.containsAny(
                "ما التاريخ", "تاريخ اليوم", "كم التاريخ", "ما اليوم", "اي يوم", "ايش اليوم",
                "what's the date", "whats the date", "what is the date", "today's date", "what day", "date today",
            ) -> InfoQuery.DATE
            input.containsAny("البطاريه", "battery", "نسبه الشحن") -> InfoQuery.BATTERY
            input.containsAny(
                "مساعده", "ساعدني", "ماذا يمكنك", "ماذا تستطيع", "ماذا تفعل", "من انت",
                "what can you do", "who are you",
            ) || text == "help" -> InfoQuery.HELP
            // Thanks is recognized only in texts of 30 characters or fewer, so a longer sentence
            // that contains "thanks" is left to the later checks.
            text.length <= 30 && input.containsAny("شكرا", "thanks", "thank you") -> InfoQuery.THANKS
            else -> null
        }
        if (info != null) return Info(info)

        // Each device action needs an exact phrase; generic words like "volume" alone do not
        // trigger it.
        val deviceAction = when {
            input.containsAny(
                "شغل الكشاف", "افتح الكشاف", "شغل الضوء", "افتح الضوء",
                "turn on flashlight", "turn on the flashlight", "turn on the light",
            ) -> DeviceAction.FLASHLIGHT_ON
            input.containsAny(
                "اطفي الكشاف", "اغلق الكشاف", "اطفي الضوء", "اغلق الضوء",
                "turn off flashlight", "turn off the flashlight", "turn off the light",
            ) -> DeviceAction.FLASHLIGHT_OFF
            input.containsAny(
                "علي الصوت", "رفع الصوت", "زود الصوت",
                "volume up", "turn up the volume",
            ) -> DeviceAction.VOLUME_UP
            input.containsAny(
                "وطي الصوت", "نزل الصوت", "اخفض الصوت", "قلل الصوت",
                "volume down", "turn down the volume",
            ) -> DeviceAction.VOLUME_DOWN
            input.containsAny(
                "اكتم الصوت", "اسكت الصوت",
                "mute volume", "mute the sound",
            ) -> DeviceAction.VOLUME_MUTE
            else -> null
        }
        if (deviceAction != null) return DeviceControl(deviceAction)

        // Opening an app is the last check, so any earlier category takes precedence over it.
        val appName = input.captures(openAppArabicPattern)?.get(0)
            ?: input.captures(openAppPattern)?.get(0)
        return if (appName != null) OpenApp(appName) else Unknown
    }

    /**
     * Trims the name, keeps at most 30 characters and title-cases the first character with the
     * root locale. A name that is empty after trimming gives null.
     */
    private fun capitalizeFirst(s: String): SetName? {
        val name = s.trim().take(30)
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
        if (name.isEmpty()) return null
        return SetName(name)
    }

    /**
     * Starts from the current local time, adds dayOffset calendar days, then sets the hour and
     * minute with seconds and milliseconds zeroed. An offset of 0 can therefore give a time
     * earlier than now.
     */
    private fun toMillisOnDay(dayOffset: Int, hour24: Int, minute: Int): Long =
        Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, dayOffset)
            set(Calendar.HOUR_OF_DAY, hour24)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

    /**
     * Matches by prefix so that singular, plural and short forms all map to one unit. Any unit not
     * matched here counts as a day, for example "يوم" or "days".
     */
    private fun unitMillis(unit: String): Long = when {
        unit.startsWith("ثان") || unit.startsWith("ثوان") || unit.startsWith("sec") -> 1000L
        unit.startsWith("دق") || unit.startsWith("min") -> 60 * 1000L
        unit.startsWith("ساع") || unit.startsWith("hour") || unit.startsWith("hr") -> 60 * 60 * 1000L
        else -> 24 * 60 * 60 * 1000L
    }

    /**
     * The recipient is captured lazily, so it ends at the first body keyword; everything after
     * that keyword is the body.
     */
    private val sendMessageWithBodyPattern = Regex(
        "^(?:please )?(?:send (?:a |an )?(?:message|sms|text)|text|message)\\s+" +
            "(?:to )?(.+?)\\s+(?:saying|that says|says|and say|say)\\s+(.+)$",
    )

    private val sendMessageRecipientPattern = Regex(
        "^(?:please )?(?:send (?:a |an )?(?:message|sms|text)|text|message)\\s+" +
            "(?:to )?(.+)$",
    )

    private val sendMessageArabicWithBodyPattern = Regex(
        "^(?:ارسل|ابعث|ارسلي|ابعثي)\\s+(?:رساله|رسايل|sms)\\s+" +
            "(?:الي\\s+)?(.+?)\\s+(?:تقول|نصها|مفادها|بنص|وقل|وقول|مضمونها)\\s+(.+)$",
    )

    private val sendMessageArabicRecipientPattern = Regex(
        "^(?:ارسل|ابعث|ارسلي|ابعثي)\\s+(?:رساله|رسايل|sms)\\s+(?:الي\\s+)?(.+)$",
    )

    private val callPattern = Regex(
        "^(?:please )?(?:call|dial|phone|ring)\\s+(?:to )?(?:number )?(.+)$",
    )

    private val callArabicPattern = Regex(
        "^(?:اتصل|كلم|رن|اتصلي|كلمي)\\s+(?:بالرقم\\s+|ب\\s+)?(.+)$",
    )

    /**
     * An hour of one or two digits, optionally followed by ":" or "." and two minute digits. With
     * no minutes, group 2 is empty.
     */
    private val timeDigitsPattern = Regex("(\\d{1,2})(?:[:.](\\d{2}))?")

    /**
     * The letter lookarounds stop "pm" and "am" from matching inside English words.
     */
    private val pmPattern = Regex("(?<![a-z])(?:pm|p\\.m\\.?)(?![a-z])")

    private val amPattern = Regex("(?<![a-z])(?:am|a\\.m\\.?)(?![a-z])")

    private val searchPattern = Regex(
        "^(?:please )?(?:search(?: for| about)?|google|look up|lookup)\\s+(.+)$",
    )

    private val searchArabicPattern = Regex(
        "^(?:ابحث|دور|فتش)(?:\\s+لي)?(?:\\s+في\\s+(?:جوجل|قوقل|غوغل|الانترنت|النت|الويب))?" +
            "(?:\\s+عن)?\\s+(.+)$",
    )

    private val googleArabicPattern = Regex("^(?:جوجل|قوقل|غوغل)\\s+(.+)$")

    private val greetingPattern = Regex(
        "^(?:hi|hello|hey|good (?:morning|afternoon|evening))(?: there| claude)?$",
    )

    private val greetingArabicPattern = Regex(
        "^(?:مرحبا|اهلا|اهلا وسهلا|السلام عليكم|صباح الخير|مساء الخير|هلا)$",
    )

    private val openAppPattern = Regex(
        "^(?:please )?(?:open|launch|start|run)\\s+(?:the )?(?:app )?(.+?)(?: app)?$",
    )

    private val openAppArabicPattern = Regex(
        "^(?:(?:من فضلك|لو سمحت|ممكن)\\s+)?(?:قم\\s+ب(?:فتح|تشغيل)|افتح|شغل|افتحي|شغلي|روح الي|اذهب الي|ابدا)" +
            "\\s+(?:لي\\s+)?(?:تطبيق\\s+|برنامج\\s+)?(.+?)(?:\\s+(?:من فضلك|لو سمحت))?$",
    )

    /**
     * Unanchored, so the trigger may sit anywhere in the sentence. Its range is always removed
     * from the label.
     */
    private val reminderPattern = Regex(
        "(?:ذكرني|ذكريني|نبهني|نبهيني|remind me|تذكير|تذكيري|اضبط لي تذكير|اضبط تذكير)",
    )

    private val writePattern = Regex("^(?:اكتب|اكتبي|دون)(?:\\s+لي)?\\s+(.+)$")

    private val typePattern = Regex("^(?:type|write)(?:\\s+me)?\\s+(.+)$")

    private val sendWordsPattern = Regex(
        "^(?:ارسل|أرسل|ارسلها|send|send it|send message)$",
    )

    init {
        val relPatterns = run {
            var anchor = Pattern.compile(
                "^(?:please )?(?:go )?back(?: button)?$|^(?:ارجع|رجوع|ارجعي|ارجع للخلف|ارجع الي الخلف|" +
                    "للخلف|الي الخلف|زر الرجوع|اضغط رجوع)$",
            )
            val clickPattern = Pattern.compile("^(?:click|tap|press)(?: on)?\\s+(.+)$")
            val tapPattern = Pattern.compile("^(?:اضغط|انقر|دوس|اختر)(?:\\s+علي|\\s+على)?\\s+(.+)$")
            arrayOf(anchor, clickPattern, tapPattern)
        }
    }

    /**
     * Forget topics that normalize to one of these words are not treated as forget commands.
     */
    private val pronounWords = setOf("it", "that", "about it", "ذلك", "هذا", "هذه")

    private val likeDislikePattern = Regex(
        "^(?:انا\\s+)?(احب|اكره)\\s+(.+)$",
    )

    private val favoritePattern = Regex("^انا\\s+(افضل)\\s+(.+)$")

    private val workPattern = Regex("^انا\\s+(اعمل|اشتغل|ادرس)\\s+(.+)$")

    private val livePattern = Regex("^(?:انا\\s+)?(?:اسكن|اعيش)\\s+(?:في\\s+)?(.+)$")

    /**
     * Maps first-person verbs to third-person fact prefixes; two different work verbs share one
     * prefix.
     */
    private val verbConjugations = mapOf(
        "احب" to "يحب", "افضل" to "يفضل", "اكره" to "يكره",
        "اعمل" to "يعمل", "اشتغل" to "يعمل", "ادرس" to "يدرس",
    )

    /**
     * Limited to one to three non-space tokens, so longer sentences after "اسمي" are not taken as
     * names.
     */
    private val introduceNameArabicPattern = Regex(
        "^(?:انا\\s+)?اسمي\\s+(?:هو\\s+)?(\\S+(?:\\s+\\S+){0,2})$",
    )

    /**
     * Allows only one or two words after "انا", which statusWords then screens.
     */
    private val iAmArabicPattern = Regex("^انا\\s+(\\S+(?:\\s+\\S+)?)$")

    private val myNamePattern = Regex(
        "^(?:(?:hi|hello|hey)[ ,]+)?my name(?: is|'s)\\s+(\\S+(?:\\s+\\S+){0,2})$",
    )

    /**
     * Words that mark "انا …" as a state, feeling, activity or question rather than a name. Any
     * one of them among the captured words rejects the name.
     */
    private val statusWords = setOf(
        "بخير", "تمام", "كويس", "كويسه", "الحمد", "الحمدلله", "زعلان", "زعلانه",
        "حزين", "حزينه", "سعيد", "سعيده", "تعبان", "تعبانه", "متعب", "متعبه",
        "جعان", "جعانه", "جائع", "جائعه", "عطشان", "نايم", "نعسان", "مشغول",
        "مشغوله", "ممتاز", "طيب", "هنا", "جاهز", "جاهزه", "مستعد", "محتاج",
        "عايز", "عاوز", "اريد", "ابي", "ابغي", "ابغى", "اشعر", "احس",
        "لا", "مش", "لست", "فعلا", "جدا", "كده", "اسف", "اسفه", "متاكد",
        "اعتقد", "اظن", "احب", "اكره", "اعرف", "اقدر", "اسمع", "اتكلم",
        "اتحدث", "في", "مع", "من", "عند", "لسه", "الان", "بس", "فقط", "والله", "اوكي", "اوك",
        "مين", "ليش", "ليه", "كيف", "ماذا", "شو", "ايش", "وين", "متي",
        "لماذا", "ok", "fine", "good", "great", "tired", "hungry", "sad", "happy",
        "here", "ready", "اعمل", "اشتغل", "ادرس", "اسكن", "اعيش", "افضل",
        "احتاج", "ارغب", "اود", "احاول", "افكر", "اخطط", "اتعلم",
        "ابحث", "اذهب", "اروح", "اجي", "اكتب", "اقرا", "العب", "اشرب", "اكل",
        "اشوف", "استطيع", "اقول", "اسال", "اطلب", "انتظر",
        "غاضب", "غاضبه", "غضبان", "خايف", "خايفه", "خائف", "خائفه", "قلقان",
        "قلق", "مرهق", "مرهقه", "منهك", "مريض", "مريضه", "مبسوط", "مبسوطه",
        "مستعجل", "متحمس", "متحمسه", "زهقان", "محبط", "محبطه",
        "متضايق", "متضايقه", "منزعج", "منزعجه", "مرتاح", "مرتاحه",
        "مستمتع", "كسلان", "مهتم", "موجود", "موجوده", "صاحي", "مستيقظ",
        "فاضي", "راجع", "جاي", "رايح", "ذاهب", "خارج", "وحدي", "معك", "معاك",
        "بحاجه", "مضطر", "مجبور", "عطشانه", "نعسانه",
        "احسن", "اكثر", "اقل", "غير",
        "sorry", "back", "busy", "bored", "angry", "sick", "home", "online", "just",
        "not", "so", "very", "still", "sure", "new",
        "okay", "well", "scared", "excited", "worried", "confused", "glad", "late",
        "alone", "thirsty", "sleepy", "free",
    )

    private val yesNoWords = setOf(
        "مرحبا", "اهلا", "هلا", "هاي", "السلام", "سلام", "عليكم", "صباح",
        "مساء", "الخير", "النور", "شكرا", "نعم", "ايوه", "ايوا",
        "اي", "لا", "كلا", "تمام", "اسمي", "انا", "توقف", "الغاء", "ايقاف",
        "hi", "hello", "hey", "yes", "no", "thanks", "thank", "you",
        "ok", "okay", "sure", "stop", "cancel", "good", "morning",
        "evening", "afternoon", "night", "my", "name", "is", "im",
    )

    private val rememberArabicPattern = Regex(
        "^(?:تذكر|تذكري|احفظ|احفظي)\\s+(?:ان|اني|انني|انه)\\s+(.+)$",
    )

    private val rememberPattern = Regex(
        "^(?:please )?(?:remember|save|keep in mind) that\\s+(.+)$",
    )

    private val recallSelfArabicPattern = Regex(
        "^(?:ما|ماذا|شو|ايش)\\s+(?:الذي\\s+|اللي\\s+)?" +
            "(?:تتذكر|تعرف)(?:ه)?\\s+عني$",
    )

    private val recallSelfPattern = Regex(
        "^(?:what do you (?:know|remember) about me|what(?:'s| is) in your memory)$",
    )

    private val forgetPattern = Regex(
        "^(?:please )?forget\\s+(?:that\\s+|about\\s+)?(.+)$",
    )

    private val forgetArabicPattern = Regex(
        "^(?:انس|انسي)\\s+(?:ان(?:ني|ي)?\\s+)?(.+)$",
    )

    /**
     * Phrases for going back to or listing earlier projects. Each must match the whole normalized
     * text.
     */
    private val projectPatterns: List<Regex> = listOf(
        "^(?:ارجع|ارجعني|رجعني|افتح|افتحي)\\s+(?:الي\\s+|ل)" +
            "?مشروعي(?:\\s+(?:السابق|الاخير))?$",
        "^(?:ما|ماهي|ايش|شو)\\s+(?:هي\\s+)?" +
            "(?:المشاريع|الملفات)\\s+(?:التي|اللي|الي)\\s+(?:عملت|اشتغلت|فتحت)\\s+عليها$",
        "^(?:اعرض\\s+|وريني\\s+)?مشاريعي(?:\\s+السابقه)?$",
        "^(?:go back to|return to|open) my (?:previous|last|recent) project$",
        "^(?:what|which) projects (?:did|have) i (?:work(?:ed)? on|opened)$",
    ).map { Regex(it) }

    /**
     * The optional group 1 takes digits and the optional group 2 takes one Arabic word before the
     * unit, which is group 3. The optional group 4 adds a half or quarter after "و".
     */
    private val delayArabicPattern =
        Regex(
            "بعد\\s+(?:(\\d+(?:\\.\\d+)?)|([\\u0621-\\u064A]+))?" +
                "\\s*(ثانيه|ثواني|ثوان|دقيقه|دقيقتين|دقايق|دقائق|ساعه|ساعتين|ساعات|يومين|يوم|ايام)" +
                "(?:\\s+و\\s*(نصف|نص|ربع))?",
        )

    /**
     * The lookbehind stops "in" or "after" from matching at the end of a longer word. The number
     * words here must also be keys in durationWords, or the delay comes out as 0 and is rejected.
     */
    private val delayPattern = Regex(
        "(?<![a-z])(?:in|after)\\s+(?:(\\d+(?:\\.\\d+)?)|(an?|one|two|three|four|five|six|" +
            "seven|eight|nine|ten|fifteen|twenty|thirty|forty five|forty|" +
            "half an|half a|a half|quarter of an|a quarter of an))" +
            "\\s*(seconds?|secs?|minutes?|mins?|hours?|hrs?|days?)\\b",
    )

    /**
     * The "at" form needs a non-letter before it, so "cat 5" is not a time.
     */
    private val atTimePattern = Regex(
        "(?:الساعه|ساعه|(?<![a-z])at)\\s*(\\d{1,2})(?:[:.](\\d{2}))?",
    )

    /**
     * Group 2 can be digits or an Arabic number word: "الساعه 3 و عشرين دقيقه" gives hour 3 and
     * minute 20 through numberWords.
     */
    private val hourMinutePattern = Regex(
        "(?:(?:عند|في)\\s+)?(?:الساعه|ساعه)\\s*(\\d{1,2})\\s+و\\s*([\\u0621-\\u064A]+|\\d+)\\s*" +
            "(?:دقيقه|دقائق|دقايق)",
    )

    private val amPmTimePattern = Regex(
        "(\\d{1,2})(?:[:.](\\d{2}))?\\s*(?:am|pm|a\\.m\\.?|p\\.m\\.?)(?![a-z])",
    )

    /**
     * The Arabic lookahead stops a match when the word continues with more Arabic letters.
     */
    private val dayAfterTomorrowPattern = Regex(
        "بعد\\s+غد(?![\\u0621-\\u064A])|day after tomorrow",
    )

    /**
     * Arabic forms must stand as whole words between non-Arabic characters; the English form
     * matches anywhere.
     */
    private val tomorrowPattern = Regex(
        "(?<![\\u0621-\\u064A])(?:غدا|بكره|بكرا)(?![\\u0621-\\u064A])|tomorrow",
    )

    private val todayPattern = Regex(
        "(?<![\\u0621-\\u064A])اليوم(?![\\u0621-\\u064A])|today",
    )

    private val eveningPattern = Regex(
        "(?<![\\u0621-\\u064A])(?:مساء|عصرا|عصر|ليلا|ليل)(?![\\u0621-\\u064A])",
    )

    private val morningPattern = Regex(
        "(?<![\\u0621-\\u064A])(?:صباحا|صباح|فجرا|فجر)(?![\\u0621-\\u064A])",
    )

    private val noonPattern = Regex("(?<![\\u0621-\\u064A])(?:ظهرا|ظهر)(?![\\u0621-\\u064A])")

    /**
     * Arabic number words for hours, minutes and delay amounts; any word missing from this map
     * counts as 0.
     */
    private val numberWords = mapOf(
        "واحد" to 1, "واحده" to 1, "اثنين" to 2, "اثنتين" to 2, "ثنتين" to 2,
        "ثلاث" to 3, "ثلاثه" to 3, "اربع" to 4, "اربعه" to 4, "خمس" to 5, "خمسه" to 5,
        "ست" to 6, "سته" to 6, "سبع" to 7, "سبعه" to 7, "ثمان" to 8, "ثمانيه" to 8,
        "تسع" to 9, "تسعه" to 9, "عشر" to 10, "عشره" to 10, "عشرين" to 20,
        "ثلاثين" to 30, "اربعين" to 40, "خمسين" to 50, "ستين" to 60,
    )

    /**
     * Amounts for the English delay words, including fractions such as half and quarter.
     */
    private val durationWords = mapOf(
        "a" to 1.0, "an" to 1.0, "one" to 1.0, "two" to 2.0, "three" to 3.0,
        "four" to 4.0, "five" to 5.0, "six" to 6.0, "seven" to 7.0, "eight" to 8.0,
        "nine" to 9.0, "ten" to 10.0, "fifteen" to 15.0, "twenty" to 20.0,
        "thirty" to 30.0, "forty" to 40.0, "forty five" to 45.0, "half an" to 0.5,
        "half a" to 0.5, "a half" to 0.5, "quarter of an" to 0.25,
        "a quarter of an" to 0.25,
    )

    /**
     * Builds the fact text as "label: value" and flags it as a preference or as other information.
     */
    private fun buildSendCommand(label: String, value: String, isPreference: Boolean): LearnedFact? {
        val clean = value.trim()
        if (clean.isEmpty()) return null
        // A value starting with "ان" after normalization is rejected, so clauses of that shape are
        // not stored.
        if (normalizeArabicChars(clean).startsWith("ان ")) return null
        // Values of more than ten space-separated words are rejected as too long to be a fact.
        if (clean.split(" ").size > 10) return null
        return LearnedFact("$label: $clean", isPreference)
    }
}
