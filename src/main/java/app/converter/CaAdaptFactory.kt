/*
 * Retrofit converter factory built on one default Gson. Responses are read through the Gson
 * adapter of the method's return type. Request bodies are written as JSON with a UTF-8 content
 * type. getInstance always returns the same factory.
 */
package app.converter

import app.util.JsonKey
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Gson converter for the app's APIs. A method marked @JsonKey(key) answers with only that key's
 * value of the response object.
 */
class CaAdaptFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        // The first JsonKey among the method's annotations decides the key. With none, the whole
        // body is parsed as the return type.
        val key = annotations.filterIsInstance<JsonKey>().firstOrNull()?.key
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<ResponseBody, Any> { body ->
            body.use {
                // With a key, the body is read fully into a string and must be a JSON object. For
                // {"code":0,"data":[...]} and key "data", only the array is converted. The use
                // block closes the body in both branches.
                if (key == null) adapter.fromJson(it.charStream())
                else adapter.fromJsonTree(JsonParser.parseString(it.string()).asJsonObject.get(key))
            }
        }
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        // Serialises with the adapter of the parameter's declared type, not the value's runtime
        // class.
        return Converter<Any, RequestBody> { value ->
            @Suppress("UNCHECKED_CAST")
            RequestBody.create(JSON, (adapter as com.google.gson.TypeAdapter<Any>).toJson(value))
        }
    }

    companion object {
        private val JSON = MediaType.parse("application/json; charset=UTF-8")
        private val INSTANCE = CaAdaptFactory(Gson())

        @JvmStatic
        fun getInstance(): CaAdaptFactory = INSTANCE
    }
}
