/*
 * Covers the network layer's error paths under Robolectric. A body the Gson converter cannot read
 * as ResultMy<List<String>> still gives a ResultMy; ExceptionEngine turns each exception type into
 * a numeric code and message; a view model toasts failures unless told not to; and work on
 * requestScope is cancelled once the screen is destroyed.
 */
package com.base.network

import android.net.ParseException
import android.util.MalformedJsonException
import com.base.base.DataException
import com.base.base.ExceptionEngine
import com.base.base.ResultMy
import com.base.base.requestScope
import com.base.network.convert.MyGsonConverterFactory
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.jalvano.bbh.WebviewActivity
import com.jalvano.bbh.idleMain
import com.jalvano.bbh.startApp
import com.jalvano.bbh.waitUntil
import java.net.ConnectException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response

/** B2: the converter's fallback, ExceptionEngine's mapping and BaseViewModel's toasts and scopes. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    @Before
    fun start() {
        startApp()
    }

    /**
     * Builds the converter the factory returns for ResultMy<List<String>> and feeds it a raw text
     * body.
     */
    @Suppress("UNCHECKED_CAST")
    private fun convert(body: String) = MyGsonConverterFactory.create(Gson())
        .responseBodyConverter(object : TypeToken<ResultMy<List<String>>>() {}.type, arrayOf(), null)!!
        .convert(body.toResponseBody()) as ResultMy<List<String>>

    @Test
    fun badJsonFallsBackToResultMy() {
        // Non-JSON yields code -1 and no data instead of throwing.
        convert("<html>502</html>").let { assertEquals(-1, it.code); assertNull(it.data) }
        // The envelope parses but data is an object, not a list: code and message survive, and
        // data is null.
        convert("""{"code":7,"message":"wrong shape","data":{"a":1}}""").let {
            assertEquals(7, it.code)
            assertEquals("wrong shape", it.message)
            assertNull(it.data)
        }
        // Trailing text after valid JSON is enough to drop the data.
        assertNull(convert("""{"code":0,"message":"m","data":["a"]} trailing""").data)
    }

    @Test
    fun exceptionEngineMapsEachTypeAndKeepsMessages() {
        val http = HttpException(Response.error<Any>(500, "".toResponseBody()))
        // RuntimeException with a message maps to 1000, without one to 1009.
        mapOf(http to 1003, JsonParseException("j") to 1004, JSONException("j") to 1004,
            ParseException("p") to 1004, MalformedJsonException("m") to 1004, ConnectException() to 1005,
            SSLException("s") to 1006, SocketTimeoutException() to 1007, UnknownHostException() to 1008,
            RuntimeException("boom") to 1000, RuntimeException() to 1009
        ).forEach { (t, code) -> assertEquals(t.toString(), code, ExceptionEngine.handleException(t).code) }
        assertEquals("网络连接失败", ExceptionEngine.handleException(ConnectException()).errMsg)
        // An exception's own message replaces the fixed default text.
        assertEquals("refused", ExceptionEngine.handleException(ConnectException("refused")).errMsg)
        assertEquals("未知错误", ExceptionEngine.handleException(RuntimeException()).errMsg)
        val own = DataException(42, "own")
        // A DataException passes through as the same instance.
        assertSame(own, ExceptionEngine.handleException(own))
    }

    @Test
    fun viewModelToastsFailuresUnlessToldNot() {
        val vm = Robolectric.buildActivity(WebviewActivity::class.java).setup().get().viewModel
        // a request to a closed port, as a screen makes it, fails over to a toast
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        NetworkUtils.setUrl("http://127.0.0.1:$port")
        vm.requestScope {
            try {
                NetworkUtils.accountService().getLateList()
            } catch (e: Exception) {
                vm.handleMyExcep(e)
            }
        }
        // The toast arrives asynchronously, so the test polls until it appears.
        waitUntil { ShadowToast.shownToastCount() == 1 }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("$port"))

        // None of these toasts: a handler returning false, the flag false, and a DataException
        // with no message.
        listOf({ vm.handleException(ConnectException()) { false } }, { vm.handleMyExcep(ConnectException(), false) },
            { vm.handleMyExcep(DataException(5, null)) }).forEach { it(); idleMain() }
        assertEquals(1, ShadowToast.shownToastCount())
        // A handler returning true lets the timeout's default text through.
        vm.handleException(SocketTimeoutException()) { true }
        waitUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals("网络连接超时", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun requestScopesEndWithTheViewModel() {
        val screen = Robolectric.buildActivity(WebviewActivity::class.java).setup()
        val vm = screen.get().viewModel
        // requestScope hands back the same scope on repeated reads.
        assertSame(vm.requestScope, vm.requestScope)
        val scoped = vm.requestScope.launch { awaitCancellation() }
        val launched = vm.requestScope { awaitCancellation() }
        // Destroying the screen ends its view model, which cancels both the job launched on the
        // scope and the one from requestScope { }.
        screen.pause().stop().destroy()
        assertTrue(scoped.isCancelled)
        assertTrue(launched.isCancelled)
    }
}
