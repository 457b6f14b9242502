package app.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import app.assistant.ui.openDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.AssistChip
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.path
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

/**
 * Java-callable forms of the Compose members the decompiled chat-screen pieces (top bar, tools menu) call under
 * value-class names Java cannot write (Icon-ww6aTOc, size-3ABfNKs, ...). As in app.ui.UiCompat: a Color or TextUnit
 * travels as its packed Long, composables keep their compiled calling convention (composer, changed flags, defaults
 * mask by the library function's parameter positions) and are invoked by their JVM name.
 */
object ScreenCompat {
    private val long = java.lang.Long.TYPE
    private val int = Integer.TYPE
    private val float = java.lang.Float.TYPE
    private val boolean = java.lang.Boolean.TYPE

    private fun handle(owner: String, name: String, vararg params: Class<*>): MethodHandle =
        MethodHandles.publicLookup().findStatic(Class.forName(owner), name, MethodType.methodType(Void.TYPE, params))

    private val iconHandle: MethodHandle by lazy {
        handle(
            "androidx.compose.material3.IconKt", "Icon-ww6aTOc",
            ImageVector::class.java, String::class.java, Modifier::class.java, long, Composer::class.java, int, int,
        )
    }

    /** material3 Icon(imageVector, contentDescription, modifier, tint) with its composer, changed flags and defaults mask. */
    @JvmStatic
    fun icon(image: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        iconHandle.invokeWithArguments(image, description, modifier, tint, composer, changed, defaults)
    }

    private val circularProgressHandle: MethodHandle by lazy {
        handle(
            "androidx.compose.material3.ProgressIndicatorKt", "CircularProgressIndicator-LxG7B9w",
            Modifier::class.java, long, float, long, int, Composer::class.java, int, int,
        )
    }

    /** material3 CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap), indeterminate. */
    @JvmStatic
    fun circularProgress(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) {
        circularProgressHandle.invokeWithArguments(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults)
    }

    private val dividerHandle: MethodHandle by lazy {
        handle(
            "androidx.compose.material3.DividerKt", "HorizontalDivider-9IZ8Weo",
            Modifier::class.java, float, long, Composer::class.java, int, int,
        )
    }

    /** material3 HorizontalDivider(modifier, thickness, color). */
    @JvmStatic
    fun divider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) {
        dividerHandle.invokeWithArguments(modifier, thickness, color, composer, changed, defaults)
    }

    private val dropdownMenuHandle: MethodHandle by lazy {
        handle(
            "androidx.compose.material3.SkikoMenu_skikoKt", "DropdownMenu-IlH_yew",
            java.lang.Boolean.TYPE, Function0::class.java, Modifier::class.java, long, ScrollState::class.java,
            PopupProperties::class.java, Shape::class.java, long, float, float, BorderStroke::class.java, Function3::class.java,
            Composer::class.java, int, int, int,
        )
    }

    /**
     * material3 DropdownMenu(expanded, onDismissRequest, modifier, offset, scrollState, properties, shape, containerColor,
     * tonalElevation, shadowElevation, content) as the decompiled tools menu calls it (no border parameter, no defaults
     * mask): every optional parameter it passes as null or 0 takes the library default.
     */
    @JvmStatic
    fun dropdownMenu(
        expanded: Boolean, onDismiss: Function0<*>, modifier: Modifier?, offset: Long, scrollState: ScrollState?,
        properties: PopupProperties?, shape: Shape?, containerColor: Long, tonalElevation: Float, shadowElevation: Float,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int,
    ) {
        // Bits 2 to 10: modifier, offset, scrollState, properties, shape, containerColor, both elevations and border.
        val defaults = 0x7FC
        dropdownMenuHandle.invokeWithArguments(
            expanded, onDismiss, modifier, offset, scrollState, properties, shape, containerColor, tonalElevation,
            shadowElevation, null, content, composer, changed, 0, defaults,
        )
    }

    /** Modifier.size([dp]). */
    @JvmStatic
    fun size(modifier: Modifier, dp: Float): Modifier = modifier.size(dp.dp)

    /** TextStyle(fontSize = the packed sp [fontSize], fontFamily = [fontFamily]). */
    @JvmStatic
    fun textStyle(fontSize: Long, fontFamily: FontFamily?): TextStyle =
        TextStyle(fontSize = Float.fromBits((fontSize and 0xFFFFFFFFL).toInt()).sp, fontFamily = fontFamily)

    /** The packed value of a boxed Color (as a composition local gives it). */
    @JvmStatic
    fun packed(color: Any?): Long = (color as Color).value.toLong()

    /** The scheme's primary colour (ColorScheme.primary), packed. */
    @JvmStatic
    fun primary(scheme: ColorScheme): Long = scheme.primary.value.toLong()

    /** Modifier.padding(top = [dp]). */
    @JvmStatic
    fun paddingTop(modifier: Modifier, dp: Float): Modifier = modifier.padding(top = dp.dp)

    // The assistant screen's layout steps (AssistantScreen): padding values, spacings, the chat list and its chips.

    /** PaddingValues(start, top, end, bottom) in dp. */
    @JvmStatic
    fun paddingValues(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
        PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

    /** Arrangement.spacedBy([dp]). */
    @JvmStatic
    fun spacedBy(dp: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(dp.dp)

    /** Modifier.padding(horizontal = [horizontal], vertical = [vertical]) in dp. */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** Modifier.clickable(interactionSource, indication = null, onClick = [onClick]). */
    @JvmStatic
    fun clickable(modifier: Modifier, interactionSource: MutableInteractionSource?, onClick: () -> Unit): Modifier =
        modifier.clickable(interactionSource, null, onClick = onClick)

    /**
     * Modifier.padding(horizontal, vertical) in dp, in its compiled $default form (the voice list's rows,
     * ReasonListCard): [mask] bit 1 leaves horizontal, bit 2 vertical at its default (0 dp).
     */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(
            horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (mask and 2 != 0) 0.dp else vertical.dp,
        )

    /**
     * Modifier.clickable(enabled, onClickLabel, onClick) in its compiled $default form as the voice list's rows call
     * it (the role, never passed, left out): [mask] bit 1 leaves enabled at true, bit 2 onClickLabel at null.
     */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
            onClick = onClick,
        )

    /** LazyColumn(modifier, state, contentPadding, verticalArrangement, content). */
    @JvmStatic
    @Composable
    fun LazyColumnOf(
        modifier: Modifier,
        state: LazyListState,
        contentPadding: PaddingValues,
        verticalArrangement: Arrangement.Vertical,
        content: LazyListScope.() -> Unit,
    ) {
        LazyColumn(modifier, state, contentPadding, verticalArrangement = verticalArrangement, content = content)
    }

    /** AssistChip(onClick, label, leadingIcon). */
    @JvmStatic
    @Composable
    fun AssistChipOf(onClick: () -> Unit, label: @Composable () -> Unit, leadingIcon: (@Composable () -> Unit)?) {
        AssistChip(onClick = onClick, label = label, leadingIcon = leadingIcon)
    }

    /** FilterChip(selected, onClick, label). */
    @JvmStatic
    @Composable
    fun FilterChipOf(selected: Boolean, onClick: () -> Unit, label: @Composable () -> Unit) {
        FilterChip(selected = selected, onClick = onClick, label = label)
    }

    /** The scheme's error colour (ColorScheme.error), packed. */
    @JvmStatic
    fun error(scheme: ColorScheme): Long = scheme.error.value.toLong()

    /** The record mark of the screen-recording menu entry: a filled dot (24 dp). */
    @JvmStatic
    fun recordIcon(): ImageVector = record

    private val record: ImageVector by lazy {
        ImageVector.Builder("Filled.Record", 24.dp, 24.dp, 24f, 24f).apply {
            path(fill = SolidColor(Color.Black)) {
                moveTo(12f, 4f)
                arcTo(8f, 8f, 0f, isMoreThanHalf = true, isPositiveArc = true, x1 = 12f, y1 = 20f)
                arcTo(8f, 8f, 0f, isMoreThanHalf = true, isPositiveArc = true, x1 = 12f, y1 = 4f)
                close()
            }
        }.build()
    }

    // The icon builds of the decompiled pieces (ChatUiContentLambda): the builder, fill and path steps Java cannot
    // name (ImageVector.Builder takes Dp, addPath and SolidColor a Color), and the built icons' caches.

    /** An ImageVector.Builder of a 24 dp icon on a 24 x 24 viewport. */
    @JvmStatic
    fun iconBuilder(name: String, autoMirror: Boolean): ImageVector.Builder =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = autoMirror)

    /** PathFillType.NonZero. */
    const val NON_ZERO: Int = 0

    /** Color.Black, packed. */
    @JvmField
    val BLACK: Long = Color.Black.value.toLong()

    /** SolidColor of a packed colour. */
    @JvmStatic
    fun solidColor(color: Long): SolidColor = SolidColor(Color(color.toULong()))

    /** ImageVector.Builder.addPath(nodes, fill = [fill]) with the default non-zero fill type. */
    @JvmStatic
    fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: SolidColor) {
        builder.addPath(nodes, PathFillType.NonZero, "", fill)
    }

    @JvmField
    var cameraIcon: ImageVector? = null

    @JvmField
    var movieIcon: ImageVector? = null

    @JvmField
    var phoneIcon: ImageVector? = null

    // The support sheet's channel icons (Checkpoint's default case): the built email and phone icons' caches, and
    // the website row's globe.
    @JvmField
    var emailIcon: ImageVector? = null

    @JvmField
    var callIcon: ImageVector? = null

    /** The website row's mark: a globe (Icons.Filled.Language). */
    @JvmStatic
    fun websiteIcon(): ImageVector = Icons.Filled.Language

    /** A packed Color's text (Color.toString), as a data class prints it. */
    @JvmStatic
    fun colorText(packed: Long): String = Color(packed.toULong()).toString()

    /** The light/dark switch's mark: a moon while the dark theme is on, a sun otherwise. */
    @JvmStatic
    fun themeIcon(dark: Boolean): ImageVector = if (dark) Icons.Filled.DarkMode else Icons.Filled.LightMode

    // drawer: the saved-chats drawer's pieces (ChatDrawerContent, its rows and labels).

    /** Modifier.padding(start, top, end, bottom) in dp. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** The cache of the outlined push-pin icon the saved-chat rows build (unpinned chats). */
    @JvmField
    var outlinedPushPinIcon: ImageVector? = null

    /** A pinned chat's mark and pin button. */
    @JvmStatic
    fun pushPinIcon(): ImageVector = Icons.Filled.PushPin

    /** A saved chat's Export PDF button. */
    @JvmStatic
    fun pdfIcon(): ImageVector = Icons.Filled.PictureAsPdf

    private val scaffoldHandle: MethodHandle by lazy {
        handle(
            "androidx.compose.material3.ScaffoldKt", "Scaffold-TvnljyQ",
            Modifier::class.java, Function2::class.java, Function2::class.java, Function2::class.java, Function2::class.java,
            int, long, long, WindowInsets::class.java, Function3::class.java, Composer::class.java, int, int,
        )
    }

    /**
     * material3 Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
     * containerColor, contentColor, contentWindowInsets, content) with its composer, changed flags and defaults mask.
     */
    @JvmStatic
    fun scaffold(
        modifier: Modifier?, topBar: Function2<*, *, *>?, bottomBar: Function2<*, *, *>?, snackbarHost: Function2<*, *, *>?,
        floatingActionButton: Function2<*, *, *>?, fabPosition: Int, containerColor: Long, contentColor: Long,
        contentWindowInsets: WindowInsets?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) {
        scaffoldHandle.invokeWithArguments(
            modifier, topBar, bottomBar, snackbarHost, floatingActionButton, fabPosition, containerColor, contentColor,
            contentWindowInsets, content, composer, changed, defaults,
        )
    }

    private val topAppBarHandle: MethodHandle by lazy {
        handle(
            "androidx.compose.material3.AppBarKt", "TopAppBar-GHTll3U",
            Function2::class.java, Modifier::class.java, Function2::class.java, Function3::class.java, float,
            WindowInsets::class.java, TopAppBarColors::class.java, TopAppBarScrollBehavior::class.java,
            Composer::class.java, int, int,
        )
    }

    /**
     * material3 TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors,
     * scrollBehavior) with its composer, changed flags and defaults mask, in the form the decompiled top bar calls it:
     * the app's optimizer had dropped the parameter it never passes (the scroll behavior, left to its default; the
     * defaults mask still counts all eight).
     */
    @JvmStatic
    fun topAppBar(
        title: Function2<*, *, *>, modifier: Modifier?, navigationIcon: Function2<*, *, *>?, actions: Function3<*, *, *, *>?,
        expandedHeight: Float, windowInsets: WindowInsets?, colors: TopAppBarColors?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        topAppBarHandle.invokeWithArguments(
            title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, null, composer,
            changed, defaults or 0x80,
        )
    }

    /** Modifier.imePadding(): keeps the content (the chat's input bar) above the soft keyboard. */
    @JvmStatic
    fun imePadding(modifier: Modifier): Modifier = modifier.imePadding()

    /** Opens [drawer] (app.assistant.ui.openDocument) in [scope]: the top bar's drawer button. */
    @JvmStatic
    fun openDrawer(scope: CoroutineScope, drawer: DrawerState) {
        scope.launch { openDocument(drawer) }
    }

    /** material3 ModalBottomSheet(onDismissRequest, modifier, sheetState, content), other parameters at their defaults. */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun modalBottomSheet(
        onDismissRequest: () -> Unit, modifier: Modifier?, sheetState: androidx.compose.material3.SheetState,
        content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
    ) {
        androidx.compose.material3.ModalBottomSheet(onDismissRequest, modifier ?: Modifier, sheetState, content = content)
    }

    // sheetsd: the AI models sheet's provider cards (ModelSelectionUi, StatusCard).

    /** Color(argb) as its packed Long. */
    @JvmStatic
    fun argb(value: Long): Long = Color(value).value.toLong()

    /** RoundedCornerShape([dp]). */
    @JvmStatic
    fun roundedCorner(dp: Float): Shape = androidx.compose.foundation.shape.RoundedCornerShape(dp.dp)

    /** BorderStroke([width] dp, [color]). */
    @JvmStatic
    fun borderStroke(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))

    /** The outlineVariant colour of [scheme]. */
    @JvmStatic
    fun outlineVariant(scheme: ColorScheme): Long = scheme.outlineVariant.value.toLong()

    /** CardDefaults.cardColors(containerColor), the other colours at their defaults. */
    @JvmStatic
    @Composable
    fun cardColors(containerColor: Long): androidx.compose.material3.CardColors =
        androidx.compose.material3.CardDefaults.cardColors(containerColor = Color(containerColor.toULong()))
}
