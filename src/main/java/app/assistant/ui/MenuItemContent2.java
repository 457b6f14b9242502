/*
 * Produces composable content selected by an integer kind, with two stored objects whose roles
 * depend on that kind. For kind 0 the item is a SavedSession and the resolver is a Language. The
 * icon is a filled push pin when the session is pinned and an outlined one otherwise, labelled
 * Unpin or Pin. It is tinted with the theme's primary color when pinned and its on-surface-variant
 * color when not. The outlined vector is built from path commands on first use and kept in a
 * static field on ScreenCompat, so later calls reuse it.
 */
package app.assistant.ui;

import app.assistant.SavedSession;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import app.chat.Language;
import app.screens.ScreenCompat;
import app.ui.EditorCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Kinds 1 and 2 are in MenuItemContent2Cases.
/** Pin/unpin menu icon, category chip label, or a two-key equality check, selected by kind. */
public final class MenuItemContent2 implements Function2 {
    public final int kind;
    public final Object stringResolver;
    public final Object item;

    /**
     * Always sets kind 1, storing the language as the resolver and the category as the item.
     */
    public MenuItemContent2(Language language, FeatureCategory featureCategory) {
        this.kind = 1;
        this.stringResolver = language;
        this.item = featureCategory;
    }

    /**
     * The first argument becomes the item and the third the resolver, the reverse of the field
     * order. For kind 0 the first must be a SavedSession and the third a Language, or invoke fails
     * with a ClassCastException.
     */
    public MenuItemContent2(Object obj, int i, Object obj2) {
        this.kind = i;
        this.item = obj;
        this.stringResolver = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Low bits equal to 2 mean nothing changed; when the composer may skip, the icon
                // from the last composition is kept.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                SavedSession session = (SavedSession) this.item;
                ImageVector icon;
                // A pinned session takes the filled icon straight from ScreenCompat and never
                // touches the outlined cache.
                if (session.pinned) {
                    icon = ScreenCompat.pushPinIcon();
                } else {
                    // Outlined push-pin icon, built once and cached.
                    ImageVector imageVector = ScreenCompat.outlinedPushPinIcon;
                    // The static field stays null until the first unpinned session is drawn; after
                    // that, this whole block is skipped.
                    if (imageVector == null) {
                        ImageVector.Builder imageVectorBuilder = ScreenCompat.iconBuilder("Outlined.PushPin", false);
                        int fillType = ScreenCompat.NON_ZERO;
                        SolidColor solidColor = ScreenCompat.solidColor(ScreenCompat.BLACK);
                        PathBuilder pathBuilder = new PathBuilder();
                        // The first subpath traces the inner opening of the pin head. It runs from
                        // (14,4) down to (14,9), curves out to (15,12), goes across to (9,12),
                        // curves back to (10,9), then goes up to (10,4) and returns to (14,4).
                        pathBuilder.moveTo(14.0f, 4.0f);
                        pathBuilder.verticalLineToRelative(5.0f);
                        pathBuilder.curveToRelative(0.0f, 1.12f, 0.37f, 2.16f, 1.0f, 3.0f);
                        pathBuilder.horizontalLineTo(9.0f);
                        pathBuilder.curveToRelative(0.65f, -0.86f, 1.0f, -1.9f, 1.0f, -3.0f);
                        pathBuilder.verticalLineTo(4.0f);
                        pathBuilder.horizontalLineTo(14.0f);
                        // The second subpath draws the outer outline. It covers the top bar from
                        // (17,2) to (7,2), the left shoulder down to (5,14), and the needle
                        // running from y 14 to a tip near (12,22). It then climbs back up the
                        // right side to (19,12) and round to the start.
                        pathBuilder.moveTo(17.0f, 2.0f);
                        pathBuilder.horizontalLineTo(7.0f);
                        pathBuilder.curveTo(6.45f, 2.0f, 6.0f, 2.45f, 6.0f, 3.0f);
                        pathBuilder.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                        pathBuilder.curveToRelative(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
                        pathBuilder.lineToRelative(1.0f, 0.0f);
                        pathBuilder.verticalLineToRelative(5.0f);
                        pathBuilder.curveToRelative(0.0f, 1.66f, -1.34f, 3.0f, -3.0f, 3.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.horizontalLineToRelative(5.97f);
                        pathBuilder.verticalLineToRelative(7.0f);
                        pathBuilder.lineToRelative(1.0f, 1.0f);
                        pathBuilder.lineToRelative(1.0f, -1.0f);
                        pathBuilder.verticalLineToRelative(-7.0f);
                        pathBuilder.horizontalLineTo(19.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.curveToRelative(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
                        pathBuilder.curveToRelative(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f);
                        pathBuilder.verticalLineTo(4.0f);
                        pathBuilder.lineToRelative(1.0f, 0.0f);
                        pathBuilder.curveToRelative(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
                        pathBuilder.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                        pathBuilder.curveTo(18.0f, 2.45f, 17.55f, 2.0f, 17.0f, 2.0f);
                        pathBuilder.lineTo(17.0f, 2.0f);
                        pathBuilder.close();
                        // The path is filled with the solid black brush; the built vector is
                        // stored back in the static field, so the path commands run once per
                        // process.
                        ScreenCompat.addPath(imageVectorBuilder, pathBuilder.getNodes(), solidColor);
                        imageVector = imageVectorBuilder.build();
                        ScreenCompat.outlinedPushPinIcon = imageVector;
                    }
                    icon = imageVector;
                }
                boolean z = session.pinned;
                // Label and tint both follow session.pinned: pinned gives the Unpin text and the
                // primary tint, and unpinned gives the Pin text and the on-surface-variant tint.
                String strLocalize = ((Language) this.stringResolver).localize(z ? "إلغاء التثبيت" : "تثبيت", z ? "Unpin" : "Pin");
                long tint;
                if (z) {
                    // Each branch opens its own replace group with its own key, so the
                    // color-scheme read is tracked separately per branch; the single
                    // endReplaceGroup below closes whichever one was opened.
                    composer.startReplaceGroup(-1968352725);
                    tint = ScreenCompat.primary(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                } else {
                    composer.startReplaceGroup(-1968351468);
                    tint = EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                }
                composer.endReplaceGroup();
                // Unlike the other icon calls in this package, the computed tint is passed instead
                // of 0L.
                ScreenCompat.icon(icon, strLocalize, null, tint, composer, 0, 4);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 throws here, including the kind 1 that the two-argument
                // constructor always sets.
                throw new IllegalStateException("kind " + this.kind + " is in MenuItemContent2Cases");
        }
    }
}
