package com.weltetra.mylib.net

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.sun.net.httpserver.HttpServer
import com.weltetra.mylib.net.api.Api
import java.net.InetSocketAddress
import java.net.ServerSocket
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
    data class Item(val name: String = "")

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base get() = "http://127.0.0.1:${server.address.port}/"

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // as on a device without a VPN, the VPN network is there but disconnected
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_VPN,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, false, NetworkInfo.State.DISCONNECTED))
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
        server.start()
        NetConfig.instance = object : NetConfig() {
            override fun url() = base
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
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!
    }

    @Test
    fun getParsesDataOrReportsTheFailure() {
        assertEquals(Item("pen"), request(base + "ok"))
        assertEquals(500 to "no such user", request(base + "refused"))
        assertEquals(ExceptionReason.BAD_NETWORK.type to "未知错误~", request(base + "missing"))
        val closedPort = ServerSocket(0).use { it.localPort }
        assertEquals(
            ExceptionReason.CONNECT_ERROR.type to "网络连接失败，请检查网络~",
            request("http://127.0.0.1:$closedPort/ok")
        )
    }
}
