// Stand-in for the action-card SDK's font loader: fetches each theme font not embedded in the host app once, keeps the file and its row in the font_family table.
package global

import android.content.Context
import api.ApiService
import com.torradex.actioncards.feed.data.db.AACDatabase
import com.torradex.actioncards.feed.data.db.FontFamilyEntity
import com.torradex.actioncards.feed.data.model.FontFamily
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.feed.repositories.FontFamilyRepository
import fonts.EmbeddedFonts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class FontManager(private val context: Context, private val api: ApiService, private val embeddedFonts: EmbeddedFonts) {
    private val repository by lazy { FontFamilyRepository(AACDatabase.getInstance(context).fontFamilyDao()) }

    /** Calls back on the main thread with the loaded fonts (empty when there were none to load). */
    fun loadFonts(fonts: List<FontFamily>, onLoaded: (List<FontFamilyEntity>) -> Unit) {
        val remote = fonts.filter { !it.src.isNullOrEmpty() && embeddedFonts.find(it) == null }
        if (remote.isEmpty()) return
        CoroutineScope(Dispatchers.IO).launch {
            val sources = remote.map { font ->
                val file = File(context.filesDir, "aac_fonts/" + Integer.toHexString(font.src.hashCode()) + ".ttf")
                if (!file.exists()) {
                    try {
                        file.parentFile?.mkdirs()
                        api.downloadFile(font.src!!).use { input -> file.outputStream().use { input.copyTo(it) } }
                        repository.addFont(file.path, font)
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
                file.path
            }
            val loaded = repository.getFontsBySourcesBlocking(sources)
            withContext(Dispatchers.Main) { onLoaded(loaded) }
        }
    }
}
