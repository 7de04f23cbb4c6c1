/*
 * Flattens any JSON array, object or primitive into one string for a String-typed field.
 * Collections become their element or value strings joined by ", ", and an empty array or object
 * becomes "".
 */
package com.syvitro.jamzone.service.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SingleKeyDeserializer: JsonDeserializer<String> {
    override fun deserialize(json: JsonElement, typeOfT: Type, ctx: JsonDeserializationContext): String {
            return if(json.isJsonArray){
                if(json.asJsonArray.size() == 0){
                    ""
                }
                else{
                    // Each element must itself read as a string, so ["a", "b"] gives "a, b".
                    json.asJsonArray.joinToString(separator = ", "){
                        it.asString
                    }
                }
            }
            else if(json.isJsonObject){
                if(json.asJsonObject.size() == 0){
                    ""
                }
                else{
                    // Keys are dropped and only values are kept, so {"x": "a", "y": "b"} gives "a,
                    // b".
                    json.asJsonObject.entrySet().joinToString(separator = ", "){
                            it.value.asString
                    }
                }
            }
            else if(json.isJsonPrimitive) {
                json.asString
            }
            else{
                // Reached by JsonNull, which is neither an array, an object nor a primitive; the
                // message ends with the element's class name.
                throw RuntimeException(EXCEPTION_MSG + json.javaClass.toString())
            }
    }
}
