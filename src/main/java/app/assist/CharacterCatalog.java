/*
 * Holds a fixed list of four AnimeCharacter presets, built once when the class loads. Each entry
 * passes its id, Arabic and English names, hair style, headwear and seven colors in the
 * constructor's positional order.
 */
package app.assist;

import androidx.compose.ui.graphics.ColorKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CharacterCatalog {
    /**
     * Each long literal goes through ColorKt.Color before it is stored. The list is raw-typed, so
     * readers cast its elements to AnimeCharacter. The ids are distinct; for example, "hikari"
     * pairs TWIN_TAILS with RIBBONS and "momo" pairs BOB with CAT_EARS.
     */
    public static final List characters = CollectionsKt.listOf(new AnimeCharacter[]{new AnimeCharacter("hikari", "هيكاري", "Hikari", HairStyle.TWIN_TAILS, AppCandidate.RIBBONS, ColorKt.Color(4294946890L), ColorKt.Color(4292901663L), ColorKt.Color(4281968895L), ColorKt.Color(4294960081L), ColorKt.Color(4281286287L), ColorKt.Color(4293212496L), ColorKt.Color(4294951546L)), new AnimeCharacter("ryo", "ريو", "Ryo", HairStyle.SPIKY, AppCandidate.HEADBAND, ColorKt.Color(4282215423L), ColorKt.Color(4280500920L), ColorKt.Color(4294947584L), ColorKt.Color(4294497724L), ColorKt.Color(4278225275L), ColorKt.Color(4294956367L), ColorKt.Color(4286554879L)), new AnimeCharacter("luna", "لونا", "Luna", HairStyle.LONG, AppCandidate.HAIRPIN, ColorKt.Color(4291937525L), ColorKt.Color(4287985101L), ColorKt.Color(4292886779L), ColorKt.Color(4294961629L), ColorKt.Color(4279903102L), ColorKt.Color(4294956367L), ColorKt.Color(4289961435L)), new AnimeCharacter("momo", "مومو", "Momo", HairStyle.BOB, AppCandidate.CAT_EARS, ColorKt.Color(4286569672L), ColorKt.Color(4282366112L), ColorKt.Color(4294930321L), ColorKt.Color(4294959308L), ColorKt.Color(4294217649L), ColorKt.Color(4294934699L), ColorKt.Color(4288473304L))});
}
