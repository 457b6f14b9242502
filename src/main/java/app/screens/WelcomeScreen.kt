package app.screens

import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.Language
import kotlinx.coroutines.delay
import java.util.Locale

/** One onboarding slide: an emoji, its title and body in the chosen language, and the two accent colours. */
class OnboardingSlide(
    @JvmField val emoji: String,
    @JvmField val title: String,
    @JvmField val body: String,
    @get:JvmName("getAccent") val accent: Color,
    val accent2: Color,
)

/** The eleven slides of the welcome (OnboardingScreensKt.OnboardingScreen builds the same ones), in [language]. */
fun onboardingSlides(language: Language): List<OnboardingSlide> =
    listOf(
        OnboardingSlide(
            "\ud83d\udc4b",
            language.pick("\u0623\u0646\u0627 \u0632\u064a\u0641\u0648\u0631\u0643\u0633\u060c \u0623\u0647\u0644\u0627\u064b \u0628\u0643!", "I am Elraro, welcome!"),
            language.pick("\u0623\u0647\u0644\u0627\u064b \u0648\u0633\u0647\u0644\u0627\u064b \u0628\u0643! \u0623\u0646\u0627 \u0632\u064a\u0641\u0648\u0631\u0643\u0633\u060c \u0645\u0633\u0627\u0639\u062f\u0643 \u0627\u0644\u0635\u0648\u062a\u064a \u0627\u0644\u0630\u0643\u064a. \u062f\u0639\u0646\u064a \u0623\u0639\u0631\u0651\u0641\u0643 \u0639\u0644\u0649 \u0646\u0641\u0633\u064a \u0641\u064a \u062f\u0642\u064a\u0642\u0629 \u0648\u0627\u062d\u062f\u0629.", "Hello and welcome! I am Elraro, your smart voice assistant. Let me introduce myself in about a minute."),
            Color(0xFF6C5CE7), Color(0xFF00B8D4),
        ),
        OnboardingSlide(
            "\ud83e\udde0",
            language.pick("\u062b\u0644\u0627\u062b\u0629 \u0646\u0645\u0627\u0630\u062c \u0641\u064a \u062a\u0637\u0628\u064a\u0642 \u0648\u0627\u062d\u062f", "Three AI models in one app"),
            language.pick("\u0623\u0639\u0645\u0644 \u0628\u062b\u0644\u0627\u062b\u0629 \u0645\u0646 \u0623\u0642\u0648\u0649 \u0646\u0645\u0627\u0630\u062c \u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a \u0641\u064a \u0627\u0644\u0639\u0627\u0644\u0645: Gemini \u0648 ChatGPT \u0648 Claude\u060c \u0648\u062a\u062e\u062a\u0627\u0631 \u0628\u064a\u0646\u0647\u0627 \u0645\u0627 \u064a\u0646\u0627\u0633\u0628\u0643 \u0641\u064a \u0623\u064a \u0644\u062d\u0638\u0629.", "I run on three of the most powerful AI models in the world: Gemini, ChatGPT and Claude, and you can switch between them at any moment."),
            Color(0xFF7C4DFF), Color(0xFF448AFF),
        ),
        OnboardingSlide(
            "\ud83c\udfac",
            language.pick("\u0641\u064a\u062f\u064a\u0648 \u0648\u0645\u0648\u0633\u064a\u0642\u0649", "Video and music"),
            language.pick("\u0648\u0644\u062f\u064a \u0646\u0645\u0648\u0630\u062c \u0645\u062e\u0635\u0635 \u0644\u062a\u0648\u0644\u064a\u062f \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0648\u062a\u0639\u062f\u064a\u0644\u0647\u060c \u0648\u0622\u062e\u0631 \u0644\u062a\u0623\u0644\u064a\u0641 \u0627\u0644\u0645\u0648\u0633\u064a\u0642\u0649. \u0627\u0643\u062a\u0628 \u0641\u0643\u0631\u062a\u0643\u060c \u0648\u0623\u0646\u0627 \u0623\u062d\u0648\u0651\u0644\u0647\u0627 \u0625\u0644\u0649 \u0645\u0642\u0637\u0639 \u062c\u0627\u0647\u0632.", "I also have a dedicated model for generating and editing video, and another one for composing music. Type your idea and I will turn it into a finished clip."),
            Color(0xFFFF4081), Color(0xFFFF9100),
        ),
        OnboardingSlide(
            "\ud83c\udfa8",
            language.pick("\u0635\u0648\u0631 \u0648\u0645\u0633\u062a\u0646\u062f\u0627\u062a \u0648\u0623\u0643\u0648\u0627\u062f", "Images, documents and code"),
            language.pick("\u0623\u0631\u0633\u0645 \u0627\u0644\u0635\u0648\u0631 \u0645\u0646 \u0648\u0635\u0641\u0643\u060c \u0648\u0623\u0643\u062a\u0628 \u0627\u0644\u0645\u0633\u062a\u0646\u062f\u0627\u062a\u060c \u0648\u0623\u0628\u0631\u0645\u062c \u0627\u0644\u0623\u0643\u0648\u0627\u062f \u0648\u0623\u0641\u062d\u0635\u0647\u0627\u060c \u0648\u0623\u0639\u0631\u0636 \u0644\u0643 \u0645\u0639\u0627\u064a\u0646\u0629 \u0645\u0628\u0627\u0634\u0631\u0629 \u0644\u0635\u0641\u062d\u0627\u062a \u0627\u0644\u0648\u064a\u0628.", "I draw images from your description, write documents, program and check code, and even show a live preview of web pages."),
            Color(0xFF00BFA5), Color(0xFF64DD17),
        ),
        OnboardingSlide(
            "\ud83d\udd2c",
            language.pick("\u0645\u062e\u062a\u0628\u0631 \u0627\u0644\u0645\u062d\u0627\u0643\u0627\u0629", "The simulation lab"),
            language.pick("\u0648\u0623\u062d\u062a\u0648\u064a \u0623\u064a\u0636\u0627\u064b \u0639\u0644\u0649 \u0645\u062e\u062a\u0628\u0631 \u0645\u062d\u0627\u0643\u0627\u0629 \u0644\u0644\u062f\u0648\u0627\u0626\u0631 \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a\u0629 \u0648\u0627\u0644\u0645\u064a\u0643\u0627\u0646\u064a\u0643\u064a\u0629\u060c \u062a\u0635\u0645\u0651\u0645 \u0641\u064a\u0647 \u062f\u0627\u0626\u0631\u062a\u0643 \u0648\u062a\u062c\u0631\u0651\u0628\u0647\u0627 \u0648\u062a\u0641\u0647\u0645 \u0643\u064a\u0641 \u062a\u0639\u0645\u0644 \u0642\u0628\u0644 \u0623\u0646 \u062a\u0628\u0646\u064a\u0647\u0627.", "I also include a simulation lab for electronic and mechanical circuits, where you can design a circuit, test it and understand how it works before you build it."),
            Color(0xFF00B0FF), Color(0xFF1DE9B6),
        ),
        OnboardingSlide(
            "\ud83c\udf99\ufe0f",
            language.pick("\u062a\u062d\u062f\u0651\u062b \u0645\u0639\u064a \u0628\u0635\u0648\u062a\u0643", "Talk to me with your voice"),
            language.pick("\u062a\u062d\u062f\u0651\u062b \u0645\u0639\u064a \u0643\u0645\u0627 \u062a\u062a\u062d\u062f\u062b \u0645\u0639 \u0635\u062f\u064a\u0642. \u0623\u0633\u0645\u0639\u0643\u060c \u0648\u0623\u062c\u064a\u0628\u0643 \u0628\u0635\u0648\u062a \u0628\u0634\u0631\u064a \u0637\u0628\u064a\u0639\u064a\u060c \u0648\u0623\u0641\u0647\u0645 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0648\u0627\u0644\u0625\u0646\u062c\u0644\u064a\u0632\u064a\u0629 \u0628\u0633\u0644\u0627\u0633\u0629.", "Talk to me like you would talk to a friend. I listen, and I answer with a natural human voice, in Arabic or English."),
            Color(0xFF2979FF), Color(0xFF00E5FF),
        ),
        OnboardingSlide(
            "\ud83d\udcf1",
            language.pick("\u0623\u062a\u062d\u0643\u0645 \u0628\u0647\u0627\u062a\u0641\u0643", "I control your phone"),
            language.pick("\u0623\u0641\u062a\u062d \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a\u060c \u0648\u0623\u0634\u063a\u0651\u0644 \u0627\u0644\u0648\u0627\u064a \u0641\u0627\u064a \u0648\u0627\u0644\u0628\u0644\u0648\u062a\u0648\u062b\u060c \u0648\u0623\u0633\u062c\u0651\u0644 \u0627\u0644\u0634\u0627\u0634\u0629 \u0648\u0623\u0644\u062a\u0642\u0637 \u0635\u0648\u0631\u0647\u0627\u060c \u0648\u0623\u0636\u0628\u0637 \u0644\u0643 \u0627\u0644\u062a\u0630\u0643\u064a\u0631\u0627\u062a \u0648\u0627\u0644\u0631\u0648\u062a\u064a\u0646\u0627\u062a \u0628\u0623\u0645\u0631 \u0648\u0627\u062d\u062f.", "I open apps, turn Wi-Fi and Bluetooth on, record your screen, take screenshots, and set reminders and routines with a single command."),
            Color(0xFF651FFF), Color(0xFFE040FB),
        ),
        OnboardingSlide(
            "\ud83d\udee1\ufe0f",
            language.pick("\u062d\u0645\u0627\u064a\u0629 \u0648\u062a\u0631\u062c\u0645\u0629", "Protection and translation"),
            language.pick("\u0623\u0643\u062a\u0634\u0641 \u0627\u0644\u0641\u064a\u0631\u0648\u0633\u0627\u062a \u0648\u0623\u0646\u0630\u0631\u0643 \u0645\u0646\u0647\u0627\u060c \u0648\u0625\u0630\u0627 \u0636\u0627\u0639 \u0647\u0627\u062a\u0641\u0643 \u0623\u0631\u0633\u0644 \u0644\u0643 \u0645\u0648\u0642\u0639\u0647\u060c \u0648\u0623\u062a\u0631\u062c\u0645 \u0627\u0644\u0643\u0644\u0627\u0645 \u0628\u064a\u0646 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0648\u0627\u0644\u0625\u0646\u062c\u0644\u064a\u0632\u064a\u0629 \u0641\u0648\u0631\u0627\u064b.", "I detect viruses and warn you about them, I send you your phone's location if it gets lost, and I translate between Arabic and English instantly."),
            Color(0xFF00C853), Color(0xFF00B8D4),
        ),
        OnboardingSlide(
            "\u2728",
            language.pick("\u0645\u064a\u0632\u0627\u062a \u0644\u0627 \u062a\u062c\u062f\u0647\u0627 \u0641\u064a \u0645\u0639\u0638\u0645 \u0627\u0644\u0646\u0645\u0627\u0630\u062c", "Features most AI apps don't have"),
            language.pick("\u0647\u0630\u0647 \u0627\u0644\u0645\u064a\u0632\u0627\u062a \u0645\u062c\u062a\u0645\u0639\u0629 \u0641\u064a \u0645\u0643\u0627\u0646 \u0648\u0627\u062d\u062f \u063a\u064a\u0631 \u0645\u062a\u0648\u0641\u0631\u0629 \u0641\u064a \u0645\u0639\u0638\u0645 \u062a\u0637\u0628\u064a\u0642\u0627\u062a \u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a. \u0623\u0646\u0627 \u0644\u0633\u062a \u0645\u062c\u0631\u062f \u062f\u0631\u062f\u0634\u0629\u060c \u0628\u0644 \u0645\u0633\u0627\u0639\u062f \u062d\u0642\u064a\u0642\u064a \u0644\u0647\u0627\u062a\u0641\u0643.", "These features, all together in one place, are missing from most AI apps. I am not just a chat window, I am a real assistant for your phone."),
            Color(0xFFFFAB00), Color(0xFFFF6D00),
        ),
        OnboardingSlide(
            "\ud83d\udc8e",
            language.pick("\u0644\u0645\u0627\u0630\u0627 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u062f\u0641\u0648\u0639\u061f", "Why is the app paid?"),
            language.pick("\u0628\u0643\u0644 \u0635\u0631\u0627\u062d\u0629\u060c \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u062f\u0641\u0648\u0639 \u0628\u0627\u0644\u0643\u0627\u0645\u0644\u060c \u0644\u0623\u0646\u0646\u064a \u0623\u0639\u0645\u0644 \u0628\u0646\u0645\u0627\u0630\u062c \u0630\u0643\u0627\u0621 \u0627\u0635\u0637\u0646\u0627\u0639\u064a \u0645\u062f\u0641\u0648\u0639\u0629 \u0648\u0628\u0627\u0647\u0638\u0629 \u0627\u0644\u062a\u0643\u0644\u0641\u0629\u060c \u0648\u0628\u062f\u0639\u0645\u0643 \u0623\u0633\u062a\u0637\u064a\u0639 \u0623\u0646 \u0623\u0628\u0642\u0649 \u0628\u0623\u0641\u0636\u0644 \u062c\u0648\u062f\u0629.", "To be completely honest, the app is fully paid, because it runs on premium, fully paid AI models that are expensive to operate. Your support keeps me at the best quality."),
            Color(0xFFD500F9), Color(0xFF6200EA),
        ),
        OnboardingSlide(
            "\ud83d\ude80",
            language.pick("\u0647\u064a\u0627 \u0646\u0628\u062f\u0623!", "Let's begin!"),
            language.pick("\u0647\u0630\u0627 \u0643\u0644 \u0634\u064a\u0621! \u0627\u0636\u063a\u0637 \u0627\u0628\u062f\u0623 \u0627\u0644\u0622\u0646\u060c \u0648\u0642\u0644 \u0644\u064a \u0645\u0627 \u062a\u0631\u064a\u062f. \u0623\u0646\u0627 \u062c\u0627\u0647\u0632.", "That is everything! Tap Get started and tell me what you need. I am ready."),
            Color(0xFF6C5CE7), Color(0xFF00E5FF),
        ),
    )

/**
 * Reads each slide aloud when it is shown ([speak]) with the system text-to-speech engine in the slide language;
 * [shutdown] releases the engine when the welcome leaves the screen.
 */
class SlideNarrator(context: Context, private val locale: Locale) : TextToSpeech.OnInitListener {
    private var ready = false
    private var pending: String? = null
    private var tts: TextToSpeech? = null

    init {
        tts = TextToSpeech(context, this)
    }

    override fun onInit(status: Int) {
        ready = status == TextToSpeech.SUCCESS
        val engine = tts ?: return
        if (ready) {
            engine.language = locale
            pending?.let { speak(it) }
            pending = null
        }
    }

    fun speak(text: String) {
        val engine = tts
        if (!ready || engine == null) {
            pending = text
            return
        }
        engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "onboarding")
    }

    fun shutdown() {
        tts?.stop()
        tts?.shutdown()
        tts = null
    }
}

/**
 * The welcome shown at the first start: eleven slides over a gradient of the slide's accent colours, each slide's
 * body typed out and read aloud, with dots for the page, Skip, Back and Next; the last slide's "Get started" and
 * Skip (and the back key) call [onDone]. Arabic lays the welcome out right to left.
 */
@Composable
fun WelcomeScreen(onDone: () -> Unit) {
    val context = LocalContext.current
    val language = remember { Language.systemDefault() }
    val slides = remember(language) { onboardingSlides(language) }
    var page by rememberSaveable { mutableIntStateOf(0) }
    val currentOnDone by rememberUpdatedState(onDone)
    val narrator = remember { SlideNarrator(context.applicationContext, language.locale) }
    DisposableEffect(narrator) { onDispose { narrator.shutdown() } }
    BackHandler { currentOnDone() }
    LaunchedEffect(page) {
        val slide = slides[page]
        narrator.speak(slide.title + ". " + slide.body)
    }
    val slide = slides[page]
    val accent by animateColorAsState(slide.accent, tween(900), label = "accent")
    val accent2 by animateColorAsState(slide.accent2, tween(900), label = "accent2")
    val direction = if (language == Language.ARABIC) LayoutDirection.Rtl else LayoutDirection.Ltr
    CompositionLocalProvider(LocalLayoutDirection provides direction) {
        Box(
            Modifier
                .fillMaxSize()
                .background(Brush.linearGradient(listOf(accent, accent2)))
                .padding(24.dp)
        ) {
            TextButton(onClick = { currentOnDone() }, modifier = Modifier.align(Alignment.TopEnd)) {
                Text(language.pick("تخطي", "Skip"), color = Color.White)
            }
            FeatureSlide(slide, Modifier.align(Alignment.Center))
            Column(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    slides.indices.forEach { index ->
                        Box(
                            Modifier
                                .size(if (index == page) 10.dp else 7.dp)
                                .clip(CircleShape)
                                .background(Color.White.copy(alpha = if (index == page) 1f else 0.45f))
                        )
                    }
                }
                Spacer(Modifier.height(20.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    if (page > 0) {
                        TextButton(onClick = { page-- }) { Text(language.pick("السابق", "Back"), color = Color.White) }
                    } else {
                        Spacer(Modifier.size(1.dp))
                    }
                    val last = page == slides.lastIndex
                    Button(
                        onClick = { if (last) currentOnDone() else page++ },
                        shape = RoundedCornerShape(24.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = accent),
                    ) {
                        Text(
                            if (last) language.pick("ابدأ الآن", "Get started") else language.pick("التالي", "Next"),
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
    }
}

/** One slide: the emoji in a ringed badge, the title, and the body typed out letter by letter. */
@Composable
fun FeatureSlide(slide: OnboardingSlide, modifier: Modifier = Modifier) {
    var typed by remember(slide) { mutableIntStateOf(0) }
    LaunchedEffect(slide) {
        typed = 0
        while (typed < slide.body.length) {
            delay(18)
            typed++
        }
    }
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            Modifier
                .size(116.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.1f))
                .border(1.dp, Color.White.copy(alpha = 0.3f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(slide.emoji, fontSize = 56.sp)
        }
        Spacer(Modifier.height(28.dp))
        Text(
            slide.title,
            color = Color.White,
            fontSize = 26.sp,
            lineHeight = 34.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(18.dp))
        Box(contentAlignment = Alignment.TopCenter) {
            // The full body, invisible, keeps the final size while the typed part grows over it.
            Text(slide.body, Modifier.clearAndSetSemantics {}, color = Color.Transparent, fontSize = 18.sp, lineHeight = 29.sp, textAlign = TextAlign.Center)
            Text(
                slide.body.take(typed),
                color = Color.White.copy(alpha = 0.92f),
                fontSize = 18.sp,
                lineHeight = 29.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
