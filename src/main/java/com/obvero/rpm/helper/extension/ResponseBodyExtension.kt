package com.obvero.rpm.helper.extension

import com.google.gson.JsonParser

import okhttp3.ResponseBody

/** The error of a failed call: the "message" of its JSON body, or the body text itself. */
fun ResponseBody.toThrowable(): Throwable {
    val text = string()
    val message = try {
        val json = JsonParser.parseString(text)
        if (json.isJsonObject && json.asJsonObject.has("message") && !json.asJsonObject.get("message").isJsonNull) {
            json.asJsonObject.get("message").asString
        } else text
    } catch (e: Exception) {
        text
    }
    return Exception(message)
}
