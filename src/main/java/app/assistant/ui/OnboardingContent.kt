/*
 * Page, a composable, draws the welcome screen; invoke runs it through the stored content lambda.
 * The page index lives in the shared MutableIntState, not the pager, so a change from outside
 * scrolls the pager and a settled swipe writes back. The page dots and Get started read that
 * shared index. finish reads onFinished each time it runs, so both buttons call whatever callback
 * the State holds at the moment of the click.
 */
package app.assistant.ui

import androidx.compose.foundation.background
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.Language

/**
 * The welcome's page (OnboardingScreensKt.OnboardingScreen hands it the animated accents, the current finish callback,
 * the slides, the page state and the language; kind 0 is the whole page): the accents as a dark gradient with the
 * floating particles (AnimatedParticles), Skip at the top, the slides in a swipeable pager (FeatureSlide each), dots
 * for the page and, on the last slide, Get started. Skip and Get started run the finish callback.
 */
class OnboardingContent(
    private val accent: State<*>,
    private val accent2: State<*>,
    private val onFinished: State<*>,
    private val slides: List<*>,
    private val page: MutableIntState,
    private val language: Language,
    @Suppress("unused") private val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * invoke casts this lambda to a two-argument function, relying on a composable lambda taking
     * the Composer and the changed flags at runtime.
     */
    private val content: @Composable () -> Unit = { Page() }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * Throws a ClassCastException if the State holds anything other than a no-argument function.
     */
    private fun finish() {
        @Suppress("UNCHECKED_CAST")
        (onFinished.value as () -> Unit).invoke()
    }

    @Composable
    private fun Page() {
        // Both accent States must hold Colors; the casts run on every recomposition.
        val first = accent.value as Color
        val second = accent2.value as Color
        // The pager starts at the shared page, and slides.size is read each time the page count is
        // needed. With no slides the count is 0 and lastIndex is -1.
        val pager = rememberPagerState(initialPage = page.intValue) { slides.size }
        // The pager and the page state follow each other: a swipe sets the page, a page set elsewhere (the narration
        // moving on) scrolls the pager.
        LaunchedEffect(pager) { snapshotFlow { pager.settledPage }.collect { page.intValue = it } }
        // The guard stops a needless animation when a swipe set the page: settling on 2 writes 2,
        // the effect restarts, and currentPage already equals 2.
        LaunchedEffect(page.intValue) {
            if (pager.currentPage != page.intValue) pager.animateScrollToPage(page.intValue)
        }
        // last comes from the shared index, so with four slides Get started appears once the page
        // is 3.
        val last = page.intValue == slides.lastIndex
        // The top of the gradient is the first accent mixed 55% toward black; the bottom is the
        // second mixed 80% toward black.
        Box(
            Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(lerp(first, Color.Black, 0.55f), lerp(second, Color.Black, 0.8f))))
        ) {
            // The particles take the accents as packed Long colour values, not Color objects.
            OnboardingScreensKt.AnimatedParticles(first.value.toLong(), second.value.toLong(), currentComposer, 0)
            Column(Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 16.dp)) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Skip runs the same finish as Get started.
                    TextButton(onClick = { finish() }) {
                        Text(language.pick("تخطي", "Skip"), color = Color.White.copy(alpha = 0.75f))
                    }
                }
                HorizontalPager(pager, Modifier.weight(1f).fillMaxWidth()) { index ->
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        // Every element of slides must be an OnboardingSlide, or that page throws.
                        OnboardingScreensKt.FeatureSlide(slides[index] as OnboardingSlide, currentComposer, 0)
                    }
                }
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                ) {
                    // There is one dot per slide: the current one is 10dp and opaque, the others
                    // 7dp at 40% white.
                    slides.indices.forEach { index ->
                        val current = index == page.intValue
                        Box(
                            Modifier
                                .size(if (current) 10.dp else 7.dp)
                                .clip(CircleShape)
                                .background(Color.White.copy(alpha = if (current) 1f else 0.4f))
                        )
                    }
                }
                // The box keeps its 56dp height even when no button is shown, so the pager's
                // height stays the same on every slide.
                Box(Modifier.fillMaxWidth().height(56.dp), contentAlignment = Alignment.Center) {
                    if (last) {
                        Button(
                            onClick = { finish() },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(28.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = first),
                        ) {
                            Text(language.pick("ابدأ الآن", "Get started"), fontSize = 17.sp)
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
