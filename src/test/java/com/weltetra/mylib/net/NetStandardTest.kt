/*
 * Drives mylib's network layer against a JDK HttpServer on a free local port. request sends one
 * GET through Api and the get extension and waits for success or error. The second test runs
 * HostInterceptor and WsInterceptor through a bare OkHttp client at /echo, which records the
 * request target and body in seen. setUp swaps NetConfig.instance for one whose url is own when
 * set, else the server's base.
 */
package com.weltetra.mylib.net

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.sun.net.httpserver.HttpServer
import com.weltetra.mylib.net.api.Api
import java.net.InetSocketAddress
import java.net.ServerSocket
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NetStandardTest {
    /**
     * Every parameter has a default, so Kotlin also gives Item a no-argument constructor.
     */
    data class Item(val name: String = "")

    /**
     * Port 0 lets the system pick a free port; base reads the bound port back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base get() = "http://127.0.0.1:${server.address.port}/"
    private var own: String? = null
    private var seen = ""

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // as on a device without a VPN, the VPN network is there but disconnected
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_VPN,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, false, NetworkInfo.State.DISCONNECTED))
        // Canned replies as status to body: a code 0 envelope with data, a code 500 envelope with
        // its message, and a plain 404.
        mapOf(
            "ok" to (200 to """{"code":0,"msg":"ok","data":{"name":"pen"}}"""),
            "refused" to (200 to """{"code":500,"msg":"no such user","data":{}}"""),
            "missing" to (404 to "not found"),
        ).forEach { (path, reply) ->
            server.createContext("/$path") { ex ->
                val body = reply.second.toByteArray()
                ex.sendResponseHeaders(reply.first, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
        }
        server.createContext("/echo") { ex ->
            seen = "${ex.requestURI} ${String(ex.requestBody.readBytes())}"
            // A length of -1 sends no response body.
            ex.sendResponseHeaders(200, -1)
            ex.close()
        }
        server.start()
        NetConfig.instance = object : NetConfig() {
            override fun url() = own ?: base
            override fun headerPrefix(): String? = null
            override fun token(): String? = null
            override fun interimToken(): String? = null
            override fun initData() {}
            override fun logout() {}
            override fun isLogin() = false
            override fun aesKey() = ""
            override fun aesIv() = ""
        }
    }

    @After
    fun tearDown() = server.stop(0)

    /** Runs one request through Api and get, and returns what success or error received. */
    private fun request(url: String): Any {
        var result: Any? = null
        RetrofitUtils.api(Api::class.java).get(url)
            .get<Item>(outType = Item::class.java, error = { result = it.code to it.msg }) { result = it }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Callbacks arrive on the main looper, so it is idled until one sets result; after 10
            // s result!! throws.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!
    }

    @Test
    fun getParsesDataOrReportsTheFailure() {
        assertEquals(Item("pen"), request(base + "ok"))
        assertEquals(500 to "no such user", request(base + "refused"))
        assertEquals(ExceptionReason.BAD_NETWORK.type to "未知错误~", request(base + "missing"))
        // Binding port 0 and closing the socket gives a port with nothing listening, so the call
        // fails to connect.
        val closedPort = ServerSocket(0).use { it.localPort }
        assertEquals(
            ExceptionReason.CONNECT_ERROR.type to "网络连接失败，请检查网络~",
            request("http://127.0.0.1:$closedPort/ok")
        )
    }

    @Test
    fun interceptorsKeepTheEndpointAndAddTheAppKey() {
        fun send(interceptor: Interceptor, request: Request.Builder): String {
            // execute is synchronous and the echo handler sets seen before answering, so seen
            // holds this request when it returns.
            OkHttpClient.Builder().addInterceptor(interceptor).build().newCall(request.build()).execute().close()
            return seen
        }
        // the chat host keeps the endpoint's path and query; userId joins the query
        assertEquals("/echo/a?q=1 ", send(HostInterceptor(), Request.Builder().url(base + "echo/a?q=1").header("host", "chat")))
        assertEquals("/echo/a?q=1&userId= ", send(HostInterceptor(), Request.Builder().url(base + "echo/a?q=1").header("host", "chat,userId")))
        // on the app's own host the app key joins a bare query flag, and a posted form that has a query too
        own = "http://127.0.0.1/"
        assertEquals("/echo?flag&appKey=null ", send(WsInterceptor(), Request.Builder().url(base + "echo?flag")))
        // A posted form gets appKey both in the query and appended to the form body.
        assertEquals("/echo?a=1&appKey=null text=hi&appKey=null",
            send(WsInterceptor(), Request.Builder().url(base + "echo?a=1").post(FormBody.Builder().add("text", "hi").build())))
    }
}
