/*
 * Robolectric tests for loading the application config through ConfigProvider. A CdnStandIn is
 * started for each test and stopped after it, and it serves config JSON and icon bytes at base.
 * fetch runs FetchAppConfigCoroutine and blocks for up to five seconds on a latch that either
 * callback releases, so a timeout returns a null result. Settings live in the provider's prefs
 * under _pnAppConfig, _pnAppId, _pnDomainId and _notificationIconPath.
 */
package com.velsarix.android.providers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.sollario.reader_sdk.DownloadIconTask
import com.velsarix.android.models.PNApplicationConfig
import com.velsarix.cdn.CdnStandIn
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class AppConfigTest {
    private val app = RuntimeEnvironment.getApplication()
    private val p = ConfigProvider(app)
    private val prefs = p.settingsManager.prefs
    private val cdn = CdnStandIn()
    private val base = cdn.start()

    @After fun stop() = cdn.stop()

    // Saves a config whose timestamp lies ageSec seconds in the past. put takes the value before
    // the key.
    private fun stored(domainId: String, ageSec: Long) = prefs.put(
        """{"domainId":"$domainId","timestamp":${System.currentTimeMillis() - ageSec * 1000}}""", "_pnAppConfig")

    // Returns the config passed to onCached or the error, and the domain id stored when onCached ran.
    private fun fetch(): Pair<Any?, String?> {
        val done = CountDownLatch(1)
        var result: Any? = null
        var domainAtCallback: String? = null
        FetchAppConfigCoroutine(p, { result = it; done.countDown() }, {
            // Read inside the callback to prove the domain id is already stored when onCached
            // runs.
            domainAtCallback = prefs.sharedPreferences.getString("_pnDomainId", null)
            result = it; done.countDown()
        }).fetch()
        done.await(5, TimeUnit.SECONDS)
        return result to domainAtCallback
    }

    @Test
    fun freshCacheServedWithoutRequest() {
        // A config 890 seconds old still counts as fresh. The 910-second one below is refetched,
        // so the freshness limit lies between the two.
        stored("cached", 890)
        assertEquals("cached", (fetch().first as PNApplicationConfig).domainId)
    }

    @Test
    fun missingOrStaleConfigFetchedAndStored() {
        cdn.put("k", """{"domainId":"d-2"}""")
        prefs.put("k", "_pnAppId")
        // Pass 0 has no stored config and pass 1 a stale one. Both end with the CDN's d-2 and its
        // etag saved.
        for (i in 0..1) {
            if (i == 1) stored("old", 910)
            val (config, domainAtCallback) = fetch()
            config as PNApplicationConfig
            assertEquals("d-2", config.domainId)
            assertEquals("d-2", domainAtCallback)
            assertNotNull(config.etag)
            assertEquals(config.etag, p.settingsManager.getApplicationConfig()!!.etag)
        }
    }

    @Test
    fun errors() {
        assertEquals("AppKey is null", (fetch().first as Throwable).message)
        cdn.put("bad", "[1]")
        // bad serves a JSON array instead of an object, and unknown has nothing on the CDN. Both
        // fail, and nothing is cached afterwards.
        for (key in listOf("bad", "unknown")) {
            prefs.put(key, "_pnAppId")
            assertTrue(fetch().first is Throwable)
        }
        assertNull(p.get())
    }

    @Test
    fun iconDownloadedScaledSavedAndPathStored() {
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        cdn.putFile("/icon.png", png)
        var passed = 0
        // The handler passes the config on at once, before the icon is saved, so the path is
        // polled every 20 ms for up to five seconds.
        AppConfigHandler(p) { passed++ }(PNApplicationConfig(iconUrl = "$base/icon.png"))
        assertEquals(1, passed)
        val deadline = System.currentTimeMillis() + 5000
        var name: String? = null
        while (name == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            name = prefs.sharedPreferences.getString("_notificationIconPath", null)
        }
        assertTrue(name!!.matches(Regex("\\d+\\.png")))
        // The saved icon is 24 dp wide in pixels, for example 24 at density 1 or 48 at density 2.
        val size = (24 * app.resources.displayMetrics.density).toInt()
        assertEquals(size, BitmapFactory.decodeFile(File(app.filesDir, name).path).width)
    }

    @Test
    fun failedIconGivesNullAndStoresNothing() {
        var passed = 0
        AppConfigHandler(p) { passed++ }(PNApplicationConfig(iconUrl = "$base/none.png"))
        assertEquals(1, passed)
        // Starts at 0, so a null afterwards proves the callback ran with null.
        var got: Any? = 0
        DownloadIconTask({ got = it }, app, "$base/none.png", NotificationIconPathSetter(p), NotificationBitmapTransformer(p)).run()
        assertNull(got)
        assertNull(prefs.sharedPreferences.getString("_notificationIconPath", null))
    }
}
