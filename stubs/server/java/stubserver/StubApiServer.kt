/*
 * Stand-in for the app's API server, which is not to be had here. It speaks WohooInterceptor's
 * wire format in reverse: a request body is gunzipped, then decrypted; an answer is WhResponse JSON
 * ({code, message, data}), encrypted, then gzipped, with the crypt stand-in (WohooCryptUtils).
 * Deploy, proxy list, auth and the address-to-place settings come from files in its data folder
 * (stubs/server/data), which a user can edit. What each path receives is kept, printed, and given
 * back as plain JSON on a GET to that path.
 */
package stubserver

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telnelor.WohooCryptUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class StubApiServer(private val dataDir: File, port: Int = 0) {
    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** The fields each report path needs. */
    private val reports = mapOf(
        "/reportProxy" to listOf("resultList"),
        "/reportConnectProxy" to listOf("proxyInfo", "requestIp"),
        "/client/advalues/report" to listOf("dataList"),
    )

    /** What each path received, in order. */
    private val received = ConcurrentHashMap<String, CopyOnWriteArrayList<Any>>()

    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): StubApiServer {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                exchange.sendResponseHeaders(500, -1)
            } finally {
                exchange.close()
            }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun data(name: String): Any? = json.fromJson(File(dataDir, name).readText())

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val report = reports[path]
        if (exchange.requestMethod == "GET") {
            val bytes = json.toJson(received[path].orEmpty()).toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
            return
        }
        val authPath = URI.create(baseUrl).resolve((data("proxyList.json") as Map<*, *>)["authUrl"] as String).path
        if (report == null && path !in listOf("/getDeploy", "/getProxyList", "/userIp", authPath)) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val body = try {
            val raw = GZIPInputStream(exchange.requestBody).readBytes()
            json.fromJson(String(WohooCryptUtils.decryptAESData(raw))) as Map<*, *>
        } catch (e: Exception) {
            return answer(exchange, 400, "bad request body: ${e.message}", null)
        }
        if (report != null && report.any { body[it] == null }) return answer(exchange, 400, "missing $report", null)
        received.getOrPut(path) { CopyOnWriteArrayList() }.add(body)
        println("stub server: $path received ${json.toJson(body)}")
        when {
            path == "/getDeploy" -> answer(exchange, 200, "success", data("deploy.json"))
            path == "/getProxyList" -> answer(exchange, 200, "success", data("proxyList.json"))
            path == "/userIp" -> answer(exchange, 200, "success", userIp(exchange.remoteAddress.address.hostAddress))
            path == authPath -> {
                // The auth of the version asked for; an unknown version has none.
                val version = (body["authVersion"] as? Number)?.toInt()
                answer(exchange, 200, "success", (data("auth.json") as Map<*, *>)[version.toString()])
            }
            else -> answer(exchange, 200, "success", null)
        }
    }

    /** The caller's address, with the place that ipLocations.properties gives it. */
    private fun userIp(address: String): Map<String, Any> {
        // The system property stub.ipLocations names another settings file (a test's).
        val file = System.getProperty("stub.ipLocations")?.let(::File) ?: File(dataDir, "ipLocations.properties")
        val places = Properties().apply { file.reader().use { load(it) } }
        val place = (places.getProperty(address) ?: places.getProperty("default", "")).split(",")
        fun field(i: Int) = place.getOrElse(i) { "" }.trim()
        return mapOf(
            "requestIp" to address, "smallNation" to field(0), "bigNation" to field(1), "city" to field(2),
            "area" to field(3), "requestLat" to (field(4).toDoubleOrNull() ?: 0.0),
            "requestLon" to (field(5).toDoubleOrNull() ?: 0.0),
        )
    }

    private fun answer(exchange: HttpExchange, code: Int, message: String, data: Any?) {
        val plain = json.toJson(mapOf("code" to code, "message" to message, "data" to data))
        val bytes = ByteArrayOutputStream()
        GZIPOutputStream(bytes).use { it.write(WohooCryptUtils.encryptAESData(plain.toByteArray())) }
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size().toLong())
        exchange.responseBody.write(bytes.toByteArray())
    }

    companion object {
        /** Arguments: port (default 8080) and data folder (default stubs/server/data). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubApiServer(File(args.getOrElse(1) { "stubs/server/data" }), args.getOrElse(0) { "8080" }.toInt())
            println("stub server: listening at ${server.start().baseUrl}")
        }
    }
}
