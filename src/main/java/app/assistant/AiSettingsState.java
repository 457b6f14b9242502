/*
 * Holds an immutable snapshot of AI assistant settings: the selected provider, fallback and
 * web-search flags, per-provider key-presence and model maps, and an image model name. The
 * constructor takes a bit mask, and each set bit swaps one argument for a default before the
 * fields are assigned. Both key-presence maps are built fresh in the constructor, with every
 * provider mapped to true, and no argument feeds them. equals, hashCode and toString all cover the
 * same seven fields.
 */
package app.assistant;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import common.CanvasRestorer;

public final class AiSettingsState {
    public final AiProvider selected;
    public final boolean fallback;
    public final boolean webSearch;
    public final Map hasUserKey;
    public final Map hasBuildKey;
    public final Map models;
    public final String imageModel;

    /**
     * Mask bits: 1 sets selected to GEMINI, 2 sets fallback to true, 4 sets webSearch to true,
     * 0x20 builds models from each provider's defaultModel, and 0x40 sets imageModel to "agents".
     * For example, a mask of 0x41 yields GEMINI and "agents" while keeping the passed fallback,
     * webSearch and models.
     */
    public AiSettingsState(AiProvider selected, boolean fallback, boolean webSearch, LinkedHashMap models, String imageModel, int defaultMask) {
        // Each set bit of defaultMask replaces the matching argument with its default value.
        if ((defaultMask & 1) != 0) {
            selected = AiProvider.GEMINI;
        }
        if ((defaultMask & 2) != 0) {
            fallback = true;
        }
        if ((defaultMask & 4) != 0) {
            webSearch = true;
        }
        AiProvider[] aiProviders = AiProvider.values();
        // Kotlin's mapCapacity sizes the map to hold one entry per provider without rehashing, and
        // the result is raised to at least 16.
        int userCapacity = kotlin.collections.MapsKt.mapCapacity(aiProviders.length);
        Map userKeys = new LinkedHashMap<>(userCapacity < 16 ? 16 : userCapacity);
        for (AiProvider aiProvider : aiProviders) {
            // Every provider gets true here regardless of the constructor arguments; hasBuildKey
            // below is filled the same way.
            userKeys.put(aiProvider, true);
        }
        AiProvider[] buildProviders = AiProvider.values();
        int buildCapacity = kotlin.collections.MapsKt.mapCapacity(buildProviders.length);
        Map buildKeys = new LinkedHashMap<>(buildCapacity < 16 ? 16 : buildCapacity);
        for (AiProvider aiProvider : buildProviders) {
            buildKeys.put(aiProvider, true);
        }
        // LinkedHashMap keeps insertion order, so the default models appear in enum declaration
        // order.
        if ((defaultMask & 0x20) != 0) {
            AiProvider[] modelProviders = AiProvider.values();
            int modelCapacity = kotlin.collections.MapsKt.mapCapacity(modelProviders.length);
            Map modelEntries = new LinkedHashMap<>(modelCapacity >= 16 ? modelCapacity : 16);
            for (AiProvider aiProvider : modelProviders) {
                modelEntries.put(aiProvider, aiProvider.defaultModel);
            }
            models = (LinkedHashMap) modelEntries;
        }
        // The null check runs after the defaults are applied, so a null selected is accepted only
        // when bit 1 of the mask replaced it.
        Intrinsics.checkNotNullParameter(selected, "selected");
        // imageModel and models are not null-checked, yet hashCode dereferences both, so they must
        // be non-null before a state is hashed.
        String resolvedImageModel = (defaultMask & 0x40) != 0 ? "agents" : imageModel;
        this.selected = selected;
        this.fallback = fallback;
        this.webSearch = webSearch;
        this.hasUserKey = userKeys;
        this.hasBuildKey = buildKeys;
        this.models = models;
        this.imageModel = resolvedImageModel;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AiSettingsState)) {
            return false;
        }
        AiSettingsState other = (AiSettingsState) o;
        AiProvider otherSelected = other.selected;
        if (this.selected != otherSelected) {
            return false;
        }
        if (fallback != other.fallback) {
            return false;
        }
        if (webSearch != other.webSearch) {
            return false;
        }
        if (!Intrinsics.areEqual(hasUserKey, other.hasUserKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(hasBuildKey, other.hasBuildKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(models, other.models)) {
            return false;
        }
        if (!Intrinsics.areEqual(imageModel, other.imageModel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 at each step, so states that
        // are equal under equals get the same hash.
        int hash = (((this.selected.hashCode() * 31) + Boolean.hashCode(fallback)) * 31 + Boolean.hashCode(webSearch)) * 31;
        int h1 = (hasUserKey.hashCode() + hash) * 31;
        int h2 = (hasBuildKey.hashCode() + h1) * 31;
        int h3 = (this.models.hashCode() + h2) * 31;
        return imageModel.hashCode() + h3;
    }

    @Override
    public final String toString() {
        // The last field and the closing parenthesis are added by CanvasRestorer.appendSuffix, and
        // its result is returned.
        StringBuilder sb = new StringBuilder("AiSettingsState(selected=");
        AiSettingsState aiSettingsState = this;
        sb.append(aiSettingsState.selected);
        sb.append(", fallback=");
        sb.append(aiSettingsState.fallback);
        sb.append(", webSearch=");
        sb.append(aiSettingsState.webSearch);
        sb.append(", hasUserKey=");
        sb.append(aiSettingsState.hasUserKey);
        sb.append(", hasBuildKey=");
        sb.append(aiSettingsState.hasBuildKey);
        sb.append(", models=");
        sb.append(aiSettingsState.models);
        sb.append(", imageModel=");
        return CanvasRestorer.appendSuffix(sb, aiSettingsState.imageModel, ")");
    }
}
