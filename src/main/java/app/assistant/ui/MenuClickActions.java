package app.assistant.ui;

import functions.Action;
import android.app.Application;
import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;

import app.assist.AnimeCharacter;
import app.assist.AvatarPrefs;
import app.chat.AssistantViewModel;
import app.chat.ChatUiState;
import app.chat.Language;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handlers of the tools menu entries that act on more than one holder; kind picks the entry:
 * 0 the wake word (first the view model, second the microphone-permission request, state the wake word flag),
 * 1 the language switch (first the view model, second the menu's expanded flag, third the chat state),
 * 2 a character of the character list (first the avatar preferences, second the character, state the menu's
 * expanded flag).
 */
public final class MenuClickActions implements Action {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;

    public MenuClickActions(Object first, Object second, MutableState state, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = state;
        this.flag = false;
    }

    public MenuClickActions(Object first, Object second, Object third, int kind, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                AssistantViewModel viewModel = (AssistantViewModel) this.first;
                boolean enable = !((Boolean) ((MutableState) this.third).getValue()).booleanValue();
                Context context = (Context) viewModel.getApplication();
                // Turning it on without the microphone permission asks for the permission first.
                if (enable && ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != 0) {
                    ((Function0) this.second).invoke();
                } else {
                    viewModel.setWakeWordEnabled(enable);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                AssistantViewModel viewModel = (AssistantViewModel) this.first;
                StateHelpers.setBoolean((MutableState) this.second, false);
                Language current = ((ChatUiState) ((MutableState) this.third).getValue()).language;
                viewModel.setLanguage(current == Language.ARABIC ? Language.ENGLISH : Language.ARABIC);
                return Unit.INSTANCE;
            }
            default: {
                AvatarPrefs avatarPrefs = (AvatarPrefs) this.first;
                AnimeCharacter character = (AnimeCharacter) this.second;
                StateHelpers.setBoolean((MutableState) this.third, false);
                avatarPrefs.selectedAvatar.setValue(character);
                avatarPrefs.prefs.edit().putString("avatar_character", character.id).apply();
                return Unit.INSTANCE;
            }
        }
    }
}
