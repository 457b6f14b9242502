/*
 * Builds a static catalog of ten speaking voices, five female and five male, once when the class
 * initializes. Each VoiceInfo gets an id, a gender and four label strings, two of them
 * Unicode-escaped and two in English. FEMALE_VOICES and MALE_VOICES are filtered copies of VOICES
 * that keep its order, and findVoice looks entries up by id.
 */
package app.voice;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class VoiceCatalog {
    public static final List VOICES;
    public static final ArrayList FEMALE_VOICES;
    public static final ArrayList MALE_VOICES;

    static {
        Gender choiceInfo = Gender.FEMALE;
        Gender choiceInfo2 = Gender.MALE;
        VoiceInfo[] voiceInfoArr = {new VoiceInfo("Kore", choiceInfo, "\u0643\u0648\u0631\u064a", "Kore", "\u0648\u0627\u0636\u062d\u0629 \u0648\u0648\u0627\u062b\u0642\u0629", "Clear and firm"), new VoiceInfo("Aoede", choiceInfo, "\u0623\u0648\u064a\u062f\u064a", "Aoede", "\u0645\u0646\u0633\u0627\u0628\u0629 \u0648\u0645\u0631\u064a\u062d\u0629", "Breezy"), new VoiceInfo("Leda", choiceInfo, "\u0644\u064a\u062f\u0627", "Leda", "\u0634\u0627\u0628\u0629 \u0648\u0646\u0634\u064a\u0637\u0629", "Youthful"), new VoiceInfo("Zephyr", choiceInfo, "\u0632\u064a\u0641\u064a\u0631", "Zephyr", "\u0645\u0634\u0631\u0642\u0629", "Bright"), new VoiceInfo("Sulafat", choiceInfo, "\u0633\u0644\u0627\u0641\u0629", "Sulafat", "\u062f\u0627\u0641\u0626\u0629", "Warm"), new VoiceInfo("Charon", choiceInfo2, "\u0643\u0627\u0631\u0648\u0646", "Charon", "\u0631\u0635\u064a\u0646\u0629 \u0648\u0645\u0639\u0644\u0650\u0651\u0645\u0629", "Informative"), new VoiceInfo("Puck", choiceInfo2, "\u0628\u0627\u0643", "Puck", "\u0645\u0631\u062d\u0629 \u0648\u062d\u064a\u0648\u064a\u0629", "Upbeat"), new VoiceInfo("Orus", choiceInfo2, "\u0623\u0648\u0631\u0633", "Orus", "\u0642\u0648\u064a\u0629 \u0648\u062d\u0627\u0632\u0645\u0629", "Firm"), new VoiceInfo("Fenrir", choiceInfo2, "\u0641\u064a\u0646\u0631\u064a\u0631", "Fenrir", "\u0645\u062a\u062d\u0645\u0633\u0629", "Excitable"), new VoiceInfo("Achird", choiceInfo2, "\u0623\u0643\u064a\u0631\u062f", "Achird", "\u0648\u062f\u0648\u062f\u0629", "Friendly")};
        VOICES = CollectionsKt.listOf(voiceInfoArr);
        ArrayList arrayList = new ArrayList();
        // Filtering keeps catalog order, so FEMALE_VOICES runs Kore, Aoede, Leda, Zephyr, Sulafat.
        for (Object next : VOICES) {
            if (((VoiceInfo) next).gender == Gender.FEMALE) {
                arrayList.add(next);
            }
        }
        FEMALE_VOICES = arrayList;
        ArrayList arrayList2 = new ArrayList();
        for (Object next2 : VOICES) {
            if (((VoiceInfo) next2).gender == Gender.MALE) {
                arrayList2.add(next2);
            }
        }
        MALE_VOICES = arrayList2;
    }

    /**
     * Linear scan for an exact, case-sensitive id match; an unknown id, a different case such as
     * kore, or null returns null.
     */
    public static VoiceInfo findVoice(String str) {
        for (Object next : VOICES) {
            if (((VoiceInfo) next).id.equals(str)) {
                return (VoiceInfo) next;
            }
        }
        return null;
    }
}
