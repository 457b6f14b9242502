/*
 * Paints an animated avatar in unit coordinates, where 0 to 1 spans the shorter side of the
 * drawing area. drawCharacter scales the canvas once and then calls the layer methods from back to
 * front: halo, back hair, neck and body, face, front hair and headwear, then accessories. Each
 * later layer covers the ones before it. Colours and style choices come from AnimeCharacter, and
 * the moving values (blink, gaze, brows, mouth, blush, phase and the effect strengths) come from
 * AvatarPose. The eye, face shading and open mouth clip the shared DrawContext canvas, so each
 * saves the canvas and the context size first and restores both before the next layer draws.
 */
package app.assist;

import android.graphics.Path;
import android.graphics.RectF;

import app.assistant.util.AssistantUtils;
import app.collections.CollectionUtils;
import androidx.compose.ui.graphics.Brush;
import app.graphics.canvas.Color2;
import app.graphics.canvas.FocusRects;
import app.graphics.canvas.PathBuilder;
import app.graphics.context.DrawContext;
import app.graphics.drawscope.DrawScope;
import app.graphics.drawscope.FillStyle;
import app.graphics.drawscope.StrokeStyle;
import app.graphics.geometry.ColorMath;
import app.graphics.geometry.PointOffset;
import app.graphics.gradient.Gradients;
import app.graphics.state.DrawState;
import app.graphics.transform.DrawTransform;
import app.math.MathUtils;
import app.model.AppEntry;
import app.services.AiException;
import com.google.android.gms.internal.play_billing.M0_2;

/**
 * Holds only static helpers and constants, so it is never instantiated and every caller goes
 * through static calls.
 */
abstract public class CharacterDrawer {

    /**
     * Extends a path the caller has already started, drawing a jagged fringe from x 0.75 back to x
     * 0.25 before closing it. Points alternate between y of about 0.33 and about 0.40, so the
     * lower edge rises and falls. Both callers in drawHeadwear end their outline at (0.785, 0.5)
     * before calling this, so the close step joins (0.25, 0.39) back to the outline's start at
     * (0.215, 0.5).
     */
    public static void addScallopPath(PathBuilder pathBuilder) {
        pathBuilder.lineTo(0.75f, 0.39f);
        pathBuilder.lineTo(0.70f, 0.40f);
        pathBuilder.lineTo(0.655f, 0.335f);
        pathBuilder.lineTo(0.60f, 0.395f);
        pathBuilder.lineTo(0.55f, 0.330f);
        pathBuilder.lineTo(0.50f, 0.395f);
        pathBuilder.lineTo(0.45f, 0.330f);
        pathBuilder.lineTo(0.40f, 0.395f);
        pathBuilder.lineTo(0.345f, 0.335f);
        pathBuilder.lineTo(0.30f, 0.40f);
        pathBuilder.lineTo(0.25f, 0.39f);
        pathBuilder.close();
    }

    /**
     * Draws the pair of side bars in hair colour at height cy, each thick wide and arm long. The
     * second bar's x is 0.795 minus thick, so the pair is symmetric about 0.5. For LONG (thick
     * 0.05) the left bar starts at 0.205 and the right one spans 0.745 to 0.795.
     */
    public static void drawCross(
            DrawScope drawScope,
            AnimeCharacter animeCharacter,
            float cy,
            float arm,
            float thick
    ) {
        // The same half-thickness value is passed twice, once for each axis of the corner rounding
        // of both bars.
        float half = thick * 0.5f;
        DrawScope.drawRoundRect(
                drawScope,
                animeCharacter.hairColor,
                M0_2.c(0.205f,cy),
                AssistantUtils.packFloats(thick,arm),
                androidx.work.A_2.b(half, half),
                null,
                0b1111_0000
        );
        DrawScope.drawRoundRect(
                drawScope,
                animeCharacter.hairColor,
                M0_2.c(0.795f - thick, cy),
                AssistantUtils.packFloats(thick, arm),
                androidx.work.A_2.b(half, half),
                null,
                0b1111_0000
        );
    }

    /**
     * Builds a four-pointed star around center with arms of length arm. Each of the four cubic
     * segments runs from one arm tip to the next with both control points at the centre, so the
     * sides curve inward to a pinched waist instead of forming a diamond. Despite its name, this
     * method does no mirroring.
     */
    public static void mirrorOffsetCross(
            float arm,
            long center,
            long color,
            DrawScope drawScope
    ) {
        float x = PointOffset.getX(center);
        float y = PointOffset.getY(center);
        PathBuilder pathBuilder = FocusRects.newPath();
        pathBuilder.moveTo(x, y - arm);

        // The segments visit top, right, bottom and left in turn, and the final segment returns to
        // the starting tip before the path closes.
        pathBuilder.cubicTo(x,y,x, y,x + arm, y);
        pathBuilder.cubicTo(x,y,x, y,x, y + arm);
        pathBuilder.cubicTo(x,y,x, y,x - arm, y);
        pathBuilder.cubicTo(x,y,x, y,x, y - arm);
        pathBuilder.close();

        DrawScope.drawPath(
                drawScope,
                pathBuilder,
                color,
                null,
                0b0011_1100
        );
    }

    /**
     * Draws a bow-tie shape made of two triangles that share a tip at centrePoint. One opens to
     * the left and one to the right, each w deep and 1.6 times w tall. A knot circle of radius
     * 0.35 times w goes over the shared tip. With w = 0.045 (the collar), each wing is 0.072 tall
     * and the knot radius is about 0.016.
     */
    public static void drawSparkle(
            float w,
            long color,
            long centrePoint,
            DrawScope drawScope)
    {
        // The two wings are separate paths, so each fills as its own triangle. A single path would
        // join them through the centre point.
        PathBuilder sparkle = FocusRects.newPath();
        sparkle.moveTo(PointOffset.getX(centrePoint), PointOffset.getY(centrePoint));
        sparkle.lineTo(PointOffset.getX(centrePoint) - w, PointOffset.getY(centrePoint) - (w * 0.8f));
        sparkle.lineTo(PointOffset.getX(centrePoint) - w, PointOffset.getY(centrePoint) + (w * 0.8f));
        sparkle.close();

        PathBuilder sparkle2 = FocusRects.newPath();
        sparkle2.moveTo(PointOffset.getX(centrePoint), PointOffset.getY(centrePoint));
        sparkle2.lineTo(PointOffset.getX(centrePoint) + w, PointOffset.getY(centrePoint) - (w * 0.8f));
        sparkle2.lineTo(PointOffset.getX(centrePoint) + w, PointOffset.getY(centrePoint) + (w * 0.8f));
        sparkle2.close();

        DrawScope.drawPath(
                drawScope,
                sparkle,
                color,
                null,
                0b0011_1100
        );
        DrawScope.drawPath(
                drawScope,
                sparkle2,
                color,
                null,
                0b0011_1100
        );
        // The knot is drawn last so it covers the meeting point of both wings. Its colour is the
        // wing colour moved a quarter of the way toward black, which makes it a darker shade.
        DrawScope.drawCircle(drawScope, FocusRects.lerp(color, Color2.BLACK, 0.25f), w * 0.35f, centrePoint, null, 0b0111_1000);
    }



    /**
     * Returns a closed teardrop-like lock that starts at (0.25, 0.30), sweeps out and down to
     * (0.10, 0.97), and comes back up to (0.31, 0.46). With mirror set, every x is reflected
     * through 1 minus x, so the lock starts at 0.75 and reaches 0.90 on the right side. SPIKY hair
     * uses one lock on each side.
     */
    public static PathBuilder buildEarPath(boolean mirror) {
        PathBuilder path = FocusRects.newPath();
        path.moveTo(mirrorOffset(0.25f, mirror), 0.30f);
        path.cubicTo(mirrorOffset(0.04f, mirror), 0.36f,
                mirrorOffset(0.00f, mirror), 0.72f,
                mirrorOffset(0.10f, mirror), 0.97f);
        path.cubicTo(mirrorOffset(0.21f, mirror), 0.82f,
                mirrorOffset(0.27f, mirror), 0.62f,
                mirrorOffset(0.31f, mirror), 0.46f);
        path.close();
        return path;
    }
    /**
     * These colours are shared by the face layers: brown for the eye outline, lash stroke and
     * mouth lines, pink for the open mouth, gold for its inner oval, rose for blush and blue for
     * the sweat drop.
     */
    public static final long colorBrown = FocusRects.color(0xFF2B2233L);
    public static final long colorPink = FocusRects.color(0xFF7A2335L);
    public static final long colorGold = FocusRects.color(0xFFFF8FA3L);
    public static final long colorRose = FocusRects.color(0xFFFF5C7AL);
    public static final long colorBlue = FocusRects.color(0xFF8EC9FFL);

    /**
     * Reflects x across the vertical centre line of the unit square when mirror is set. For
     * example, 0.25 becomes 0.75, and 0.5 stays 0.5.
     */
    public static float mirrorOffset(float x, boolean mirror) {
          return mirror ? 1f - x : x;
    }

    /**
     * Performs the same reflection as mirrorOffset and is used by the cat-ear shapes.
     */
    public static float mirrorX(float x, boolean mirror) {
       return mirror ? 1f - x : x;

    }

    /**
     * Draws one short slanted stroke above an eye; its slant and height follow the brow values in
     * avatarPose.
     */
    public static void drawEyelash(
            DrawScope drawScope,
            AnimeCharacter animeCharacter,
            AvatarPose avatarPose,
            float centerX,
            boolean mirror) {
        // The mirror flag picks which end of the stroke is named inner, so the left eye (mirror
        // true) and the right eye get opposite layouts.
        float direction = mirror ? 1f : -1f;
        // Raising browLift moves the whole stroke up, because y grows downward on the canvas. At
        // browLift 1 the stroke centre sits at 0.407 instead of 0.425.
        float centerY = 0.425f - (avatarPose.browLift * 0.018f);
        float inner = 0.058f * direction;
        float outer = inner * 1.0f;
        long lineColor = animeCharacter.hairShadeColor;
        // browSad moves the two ends in opposite directions by different amounts, so the stroke
        // tilts. At browSad 1 the inner end drops by 0.010 and the outer end rises by 0.026. On
        // the left eye at centerX 0.385 the ends are at x 0.327 and 0.443.
        long innerPoint = M0_2.c(centerX - inner, centerY + avatarPose.browSad * 0.010f);
        long outerPoint = M0_2.c(centerX + outer, centerY - avatarPose.browSad * 0.026f);

        DrawScope.drawLine(drawScope, lineColor, innerPoint, outerPoint,  0.012f, 1, 0b0000_0001_1110_0000);
    }

    /**
     * Draws one eye. First comes a white oval sized by eyeScale and squashed by blink. Then the
     * pupil layers are drawn clipped to that oval, and finally a top outline arc and a lash flick
     * on the outer side. The eye is centred vertically at y 0.525.
     */
    public static void drawEye(
            DrawScope drawScope,
            AnimeCharacter animeCharacter,
            AvatarPose avatarPose,
            float centerX,
            boolean mirror) {
        // At eyeScale 1 and blink 1, the eye is 0.135 by 0.170, so for centerX 0.385 it spans x
        // 0.3175 to 0.4525 and y 0.44 to 0.61.
        float width = (0.135f * avatarPose.eyeScale);
        float height = (0.170f * avatarPose.eyeScale) * avatarPose.blink;

        // When blink is 0 or negative, the height is held at 0.004 so the oval, its clip and the
        // outline arc keep a thin visible slit instead of an empty rectangle.
        float minHeight = 0.004f;
        if (height < minHeight) {
            height = minHeight;
        }
        float left = centerX - width / 2f;
        float top = 0.525f - height / 2f;
        float right = centerX + width / 2f;
        float bottom = 0.525f + height / 2f;

        PathBuilder eye = FocusRects.newPath();
        // The builder's rectangle is created on first use so addOval always has a RectF to read
        // the bounds from.
        if (eye.rect == null) {
            eye.rect = new RectF();
        }
        RectF eyeRect = eye.rect;
        eyeRect.set(left, top, right, bottom);
        Path.Direction direction = FocusRects.toPathDirection(1);
        eye.path.addOval(eye.rect, direction);
        DrawScope.drawPath(drawScope, eye, Color2.WHITE, null, 0b0011_1100);

        // pupil and glints are clipped to the eye outline
        DrawContext drawContext = drawScope.getDrawContext();
        // The success path restores the canvas and resets the size itself. If any pupil drawing
        // throws, the catch hands both to DrawState.restore and rethrows, so the outline and lash
        // below are never drawn under the eye clip.
        long previousSize = drawContext.getSize();
        drawContext.getCanvas().save();
        try {
            ((DrawContext) ((DrawTransform) drawContext.transform).drawContext).getCanvas().clipPath(eye);

            // The pupil keeps its full size when the eye blinks, and the clip cuts off whatever
            // falls outside the squashed oval. The pupil moves at most 0.018 sideways and 0.020
            // vertically for lookX and lookY values of plus or minus 1.
            float pupilSize = 0.098f * avatarPose.eyeScale;
            float pupilHeight = 0.150f * avatarPose.eyeScale;
            float pupilCenterX = centerX + avatarPose.lookX * 0.018f;
            float pupilCenterY = 0.525f + avatarPose.lookY * 0.020f;
            long pupilBaseColour = animeCharacter.eyeColor;
            float pupilLeft = pupilCenterX - (pupilSize / 2f);
            float pupilTop  = pupilCenterY - (pupilHeight / 2f);


            // The iris gradient runs from the eye colour halfway toward black at the top, through
            // the plain eye colour, to a quarter of the way toward white at the bottom. It spans
            // exactly the pupil's height.
            drawScope.drawBrushOval(
                    Gradients.vertical(
                            CollectionUtils.listOf(
                                    new Color2(FocusRects.lerp(pupilBaseColour, Color2.BLACK, 0.50f)),
                                    new Color2(pupilBaseColour),
                                    new Color2(FocusRects.lerp(pupilBaseColour, Color2.WHITE, 0.25f))
                            ),
                            pupilTop,
                            pupilCenterY + (pupilHeight / 2f)
                    ),
                    M0_2.c(pupilLeft, pupilTop),
                    AssistantUtils.packFloats(pupilSize, pupilHeight),
                    FillStyle.INSTANCE
            );

            // The dark core is 0.054 by 0.080, and subtracting half of each size keeps it centred
            // on the pupil centre.
            drawScope.drawOval(
                    FocusRects.color(0xFF1B1B2BL),
                    M0_2.c(pupilCenterX - 0.027f, pupilCenterY - (0.080f * 0.5f)),
                    AssistantUtils.packFloats(0.054f, 0.080f)
            );
            // The larger highlight sits up and to the left of the pupil centre. The smaller,
            // slightly transparent one sits down and to the right. Both move with the gaze because
            // they are positioned from the pupil centre.
            DrawScope.drawCircle(
                    drawScope,
                    Color2.WHITE,
                    0.020f,
                    M0_2.c(pupilCenterX - 0.022f, pupilCenterY - 0.035f),
                    null,
                    0b0111_1000
            );
            DrawScope.drawCircle(
                    drawScope,
                    Color2.withAlpha(0.85f, Color2.WHITE),
                    0.009f,
                    M0_2.c(pupilCenterX + 0.020f, pupilCenterY + 0.030f),
                    null,
                    0b0111_1000
            );
        } catch (Throwable e) {
            DrawState.restore(drawContext, previousSize);
            throw e;
        }
        drawContext.getCanvas().restore();
        drawContext.setSize(previousSize);

        // The outline arc uses the same bounds as the white oval, so it shrinks with the eye while
        // blinking.
        drawScope.drawArc(
                colorBrown,
                180f,
                180f,
                M0_2.c(left, top),
                AssistantUtils.packFloats(right - left, bottom - top),
                new StrokeStyle(0.012f, 0f, 1, 0, 26)
        );
        // side is negative for the left eye (mirror true), so the flick starts at the eye's outer
        // left edge and goes further left. At width 0.135 on the left eye it runs from x 0.3175 to
        // 0.3035.
        float side = mirror ? -1f : 1f;
        DrawScope.drawLine(
                drawScope,
                colorBrown,
                M0_2.c(side * width / 2f + centerX, 0.525f - height * 0.1f),
                M0_2.c((width / 2f + 0.014f) * side + centerX, 0.525f - height * 0.32f - 0.004f),
                0.011f,
                1,
                0b0000_0001_1110_0000
        );
    }

    /**
     * Draws a soft radial glow behind the character and, when avatarPose.ring is above 0.01, two
     * expanding rings whose timing comes from phase.
     */
    public static void drawHalo(DrawScope drawScope,
                                 AnimeCharacter animeCharacter,
                                 AvatarPose avatarPose) {
        float cx = 0.5f;
        float cy = 0.5f;
        long center = M0_2.c(cx, cy);
        float radius = 0.50f;

        // The glow fills a circle of radius 0.5 centred in the unit square, fading from 55 percent
        // to zero alpha of glowColor at the edge.
        DrawScope.drawCircleBrush(
                drawScope,
                Gradients.radial(
                        CollectionUtils.listOf(
                                new Color2(Color2.withAlpha(0.55f, animeCharacter.glowColor)),
                                new Color2(Color2.withAlpha(0.0f, animeCharacter.glowColor))
                        ),
                        center,
                        radius,
                        8
                ),
                radius,
                center,
                0b0111_1000
        );
        if (avatarPose.ring > 0.01f) {
            // The second ring runs half a cycle behind the first, so one ring is always near the
            // start while the other is near the end. With phase at 0.8 the two ring values are 0.8
            // and 0.3.
            for (Float ringT : CollectionUtils.listOf(avatarPose.phase, (avatarPose.phase + 0.50f) % 1f)) {
                float progressedT = ringT;
                // Each ring grows from radius 0.34 to 0.50 and fades as it grows, as long as phase
                // stays in 0 to 1. At ring value 0.8 the radius is 0.468 and the alpha is 0.12
                // times ring. At 0.3 the radius is 0.388 and the alpha is 0.42 times ring.
                float fade = (1f - progressedT) * 0.60f * avatarPose.ring;
                float delta = progressedT * 0.16f + 0.34f;
                DrawScope.drawCircle(
                        drawScope,
                        Color2.withAlpha(fade, animeCharacter.accentColor), // color
                        delta,                                              // radius
                        center,                                             // center
                        new StrokeStyle(0.008f, 0f, 0, 0, 30),              // strokeStyle
                        0b0110_1000                                         // bitmask
                );
            }
        }
    }

    /**
     * Draws the hair mass that sits behind the body and face; the front hair is added later by
     * drawHeadwear.
     */
    public static void drawHairStyle(DrawScope drawScope, AnimeCharacter animeCharacter) {
        // The shared brush shades from hairColor at y 0.30 to hairShadeColor at the bottom edge.
        Brush hairBrush = Gradients.vertical(
                CollectionUtils.listOf(
                        new Color2(animeCharacter.hairColor),
                        new Color2(animeCharacter.hairShadeColor)
                ),
                0.30f,
                1.0f);

        // A null hairStyle makes this switch throw a NullPointerException, and any style without a
        // case throws AiException. A new style therefore needs a case here and in the side-bar
        // switch in drawHeadwear.
        switch (animeCharacter.hairStyle) {
            // TWIN_TAILS fills one closed shape that flares from the temples at x 0.22 and 0.78
            // out to 0.12 and 0.88 at the bottom, spanning the full width behind the body.
            case TWIN_TAILS:
                PathBuilder sideTailPath = FocusRects.newPath();
                sideTailPath.moveTo(0.22f, 0.32f);
                sideTailPath.cubicTo(0.12f, 0.50f,0.14f, 0.80f, 0.12f, 0.98f);
                sideTailPath.lineTo(0.88f, 0.98f);
                sideTailPath.cubicTo(0.86f, 0.80f, 0.88f, 0.50f, 0.78f, 0.32f);
                sideTailPath.close();
                DrawScope.drawPathBrush(
                        drawScope,
                        sideTailPath,
                        hairBrush,
                        0f,
                        null,
                        0b0011_1100
                );
                break;
            // LONG and BOB use flat rounded panels in the shade colour, not the gradient brush.
            // BOB's panel is both wider and taller.
            case LONG:
                DrawScope.drawRoundRect(
                        drawScope,
                        animeCharacter.hairShadeColor,
                        M0_2.c(0.2f, 0.2f),
                        AssistantUtils.packFloats(0.6f,0.36f),
                        androidx.work.A_2.b(0.15f, 0.15f),
                        null,
                        0b1111_0000
                );
                break;
            case BOB:
                DrawScope.drawRoundRect(
                        drawScope,
                        animeCharacter.hairShadeColor,
                        M0_2.c(0.19f, 0.2f),
                        AssistantUtils.packFloats(0.62f, 0.5f),
                        androidx.work.A_2.b(0.2f, 0.2f),
                        null,
                        0b1111_0000
                );
                break;
            // SPIKY uses the two mirrored locks from buildEarPath instead of a back panel.
            case SPIKY:
                DrawScope.drawPathBrush(
                        drawScope,
                        buildEarPath(false),
                        hairBrush,
                        0f,
                        null,
                        0b0011_1100
                );
                DrawScope.drawPathBrush(
                        drawScope,
                        buildEarPath(true),
                        hairBrush,
                        0f,
                        null,
                        0b0011_1100
                );
                break;
            default:
                throw new AiException();
        }
    }
    /**
     * Draws everything below the head: the neck, the outfit with its sheen, a skin-coloured
     * neckline and a bow. It runs before drawFaceDetails so the face outline, which ends at y
     * 0.75, covers the top of the neck, which starts at 0.68.
     */
    public static void drawFace(DrawScope drawScope, AnimeCharacter animeCharacter) {
        long skinShadow = FocusRects.color(0xFF8D4F3FL);
        // The neck is the skin colour moved 22 percent toward a darker brown. It is 0.11 wide
        // starting at 0.445, so it is centred at x 0.5.
        DrawScope.drawRoundRect(
                drawScope,
                FocusRects.lerp(animeCharacter.skinColor, skinShadow, 0.22f),
                M0_2.c(0.445f, 0.68f),
                AssistantUtils.packFloats(0.11f, 0.15f),
                androidx.work.A_2.b(0.03f, 0.03f),
                null,
                0b1111_0000
                );

        // The body outline rises from the bottom corners at x 0.12 and 0.88 to a shoulder line at
        // y 0.77 in the middle.
        PathBuilder body = FocusRects.newPath();
        body.moveTo(0.12f, 1.0f);
        body.cubicTo(0.12f, 0.84f,
                0.30f, 0.77f,
                0.50f, 0.77f);
        body.cubicTo(0.70f, 0.77f,
                0.88f, 0.84f,
                0.88f, 1.0f);

        body.close();


        DrawScope.drawPath(
                        drawScope,
                        body,
                        animeCharacter.outfitColor,
                        null,
                        0b0011_1100);


        // The same body path is painted again with a white-to-transparent gradient from the
        // shoulders to the bottom. This lightens the top of the outfit without changing its base
        // colour.
        DrawScope.drawPathBrush(
                drawScope,
                body,
                Gradients.vertical(
                        CollectionUtils.listOf(
                                new Color2(Color2.withAlpha(0.14f, Color2.WHITE)),
                                new Color2(Color2.TRANSPARENT)
                        ),
                        0.77f,
                        1.0f),
                0f,
                null,
                0b0011_1100
        );


        // This V between x 0.41 and 0.59 comes to a point at (0.5, 0.875), just above the bow.
        PathBuilder collar = FocusRects.newPath();
        collar.moveTo(0.41f, 0.775f);
        collar.lineTo(0.5f, 0.875f);
        collar.lineTo(0.59f, 0.775f);
        collar.close();
        DrawScope.drawPath(drawScope, collar, animeCharacter.skinColor, null, 0b0011_1100);
        long sparkleCenter = M0_2.c(0.5f, 0.885f);
        float sparkleSize = 0.045f;


        // The bow is centred at y 0.885, so its knot covers the tip of the neckline V.
        drawSparkle(sparkleSize, animeCharacter.accentColor, sparkleCenter, drawScope);
    }

    /**
     * Draws the face in layers: two skin-coloured side ovals, the face outline, hairline shading
     * clipped to it, blush, the lash strokes, both eyes, a small nose dot and finally the mouth.
     * The mouth section returns early once it has drawn its one variant, so nothing may be added
     * after it.
     */
    public static void drawFaceDetails(DrawScope drawScope,
                                        AnimeCharacter animeCharacter,
                                        AvatarPose avatarPose) {
        float eyeCenterXPosition = 0.385f;
        float eyeCenterXPositionRight = 0.615f;

        // The side ovals at x 0.215 and 0.745 are drawn before the face outline, so the outline
        // covers their inner halves.
        long eyebrowColor = animeCharacter.skinColor;
        long leftEyebrowC = M0_2.c(0.215f, 0.490f);
        long leftEyebrowR = AssistantUtils.packFloats(0.04f,  0.07f);
        drawScope.drawOval(
                eyebrowColor,
                leftEyebrowC,
                leftEyebrowR
        );


        long rightEyebrowC = M0_2.c(0.745f, 0.490f);
        long rightEyebrowR = AssistantUtils.packFloats(0.04f, 0.07f);

        drawScope.drawOval(
               animeCharacter.skinColor,
                rightEyebrowC,
                rightEyebrowR
        );

        // The outline is a rounded dome from x 0.24 to 0.76 that narrows to a chin at (0.5, 0.75).
        // The same path is then used as the clip for the shading below.
        PathBuilder maskPath = FocusRects.newPath();
        maskPath.moveTo(0.24f, 0.42f);
        maskPath.cubicTo(0.24f, 0.14f,
                0.76f, 0.14f,
                0.76f, 0.42f);
        maskPath.cubicTo(0.76f, 0.58f,
                0.64f, 0.730f,
                0.50f, 0.75f);
        maskPath.cubicTo(0.36f, 0.73f,
                0.24f, 0.58f,
                0.24f, 0.42f);
        maskPath.close();

        DrawScope.drawPath(
                        drawScope,
                        maskPath,
                        animeCharacter.skinColor,
                        null,
                        0b0011_1100);

        // shading under the hairline, clipped to the face outline
        DrawContext drawContext = drawScope.getDrawContext();
        // The shading is a gradient from a darker skin tone at 55 percent alpha at y 0.28 to
        // transparent at 0.46. The clip keeps it inside the face, and the finally block restores
        // the canvas even if drawing fails.
        long previousSize = drawContext.getSize();
        drawContext.getCanvas().save();
        try {
            ((DrawContext) ((DrawTransform) drawContext.transform).drawContext).getCanvas().clipPath(maskPath);
            DrawScope.drawRectBrush(
                            drawScope,
                            Gradients.vertical(
                                    CollectionUtils.listOf(
                                            new Color2(
                                                    Color2.withAlpha(0.55f,
                                                            FocusRects.lerp(animeCharacter.skinColor,
                                                                    FocusRects.color(0xFF8D4F3FL), 0.22f)
                                            )),
                                            new Color2(Color2.TRANSPARENT)
                                    ),
                                    0.28f,
                                    0.46f),
                            M0_2.c(0.2f, 0.2f),
                            AssistantUtils.packFloats(0.6f, 0.3f),
                            0f,
                            null,
                            0b0111_1000
            );
        } finally {
            DrawState.restore(drawContext, previousSize);
        }

        // Blush is skipped below 0.01. Above that, its alpha is half the blush value capped at 1.
        // A blush of 1 gives alpha 0.5, and anything from 2 up gives alpha 1.
        float blush = avatarPose.blush;
        if (blush > 0.01f) {
            long blushColor = Color2.withAlpha(MathUtils.clamp(blush * 0.5f, 0.0f, 1.0f), colorRose);
            drawScope.drawOval(blushColor, M0_2.c(0.29f, 0.615f), AssistantUtils.packFloats(0.09f, 0.04f));
            drawScope.drawOval(blushColor, M0_2.c(0.62f, 0.615f), AssistantUtils.packFloats(0.09f, 0.04f));
        }

        // The left eye at x 0.385 is passed mirror true and the right eye at 0.615 mirror false.
        // Each eye's lash and flick depend on that flag to point outward.
        drawEyelash(drawScope, animeCharacter, avatarPose, eyeCenterXPosition, true);
        drawEyelash(drawScope, animeCharacter, avatarPose, eyeCenterXPositionRight, false);
        drawEye(drawScope, animeCharacter, avatarPose, eyeCenterXPosition, true);
        drawEye(drawScope, animeCharacter, avatarPose, eyeCenterXPositionRight, false);

        // The nose is a tiny dot in the darker skin tone at (0.5, 0.625).
        DrawScope.drawCircle(
                drawScope,
                Color2.withAlpha(0.80f,
                        FocusRects.lerp(
                                animeCharacter.skinColor,
                                FocusRects.color(0xFF8D4F3FL),
                                0.22f)),
                0.005f,
                M0_2.c(0.5f, 0.625f),
                null,
                0b0111_1000
                );


        // The mouth grows with mouthOpen: at 0 it is 0.05 by 0.012, and at 1 it is 0.08 by 0.062.
        // Only values above 0.06 take the open branch. At exactly that value it is about 0.052 by
        // 0.015.
        float mouthOpen = avatarPose.mouthOpen;
        float mouthW = 0.05f + mouthOpen * 0.030f;
        float mouthH = 0.012f + mouthOpen * 0.050f;
        if (mouthOpen > 0.06f) {
            long mouthRectColor2 =  colorPink;

            // The open mouth is a pink oval centred at (0.5, 0.68). It is then reused as a clip so
            // the gold inner oval, which is 70 percent as wide and sits in the lower part, cannot
            // spill past the lips.
            PathBuilder mouthClip = FocusRects.newPath();
            if (mouthClip.rect == null) {
                mouthClip.rect = new RectF();
            }
            RectF mouthRect = mouthClip.rect;
            mouthRect.set(
                    0.5f - (mouthW / 2f),
                    0.675f - (mouthH / 2f) + 0.005f,
                    0.5f + (mouthW / 2f),
                    0.675f + (mouthH / 2f) + 0.005f);
            Path.Direction direction = FocusRects.toPathDirection(1);
            mouthClip.path.addOval(mouthClip.rect, direction);
            DrawScope.drawPath(drawScope, mouthClip, mouthRectColor2, null, 0b0011_1100);

            DrawContext mouthContext = drawScope.getDrawContext();
            long mouthPreviousSize = mouthContext.getSize();
            mouthContext.getCanvas().save();
            try {
                ((DrawContext) ((DrawTransform) mouthContext.transform).drawContext).getCanvas().clipPath(mouthClip);
                drawScope.drawOval(colorGold,
                        M0_2.c(0.5f - (mouthW * 0.35f), 0.675f + (mouthH * 0.05f)),
                        AssistantUtils.packFloats(mouthW * 0.70f, mouthH * 0.60f)
                );
            } finally {
                DrawState.restore(mouthContext, mouthPreviousSize);
            }
            // Returning here skips the closed-mouth line and arc, so only one mouth form is ever
            // drawn.
            return;
        }

        // The strength of the curve ignores its sign. Any value within 0.10 of zero draws a flat
        // 0.05-wide line at y 0.675.
        float smile = Math.abs(avatarPose.mouthCurve);
        if (smile < 0.10f) {
            DrawScope.drawLine(drawScope, colorBrown, M0_2.c(0.475f,0.675f),
                    M0_2.c(0.525f,0.675f),
                    0.010f,
                    1,
                    0b0000_0001_1110_0000
                    );
            return;
        }


        // With mouthCurve 0.5, curveHeight is 0.02. An upward curve then starts its arc from a y
        // value of 0.645 (0.675 - 0.01 - 0.02), and the arc box is 0.07 by 0.04. Its x value of
        // 0.465 plus the 0.07 width centres the arc on x 0.5.
        float curveHeight = smile * 0.04f;
        boolean isSmileUp = avatarPose.mouthCurve > 0f;
        float halfCurve = curveHeight / 2f;
        // A positive curve sweeps 140 degrees starting at 20, and a negative curve starts at 200
        // instead. The two sweeps cover opposite halves of the same box, so one curves up and the
        // other curves down.
        float startAngle = isSmileUp ? 20.0f : 200.0f;
        float size = 0.07f;
        long centrePoint = M0_2.c(0.465f, (isSmileUp ? 0.675f - halfCurve : 0.675f + halfCurve) - curveHeight);
        long arcSize = AssistantUtils.packFloats(size, curveHeight * 2.0f);
        float stroke = 0.01f;

        drawScope.drawArc(
                colorBrown,
                startAngle,
                140.0f,
                centrePoint,
                arcSize,
                new StrokeStyle(stroke, 0f, 1, 0, 26)
        );
    }

    /**
     * Draws the front hair with its fringe, a highlight, the side bars, and the headwear chosen by
     * animeCharacter.headwear. Cat ears are drawn before the hair outline so the hair covers their
     * base.
     */
    public static void drawHeadwear(DrawScope drawScope,
                                     AnimeCharacter animeCharacter) {

        // The loop runs once unmirrored and once mirrored, placing the left ear around x 0.25 to
        // 0.43 and the right ear around 0.57 to 0.75. Each ear is an outer triangle in hair colour
        // with a smaller accent triangle on top at 75 percent alpha.
        if (animeCharacter.headwear == AppCandidate.CAT_EARS) {
            for (Boolean mirror : CollectionUtils.listOf(false, true)) {
                PathBuilder leftCatEar = FocusRects.newPath();
                leftCatEar.moveTo(mirrorX(0.250f,mirror), 0.260f);
                leftCatEar.lineTo(mirrorX(0.270f, mirror), 0.040f);
                leftCatEar.lineTo(mirrorX(0.430f, mirror), 0.170f);
                leftCatEar.close();


                PathBuilder innerEar = FocusRects.newPath();
                innerEar.moveTo(mirrorX(0.285f, mirror), 0.220f);
                innerEar.lineTo(mirrorX(0.295f, mirror), 0.100f);
                innerEar.lineTo(mirrorX(0.380f, mirror), 0.170f);
                innerEar.close();

                DrawScope.drawPath(
                        drawScope,
                        leftCatEar,
                        animeCharacter.hairColor,
                        null,
                        0b0011_1100
                );
                DrawScope.drawPath(
                        drawScope,
                        innerEar,
                        Color2.withAlpha(0.75f, animeCharacter.accentColor),
                        null,
                        0b0011_1100
                );

            }
        }

        PathBuilder hairBack = FocusRects.newPath();
        // SPIKY hair gets a zigzag crown whose tips reach y 0.02 at the centre. Every other style
        // gets a smooth dome. Both outlines end at (0.785, 0.5) so that addScallopPath can add the
        // fringe and close the shape.
        if (animeCharacter.hairStyle == HairStyle.SPIKY) {
            hairBack.moveTo(0.215f, 0.50f);
            hairBack.lineTo(0.150f, 0.240f);
            hairBack.lineTo(0.270f, 0.280f);
            hairBack.lineTo(0.250f, 0.070f);
            hairBack.lineTo(0.400f, 0.180f);
            hairBack.lineTo(0.500f, 0.020f);
            hairBack.lineTo(0.600f, 0.180f);
            hairBack.lineTo(0.750f, 0.070f);
            hairBack.lineTo(0.730f, 0.280f);
            hairBack.lineTo(0.850f, 0.240f);
            hairBack.lineTo(0.785f, 0.500f);
            addScallopPath(hairBack);
        } else {
            hairBack.moveTo(0.215f, 0.500f);
            hairBack.cubicTo(0.150f, 0.060f,
                    0.850f, 0.060f,
                    0.785f, 0.500f);
            addScallopPath(hairBack);
        }

        // The gradient lightens the crown: from 20 percent toward white at y 0.05 down to plain
        // hairColor at 0.42, just above the fringe.
        DrawScope.drawPathBrush(
                drawScope,
                hairBack,
                Gradients.vertical(
                        CollectionUtils.listOf(
                                new Color2(FocusRects.lerp(animeCharacter.hairColor, Color2.WHITE, 0.20f)),
                                new Color2(animeCharacter.hairColor)
                        ),
                        0.05f,
                        0.42f
                ),
                0f,
                null,
                0b0011_1100
        );

        // The gloss is a short 55-degree stroke of 35 percent white inside a 0.4 by 0.26 box that
        // starts at x 0.30. It is drawn after the hair fill so it lies on top.
        drawScope.drawArc(
                Color2.withAlpha(0.35f, Color2.WHITE),
                205.0f, 55.0f,
                M0_2.c(0.30f, 0.20f),
                AssistantUtils.packFloats(0.4f, 0.26f),
                new StrokeStyle(0.016f, 0f, 1, 0, 26)
        );

        // Longer styles get longer side bars, ranging from 0.18 for LONG to 0.52 for TWIN_TAILS.
        // They are drawn after hairBack so they sit on top of it.
        switch (animeCharacter.hairStyle) {
            case LONG:
                drawCross(drawScope, animeCharacter, 0.34f, 0.18f, 0.05f);
                break;
            case SPIKY:
                drawCross(drawScope, animeCharacter, 0.30f, 0.26f, 0.06f);
                break;
            case BOB:
                drawCross(drawScope, animeCharacter, 0.30f, 0.38f, 0.085f);
                break;
            case TWIN_TAILS:
                drawCross(drawScope, animeCharacter, 0.30f, 0.52f, 0.07f);
                break;
            default:
                throw new AiException();
        }

        // As in drawHairStyle, a null headwear throws a NullPointerException and any unlisted
        // value throws AiException, even after the hair has already been painted.
        switch (animeCharacter.headwear) {
            // The headband is a stroked curve, not a fill, 0.03 thick from temple to temple. A
            // small grey plate 0.07 wide, starting at x 0.465, sits centred on it.
            case HEADBAND:
                PathBuilder headband = FocusRects.newPath();
                headband.moveTo(0.215f, 0.36f);
                headband.cubicTo(0.30f, 0.20f, 0.70f, 0.20f, 0.785f, 0.36f);
                StrokeStyle headbandStroke = new StrokeStyle(0.030f, 0f, 1, 0, 26);
                DrawScope.drawPath(
                        drawScope,
                        headband,
                        animeCharacter.accentColor,
                        headbandStroke, 0b0011_0100
                );
                DrawScope.drawRoundRect(
                        drawScope,
                        FocusRects.color(0xFFCFD8DCL),
                        M0_2.c(0.465f, 0.22f),
                        AssistantUtils.packFloats(0.07f, 0.04f),
                        androidx.work.A_2.b(0.01f, 0.01f),
                        null,
                        0b1111_0000
                );
                break;
            // Ribbons reuse the collar bow shape, at a slightly larger size of 0.05, at both
            // temples.
            case RIBBONS:
                long leftClipC = M0_2.c(0.25f, 0.31f);
                drawSparkle(0.05f,  animeCharacter.accentColor, leftClipC, drawScope);
                long rightClipC = M0_2.c(0.75f, 0.31f);

                drawSparkle(0.05f,  animeCharacter.accentColor, rightClipC, drawScope);

                break;
            case CAT_EARS:
                // already drawn before the hair
                break;
            // The hairpin is a star with arms of 0.035, placed to the right of centre, with a
            // small white dot of radius 0.006 over its middle.
            case HAIRPIN:
                mirrorOffsetCross(
                        0.035f,
                        M0_2.c(0.66f, 0.30f),
                        animeCharacter.accentColor, drawScope);
                float eyeGap = 0.006f;
                DrawScope.drawCircle(
                        drawScope,
                        Color2.withAlpha(0.80f, Color2.WHITE),
                        eyeGap,
                        M0_2.c(0.66f, 0.30f),
                        null,
                        0b0111_1000);
                break;
            default:
                throw new AiException();
        }

    }

    /**
     * Draws the effects driven by avatarPose, each behind its own 0.01 threshold: a bubble with
     * bouncing dots for thinking, pulsing stars for sparkle, and a blue drop for sweat. Each
     * effect's alpha scales with its pose value.
     */
    public static void drawAccessories(
            DrawScope drawScope,
            AnimeCharacter animeCharacter,
            AvatarPose avatarPose) {
        if (avatarPose.thinking > 0.01f) {
            // thinking is capped to 0 to 1, so values above 1 draw the bubble at full strength.
            // The bubble alpha tops out at 0.92.
            float hearts = MathUtils.clamp(avatarPose.thinking, 0.0f,1.0f);
            long heartColor = Color2.withAlpha(0.92f * hearts, Color2.WHITE);
            long heartOrigin = M0_2.c(0.65f, 0.030f);
            long heartSize = AssistantUtils.packFloats(0.30f, 0.12f);
            long heartRadius = androidx.work.A_2.b(0.06f, 0.06f);

            DrawScope.drawRoundRect(drawScope,
                    heartColor,
                    heartOrigin,
                    heartSize,
                    heartRadius,
                    null,
                    0b1111_0000);

            // The two small circles step down and to the left from the bubble, ending near (0.655,
            // 0.205).
            DrawScope.drawCircle(
                    drawScope,
                    heartColor,
                    0.014f,
                    M0_2.c(0.67f, 0.180f),
                    null,
                    0b0111_1000
                    );
            DrawScope.drawCircle(
                    drawScope,
                    heartColor,
                    0.008f,
                    M0_2.c(0.655f, 0.205f),
                    null,
                    0b0111_1000
            );
            // Each of the three dots runs 0.18 of a cycle behind the one before it. The dots sit
            // at x 0.72, 0.795 and 0.87.
            for (int i = 0; i < 3; i += 1) {
                float cycle = (avatarPose.phase - (float) i * 0.180f);
                // Negative sine values are clamped to 0, so each dot rests at its base radius of
                // 0.016 for half of each cycle. At phase 0.25, dot 0 peaks with radius 0.022 at y
                // 0.078, dot 1 is partway up at about 0.019, and dot 2 is at rest.
                float delta = Math.max(0.0f, (float) Math.sin((cycle * 2.0f * (float) Math.PI)));
                long noteColor = Color2.withAlpha(hearts, animeCharacter.accentColor);
                DrawScope.drawCircle(
                        drawScope,
                        noteColor,
                        0.006f * delta + 0.016f,
                        M0_2.c((float) i * 0.075f + 0.720f, 0.090f - delta * 0.012f),
                        null,
                        0b0111_1000
                );
            }
        }
        // Each star carries a phase offset of 0, 0.33 or 0.66, so the three stars pulse out of
        // step with one another.
        if (avatarPose.sparkle > 0.01f) {
            for (AppEntry sparkleCenter : CollectionUtils.listOf(
                    new AppEntry(new PointOffset( M0_2.c(0.10f, 0.24f) ), 0.0f),
                    new AppEntry(new PointOffset( M0_2.c(0.90f, 0.34f) ), 0.33f),
                    new AppEntry(new PointOffset( M0_2.c(0.060f, 0.550f) ), 0.66f)
            )) {
                long sparkleCentre = ((PointOffset) sparkleCenter.first).packed;

                // pulse maps the sine into 0 to 1. The number 6.2831855 is 2π, so one full pulse
                // happens for each unit of phase.
                float pulse = ((float) Math.sin((((Number) sparkleCenter.second).floatValue() + avatarPose.phase)
                        * 6.2831855f) + 1.0f) / 2.0f;
                // Alpha never falls below 35 percent of sparkle while visible, and the arm length
                // goes from 0.02 to 0.05. At pulse 1 and sparkle 1 the star is fully opaque with
                // arms of 0.05.
                float alpha = MathUtils.clamp((0.35f + pulse * 0.65f) * avatarPose.sparkle, 0.0f, 1.0f);
                mirrorOffsetCross(
                        0.02f + pulse * 0.030f,
                        sparkleCentre,
                        Color2.withAlpha(
                                alpha,
                                animeCharacter.accentColor
                        ),
                        drawScope
                );
            }
        }
        // The sweat drop's alpha is the sweat value capped to 0 to 1. The drop is a fixed teardrop
        // near the right temple, pointed at the top around (0.79, 0.455).
        float tear = avatarPose.sweat;
        if (tear > 0.01f) {
            // The two curves run down the right side and back up the left to meet again at the
            // tip, which gives the drop a rounded bottom at y 0.53.
            PathBuilder bowRibbonPathLeft = FocusRects.newPath();
            bowRibbonPathLeft.moveTo(0.79f, 0.45499998f);
            bowRibbonPathLeft.cubicTo(0.820f,0.490f,
                    0.820f, 0.530f,
                    0.790f, 0.530f);
            bowRibbonPathLeft.cubicTo(0.76000005f, 0.530f,
                    0.76000005f, 0.490f,
                    0.790f, 0.45499998f);
            bowRibbonPathLeft.close();
            DrawScope.drawPath(
                    drawScope,
                    bowRibbonPathLeft,
                    Color2.withAlpha(MathUtils.clamp(tear, 0.0f, 1.0f), colorBlue),
                    null,
                    0b0011_1100
            );

        }
    }

    /**
     * Entry point that draws the whole avatar. It scales the canvas so one unit equals the shorter
     * side of the drawing area, then runs every layer in back-to-front order. A 400 by 600 area
     * gives a scale of 400 on both axes, so the figure stays square.
     */
    public static void drawCharacter(DrawScope drawScope,
                              AnimeCharacter animeCharacter,
                              AvatarPose avatarPose){

        float viewport = ColorMath.minDimension(drawScope.getSize());
        DrawContext drawContext = drawScope.getDrawContext();
        // The size is saved here so the finally block can put it and the canvas back even if a
        // layer throws, for example on an unknown hair style or headwear.
        long count = drawContext.getSize();

        drawContext.getCanvas().save();
        try {
            // the parts are laid out in unit coordinates, scaled to the shorter side
            ((DrawTransform) drawContext.transform).scale(viewport, viewport, 0L);


            // The order below sets the stacking. The halo and back hair go first, the body before
            // the face so the chin covers the neck, the front hair after the face, and the
            // accessories last so they float over everything.
            drawHalo(drawScope, animeCharacter, avatarPose);

            drawHairStyle(drawScope, animeCharacter);


            drawFace(drawScope, animeCharacter);


            drawFaceDetails(drawScope, animeCharacter, avatarPose);


            drawHeadwear(drawScope, animeCharacter);


            drawAccessories(drawScope, animeCharacter, avatarPose);

        } finally {
            DrawState.restore(drawContext, count);

        }

    }
}
