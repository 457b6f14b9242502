package app.assist;

import java.util.List;

public abstract class CharacterCatalog {
    /**
     * Four fixed characters. Each entry's seven I0.L_2.d colour arguments follow the constructor
     * order hair, hairShade, eye, skin, outfit, accent, aura.
     */
    public static final List characters = R0.c_2.D(new AnimeCharacter[]{new AnimeCharacter("hikari", "هيكاري", "Hikari", HairStyle.TWIN_TAILS, AppCandidate.RIBBONS, I0.L_2.d(4294946890L), I0.L_2.d(4292901663L), I0.L_2.d(4281968895L), I0.L_2.d(4294960081L), I0.L_2.d(4281286287L), I0.L_2.d(4293212496L), I0.L_2.d(4294951546L)), new AnimeCharacter("ryo", "ريو", "Ryo", HairStyle.SPIKY, AppCandidate.HEADBAND, I0.L_2.d(4282215423L), I0.L_2.d(4280500920L), I0.L_2.d(4294947584L), I0.L_2.d(4294497724L), I0.L_2.d(4278225275L), I0.L_2.d(4294956367L), I0.L_2.d(4286554879L)), new AnimeCharacter("luna", "لونا", "Luna", HairStyle.LONG, AppCandidate.HAIRPIN, I0.L_2.d(4291937525L), I0.L_2.d(4287985101L), I0.L_2.d(4292886779L), I0.L_2.d(4294961629L), I0.L_2.d(4279903102L), I0.L_2.d(4294956367L), I0.L_2.d(4289961435L)), new AnimeCharacter("momo", "مومو", "Momo", HairStyle.BOB, AppCandidate.CAT_EARS, I0.L_2.d(4286569672L), I0.L_2.d(4282366112L), I0.L_2.d(4294930321L), I0.L_2.d(4294959308L), I0.L_2.d(4294217649L), I0.L_2.d(4294934699L), I0.L_2.d(4288473304L))});
}
