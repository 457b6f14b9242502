package app.assistant3

/**
 * The risk assessment of one installed app (SecurityAudit.assessApp): its package and label, the risk [score] and
 * its [reasons], the signer's SHA-256, whether it was sideloaded and by which [installer], whether its signer
 * [changed] since the baseline and whether it [isNew] to it.
 */
data class AppRiskReport(
    val pkg: String,
    val label: String,
    val score: Int,
    val reasons: List<String>,
    val sha256: String,
    val sideloaded: Boolean,
    val installer: String,
    val changed: Boolean,
    val isNew: Boolean,
)
