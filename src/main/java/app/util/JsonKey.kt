package app.util

/** The API method answers with only this key's value of the response object (see CaAdaptFactory). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class JsonKey(val key: String)
