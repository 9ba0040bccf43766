/*
 * Parses an ampersand-separated query string into a map, dropping parameters without a value and
 * renumbering array-style keys.
 */
package app.di

fun parseQueryString(query: String?): HashMap<String, String> {
    if (query == null) {
        return hashMapOf()
    }

    val hashMap = hashMapOf<String, String>()
    var counter = 0;
    query.split("&").forEach {
        val equalPosition = it.indexOf("=")
        // An equals sign at position 0, as in "=x", makes the whole part the key, and it gets no
        // value.
        val key = if (equalPosition > 0) {
            it.substring(0, equalPosition)
        } else {
            it
        }

        val value = if (equalPosition > 0 && it.length > equalPosition + 1) {
            it.substring(equalPosition + 1)
        } else {
            null
        }

        // Each key with a value gets its own index in place of "[0]"
        value?.let {
            // The counter advances for every valued key, so "a=1&b[0]=2" stores b[1]; repeated
            // plain keys overwrite earlier ones.
            hashMap[key.replace("[0]", "[$counter]")] = value
            counter++
        }
    }

    return hashMap
}
