package util

import java.lang.reflect.Modifier
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes an object's fields as form text, "name.field=value&name.list[0].field=value": each
 * non-null field under the given name (none when the name is null), lists by index, nested objects
 * by their own fields. Values are URL-encoded with spaces as %20; enums by name, dates as
 * "dd/MM/yyyy HH:mm:ss". Static and transient fields and parameterName are left out.
 */
object HttpParamsUtils {

    fun objectToHttpParams(name: String?, obj: Any): String {
        val params = ArrayList<String>()
        append(params, name, obj)
        return params.joinToString("&")
    }

    private fun append(params: MutableList<String>, key: String?, value: Any?) {
        when (value) {
            null -> return
            is String, is Number, is Boolean, is Char -> params.add("$key=${encode(value.toString())}")
            is Enum<*> -> params.add("$key=${encode(value.name)}")
            is Date -> params.add("$key=${encode(SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(value))}")
            is Collection<*> -> value.forEachIndexed { i, item -> append(params, "$key[$i]", item) }
            is Array<*> -> value.forEachIndexed { i, item -> append(params, "$key[$i]", item) }
            is Map<*, *> -> value.forEach { (k, item) -> append(params, "$key[$k]", item) }
            else -> fields(value.javaClass).forEach { field ->
                field.isAccessible = true
                append(params, if (key == null) field.name else "$key.${field.name}", field.get(value))
            }
        }
    }

    private fun fields(type: Class<*>): List<java.lang.reflect.Field> =
        generateSequence(type) { it.superclass }.takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic && it.name != "parameterName" }
            .toList()

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8").replace("+", "%20")
}
