/*
 * Fills two Compose mutable states with a sample project title and a long prompt-style brief,
 * chosen by an index and a language flag. The constructor captures the flag, both states and the
 * index, and invoke later switches on the index. Each branch writes the title state first and then
 * the description state, and returns Unit. Index 0 gives a news-reader app, 1 a canvas arcade
 * game, and any other index a platformer. Every call overwrites both states, so calling it again
 * with the same fields sets the same two strings.
 */
package apk.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

/**
 * Implements Kotlin's Function0 so an instance can go wherever a no-argument lambda returning Unit
 * is expected. It takes no input at call time and depends only on the four fields set in the
 * constructor.
 */
public final class SuggestionAction implements Function0 {

    /**
     * When true, invoke writes the Arabic strings, and when false the English ones. It is final,
     * so switching language means building a new instance.
     */
    public final boolean arabic;

    /**
     * Selects the sample. Only 0 and 1 have their own cases, so every other value, including
     * negatives and anything from 2 up, falls through to the default sample.
     */
    public final int projectIndex;

    /**
     * Receives the sample's short name. It is replaced on every call, never appended to.
     */
    public final MutableState title;

    /**
     * Receives the sample's full multi-sentence brief, written right after the title in every
     * branch.
     */
    public final MutableState description;

    /**
     * Parameter order differs from field order: the flag comes first and the index last. Callers
     * must pass (flag, title state, description state, index), and swapping the two states would
     * put the brief in the title.
     */
    public SuggestionAction(boolean arabic, MutableState firstState, MutableState secondState, int index) {
        this.projectIndex = index;
        this.arabic = arabic;
        this.title = firstState;
        this.description = secondState;
    }

    /**
     * Returns Unit.INSTANCE in every branch because the useful result is the two state writes, not
     * the return value.
     */
    @Override
    public final Object invoke() {
        // Example: new SuggestionAction(false, t, d, 1).invoke() takes case 1, sets t to "Neon
        // Dodge Challenge" and then sets d to the English arcade brief.
        switch (this.projectIndex) {
            case 0:
                // The flag is read once into a local and used for both the title and description
                // choice, so both strings always come from the same language.
                boolean isArabic = this.arabic;
                String value = isArabic ? "راصد أهم الأخبار" : "Top News Radar";
                title.setValue(value);
                MutableState observableState = this.description;
                // The English brief asks for one standalone HTML file with ES2015-only syntax and
                // fetches the first 12 Hacker News top stories. It stores favorites only through
                // load and save, and falls back to eight built-in sample stories with a banner
                // when fetching fails.
                String value2 = isArabic ? "تطبيق أخبار متجاوب للهواتف باسم راصد أهم الأخبار، يعمل داخل ملف HTML واحد مستقل بدون CDN وبدون أي مكتبات خارجية، بصياغة JavaScript بمستوى ES2015 فقط (var وlet وconst والدوال والدوال السهمية وقوالب النصوص) وبدون ?. أو ?? أو async/await أو أي صياغة حديثة غير مدعومة في المتصفحات القديمة، ويستخدم Promise مع then وcatch بدلاً من async/await. يجلب الأخبار الحية عبر fetch داخل try/catch من واجهة Hacker News العامة: أولاً https://hacker-news.firebaseio.com/v0/topstories.json لأخذ أول 12 معرّفاً فقط، ثم لكل معرّف يجلب https://hacker-news.firebaseio.com/v0/item/ متبوعاً بالمعرّف ثم .json للحصول على العنوان (title) والرابط (url) والوقت (time بالثواني) والناشر (by). يعرض كل خبر في بطاقة واضحة فيها العنوان والناشر والوقت النسبي (مثل منذ ساعتين) وزر نجمة للمفضلة وزر فتح الخبر. فيه تبويبان بسيطان في الأعلى: الكل والمفضلة، مع تمييز التبويب النشط، وزر تحديث لإعادة الجلب، ورسالة فارغة لطيفة في المفضلة عندما لا توجد عناصر. يمكن حفظ الخبر في المفضلة أو إزالته منها بضغطة واحدة، وتُحفظ المفضلة (بنسخة كاملة من العنوان والرابط والوقت والناشر) عبر دالتي load(key, fallback) وsave(key, value) الآمنتين فقط، وتبقى المفضلة ظاهرة حتى دون إنترنت. لفتح رابط الخبر يستخدم الشرط (window.AB && AB.available) ? AB.device.openUrl(url) : window.open(url, '_blank') داخل try/catch، ومع معالجة الحالة التي لا يوجد فيها رابط خارجي للخبر (مثل منشورات Ask HN) بفتح رابط https://news.ycombinator.com/item?id= متبوعاً بالمعرّف أو بإظهار رسالة قصيرة بدل أن يتعطل الزر. إذا فشل الاتصال أو لم تتوفر شبكة أو كان التطبيق في المعاينة المعزولة، يعرض تلقائياً قائمة من 8 أخبار تجريبية محلية واضحة مكتوبة داخل الكود مع شريط رسالة توضيحية ظاهر مثل: تعذّر الاتصال بالإنترنت، هذه أخبار تجريبية للعرض فقط، مع زر إعادة المحاولة، ودون أي تعطل أو صفحة بيضاء، وإذا فشل خبر واحد فقط يتم تجاهله ويكمل عرض البقية. تظهر حالة تحميل (جارٍ تحميل الأخبار...) أثناء الجلب. تصميم داكن أنيق ومتجاوب لشاشات الهاتف مع أزرار كبيرة سهلة اللمس، وكل النصوص المرئية بالعربية (dir=rtl)، ويجب أن تظهر الشاشة الأولى محتوى حقيقياً فوراً."
                    : "A phone-responsive news app called Top News Radar that runs inside ONE standalone HTML file with no CDN and no external libraries, written in ES2015-level JavaScript only (var, let, const, functions, arrow functions, template strings) with NO optional chaining (?.), NO nullish coalescing (??), NO async/await or any newer syntax unsupported by old browsers; use Promises with then and catch instead of async/await. It fetches live news with fetch inside try/catch from the public Hacker News API: first https://hacker-news.firebaseio.com/v0/topstories.json to take only the first 12 ids, then for each id it fetches https://hacker-news.firebaseio.com/v0/item/ followed by the id and .json to get the title, url, time (in seconds) and author (by). Each story is shown in a clear card with the title, the author, the relative time (such as 2 hours ago), a star button for favorites and an open button. It has two simple tabs at the top, All and Favorites, with the active tab highlighted, a refresh button that fetches again, and a friendly empty message in Favorites when there are no items. A story can be saved to favorites or removed with one tap, and the favorites (a full copy of the title, url, time and author) are saved ONLY through the safe load(key, fallback) and save(key, value) functions, so favorites stay visible even offline. To open a story link it uses (window.AB && AB.available) ? AB.device.openUrl(url) : window.open(url, '_blank') inside try/catch, and it handles stories that have no external link (such as Ask HN posts) by opening https://news.ycombinator.com/item?id= followed by the id or by showing a short message instead of a broken button. If the connection fails, no network is available or the app runs in the isolated preview, it automatically shows a list of 8 clear local sample stories written inside the code together with a visible explanatory banner such as: Could not connect to the internet, these are sample stories for demo only, plus a retry button, with no crash and no blank page; if only one story fails to load it is skipped and the rest are still shown. A loading state (Loading news...) is shown while fetching. Elegant dark responsive design for phone screens with big touch-friendly buttons, all visible text in English, and the first screen shows real content immediately.";
                observableState.setValue(value2);
                // Each case returns directly, so no branch falls through into the next one's
                // writes.
                return Unit.INSTANCE;
            case 1:
                boolean isArabic2 = this.arabic;
                String value3 = isArabic2 ? "تحدي النيون السريع" : "Neon Dodge Challenge";
                title.setValue(value3);
                MutableState observableState2 = this.description;
                // The English brief asks for a canvas-only neon dodging game with touch, drag,
                // mouse and arrow-key control and difficulty that rises with the score. It keeps a
                // best score stored through load and save, plus start and game-over screens.
                String value4 = isArabic2 ? "لعبة أركيد مصغرة بعنوان تحدي النيون السريع، تعمل بالكامل داخل ملف HTML واحد مستقل بدون إنترنت وبدون أي مكتبات خارجية أو CDN، وباستخدام عنصر HTML5 Canvas فقط للرسم، بتصميم نيون متوهج (ألوان سماوي وبنفسجي ووردي وأخضر مضيئة مع تأثير توهج) على خلفية داكنة في وضع ليلي. فكرة اللعبة: يتحكم اللاعب بمركبة أو كرة نيون مضيئة أسفل الشاشة عن طريق اللمس أو السحب يميناً ويساراً (ويدعم أيضاً الماوس وأسهم لوحة المفاتيح)، ويجب عليه تفادي أشعة الليزر والنيازك الساقطة من أعلى الشاشة وجمع بلورات الطاقة المضيئة التي تزيد النقاط وتضاعف السرعة تدريجياً. مؤثرات: انفجار جسيمات ملونة عند جمع كل بلورة وانفجار أكبر عند الاصطدام، وذيل مضيء خلف المركبة، ونجوم خلفية متحركة. عداد النقاط الحالي وأعلى نتيجة ظاهران أعلى الشاشة، وتُحفظ أعلى نتيجة عبر دالتي load(key, fallback) وsave(key, value) الآمنتين. مستويات صعوبة تتصاعد تلقائياً: كلما زادت النقاط تزداد سرعة السقوط وعدد الأشعة والنيازك. تبدأ اللعبة فوراً عند فتح التطبيق بشاشة بداية جذابة وواضحة فيها اسم اللعبة وأعلى نتيجة وزر ابدأ كبير، وعند الخسارة تظهر شاشة نهاية فيها النتيجة وزر إعادة اللعب الفوري بضغطة واحدة. تصميم متجاوب لشاشات الهاتف وبدون أي تعقيد، وبدون نصوص أو عناصر خارج الشاشة."
                    : "A tiny arcade game called Neon Dodge Challenge that runs entirely inside ONE standalone HTML file, offline, with no external libraries or CDN, drawn only with the HTML5 Canvas, with glowing neon graphics (bright cyan, purple, pink and green with a glow effect) on a dark night-mode background. Gameplay: the player controls a glowing neon ship or ball at the bottom of the screen by touch or by dragging left and right (mouse and keyboard arrow keys also work), and must dodge laser beams and meteors falling from the top while collecting glowing energy crystals that add points and gradually increase the speed. Effects: a burst of colorful particles when a crystal is collected and a bigger explosion on collision, a glowing trail behind the ship, and moving background stars. The current score and the best score are shown at the top, and the best score is saved through the safe load(key, fallback) and save(key, value) functions. Difficulty rises automatically: as the score grows, objects fall faster and more beams and meteors appear. The game starts immediately when opened with an attractive, clear start screen showing the game title, the best score and a big start button, and after a loss a game over screen shows the score and a one-tap instant replay button. Responsive for phone screens and simple, with nothing outside the screen.";
                observableState2.setValue(value4);
                return Unit.INSTANCE;
            // Catch-all branch, so an out-of-range index still yields a complete sample rather
            // than leaving the states unchanged or throwing.
            default:
                boolean isArabic3 = this.arabic;
                String value5 = isArabic3 ? "قفز النجوم" : "Star Hopper";
                title.setValue(value5);
                MutableState observableState3 = this.description;
                // Unlike the first two briefs, which forbid external libraries and CDNs, this
                // shorter one names the Phaser library. Code built from it relies on that library
                // being available.
                String value6 = isArabic3 ? "لعبة منصات ثنائية الأبعاد باسم قفز النجوم باستخدام مكتبة Phaser: لاعب يقفز بين منصات متحركة ويجمع نجوماً ويتجنب الأعداء، مع نقاط وثلاث أرواح وثلاثة مستويات تزداد صعوبة، وأزرار لمس كبيرة (يسار ويمين وقفز)، وشاشة بداية وشاشة نهاية، وأعلى نتيجة محفوظة."
                    : "A 2D platformer called Star Hopper using the Phaser library: the player jumps between moving platforms, collects stars and avoids enemies, with score, three lives and three levels that get harder, big touch buttons (left, right, jump), a start screen and a game over screen, and a saved best score.";
                // As in the other cases, the description is set last, so the title state already
                // holds the new name before this write.
                observableState3.setValue(value6);
                return Unit.INSTANCE;
        }
    }
}
