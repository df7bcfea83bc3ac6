/*
 * Stand-in for Adjust's servers (attribution, an ad service, not rebuilt). The SDK speaks HTTPS
 * only, so this serves HTTPS with a certificate made for 127.0.0.1 at start; clientContext trusts
 * it. Each package (session, event, attribution, ...) comes to its path with form parameters: they
 * are kept, printed, given back as JSON on a plain GET to that path, and answered as accepted.
 */
package stubserver

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class StubAdjustServer {
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val password = "stub-adjust".toCharArray()
    private val keys = KeyStore.getInstance("PKCS12").apply { certificateFile().inputStream().use { load(it, password) } }
    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** What each path received: one parameter map per package. */
    val received = ConcurrentHashMap<String, CopyOnWriteArrayList<Map<String, String>>>()

    val baseUrl get() = "https://127.0.0.1:${server.address.port}"

    /** A TLS context that trusts this server's certificate. */
    val clientContext: SSLContext = SSLContext.getInstance("TLS").apply {
        init(null, TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }.trustManagers, null)
    }

    fun start(): StubAdjustServer {
        val context = SSLContext.getInstance("TLS")
        context.init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }.keyManagers, null, null)
        server.httpsConfigurator = HttpsConfigurator(context)
        server.createContext("/") { exchange ->
            exchange.use {
                val path = exchange.requestURI.path
                // The SDK's own GETs carry their parameters in the query.
                val answer = if (exchange.requestMethod == "GET" && exchange.requestURI.rawQuery == null) {
                    json.toJson(received[path].orEmpty())
                } else {
                    val body = String(exchange.requestBody.readBytes()).ifEmpty { exchange.requestURI.rawQuery.orEmpty() }
                    val parameters = body.split("&").filter { "=" in it }.associate {
                        val (key, value) = it.split("=", limit = 2)
                        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
                    }
                    received.getOrPut(path) { CopyOnWriteArrayList() }.add(parameters)
                    println("stub adjust: $path received ${parameters.filterKeys { it in PRINTED }}")
                    json.toJson(mapOf("message" to "accepted", "timestamp" to parameters["created_at"].orEmpty(), "adid" to parameters["android_uuid"].orEmpty()))
                }.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.write(answer)
            }
        }
        server.start()
        return this
    }

    private fun certificateFile(): File {
        val file = File.createTempFile("stub-adjust", ".p12").apply { delete(); deleteOnExit() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val made = ProcessBuilder(
            keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
            "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
            "-keystore", file.path, "-storepass", String(password),
        ).inheritIO().start().waitFor()
        check(made == 0) { "keytool failed" }
        return file
    }

    private companion object {
        val PRINTED = setOf("app_token", "event_token", "session_count", "subsession_count", "callback_params")
    }
}
