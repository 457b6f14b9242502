/*
 * Supplies small pieces of composable content, each drawing one symbol. invoke switches on the
 * index fixed at construction and runs that branch with the composer and change mask it receives.
 * Most branches hand an ImageVector to IconKt.Icon, while cases 0 and 2 emit an emoji through
 * TextKt.Text. Some vectors come from getter calls on other classes; others are assembled here on
 * first use from hard-coded coordinates and stored in a static field of another class, so later
 * calls and any other code using that field get the same object. Every branch first checks the
 * change mask and the composer's skipping state, and every path returns Unit.INSTANCE.
 */
package app.assistant.ui;

import java.util.ArrayList;

import A.e0_2;
import I0.Color;
import I0.SolidColor;
import O0.ImageVector;
import O0.VectorKt;
import O0.d_2;
import O0.l_2;
import O0.n_2;
import O0.r_2;
import X4.Unit;
import app.esp.flash.StreamUtils;
import app.syntaxcheck.SyntaxCheckKt;
import app.assistant.util.AssistantUtils;
import cache.VectorCache;
import cleanup.CleanupIcons;
import collections.CollectionUtils;
import com.google.android.gms.internal.play_billing.M0_2;
import common.CommonIcons;
import display.EdgeToEdgeUtils;
import face.FaceIcons;
import l5.Function2;
import logging.Logger2;
import m0.IconKt;
import m0.TextKt;
import media.MediaType;
import numeric.NumericUtils;
import p0.Composer;
import provider.IconProvider;
import serial.SerialSignals;

/**
 * Composable content that draws one icon or emoji, chosen by {@code caseIndex}.
 * Vector icons are built once and cached in static fields.
 */
public final class IconContentLambda implements Function2 {
    /**
     * Picks the branch in invoke. Values 0 to 28 each have their own case. Any other value,
     * negative ones included, falls to the default branch, which draws the same icon as case 28.
     * The field is final, so one instance always draws the same symbol for its whole life.
     */
    public final int caseIndex;

    /**
     * No range check is made here. An index outside 0 to 28 is accepted silently and only takes
     * effect in invoke, where it reaches the default branch instead of failing.
     */
    public IconContentLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Content for case 21. On the first call that is not skipped, it builds a vector passed the
     * string "Filled.RecordVoiceOver", stores it in SyntaxCheckKt.cachedVectorC and draws it.
     * Later calls find the field already set and go straight to IconKt.Icon.
     */
    private final Object recordVoiceOverContent(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer. Any other type throws ClassCastException, and a
        // null p2 throws NullPointerException when intValue is called. The same preconditions hold
        // for every branch of invoke.
        Composer composer = (Composer) p1;
        // Drawing is skipped only when both tests pass: the two lowest bits of the mask must equal
        // 2, and the composer must report that it may skip. With a mask of 6, 6 & 3 is 2, so
        // getSkipping decides. With a mask of 1, 1 & 3 is 1, so the content is always emitted.
        if ((((Integer) p2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A null field means no earlier call has built this vector. The field sits on another
            // class, so any code that reads or writes SyntaxCheckKt.cachedVectorC shares this
            // exact object.
            ImageVector imageVector = SyntaxCheckKt.cachedVectorC;
            if (imageVector == null) {
                // Every build in this class passes its own "Filled." string and false to d_2. The
                // resulting instance is the first argument to each d_2.a call below and the
                // receiver of the final b() call.
                d_2 imageVectorBuilder = new d_2("Filled.RecordVoiceOver", false);
                int fillType = VectorKt.DefaultFillType;
                long black;
                // Color.Black is held in the local black so that both SolidColor fills of this
                // icon are made from the same value.
                SolidColor solidColor = new SolidColor(black = Color.Black);
                // Unlike the other builds, the first shape here is written as a list of node
                // objects constructed directly. The capacity of 32 holds the four nodes added
                // below without the list having to grow.
                ArrayList arrayList = new ArrayList(32);
                arrayList.add(new l_2(9.0f, 9.0f));
                arrayList.add(new r_2(-4.0f));
                arrayList.add(new n_2(4.0f, 4.0f, 8.0f));
                arrayList.add(new n_2(4.0f, 4.0f, -8.0f));
                // This list goes to d_2.a together with the builder instance. The second list,
                // read from the field b of the e0_2 object, goes through the same call further
                // down with a fresh SolidColor.
                d_2.a(imageVectorBuilder, arrayList, 0, solidColor);
                SolidColor solidColor2 = new SolidColor(black);
                // The rest of this icon's geometry comes from calls on this object. The list that
                // is later handed to d_2.a is read from its field b.
                e0_2 pathBuilder = new e0_2(3, (byte) 0);
                pathBuilder.p(9.0f, 15.0f);
                // The calls from here through the first g() use the same numbers as the lower
                // shape of case 11, which starts at 12,14 instead of 9,15. The result is the same
                // outline moved 3 units left and 1 unit down.
                pathBuilder.j(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f);
                pathBuilder.v(2.0f);
                pathBuilder.m(16.0f);
                pathBuilder.v(-2.0f);
                pathBuilder.j(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
                pathBuilder.g();
                pathBuilder.p(16.76f, 5.36f);
                pathBuilder.o(-1.68f, 1.69f);
                pathBuilder.j(0.84f, 1.18f, 0.84f, 2.71f, 0.0f, 3.89f);
                pathBuilder.o(1.68f, 1.69f);
                pathBuilder.j(2.02f, -2.02f, 2.02f, -5.07f, 0.0f, -7.27f);
                pathBuilder.g();
                pathBuilder.p(20.07f, 2.0f);
                pathBuilder.o(-1.63f, 1.63f);
                pathBuilder.j(2.77f, 3.02f, 2.77f, 7.56f, 0.0f, 10.74f);
                pathBuilder.n(20.07f, 16.0f);
                pathBuilder.j(3.9f, -3.89f, 3.91f, -9.95f, 0.0f, -14.0f);
                pathBuilder.g();
                d_2.a(imageVectorBuilder, pathBuilder.b, 0, solidColor2);
                // The ImageVector from b() is stored before it is drawn. As a result, the next
                // call for this index finds the field set and skips the whole build.
                imageVector = imageVectorBuilder.b();
                SyntaxCheckKt.cachedVectorC = imageVector;
            }
            // The same cached instance is drawn on every call that is not skipped. The second
            // argument is null, the third is null and the tint is 0L, matching every other
            // IconKt.Icon call in this class.
            IconKt.Icon(imageVector, null, null, 0L, composer, 48, 12);
        }
        // Unit.INSTANCE is returned whether or not anything was drawn, and invoke passes this
        // value back for case 21.
        return Unit.INSTANCE;
    }

    /**
     * Content for case 27. It follows the same skip-or-draw pattern with a single-list vector
     * passed "Filled.Memory" and cached in NumericUtils.cachedMemory. NumericUtils also supplies
     * the icons of cases 1 and 17 through its getters, but this method reads only the field.
     */
    private final Object memoryContent(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        if ((((Integer) p2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The field is checked for null on every call, so only the first call that is not
            // skipped pays the cost of building the long sequence below.
            ImageVector imageVector = NumericUtils.cachedMemory;
            if (imageVector == null) {
                d_2 imageVectorBuilder = new d_2("Filled.Memory", false);
                int fillType = VectorKt.DefaultFillType;
                SolidColor solidColor = new SolidColor(Color.Black);
                // All of this icon's geometry goes through this one object, so a single list, read
                // from its field b, reaches d_2.a.
                e0_2 pathBuilder = new e0_2(3, (byte) 0);
                // The first two blocks start at 15,9 and 13,13. Each is ended by a g() call before
                // the next start point is given.
                pathBuilder.p(15.0f, 9.0f);
                pathBuilder.n(9.0f, 9.0f);
                pathBuilder.v(6.0f);
                pathBuilder.m(6.0f);
                pathBuilder.n(15.0f, 9.0f);
                pathBuilder.g();
                pathBuilder.p(13.0f, 13.0f);
                pathBuilder.m(-2.0f);
                pathBuilder.v(-2.0f);
                pathBuilder.m(2.0f);
                pathBuilder.v(2.0f);
                pathBuilder.g();
                // This long run alternates single-argument calls with ±2 arguments. The four j
                // calls sit where the sequence turns, and each uses the magnitudes 1.1, 0.9 and
                // 2.0 with signs that change per turn.
                pathBuilder.p(21.0f, 11.0f);
                pathBuilder.n(21.0f, 9.0f);
                pathBuilder.m(-2.0f);
                pathBuilder.n(19.0f, 7.0f);
                pathBuilder.j(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder.m(-2.0f);
                pathBuilder.n(15.0f, 3.0f);
                pathBuilder.m(-2.0f);
                pathBuilder.v(2.0f);
                pathBuilder.m(-2.0f);
                pathBuilder.n(11.0f, 3.0f);
                pathBuilder.n(9.0f, 3.0f);
                pathBuilder.v(2.0f);
                pathBuilder.n(7.0f, 5.0f);
                pathBuilder.j(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                pathBuilder.v(2.0f);
                pathBuilder.n(3.0f, 9.0f);
                pathBuilder.v(2.0f);
                pathBuilder.m(2.0f);
                pathBuilder.v(2.0f);
                pathBuilder.n(3.0f, 13.0f);
                pathBuilder.v(2.0f);
                pathBuilder.m(2.0f);
                pathBuilder.v(2.0f);
                pathBuilder.j(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.m(2.0f);
                pathBuilder.v(2.0f);
                pathBuilder.m(2.0f);
                pathBuilder.v(-2.0f);
                pathBuilder.m(2.0f);
                pathBuilder.v(2.0f);
                pathBuilder.m(2.0f);
                pathBuilder.v(-2.0f);
                pathBuilder.m(2.0f);
                pathBuilder.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.v(-2.0f);
                pathBuilder.m(2.0f);
                pathBuilder.v(-2.0f);
                pathBuilder.m(-2.0f);
                pathBuilder.v(-2.0f);
                pathBuilder.m(2.0f);
                pathBuilder.g();
                // The last block starts at 17,17 and passes 10.0 to both m and v. That makes it
                // the only block here whose arguments are all multiples of 10 apart from the start
                // point.
                pathBuilder.p(17.0f, 17.0f);
                pathBuilder.n(7.0f, 17.0f);
                pathBuilder.n(7.0f, 7.0f);
                pathBuilder.m(10.0f);
                pathBuilder.v(10.0f);
                pathBuilder.g();
                d_2.a(imageVectorBuilder, pathBuilder.b, 0, solidColor);
                imageVector = imageVectorBuilder.b();
                // The result is stored only after b() returns, so a build that throws leaves the
                // field null and the build is retried on the next call.
                NumericUtils.cachedMemory = imageVector;
            }
            IconKt.Icon(imageVector, null, null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }

    /**
     * Content for case 28. It draws the vector returned by CommonIcons.getIcon() on each call that
     * is not skipped. The default branch of invoke draws the same getter's result, and
     * CommonIcons.cachedSecurity, a separate field, belongs to case 20.
     */
    private final Object commonIconContent(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        if ((((Integer) p2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconKt.Icon(CommonIcons.getIcon(), null, null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }

    /**
     * Receives the composer and the change mask and dispatches on caseIndex. Cases 21, 27 and 28
     * delegate to the private methods above, and every other case is written inline. All of them
     * return Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Held once so that each inline case can return it directly. The delegated cases return
        // the same value from their helpers.
        Unit unit = Unit.INSTANCE;
        // In every case the content is skipped when the composer reports nothing changed.
        switch (this.caseIndex) {
            // Draws an emoji string through TextKt.Text instead of an ImageVector. Only the string
            // and the composer differ between the two text cases. The other arguments are nulls,
            // zeros, false and fixed flag values.
            case 0:
                Composer composer = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.Text("💻", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            // Draws whatever NumericUtils.getIcon() returns. No field of this class is involved,
            // so any reuse of that vector depends on the getter alone.
            case 1:
                Composer composer2 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    IconKt.Icon(NumericUtils.getIcon(), null, null, 0L, composer2, 48, 12);
                }
                return unit;
            // The second text branch. It is built exactly like case 0 but with a different emoji,
            // and the argument list is identical.
            case 2:
                Composer composer3 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    TextKt.Text("🔌", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                }
                return unit;
            // IconProvider.getIcon() is called on every call that is not skipped. Cases 14 and 15
            // use the other getter of the same class.
            case 3:
                Composer composer4 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    IconKt.Icon(IconProvider.getIcon(), null, null, 0L, composer4, 48, 12);
                }
                return unit;
            // Builds a vector passed "Filled.Face" on first use and keeps it in
            // FaceIcons.cachedFace. Case 26 instead draws the result of FaceIcons.getIcon(), which
            // is a separate call from this field read.
            case 4:
                Composer composer5 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // A null field triggers the build, and any non-null value is drawn as it
                    // stands.
                    ImageVector imageVector = FaceIcons.cachedFace;
                    if (imageVector == null) {
                        d_2 imageVectorBuilder = new d_2("Filled.Face", false);
                        int fillType = VectorKt.DefaultFillType;
                        SolidColor solidColor = new SolidColor(Color.Black);
                        e0_2 pathBuilder = new e0_2(3, (byte) 0);
                        // The first two blocks start 6 units apart, at x 9 and x 15 with y 11.75,
                        // and repeat an identical call sequence. They are therefore the same small
                        // outline shifted horizontally by 6.
                        pathBuilder.p(9.0f, 11.75f);
                        pathBuilder.j(-0.69f, 0.0f, -1.25f, 0.56f, -1.25f, 1.25f);
                        pathBuilder.r(0.56f, 1.25f, 1.25f, 1.25f);
                        pathBuilder.r(1.25f, -0.56f, 1.25f, -1.25f);
                        pathBuilder.r(-0.56f, -1.25f, -1.25f, -1.25f);
                        pathBuilder.g();
                        pathBuilder.p(15.0f, 11.75f);
                        pathBuilder.j(-0.69f, 0.0f, -1.25f, 0.56f, -1.25f, 1.25f);
                        pathBuilder.r(0.56f, 1.25f, 1.25f, 1.25f);
                        pathBuilder.r(1.25f, -0.56f, 1.25f, -1.25f);
                        pathBuilder.r(-0.56f, -1.25f, -1.25f, -1.25f);
                        pathBuilder.g();
                        // The block starting at 12,2 and the one starting at 12,20 follow, each
                        // ended by g(), before everything is handed over as one list.
                        pathBuilder.p(12.0f, 2.0f);
                        pathBuilder.i(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder.r(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder.r(10.0f, -4.48f, 10.0f, -10.0f);
                        pathBuilder.q(17.52f, 2.0f, 12.0f, 2.0f);
                        pathBuilder.g();
                        pathBuilder.p(12.0f, 20.0f);
                        pathBuilder.j(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f);
                        pathBuilder.j(0.0f, -0.29f, 0.02f, -0.58f, 0.05f, -0.86f);
                        pathBuilder.j(2.36f, -1.05f, 4.23f, -2.98f, 5.21f, -5.37f);
                        pathBuilder.i(11.07f, 8.33f, 14.05f, 10.0f, 17.42f, 10.0f);
                        pathBuilder.j(0.78f, 0.0f, 1.53f, -0.09f, 2.25f, -0.26f);
                        pathBuilder.j(0.21f, 0.71f, 0.33f, 1.47f, 0.33f, 2.26f);
                        pathBuilder.j(0.0f, 4.41f, -3.59f, 8.0f, -8.0f, 8.0f);
                        pathBuilder.g();
                        d_2.a(imageVectorBuilder, pathBuilder.b, 0, solidColor);
                        imageVector = imageVectorBuilder.b();
                        FaceIcons.cachedFace = imageVector;
                    }
                    IconKt.Icon(imageVector, null, null, 0L, composer5, 48, 12);
                }
                return unit;
            // Builds "Filled.GraphicEq" once into VectorCache.cachedGraphicEq. The same class
            // holds the vector of case 9 in a separate field, so the two builds never overwrite
            // each other.
            case 5:
                Composer composer6 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    ImageVector imageVector2 = VectorCache.cachedGraphicEq;
                    if (imageVector2 == null) {
                        d_2 imageVectorBuilder2 = new d_2("Filled.GraphicEq", false);
                        int fillType2 = VectorKt.DefaultFillType;
                        SolidColor solidColor2 = new SolidColor(Color.Black);
                        e0_2 pathBuilder2 = new e0_2(3, (byte) 0);
                        // The five blocks start at x 7, 11, 3, 15 and 19. Most of them pass a
                        // width of 2 to m, and their v arguments are 12, 20, −4 or 4 depending on
                        // the block.
                        pathBuilder2.p(7.0f, 18.0f);
                        pathBuilder2.m(2.0f);
                        pathBuilder2.n(9.0f, 6.0f);
                        pathBuilder2.n(7.0f, 6.0f);
                        pathBuilder2.v(12.0f);
                        pathBuilder2.g();
                        pathBuilder2.p(11.0f, 22.0f);
                        pathBuilder2.m(2.0f);
                        pathBuilder2.n(13.0f, 2.0f);
                        pathBuilder2.m(-2.0f);
                        pathBuilder2.v(20.0f);
                        pathBuilder2.g();
                        pathBuilder2.p(3.0f, 14.0f);
                        pathBuilder2.m(2.0f);
                        pathBuilder2.v(-4.0f);
                        pathBuilder2.n(3.0f, 10.0f);
                        pathBuilder2.v(4.0f);
                        pathBuilder2.g();
                        pathBuilder2.p(15.0f, 18.0f);
                        pathBuilder2.m(2.0f);
                        pathBuilder2.n(17.0f, 6.0f);
                        pathBuilder2.m(-2.0f);
                        pathBuilder2.v(12.0f);
                        pathBuilder2.g();
                        pathBuilder2.p(19.0f, 10.0f);
                        pathBuilder2.v(4.0f);
                        pathBuilder2.m(2.0f);
                        pathBuilder2.v(-4.0f);
                        pathBuilder2.m(-2.0f);
                        pathBuilder2.g();
                        d_2.a(imageVectorBuilder2, pathBuilder2.b, 0, solidColor2);
                        imageVector2 = imageVectorBuilder2.b();
                        VectorCache.cachedGraphicEq = imageVector2;
                    }
                    IconKt.Icon(imageVector2, null, null, 0L, composer6, 48, 12);
                }
                return unit;
            // Cases 6 and 25 both draw MediaType.getIcon(), so these two indices look the same.
            case 6:
                Composer composer7 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    IconKt.Icon(MediaType.getIcon(), null, null, 0L, composer7, 48, 12);
                }
                return unit;
            // The vector comes from CollectionUtils.getIcon() on every call that is not skipped.
            // No other case in this class uses that class.
            case 7:
                Composer composer8 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    IconKt.Icon(CollectionUtils.getIcon(), null, null, 0L, composer8, 48, 12);
                }
                return unit;
            // Cases 8 and 24 both draw SerialSignals.getIcon(). That class's field
            // cachedNotifications is filled by case 13.
            case 8:
                Composer composer9 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    IconKt.Icon(SerialSignals.getIcon(), null, null, 0L, composer9, 48, 12);
                }
                return unit;
            // Builds "Filled.PrivacyTip" into VectorCache.cachedPrivacyTip. Its first block opens
            // with the same four calls from 12,1 as case 20.
            case 9:
                Composer composer10 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    ImageVector imageVector3 = VectorCache.cachedPrivacyTip;
                    if (imageVector3 == null) {
                        d_2 imageVectorBuilder3 = new d_2("Filled.PrivacyTip", false);
                        int fillType3 = VectorKt.DefaultFillType;
                        SolidColor solidColor3 = new SolidColor(Color.Black);
                        e0_2 pathBuilder3 = new e0_2(3, (byte) 0);
                        pathBuilder3.p(12.0f, 1.0f);
                        pathBuilder3.n(3.0f, 5.0f);
                        pathBuilder3.v(6.0f);
                        pathBuilder3.j(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f);
                        pathBuilder3.j(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f);
                        pathBuilder3.u(5.0f);
                        // Two identical calls to 12,1 follow each other here. The second repeats
                        // the first point, so the block ends where it started.
                        pathBuilder3.n(12.0f, 1.0f);
                        pathBuilder3.n(12.0f, 1.0f);
                        pathBuilder3.g();
                        pathBuilder3.p(11.0f, 7.0f);
                        pathBuilder3.m(2.0f);
                        pathBuilder3.v(2.0f);
                        pathBuilder3.m(-2.0f);
                        pathBuilder3.u(7.0f);
                        pathBuilder3.g();
                        pathBuilder3.p(11.0f, 11.0f);
                        pathBuilder3.m(2.0f);
                        pathBuilder3.v(6.0f);
                        pathBuilder3.m(-2.0f);
                        pathBuilder3.u(11.0f);
                        pathBuilder3.g();
                        d_2.a(imageVectorBuilder3, pathBuilder3.b, 0, solidColor3);
                        imageVector3 = imageVectorBuilder3.b();
                        VectorCache.cachedPrivacyTip = imageVector3;
                    }
                    IconKt.Icon(imageVector3, null, null, 0L, composer10, 48, 12);
                }
                return unit;
            // Case 10 caches "Filled.Palette" in the field d of M0_2, and case 19 draws the result
            // of M0_2.n(). These two cases are the only ones that read that class.
            case 10:
                Composer composer11 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    ImageVector imageVector4 = M0_2.d;
                    if (imageVector4 == null) {
                        d_2 imageVectorBuilder4 = new d_2("Filled.Palette", false);
                        int fillType4 = VectorKt.DefaultFillType;
                        SolidColor solidColor4 = new SolidColor(Color.Black);
                        e0_2 pathBuilder4 = new e0_2(3, (byte) 0);
                        pathBuilder4.p(12.0f, 2.0f);
                        pathBuilder4.i(6.49f, 2.0f, 2.0f, 6.49f, 2.0f, 12.0f);
                        pathBuilder4.r(4.49f, 10.0f, 10.0f, 10.0f);
                        pathBuilder4.j(1.38f, 0.0f, 2.5f, -1.12f, 2.5f, -2.5f);
                        pathBuilder4.j(0.0f, -0.61f, -0.23f, -1.2f, -0.64f, -1.67f);
                        pathBuilder4.j(-0.08f, -0.1f, -0.13f, -0.21f, -0.13f, -0.33f);
                        pathBuilder4.j(0.0f, -0.28f, 0.22f, -0.5f, 0.5f, -0.5f);
                        pathBuilder4.l(16.0f);
                        pathBuilder4.j(3.31f, 0.0f, 6.0f, -2.69f, 6.0f, -6.0f);
                        pathBuilder4.i(22.0f, 6.04f, 17.51f, 2.0f, 12.0f, 2.0f);
                        pathBuilder4.g();
                        // The four blocks after the first start at 17.5,13, 14.5,9, 5,11.5 and
                        // 11,7. Each uses offsets of 0.67, 0.83 and 1.5 around its own start
                        // point.
                        pathBuilder4.p(17.5f, 13.0f);
                        pathBuilder4.j(-0.83f, 0.0f, -1.5f, -0.67f, -1.5f, -1.5f);
                        pathBuilder4.j(0.0f, -0.83f, 0.67f, -1.5f, 1.5f, -1.5f);
                        pathBuilder4.r(1.5f, 0.67f, 1.5f, 1.5f);
                        pathBuilder4.i(19.0f, 12.33f, 18.33f, 13.0f, 17.5f, 13.0f);
                        pathBuilder4.g();
                        pathBuilder4.p(14.5f, 9.0f);
                        pathBuilder4.i(13.67f, 9.0f, 13.0f, 8.33f, 13.0f, 7.5f);
                        pathBuilder4.i(13.0f, 6.67f, 13.67f, 6.0f, 14.5f, 6.0f);
                        pathBuilder4.q(16.0f, 6.67f, 16.0f, 7.5f);
                        pathBuilder4.i(16.0f, 8.33f, 15.33f, 9.0f, 14.5f, 9.0f);
                        pathBuilder4.g();
                        pathBuilder4.p(5.0f, 11.5f);
                        pathBuilder4.i(5.0f, 10.67f, 5.67f, 10.0f, 6.5f, 10.0f);
                        pathBuilder4.q(8.0f, 10.67f, 8.0f, 11.5f);
                        pathBuilder4.i(8.0f, 12.33f, 7.33f, 13.0f, 6.5f, 13.0f);
                        pathBuilder4.q(5.0f, 12.33f, 5.0f, 11.5f);
                        pathBuilder4.g();
                        pathBuilder4.p(11.0f, 7.5f);
                        pathBuilder4.i(11.0f, 8.33f, 10.33f, 9.0f, 9.5f, 9.0f);
                        pathBuilder4.q(8.0f, 8.33f, 8.0f, 7.5f);
                        pathBuilder4.i(8.0f, 6.67f, 8.67f, 6.0f, 9.5f, 6.0f);
                        pathBuilder4.q(11.0f, 6.67f, 11.0f, 7.5f);
                        pathBuilder4.g();
                        d_2.a(imageVectorBuilder4, pathBuilder4.b, 0, solidColor4);
                        imageVector4 = imageVectorBuilder4.b();
                        M0_2.d = imageVector4;
                    }
                    IconKt.Icon(imageVector4, null, null, 0L, composer11, 48, 12);
                }
                return unit;
            // Builds "Filled.Person" once into StreamUtils.cachedPerson. Its lower block starting
            // at 12,14 is the same sequence case 21 uses from 9,15.
            case 11:
                Composer composer12 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    ImageVector imageVector5 = StreamUtils.cachedPerson;
                    if (imageVector5 == null) {
                        d_2 imageVectorBuilder5 = new d_2("Filled.Person", false);
                        int fillType5 = VectorKt.DefaultFillType;
                        SolidColor solidColor5 = new SolidColor(Color.Black);
                        e0_2 pathBuilder5 = new e0_2(3, (byte) 0);
                        pathBuilder5.p(12.0f, 12.0f);
                        pathBuilder5.j(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f);
                        pathBuilder5.r(-1.79f, -4.0f, -4.0f, -4.0f);
                        pathBuilder5.r(-4.0f, 1.79f, -4.0f, 4.0f);
                        pathBuilder5.r(1.79f, 4.0f, 4.0f, 4.0f);
                        pathBuilder5.g();
                        pathBuilder5.p(12.0f, 14.0f);
                        pathBuilder5.j(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f);
                        pathBuilder5.v(2.0f);
                        pathBuilder5.m(16.0f);
                        pathBuilder5.v(-2.0f);
                        pathBuilder5.j(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
                        pathBuilder5.g();
                        d_2.a(imageVectorBuilder5, pathBuilder5.b, 0, solidColor5);
                        imageVector5 = imageVectorBuilder5.b();
                        StreamUtils.cachedPerson = imageVector5;
                    }
                    IconKt.Icon(imageVector5, null, null, 0L, composer12, 48, 12);
                }
                return unit;
            // Draws whatever Logger2.getIcon() returns, with no caching done in this class.
            case 12:
                Composer composer13 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    IconKt.Icon(Logger2.getIcon(), null, null, 0L, composer13, 48, 12);
                }
                return unit;
            // Builds "Filled.Notifications" into SerialSignals.cachedNotifications. It shares a
            // class, but not a field, with the getter used by cases 8 and 24.
            case 13:
                Composer composer14 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    ImageVector imageVector6 = SerialSignals.cachedNotifications;
                    if (imageVector6 == null) {
                        d_2 imageVectorBuilder6 = new d_2("Filled.Notifications", false);
                        int fillType6 = VectorKt.DefaultFillType;
                        SolidColor solidColor6 = new SolidColor(Color.Black);
                        e0_2 pathBuilder6 = new e0_2(3, (byte) 0);
                        pathBuilder6.p(12.0f, 22.0f);
                        pathBuilder6.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder6.m(-4.0f);
                        pathBuilder6.j(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
                        pathBuilder6.g();
                        pathBuilder6.p(18.0f, 16.0f);
                        pathBuilder6.v(-5.0f);
                        pathBuilder6.j(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f);
                        pathBuilder6.n(13.5f, 4.0f);
                        pathBuilder6.j(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f);
                        pathBuilder6.r(-1.5f, 0.67f, -1.5f, 1.5f);
                        pathBuilder6.v(0.68f);
                        pathBuilder6.i(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f);
                        pathBuilder6.v(5.0f);
                        pathBuilder6.o(-2.0f, 2.0f);
                        pathBuilder6.v(1.0f);
                        pathBuilder6.m(16.0f);
                        pathBuilder6.v(-1.0f);
                        pathBuilder6.o(-2.0f, -2.0f);
                        pathBuilder6.g();
                        d_2.a(imageVectorBuilder6, pathBuilder6.b, 0, solidColor6);
                        imageVector6 = imageVectorBuilder6.b();
                        SerialSignals.cachedNotifications = imageVector6;
                    }
                    IconKt.Icon(imageVector6, null, null, 0L, composer14, 48, 12);
                }
                return unit;
            // Cases 14 and 15 both draw IconProvider.getSecondaryIcon(), so the two indices give
            // the same result.
            case 14:
                Composer composer15 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    IconKt.Icon(IconProvider.getSecondaryIcon(), null, null, 0L, composer15, 48, 12);
                }
                return unit;
            // Same content as case 14. The branches differ only in their local variable name.
            case 15:
                Composer composer16 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    IconKt.Icon(IconProvider.getSecondaryIcon(), null, null, 0L, composer16, 48, 12);
                }
                return unit;
            // Builds "Filled.DeleteSweep" into CleanupIcons.cachedDeleteSweep. The first three
            // blocks start at x 15 with y 16, 8 and 12. They differ only in the argument to m: 4,
            // 7 and 6, with its negation before the closing g().
            case 16:
                Composer composer17 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    ImageVector imageVector7 = CleanupIcons.cachedDeleteSweep;
                    if (imageVector7 == null) {
                        d_2 imageVectorBuilder7 = new d_2("Filled.DeleteSweep", false);
                        int fillType7 = VectorKt.DefaultFillType;
                        SolidColor solidColor7 = new SolidColor(Color.Black);
                        e0_2 pathBuilder7 = new e0_2(3, (byte) 0);
                        pathBuilder7.p(15.0f, 16.0f);
                        pathBuilder7.m(4.0f);
                        pathBuilder7.v(2.0f);
                        pathBuilder7.m(-4.0f);
                        pathBuilder7.g();
                        pathBuilder7.p(15.0f, 8.0f);
                        pathBuilder7.m(7.0f);
                        pathBuilder7.v(2.0f);
                        pathBuilder7.m(-7.0f);
                        pathBuilder7.g();
                        pathBuilder7.p(15.0f, 12.0f);
                        pathBuilder7.m(6.0f);
                        pathBuilder7.v(2.0f);
                        pathBuilder7.m(-6.0f);
                        pathBuilder7.g();
                        pathBuilder7.p(3.0f, 18.0f);
                        pathBuilder7.j(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder7.m(6.0f);
                        pathBuilder7.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder7.n(13.0f, 8.0f);
                        pathBuilder7.n(3.0f, 8.0f);
                        pathBuilder7.v(10.0f);
                        pathBuilder7.g();
                        pathBuilder7.p(14.0f, 5.0f);
                        pathBuilder7.m(-3.0f);
                        pathBuilder7.o(-1.0f, -1.0f);
                        pathBuilder7.n(6.0f, 4.0f);
                        pathBuilder7.n(5.0f, 5.0f);
                        pathBuilder7.n(2.0f, 5.0f);
                        pathBuilder7.v(2.0f);
                        pathBuilder7.m(12.0f);
                        pathBuilder7.g();
                        d_2.a(imageVectorBuilder7, pathBuilder7.b, 0, solidColor7);
                        imageVector7 = imageVectorBuilder7.b();
                        CleanupIcons.cachedDeleteSweep = imageVector7;
                    }
                    IconKt.Icon(imageVector7, null, null, 0L, composer17, 48, 12);
                }
                return unit;
            // Draws NumericUtils.getSecondaryIcon(). That class's field cachedMemory is read by
            // case 27, and its getIcon() is used by case 1.
            case 17:
                Composer composer18 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    IconKt.Icon(NumericUtils.getSecondaryIcon(), null, null, 0L, composer18, 48, 12);
                }
                return unit;
            // AssistantUtils.primaryBackend is read and written here as an ImageVector, and it is
            // filled with the "Filled.Description" build on the first call that is not skipped.
            case 18:
                Composer composer19 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    ImageVector imageVector8 = AssistantUtils.primaryBackend;
                    if (imageVector8 == null) {
                        d_2 imageVectorBuilder8 = new d_2("Filled.Description", false);
                        int fillType8 = VectorKt.DefaultFillType;
                        SolidColor solidColor8 = new SolidColor(Color.Black);
                        e0_2 pathBuilder8 = new e0_2(3, (byte) 0);
                        pathBuilder8.p(14.0f, 2.0f);
                        pathBuilder8.n(6.0f, 2.0f);
                        pathBuilder8.j(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                        pathBuilder8.n(4.0f, 20.0f);
                        pathBuilder8.j(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f);
                        pathBuilder8.n(18.0f, 22.0f);
                        pathBuilder8.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder8.n(20.0f, 8.0f);
                        pathBuilder8.o(-6.0f, -6.0f);
                        pathBuilder8.g();
                        pathBuilder8.p(16.0f, 18.0f);
                        pathBuilder8.n(8.0f, 18.0f);
                        pathBuilder8.v(-2.0f);
                        pathBuilder8.m(8.0f);
                        pathBuilder8.v(2.0f);
                        pathBuilder8.g();
                        pathBuilder8.p(16.0f, 14.0f);
                        pathBuilder8.n(8.0f, 14.0f);
                        pathBuilder8.v(-2.0f);
                        pathBuilder8.m(8.0f);
                        pathBuilder8.v(2.0f);
                        pathBuilder8.g();
                        pathBuilder8.p(13.0f, 9.0f);
                        pathBuilder8.n(13.0f, 3.5f);
                        pathBuilder8.n(18.5f, 9.0f);
                        pathBuilder8.n(13.0f, 9.0f);
                        pathBuilder8.g();
                        d_2.a(imageVectorBuilder8, pathBuilder8.b, 0, solidColor8);
                        imageVector8 = imageVectorBuilder8.b();
                        AssistantUtils.primaryBackend = imageVector8;
                    }
                    IconKt.Icon(imageVector8, null, null, 0L, composer19, 48, 12);
                }
                return unit;
            // Draws the result of M0_2.n(). The same class's field d holds the vector that case 10
            // builds.
            case 19:
                Composer composer20 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    IconKt.Icon(M0_2.n(), null, null, 0L, composer20, 48, 12);
                }
                return unit;
            // Builds "Filled.Security" into CommonIcons.cachedSecurity. Its first block starts
            // with the same calls from 12,1 as case 9, then diverges after the second j call.
            case 20:
                Composer composer21 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    ImageVector imageVector9 = CommonIcons.cachedSecurity;
                    if (imageVector9 == null) {
                        d_2 imageVectorBuilder9 = new d_2("Filled.Security", false);
                        int fillType9 = VectorKt.DefaultFillType;
                        SolidColor solidColor9 = new SolidColor(Color.Black);
                        e0_2 pathBuilder9 = new e0_2(3, (byte) 0);
                        pathBuilder9.p(12.0f, 1.0f);
                        pathBuilder9.n(3.0f, 5.0f);
                        pathBuilder9.v(6.0f);
                        pathBuilder9.j(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f);
                        pathBuilder9.j(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f);
                        pathBuilder9.n(21.0f, 5.0f);
                        pathBuilder9.o(-9.0f, -4.0f);
                        pathBuilder9.g();
                        pathBuilder9.p(12.0f, 11.99f);
                        pathBuilder9.m(7.0f);
                        pathBuilder9.j(-0.53f, 4.12f, -3.28f, 7.79f, -7.0f, 8.94f);
                        pathBuilder9.n(12.0f, 12.0f);
                        pathBuilder9.n(5.0f, 12.0f);
                        pathBuilder9.n(5.0f, 6.3f);
                        pathBuilder9.o(7.0f, -3.11f);
                        pathBuilder9.v(8.8f);
                        pathBuilder9.g();
                        d_2.a(imageVectorBuilder9, pathBuilder9.b, 0, solidColor9);
                        imageVector9 = imageVectorBuilder9.b();
                        CommonIcons.cachedSecurity = imageVector9;
                    }
                    IconKt.Icon(imageVector9, null, null, 0L, composer21, 48, 12);
                }
                return unit;
            // Delegates to recordVoiceOverContent, which does its own skip check and returns
            // Unit.INSTANCE.
            case 21:
                return recordVoiceOverContent(p1, p2);
            case 22:
                Composer composer23 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    IconKt.Icon(EdgeToEdgeUtils.getIcon(), null, null, 0L, composer23, 48, 12);
                }
                return unit;
            // Case 22 draws EdgeToEdgeUtils.getIcon() and this case draws its secondary getter, so
            // the two indices differ.
            case 23:
                Composer composer24 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    IconKt.Icon(EdgeToEdgeUtils.getSecondaryIcon(), null, null, 0L, composer24, 48, 12);
                }
                return unit;
            // Same content as case 8. Both call SerialSignals.getIcon().
            case 24:
                Composer composer25 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    IconKt.Icon(SerialSignals.getIcon(), null, null, 0L, composer25, 48, 12);
                }
                return unit;
            // Same content as case 6. Both call MediaType.getIcon().
            case 25:
                Composer composer26 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    IconKt.Icon(MediaType.getIcon(), null, null, 0L, composer26, 48, 12);
                }
                return unit;
            // Uses the getter of FaceIcons rather than the cachedFace field that case 4 builds and
            // reads.
            case 26:
                Composer composer27 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    IconKt.Icon(FaceIcons.getIcon(), null, null, 0L, composer27, 48, 12);
                }
                return unit;
            // Delegates to memoryContent, which builds or reuses NumericUtils.cachedMemory.
            case 27:
                return memoryContent(p1, p2);
            // Delegates to commonIconContent, which draws CommonIcons.getIcon().
            case 28:
                return commonIconContent(p1, p2);
            // Reached for any index other than 0 to 28. It draws the same CommonIcons.getIcon()
            // result as case 28, so an unexpected index still shows an icon instead of throwing.
            default:
                Composer composer30 = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer30.getSkipping()) {
                    composer30.skipToGroupEnd();
                } else {
                    IconKt.Icon(CommonIcons.getIcon(), null, null, 0L, composer30, 48, 12);
                }
                return unit;
        }
    }
}
