package app.esp.flash

/**
 * The result of the installed-app scan (SecurityAudit.scanInstalledApps): the [report] (total, flagged apps, trusted
 * apps) and the signer of every assessed app, the [baseline] the next scan compares against. [kind] is the result
 * kind the scan passes (19).
 */
class FlashResult(@JvmField val report: Any, @JvmField val kind: Int, @JvmField val baseline: Any)
