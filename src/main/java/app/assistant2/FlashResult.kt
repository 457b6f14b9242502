package app.assistant2

/**
 * How an upload to the board over USB serial ended ([FlashStateMachine.uploadSketch], which names it Checkpoint; the
 * robot studio page gets [label]).
 */
enum class FlashResult {
    OK,
    NO_DEVICE,
    PERMISSION_DENIED,
    OPEN_FAILED,
    BUSY,
    RESET_FAILED,
    SEND_FAILED;

    /** The name the page is told. */
    val label: String get() = name

    /** What the code card's upload tells the user (OpenFileCoroutine): in Arabic ([headline]) and English ([detail]). */
    val headline: String
        get() = when (this) {
            OK -> "تم رفع الكود إلى اللوحة ✅"
            NO_DEVICE -> "لا توجد لوحة USB متصلة"
            PERMISSION_DENIED -> "لم يُمنح إذن الوصول إلى USB"
            OPEN_FAILED -> "تعذّر فتح منفذ اللوحة"
            BUSY -> "رفع آخر قيد التنفيذ"
            RESET_FAILED -> "تعذّرت إعادة ضبط اللوحة"
            SEND_FAILED -> "تعذّر إرسال الكود إلى اللوحة"
        }

    val detail: String
        get() = when (this) {
            OK -> "Sketch uploaded to the board ✅"
            NO_DEVICE -> "No USB board connected"
            PERMISSION_DENIED -> "USB permission was not granted"
            OPEN_FAILED -> "Could not open the board's port"
            BUSY -> "Another upload is running"
            RESET_FAILED -> "Could not reset the board"
            SEND_FAILED -> "Could not send the sketch to the board"
        }
}
