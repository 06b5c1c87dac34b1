/*
 * Runs ArticleWrapperActivity under Robolectric with its input taken from JVM system properties.
 * It parses the JSON list of articles in the file named by the feed property with the graph's
 * Moshi, then stores that list under feedKey and feedType before the screen starts. It then
 * launches the screen with whichever of the four extras are set, pumps the main looper, and prints
 * the store's state and the labels the screen kept.
 */
package app

import android.content.Intent
import android.os.Looper
import com.jaltevio.article.ui.wrapper.ArticleWrapperActivity
import com.squareup.moshi.Types
import java.io.File
import newsdata.Article
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The README's example: the host's part. Stores a feed file, starts the screen with the given extras, prints what it shows. */
@RunWith(RobolectricTestRunner::class)
class ArticleWrapperRun {
    @Test
    fun run() {
        val graph = (RuntimeEnvironment.getApplication() as NewsApplication).graph
        // An unset property maps to null here and stays in the map, so each name is still present.
        val extras = listOf("mode", "articleId", "feedKey", "feedType").associateWith { System.getProperty(it) }
        val type = Types.newParameterizedType(List::class.java, Article::class.java)
        // File throws if the feed property is missing, and the !! throws if the file holds JSON
        // null.
        val articles = graph.moshi.adapter<List<Article>>(type).fromJson(File(System.getProperty("feed")).readText())!!
        // orEmpty stores the feed under an empty key or type when that property is unset.
        graph.newsDataStore.storeFeed(extras["feedKey"].orEmpty(), extras["feedType"].orEmpty(), articles)
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticleWrapperActivity::class.java)
        // Unset properties are left out of the intent, so the screen sees them as absent.
        extras.forEach { (name, value) -> if (value != null) intent.putExtra(name, value) }
        val controller = Robolectric.buildActivity(ArticleWrapperActivity::class.java, intent).setup()
        // Twenty rounds of a 10 ms sleep and a looper pass give background work about 200 ms to
        // post its results to the main thread.
        repeat(20) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("state: ${controller.get().store.state}\nlabels: ${controller.get().labels}")
        controller.destroy()
    }
}
