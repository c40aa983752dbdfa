// Stand-in for the app's backend HTTP services (the *.example hosts: room token, language list,
// voice catalogue, "say something" TTS, delete account, feedback, model availability), which are
// not served here. A small JDK HttpServer on 127.0.0.1 that picks the service by the Host header
// the app's clients keep (see app.util2.HttpClientFactory) and computes each answer from the
// request and from its data files beside this file (languages.json, voices.json).
package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import kotlin.math.PI
import kotlin.math.sin

class LocalBackend(private val dataDir: File = File("stubs/backend")) {
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /** Users that were given a room; the model-availability answer reads it. */
    private val users = mutableSetOf<String>()
    /** The conversation feedback received, in order. */
    val feedbackReceived = java.util.concurrent.CopyOnWriteArrayList<Map<*, *>>()

    /** http://127.0.0.1:port, the value for the app's backend.url setting. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): LocalBackend {
        server.createContext("/") { exchange ->
            val (status, type, body) = try {
                answer(exchange)
            } catch (e: Exception) {
                Triple(400, "application/json", error(e.message ?: "bad request"))
            }
            exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange): Triple<Int, String, ByteArray> {
        val host = exchange.requestHeaders.getFirst("Host").orEmpty().substringBefore(':')
        val path = exchange.requestURI.path
        val query = query(exchange.requestURI.rawQuery)
        val text = exchange.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) emptyMap<String, Any?>() else json.fromJson(text) as Map<*, *>
        return when {
            path.endsWith("/feedback") -> ok(feedback(body))
            path.contains("model-availability") -> ok(query["user_id"] in users)
            host == "room-token.example" -> ok(roomToken(body["data"] as Map<*, *>))
            host == "language-list.example" -> ok(File(dataDir, "languages.json").readText())
            host == "tts-catalog.example" ->
                if (exchange.requestHeaders.getFirst("Authorization").isNullOrBlank()) Triple(401, "application/json", error("no token"))
                else ok(voices(query["lang"] ?: "en"))
            host == "say-something.example" || host == "speech-service.example" ->
                Triple(200, "audio/wav", speech(body["text"] as String? ?: query["text"].orEmpty(), body["voice_id"] as String? ?: query["voice"].orEmpty()))
            host == "delete-user.example" || host == "account-api.example" -> ok(deleteUser(body))
            else -> Triple(404, "application/json", error("no service at $host$path"))
        }
    }

    /** Room name and token for the user; the metadata repeats what the request asked for. */
    private fun roomToken(data: Map<*, *>): Map<String, Any?> {
        val user = data["user_id"] as String? ?: throw IllegalArgumentException("user_id missing")
        users += user
        val room = "room-" + user.hashCode().toUInt().toString(16)
        val token = Base64.getUrlEncoder().encodeToString(json.toJson(mapOf("room" to room, "identity" to user)).toByteArray())
        val metadata = mapOf(
            "biography" to data["bio"], "locale" to data["locale"], "location" to data["location"],
            "personality" to data["personality"], "user_id" to user, "voice" to data["voice"],
        )
        val wsUrl = data["ws_url"] as String? ?: url.replace("http", "ws") + "/rtc"
        return mapOf("result" to mapOf("identity" to user, "metadata" to metadata, "room_name" to room, "token" to token, "ws_url" to wsUrl))
    }

    /** The catalogue entry of one language, each voice with a preview on the TTS host. */
    private fun voices(lang: String): Map<String, Any?> {
        val catalogue = json.fromJson(File(dataDir, "voices.json").readText()) as Map<*, *>
        val entry = catalogue[lang] as Map<*, *>? ?: return mapOf("lang_code" to lang, "variants" to emptyList<String>(), "voices" to emptyList<Any>())
        val voices = (entry["voices"] as List<*>).map { voice ->
            @Suppress("UNCHECKED_CAST") val fields = voice as Map<String, Any?>
            val id = fields["id"]
            fields + ("preview_url" to "https://say-something.example/preview?voice=$id&text=${fields["name"]}")
        }
        return mapOf("lang_code" to lang, "variants" to entry["variants"], "voices" to voices)
    }

    private fun deleteUser(body: Map<*, *>): Map<String, Any?> {
        val user = body["user_id"] as String?
        require(!user.isNullOrBlank()) { "user_id missing" }
        val known = users.remove(user)
        return mapOf("message" to if (known) "user $user deleted" else "user $user had no data", "deleted_from_auth" to true)
    }

    private fun feedback(body: Map<*, *>): Map<String, Any?> {
        for (key in listOf("feedback_type", "room_name", "user_id")) require(body[key] != null) { "$key missing" }
        feedbackReceived += body
        return mapOf("status" to "received ${body["feedback_type"]} for ${body["room_name"]}")
    }

    /** A WAV tone, 60 ms per character of the text, pitched by the voice id. */
    private fun speech(text: String, voice: String): ByteArray {
        val rate = 8000
        val samples = rate * 60 / 1000 * text.length.coerceAtLeast(1)
        val pitch = 180 + (voice.hashCode() and 0xff)
        val pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until samples) pcm.putShort((sin(2 * PI * pitch * i / rate) * 8000).toInt().toShort())
        val out = ByteArrayOutputStream()
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2)
        out.write(header.array())
        out.write(pcm.array())
        return out.toByteArray()
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun ok(value: Any): Triple<Int, String, ByteArray> =
        Triple(200, "application/json", (value as? String ?: json.toJson(value)).toByteArray())

    private fun error(message: String) = json.toJson(mapOf("error" to message)).toByteArray()
}
