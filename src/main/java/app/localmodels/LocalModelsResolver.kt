/*
 * Returns a value picked by kind: 0 gives the system DownloadManager, and any other kind gives the
 * Documents/ElraroModels folder, created if missing. Callers must cast the Any result.
 */
package app.localmodels

import android.app.DownloadManager
import android.content.Context
import android.os.Environment

import com.elraro.assistant.localmodels.LocalModelsActivity

import java.io.File

class LocalModelsResolver(private val kind: Int, private val activity: LocalModelsActivity) : () -> Any {
  override operator fun invoke(): Any {
    return when (kind) {
      0 -> activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
      else -> {
        val dir = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), LocalModelManager.MODELS_SUBDIR)
        dir.mkdirs()
        dir
      }
    }
  }
}
