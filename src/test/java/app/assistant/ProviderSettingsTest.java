/*
 * Checks ProviderSettings and AiChatClient's provider order under Robolectric against a real
 * SharedPreferences store. Each test starts from an emptied "ai_settings_secure" store that is put
 * into the static ProviderSettings.prefs and set back to null afterwards, so the tests share no
 * settings. The order test also swaps LatencyLogger.prefs for a store of recorded reply times and
 * restores the earlier one in finally.
 */
package app.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import core.LatencyLogger;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProviderSettingsTest {
    private SharedPreferences prefs;

    @Before
    public void openPrefs() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ai_settings_secure", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        // Everything ProviderSettings reads in these tests comes from this store, so each test
        // sets its own state with prefs.edit().
        ProviderSettings.prefs = prefs;
    }

    /** The next test's start loads its own provider settings, not these. */
    @After
    public void letGoOfThePrefs() {
        ProviderSettings.prefs = null;
    }

    @Test
    public void storedModelOutsideTheListFallsBackToTheDefaultAndChoosingTheDefaultRemovesTheKey() {
        // values()[1] is the second enum constant; it must list at least one model besides its
        // default, or findFirst().get() below throws.
        AiProvider provider = AiProvider.values()[1];
        prefs.edit().putString("model_" + provider.name(), "no-such-model").commit();
        // A stored model that is not in the provider's list is ignored and the default is
        // returned.
        assertEquals(provider.defaultModel, ProviderSettings.selectedModel(provider));

        String other = (String) ProviderSettings.modelsFor(provider).stream()
                .filter(m -> !m.equals(provider.defaultModel)).findFirst().get();
        ProviderSettings.setModel(provider, other);
        assertEquals(other, ProviderSettings.selectedModel(provider));
        // Choosing the default removes the model_ key instead of storing the default's name.
        ProviderSettings.setModel(provider, provider.defaultModel);
        assertFalse(prefs.contains("model_" + provider.name()));
    }

    @Test
    public void unknownSelectedProviderIsGeminiAndOnlyKnownImageModelsAreStored() {
        // A provider name that matches no constant gives GEMINI.
        prefs.edit().putString("selected_provider", "NOPE").commit();
        assertEquals(AiProvider.GEMINI, ProviderSettings.getSelectedProvider());

        // dall-e is not an accepted image model, so nothing is stored; recraft is.
        ProviderSettings.setImageModel("dall-e");
        assertFalse(prefs.contains("image_model"));
        ProviderSettings.setImageModel("recraft");
        assertEquals("recraft", prefs.getString("image_model", null));
        // With no fallback_enabled key stored, fallback counts as on.
        assertTrue(ProviderSettings.isFallbackEnabled());
    }

    @Test
    public void theChatsProvidersFollowThePreferredsTableElseTheirStoredReplyTimesWithThePreferredLast() {
        SharedPreferences before = LatencyLogger.prefs;
        SharedPreferences latency = RuntimeEnvironment.getApplication().getSharedPreferences("ai_latency", Context.MODE_PRIVATE);
        // Recorded reply times are OPENAI 900 and GROQ 300; every other provider has none.
        latency.edit().clear().putLong("OPENAI", 900L).putLong("GROQ", 300L).commit();
        LatencyLogger.prefs = latency;
        try {
            prefs.edit().putString("selected_provider", "GROQ").commit();
            // With GROQ preferred, the order comes from its fixed table and the recorded times
            // play no part.
            assertEquals(List.of(AiProvider.GROQ, AiProvider.OPENROUTER, AiProvider.GEMINI), AiChatClient.Companion.providerOrder());
            // Gemini leads its table only with the models listed for it; else the others go by reply time, unrecorded first.
            prefs.edit().putString("selected_provider", "GEMINI").putString("model_GEMINI", "gemini-3.8-flash").commit();
            // The chosen Gemini model has no table entry, so the unrecorded CLAUDE, DEEPSEEK and
            // OPENROUTER come first, then GROQ at 300 before OPENAI at 900, and GEMINI last.
            assertEquals(List.of(AiProvider.CLAUDE, AiProvider.DEEPSEEK, AiProvider.OPENROUTER, AiProvider.GROQ, AiProvider.OPENAI,
                    AiProvider.GEMINI), AiChatClient.Companion.providerOrder());
            // With fallback off only the preferred one is asked.
            prefs.edit().putString("fallback_enabled", "0").commit();
            // A stored "0" turns fallback off, leaving only the preferred provider.
            assertEquals(List.of(AiProvider.GEMINI), AiChatClient.Companion.providerOrder());
        } finally {
            // Puts back the latency store the test found, so later tests see no recorded times
            // from this one.
            LatencyLogger.prefs = before;
        }
    }
}
