package app.assistant.ui;

import java.util.ArrayList;

import app.chat.Language;
import app.device.DeviceControlKt;
import app.esp.flash.StreamUtils;
import app.serial.SerialSignals;
import app.syntaxcheck.SyntaxCheckKt;
import app.util2.SupportUtils;

/**
 * Composable content for chat UI labels and icons; the index selects which one is drawn.
 */
public final class ChatUiContentLambda implements l5.n_2 {

    public final int index;
    public final Language strings;

    /**
     * The index is stored without a range check. Any value outside 0 to 27, including a negative
     * one, falls through to the default branch and draws the sample command list.
     */
    public ChatUiContentLambda(Language strings, int i) {
        this.index = i;
        this.strings = strings;
    }

    /**
     * Every branch returns the same unit value, whether it drew or skipped. Callers cannot use the
     * return value to tell which happened.
     */
    @Override // l5.n_2
    public final Object invoke(Object obj, Object obj2) {
        X4.u_2 unit = X4.u_2.a;
        // Every localize call passes the Arabic text first and the English text second. Keep this
        // order when adding a case, or the two languages will swap.
        Language strings = this.strings;

        // In every branch: draw unless nothing changed and the composer allows skipping.
        // Icons built on demand are cached in static fields after the first build.
        switch (this.index) {
            case 0:
                // Only the low two bits of the second argument are tested. For example, 2 & 3 = 2
                // and 6 & 3 = 2 both allow skipping, while 3 & 3 = 3 always draws. Every branch
                // repeats this same test, so a new case should copy it unchanged.
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer = (p0.p_2) obj;
                    // Cases 0, 2 and 9 draw the same shared close icon. Only their localized
                    // descriptions differ.
                    m0.G0_2.a(SerialSignals.getCloseIcon(), strings.localize("مسح", "Clear"), null, 0L, composer, 0, 12);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 1:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer2 = (p0.p_2) obj;
                    m0.a3_2.b(strings.localize("ابحث في المحادثات", "Search chats"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 2:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer3 = (p0.p_2) obj;
                    m0.G0_2.a(SerialSignals.getCloseIcon(), strings.localize("إغلاق", "Close"), null, 0L, composer3, 0, 12);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 3:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer4 = (p0.p_2) obj;
                    m0.a3_2.b(strings.localize("دليل الاستخدام", "How to use"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 4:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer5 = (p0.p_2) obj;
                    m0.a3_2.b(strings.localize("ابحث في الدليل...", "Search the guide..."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 5:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer6 = (p0.p_2) obj;
                    // This case builds its own clear icon and caches it in a separate static
                    // field. It does not reuse the shared close icon that case 0 draws with the
                    // same "Clear" label.
                    O0.e_2 clearIcon = androidx.work.A_2.a;
                    // The cached field is read, checked and written without a lock. Any caller
                    // that finds it null builds the icon, and whatever is stored last is what
                    // later calls reuse.
                    if (clearIcon == null) {
                        O0.d_2 imageVectorBuilder = new O0.d_2("Filled.Clear", false);
                        int i = O0.A_2.a;
                        I0.T_2 solidColor = new I0.T_2(I0.u_2.b);
                        A.e0_2 pathBuilder = new A.e0_2(3, (byte) 0);
                        pathBuilder.p(19.0f, 6.41f);
                        pathBuilder.n(17.59f, 5.0f);
                        pathBuilder.n(12.0f, 10.59f);
                        pathBuilder.n(6.41f, 5.0f);
                        pathBuilder.n(5.0f, 6.41f);
                        pathBuilder.n(10.59f, 12.0f);
                        pathBuilder.n(5.0f, 17.59f);
                        pathBuilder.n(6.41f, 19.0f);
                        pathBuilder.n(12.0f, 13.41f);
                        pathBuilder.n(17.59f, 19.0f);
                        pathBuilder.n(19.0f, 17.59f);
                        pathBuilder.n(13.41f, 12.0f);
                        pathBuilder.g();
                        // The path is added only after it has been closed. Nothing should be
                        // appended to this path builder after this call, because the icon is built
                        // from it next.
                        O0.d_2.a(imageVectorBuilder, pathBuilder.b, 0, solidColor);
                        clearIcon = imageVectorBuilder.b();
                        androidx.work.A_2.a = clearIcon;
                    }
                    m0.G0_2.a(clearIcon, strings.localize("مسح", "Clear"), null, 0L, composer6, 0, 12);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 6:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer7 = (p0.p_2) obj;
                    m0.a3_2.b(strings.localize("عرض الكل", "Show all"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 7:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer8 = (p0.p_2) obj;
                    m0.a3_2.b(strings.localize("تفاصيل إضافية (اختياري)", "Additional details (optional)"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 8:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer9 = (p0.p_2) obj;
                    m0.a3_2.b(strings.localize("الإبلاغ عن الرد", "Report this response"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 9:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer10 = (p0.p_2) obj;
                    m0.G0_2.a(SerialSignals.getCloseIcon(), strings.localize("إزالة المرفق", "Remove attachment"), null, 0L, composer10, 0, 12);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 10:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer11 = (p0.p_2) obj;
                    m0.a3_2.b(strings.localize("اكتب رسالتك...", "Type a message..."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 11:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer12 = (p0.p_2) obj;
                    m0.G0_2.a(SyntaxCheckKt.getAttachFileIcon(), strings.localize("إرسال ملف", "Send file"), null, 0L, composer12, 0, 12);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 12:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer13 = (p0.p_2) obj;
                    m0.G0_2.a(B.p_2.B(), strings.localize("إرسال صور أو فيديوهات", "Send images or videos"), null, 0L, composer13, 0, 12);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 13:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer14 = (p0.p_2) obj;
                    // The cache field's name does not describe its contents. In this class it
                    // holds only the camera icon, and this branch writes it only while it is still
                    // null. Any other writer of the field changes what this case draws.
                    O0.e_2 cameraIcon = SupportUtils.rootClassIdCache;
                    if (cameraIcon == null) {
                        O0.d_2 imageVectorBuilder2 = new O0.d_2("Filled.PhotoCamera", false);
                        int i2 = O0.A_2.a;
                        long j = I0.u_2.b;
                        I0.T_2 solidColor2 = new I0.T_2(j);
                        ArrayList arrayList = new ArrayList(32);
                        arrayList.add(new O0.l_2(12.0f, 12.0f));
                        arrayList.add(new O0.r_2(-3.2f));
                        arrayList.add(new O0.n_2(3.2f, 3.2f, 6.4f));
                        arrayList.add(new O0.n_2(3.2f, 3.2f, -6.4f));
                        // The camera icon is made of two separately added paths. Each has its own
                        // fill object, both built from the same colour value j.
                        O0.d_2.a(imageVectorBuilder2, arrayList, 0, solidColor2);
                        I0.T_2 solidColor3 = new I0.T_2(j);
                        A.e0_2 pathBuilder2 = new A.e0_2(3, (byte) 0);
                        pathBuilder2.p(9.0f, 2.0f);
                        pathBuilder2.n(7.17f, 4.0f);
                        pathBuilder2.n(4.0f, 4.0f);
                        pathBuilder2.j(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder2.v(12.0f);
                        pathBuilder2.j(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder2.m(16.0f);
                        pathBuilder2.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder2.n(22.0f, 6.0f);
                        pathBuilder2.j(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder2.m(-3.17f);
                        pathBuilder2.n(15.0f, 2.0f);
                        pathBuilder2.n(9.0f, 2.0f);
                        pathBuilder2.g();
                        // This second subpath lies inside the body outline. Because it is closed
                        // separately, it is added to the same path instead of being merged into
                        // the first shape.
                        pathBuilder2.p(12.0f, 17.0f);
                        pathBuilder2.j(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                        pathBuilder2.r(2.24f, -5.0f, 5.0f, -5.0f);
                        pathBuilder2.r(5.0f, 2.24f, 5.0f, 5.0f);
                        pathBuilder2.r(-2.24f, 5.0f, -5.0f, 5.0f);
                        pathBuilder2.g();
                        O0.d_2.a(imageVectorBuilder2, pathBuilder2.b, 0, solidColor3);
                        cameraIcon = imageVectorBuilder2.b();
                        SupportUtils.rootClassIdCache = cameraIcon;
                    }
                    m0.G0_2.a(cameraIcon, strings.localize("التقاط صورة بالكاميرا", "Take a photo"), null, 0L, composer14, 0, 12);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 14:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer15 = (p0.p_2) obj;
                    // The clear icon and this icon are cached in two different static fields of
                    // the same holder. Do not swap them, or each case would draw the other's icon
                    // after its first build.
                    O0.e_2 movieIcon = androidx.work.A_2.b;
                    if (movieIcon == null) {
                        O0.d_2 imageVectorBuilder3 = new O0.d_2("Filled.Movie", false);
                        int i3 = O0.A_2.a;
                        I0.T_2 solidColor4 = new I0.T_2(I0.u_2.b);
                        A.e0_2 pathBuilder3 = new A.e0_2(3, (byte) 0);
                        pathBuilder3.p(18.0f, 4.0f);
                        pathBuilder3.o(2.0f, 4.0f);
                        pathBuilder3.m(-3.0f);
                        pathBuilder3.o(-2.0f, -4.0f);
                        pathBuilder3.m(-2.0f);
                        pathBuilder3.o(2.0f, 4.0f);
                        pathBuilder3.m(-3.0f);
                        pathBuilder3.o(-2.0f, -4.0f);
                        pathBuilder3.l(8.0f);
                        pathBuilder3.o(2.0f, 4.0f);
                        pathBuilder3.l(7.0f);
                        pathBuilder3.n(5.0f, 4.0f);
                        pathBuilder3.l(4.0f);
                        pathBuilder3.j(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                        pathBuilder3.n(2.0f, 18.0f);
                        pathBuilder3.j(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder3.m(16.0f);
                        pathBuilder3.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder3.u(4.0f);
                        pathBuilder3.m(-4.0f);
                        pathBuilder3.g();
                        O0.d_2.a(imageVectorBuilder3, pathBuilder3.b, 0, solidColor4);
                        movieIcon = imageVectorBuilder3.b();
                        androidx.work.A_2.b = movieIcon;
                    }
                    m0.G0_2.a(movieIcon, strings.localize("توليد فيديو", "Generate video"), null, 0L, composer15, 0, 12);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 15:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer16 = (p0.p_2) obj;
                    // The field's name does not describe its contents. In this class it holds only
                    // the phone icon, which is drawn for the screenshot action.
                    O0.e_2 phoneIcon = DeviceControlKt.cacheStore;
                    if (phoneIcon == null) {
                        O0.d_2 imageVectorBuilder4 = new O0.d_2("Filled.PhoneAndroid", false);
                        int i4 = O0.A_2.a;
                        I0.T_2 solidColor5 = new I0.T_2(I0.u_2.b);
                        A.e0_2 pathBuilder4 = new A.e0_2(3, (byte) 0);
                        pathBuilder4.p(16.0f, 1.0f);
                        pathBuilder4.n(8.0f, 1.0f);
                        pathBuilder4.i(6.34f, 1.0f, 5.0f, 2.34f, 5.0f, 4.0f);
                        pathBuilder4.v(16.0f);
                        pathBuilder4.j(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f);
                        pathBuilder4.m(8.0f);
                        pathBuilder4.j(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
                        pathBuilder4.n(19.0f, 4.0f);
                        pathBuilder4.j(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f);
                        pathBuilder4.g();
                        // The phone icon has three closed subpaths in one path. They are the outer
                        // body, the small bar near the bottom and the inner screen rectangle.
                        pathBuilder4.p(14.0f, 21.0f);
                        pathBuilder4.m(-4.0f);
                        pathBuilder4.v(-1.0f);
                        pathBuilder4.m(4.0f);
                        pathBuilder4.v(1.0f);
                        pathBuilder4.g();
                        pathBuilder4.p(17.25f, 18.0f);
                        pathBuilder4.n(6.75f, 18.0f);
                        pathBuilder4.n(6.75f, 4.0f);
                        pathBuilder4.m(10.5f);
                        pathBuilder4.v(14.0f);
                        pathBuilder4.g();
                        O0.d_2.a(imageVectorBuilder4, pathBuilder4.b, 0, solidColor5);
                        phoneIcon = imageVectorBuilder4.b();
                        DeviceControlKt.cacheStore = phoneIcon;
                    }
                    m0.G0_2.a(phoneIcon, strings.localize("لقطة شاشة", "Screenshot"), null, 0L, composer16, 0, 12);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 16:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer17 = (p0.p_2) obj;
                    // The send icon is cached on the same holder that supplies the shared close
                    // icon for cases 0, 2 and 9.
                    O0.e_2 sendIcon = SerialSignals.sendIcon;
                    if (sendIcon == null) {
                        // Only this icon passes true as the second argument, which matches its
                        // AutoMirrored name. Every other icon built here passes false.
                        O0.d_2 imageVectorBuilder5 = new O0.d_2("AutoMirrored.Filled.Send", true);
                        int i5 = O0.A_2.a;
                        I0.T_2 solidColor6 = new I0.T_2(I0.u_2.b);
                        ArrayList arrayList2 = new ArrayList(32);
                        arrayList2.add(new O0.l_2(2.01f, 21.0f));
                        arrayList2.add(new O0.k_2(23.0f, 12.0f));
                        arrayList2.add(new O0.k_2(2.01f, 3.0f));
                        arrayList2.add(new O0.k_2(2.0f, 10.0f));
                        arrayList2.add(new O0.q_2(15.0f, 2.0f));
                        arrayList2.add(new O0.q_2(-15.0f, 2.0f));
                        // The outline is closed with the shared constant. It is not closed with a
                        // call on a path builder, because this icon adds its path commands
                        // straight into a list.
                        arrayList2.add(O0.h_2.b);
                        O0.d_2.a(imageVectorBuilder5, arrayList2, 0, solidColor6);
                        sendIcon = imageVectorBuilder5.b();
                        SerialSignals.sendIcon = sendIcon;
                    }
                    m0.G0_2.a(sendIcon, strings.localize("إرسال", "Send"), null, 0L, composer17, 0, 12);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 17:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer18 = (p0.p_2) obj;
                    m0.a3_2.b(strings.localize("إرسال ملف أو عدة ملفات للذكاء الاصطناعي", "Send one or more files to the AI"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 18:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer19 = (p0.p_2) obj;
                    m0.a3_2.b(strings.localize("عرض ملف كبير (بدون إرساله)", "View a large file (not sent)"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 19:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer20 = (p0.p_2) obj;
                    m0.a3_2.b(strings.localize("إفصاح عن الإذن", "Permission disclosure"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 20:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer21 = (p0.p_2) obj;
                    // Only this case draws a label taken directly from a field, without a pair of
                    // localized texts. Whatever the field holds is shown as it is.
                    m0.a3_2.b(strings.defaultTitle, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 21:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer22 = (p0.p_2) obj;
                    m0.a3_2.b(strings.localize("كلمة للبحث أو رقم سطر", "Search text or line number"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 22:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer23 = (p0.p_2) obj;
                    m0.a3_2.b(strings.localize("كلمة المرور", "Password"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 23:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer24 = (p0.p_2) obj;
                    m0.G0_2.a(StreamUtils.getRunIcon(), strings.localize("تشغيل", "Run"), null, 0L, composer24, 0, 12);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 24:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer25 = (p0.p_2) obj;
                    // This field's name does not describe its contents either. Here it caches only
                    // the edit icon, and it is a different field from the one that holds the
                    // camera icon.
                    O0.e_2 editIcon = SupportUtils.classIdCache;
                    if (editIcon == null) {
                        O0.d_2 imageVectorBuilder6 = new O0.d_2("Filled.Edit", false);
                        int i6 = O0.A_2.a;
                        I0.T_2 solidColor7 = new I0.T_2(I0.u_2.b);
                        A.e0_2 pathBuilder5 = new A.e0_2(3, (byte) 0);
                        // The edit icon is two closed subpaths: the pencil body and its separate
                        // tip.
                        pathBuilder5.p(3.0f, 17.25f);
                        pathBuilder5.u(21.0f);
                        pathBuilder5.m(3.75f);
                        pathBuilder5.n(17.81f, 9.94f);
                        pathBuilder5.o(-3.75f, -3.75f);
                        pathBuilder5.n(3.0f, 17.25f);
                        pathBuilder5.g();
                        pathBuilder5.p(20.71f, 7.04f);
                        pathBuilder5.j(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
                        pathBuilder5.o(-2.34f, -2.34f);
                        pathBuilder5.j(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f);
                        pathBuilder5.o(-1.83f, 1.83f);
                        pathBuilder5.o(3.75f, 3.75f);
                        pathBuilder5.o(1.83f, -1.83f);
                        pathBuilder5.g();
                        O0.d_2.a(imageVectorBuilder6, pathBuilder5.b, 0, solidColor7);
                        editIcon = imageVectorBuilder6.b();
                        SupportUtils.classIdCache = editIcon;
                    }
                    m0.G0_2.a(editIcon, strings.localize("تعديل", "Edit"), null, 0L, composer25, 0, 12);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 25:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer26 = (p0.p_2) obj;
                    // Cases 23 and 25 take their icons from getters on other classes. Those icons
                    // are never built or cached in this class.
                    m0.G0_2.a(o2.r_2.G(), strings.localize("حذف", "Delete"), null, 0L, composer26, 0, 12);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 26:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer27 = (p0.p_2) obj;
                    m0.a3_2.b(strings.localize("اسم السيناريو (مثال: صباح الخير)", "Routine name (e.g. Good morning)"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            case 27:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer28 = (p0.p_2) obj;
                    // This text only shows the expected line format to the user. This class parses
                    // nothing, so a change to the format elsewhere must be made here by hand.
                    m0.a3_2.b(strings.localize("الأوامر: أمر في كل سطر (اختياري: 08:00 | الأمر)", "Commands: one per line (optional: 08:00 | command)"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
            default:
                // The default branch also handles every index that has no case of its own.
                if ((((Integer) obj2).intValue() & 3) != 2 || !((p0.p_2) obj).x()) {
                    p0.p_2 composer29 = (p0.p_2) obj;
                    // The newline characters stay inside a single label, so the three sample
                    // commands appear as one multi-line text. Both languages list the same three
                    // commands in the same order.
                    m0.a3_2.b(strings.localize("شغل الواي فاي\nكم الساعة\nاقرأ الأخبار", "turn on wifi\nwhat time is it\nsearch the news"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer29, 0, 0, 131070);
                } else {
                    ((p0.p_2) obj).L();
                }
                return unit;
        }
    }
}
