package converter

import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Writes enum values of @Query/@Path/@Field parameters as their @SerializedName value (the name
 * the JSON bodies use), or as the constant's name when it has none. Other types are left to the
 * next factory.
 */
class EnumConverterFactory : Converter.Factory() {

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        if (type !is Class<*> || !type.isEnum) {
            return null
        }
        return Converter<Enum<*>, String> { value ->
            value.declaringJavaClass.getField(value.name)
                .getAnnotation(SerializedName::class.java)
                ?.value
                ?: value.name
        }
    }
}
